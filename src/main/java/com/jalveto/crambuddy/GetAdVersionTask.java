/*
 * Fetches ad version details from the server on a background thread and hands the result to a
 * listener on the UI thread, optionally behind a blocking progress dialog. onPreExecute builds the
 * dialog only when a context and a title or message are given, so the two-argument constructor
 * runs with no dialog. A failed connection or a DBXException yields a null result. The listener
 * still receives that null, after any dialog is dismissed.
 */
package com.jalveto.crambuddy;

import android.content.Context;
import android.os.AsyncTask;

import com.lanronia.javaandroid.DBXException;
import com.lanronia.javaandroid.DSProxy;

public class GetAdVersionTask extends AsyncTask<Integer, Void, DSProxy.TServerMethods1.GetAdVersionVer2Returns> {

    private Context mContext;

    private CustomConfigurableDialog mDialog;
    private String dialogTitle;
    private String dialogMessage;
    /**
     * A drawable resource id; 0, the default, means no icon.
     */
    private int dialogIcon;
    
    private OnAdVersionFetchedListener listener;

    public GetAdVersionTask(Context context, OnAdVersionFetchedListener listener) {
        this.listener = listener;
        mContext = context;
    }

    public GetAdVersionTask(Context context, int dialogIconResId, String dialogTitle, String dialogMessage, OnAdVersionFetchedListener listener) {
        mContext = context;
        dialogIcon = dialogIconResId;
        this.dialogTitle = dialogTitle;
        this.dialogMessage = dialogMessage;
        
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if(mContext == null || (this.dialogTitle == null && this.dialogMessage == null)) {
            return;
        }

        final CustomConfigurableDialog.Builder builder = new CustomConfigurableDialog.Builder(mContext);
        // Not cancelable, so the dialog stays until onPostExecute dismisses it.
        builder.setCancelable(false);
        if(this.dialogTitle != null) {
            builder.setTitle(this.dialogTitle);
        }

        if(this.dialogIcon != 0) {
            builder.setIcon(this.dialogIcon);
        }

        if(this.dialogMessage != null) {
            builder.setMessage(this.dialogMessage);
        }

        builder.setProgressDialog(true);
        mDialog = builder.create();
        if(mDialog.getProgressBar() != null) {
            this.mDialog.getProgressBar().setIndeterminate(true);
        }

        this.mDialog.show();
    }

    @Override
    protected DSProxy.TServerMethods1.GetAdVersionVer2Returns doInBackground(Integer ... params) {
        DSProxy.TServerMethods1.GetAdVersionVer2Returns adVersionReturns = null;
        if(params.length > 0) {
            if(DelphiClient.getInstance().connect(mContext)) {
                try {
                    // The first two parameters are passed to getAdsDetails along with the context.
                    adVersionReturns = DelphiClient.getInstance().getAdsDetails(mContext, params[0], params[1]);
                } catch (DBXException e) {
                    CustomLog.d("Test", "Exception: " + e.getMessage());
                }
            }
        }

        return adVersionReturns;
    }

    @Override
    protected void onPostExecute(DSProxy.TServerMethods1.GetAdVersionVer2Returns adVersionReturn) {
        super.onPostExecute(adVersionReturn);
        CustomLog.d("Test", "onPost Profiles");
        // Exceptions thrown by dismiss or by the listener are caught and dropped here.
        try {
            if(this.mDialog != null) {
                this.mDialog.dismiss();
            }
            
            if(listener != null) {
                listener.onAdVersionFetched(adVersionReturn);
            }
        } catch(final Exception e) { }
    }
    
    public interface OnAdVersionFetchedListener {
        public void onAdVersionFetched(DSProxy.TServerMethods1.GetAdVersionVer2Returns adVersionReturn);
    }
}
