/*
 * Fetches the FTP details from the server on a background thread and passes them to the listener
 * on the UI thread. The string parameters are not read. The result is null when the connection
 * fails or the call throws a DBXException, and the listener still receives that null.
 */
package com.jalveto.crambuddy;

import android.content.Context;
import android.os.AsyncTask;

import com.lanronia.javaandroid.DBXException;
import com.lanronia.javaandroid.DSProxy;

public class GetFTPDetailsTask extends AsyncTask<String, Integer, DSProxy.TServerMethods1.GetFTPDetailsVer3Returns> {
	private Context context;
	private FTPDetailsTaskListener listener;
	
	public interface FTPDetailsTaskListener {
		public void onFTPDetailsTaskCompleted(DSProxy.TServerMethods1.GetFTPDetailsVer3Returns result);
	}
	
	public GetFTPDetailsTask(Context context, FTPDetailsTaskListener listener) {
		this.context = context;
		this.listener = listener;
	}
	
	@Override
	protected DSProxy.TServerMethods1.GetFTPDetailsVer3Returns doInBackground(String... params) {
		DSProxy.TServerMethods1.GetFTPDetailsVer3Returns returnVal = null;
		if(DelphiClient.getInstance().connect(context)) {
			try {
				returnVal = DelphiClient.getInstance().getFTPDetailsReturns();
			} catch (DBXException e) {
			}
		}
		
		return returnVal;
	}

	@Override
	protected void onPostExecute(DSProxy.TServerMethods1.GetFTPDetailsVer3Returns result) {
		super.onPostExecute(result);
		// The listener is optional; without one the result is dropped.
		if(listener != null) {
			listener.onFTPDetailsTaskCompleted(result);
		}
	}

}
