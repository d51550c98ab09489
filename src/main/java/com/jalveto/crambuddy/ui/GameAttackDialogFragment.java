/*
 * Confirms a game attack answer and then submits it to the server from the same dialog. The card
 * key, answer, correctness, game detail id and elapsed time come from the fragment arguments.
 * Confirming starts a ServerCallTask and turns the dialog into an indeterminate progress view. A
 * failed call turns it into an error view whose retry button submits again, and success or
 * dismissal is reported to the host activity.
 */
package com.jalveto.crambuddy.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;

import com.jalveto.crambuddy.CustomConfigurableDialog;
import com.jalveto.crambuddy.DelphiClient;
import com.jalveto.crambuddy.NetworkTask;
import com.jalveto.crambuddy.R;
import com.jalveto.crambuddy.ServerCallTask;

/**
 * Dialog shown while attacking
 * 
 */
public class GameAttackDialogFragment extends DialogFragment {

	private int mCardKey;
	private int mSelectedAns;
	private int mGameDetailId;
	private long mElapsedMillis;
	private boolean mIsCorrect;
	
	/**
	 * The host activity, which must implement the listener interface or onAttach throws.
	 */
	private OnGameAttackDialogEventListener mCallback;
	/**
	 * Set in onCreate and cleared in onDestroy; used to reach this fragment's dialog when it is
	 * reconfigured.
	 */
	private GameAttackDialogFragment mInstance;

	public interface OnGameAttackDialogEventListener {
		
		public void onGameAttackDialogDismissed();
		public void onGameAttackSubmitted();
		public void onGameAttackSubmissionFailed();
		
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		try {
			mCallback = (OnGameAttackDialogEventListener) activity;						
		} catch (ClassCastException e) {
			throw new ClassCastException(getActivity().toString() + " must implement GameAttackDialogFragment");
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		mInstance = this;
		
		Bundle bundle = getArguments();
		if (bundle != null) {
			// The card key arrives as a long and is narrowed to int.
			mCardKey = (int) bundle.getLong("card_key");
			mElapsedMillis = bundle.getLong("elapsed_millis");
			mSelectedAns = bundle.getInt("selected_ans");			
			mIsCorrect = bundle.getBoolean("is_correct");
			mGameDetailId = bundle.getInt("game_detail_id");
		}
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		CustomConfigurableDialog alertDialog = new CustomConfigurableDialog.Builder(getActivity(), 1)
												.setTitle(R.string.alert_dialog_title_confirm)
												.setMessage(R.string.alert_dialog_message_confirm_answer)
												.setPositiveButton(mSelectedAns > 0 ? R.string.bag_it : R.string.pass, new DialogInterface.OnClickListener() {
													
													@Override
													public void onClick(DialogInterface dialogInterface, int i) {
														submitResponse();
													}
												}).create();
		
		return alertDialog;
	}
	
	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		
		// The dismissal callback fires whenever the dialog closes, whatever the outcome of a
		// submission.
		if (mCallback != null)
			mCallback.onGameAttackDialogDismissed();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		mInstance = null;
	}
	
	
	// --------------------------------------------------------------------------------    
    // ---------------------------------- OTHERS ----------------------------------- ||
    // --------------------------------------------------------------------------------
	
	private void submitResponse() {
		ServerCallTask task = new ServerCallTask(ServerCallTask.SUBMIT_ATTACK_RESPONSE, getActivity(), new NetworkTask.OnTaskFinishedListener() {
			
			@Override
			public void onTaskFinished(int response) {
				// Results that arrive after the fragment has left its activity are ignored.
				if (getActivity() != null) {
					// Server exception, not connected, or any negative code count as failure and
					// switch to the error view.
					if (response == DelphiClient.SERVER_EXCEPTION || response == DelphiClient.NOT_CONNECTED || response < 0) {
						showErrorDialog();
					} else {
						mCallback.onGameAttackSubmitted();
					}
				}
			}
		});
		// The server task receives the values as strings in this fixed order: card key, answer,
		// correctness, game detail id, elapsed milliseconds.
		task.execute(new String[] {String.valueOf(mCardKey), String.valueOf(mSelectedAns),
									String.valueOf(mIsCorrect), String.valueOf(mGameDetailId), String.valueOf(mElapsedMillis)});

		// The same dialog is switched into progress mode while the task runs, so no second dialog
		// is shown.
		CustomConfigurableDialog dialog = (CustomConfigurableDialog) mInstance.getDialog();
		dialog.setTitle(R.string.alert_dialog_title_submitting_answer);
		dialog.setMessage(null);
		dialog.setProgressDialog(true);
		dialog.getProgressBar().setIndeterminate(true);
	}
	
	private void showErrorDialog() {
		CustomConfigurableDialog dialog = (CustomConfigurableDialog) mInstance.getDialog();
		dialog.setProgressDialog(false);
		dialog.setTitle(R.string.alert_dialog_title_error);
		dialog.setMessage(getString(R.string.alert_dialog_message_error));
		// Retry runs submitResponse again, which restarts the task and returns the dialog to
		// progress mode.
		dialog.setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				submitResponse();				
			}
		});
	}
}
