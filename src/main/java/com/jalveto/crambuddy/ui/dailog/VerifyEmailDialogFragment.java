/*
 * Shows a dialog that asks the user for an email verification code and passes the user's choice to
 * the hosting activity. onAttach casts the activity to VerifyEmailDialogFragmentListener and
 * stores it for the click handlers. onCreateDialog builds the content in code, with an input field
 * above a message line, and wires three buttons. Verify checks the typed code and only then
 * dismisses and forwards it, resend dismisses and asks the host for a new code, and later just
 * dismisses. The optional "email" argument becomes the title.
 */
package com.jalveto.crambuddy.ui.dailog;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalveto.crambuddy.CustomConfigurableDialog;
import com.jalveto.crambuddy.R;

public class VerifyEmailDialogFragment extends DialogFragment {
    /**
     * Host activity stored in onAttach; the click handlers check it for null before calling it, so
     * without a host the buttons only dismiss.
     */
    private VerifyEmailDialogFragmentListener mCallback;

    @Override

    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Verify that the host activity implements the callback interface
        try {
            // Keep the host as listener so we can send events to it
            mCallback = (VerifyEmailDialogFragmentListener) activity;
        } catch (ClassCastException e) {
            // The activity doesn't implement the interface, throw exception
            throw new ClassCastException(getActivity().toString() + " must implement VerifyEmailDialogFragmentListener");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Stays null when no arguments were set or the "email" key is missing; the title then
        // falls back to "Verify Email".
        String email = null;
        Bundle args = getArguments();
        if (args != null) {
            email = args.getString("email");
        }

        // One params object is shared by the field, the message and the container: full width, and
        // height as tall as the content.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        final EditText etVerificationCode = new EditText(getActivity());
        etVerificationCode.setHint(R.string.verification_code);
        etVerificationCode.setLayoutParams(layoutParams);

        // The same padding goes above and below the message, separating it from the input field
        // above it.
        final int padding = getResources().getDimensionPixelSize(R.dimen.padding_medium);
        final TextView tvMessage = new TextView(getActivity());
        tvMessage.setLayoutParams(layoutParams);
        tvMessage.setPadding(0, padding, 0, padding);
        tvMessage.setText("Please enter the verification code sent to your email.");
        tvMessage.setTextColor(getResources().getColor(R.color.black));

        LinearLayout customLinearLayout = new LinearLayout(getActivity());
        customLinearLayout.setOrientation(LinearLayout.VERTICAL);
        customLinearLayout.addView(etVerificationCode);
        customLinearLayout.addView(tvMessage);
        customLinearLayout.setLayoutParams(layoutParams);

        // Build the dialog and set up the button click handlers
        return new CustomConfigurableDialog.Builder(getActivity())
                .setIcon(R.drawable.warning)
                .setTitle(TextUtils.isEmpty(email) ? "Verify Email" : email)
                .setContentView(customLinearLayout)
                .setPositiveButton(R.string.verify, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        // Trimmed, so leading or trailing spaces don't count toward the
                        // five-character minimum; for example "  1234 " becomes "1234", four
                        // characters, and is rejected.
                        String requestedVerificationCode = etVerificationCode.getText().toString().trim();
                        if (TextUtils.isEmpty(requestedVerificationCode) || requestedVerificationCode.length() < 5) {
                            // On a code that is too short, the message line turns into a red error
                            // and the handler returns before dismiss() and before the host is
                            // called.
                            tvMessage.setText("*Verification code should be atleast 5 characters");
                            tvMessage.setTextColor(getResources().getColor(R.color.darkred));
                            return;
                        }

                        // Dismissed before the host is notified, so the host receives the code
                        // after the dialog has been told to close.
                        dialog.dismiss();
                        if (mCallback != null) {
                            mCallback.onEmailVerificationRequested(requestedVerificationCode);
                        }
                    }
                })
                .setNegativeButton(R.string.alert_dialog_later, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                })
                .setNeutralButton("Resend Verification code", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        if (mCallback != null) {
                            mCallback.onVerificationCodeResendRequested();
                        }
                    }
                })
                .create();
    }

    /**
     * Callbacks the host activity must implement; onAttach throws ClassCastException when the
     * activity does not.
     */
    public interface VerifyEmailDialogFragmentListener {
        public void onEmailVerificationRequested(String verificationCode);
        public void onVerificationCodeResendRequested();
    }
}
