/*
 * Collects a free-text message for a shoot or a challenge aimed at the buddy and gang id strings
 * passed in the arguments, and hands it back to the host activity. onCreate reads the ids and the
 * is_shoot flag, and the flag picks the positive button label. Both button handlers send that flag
 * back so the host can tell the two modes apart. The message is passed untrimmed and may be empty.
 */
package com.jalveto.crambuddy.ui.dailog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.jalveto.crambuddy.CustomConfigurableDialog;
import com.jalveto.crambuddy.R;

public class ShootQuestionDialogFragment extends DialogFragment {

	/**
	 * Both methods receive the same isShoot value that was read from the arguments, so one host
	 * can serve both modes.
	 */
	public interface ShootMessageDialogListener {

		public void onShootMessageEditingDone(boolean isShoot, String shootMessage, String selectedBuddyIds, String selectedGangIds);

		public void onShootCanceled(boolean isShoot);
	}

	private ShootMessageDialogListener mCallback;
    private boolean isShoot;
    private String mSelectedBuddyIds;
    private String mSelectedGangIds;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		try {
			mCallback = (ShootMessageDialogListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(getActivity().toString()
					+ " must implement ShootMessageDialogListener");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // With no arguments, both id strings stay null and isShoot stays false, which selects the
        // challenge label.
        if (getArguments() != null) {
            mSelectedBuddyIds = getArguments().getString("selectedBuddyIDs");
            mSelectedGangIds = getArguments().getString("selectedGangIDs");
            isShoot = getArguments().getBoolean("is_shoot");
        }
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		LayoutInflater inflater = getActivity().getLayoutInflater();
		View messageBox = inflater.inflate(R.layout.messagebox_shout, null);

		final EditText etMessage = (EditText) messageBox
				.findViewById(R.id.message);

        etMessage.setHint(R.string.dialog_shoot_hint);

		CustomConfigurableDialog.Builder builder = new CustomConfigurableDialog.Builder(
				getActivity()).setTitle(R.string.dialog_shoot_title)
				.setContentView(messageBox)
				.setPositiveButton(isShoot ? R.string.shoot : R.string.challenge,
                        new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
                                // The listener is called before dismiss, with the message text as
                                // typed and the id strings exactly as read from the arguments.
                                if (mCallback != null) {
									mCallback.onShootMessageEditingDone(isShoot, etMessage.getText()
                                            .toString(), mSelectedBuddyIds, mSelectedGangIds);
								}
								dialog.dismiss();
							}
						})
				.setNegativeButton(R.string.alert_dialog_cancel,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// Cancel reports the mode too, then closes the dialog.
								if (mCallback != null) {
									mCallback.onShootCanceled(isShoot);
								}
								dialog.dismiss();
							}
						});

		return builder.create();
	}
}
