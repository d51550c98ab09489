package com.jalveto.crambuddy.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jalveto.crambuddy.R;
import com.jalveto.crambuddy.utils.DisplayUtils;

/**
 * PieLayout shows a pie view reflecting data with visual representation and
 * can show one other view in the center of the pie. This can be used as a
 * progress layout. The pie stroke width and background color are taken from
 * the layout attributes and passed to the {@link PieView}.
 *
 */
public class PieLayout extends FrameLayout {
    private static final String TAG = PieLayout.class.getSimpleName();

    private static final int DEFAULT_STROKE_WIDTH = 15;
    private static final int DEFAULT_STROKE_COLOR = Color.GRAY;

    /**
     * Rebuilt on every measure and read by getChildDrawingOrder to move the pie view to the end.
     */
    private int mPieViewIndex;
    private PieView mPieView;
    private int mStrokeWidth;
    private int mStrokeColor;

    /**
     * Constructor when creating a View from code.
     *
     * @param context
     *            The Context the View is running in, through which it can
     *            access the current theme, resources, etc.
     */
    public PieLayout(Context context) {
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
    public PieLayout(Context context, AttributeSet attrs) {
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
    public PieLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    /**
     * Initialize {@link PieLayout} with given attributes.
     *
     * @param context
     *            The context.
     */
    public void init(Context context, AttributeSet attrs, int defStyle) {

        // Recycled in the finally block so the array is returned even if a read throws.
        final TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.PieLayout, defStyle, 0);
        try {
            mStrokeWidth = a.getDimensionPixelSize(0,
                    (int) DisplayUtils.convertDipToPixels(
                            context, DEFAULT_STROKE_WIDTH));
            mStrokeColor = a.getColor(1, DEFAULT_STROKE_COLOR);

        } finally {
            a.recycle();
        }

        // The pie view is added as a child here, so at most one more child can be added without
        // onMeasure throwing.
        createPieView();

        // Needed for getChildDrawingOrder() to draw the pie view last.
        ViewCompat.setChildrenDrawingOrderEnabled(this, true);
    }

    private void createPieView() {
        mPieView = new PieView(getContext());
        mPieView.setPieStrokeWidth(mStrokeWidth);
        mPieView.setPieStrokeBgColor(mStrokeColor);

        addView(mPieView, new ViewGroup.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxHeight = 0;
        int maxWidth = 0;
        int childState = 0;

        // The index is reset each pass; if the pie view has been removed it stays -1 and the check
        // below throws.
        mPieViewIndex = -1;
        View child = null;
        for (int i = 0; i < getChildCount(); i++) {
            final View view = getChildAt(i);
            if (view != mPieView) {
                child = view;
            } else {
                mPieViewIndex = i;
            }
        }

        if (getChildCount() > 2 || mPieViewIndex == -1) {
            throw new IllegalStateException(
                    "PieLayout must can contain PieView and only one other view as center view");
        }

        maxHeight = mStrokeWidth * 2 +
                        getPaddingTop() + getPaddingBottom();
        maxWidth = mStrokeWidth * 2 +
                        getPaddingLeft() + getPaddingRight();

        if (child != null && child.getVisibility() != GONE) {
            // The ring thickness on both sides is counted as used space when measuring the center
            // child.
            measureChildWithMargins(child, widthMeasureSpec, mStrokeWidth * 2,
                    heightMeasureSpec, mStrokeWidth * 2);
            final MarginLayoutParams lp = (MarginLayoutParams) child
                    .getLayoutParams();
            maxWidth += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            maxHeight += child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            childState = child.getMeasuredState();
        }

        maxHeight = Math.max(maxHeight, getSuggestedMinimumHeight());
        maxWidth = Math.max(maxWidth, getSuggestedMinimumWidth());
        // Width is at least height, and both axes resolve from maxWidth, so the layout is square
        // when the parent does not constrain it. Example: child 100×40, stroke 15, no padding
        // gives 130×70, measured 130×130.
        maxWidth = Math.max(maxWidth, maxHeight);
        setMeasuredDimension(resolveSizeAndState(maxWidth, widthMeasureSpec, childState),
                resolveSizeAndState(maxWidth, heightMeasureSpec, childState << MEASURED_HEIGHT_STATE_SHIFT));

        // The pie view fills the measured area inside the padding.
        mPieView.measure(
                MeasureSpec.makeMeasureSpec(getMeasuredWidth()
                        - getPaddingLeft() - getPaddingRight(),
                        MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight()
                        - getPaddingTop() - getPaddingBottom(),
                        MeasureSpec.EXACTLY));

        if (child != null && child.getVisibility() != GONE) {
            final MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            // MATCH_PARENT children were first measured against the parent's specs. They are
            // measured again against the pie's final size minus margins; the other axis gets
            // AT_MOST the pie size.
            if (lp.width == LayoutParams.MATCH_PARENT
                    || lp.height == LayoutParams.MATCH_PARENT) {
                int childWidthMeasureSpec;

                if (lp.width == LayoutParams.MATCH_PARENT) {
                    childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(
                            mPieView.getMeasuredWidth()
                            - lp.leftMargin - lp.rightMargin,
                            MeasureSpec.EXACTLY);
                } else {
                    childWidthMeasureSpec = getChildMeasureSpec(
                            MeasureSpec.makeMeasureSpec(mPieView.getMeasuredWidth(),
                                    MeasureSpec.AT_MOST),
                            lp.leftMargin + lp.rightMargin,
                            lp.width);
                }

                int childHeightMeasureSpec;
                if (lp.height == LayoutParams.MATCH_PARENT) {
                    childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(
                        mPieView.getMeasuredHeight()
                        - lp.topMargin - lp.bottomMargin,
                        MeasureSpec.EXACTLY);
                } else {
                    childHeightMeasureSpec = getChildMeasureSpec(
                        MeasureSpec.makeMeasureSpec(mPieView.getMeasuredHeight(),
                                MeasureSpec.AT_MOST),
                        lp.topMargin + lp.bottomMargin,
                        lp.height);
                }

                child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
            int bottom) {
        // FrameLayout places all children first, then the center child is moved to the middle.
        // Each half-extent is limited to radius − stroke − margin. Example: 200×200, stroke 15, no
        // margins, child 300 wide spans 15 to 185.
        super.onLayout(changed, left, top, right, bottom);

        View child = null;
        for (int i = 0; i < getChildCount(); i++) {
            final View view = getChildAt(i);
            if (view != mPieView) {
                child = view;
                break;
            }
        }

        if (child != null) {
            final int width = right - left;
            final int height = bottom - top;

            int cx = width / 2;
            int cy = height / 2;
            int radius = Math.min(width, height)/2;

            final MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cl = cx -  Math.min(radius -
                    mStrokeWidth - lp.leftMargin, child.getMeasuredWidth()/2);
            int cr = cx +  Math.min(radius -
                    mStrokeWidth - lp.rightMargin, child.getMeasuredWidth()/2);
            int ct = cy - Math.min(radius -
                    mStrokeWidth - lp.topMargin, child.getMeasuredHeight()/2);
            int cb = cy + Math.min(radius -
                    mStrokeWidth - lp.bottomMargin, child.getMeasuredHeight()/2);

            child.layout(cl, ct, cr, cb);

        }
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // The pie view is drawn last so the ring covers the center child. Example: pie at index 0
        // with two children draws child 1 first, then child 0.
        if (mPieViewIndex >= 0) {
            if (i == childCount - 1) {
            // Use the designated order for the last item.
                return mPieViewIndex;
            } else if (i >= mPieViewIndex) {
                // Move the following items up.
                return i + 1;
            }
        }

        return i;
    }

    /**
     * Set the pie items data to be shown in pie view.
     *
     * @param items The array of {@link PieItem}.
     */
    public void setPieItems(PieItem[] items) {
        final int total = getTotalOrThrow(items);
        mPieView.setPieItems(items, total);
        requestLayout();
        invalidate();
    }

    /**
     * Set the pie items data to be shown in pie view.
     *
     * @param items The array of {@link PieItem}.
     * @param total The total value of all pie items.
     */
    public void setPieItems(PieItem[] items, int total) {
        // This is to validate provided items
        final int calculatedTotal = getTotalOrThrow(items);

        // The supplied total may exceed the items' derived total but may not be smaller.
        if (calculatedTotal > total) {
            throw new IllegalArgumentException(
                "Items total cannot be greater than supplied total");
        }

        mPieView.setPieItems(items, total);
        requestLayout();
        invalidate();
    }

    private static int getTotalOrThrow(PieItem[] items) {
        // An item with a nonzero per counts as a percentage, otherwise as a value. Percentages may
        // reach at most 100, and exactly 100 leaves no room for value items.
        float perTotal = 0;
        int total = 0;
        int valTotal = 0;
        for (PieItem p : items) {
            if (p.per != 0) {
                perTotal += p.per;
            } else {
                valTotal += p.value;
            }
        }

        if ((perTotal > 100.0f) ||
                (perTotal == 100.0f && valTotal > 0)) {
            throw new IllegalArgumentException("Invalid percentage");
        }

        total = valTotal;
        if (perTotal > 0.0f && valTotal > 0) {
            // Value items fill the remaining percentage. Example: 25% plus values summing to 30
            // gives 30 × 100 / 75 = 40, so 30 is 75% of 40; the cast truncates.
            total = (int) ((valTotal * 100.0f / (100 - perTotal)));
        } else if (perTotal > 0.0f) {
            // With only percentages the total is 100; with no items or all zero values it is 0.
            total = 100;
        }

        return total;
    }

    /**
     * Starts the pie animation.
     */
    public void startAnimation() {
        if (mPieView != null)
            mPieView.startAnimation();
    }

    /**
     * Gets the animation duration.
     *
     * @return The animation duration in milli seconds.
     */
    public long getAnimDuration() {
        return mPieView.getAnimationDuration();
    }

    /**
     * This is the data for PIE chart. Either you can provide percentage({@link PieItem#per}) or
     * graphic value ({@link PieItem#value}) to the item.
     * A total supplied to {@link PieLayout#setPieItems(PieItem[], int)} must not be less than
     * the total calculated from the items, and percentages may add up to at most 100%.
     */
    public static class PieItem {
        String label;
        int color;
        int value;
        /**
         * A percentage of 0 is treated as a value item with value 0.
         */
        float per;

        /**
         * Constructor for pie chart item.
         *
         * @param label The label of item.
         * @param color The color of item.
         * @param value The graphical value in steps.
         */
        public PieItem(String label, int color, int value) {
            this.label = label;
            this.color = color;
            this.value = value;
        }

        /**
         * Constructor for pie chart item.
         *
         * @param label The label of item.
         * @param color The color of item.
         * @param percentage The percentage requested.
         */
        public PieItem(String label, int color, float percentage) {
            this.label = label;
            this.color = color;
            this.per = percentage;
        }
    }
}
