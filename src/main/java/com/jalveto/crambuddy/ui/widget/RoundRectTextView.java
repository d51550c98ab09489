/*
 * Gives a TextView a solid rounded-rectangle background whose colour and corner radius come from
 * attributes. init builds a ShapeDrawable with equal radii on every corner and installs it as the
 * background. setBackgroundColor then recolours that drawable's paint instead of replacing the
 * background.
 */
package com.jalveto.crambuddy.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.widget.TextView;

import com.jalveto.crambuddy.R;
import com.jalveto.crambuddy.utils.DisplayUtils;
import com.jalveto.crambuddy.utils.Utils;

public class RoundRectTextView extends TextView {
    /**
     * Default corner radius in dp, converted to pixels when no attribute gives one.
     */
    private static final int CORNER_RADIUS = 2;
    private final RectF mRectF = new RectF();
    
    private ShapeDrawable mShapeDrawable;
    
    private int mBackgroundColor;
    private int mCornerRadius;

    public RoundRectTextView(Context context) {
        this(context, null);
    }

    public RoundRectTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundRectTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    @TargetApi(16)
    private void init(AttributeSet attrs, int defStyle) {
        final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.RoundRectTextView, defStyle, 0);
        
        try {
            // Index 0 is the fill colour, defaulting to 0; index 1 is the corner radius in pixels.
            mBackgroundColor = a.getColor(0, 0);
            mCornerRadius = a.getDimensionPixelSize(1, (int) DisplayUtils.convertDipToPixels(getContext(), CORNER_RADIUS));
            
            // RoundRectShape takes an x and a y radius for each of the four corners, hence eight
            // equal values. The null arguments mean there is no inner cut-out.
            final float[] radiisf = new float[]{mCornerRadius, mCornerRadius, mCornerRadius, mCornerRadius, mCornerRadius, mCornerRadius, mCornerRadius, mCornerRadius};
            
            mShapeDrawable = new ShapeDrawable(new RoundRectShape(radiisf, null, null));
            
            mShapeDrawable.getPaint().setColor(mBackgroundColor);

            // setBackground exists only from Jelly Bean on, so older versions use
            // setBackgroundDrawable.
            if (!Utils.hasJellyBean()) {
                setBackgroundDrawable(mShapeDrawable);
            } else {
                setBackground(mShapeDrawable);
            }
            
        } finally {
            // The TypedArray is recycled even if building the drawable throws.
            a.recycle();
        }
    }
    
    @Override
    public void setBackgroundColor(int color) {
        // The colour is stored and applied only while the background is still a ShapeDrawable.
        // Otherwise the call only invalidates and does not reach TextView's own handling.
        if (getBackground() instanceof ShapeDrawable) {
            mBackgroundColor = color;
            ((ShapeDrawable) getBackground()).getPaint().setColor(mBackgroundColor);
        }
        invalidate();
    }
}
