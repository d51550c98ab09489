/*
 * Holds at most two children, a front and a back, and flips between them with a 3D rotation about
 * the Y or X axis. The add and remove overrides keep mFrontView and mBackView in step with the
 * children: the first child becomes the front and the second the back, and whichever side is
 * hidden is set INVISIBLE. A flip rotates the leaving side away by 180 degrees while the arriving
 * side turns in from the opposite 180, and the two swap alpha at the halfway point. isFlipping
 * blocks further flips until the rotation ends, and an optional listener hears both the start and
 * the end.
 */
package com.jalveto.crambuddy.customview.cardview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

public abstract class CardLayout extends FrameLayout {
    public static final int AXIS_HORIZONTAL = 0;
    public static final int AXIS_VERTICAL = 1;
    /**
     * The addView overrides enforce this limit by throwing IllegalArgumentException for a third
     * child.
     */
    public static final int MAX_VIEW_COUNT = 2;
    private static final int FULL_DURATION = 600; // x2 the duration of single direction animation
    /**
     * This is the midpoint at which the two sides swap alpha, when both are edge-on to the viewer.
     */
    private static final int HALF_DURATION = 300;

    protected View mFrontView;
    protected View mBackView;
    /**
     * It is toggled at the start of a flip, so during the animation it already names the side
     * being turned to.
     */
    protected boolean mShowingFront = true;
    /**
     * flipFront and flipBack both check it, so clearing it blocks flips on either axis.
     */
    protected boolean isFlippable = true;
    /**
     * It stays true from the start of a flip until the leaving side's rotation ends, which keeps
     * flips from overlapping.
     */
    protected boolean isFlipping;

    private OnCardFlipListener mListener;

    public CardLayout(Context context) {
        super(context);
        init();
    }

    public CardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CardLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Every constructor calls this before any subclass field initializers run, so subclass fields
     * are not yet assigned when it executes.
     */
    protected abstract void init();

    /**
     * Any axis value other than AXIS_VERTICAL takes the horizontal path.
     */
    public void flip(int axis, boolean isClockwise) {
        if (axis == AXIS_VERTICAL) {
            flipVertically(isClockwise);
        } else {
            flipHorizontally(isClockwise);
        }
    }

    protected void flipHorizontally(boolean isClockwise) {
        if (this.mShowingFront) {
            flipFront(true, isClockwise);
        } else {
            flipBack(true, isClockwise);
        }
    }

    protected void flipVertically(boolean isClockwise) {
        if (this.isFlippable) {
            if (this.mShowingFront) {
                flipFront(false, isClockwise);
            } else {
                flipBack(false, isClockwise);
            }
        }
    }

    private void flipFront(final boolean isHorizontal, final boolean isClockwise) {
        if (!this.isFlipping && this.isFlippable) {
            this.isFlipping = true;
            // The side is toggled before either listener call, so onCardFlipStart and
            // onCardFlipEnd both receive the side that ends up shown.
            this.mShowingFront = !this.mShowingFront;
            this.mFrontView.setVisibility(View.VISIBLE);
            // Both sides must be visible during the rotation so that the back can be seen turning
            // in.
            this.mBackView.setVisibility(View.VISIBLE);
            // When clockwise, the front turns from 0 to 180 while the back goes from -180 to 0, so
            // both turn the same way like two faces of one card.
            ObjectAnimator rotationYfront = ObjectAnimator.ofFloat(this.mFrontView, (isHorizontal ? "rotationY" : "rotationX"), 0, isClockwise ? 180 : -180);
            rotationYfront.setDuration(FULL_DURATION);
            rotationYfront.setInterpolator(new AccelerateDecelerateInterpolator());
            // Only this rotation has an end listener; the back rotation has the same duration and
            // interpolator, so both finish together.
            rotationYfront.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    mFrontView.setVisibility(View.INVISIBLE);
                    mBackView.setVisibility(View.VISIBLE);
                    // bringToFront moves the back child to the end of the child list so that it
                    // draws above the front.
                    mBackView.bringToFront();
                    isFlipping = false;
                    if (mListener != null) {
                        mListener.onCardFlipEnd(mShowingFront, !isHorizontal ? AXIS_VERTICAL : AXIS_HORIZONTAL, isClockwise);
                    }
                }

            });

            // A 1 ms fade starting at 300 ms, half of FULL_DURATION, hides the front when it is
            // edge-on at 90 degrees.
            ObjectAnimator alphaFront = ObjectAnimator.ofFloat(this.mFrontView, "alpha", 1f, 0f);
            alphaFront.setDuration(1);
            alphaFront.setStartDelay(300);

            rotationYfront.start();
            alphaFront.start();
            // A zero-length fade hides the back at once, so it is not seen while it still faces
            // away.
            ObjectAnimator alphaBack1 = ObjectAnimator.ofFloat(this.mBackView, "alpha", 1f, 0f);
            alphaBack1.setDuration(0);
            ObjectAnimator rotationYBack = ObjectAnimator.ofFloat(this.mBackView, (isHorizontal ? "rotationY" : "rotationX"), isClockwise ? -180 : 180, 0);
            rotationYBack.setDuration(FULL_DURATION);
            rotationYBack.setInterpolator(new AccelerateDecelerateInterpolator());

            // The back becomes opaque at HALF_DURATION, when it passes 90 degrees and starts to
            // face the viewer.
            ObjectAnimator alphaBack = ObjectAnimator.ofFloat(this.mBackView, "alpha", 0f, 1f);
            alphaBack.setDuration(1);
            alphaBack.setStartDelay(HALF_DURATION);


            alphaBack1.start();
            alphaBack.start();
            rotationYBack.start();

            if (this.mListener != null) {
                this.mListener.onCardFlipStart(this.mShowingFront, isHorizontal ? AXIS_HORIZONTAL : AXIS_VERTICAL, isClockwise);
            }
        }
    }

    /**
     * This mirrors flipFront with the roles swapped: the back rotates away and the front turns in,
     * ending with the front visible and on top.
     */
    private void flipBack(final boolean isHorizontal, final boolean isClockwise) {
        if (!this.isFlipping && this.isFlippable) {
            this.isFlipping = true;
            this.mShowingFront = !this.mShowingFront;
            this.mFrontView.setVisibility(View.VISIBLE);
            this.mBackView.setVisibility(View.VISIBLE);
            // Here the leaving side is mBackView, so it is the back that rotates from 0 to 180 or
            // -180.
            ObjectAnimator rotationYfront = ObjectAnimator.ofFloat(this.mBackView, (isHorizontal ? "rotationY" : "rotationX"), 0, isClockwise ? 180 : -180);
            rotationYfront.setDuration(FULL_DURATION);
            rotationYfront.setInterpolator(new AccelerateDecelerateInterpolator());
            rotationYfront.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mFrontView.setVisibility(View.VISIBLE);
                    mBackView.setVisibility(View.INVISIBLE);
                    mFrontView.bringToFront();
                    isFlipping = false;
                    if (mListener != null) {
                        mListener.onCardFlipEnd(mShowingFront, (!isHorizontal ? AXIS_VERTICAL : AXIS_HORIZONTAL), isClockwise);
                    }
                }

            });

            ObjectAnimator alphaFront = ObjectAnimator.ofFloat(this.mBackView, "alpha", 1f, 0f);
            alphaFront.setDuration(1);
            alphaFront.setStartDelay(300);

            rotationYfront.start();
            alphaFront.start();
            ObjectAnimator alphaBack1 = ObjectAnimator.ofFloat(this.mFrontView, "alpha", 1f, 0f);
            alphaBack1.setDuration(0);
            // The front returns from the opposite 180 to 0; for example, a counter-clockwise
            // flipFront leaves it at -180, and a clockwise flipBack brings it from -180 back to 0.
            ObjectAnimator rotationYBack = ObjectAnimator.ofFloat(this.mFrontView, (isHorizontal ? "rotationY" : "rotationX"), isClockwise ? -180 : 180, 0);
            rotationYBack.setDuration(FULL_DURATION);
            rotationYBack.setInterpolator(new AccelerateDecelerateInterpolator());

            ObjectAnimator alphaBack = ObjectAnimator.ofFloat(this.mFrontView, "alpha", 0f, 1f);
            alphaBack.setDuration(1);
            alphaBack.setStartDelay(HALF_DURATION);


            alphaBack1.start();
            alphaBack.start();
            rotationYBack.start();

            if (this.mListener != null) {
                this.mListener.onCardFlipStart(this.mShowingFront, isHorizontal ? AXIS_HORIZONTAL : AXIS_VERTICAL, isClockwise);
            }
        }
    }

    public View getCurrentView() {
        return this.mShowingFront ? this.mFrontView : this.mBackView;
    }

    public boolean isFrontVisible() {
        return this.mShowingFront;
    }

    public void setFlippable(boolean flippable) {
        this.isFlippable = flippable;
    }

    public boolean isFlippable() {
        return this.isFlippable;
    }

    public void setOnFlipListener(OnCardFlipListener onCardFlipListener) {
        this.mListener = onCardFlipListener;
    }

    public OnCardFlipListener getOnFlipListener() {
        return this.mListener;
    }

    /**
     * The call goes through the index overload of addView, which sets the field again and hides
     * the front if the back is showing.
     */
    public void setFrontView(View v) {
        this.mFrontView = v;
        addView(this.mFrontView, 0);
        if (!this.mShowingFront) {
            this.mFrontView.setVisibility(View.INVISIBLE);
        }
    }

    public void setBackView(View v) {
        this.mBackView = v;
        addView(this.mBackView, 1);
        if (this.mShowingFront) {
            this.mBackView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * All existing children are removed first, and then the front is always shown and the back
     * hidden, whatever mShowingFront holds.
     */
    public void setViews(View front, View back) {
        this.mFrontView = front;
        this.mBackView = back;
        removeAllViews();
        addView(this.mFrontView);
        addView(this.mBackView);
        if (this.mFrontView != null) {
            this.mFrontView.bringToFront();
        }
        if (this.mBackView != null) {
            this.mBackView.setVisibility(View.INVISIBLE);
        }
    }

    public View getFrontView() {
        return this.mFrontView;
    }


    public View getBackView() {
        return this.mBackView;
    }

    @Override
    public void addView(View child, int width, int height) {
        // The role follows the current child count: the first child added becomes the front and
        // the second the back.
        int childCount = getChildCount();
        if (childCount < MAX_VIEW_COUNT) {
            if (childCount == 0) {
                this.mFrontView = child;
                if (!this.mShowingFront) {
                    this.mFrontView.setVisibility(View.INVISIBLE);
                }
            } else {
                this.mBackView = child;
                if (this.mShowingFront) {
                    this.mBackView.setVisibility(View.INVISIBLE);
                }
            }

            super.addView(child, width, height);
        } else {
            throw new IllegalArgumentException("The card view can contain max of " + MAX_VIEW_COUNT + " children");
        }

    }

    @Override
    public void addView(View child, int index) {
        // The role follows the requested position, with 0 for the front and 1 for the back; any
        // larger index throws.
        if (index <= 1) {
            if (index == 0) {
                this.mFrontView = child;
                if (!this.mShowingFront) {
                    this.mFrontView.setVisibility(View.INVISIBLE);
                }
            } else {
                this.mBackView = child;
                if (this.mShowingFront) {
                    this.mBackView.setVisibility(View.INVISIBLE);
                }
            }

            super.addView(child, index);
        } else {
            throw new IllegalArgumentException("The card view can contain max of " + MAX_VIEW_COUNT + " children");
        }

    }

    @Override
    public void addView(View child) {
        int childCount = getChildCount();
        if (childCount < MAX_VIEW_COUNT) {
            if (childCount == 0) {
                this.mFrontView = child;
                if (!this.mShowingFront) {
                    this.mFrontView.setVisibility(View.INVISIBLE);
                }
            } else {
                this.mBackView = child;
                if (this.mShowingFront) {
                    this.mBackView.setVisibility(View.INVISIBLE);
                }
            }

            // An index of -1 appends the child at the end of the child list.
            super.addView(child, -1);
        } else {
            throw new IllegalArgumentException("The card view can contain max of " + MAX_VIEW_COUNT + " children");
        }

    }

    @Override
    public void removeView(View view) {
        // Whichever side field refers to the removed view is cleared, so the getters stop
        // returning it.
        if (view == this.mFrontView) {
            this.mFrontView = null;
        } else if (view == this.mBackView) {
            this.mBackView = null;
        }

        super.removeView(view);
    }

    @Override
    public void removeViewAt(int index) {
        // This maps by position rather than by reference: index 0 clears the front field and index
        // 1 the back.
        if (index == 0) {
            this.mFrontView = null;
        } else if (index == 1) {
            this.mBackView = null;
        }

        super.removeViewAt(index);
    }

    @Override
    public void removeViews(int start, int count) {
        // A range starting at 0 that covers two or more children clears both fields, one covering
        // a single child clears only the front, a range starting at 1 clears the back, and a count
        // of 0 clears nothing.
        if (start == 0 && count >= MAX_VIEW_COUNT) {
            this.mFrontView = null;
            this.mBackView = null;
        } else if (start == 0 && count > 0) {
            this.mFrontView = null;
        } else if (start == 1 && count > 0) {
            this.mBackView = null;
        }

        super.removeViews(start, count);
    }

    @Override
    public void removeViewInLayout(View view) {
        // This applies the same clearing as removeView, for removal during layout.
        if (view == this.mFrontView) {
            this.mFrontView = null;
        } else if (view == this.mBackView) {
            this.mBackView = null;
        }

        super.removeViewInLayout(view);
    }

    @Override
    public void removeViewsInLayout(int start, int count) {
        // This applies the same range rule as removeViews.
        if (start == 0 && count >= MAX_VIEW_COUNT) {
            this.mFrontView = null;
            this.mBackView = null;
        } else if (start == 0 && count > 0) {
            this.mFrontView = null;
        } else if (start == 1 && count > 0) {
            this.mBackView = null;
        }

        super.removeViewsInLayout(start, count);
    }
}
