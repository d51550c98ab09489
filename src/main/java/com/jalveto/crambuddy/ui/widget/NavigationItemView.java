package com.jalveto.crambuddy.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.view.View;

import com.jalveto.crambuddy.R;
import com.jalveto.crambuddy.utils.DisplayUtils;
import com.jalveto.crambuddy.utils.Utils;

/**
 * Draws one step of a navigation track: a circular node, optional centered text, and a connector
 * line along the orientation axis. START items draw the connector only after the node, END items
 * only before it, and NORMAL items on both sides.
 */
public class NavigationItemView extends View {

    private static final String TAG = NavigationItemView.class.getSimpleName();

    public static final int NAV_ITEM_NORMAL = 0;
    public static final int NAV_ITEM_START  = 1;
    public static final int NAV_ITEM_END    = 2;

    public static final int ORIENTATION_HORIZONTAL = 0;
    public static final int ORIENTATION_VERTICAL   = 1;

    private static final int DEFAULT_TEXT_SIZE_IN_SP  = 14;
    private static final int DEFAULT_INNER_PADDING_IN_DP = 2;

    private Paint     mPaint = new Paint();
    private TextPaint mTextPaint = new TextPaint();

    private int mType  = NAV_ITEM_NORMAL;

    private int mMaxWidth  = Integer.MAX_VALUE;
    private int mMaxHeight = Integer.MAX_VALUE;

    private int mOrientation = ORIENTATION_HORIZONTAL;

    private int mBorderColor = Color.TRANSPARENT;
    private int mBackgroundColor = Color.TRANSPARENT;
    private int mConnectorColor = Color.TRANSPARENT;

    private int mTextColor = Color.BLACK;

    private int mTextSize;
    private int mInnerPadding;

    private String mText;

    private int mBorderSize;
    private int mBorderMargin;

    private int mConnectorWidth;

    private int mMinConnectorLength;

    private int mNodeSize;

    /**
     * Simple constructor to use when creating a view from code.
     *
     * @param context The Context the view is running in, through which it can
     *        access the current theme, resources, etc.
     */
    public NavigationItemView(Context context) {
        this(context, null);
    }

    /**
     * Constructor that is called when inflating a view from XML. This is called
     * when a view is being constructed from an XML file, supplying attributes
     * that were specified in the XML file. This version uses a default style of
     * 0, so the only attribute values applied are those in the Context's Theme
     * and the given AttributeSet.
     *
     * <p>
     * The method onFinishInflate() will be called after all children have been
     * added.
     * </p>
     *
     * @param context The Context the view is running in, through which it can
     *        access the current theme, resources, etc.
     * @param attrs The attributes of the XML tag that is inflating the view.
     */
    public NavigationItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Perform inflation from XML and apply a class-specific base style. This
     * constructor of View allows subclasses to use their own base style when
     * they are inflating. For example, a Button class's constructor would call
     * this version of the super class constructor and supply
     * <code>R.attr.buttonStyle</code> for <var>defStyleAttr</var>; this allows
     * the theme's button style to modify all of the base view attributes (in
     * particular its background) as well as the Button class's attributes.
     *
     * @param context The Context the view is running in, through which it can
     *        access the current theme, resources, etc.
     * @param attrs The attributes of the XML tag that is inflating the view.
     * @param defStyleAttr An attribute in the current theme that contains a
     *        reference to a style resource that supplies default values for
     *        the view. Can be 0 to not look for defaults.
     */
    public NavigationItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The TypedArray is recycled in the finally block so it is returned even if reading an
        // attribute throws.
        final TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.NavigationItemView, defStyleAttr, 0);
        try {
            mBackgroundColor = a.getColor(7,
                    mBackgroundColor);

            // getText returns null for an attribute with no value, so the hasValue check keeps
            // toString from failing and leaves mText null.
            if (a.hasValue(4)) {
                mText = a.getText(4).toString();
            }
            mTextColor = a.getColor(1, mTextColor);
            mTextSize = a.getDimensionPixelSize(0,
                    (int) DisplayUtils.convertSpToPixels(context, DEFAULT_TEXT_SIZE_IN_SP));

            mBorderColor  = a.getColor(6, mBorderColor);
            mBorderSize = a.getDimensionPixelSize(5,
                                                mBorderSize);
            mBorderMargin = a.getDimensionPixelSize(8,
                    mBorderMargin);

            mConnectorColor = a.getColor(9, mConnectorColor);
            mConnectorWidth = a.getDimensionPixelSize(10,
                                                    mConnectorWidth);
            mMinConnectorLength = a.getDimensionPixelSize(
                    11,
                    mMinConnectorLength);

            mInnerPadding = a.getDimensionPixelSize(
                    12,
                    (int) DisplayUtils.convertDipToPixels(context, DEFAULT_INNER_PADDING_IN_DP));

            mOrientation = a.getInt(13, mOrientation);

            // A default of Integer.MAX_VALUE means no cap, because resolveAdjustedSize takes the
            // minimum with it.
            setMaxWidth(a.getDimensionPixelSize(2,
                    Integer.MAX_VALUE));
            setMaxHeight(a.getDimensionPixelSize(3,
                    Integer.MAX_VALUE));

        } finally {
            a.recycle();
        }

        mPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        mTextPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextAlign(Align.CENTER);
        // This must run after every attribute is read, because the overridden invalidate()
        // recomputes mNodeSize from text size, padding, border size and border margin.
        invalidateTextPaintAndMeasurements();
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Desired size is the node plus padding, extended along the axis by the connector. NORMAL
        // gets it on both sides, START and END on one side. Example: node 40, min connector 10, no
        // padding, horizontal NORMAL gives w = 60 and h = max(40, connector width).
        int w = mNodeSize + getPaddingLeft() + getPaddingRight();
        int h = mNodeSize + getPaddingTop() + getPaddingBottom();

        if (mOrientation == ORIENTATION_VERTICAL) {
            h += mType == NAV_ITEM_NORMAL ? mMinConnectorLength * 2 : mMinConnectorLength;
            // The cross axis grows to fit a connector stroke that is thicker than the node.
            w = Math.max(w, mConnectorWidth + getPaddingLeft() + getPaddingRight());
        } else {
            w += mType == NAV_ITEM_NORMAL ? mMinConnectorLength * 2 : mMinConnectorLength;
            h = Math.max(h, mConnectorWidth + getPaddingTop() + getPaddingBottom());
        }

        int width = resolveAdjustedSize(Math.max(w, getSuggestedMinimumWidth()),
                mMaxWidth, widthMeasureSpec);
        int height = resolveAdjustedSize(Math.max(h, getSuggestedMinimumHeight()),
                mMaxHeight, heightMeasureSpec);

        setMeasuredDimension(width, height);
    }

    /**
     * Works like the framework size resolution but also caps by maxSize, except under EXACTLY.
     * Example: desired 60, max 50, AT_MOST 80 gives 50; EXACTLY 80 gives 80.
     */
    private int resolveAdjustedSize(int desiredSize, int maxSize,
                                    int measureSpec) {
        int result = desiredSize;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                /*
                 * Parent says we can be as big as we want. Just don't be larger
                 * than max size imposed on ourselves.
                 */
                result = Math.min(desiredSize, maxSize);
                break;

            case MeasureSpec.AT_MOST:
                // Parent says we can be as big as we want, up to specSize.
                // Don't be larger than specSize, and don't be larger than
                // the max size imposed on ourselves.
                result = Math.min(Math.min(desiredSize, specSize), maxSize);
                break;

            case MeasureSpec.EXACTLY:
                // No choice. Do what we are told.
                result = specSize;
                break;
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();

        // center of allowed area...
        float cx = (float) getPaddingLeft() + (float)width / 2;
        float cy = (float) getPaddingTop() + (float)height / 2;

        // setItemType rejects every other type, so one of the cases below always sets the node
        // center.
        float nc_x = 0, nc_y = 0;
        float radius = mNodeSize / 2f;

        // START sits against the top or left content edge, END against the bottom or right edge,
        // and NORMAL in the center.
        switch (mType) {
            case NAV_ITEM_START:
                if (mOrientation == ORIENTATION_VERTICAL) {
                    nc_x = cx;
                    nc_y = (float) getPaddingTop() + radius;
                } else {
                    nc_x = (float) getPaddingLeft() + radius;
                    nc_y = cy;
                }
                break;

            case NAV_ITEM_END:
                if (mOrientation == ORIENTATION_VERTICAL) {
                    nc_x = cx;
                    nc_y = (float) getPaddingTop() + (float)height - radius;
                } else {
                    nc_x = (float) getPaddingLeft() + (float)width - radius;
                    nc_y = cy;
                }
                break;

            case NAV_ITEM_NORMAL:
                nc_x = cx;
                nc_y = cy;
                break;

        }

        // A transparent connector color skips the connector entirely, so the node draws alone.
        if (mConnectorColor != Color.TRANSPARENT) {
            mPaint.setStyle(Style.STROKE);
            mPaint.setColor(mConnectorColor);
            if (mOrientation == ORIENTATION_VERTICAL) {
                mPaint.setStrokeWidth(mConnectorWidth);
                // The line is drawn only when the content runs past the node along the axis, or
                // when the connector is thicker than the node and the cross extent exceeds the
                // connector.
                if (height > mNodeSize
                        || (width > mConnectorWidth && mConnectorWidth > mNodeSize)) {

                    // A START line begins at the node center so nothing shows before it, and an
                    // END line stops at the node center.
                    float y_s = mType == NAV_ITEM_START ? nc_y : (float) getPaddingTop();
                    float y_e = mType == NAV_ITEM_END ? nc_y : (float) getPaddingTop() + height;
                    canvas.drawLine(nc_x, y_s, nc_x, y_e, mPaint);
                }
            } else if (mOrientation == ORIENTATION_HORIZONTAL) {
                if (width > mNodeSize
                        || (height > mConnectorWidth && mConnectorWidth > mNodeSize)) {
                    mPaint.setStrokeWidth(mConnectorWidth);

                    float x_s = mType == NAV_ITEM_START ? nc_x : (float) getPaddingLeft();
                    float x_e = mType == NAV_ITEM_END ? nc_x : (float) getPaddingLeft() + width;
                    canvas.drawLine(x_s, nc_y, x_e, nc_y, mPaint);
                }
            }
        }

        mPaint.setStyle(Style.FILL);
        mPaint.setColor(mBackgroundColor);
        // The fill is inset by border plus margin so a gap of mBorderMargin shows between fill and
        // ring. Example: node 40, border 2, margin 3 gives a fill radius of 15; the ring at radius
        // 19 with stroke 2 covers 18 to 20.
        radius -= (mBorderSize + mBorderMargin);
        canvas.drawCircle(nc_x, nc_y, radius, mPaint);

        mPaint.setStyle(Style.STROKE);
        mPaint.setStrokeWidth(mBorderSize);
        mPaint.setColor(mBorderColor);
        // A stroke is centered on its path, so the radius is reduced by half the border to keep
        // the ring inside the node.
        radius = mNodeSize / 2f - mBorderSize / 2f;
        canvas.drawCircle(nc_x, nc_y, radius, mPaint);

        if (mText != null) {
            // Ascent is negative, so subtracting the mean of ascent and descent puts the glyphs'
            // vertical middle on nc_y; horizontal centering comes from Align.CENTER.
            canvas.drawText(mText, nc_x, (nc_y -
                    ((mTextPaint.ascent() + mTextPaint.descent()) / 2)), mTextPaint);
        }
    }

    /**
     * Every invalidate recomputes mNodeSize. onMeasure only reads that field, so setters that
     * change size inputs must call invalidate as well as requestLayout.
     */
    @Override
    public void invalidate() {
        invalidateNodeSize();
        super.invalidate();
    }

    private void invalidateTextPaintAndMeasurements() {
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setColor(mTextColor);
        invalidate();
    }

    /**
     * The node is a square whose side is the larger of text width and line height, plus twice
     * (padding + margin + border). Example: no text, padding 2, margin 3, border 2 gives 14.
     */
    private void invalidateNodeSize() {
        if (mText == null) {
            mNodeSize = (mInnerPadding + mBorderMargin + mBorderSize)  * 2;
        } else {
            int w = (int) FloatMath.ceil(Layout.getDesiredWidth(mText, mTextPaint));
            int h = Utils.round(mTextPaint.getFontMetricsInt(null));
            mNodeSize= Math.max(w, h) + (mInnerPadding + mBorderMargin + mBorderSize) * 2;
        }
    }

    /**
     * Return valid max width allowed
     *
     * @return the max width
     */
    public int getMaxWidth() {
        return mMaxWidth;
    }

    /**
     * Set the maximum width of the view.
     *
     * @param maxWidth the max width to be set
     */
    public void setMaxWidth(int maxWidth) {
        // Read only in onMeasure, so the new cap applies on the next measure pass.
        mMaxWidth = maxWidth;
    }

    /**
     * Return valid max height allowed
     *
     * @return the max height
     */
    public int getMaxHeight() {
        return mMaxHeight;
    }

    /**
     * Set the maximum height of the view.
     *
     * @param maxHeight the max height to be set
     */
    public void setMaxHeight(int maxHeight) {
        mMaxHeight = maxHeight;
    }

    /**
     * @param size the size of text in pixel
     */
    public void setTextSize(int size) {
        // Text size changes the node size and so the measured size; text color does not, which is
        // why only this setter requests layout.
        mTextSize = size;
        requestLayout();
        invalidateTextPaintAndMeasurements();
    }

    /**
     * @param color The text color to use.
     */
    public void setTextColor(int color) {
        mTextColor = color;
        invalidateTextPaintAndMeasurements();
    }

    /**
     * @param text The text to show inside the item.
     */
    public void setText(String text) {
        mText = text;
        requestLayout();
        invalidate();
    }

    /**
     * @param padding The padding in pixel.
     */
    public void setInnerPadding(int padding) {
        mInnerPadding = padding;
        requestLayout();
        invalidate();
    }

    /**
     * @param color The background color for item
     */
    public void setItemBackgroundColor(int color) {
        mBackgroundColor = color;
        invalidate();
    }

    /**
     * @param type of item one of
     *    {@link NavigationItemView#NAV_ITEM_NORMAL},
     *    {@link NavigationItemView#NAV_ITEM_START},
     *    {@link NavigationItemView#NAV_ITEM_END}.
     */
    public void setItemType(int type) {
        // Other values would leave the node center unset in onDraw, so they are rejected.
        if (type != NAV_ITEM_NORMAL && type != NAV_ITEM_START && type != NAV_ITEM_END) {
            throw new IllegalArgumentException("Invalid type: " + type);
        }
        mType = type;
        requestLayout();
        invalidate();
    }

    /**
     * Set the border size of view (default is 0)
     *
     * @param size The border size in pixel
     */
    public void setBorderSize(int size) {
        // The equality check avoids a layout pass when the size is unchanged.
        if (mBorderSize != size) {
            mBorderSize = size;
            requestLayout();
            invalidate();
        }
    }

    /**
     * Set border margin
     *
     * @param margin The border margin in pixel
     */
    public void setBorderMargin(int margin) {
        if (mBorderMargin != margin) {
            mBorderMargin = margin;
            requestLayout();
            invalidate();
        }
    }

    /**
     * Set border margin
     *
     * @param resId The border margin resource Id
     */
    public void setBorderMarginResource(int resId) {
        boolean changed = false;
        // A resource id of 0 clears the margin to 0 instead of looking up a resource.
        if (resId == 0) {
            changed = mBorderMargin != 0;
            if (changed)
                mBorderMargin = 0;
        } else {
            final int margin = getResources().getDimensionPixelSize(resId);
            changed = mBorderMargin != margin;
            if (changed)
                mBorderMargin = margin;
        }

        if (changed) {
            requestLayout();
            invalidate();
        }
    }

    /**
     * Set the color of border
     *
     * @param color The color of border
     */
    public void setBorderColor(int color) {
        if (mBorderColor != color) {
            mBorderColor = color;
            invalidate();
        }
    }

    /**
     * Set minimum length of connector
     *
     * @param length The minimum length of connector
     */
    public void setMinimumConnectorLength(int length) {
        if (mMinConnectorLength != length) {
            mMinConnectorLength = length;
            requestLayout();
            invalidate();
        }
    }

}
