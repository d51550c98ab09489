/*
 * Shows one crammer's packs in two swipeable tabs: learn packs at position 0 and quiz packs at
 * position 1. The crammer key comes from the launching intent and falls back to the signed-in
 * crammer's key from DelphiClient. The activity builds the action bar title, binds a ViewPager to
 * a SlidingTabLayout and recolors tab labels as pages change. Each tab fragment reads the same
 * intent extras and runs a local-only loader on start and resume. A pull-to-refresh runs a remote
 * loader instead, which fetches pack XML, stores the parsed packs through PackTableAdapter and
 * then reads the table back. Each loader result goes into a fragment field that the list adapter
 * reads directly, so notifyDataSetChanged is what redraws the list.
 */
package com.jalveto.crambuddy.ui;

import android.app.ActionBar;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.LoaderManager;
import android.content.Context;
import android.content.Intent;
import android.content.Loader;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v13.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lanronia.javaandroid.DBXException;
import com.jalveto.crambuddy.CustomLog;
import com.jalveto.crambuddy.DelphiClient;
import com.jalveto.crambuddy.R;
import com.jalveto.crambuddy.XMLParser;
import com.jalveto.crambuddy.db.PackTableAdapter;
import com.jalveto.crambuddy.models.Pack;
import com.jalveto.crambuddy.ui.widget.AsyncLoader;
import com.jalveto.crambuddy.ui.widget.SlidingTabLayout;
import com.jalveto.crambuddy.utils.Utils;

import java.util.List;

/**
 * Hosts the two pack tabs. Which tab opens first and whose packs are listed both depend on intent
 * extras read here and again by each fragment.
 */
public class MyPacksActivity extends ActionBarTrackedActivity {
    /** TAG */
    private static final String TAG = MyPacksActivity.class.getSimpleName();

    /**
     * Int extra holding the crammer whose packs are listed. When it is absent, the activity and
     * both fragments use DelphiClient.getCrammersKey, so the screen shows the user's own packs.
     */
    public static final String ARGS_CRAMMER_KEY = "crammer_key";
    /**
     * String extra holding the crammer's display name. It is used only for another crammer's title
     * and is forwarded unchanged to PackActivitiesActivity.
     */
    public static final String ARGS_CRAMMER_NAME = "crammer_name";
    /**
     * Boolean extra: true or absent opens the learn tab (index 0); false opens the quiz tab (index
     * 1).
     */
    public static final String ARG_IS_LEARN_DEFAULT = "default_type_learn";
    /** selected tab title color */
    private int mSelectedTitleColor;
    /** unselected tab title color */
    private int mUnselectedTitleColor;

    /** section page adapter */
    private SectionsPagerAdapter mSectionsPagerAdapter;
    /** page view */
    private ViewPager mViewPager;
    /** custom tabs */
    private SlidingTabLayout mSlidingTabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView adds content, or Android throws,
        // so this call has to stay above the next line.
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        setContentView(R.layout.default_viewpager_slidingtablayout);
        
        mSelectedTitleColor = getResources().getColor(R.color.mypack_color1);
        mUnselectedTitleColor = getResources().getColor(R.color.grey_text);

        // The default equals the signed-in key, so an intent without this extra takes the "Your"
        // branch below.
        final int crammerKey = getIntent().getIntExtra(ARGS_CRAMMER_KEY, DelphiClient.getCrammersKey(this));
        StringBuilder buffer = new StringBuilder();
        if (crammerKey == DelphiClient.getCrammersKey(this)) {
            buffer.append("Your");
        } else {
            // If another crammer is shown but no name extra was passed, the buffer stays empty and
            // the title becomes null.
            String crammerName = getIntent().getStringExtra(ARGS_CRAMMER_NAME);
            if (crammerName != null) {
                buffer.append(crammerName).append("'s");
            }
        }
        
        // Set up the action bar.
        final ActionBar actionBar = getActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        // Example: name "Sam" gives "Sam's packs", the own key gives "Your packs", and an empty
        // buffer gives a null title rather than " packs".
        actionBar.setTitle(TextUtils.isEmpty(buffer.toString())? null : buffer.toString() + " packs");
        ColorDrawable colorDrawable = new ColorDrawable(getResources().getColor(R.color.tab_background_color));
        actionBar.setBackgroundDrawable(colorDrawable);

        // Create the adapter that will return a fragment for each of the two
        // primary sections of the activity.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getFragmentManager());

        // Set up the ViewPager with the sections adapter.
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        mViewPager.setAdapter(mSectionsPagerAdapter);

        // A missing extra reads as true, so position 0 (learn) is the default.
        int defaultFragment = getIntent().getBooleanExtra(ARG_IS_LEARN_DEFAULT, true)? 0 : 1;

        mSlidingTabLayout = (SlidingTabLayout) findViewById(R.id.slidingTabLayout);
        mSlidingTabLayout.setCustomTabView(R.layout.tab_indicator, android.R.id.text1);
        mSlidingTabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.fab_pack_list));
        mSlidingTabLayout.setDistributeEvenly(true);
        mSlidingTabLayout.setViewPager(mViewPager);
        // The listener gets the pager position of the newly shown page and recolors the tab labels
        // to match it.
        mSlidingTabLayout.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setSelected(position);
            }
        });

        // Tab text colors are set here for the starting tab. The page listener above recolors
        // them when the user swipes to another page.
        setSelected(defaultFragment);
        // Passing false jumps straight to the starting page without a scroll animation.
        mViewPager.setCurrentItem(defaultFragment, false);
    }

    /**
     * Handles the up arrow by going back; every other item falls through to the superclass, whose
     * result is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                // up button goes back
                super.onBackPressed();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    /**
     * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        /**
         * FragmentPagerAdapter keeps the fragments it creates in this manager. getItem is
         * therefore called only when the fragment for a position does not already exist there.
         */
        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Fragments are built with no arguments; each reads the crammer from the activity's
         * intent. Only positions 0 and 1 produce a fragment, and getCount keeps the pager within
         * those two.
         */
        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = new LearnPackFragment();
                    break;
                case 1:
                    fragment = new QuizPackFragment();
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Must match the cases handled in getItem and getPageTitle; a larger count would make
            // getItem return null.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The titles come from string resources. Any position other than 0 or 1 gets a null
            // title.
            String sTitle = null;
            switch (position) {
                case 0:
                    sTitle = getString(R.string.learn_pack);
                    break;
                case 1:
                    sTitle = getString(R.string.quiz_pack);
                    break;
            }
            return sTitle;
        }
    }

    /**
     * Walks every tab view in the strip and colors its text1 label: the tab at position gets
     * tab_text_color_selected and the others get tab_text_color. Tabs without a text1 view are
     * skipped. Example: with two tabs and position 1, tab 0 gets the plain color and tab 1 the
     * selected one.
     */
    private void setSelected(int position) {
        int children = mSlidingTabLayout.getSlidingTabStrip().getChildCount();
        for (int index = 0; index < children; index++) {
            View childAt = mSlidingTabLayout.getSlidingTabStrip().getChildAt(index);
            TextView tv = (TextView) childAt.findViewById(android.R.id.text1);
            if (tv != null) {
                int color = index == position ? R.color.tab_text_color_selected : R.color.tab_text_color;
                tv.setTextColor(getResources().getColor(color));
            }
        }
    }

    /**
     * Lists the crammer's learn packs. Data is re-read from the local table on start and resume,
     * and a pull-to-refresh syncs with the server first.
     */
    public static class LearnPackFragment extends Fragment implements LoaderManager.LoaderCallbacks<List<Pack>> {

        /**
         * Id 10 is the local-only load and 11 the remote sync; onCreateLoader picks the loader
         * flavor by id. The quiz fragment uses 20 and 21, so the ids differ between the tabs.
         */
        private final int LOCAL_LOADER = 10;
        private final int REMOTE_LOADER = LOCAL_LOADER + 1;

        private SwipeRefreshLayout mSwipeRefreshLayout;
        private LearnPackAdapter mAdapter;
        private TextView mTextView;

        /**
         * Holds the latest loader result. The adapter reads this field instead of its own item
         * storage, so packs are never added to the ArrayAdapter itself.
         */
        private List<Pack> mLearnPacks;
        private int mCrammerKey;

        public LearnPackFragment() {
            // Empty constructor required for fragment subclasses
        }

        @Override
        public void onCreate (Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Uses the same extra and default as the activity, so the fragment and its title agree
            // on whose packs are shown.
            mCrammerKey = getActivity().getIntent().getIntExtra(ARGS_CRAMMER_KEY, DelphiClient.getCrammersKey(getActivity()));
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            // Inflating with a null parent means the layout root's layout_ attributes are not
            // resolved against the pager container.
            View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_my_learn_packs, null);

            ListView lv = (ListView) view.findViewById(R.id.lvLearnPacks);
            // A resource id of 0 is enough because getView inflates its own row layout.
            mAdapter = new LearnPackAdapter(getActivity(), 0);
            lv.setAdapter(mAdapter);

            mTextView = (TextView) view.findViewById(R.id.tvNoPacks);
            // The user's own empty list shows an HTML-formatted message; another crammer's empty
            // list shows a plain one.
            mTextView.setText(mCrammerKey == DelphiClient.getCrammersKey(getActivity()) ?
                    Html.fromHtml(getString(R.string.no_packs_msg_learn)) : getString(R.string.no_learn_packs));
            
            // SetOnRefreshListener on SwipeRefreshLayout
            mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
            mSwipeRefreshLayout.setColorSchemeResources(R.color.mypack_color1,
                    R.color.mypack_color2, R.color.mypack_color3, R.color.mypack_color4);
            mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // restartLoader discards any running load under this id and starts a loader
                    // with remote sync on. The spinner is cleared in onLoadFinished.
                    getLoaderManager().restartLoader(REMOTE_LOADER, null, LearnPackFragment.this);
                }
            });

            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(getActivity(), PackActivitiesActivity.class);
                    // The Pack goes in as an intent extra, so the Pack type must implement
                    // Serializable or Parcelable for this putExtra overload to compile.
                    intent.putExtra("pack", mAdapter.getItem(position));
                    intent.putExtra(ARGS_CRAMMER_KEY, mCrammerKey);
                    // Forwards the name this activity was given; when it was launched without one,
                    // this is null.
                    intent.putExtra(ARGS_CRAMMER_NAME, getActivity().getIntent().getStringExtra(ARGS_CRAMMER_NAME));
                    startActivity(intent);
                }
            });

            return view;
        }

        @Override
        public void onResume() {
            super.onResume();
            // Restarting on every resume makes the list re-read the local table after the user
            // comes back, for example from PackActivitiesActivity.
            getLoaderManager().restartLoader(LOCAL_LOADER, null, this);
        }

        @Override
        public void onStart() {
            super.onStart();
            // onStart runs before onResume. initLoader reuses a loader that already has this id
            // and creates one only when none exists.
            getLoaderManager().initLoader(LOCAL_LOADER, null, this);
        }

        @Override
        public Loader<List<Pack>> onCreateLoader(int id, Bundle args) {
            AsyncLoader<List<Pack>> loader;
            switch (id) {
                case REMOTE_LOADER:
                    loader = new LearnPacksLoader(getActivity(), true, mCrammerKey);
                    break;
                default:
                    loader = new LearnPacksLoader(getActivity(), false, mCrammerKey);
                    break;
            }
            return loader;
        }

        @Override
        public void onLoadFinished(Loader<List<Pack>> loader, List<Pack> data) {
            CustomLog.d(TAG, "Load finished: " + loader.getId());
            // Any finished load stops the refresh spinner, including a local load that ends while
            // a pull is showing.
            if (mSwipeRefreshLayout!= null && mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            // The failure flag lives on the loader instance and is cleared once read, so one
            // failed sync shows the toast once.
            if (loader instanceof LearnPacksLoader && ((LearnPacksLoader) loader).mSyncFailed) {
                ((LearnPacksLoader) loader).mSyncFailed = false;
                Toast.makeText(getActivity(), "Unable to refresh packs", Toast.LENGTH_SHORT).show();
            }
            // Replacing the field is what changes the list; the adapter's count and items come
            // from it, and a null result counts as zero packs.
            mLearnPacks = data;
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
            // An empty or null result shows the no-packs message, and any packs hide it.
            if (mAdapter == null || mAdapter.getCount() == 0) {
                mTextView.setVisibility(View.VISIBLE);
            } else {
                mTextView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onLoaderReset(Loader<List<Pack>> loader) {
            /* Stub */
        }

        /**
         * ArrayAdapter whose count, items and ids come from the enclosing fragment's mLearnPacks
         * rather than from the adapter's own array.
         */
        private class LearnPackAdapter extends ArrayAdapter<Pack> {

            public LearnPackAdapter(Context context, int resource) {
                super(context, resource);
            }

            /*
             * (non-Javadoc)
             * @see android.widget.ArrayAdapter#getCount()
             */
            @Override
            public int getCount() {
                // A null list, before the first load finishes, reports zero rows.
                return mLearnPacks == null ? 0 : mLearnPacks.size();
            }

            /*
             * (non-Javadoc)
             * @see android.widget.ArrayAdapter#getView(int, android.view.View, android.view.ViewGroup)
             */
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses the recycled row when there is one. The holder is taken from its tag, and
                // a row without a tag gets a fresh holder built on the existing view.
                View v = convertView;
                ViewHolder holder = null;

                if (v != null) {
                    if (v.getTag() != null) {
                        holder = (ViewHolder) v.getTag();
                    }
                }

                if (holder == null) {
                    if (v == null) {
                        LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        // The row is inflated with a null parent; ListView supplies default layout
                        // params when it attaches the row.
                        v = vi.inflate(R.layout.my_pack_detail_row, null);
                    }
                    holder = new ViewHolder();
                    holder.imageView = (ImageView) v.findViewById(R.id.imageview);
                    holder.tvTitle = (TextView) v.findViewById(R.id.tvTitle);
                    holder.tvSubTitle = (TextView) v.findViewById(R.id.tvSubTitle);
                    holder.tvInfo = (TextView) v.findViewById(R.id.tvInfo);
                    holder.tvUnrated = (TextView) v.findViewById(R.id.tvUnrated);
                    holder.ratingBar = (RatingBar) v.findViewById(R.id.ratingbar);
                    v.setTag(holder);
                }

                // position is below getCount, so mLearnPacks is non-null and large enough whenever
                // the list asks for a row.
                Pack pack = mLearnPacks.get(position);
                holder.imageView.setImageResource(R.drawable.ic_learn_pack_white);
                // The icon background depends on the pack's subjectKey through Utils.getColor, so
                // packs of one subject share a color.
                holder.imageView.setBackgroundColor(Utils.getColor(getContext(), pack.subjectKey));
                holder.tvTitle.setText(pack.name);
                holder.tvSubTitle.setText(pack.description);
                // Only counts above 1 get the plural: 5 gives "5 downloads", while 1 gives "1
                // download" and 0 gives "0 download".
                holder.tvInfo.setText(pack.downloadCount + (pack.downloadCount > 1? " downloads" : " download"));
                // A positive average shows the stars; 0 or less shows the unrated label. Both
                // branches set both views' visibility because recycled rows keep their previous
                // state.
                if (pack.avgRating > 0) {
                    holder.ratingBar.setVisibility(View.VISIBLE);
                    holder.tvUnrated.setVisibility(View.GONE);
                    holder.ratingBar.setRating(pack.avgRating);
                } else {
                    holder.ratingBar.setVisibility(View.GONE);
                    holder.tvUnrated.setVisibility(View.VISIBLE);
                }
                return v;
            }

            /*
             * (non-Javadoc)
             * @see android.widget.ArrayAdapter#getItemId(int)
             */
            @Override
            public long getItemId(int position) {
                // The row position doubles as the id, so ids are not stable across reloads.
                return position;
            }

            @Override
            public Pack getItem(int position) {
                // Returns null before any data arrives; otherwise it indexes the current list.
                return mLearnPacks == null ? null : mLearnPacks.get(position);
            }

            /**
             * Caches the row's child views in the row's tag so recycled rows skip the findViewById
             * lookups.
             */
            private class ViewHolder {
                ImageView imageView;
                TextView tvTitle;
                TextView tvSubTitle;
                TextView tvInfo;
                TextView tvUnrated;
                RatingBar ratingBar;
            }
        }

        /**
         * Fetch the list of Learn Packs from Local Db. Optionally sync with the remote server first.
         */
        public static class LearnPacksLoader extends AsyncLoader<List<Pack>> {

            /**
             * mRemoteSync selects fetch-then-read over read only. mKey filters the packs by
             * crammer when reading.
             */
            private boolean mRemoteSync;
            private int mKey;
            /**
             * Set on the background thread when the sync throws DBXException. onLoadFinished reads
             * and clears it on the main thread.
             */
            private boolean mSyncFailed;

            public LearnPacksLoader(Context context, boolean syncRemote, int crammerKey) {
                super(context);
                mRemoteSync = syncRemote;
                mKey = crammerKey;
            }

            @Override
            public List<Pack> loadInBackground() {
                // A new table adapter is created on each load, so a remote load and a later local
                // load do not share one.
                PackTableAdapter learnPackTableAdapter = new PackTableAdapter(getContext());
                if (mRemoteSync) {
                    try {
                        // The false argument goes with the learn pack XML here; the quiz loader
                        // passes true to both this call and the parser.
                        String xml = DelphiClient.getInstance().getPackXML(getContext(), false);
                        // A null response skips the insert without setting mSyncFailed, so no
                        // toast appears and the local read still runs.
                        if (xml != null) {
                            List<Pack> packsList = XMLParser.parsePackXML(xml, false);
                            learnPackTableAdapter.insertPacks(packsList, Pack.Type.LEARN);
                        }
                    } catch (DBXException e) {
                        // Only DBXException is caught and marks the sync as failed; the local read
                        // below still runs after it.
                        mSyncFailed = true;
                    }
                }

                // The local table is read in every case, so a failed or skipped sync still returns
                // the stored learn packs for mKey.
                return learnPackTableAdapter.getPacks(mKey, Pack.Type.LEARN);
            }
        }
    }

    /**
     * Lists the crammer's quiz packs with the same flow as the learn tab, but with quiz layouts,
     * strings, colors and icons, Pack.Type.QUIZ and the quiz flag on the server and parser calls.
     */
    public static class QuizPackFragment extends Fragment implements LoaderManager.LoaderCallbacks<List<Pack>> {
        /**
         * Ids 20 and 21 keep this tab's local and remote loads apart from each other and from the
         * learn tab's 10 and 11.
         */
        private final int LOCAL_LOADER = 20;
        private final int REMOTE_LOADER = LOCAL_LOADER + 1;

        private SwipeRefreshLayout mSwipeRefreshLayout;
        private QuizPackAdapter mAdapter;
        private TextView mTextView;

        /**
         * The latest loader result. QuizPackAdapter reads its count and items from this field.
         */
        private List<Pack> mQuizPacks;
        private int mCrammerKey;

        public QuizPackFragment() {
            // Empty constructor required for fragment subclasses
        }

        @Override
        public void onCreate (Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Reads the crammer key the same way as the activity, so both tabs and the title
            // agree.
            mCrammerKey = getActivity().getIntent().getIntExtra(ARGS_CRAMMER_KEY, DelphiClient.getCrammersKey(getActivity()));
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            // The layout and list id differ from the learn tab, but the row layout used by the
            // adapter is the same.
            View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_my_quiz_packs, null);

            ListView lv = (ListView) view.findViewById(R.id.lvQuizPacks);
            mAdapter = new QuizPackAdapter(getActivity(), 0);
            lv.setAdapter(mAdapter);

            // Message shown when there are no packs
            mTextView = (TextView) view.findViewById(R.id.tvNoPacks);
            // The user's own empty list gets the HTML quiz message; another crammer's gets the
            // plain quiz string.
            mTextView.setText(mCrammerKey == DelphiClient.getCrammersKey(getActivity()) ?
                    Html.fromHtml(getString(R.string.no_packs_msg_quiz)) : getString(R.string.no_quiz_packs));

            // SetOnRefreshListener on SwipeRefreshLayout
            mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
            mSwipeRefreshLayout.setColorSchemeResources(R.color.mypack_color5,
                    R.color.mypack_color6, R.color.mypack_color7, R.color.mypack_color8);
            mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // A pull starts the syncing quiz loader, replacing any load still running
                    // under that id.
                    getLoaderManager().restartLoader(REMOTE_LOADER, null, QuizPackFragment.this);
                }
            });

            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(getActivity(), PackActivitiesActivity.class);
                    // Passes the tapped quiz pack, the crammer key and the forwarded name, the
                    // same extras the learn tab sends.
                    intent.putExtra("pack", mAdapter.getItem(position));
                    intent.putExtra(ARGS_CRAMMER_KEY, mCrammerKey);
                    intent.putExtra(ARGS_CRAMMER_NAME, getActivity().getIntent().getStringExtra(ARGS_CRAMMER_NAME));
                    startActivity(intent);
                }
            });

            return view;
        }

        @Override
        public void onResume() {
            super.onResume();
            // Re-reads the local quiz packs each time the tab resumes.
            getLoaderManager().restartLoader(LOCAL_LOADER, null, this);
        }

        @Override
        public void onStart() {
            super.onStart();
            // Creates the local loader only if none with this id exists yet; onResume then
            // restarts it.
            getLoaderManager().initLoader(LOCAL_LOADER, null, this);
        }

        @Override
        public Loader<List<Pack>> onCreateLoader(int id, Bundle args) {
            AsyncLoader<List<Pack>> loader;
            switch (id) {
                case REMOTE_LOADER:
                    loader = new QuizPacksLoader(getActivity(), true, mCrammerKey);
                    break;
                default:
                    loader = new QuizPacksLoader(getActivity(), false, mCrammerKey);
                    break;
            }
            return loader;
        }

        @Override
        public void onLoadFinished(Loader<List<Pack>> loader, List<Pack> data) {
            CustomLog.d(TAG, "QF Load finished: " + loader.getId());
            // The refresh spinner stops after any finished load.
            if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            // The toast shows once per failed sync because the flag is cleared on that loader.
            if (loader instanceof QuizPacksLoader && ((QuizPacksLoader) loader).mSyncFailed) {
                ((QuizPacksLoader) loader).mSyncFailed = false;
                Toast.makeText(getActivity(), "Unable to refresh packs", Toast.LENGTH_SHORT).show();
            }
            // Storing the result here and notifying the adapter is what redraws the quiz list.
            mQuizPacks = data;
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
            // The no-packs message shows for an empty or null result and hides otherwise.
            if (mAdapter == null || mAdapter.getCount() == 0) {
                mTextView.setVisibility(View.VISIBLE);
            } else {
                mTextView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onLoaderReset(Loader<List<Pack>> loader) {
            /* Stub */
        }

        private class QuizPackAdapter extends ArrayAdapter<Pack> {

            public QuizPackAdapter(Context context, int resource) {
                super(context, resource);
            }

            /*
             * (non-Javadoc)
             * @see android.widget.ArrayAdapter#getCount()
             */
            @Override
            public int getCount() {
                // Zero rows until the first load finishes.
                return mQuizPacks == null ? 0 : mQuizPacks.size();
            }

            /*
             * (non-Javadoc)
             * @see android.widget.ArrayAdapter#getView(int, android.view.View, android.view.ViewGroup)
             */
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Same recycling as the learn adapter: reuse the view and its tagged holder, or
                // build a holder on a fresh or untagged row.
                View v = convertView;
                ViewHolder holder = null;

                if (v != null) {
                    if (v.getTag() != null) {
                        holder = (ViewHolder) v.getTag();
                    }
                }

                if (holder == null) {
                    if (v == null) {
                        LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        v = vi.inflate(R.layout.my_pack_detail_row, null);
                    }
                    holder = new ViewHolder();
                    holder.imageView = (ImageView) v.findViewById(R.id.imageview);
                    holder.tvTitle = (TextView) v.findViewById(R.id.tvTitle);
                    holder.tvSubTitle = (TextView) v.findViewById(R.id.tvSubTitle);
                    holder.tvInfo = (TextView) v.findViewById(R.id.tvInfo);
                    holder.tvUnrated = (TextView) v.findViewById(R.id.tvUnrated);
                    holder.ratingBar = (RatingBar) v.findViewById(R.id.ratingbar);
                    v.setTag(holder);
                }

                Pack pack = mQuizPacks.get(position);
                // The quiz icon is the only visual difference from a learn row; the subject color
                // comes from subjectKey.
                holder.imageView.setImageResource(R.drawable.ic_quiz_pack_white);
                holder.imageView.setBackgroundColor(Utils.getColor(getContext(), pack.subjectKey));
                holder.tvTitle.setText(pack.name);
                holder.tvSubTitle.setText(pack.description);
                // Plural only above 1, for example "2 downloads" but "1 download" and "0
                // download".
                holder.tvInfo.setText(pack.downloadCount + (pack.downloadCount > 1? " downloads" : " download"));
                // Stars for a positive average, the unrated label otherwise; both views are set
                // each time because rows are recycled.
                if (pack.avgRating > 0) {
                    holder.ratingBar.setVisibility(View.VISIBLE);
                    holder.tvUnrated.setVisibility(View.GONE);
                    holder.ratingBar.setRating(pack.avgRating);
                } else {
                    holder.ratingBar.setVisibility(View.GONE);
                    holder.tvUnrated.setVisibility(View.VISIBLE);
                }
                return v;
            }

            /*
             * (non-Javadoc)
             * @see android.widget.ArrayAdapter#getItemId(int)
             */
            @Override
            public long getItemId(int position) {
                // The position doubles as the id.
                return position;
            }

            @Override
            public Pack getItem(int position) {
                // Null before data arrives; otherwise the pack at that position.
                return mQuizPacks == null ? null : mQuizPacks.get(position);
            }

            private class ViewHolder {
                ImageView imageView;
                TextView tvTitle;
                TextView tvSubTitle;
                TextView tvInfo;
                TextView tvUnrated;
                RatingBar ratingBar;
            }
        }

        /**
         * Fetch the list of Quiz Packs from Local Db. Optionally sync with the remote server first.
         */
        public static class QuizPacksLoader extends AsyncLoader<List<Pack>> {

            /**
             * mRemoteSync chooses sync-then-read over read only, and mKey is the crammer whose
             * quiz packs are read.
             */
            private boolean mRemoteSync;
            private int mKey;
            /**
             * Set on the background thread when the sync throws DBXException; the fragment clears
             * it after showing the toast.
             */
            private boolean mSyncFailed;

            public QuizPacksLoader(Context context, boolean syncRemote, int crammerKey) {
                super(context);
                mRemoteSync = syncRemote;
                mKey = crammerKey;
            }

            @Override
            public List<Pack> loadInBackground() {
                // A fresh table adapter for each load.
                PackTableAdapter quizPackTableAdapter = new PackTableAdapter(getContext());
                if (mRemoteSync) {
                    try {
                        // The true argument goes with the quiz pack XML, and the parser below gets
                        // true as well.
                        String xml = DelphiClient.getInstance().getPackXML(getContext(), true);
                        // A null response skips the insert without marking a failure.
                        if (xml != null) {
                            List<Pack> packsList = XMLParser.parsePackXML(xml, true);
                            quizPackTableAdapter.insertPacks(packsList, Pack.Type.QUIZ);
                        }
                    } catch (DBXException e) {
                        // A DBXException only marks the failure; the local read still returns the
                        // stored quiz packs.
                        mSyncFailed = true;
                    }
                }

                // The local table is always read, so the list reflects stored quiz packs whether
                // or not a sync ran or succeeded.
                return quizPackTableAdapter.getPacks(mKey, Pack.Type.QUIZ);
            }
        }
    }
}
