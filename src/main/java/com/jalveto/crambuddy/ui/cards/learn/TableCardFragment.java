/*
 * Shows a learning card whose keyword string holds table rows. getMap turns the string into an
 * ordered key-to-value map for TableCardView, and clicks and flips go to listeners inherited from
 * BaseLearnCardFragment. The front face shows an ad image loaded through mImageFetcher. Assigning
 * this to mAutoFlipListener registers onAutoFlip as the auto-flip hook.
 */
package com.jalveto.crambuddy.ui.cards.learn;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalveto.crambuddy.R;
import com.jalveto.crambuddy.customview.cardview.TableCardView;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.StringTokenizer;

public class TableCardFragment extends BaseLearnCardFragment implements BaseLearnCardFragment.OnAutoFlipListener {

    private static final String TAG = TableCardFragment.class.getSimpleName();

    private TableCardView mTableCardView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_learn_card_table, container, false);
        mTableCardView = (TableCardView)view.findViewById(R.id.tablecardview);

        mTableCardView.setContent(getMap(mLearnCard.keyword));
        mTableCardView.setOnClickListener(mCardClickListener);
        mTableCardView.setOnFlipListener(mOnCardFlipListener);

        mTableCardView.setFrontImage(R.drawable.ad_question_image);
        // The placeholder matches the front image set just above, so the face does not change
        // while the ad loads.
        mImageFetcher.setLoadingImage(R.drawable.ad_question_image);
        mImageFetcher.loadImage(mAdUrl, mTableCardView.getFrontView());


        mAutoFlipListener = this;
        return view;
    }

    @Override
    public void onAutoFlip() {
        if (mTableCardView != null) {
            // Only a card still showing its front is flipped; a card already turned is left alone.
            if (mTableCardView.isFrontVisible()) {
                mTableCardView.flip(0, false);
           }
        }
    }


    // Parses "key@value" entries separated by '|' into an ordered map
    private Map<String, String> getMap(String keyword) {
        Map<String, String> items = new LinkedHashMap<>();
        StringTokenizer tokenizer = new StringTokenizer(keyword, "|");
        String[] keywords;
        while (tokenizer.hasMoreElements()) {
            keywords = tokenizer.nextToken().split("@");
            // A token without '@' is skipped, and "a@b@c" yields key a with value b and drops c. A
            // repeated key takes the later value but keeps its first position, and an empty
            // keyword gives an empty map.
            if (keywords != null && keywords.length > 1) {
                items.put(keywords[0], keywords[1]);
            }
        }
        return items;
    }

}
