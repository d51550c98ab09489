package com.jalveto.crambuddy.ui.cards.learn;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.jalveto.crambuddy.CustomLog;
import com.jalveto.crambuddy.Utils;
import com.jalveto.crambuddy.customview.cardview.CardLayout;
import com.jalveto.crambuddy.customview.cardview.OnCardFlipListener;
import com.jalveto.crambuddy.models.LearnCard;
import com.jalveto.crambuddy.ui.ImageFetcherFragment;
import com.jalveto.crambuddy.ui.OnLearnCardEventListener;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

/**
 * Base for learn card fragments: reads the card, ad URL, locale and auto-flip flag from the
 * arguments and reports flips to the host activity.
 */
public class BaseLearnCardFragment extends ImageFetcherFragment {

	/**
	 * Delay in milliseconds before an automatic flip.
	 */
	protected static final int AUTO_FLIP_DURATION = 1000;

	private static final String TAG = BaseLearnCardFragment.class
			.getSimpleName();

	/**
	 * A pointer to the current callbacks instance (the Activity).
	 */
	protected OnLearnCardEventListener mCallback;

	/**
	 * Used to receive onAutoFlip event.
	 */
	protected OnAutoFlipListener mAutoFlipListener;

	/**
	 * Ad image url, used to set the image on the card.
	 */
	protected URL mAdUrl;

	/**
	 * LearnCard object.
	 */
	protected LearnCard mLearnCard;

	/**
	 * Indicates whether to flip the card automatically after an interval.
	 */
	protected boolean shouldAutoFlip;

	/**
	 * Locale used by the set TTS engine.
	 */
	protected Locale mLocale;

	/**
	 * Listener for single tap event. Used to flip the card.
	 */
	protected View.OnClickListener mCardClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v instanceof CardLayout) {
				CardLayout view = (CardLayout) v;
				// The flip direction depends on the side shown, so a flip back runs the opposite
				// way to the flip forward.
				if (view.isFrontVisible()) {
					view.flip(0, false);
				} else {
					view.flip(0, true);
				}
			}
		};
	};

	/**
	 * Listener for onCardFlipStart and onCardFlipEnd event.
	 */
	protected OnCardFlipListener mOnCardFlipListener = new OnCardFlipListener() {

		@Override
		public void onCardFlipStart(boolean showingFront,
				int axis, boolean clockwise) {
			if (mCallback != null) {
				mCallback.onLearnCardFlipStart(mLearnCard, showingFront);
			}
		}

		@Override
		public void onCardFlipEnd(boolean showingFront,
				int axis, boolean clockwise) {
			if (mCallback != null) {
				mCallback.onLearnCardFlipEnd(mLearnCard, showingFront);
			}
		}
	};

	/**
	 * Called to notify whether the card should be flipped.
	 * */
	public interface OnAutoFlipListener {
		void onAutoFlip();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// A host that does not implement the listener leaves mCallback null, and flip events are
		// then silently dropped.
		try {
			mCallback = (OnLearnCardEventListener) activity;
		} catch (ClassCastException e) {
			CustomLog.d(TAG, "ClassCastException: " + e.getMessage());
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The fetcher is configured here, before subclasses call loadImage in onCreateView.
		mImageFetcher.setImageSize(Utils.AD_IMAGE_SIZE);
		mImageFetcher.addImageCache(getActivity(), "ads");
		mImageFetcher.setImageFadeIn(false);

		Bundle bundle = getArguments();
		if (bundle != null) {
			mLearnCard = bundle.getParcelable("learncard");
			shouldAutoFlip = bundle.getBoolean("auto_flip");

			mLocale = (Locale) bundle
					.getSerializable("locale");

			// A missing or malformed "ad_url" leaves mAdUrl null.
			try {
				mAdUrl = new URL(bundle.getString("ad_url"));
			} catch (MalformedURLException e) {
				CustomLog.d(TAG, "MalformedURLException: " + e.getMessage());
			}
		}

		// Subclasses set mAutoFlipListener in onCreateView; if no listener is set when the delay
		// ends, nothing flips.
		if (shouldAutoFlip) {
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					if (mAutoFlipListener != null)
						mAutoFlipListener.onAutoFlip();
				}
			}, AUTO_FLIP_DURATION);
		}
	}
}
