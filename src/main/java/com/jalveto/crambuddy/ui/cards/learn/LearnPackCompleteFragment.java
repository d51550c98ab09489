/*
 * Shows the end-of-pack summary for a learning session. onCreate reads the subject, unit, pack and
 * card count from the fragment arguments. onCreateView fills in the title, a one-slice pie chart
 * and the count, and wires buttons for sharing, similar packs, rating and finishing. The pie
 * animation starts in onActivityCreated, after the view exists. Rating goes through
 * RatingDialogFragment, and the new value comes back through onRatingRefreshed, which updates
 * mPack and the button label; the share handler reads mSubject, mUnit and mPack, so all three must
 * be in the arguments.
 */
package com.jalveto.crambuddy.ui.cards.learn;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.FacebookSdk;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.jalveto.crambuddy.CustomLog;
import com.jalveto.crambuddy.DelphiClient;
import com.jalveto.crambuddy.R;
import com.jalveto.crambuddy.Utils;
import com.jalveto.crambuddy.models.Pack;
import com.jalveto.crambuddy.models.Subject;
import com.jalveto.crambuddy.models.Unit;
import com.jalveto.crambuddy.ui.ImageFetcherFragment;
import com.jalveto.crambuddy.ui.OnRatingRefreshListener;
import com.jalveto.crambuddy.ui.SimilarPacksActivity;
import com.jalveto.crambuddy.ui.dailog.RatingDialogFragment;
import com.jalveto.crambuddy.ui.widget.PieLayout;

import java.util.ArrayList;
import java.util.List;

public class LearnPackCompleteFragment extends ImageFetcherFragment implements OnRatingRefreshListener {

    private static final String TAG = LearnPackCompleteFragment.class.getSimpleName();
    private Subject mSubject;
    private Pack mPack;
    private Unit mUnit;
    /**
     * Number of cards in the pack, shown unchanged in tvCount.
     */
    private int mPackSize;
    /**
     * Kept as a field so onActivityCreated can start the animation on the view built in
     * onCreateView.
     */
    private PieLayout mPieLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CustomLog.d(TAG, "Fragment created");
        Bundle bundle = this.getArguments();
        // Without arguments the model fields stay null, and onCreateView reads mPack at once, so
        // callers must always pass "pack".
        if (bundle != null) {
            mSubject = bundle.getParcelable("subject");
            mUnit = bundle.getParcelable("unit");
            mPack = bundle.getParcelable("pack");
            mPackSize = bundle.getInt("pack_size");
        }
        // The SDK is set up here so it is ready before the share button can be tapped.
        FacebookSdk.sdkInitialize(this.getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CustomLog.d(TAG, "Fragment view created");
        View view = inflater.inflate(R.layout.fragment_learn_pack_complete, null);
        TextView tvPackTitle;
        tvPackTitle = (TextView)view.findViewById(R.id.tvPackTitle);
        tvPackTitle.setText(mPack.name);

        mPieLayout = (PieLayout)view.findViewById(R.id.pie_layout);
        // getPieItems returns a single slice worth 100, so the pie is always drawn full.
        mPieLayout.setPieItems(getPieItems());

        TextView tvCount = (TextView)view.findViewById(R.id.tvCount);
        tvCount.setText(String.valueOf(mPackSize));


        Button btnFacebook = (Button)view.findViewById(R.id.btnFacebook);
        btnFacebook.setOnClickListener(mPostOnFacebookButtonListener);

        Button btnRelatedPacks = (Button)view.findViewById(R.id.btnRelatedPacks);
        btnRelatedPacks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), SimilarPacksActivity.class);
                // SimilarPacksActivity receives only the pack key and the is_quiz flag, which is
                // set to true here.
                intent.putExtra("is_quiz", true);
                intent.putExtra("pack_key", mPack.key);
                startActivity(intent);
            }
        });

        Button btnRating = (Button)view.findViewById(R.id.btnRate);
        btnRating.setOnClickListener(mRateListener);
        // A rating of 0 or less counts as unrated; for example, 0 shows the rate prompt and 3.5
        // shows the change label. onRatingRefreshed applies the same rule later.
        if (mPack.rating > 0) {
            btnRating.setText(R.string.change_rating);
        }
        else {
            btnRating.setText(R.string.rate_this_pack);
        }

        Button btnDone = (Button)view.findViewById(R.id.btnDone);
        btnDone.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        // For a crammer who is not a Facebook user, the share button is removed with GONE and the
        // rating button's layout weight is set to 1.
        if (!DelphiClient.getCrammer(getActivity()).isFacebookUser) {
            LinearLayout.LayoutParams ratingParams = (LinearLayout.LayoutParams)btnFacebook.getLayoutParams();
            btnFacebook.setVisibility(View.GONE);
            ratingParams = (LinearLayout.LayoutParams)btnRating.getLayoutParams();
            ratingParams.weight = 1;

        }

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The field is null only if onCreateView did not run; starting the animation here means it
        // plays once the activity is created and the view is attached.
        if (mPieLayout != null) {
            mPieLayout.startAnimation();
        }
    }

    private PieLayout.PieItem[] getPieItems() {
        List<PieLayout.PieItem> itemsList = new ArrayList<>();
        itemsList.add(new PieLayout.PieItem("Cards revised", getResources().getColor(R.color.pie_item_correct), 100));

        PieLayout.PieItem[] items = new PieLayout.PieItem[itemsList.size()];
        return itemsList.toArray(items);

    }

    private final View.OnClickListener mRateListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            Bundle args = new Bundle();
            args.putParcelable("pack", mPack);
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            RatingDialogFragment ratingFragment = new RatingDialogFragment();
            ratingFragment.setArguments(args);
            ratingFragment.show(transaction, "rating_dialog");
        }
    };

    /**
     * Receives the rating chosen in the dialog. The button is looked up through the activity
     * because no reference to it is kept; the lookup returns null once the view is gone, and then
     * the label update is skipped.
     */
    @Override
    public void onRatingRefreshed(float rating) {
        mPack.rating = rating;
        Button btnRating = (Button)getActivity().findViewById(R.id.btnRate);
        if (btnRating != null) {
            if (mPack.rating > 0) {
                btnRating.setText(R.string.change_rating);
            }
            else {
                btnRating.setText(R.string.rate_this_pack);
            }
        }
    }

    private final View.OnClickListener mPostOnFacebookButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The title becomes the crammer's name plus the completion sentence, and the caption
            // shows the subject-to-unit path so readers can find the pack.
            String name = DelphiClient.getCrammersName(getActivity());
            name += " has completed '" + mPack.name + "' pack on CramBuddy";

            String caption = "Find this pack under " + mSubject.name + " -> " + mUnit.name;

            // Despite its name, description holds the subject image URL. It is built from the
            // subject key passed through Utils.padLeft and is used as the share image.
            String description = "http://www.studyapp.example/images/subjects/" + Utils.padLeft(mSubject.key) + ".png";

            // If the dialog cannot show link content, the tap does nothing.
            if (ShareDialog.canShow(ShareLinkContent.class)) {
                ShareLinkContent linkContent = new ShareLinkContent.Builder()
                        .setContentTitle(name)
                        .setContentDescription(caption)
                        .setImageUrl(Uri.parse(description))
                        .setContentUrl(Uri.parse("http://www.studyapp.example"))
                        .build();
                ShareDialog shareDialog = new ShareDialog(LearnPackCompleteFragment.this);
                shareDialog.show(linkContent);
            }

        }
    };

}
