/*
 * Shows a list of text rows from the string array resource R.array.state beneath a title header,
 * and keeps track of where that header sits on screen. The crammer key and pack key come from the
 * fragment arguments, and onCreate falls back to the key returned by DelphiClient.getCrammersKey
 * when no crammer key is given. onCreateView builds the list, attaches the header and adapter,
 * registers this fragment for list callbacks, and installs a global layout listener that records
 * the header's top. onDestroyView removes that listener again.
 */
package com.jalveto.crambuddy.ui;

import android.app.Fragment;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalveto.crambuddy.DelphiClient;
import com.jalveto.crambuddy.R;
import com.jalveto.crambuddy.ui.widget.ObservableListView;
import com.jalveto.crambuddy.utils.Utils;

import java.util.Arrays;
import java.util.List;

public class PackAcivitiesFragment extends Fragment implements ObservableListView.Callbacks {

    private static final String TAG = PackAcivitiesFragment.class.getSimpleName();
    public static final String ARG_PARAM_PACK_KEY = "pack_key";
    public static final String ARG_PARAM_CRAMMER_KEY = "crammer_key";

    /**
     * The value -1 means no pack key was supplied, and the getLong call in onCreate uses the same
     * default.
     */
    private long mPackKey = -1;
    private int mCrammerKey;

    private ObservableListView mListView;

    private View mCover;

    private int mPrevY;

    private final ColorDrawable mColorDrawable = new ColorDrawable(Color.WHITE);

    private View mHeaderView;
    private int mHeaderTop;


    /**
     * This runs after each layout pass of the header's view tree, so mPrevY holds the header's top
     * offset as last laid out, not a value read before layout.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            mPrevY = mHeaderView.getTop();
        }
    };

    public PackAcivitiesFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mCrammerKey = getArguments().getInt(ARG_PARAM_CRAMMER_KEY);
            mPackKey = getArguments().getLong(ARG_PARAM_PACK_KEY, -1);
        }

        // getInt returns 0 when the crammer key argument is missing, so 0 is treated as unset and
        // replaced by the client's own key; the same happens when there are no arguments at all.
        if(mCrammerKey == 0) {
            mCrammerKey = DelphiClient.getCrammersKey(getActivity());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = getActivity().getLayoutInflater().inflate(R.layout.fragment_pack_activities, null);

        mCover = rootView.findViewById(R.id.coverContainer);

        mHeaderView = getActivity().getLayoutInflater().inflate(R.layout.mypacks_title_header, null);
        mListView = (ObservableListView) rootView.findViewById(R.id.lvPackActivities);
        // The header is added before setAdapter, because older ListView versions reject
        // addHeaderView once an adapter is set.
        mListView.addHeaderView(mHeaderView);
        // Resource id 0 does no harm here, because TestAdapter builds its own rows and never
        // inflates a layout.
        mListView.setAdapter(new TestAdapter(getActivity(), 0, Arrays.asList(getResources().getStringArray(R.array.state))));
        mListView.addCallbacks(this);
        mHeaderTop = Utils.calculateActionBarSize(getActivity());

        ViewTreeObserver vto = mHeaderView.getViewTreeObserver();
        if (vto.isAlive())
            vto.addOnGlobalLayoutListener(mGlobalLayoutListener);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ViewTreeObserver vto = mHeaderView.getViewTreeObserver();
        // Removing the listener here stops a view tree that has already been torn down from
        // calling back into this fragment.
        if (vto.isAlive())
            vto.removeGlobalOnLayoutListener(mGlobalLayoutListener);
    }

    @Override
    public void onScrollChanged() {
    }

    private class TestAdapter extends ArrayAdapter<String> {

        public TestAdapter(final Context context,final int resource, final List<String> objects) {
            super(context, resource, objects);
        }

        @Override
        public View getView(final int position, final View convertView,final ViewGroup parent) {
            // A convertView offered by the list is reused, and otherwise a plain TextView is
            // created; position counts only adapter rows, because ListView handles the header
            // separately.
            View view = convertView;
            if(view == null) {
                view = new TextView(getContext());
            }

            ((TextView)view).setText(getItem(position));

            return view;
        }
    }
}
