/*
 * Shows the signed-in crammer's pack activity feed as a list, filled by two loaders of the same
 * type: one that only reads the local pack-activities table, and one that first fetches XML from
 * DelphiClient, parses it, stores it in that table and then reads the table. Each finished load
 * replaces the shared mPackActivities field, which the inner adapter reads for its count, items
 * and rows. A swipe-to-refresh restarts the remote loader. Tapping a row opens the crammer's
 * profile, and tapping the pack area inside a row opens that pack's activities.
 */
package com.jalveto.crambuddy.ui;

import android.app.ListFragment;
import android.app.LoaderManager;
import android.content.Context;
import android.content.Intent;
import android.content.Loader;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lanronia.javaandroid.DBXException;
import com.jalveto.crambuddy.BitmapLoader;
import com.jalveto.crambuddy.CrammersProfileActivity;
import com.jalveto.crambuddy.CustomLog;
import com.jalveto.crambuddy.DelphiClient;
import com.jalveto.crambuddy.ImageLoader;
import com.jalveto.crambuddy.R;
import com.jalveto.crambuddy.ThemeProvider;
import com.jalveto.crambuddy.Utils;
import com.jalveto.crambuddy.XMLParser;
import com.jalveto.crambuddy.db.PackActivitiesTableAdapter;
import com.jalveto.crambuddy.models.Pack;
import com.jalveto.crambuddy.models.PackActivity;
import com.jalveto.crambuddy.ui.widget.AsyncLoader;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class AllMyPackActivitiesFragment extends ListFragment implements LoaderManager.LoaderCallbacks<List<PackActivity>> {
    private static final String TAG = AllMyPackActivitiesFragment.class.getSimpleName();

    private static final int LOCAL_LOADER = 0;
    private static final int REMOTE_LOADER = 1;

    private SwipeRefreshLayout mSwipeRefreshLayout;

    private TextView tvNoPacks;

    /**
     * Backing list for the adapter, set only in onLoadFinished and only with a non-empty result;
     * null until then, so the adapter reports zero rows.
     */
    private List<PackActivity> mPackActivities;

    public AllMyPackActivitiesFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
        // Resource 0 is harmless here because getView inflates its own row layout, and
        // getCount/getItem read mPackActivities rather than the ArrayAdapter's own storage.
        setListAdapter(new PackActivitiesArrayAdapter(getActivity(), 0));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_all_my_pack_activities, null);

        mSwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
        // Set the color scheme of the SwipeRefreshLayout by providing 4 color resource ids
        mSwipeRefreshLayout.setColorSchemeResources(R.color.mypack_color5,
                R.color.mypack_color6, R.color.mypack_color7, R.color.mypack_color8);
        // The refresh restarts the remote loader rather than initializing it, so a new network
        // fetch runs even though a loader with that id already exists.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh items
                getLoaderManager().restartLoader(REMOTE_LOADER, null, AllMyPackActivitiesFragment.this);
            }
        });

        tvNoPacks = (TextView) rootView.findViewById(R.id.tvNoPacks);
        tvNoPacks.setText(Html.fromHtml(getString(R.string.no_packs_msg)));
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Both loaders start together: the local one can show stored rows without waiting for the
        // network, and the remote one syncs. Whichever delivers a non-empty list last decides what
        // is shown.
        getLoaderManager().initLoader(LOCAL_LOADER, null, this);
        getLoaderManager().initLoader(REMOTE_LOADER, null, this);

        // The spinner is turned on by hand for the first remote sync; onLoadFinished turns it off
        // only when the remote loader reports.
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // getItem is overridden to read mPackActivities, so the position maps straight into the
        // last loaded list.
        final PackActivity pa = (PackActivity) getListAdapter().getItem(position);

        Intent intent = new Intent(getActivity(), CrammersProfileActivity.class);
        // REORDER_TO_FRONT brings an already running profile activity forward instead of stacking
        // a second one.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("crammerkey", pa.crammerKey);
        startActivity(intent);
    }

    private class ViewHolder {
        ImageView imageView;
        ImageView ivPackType;
        TextView textview;
        TextView tvDateTime;
        TextView tvTitle;
        TextView tvSubtitle;
        RatingBar ratingBar;
        View packView;
    }

    public class PackActivitiesArrayAdapter extends ArrayAdapter<PackActivity> {
        /**
         * Output pattern for the row's time text: the literal words On and at around month, day
         * and 12-hour time with an AM/PM marker.
         */
        private final SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("'On' MMM dd 'at' hh:mm a");
        /**
         * Input pattern the stored dateTime string must match; kk is the 1-24 hour of day.
         */
        private final SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd kk:mm:ss");

        private ImageLoader imageLoader;
        private BitmapLoader bitmapLoader;
        private String ftpAvatarDir;

        public PackActivitiesArrayAdapter(Context context, int resource) {
            super(context, resource);
            ftpAvatarDir = Utils.getFTPDpiDir(
                    context.getApplicationContext()) + "/avatars/buddies/";
            imageLoader = new ImageLoader(context.getApplicationContext(), R.drawable.buddy_default_icon,
                    ThemeProvider.BUDDY_AVATARS_DIR, true);

            bitmapLoader = new BitmapLoader(context);
        }

        @Override
        public int getCount() {
            return mPackActivities == null ? 0 : mPackActivities.size();
        }

        @Override
        public PackActivity getItem(int position) {
            return mPackActivities == null ? null : mPackActivities.get(position);
        }

        @Override
        public View getView(final int position, View view, final ViewGroup parent) {
            // A recycled view yields its holder only if a ViewHolder was stored as its tag;
            // otherwise the views are looked up again below.
            ViewHolder holder = view == null ? null : view.getTag() == null ? null : (ViewHolder) view.getTag();

            if (holder == null) {
                if (view == null) {
                    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService
                            (Context.LAYOUT_INFLATER_SERVICE);
                    view = inflater.inflate(R.layout.all_my_pack_activities_row, null);
                }
                holder = new ViewHolder();
                holder.imageView = (ImageView) view.findViewById(R.id.imageview);
                holder.ivPackType = (ImageView) view.findViewById(R.id.ivPackType);
                holder.textview = (TextView) view.findViewById(R.id.textview);
                holder.tvDateTime = (TextView) view.findViewById(R.id.tvDateTime);
                holder.tvTitle = (TextView) view.findViewById(R.id.title);
                holder.tvSubtitle = (TextView) view.findViewById(R.id.subtitle);
                holder.ratingBar = (RatingBar) view.findViewById(R.id.ratingbar);
                holder.packView = view.findViewById(R.id.packview);
            }

            final PackActivity packActivity = mPackActivities.get(position);

            String localURL = ThemeProvider.BUDDY_AVATARS_DIR + "/" + packActivity.avatarId + ".png";

            // An avatar already saved under the buddy avatars directory is decoded from disk;
            // otherwise it is requested from ftpAvatarDir with the same avatarId and .png name,
            // and the local path is passed to the image loader too.
            if(new File(localURL).exists()){
                bitmapLoader.setImageBitmap(localURL, holder.imageView);
            }else {
                StringBuilder imageURL = new StringBuilder().append(ftpAvatarDir);
                imageURL.append(packActivity.avatarId);
                imageURL.append(".png");
                imageLoader.DisplayImage(imageURL.toString(), holder.imageView, localURL);
            }

            holder.textview.setText(Html.fromHtml(packActivity.message));
            holder.tvTitle.setText(packActivity.packName);
            holder.tvSubtitle.setText(packActivity.subjectName);
            // Only LEARN packs get the learn icon; every other pack type shows the quiz icon.
            holder.ivPackType.setImageResource(packActivity.packType == Pack.Type.LEARN ? R.drawable
                    .ic_learn_pack_white : R.drawable.ic_quiz_pack_white);
            // The icon's background color is computed from the pack key by a utility method.
            holder.ivPackType.setBackgroundColor(com.jalveto.crambuddy.utils.Utils.getColor(getContext(),
                    packActivity.packKey));

            try {
                // The stored string is parsed with the input pattern and re-printed with the
                // display pattern; text that does not match falls to the catch branch.
                holder.tvDateTime.setText(simpleDateFormat1.format(simpleDateFormat2.parse(packActivity.dateTime)));
            } catch (ParseException e) {
                holder.tvDateTime.setText("Not known");
            }

            //set rating of pack
            if (packActivity.type == PackActivity.Type.LEARN_PACK_RATED ||
                    packActivity.type == PackActivity.Type.QUIZ_PACK_RATED) {
                // Only the two rated activity types show a rating bar; all others hide it with
                // GONE so it takes no space.
                holder.ratingBar.setVisibility(View.VISIBLE);
                // The rating data may be a Float or any value whose text parses as a float;
                // unparseable data shows an empty rating.
                try {
                    if (packActivity.data instanceof Float) {
                        holder.ratingBar.setRating((Float) packActivity.data);
                    } else {
                        holder.ratingBar.setRating(Float.parseFloat(packActivity.data.toString()));
                    }
                } catch (NumberFormatException e) {
                    holder.ratingBar.setRating(0f);
                }
            } else {
                holder.ratingBar.setVisibility(View.GONE);
            }

            //add click listener to start pack activities activity
            holder.packView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent packInfoActivity = new Intent(getActivity(), PackActivitiesActivity.class);
                    CustomLog.d(TAG, "pack key: " + packActivity.packKey +
                            " crammer key: " + packActivity.crammerKey);
                    packInfoActivity.putExtra("pack_key", packActivity.packKey);
                    // The pack type is passed as the value from getType() rather than as the enum
                    // itself.
                    packInfoActivity.putExtra("pack_type", packActivity.packType.getType());
                    startActivity(packInfoActivity);
                }
            });
            return view;
        }
    }

    @Override
    public Loader<List<PackActivity>> onCreateLoader(int id, Bundle args) {
        PackActivitiesLoader loader;

        // REMOTE_LOADER builds a syncing loader; any other id, including LOCAL_LOADER, builds one
        // that only reads the local table.
        switch (id) {
            case REMOTE_LOADER:
                loader = new PackActivitiesLoader(getActivity(), true);
                break;

            default:
                loader = new PackActivitiesLoader(getActivity(), false);
                break;
        }

        return loader;
    }

    @Override
    public void onLoadFinished(Loader<List<PackActivity>> loader, List<PackActivity> packActivities) {
        CustomLog.d(TAG, "Load finished with loader id: " + loader.getId());

        // Only the remote loader ends the refresh spinner, so a local load finishing first leaves
        // it running; the null check covers a load that arrives before the view exists.
        if (loader.getId() == REMOTE_LOADER && mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }

        // On a null or empty result the list is hidden and the no-packs message shown, but
        // mPackActivities keeps its previous contents.
        if (packActivities != null && !packActivities.isEmpty()) {
            // getActivity() is null once the fragment is detached, and then the views are left
            // alone.
            if (getActivity() != null) {
                getListView().setVisibility(View.VISIBLE);
                tvNoPacks.setVisibility(View.GONE);
            }

            mPackActivities = packActivities;
            ((ArrayAdapter) getListAdapter()).notifyDataSetChanged();
        } else {
            if (getActivity() != null) {
                getListView().setVisibility(View.GONE);
                tvNoPacks.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onLoaderReset(Loader loader) {

    }

    /**
     * Runs on a background thread through AsyncLoader; the flag set at construction decides
     * whether a network sync comes before the table read.
     */
    public static class PackActivitiesLoader extends AsyncLoader<List<PackActivity>> {
        private boolean mRemoteSync;

        public PackActivitiesLoader(Context context, boolean remoteSync) {
            super(context);
            mRemoteSync = remoteSync;
        }

        @Override
        public List<PackActivity> loadInBackground() {
            PackActivitiesTableAdapter packActivitiesTableAdapter = new PackActivitiesTableAdapter(getContext());
            List<PackActivity> packActivities;

            // A successful fetch is inserted into the table rather than returned, so the UI always
            // gets data by way of the database read that follows.
            if (mRemoteSync) {
                try {
                    int crammerKey = DelphiClient.getCrammersKey(getContext());
                    String xml = DelphiClient.getInstance().getPackActivities(getContext(), crammerKey, Pack.Type.ALL, -1L);

                    // The raw response, or the text null, is logged before parsing.
                    CustomLog.d(TAG, xml == null ? "null" : xml);
                    if (xml != null) {
                        packActivities = XMLParser.parsePackActivityXML(xml);
                        CustomLog.d(TAG, "List size: " + packActivities.size());
                        packActivitiesTableAdapter.insertPackActivities(packActivities);
                    }
                } catch (DBXException e) {
                } catch (NullPointerException e) {
                    CustomLog.d(TAG, "Null pointer exception: " + e.getMessage());
                }
            }
            // Reached on every path, including a failed or null fetch, so a remote load still
            // returns whatever rows are already stored.
            packActivities = packActivitiesTableAdapter.getPackActivities();
            return packActivities;
        }
    }
}
