package com.jalveto.crambuddy.ui;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.jalveto.crambuddy.R;
import com.jalveto.crambuddy.ui.widget.SlidingTabLayout;
import com.jalveto.crambuddy.utils.Utils;

/**
 * A activity class which sets up view pager and its associated sliding tab layout
 * Extending classes should implement pager adapter
 */
public abstract class AbstractTabActivity extends ActionBarActivity implements ViewPager.OnPageChangeListener {

    private ViewPager mViewPager;
    private SlidingTabLayout mSlidingTabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so the window and support action bar are built
        // with it; setting it afterwards would not restyle them.
        setTheme(R.style.Theme_Cb_AppCompat_Light_DarkActionBar);
        super.onCreate(savedInstanceState);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(getThemeColor()));

        if (Utils.hasLollipop()) {
            actionBar.setElevation(0);
        }

        // Inflated with no parent so subclasses can change the tab layout in onContentViewInflated
        // before the view is attached by setContentView.
        View pagerContentView = getLayoutInflater().inflate(R.layout.default_viewpager_slidingtablayout, null, false);
        onContentViewInflated(pagerContentView);
        setContentView(pagerContentView);

        //find the pager from the view
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        mViewPager.setAdapter(getPagerAdapter());

        mSlidingTabLayout = (SlidingTabLayout) findViewById(R.id.slidingTabLayout);
        mSlidingTabLayout.setDistributeEvenly(true);

        // Ensure that the tab icons and indicator colors are applied
        mSlidingTabLayout.setCustomTabView(R.layout.tab_indicator, android.R.id.text1);
        mSlidingTabLayout.setBackgroundColor(getThemeColor());
        mSlidingTabLayout.setSelectedIndicatorColors(getSlidingIndicatorColor());
        // Page changes reach this activity through the tab layout's listener, not the pager's;
        // onPageSelected recolours the tab text.
        mSlidingTabLayout.setOnPageChangeListener(this);
        mSlidingTabLayout.setViewPager(mViewPager);

        // Runs last, after the pager is attached to the tab layout, because it colours the tab
        // strip's children; the first tab starts selected.
        setSelected(0);
    }

    /**
     * Gives the tab at position the selected text colour and every other tab the normal one. Tabs
     * without an android.R.id.text1 view are skipped, and a position outside the strip leaves no
     * tab selected-coloured.
     */
    private void setSelected(int position) {
        //get number of tab strip childs
        int count = mSlidingTabLayout.getSlidingTabStrip().getChildCount();
        for (int i = 0; i < count; i++) {
            //get text from textview for tab text
            TextView textView = (TextView) mSlidingTabLayout.getSlidingTabStrip().getChildAt(i).findViewById
                    (android.R.id.text1);
            if (textView != null)
                textView.setTextColor(getResources().getColor(i == position ? R.color.tab_text_color_selected : R
                        .color.tab_text_color));
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                // Home finishes this activity instead of navigating to a parent.
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Called once view is inflated. This can be used by any one to customize sliding tab layout ex: to set
     * non distributed text views, customize textviews.
     */
    protected void onContentViewInflated(View contentView) {
    }

    protected abstract PagerAdapter getPagerAdapter();

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        setSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Theme color for tabs, same as action bar
     */
    protected int getThemeColor() {
        return getResources().getColor(R.color.tab_background_color);
    }

    protected int getSlidingIndicatorColor() {
        return getResources().getColor(R.color.fab_pack_list);
    }
}
