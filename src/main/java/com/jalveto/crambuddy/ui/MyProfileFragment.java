/*
 * Shows the current crammer's profile: a name header, buddy and gang counts, avatar, Facebook link
 * status, three label-value sections and the crammer's quiz and learn pack counts. update()
 * re-reads the profile from DelphiClient and rebuilds every profile view, but only once the
 * fragment's view exists. onStart runs it and restarts loader 4, whose DataLoader returns a
 * four-element count array that onLoadFinished writes into the pack views. Each section follows
 * one pattern: collect fields into an insertion-ordered map, clear the container, then add rows
 * with dividers or a placeholder.
 */
package com.jalveto.crambuddy.ui;

import android.app.Fragment;
import android.app.LoaderManager;
import android.content.Context;
import android.content.Intent;
import android.content.Loader;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalveto.crambuddy.CustomLog;
import com.jalveto.crambuddy.DelphiClient;
import com.jalveto.crambuddy.R;
import com.jalveto.crambuddy.ThemeProvider;
import com.jalveto.crambuddy.db.PackTableAdapter;
import com.jalveto.crambuddy.models.Crammer;
import com.jalveto.crambuddy.models.Pack;
import com.jalveto.crambuddy.ui.widget.AsyncLoader;
import com.jalveto.crambuddy.utils.ContentUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Profile page.
 */
public class MyProfileFragment extends Fragment implements LoaderManager.LoaderCallbacks<Integer[]> {

    /**
     * Static so the nested static DataLoader can log under the same tag.
     */
    private static final String TAG = MyProfileFragment.class.getSimpleName();
    /**
     * Replaced on every update(); updateProfile and its helpers read it, so it is null until
     * update() first runs.
     */
    private Crammer mProfile;
    private TextView tvHeader;
    private TextView tvSubheader;
    private TextView tvFbStatus;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout root's own layout_* attributes are not applied.
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_my_profile, null);
        tvHeader = (TextView) view.findViewById(R.id.tvHeader);
        tvSubheader = (TextView) view.findViewById(R.id.tvSubheader);
        tvFbStatus = (TextView) view.findViewById(R.id.tvFacebookStatus);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // By onStart the view from onCreateView exists, so the guard in updateProfile passes.
        // Restarting the loader discards the old counts, so returning to this screen re-reads both
        // the profile and the pack counts.
        update();
        getLoaderManager().restartLoader(4, null, this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loader 4 is created or reconnected here, before onStart restarts it.
        getLoaderManager().initLoader(4, null, this);
    }

    /**
     * Public so a host can refresh the page after profile edits; each call reads the crammer again
     * rather than reusing mProfile.
     */
    public void update() {
        mProfile = DelphiClient.getCrammer(getActivity());
        updateProfile();
    }

    private void updateProfile() {
        // The section helpers and updateAvatar call getView() without their own null check and
        // rely on this guard. Before the view exists, update() still refreshes mProfile but
        // changes no views.
        if (getView() != null) {
            updateAvatar();

            // header
            if (TextUtils.isEmpty(mProfile.firstname)
                    && TextUtils.isEmpty(mProfile.lastname)) {
                tvHeader.setText("Unnamed");
            } else {
                // Reached when at least one name is non-empty; both parts are joined with a single
                // space.
                tvHeader.setText(mProfile.firstname + " " + mProfile.lastname);
            }

            // subheader
            tvSubheader.setText(mProfile.buddiesCount + " Buddies, "
                    + mProfile.gangsCount + " Gangs");

            updatePersonalDetailsContainer();
            updateResidentialDetailsContainer();
            updateEducationContainer();

            // Facebook status
            if (mProfile.isFacebookUser) {
                tvFbStatus.setText("Linked");
            } else {
                tvFbStatus.setText("Not linked");
            }
        }
    }

    private void updateAvatar() {
        ImageView ivAvatar = (ImageView) getView().findViewById(R.id.ivAvatar);
        // Builds the avatar path as BUDDY_AVATARS_DIR/avatarId.png, e.g. avatarId 7 gives
        // ".../7.png".
        StringBuilder localURL = new StringBuilder(ThemeProvider.BUDDY_AVATARS_DIR).append("/")
                .append(mProfile.avatarId).append(".png");
        // local avatar image file
        File imgFile = new File(localURL.toString());

        // The decision rests only on the file existing. If it does, ContentUtils produces a
        // drawable sized to avatar_mid_large pixels; otherwise the bundled default icon is shown.
        if (imgFile.exists()) {
            int size = getResources().getDimensionPixelSize(
                    R.dimen.avatar_mid_large);
            ivAvatar.setImageDrawable(ContentUtils.getAvatarWithFixedDimensions(getResources(),
                    mProfile.avatarId, size));
        } else {
            ivAvatar.setImageResource(R.drawable.buddy_default_icon);
        }
    }

    private void updatePersonalDetailsContainer() {

        // LinkedHashMap keeps insertion order, so rows appear as Nickname, Email, Mobile, Date of
        // birth, Gender, and an empty field simply leaves no row.
        Map<String, String> map = new LinkedHashMap<>();
        if (!TextUtils.isEmpty(mProfile.nickname)) {
            map.put("Nickname", mProfile.nickname);
        }

        if (!TextUtils.isEmpty(mProfile.email)) {
            map.put("Email", mProfile.email);
        }

        if (!TextUtils.isEmpty(mProfile.mobile)) {
            map.put("Mobile", mProfile.mobile);
        }

        if (mProfile.dateOfBirth != null) {
            // Locale.US keeps the digits and layout fixed whatever the device locale; a 5 March
            // 2001 birth date prints as "05/03/2001".
            map.put("Date of birth",
                    new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(mProfile.dateOfBirth));
        }

        // NONE is the unset value and produces no row.
        if (mProfile.gender != Crammer.Gender.NONE) {
            map.put("Gender", mProfile.gender.getName());
        }

        LinearLayout linearLayout = (LinearLayout) getView().findViewById(R.id.personalDetailsContainer);
        // update() can run many times, once per onStart, so old rows are removed first; without
        // this the rows would pile up.
        linearLayout.removeAllViews();
        // An empty map shows a single "no information" line instead of rows.
        if (map.size() > 0) {
            addViews(map, linearLayout);
        } else {
            linearLayout.addView(getNoInformationView());
        }
    }

    private void updateResidentialDetailsContainer() {

        Map<String, String> map = new LinkedHashMap<>();
        if (!TextUtils.isEmpty(mProfile.address)) {
            map.put("Address", mProfile.address);
        }

        if (!TextUtils.isEmpty(mProfile.pinCode)) {
            map.put("Pincode", mProfile.pinCode);
        }

        if (!TextUtils.isEmpty(mProfile.city)) {
            map.put("City", mProfile.city);
        }

        if (!TextUtils.isEmpty(mProfile.state)) {
            map.put("State", mProfile.state);
        }

        LinearLayout linearLayout = (LinearLayout) getView().findViewById(R.id.residentialDetailsContainer);
        linearLayout.removeAllViews();
        if (map.size() > 0) {
            addViews(map, linearLayout);
        } else {
            linearLayout.addView(getNoInformationView());
        }
    }

    private void updateEducationContainer() {

        Map<String, String> map = new LinkedHashMap<>();
        String[] standard = getResources().getStringArray(R.array.standard);
        // Standard and Board are put unconditionally. The stored value is turned into a spinner
        // index, and that index picks the display label from the string array, so the index must
        // fall within that array.
        map.put("Standard", standard[ContentUtils.getStandardSpinnerPosition(mProfile.standard)]);

        String[] board = getResources().getStringArray(R.array.board);
        map.put("Board", board[ContentUtils.getBoardSpinnerPosition(mProfile.board)]);

        if (!TextUtils.isEmpty(mProfile.institution)) {
            map.put("Institution", mProfile.institution);
        }

        LinearLayout linearLayout = (LinearLayout) getView().findViewById(R.id.educationContainer);
        linearLayout.removeAllViews();
        if (map.size() > 0) {
            addViews(map, linearLayout);
        } else {
            linearLayout.addView(getNoInformationView());
        }
    }

    /**
     * Adds a row for each entry and a 1dp grey divider only between rows. For n entries the
     * container gets n rows and n−1 dividers, e.g. 3 entries give 5 children.
     */
    private void addViews(Map<String, String> map, LinearLayout linearLayout) {
        Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            linearLayout.addView(getInfoRow(entry.getKey(), entry.getValue()));

            if (iterator.hasNext()) {
                View view = new View(getActivity());
                // Converts 1 dip to pixels with the display metrics; at density 2.0 the divider is
                // 2 px tall, and the int cast truncates fractional results.
                view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) TypedValue
                        .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, getResources().getDisplayMetrics())));
                view.setBackgroundColor(getResources().getColor(R.color.grey));
                linearLayout.addView(view);
            }
        }
    }

    /**
     * Builds one horizontal row. The label keeps its natural width; the value, with a left margin,
     * fills the rest, is right-aligned, and stays on one line ending in an ellipsis, so long
     * values such as emails do not wrap.
     */
    private View getInfoRow(String key, String value) {

        TextView tvLabel = new TextView(getActivity());
        tvLabel.setTextAppearance(getActivity(), R.style.myprofile_key_style);
        tvLabel.setText(key);

        int margin = getResources().getDimensionPixelSize(R.dimen.margin_medium);
        TextView tvValue = new TextView(getActivity());
        // MATCH_PARENT after the label in a horizontal LinearLayout lets the value take the
        // remaining width.
        LinearLayout.LayoutParams lpValue = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lpValue.leftMargin = margin;
        tvValue.setLayoutParams(lpValue);
        tvValue.setGravity(Gravity.RIGHT);
        tvValue.setTextAppearance(getActivity(), R.style.myprofile_text_style);
        tvValue.setSingleLine(true);
        tvValue.setEllipsize(TextUtils.TruncateAt.END);
        tvValue.setText(value);

        int padding = getResources().getDimensionPixelSize(R.dimen.padding_small);
        LinearLayout linearLayout = new LinearLayout(getActivity());
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setPadding(0, padding, 0, padding);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayout.setLayoutParams(lp);
        linearLayout.addView(tvLabel);
        linearLayout.addView(tvValue);

        return linearLayout;
    }

    private TextView getNoInformationView() {
        TextView textView = new TextView(getActivity());
        textView.setText(R.string.my_profile_no_info);
        textView.setTextAppearance(getActivity(), R.style.myprofile_key_style);
        return textView;
    }

    /**
     * Expects the DataLoader layout: [0] quiz packs, [1] learn packs, [2] quiz download count, [3]
     * learn download count. Each count is paired with its download count in pack_count_and_views,
     * and the total is quiz plus learn; 3 and 2 show "5". It reads getView() unchecked, so it must
     * run while the view exists.
     */
    private void updateMyPacksCount(Integer[] data) {
        View view = getView();
        TextView tv = (TextView) view.findViewById(R.id.tvQPCount);
        tv.setText(String.format(
                getResources().getString(R.string.pack_count_and_views), data[0],
                data[2]));

        tv = (TextView) view.findViewById(R.id.tvLPCount);
        tv.setText(String.format(
                getResources().getString(R.string.pack_count_and_views), data[1],
                data[3]));

        tv = (TextView) view.findViewById(R.id.tvTotalPacks);
        tv.setText(String.valueOf(data[0].intValue() + data[1].intValue()));
        tv = (TextView) view.findViewById(R.id.tvViewDetails);
        // The details link stays as the layout defines it until counts arrive, then becomes
        // visible. Each load sets a fresh click listener.
        tv.setVisibility(View.VISIBLE);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Open My Packs activity
                Intent intent = new Intent(
                        MyProfileFragment.this.getActivity(),
                        MyPacksActivity.class);
                MyProfileFragment.this
                        .startActivity(intent);
            }
        });
    }

    /**
     * Print profile data.
     */
    private void printProfile(Crammer crammer) {
        CustomLog.d(TAG,
                "Profile: " + "Avatar " + crammer.avatarId
                + ", Firstname " + crammer.firstname + ", Lastname "
                + crammer.lastname + ", Email " + crammer.email
                + ", Mobile " + crammer.mobile + ", dob "
                + crammer.dateOfBirth + ", gender " + crammer.gender
                + ", Address " + crammer.address + ", State "
                + crammer.state + ", City " + crammer.city
                + ", Pin " + crammer.pinCode + ", Institution "
                + crammer.institution);
    }

    @Override
    public Loader<Integer[]> onCreateLoader(int id, Bundle args) {
        // The id and args are ignored, so any id yields a DataLoader.
        return new DataLoader(getActivity());
    }

    @Override
    public void onLoadFinished(Loader<Integer[]> loader, Integer[] data) {
        updateMyPacksCount(data);
    }

    /**
     * The counts are only copied into text, so nothing here holds the old array.
     */
    @Override
    public void onLoaderReset(Loader<Integer[]> arg0) {

    }

    /**
     * Fetch counts for Quiz and Learn packs from local storage.
     */
    public static class DataLoader extends AsyncLoader<Integer[]> {

        public DataLoader(Context context) {
            super(context);
        }

        /**
         * Makes four PackTableAdapter queries for the current crammer's key. Their index order
         * must match what updateMyPacksCount reads.
         */
        @Override
        public Integer[] loadInBackground() {
            CustomLog.d(TAG, "Loading started");
            Integer[] countArray = new Integer[4];
            int crammerKey = DelphiClient.getCrammersKey(getContext());
            PackTableAdapter adapter = new PackTableAdapter(getContext());
            countArray[0] = adapter.getPacksCount(crammerKey, Pack.Type.QUIZ);
            countArray[1] = adapter.getPacksCount(crammerKey, Pack.Type.LEARN);
            countArray[2] = adapter.getPacksDownloadCount(crammerKey,
                    Pack.Type.QUIZ);
            countArray[3] = adapter.getPacksDownloadCount(crammerKey,
                    Pack.Type.LEARN);
            CustomLog.d(TAG,
                    "Quiz packs count: " + countArray[0]);
            CustomLog.d(TAG,
                    "Learn packs count: " + countArray[1]);
            return countArray;
        }

    }

}
