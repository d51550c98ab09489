/*
 * Fetches profile info for each integer id passed to execute on a background thread, then hands
 * the resulting array to the listener on the UI thread. When a title or message is supplied, a
 * non-cancelable dialog with an indeterminate progress bar is shown in onPreExecute and dismissed
 * in onPostExecute before the listener runs. The listener can receive null or a partly filled
 * array.
 */
package com.jalveto.crambuddy;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.ProgressBar;

import com.lanronia.javaandroid.DBXException;
import com.lanronia.javaandroid.DSProxy;

public class GetProfileInfoTask extends AsyncTask<Integer, Void, DSProxy.TServerMethods1.GetProfileInfoVer3Returns[]> {
	
	private Context mContext;
	private CustomConfigurableDialog mDialog;
	private int dialogIcon;
	private String dialogTitle;
	private String dialogMessage;
	private OnProfilesFetchedListener listener;
	
	public GetProfileInfoTask (Context context, OnProfilesFetchedListener listener) {
		this.listener = listener;
		mContext = context;
	}
	
	public GetProfileInfoTask(Context context, int dialogIcon, String dialogTitle, String dialogMsg, OnProfilesFetchedListener listener) {
		mContext = context;
		this.dialogIcon = dialogIcon;
		this.dialogTitle = dialogTitle;
		this.dialogMessage = dialogMsg;
		this.listener = listener;
	}
	
	protected void onPreExecute() {
		super.onPreExecute();
		
		// The dialog is built only when a title or message was given, so the two-argument
		// constructor, which leaves both null, never shows one.
		if(mContext != null && (dialogTitle != null || dialogMessage != null)) {
			CustomConfigurableDialog.Builder builder = new CustomConfigurableDialog.Builder(mContext);
			builder.setCancelable(false);
			
			if(dialogTitle != null) {
				builder.setTitle(dialogTitle);
			}
			// An icon id of 0 means no icon, which is also the field's value when the short
			// constructor is used.
			if(dialogIcon != 0) {
				builder.setIcon(dialogIcon);
			}
			
			builder.setProgressDialog(true);
			builder.setMessage(dialogMessage);
			
			mDialog = builder.create();
			ProgressBar progBar = mDialog.getProgressBar();
			if(progBar != null) {
				progBar.setIndeterminate(true);
			}
			mDialog.show();
		}
	}

	@Override
	protected DSProxy.TServerMethods1.GetProfileInfoVer3Returns[] doInBackground(Integer... params) {
		// The result stays null when no ids are passed or the connection fails, and the listener
		// then receives null.
		DSProxy.TServerMethods1.GetProfileInfoVer3Returns[] result = null;
		if(params.length > 0) {
			if(DelphiClient.getInstance().connect(mContext)) {
				// There is one slot per requested id, in the same order as the params.
				result = new DSProxy.TServerMethods1.GetProfileInfoVer3Returns[params.length];
				// The try wraps the whole loop, so a DBXException on id i leaves slots i and later
				// null and the partial array is still returned.
				try {
					for(int i = 0; i < params.length; ++ i) {
					result[i] = DelphiClient.getInstance().getProfileInfoReturnsVer3(mContext.getApplicationContext(), params[i],
							DelphiClient.getCrammersKey(mContext));
					}
				} catch (DBXException e) {
					CustomLog.d("Test", "Exception: " + e.getMessage());
				}
			}
		}
		return result;
		
	}
	
	/**
	 * The dialog is dismissed before the callback, so the listener can show its own UI without the
	 * progress dialog on top.
	 */
	protected void onPostExecute (DSProxy.TServerMethods1.GetProfileInfoVer3Returns[] result) {
		super.onPostExecute(result);
		CustomLog.d("Test", "onPost Profiles");
		if(mDialog != null) {
			mDialog.dismiss();
		}
		if(listener != null)
			listener.onProfilesFetched(result);
	}
	
	public interface OnProfilesFetchedListener {
		public void onProfilesFetched(DSProxy.TServerMethods1.GetProfileInfoVer3Returns[] infoArray);
	}
}
