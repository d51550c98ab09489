/*
 * Base for multiple-choice quiz cards. onAttach takes the host activity as both event listeners,
 * and onCreate sets up the ad image fetcher, reads the quiz card, auto-flip flag, locale and two
 * ad URLs from the arguments, and may schedule an auto flip. Subclasses attach the shared
 * listeners to their views: flipping the question sets isQuestionFlipped, which controls whether
 * option cards may flip, and each flip, option choice and answer is passed on to the activity.
 * Every call out checks for a null listener, so a host that lacks the interfaces simply gets no
 * events.
 */
package com.jalveto.crambuddy.ui.cards.quiz;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.jalveto.crambuddy.CustomLog;
import com.jalveto.crambuddy.customview.cardview.CardLayout;
import com.jalveto.crambuddy.customview.cardview.OnCardFlipListener;
import com.jalveto.crambuddy.customview.cardview.OptionCardView;
import com.jalveto.crambuddy.models.QuizCard;
import com.jalveto.crambuddy.ui.ImageFetcherFragment;
import com.jalveto.crambuddy.ui.OnQuizCardEventListener;
import com.jalveto.crambuddy.ui.widget.OptionView;
import com.jalveto.crambuddy.utils.Utils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

public class BaseMCQQuizCardFragment extends ImageFetcherFragment {

    private static final String TAG = BaseMCQQuizCardFragment.class.getSimpleName();

    /**
     * Delay in milliseconds before the auto flip runs.
     */
    protected static final int AUTO_FLIP_DURATION = 1000;

    protected boolean isQuestionFlipped;
    protected URL qAdUrl;
    protected URL oAdUrl;
    protected OnQuizCardEventListener mCallback;
    protected OnAnswerEventListener mAnswerEventListener;
    protected OnAutoFlipListener mAutoFlipListener;
    protected QuizCard mQuizCard;
    protected boolean shouldAutoFlip;
    protected Locale mLocale;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // If the first cast fails, the second is not attempted and both listeners stay null.
            // If only the second fails, mCallback is kept and answer events are dropped.
            mCallback = (OnQuizCardEventListener)activity;
            mAnswerEventListener = (OnAnswerEventListener)activity;
        }
        catch (ClassCastException exception) {
            CustomLog.d(TAG, "ClassCastException: "+exception.getMessage());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fetcher is set up here, before any subclass loads ad images in onCreateView.
        mImageFetcher.setImageSize(com.jalveto.crambuddy.Utils.AD_IMAGE_SIZE);
        mImageFetcher.addImageCache(getActivity(), "ads");
        mImageFetcher.setImageFadeIn(false);


        Bundle bundle = this.getArguments();
        if (bundle != null) {
            mQuizCard = bundle.getParcelable("quizcard");
            shouldAutoFlip = bundle.getBoolean("auto_flip");
            mLocale = (Locale)bundle.getSerializable("locale");
            try {
                // A malformed question URL skips parsing of the option URL too, leaving oAdUrl
                // null; subclasses check oAdUrl before loading the option ad.
                qAdUrl = new URL(bundle.getString("question_ad_url"));
                oAdUrl = new URL(bundle.getString("option_ad_url"));
            } catch (MalformedURLException ex) {
                CustomLog.d(TAG, "MalformedURLException: "+ex.getMessage());
            }

        }

        if (shouldAutoFlip) {
            // The handler posts to the thread running onCreate. mAutoFlipListener is read only
            // when the task runs a second later, so a subclass that sets it in onCreateView is
            // still reached; if it is still null, nothing happens.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mAutoFlipListener != null) {
                        mAutoFlipListener.onAutoFlip();
                    }
                }
            }, AUTO_FLIP_DURATION);
        }

    }

    protected View.OnClickListener mQuestionCardClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v instanceof CardLayout) {
                CustomLog.d(TAG, "Flipping card");
                CardLayout view = (CardLayout)v;
                if (view.isFrontVisible()) {
                    view.flip(0, false);
                }
                else {
                    view.flip(0, true);
                }
            }
        }
    };


    protected View.OnClickListener mOptionCardClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v instanceof CardLayout) {
                CardLayout view = (CardLayout)v;
                // An option card can turn only after the question has been flipped and while its
                // own front shows. It is then made unflippable, so the answer stays revealed.
                if (isQuestionFlipped && view.isFrontVisible()) {
                    view.flip(1, true);
                    view.setFlippable(false);
                }
            }
        }
    };

    protected OptionCardView.OnOptionSelectedListener mOnOptionSelectedListener = new OptionCardView.OnOptionSelectedListener() {
        @Override
        public void onOptionSelected(int position, String option) {
            if (mCallback != null) {
                mCallback.onQuizCardOptionSelected(mQuizCard, position);
            }
        }
    };


    protected void initOptionAdImageView(final ImageView imageView) {
        // Waiting for the first global layout gives the image view its size before the ad loads.
        // The listener removes itself so the load runs once, using removeOnGlobalLayoutListener
        // from Jelly Bean on and the older method below that.
        imageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onGlobalLayout() {
                if (Utils.hasJellyBean()) {
                    imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                else {
                    imageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                // No placeholder is set, so nothing is shown until the option ad arrives.
                mImageFetcher.setLoadingImage(null);
                mImageFetcher.loadImage(oAdUrl, imageView);
            }
        });
    }

    protected OnCardFlipListener mQuestionFlipListener = new OnCardFlipListener() {
        @Override
        public void onCardFlipStart(boolean isVisible, int triggerMethod, boolean isFlipping) {
            if (mCallback != null) {
                mCallback.onQuizCardQuestionFlipStart(mQuizCard, isVisible);
            }
        }

        @Override
        public void onCardFlipEnd(boolean isVisible, int triggerMethod, boolean isFlipping) {
            // The flag records the end state: a flip ending with isVisible false sets it to true,
            // which mOptionCardClickListener requires.
            if (isVisible) {
                isQuestionFlipped = false;
            }
            else {
                isQuestionFlipped = true;
            }
            if (mCallback != null) {
                mCallback.onQuizCardQuestionFlipEnd(mQuizCard, isVisible);
            }
        }
    };

    protected OnCardFlipListener  mQptionFlipListener = new OnCardFlipListener() {
        @Override
        public void onCardFlipStart(boolean isVisible, int triggerMethod, boolean isFlipping) {
            if (mCallback != null) {
                mCallback.onQuizCardOptionFlipStart(mQuizCard, isVisible);
            }
        };

        @Override
        public void onCardFlipEnd(boolean isVisible, int triggerMethod, boolean isFlipping) {
            if (mCallback != null) {
                mCallback.onQuizCardOptionFlipEnd(mQuizCard, isVisible);
            }
        }
    };



    /**
     * Implemented by subclasses that want the delayed flip scheduled in onCreate.
     */
    public interface OnAutoFlipListener {

        public void onAutoFlip();
    }

    public interface OnAnswerEventListener {
        /**
         * Called when answer is shown to user
         */
        public void onAnswerShown();

        /**
         * Called when user selects answer
         */
        public void onQuestionAnswered(int isCorrect);
    }

    /**
     * OptionView positions start at 0 but are reported starting at 1; for example, tapping the
     * first option passes 1 to onQuestionAnswered.
     */
    protected OptionView.OnChildClickListener mListener = new OptionView.OnChildClickListener() {
        @Override
        public void onChildClicked(int position) {
            if (mAnswerEventListener != null) {
                mAnswerEventListener.onQuestionAnswered((position + 1));
            }
        }
    };

}
