/*
 * Shows the locally stored buddies in a selectable view, lets the user filter them with a search
 * box that can be shown or hidden, and returns the chosen IDs to the caller. The launching intent
 * supplies integer lists of buddies to leave out and buddies already invited. onCreate reads both
 * lists once, and the initial load, the search watcher and the sync receiver reuse them, each
 * rebuilding the list through populateBuddiesView. A background sync starts in onCreate, and its
 * completion broadcast reloads the list from the database. The receiver registered in onCreate is
 * unregistered in onDestroy.
 */
package com.jalveto.crambuddy;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.jalveto.crambuddy.db.BuddyDbAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class BuddySelector extends Activity {
    private BuddySelectView selectView;
    private CustomEditText etSearch;
    /**
     * One adapter serves every list reload: the initial load, each search keystroke and the
     * refresh after a sync.
     */
    private BuddyDbAdapter buddiesTableAdapter;
    private ImageView btnSearch;
    private BroadcastReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buddy_selector);
        new ThemeProvider(getApplicationContext());
        final ProgressBar progress = (ProgressBar) findViewById(R.id.progress);
        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setBackgroundDrawable(Utils.getHeaderDawable(getResources(), 0));
        tvTitle.setText("Select");
        findViewById(R.id.btnLogo).setOnClickListener(null);
        findViewById(R.id.tvInfo).setVisibility(View.GONE);
        selectView = (BuddySelectView) findViewById(R.id.selectView);
        final Intent intent = getIntent();
        // Both lists are read once here, and the watcher and the receiver below capture them.
        // populateBuddiesView calls contains on the hidden list, so the intent must carry it.
        final ArrayList<Integer> hiddenBuddies = intent.getIntegerArrayListExtra("hiddenBuddies"); 
        final ArrayList<Integer> invitedBuddies = intent.getIntegerArrayListExtra("invitedBuddies"); 
        buddiesTableAdapter = new BuddyDbAdapter(this);
        // The first fill uses whatever is already stored locally, before the sync below finishes.
        // isNew is false here, so the data goes through changeDataSet rather than
        // populateWithArrays.
        populateBuddiesView(buddiesTableAdapter.getBuddiesList(), hiddenBuddies, invitedBuddies, false, false);
        etSearch = (CustomEditText) findViewById(R.id.etSearch);
        etSearch.addTextChangedListener(getSearchTextChangedListener(hiddenBuddies, invitedBuddies));
        etSearch.setFuzz(15);
        etSearch.setCompoundDrawablePadding(0);
        // The box starts with no compound drawable, so the close icon appears only once the
        // watcher sees non-empty text.
        etSearch.setCompoundDrawables(null, null, null, null);
        etSearch.setDrawableClickListener(new DrawableListener() {
            @Override
            public void onClick(Position position) {
                // Clearing the text fires afterTextChanged with an empty string, which removes the
                // close icon and reloads the unfiltered list.
                etSearch.setText("");
                etSearch.clearFocus();
            }
        });
        btnSearch = (ImageView) findViewById(R.id.ivTitleRight);
        btnSearch.setImageResource(R.drawable.search_small);
        btnSearch.setBackgroundResource(R.drawable.splitted_back_default);
        btnSearch.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(etSearch != null){
					// The box's visibility is the toggle state, and the button background follows
					// it, showing as pressed while the box is visible. Hiding the box does not
					// clear its text, so a filtered list stays filtered.
					if(etSearch.getVisibility() == View.GONE){
						etSearch.setVisibility(View.VISIBLE);
						btnSearch.setBackgroundResource(R.drawable.splitted_back_pressed);
					}else{
						etSearch.setVisibility(View.GONE);
						btnSearch.setBackgroundResource(R.drawable.splitted_back_default);
					}
				}
			}
		});
        Button btnAction = (Button) findViewById(R.id.btnAction);
        btnAction.setText("Add");
        btnAction.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The view returns the selection as one string. An empty string means nothing is
				// chosen; any other value is passed on unchanged as the selectedIDs extra.
				String sSelectedIds = selectView.getSelectedBuddies();
				CustomLog.d("Test", sSelectedIds);
				// An empty selection keeps the activity open and sets RESULT_CANCELED.
				if(sSelectedIds.equals("")){
					setResult(RESULT_CANCELED);
					Toast.makeText(getApplicationContext(), "Please select buddies", Toast.LENGTH_SHORT).show();
				}else{
					Intent data = new Intent();
					data.putExtra("selectedIDs", sSelectedIds);
					setResult(Activity.RESULT_OK, data);
					finish();
				}
			}
		});
        SyncEvents syncEvents = new SyncEvents(this);
    	syncEvents.execute(4, DelphiClient.getCrammersKey(getApplicationContext()));
    	// The spinner stays visible until the receiver gets either the completed or the failed
    	// broadcast.
    	progress.setVisibility(View.VISIBLE);
        receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {

				// Both actions hide the spinner and make the search button visible. Only
				// sync_completed reloads the list, so after a failure the list loaded from local
				// data in onCreate stays.
				progress.setVisibility(View.GONE);
				btnSearch.setVisibility(View.VISIBLE);
				if(intent.getAction().equals("www.jalveto.crambuddy.sync_completed")){
					CustomLog.d("Buddies Sync Intent ", "Received");
					progress.setVisibility(View.GONE);
					// isNew is true here, so the view is rebuilt with populateWithArrays from the
					// full list, whatever search text is currently entered.
					populateBuddiesView(buddiesTableAdapter.getBuddiesList(), 
							hiddenBuddies, 
							invitedBuddies, 
							true, 
							false);
				}
			}
		};
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("www.jalveto.crambuddy.sync_completed");
		intentFilter.addAction("www.jalveto.crambuddy.sync_failed");
		registerReceiver(receiver, intentFilter);
    }
    
    /***
     * 
     * @param isNew if isNew = true, populateWithArrays(...) method will be called else changeDataSet(...) or searchDataSet(...)
     */
	public void populateBuddiesView(
			ArrayList<HashMap<String, String>> data, 
			ArrayList<Integer> hidden, 
			ArrayList<Integer> invited,
			boolean isNew, 
			boolean isSearch) {

		// Drops every row whose numeric _id is in hidden. For example, with hidden [3] and rows
		// with ids 1, 3 and 5, only 1 and 5 remain. Each row must carry a parseable _id, or
		// parseInt throws.
		ArrayList<HashMap<String, String>> tempData = new ArrayList<HashMap<String, String>>();
		for (HashMap<String, String> row : data) {
			if (!hidden.contains(Integer.parseInt(row.get("_id")))) {
				tempData.add(row);
			}
		}
		// Invited IDs are passed to the view as they are; only the hidden IDs are filtered here.
		if (isNew) {
			selectView.populateWithArrays(this,
					tempData,
					ArrayListHelper.getNameList(tempData),
					invited);
		} else {
			try {
				if (!isSearch) {
					selectView.changeDataSet(this, tempData,
							ArrayListHelper.getNameList(tempData), invited);
				} else {
					selectView.searchDataSet(this, tempData,
							ArrayListHelper.getNameList(tempData), invited);
				}
			} catch (Exception e) {
				// Exceptions from changeDataSet or searchDataSet are logged and not rethrown.
				CustomLog.d("Shoot Activity",
						"Exception in changeDataSet");
			}
		}
	}
    
    @Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registerReceiver call at the end of onCreate.
		if (receiver != null) {
			unregisterReceiver(receiver);
		}
	}

	private TextWatcher getSearchTextChangedListener(final ArrayList<Integer> hidden, final ArrayList<Integer> invited) {
		return new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Non-empty text shows the close icon and queries the adapter with that text
				// through searchDataSet. Empty text clears the icon and reloads every buddy
				// through changeDataSet.
				if (!etSearch.getText().toString().equals("")) {
					Drawable rightDrawable = BuddySelector.this.getResources().getDrawable(R.drawable.close);
					etSearch.setCompoundDrawablesWithIntrinsicBounds(null, null,
							rightDrawable, null);
					populateBuddiesView(buddiesTableAdapter
									.getBuddiesList(etSearch.getText()
											.toString()),
							hidden, 
							invited, 
							false, 
							true);
				} else {
					etSearch.setCompoundDrawablesWithIntrinsicBounds(null,
							null, null, null);
					populateBuddiesView(buddiesTableAdapter.getBuddiesList(), 
							hidden, 
							invited,
							false, 
							false);
				}
			}
		};

	}
}
