/*
 * Shows a feed of activities beside a sliding buddy menu; both sit side by side in one horizontal
 * scroll view, and scrolling it reveals or hides the menu. On creation the feed is filled from the
 * local activities table, and a server task then fetches items newer than the latest stored date,
 * reloading from the table when it finishes. Choosing a buddy clears the feed and fetches that
 * buddy's activities from the server, while choosing Everyone reloads from the table. The Older
 * posts footer pages backwards from lowestActivityKey, with loadingMoreThreads keeping requests
 * from overlapping. Callbacks test mInstance and currentBuddyKey, so replies that arrive after
 * destruction or after the selection changed skip the feed update.
 */
package com.jalveto.crambuddy;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalveto.crambuddy.db.ActivitiesTableAdapter;
import com.jalveto.crambuddy.db.BuddyDbAdapter;
import com.jalveto.crambuddy.models.Activities;
import com.jalveto.crambuddy.ui.TrackedActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ActivitiesActivity extends TrackedActivity {

	private ListView lvActivities;
	private ActivitiesArrayAdapter adapterLvActivities;
	/**
	 * Backing list of the feed adapter, filled by the table adapter and appended to by server
	 * callbacks; the same instance must be kept because the adapter holds it.
	 */
	private ArrayList<Activities> activitiesList;
	private Button olderPostButton;
	private ProgressBar loadingProgressBar;

	private TextView tvNoActivities;
	private ImageView categoryButton;
	private BuddiesCrammerAdapter adapterLvBuddies;
	private View everyoneRow;

	CustomHorizontalScrollView scrollView;
	View menuView;
	View activitiesView;
	private ActivitiesTableAdapter activitiesTableAdapter;

	/**
	 * Set true when a paging or filter request starts and false once its reply or error is
	 * handled; while true, the Older posts button does nothing.
	 */
	boolean loadingMoreThreads = false;
	boolean hideButton = false;

	/**
	 * Paging cursor sent to the server for older items; it is taken from the table minimum or from
	 * the last node of the latest reply.
	 */
	private int lowestActivityKey;

	/**
	 * Set in onCreate and cleared in onDestroy; asynchronous callbacks check it to skip work after
	 * the activity is gone.
	 */
	private ActivitiesActivity mInstance;

	/**
	 * Sentinel -1 meaning no buddy filter, the Everyone row; currentBuddyKey starts with this
	 * value.
	 */
	public static int ALL_BUDDIES_KEY = -1;
	private int currentBuddyKey = ALL_BUDDIES_KEY;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		LayoutInflater inflater = LayoutInflater.from(this);
		// The scroll view becomes the content view; its two children are supplied later through
		// initViews.
		scrollView = (CustomHorizontalScrollView) inflater.inflate(
				R.layout.horz_scroll_with_list_menu, null);
		setContentView(scrollView);

		mInstance = this;
		// menuOut is static, so it is reset here in case a previous instance left it true.
		menuOut = false;
		activitiesList = new ArrayList<Activities>();
		// sliding menu with the buddies list

		menuView = inflater.inflate(R.layout.scores_category_layout, null);

		TextView tvListLabel = (TextView) menuView
				.findViewById(R.id.tvListLabel);
		tvListLabel.setText("BUDDIES");
		ListView lvBuddies = (ListView) menuView.findViewById(R.id.list);

		// for All Buddies row
		everyoneRow = inflater.inflate(R.layout.scores_category_row, null);
		((ImageView) everyoneRow.findViewById(R.id.packIcon))
				.setImageResource(R.drawable.buddies_unselected);
		((TextView) everyoneRow.findViewById(R.id.text1)).setText("Everyone");
		((ImageView) everyoneRow.findViewById(R.id.ivIndicator))
				.setVisibility(View.VISIBLE);

		// The header takes position 0 of lvBuddies, so every buddy's adapter index is its list
		// position minus one.
		lvBuddies.addHeaderView(everyoneRow);

		// get all buddies from db
		BuddyDbAdapter buddyDbAdapter = new BuddyDbAdapter(
				getApplicationContext());

		// Crammer adapter with all crammers as input
		adapterLvBuddies = new BuddiesCrammerAdapter(getApplicationContext(),
				R.layout.scores_category_row,
				buddyDbAdapter.getCrammersArrayList());
		lvBuddies.setAdapter(adapterLvBuddies);

		activitiesView = inflater.inflate(R.layout.activities, null);

		// Check if activities is starting for the first time to add the
        // popup on first load
            SharedPreferences settings = PreferenceManager
                    .getDefaultSharedPreferences(getApplicationContext());

        // Defaults to true when the key is absent, so the tutorial overlay shows on the first
        // launch.
        boolean isFirstRun = settings.getBoolean("isActivitiesFirstRun", true);

        if (isFirstRun) {

            final RelativeLayout rlFirstRun = ((RelativeLayout) activitiesView
                    .findViewById(R.id.rlFirstRun));
            rlFirstRun.setVisibility(View.VISIBLE);

            Typeface typeFace = Typeface.createFromAsset(getAssets(),
                    "fonts/Fortheloveofhate.ttf");

            ((TextView) activitiesView.findViewById(R.id.tvSketchFilter))
                    .setTypeface(typeFace);

            ((TextView) activitiesView.findViewById(R.id.tvTapLabel))
                    .setTypeface(typeFace);

            // Tapping the overlay removes it from the parent layout rather than only hiding it.
            rlFirstRun.setOnClickListener(new View.OnClickListener() {          // firstRunView tutorial is removed from onclick


                                               @Override

                                               public void onClick(View v) {

                                    ((RelativeLayout) activitiesView.findViewById(R.id.parent)).removeView(rlFirstRun);

                                               }

                                           }

            );

            // The flag is stored at once, so the overlay appears only on the first creation even
            // if it is never tapped.
            SharedPreferences.Editor editor = settings.edit();
            editor.putBoolean("isActivitiesFirstRun", false);
            editor.commit();
        } else {
            ((RelativeLayout) activitiesView.findViewById(R.id.parent))
                    .removeView(activitiesView.findViewById(R.id.rlFirstRun));
        }

		TextView tvTitle = (TextView) activitiesView
				.findViewById(R.id.tvTitle);
		tvTitle.setBackgroundDrawable(Utils.getHeaderDawable(getResources(),
				0.0f));
		tvTitle.setText(getString(R.string.activities));

		activitiesView.findViewById(R.id.tvInfo).setVisibility(View.GONE);

		loadingProgressBar = (ProgressBar) activitiesView
				.findViewById(R.id.progress);

		tvNoActivities = (TextView) activitiesView
				.findViewById(R.id.noactivities);

		categoryButton = (ImageView) activitiesView
				.findViewById(R.id.ivTitleRight);

		categoryButton.setVisibility(View.VISIBLE);
		categoryButton.setImageResource(R.drawable.icon_listmenu);

		categoryButton.setOnClickListener(new ClickListenerForScrolling(
				scrollView, menuView));

		// Order matters: index 0 is the menu, which SizeCallbackForMenu narrows, and index 1 is
		// the feed, where the view first scrolls.
		final View[] children = new View[] { menuView, activitiesView };

		// Scroll to app (view[1]) when layout finished.
		int scrollToViewIdx = 1;
		scrollView.initViews(children, scrollToViewIdx,
				new SizeCallbackForMenu(categoryButton));

		lvActivities = (ListView) activitiesView
				.findViewById(R.id.activitiesview);

		// Older posts button at end of listview
		final LayoutInflater inflaterLater = LayoutInflater
				.from(getApplicationContext());
		final View view = inflaterLater.inflate(R.layout.listfooter, null);
		olderPostButton = (Button) view.findViewById(R.id.olderPostsButton);

		// Routes paging by the current filter: the Everyone feed pages through addItemsFromServer,
		// a buddy feed through applyFilter from lowestActivityKey.
		olderPostButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (!loadingMoreThreads) {
					if (currentBuddyKey == ALL_BUDDIES_KEY) {
						addItemsFromServer();
					} else {
						applyFilter(currentBuddyKey, lowestActivityKey);
					}
				}
			}
		});

		// The footer is added before setAdapter because older Android versions accept footers only
		// before an adapter is set.
		lvActivities.addFooterView(view);
		adapterLvActivities = new ActivitiesArrayAdapter(
				getApplicationContext(), R.layout.activitiesrow, activitiesList);
		lvActivities.setAdapter(adapterLvActivities);

		activitiesTableAdapter = new ActivitiesTableAdapter(ActivitiesActivity.this);
		// Place the activities from the database in the activitiesList (used by
		// the adapter)
		activitiesTableAdapter.setActivitiesList(activitiesList);

		adapterLvBuddies.notifyDataSetChanged();

		// Run after the table fill so the footer reflects the stored count: under 100 rows hides
		// Older posts.
		checkFooterView();
		lowestActivityKey = activitiesTableAdapter.getMinActivityKey();

		// Get latest data from the webserver based on the max of date
		// available in database
		loadingProgressBar.setVisibility(View.VISIBLE);

		// After the newer-items sync, the feed is rebuilt from the table, which the task is
		// expected to have updated; this happens only while Everyone is still selected, so a buddy
		// filter is not overwritten.
		ServerCallWithXMLReturnTask.OnNoResultTaskFinishedListener taskFinishedListener = new ServerCallWithXMLReturnTask.OnNoResultTaskFinishedListener() {

			@Override
			public void onTaskFinished() {
				if ((mInstance != null)
						&& (currentBuddyKey == ALL_BUDDIES_KEY)) {
					loadingProgressBar.setVisibility(View.GONE);
					activitiesTableAdapter.setActivitiesList(activitiesList);

					adapterLvActivities.notifyDataSetChanged();
					lowestActivityKey = activitiesTableAdapter
							.getMinActivityKey();
					checkNoActivitiesView();
					checkFooterView();
				}
			}

		};

		ServerCallWithXMLReturnTask serverCallTask = new ServerCallWithXMLReturnTask(
				ServerCallWithXMLReturnTask.ACTIVITIES_XML,
				getApplicationContext(), taskFinishedListener);
		// Arguments are the latest stored date in epoch milliseconds and the string "true".
		serverCallTask.execute(new String[] {
				String.valueOf(activitiesTableAdapter.getMaxDate().getTime()),
				String.valueOf(true) });

		lvBuddies.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				boolean isChanged = false;

				if (position != 0) {
					// Subtracts one for the Everyone header; for example, position 3 reads adapter
					// item 2.
					int key = adapterLvBuddies.getItem(position - 1).getId();
					if (currentBuddyKey != key) {
						currentBuddyKey = key;
						isChanged = true;
					}
				} else {
					if (currentBuddyKey != ALL_BUDDIES_KEY) {
						currentBuddyKey = ALL_BUDDIES_KEY;
						isChanged = true;
					}
				}

				// Scrolling to the menu width puts the feed back in view; menuOut is flipped on
				// the assumption that the menu was open when a row was tapped.
				scrollView.smoothScrollTo(menuView.getMeasuredWidth(), 0);

				menuOut = !menuOut;

				if (isChanged) {
					if (position > 0) {

						// A selection of -1 means Everyone was active, so its indicator is turned
						// off before the buddy row is marked.
						if (adapterLvBuddies.getSelected() == -1)
							((ImageView) everyoneRow
									.findViewById(R.id.ivIndicator))
									.setVisibility(View.GONE);

						adapterLvBuddies.setSelected(position - 1);
						adapterLvBuddies.notifyDataSetChanged();

						// The list is emptied first because applyFilter with KEY_NO_ROW appends
						// the first page to whatever the list holds.
						activitiesList.clear();

						applyFilter(currentBuddyKey, Activities.KEY_NO_ROW);

					} else {
						adapterLvBuddies.setSelected(-1);
						((ImageView) everyoneRow.findViewById(R.id.ivIndicator))
								.setVisibility(View.VISIBLE);

						adapterLvBuddies.notifyDataSetChanged();

						// Everyone is restored from the local table rather than from the server,
						// and the paging cursor is reset to the table's minimum key.
						activitiesTableAdapter
								.setActivitiesList(activitiesList);
						lowestActivityKey = activitiesTableAdapter
								.getMinActivityKey();

						CustomLog.d("Activities Activity", "Current buddy key: "
								+ currentBuddyKey + " Length: "
								+ activitiesList.size());

						adapterLvActivities.notifyDataSetChanged();

						if (activitiesList.size() != 0) {

							lvActivities.setSelection(0);
						}

						checkFooterView();
					}
					// Runs for both branches so the empty-state text matches the new list size.
					checkNoActivitiesView();
				}
			}
		});
	}

	/**
	 * Clearing mInstance and the adapters makes pending server callbacks skip their UI work; the
	 * image loader's cache is cleared before the adapter reference is dropped.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		mInstance = null;
		activitiesTableAdapter = null;
		if (adapterLvActivities != null) {
			adapterLvActivities.getImageLoader().clearCache();
		}
		adapterLvActivities = null;

		Utils.unbindViewGroupReferences(scrollView);
	}

	/**
	 * While the menu is open, Back closes it instead of leaving the activity.
	 */
	@Override
	public void onBackPressed() {
		if (!menuOut) {
			super.onBackPressed();
		} else {
			scrollView.smoothScrollTo(menuView.getMeasuredWidth(), 0);
			// Equivalent to negating menuOut.
			menuOut = !menuOut ? true : false;
		}
	}

	/**
	 * Fetches the next older page of the Everyone feed starting from lowestActivityKey and appends
	 * it below the current items.
	 */
	public void addItemsFromServer() {
		olderPostButton.setText(R.string.loading);

		// Looked up on the activity because activitiesView is inside the content view set in
		// onCreate.
		final ProgressBar pbLoadingNewItems = (ProgressBar) findViewById(R.id.loadingNewItemsProgress);
		pbLoadingNewItems.setVisibility(View.VISIBLE);

		loadingMoreThreads = true;

		ServerCallWithXMLReturnTask.OnTaskFinishedListener taskCompleteListener = new ServerCallWithXMLReturnTask.OnTaskFinishedListener() {

			@Override
			public void onTaskFinished(String xml) {

				// The reply is ignored if the activity is gone or a buddy filter was chosen
				// meanwhile.
				if (mInstance != null && currentBuddyKey == ALL_BUDDIES_KEY) {

					if (pbLoadingNewItems != null) {
						olderPostButton.setText(R.string.olderposts);
						pbLoadingNewItems.setVisibility(View.GONE);
					}

					// A null reply or either of these two sentinel strings counts as a failed
					// request. loadingMoreThreads is reset when the error dialog is built.
					if (xml == null
							|| xml.equals(String.valueOf(DelphiClient.NOT_CONNECTED))
							|| xml.equals(String
									.valueOf(DelphiClient.SERVER_EXCEPTION)))

					{
						if (mInstance != null) {
							CustomConfigurableDialog.Builder builder = new CustomConfigurableDialog.Builder(
									ActivitiesActivity.this);
							builder.setIcon(R.drawable.icon_error);
							builder.setTitle("Failed to connect.");
							builder.setMessage("Please check your internet connection and try again.");
							builder.setCancelable(true);
							// Cleared before the dialog is shown, so paging works again even if
							// the dialog is closed without pressing Cancel.
							loadingMoreThreads = false;

							builder.setNegativeButton("Cancel",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog, int id) {
											dialog.dismiss();

											loadingMoreThreads = false;
										}
									});

							CustomConfigurableDialog aDialog = builder.create();
							aDialog.show();
						}
					} else {
						CustomLog.d("Activities Activity", "ActivitesXML: " + xml);
						NodeList nodeList = XMLParser.getNodeListFromString(xml);

						// Fewer than 20 rows is taken as the end of the data; for example, a reply
						// with 12 rows hides the button.
						if (nodeList.getLength() < 20) {
							olderPostButton.setVisibility(View.GONE);

						}

						ArrayList<Activities> tempList = new ArrayList<Activities>();

						Element row;
						Activities tempActivity;

			            long offset = Utils.getUTCOffset();

						for (int i = 0; i < nodeList.getLength(); i++) {

							row = (Element) nodeList.item(i);

							tempActivity = new Activities();

							tempActivity.setAvatarId(Integer.parseInt(row
									.getAttribute("CRAMMERS_AVTAR_ID")));
							tempActivity
									.setMessage(row
											.getAttribute("ACTIVITY_NOTE"));
							tempActivity
							.setTimeStamp(Utils.addOffset(row
									.getAttribute("ACTIVITY_STR_DATE"), offset));
							tempActivity.setKey(Long.parseLong(row
									.getAttribute("ACTIVITIES_KEY")));
							tempActivity
									.setType(Integer.parseInt(row
											.getAttribute("ACTIVITY_TYPE")));

							tempActivity.setInfoValue(Integer.parseInt(row
									.getAttribute("CRAMMERS_KEY")));

							tempList.add(tempActivity);
						}

						// Orders the page newest first by parsing both time stamps and comparing
						// them in reverse.
						Collections.sort(tempList, new Comparator<Activities>() {

							@Override
							public int compare(Activities lhs, Activities rhs) {

								// Stays -1 if either time stamp fails to parse, so such pairs are
								// reported as lhs before rhs.
								int compare = -1;

								try {

									SimpleDateFormat sdf = new SimpleDateFormat(
											"yyyy-MM-dd kk:mm:ss");
									Date shoutDate1;

									shoutDate1 = sdf.parse(lhs.getTimeStamp());

									Date shoutDate2 = sdf.parse(rhs
											.getTimeStamp());

									compare = shoutDate2.compareTo(shoutDate1);
								} catch (ParseException e) {
									CustomLog.d("Activities Activity", "Compare Parse Exception " + e.getMessage());
								}

								return compare;
							}
						});

						for (int i = 0; i < tempList.size(); i++) {
							activitiesList.add(tempList.get(i));
						}

						// The new cursor comes from the last node in the server's order, not from
						// the sorted list.
						if (nodeList.getLength() > 0) {
							row = (Element) nodeList.item(nodeList.getLength() - 1);

							lowestActivityKey = Integer.parseInt(row
									.getAttribute("ACTIVITIES_KEY"));
						}

						adapterLvActivities.notifyDataSetChanged();

						// Cleared only on success here; the error branch clears it while building
						// the dialog.
						loadingMoreThreads = false;

						loadingProgressBar.setVisibility(View.GONE);
					}

				}
			}
		};

		ServerCallWithXMLReturnTask serverXMLTask = new ServerCallWithXMLReturnTask(
				ServerCallWithXMLReturnTask.ACTIVITIES_XML_FROM_KEY,
				this, taskCompleteListener);
		CustomLog.d("Activities Activity", "Key for XMLtask : " + lowestActivityKey);
		// The only argument is the cursor, sent as a decimal string.
		serverXMLTask.execute(new String[] { String.valueOf(lowestActivityKey) });
	}

	/**
	 * Fetches one buddy's activities; activityKey KEY_NO_ROW requests the first page, and any
	 * other key requests the page older than that key.
	 */
	public void applyFilter(final int buddyCrammerKey,
			final int activityKey) {


		final ProgressBar pbLoadingNewItems = (ProgressBar) findViewById(R.id.loadingNewItemsProgress);

		// Paging shows the small footer spinner, while a first page shows the main progress bar.
		if (activityKey != Activities.KEY_NO_ROW) {

			olderPostButton.setText(R.string.loading);
			pbLoadingNewItems.setVisibility(View.VISIBLE);
		} else {
			loadingProgressBar.setVisibility(View.VISIBLE);
		}

		loadingMoreThreads = true;

		// For a first page, the list is swapped for a loading message until the reply arrives.
		if (activityKey == Activities.KEY_NO_ROW) {
			tvNoActivities.setVisibility(View.VISIBLE);
			lvActivities.setVisibility(View.GONE);
			tvNoActivities.setText(R.string.loading);
		}

		ServerCallWithXMLReturnTask.OnTaskFinishedListener taskCompleteListener = new ServerCallWithXMLReturnTask.OnTaskFinishedListener() {

			@Override
			public void onTaskFinished(String xml) {

				// Spinners and the button label are reset even for a stale reply.
				if (pbLoadingNewItems != null) {
					olderPostButton.setText(R.string.olderposts);
					pbLoadingNewItems.setVisibility(View.GONE);
					loadingProgressBar.setVisibility(View.GONE);
				}

				// The buddy changed since this request was sent, so the reply is dropped. The flag
				// is reset only if Everyone is now selected, because a newly chosen buddy has its
				// own request pending that will reset it.
				if (mInstance != null && currentBuddyKey != buddyCrammerKey) {
					if (currentBuddyKey == ALL_BUDDIES_KEY) {
						loadingMoreThreads = false;
					}
				} else if (mInstance != null) {
					// A null reply or either failure sentinel replaces the list with a connection
					// error message.
					if (xml == null
							|| xml.equals(String.valueOf(DelphiClient.NOT_CONNECTED))
							|| xml.equals(String.valueOf(DelphiClient.SERVER_EXCEPTION))) {
						loadingMoreThreads = false;
						tvNoActivities.setVisibility(View.VISIBLE);
						tvNoActivities.setText(R.string.connection_error);
						lvActivities.setVisibility(View.GONE);
					} else {

							CustomLog.d("Activities Activity", "ActivitesXML: " + xml);
						CustomLog.d(" Activites Activity", "Applying filter");
						NodeList nodeList = XMLParser.getNodeListFromString(xml);

						// The empty message appears only when both this reply and the current list
						// are empty, so an empty older page keeps earlier items on screen.
						if (nodeList.getLength() == 0
								&& activitiesList.size() == 0) {
							tvNoActivities.setVisibility(View.VISIBLE);
							tvNoActivities.setText(R.string.noactivities);
							lvActivities.setVisibility(View.GONE);
						} else {
							tvNoActivities.setVisibility(View.GONE);
							lvActivities.setVisibility(View.VISIBLE);

						}

						// Both paths hide the button below 100 rows; for example, 100 rows keeps
						// it visible and 99 hides it.
						if (activityKey == Activities.KEY_NO_ROW
								&& nodeList.getLength() < 100) {

							olderPostButton.setVisibility(View.GONE);
						} else if (activityKey != Activities.KEY_NO_ROW
								&& nodeList.getLength() < 100) {
							olderPostButton.setVisibility(View.GONE);
						} else {
							olderPostButton.setVisibility(View.VISIBLE);
						}

						ArrayList<Activities> tempList = new ArrayList<Activities>();

						Element row;
						Activities tempActivity;

			            long offset = Utils.getUTCOffset();

						for (int i = 0; i < nodeList.getLength(); i++) {

							row = (Element) nodeList.item(i);

							tempActivity = new Activities();

							tempActivity.setAvatarId(Integer.parseInt(row
									.getAttribute("CRAMMERS_AVTAR_ID")));
							tempActivity
									.setMessage(row
											.getAttribute("ACTIVITY_NOTE"));
							tempActivity
							.setTimeStamp(Utils.addOffset(row
									.getAttribute("ACTIVITY_STR_DATE"), offset));

							tempActivity.setKey(Long.parseLong(row
									.getAttribute("ACTIVITIES_KEY")));
							tempActivity
									.setType(Integer.parseInt(row
											.getAttribute("ACTIVITY_TYPE")));

							tempActivity.setInfoValue(Integer.parseInt(row
									.getAttribute("CRAMMERS_KEY")));

							tempList.add(tempActivity);
						}

						Collections.sort(tempList, new Comparator<Activities>() {

							@Override
							public int compare(Activities lhs, Activities rhs) {

								int compare = -1;

								try {

									SimpleDateFormat sdf = new SimpleDateFormat(
											"yyyy-MM-dd kk:mm:ss", Locale.US);

									Date shoutDate1 = sdf.parse(lhs.getTimeStamp());
									Date shoutDate2 = sdf.parse(rhs
											.getTimeStamp());

									compare = shoutDate2.compareTo(shoutDate1);
								} catch (ParseException e) {
									CustomLog.d("Activities Activity", "Compare Parse Exception " + e.getMessage());
								}

								return compare;

							}
						});

						// Appended after the existing items, so older pages follow newer ones.
						for (int i = 0; i < tempList.size(); i++) {
							activitiesList.add(tempList.get(i));
						}

						if (nodeList.getLength() > 0) {

							row = (Element) nodeList
									.item(nodeList.getLength() - 1);

							lowestActivityKey = Integer.parseInt(row
									.getAttribute("ACTIVITIES_KEY"));

						} else {

							// -1 when the reply is empty.
							lowestActivityKey = -1;
						}

						adapterLvActivities.notifyDataSetChanged();

						// Scroll the list to first activity
						if (activityKey == Activities.KEY_NO_ROW
								&& activitiesList.size() != 0) {

							lvActivities.setSelection(0);
						}

						loadingMoreThreads = false;
						loadingProgressBar.setVisibility(View.GONE);
					}
				}
			}
		};

		ServerCallWithXMLReturnTask serverCallTask = new ServerCallWithXMLReturnTask(
				ServerCallWithXMLReturnTask.CRAMMER_ACTIVITIES_XML,
				getApplicationContext(), taskCompleteListener);

		CustomLog.d("Activities Activity", String.valueOf(buddyCrammerKey));
		// Arguments: the user's own crammer key, the paging key, then the buddy key.
		serverCallTask.execute(new String[] {
				String.valueOf(DelphiClient.getCrammersKey(getApplicationContext())),
				String.valueOf(activityKey), String.valueOf(buddyCrammerKey) });
	}

	/**
	 * Shows Older posts only when the list holds at least 100 items.
	 */
	private void checkFooterView() {
		if (activitiesList.size() < 100) {
			CustomLog.d("Activities Activity", "Hiding Older Posts Button");
			olderPostButton.setVisibility(View.GONE);
		} else {
			CustomLog.d("Activities Activity", "Displaying Older Posts Button");
			olderPostButton.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Swaps the list for the empty-state text when nothing is loaded; does nothing after
	 * destruction.
	 */
	private void checkNoActivitiesView() {
		if (mInstance != null) {
			if (activitiesList.size() == 0) {
				tvNoActivities.setVisibility(View.VISIBLE);
				lvActivities.setVisibility(View.GONE);
			} else {
				tvNoActivities.setVisibility(View.GONE);
				lvActivities.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Sizes the scroll view's children so the open menu leaves the title button uncovered.
	 */
	static class SizeCallbackForMenu implements
			CustomHorizontalScrollView.SizeCallback {
		int btnWidth;
		View btnSlide;

		public SizeCallbackForMenu(View btnSlide) {
			super();
			this.btnSlide = btnSlide;
		}

		@Override
		public void onGlobalLayout() {
			// Stores the button's measured width, used by getViewSize.
			btnWidth = btnSlide.getMeasuredWidth();
			System.out.println("btnWidth=" + btnWidth);
		}

		@Override
		public void getViewSize(int idx, int w, int h, int[] dims) {
			dims[0] = w;
			dims[1] = h;
			final int menuIdx = 0;
			if (idx == menuIdx) {
				dims[0] = w - btnWidth;
			}
		}
	}

	/**
	 * Title-button handler that opens or closes the sliding menu by scrolling the shared
	 * horizontal view.
	 */
	static class ClickListenerForScrolling implements View.OnClickListener {
		HorizontalScrollView scrollView;
		View menu;

		/**
		 * Menu must NOT be out/shown to start with.
		 */

		public ClickListenerForScrolling(HorizontalScrollView scrollView,
				View menu) {
			super();
			this.scrollView = scrollView;
			this.menu = menu;
		}

		@Override
		public void onClick(View v) {

			// Read before scrolling; the closed position is this width, scrolled so the menu is
			// off screen.
			int menuWidth = menu.getMeasuredWidth();
			// Ensure menu is visible

			menu.setVisibility(View.VISIBLE);

			if (!menuOut) {
				// Scroll to 0 to reveal menu
				int left = 0;
				scrollView.smoothScrollTo(left, 0);
			} else {
				// Scroll to menuWidth so menu isn't on screen.
				int left = menuWidth;
				scrollView.smoothScrollTo(left, 0);
			}
			// Toggles the static menuOut that onItemClick and onBackPressed also read.
			menuOut = !menuOut ? true : false;
		}
	}
	/**
	 * Static, so it is shared by the static listener class and by every instance of the activity.
	 */
	static boolean menuOut = false;

}
