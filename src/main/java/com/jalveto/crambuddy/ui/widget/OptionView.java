package com.jalveto.crambuddy.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.text.Html;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalveto.crambuddy.R;

import java.util.Collection;

/**
 * OptionView is a vertical option selection view.
 *
 */
public class OptionView extends LinearLayout {
    private static final String TAG = OptionView.class.getSimpleName();
    private OnChildClickListener mListener;
    private float mPrevX;
    private float mPrevY;
    private int mTouchSlop;

    /**
     * Child is clicked interface for child click listener.
     */
    public interface OnChildClickListener {
        public void onChildClicked(int childNumber);
    }

    /**
     * Constructor when creating a View from code.
     *
     * @param context
     *            The Context the View is running in, through which it can
     *            access the current theme, resources, etc.
     */
    public OptionView(Context context) {
        this(context, null);
    }

    /**
     * Constructor that is called when inflating a View from XML. This is called
     * when a View is being constructed from an XML file, supplying attributes
     * that were specified in the XML file. This version uses a default style of
     * 0, so the only attribute values applied are those in the Context's Theme
     * and the given AttributeSet.
     *
     * <p>
     * The method onFinishInflate() will be called after all children have been
     * added.
     *
     * @param context
     *            The Context the View is running in, through which it can
     *            access the current theme, resources, etc.
     * @param attrs
     *            The attributes of the XML tag that is inflating the view.
     */
    public OptionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Perform inflation from XML and apply a class-specific base style. This
     * constructor of View allows subclasses to use their own base style when
     * they are inflating. For example, a Button class's constructor would call
     * this version of the super class constructor and supply
     * <code>R.attr.buttonStyle</code> for <var>defStyle</var>; this allows the
     * theme's button style to modify all of the base view attributes (in
     * particular its background) as well as the Button class's attributes.
     *
     * @param context
     *            The Context the view is running in, through which it can
     *            access the current theme, resources, etc.
     * @param attrs
     *            The attributes of the XML tag that is inflating the view.
     * @param defStyle
     *            The default style to apply to this view. If 0, no style will
     *            be applied (beyond what is included in the theme). This may
     *            either be an attribute resource, whose value will be retrieved
     *            from the current theme, or an explicit style resource.
     */
    public OptionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Movement within this many pixels still counts as a tap, not a drag.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Track touches here as well, so clicks on child views are detected
        // before the children consume the events.
        onTouchEvent(ev);
        // Only the super result is returned, so the children still receive the events after this
        // view has tracked them.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = false;
        final int action = ev.getAction();
        final float x = ev.getX();
        final float y = ev.getY();
        switch (action) {
        // Returning true on DOWN keeps the rest of the gesture coming to this view when no child
        // takes it.
        case MotionEvent.ACTION_DOWN:
            mPrevX = x;
            mPrevY = y;
            handled = true;
            break;

        case MotionEvent.ACTION_UP:
            Log.d(TAG, "Action up event: " + "(x,y):(prevX,prevY) - " + "(" + x
                    + "," + y + "):(" + mPrevX + "," + mPrevY + ")");
            // A coordinate of 0 marks a cancelled gesture, so a touch that starts exactly at x 0
            // or y 0 never counts as a click.
            if (mPrevX > 0 && mPrevY > 0
                    && Math.abs(x - mPrevX) < mTouchSlop
                    && Math.abs(y - mPrevY) < mTouchSlop) {
                handled = true;
                if (handled && mListener != null) {
                    // The index is -1 when the tap lands outside every child, such as in padding,
                    // and listeners receive it unchanged.
                    mListener.onChildClicked(getChildAtPosition(x, y));
                }
            }
            break;

        case MotionEvent.ACTION_MOVE:
            if (Math.abs(x - mPrevX) < mTouchSlop && Math.abs(y - mPrevY) < mTouchSlop) {
                break;
            }
            // Moving beyond the touch slop is a drag, handled like a cancel
        case MotionEvent.ACTION_CANCEL:
            mPrevX = 0;
            mPrevY = 0;
            break;

        default:
            break;
        }

        return handled;
    }

    /**
     * Returns the first child whose hit rect contains the point, or -1. Hit rects are in this
     * view's coordinates, the same space as the event.
     */
    private int getChildAtPosition(float x, float y) {
        int index = -1;
        // Find the child whose hit rect contains the given point.
        int childCount = getChildCount();
        final Rect rect = new Rect();
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            child.getHitRect(rect);
            Log.d(TAG, "Rect coordinates: " + "(left,top):(bottom,right) - "
                    + "(" + rect.left + "," + rect.top + ")" + ":(" + rect.bottom
                    + "," + rect.right + ")");
            if (rect.contains((int) x, (int) y)) {
                index = i;
                break;
            }
        }

        return index;
    }

    /**
     * Populate optionView with collection of options. This method assigns equal
     * weight to each option to occupy.
     *
     * @param options
     *            The collection of options
     */
    public void setOptions(Collection<String> options) {
        // An empty collection is allowed; it leaves no children and a weight sum of 0.
        if (options == null) {
            throw new IllegalArgumentException("Options cannot be null");
        }

        // Remove all previous options
        this.removeAllViews();

        // Add new Option views one by one
        int i = 0;
        LayoutInflater layoutInfalter = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A weight sum equal to the option count, with weight 1 and height 0 per row, gives every
        // row an equal share of the height.
        this.setWeightSum(options.size());
        final LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0);
        layoutParams.weight = 1;

        for (String option : options) {
            // Inflating with a null root drops the layout's own params, so the shared params are
            // set explicitly below.
            final TextView textView = (TextView) layoutInfalter.inflate(R.layout.simple_option_item,
                    null);
            textView.setText(Html.fromHtml(option));
            // Rows alternate backgrounds by position, starting with option_selector1 for the
            // first.
            textView.setBackgroundResource((i++ % 2) == 0 ? R.drawable.option_selector1
                    : R.drawable.option_selector2);
            textView.setLayoutParams(layoutParams);
            addView(textView);
        }
    }

    /**
     * Adds child clicked listener.
     *
     * @param listener
     *            The {@link OnChildClickListener}
     */
    public void registerOnChildClickedListener(OnChildClickListener listener) {
        // Only one listener is kept; a new call replaces it and null stops callbacks.
        mListener = listener;
    }
}
