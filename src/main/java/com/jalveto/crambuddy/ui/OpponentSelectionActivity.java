/*
 * Lets the player pick buddies and gangs as opponents for a game format, then passes the picks to
 * AttackSelectionActivity. onCreate builds two selection fragments with empty adapters and puts
 * them in a two-page tabbed pager. It then starts a background Task that fetches buddy and gang
 * XML; onPostExecute parses both, swaps in filled adapters and shows the lists and the action
 * button. Searches filter the full lists into new adapters, while mSelectedCrammers and
 * mSelectedGangs keep the picks across every adapter swap. The action button joins the selected
 * ids into comma lists and forwards them with the incoming intent's extras.
 */
package com.jalveto.crambuddy.ui;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lanronia.javaandroid.DBXException;
import com.jalveto.crambuddy.BitmapLoader;
import com.jalveto.crambuddy.CustomLog;
import com.jalveto.crambuddy.DelphiClient;
import com.jalveto.crambuddy.ImageLoader;
import com.jalveto.crambuddy.R;
import com.jalveto.crambuddy.ThemeProvider;
import com.jalveto.crambuddy.builder.CrammerBuilder;
import com.jalveto.crambuddy.builder.GangBuilder;
import com.jalveto.crambuddy.models.Crammer;
import com.jalveto.crambuddy.models.GameFormat;
import com.jalveto.crambuddy.models.Gang;
import com.jalveto.crambuddy.ui.widget.SlidingTabLayout;
import com.jalveto.crambuddy.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class OpponentSelectionActivity extends ActionBarActivity implements
		ViewPager.OnPageChangeListener {

	private static final String TAG = OpponentSelectionActivity.class
			.getSimpleName();

	/**
	 * Set in onCreate and cleared in onDestroy; Task checks it for null so a result that arrives
	 * after destruction is dropped.
	 */
	private OpponentSelectionActivity mInstance;

	private View mDataContainer;

	private View mLoadContainer;

	private TextView mMessageView;

	private ProgressBar mProgress;

	/**
	 * Kept so onDestroy can cancel a fetch that is still running.
	 */
	private AsyncTask<Void, Void, String[]> mTask;

	/**
	 * Full parsed buddy list, null until the task succeeds; performSearch ignores queries while
	 * both lists are still null.
	 */
	private List<Crammer> mBuddies;

	/**
	 * Selections kept across adapter swaps. refreshCrammersSelection folds the fragment's selected
	 * and removed items into it, and BuddiesAdapter marks a row selected when its id matches an
	 * entry here.
	 */
	private List<Crammer> mSelectedCrammers = new ArrayList<>();

	/**
	 * Adapter over the full list; performSearch compares it by reference with the fragment's
	 * current adapter to tell whether a filtered adapter is showing.
	 */
	private BuddiesAdapter mBuddiesAdapter;

	private List<Gang> mGangs;

	private GangsAdapter mGangsAdapter;

	private List<Gang> mSelectedGangs = new ArrayList<>();

	private View mActionButtonContainer;

	private ItemSelectionFragment<Crammer> mBuddiesFragment;

	private ItemSelectionFragment<Gang> mGangsFragment;

	private ViewPager mViewPager;

	private SlidingTabLayout mSlidingTabLayout;

	/**
	 * Read from the "game_format" extra. Its color tints the button, tab strip and action bar, so
	 * it must be set before initViewPager runs.
	 */
	private GameFormat mGameFormat;

	/**
	 * Fetches both lists off the main thread and returns a two-slot array: slot 0 holds the
	 * buddies XML and slot 1 the gang list.
	 */
	private class Task extends AsyncTask<Void, Void, String[]> {

		@Override
		protected String[] doInBackground(Void... params) {
			// With no connection it returns null, which onPostExecute handles the same way as a
			// failed fetch.
			if (!Utils.isConnected(mInstance)) {
				return null;
			}

			String[] result = new String[2];
			// Both requests use the same key. If either throws, the unfilled slots stay null and
			// the result is reported as an error.
			try {
				result[0] = DelphiClient.getInstance().getBuddiesXML(
						DelphiClient.getCrammersKey(mInstance));
				result[1] = DelphiClient.getInstance().getGangList(
						DelphiClient.getCrammersKey(mInstance));
			} catch (DBXException e) {
				CustomLog.d(TAG, "Server Exception");
			}
			return result;
		}

		@Override
		protected void onPostExecute(String[] result) {
			super.onPostExecute(result);
			// The activity was destroyed while loading, so its views must not be touched.
			if (mInstance == null) {
				return;
			}

			mProgress.setVisibility(View.INVISIBLE);
			mMessageView.setVisibility(View.INVISIBLE);

			// Both strings must be non-empty. If either list is missing, the error text is shown
			// and the data container stays hidden.
			if (result == null || TextUtils.isEmpty(result[0])
					|| TextUtils.isEmpty(result[1])) {
				mMessageView.setVisibility(View.VISIBLE);
				mMessageView
						.setText(getString(R.string.alert_dialog_message_error));
				return;
			}

			// The placeholder adapters from onCreate are replaced with adapters over the parsed
			// lists, and each fragment also gets the shared selection list.
			mBuddies = new CrammerBuilder().parseXML(result[0]);
			mGangs = new GangBuilder().parseXML(result[1]);

			mBuddiesAdapter = new BuddiesAdapter(mInstance, 0,
					mBuddies == null ? Collections.<Crammer> emptyList()
							: mBuddies);
			mBuddiesFragment.setAdapter(mBuddiesAdapter, mSelectedCrammers);

			mGangsAdapter = new GangsAdapter(mInstance, 0, mGangs == null ? Collections
					.<Gang> emptyList() : mGangs);
			mGangsFragment.setAdapter(mGangsAdapter, mSelectedGangs);

			// Only if crammer has either buddies or gangs only then show action
			// button.
			if (!mBuddies.isEmpty() || !mGangs.isEmpty()) {
				mActionButtonContainer.setVisibility(View.VISIBLE);
			}

			showDataContainer();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The theme must be applied before super.onCreate and setContentView to take effect.
		setTheme(R.style.Theme_Cb_AppCompat_Light_DarkActionBar);

		// The selection fragments are not restored: their adapters and footer live only in the
		// instances made below, which the pager would otherwise pass over for restored copies.
		super.onCreate(null);

		mInstance = this;
		setContentView(R.layout.activity_opponent_selection);

		// Buddies.
		TextView header = new TextView(this);
		// This header view is passed only to the buddies fragment and shows the empty-buddies
		// text, centered and padded.
		header.setText(R.string.empty_buddies);
		header.setTextColor(getResources().getColor(R.color.grey_text));
		header.setGravity(Gravity.CENTER);
		header.setClickable(false);
		int padding = getResources().getDimensionPixelSize(
				R.dimen.padding_xlarge);
		header.setPadding(padding, padding, padding, padding);

		// The lists are still null here, so both adapters start empty until Task replaces them.
		mBuddiesAdapter = new BuddiesAdapter(mInstance, 0,
				mBuddies == null ? Collections.<Crammer> emptyList() : mBuddies);
		mBuddiesFragment = ItemSelectionFragment.newInstance(true,
				mBuddiesAdapter, getString(R.string.empty_buddies), header);

		mGangsAdapter = new GangsAdapter(mInstance, 0, mGangs == null ? Collections
				.<Gang> emptyList() : mGangs);
		mGangsFragment = ItemSelectionFragment.newInstance(false, mGangsAdapter,
				getString(R.string.empty_gangs), null);

		mDataContainer = findViewById(R.id.data_container);
		mLoadContainer = findViewById(R.id.load_container);
		mActionButtonContainer = findViewById(R.id.action_button_container);
		mProgress = (ProgressBar) findViewById(android.R.id.progress);
		mMessageView = (TextView) findViewById(android.R.id.empty);

		// The launching activity must supply this extra, because its color is read just below and
		// again in initViewPager and onPostCreate.
		mGameFormat = getIntent().getParcelableExtra("game_format");

		final Button actionButton = (Button) findViewById(R.id.action_button);
		actionButton.setBackgroundColor(mGameFormat.color);
		actionButton.setText(getString(R.string.action_select_attack));
		actionButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startAttackSelectionActivity();
			}
		});
		// Hide action button.
		mActionButtonContainer.setVisibility(View.INVISIBLE);

		// initViewPager uses mDataContainer and mGameFormat, so both must be set before this call.
		initViewPager();

		// startLoading writes to mMessageView, which must already be found.
		startLoading();

		// The button's height is known only after layout. This one-shot listener adds that height
		// to the pager's bottom padding so the last rows are not covered by the button. Removing
		// the listener first stops the padding from growing on each later layout pass.
		actionButton.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {

					@Override
					public void onGlobalLayout() {
						actionButton.getViewTreeObserver()
								.removeGlobalOnLayoutListener(this);
						mViewPager.setPadding(mViewPager.getPaddingLeft(),
								mViewPager.getPaddingTop(),
								mViewPager.getPaddingRight(),
								mViewPager.getPaddingBottom()
										+ actionButton.getHeight());
					}
				});
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		ActionBar actionBar = getSupportActionBar();
		// The action bar is tinted with the game format color once creation has finished.
		actionBar.setBackgroundDrawable(new ColorDrawable(mGameFormat.color));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mInstance = null;
		// cancel(true) also interrupts the background thread. A cancelled AsyncTask does not call
		// onPostExecute, and mInstance is already null as a second guard.
		if (mTask != null && !mTask.isCancelled()) {
			mTask.cancel(true);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_opponent_selection, menu);

		SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
		SearchView searchView = (SearchView) menu.findItem(R.id.menu_search)
				.getActionView();
		// Submitted searches come back as ACTION_SEARCH intents, which handleIntent reads.
		searchView.setSearchableInfo(searchManager
				.getSearchableInfo(getComponentName()));
		searchView.setIconifiedByDefault(false);
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

			@Override
			public boolean onQueryTextSubmit(String query) {
				// Submitted queries arrive through onNewIntent.
				return false;
			}

			@Override
			public boolean onQueryTextChange(String newText) {
				// Restore the full lists when the query is cleared.
				boolean result = false;
				// Non-empty text returns false and leaves the view's default handling in place, so
				// typing alone does not filter.
				if (TextUtils.isEmpty(newText)) {
					performSearch(newText);
					result = true;
				}
				return result;
			}
		});

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		boolean result = false;

		switch (id) {

		// The Up button closes this screen.
		case android.R.id.home:
			finish();
			result = true;
			break;
		}

		if (!result) {
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		handleIntent(intent);
	}

	private void handleIntent(Intent intent) {
		// Only search intents filter the lists; any other intent delivered here is ignored.
		if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
			String query = intent.getStringExtra(SearchManager.QUERY);
			CustomLog.d(TAG, "Query: " + query);
			performSearch(query);
		}
	}

	/**
	 * Filters both lists by a case-insensitive substring match. Before any adapter swap it folds
	 * the current fragment picks into the shared lists, so picks made in a filtered view are kept.
	 * Example: the query "an" keeps a buddy with an empty full name and the nickname "Dan".
	 */
	private void performSearch(String query) {

		// Nothing has loaded yet, so there is nothing to filter or restore.
		if (mBuddies == null && mGangs == null) {
			return;
		}

		// Update list of selected crammers and gangs.
		refreshCrammersSelection();
		refreshGangsSelection();

		// An empty query restores the full-list adapters. A fragment that already shows its full
		// adapter is left alone.
		if (TextUtils.isEmpty(query)) {
			if (mBuddiesAdapter != mBuddiesFragment.getAdapter()) {
				mBuddiesFragment.setAdapter(mBuddiesAdapter, mSelectedCrammers);
			}
			if (mGangsAdapter != mGangsFragment.getAdapter()) {
				mGangsFragment.setAdapter(mGangsAdapter, mSelectedGangs);
			}
			return;
		}

		if (mBuddies != null) {
			LinkedList<Crammer> queryBuddies = new LinkedList<>();
			for (Crammer buddy : mBuddies) {
				String name = buddy.getFullName();
				// A buddy matches on full name first and then on nickname. The else-if stops a
				// buddy that matches both from being added twice.
				if (!TextUtils.isEmpty(name)
						&& name.toLowerCase().contains(query.toLowerCase())) {
					queryBuddies.add(buddy);
				} else if (!TextUtils.isEmpty(buddy.nickname)
						&& buddy.nickname.toLowerCase().contains(
								query.toLowerCase())) {
					queryBuddies.add(buddy);
				}
			}
			// Each query builds a new adapter, but it reads the same mSelectedCrammers, so
			// existing picks still show as selected.
			mBuddiesFragment.setAdapter(new BuddiesAdapter(mInstance, 0,
					queryBuddies), mSelectedCrammers);
		}

		if (mGangs != null) {
			LinkedList<Gang> queyGangs = new LinkedList<>();
			// Gangs match on name only.
			for (Gang gang : mGangs) {
				if (!TextUtils.isEmpty(gang.name)
						&& gang.name.toLowerCase().contains(query.toLowerCase())) {
					queyGangs.add(gang);
				}
			}
			mGangsFragment.setAdapter(new GangsAdapter(mInstance, 0, queyGangs),
					mSelectedGangs);
		}
	}

	/**
	 * Adds each selected item that is not yet present, then drops each removed item, so an item
	 * reported in both lists ends up unselected. contains and remove use equals, while the
	 * adapters match selections by id.
	 */
	private void refreshCrammersSelection() {

		// Update list of selected crammers.
		List<Crammer> selection = mBuddiesFragment.getSelectedItems();
		for (Crammer crammer : selection) {
			if (!mSelectedCrammers.contains(crammer)) {
				mSelectedCrammers.add(crammer);
			}
		}
		List<Crammer> removedItems = mBuddiesFragment.getRemovedItems();
		for (Crammer crammer : removedItems) {
			if (mSelectedCrammers.contains(crammer)) {
				mSelectedCrammers.remove(crammer);
			}
		}
	}

	/**
	 * Same merge as refreshCrammersSelection, applied to the gangs fragment and mSelectedGangs.
	 */
	private void refreshGangsSelection() {

		// Update list of selected gangs.
		List<Gang> selection = mGangsFragment.getSelectedItems();
		for (Gang gang : selection) {
			if (!mSelectedGangs.contains(gang)) {
				mSelectedGangs.add(gang);
			}
		}
		List<Gang> removedItems = mGangsFragment.getRemovedItems();
		for (Gang gang : removedItems) {
			if (mSelectedGangs.contains(gang)) {
				mSelectedGangs.remove(gang);
			}
		}
	}

	/**
	 * The {@link android.support.v4.view.PagerAdapter} that will provide
	 * fragments for each of the sections. We use a {@link FragmentPagerAdapter}
	 * derivative, which will keep every loaded fragment in memory. If this
	 * becomes too memory intensive, it may be best to switch to a
	 * {@link android.support.v4.app.FragmentStatePagerAdapter}.
	 */
	private class OpponentSelectionPagerAdapter extends FragmentPagerAdapter {

		public OpponentSelectionPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		/**
		 * Returns the instances built in onCreate rather than new ones. Any position other than 0
		 * gives the gangs fragment.
		 */
		@Override
		public Fragment getItem(int position) {
			// Returns one of the already created selection fragments.

			Fragment selectionFragment;

			switch (position) {

			case 0:
				selectionFragment = mBuddiesFragment;
				break;
			default:
				selectionFragment = mGangsFragment;
				break;
			}

			return selectionFragment;
		}

		@Override
		public int getCount() {
			// Show 2 total pages.
			return 2;
		}

		/**
		 * Titles are fixed strings. Positions beyond 1 throw, which matches the page count of 2.
		 */
		@Override
		public CharSequence getPageTitle(int position) {
			String title;

			switch (position) {
			case 0:
				title = "Buddies";
				break;
			case 1:
				title = "Gangs";
				break;
			default:
				throw new AssertionError("Illegal position");
			}
			return title;
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Highlight the selected tab.
		setSelected(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	private void initViewPager() {

		// Set up the ViewPager with the sections adapter.
		mViewPager = (ViewPager) findViewById(R.id.viewpager);

		mViewPager
				.setAdapter(new OpponentSelectionPagerAdapter(
						getSupportFragmentManager()));

		mSlidingTabLayout = (SlidingTabLayout) findViewById(R.id.slidingTabLayout);
		mSlidingTabLayout.setDistributeEvenly(true);
		mSlidingTabLayout.setCustomTabView(R.layout.tab_indicator,
				android.R.id.text1);
		mSlidingTabLayout.setBackgroundColor(mGameFormat.color);
		mSlidingTabLayout.setSelectedIndicatorColors(Color.WHITE);
		// This activity is registered for page changes through the tab layout, not directly on the
		// pager.
		mSlidingTabLayout.setOnPageChangeListener(this);
		mSlidingTabLayout.setViewPager(mViewPager);

		// Hide data container until loading finishes.
		mDataContainer.setVisibility(View.INVISIBLE);
	}

	/**
	 * Clears the action bar elevation, shows the lists and highlights the first tab, matching the
	 * pager's starting page.
	 */
	private void showDataContainer() {
		getSupportActionBar().setElevation(0f);
		mDataContainer.setVisibility(View.VISIBLE);
		setSelected(0);
	}

	/**
	 * Sets each tab's text1 view to the selected color when its index equals position and to the
	 * default color otherwise. Tabs without that view are skipped.
	 */
	private void setSelected(int position) {
		int tabCount = mSlidingTabLayout.getSlidingTabStrip().getChildCount();
		for (int i = 0; i < tabCount; i++) {
			TextView tabView = (TextView) mSlidingTabLayout
					.getSlidingTabStrip().getChildAt(i)
					.findViewById(android.R.id.text1);
			if (tabView != null) {
				tabView.setTextColor(getResources().getColor(
						i == position ? R.color.tab_text_color_selected
								: R.color.tab_text_color));
			}
		}
	}

	/**
	 * Shows the loading text while the task runs; onPostExecute hides mMessageView again.
	 */
	private void startLoading() {
		mMessageView.setText(getString(R.string.loading));
		mTask = new Task();
		mTask.execute();
	}

	/**
	 * Binds a buddy's name and avatar and returns whether that buddy is currently selected.
	 */
	private class BuddiesAdapter extends ItemSelectionFragment.ItemAdapter<Crammer> {

		private ImageLoader mImageLoader;
		private String mFTPAvatarDir;
		private BitmapLoader mBitmapLoader;

		public BuddiesAdapter(Context context, int resource,
				List<Crammer> objects) {
			super(context, resource, objects);
			mFTPAvatarDir = com.jalveto.crambuddy.Utils
					.getFTPDpiDir(context) + "/avatars/buddies/";
			mBitmapLoader = new BitmapLoader(context);
			mImageLoader = new ImageLoader(context,
					R.drawable.buddy_default_icon);
		}

		@Override
		boolean onBindData(ImageView imageView, TextView line1, TextView line2,
				Crammer buddy) {

			// With a full name, the nickname goes on the second line. Without one, the nickname
			// moves to the first line and the second line is cleared.
			String name = buddy.getFullName();
			if (!TextUtils.isEmpty(name)) {
				line1.setText(name);
				line2.setText(buddy.nickname);
			} else {
				line1.setText(buddy.nickname);
				line2.setText(null);
			}

			// A local copy at savePath is used when it exists. Otherwise the image is fetched from
			// imageURL under the dpi-specific directory and saved to savePath. Example: avatarId 7
			// gives a URL ending in "/avatars/buddies/7.png".
			String imageURL = mFTPAvatarDir + buddy.avatarId + ".png";
			String savePath = ThemeProvider.BUDDY_AVATARS_DIR + "/"
					+ buddy.avatarId + ".png";
			if (new File(savePath).exists()) {
				mBitmapLoader.setImageBitmap(savePath, imageView);
			} else {
				mImageLoader.DisplayImage(imageURL, imageView, savePath);
			}

			return isCrammerSelected(buddy);
		}
		
		/**
		 * Compares ids, so a buddy counts as selected even when the stored entry is a different
		 * object with the same id.
		 */
		private boolean isCrammerSelected(Crammer buddy) {
			for (Crammer selection : mSelectedCrammers) {
				if (selection.id == buddy.id) {
					return true;
				}
			}
			return false;
		}
	}

	private class GangsAdapter extends ItemSelectionFragment.ItemAdapter<Gang> {

		private ImageLoader mImageLoader;
		private String mFTPAvatarDir;
		private BitmapLoader mBitmapLoader;

		public GangsAdapter(Context context, int resource, List<Gang> objects) {
			super(context, resource, objects);
			mFTPAvatarDir = com.jalveto.crambuddy.Utils
					.getFTPDpiDir(context) + "/avatars/gangs/";
			mImageLoader = new ImageLoader(context,
					R.drawable.gang_icon_default,
					ThemeProvider.GANG_AVATARS_DIR, true);
			mBitmapLoader = new BitmapLoader(context);
		}

		@Override
		boolean onBindData(ImageView imageView, TextView line1, TextView line2,
				Gang gang) {

			line1.setText(gang.name);

			String imageURL = mFTPAvatarDir + gang.imageId + ".png";
			String savePath = ThemeProvider.GANG_AVATARS_DIR + "/"
					+ gang.imageId + ".png";
			// Ids of 10000 or more get "_ignore" appended to both the URL and the local path, so
			// the cache check and the download target stay the same. Example: imageId 10002 gives
			// "10002.png_ignore".
			if (gang.imageId >= 10000) {
				imageURL += "_ignore";
				savePath += "_ignore";
			}
			if (new File(savePath).exists()) {
				mBitmapLoader.setImageBitmap(savePath, imageView);
			} else {
				mImageLoader.DisplayImage(imageURL, imageView, savePath);
			}

			return isGangSelected(gang);
		}
		
		/**
		 * Matches by id, in the same way as isCrammerSelected.
		 */
		private boolean isGangSelected(Gang gang) {
			for (Gang selection : mSelectedGangs) {
				if (selection.id == gang.id) {
					return true;
				}
			}
			return false;
		}
	}

	/**
	 * Folds in the current page picks first, so items picked since the last search are included.
	 */
	private void startAttackSelectionActivity() {
		refreshCrammersSelection();
		refreshGangsSelection();

		List<Crammer> selectionCrammers = mSelectedCrammers;
		List<Gang> selectionGangs = mSelectedGangs;

		// At least one buddy or gang is required; otherwise a toast is shown and the screen stays
		// open.
		if (selectionCrammers.isEmpty() && selectionGangs.isEmpty()) {
			Toast.makeText(mInstance,
					getString(R.string.error_buddies_gang_selection),
					Toast.LENGTH_LONG).show();
			return;
		}

		String buddiesKeys = "";
		String gangKeys = "";

		if (!selectionCrammers.isEmpty()) {
			StringBuilder crammerKeys = new StringBuilder();
			for (Crammer crammer : selectionCrammers) {
				crammerKeys.append(crammer.id).append(",");
			}
			// The list is non-empty here, so there is always a trailing comma to drop. Example:
			// ids 3 and 8 give "3,8". An empty side is sent as "".
			crammerKeys.deleteCharAt(crammerKeys.length() - 1);
			buddiesKeys = crammerKeys.toString();
		}

		if (!selectionGangs.isEmpty()) {
			StringBuilder gangsKeys = new StringBuilder();
			for (Gang gang : selectionGangs) {
				gangsKeys.append(gang.id).append(",");
			}
			gangsKeys.deleteCharAt(gangsKeys.length() - 1);
			gangKeys = gangsKeys.toString();
		}

		// Copies the incoming intent so its extras, including game_format, are passed on; only the
		// target class and the two key lists change.
		Intent intent = new Intent(getIntent());
		intent.setClass(mInstance, AttackSelectionActivity.class);
		intent.putExtra("buddies_keys", buddiesKeys);
		intent.putExtra("gang_keys", gangKeys);
		startActivity(intent);

		// Closes this screen so Back does not return to it.
		finish();
	}

}
