/*
 * Hosts a PacksFragment in R.id.container and links the action-bar SearchView to this activity's
 * searchable configuration. Each ACTION_SEARCH intent that reaches onNewIntent stores the query.
 * It then swaps in a new fragment whose arguments carry the query and the "is_quiz" flag. That
 * fragment sends the query to the server and shows the parsed packs through PackListAdapter. Up
 * navigation closes the screen.
 */
package com.jalveto.crambuddy.ui;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.ListFragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import com.jalveto.crambuddy.CustomLog;
import com.jalveto.crambuddy.R;
import com.jalveto.crambuddy.ServerCallWithXMLReturnTask;
import com.jalveto.crambuddy.XMLParser;
import com.jalveto.crambuddy.models.Pack;
import com.jalveto.crambuddy.utils.DisplayUtils;
import com.jalveto.crambuddy.utils.ImageFetcher;

import java.util.List;

public class PackSearchActivity extends ActionBarActivity {

    private static final String TAG = PackSearchActivity.class.getSimpleName();

    public static final int THUMB_SIZE = 128;

    private boolean mIsQuiz;
    private String mQuery;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The theme is set before super.onCreate so it applies when the window and action bar are
        // created.
        setTheme(R.style.Theme_Cb_AppCompat_Light_DarkActionBar);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pack_search);

        // Without the extra, searches run against learn packs.
        mIsQuiz = getIntent().getBooleanExtra("is_quiz", false);

        // Setup action bar
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(
                R.color.tab_background_color)));

        FragmentManager fragmentManager = getSupportFragmentManager();

        // A fragment already tagged TAG from an earlier search is left in place. Otherwise a new
        // fragment with no query fills the container and shows only its prompt.
        Fragment fragment = fragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = newPackFragmentInstance();
            fragmentManager.beginTransaction().replace(R.id.container, fragment).commit();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // handleIntent runs only from here, not from onCreate, so only searches delivered to a
        // running instance are handled.
        handleIntent(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_pack_search, menu);

        // Get the SearchView and set the searchable configuration
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();

        // Assumes current activity is the searchable activity
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        // The widget starts expanded because setIconifiedByDefault is false.
        searchView.setIconifiedByDefault(false); // Do not iconify the widget;
                                                 // expand it by default

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean result = false;

        final int id = item.getItemId();
        switch (id) {

            // Up finishes this activity instead of starting a parent, so the user returns to
            // whichever screen opened the search.
            case android.R.id.home:
                finish();
                result = true;
                break;

            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }

    private void handleIntent(Intent intent) {

        // Intents other than ACTION_SEARCH are ignored. Each query commits a new TAG-tagged
        // fragment that replaces the previous results.
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            String query = intent.getStringExtra(SearchManager.QUERY);
            CustomLog.d(TAG, "Query: " + query);
            mQuery = query;

            FragmentManager fragmentManager = getSupportFragmentManager();
            Fragment fragment = newPackFragmentInstance();
            fragmentManager.beginTransaction().replace(R.id.container, fragment, TAG).commit();
        }
    }

    /**
     * mQuery is null before the first search; the fragment then skips the server call and shows
     * "Search for packs".
     */
    private Fragment newPackFragmentInstance() {
        Bundle args = new Bundle();
        args.putBoolean("is_quiz", mIsQuiz);
        args.putString(SearchManager.QUERY, mQuery);

        PacksFragment fragment = new PacksFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Static nested class, so the framework can rebuild it without an outer instance. All its
     * state comes from the arguments Bundle.
     */
    public static class PacksFragment extends ListFragment {

        private boolean mIsQuiz;
        private String mQuery;

        private ImageFetcher mImageFetcher;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The retained instance keeps its ImageFetcher and fields across configuration
            // changes. onActivityCreated still runs again on the new activity, so a stored query
            // is searched again.
            setRetainInstance(true);

            int imageSize = (int) DisplayUtils.convertDipToPixels(getActivity(), THUMB_SIZE);
            mImageFetcher = new ImageFetcher(getActivity(), imageSize);
            mImageFetcher.addImageCache(getActivity(), "thumbs");
            mImageFetcher.setImageFadeIn(true);

            Bundle args = getArguments();
            if (args != null) {
                mIsQuiz = args.getBoolean("is_quiz");
                mQuery = args.getString(SearchManager.QUERY);
            }
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);

            getListView().setScrollBarStyle(ListView.SCROLLBARS_OUTSIDE_OVERLAY);
            getListView().setClipToPadding(false);

            getListView().setDivider(
                    getActivity().getResources().getDrawable(R.drawable.subject_browser_divider));
            getListView().setDividerHeight(2);

            // Show empty view if there is no item in list
            setListShown(true);

            setEmptyText("Search for packs");

            // A null or empty query leaves the prompt showing and sends nothing to the server.
            if (!TextUtils.isEmpty(mQuery)) {
                startSearch(mQuery);
            }
        }

        private void startSearch(String query) {

            // The list is hidden behind the progress view until the task reports back.
            setListShown(false);

            int requestTag = mIsQuiz ? ServerCallWithXMLReturnTask.SEARCH_QUIZ_PACKS_XML : ServerCallWithXMLReturnTask.SEARCH_LEARN_PACKS_XML;
            ServerCallWithXMLReturnTask task = new ServerCallWithXMLReturnTask(
                    requestTag, getActivity(), new ServerCallWithXMLReturnTask.OnTaskFinishedListener() {

                        @Override
                        public void onTaskFinished(String result) {
                            // Set list adapter data
                            if (getActivity() != null) {

                                // The list is shown again on any result. An empty result keeps the
                                // current adapter and prompt. Otherwise the empty text becomes "No
                                // packs found", so a parsed list with no packs reads that way.
                                setListShown(true);

                                if (!TextUtils.isEmpty(result)) {

                                    setEmptyText("No packs found");

                                    List<Pack> packs = XMLParser.parsePackXML(result, mIsQuiz);

                                    PackListAdapter packListAdapter = new PackListAdapter(
                                            getActivity(), 0, packs, mImageFetcher);
                                    setListAdapter(packListAdapter);
                                }
                            }
                        }

                    });

            // The query string is the task's only argument.
            task.execute(query);
        }
    }
}
