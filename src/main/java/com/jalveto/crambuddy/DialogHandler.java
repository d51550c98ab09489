/*
 * Shows app dialogs chosen by an integer id. Only NO_CONNECTION is handled: a non-cancelable error
 * dialog whose dismiss button can also finish the calling Activity. Any other id does nothing. An
 * instance method builds a non-cancelable indeterminate progress dialog.
 */
package com.jalveto.crambuddy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.ProgressBar;

public class DialogHandler {

	public static final int NO_CONNECTION = -1;
	
	/**
	 * The bundle's "finishActivity" flag decides whether dismissing also finishes the caller; a
	 * null bundle means false, and finish runs only when the caller is an Activity.
	 */
	public static void showDialog(final Context caller, int id,  Bundle dialogBundle){
		final boolean finish;
		switch(id){
			case NO_CONNECTION:
				if(dialogBundle == null){
					finish = false;
				} else {
					finish = dialogBundle.getBoolean("finishActivity");
				}
				(new CustomConfigurableDialog.Builder(caller))
				.setCancelable(false)
				.setIcon(R.drawable.error)
				.setTitle(R.string.alert_dialog_title_no_internet)
				.setMessage(R.string.alert_dialog_message_no_internet)
				.setNegativeButton(R.string.alert_dialog_dismiss, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						if(finish && caller instanceof Activity){
							((Activity)caller).finish();
						}
					}
				})
				.create().show();
				break;
			default:
				break;
		}
	}
	
	/**
	 * Passes a null bundle, so the caller is never finished.
	 */
	public static void showDialog(final Context caller, int id){
		switch(id){
		case NO_CONNECTION:
			DialogHandler.showDialog(caller, id, null);
			break;
		default:
			break;
		}
	}
	
	public Dialog getProgressDialog(Activity activity, String message){
		CustomConfigurableDialog pd = new CustomConfigurableDialog.Builder(activity)
		.setMessage(message)
		.setProgressDialog(true)
		.setCancelable(false)
		.create();

		ProgressBar progBar = pd.getProgressBar();

		// The progress bar is made indeterminate only when the dialog provides one.
		if(progBar != null){
			progBar.setIndeterminate(true);
		}
		
		return pd;
	}
}
