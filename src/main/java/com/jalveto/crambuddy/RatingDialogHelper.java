/*
 * Decides when to ask the user to rate the app and builds that prompt. checkForRatingDialog reads
 * the launch count and the show-rating flag through PreferenceHandler, and combines them with a
 * static elapsed time that callers must set first through setElapsedMillis. showRatingDialog
 * inflates a three-button dialog. "Rate" and "No thanks" turn the flag off for good, while "Later"
 * lowers the stored launch count so the prompt can return after more launches.
 */
package com.jalveto.crambuddy;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

public class RatingDialogHelper {

	/**
	 * "Later" stores 5 - 3 = 2 as the launch count, so the count must climb back above 5 before
	 * the dialog can appear again.
	 */
	private static final int LAUNCH_THRESHOLD = 5;
	private static final int LAUNCH_OFFSET = 3;
	/**
	 * 1000 * 60 * 3 = 180000 ms; the elapsed time must be strictly greater than this.
	 */
	private static final long ELAPSED_DURATION_THRESHOLD = 1000 * 60 * 3; // three minutes

	/**
	 * Static, so one value is shared process-wide. It stays 0 until setElapsedMillis is called, so
	 * checkForRatingDialog shows nothing before that.
	 */
	private static long elapsedMillis = 0L;

	public static void setElapsedMillis(long elapsedMillis) {
		RatingDialogHelper.elapsedMillis = elapsedMillis;
	}

	public static long getElapsedMillis() {
		return elapsedMillis;
	}

	/**
	 * Check launch count and if it reaches a certain threshold, determined by
	 * LAUNCH_THRESHOLD, then checks the elapsed duration. If the elapsed
	 * duration is more than three minutes then displays the rating dialog.
	 * 
	 * @param context
	 */
	public static void checkForRatingDialog(final Context context) {

		PreferenceHandler preferenceHandler = new PreferenceHandler(context);
		final int launchCount = preferenceHandler.getIntPreference(
		    PreferenceHandler.PREFERENCE_LAUNCH_COUNT, 0);

		CustomLog.d("RatingDialogHelper", "launchCount: " + launchCount);

		// All three conditions must hold, and the flag defaults to true, so a fresh install
		// becomes eligible. For example, a count of 6 with 180001 ms elapsed shows the dialog, but
		// a count of exactly 5 does not.
		if (launchCount > LAUNCH_THRESHOLD && elapsedMillis > ELAPSED_DURATION_THRESHOLD
		    && preferenceHandler.getBooleanPreference(
		        PreferenceHandler.PREFERENCE_SHOW_RATING_DIALOG, true)) {

			RatingDialogHelper.showRatingDialog(context);
		}
	}

	public static void showRatingDialog(final Context context) {

		final String appName = context.getString(R.string.app_name);
		final Dialog dialog = new Dialog(context, R.style.SimpleDialog);

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View layout = inflater.inflate(R.layout.rating_dialog, null);

		TextView title = (TextView) layout.findViewById(R.id.title);
		title.setText("Rate " + appName);

		TextView message = (TextView) layout.findViewById(R.id.message);
		message.setText("Hope you are enjoying " + appName + ". Please take a moment to rate the application in playstore.");

		Button positiveButton = (Button) layout.findViewById(R.id.btnPositive);
		positiveButton.setText(R.string.rate);
		positiveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();

				final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.jalveto.crambuddy"));
				try {
					context.startActivity(intent);
				} catch (ActivityNotFoundException e) {
					CustomLog.d("RatingDialogHelper", "No activity to handle store link");
				}

				// This flag is written after startActivity, and is stored even if no app can
				// handle the link.
				new PreferenceHandler(context).updateBooleanPreference(
				    PreferenceHandler.PREFERENCE_SHOW_RATING_DIALOG, false);
			}
		});

		Button nuetralButton = (Button) layout.findViewById(R.id.btnNuetral);
		nuetralButton.setText(R.string.later);
		nuetralButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// The show-rating flag stays true here, so only the lowered count delays the next
				// prompt.
				new PreferenceHandler(context).updateIntPreference(
				    PreferenceHandler.PREFERENCE_LAUNCH_COUNT, (LAUNCH_THRESHOLD - LAUNCH_OFFSET));
			}
		});

		Button negativeButton = (Button) layout.findViewById(R.id.btnNegative);
		negativeButton.setText(R.string.no_thanks);
		negativeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				new PreferenceHandler(context).updateBooleanPreference(
				    PreferenceHandler.PREFERENCE_SHOW_RATING_DIALOG, false);
			}
		});

		// The inflated layout was created with a null parent, so its size comes from these params:
		// full width, and height wrapped to content.
		dialog.addContentView(layout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
		dialog.show();
	}

}
