/*
 * Loads four short effects into a SoundPool on the music stream and plays them by the SOUND_
 * constants, scaling volume to the device's current music level. loadSound must run before the
 * other calls; only playSound and release check for a missing pool. playSound returns the stream
 * id that stopSound, pauseSound and resumeSound then take.
 */
package com.jalveto.crambuddy;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;
import java.util.Random;

public class SoundManager {
	private Activity activity;
	private SoundPool soundPool;
	/**
	 * Maps each SOUND_ constant to the sample id SoundPool.load returned for it.
	 */
	private HashMap<Integer, Integer> soundPoolMap;

	public static final int ERROR = -1;

	public static final int SOUND_CORRECT = 1;
	public static final int SOUND_INCORRECT = 2;
	public static final int SOUND_TIMER_SLOW = 3;
	public static final int SOUND_TIMER_FINISHING = 4;

	public SoundManager(Activity activity) {
		this.activity = activity;
	}

	public void loadSound() {
		Random random = new Random();
		// Picks index 0, 1 or 2, so each load uses one randomly chosen wrong-answer clip for
		// SOUND_INCORRECT.
		int nextint = random.nextInt(3);
		int[] resWrong = { R.raw.answer_wrong1, R.raw.answer_wrong2, R.raw.answer_wrong3 };

		activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		soundPoolMap = new HashMap<Integer, Integer>();
		soundPoolMap.put(SOUND_CORRECT, soundPool.load(activity, R.raw.answer_right, 1));
		soundPoolMap.put(SOUND_INCORRECT, soundPool.load(activity, resWrong[nextint], 1));
		soundPoolMap.put(SOUND_TIMER_SLOW, soundPool.load(activity, R.raw.clock_tick2, 1));
		soundPoolMap.put(SOUND_TIMER_FINISHING, soundPool.load(activity, R.raw.msg_countdown, 1));
	}

	public int playSound(int soundID, boolean repeat) {
		int play = -1;
		if (soundPool != null) {
			float volume = getVolume();
			CustomLog.d("Sound Manager", "Sound load id: " + soundPoolMap.get(soundID));
			
			// A loop count of 0 plays once and -1 loops until stopped; the method returns -1 when
			// loadSound has not run.
			if (repeat == false)
				play = soundPool.play(soundPoolMap.get(soundID), volume, volume, 1, 0, 1f);
			else
				play = soundPool.play(soundPoolMap.get(soundID), volume, volume, 1, -1, 1f);
		}

		return play;
	}

	public float getVolume() {
		AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		CustomLog.d("Quiz Activtiy", "Getting Volume");
		float volume;
		if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT || audioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE) {
			CustomLog.d("Quiz Activtiy", "Silent mode");
			volume = 0.0f;
		} else {
			float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			// Gives a value from 0 to 1, e.g. level 7 of 15 gives about 0.47, while silent and
			// vibrate ringer modes give 0.
			volume = actualVolume / maxVolume;
		}
		return volume;
	}

	/**
	 * Takes the stream id returned by playSound, not a SOUND_ constant.
	 */
	public void stopSound(int soundID) {
		soundPool.stop(soundID);
	}

	public void pauseSound(int soundID) {
		soundPool.pause(soundID);
	}
	
	public void resumeSound(int soundID) {
		soundPool.resume(soundID);
	}

	public void setOnLoadCompleteListener(SoundPool.OnLoadCompleteListener onLoadCompleteListener) {
		soundPool.setOnLoadCompleteListener(onLoadCompleteListener);
	}

	public int getSampleId(int sound) {
		return soundPoolMap.get(sound);
	}

	public void release() {
		if (soundPool != null)
			soundPool.release();
	}
}
