package com.jalveto.crambuddy.ui;

import android.speech.tts.TextToSpeech;

/**
 * Content that TextToSpeech can read aloud; isSpeakable reports whether getSpeakableText holds
 * anything fit to speak.
 */
public interface Speakable {

	/**
	 * Indicates whether the data is fit for speaking.
	 * 
	 * @return true if data can be spoken, false otherwise.
	 */
	boolean isSpeakable();

	/**
	 * Returns the text that will be spoken out by TTS.
	 * 
	 * @return The text which will be spoken out.
	 */
	String getSpeakableText();

	/**
	 * Speaks the text using TextToSpeech.
	 * 
	 * @param textToSpeech
	 *            TextToSpeech object used to speak out the text.
	 */
	void speak(TextToSpeech textToSpeech);

}
