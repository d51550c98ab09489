/*
 * Clickable FrameLayout whose round look comes only from setBackgroundColorRes, which installs a
 * state list of two oval drawables, one normal and one for the pressed state.
 */
package com.jalveto.crambuddy.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Round button; the icon is added as a child view by the caller.
 */
public class FloatingActionButton extends FrameLayout {

    public FloatingActionButton(Context context) {
        // Passing null attrs to the two-argument constructor means setClickable runs whichever
        // constructor is used.
        this(context, null);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    /**
     * Fills the circle with the colour resource; pressed, it shows a darker shade.
     */
    public void setBackgroundColorRes(int colorResId) {
        int color = getResources().getColor(colorResId);
        // Each channel is cut to four fifths using integer division; e.g. 200 becomes 160 and 255
        // becomes 204. Color.rgb gives an opaque colour, so any alpha is dropped.
        int pressed = Color.rgb(Color.red(color) * 4 / 5, Color.green(color) * 4 / 5, Color.blue(color) * 4 / 5);

        StateListDrawable background = new StateListDrawable();
        background.addState(new int[] { android.R.attr.state_pressed }, createCircle(pressed));
        // An empty state set matches every state, and a StateListDrawable uses the first match, so
        // this entry must come after the pressed one.
        background.addState(new int[0], createCircle(color));
        setBackgroundDrawable(background);
    }

    private static ShapeDrawable createCircle(int color) {
        ShapeDrawable circle = new ShapeDrawable(new OvalShape());
        circle.getPaint().setColor(color);
        return circle;
    }
}
