/*
 * Draws a filled circle centred in the view. While indicating, it also draws a ring in a second
 * colour behind that circle, which grows by one pixel per frame and restarts at the inner radius
 * once it reaches half the view's shorter side. The animation is driven by onDraw invalidating
 * itself, so it runs until stopIndicating() clears the flag. Every setter invalidates, so a change
 * shows on the next draw.
 */
package com.jalveto.crambuddy.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.jalveto.crambuddy.R;
import com.jalveto.crambuddy.Utils;

public class CBIndicator extends View {

    private final Paint mPaint = new Paint();
    private int mInnerRadius;
    private int mOffset = 0;
    private boolean isIndicating = false;
    private int innerColor, outerColor;

    public CBIndicator(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public CBIndicator(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        init(context);
    }

    private void init(Context context) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
        // The default radius comes from Utils.getPXValue(10, ...) with the display metrics;
        // setInnerRadius replaces it with a plain pixel value.
        mInnerRadius = Utils.getPXValue(10, context.getResources().getDisplayMetrics());
        innerColor = context.getResources().getColor(R.color.indicator_inner_color);
        outerColor = context.getResources().getColor(R.color.indicator_outer_color);
    }

    public void setInnerRadius(int radiusPixels) {
        mInnerRadius = radiusPixels;
        invalidate();
    }

    public int getInnerRadius() {
        return this.mInnerRadius;
    }

    public void setInnerIndicatorColor(int color) {
        this.innerColor = color;
        invalidate();
    }

    public void setOuterIndicatorColor(int color) {
        this.outerColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int contentHeight = this.getHeight();
        int contentWidth = this.getWidth();
        float ringXPosition = (float) contentWidth/2;
        float ringYPosition = (float) contentHeight/2;
        float maxRadius = Math.min((float) contentWidth/2, (float) contentHeight/2);

        if (isIndicating) {
            // Grow the outer ring each frame and restart once it reaches the view bounds
            if (mInnerRadius + mOffset >= maxRadius) {
                // Example: in a 100x60 view maxRadius is 30, so with an inner radius of 10 the
                // outer ring is drawn at radii 10 through 29 before the offset resets.
                mOffset = 0;
            }

            mPaint.setColor(outerColor);

            // The outer ring is painted before the inner circle so that the inner one covers its
            // centre.
            canvas.drawCircle(ringXPosition, ringYPosition, mInnerRadius + mOffset, this.mPaint);

            this.mOffset += 1;

            mPaint.setColor(innerColor);
            canvas.drawCircle(ringXPosition, ringYPosition, mInnerRadius, this.mPaint);
            // Requesting another draw from inside onDraw schedules the next frame for as long as
            // the flag stays set.
            invalidate();

        } else {

            mPaint.setColor(innerColor);
            canvas.drawCircle(ringXPosition, ringYPosition, mInnerRadius, this.mPaint);
        }

    }

    public boolean isIndicating() {
        return this.isIndicating;
    }

    public void startIndicating() {
        this.isIndicating = true;
        invalidate();
    }

    public void stopIndicating() {
        // Resetting the offset makes the next startIndicating() begin again from the inner radius.
        this.mOffset = 0;
        this.isIndicating = false;
        invalidate();
    }

}
