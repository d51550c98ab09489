/*
 * Shows one crammer's scores per subject in a titled list. onCreate builds the list with spacer
 * header and footer views and reads the crammerKey, type and nickName extras. It then attaches a
 * ScoresSubjectListAdapter over an empty list and starts the server request. When the request
 * finishes, the listener hides the progress bar, passes the XML to XMLParser to fill the items,
 * and notifies the adapter. onDestroy clears the adapter's image cache before the activity goes
 * away.
 */
package com.jalveto.crambuddy;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalveto.crambuddy.models.ScoresSubjectItem;
import com.jalveto.crambuddy.ui.TrackedActivity;

import java.util.ArrayList;

public class ScoresProfileActivity extends TrackedActivity {

    // adapter
    private ScoresSubjectListAdapter adapter;
    // int extras
    private int crammersKey, type;
    // data
    private ArrayList<ScoresSubjectItem> items;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.titled_activity);

        // The instance is not kept; it is created only for what its constructor does, before any
        // theme-dependent view or adapter is built.
        new ThemeProvider(getApplicationContext());
        // get view instances
        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        // set custom drawable for tvTitle
        tvTitle.setBackgroundDrawable(Utils.getHeaderDawable(getResources(), 0.0f));

        // fill content stub
        ViewStub stub = (ViewStub) findViewById(R.id.content);
        // The layout must be set before inflate(), and the list can be found by android.R.id.list
        // only after the stub has been replaced.
        stub.setLayoutResource(R.layout.listview);
        stub.inflate();
        ListView lvItems = (ListView) findViewById(android.R.id.list);
        // set additional resources
        Resources res = getResources();
        // setDivider resets the divider height, so the height is set afterwards; with no drawable,
        // that height leaves an empty gap between rows.
        lvItems.setDivider(null);
        lvItems.setDividerHeight(res.getDimensionPixelSize(R.dimen.divider_height_large));
        // set listview header and footer
        int padderSize = res.getDimensionPixelSize(R.dimen.padding_small);
        View padder = new View(getApplicationContext());
        // Views added as list headers need AbsListView.LayoutParams; this gives a full-width strip
        // padding_small high.
        padder.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, padderSize));
        // Separate padder views serve as header and footer. On older platforms headers must be
        // added before setAdapter.
        lvItems.addHeaderView(padder);
        View footerPadder = new View(getApplicationContext());
        footerPadder.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, padderSize));
        lvItems.addFooterView(footerPadder);

        // get intent extras
        Intent intent = getIntent();
        // The extra is read under the key "crammerKey". If the extra is missing, the key defaults
        // to 0 and type defaults to 1.
        this.crammersKey = intent.getIntExtra("crammerKey", 0);
        this.type = intent.getIntExtra("type", 1);
        String nickName = intent.getStringExtra("nickName");
        tvTitle.setText(nickName);
        // initialize adapter and set to listview
        items = new ArrayList<ScoresSubjectItem>();
        adapter = new ScoresSubjectListAdapter(this, items);
        lvItems.setAdapter(adapter);

        // get data from server
        getDataFromServer();
    }

    @Override
    @SuppressWarnings("deprecation")
    protected void onDestroy() {
        // Clears the subject adapter's image cache before the superclass finishes destroying the
        // activity.
        adapter.imageLoader.clearCache();
        super.onDestroy();
    }

    // get subject scores from server
    public void getDataFromServer() {
        ((ProgressBar) findViewById(R.id.progress)).setVisibility(View.VISIBLE);
        // set http task listener
        ServerCallWithXMLReturnTask.OnTaskFinishedListener taskFinishedListener = new ServerCallWithXMLReturnTask.OnTaskFinishedListener() {
            @Override
            public void onTaskFinished(String result) {
                ((ProgressBar) findViewById(R.id.progress)).setVisibility(View.GONE);
                if (null != result && !result.equals(String.valueOf(DelphiClient.NOT_CONNECTED))) {
                    if (result.equals(String.valueOf(DelphiClient.SERVER_EXCEPTION))) {
                    	
                    }
                }
                CustomLog.d("ScoresProfileActivity", result);
                // The five names select which XML fields are read for each subject row; the parser
                // gets the current list and returns the list kept in items.
                items = XMLParser.parseScoresSubjectsXML(result, items, "SUBJECT_KEY", "SUBJECT_NAME",
                        "SCORE_VALUE", "TOTALQUESTIONS", "CORRECTANS");
                adapter.notifyDataSetChanged();
            }
        };
        ServerCallWithXMLReturnTask serverCallWithXMLReturnTask = new ServerCallWithXMLReturnTask(ServerCallWithXMLReturnTask.SCORES_SUBJECTS_XML, this, taskFinishedListener);
        // Both values are sent as strings, crammer key first, then type, matching the
        // SCORES_SUBJECTS_XML call.
        serverCallWithXMLReturnTask.execute(String.valueOf(crammersKey), String.valueOf(type));
    }

}
