/*
 * Shows the user's buddies from the local BuddyDbAdapter table in a ListView, lets the user filter
 * them from the search box (which also asks the server for matching crammers), invite someone by
 * email, and delete a buddy by long press. onCreate wires the views, starts SyncEvents and
 * registers a receiver whose sync broadcasts either reload the table or rebuild the list from XML
 * carried in the intent. Every list refresh ends in populateListView, which replaces the adapter
 * and stores the local and server rows in the data and serverData fields. The footer button, the
 * long-click listener and addItemsOnServer later read those two fields. Server search results are
 * paged: the footer appears when a page holds MAX_RESULTS rows or more, and addItemsOnServer
 * requests the rows after the last one shown.
 */
package com.jalveto.crambuddy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanronia.javaandroid.DBXException;
import com.jalveto.crambuddy.db.BuddyDbAdapter;
import com.jalveto.crambuddy.ui.TrackedActivity;

import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class BuddiesActivity extends TrackedActivity {

	public static final String TAG = "BuddiesActivity";
	/**
	 * Rows last bound by populateListView. serverData is null whenever no server results are
	 * shown, and that null check gates the footer button and the long-press delete.
	 */
	private ArrayList<HashMap<String, String>> serverData = null,
			data = null;

	/**
	 * Set in onCreate and cleared in onDestroy. Asynchronous callbacks test it before touching
	 * views or building dialogs, so results that arrive after destruction are dropped.
	 */
	private BuddiesActivity mInstance;

	private Button moreResultButton;
	private View buddyListFooterView;

	private ProgressBar progressBar;

	private Handler mHandler;
	/**
	 * The most recently started server search, kept so that the next edit of the search text can
	 * cancel it.
	 */
	private ServerCallWithXMLReturnTask serverXMLTask = null;
	/**
	 * True while addItemsOnServer waits for a page. The footer click ignores taps meanwhile, so at
	 * most one page request is outstanding from that button.
	 */
	private boolean loadingMoreThread;
	/**
	 * True while the search box holds text. While it is set, the scroll listener neither shows nor
	 * hides the count label.
	 */
	private boolean isSearching;
	/**
	 * Tracks whether the invite panel is open. Each tap on the add-buddy button flips it.
	 */
	private boolean enabled;
	private TextView tvBuddiesCount;

	/**
	 * The length check against this value is a strict greater-than, so with 0 any non-empty search
	 * text is sent to the server.
	 */
	public static final int MIN_SEARCH_LENGTH = 0;
	public static final int DELETE_BUDDY = 1;
	public static final int ADD_BUDDY = 0;
	/**
	 * A server page with this many rows or more (for example 50) is taken to have more behind it
	 * and shows the footer. A shorter page (for example 30) removes the footer.
	 */
	public static final int MAX_RESULTS = 50;

	/**
	 * ListView of Buddies
	 */
	private ListView buddiesListView;

	/**
	 * Buddies Database Adapter
	 */
	private BuddyDbAdapter buddiesTableAdapter;

	private TextView noBuddies;

	private CustomEditText searchBuddy;

	private BuddyClickArrayAdapter buddiesArrayAdapter;

	private SyncEvents syncEvents;

	private BroadcastReceiver receiver;
	private IntentFilter intentFilter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.buddies);

		mInstance = this;

		mHandler = new Handler();

		TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
		buddiesListView = (ListView) findViewById(R.id.buddiesview);
		noBuddies = (TextView) findViewById(R.id.nobuddies);
		searchBuddy = (CustomEditText) findViewById(R.id.searchbuddy);
		progressBar = (ProgressBar) findViewById(R.id.progress);
		tvBuddiesCount = (TextView) findViewById(R.id.tvBuddiesCount);
		tvTitle.setBackgroundDrawable(Utils.getHeaderDawable(getResources(),
				0.0f));
		tvTitle.setText(getString(R.string.buddies));

		// The walkthrough overlay is shown only once per install. The flag defaults to true and is
		// written false right after the overlay is added, so later creations skip it.
		boolean isFirstRun = PreferenceManager.getDefaultSharedPreferences(
				getApplicationContext()).getBoolean("isBuddiesFirstRun", true);

		if (isFirstRun) {
			final View view = LayoutInflater.from(getApplicationContext())
					.inflate(R.layout.walkthrough_buddies, null);

			Typeface tf = Typeface.createFromAsset(getAssets(),
					"fonts/Fortheloveofhate.ttf");
			((TextView) view.findViewById(R.id.tvSketchFilter))
					.setTypeface(tf);
			((TextView) view.findViewById(R.id.tvSubHeaderLabel))
					.setTypeface(tf);
			((TextView) view.findViewById(R.id.tvTapLabel)).setTypeface(tf);
			((TextView) view.findViewById(R.id.tvLongTapLabel))
					.setTypeface(tf);

			// Tapping anywhere on the overlay removes it from the parent layout.
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					((RelativeLayout) findViewById(R.id.parent))
							.removeView(view);
				}
			});
			((RelativeLayout) findViewById(R.id.parent))
					.addView(view);

			SharedPreferences.Editor editor = PreferenceManager
					.getDefaultSharedPreferences(getApplicationContext())
					.edit();
			editor.putBoolean("isBuddiesFirstRun", false);
			// commit writes the preference synchronously before onCreate continues.
			editor.commit();
		}

		tvBuddiesCount.setVisibility(View.VISIBLE);
		// The count label starts visible and fadeOutRunnable hides it after 3000 ms. The scroll
		// listener shows it again and reschedules the hide.
		mHandler.postDelayed(fadeOutRunnable, 3000);

		// The footer is inflated once and reused. The search listener and addItemsOnServer add it
		// to and remove it from the list.
		buddyListFooterView = LayoutInflater.from(getApplicationContext()).inflate(
				R.layout.listfooter, null);
		moreResultButton = (Button) buddyListFooterView
				.findViewById(R.id.olderPostsButton);

		moreResultButton.setText("Show more results");
		moreResultButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// addItemsOnServer reads the last server row to build its query, so the request is
				// only made while server rows are shown and no page is already loading.
				if (!loadingMoreThread && serverData != null) {
					addItemsOnServer();
				}
			}
		});

		// The table adapter must exist before the search watcher or onStart calls populateList.
		buddiesTableAdapter = new BuddyDbAdapter(this);

		// Working for Search on Server
		searchOnServer();

		// Slides a view in from one of its own widths to the right. showsearch below mirrors it
		// from the left; both run 250 ms with a slight overshoot.
		final Animation hideinvite = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);

		hideinvite.setDuration(250);
		hideinvite.setInterpolator(new OvershootInterpolator(1.2f));

		final Animation showsearch = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);

		showsearch.setDuration(250);
		showsearch.setInterpolator(new OvershootInterpolator(1.2f));

		// Setting a ViewStub visible inflates its layout the first time and replaces the stub in
		// the hierarchy.
		final ViewStub addBuddyStub = (ViewStub) findViewById(R.id.addbuddystub);

		final ImageView addBuddyButton = (ImageView) findViewById(R.id.ivTitleRight);
		addBuddyButton.setVisibility(View.VISIBLE);
		addBuddyButton.setImageResource(R.drawable.add_buddy_mono);
		addBuddyButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each tap re-attaches the invite box's listeners and toggles the panel through
				// the enabled flag below.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						addBuddyStub.setVisibility(View.VISIBLE);

						if (searchBuddy.hasFocus()) {
							searchBuddy.clearFocus();
						}

						// The search box is hidden while the invite panel is open and shown again
						// when the panel closes.
						searchBuddy.setVisibility(View.GONE);

						final TextView tvEmailValidateMessage = (TextView) findViewById(R.id.tvEmailValidationMessage);

						final CustomEditText cetInviteBuddies = (CustomEditText) findViewById(R.id.inviteEditBox);
						cetInviteBuddies.startAnimation(hideinvite);
						cetInviteBuddies.setText("");
						cetInviteBuddies.requestFocus();
						cetInviteBuddies.setFuzz(15);
						cetInviteBuddies.setCompoundDrawablePadding(0);
						cetInviteBuddies.setCompoundDrawables(null, null,
								null, null);
						// The clear icon empties the invite box and hides any validation message.
						cetInviteBuddies
								.setDrawableClickListener(new DrawableListener() {
									@Override
									public void onClick(DrawableListener.Position position) {
										cetInviteBuddies.setText("");
										if (tvEmailValidateMessage
												.getVisibility() == View.VISIBLE) {
											tvEmailValidateMessage
													.setVisibility(View.GONE);
										}

									}
								});

						cetInviteBuddies
								.addTextChangedListener(new TextWatcher() {
									@Override
									public void onTextChanged(CharSequence s,
											int start, int before, int count) {
										// The close icon is shown only while the invite box holds
										// text.
										if (cetInviteBuddies.getText()
												.toString().equals("")) {
											cetInviteBuddies
													.setCompoundDrawables(
															null, null,
															null, null);
										} else {
											Drawable rightDrawable = getResources()
													.getDrawable(
															R.drawable.close);
											cetInviteBuddies
													.setCompoundDrawablesWithIntrinsicBounds(
															null, null,
															rightDrawable,
															null);
										}
									}

									@Override
									public void beforeTextChanged(
											CharSequence s, int start,
											int count, int after) {

									}

									@Override
									public void afterTextChanged(Editable s) {
									}
								});
						cetInviteBuddies
								.setOnFocusChangeListener(new View.OnFocusChangeListener() {

									@Override
									public void onFocusChange(View v,
											boolean hasFocus) {
										// When the invite box loses focus, a visible search box is
										// cleared. That fires the search watcher, which reloads
										// the full list.
										if (!hasFocus) {
											if (searchBuddy.getVisibility() == View.VISIBLE) {
												searchBuddy.setText("");
											}
										}
									}
								});

						// When enabled is false the panel opens and the button is marked selected.
						// Otherwise the invite box is reset, the stub is hidden and the search box
						// slides back in. The stub was made visible above, so the stub ends up
						// visible only on the opening tap.
						if (!enabled) {
							enabled = true;
							addBuddyButton
									.setBackgroundResource(R.drawable.splitted_back_selected);
						} else {
							addBuddyButton
									.setBackgroundResource(R.drawable.splitted_back);
							enabled = false;
							cetInviteBuddies.setText("");
							cetInviteBuddies.clearFocus();
							addBuddyStub.setVisibility(View.GONE);
							searchBuddy.setVisibility(View.VISIBLE);
							searchBuddy.clearFocus();
							if (buddiesListView.getVisibility() == View.VISIBLE) {
								buddiesListView.requestFocus();
							}
							if (tvEmailValidateMessage.getVisibility() == View.VISIBLE) {
								tvEmailValidateMessage
										.setVisibility(View.GONE);
							}
							searchBuddy.startAnimation(showsearch);

						}
						// The invite button gets a fresh animation and click listener on every
						// tap.
						Button inviteBuddiesButton = (Button) findViewById(R.id.inviteBuddiesButton);
						inviteBuddiesButton.startAnimation(hideinvite);
						inviteBuddiesButton
								.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										String buddyEmail = cetInviteBuddies
												.getText().toString();

										final LinearLayout stubLinearLayout = (LinearLayout) findViewById(R.id.buddystublayout);
										LinearLayout syncLinear = (LinearLayout) findViewById(R.id.progressicnlude);

										syncLinear.setBackgroundColor(0);
										syncLinear.setPadding(0, 0, 0, 0);
										// An invalid address only shows the message and sends
										// nothing. A valid one hides the form and shows the
										// connecting text until the task listener restores the
										// form.
										if (!Utils.validateEmail(buddyEmail)) {
											tvEmailValidateMessage
													.setVisibility(View.VISIBLE);
											tvEmailValidateMessage
													.setText("*Email address not valid.");

										} else {
											stubLinearLayout
													.setVisibility(View.GONE);
											findViewById(R.id.progressicnlude)
													.setVisibility(
															View.VISIBLE);
											TextView syncView = (TextView) findViewById(R.id.synctext);
											syncView.setText("Connecting to Crambuddy Server.");
											syncView.setTextColor(getApplicationContext()
													.getResources().getColor(
															R.color.dullblack));
											syncView.setVisibility(View.VISIBLE);

											// The form is restored and the progress views are
											// hidden whatever the status. Status 0 shows the
											// success dialog; any other value shows the
											// connection-failure dialog.
											NetworkTask.OnTaskFinishedListener taskFinishedListener = new NetworkTask.OnTaskFinishedListener() {
												@Override
												public void onTaskFinished(
														int status) {

													stubLinearLayout
															.setVisibility(View.VISIBLE);
													findViewById(
															R.id.progressicnlude)
															.setVisibility(
																	View.GONE);
													findViewById(
															R.id.synctext)
															.setVisibility(
																	View.GONE);
													if (tvEmailValidateMessage
															.getVisibility() == View.VISIBLE) {
														tvEmailValidateMessage
																.setVisibility(View.GONE);
													}
													// The dialog is only built while the activity has
													// not been destroyed.
													if (mInstance != null) {
														CustomConfigurableDialog.Builder builder = new CustomConfigurableDialog.Builder(
																BuddiesActivity.this);

														builder.setPositiveButton(
																R.string.alert_dialog_ok,
																new DialogInterface.OnClickListener() {
																	@Override
																	public void onClick(
																			DialogInterface dialog,
																			int which) {
																		dialog.dismiss();
																	}
																});

														// initialize the alert
														// dialog
														if (status == 0) {
															builder.setTitle("Invitation sent");
															builder.setMessage("The invitation has been sent successfully.");
															builder.setIcon(R.drawable.icon_correct);
														} else {
															builder.setTitle("Cannot connect");
															builder.setMessage("There is some problem connecting to server. Please try again later.");
															builder.setIcon(R.drawable.icon_error);
														}

														// displaying alert
														// dialog box
														builder.create()
																.show();
													}
												}
											};

											// Now call the server task
											ServerCallTask serverCallTask = new ServerCallTask(
													ServerCallTask.INVITE_BUDDIES,
													getApplicationContext(),
													taskFinishedListener);
											// The email address is the task's only argument.
											serverCallTask
													.execute(buddyEmail);
										}
									}
								});
					}
				});
			}
		});

		// Sync with Server

		syncEvents = new SyncEvents(this);
		// The sync outcome comes back as a broadcast handled by the receiver below, which hides
		// progressBar.
		syncEvents.execute(4,
				DelphiClient.getCrammersKey(getApplicationContext()));

		progressBar.setVisibility(View.VISIBLE);

		// Setting up Broadcast receiver for the sync completed / failed
		// intents
		receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				progressBar.setVisibility(View.GONE);

				if (intent.getAction().equals(
						"www.jalveto.crambuddy.sync_completed")
						&& intent.getExtras().getBoolean("isChanged") == true) {
					CustomLog.d("Buddies Sync Intent ", "Received");
					// The list replaces the empty view only when the table now holds rows.
					if (noBuddies.getVisibility() == View.VISIBLE
							&& buddiesTableAdapter.getCount() != 0) {
						CustomLog.d("Making Visible", "Buddies List");
						noBuddies.setVisibility(View.GONE);
						buddiesListView.setVisibility(View.VISIBLE);
						if (searchBuddy.hasFocus()) {
							searchBuddy.clearFocus();
						}
						buddiesListView.requestFocus();
					}
					// Passing null for both arguments drops any search filter and any server rows,
					// so the full table is shown.
					populateList(null, null);
					buddiesArrayAdapter.notifyDataSetChanged();
					CustomLog.d("Buddies Activity", "Changing Buddies count");
					setBuddiesCount(buddiesTableAdapter.getCount());
				} else if (intent
						.getAction()
						.equals("www.jalveto.crambuddy.sync_completed")
						&& intent.getExtras().getString("buddiesxml") != null) {
					CustomLog.d("Buddies XML:  ", "Received");

					String buddiesXML = intent.getExtras().getString(
							"buddiesxml");
					populateListFromXML(buddiesXML);
				}
			}
		};

		intentFilter = new IntentFilter();
		intentFilter
				.addAction("www.jalveto.crambuddy.sync_completed");
		intentFilter
				.addAction("www.jalveto.crambuddy.sync_failed");

		// Registered here and unregistered in onDestroy, so broadcasts are handled for the
		// activity's whole life, including while it is stopped.
		registerReceiver(receiver, intentFilter);

		searchBuddy.setFuzz(15);
		searchBuddy.setCompoundDrawablePadding(0);
		searchBuddy.setCompoundDrawables(null, null, null, null);
		// Clearing the text fires the search watcher, and serverData is also reset here before the
		// full table is reloaded.
		searchBuddy.setDrawableClickListener(new DrawableListener() {
			@Override
			public void onClick(DrawableListener.Position position) {
				searchBuddy.setText("");
				searchBuddy.clearFocus();
				if (buddiesListView.getVisibility() == View.VISIBLE)
					buddiesListView.requestFocus();
				serverData = null;
				populateList(null, null);
			}
		});

		// The count label is scheduled to hide 500 ms later when scrolling goes idle, when the
		// first row is visible, or when the last position is visible. Otherwise it is shown and
		// any pending hide is cancelled.
		buddiesListView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
						|| view.getFirstVisiblePosition() == 0
						|| (view.getLastVisiblePosition() == buddiesListView
								.getCount() - 1)) {
					if (!isSearching) {
						if (mInstance != null) {
							mHandler.postDelayed(fadeOutRunnable, 500);
						}
					}
				} else {
					if (!isSearching) {
						if (mInstance != null) {
							tvBuddiesCount.setVisibility(View.VISIBLE);
							mHandler.removeCallbacks(fadeOutRunnable);
						}
					}
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

			}
		});

	}

	private void setBuddiesCount(int count) {
		// Builds the label with two spaces, so a count of 12 shows as "12  Buddies".
		tvBuddiesCount.setText(count + "  Buddies");
	}

	@Override
	public void onStart() {
		super.onStart();
		// Each time the activity becomes visible with an empty search box, the list and count are
		// refreshed from the table. A typed search is left in place so its results are not
		// replaced.
		if (searchBuddy.getText().toString().equals("")) {
			populateList(null, null);
			setBuddiesCount(buddiesTableAdapter.getCount());
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Moves focus off the search box and onto the list when the list is shown.
		searchBuddy.clearFocus();
		if (buddiesListView.getVisibility() == View.VISIBLE)
			buddiesListView.requestFocus();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Cleared first so callbacks from tasks still running stop touching the UI.
		mInstance = null;

		if (receiver != null) {
			unregisterReceiver(receiver);
		}

		buddiesTableAdapter = null;
		if (buddiesArrayAdapter != null) {
			// Run array adapter's clearCache() function
			buddiesArrayAdapter.getImageLoader().clearCache();
		}

		// destroy imageLoader
		buddiesArrayAdapter.destroyImageLoader();
	}

	/**
	 * Loads the buddies from the database and shows them, together with the
	 * server results if any.
	 * 
	 * @param searchQuery
	 *            The search string is passed here, if null all the list is
	 *            returned
	 * @param serverData
	 *            XML of the buddies found on the server, or null
	 */
	public void populateList(String searchQuery, String serverData) {
		// This local list shadows the field. The field is only updated when populateListView
		// stores the rows it binds.
		ArrayList<HashMap<String, String>> data;
		if (searchQuery == null) {
			data = buddiesTableAdapter.getBuddiesList();
		} else {
			data = buddiesTableAdapter.getBuddiesList(searchQuery);
		}

		// Without server XML, the table rows are bound with delete enabled. With server XML, the
		// rows are merged through populateServerListFromXML with delete disabled.
		if (serverData == null) {
			populateListView(data, ArrayListHelper.getNameList(data), true, null);
		} else {
			populateServerListFromXML(data, serverData);
		}
	}

	/**
	 * Builds rows only from the broadcast XML, without the table. The count label takes the node
	 * count, and delete is disabled. Because no server rows are passed, populateListView still
	 * attaches the long-click listener.
	 */
	public void populateListFromXML(String buddiesXML) {
		ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
		ArrayList<String> nameList = new ArrayList<String>();
		NodeList nodeList = XMLParser.getNodeListFromString(buddiesXML);
		for (int i = 0; i < nodeList.getLength(); ++i) {
			HashMap<String, String> map = new HashMap<String, String>();
			Element row = (Element) nodeList.item(i);
			// DOM getAttribute returns an empty string for a missing attribute, so a row without a
			// last name gets an empty value and a display name ending in a space.
			map.put("firstname", row.getAttribute("CRAMMERS_FNAME"));
			map.put("lastname", row.getAttribute("CRAMMERS_LNAME"));
			map.put("nickname", row.getAttribute("CRAMMERS_USER_NAME"));
			map.put("avatar", row.getAttribute("CRAMMERS_AVTAR_ID"));
			map.put("_id", row.getAttribute("CRAMMERS_KEY"));
			data.add(map);
			nameList.add((row.getAttribute("CRAMMERS_FNAME") + " " + row
					.getAttribute("CRAMMERS_LNAME")));
		}

		setBuddiesCount(nodeList.getLength());
		populateListView(data, nameList, false, null);
	}

	/**
	 * Parses server search XML into rows keyed like the table rows. The local rows in tempdata
	 * stay first and the server rows are passed separately.
	 */
	public void populateServerListFromXML(
			ArrayList<HashMap<String, String>> tempdata, String buddiesXML) {

		ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
		ArrayList<String> nameList = new ArrayList<String>();
		NodeList nodeList = XMLParser.getNodeListFromString(buddiesXML);
		for (int i = 0; i < nodeList.getLength(); ++i) {
			HashMap<String, String> map = new HashMap<String, String>();
			Element row = (Element) nodeList.item(i);
			map.put("firstname", row.getAttribute("CRAMMERS_FNAME"));
			map.put("lastname", row.getAttribute("CRAMMERS_LNAME"));
			map.put("nickname", row.getAttribute("CRAMMERS_USER_NAME"));
			map.put("avatar", row.getAttribute("CRAMMERS_AVTAR_ID"));
			map.put("_id", row.getAttribute("CRAMMERS_KEY"));
			data.add(map);
			nameList.add((row.getAttribute("CRAMMERS_FNAME") + " " + row
					.getAttribute("CRAMMERS_LNAME")));
		}

		// An empty server result passes null instead of an empty list, so serverData is never an
		// empty list here and later code can treat null as "no server rows".
		if (nodeList.getLength() > 0) {
			populateListView(tempdata, ArrayListHelper.getNameList(tempdata),
					false, data);
		} else {
			populateListView(tempdata, ArrayListHelper.getNameList(tempdata),
					false, null);
		}
	}

	/**
	 * Binds the local and server buddies to the buddies ListView.
	 * 
	 * @param data
	 *            buddies from the local database
	 * @param nameList
	 *            full names of the local buddies
	 * @param isDeleteEnabled
	 *            passed on to the list adapter
	 * @param serverData
	 *            buddies found on the server, or null
	 */
	public void populateListView(
			ArrayList<HashMap<String, String>> data,
			final ArrayList<String> nameList,
			boolean isDeleteEnabled,
			ArrayList<HashMap<String, String>> serverData) {
		// The fields are stored before the adapter is built. Long-press deletion and
		// addItemsOnServer mutate these same list objects, which the new adapter also holds.
		this.serverData = serverData;
		this.data = data;

		// A new adapter is built on every call, so scroll position and adapter state start over
		// with each refresh.
		buddiesArrayAdapter = new BuddyClickArrayAdapter(this,
				R.layout.buddy_row, data, nameList, isDeleteEnabled,
				serverData);

		buddiesListView.setAdapter(buddiesArrayAdapter);
		// The empty view is shown only when both lists are null or empty.
		if ((data != null && data.size() > 0)
				|| (serverData != null && serverData.size() > 0)) {
			buddiesListView.setVisibility(View.VISIBLE);
			noBuddies.setVisibility(View.GONE);
		} else {
			buddiesListView.setVisibility(View.GONE);
			noBuddies.setVisibility(View.VISIBLE);
			noBuddies.setTextColor(getResources().getColor(R.color.darker_grey));
			noBuddies.setText(R.string.nobuddies);
		}

		// Long-press deletion is attached only when no server rows are shown. With server results
		// the listener is removed.
		if (serverData == null) {
			buddiesListView.setOnItemLongClickListener(new BuddyLongClickListener());
		} else {
			buddiesListView.setOnItemLongClickListener(null);
		}

		buddiesListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Keys below 1 are ignored. A valid key opens the profile screen and is also set
				// as this activity's result code.
				int crammerkey = buddiesArrayAdapter.getCrammersKey(position);
				CustomLog.d("Crammerkey for Profile:", crammerkey + "");
				if (crammerkey >= 1) {
					Intent intent = new Intent(BuddiesActivity.this,CrammersProfileActivity.class);
					intent.putExtra("crammerkey", crammerkey);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					setResult(crammerkey);
					startActivity(intent);
				}
			}
		});
	}

	/**
	 * Method is to search on the server when Search text is Changed
	 */
	public void searchOnServer() {
		searchBuddy.addTextChangedListener(new TextWatcher() {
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
				// if server Task is already on it should be cancelled for new
				// submitted request
				if (serverXMLTask != null)
					serverXMLTask.cancel(true);
				final ProgressBar pbSearch = ((ProgressBar) findViewById(R.id.progress));
				// With text present, the loading state is shown. populateList then binds the local
				// matches at once, which can replace that state, and the server result is merged
				// later.
				if (!searchBuddy.getText().toString().equals("")) {
					isSearching = true;
					if (pbSearch != null)
						pbSearch.setVisibility(View.VISIBLE);
					buddiesListView.setVisibility(View.GONE);
					noBuddies.setVisibility(View.VISIBLE);
					noBuddies.setText(R.string.loading);
					Drawable rightDrawable = getResources().getDrawable(
							R.drawable.close);
					searchBuddy.setCompoundDrawablesWithIntrinsicBounds(null,
							null, rightDrawable, null);

					populateList(searchBuddy.getText().toString(), null);
					if (searchBuddy.getText().toString().length() > MIN_SEARCH_LENGTH) {
						ServerCallWithXMLReturnTask.OnTaskFinishedListener taskCompleteListener = new ServerCallWithXMLReturnTask.OnTaskFinishedListener() {
							@Override
							public void onTaskFinished(String result) {
								if (mInstance != null) {
									if (pbSearch != null) {
										pbSearch.setVisibility(View.GONE);
									}
									// A null result or one of the two DelphiClient error codes
									// only sets the error text. Any local matches stay bound.
									if (result == null
											|| result
													.equals(String
															.valueOf(DelphiClient.NOT_CONNECTED))
											|| result
													.equals(String
															.valueOf(DelphiClient.SERVER_EXCEPTION))) {
										noBuddies
												.setText("Problem connecting to server.");
									} else {
										CustomLog.d("BuddiesActivitytemp",
												"Search result : " + result);
										NodeList nl = XMLParser
												.getNodeListFromString(result);
										// getFooterViewsCount guards against adding the shared
										// footer twice or removing it when absent.
										if (nl.getLength() >= MAX_RESULTS) {
											if (buddiesListView
													.getFooterViewsCount() == 0) {
												buddiesListView
														.addFooterView(buddyListFooterView);
											}
										} else {
											if (buddiesListView
													.getFooterViewsCount() > 0) {
												buddiesListView
														.removeFooterView(buddyListFooterView);
											}
										}
										// Re-filters the table with the current text and merges
										// the server XML, so the list reflects the text at the
										// time the response arrived.
										populateList(searchBuddy.getText()
												.toString(), result);
									}
								}
							}
						};
						serverXMLTask = new ServerCallWithXMLReturnTask(
								ServerCallWithXMLReturnTask.SEARCH_FROM_SERVER,
								BuddiesActivity.this, taskCompleteListener);
						// The search text is the task's only argument; addItemsOnServer reuses
						// this task type with a longer argument.
						serverXMLTask.execute(searchBuddy.getText().toString());
					} else {
						if (pbSearch != null)
							pbSearch.setVisibility(View.GONE);
					}
				} else {
					// Empty text ends the search: the close icon and server rows are dropped, the
					// full table is shown and the footer is removed.
					isSearching = false;
					if (pbSearch != null)
						pbSearch.setVisibility(View.GONE);
					searchBuddy.setCompoundDrawablesWithIntrinsicBounds(null,
							null, null, null);
					serverData = null;
					populateList(null, null);
					if (buddiesListView.getFooterViewsCount() > 0) {
						buddiesListView.removeFooterView(buddyListFooterView);
					}
				}
			}
		});
	}

	public void addItemsOnServer() {
		// The busy flag is cleared only inside the callback, and only while mInstance is set.
		loadingMoreThread = true;
		moreResultButton.setText(R.string.loading);
		// Fetches the next page of server results after the last one shown and appends it to the
		// list.
		final ProgressBar pbMoreResults = (ProgressBar) findViewById(R.id.loadingNewItemsProgress);
		pbMoreResults.setVisibility(View.VISIBLE);

		ServerCallWithXMLReturnTask.OnTaskFinishedListener taskCompleteListener = new ServerCallWithXMLReturnTask.OnTaskFinishedListener() {
			@Override
			public void onTaskFinished(String result) {
				if (mInstance != null) {
					if (result == null
							|| result
									.equals(String
											.valueOf(DelphiClient.NOT_CONNECTED))
							|| result
									.equals(String
											.valueOf(DelphiClient.SERVER_EXCEPTION))) {
						noBuddies.setText("Problem connecting to server.");
					} else {
						// Append the new results to serverData and notify
						// the adapter that the data has changed
						NodeList nodeList = XMLParser
								.getNodeListFromString(result);
						for (int i = 0; i < nodeList.getLength(); ++i) {
							HashMap<String, String> map = new HashMap<String, String>();
							Element row = (Element) nodeList.item(i);
							map.put("firstname",
									row.getAttribute("CRAMMERS_FNAME"));
							map.put("lastname",
									row.getAttribute("CRAMMERS_LNAME"));
							map.put("nickname",
									row.getAttribute("CRAMMERS_USER_NAME"));
							map.put("avatar",
									row.getAttribute("CRAMMERS_AVTAR_ID"));
							map.put("_id", row.getAttribute("CRAMMERS_KEY"));

							// Appends to the same list object the adapter holds, so
							// notifyDataSetChanged shows the new rows without rebuilding the
							// adapter.
							serverData.add(map);
						}
						buddiesArrayAdapter.notifyDataSetChanged();
						// A page shorter than MAX_RESULTS is taken as the last one, so the footer
						// is removed.
						if (nodeList.getLength() < MAX_RESULTS) {
							buddiesListView
									.removeFooterView(buddyListFooterView);
						}
					}
					moreResultButton.setText("Show more results");
					if (pbMoreResults != null) {
						pbMoreResults.setVisibility(View.GONE);
					}
					loadingMoreThread = false;
				}
			}
		};
		// The last shown result is sent along so the server continues after it
		String lastResult = serverData.get(serverData.size() - 1).get(
				"firstname")
				+ " "
				+ serverData.get(serverData.size() - 1).get("lastname")
				+ " "
				+ serverData.get(serverData.size() - 1).get("nickname");
		// The argument has the form "<search text>|||<first last nick>". For example, search "ann"
		// with last row Ann Lee / annl sends "ann|||Ann Lee annl". serverData is non-empty here
		// because the footer click requires it non-null and populateServerListFromXML never stores
		// an empty list.
		serverXMLTask = new ServerCallWithXMLReturnTask(
				ServerCallWithXMLReturnTask.SEARCH_FROM_SERVER, BuddiesActivity.this,
				taskCompleteListener);
		serverXMLTask.execute(searchBuddy.getText().toString() + "|||"
				+ lastResult);
	}

	/**
	 * BuddyLongClickListener helps in removing the buddy from the buddies list
	 */
	class BuddyLongClickListener extends ListItemRemover {
		/**
		 * Sets up the delete button of the long clicked row; server results
		 * cannot be deleted.
		 */
		@Override
		public boolean onItemLongClick(final AdapterView<?> parent,
				final View rowView, final int position, long id) {

			boolean result;
			// Positions past data.size() are treated as server rows. false is returned without
			// wiring the delete button.
			if (serverData != null && position > data.size()) {
				result = false;
			} else {
				final Button deleteBuddyButton = (Button) rowView
						.findViewById(R.id.btnDelete);
				// Pressing delete hides the button, removes the touch listeners from the list and
				// the row, and asks for confirmation.
				deleteBuddyButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						deleteBuddyButton.setVisibility(View.GONE);

						parent.setOnTouchListener(null);
						rowView.setOnTouchListener(null);

						if (BuddiesActivity.this != null) {
							CustomConfigurableDialog.Builder dialogBuilder = new CustomConfigurableDialog.Builder(
									BuddiesActivity.this);
							dialogBuilder.setIcon(R.drawable.icon_delete_buddy);
							dialogBuilder.setTitle("Delete Buddy ? ");
							dialogBuilder
									.setMessage("Are you sure, you want to remove \""
											+ ((TextView) rowView
													.findViewById(R.id.buddynick))
													.getText().toString()
											+ "\" from your BuddyList");
							dialogBuilder.setCancelable(true);

							dialogBuilder.setPositiveButton("Confirm",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int id) {

											// The nickname shown on the row is what is sent to the
											// server and used to delete the local row.
											final String buddyNick = ((TextView) rowView
													.findViewById(R.id.buddynick))
													.getText().toString();
											CustomLog.d("deleting Buddy",
													buddyNick);
											deleteBuddyButton
													.setVisibility(View.GONE);
											final ProgressBar progressBar = (ProgressBar) rowView
													.findViewById(R.id.deletebuddyprogress);
											if (progressBar != null) {
												progressBar
														.setVisibility(View.VISIBLE);
											}

											// The server call runs off the UI thread. result stays
											// -4 when connect fails or removeBuddy throws
											// DBXException, and that value then takes the default
											// branch.
											Thread deleteBuddyThread = new Thread() {
												@Override
												public void run() {
													int result = -4;
													if (DelphiClient
															.getInstance()
															.connect(
																	getApplicationContext())) {

														try {
															result = DelphiClient
																	.getInstance()
																	.removeBuddy(
																			buddyNick,
																			DelphiClient
																					.getCrammersKey(getApplicationContext()));
															CustomLog.d(
																	"result",
																	result + "");
														} catch (DBXException e) {
															e.printStackTrace();
														}
													}
													final int res = result;
													// The outcome is applied on the UI thread because it
													// changes views and shows dialogs.
													runOnUiThread(new Runnable() {
														@Override
														public void run() {
															if (progressBar != null) {
																progressBar
																		.setVisibility(View.GONE);
															}
															// Only 0 deletes the local row. Any other value,
															// including -4, shows the connection error dialog
															// while the activity is alive.
															switch (res) {
															case 0:
																CustomLog
																		.d("Deleting Buddy",
																				"Buddy Successfully Deleted");
																// A local adapter shadowing the field is built here
																// to delete the row from the table.
																BuddyDbAdapter buddiesTableAdapter = new BuddyDbAdapter(
																		BuddiesActivity.this);
																buddiesTableAdapter
																		.deleteCurrentBuddy(buddyNick);
																CustomLog
																		.d("Removing Buddy ",
																				"List position: "
																						+ position
																						+ "Actual position: "
																						+ buddiesArrayAdapter
																								.getDataPosition(position));
																// Without server rows, a completed-sync broadcast
																// with isChanged true makes the receiver reload the
																// table and update the count. With server rows, the
																// row is removed in place at the adapter's mapped
																// data position, which keeps the server results
																// shown.
																if (serverData == null
																		|| serverData
																				.size() == 0) {
																	Intent returnIntent = new Intent();
																	returnIntent
																			.setAction("www.jalveto.crambuddy.sync_completed");
																	returnIntent
																			.putExtra(
																					"isChanged",
																					true);
																	getApplicationContext()
																			.sendBroadcast(
																					returnIntent);
																} else {
																	data.remove(buddiesArrayAdapter
																			.getDataPosition(position));
																	buddiesArrayAdapter
																			.notifyDataSetInvalidated();
																}
																break;
															default:
																if (mInstance != null) {
																	CustomLog
																			.d("Deleting Buddy",
																					"Connection Error");
																	CustomConfigurableDialog.Builder builder = new CustomConfigurableDialog.Builder(
																			BuddiesActivity.this);
																	builder.setIcon(R.drawable.icon_error);
																	builder.setTitle("No Internet Connection");
																	builder.setMessage("Failed to delete. Please check your internet connection and try again.");
																	builder.setCancelable(true);
																	builder.setPositiveButton(
																			"Ok",
																			new DialogInterface.OnClickListener() {
																				public void onClick(
																						DialogInterface dialog,
																						int id) {
																					dialog.dismiss();
																				}
																			});

																	CustomConfigurableDialog aDialog = builder
																			.create();
																	aDialog.show();
																}
																break;
															}
														}
													});
												}
											};
											// The confirmation dialog closes right after the
											// thread starts; the row's progress bar shows that the
											// delete is pending.
											deleteBuddyThread.start();
											dialog.dismiss();
										}
									});

							dialogBuilder.setNegativeButton("Cancel",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog, int id) {
											dialog.dismiss();
										}
									});

							CustomConfigurableDialog alertDialog = dialogBuilder
									.create();
							alertDialog.show();
						}

					}

				});

				// The return value comes from ListItemRemover's own long-click handling.
				result = super.onItemLongClick(parent, rowView, position, id);
			}
			return result;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only logs; a result code of 1 has no other effect here.
		if (resultCode == 1) {
			CustomLog.d("Super called", "result = " + resultCode);
		}
	}

	/**
	 * Hides the count label. onCreate and the scroll listener post it with a delay, and scrolling
	 * cancels it.
	 */
	private Runnable fadeOutRunnable = new Runnable() {
		@Override
		public void run() {
			if (mInstance != null && tvBuddiesCount != null) {
				tvBuddiesCount.setVisibility(View.GONE);
			}
		}
	};

}
