/*
 * Builds a game-setup screen for one GameFormat taken from the fragment arguments. The screen
 * shows the format's image, title, subtitle and color, subject and standard pickers, an editable
 * game name and a message box. Taps on the subject, standard and action views go to the host
 * activity through OnRequestEventListener, which onAttach requires. The activity sends results
 * back with setSubjectName and setStandardName, reveals the form with showContainer, and reads the
 * entered values with getGameName and getGameMessage. The game name switches between a label and
 * an inline editor: each edit listener first sets mIsEditMode and then calls resolveGameInfoView,
 * which reads that flag.
 */
package com.jalveto.crambuddy.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.jalveto.crambuddy.R;
import com.jalveto.crambuddy.models.GameFormat;
import com.jalveto.crambuddy.utils.DisplayUtils;
import com.jalveto.crambuddy.utils.ImageFetcher;
import com.jalveto.crambuddy.utils.Utils;

public class GameStandardSelectionActivityFragment extends Fragment{
	
	private static final String TAG = GameStandardSelectionActivityFragment.class.getSimpleName();
    
    private TextView mStandardView;
    private TextView mSubjectView;
    private OnRequestEventListener mListener;    
    private TextView mGameNameTextView;
    private EditText mMessageEditText;   
    /**
     * True while the inline name editor is shown. resolveGameInfoView reads it to pick which views
     * are visible, so every caller sets it before the call.
     */
    private boolean mIsEditMode;
    private View mContainer;
    private View mActionButtonContainer;
    /**
     * Read from the arguments in onCreate. onCreateView uses it with no null check, so the
     * fragment must be created with a "game_format" parcelable.
     */
    private GameFormat mGameFormat;
    private ProgressBar mProgressBar;
	
	/**
     * Interface to communicate with parent activity
     * 
     * Use to collect information like selected subject, standard, opponent etc
     */
    public interface OnRequestEventListener {   	
    	/**
         * Called on subject selection request
         */
        void onSubjectRequested();
        /**
         * Called on standard selection request
         */
        void onStandardRequested();
        /**
         * Called on opponent selection request
         */
        void onOpponentSelectionRequested();
    }

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		
		// The cast is the only check that the host implements the callbacks. A failure is rethrown
		// with a message that names the interface.
		try {
			mListener = (OnRequestEventListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException("Activity must implement OnRequestEventListener");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if(getArguments()!=null){
			mGameFormat = getArguments().getParcelable("game_format");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_game_standard_selection, container, false);
		
		// 256 dip is converted to pixels for the current screen and passed as the size argument of
		// ImageFetcher.
		int pixels = (int) DisplayUtils.convertDipToPixels(getActivity(), 256);

        ImageFetcher mImageFetcher = new ImageFetcher(getActivity(), pixels);

        mImageFetcher.addImageCache(getActivity(), "thumbs");
        mImageFetcher.setImageFadeIn(true);
        
        ImageView imageView = (ImageView) view.findViewById(R.id.imageview);
        mImageFetcher.loadImage(mGameFormat.imageUrl, imageView);

        TextView tvTitle = (TextView) view.findViewById(R.id.title);
        tvTitle.setText(mGameFormat.title);

        TextView tvSubtitle = (TextView) view.findViewById(R.id.subtitle);
        tvSubtitle.setText(mGameFormat.format);

        View header = view.findViewById(R.id.header);
        header.setBackgroundColor(mGameFormat.color);
		
		mGameNameTextView = (TextView) view.findViewById(android.R.id.text1);
		mMessageEditText = (EditText) view.findViewById(R.id.etMessage);
		mMessageEditText.clearFocus();
        
        // The form and the action button stay hidden, with the progress bar showing, until the
        // activity calls showContainer.
        mContainer = view.findViewById(R.id.scrollview);
        mContainer.setVisibility(View.INVISIBLE);
        
        mActionButtonContainer = view.findViewById(R.id.action_button_container);
        mActionButtonContainer.setVisibility(View.INVISIBLE);
        
        mProgressBar = (ProgressBar) view.findViewById(R.id.progress);
        mProgressBar.setVisibility(View.VISIBLE);
        
        final View containerNamePlate = view.findViewById(R.id.name_plate);
        final EditText editText = (EditText) view.findViewById(R.id.edittext);
		final View btnCancel = view.findViewById(R.id.btnCancel);
		final View btnConfirm = view.findViewById(R.id.btnConfirm);
		btnConfirm.setBackgroundColor(mGameFormat.color);
		
        mSubjectView = (TextView) view.findViewById(R.id.tvSubject);
        mSubjectView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mListener.onSubjectRequested();
			}
		});
        
        mStandardView = (TextView) view.findViewById(R.id.tvStandard);
        // The standard picker starts disabled and is enabled only by setSubjectName, so a standard
        // cannot be requested before a subject is set.
        mStandardView.setEnabled(false);
        mStandardView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mListener.onStandardRequested();				
			}
		});
        
        Button actionButton = (Button) view.findViewById(R.id.action_button);
        actionButton.setBackgroundColor(mGameFormat.color);
        actionButton.setText(getString(R.string.action_select_opponent));
        
        actionButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mListener.onOpponentSelectionRequested();
			}
		});
        
        View gameNameContainer = view.findViewById(R.id.gameNameContainer);
        gameNameContainer.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Entering edit mode passes saveName false. resolveGameInfoView then copies the
				// current label into the editor rather than the other way round.
				mIsEditMode = true;
				resolveGameInfoView(mGameNameTextView, containerNamePlate, editText, btnConfirm, false);
			}
		});
        
        btnCancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel leaves edit mode with saveName false, so the typed text is dropped and
				// the label keeps its old value.
				mIsEditMode = false;
				resolveGameInfoView(mGameNameTextView, containerNamePlate, editText, btnConfirm, false);
			}
		});
        
        btnConfirm.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mIsEditMode = false;
				resolveGameInfoView(mGameNameTextView, containerNamePlate, editText, btnConfirm, true);
			}
		});

        editText.setOnEditorActionListener(new OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean result = false;
        		// Only the Done action is consumed and commits the name. Other actions return
        		// false, so default editor handling still runs.
        		if(actionId == EditorInfo.IME_ACTION_DONE){
        			mIsEditMode = false;
					resolveGameInfoView(mGameNameTextView, containerNamePlate, editText, btnConfirm, true);
        			result = true;
        		}
				return result;
			}
		});
        
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Losing focus while editing commits the typed name, just as confirm does. The
				// flag check matters: resolveGameInfoView clears focus only after the flag is
				// already false, so this listener does not commit a second time after cancel or
				// confirm.
				if(!hasFocus && mIsEditMode){
    				mIsEditMode = false;
					resolveGameInfoView(mGameNameTextView, containerNamePlate, editText, btnConfirm, true);
    			}
			}
		});
		
        // The first call runs with mIsEditMode false, so the screen opens showing the label and
        // hiding the editor and confirm button.
        resolveGameInfoView(mGameNameTextView, containerNamePlate, editText, btnConfirm, false);
		return view;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		
		// The listener reference is dropped so the fragment no longer holds the detached activity.
		mListener = null;
	}
	
	public void showContainer(){
		mContainer.setVisibility(View.VISIBLE);
		mActionButtonContainer.setVisibility(View.VISIBLE);
		mProgressBar.setVisibility(View.INVISIBLE);
	}
	
	public void setSubjectName(String name){
   		// Before onCreateView has run the views are null, and the call does nothing.
   		if(mSubjectView!=null){
   			mSubjectView.setText(name);
   			mSubjectView.requestFocus();
   			
   			// A chosen subject unlocks the standard picker that onCreateView disabled.
   			mStandardView.setEnabled(true);
   		}
   	}
   	
   	public void setStandardName(String name){
   		// A null or empty name shows the "select standard" prompt instead of a blank view.
   		if(mStandardView!=null)
   			mStandardView.setText(TextUtils.isEmpty(name) ? getString(R.string.select_standard) : name);
   	}
   
   	public String getGameName(){
   		String name = "";
   		
   		if(mGameNameTextView!=null){
   			// While the label still shows the new_game placeholder (compared case-insensitively),
   			// the game counts as unnamed and an empty string is returned.
   			if(!mGameNameTextView.getText().toString().equalsIgnoreCase(getString(R.string.new_game)))
   				name = mGameNameTextView.getText().toString();
   		}   			

		return name;
   	}
   
   	public CharSequence getGameMessage() {
		// Returns null when the message box is missing or empty, otherwise its text as a String.
		return mMessageEditText!=null && !TextUtils.isEmpty(mMessageEditText.getText()) ? mMessageEditText.getText().toString() : null;
	}	
	   	   	
	/**
	 * Shows either the label or the editor with its confirm button, based on mIsEditMode. When
	 * saveName is true on the way out of edit mode, the editor text is copied into the label.
	 */
	private void resolveGameInfoView(TextView tvGameName, View namePlateContainer, EditText editText, View btnConfirm, boolean saveName){
		if(mIsEditMode){
			tvGameName.setVisibility(View.GONE);
			btnConfirm.setVisibility(View.VISIBLE);
			namePlateContainer.setVisibility(View.VISIBLE);
			// The placeholder text is not copied into the editor, so naming a new game starts with
			// an empty field.
			editText.setText(tvGameName.getText().equals(getString(R.string.new_game)) ? null :  tvGameName.getText());						
		} else {
			namePlateContainer.setVisibility(View.GONE);
			btnConfirm.setVisibility(View.GONE);
			tvGameName.setVisibility(View.VISIBLE);
			// Even an empty editor is copied. The label then becomes empty, and getGameName
			// returns that empty text.
			if(saveName)
				tvGameName.setText(editText.getText());
			// The keyboard is hidden before focus is cleared. Because mIsEditMode is already false
			// here, the focus listener ignores the focus loss this causes.
			Utils.hideIME(editText);
			editText.clearFocus();			
		}
	}
}
