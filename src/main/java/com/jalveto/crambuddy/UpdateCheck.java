package com.jalveto.crambuddy;

import android.content.Context;
import android.preference.PreferenceManager;

import java.util.Date;

/**
 * The Class UpdateCheck.
 */

/*
 * update checker class checks for updates and also maintains the preference for
 * update
 */

public class UpdateCheck {
	public static final String CHECK_FOR_UPDATE = "check_update";
	/**
	 * One day, 86,400,000 ms; the int product fits before widening to long.
	 */
	public static final long MINIMUM_UPDATE_DIFFERENCE = 24 * 60 * 60 * 1000;
	public static final String PREFERENCE_LAST_UPDATE_CHECKED = "last_update_checked";
	/**
	 * Fallback when the last-checked preference is missing.
	 */
	public static final Date defaultLastCheckedDate = new Date(112, 11, 20);

	public static UpdateCheck mInstance;

	/**
	 * Gets the single instance of UpdateCheck.
	 * 
	 * @return single instance of UpdateCheck
	 */
	public static UpdateCheck getInstance() {
		// Created lazily on the first call and then reused.
		if (mInstance == null) {
			mInstance = new UpdateCheck();
		}
		return mInstance;
	}

	/**
	 * Checks if is update available.
	 * 
	 * @param lastVersion
	 *            the last version
	 * @return true, if is update available
	 */
	public boolean isUpdateAvailable(int lastVersion) {
		// True only when the given version is strictly newer; an equal version means no update.
		if (DelphiClient.VERSION_NO < lastVersion) {

			return true;
		} else {
			return false;
		}
	}

	/**
	 * True when more than a day has passed since the stored time and the "checkupdate" preference,
	 * default true, is on. This class never writes the stored time.
	 */
	public boolean showUpdateDialog(Context context) {
		long dateLastDialogShown = PreferenceManager
				.getDefaultSharedPreferences(context).getLong(
						PREFERENCE_LAST_UPDATE_CHECKED,
						defaultLastCheckedDate.getTime());
		boolean shouldShowUpdate = PreferenceManager
				.getDefaultSharedPreferences(context).getBoolean(
						"checkupdate", true);
		Date currentDate = new Date();
		Date lastDateChecked = new Date(dateLastDialogShown);
		return (currentDate.getTime() - lastDateChecked.getTime()) > MINIMUM_UPDATE_DIFFERENCE
				&& shouldShowUpdate;
	}
}
