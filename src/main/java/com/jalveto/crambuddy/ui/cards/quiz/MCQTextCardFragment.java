/*
 * Builds one multiple-choice quiz card for a text-only question, with no pack image, by filling a
 * text card and an option list that stays hidden below a show-answer button. onCreateView relies
 * on state inherited from BaseMCQQuizCardFragment (mQuizCard, mImageFetcher, the click, flip and
 * answer listeners, and the ad URLs), which must be set before the view is created. Tapping
 * show-answer collapses the button, reveals and grows the options, and only then hooks up option
 * clicks. The fragment registers itself as the auto-flip listener so the base class can turn the
 * card away from its front.
 */
package com.jalveto.crambuddy.ui.cards.quiz;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalveto.crambuddy.CustomLog;
import com.jalveto.crambuddy.R;
import com.jalveto.crambuddy.customview.cardview.TextCardView;
import com.jalveto.crambuddy.ui.widget.OptionView;

public class MCQTextCardFragment extends BaseMCQQuizCardFragment implements BaseMCQQuizCardFragment.OnAutoFlipListener {

    private static final String TAG = MCQTextCardFragment.class.getSimpleName();

    private OptionView mOptionCardView;
    private TextCardView mTextCardView;

    public MCQTextCardFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quiz_card_mcq, container, false);
        mTextCardView = (TextCardView) view.findViewById(R.id.textcardview);
        mOptionCardView = (OptionView) view.findViewById(R.id.optioncardview);

        mTextCardView.setSpannedText(mQuizCard.question);
        mOptionCardView.setOptions(mQuizCard.options);
        mTextCardView.setOnClickListener(mQuestionCardClickListener);
        mTextCardView.setOnFlipListener(mQuestionFlipListener);
        mOptionCardView.setOnClickListener(mOptionCardClickListener);

        // The front starts on a bundled placeholder, and the fetcher shows the same drawable while
        // it loads the question ad from qAdUrl into the front view.
        mTextCardView.setFrontImage(R.drawable.ad_question_image);
        mImageFetcher.setLoadingImage(R.drawable.ad_question_image);
        mImageFetcher.loadImage(qAdUrl, mTextCardView.getFrontView());
        // Registering this lets the base class call onAutoFlip below.
        mAutoFlipListener = this;

        final View tvShowAnswer = view.findViewById(R.id.btnShowAnswer);
        // The button is set up as an option ad image only when it is an ImageView and an option ad
        // URL exists.
        if (tvShowAnswer instanceof ImageView && oAdUrl != null) {
            initOptionAdImageView((ImageView) tvShowAnswer);
        }

        tvShowAnswer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A top pivot makes the button collapse upward.
                tvShowAnswer.setPivotY(0);
                // The answer-shown event fires at the tap, before the 100 ms collapse.
                if (mAnswerEventListener != null) mAnswerEventListener.onAnswerShown();
                ObjectAnimator animator = ObjectAnimator.ofFloat(tvShowAnswer, "ScaleY", 1f, 0f);
                animator.setDuration(100);
                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        //hide show answer and display options
                        view.findViewById(R.id.llShowAnswer).setVisibility(View.GONE);
                        // Options appear once the show-answer row is removed, then grow from their
                        // top edge over 400 ms.
                        mOptionCardView.setVisibility(View.VISIBLE);
                        mOptionCardView.setPivotY(0);
                        ObjectAnimator anim = ObjectAnimator.ofFloat(mOptionCardView, "scaleY", 0f, 1f);
                        anim.setDuration(400);
                        anim.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                               // Option taps are wired only after the grow animation has ended, so
                               // the options cannot be answered while they are still expanding.
                               mOptionCardView.registerOnChildClickedListener(mListener);
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {
                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {
                            }
                        });
                        anim.start();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                animator.start();
            }
        });
        return view;
    }

    @Override
    public void onAutoFlip() {
        // Flips only while the front is showing, so repeated calls never turn the card back.
        if (mTextCardView != null && mTextCardView.isFrontVisible()) {
            mTextCardView.flip(0, false);
        }
    }

    /**
     * On the next layout pass, a card taller than 250 dp gets a LinearLayout weight of maxHeight
     * divided by the parent height; at a density of 3, maxHeight is 750 px, and a 900 px card in a
     * 1500 px parent gets a weight of 0.5. The layout params must be LinearLayout.LayoutParams.
     */
    private void resizeQuestionViewIfRequired() {
        mTextCardView.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        int maxHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 250, getResources().getDisplayMetrics());
                        CustomLog.d(TAG, "TextCardView height: " + mTextCardView.getHeight() + ", maxHeight: " + maxHeight);
                        if (mTextCardView.getHeight() > maxHeight) {
                            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTextCardView.getLayoutParams();
                            View parent = (View) mTextCardView.getParent();
                            int parentHeight = parent.getHeight();

                            float weight = maxHeight / (float) parentHeight;
                            lp.weight = weight;
                            mTextCardView.setLayoutParams(lp);
                        }

                        // Self-removal limits the check to a single layout pass.
                        mTextCardView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                });
    }
}
