/*
 * Support DialogFragment whose host activity must implement PackExitListener. onAttach stores the
 * cast host, and onCreateDialog builds a CustomConfigurableDialog with a confirm title, a fixed
 * message and Yes and No buttons.
 */
package com.jalveto.crambuddy.ui.dailog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.jalveto.crambuddy.CustomConfigurableDialog;
import com.jalveto.crambuddy.R;

/**
 * Asks before leaving a pack that is not finished. Yes calls the host's onPackExit, which saves
 * the progress; No keeps the pack open.
 */
public class PackExitDialogFragment extends DialogFragment {

	public interface PackExitListener {

		public void onPackExit();
	}

	private PackExitListener mCallback;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		try {
			// A host without the interface fails here at attach time, with a message naming it.
			mCallback = (PackExitListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement PackExitListener");
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		CustomConfigurableDialog.Builder builder = new CustomConfigurableDialog.Builder(
				getActivity()).setTitle(R.string.alert_dialog_title_confirm)
				.setMessage("Leave this pack? Your progress will be saved.")
				.setPositiveButton(R.string.alert_dialog_yes,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// The dialog is dismissed first, so onPackExit runs while the
								// dialog is already closing.
								dialog.dismiss();
								if (mCallback != null) {
									mCallback.onPackExit();
								}
							}
						})
				.setNegativeButton(R.string.alert_dialog_no,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// No only dismisses; nothing is reported to the host, and the pack
								// stays as it was.
								dialog.dismiss();
							}
						});

		return builder.create();
	}
}
