/*
 * Adds text-to-speech to multiple-choice quiz cards. onCreate creates the engine with this
 * fragment as its init listener, onInit sets the card locale if the engine supports it, and
 * onDestroy stops and shuts down the engine.
 */
package com.jalveto.crambuddy.ui.cards.quiz;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;

public class BaseMCQQuizCardSpeakableFragment extends BaseMCQQuizCardFragment implements TextToSpeech.OnInitListener {

    private static final String TAG = BaseMCQQuizCardSpeakableFragment.class.getSimpleName();


    protected TextToSpeech mTextToSpeech;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The engine is created after super.onCreate, so mLocale is already read from the
        // arguments when the asynchronous onInit callback uses it.
        mTextToSpeech = new TextToSpeech(getActivity(), this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // stop ends any speech in progress before shutdown releases the engine.
        if (mTextToSpeech != null) {
            mTextToSpeech.stop();
            mTextToSpeech.shutdown();
        }
    }


    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            int isLangAvailable = mTextToSpeech.isLanguageAvailable(mLocale);
            // When the locale is missing data or unsupported, only a log line is written and the
            // engine keeps its default language.
            if (isLangAvailable == TextToSpeech.LANG_MISSING_DATA || isLangAvailable == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.d(TAG, "Locale not supported");
            }
            else {
                mTextToSpeech.setLanguage(mLocale);
            }
        }
    }

}
