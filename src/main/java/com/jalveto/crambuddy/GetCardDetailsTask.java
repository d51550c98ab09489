/*
 * Fetches details for each card id passed in, in order, on a background thread and gives the array
 * to a listener on the UI thread. The result is null when no ids are passed or the connection
 * fails. Otherwise the array has one slot per id. A DBXException stops the loop, leaving that slot
 * and all later ones null while earlier slots keep their results. For example, a failure on the
 * second of three ids leaves only slot 0 filled.
 */
package com.jalveto.crambuddy;

import android.content.Context;
import android.os.AsyncTask;

import com.lanronia.javaandroid.DBXException;
import com.lanronia.javaandroid.DSProxy;

public class GetCardDetailsTask extends AsyncTask<Long, Void, DSProxy.TServerMethods1.GetCardDetailsVer4Returns[]> {
    private OnCardsFetchedListener listener;
    private Context context;
    
    public GetCardDetailsTask(Context context, OnCardsFetchedListener listener) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    protected DSProxy.TServerMethods1.GetCardDetailsVer4Returns[] doInBackground(Long ...params) {
        DSProxy.TServerMethods1.GetCardDetailsVer4Returns[] cardObjects = null;
        if(params.length > 0) {
            final DelphiClient client = DelphiClient.getInstance();
            if(!client.connect(context)) {
                return cardObjects;
            }
            
            cardObjects = new DSProxy.TServerMethods1.GetCardDetailsVer4Returns[params.length];
            try {
                for(int i = 0; i < params.length; i++) {
                    cardObjects[i] = client.getCardDetails(params[i]);
                }
            } catch (DBXException e) {
            }
        }

        return cardObjects;
    }

    @Override
    protected void onPostExecute(DSProxy.TServerMethods1.GetCardDetailsVer4Returns[] returnVal) {
        super.onPostExecute(returnVal);
        CustomLog.d("Test", "onPost Card Details");
        
        if(listener != null) {
            listener.onCardsFetched(returnVal);
        }
    }

    public interface OnCardsFetchedListener {
        public void onCardsFetched(DSProxy.TServerMethods1.GetCardDetailsVer4Returns[] returnVal);
    }
}
