/*
 * Flips the card on a quick tap by intercepting the touch stream: ACTION_DOWN records the time,
 * and an ACTION_UP within the tap timeout triggers a flip and claims the event. A touch counts
 * only if shouldIntercept finds no clickable leaf view of the visible side under the touch point,
 * so buttons and similar children keep their own clicks.
 */
package com.jalveto.crambuddy.customview.cardview;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Card layout that flips when it is tapped outside of any clickable child
 * of the currently visible side.
 */
public abstract class FlipOnTapCardLayout extends CardLayout {
    private static final String TAG = FlipOnTapCardLayout.class.getSimpleName();

    private int mAxis = AXIS_HORIZONTAL;
    private boolean mClockWise = true;

    private long mDownMillis;

    public FlipOnTapCardLayout(Context context) {
        super(context);
    }

    public FlipOnTapCardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlipOnTapCardLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setFlipAxis(int axis) {
        this.mAxis = axis;
    }

    public void setFlipDirection(boolean isClockWise) {
        this.mClockWise = isClockWise;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean handled = false;
        final int action = MotionEventCompat.getActionMasked(ev);

        // Only the visible side's view tree is searched for clickable views.
        View targetView = isFrontVisible() ? this.mFrontView : this.mBackView;
        if (shouldIntercept(ev, targetView)) {
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    mDownMillis = System.currentTimeMillis();
                    break;
                case MotionEvent.ACTION_UP:
                    if (System.currentTimeMillis() - mDownMillis < ViewConfiguration.getTapTimeout()) {
                        // The direction is reversed when leaving the front; with the default
                        // clockwise setting the front turns to -180, and the next flip from the
                        // back turns it from -180 back to 0, undoing the first turn.
                        flip(mAxis, isFrontVisible() ? !mClockWise : mClockWise);
                        // Returning true here takes the gesture away from the children, which
                        // receive a cancel instead of the up.
                        handled = true;
                    }
                    break;
            }
        }
        return handled;
    }

    public boolean shouldIntercept(MotionEvent ev, View v) {
        // Only non-ViewGroup views are hit-tested, so a clickable ViewGroup does not block the
        // flip; only its clickable leaves do.
        if (!(v instanceof ViewGroup)) {
            if (v.isClickable()) {
                Rect rect = new Rect();
                v.getGlobalVisibleRect(rect);
                // getRawX and getRawY give screen coordinates, matching the screen-space rect that
                // getGlobalVisibleRect fills.
                int x = (int) ev.getRawX();
                int y = (int) ev.getRawY();
                if (rect.contains(x, y)) {
                    return false;
                }
            }
        } else {
            ViewGroup viewGroup = (ViewGroup) v;
            // Children are searched recursively from last to first, and the first clickable leaf
            // that contains the touch ends the search with false.
            for (int i = viewGroup.getChildCount() - 1; i >= 0; i--) {
                View child = viewGroup.getChildAt(i);
                if (!shouldIntercept(ev, child)) {
                    return false;
                }

            }
        }

        return true;
    }
}
