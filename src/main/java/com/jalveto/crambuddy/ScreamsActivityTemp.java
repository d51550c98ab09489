/*
 * Lists screams from the local table, refreshes them from the server, fetches missing images and
 * filters the list by search text. screamsList is one list handed to both adapters: the table
 * adapter is given it to fill, and the array adapter is notified after each fill. onCreate deletes
 * past events, shows the stored rows, then starts a server task that carries the crammer key and
 * the highest stored scream key. On a good result it reloads the list and requests, over FTP, any
 * images not yet on disk. mInstance is cleared in onDestroy so that late task callbacks do
 * nothing.
 */
package com.jalveto.crambuddy;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalveto.crambuddy.db.ScreamsTableAdapter;
import com.jalveto.crambuddy.models.Scream;
import com.jalveto.crambuddy.ui.TrackedActivity;

import java.io.File;
import java.util.ArrayList;

public class ScreamsActivityTemp extends TrackedActivity{
	private ListView lvScreams;
	private ProgressBar progressBar;
	private ScreamsArrayAdapter adapterArrayScreams;
	private ScreamsTableAdapter adapterTableScreams;
	private ArrayList<Scream> screamsList;
	private TextView tvNoScreams;
	/**
	 * The highest key in the table, read again after each reload and sent with the server request.
	 */
	private int maxScreamKey;
	private CustomEditText tvSearch;
	/**
	 * Set to this in onCreate and to null in onDestroy; async callbacks check it before touching
	 * views or lists.
	 */
	private ScreamsActivityTemp mInstance;
	public static String downloadFlag = "downloadFlagScream";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.events);
		mInstance = this;
		TextView tvTitle = (TextView)findViewById(R.id.tvTitle);
		tvTitle.setBackgroundDrawable(Utils.getHeaderDawable(getResources(), 0));
		tvTitle.setText(getString(R.string.scream));
		findViewById(R.id.tvInfo).setVisibility(View.GONE);
		// The walkthrough overlay appears while "isScreamsFirstRun" is missing or true. It is set
		// to false right away, so the overlay shows only once even if the user never taps it.
		boolean firstRun = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("isScreamsFirstRun", true);
		if(firstRun) {
			LayoutInflater inflaterTemp = LayoutInflater.from(getApplicationContext());
	    	final View firstRunView = inflaterTemp.inflate(R.layout.walkthrough_screams, null);
	    	Typeface typeFace = Typeface.createFromAsset(getAssets(),"fonts/Fortheloveofhate.ttf");
	    	TextView tvSubHeaderLabel = (TextView)firstRunView.findViewById(R.id.tvSubHeaderLabel);
	    	tvSubHeaderLabel.setTypeface(typeFace);
	    	TextView tvTapLabel =(TextView)firstRunView.findViewById(R.id.tvTapLabel);
	    	tvTapLabel.setTypeface(typeFace);
	    	// A tap anywhere on the overlay removes it from the parent layout.
	    	firstRunView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					RelativeLayout layout = (RelativeLayout)findViewById(R.id.parent);
					layout.removeView(firstRunView);
				} 
			});
	    	RelativeLayout layout = (RelativeLayout)findViewById(R.id.parent);
			layout.addView(firstRunView);
			SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
			editor.putBoolean("isScreamsFirstRun", false);
			editor.commit();
		}
		progressBar = (ProgressBar)findViewById(R.id.progress);
		
		lvScreams = (ListView)findViewById(R.id.eventview);
		tvSearch = (CustomEditText)findViewById(R.id.searchevent);
		tvNoScreams = (TextView)findViewById(R.id.noevents);
		adapterTableScreams = new ScreamsTableAdapter(this);
		// This instance is given to the array adapter here and to every table adapter load, so it
		// must not be replaced by a new list.
		screamsList = new ArrayList<Scream>();
		adapterArrayScreams = new ScreamsArrayAdapter(getApplicationContext(),R.layout.eventrow,screamsList);

		lvScreams.setAdapter(adapterArrayScreams);
		// Past events are removed before the first load so they are never listed.
		deletePastEvents();
		adapterTableScreams.setScreamsList(screamsList);
		adapterArrayScreams.notifyDataSetChanged();
		// Read before the task is built so the request carries the key of the stored data.
		maxScreamKey = adapterTableScreams.getMaxScreamKey();
		setNoScreamsTextView();

		// The bar stays visible until the server task's callback hides it.
		progressBar.setVisibility(View.VISIBLE);
		ServerCallWithXMLReturnTask.OnTaskFinishedListener taskFinishedListener = new ServerCallWithXMLReturnTask.OnTaskFinishedListener() {
			@Override
			public void onTaskFinished(String result) {
				if(mInstance != null) {
					if(progressBar != null) {
						progressBar.setVisibility(View.GONE);
					}
					// -256 and -257 are the task's error results
					if (result != null && !result.equals(String.valueOf(DelphiClient.NOT_CONNECTED)) && !result.equals(String.valueOf(DelphiClient.SERVER_EXCEPTION))) {
						CustomLog.d("Screams Activity", "RESULT: "+ result);
						// On success, repeats the load sequence from onCreate, then queues any
						// missing images.
						deletePastEvents();
						adapterTableScreams.setScreamsList(screamsList);

						adapterArrayScreams.notifyDataSetChanged();
						maxScreamKey = adapterTableScreams.getMaxScreamKey();
						setNoScreamsTextView();
						downloadImages();
					}
				}
			}
			
		};
		ServerCallWithXMLReturnTask tempTask = new ServerCallWithXMLReturnTask(ServerCallWithXMLReturnTask.SCREAMS_XML, getApplicationContext(), taskFinishedListener);
		// Parameters in order: crammer key, maxScreamKey and the string "true".
		tempTask.execute(new String[] {String.valueOf(DelphiClient.getCrammersKey(getApplicationContext())),String.valueOf(maxScreamKey),Boolean.toString(true)});
		
		lvScreams.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent itemSelectionIntent = new Intent(ScreamsActivityTemp.this,ScreamSelectionActivity.class);
				// position indexes screamsList directly, which is also what the list shows,
				// including after a search has filtered it.
				Scream scream = screamsList.get(position);
				itemSelectionIntent.putExtra("summary", scream.getSummary());
				itemSelectionIntent.putExtra("description", scream.getDescription());
				itemSelectionIntent.putExtra("eventdate", scream.getEventDate());
				// Passes a full path under SCREAMS_DIR; the detail screen checks that the file
				// exists before decoding it.
				itemSelectionIntent.putExtra("imagename", ThemeProvider.SCREAMS_DIR + "/" + scream.getImageName());
				startActivity(itemSelectionIntent);
			}
		});
		tvSearch.setFuzz(15);
		tvSearch.setCompoundDrawablePadding(0);
		// The box starts with no drawables; the text watcher adds the close icon once text is
		// typed.
		tvSearch.setCompoundDrawables(null, null, null, null);
		tvSearch.setDrawableClickListener(new DrawableListener() {
			
			@Override
			public void onClick(DrawableListener.Position position) {
				CustomLog.d("Scream Activity", "Drawable Clicked");
				// Clearing the text also fires the watcher's empty branch, which removes the icon,
				// reloads the full list and notifies the adapter.
				tvSearch.setText("");
				adapterTableScreams.setScreamsList(screamsList);
			}
		});
		tvSearch.addTextChangedListener(getTextWatcher());
	}
	

	public void onResume() {
		super.onResume();
		// On return, moves focus off the search box and onto the list when the list is showing.
		if (tvSearch.hasFocus()) {
			tvSearch.clearFocus();
		}
		if (lvScreams.getVisibility() == View.VISIBLE) {
			lvScreams.requestFocus();
		}
	}

	public void onDestroy() {
		super.onDestroy();
		// mInstance is cleared first; callbacks and setNoScreamsTextView check it before using the
		// fields nulled after it.
		mInstance = null;
		screamsList = null;
		adapterTableScreams = null;
		adapterArrayScreams = null;
	}
	
	/**
	 * Does nothing once mInstance is null; otherwise shows either the empty-state text or the
	 * list, never both.
	 */
	public void setNoScreamsTextView() {
		if(mInstance != null) {
			if(screamsList.size() > 0) {
				tvNoScreams.setVisibility(View.GONE);
				lvScreams.setVisibility(View.VISIBLE);
			} else {
				tvNoScreams.setVisibility(View.VISIBLE);
				lvScreams.setVisibility(View.GONE);
			}
		}
	}
	
	private void deletePastEvents() {
		// Each id from getPastEvents is deleted one at a time; an empty list deletes nothing.
		ArrayList<Integer> pastEventIds = adapterTableScreams.getPastEvents();
		for(Integer id : pastEventIds) {
			adapterTableScreams.deleteCurrentEvent(id);
		}
	}

	private void downloadImages() {
		// When downloads end, hides the bar and notifies the adapter so rows check their files
		// again and show the new images in place of the default icon.
		NetworkTask.OnTaskFinishedListener partialDownloadListener = new NetworkTask.OnTaskFinishedListener() {
			
			@Override
			public void onTaskFinished(int result) {
				CustomLog.d("FTP Download Result", " " + result);
				if(mInstance != null) {
					if(progressBar != null) {
						progressBar.setVisibility(View.GONE);
					}
					if(adapterArrayScreams != null) {
						adapterArrayScreams.notifyDataSetChanged();
					}
				}
			}
		};
		ArrayList<String> tempList = new ArrayList<String>();
		// Only images whose file is not yet under SCREAMS_DIR are queued: if 3 of 5 exist, 2 names
		// are sent.
		for(Scream scream : screamsList) {
			File f = new File(ThemeProvider.SCREAMS_DIR + "/" + scream.getImageName());
			if(!f.exists()) {
				tempList.add(scream.getImageName());
			}
		}
		CustomLog.d("Screams Activity", "Download Image List Size: " + tempList.size());
		if(tempList.size() > 0) {
			FTPDownloadTask ftpDownloadTask = new FTPDownloadTask(getApplicationContext(), partialDownloadListener, false);
			ftpDownloadTask.setFilesToDownload(tempList);
			// Arguments are the remote "screams/" folder and the local directory with a trailing
			// slash; the bar shows until the listener hides it.
			ftpDownloadTask.execute("screams/", (ThemeProvider.SCREAMS_DIR + "/"));
			progressBar.setVisibility(View.VISIBLE);
		}
	}
	private TextWatcher getTextWatcher() {
		return new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				if (!tvSearch.getText().toString().equals("")) {
					// Index 2 is the right-hand drawable; the close icon is set only when it is
					// missing, so typing more text does not set it again.
					if (tvSearch.getCompoundDrawables()[2] == null) {
						CustomLog.d("Scream Activity", "Setting Right Drawable");
						Drawable rightDrawable = getResources().getDrawable(R.drawable.close);
						tvSearch.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
					}
					// Non-empty text loads only matching rows into the shared list; empty text
					// removes the icon and restores the full list.
					adapterTableScreams.setScreamsListFromSearchText(screamsList, tvSearch.getText().toString());
					adapterArrayScreams.notifyDataSetChanged();
				} else {
					tvSearch.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
					adapterTableScreams.setScreamsList(screamsList);
					adapterArrayScreams.notifyDataSetChanged();
				}
			}
		};
	}
}
