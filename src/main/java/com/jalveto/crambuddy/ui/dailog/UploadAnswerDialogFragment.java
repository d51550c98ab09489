/*
 * Lets the user add an optional message to a shot-question answer, then uploads the answer with
 * its keys, selection, correctness and timing on a background task. onCreate copies these values
 * from the arguments and sets mInstance; onDestroy clears it so the task can skip UI work once the
 * fragment is gone. The positive button hides the text field, shows progress and starts
 * UploadAnswerTask. Success informs the listener and dismisses; failure turns the dialog into a
 * retry prompt, where retry reuses the same listener and cancel reports failure. onDismiss reports
 * every close.
 */
package com.jalveto.crambuddy.ui.dailog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.lanronia.javaandroid.DBXException;
import com.jalveto.crambuddy.CustomConfigurableDialog;
import com.jalveto.crambuddy.CustomLog;
import com.jalveto.crambuddy.DelphiClient;
import com.jalveto.crambuddy.R;

public class UploadAnswerDialogFragment extends DialogFragment {

    private static final String TAG = UploadAnswerDialogFragment.class.getSimpleName();

    /**
     * Complete follows a successful upload, failed follows cancel on the retry prompt, and
     * dismissed follows any close of the dialog. A successful upload therefore produces two calls.
     */
    public interface OnUploadAnswerListener {
        public void onAnswerUploadComplete();
        public void onAnswerUploadFailed();
        public void onAnswerUploadDialogDismissed();
    }

    private OnUploadAnswerListener mCallback;

    private UploadAnswerDialogFragment mInstance;

    private long mcardKey;
    private long mFromKey;
    private long mShoutKey;
    private long mElapsedMillis;
    private int mSelectedAns;
    private boolean mIsCorrect;

    /**
     * Used for both the first send and retry. Making the dialog non-cancelable and hiding both
     * buttons stops the user from closing or resending while the upload runs. The message is
     * trimmed before it is sent.
     */
    private DialogInterface.OnClickListener mPositiveBtnClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            CustomConfigurableDialog dialogView = (CustomConfigurableDialog)dialog;
            dialogView.setCancelable(false);
            EditText etMessage = (EditText)dialogView.findViewById(R.id.message);
            ProgressBar progress = (ProgressBar)dialogView.findViewById(R.id.progress);

            etMessage.setVisibility(View.GONE);
            progress.setVisibility(View.VISIBLE);
            dialogView.setTitle("Uploading answer...");
            dialogView.setPositiveButtonVisibility(false);
            dialogView.setNegativeButtonVisibility(false);
            dialogView.setMessage(null);

            UploadAnswerTask task = new UploadAnswerTask();
            task.execute(etMessage.getText().toString().trim());
        }
    };

    /**
     * Attached only on the retry prompt, since the initial dialog sets no negative button.
     */
    private DialogInterface.OnClickListener mNegativeBtnClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (mCallback != null) {
                mCallback.onAnswerUploadFailed();
            }
            mInstance.dismiss();
        }
    };

    private class UploadAnswerTask extends AsyncTask<String, Integer, Boolean> {
        @Override
        protected Boolean doInBackground(String... params) {
            // A failed connect and a DBXException both return false. When no parameter is given,
            // null is sent as the message.
            if(DelphiClient.getInstance().connect(getActivity())) {
                try {
                    DelphiClient.getInstance().shoutQuestionAnswered(getActivity(), mFromKey, mcardKey,
                            mSelectedAns, mIsCorrect, mShoutKey,
                            params.length > 0 ? params[0] : null, mElapsedMillis);
                    return true;
                } catch (DBXException e) {
                    CustomLog.d(TAG, "DBXException: " + e.getMessage());
                    return false;
                }
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // On success the listener runs first, then dismiss, which triggers onDismiss and the
            // dismissed callback. If the fragment was destroyed in the meantime, the listener
            // still hears about the success but no dialog work is done.
            if ((mCallback != null) && (result)) {
                mCallback.onAnswerUploadComplete();
            }

            if ((mInstance != null) && (!result)) {
                showRetryDialog();
            } else if (mInstance != null) {
                mInstance.dismiss();
            }
        }

        /**
         * The message field stays hidden on the prompt but keeps its text, so retry resends the
         * same message.
         */
        private void showRetryDialog() {
            CustomConfigurableDialog dialog = (CustomConfigurableDialog)mInstance.getDialog();
            dialog.setCancelable(false);
            dialog.setTitle(R.string.alert_dialog_title_error);
            dialog.setPositiveButton(R.string.retry, mPositiveBtnClickListener);
            dialog.setNegativeButton(R.string.alert_dialog_cancel, mNegativeBtnClickListener);
            // The error body replaces the message that setMessage(null) cleared when the upload
            // started.
            dialog.setMessage(getResources().getString(R.string.alert_dialog_message_error));

            EditText etMessage = (EditText)dialog.findViewById(R.id.message);
            ProgressBar progress = (ProgressBar)dialog.findViewById(R.id.progress);

            etMessage.setVisibility(View.GONE);
            progress.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            mCallback = (OnUploadAnswerListener)activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().toString()
                    + " must implement UploadAnswerDialogFragment");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mInstance = this;

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Missing keys read as 0 or false, so an absent selected_ans selects the pass label
            // below.
            mcardKey = bundle.getLong("card_key");
            mFromKey = bundle.getLong("from_key");
            mShoutKey = bundle.getLong("shout_key");
            mElapsedMillis = bundle.getLong("elapsed_millis");
            mSelectedAns = bundle.getInt("selected_ans");
            mIsCorrect = bundle.getBoolean("is_correct");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mInstance = null;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View messageBox = inflater.inflate(R.layout.messagebox_shout, null);

        final EditText etMessage = (EditText)messageBox.findViewById(R.id.message);
        etMessage.setHint(R.string.dialog_on_answer_hint);

        // The positive label depends on the selected answer: a value above zero shows the bag-it
        // label, and zero or less shows the pass label. Only a positive button is set here; the
        // cancel button appears only on the retry prompt.
        CustomConfigurableDialog dialog = new CustomConfigurableDialog.Builder(getActivity(), 1)
                .setTitle(R.string.dialog_shoot_title)
                .setPositiveButton(mSelectedAns > 0 ? R.string.bag_it : R.string.pass, mPositiveBtnClickListener)
                .create();
        dialog.setBodyView(messageBox);
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // Runs after every close, whether it follows success or cancel on the retry prompt.
        if (mCallback != null) {
            mCallback.onAnswerUploadDialogDismissed();
        }
    }
}
