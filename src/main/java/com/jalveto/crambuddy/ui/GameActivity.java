/*
 * Hosts three list fragments in a ViewPager with a sliding tab strip whose titles come from the
 * game_sections string array. The launching intent's "fragment_index" picks the starting tab. Each
 * page change recolours the tab titles so that only the selected one uses the selected text
 * colour.
 */
package com.jalveto.crambuddy.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.ListFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.widget.TextView;

import com.jalveto.crambuddy.R;
import com.jalveto.crambuddy.ui.widget.SlidingTabLayout;
import com.jalveto.crambuddy.utils.Utils;

public class GameActivity extends ActionBarActivity {

	private ViewPager mViewPager;
	private SlidingTabLayout mSlidingTabLayout;
	
	private ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageScrollStateChanged(int i) {	}

		@Override
		public void onPageScrolled(int i, float v, int i2) {	}

		@Override
		public void onPageSelected(int i) {
			setSelected(i);
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The theme must be set before super.onCreate so the action bar and views pick it up.
		setTheme(R.style.Theme_Cb_AppCompat_Light_DarkActionBar);
		super.onCreate(savedInstanceState);
		
		ActionBar actionBar = getSupportActionBar();
		// On Lollipop and later the action bar elevation is removed, so no shadow shows above the
		// tab strip.
		if (Utils.hasLollipop())
			actionBar.setElevation(0);
		
		setContentView(R.layout.default_viewpager_slidingtablayout);
		
		mViewPager = (ViewPager) findViewById(R.id.viewpager);
		mViewPager.setAdapter(new GamePagerAdapter(getSupportFragmentManager()));
		
		mSlidingTabLayout = (SlidingTabLayout) findViewById(R.id.slidingTabLayout);
		mSlidingTabLayout.setDistributeEvenly(true);
		mSlidingTabLayout.setCustomTabView(R.layout.tab_indicator, android.R.id.text1);
		mSlidingTabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.fab_pack_list));
		// The listener is set before setViewPager so the tab layout forwards page selections to
		// setSelected.
		mSlidingTabLayout.setOnPageChangeListener(mPageChangeListener);
		mSlidingTabLayout.setViewPager(mViewPager);
		
		// Defaults to the first tab; the initial colouring is done by hand because a jump without
		// animation may not fire onPageSelected for the first page.
		int position = getIntent().getIntExtra("fragment_index", 0);
		setSelected(position);
		mViewPager.setCurrentItem(position, false);
	}
	
	/**
	 * Adapter for the ViewPager to supply corresponding fragments
	 * 
	 */
	private class GamePagerAdapter extends FragmentPagerAdapter {

		/**
		 * Tab titles and page count both come from this array, so only positions 0 to 2 can be
		 * served by getItem.
		 */
		private String[] mSections = getResources().getStringArray(R.array.game_sections);
		
		public GamePagerAdapter(FragmentManager fm) {
			super(fm);
		}
		
		@Override
		public Fragment getItem(int position) {
			ListFragment fragment = null;
			
			switch (position) {
			case 0:
				fragment = GameSelectionFragment.newInstance();
				break;
			case 1:
				fragment = MyFieldFragment.newInstance();
				break;
			case 2:
				fragment = LeaderBoardFragment.newInstance();
				break;
			default:
				// Any position beyond the three known tabs throws rather than returning a null
				// fragment.
				throw new AssertionError("Unknown position"); 
			}
			
			return fragment;
		}

		@Override
		public int getCount() {
			return mSections == null ? 0 : mSections.length;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return mSections[position];
		}
	}
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
        case android.R.id.home:
            finish();
            return true;
        default:
            return super.onOptionsItemSelected(item);
        }
    }
	
	/**
	 * Sets the view color of the tab when selected
	 * @param position
	 */
	private void setSelected(int position) {
		// Tabs whose custom view has no text1 view are skipped.
		int count = mSlidingTabLayout.getSlidingTabStrip().getChildCount();
		for (int i = 0; i < count; i++) {
			TextView tv = (TextView) mSlidingTabLayout.getSlidingTabStrip().getChildAt(i).findViewById(android.R.id.text1);
			if (tv != null)
				tv.setTextColor(getResources().getColor(i == position ? R.color.tab_text_color_selected : R.color.tab_text_color));
		}
	}
}
