/*
 * Shows a list of shouts, filled either page by page from the local shouts table (populateList) or
 * from XML returned by a server task (makeServerCall, then populateListViewFromXML). Both paths
 * end in populateListView, which appends rows, records the shown count in lastIndex and toggles
 * the empty view and the Older Posts footer button. loadingMoreThreads marks a load in flight, and
 * a new server load cancels serverCallTask while it is set. A SHOUT_SERVICE broadcast, sent after
 * a sync stores rows or after a filter choice, rebuilds the adapter and reloads: from the table
 * when shoutType is -1, from the server otherwise. The receiver is registered only between
 * onResume and onPause.
 */
package com.jalveto.crambuddy;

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
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalveto.crambuddy.db.ShoutsTableAdapter;
import com.jalveto.crambuddy.ui.TrackedActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/*
 * This Activity displays the user's shouts. The list can be filtered by shout type, refreshed by pulling it down,
 * and extended with older shouts through the "Older Posts" footer button.
 */

public class ShoutsActivity extends TrackedActivity {

	/**
	 * Static, so every instance shares it; set true in onResume and false in onPause.
	 */
	public static boolean isActivityForeground = false;
	public static String SHOW_NO_CONNECTION_DIALOG = "www.jalveto.crambuddy.noconnection";
	/**
	 * Intent extra read in onCreate; when it is absent shoutType stays -1, which means no filter.
	 */
	public static String INTENT_EXTRA_SHOUT_TYPE = "shoutType";

	private static final String TAG = "Shouts Activity";
	private ShoutsArrayAdapter shoutsArrayAdapter;
	private Fragment adapterHost;
	/**
	 * Passed to each ShoutsArrayAdapter built here; clearing it and building a new adapter is how
	 * the screen resets its rows.
	 */
	private ArrayList<HashMap<String, String>> list;
	private View view;
	private PullToRefreshListView shoutsView;
	private Button olderPostButton;
	private LinearLayout noShoutsLayout;

	private TextView noEvents;
	private BroadcastReceiver receiver;
	private IntentFilter intentFilter;

	/**
	 * Set to this in onCreate and to null in onDestroy; callbacks check it so they skip UI work
	 * after the screen is gone.
	 */
	private ShoutsActivity mInstance;

	/**
	 * Most recently started server task, cancelled when a new load begins while loadingMoreThreads
	 * is still true.
	 */
	private ServerCallWithXMLReturnTask serverCallTask;

	private ShoutsTableAdapter shoutsTableAdapter;

	private View.OnClickListener buttonClickListener;

	/**
	 * SYNC_WITH_DATE sends key -1 plus the date of the top row, or null; SYNC_WITH_SHOUT_KEY sends
	 * a given key and no date.
	 */
	public static int SYNC_WITH_DATE = 1;
	public static int SYNC_WITH_SHOUT_KEY = 2;

	/**
	 * Number of rows already shown, taken from the adapter count in populateListView; populateList
	 * copies table rows from this index on, and onResume reloads only while it is 0.
	 */
	private int lastIndex = 0;
	/**
	 * -1 means no filter; any other value comes from the intent extra or the filter dialog and is
	 * passed to both table and server queries.
	 */
	private int shoutType = -1;
	/**
	 * True while a table page or server call is loading; it decides whether the running task is
	 * cancelled or a second table load is skipped.
	 */
	boolean loadingMoreThreads = false;

	private boolean hideButton = false;

	/**
	 * Smallest known shout key, read from the table or taken from the last row of a server result;
	 * Older Posts asks the server from this key once the table has nothing unshown.
	 */
	private int lowestShoutKey = -1;

	/**
	 * Index of the checked filter dialog item; 0 is the unfiltered choice.
	 */
	private int lastFilterPosition = 0;
	/**
	 * Key of a shout to scroll to, from the "shoutKey" extra; reset to -1 after the first scroll
	 * so later loads keep their position.
	 */
	private int shoutKeyForScroll = -1;
	
	/** {@inheritDoc} */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shouts);

		shoutsView = (PullToRefreshListView) findViewById(R.id.shoutsview);
		noShoutsLayout = (LinearLayout) findViewById(R.id.noshoutsLayout);
		buttonClickListener = getOnclickListener();
		// Inflating the list footer holding the "Older Posts" button
		view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.listfooter, null);
		olderPostButton = (Button) view.findViewById(R.id.olderPostsButton);
		noEvents = (TextView) findViewById(R.id.noshouts);

		this.mInstance = this;
		list = new ArrayList<HashMap<String, String>>();
		// The adapter starts its screens through a fragment, so this screen hosts one.
		adapterHost = new AdapterHost();
		// commitNow attaches the fragment synchronously, so it is in place before the adapter
		// below can start screens from it.
		getFragmentManager().beginTransaction().add(adapterHost, TAG).commitNow();
		shoutsArrayAdapter = new ShoutsArrayAdapter(adapterHost, R.layout.shoutscommon, R.layout.shoutrequests,
				R.layout.shoutsshootquestion, list);
		shoutsView.setAdapter(shoutsArrayAdapter);

		shoutKeyForScroll = getIntent().getIntExtra("shoutKey", shoutKeyForScroll);

		shoutType = getIntent().getIntExtra(INTENT_EXTRA_SHOUT_TYPE, -1);

		// First-run walkthrough: an overlay added to the root layout that removes itself when
		// tapped.
		boolean firstRun = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("isShoutsFirstRun", true);
		if (firstRun) {
			final View walkThrough = LayoutInflater.from(getApplicationContext()).inflate(R.layout.walkthrough_shouts, null);
			Typeface typeFace = Typeface.createFromAsset(getAssets(), "fonts/Fortheloveofhate.ttf");

			TextView tvSketchFilter = (TextView) walkThrough.findViewById(R.id.tvSketchFilter);
			tvSketchFilter.setTypeface(typeFace);

			TextView tvTapLabel = (TextView) walkThrough.findViewById(R.id.tvTapLabel);
			tvTapLabel.setTypeface(typeFace);

			walkThrough.setOnClickListener(new View.OnClickListener() {

				/**
				 * {@inheritDoc}
				 */
				@Override
				public void onClick(View v) {
					((RelativeLayout) findViewById(R.id.root)).removeView(walkThrough);
				}
			});

			((RelativeLayout) findViewById(R.id.root)).addView(walkThrough);

			// The flag is cleared as soon as the overlay is shown, so it appears once even if the
			// user never taps it.
			SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
			editor.putBoolean("isShoutsFirstRun", false);
			editor.commit();
		}

		((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(CrambuddyService.NOTIFICATION_ID);

		TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvTitle.setBackgroundDrawable(Utils.getHeaderDawable(getResources(), 0));
		tvTitle.setText(getString(R.string.shout));

		// getting the info text view and hiding it
		findViewById(R.id.tvInfo).setVisibility(View.GONE);

		olderPostButton.setOnClickListener(getOnclickListener());

		shoutsView.addFooterView(view);

		shoutsTableAdapter = new ShoutsTableAdapter(this);

		// A value of 0 or below is treated as an empty table in the check that follows.
		lowestShoutKey = shoutsTableAdapter.getMinShoutKey();

		CustomLog.d("ShoutsActivityNew", "lowestShoutKey = " + lowestShoutKey);

		// With an empty table and no filter, the spinner and empty state are shown and the server
		// is asked to store shouts (addToDatabase true) with an error dialog on failure; the
		// stored rows reach the screen through the SHOUT_SERVICE broadcast, not directly.
		if (lowestShoutKey <= 0 && shoutType == -1) {

			if (loadingMoreThreads) {
				this.serverCallTask.cancel(true);
			}

			((ProgressBar) findViewById(R.id.progress)).setVisibility(View.VISIBLE);
			populateListView(null);
			makeServerCall(SYNC_WITH_DATE, -1, true, true, false);

		}

		// With a filter from the intent, the current rows are dropped and filtered shouts are
		// fetched without storing them; the finish callback replaces the list with them.
		if (shoutType != -1) {

			list.clear();
			shoutsArrayAdapter = new ShoutsArrayAdapter(adapterHost, R.layout.shoutscommon, R.layout.shoutrequests,
					R.layout.shoutsshootquestion, list);
			shoutsView.setAdapter(shoutsArrayAdapter);

			if (loadingMoreThreads) {
				this.serverCallTask.cancel(true);
			}

			if (mInstance != null) {
				((ProgressBar) findViewById(R.id.progress)).setVisibility(View.VISIBLE);
			}
			populateListView(null);
			makeServerCall(SYNC_WITH_DATE, -1, false, false, false);

			// Keeps the filter dialog's checked item in step with the type received in the intent.
			setLastFilterPosition(shoutType);
		}

		// Pull to refresh: unfiltered, the result is stored and the broadcast reloads from the
		// table; filtered, the result is shown directly. Neither path shows the error dialog.
		shoutsView.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				
				if (loadingMoreThreads) {
					serverCallTask.cancel(true);
				}
				
				if(shoutType == -1) {
					makeServerCall(SYNC_WITH_DATE, -1, true, false, false);
				} else {
					makeServerCall(SYNC_WITH_DATE, -1, false, false, false);
				}
			}
		});

		// Creating the Broadcast Receiver.
		receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				if (intent != null && context != null && intent.getAction() != null) {
					if (intent.getAction().equals(CrambuddyService.SHOUT_SERVICE)) {
						CustomLog.d("Shouts Sync Intent ", "Received");

						if (mInstance != null) {

							list.clear();
							shoutsArrayAdapter = new ShoutsArrayAdapter(adapterHost, R.layout.shoutscommon,
									R.layout.shoutrequests, R.layout.shoutsshootquestion, list);
							shoutsView.setAdapter(shoutsArrayAdapter);

							if (shoutType == -1) {
								lastIndex = 0;
								hideButton = false;

								lowestShoutKey = shoutsTableAdapter.getMinShoutKey();
								populateList();
							} else {
								if (loadingMoreThreads) {
									serverCallTask.cancel(true);
								}

								if (mInstance != null) {
									((ProgressBar) findViewById(R.id.progress)).setVisibility(View.VISIBLE);
								}
								populateListView(null);
								makeServerCall(SYNC_WITH_DATE, -1, false, false, false);

							}
						}
					}

				}
			}
		};

		// Registered in onResume and unregistered in onPause, so broadcasts sent while the screen
		// is paused are not received.
		intentFilter = new IntentFilter();
		intentFilter.addAction(CrambuddyService.SHOUT_SERVICE);
		
		ImageView filterButton = (ImageView) findViewById(R.id.ivTitleRight);
		filterButton.setVisibility(View.VISIBLE);
		filterButton.setImageResource(R.drawable.icon_filter1);
		filterButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				showFilterDialog();				
			}
		});

	}

	@Override
	public void onResume() {
		super.onResume();

		isActivityForeground = true;

		// For shoutType 10 the list is not reloaded from the local table on resume. Otherwise the
		// first local page is loaded only while nothing is shown yet.
		if(shoutType != ShoutsArrayAdapter.SHOOT_QUESTION && lastIndex == 0) {
			populateList();
		}

		// Adding the Broadcast receiver
		if (receiver != null && intentFilter != null) {
			// Registration pairs with the unregisterReceiver call in onPause.
			registerReceiver(receiver, intentFilter);
		}

	}

	@Override
	public void onPause() {
		super.onPause();

		isActivityForeground = false;

		if (receiver != null) {
			unregisterReceiver(receiver);
		}

	}

	/** {@inheritDoc} */
	@Override
	public void onDestroy() {
		super.onDestroy();

		mInstance = null;
		
		if(shoutsArrayAdapter != null) {
			// Releases cached images held by the adapter's image loader.
			shoutsArrayAdapter.getImageLoader().clearCache();
		}
		Utils.unbindViewGroupReferences((RelativeLayout) findViewById(R.id.root));
	}

	/**
	 * Appends the next table page of up to 100 rows. It asks the table for the first lastIndex+100
	 * rows, or all of them, and copies only those from lastIndex on. Example: lastIndex 100 and
	 * count 150 give getShoutsList(150) and rows 100 to 149, so 50 rows are added; lastIndex 0 and
	 * count 250 give rows 0 to 99.
	 */
	public void populateList() {
		try {
			loadingMoreThreads = true;

			int count = shoutsTableAdapter.getCount(shoutType);
			ArrayList<HashMap<String, String>> data;

			// With fewer than 100 unshown rows left, the button is hidden only when the stored
			// initial sync held fewer than 100 shouts; otherwise it stays so older shouts can
			// still be fetched from the server.
			if (lastIndex + 100 <= count) {
				data = shoutsTableAdapter.getShoutsList(lastIndex + 100, shoutType);
			} else {
				data = shoutsTableAdapter.getShoutsList(count, shoutType);

				// Check if initial load was having 100 entries. If yes than
				// only we should show the older post button else not.
				int initialShoutsCount = getApplicationContext().getSharedPreferences(CrambuddyService.CRAMBUDDY_SHOUTS_PREF, 0).getInt("intialShoutsCount", 0);
				CustomLog.d("Initial Shouts Count", "" + initialShoutsCount);
				if (initialShoutsCount < 100) {
					hideButton = true;
				}
			}

			CustomLog.d("Shouts Activity", "Last index: " + lastIndex + " Size: " + data.size());

			ArrayList<HashMap<String, String>> dataList = new ArrayList<HashMap<String, String>>();

			for (int i = lastIndex; i < data.size(); i++) {
				dataList.add(data.get(i));

			}
			populateListView(dataList);
		} catch (Exception e) {
			// On failure the flag is cleared so later loads are not blocked; the shown rows stay
			// as they were.
			loadingMoreThreads = false;
			CustomLog.d(TAG, "Failed to load shouts: " + e);
		}

	}

	/**
	 * Turns each server row's attributes into a map under the keys the adapter reads, shifting
	 * each timestamp by the local UTC offset, then appends the maps through populateListView.
	 */
	public void populateListViewFromXML(String result) {
		// Converting string result into document
		NodeList list1 = XMLParser.getNodeListFromString(result);

		// A result with fewer than 20 rows hides the Older Posts button.
		if (list1.getLength() < 20) {
			hideButton = true;
		}

		ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();

		// Calculating the offset for time correction
		long offset = Utils.getUTCOffset();

		// Populating the data into arraylist of hashmaps
		for (int i = 0; i < list1.getLength(); i++) {

			Element row = (Element) list1.item(i);
			HashMap<String, String> map = new HashMap<String, String>();

			map.put("avatar", row.getAttribute("CRAMMERS_AVTAR_ID"));
			map.put("message", row.getAttribute("SHOUTS_NOTE"));
			map.put("timestamp", Utils.addOffset(row.getAttribute("SHOUTS_STR_DATE"), offset));
			map.put("information_id", row.getAttribute("SHOUTS_INFO_VALUE"));
			map.put("shout_type", row.getAttribute("SHOUTS_TYPE"));
			map.put("from_key", row.getAttribute("FROM_CRAMMERS_KEY"));
			map.put("shout_key", row.getAttribute("SHOUTS_KEY"));
			map.put("shout_ans_value", row.getAttribute("SHOUTS_ANS_VALUE"));
			map.put("shout_ans_is_true", row.getAttribute("SHOUTS_ANS_IS_CORRECT"));
			map.put("crammers_nickname", row.getAttribute("CRAMMERS_USER_NAME"));
			data.add(map);

		}

		// The last row's SHOUTS_KEY becomes lowestShoutKey, the key the next Older Posts server
		// call starts from.
		if (list1.getLength() > 0) {
			lowestShoutKey = Integer.parseInt(((Element) list1.item(list1.getLength() - 1)).getAttribute("SHOUTS_KEY"));

		}

		// Once all done, its safe to populate the Shouts Activity with the
		// parsed data
		populateListView(data);

	}

	/**
	 * Appends the given rows; null or empty input adds nothing but still refreshes the empty
	 * state, the button and the loading flag. When no rows are shown, the list gives way to a
	 * message chosen by shoutType, and tapping the message runs the same handler as Older Posts.
	 */
	public void populateListView(ArrayList<HashMap<String, String>> data) {
		/* Update the listView according to result from the server */
		if (data != null && data.size() > 0) {
			for (HashMap<String, String> hashMap : data) {
				shoutsArrayAdapter.add(hashMap);
			}
		}

		if (list.size() == 0) {

			noShoutsLayout.setVisibility(View.VISIBLE);
			shoutsView.setVisibility(View.GONE);
			noEvents.setText(R.string.noshouts);
			noShoutsLayout.setVisibility(View.VISIBLE);
			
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
			noShoutsLayout.setVisibility(View.GONE);
			shoutsView.setVisibility(View.VISIBLE);
			noEvents.setOnClickListener(null);

			shoutsArrayAdapter.notifyDataSetChanged();
			// lastIndex tracks the shown count, so the next populateList call copies rows after
			// it.
			lastIndex = shoutsArrayAdapter.getCount();

			if (shoutKeyForScroll > -1) {
				// The list view is then scrolled to the row holding the key from the intent.
				int scrollPosition = shoutsArrayAdapter.getShoutPosition(shoutKeyForScroll);
				CustomLog.d(TAG, "Scrolling to position: " + scrollPosition);
				shoutsView.setSelection(scrollPosition);
				// set this back to -1.
				shoutKeyForScroll = -1;
			}

			CustomLog.d("Shout Activity", "List count: " + lastIndex);

		}

		if (hideButton) {
			olderPostButton.setVisibility(View.GONE);
		} else {
			olderPostButton.setVisibility(View.VISIBLE);
		}

		// Clears the in-flight flag set by populateList or makeServerCall.
		if (loadingMoreThreads) {
			loadingMoreThreads = false;
		}

	}

	/**
	 * Starts a server task and chooses what its callback does. Not stored and not older: rows
	 * replace the list, but an empty result keeps the current rows. Not stored and older: rows are
	 * appended. Stored: a SHOUT_SERVICE broadcast makes the receiver reload. Error results show a
	 * dialog only when showDialog is true.
	 */
	public void makeServerCall(int type, int shoutKey, final boolean addToDatabase, final boolean showDialog,
			final boolean isOlderPost) {
		CustomLog.d("Shouts Activity", "Making server call");

		loadingMoreThreads = true;
		// Run Server Call
		ServerCallWithXMLReturnTask.OnTaskFinishedListener onTaskFinishedListener = new ServerCallWithXMLReturnTask.OnTaskFinishedListener() {

			@Override
			public void onTaskFinished(String result) {
				// After onDestroy mInstance is null, and the callback leaves the views alone.
				if (mInstance != null) {
					if ((ProgressBar) findViewById(R.id.progress) != null) {
						((ProgressBar) findViewById(R.id.progress)).setVisibility(View.GONE);
					}
					loadingMoreThreads = false;
					shoutsView.onRefreshComplete();
					
					ProgressBar loadingProgress = (ProgressBar) findViewById(R.id.loadingNewItemsProgress);
					
					if ( loadingProgress != null && loadingProgress.getVisibility() == View.VISIBLE) {
						loadingProgress.setVisibility(View.GONE);
					}
					
					if (olderPostButton != null && olderPostButton.getVisibility() == View.VISIBLE) {
						olderPostButton.setText(R.string.olderposts);
						if(loadingProgress != null) {
							loadingProgress.setVisibility(View.GONE);
						}
					}

					// -256 and -257 are the error results of the server call
					if (result == null || result.equals(String.valueOf(DelphiClient.NOT_CONNECTED))
							|| result.equals(String.valueOf(DelphiClient.SERVER_EXCEPTION))) {
						if (mInstance != null && showDialog) {

							CustomConfigurableDialog.Builder builder = new CustomConfigurableDialog.Builder(
									ShoutsActivity.this);
							builder.setIcon(R.drawable.icon_error);
							builder.setTitle("Failed to connect.");
							builder.setMessage("Please check your internet connection and try again.");
							builder.setCancelable(true);
							builder.setPositiveButton(R.string.alert_dialog_ok, new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							});
							CustomConfigurableDialog aDialog = builder.create();
							aDialog.show();
						}

					} else {
						// The result is parsed here first so that an empty response does not wipe
						// the shown list.
						if (!addToDatabase && !isOlderPost) {
							
							NodeList nodeList = XMLParser.getNodeListFromString(result);
							int nodeCount = nodeList.getLength();
							
							if(nodeCount > 0) {
								list.clear();
								shoutsArrayAdapter = new ShoutsArrayAdapter(adapterHost, R.layout.shoutscommon,
										R.layout.shoutrequests, R.layout.shoutsshootquestion, list);
								shoutsView.setAdapter(shoutsArrayAdapter);
								populateListViewFromXML(result);
							}
							
						} else if (!addToDatabase && isOlderPost) {
							// Loading older post, new shouts
							populateListViewFromXML(result);
						} else {
							// Shouts synced. Send a intent to inform.
							Intent shoutsServiceIntent = new Intent();
							shoutsServiceIntent.setAction(CrambuddyService.SHOUT_SERVICE);
							sendBroadcast(shoutsServiceIntent);
						}

					}
				}
			}
		};
		serverCallTask = new ServerCallWithXMLReturnTask(ServerCallWithXMLReturnTask.SHOUTS_XML_FROM_KEY, this,
				onTaskFinishedListener);

		Date date = getLastShoutDate();

		// Task arguments are the key, the type filter, the date in milliseconds or null, and the
		// store flag; any other type value starts no task.
		if (type == SYNC_WITH_DATE) {
			if (date != null) {
				serverCallTask.execute(String.valueOf(-1), String.valueOf(shoutType), String.valueOf(date.getTime()),
						String.valueOf(addToDatabase));
			} else {
				serverCallTask.execute(String.valueOf(-1), String.valueOf(shoutType), null, String.valueOf(addToDatabase));
			}

		} else if (type == SYNC_WITH_SHOUT_KEY) {
			serverCallTask.execute(String.valueOf(shoutKey), String.valueOf(shoutType), null, String.valueOf(addToDatabase));
		}
	}

	/**
	 * Returns the date of the first shout in the list
	 * 
	 * @return date of the first shout, or null if there is none
	 */
	public Date getLastShoutDate() {
		// The pattern uses kk, the 1 to 24 hour field. Row 0 is the top of the list; an empty list
		// or an unparseable timestamp gives null.
		if (list.size() > 0) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd kk:mm:ss");
			try {
				Date date = sdf.parse(list.get(0).get("timestamp"));
				return date;
			} catch (ParseException e) {
				CustomLog.d(TAG, "Parse Exception");
			}
		}
		return null;
	}

	/**
	 * Shows the filter list with only lastFilterPosition checked. Although it is a multi-choice
	 * list, any tap acts as a single choice: it records the position, maps it to shoutType (0 to
	 * -1, 1 to 20, 2 to 50, 3 to 10), shows the button again, broadcasts SHOUT_SERVICE so the
	 * receiver reloads, and closes the dialog.
	 */
	public void showFilterDialog() {
		String[] items = getResources().getStringArray(R.array.shouts_filter);
		boolean[] checkedItems = new boolean[items.length];
		for (int i = 0; i < checkedItems.length; i++) {
			if (i == lastFilterPosition) {
				checkedItems[i] = true;
			} else {
				checkedItems[i] = false;
			}
		}

		if (mInstance != null) {
			DialogInterface.OnMultiChoiceClickListener filterDialog = new DialogInterface.OnMultiChoiceClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which, boolean isChecked) {
					lastFilterPosition = which;

					switch (which) {
					case 0:
						shoutType = -1;
						break;

					case 1:
						shoutType = 20;
						break;

					case 2:
						shoutType = 50;
						break;

					case 3:
						shoutType = 10;
						break;
					
					default:
						break;
					}

					// Make the older posts button visible again if it was hidden
					if (hideButton) {
						hideButton = false;
						olderPostButton.setVisibility(View.VISIBLE);
					}

					Intent shoutsServiceIntent = new Intent();
					shoutsServiceIntent.setAction(CrambuddyService.SHOUT_SERVICE);
					sendBroadcast(shoutsServiceIntent);
					dialog.dismiss();

				}
			};

			AlertDialog.Builder builder = new AlertDialog.Builder(ShoutsActivity.this);
			builder.setTitle("Select Type");
			builder.setMultiChoiceItems(items, checkedItems, filterDialog);
			AlertDialog dialog = builder.create();
			dialog.show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A non-negative result code is the key of the shout to delete
		if (resultCode > -1) {
			// Example: result code 42 deletes key 42 from the table, then removes the first shown
			// row whose "shout_key" parses to 42.
			long shoutKey = (long) resultCode;
			CustomLog.d("Shouts Activity ", "Deleteing shoutKey: " + shoutKey);

			shoutsTableAdapter.deleteShout(shoutKey);

			for (int i = 0; i < list.size(); i++) {
				if (Long.parseLong(list.get(i).get("shout_key")) == shoutKey) {
					CustomLog.d(TAG, "Deleting index: " + i);
					shoutsArrayAdapter.remove(i);
					// The refresh is posted to the UI thread.
					runOnUiThread(new Runnable() {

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
	
	/**
	 * Shared by the footer button and the empty message. While the table still has unshown rows
	 * (lastIndex below its count) and nothing is loading, the next table page is appended;
	 * otherwise any running task is cancelled and the server is asked for shouts from
	 * lowestShoutKey, appended without storing and with the error dialog.
	 */
	private View.OnClickListener getOnclickListener(){
		View.OnClickListener onClickListener = new View.OnClickListener() {

			
			@Override
			public void onClick(View arg0) {

				if (list.size() == 0) {
					((ProgressBar) findViewById(R.id.progress)).setVisibility(View.VISIBLE);
					noEvents.setText(R.string.loading);
				}

				// The footer reads loading only when every table row is already shown, which is
				// the case where the server will be called.
				if (olderPostButton.getVisibility() == View.VISIBLE && list.size() >= shoutsTableAdapter.getCount(shoutType)) {
					olderPostButton.setText(R.string.loading);
					((ProgressBar) findViewById(R.id.loadingNewItemsProgress)).setVisibility(View.VISIBLE);
				}

				if (lastIndex < shoutsTableAdapter.getCount(shoutType)) {
					if (!loadingMoreThreads) {
						populateList();
					}

				} else {

					if (loadingMoreThreads) {
						serverCallTask.cancel(true);
					}

					makeServerCall(SYNC_WITH_SHOUT_KEY, lowestShoutKey, false, true, true);

				}
			}
		};
		
		return onClickListener;
	}
	
	/**
	 * Inverse of the dialog mapping; any type other than 20, 50 or 10 selects item 0.
	 */
	private void setLastFilterPosition(int shoutType) {
		switch (shoutType) {
		case 20:
			lastFilterPosition = 1;
			break;

		case 50:
			lastFilterPosition = 2;
			break;
		case 10:
			lastFilterPosition = 3;
			break;
		default:
			lastFilterPosition = 0;
			break;
		}

	}

	/**
	 * The fragment that the shouts adapter starts its screens from. Their results come back to
	 * this screen's onActivityResult.
	 */
	public static class AdapterHost extends Fragment {
		/**
		 * The cast assumes the hosting activity is a ShoutsActivity, as in onCreate, where this
		 * fragment is added.
		 */
		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
			((ShoutsActivity) getActivity()).onActivityResult(requestCode, resultCode, data);
		}
	}
}
