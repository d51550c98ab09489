/*
 * Shows a learn card as two flippable views: a text card holding the keyword and a web card
 * holding the definition. Taps on either view flip it. The ad image is loaded onto the web card's
 * front, and the base class's delayed auto-flip turns the keyword card over.
 */
package com.jalveto.crambuddy.ui.cards.learn;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalveto.crambuddy.R;
import com.jalveto.crambuddy.customview.cardview.TextCardView;
import com.jalveto.crambuddy.customview.cardview.WebCardView;

@SuppressWarnings("deprecation")
public class FlashCardFragment extends BaseLearnCardFragment implements
		BaseLearnCardFragment.OnAutoFlipListener {

	private static final String TAG = FlashCardFragment.class.getSimpleName();

	/**
	 * Contains question/keyword.
	 */
	private TextCardView mTextCardView;

	/**
	 * Contains back view of flash card i.e. answer/defination.
	 */
	private WebCardView mWebCardView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_learn_card_flash,
				container, false);
		mTextCardView = (TextCardView) view.findViewById(R.id.textcardview);
		mWebCardView = (WebCardView) view.findViewById(R.id.webcardview);

		mTextCardView.setSpannedText(mLearnCard.keyword);
		mWebCardView.setContent(mLearnCard.definition);
		mTextCardView.setOnClickListener(mCardClickListener);
		mWebCardView.setOnClickListener(mCardClickListener);
		// Only the web card reports flip start and end to the activity callback.
		mWebCardView.setOnFlipListener(mOnCardFlipListener);
		mTextCardView.setFrontImage(R.drawable.ad_option_image);
		mWebCardView.setFrontImage(R.drawable.ad_question_image);
		mImageFetcher.setLoadingImage(R.drawable.ad_question_image);
		// The question ad placeholder shows while the ad at mAdUrl loads onto the definition
		// card's front face.
		mImageFetcher.loadImage(mAdUrl, mWebCardView.getFrontView());

		// Registered here because the base class posts its auto-flip runnable in onCreate and
		// calls this listener when the delay fires.
		mAutoFlipListener = this;

		return view;
	}

	@Override
	public void onAutoFlip() {
		// Flips only a created keyword card still showing its front, so a card the user already
		// turned is left alone.
		if (mTextCardView != null && mTextCardView.isFrontVisible()) {
			mTextCardView.flip(0, false);
		}

	}
}
