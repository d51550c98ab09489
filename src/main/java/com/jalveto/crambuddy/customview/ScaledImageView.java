package com.jalveto.crambuddy.customview;

import android.content.Context;
import android.util.AttributeSet;

import com.jalveto.crambuddy.ui.widget.ProportionalImageView;

/**
 * Image view kept at a width/height ratio, the scaling factor.
 */
public class ScaledImageView extends ProportionalImageView {

    public ScaledImageView(Context context) {
        super(context);
    }

    public ScaledImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaledImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * factor is width divided by height, e.g. 1.5 for a 720x480 image.
     */
    public void setScalingFactor(float factor) {
        setAspectRatio(factor);
    }
}
