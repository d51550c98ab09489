/*
 * Sends a JSON array through the DelphiClient singleton off the UI thread. It reports back to an
 * optional listener with that same array, so the caller can keep or retry it. The result is true
 * only when connect succeeds and SubmitJSONarray returns without DBXException. A null listener
 * gets no callback.
 */
package com.jalveto.crambuddy.task;

import android.content.Context;
import android.os.AsyncTask;

import com.lanronia.javaandroid.DBXException;
import com.jalveto.crambuddy.DelphiClient;

import org.json.JSONArray;

public class PackDataSyncTask extends AsyncTask<Integer, Integer, Boolean> {
	private Context mContext;

	private JSONArray mData;

	private onPackDataSyncListener mListener;

	public PackDataSyncTask(final Context context, final JSONArray data, final onPackDataSyncListener listener) {
		mContext = context;
		mData = data;
		mListener = listener;
	}

	@Override
	protected Boolean doInBackground(final Integer... params) {
		try {
			if (DelphiClient.getInstance().connect(mContext)) {
				DelphiClient.getInstance().SubmitJSONarray(mData);
				return true;
			}
		} catch (final DBXException e) {
			return false;
		}
		// Reached when connect returns false, so nothing was submitted.
		return false;
	}

	@Override
	protected void onPostExecute(final Boolean result) {
		if (mListener != null && result) {
			mListener.onPackDataSyncComplete(mData);
		} else if (mListener != null && !result) {
			mListener.onPackDataSyncFailed(mData);
		}
	}

	public interface onPackDataSyncListener {
		public void onPackDataSyncComplete(JSONArray data);

		public void onPackDataSyncFailed(JSONArray data);
	}

}
