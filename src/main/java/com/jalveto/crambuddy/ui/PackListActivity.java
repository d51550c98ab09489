/*
 * Tab screen built on AbstractTabActivity. onCreate stores the quiz flag, then the base class
 * obtains its pages from getPagerAdapter. Each page is a new PackListFragment whose arguments
 * carry the quiz flag and the pack type for its position.
 */
package com.jalveto.crambuddy.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;

/**
 * Recent and trending packs, one PackListFragment tab each. The "is_quiz" extra chooses quiz or
 * learn packs.
 */
public class PackListActivity extends AbstractTabActivity {

	private static final String[] TAB_TITLES = {"Recent", "Trending"};
	/**
	 * Indexed by page position alongside TAB_TITLES, and getCount reads only TAB_TITLES, so both
	 * arrays must keep the same length and order.
	 */
	private static final int[] PACK_TYPES = {PackListFragment.PACK_TYPE_RECENT,
			PackListFragment.PACK_TYPE_TRENDING};

	private boolean mQuiz;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Read before super.onCreate, which builds the pager adapter.
		mQuiz = getIntent().getBooleanExtra("is_quiz", false);
		super.onCreate(savedInstanceState);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(mQuiz ? "Quiz packs" : "Learn packs");
	}

	@Override
	protected PagerAdapter getPagerAdapter() {
		return new FragmentPagerAdapter(getSupportFragmentManager()) {

			@Override
			public Fragment getItem(int position) {
				Bundle bundle = new Bundle();
				// The flag is passed to each fragment under the same "is_quiz" key the activity
				// read from its intent.
				bundle.putBoolean("is_quiz", mQuiz);
				bundle.putInt(PackListFragment.EXTRA_PACK_TYPE, PACK_TYPES[position]);
				Fragment fragment = new PackListFragment();
				fragment.setArguments(bundle);
				return fragment;
			}

			@Override
			public int getCount() {
				return TAB_TITLES.length;
			}

			@Override
			public CharSequence getPageTitle(int position) {
				return TAB_TITLES[position];
			}
		};
	}
}
