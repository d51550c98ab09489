/*
 * Shows a rating bar for a pack, sends the chosen rating to the server on a background task and
 * reports success to the host activity. onCreate reads the pack from the arguments and keeps a
 * self reference in mInstance; onDestroy clears it, so the task's onPostExecute can tell whether
 * the fragment still exists. The rate button swaps the bar for a progress view and starts
 * RatePackTask. A null task result turns the same dialog into an error dialog with a retry button
 * bound to the same listener, while a rating result goes to the listener and closes the dialog.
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
import android.widget.ProgressBar;
import android.widget.RatingBar;

import com.lanronia.javaandroid.DBXException;
import com.jalveto.crambuddy.CustomConfigurableDialog;
import com.jalveto.crambuddy.CustomLog;
import com.jalveto.crambuddy.DelphiClient;
import com.jalveto.crambuddy.R;
import com.jalveto.crambuddy.models.Pack;

public class RatingDialogFragment extends DialogFragment {

    private static final String TAG = RatingDialogFragment.class.getSimpleName();

    public interface OnPackRatingListener {

        public void onPackRated(float rating);

    }

    /**
     * Self reference set in onCreate and cleared in onDestroy. Code that runs after the async step
     * checks it for null before touching the dialog.
     */
    private RatingDialogFragment mInstance;

    private Pack mPack;
    private OnPackRatingListener mCallback;

    /**
     * Shared by the first rate button and the retry button set in onPostExecute. It hides the bar,
     * shows the progress view and hides both buttons so no second request can start while one is
     * running. It then passes the bar's current value to the task.
     */
    private DialogInterface.OnClickListener mRateButtonListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            CustomConfigurableDialog dialogView = (CustomConfigurableDialog)dialog;
            RatingBar ratingBar = (RatingBar)dialogView.findViewById(R.id.rate);
            ProgressBar progress = (ProgressBar)dialogView.findViewById(R.id.progress);

            ratingBar.setVisibility(View.GONE);
            progress.setVisibility(View.VISIBLE);
            dialogView.setTitle("Please wait...");
            dialogView.setPositiveButtonVisibility(false);
            dialogView.setNegativeButtonVisibility(false);

            RatePackTask rp = new RatePackTask();
            rp.execute(ratingBar.getRating());
        }
    };

    private DialogInterface.OnClickListener mCancelButtonListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    };

    /**
     * The result is the rating that was stored, or null for every failure: no parameter, no
     * connection, or a DBXException from the server call.
     */
    private class RatePackTask extends AsyncTask<Float, Integer, Float> {
        @Override
        protected Float doInBackground(Float... params) {
            if (params.length == 0) {
                return null;
            }
            float rating = params[0];

            // connect is attempted before each upload, so a retry also reconnects. A false return
            // is treated the same as a server error.
            if(DelphiClient.getInstance().connect(getActivity())) {
                try {
                    DelphiClient.getInstance().setPackRating(getActivity(), mPack.key, rating, mPack.type);
                } catch (DBXException e) {
                    CustomLog.d(TAG, "DBXException : " + e.getMessage());
                    return null;
                }
            } else {
                return null;
            }
            return rating;
        }

        @Override
        protected void onPostExecute(Float result) {
            // On a null result with the fragment still alive, the dialog is rebuilt in place as an
            // error state. The title and message change, the buttons become retry and cancel, and
            // the bar reappears with the previously chosen value, so retry resends it.
            if ((result == null) && (mInstance != null)) {
                CustomConfigurableDialog dialog = (CustomConfigurableDialog)mInstance.getDialog();
                dialog.setTitle(R.string.alert_dialog_title_error);
                dialog.setPositiveButton(R.string.retry, mRateButtonListener);
                dialog.setNegativeButton(R.string.alert_dialog_cancel, mCancelButtonListener);
                dialog.setMessage(getResources().getString(R.string.alert_dialog_message_error));

                RatingBar ratingBar = (RatingBar)dialog.findViewById(R.id.rate);
                ProgressBar progress = (ProgressBar)dialog.findViewById(R.id.progress);

                ratingBar.setVisibility(View.VISIBLE);
                progress.setVisibility(View.GONE);
            } else {
                // Success path. If the fragment was destroyed mid-upload, the rating still reaches
                // the listener but nothing is dismissed. A null result with mInstance null also
                // lands here and does nothing.
                if (mCallback != null && result != null) {
                    mCallback.onPackRated(result);
                }
                if (mInstance != null) {
                    mInstance.dismiss();
                }
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            mCallback = (OnPackRatingListener)activity;
        } catch(ClassCastException e) {
            throw new ClassCastException(getActivity().toString()
                    + " must implement OnPackRatingListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mInstance = this;

        // The pack comes from the argument key "pack". Arguments that are present but lack the
        // pack throw here.
        if (getArguments() != null) {
            mPack = getArguments().getParcelable("pack");
            if (mPack == null) {
                throw new NullPointerException("Intent must have a parcelable extra \"pack\".");
            }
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
        View ratingView = inflater.inflate(R.layout.ratingbar, null);

        RatingBar ratingBar = (RatingBar)ratingView.findViewById(R.id.rate);
        // The listener looks the dialog up through mInstance each time the rating changes. The
        // null check covers changes made before the dialog exists, such as the setRating call
        // below, which runs before the dialog is created.
        ratingBar.setOnRatingBarChangeListener(
                new RatingBar.OnRatingBarChangeListener() {
                    @Override
                    public void onRatingChanged(RatingBar ratingBar, float rating,
                                                boolean fromUser) {
                        CustomConfigurableDialog dialog = (CustomConfigurableDialog)mInstance.getDialog();
                        if (dialog != null) {
                            if (rating > 0) {
                                dialog.setPositiveButtonVisibility(true);
                            } else {
                                dialog.setPositiveButtonVisibility(false);
                            }
                        }
                    }
                }
        );

        // Prefills the bar with the pack's stored rating. A value of zero leaves the bar empty.
        ratingBar.setRating(mPack.rating);

        CustomConfigurableDialog dialog = new CustomConfigurableDialog.Builder(getActivity(), 1)
                .setTitle("Rate the pack")
                .setMessage("Please take a moment to rate the pack.")
                .setPositiveButton("Rate", mRateButtonListener)
                .setNegativeButton(R.string.alert_dialog_cancel, mCancelButtonListener)
                .create();
        dialog.setBodyView(ratingView);
        // The rate button starts hidden whatever the prefilled rating is, because the setRating
        // change fired before any dialog existed. It appears on the first change to a value above
        // zero.
        dialog.setPositiveButtonVisibility(false);
        return dialog;
    }
}
