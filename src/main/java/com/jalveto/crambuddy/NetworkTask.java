/*
 * Base AsyncTask taking string parameters and producing an Integer result; its own doInBackground
 * does no work and returns null. On completion onPostExecute passes the result to the finish
 * listener, and on cancellation the cancel listener is told.
 */
package com.jalveto.crambuddy;

import android.os.AsyncTask;

public abstract class NetworkTask extends AsyncTask<String, Integer, Integer>{
	private OnTaskFinishedListener mFinishListener;
	private OnTaskCancelledListener mCancelListener;
	
	public void setTaskFinishedListener(final OnTaskFinishedListener listener){
		mFinishListener = listener;
	}
	
	public OnTaskFinishedListener getTaskFinishedListener(){
		return mFinishListener;
	}
	
	public void setTaskCancelledListener(final OnTaskCancelledListener listener){
		mCancelListener = listener;
	}
	
	public OnTaskCancelledListener getTaskCancelledListener(){
		return mCancelListener;
	}
	
	@Override
	protected Integer doInBackground(final String... params) {
		
		return null;
	}
	
	@Override
	protected void onPostExecute(Integer result) {
		// Both listeners are optional; with none set, the result or cancellation is simply not
		// reported.
		if(mFinishListener != null){
			mFinishListener.onTaskFinished(result);
		}
		super.onPostExecute(result);
	}
	
	@Override
	protected void onCancelled() {
		if(mCancelListener != null){
			mCancelListener.onTaskCancelled();
		}
		super.onCancelled();
	}
	
	public interface OnTaskFinishedListener {
		void onTaskFinished(int result);
	}
	
	public interface OnTaskCancelledListener{
		void onTaskCancelled();
	}
}
