/*
 * Runs in the background to fetch two XML strings for one key through the DelphiClient singleton:
 * the user's scores first, then recent pack scores. The array goes to the listener from
 * onPostExecute. It is null when the connection fails or when either fetch throws one of the two
 * caught exceptions.
 */
package com.jalveto.crambuddy;

import android.content.Context;
import android.os.AsyncTask;

import com.lanronia.javaandroid.DBXException;

public class ScoresXMLTask extends AsyncTask<Integer, Integer, String[]> {
	
	private	Context	context;
	
	public interface OnTaskFinishedListener {
		public void	onTaskFinished(String[] xml);
	}
	
	// interface instance
	private OnTaskFinishedListener	taskFinishedListener;
	
	public ScoresXMLTask(Context context, OnTaskFinishedListener taskFinishedListener) {
		this.context = context;
		this.taskFinishedListener = taskFinishedListener;
	}
	
	@Override
	protected void onPostExecute(String[] result) {
		// The listener is optional; with none, the result is simply dropped.
		if (null != taskFinishedListener) {
			taskFinishedListener.onTaskFinished(result);
		}
	}

	@Override
	protected String[] doInBackground(Integer... params) {
		// initialize xml result
		String[] xml = null;
		// Both fetches run only after this connection succeeds.
		boolean result = DelphiClient.getInstance().connect(context);
		if (result) {
			try {
				// Both calls use params[0]; index 0 holds the scores XML and index 1 the recent
				// pack XML.
				xml = new String[] {
						DelphiClient.getInstance().getMyScoresXML(context.getApplicationContext(), params[0]),
						DelphiClient.getInstance().getRecentPackScoresXML(context.getApplicationContext(), params[0]) 
				};
			} catch (DBXException e) {				
			} catch(NumberFormatException e) {				
			}
		}
		return xml;
	}
}
