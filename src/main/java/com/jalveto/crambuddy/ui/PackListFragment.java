/*
 * Loads one list of packs from the server and shows it, chosen by fragment arguments. "is_quiz"
 * picks quiz or learn packs, EXTRA_PACK_TYPE picks recent, trending or similar, and "pack_key"
 * names the pack whose similar packs are wanted. onCreate reads these and sets up a thumbnail
 * ImageFetcher. onActivityCreated styles the list, hides it behind the progress view and calls
 * startLoading. When the ServerCallWithXMLReturnTask finishes, its result becomes either a
 * PackListAdapter or an error message.
 */
package com.jalveto.crambuddy.ui;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.text.TextUtils;
import android.widget.ListView;

import com.jalveto.crambuddy.CustomLog;
import com.jalveto.crambuddy.DelphiClient;
import com.jalveto.crambuddy.R;
import com.jalveto.crambuddy.ServerCallWithXMLReturnTask;
import com.jalveto.crambuddy.XMLParser;
import com.jalveto.crambuddy.models.Pack;
import com.jalveto.crambuddy.utils.DisplayUtils;
import com.jalveto.crambuddy.utils.ImageFetcher;

import java.util.List;

public class PackListFragment extends ListFragment {

    private static final String TAG = PackListFragment.class.getSimpleName();

    public static final String EXTRA_PACK_TYPE = "pack_type";

    /**
     * Values for the EXTRA_PACK_TYPE argument; when the key is absent, onCreate falls back to
     * PACK_TYPE_RECENT.
     */
    public static final int PACK_TYPE_RECENT = 1;
    public static final int PACK_TYPE_TRENDING = 2;
    public static final int PACK_TYPE_SIMILAR = 3;

    private boolean mQuiz;
    private int mPackType;
    /**
     * -1 when the arguments carry no "pack_key".
     */
    private int mPackKey;

    private ImageFetcher mImageFetcher;

    /**
     * Thumbnail edge in dp, converted to pixels in onCreate so thumbnails come out the same size
     * on every screen density.
     */
    public static final int THUMB_SIZE = 128;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int imageSize = (int) DisplayUtils.convertDipToPixels(getActivity(), THUMB_SIZE);
        mImageFetcher = new ImageFetcher(getActivity(), imageSize);
        // The thumbnail cache is named "thumbs", the same name the search screen's PacksFragment
        // uses.
        mImageFetcher.addImageCache(getActivity(), "thumbs");
        mImageFetcher.setImageFadeIn(true);

        Bundle args = getArguments();
        // Without arguments the fields keep Java defaults: learn packs, pack type 0 and key 0.
        // Type 0 matches no case in startLoading, so the request tag stays 1.
        if (args != null) {
            mQuiz = args.getBoolean("is_quiz");
            mPackType = args.getInt(EXTRA_PACK_TYPE, PACK_TYPE_RECENT);
            mPackKey = args.getInt("pack_key", -1);
            CustomLog.d(TAG, "Quiz: " + mQuiz + ", Pack type: " + mPackType + ", Pack key: "
                    + mPackKey);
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

        // Show progress until the packs are loaded
        setListShown(false);

        startLoading();
    }

    /**
     * Maps the pack type and quiz flag to one of six request tags. For example, trending with
     * mQuiz true gives TRENDING_QUIZ_PACKS_XML. Any other type keeps the starting tag of 1.
     */
    public void startLoading() {

        int requestTag = 1;
        switch (mPackType) {
            case PACK_TYPE_RECENT:
                requestTag = mQuiz ? ServerCallWithXMLReturnTask.RECENT_QUIZ_PACKS_XML : ServerCallWithXMLReturnTask.RECENT_LEARN_PACKS_XML;
                break;
            case PACK_TYPE_TRENDING:
                requestTag = mQuiz ? ServerCallWithXMLReturnTask.TRENDING_QUIZ_PACKS_XML : ServerCallWithXMLReturnTask.TRENDING_LEARN_PACKS_XML;
                break;
            case PACK_TYPE_SIMILAR:
                requestTag = mQuiz ? ServerCallWithXMLReturnTask.RELATED_QUIZ_PACKS_XML : ServerCallWithXMLReturnTask.RELATED_LEARN_PACKS_XML;
                break;
        }

        ServerCallWithXMLReturnTask serverCallWithXMLReturnTask = new ServerCallWithXMLReturnTask(
                requestTag, getActivity(), new ServerCallWithXMLReturnTask.OnTaskFinishedListener() {

                    @Override
                    public void onTaskFinished(String result) {
                        // Set list adapter data
                        if (getActivity() != null) {
                            // The server-exception and not-connected codes arrive as their numbers
                            // in string form. These, or an empty result, clear the adapter and
                            // show the error text; any other result is parsed as pack XML.
                            if (result.equals(String.valueOf(DelphiClient.SERVER_EXCEPTION))
                                    || result.equals(String.valueOf(DelphiClient.NOT_CONNECTED))
                                    || TextUtils.isEmpty(result)) {

                                // Clear list adapter if required
                                setListAdapter(null);

                                setEmptyText(getString(R.string.alert_dialog_message_error));
                            } else {
                                // Update empty view
                                setEmptyText("No packs");

                                List<Pack> packs = XMLParser.parsePackXML(result, mQuiz);

                                PackListAdapter packListAdapter = new PackListAdapter(
                                        getActivity(), 0, packs, mImageFetcher);
                                setListAdapter(packListAdapter);
                            }
                        }
                    }

                });

        // Only similar-pack requests pass an argument to the task, the pack key as a string. The
        // other types run with none.
        if (mPackType == PACK_TYPE_SIMILAR) {
            CustomLog.d(TAG, "Getting similar packs with key: " + mPackKey);
            serverCallWithXMLReturnTask.execute(String.valueOf(mPackKey));
        } else {
            serverCallWithXMLReturnTask.execute();
        }
    }
}
