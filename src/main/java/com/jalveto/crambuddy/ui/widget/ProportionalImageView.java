/*
 * Measures an ImageView so its content area keeps a set width-to-height ratio within optional max
 * sizes. Attributes set the ratio, the max sizes, whether the ratio is forced and which dimension
 * is preferred. onMeasure defers to ImageView when no ratio is set, when both dimensions are
 * locked, or when both are unspecified. Otherwise it resolves each dimension against its spec and
 * max, then derives width from height or, failing that, height from width.
 */
package com.jalveto.crambuddy.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.jalveto.crambuddy.R;

public class ProportionalImageView extends ImageView {

    private static final String TAG = ProportionalImageView.class.getSimpleName();
    /**
     * Content width divided by content height; 0 turns off ratio-based measuring.
     */
    private float mAspectRatio;
    private int mMaxWidth = Integer.MAX_VALUE;
    private int mMaxHeight = Integer.MAX_VALUE;

    private boolean mForceAspectRatio;
    /**
     * When the ratio is forced, chooses whether an exact height (true) or an exact width (false)
     * is kept while the other is derived.
     */
    private boolean mPreferHeight = true;
    
    public ProportionalImageView(Context context) {
        this(context, null);
    }

    public ProportionalImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProportionalImageView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        
        // The indices read here are 0 max width, 1 max height, 2 aspect ratio, 3 force flag and 4
        // prefer-height as an integer, where nonzero means true.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ProportionalImageView, defStyle, 0);

        mAspectRatio = a.getFloat(2, 0);
        mForceAspectRatio = a.getBoolean(3, mForceAspectRatio);
        
        final boolean preferHeight = a.getInteger(4, mPreferHeight ? 1 : 0) != 0;
        
        mPreferHeight = preferHeight;

        // Routed through the overridden setters, so both this class's fields and ImageView get the
        // limits. Absent attributes leave the sizes unbounded.
        setMaxWidth(a.getDimensionPixelSize(0, Integer.MAX_VALUE));
        setMaxHeight(a.getDimensionPixelSize(1, Integer.MAX_VALUE));
        
        a.recycle();
    }

    @TargetApi(16)
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        
        final int specWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int specWidthSize = MeasureSpec.getSize(widthMeasureSpec);
        
        final int specHeightMode = MeasureSpec.getMode(heightMeasureSpec);
        final int specHeightSize = MeasureSpec.getSize(heightMeasureSpec);

        // An exact dimension counts as locked unless the ratio is forced and the other dimension
        // is preferred, in which case it may be recomputed.
        final boolean widthLocked = (specWidthMode == MeasureSpec.EXACTLY) && (!mForceAspectRatio || !mPreferHeight);
        final boolean heightLocked = (specHeightMode == MeasureSpec.EXACTLY) && (!mForceAspectRatio || mPreferHeight);
        
        final boolean lockedDimens =  widthLocked && heightLocked;
        final boolean unspecifiedDimens = (specHeightMode == MeasureSpec.UNSPECIFIED) && (specWidthMode == MeasureSpec.UNSPECIFIED); 
        
        if ((mAspectRatio == 0) || lockedDimens || unspecifiedDimens) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        
        final int horizPadding = getPaddingLeft() + getPaddingRight();
        final int vertPadding = getPaddingTop() + getPaddingBottom();
        // Padding is added to the spec sizes before capping, and removed again below so the
        // content area is compared with the ratio.
        final int initialWidth = specWidthSize + horizPadding;
        final int initialHeight = specHeightSize + vertPadding;
        
        int adjustedWidth = resolveAdjustedSize(initialWidth, mMaxWidth, widthMeasureSpec);
        int adjustedHeight = resolveAdjustedSize(initialHeight, mMaxHeight, heightMeasureSpec);
        
        float adjustedAsprect = (float)(adjustedWidth - horizPadding) / (adjustedHeight - vertPadding);
        // Differences of up to 1e-7 count as a match.
        final boolean aspectrectEquals = !(Math.abs(adjustedAsprect - mAspectRatio) > 1e-7);
        if (!aspectrectEquals) {
            boolean whAdjusted = false;
            int newWidth;
            // Example: ratio 2, exact height 100, width at most 400, no padding, not forced. Width
            // resolves to 400 and height to 100, a ratio of 4. newWidth is 200, which resolves to
            // 200 against the 400 limit, and since 200 <= 200 the result is 200x100.
            if (!widthLocked && specHeightMode != MeasureSpec.UNSPECIFIED) {
                newWidth = (int) (mAspectRatio * (adjustedHeight - vertPadding)) + horizPadding;
                // With a locked height, a forced ratio takes the derived width even past the spec
                // or max. Otherwise the width is clamped by spec and max first.
                if (heightLocked) {
                    if (mForceAspectRatio) {
                        adjustedWidth = newWidth;
                    } else {
                        adjustedWidth = resolveAdjustedSize(newWidth,  mMaxWidth, widthMeasureSpec);
                    }
                }
                
                // The derived width is used only if it fits. If it is wider, height is derived
                // from width instead.
                if (newWidth <= adjustedWidth) {
                    whAdjusted = true;
                    adjustedWidth = newWidth;
                }
            }
            
            // Height is derived from the content width only when width was not adjusted and height
            // is free to change.
            if (!whAdjusted && !heightLocked) {
                int newHeight = (int) ((adjustedWidth - horizPadding) / mAspectRatio) + vertPadding;
                if (widthLocked || specHeightMode == MeasureSpec.UNSPECIFIED) {
                    if (mForceAspectRatio) {
                        adjustedHeight = newHeight;
                    } else {
                        adjustedHeight = resolveAdjustedSize(newHeight, mMaxHeight, heightMeasureSpec);
                    }
                }
                // A derived height taller than the resolved height is dropped, and the resolved
                // size stays.
                if (newHeight <= adjustedHeight) {
                    adjustedHeight = newHeight;
                }
            }
        } else {
            // The ratio already matches, so the spec sizes, capped at the max sizes, are used without
            // padding added.
            adjustedWidth = resolveAdjustedSize(specWidthSize, mMaxWidth, widthMeasureSpec);
            adjustedHeight = resolveAdjustedSize(specHeightSize, mMaxHeight, heightMeasureSpec);
        }
        
        setMeasuredDimension(adjustedWidth, adjustedHeight);
    }

    /**
     * UNSPECIFIED caps the desired size at the max, AT_MOST also caps it at the spec size, and
     * EXACTLY returns the spec size, ignoring both.
     */
    private int resolveAdjustedSize(int desiredSize, int maxSize, int measureSpec) {
        int result = desiredSize;
        final int specMode = MeasureSpec.getMode(measureSpec);
        final int specSize = MeasureSpec.getSize(measureSpec);

        switch (specMode) {
        case MeasureSpec.UNSPECIFIED:
            result = Math.min(desiredSize, maxSize);
            break;
        case MeasureSpec.AT_MOST:
            result = Math.min(Math.min(desiredSize, specSize), maxSize);
            break;
        case MeasureSpec.EXACTLY:
            result = specSize;
            break;
        }
        return result;
    }
    
    /**
     * Returns the stored cap that onMeasure uses rather than asking ImageView.
     */
    @Override
    public int getMaxWidth() {
        return mMaxWidth;   
    }

    @Override
    public void setMaxWidth(int maxWidth) {
        mMaxWidth = maxWidth;
        super.setMaxWidth(maxWidth);
    }

    @Override
    public int getMaxHeight() {
        return mMaxHeight;
    }

    @Override
    public void setMaxHeight(int maxHeight) {
        mMaxHeight = maxHeight;
        super.setMaxHeight(maxHeight);
    }
    
    /**
     * Setting 0 makes onMeasure fall back to ImageView's measuring; the layout request applies the
     * new ratio.
     */
    public void setAspectRatio(float aspectRatio) {
        mAspectRatio = aspectRatio;
        requestLayout();
        invalidate();
        
    }
    
}
