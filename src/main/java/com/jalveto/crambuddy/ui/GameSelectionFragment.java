/*
 * Shows the game formats fetched from the server as XML, with a floating button over the list that
 * opens the attack list screen. The fragment is retained, so onActivityCreated hides the list and
 * calls loadData. loadData starts a server call only while no list is held; otherwise it re-shows
 * the existing adapter. The server callback either parses the XML into mList and installs a
 * GameFormatAdapter, or sets error text on a failure result. Tapping a row sends the chosen
 * GameFormat to GameStandardSelectionActivity as the "game_format" extra.
 */
package com.jalveto.crambuddy.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.jalveto.crambuddy.DelphiClient;
import com.jalveto.crambuddy.R;
import com.jalveto.crambuddy.ServerCallWithXMLReturnTask;
import com.jalveto.crambuddy.XMLParser;
import com.jalveto.crambuddy.models.GameFormat;
import com.jalveto.crambuddy.ui.widget.FloatingActionButton;
import com.jalveto.crambuddy.ui.widget.RoundRectTextView;
import com.jalveto.crambuddy.utils.Utils;
import com.jalveto.crambuddy.utils.volley.VolleyManager;

import java.util.List;

public class GameSelectionFragment extends ListFragment {

    /****************** VARIABLES *******************/
    private static final String TAG = GameSelectionFragment.class.getSimpleName();
    /**
     * Formats from the last successful load. Null means nothing has loaded yet, which is how
     * loadData decides to call the server; because the instance is retained, the list survives
     * rotation.
     */
    private List<GameFormat> mList;

    /****************** STATIC METHODS *******************/
    public static GameSelectionFragment newInstance() {
        GameSelectionFragment fragment = new GameSelectionFragment();
        return fragment;
    }

    /****************** LIFECYCLE METHODS *******************/
    public GameSelectionFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps mList across configuration changes, so a rotation re-shows
        // the held formats instead of fetching them again.
        setRetainInstance(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The list starts in its progress state and is revealed once an adapter is set, either by
        // the load callback or by the cached path in loadData.
        setListShown(false);
        loadData();
    }

    @TargetApi(17)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The button is layered over the list through FrameLayout gravity and margins, so it is
        // only added when the default list view has a FrameLayout root.
        if (view instanceof FrameLayout) {
            FloatingActionButton fab = new FloatingActionButton(getActivity());
            fab.setBackgroundColorRes(R.color.fab_pack_list);
            // The icon is sized by fab_item and centred inside a button sized by fab_normal.
            int size = getResources().getDimensionPixelSize(R.dimen.fab_item);
            ImageView imageView = new ImageView(getActivity());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setImageResource(R.drawable.ic_attack_list);
            FrameLayout.LayoutParams lpImageView = new FrameLayout.LayoutParams(size, size);
            //noinspection ResourceType
            lpImageView.gravity = Gravity.CENTER;
            fab.addView(imageView, lpImageView);

            size = getResources().getDimensionPixelSize(R.dimen.fab_normal);
            int marginBottom = getResources().getDimensionPixelSize(R.dimen.margin_large);
            int marginRight = getResources().getDimensionPixelSize(R.dimen.margin_large);
            FrameLayout.LayoutParams lpFab = new FrameLayout.LayoutParams(size, size);
            //noinspection ResourceType
            lpFab.gravity = Gravity.END | Gravity.BOTTOM;
            lpFab.bottomMargin = marginBottom;
            lpFab.rightMargin = marginRight;
            // setMarginEnd exists from API 17, so it is guarded; it keeps the margin on the end
            // side in right-to-left layouts, where rightMargin alone would be on the wrong edge.
            if (Utils.hasJellyBeanMR1()) {
                //noinspection ResourceType
                lpFab.setMarginEnd(marginRight);
            }

            ((FrameLayout) view).addView(fab, lpFab);

            fab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), AttackListActivity.class);
                    startActivity(intent);
                }
            });

        }

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Extra bottom padding combined with clipToPadding false lets the last rows scroll up from
        // under the floating button while rows still draw into the padding during scrolling.
        int padding = getResources().getDimensionPixelSize(R.dimen.fab_container_padding);
        getListView().setPadding(
                getListView().getPaddingLeft(),
                getListView().getPaddingTop(),
                getListView().getPaddingRight(),
                getListView().getPaddingBottom() + padding);
        getListView().setClipToPadding(false);
        getListView().setCacheColorHint(0);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // The position maps straight to the adapter item because no header views are added to this
        // list.
        GameFormat item = (GameFormat) getListAdapter().getItem(position);
        onGameChosen(item);
    }

    /*
    *****************************PRIVATE LOAD METHODS*************************
    */

    private void loadData() {
        if (mList == null) {
            startLoading();
        } else {
            // The list is only shown and refreshed when the new view already has an adapter;
            // otherwise it stays in its progress state.
            if (getListView().getAdapter() != null) {
                setListShown(true);
                ((BaseAdapter) getListView().getAdapter()).notifyDataSetChanged();
            }
        }
    }

    private void startLoading() {
        ServerCallWithXMLReturnTask.OnTaskFinishedListener onTaskFinishedListener = new ServerCallWithXMLReturnTask.OnTaskFinishedListener() {
            @Override
            public void onTaskFinished(String result) {
                // The result can arrive after the fragment is detached or its view is destroyed.
                // It is then dropped and mList stays as it was, so a later loadData fetches again
                // if nothing had loaded.
                if (getActivity() == null || getView() == null) {
                    return;
                }

                // Failure is signalled by the string form of DelphiClient's SERVER_EXCEPTION or
                // NOT_CONNECTED code, or by empty text; clearing the adapter makes the error text
                // visible.
                if (result.equals(String.valueOf(DelphiClient.SERVER_EXCEPTION)) || result.equals(String.valueOf(DelphiClient.NOT_CONNECTED)) || TextUtils.isEmpty(result)) {
                    setListAdapter(null);
                    setEmptyText(getString(R.string.alert_dialog_message_error));
                } else {
                    // The empty text is set before the adapter, so a response that parses to zero
                    // formats shows "No games".
                    setEmptyText("No games");
                    mList = XMLParser.parseGameFormatXML(result);
                    // The resource id 0 is never used, because getView inflates its own row
                    // layout.
                    GameFormatAdapter adapter = new GameFormatAdapter(getActivity(), 0, mList);
                    setListAdapter(adapter);
                }
            }
        };
        ServerCallWithXMLReturnTask task = new ServerCallWithXMLReturnTask(ServerCallWithXMLReturnTask.GAME_FORMAT_XML, getActivity(), onTaskFinishedListener);
        task.execute();
    }

    private void onGameChosen(GameFormat gameFormat) {
        Intent intent = new Intent(getActivity(), GameStandardSelectionActivity.class);
        intent.putExtra("game_format", gameFormat);
        startActivity(intent);
    }

    private class GameFormatAdapter extends ArrayAdapter<GameFormat> {

        public GameFormatAdapter(Context context, int resource, List<GameFormat> objects) {
            super(context, resource, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            ViewHolder viewHolder;
            // A recycled row carries its ViewHolder in its tag; a row without one gets a holder
            // built and attached below.
            viewHolder = v == null ? null : (ViewHolder) v.getTag();

            if (viewHolder == null) {
                if (v == null) {
                    v = getActivity().getLayoutInflater().inflate(R.layout.game_selection_list_item, null, false);
                }
                viewHolder = new ViewHolder();
                viewHolder.imageView = (NetworkImageView) v.findViewById(R.id.imageview);
                viewHolder.tvTitle = (TextView) v.findViewById(R.id.title);
                viewHolder.tvFormat = (RoundRectTextView) v.findViewById(R.id.subtitle);
                viewHolder.tvDesc = (TextView) v.findViewById(R.id.desc);
                v.setTag(viewHolder);
            }

            GameFormat gameFormat = getItem(position);
            viewHolder.tvTitle.setText(gameFormat.title);
            viewHolder.tvFormat.setText(gameFormat.format);
            viewHolder.tvFormat.setBackgroundColor(gameFormat.color);
            // The description is rendered as HTML. An empty or null description sets null text, so
            // a recycled row does not keep the previous row's description.
            viewHolder.tvDesc.setText(TextUtils.isEmpty(gameFormat.description) ? null : Html.fromHtml(gameFormat.description));
            // Setting the URL on every bind makes a recycled NetworkImageView load this row's
            // image through the shared Volley image loader.
            viewHolder.imageView.setImageUrl(gameFormat.imageUrl, VolleyManager.getInstance(getContext()).getImageLoader());

            return v;
        }

        /**
         * Caches the four child views, looked up once for each inflated row.
         */
        private class ViewHolder {
            private NetworkImageView imageView;
            private TextView tvTitle;
            private RoundRectTextView tvFormat;
            private TextView tvDesc;
        }
    }

}
