/*
 * Shows a quiz card whose question is an image file inside the pack directory, with the options
 * hidden behind a show-answer control. The question counts as already flipped from the start, so
 * option taps are accepted once the options appear. Tapping the control collapses it, reveals the
 * OptionView with a grow animation, and registers the answer listener only when that animation
 * ends. The decoded bitmap is recycled in onDestroyView.
 */
package com.jalveto.crambuddy.ui.cards.quiz;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalveto.crambuddy.R;
import com.jalveto.crambuddy.ThemeProvider;
import com.jalveto.crambuddy.TouchImageView;
import com.jalveto.crambuddy.ui.widget.OptionView;
import com.jalveto.crambuddy.utils.BitmapUtils;
import com.jalveto.crambuddy.utils.Utils;

import java.io.File;

public class MCQImageCardFragment extends BaseMCQQuizCardFragment {

    private static final String TAG = MCQImageCardFragment.class.getSimpleName();

    private OptionView mOptionCardView;
    private TouchImageView mTouchImageView;
    private String mPackDir;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mPackDir = bundle.getString("pack_dir");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quiz_card_mcq_image, container, false);
        mTouchImageView = (TouchImageView)view.findViewById(R.id.touchimageview);

        mOptionCardView = (OptionView)view.findViewById(R.id.optioncardview);

        // The question text, trimmed, is the image file name, resolved under the pack directory
        // passed as "pack_dir".
        File packImgDir = new File(mPackDir, mQuizCard.question.trim());
        setTouchImage(packImgDir.getAbsolutePath());
        mOptionCardView.setOptions(mQuizCard.options);
        mOptionCardView.setOnClickListener(mOptionCardClickListener);
        mImageFetcher.setLoadingImage(R.drawable.ad_option_image);

        // There is no face-down question here, so the flag is set and a question flip end with
        // isVisible false is reported at once, matching what mQuestionFlipListener would produce
        // after a real flip.
        isQuestionFlipped = true;
        if (mCallback != null) {
            mCallback.onQuizCardQuestionFlipEnd(mQuizCard, false);
        }

        View tvShowAnswer = view.findViewById(R.id.btnShowAnswer);
        // The control may be an ImageView; in that case it shows the option ad once laid out,
        // provided the ad URL was parsed.
        if (tvShowAnswer instanceof ImageView) {
            if (oAdUrl != null) {
                initOptionAdImageView((ImageView) tvShowAnswer);
            }
        }
        tvShowAnswer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View appView) {
                // onAnswerShown fires at the tap, before the 100 ms collapse from the top edge;
                // the options then grow from zero to full height over 400 ms.
                appView.setPivotY(0);
                if (mAnswerEventListener != null) {
                    mAnswerEventListener.onAnswerShown();
                }
                ObjectAnimator animator = ObjectAnimator.ofFloat(appView, "ScaleY", 1.0f, 0.0f).setDuration(100);
                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        view.findViewById(R.id.llShowAnswer).setVisibility(View.GONE);
                        mOptionCardView.setVisibility(View.VISIBLE);
                        mOptionCardView.setPivotY(0);
                        animator = ObjectAnimator.ofFloat(mOptionCardView, "scaleY", 0.0f, 1.0f).setDuration(400);
                        animator.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {
                                // Registering only here keeps taps made during the reveal from
                                // being reported as answers.
                                mOptionCardView.registerOnChildClickedListener(mListener);
                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {

                            }
                        });
                        animator.start();
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
                animator.start();
            }
        });

        return view;
    }

    private void setTouchImage(String path) {
        if (path != null) {
            // Decoding is bounded by the card height in both directions; if it returns null, the
            // image view stays empty.
            Bitmap bm = BitmapUtils.decodeBitmapWithinMaxBounds(path, Utils.getCardHeight(getResources()), Utils.getCardHeight(getResources()));
            if (bm != null) {
                ThemeProvider provider = new ThemeProvider(getActivity());
                Bitmap output = provider.setBorder(bm, 14);
                mTouchImageView.setImageBitmap(output);
                // The decoded source is recycled once the bordered bitmap is set on the view, and
                // a collection is requested to free its memory sooner.
                bm.recycle();
                System.gc();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Drawable drawable = mTouchImageView.getDrawable();
        // The shown bitmap is recycled when the view is torn down, since the next onCreateView
        // decodes a new one.
        if (drawable != null && drawable instanceof BitmapDrawable) {
           ((BitmapDrawable)drawable).getBitmap().recycle();
        }

    }

}
