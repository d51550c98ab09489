/*
 * A card with an image front and a back holding a spinner of answer options plus next and previous
 * buttons. init inflates both faces and wires the buttons and spinner, and setOptions fills the
 * spinner. The spinner's selection callback is the only writer of the 1-based answer number, and
 * it forwards that number to the listener. The buttons cycle through the options with wrap-around,
 * swapping the choice between an out animation and an in animation.
 */
package com.jalveto.crambuddy.customview.cardview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;

import com.jalveto.crambuddy.OptionAdapter;
import com.jalveto.crambuddy.R;
import com.jalveto.crambuddy.utils.BitmapUtils;
import com.jalveto.crambuddy.utils.Utils;

import java.util.List;

public class OptionCardView extends CardLayout {

	/**
	 * 1-based position of the chosen option, or 0 after the spinner reports nothing selected. It
	 * is written only by the spinner callback, so setSelectedAnswer shows up here once that
	 * callback runs.
	 */
	private int mSelectedAns;
	private OnOptionSelectedListener mListener;

	public OptionCardView(Context context) {
		super(context);
	}

	public OptionCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public OptionCardView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * mBackView must be assigned before initOptionListeners runs, because that method looks up the
	 * spinner and both buttons inside it.
	 */
	@Override
	protected void init() {
		// Create front view and back view.
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mFrontView = inflater.inflate(R.layout.frontview, null);
		mBackView = inflater.inflate(R.layout.option_card_view, null);
		setFrontView(mFrontView);
		setBackView(mBackView);
		initOptionListeners();
	}
	
	public void setFrontImage(int resId) {
		setFrontImage(resId, Utils.getCardWidth(getResources()), Utils.getCardHeight(getResources()));
	}
	
	public void setFrontImage(Drawable drawable) {
		setFrontImage(drawable, Utils.getCardWidth(getResources()), Utils.getCardHeight(getResources()));
	}

	public void setFrontImage(int resId, int reqWidth, int reqHeight) {
		ImageView imageView = (ImageView) mFrontView;
		imageView.setImageResource(resId);
	}	
	
	/**
	 * The bitmap is scaled to exactly reqWidth by reqHeight, which can distort it: a 200x100
	 * drawable asked for at 300x300 is stretched to a square.
	 */
	public void setFrontImage(Drawable drawable, int reqWidth, int reqHeight) {
		ImageView imageView = (ImageView) mFrontView;
		
		Bitmap originalBmp, bmp;
		
		originalBmp = BitmapUtils.drawableToBitmap(drawable);
		bmp = Bitmap.createScaledBitmap(originalBmp, reqWidth, reqHeight, true);
		
		imageView.setImageBitmap(bmp);
	}
	
	@Override
	public ImageView getFrontView() {
		return (ImageView) mFrontView;
	}
	
	public void setOptions(List<String> optionsList) {
		// Passing an empty array lets toArray allocate one of the list's exact size.
		String[] options = optionsList.toArray(new String[]{});
		setOptions(options);
	}

	public void setOptions(String[] options) {
		// Each call installs a new adapter, replacing the earlier option list rather than adding
		// to it.
		OptionAdapter optionAdapter = new OptionAdapter(getContext(), R.layout.simple_spinner_item, options);
		optionAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
		final Spinner spnAnswer = (Spinner)mBackView.findViewById(R.id.spnAnswer);
		spnAnswer.setAdapter(optionAdapter);
	}

	public void setSelectedAnswer(int value) {
		Spinner spnAnswer = (Spinner)mBackView.findViewById(R.id.spnAnswer);
		// value is 1-based. With 4 options, 1 to 4 are accepted and 3 selects position 2. With an
		// empty spinner, every value throws.
		if(value < 1 || value > spnAnswer.getCount()) {
			throw new IllegalArgumentException("Illegal value for selected answer");
		}
		spnAnswer.setSelection(value - 1);
	}

	public int getSelectedAnswer() {
		return mSelectedAns;
	}

	/**
	 * Needs a selected item: getSelectedItem returns null when the adapter is empty, and toString
	 * cannot be called on it.
	 */
	public String getSelectedAnswerText() {
		Spinner spnAnswer = (Spinner)mBackView.findViewById(R.id.spnAnswer);
		return spnAnswer.getSelectedItem().toString();
	}

	public void setOnOptionSelectedListener(OnOptionSelectedListener listener) {
		mListener = listener;
	}
	
	public OnOptionSelectedListener getOnOptionSelectedListener() {
		return mListener;
	}

	private void initOptionListeners() {
		final Spinner spnAnswer = (Spinner)mBackView.findViewById(R.id.spnAnswer);

		Button btnNext = (Button)mBackView.findViewById(R.id.btnNext);
		Button btnPrev = (Button)mBackView.findViewById(R.id.btnPrev);

		btnNext.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				int i = spnAnswer.getSelectedItemPosition();
				// Wraps forward: with 4 options, position 3 goes to 0 and every other position
				// moves up by one.
				if(i < (spnAnswer.getAdapter().getCount() - 1)) {
					i += 1;
				} else {
					i = 0;
				}

				Animation push_up_in = AnimationUtils.loadAnimation(getContext(), R.anim.push_up_in);
				Animation push_up_out = AnimationUtils.loadAnimation(getContext(), R.anim.push_up_out);

				final int j = i;
				// The new option is selected only when the out animation ends, so the old option
				// slides away before the new one slides in.
				push_up_out.setAnimationListener(new Animation.AnimationListener() {
					@Override public void onAnimationStart(Animation animation) {}
					@Override public void onAnimationRepeat(Animation animation) {}
					@Override
					public void onAnimationEnd(Animation animation) {
						spnAnswer.startAnimation(push_up_in);
						spnAnswer.setSelection(j);
					}
				});

				spnAnswer.startAnimation(push_up_out);
			}
		});

		btnPrev.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Wraps backward: with 4 options, position 0 goes to 3 and every other position
				// moves down by one.
				int i = spnAnswer.getSelectedItemPosition();
				if(i > 0 ) {
					i -= 1;
				} else {
					i = spnAnswer.getAdapter().getCount() - 1;
				}

				Animation push_down_in = AnimationUtils.loadAnimation(getContext(), R.anim.push_down_in);
				Animation push_down_out = AnimationUtils.loadAnimation(getContext(), R.anim.push_down_out);

				final int j = i;
				push_down_out.setAnimationListener(new Animation.AnimationListener() {
					@Override public void onAnimationStart(Animation animation) {}
					@Override public void onAnimationRepeat(Animation animation) {}
					@Override
					public void onAnimationEnd(Animation animation) {
						spnAnswer.setSelection(j);
						spnAnswer.startAnimation(push_down_in);
					}	
				});

				spnAnswer.startAnimation(push_down_out);
			}
		});

		spnAnswer.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Turns the spinner's 0-based position into the 1-based number used by
				// setSelectedAnswer and getSelectedAnswer. For example, position 0 is reported as
				// 1.
				mSelectedAns = position + 1;
				if(mListener != null) {
					mListener.onOptionSelected(getSelectedAnswer(), getSelectedAnswerText());
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				// With nothing selected the listener gets 0 and a null text, since
				// getSelectedAnswerText would have no item to read.
				mSelectedAns = 0;
				if(mListener != null) {
					mListener.onOptionSelected(getSelectedAnswer(), null);
				}
			}
		});
	}

	public interface OnOptionSelectedListener {
		public void onOptionSelected(int selectedAnswer, String selectedAnswerText);
	}
}
