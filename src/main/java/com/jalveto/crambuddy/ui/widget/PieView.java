/*
 * Draws a ring-style pie chart: a full background circle in the stroke colour, then one coloured
 * arc per item, all stroked rather than filled. setPieItems turns item values into cumulative
 * percentages. onLayout fits a centred square inset by half the stroke. onDraw paints the arcs
 * largest-first, so each smaller arc covers part of the one before. startAnimation records a start
 * time; while animating, onDraw scales every sweep by elapsed time over duration and calls
 * invalidate until the duration is reached.
 */
package com.jalveto.crambuddy.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class PieView extends View {
    private static final String TAG = PieView.class.getSimpleName();

    private final Paint mPaint = new Paint();
    private final RectF mRect = new RectF();

    private PieLayout.PieItem[] mItems;

    private static final int DEFAULT_ANIM_DURATION = 1500;
    private int mAnimDuration = DEFAULT_ANIM_DURATION;
    private long mStartMillis;
    private long mElapsedMillis;

    private int mStrokeWidth;
    private int mStrokeColor;
    private int mTotal;
    private boolean mAnimating;
    
    public PieView(Context context) {
        this(context, null);
    }

    public PieView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        updatePaint();
    }
    
    /**
     * Called from the constructor and from every setter so the paint keeps mStrokeWidth. The
     * colour set here is overwritten for each arc in onDraw.
     */
    private void updatePaint() {
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mStrokeWidth);
        mPaint.setColor(mStrokeColor);
        
        invalidate();
    }
    
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        final int paddingLeft = getPaddingLeft();
        final int paddingTop = getPaddingTop();
        final int paddingRight = getPaddingRight();
        final int paddingBot = getPaddingBottom();

        // w and h are the right and bottom content edges in view coordinates, not sizes; diffw and
        // diffh are the usable width and height.
        final int w = r - l - paddingRight;
        final int h = b - t - paddingBot;

        int left, top;
        int diffw = w - paddingLeft; 
        int diffh = h - paddingTop;
        int diff = Math.min(diffw, diffh);
        // Center a square area inside the padded bounds
        if (diffw <= diffh) {
            // Example: a 300x200 view with no padding gives diff 200 and left 50, so the rect is
            // 50,0,250,200.
            top = (diffh - diff) / 2;
            mRect.set(paddingLeft, paddingTop + top, w, h - top);
        } else {
            left = (diffw - diff) / 2;
            mRect.set(paddingLeft + left, paddingTop, w - left, h);
        }
        
        // Keep the stroke inside the bounds
        float inset = mStrokeWidth / 2;
        // Integer division halves the stroke, so a width of 5 insets by 2. Half of each stroke
        // lies outside its path, and this keeps it inside the square.
        mRect.left += inset;
        mRect.top += inset;
        mRect.right -= inset;
        mRect.bottom -= inset;
    }
    
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        
        // Once elapsed time reaches the duration, the animation ends and elapsed is pinned there,
        // so later draws show full sweeps.
        if (mElapsedMillis >= mAnimDuration && mAnimating) {
            mAnimating = false;
            mElapsedMillis = mAnimDuration;
        }
        
        mPaint.setColor(mStrokeColor);
        // The rect is square, so this circle follows the same path as the arcs.
        float r = Math.min(mRect.width(), mRect.height()) / 2;
        canvas.drawCircle(mRect.centerX(), mRect.centerY(), r, mPaint);

        
        if ((mItems != null) && (mItems.length > 0)) {
            float startAngle = 0;
            // Items hold cumulative percentages, so draw the largest first
            for (int i = mItems.length - 1; i >= 0; i--) {
                final PieLayout.PieItem item = mItems[i];
                mPaint.setColor(item.color);

                // Example: values 1, 2, 1 of total 4 become cumulative 25, 75, 100. Sweeps of 90,
                // 270 and 360 degrees are drawn from the last item to the first, leaving visible
                // segments of 90, 180 and 90.
                float sweep = (item.per * 360)/ 100;
                if (mAnimating) {
                    // The fraction grows from 0 at startAnimation to 1 at the duration, so every
                    // arc grows outward from the same start point.
                    mElapsedMillis = System.currentTimeMillis() - mStartMillis;
                    float f = (float) mElapsedMillis / mAnimDuration;
                    sweep *= f;
                }
                
                // Subtracting 90 moves the start from 3 o'clock to 12 o'clock.
                canvas.drawArc(mRect, startAngle - 90, sweep, false, mPaint);
            }
        }
        
        if (mAnimating) {
            invalidate();
        }
    }
    
    public void startAnimation() {
        mStartMillis  = System.currentTimeMillis();
        mElapsedMillis = 0;
        mAnimating = true;
        invalidate();
    }
    
    public void setPieStrokeWidth(int strokeWidth) {
        mStrokeWidth = strokeWidth;
        requestLayout();
        updatePaint();
    }
    
    public void setPieStrokeBgColor(int color) {
        mStrokeColor = color;
        updatePaint();
    }
    
    void setPieItems(PieLayout.PieItem[] items, int total) {
        // Only the array is copied; the PieItem objects are shared, so their per fields are
        // rewritten in place.
        PieLayout.PieItem[] arr = new PieLayout.PieItem[items.length];
        System.arraycopy(items, 0, arr, 0, items.length);
        
        mItems = arr;
        mTotal = total;
        // Turn each item's percentage into a running total
        float eper = 0;
        for (PieLayout.PieItem item : arr) {
            // A per of 0 means no percentage was given, so one is derived from value over total. A
            // nonzero per is kept and then made cumulative.
            if (item.per == 0) {
                item.per = (float) (item.value * 100) / total;
            }
            item.per += eper;
            eper = item.per;
        }
        requestLayout();
        updatePaint();
    }

    public long getAnimationDuration() {
        return mAnimDuration;
    }


}
