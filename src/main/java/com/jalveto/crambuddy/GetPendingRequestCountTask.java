/*
 * Fetches the count of pending requests from the server on a background thread and reports it
 * through optional listeners. A failed connection or a DBXException gives a null result, which
 * still goes to the finished listener. If the task is cancelled, AsyncTask calls onCancelled
 * instead of onPostExecute, so only the cancelled listener runs. The string parameters are not
 * read.
 */
package com.jalveto.crambuddy;

import android.content.Context;
import android.os.AsyncTask;

import com.lanronia.javaandroid.DBXException;
import com.lanronia.javaandroid.DSProxy;

public class GetPendingRequestCountTask extends AsyncTask<String, Integer, DSProxy.TServerMethods1.GetPendingCountReturns> {
    private Context mContext;
    
    private OnTaskFinishedListener onTaskFinishedListener;
    private OnTaskCancelledListener onTaskCancelledListener;
    
    /**
     * Leaves both listeners null, so the task runs without reporting back.
     */
    public GetPendingRequestCountTask(Context mContext) {
        this.mContext = mContext;
    }
    
    public GetPendingRequestCountTask(Context context, OnTaskFinishedListener onTaskFinishedListener, OnTaskCancelledListener onTaskCancelledListener) {
        this(context);
        this.onTaskFinishedListener = onTaskFinishedListener;
        this.onTaskCancelledListener = onTaskCancelledListener;
    }

    @Override
    protected DSProxy.TServerMethods1.GetPendingCountReturns doInBackground(String ...params) {
        DSProxy.TServerMethods1.GetPendingCountReturns returnVal = null;
        if(DelphiClient.getInstance().connect(mContext)) {
            try {
                returnVal = DelphiClient.getInstance().getPendingRequestsCount(mContext);
            } catch (DBXException e) {
            }
        }

        return returnVal;
    }

    @Override
    protected void onPostExecute(DSProxy.TServerMethods1.GetPendingCountReturns result) {
        super.onPostExecute(result);
        if(onTaskFinishedListener != null) {
            onTaskFinishedListener.onTaskFinished(result);
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        if(onTaskCancelledListener != null) {
            onTaskCancelledListener.onTaskCancelled();
        }
    }
    
    public interface OnTaskFinishedListener {
        public void onTaskFinished(DSProxy.TServerMethods1.GetPendingCountReturns result);
    }
    
    /**
     * Adds nothing to NetworkTask's listener, so its onTaskCancelled callback comes from that
     * interface.
     */
    public interface OnTaskCancelledListener extends NetworkTask.OnTaskCancelledListener { }
}
