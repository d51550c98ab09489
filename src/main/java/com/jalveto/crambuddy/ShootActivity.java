/*
 * Lets the user pick either buddies or a gang on a two-page pager, then returns the chosen ids to
 * the calling activity. The pager adapter builds each page when it is first needed. Building the
 * buddy page starts a buddy-list server call whose callback fills the page from the local buddy
 * database. Building the gang page starts a gang-list call that caches the parsed gangs in shared
 * preferences and then populates that page. Two completion flags, shared by both callbacks, decide
 * when the common progress bar hides; selection listeners keep buddies and gangs exclusive, and
 * the search box re-filters the buddy page.
 */
package com.jalveto.crambuddy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.jalveto.crambuddy.db.BuddyDbAdapter;
import com.jalveto.crambuddy.ui.TrackedActivity;
import com.viewpagerindicator.TitlePageIndicator;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;

/**
 * 
 * This Activity is used to select Buddies and Gangs
 * 
 * 
 */
public class ShootActivity extends TrackedActivity {
	private static final String TAG = "Shoot Activity";

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shoot_selector);
		
		// The instance is not kept, so only its construction has any effect here.
		new ThemeProvider(getApplicationContext());
		
		TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvTitle.setBackgroundDrawable(Utils.getHeaderDawable(getResources(), 0));
		tvTitle.setText("Select");

		// A null listener leaves the logo with no click action on this screen.
		findViewById(R.id.btnLogo).setOnClickListener(null);
		findViewById(R.id.tvInfo).setVisibility(View.GONE);

		etSearch = (CustomEditText) findViewById(R.id.etSearch);
		etSearch.addTextChangedListener(getSearchTextChangedListener());
		etSearch.setFuzz(15);
		etSearch.setCompoundDrawablePadding(0);
		// No close icon shows at start; afterTextChanged adds it once the field holds text and
		// removes it again when the field is emptied.
		etSearch.setCompoundDrawables(null, null, null, null);

		etSearch.setDrawableClickListener(new DrawableListener() {
			@Override
			public void onClick(DrawableListener.Position position) {
				// Clearing the text fires afterTextChanged with an empty string, which reloads the
				// full, unfiltered buddy list.
				etSearch.setText("");
				etSearch.clearFocus();
			}
		});

		btnSearch = (ImageView) findViewById(R.id.ivTitleRight);
		btnSearch.setImageResource(R.drawable.search_small);
		btnSearch.setBackgroundResource(R.drawable.splitted_back_default);
		// Toggles the search field, and the button background shows whether it is open. Hiding the
		// field does not clear its text, so a filter stays in force.
		btnSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (etSearch != null) {
					if (etSearch.getVisibility() == View.GONE) {
						etSearch.setVisibility(View.VISIBLE);
						btnSearch
								.setBackgroundResource(R.drawable.splitted_back_pressed);
					} else {
						etSearch.setVisibility(View.GONE);
						btnSearch
								.setBackgroundResource(R.drawable.splitted_back_default);
					}
				}
			}
		});

		viewPager = (ViewPager) findViewById(R.id.viewPager);
		SelectPageAdapter selectionAdapter = new SelectPageAdapter(this);
		viewPager.setAdapter(selectionAdapter);
		viewPager.setCurrentItem(0);

		TitlePageIndicator titleIndicator = (TitlePageIndicator) findViewById(R.id.titleIndicator);
		titleIndicator.setViewPager(viewPager);

		// Defaults to true when the caller sent no extra. It picks the button label and is echoed
		// back in both the OK and the cancel result.
		isShoot = getIntent().getBooleanExtra("isShoot", true);
		Button btnAction = (Button) findViewById(R.id.btnAction);
		btnAction.setText(isShoot ? "Shoot" : "Challenge");
		btnAction.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Relies on the buddy page being pager child 0 and the gang page child 1, which
				// instantiateItem sets up by adding each view at the index equal to its position.
				String sSelectedBuddyIds = ((BuddySelectView) viewPager.getChildAt(0))
						.getSelectedBuddies();
				String sSelectedGangIds = ((GangSelectView) viewPager.getChildAt(1))
						.getSelectedGangs();
				CustomLog.d(TAG, "Selected Buddies: " + sSelectedBuddyIds);
				CustomLog.d(TAG, "Selected Gangs: " + sSelectedGangIds);

				// An empty string means nothing is selected on that page. With both empty, the
				// user sees a toast and the activity stays open.
				if (sSelectedBuddyIds.equals("") && sSelectedGangIds.equals("")) {
					Toast.makeText(getApplicationContext(),
							"Please select someone to continue", Toast.LENGTH_SHORT).show();
					return;
				}

				Intent data = new Intent();
				data.putExtra("selectedBuddyIDs", sSelectedBuddyIds);
				data.putExtra("selectedGangIDs", sSelectedGangIds);
				data.putExtra("isShoot", isShoot);

				ShootActivity.this.setResult(Activity.RESULT_OK, data);
				ShootActivity.this.finish();
			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// The cancel result still carries isShoot so the caller can tell which mode was abandoned.
		Intent data = new Intent();
		data.putExtra("isShoot", isShoot);
		ShootActivity.this.setResult(Activity.RESULT_CANCELED, data);
		super.onBackPressed();
	}

	/**
	 * Fills data into the listviews
	 * 
	 * @param list
	 *            -> the buddies list that is to be added to the listview
	 */
	public void populateBuddiesView(ArrayList<HashMap<String, String>> list,
			ArrayList<Integer> hiddenBuddies, BuddySelectView selectView, boolean isNew, boolean isSearch) {
		// isNew is used for the first fill after a sync, and otherwise the view swaps its data
		// set, through the search path when isSearch is set. A failure while swapping is logged
		// and swallowed, so the page keeps its previous rows.
		if (isNew) {
			selectView.populateWithArrays(this, list,
					ArrayListHelper.getNameList(list), null);
		} else {
			try {
				if (!isSearch)
					selectView.changeDataSet(this, list,
							ArrayListHelper.getNameList(list), null);
				else
					selectView.searchDataSet(this, list,
							ArrayListHelper.getNameList(list), null);
			} catch (Exception e) {
				CustomLog.d(TAG, "Exception in changeDataSet");
			}
		}
	}
	
	public void syncBuddies(final BuddySelectView selectView) {
		// Cleared before the call starts so a gang callback finishing in the meantime does not
		// hide the shared progress bar too early.
		isBuddySyncComplete = false;

		final ProgressBar progress = (ProgressBar) findViewById(R.id.progress);
		if (progress != null)
			progress.setVisibility(View.VISIBLE);

		ServerCallWithXMLReturnTask.OnNoResultTaskFinishedListener taskFinishedListener = new ServerCallWithXMLReturnTask.OnNoResultTaskFinishedListener() {
			@Override
			public void onTaskFinished() {

				// Whichever sync finishes last hides the bar. For example, if gangs finish first,
				// isBuddySyncComplete is still false and the bar stays; when buddies finish later,
				// isGangsSyncComplete is true and it hides.
				if (progress != null && isGangsSyncComplete) {
					progress.setVisibility(View.GONE);
				}

				CustomLog.d(TAG, "populating buddies Listview from cursor");

				BuddyDbAdapter buddiesTableAdapter = new BuddyDbAdapter(
						getApplicationContext());

				// The list is read back from the local database rather than from the server reply,
				// with isNew true for a fresh fill.
				populateBuddiesView(
						buddiesTableAdapter.getBuddiesList(),
						null, selectView, true, false);

				isBuddySyncComplete = true;
				
				// The search button appears only after buddy data has been loaded, because
				// searching filters that data.
				btnSearch.setVisibility(View.VISIBLE);
			}
		};

		ServerCallWithXMLReturnTask serverCallWithXMLReturnTask = new ServerCallWithXMLReturnTask(
				ServerCallWithXMLReturnTask.BUDDIES_LIST, getApplicationContext(),
				taskFinishedListener);
		// The crammer key and the flag are passed as strings, since execute takes String
		// arguments.
		serverCallWithXMLReturnTask.execute(String.valueOf(DelphiClient
				.getCrammersKey(getApplicationContext())), String.valueOf(true));
	}

	public void syncGangs(final GangSelectView selectView) {
		isGangsSyncComplete = false;

		final ProgressBar progress = (ProgressBar) findViewById(R.id.progress);
		progress.setVisibility(View.VISIBLE);

		ServerCallWithXMLReturnTask.OnTaskFinishedListener onTaskFinishedListener = new ServerCallWithXMLReturnTask.OnTaskFinishedListener() {
			@Override
			public void onTaskFinished(String result) {
				// Mirrors the handshake in syncBuddies, checking the buddy flag before hiding the
				// bar.
				if (progress != null && isBuddySyncComplete) {
					progress.setVisibility(View.GONE);
				}
				
				isGangsSyncComplete = true;

				if (result != null) {
					CustomLog.d("Den Activity", "Getting Gang List:" + result);
				}

				// Skips a null result and the NOT_CONNECTED and SERVER_EXCEPTION codes, which
				// arrive as their string forms. A parse failure is swallowed, and any gangs stored
				// earlier stay cached.
				if (result != null
						&& !((result.equals(String
								.valueOf(DelphiClient.NOT_CONNECTED)) || result
								.equals(String.valueOf(DelphiClient.SERVER_EXCEPTION))))) {
					try {
						// parse XML
						JSONArray gangArray = XMLParser.parseGangsXML(result,
								DelphiClient.getCrammersKey(getApplicationContext()));

						// Parsed gangs are saved as JSON text under the key "gangs" in the private
						// "Gangs" preferences file.
						SharedPreferences pref = getSharedPreferences("Gangs",
								Context.MODE_PRIVATE);
						SharedPreferences.Editor editor = pref.edit();
						editor.putString("gangs", gangArray.toString());
						editor.commit();
					} catch (Exception ex) {

					}
				}

				// Called even when the fetch failed or was skipped, so the page is always
				// populated once the call ends.
				selectView.populate();
			}
		};

		ServerCallWithXMLReturnTask serverCallTask = new ServerCallWithXMLReturnTask(
				ServerCallWithXMLReturnTask.GANG_LIST, getApplicationContext(),
				onTaskFinishedListener);
		serverCallTask.execute();
	}               

	/**
	 * Returning false refuses a buddy selection while any gang is selected, and the tentative
	 * buddy choice is cleared and redrawn. True is returned when the gang page does not exist yet.
	 */
	private BuddySelectView.OnBuddiesSelectionChangedListener onBuddiesSelectionChangedListener = new BuddySelectView.OnBuddiesSelectionChangedListener() {
		@Override
		public boolean onBuddiesSelectionChanged() {
			GangSelectView gangSelect = ((SelectPageAdapter) viewPager.getAdapter())
					.getGangSelectView();
			if (gangSelect == null)
				return true;

			if (gangSelect.getSelectedIds().size() > 0) {
				CustomLog.d(TAG, "cannot be changed");
				BuddySelectView buddySelect = ((SelectPageAdapter) viewPager
						.getAdapter()).getBuddySelectView();
				buddySelect.clearSelection();
				buddySelect.getAdapter().notifyDataSetChanged();

				Toast.makeText(getApplicationContext(),
						"Please select either buddies or a gang",
						Toast.LENGTH_LONG).show();
				return false;
			}

			return true;
		}};

	/**
	 * The reverse guard: a null id list counts as zero selections, and unlike the buddy guard it
	 * refuses without clearing anything.
	 */
	private GangSelectView.OnGangSelectionChangedListener onGangSelectionChangedListener = new GangSelectView.OnGangSelectionChangedListener() {
		@Override
		public boolean onGangSelectionChanged() {
			BuddySelectView buddySelect = ((SelectPageAdapter) viewPager.getAdapter())
					.getBuddySelectView();

			if (buddySelect == null)
				return true;

			int nSelectionCount = 0;
			if (buddySelect.getSelectedIds() != null)
				nSelectionCount = buddySelect.getSelectedIds().size();

			if (nSelectionCount > 0) {
				CustomLog.d(TAG, "Gang cannot be changed");

				Toast.makeText(getApplicationContext(),
						"Please select either buddies or a gang",
						Toast.LENGTH_LONG).show();
				return false;
			}

			return true;
		}
	}; 

	@SuppressWarnings("deprecation")
	private TextWatcher getSearchTextChangedListener() {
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
				// Non-empty text shows the close icon and reloads the buddy page with only the
				// buddies matching the query, with isSearch true. Empty text removes the icon and
				// restores the full list. Nothing happens if the buddy page has not been created.
				if (!etSearch.getText().toString().equals("")) {
					Drawable rightDrawable = getResources()
							.getDrawable(R.drawable.close);
					etSearch.setCompoundDrawablesWithIntrinsicBounds(null,
							null, rightDrawable, null);

					BuddySelectView buddySelect = ((SelectPageAdapter) viewPager
							.getAdapter()).getBuddySelectView();

					if (buddySelect != null) {
						BuddyDbAdapter buddiesTableAdapter = new BuddyDbAdapter(
								ShootActivity.this.getApplicationContext());
						populateBuddiesView(
								buddiesTableAdapter.getBuddiesList(etSearch
										.getText().toString()), null, buddySelect, false, true);
					}
				} else {
					etSearch.setCompoundDrawablesWithIntrinsicBounds(null,
							null, null, null);

					BuddySelectView buddySelect = ((SelectPageAdapter) viewPager
							.getAdapter()).getBuddySelectView();
					if (buddySelect != null) {
						BuddyDbAdapter buddiesTableAdapter = new BuddyDbAdapter(
								ShootActivity.this.getApplicationContext());
						populateBuddiesView(
								buddiesTableAdapter.getBuddiesList(), null,
								buddySelect, false, false);
					}
				}
			}
		};
	}

	/**
	 * Serves the two fixed pages and keeps a reference to each, so the listeners and the search
	 * box can reach them.
	 */
	private class SelectPageAdapter extends PagerAdapter {
		private BuddySelectView buddySelectView;
		private GangSelectView gangSelectView;
		private String[] pageTitles = { "Buddies", "Gangs" };
		private Context mContext;

		public SelectPageAdapter(Context context) {
			super();
			mContext = context;
		}

		@Override
		public int getCount() {
			return pageTitles.length;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == (View) object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Each call builds a fresh view and starts a new sync, so a page rebuilt after
			// destroyItem fetches again and replaces the stored reference.
			switch (position) {
			case 0:
				buddySelectView = new BuddySelectView(mContext, true);
				buddySelectView
						.setOnBuddiesSelectionChangedListener(onBuddiesSelectionChangedListener);
				syncBuddies(buddySelectView);
				break;
			case 1:
				gangSelectView = new GangSelectView(mContext);
				gangSelectView
						.setOnGangSelectionChangedListener(onGangSelectionChangedListener);
				syncGangs(gangSelectView);
				break;
			}
			View view = null;
			if (position == 0) {
				container.addView(buddySelectView, position);
				view = buddySelectView;
			} else if (position == 1) {
				container.addView(gangSelectView, position);
				view = gangSelectView;
			}
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Only the view is detached; the adapter fields still point at the removed page.
			container.removeView((View) object);
		}

		@Override
		public String getPageTitle(int position) {
			return pageTitles[position];
		}

		public BuddySelectView getBuddySelectView() {
			return buddySelectView;
		}

		public GangSelectView getGangSelectView() {
			return gangSelectView;
		}
	}

	private ImageView btnSearch;
	
	private CustomEditText etSearch;

	ViewPager viewPager;
	private boolean isShoot;
	/**
	 * Set by the gang callback and read by the buddy callback to decide whether the progress bar
	 * can hide.
	 */
	private boolean isGangsSyncComplete;
	/**
	 * Set by the buddy callback and read by the gang callback for the same progress-bar decision.
	 */
	private boolean isBuddySyncComplete;
}
