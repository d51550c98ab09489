/*
 * Runs the Facebook sign-in call off the UI thread and hands the server's reply to a listener on
 * the UI thread. execute must receive two strings: a JSON object, then a boolean flag.
 */
package com.jalveto.crambuddy;

import android.content.Context;
import android.os.AsyncTask;

import com.lanronia.javaandroid.DBXException;
import com.lanronia.javaandroid.DSProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class ConnectToFbTask extends AsyncTask<String, Integer, DSProxy.TServerMethods1.ConnectToFBVer2Returns> {

	public interface onTaskCompleteListener {
		public void onTaskComplete(DSProxy.TServerMethods1.ConnectToFBVer2Returns result);
	}

	private Context mContext;
	private onTaskCompleteListener mTaskCompleteListener;

	public ConnectToFbTask(
			Context context,
			onTaskCompleteListener onTaskCompleteListener) {
		this.mContext = context;
		this.mTaskCompleteListener = onTaskCompleteListener;
	}

	@Override
	protected DSProxy.TServerMethods1.ConnectToFBVer2Returns doInBackground(String... params) {
		DSProxy.TServerMethods1.ConnectToFBVer2Returns result = null;
		// If the connection fails, or the JSON parse or the server call throws, result stays null
		// and the listener receives null.
		if (DelphiClient.getInstance().connect(mContext)) {
			try {
				// Boolean.valueOf yields true only for "true" in any letter case; any other text
				// gives false.
				result = DelphiClient.getInstance().connectUsingFacebook(new JSONObject(params[0]), Boolean.valueOf(params[1]));
			} catch (DBXException | JSONException e) {
			}
		}
		return result;
	}

	@Override
	protected void onPostExecute(DSProxy.TServerMethods1.ConnectToFBVer2Returns result) {
		super.onPostExecute(result);
		if (mTaskCompleteListener != null) {
			mTaskCompleteListener.onTaskComplete(result);
		}
	}
}
