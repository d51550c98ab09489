/*
 * Detects vertical drags over the layout's children and reports to registered callbacks the
 * distance moved since the previous report. While interception is enabled, onInterceptTouchEvent
 * passes each event to onTouchEvent, so a vertical move past the touch slop makes the layout take
 * the gesture from its children. stopInterceptingTouchEvent hands events back to normal
 * FrameLayout handling. A copy of the ACTION_DOWN event is kept until up or cancel as the
 * reference point for the slop check.
 */
package com.jalveto.crambuddy.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class MotionTrackableFrameLayout extends FrameLayout {

    private static final String TAG = MotionTrackableFrameLayout.class.getSimpleName();

    private MotionEvent mDownEvent;
    /**
     * Minimum vertical distance, in device-scaled pixels, that the finger must move from the down
     * point before scrolls are reported.
     */
    private int mTouchSlop;
    /**
     * Y of the last reported move, starting at the down point, so each callback receives the
     * change since the previous report.
     */
    private float mPrevY;
    private boolean shouldHandleTouchEvent = true;

    private final List<Callback> mCallbacks = new ArrayList<Callback>();

    public MotionTrackableFrameLayout(final Context context) {
        this(context, null);
    }

    public MotionTrackableFrameLayout(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        final ViewConfiguration vc = ViewConfiguration.get(context);
        mTouchSlop = vc.getScaledTouchSlop();
    }

    public MotionTrackableFrameLayout(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public boolean addCallBack(final Callback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("Callback cannot be null");
        }
        // Duplicates are refused: true only when the callback was newly added, false when it was
        // already present.
        synchronized (this) {
            if (!mCallbacks.contains(callback)) {
                return mCallbacks.add(callback);
            }
        }
        return false;
    }

    public boolean removeCallBack(final Callback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("Callback cannot be null");
        }
        synchronized (this) {
            if (mCallbacks.contains(callback)) {
                return mCallbacks.remove(callback);
            }
        }
        return false;
    }

    public void stopInterceptingTouchEvent() {
        shouldHandleTouchEvent = false;
    }

    public void startInterceptingTouchEvent() {
        shouldHandleTouchEvent = true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!shouldHandleTouchEvent) {
            return super.onInterceptTouchEvent(ev);
        }

        // A true result makes onInterceptTouchEvent take the gesture from the children, which
        // happens here once a move passes the slop.
        boolean result = onTouchEvent(ev);
        if (!result) {
            result = super.onInterceptTouchEvent(ev);
        }
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            if (mDownEvent != null) {
                mDownEvent.recycle();
            }
            // obtain makes a copy that stays usable after this call returns; any earlier copy is
            // recycled first.
            mDownEvent = MotionEvent.obtain(ev);
            mPrevY = mDownEvent.getY();
            break;
        case MotionEvent.ACTION_MOVE:
            if (mDownEvent != null) {
                final float eventY = ev.getY();
                final float yDiff = eventY - mDownEvent.getY();

                // The slop is measured from the down point but the reported distance from mPrevY.
                // For example, with slop 8 and a down at y 100, moves to 110 and then 115 report
                // 10 and then 5.
                if (Math.abs(yDiff) > mTouchSlop) {
                    for (final Callback callback : mCallbacks) {
                        callback.onVerticallyScrolled((int) (eventY - mPrevY));
                    }
                    mPrevY = ev.getY();
                    return true;
                }
            }
            break;
        case MotionEvent.ACTION_CANCEL:
        case MotionEvent.ACTION_UP:
            if (mDownEvent != null) {
                mDownEvent.recycle();
                mDownEvent = null;
            }
            break;
        }
        // Down, up, cancel and moves within the slop return false and so leave the event to the
        // children and FrameLayout.
        return false;
    }

    public static interface Callback {
        public void onVerticallyScrolled(int distance);
    }
}
