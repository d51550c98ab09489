/*
 * Shows the results screen after a quiz pack: the pack title, a legend with three rows for
 * correct, incorrect and skipped counts, and an animated pie of the same counts, plus buttons to
 * share, browse similar packs, rate the pack, or finish. Everything comes from the fragment
 * arguments read in onCreate; onCreateView dereferences mPack, so a "pack" argument is required.
 * The pie animation and the legend fade start in onActivityCreated, after onCreateView has stored
 * both views. When the rating dialog reports a new rating, onRatingRefreshed stores it on the pack
 * and relabels the rate button.
 */
package com.jalveto.crambuddy.ui.cards.quiz;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.FacebookSdk;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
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
import com.jalveto.crambuddy.ui.widget.AugmentedImageView;
import com.jalveto.crambuddy.ui.widget.PieLayout;

import java.util.ArrayList;
import java.util.List;

public class QuizPackCompleteFragment extends ImageFetcherFragment implements OnRatingRefreshListener {

    private Subject mSubject;
    private Unit mUnit;
    private Pack mPack;
    /**
     * The totals and the three counts fall back to 0 when a key is absent, because Bundle.getInt
     * defaults to 0.
     */
    private int mTotalCount;
    private int mCorrectCount;
    private int mIncorrectCount;
    private int mSkippedCount;
    private PieLayout mPieLayout;
    private LinearLayout mPieContainer;

    public QuizPackCompleteFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            mSubject = args.getParcelable("subject");
            mUnit = args.getParcelable("unit");
            mPack = args.getParcelable("pack");
            mTotalCount = args.getInt("pack_size");
            mCorrectCount = args.getInt("correct");
            mIncorrectCount = args.getInt("incorrect");
            mSkippedCount = args.getInt("skipped");
        }

        // The SDK is initialised here so the share dialog is ready when the share button is
        // tapped.
        FacebookSdk.sdkInitialize(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_quiz_pack_complete, null);
        TextView tvPackTitle = (TextView) v.findViewById(R.id.tvPackTitle);
        tvPackTitle.setText(mPack.name);
        mPieContainer = (LinearLayout) v.findViewById(R.id.pie_item_container);
        initPieView(mPieContainer);
        mPieLayout = (PieLayout) v.findViewById(R.id.pie_layout);
        initPieLayout(mPieLayout);

        Button btnFacebook = (Button) v.findViewById(R.id.btnFacebook);
        btnFacebook.setOnClickListener(mPostOnFacebookButtonListener);

        Button btnRelatedPacks = (Button) v.findViewById(R.id.btnRelatedPacks);
        btnRelatedPacks.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SimilarPacksActivity.class);
                intent.putExtra("is_quiz", false);
                // The similar-packs screen is keyed by this pack's key.
                intent.putExtra("pack_key", mPack.key);
                startActivity(intent);
            }
        });

        Button btnRating = (Button) v.findViewById(R.id.btnRate);
        btnRating.setOnClickListener(mRateListener);

        // Any rating above 0 counts as already rated; 0 or less shows the first-time label.
        if (mPack.rating > 0) {
            btnRating.setText(R.string.change_rating);
        } else {
            btnRating.setText(R.string.rate_this_pack);
        }

        Button btnDone = (Button) v.findViewById(R.id.btnDone);
        btnDone.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        // For non-Facebook users the share button is removed and the rating button gets weight 1
        // so it can fill the space the share button leaves.
        if (!DelphiClient.getCrammer(getActivity()).isFacebookUser) {
            btnFacebook.setVisibility(View.GONE);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) btnRating.getLayoutParams();
            lp.weight = 1;
            btnRating.setLayoutParams(lp);
        }
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both views are null-checked because they are only assigned in onCreateView.
        if (mPieLayout != null) {
            mPieLayout.startAnimation();
            if (mPieContainer != null) {
                ObjectAnimator anim = ObjectAnimator.ofFloat(mPieContainer, "alpha", 0f, 1f);
                // Matching the pie's duration makes the legend fade finish together with the pie.
                anim.setDuration(mPieLayout.getAnimDuration());
                anim.setInterpolator(new AccelerateInterpolator());
                anim.start();
            }
        }
    }

    /**
     * Inflates three legend rows in the fixed order Correct, Incorrect, Skipped, each with its
     * count, a masked icon colour, an icon and a background; the same layout params, with a medium
     * margin on all four sides, are shared by all three rows.
     */
    private void initPieView(LinearLayout linearLayout) {
        int margin = getResources().getDimensionPixelSize(R.dimen.margin_medium);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(margin, margin, margin, margin);

        View view = getActivity().getLayoutInflater().inflate(R.layout.pie_item, null);
        ((TextView) view.findViewById(R.id.tvContent)).setText("Correct");
        TextView tvCount = (TextView) view.findViewById(R.id.tvCount);
        tvCount.setText(String.valueOf(mCorrectCount));
        AugmentedImageView ivContent = (AugmentedImageView) view.findViewById(R.id.ivContent);
        ivContent.setMaskedBackgroundColor(getResources().getColor(R.color.pie_item_correct));
        ivContent.setImageResource(R.drawable.ic_correct);
        view.setBackgroundDrawable(getResources().getDrawable(R.drawable.pie_item_correct));
        linearLayout.addView(view, lp);

        view = getActivity().getLayoutInflater().inflate(R.layout.pie_item, null);
        ((TextView) view.findViewById(R.id.tvContent)).setText("Incorrect");
        tvCount = (TextView) view.findViewById(R.id.tvCount);
        tvCount.setText(String.valueOf(mIncorrectCount));
        ivContent = (AugmentedImageView) view.findViewById(R.id.ivContent);
        ivContent.setMaskedBackgroundColor(getResources().getColor(R.color.pie_item_incorrect));
        ivContent.setImageResource(R.drawable.ic_incorrect);
        view.setBackgroundDrawable(getResources().getDrawable(R.drawable.pie_item_incorrect));
        linearLayout.addView(view, lp);

        view = getActivity().getLayoutInflater().inflate(R.layout.pie_item, null);
        ((TextView) view.findViewById(R.id.tvContent)).setText("Skipped");
        tvCount = (TextView) view.findViewById(R.id.tvCount);
        tvCount.setText(String.valueOf(mSkippedCount));
        ivContent = (AugmentedImageView) view.findViewById(R.id.ivContent);
        ivContent.setMaskedBackgroundColor(getResources().getColor(R.color.pie_item_skipped));
        ivContent.setImageResource(R.drawable.ic_skipped);
        view.setBackgroundDrawable(getResources().getDrawable(R.drawable.pie_item_skipped));
        linearLayout.addView(view, lp);
    }

    /**
     * Slices use the same order and colours as the legend rows; mTotalCount, the "pack_size"
     * argument, is passed separately from the three counts.
     */
    private void initPieLayout(PieLayout pieLayout) {
        List<PieLayout.PieItem> pieItems = new ArrayList<PieLayout.PieItem>();
        pieItems.add(new PieLayout.PieItem("Correct", getResources().getColor(R.color.pie_item_correct), mCorrectCount));
        pieItems.add(new PieLayout.PieItem("Incorrect", getResources().getColor(R.color.pie_item_incorrect), mIncorrectCount));
        pieItems.add(new PieLayout.PieItem("Skipped", getResources().getColor(R.color.pie_item_skipped), mSkippedCount));
        // The array is presized to the list so toArray fills it in place.
        PieLayout.PieItem[] pieItemsArray = new PieLayout.PieItem[pieItems.size()];
        pieLayout.setPieItems(pieItems.toArray(pieItemsArray), mTotalCount);
    }

    private final View.OnClickListener mRateListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The dialog gets the pack through its arguments and is shown under the tag
            // "rating_dialog".
            Bundle args = new Bundle();
            args.putParcelable("pack", mPack);
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();

            RatingDialogFragment ratingFragment = new RatingDialogFragment();
            ratingFragment.setArguments(args);
            ratingFragment.show(ft, "rating_dialog");
        }
    };

    private final View.OnClickListener mPostOnFacebookButtonListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            String crammerName = DelphiClient.getCrammersName(getActivity());
            String packName = mPack.name;
            // For a pack named "Algebra" the title reads "<crammer name> has quizzed on 'Algebra'
            // on CramBuddy"; for subject "Math" and unit "Algebra" the caption reads "Find this
            // pack under Math -> Algebra".
            String name = crammerName + " has quizzed on '" + packName + "' on CramBuddy";
            String caption = "Find this pack under " + mSubject.name + " -> " + mUnit.name;
            // The preview image address ends in the subject key as padded by Utils.padLeft,
            // followed by ".png".
            String user_avatar = "http://www.quizpacks.example/images/subjects/"+ Utils.padLeft(mSubject.key)+".png";
            // When link content cannot be shown, the tap does nothing.
            if (ShareDialog.canShow(ShareLinkContent.class)) {

                ShareLinkContent linkContent = new ShareLinkContent.Builder()
                        .setContentTitle(name)
                        .setContentDescription(caption)
                        .setImageUrl(Uri.parse(user_avatar))
                        .setContentUrl(Uri.parse("http://www.quizpacks.example"))
                        .build();

                ShareDialog.show(QuizPackCompleteFragment.this, linkContent);

            }
        }
    };

    @Override
    public void onRatingRefreshed(float rating) {
        // Storing the rating on mPack keeps later reads, and a later rating dialog, in step with
        // the new value.
        mPack.rating = rating;
        //We need to change the text of rate this pack button
        Button btnRating = (Button) getActivity().findViewById(R.id.btnRate);
        // Applies the same label rule as onCreateView: above 0 offers a change, otherwise a first
        // rating.
        if (mPack.rating > 0) {
            btnRating.setText(R.string.change_rating);
        } else {
            btnRating.setText(R.string.rate_this_pack);
        }
    }
}
