/*
 * Reports whether a shot question was answered correctly and how long the answer took, and tells
 * the optional listener each time the dialog is dismissed. onCreate reads the elapsed time and the
 * result flag from the arguments. onCreateDialog picks the icon and title from that flag.
 */
package com.jalveto.crambuddy.ui.dailog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.jalveto.crambuddy.CustomConfigurableDialog;
import com.jalveto.crambuddy.R;

public class ShotQuestionAnsweredDialog extends DialogFragment {

	private static final String MESSAGE_ANS_CORRECT = "Correct Answer :)";
	private static final String MESSAGE_ANS_INCORRECT = "Incorrect Answer :(";

	public interface ShotQuestionAnsweredListener {
		public void onShotQuestionDialogDismissed();
	}

	private long mElapsedMillis;
	private boolean mIsCorrect;
	private ShotQuestionAnsweredListener mCallback;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// Unlike the other dialogs here, a host without the listener is accepted. mCallback then
		// stays null and onDismiss skips the call.
		try {
			mCallback = (ShotQuestionAnsweredListener) activity;
		} catch (ClassCastException e) {
			// the listener is optional
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (getArguments() != null) {
			mElapsedMillis = getArguments().getLong("elapsed_millis");
			mIsCorrect = getArguments().getBoolean("is_correct");
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Integer division drops the fraction, so 12900 ms shows as 12 seconds and anything under
		// 1000 ms shows as 0. The bold tags are markup for setSpannedMessage.
		String message = "You have answered the question in <b>"
				+ (mElapsedMillis / 1000) + " seconds</b>.";
		CustomConfigurableDialog dialog = new CustomConfigurableDialog.Builder(
				getActivity())
				.setIcon(
						mIsCorrect ? R.drawable.default_theme_ic_ans_right
								: R.drawable.default_theme_ic_ans_wrong)
				.setTitle(mIsCorrect ? MESSAGE_ANS_CORRECT : MESSAGE_ANS_INCORRECT)
				.setPositiveButton(R.string.alert_dialog_ok,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// Perform an action when "OK" button is
								// clicked
								dialog.dismiss();
							}
						}).create();

		dialog.setSpannedMessage(message);
		return dialog;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);

		// Runs on every dismissal, including the OK button, so the host hears about each close.
		if (mCallback != null) {
			mCallback.onShotQuestionDialogDismissed();
		}
	}
}
