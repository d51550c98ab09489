/*
 * Extends the learn card fragment with text-to-speech. An engine is created in onCreate and
 * initializes asynchronously. Once it is ready, onInit applies the locale from the fragment
 * arguments if the engine supports it. The engine is stopped and shut down when the fragment is
 * destroyed.
 */
package com.jalveto.crambuddy.ui.cards.learn;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;

/**
 * BaseLearnCardFragment with TTS speaking combined.
 */
public class BaseLearnCardSpeakableFragment extends BaseLearnCardFragment
		implements TextToSpeech.OnInitListener {

	private static final String TAG = BaseLearnCardSpeakableFragment.class
			.getSimpleName();

	/**
	 * Used to speak out the text.
	 */
	protected TextToSpeech mTextToSpeech;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Construction returns immediately; the engine can be used only after onInit reports
		// success.
		mTextToSpeech = new TextToSpeech(getActivity(), this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		if (mTextToSpeech != null) {
			mTextToSpeech.stop();
			mTextToSpeech.shutdown();
		}
	}

	@Override
	public void onInit(int arg0) {
		// On failed init, or when the locale lacks data or support, setLanguage is skipped and the
		// engine keeps its default language.
		if (arg0 == TextToSpeech.SUCCESS) {
			int result = mTextToSpeech.isLanguageAvailable(mLocale);
			if (result == TextToSpeech.LANG_MISSING_DATA
					|| result == TextToSpeech.LANG_NOT_SUPPORTED) {
				Log.d(TAG, "Locale not supported");
			} else {
				mTextToSpeech.setLanguage(mLocale);
			}
		}
	}

}
