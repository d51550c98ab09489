/*
 * Adds text-to-speech to a card that flips on tap. It holds an optional engine and an on/off flag
 * that starts true. speak reads the text returned by getSpeakableText aloud.
 */
package com.jalveto.crambuddy.customview.cardview;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.util.AttributeSet;

import com.jalveto.crambuddy.ui.Speakable;

public abstract class FlipOnTapSpeakableCardLayout extends FlipOnTapCardLayout implements Speakable{

	@SuppressWarnings("unused")
	private static final String TAG = FlipOnTapSpeakableCardLayout.class.getSimpleName();

	private boolean mSpeakable = true;
	/**
	 * Stored only for callers to read back; speak uses the engine passed to it, not this field.
	 */
	private TextToSpeech mTextToSpeech;

	public FlipOnTapSpeakableCardLayout(Context context) {
		super(context);
	}
	
	public FlipOnTapSpeakableCardLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FlipOnTapSpeakableCardLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setTextToSpeechEngine(TextToSpeech tts) {
		mTextToSpeech = tts;
	}
	
	public TextToSpeech getTextToSpeechEngine() {
		return mTextToSpeech;
	}
	
	public void setSpeakable(boolean speakable) {
		mSpeakable = speakable;
	}

	@Override
	public boolean isSpeakable() {
		return mSpeakable;
	}

	@Override
	public void speak(TextToSpeech tts) {
		if(tts != null && isSpeakable()) {
			tts.speak(getSpeakableText(), TextToSpeech.QUEUE_FLUSH, null);
		}
	}
}
