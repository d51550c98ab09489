/*
 * Builds one multiple-choice quiz card whose question card holds the question text, an image file
 * from the pack directory set as its back image, and an ad image loaded onto its front, with the
 * option list hidden below a show-answer button. onCreateView reads state inherited from
 * BaseMCQQuizCardFragment (mQuizCard, mImageFetcher, the click, flip and answer listeners, and the
 * two ad URLs), so that state must be ready before the view is created; mPackDir comes from the
 * arguments in onCreate. Tapping show-answer collapses the button, reveals and grows the options,
 * and only then hooks up option clicks. The fragment registers itself as the auto-flip listener so
 * the base class can turn the card away from its front.
 */
package com.jalveto.crambuddy.ui.cards.quiz;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.drawable.Drawable;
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
import com.jalveto.crambuddy.customview.cardview.TextWithImageCardView;
import com.jalveto.crambuddy.ui.widget.OptionView;

import java.io.File;

public class MCQTextAndImageCardFragment extends BaseMCQQuizCardFragment implements BaseMCQQuizCardFragment.OnAutoFlipListener {

    private static final String TAG = MCQTextAndImageCardFragment.class.getSimpleName();

    private OptionView mOptionCardView;
    private TextWithImageCardView mTextWithImageCardView;
    /**
     * Directory read from the "pack_dir" argument; it stays null when no arguments were given, and
     * File(null, child) then resolves the attachment name on its own.
     */
    private String mPackDir;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            mPackDir = args.getString("pack_dir");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quiz_card_mcq_text_with_image, container, false);
        mTextWithImageCardView = (TextWithImageCardView) view.findViewById(R.id.textwithimagecardview);
        mOptionCardView = (OptionView) view.findViewById(R.id.optioncardview);

        mTextWithImageCardView.setSpannedText(mQuizCard.question);

        // Resolves the card's attachment file inside the pack directory.
        File packImgDir = new File(mPackDir, mQuizCard.attachmentName);
        // createFromPath returns null when the file cannot be decoded, so the back image may be
        // null.
        Drawable backImage = Drawable.createFromPath(packImgDir.getAbsolutePath());
        mTextWithImageCardView.setBackImage(backImage);
        mOptionCardView.setOptions(mQuizCard.options);

        mTextWithImageCardView.setOnClickListener(mQuestionCardClickListener);
        mTextWithImageCardView.setOnFlipListener(mQuestionFlipListener);
        mOptionCardView.setOnClickListener(mOptionCardClickListener);

        // The front starts on a bundled placeholder, and the fetcher shows the same drawable while
        // it loads the question ad from qAdUrl into the front view.
        mTextWithImageCardView.setFrontImage(R.drawable.ad_question_image);
        mImageFetcher.setLoadingImage(R.drawable.ad_question_image);
        mImageFetcher.loadImage(qAdUrl, mTextWithImageCardView.getFrontView());
        // Registering this lets the base class call onAutoFlip below.
        mAutoFlipListener = this;

        final View tvShowAnswer = view.findViewById(R.id.btnShowAnswer);
        // The button is set up as an option ad image only when it is an ImageView and an option ad
        // URL exists; otherwise it stays a plain button.
        if (tvShowAnswer instanceof ImageView && oAdUrl != null) {
            initOptionAdImageView((ImageView) tvShowAnswer);
        }
        tvShowAnswer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A pivot at the top edge makes the shrink collapse upward rather than toward the
                // centre.
                tvShowAnswer.setPivotY(0);
                // The answer-shown event fires as soon as the tap happens, before the 100 ms
                // collapse begins.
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
                        // Options become visible at the moment the show-answer row is removed,
                        // then grow downward from their top edge over 400 ms.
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
                                // Option taps reach mListener only after the grow animation has
                                // finished, so the options cannot be answered while they are still
                                // expanding.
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
        // Flips only while the front is showing, so a repeated auto-flip never turns the card
        // back.
        if (mTextWithImageCardView != null && mTextWithImageCardView.isFrontVisible()) {
            mTextWithImageCardView.flip(0, false);
        }
    }

    /**
     * After the next layout pass, caps the question card when it is taller than 250 dp by giving
     * it a LinearLayout weight equal to maxHeight divided by the parent height. For example, at a
     * density of 2 maxHeight is 500 px; with a card of 700 px in a 1000 px parent, the weight
     * becomes 0.5. The card's layout params must be LinearLayout.LayoutParams or the cast fails.
     */
    private void resizeQuestionViewIfRequired() {
        mTextWithImageCardView.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        int maxHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 250, getResources().getDisplayMetrics());
                        CustomLog.d(TAG, "TextCardView height: " + mTextWithImageCardView.getHeight() + ", maxHeight: " + maxHeight);
                        if (mTextWithImageCardView.getHeight() > maxHeight) {
                            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTextWithImageCardView.getLayoutParams();
                            View parent = (View) mTextWithImageCardView.getParent();
                            int parentHeight = parent.getHeight();

                            float weight = maxHeight / (float) parentHeight;
                            lp.weight = weight;
                            mTextWithImageCardView.setLayoutParams(lp);
                        }

                        // Removing the listener makes the check run once, not on every later
                        // layout.
                        mTextWithImageCardView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                });
    }

}
