/*
 * Builds a change-password dialog in code with three masked text fields and a status line. When
 * the change button is pressed it validates the input and hands the old and new password to the
 * host activity. onAttach requires the activity to implement the nested listener and stores it.
 * onCreateDialog creates the views, and the change button's closure reads the fields: it writes
 * any validation error into the status line and returns early, or it dismisses the dialog and
 * calls the listener. The cancel button only dismisses.
 */
package com.jalveto.crambuddy.ui.dailog;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalveto.crambuddy.CustomConfigurableDialog;
import com.jalveto.crambuddy.R;

public class ChangePasswordDialogFragment extends DialogFragment {

	/**
	 * Callback contract for the host activity. It receives the old password as typed and the new
	 * password once that password has passed every check in the change button handler.
	 */
	public interface ChangePasswordDialogFragmentListener {
		public void onChangePasswordRequested(String oldPassword, String newPassword);
	}
	
	private ChangePasswordDialogFragmentListener mCallback;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		
		// The cast fails with ClassCastException when the activity lacks the listener. It is
		// rethrown with a message naming the required interface, so attaching to any other
		// activity stops the fragment.
		try {
			mCallback = (ChangePasswordDialogFragmentListener) activity;
		} catch (ClassCastException e){
			throw new ClassCastException(getActivity().toString()
					+ " must implement ChangePasswordDialogFragmentListener");
		}
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// creating edittext object programatically
		LayoutParams lp = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// One LayoutParams object, full width and wrap-content height, is shared by all three
		// fields, the message view and the layout. The fields are final so the button closure
		// below can read them on click.
		final EditText etOldPassword = new EditText(getActivity());
		etOldPassword.setHint(R.string.oldPassword);
		// The text class plus the password variation masks the typed characters. The same flags
		// are set on all three fields.
		etOldPassword.setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_VARIATION_PASSWORD);
		etOldPassword.setLayoutParams(lp);
		
		final EditText etNewPassword = new EditText(getActivity());
		etNewPassword.setHint(R.string.newPassword);
		etNewPassword.setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_VARIATION_PASSWORD);
		etNewPassword.setLayoutParams(lp);
		
		final EditText etConfirmPassword = new EditText(getActivity());
		etConfirmPassword.setHint(R.string.confirmNewPassword);
		etConfirmPassword.setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_VARIATION_PASSWORD);
		etConfirmPassword.setLayoutParams(lp);

		int padding = getResources().getDimensionPixelSize(
				R.dimen.padding_medium);

		// Status line that doubles as the error display. Each failed check replaces its text and
		// colour instead of opening a separate alert.
		final TextView tvMessage1 = new TextView(getActivity());
		tvMessage1.setLayoutParams(lp);
		tvMessage1.setPadding(padding, padding, padding, padding);
		tvMessage1.setText("Please enter the details.");
		tvMessage1.setTextColor(getResources().getColor(R.color.black));

		LinearLayout linearLayout = new LinearLayout(getActivity());
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		linearLayout.addView(etOldPassword);
		linearLayout.addView(etNewPassword);
		linearLayout.addView(etConfirmPassword);
		// Children stack in the order they are added, so the message sits under the confirm field.
		linearLayout.addView(tvMessage1);

		linearLayout.setLayoutParams(lp);

		return new CustomConfigurableDialog.Builder(getActivity())
				.setIcon(R.drawable.warning).setTitle("Change Password")
				.setContentView(linearLayout)
				.setPositiveButton(R.string.change,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								
								String oldPassword = etOldPassword.getText().toString();
								String newPassword = etNewPassword.getText().toString();
								String confirmPassword = etConfirmPassword.getText().toString();
								// Empty checks run first and in field order, and trim makes
								// whitespace-only input count as empty, so an old password of "
								// " stops here. These three messages use grey, while the later
								// rule failures use dark red. Each failure returns without
								// dismissing.
								if (TextUtils.isEmpty(oldPassword.trim())) {
									tvMessage1
											.setText("*Please enter old password");
									tvMessage1
											.setTextColor(getResources()
													.getColor(
															R.color.darker_grey));
									return;
								} else if (TextUtils.isEmpty(newPassword.trim())) {
									tvMessage1
											.setText("*Please enter new password");
									tvMessage1
											.setTextColor(getResources()
													.getColor(
															R.color.darker_grey));
									return;
								} else if (TextUtils
										.isEmpty(confirmPassword.trim())) {
									tvMessage1
											.setText("*Please confirm new password");
									tvMessage1
											.setTextColor(getResources()
													.getColor(
															R.color.darker_grey));
									return;
								} else {
									// Spaces anywhere in the new or confirm value are rejected
									// before the length check, so "abc de" fails here although it
									// has six characters. The old password is never checked for
									// spaces or length.
									if(newPassword.indexOf(" ") > -1 || confirmPassword.indexOf(" ") > -1){
										tvMessage1.setText("*Password should not contain any blank spaces");
										tvMessage1.setTextColor(getResources().getColor(R.color.darkred));
										return;
									} else if (newPassword.length() < 6) {
										tvMessage1.setText("*New password should have atleast 6 characters.");
										tvMessage1.setTextColor(getResources().getColor(R.color.darkred));
										return;
									} else {
										// Exact, case-sensitive comparison, so "Secret1" and
										// "secret1" do not match.
										if(!newPassword.equals(confirmPassword)) {
											tvMessage1
													.setText("New password and confirm password doesn't match");
											tvMessage1.setTextColor(getResources().getColor(R.color.darkred));
											return;
										} else {
											// The dialog is closed before the listener runs. The
											// listener gets the raw field strings, not the trimmed
											// copies used for the checks.
											dialog.dismiss();
											if(mCallback != null) {
												mCallback.onChangePasswordRequested(oldPassword, newPassword);
											}
											
										}
									}
									
								}
								
							}
						})
				.setNegativeButton(R.string.alert_dialog_cancel,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// Perform an action when "Cancel" button is
								// clicked
								dialog.dismiss();
							}
						}).create();
	}
}
