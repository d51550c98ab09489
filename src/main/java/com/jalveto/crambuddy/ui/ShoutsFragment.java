/*
 * Shows a paged, filterable feed of shouts, read from a local table and refreshed from a server.
 * Unfiltered views show database rows 100 at a time, and a server sync is first stored and then
 * announced with a SHOUT_SERVICE broadcast. The receiver for that broadcast rebuilds the list.
 * Filtered views and "older posts" fetches skip the database and add the parsed XML rows straight
 * to the list. Paging state lives in fields shared by the loaders, the click listener and the
 * receiver: lastIndex, lowestShoutKey, hideButton and loadingMoreThreads.
 */
package com.jalveto.crambuddy.ui;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.FacebookSdk;
import com.jalveto.crambuddy.CrambuddyService;
import com.jalveto.crambuddy.CustomConfigurableDialog;
import com.jalveto.crambuddy.CustomLog;
import com.jalveto.crambuddy.DelphiClient;
import com.jalveto.crambuddy.R;
import com.jalveto.crambuddy.ServerCallWithXMLReturnTask;
import com.jalveto.crambuddy.ShoutsArrayAdapter;
import com.jalveto.crambuddy.Utils;
import com.jalveto.crambuddy.XMLParser;
import com.jalveto.crambuddy.db.ShoutsTableAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ShoutsFragment extends Fragment {

	private static final String TAG = "Shouts Activity";
	public static String SHOW_NO_CONNECTION_DIALOG = "www.jalveto.crambuddy.noconnection";
	public static String INTENT_EXTRA_SHOUT_TYPE = "shoutType";
	private BroadcastReceiver receiver;
	private IntentFilter intentFilter;
	/**
	 * Number of rows already shown; populateList resumes reading the table from here, and
	 * populateListView resets it to the adapter count.
	 */
	private int lastIndex = 0;
	/**
	 * Active filter; -1 means no filter, and other values are sent to the server and passed to the
	 * table queries.
	 */
	private int shoutType = -1;
	private ArrayList<HashMap<String, String>> list;
	private ListView shoutsView;
	private ShoutsArrayAdapter shoutsArrayAdapter;
	private ServerCallWithXMLReturnTask serverCallTask;
	private ShoutsTableAdapter shoutsTableAdapter;
	/**
	 * True while a database page or server call is in flight; it is checked before starting
	 * another load or cancelling serverCallTask.
	 */
	boolean loadingMoreThreads = false;
	private View.OnClickListener buttonClickListener;
	private TextView noEvents;
	private Button olderPostButton;
	private View view;
	/**
	 * Set when the table or a server reply shows no further pages; populateListView then hides the
	 * older-posts footer button.
	 */
	private boolean hideButton = false;
	/**
	 * Modes for makeServerCall: by the date of the newest shown shout, or by a shout key for
	 * fetching older shouts.
	 */
	public static int SYNC_WITH_DATE = 1;
	public static int SYNC_WITH_SHOUT_KEY = 2;
	/**
	 * Smallest shout key known, from the table or from the last row of a server reply; it is the
	 * starting key for older-post fetches.
	 */
	private int lowestShoutKey = -1;
	/**
	 * Index of the checked row in the filter dialog, kept in step with shoutType by
	 * setLastFilterPosition.
	 */
	private int lastFilterPosition = 0;
	/**
	 * True only between onResume and onPause.
	 */
	public static boolean isActivityForeground = false;
	/**
	 * Shout key to scroll to once, taken from the launching intent; it is reset to -1 after the
	 * first non-empty fill.
	 */
	private int shoutKeyForScroll = -1;
	private SwipeRefreshLayout mSwipeRefreshLayout;
	private TextView tvNoShouts;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both extras come from the host activity's intent, so the launcher can preselect a filter
		// and a shout to scroll to.
		this.shoutKeyForScroll = getActivity().getIntent().getIntExtra("shoutKey", shoutKeyForScroll);
		this.shoutType = getActivity().getIntent().getIntExtra(INTENT_EXTRA_SHOUT_TYPE, -1);
		FacebookSdk.sdkInitialize(getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		setHasOptionsMenu(true);
		final View fragmentView = inflater.inflate(R.layout.fragment_shouts, container,false);
		
		shoutsView = (ListView) fragmentView.findViewById(R.id.shoutsview);
		tvNoShouts = (TextView)fragmentView.findViewById(R.id.noshouts);

		buttonClickListener = getOnclickListener();

		view = inflater.inflate(R.layout.listfooter, null);

		olderPostButton = (Button) view.findViewById(R.id.olderPostsButton);

		noEvents = (TextView) fragmentView.findViewById(R.id.noshouts);
		list = new ArrayList<HashMap<String, String>>();
		
		mSwipeRefreshLayout = (SwipeRefreshLayout)fragmentView.findViewById(R.id.swipeRefreshLayout);

		// Set the color scheme of the SwipeRefreshLayout by providing 4 color resource ids
		mSwipeRefreshLayout.setColorSchemeResources(
		        R.color.mypack_color5, R.color.mypack_color6,
		        R.color.mypack_color7, R.color.mypack_color8);
	
		shoutsArrayAdapter = new ShoutsArrayAdapter(this,
				R.layout.shoutscommon, R.layout.shoutrequests,
				R.layout.shoutsshootquestion, list);

		shoutsView.setAdapter(shoutsArrayAdapter);
		
		// The walkthrough overlay appears only the first time; the flag is then cleared with
		// commit, which writes synchronously.
		boolean firstRun = PreferenceManager
				.getDefaultSharedPreferences(getActivity())
				.getBoolean("isShoutsFirstRun", true);

		if (firstRun) {
			final View v = inflater.inflate(R.layout.walkthrough_shouts, null);
			
			Typeface typeFace=Typeface.createFromAsset(getActivity().getAssets(),"fonts/Fortheloveofhate.ttf");
			TextView tvSketchFilter = (TextView)v.findViewById(R.id.tvSketchFilter);
			tvSketchFilter.setTypeface(typeFace);
			TextView tvTapLabel = (TextView)v.findViewById(R.id.tvTapLabel);
			tvTapLabel.setTypeface(typeFace);
			
			v.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					RelativeLayout RL = (RelativeLayout) fragmentView.findViewById(R.id.root);
					// Removing the overlay from the root layout dismisses the walkthrough on tap.
					RL.removeView(v);
					
				}
			});
			
			 RelativeLayout RL = (RelativeLayout) fragmentView.findViewById(R.id.root);
			 RL.addView(v);
			
			SharedPreferences.Editor editor = PreferenceManager
					.getDefaultSharedPreferences(getActivity()).edit();
			editor.putBoolean("isShoutsFirstRun", false);
			editor.commit();
		}

		((NotificationManager) getActivity().getSystemService(
				Context.NOTIFICATION_SERVICE)).cancel(CrambuddyService.NOTIFICATION_ID);
		// The same listener also serves the empty-state text, so tapping either one loads more.
		olderPostButton.setOnClickListener(getOnclickListener());

		shoutsView.addFooterView(view);
		
		this.shoutsTableAdapter = new ShoutsTableAdapter(getActivity());
		// A key of zero or less means the shouts table is empty.
		this.lowestShoutKey = shoutsTableAdapter.getMinShoutKey();
		CustomLog.d("ShoutsActivityNew", "lowestShoutKey = " + lowestShoutKey);
		if (lowestShoutKey <= 0 && shoutType == -1) {
			// No shout saved
			if (loadingMoreThreads)
				serverCallTask.cancel(true);

			getActivity().setProgressBarIndeterminateVisibility(true);
			// Passing null adds no rows but refreshes the empty-state text and the footer button
			// before the server replies.
			populateListView(null);
			// Initial sync stores results in the database and shows an error dialog on failure;
			// the reply then triggers a broadcast that reloads from the table.
			makeServerCall(SYNC_WITH_DATE, -1, true, true, false);
		}

		// With a filter the database is not used: the list is emptied and filled directly from a
		// server reply that is not stored.
		if (shoutType != -1) {
			list.clear();
			shoutsArrayAdapter = new ShoutsArrayAdapter(ShoutsFragment.this,
					R.layout.shoutscommon, R.layout.shoutrequests,
					R.layout.shoutsshootquestion, list);

			shoutsView.setAdapter(shoutsArrayAdapter);
			if (loadingMoreThreads)
				serverCallTask.cancel(true);

			if (getActivity() != null)
				getActivity().setProgressBarIndeterminateVisibility(true);
			populateListView(null);
			makeServerCall(SYNC_WITH_DATE, -1, false, false, false);
			setLastFilterPosition(shoutType);
			
		}
		mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
            	// Any running task is cancelled first, so only one serverCallTask delivers
            	// results.
            	if (loadingMoreThreads)
    				serverCallTask.cancel(true);
    			if (shoutType == -1) {
    				makeServerCall(SYNC_WITH_DATE, -1, true, false, false);
    			} else {
    				makeServerCall(SYNC_WITH_DATE, -1, false, false, false);
    			}
               
            }
        });

		receiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				// Only the SHOUT_SERVICE action triggers a reload, whether it comes from the
				// service, a stored sync or a filter change.
				if (intent != null && context != null
						&& intent.getAction() != null
						&& intent.getAction().equals(CrambuddyService.SHOUT_SERVICE)) {
					CustomLog.d("Shouts Sync Intent ", "Received");
					if (getActivity() != null) {
						list.clear();
						// A new adapter over the cleared list replaces the old one, so no stale
						// rows stay attached to the view.
						shoutsArrayAdapter = new ShoutsArrayAdapter(
								ShoutsFragment.this, R.layout.shoutscommon,
								R.layout.shoutrequests,
								R.layout.shoutsshootquestion, list);
						shoutsView.setAdapter(shoutsArrayAdapter);

						if (shoutType == -1) {
							// Resetting lastIndex, hideButton and lowestShoutKey restarts paging,
							// so populateList reads the first 100 rows again under the current
							// filter.
							lastIndex = 0;
							hideButton = false;
							lowestShoutKey = shoutsTableAdapter
									.getMinShoutKey();
							populateList();
						} else {
							if (loadingMoreThreads)
								serverCallTask.cancel(true);
							if (getActivity() != null)
								getActivity()
										.setProgressBarIndeterminateVisibility(
												true);
							populateListView(null);
							makeServerCall(SYNC_WITH_DATE, -1, false, false,
									false);
						}

					}
				}
			}

		};
		intentFilter = new IntentFilter();
		intentFilter.addAction(CrambuddyService.SHOUT_SERVICE);
		
		return fragmentView;
	}

	@Override
	public void onResume() {
		super.onResume();
		isActivityForeground = true;
		// Type 10 is not reloaded from the database on resume. Otherwise the first database page
		// is loaded only while nothing is shown yet.
		if (this.shoutType != ShoutsArrayAdapter.SHOOT_QUESTION && lastIndex == 0) {
			populateList();
		}

		// Registration here and unregistration in onPause are paired, because unregistering a
		// receiver that is not registered throws IllegalArgumentException.
		if (receiver != null && intentFilter != null)
			getActivity().registerReceiver(receiver, intentFilter);
	}

	@Override
	public void onPause() {
		super.onPause();
		isActivityForeground = false;
		if (receiver != null)
			getActivity().unregisterReceiver(receiver);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (shoutsArrayAdapter != null) {
			// The adapter's image loader cache is cleared when the fragment is destroyed.
			shoutsArrayAdapter.getImageLoader().clearCache();
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.shouts, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.action_shout_filter) {
			showFilterDialog();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Loads the next page of up to 100 table rows. It fetches every row up to the page end and
	 * keeps only those from lastIndex on. Example: lastIndex 100 and a count of 250 gives
	 * getShoutsList(200), and rows 100 to 199 are appended. With a count of 150 it fetches 150
	 * rows, appends rows 100 to 149, and hides the button if the stored initial count is under
	 * 100.
	 */
	public void populateList() {
		try {
			loadingMoreThreads = true;
			int count = shoutsTableAdapter.getCount(shoutType);
			ArrayList<HashMap<String, String>> tempData;
			// A full page fits only if lastIndex + 100 does not pass the filtered row count;
			// otherwise this is the last page.
			if ((lastIndex + 100) <= count) {
				tempData = shoutsTableAdapter.getShoutsList(lastIndex + 100,
						shoutType);
			} else {
				tempData = shoutsTableAdapter.getShoutsList(count, shoutType);

				int initialShoutsCount = getActivity()
						.getSharedPreferences(
								CrambuddyService.CRAMBUDDY_SHOUTS_PREF,
								Context.MODE_PRIVATE).getInt(
								"intialShoutsCount", 0);

				CustomLog.d("Initial Shouts Count", "" + initialShoutsCount);
				if (initialShoutsCount < 100)
					hideButton = true;
			}
			CustomLog.d(TAG,
					"Last index: " + lastIndex + " Size: " + tempData.size());
			ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
			for (int i = lastIndex; i < tempData.size(); i++) {
				data.add(tempData.get(i));
			}
			populateListView(data);

		} catch (Exception e) {
			// On any failure the loading flag is cleared here, because populateListView, which
			// normally clears it, is not reached.
			CustomLog.d(TAG, "Failed to populate list: " + e);
			loadingMoreThreads = false;
		}
	}

	/**
	 * Turns a server XML reply into row maps with the same keys the table rows use. A reply of
	 * fewer than 20 rows is taken as the last page. Timestamps are shifted by the local UTC offset
	 * through Utils.
	 */
	public void populateListViewFromXML(String result) {
		NodeList nodeList = XMLParser.getNodeListFromString(result);
		if (nodeList.getLength() < 20)
			hideButton = true;
		ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
		long offset = Utils.getUTCOffset();
		for (int i = 0; i < nodeList.getLength(); i++) {
			Element row = (Element) nodeList.item(i);
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("avatar", row.getAttribute("CRAMMERS_AVTAR_ID"));
			map.put("message", row.getAttribute("SHOUTS_NOTE"));

			map.put("timestamp",
					Utils.addOffset(row.getAttribute("SHOUTS_STR_DATE"), offset));
			map.put("information_id", row.getAttribute("SHOUTS_INFO_VALUE"));
			map.put("shout_type", row.getAttribute("SHOUTS_TYPE"));
			map.put("from_key", row.getAttribute("FROM_CRAMMERS_KEY"));
			map.put("shout_key", row.getAttribute("SHOUTS_KEY"));
			map.put("shout_ans_value", row.getAttribute("SHOUTS_ANS_VALUE"));
			map.put("shout_ans_is_true",
					row.getAttribute("SHOUTS_ANS_IS_CORRECT"));
			map.put("crammers_nickname",
					row.getAttribute("CRAMMERS_USER_NAME"));
			data.add(map);
		}
		// The last row's SHOUTS_KEY becomes the start point for the next older-posts fetch; a
		// non-numeric key throws NumberFormatException.
		if (nodeList.getLength() > 0)
			lowestShoutKey = Integer.parseInt(((Element) nodeList.item(nodeList
					.getLength() - 1)).getAttribute("SHOUTS_KEY"));
		populateListView(data);
	}

	/**
	 * Appends rows through the adapter, then shows either the list or the empty-state text, whose
	 * wording depends on the filter. null or empty data only refreshes this state, and it also
	 * clears the loading flag.
	 */
	public void populateListView(ArrayList<HashMap<String, String>> data) {
		if (data != null && data.size() > 0)
			for (HashMap<String, String> hashMap : data)
				shoutsArrayAdapter.add(hashMap);

		// The empty state is decided by the size of list, the collection handed to the adapter.
		if (list.size() == 0) {
			tvNoShouts.setVisibility(View.VISIBLE);
			shoutsView.setVisibility(View.GONE);
			// tvNoShouts and noEvents both come from R.id.noshouts, so they are the same TextView.
			noEvents.setText(R.string.noshouts);
			tvNoShouts.setVisibility(View.VISIBLE);

			if (shoutType == -1) {
				noEvents.setText(R.string.noshouts);
			} else if (shoutType == ShoutsArrayAdapter.BUDDY_REQUEST) {
				noEvents.setText(R.string.nobuddiesrequests);
			} else if (shoutType == ShoutsArrayAdapter.GANG_REQUEST) {
				noEvents.setText(R.string.nogangsrequests);
			} else if (shoutType == ShoutsArrayAdapter.SHOOT_QUESTION) {
				noEvents.setText(R.string.noshoots);
			}
			noEvents.setOnClickListener(buttonClickListener);
		} else {
			tvNoShouts.setVisibility(View.GONE);
			shoutsView.setVisibility(View.VISIBLE);
			noEvents.setOnClickListener(null);
			shoutsArrayAdapter.notifyDataSetChanged();
			// The adapter count becomes the paging cursor used by populateList and the click
			// listener.
			lastIndex = shoutsArrayAdapter.getCount();

			if (shoutKeyForScroll > -1) {
				int scrollPosition = shoutsArrayAdapter
						.getShoutPosition(shoutKeyForScroll);
				CustomLog.d(TAG, "Scrolling to position: " + scrollPosition);
				shoutsView.setSelection(scrollPosition);
				shoutKeyForScroll = -1;
			}
			CustomLog.d("Shout Activity", "List count: " + lastIndex);
		}
		if (hideButton) {
			olderPostButton.setVisibility(View.GONE);
		} else {
			olderPostButton.setVisibility(View.VISIBLE);
		}

		if (loadingMoreThreads)
			loadingMoreThreads = false;
	}

	/**
	 * Starts an XML fetch and handles the reply. addToDatabase asks the server task to store rows
	 * and ends in a SHOUT_SERVICE broadcast. isOlderPost alone appends the parsed rows. If neither
	 * is set, a non-empty reply replaces the list. showDialog controls the connection-error
	 * dialog.
	 */
	public void makeServerCall(int type, int shoutKey, final boolean addToDatabase,
			final boolean showDialog, final boolean isOlderPost) {
		CustomLog.d(TAG, "Making server call");
		loadingMoreThreads = true;
		ServerCallWithXMLReturnTask.OnTaskFinishedListener onTaskFinishedListener = new ServerCallWithXMLReturnTask.OnTaskFinishedListener() {

			@Override
			public void onTaskFinished(final String result) {
				
				// The reply can arrive after the fragment has been detached, so UI work happens
				// only while an activity is attached.
				if(getActivity() != null){
					getActivity().setProgressBarIndeterminateVisibility(false);
					loadingMoreThreads = false;
					mSwipeRefreshLayout.setRefreshing(false);
					
					ProgressBar loadingProgress = (ProgressBar) getView().findViewById(R.id.loadingNewItemsProgress);
					
					if( loadingProgress != null){
						if(loadingProgress.getVisibility() == View.VISIBLE){
							loadingProgress.setVisibility(View.GONE);
						}
					}
					
					if(olderPostButton != null){
						if(olderPostButton.getVisibility() == View.VISIBLE){
							olderPostButton.setText(R.string.olderposts);
							if(loadingProgress != null){
								loadingProgress.setVisibility(View.GONE);
							}
						}
					}
						
					// A null reply or one of DelphiClient's error codes, sent back as a string,
					// counts as a failed connection.
					if (result == null|| result.equals(String.valueOf(DelphiClient.NOT_CONNECTED))|| result.equals(String.valueOf(DelphiClient.SERVER_EXCEPTION))) {
						if (getActivity() != null) {
							if (showDialog) {
								CustomConfigurableDialog.Builder builder = new CustomConfigurableDialog.Builder(
										getActivity());
								builder.setIcon(R.drawable.icon_error);
								builder.setTitle("Failed to connect.");
								builder.setMessage("Please check your internet connection and try again.");
								builder.setCancelable(true);
								builder.setPositiveButton(
										R.string.alert_dialog_ok,
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int which) {
												dialog.dismiss();
											}
										});
								CustomConfigurableDialog aDialog = builder
										.create();
								aDialog.show();
							}
						}
					} else {
						if (addToDatabase || isOlderPost) {
							// Older-post pages are appended, while stored syncs go through the
							// broadcast, so the receiver reloads everything from the table.
							if (!addToDatabase && isOlderPost) {
								populateListViewFromXML(result);
							} else {
								Intent shoutsServiceIntent = new Intent();
								shoutsServiceIntent
										.setAction(CrambuddyService.SHOUT_SERVICE);
								getActivity().sendBroadcast(shoutsServiceIntent);
							}
						} else {
							// An empty reply leaves the shown rows untouched instead of clearing
							// them.
							if (XMLParser.getNodeListFromString(result)
									.getLength() > 0) {
								list.clear();
								shoutsArrayAdapter = new ShoutsArrayAdapter(
										ShoutsFragment.this,
										R.layout.shoutscommon,
										R.layout.shoutrequests,
										R.layout.shoutsshootquestion, list);
								shoutsView.setAdapter(shoutsArrayAdapter);
								populateListViewFromXML(result);
							}
						}
					}
				}
			}
		};
		this.serverCallTask = new ServerCallWithXMLReturnTask(ServerCallWithXMLReturnTask.SHOUTS_XML_FROM_KEY, getActivity(),
				onTaskFinishedListener);
		Date date = getLastShoutDate();
		// The four task arguments are the shout key (-1 in date mode), the filter, the newest
		// shown date in milliseconds or null, and the store flag.
		if (type == SYNC_WITH_DATE) {
			if (date != null) {
				serverCallTask.execute(new String[] {
						String.valueOf(-1),
						String.valueOf(shoutType),
						String.valueOf(date.getTime()),
						String.valueOf(addToDatabase) });
			} else {
				serverCallTask.execute(new String[] { String.valueOf(-1),
						String.valueOf(shoutType), null,
						String.valueOf(addToDatabase) });
			}
		} else if (type == SYNC_WITH_SHOUT_KEY) {
			serverCallTask.execute(new String[] { String.valueOf(shoutKey),
					String.valueOf(shoutType), null,
					String.valueOf(addToDatabase) });
		}
	}

	/**
	 * Parses the timestamp of the first row in the list. It returns null when the list is empty or
	 * the text does not match, and makeServerCall then sends no date.
	 */
	public Date getLastShoutDate() {
		if (list.size() > 0) {
			// kk is the 1-24 hour field, so the pattern must match the stored timestamp text
			// exactly.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd kk:mm:ss");
			try {
				return sdf.parse(list.get(0).get("timestamp"));
			} catch (ParseException e) {
				CustomLog.d(TAG, "Parse Exception");
			}
		}
		return null;
	}

	/**
	 * Shows the filter choices with only the current position checked. Tapping any row sets
	 * shoutType from its position, for example position 2 gives 50. It then shows the footer
	 * button again and broadcasts SHOUT_SERVICE, so the receiver reloads under the new filter.
	 */
	public void showFilterDialog() {
		String[] filterList = getResources().getStringArray(R.array.shouts_filter);

		boolean[] checkedList = new boolean[filterList.length];
		for (int i = 0; i < checkedList.length; i++) {

			if (i == lastFilterPosition) {
				checkedList[i] = true;
			} else {
				checkedList[i] = false;
			}

		}

		if (getActivity() != null) {
			android.content.DialogInterface.OnMultiChoiceClickListener filterDialog = new android.content.DialogInterface.OnMultiChoiceClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int position,
						boolean isChecked) {
					lastFilterPosition = position;

					switch (position) {
					case 0:
						shoutType = -1; // No Filter
						break;
					case 1:
						shoutType = 20; // Buddy Req
						break;
					case 2:
						shoutType = 50; // Group Req
						break;
					case 3:
						shoutType = 10; // Shoot Req
						break;
					}

					if (hideButton) {
						hideButton = false;
						olderPostButton.setVisibility(View.VISIBLE);
					}
					Intent shoutsServiceIntent = new Intent();
					shoutsServiceIntent
							.setAction(CrambuddyService.SHOUT_SERVICE);
					getActivity().sendBroadcast(shoutsServiceIntent);
					dialog.dismiss();
				}
			};

			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setTitle("Select Type");

			builder.setMultiChoiceItems(filterList, checkedList, filterDialog);
			AlertDialog dialog = builder.create();

			dialog.show();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// resultCode carries the shout key to delete, and any value of zero or more counts as a
		// key.
		if (resultCode > -1) {
			long shoutKey = resultCode;
			CustomLog.d("Shouts Activity", "Deleteing shoutKey: " + shoutKey);
			this.shoutsTableAdapter.deleteShout(shoutKey);
			// Only the first row with a matching key is removed; the notify is posted to the UI
			// thread.
			for (int i = 0; i < this.list.size(); i++) {
				if (Long.parseLong(this.list.get(i).get("shout_key")) == shoutKey) {
					CustomLog.d("Shouts Activity", "Deleting index: " + i);
					shoutsArrayAdapter.remove(i);
					getActivity().runOnUiThread(new Runnable() {

						@Override
						public void run() {
							shoutsArrayAdapter.notifyDataSetChanged();
						}
					});
					break;
				}
			}
		}
	}

	public void deleteShoutAndRefresh(long shoutKey) {

	}

	/**
	 * Builds the load-more handler shared by the footer button and the empty-state text. While
	 * shown rows are fewer than the filtered table count, it pages from the database. Otherwise it
	 * cancels any running task and asks the server for shouts older than lowestShoutKey, appending
	 * the reply.
	 */
	private View.OnClickListener getOnclickListener() {
		View.OnClickListener buttonClickListener = new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				if (list.size() == 0) {
					getActivity().setProgressBarIndeterminateVisibility(true);
					noEvents.setText(R.string.loading);
				}
				
				// Once every table row is shown, the next load comes from the server, so a loading
				// label and progress bar are shown until makeServerCall's reply hides them.
				if (olderPostButton.getVisibility() == View.VISIBLE
						&& list.size() >= shoutsTableAdapter.getCount(shoutType)) {					
						olderPostButton.setText(R.string.loading);
						ProgressBar loadingProgress = (ProgressBar) getView().findViewById(R.id.loadingNewItemsProgress);
						loadingProgress.setVisibility(View.VISIBLE);
							
				}
				if (lastIndex < shoutsTableAdapter.getCount(shoutType)) {
					// The loading flag stops a second database page from starting while one is
					// being built.
					if (!loadingMoreThreads)
						populateList();
				} else {
					if (loadingMoreThreads)
						serverCallTask.cancel(true);
					makeServerCall(SYNC_WITH_SHOUT_KEY, lowestShoutKey, false,
							true, true);
				}
			}
		};

		return buttonClickListener;
	}

	/**
	 * Reverse of the dialog's position-to-type mapping, so the dialog opens on the filter given by
	 * the intent; for example 20 gives position 1, and unknown types give 0.
	 */
	private void setLastFilterPosition(int shoutType) {
		switch (shoutType) {
		case 10:
			lastFilterPosition = 3;
			break;
		case 20:
			lastFilterPosition = 1;
			break;
		case 50:
			lastFilterPosition = 2;
			break;
		default:
			lastFilterPosition = 0;
			break;
		}

	}
}
