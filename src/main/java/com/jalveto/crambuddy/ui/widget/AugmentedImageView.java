/*
 * Draws an image view's content through an offscreen ARGB bitmap so it can be clipped to a mask
 * drawable, given a background or placeholder, tinted with an overlay color and topped with
 * centered single-line text. init reads styled attributes and prepares the text, border and
 * masking paints. setFrame records view-sized bounds and sizes each non-null drawable to them.
 * onDraw rebuilds the cached bitmap only when mCacheValid is false or the size changed, then
 * copies it onto the canvas offset by the border size. Each setter clears mCacheValid, directly or
 * through an invalidate helper, and calls invalidate so the next draw rebuilds the bitmap.
 */
package com.jalveto.crambuddy.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.jalveto.crambuddy.R;
import com.jalveto.crambuddy.utils.DisplayUtils;

/**
 * This is an image view that overlays semi-transparent image and overlay text
 * on top.
 * 
 */
public class AugmentedImageView extends ProportionalImageView {
    private static final String TAG = AugmentedImageView.class.getSimpleName();

    private static final int DEFAULT_TEXT_SIZE_SP = 14;
    private static final int DEFAULT_TEXT_COLOR = 0xFFFFFFFF;
    private static final int DEFAULT_TEXT_PADDING_DP = 0;

    private String mText;
    private int mOverlayColor;
    private int mTextColor;
    private float mTextSize;
    private float mTextPadding;

    private TextPaint mTextPaint;
    private Paint mMaskedPaint;

    private Drawable mMaskDrawable;
    private Drawable mPlaceHolderDrawable;
    // Bitmap caches the intermediate image to reduce considerable over draw
    // caused by saveLayer
    private Bitmap mCacheBitmap;
    /**
     * Size of mCacheBitmap; onDraw compares it with the current bounds to decide between erasing
     * and reallocating the bitmap.
     */
    private int mCachedWidth;
    private int mCachedHeight;
    /**
     * Cleared whenever a paint, drawable or color changes; onDraw rebuilds the bitmap while this
     * is false or the size differs, but never sets it back to true.
     */
    private boolean mCacheValid;
    private Drawable mMaskedBackgroundDrawable;
    private float mBorderSize;
    private int mBorderColor;
    /**
     * The view bounds widened by twice the border size on the right and bottom; used as the
     * saveLayer rectangle.
     */
    private RectF mBoundsF;
    private Rect mBounds;
    private Paint mBorderPaint;

    public AugmentedImageView(Context context) {
        super(context);
        init(null, 0);
    }

    public AugmentedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public AugmentedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        // Load attributes (indices into R.styleable.AugmentedImageView)
        final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.AugmentedImageView, defStyle, 0);
        try {
            // Index 3 holds the mask drawable; setCallback(this) lets the drawable ask this view
            // to redraw.
            if (a.hasValue(3)) {
                mMaskDrawable = a.getDrawable(3);
                mMaskDrawable.setCallback(this);
            }

            if (a.hasValue(4)) {
                mPlaceHolderDrawable = a.getDrawable(4);
                mPlaceHolderDrawable.setCallback(this);
            }

            // Index 2 holds the overlay text; when it is absent, mText stays null and no text is
            // drawn.
            if (a.hasValue(2)) {
                mText = a.getText(2).toString();
            }

            // Text size and padding default to 14 sp and 0 dp, each converted to pixels.
            mTextSize = a.getDimension(0, DisplayUtils.convertSpToPixels(getContext(), DEFAULT_TEXT_SIZE_SP));
            mTextPadding = a.getDimension(6,
                    DisplayUtils.convertDipToPixels(getContext(), DEFAULT_TEXT_PADDING_DP));
            mTextColor = a.getColor(1, DEFAULT_TEXT_COLOR);
            // Zero is the default for the overlay color, border width and border color; a masked
            // background color of zero leaves mMaskedBackgroundDrawable null, so no background is
            // drawn.
            mOverlayColor = a.getColor(5, 0);
            mBorderSize = a.getDimension(7, 0);
            mBorderColor = a.getColor(8, 0);
            int maskedBgColor = a.getColor(9, 0);
            if (maskedBgColor != 0) {
                mMaskedBackgroundDrawable = new ColorDrawable(maskedBgColor);
            }

        } finally {
            // A TypedArray must be recycled after use; the finally block does it even if a read
            // throws.
            a.recycle();
        }

        // Set up text paint
        mTextPaint = new TextPaint();
        mTextPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextAlign(Paint.Align.CENTER);

        // border paint
        mBorderPaint = new Paint();
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        // Set up masking paint
        mMaskedPaint = new Paint();
        // SRC_IN keeps the layer's pixels only where the mask has already drawn, which is how the
        // mask clips the image.
        mMaskedPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // A 1x1 bitmap, so onDraw can always recycle the old bitmap before allocating one at the
        // real size.
        mCacheBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);

        // Update TextPaint and text measurements from attributes
        invalidateTextPaintAndMeasurements();
        invalidateBorderPaintAndMeasurements();
    }

    private void invalidateTextPaintAndMeasurements() {
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setColor(mTextColor);
        mCacheValid = false;
        this.invalidate();
    }

    private void invalidateBorderPaintAndMeasurements() {
        mBorderPaint.setStrokeWidth(mBorderSize);
        mBorderPaint.setColor(mBorderColor);
        mCacheValid = false;
        this.invalidate();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        // Local coordinates with origin 0,0: width r - l and height b - t.
        mBounds = new Rect(0, 0, r - l, b - t);
        mBoundsF = new RectF(mBounds.left, mBounds.top, mBounds.right + mBorderSize * 2, mBounds.bottom + mBorderSize * 2);
        if (mMaskDrawable != null) {
            mMaskDrawable.setBounds(mBounds);
        }
        if (mPlaceHolderDrawable != null) {
            mPlaceHolderDrawable.setBounds(mBounds);
        }
        if (mMaskedBackgroundDrawable != null) {
            mMaskedBackgroundDrawable.setBounds(mBounds);
        }
        // Only a real frame change clears the cache; onDraw still catches size changes by
        // comparing against the cached size.
        if (changed) {
            invalidateTextPaintAndMeasurements();
        }
        return changed;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Get the required width and height
        int requiredWidth = mBounds.width();
        int requiredHeight = mBounds.height();

        // A zero-sized view draws nothing, and the bitmap is never allocated at zero size.
        if (requiredWidth > 0 && requiredHeight > 0) {
            if (!mCacheValid || (requiredWidth != mCachedWidth) || (requiredHeight != mCachedHeight)) {
                // Reached because the cache was marked invalid or the size changed; at an
                // unchanged size the bitmap is reused by clearing it to transparent.
                if (requiredWidth == mCachedWidth && requiredHeight == mCachedHeight) {
                    // size unchanged then simply erase
                    mCacheBitmap.eraseColor(0);
                } else {
                    // otherwise recreate
                    mCacheBitmap.recycle();
                    mCacheBitmap = Bitmap.createBitmap(requiredWidth, requiredHeight, Bitmap.Config.ARGB_8888);
                    mCachedWidth = requiredWidth;
                    mCachedHeight = requiredHeight;
                }

                // Draw a border
                canvas.drawCircle(requiredWidth / 2, requiredHeight / 2, Math.min(requiredWidth, requiredHeight) / 2
                        - mBorderSize / 2, mBorderPaint);

                // Draw image
                Canvas drawCanvas = new Canvas(mCacheBitmap);
                // scaling down by twice the border size, once each size
                float widthScale = 1 - (2 * mBorderSize) / drawCanvas.getWidth();
                float heightScale = 1 - (2 * mBorderSize) / drawCanvas.getHeight();
                drawCanvas.scale(widthScale, heightScale);

                // restoreToCount(saveCount) at the end also pops the optional saveLayer, and that
                // is when the layer is composited onto the mask through mMaskedPaint.
                int saveCount = drawCanvas.save();
                if (mMaskDrawable != null) {
                    // Draw the mask onto the canvas
                    mMaskDrawable.draw(drawCanvas);
                    // saveLayer to apply the composite paint
                    drawCanvas.saveLayer(mBoundsF, mMaskedPaint,
                            Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG);
                }
                // Draw the background if provided
                if (mMaskedBackgroundDrawable != null) {
                    mMaskedBackgroundDrawable.draw(drawCanvas);
                }
                // Draw the content
                super.onDraw(drawCanvas);

                // Draw the overlay color
                if (getDrawable() != null && mOverlayColor != 0) {
                    // SRC_ATOP tints only pixels already drawn, and only when an image is set;
                    // with no image the placeholder is drawn instead.
                    drawCanvas.drawColor(mOverlayColor, PorterDuff.Mode.SRC_ATOP);
                } else if (getDrawable() == null && mPlaceHolderDrawable != null) {
                    mPlaceHolderDrawable.draw(drawCanvas);
                }

                // Draw text on top
                if (mText != null && mBounds != null) {
                    // The available width is the bounds minus horizontal padding and both text
                    // paddings, clamped at 0; longer text is cut with an ellipsis at the end.
                    CharSequence text = TextUtils.ellipsize(
                            mText,
                            mTextPaint,
                            Math.max(mBounds.width() - getPaddingLeft() - getPaddingRight() - 2 * mTextPadding, 0),
                            TextUtils.TruncateAt.END);

                    // With center alignment, x is the horizontal middle of the padded area. y
                    // moves the baseline down by half of -(descent + ascent) so the glyphs sit
                    // centered. For example, at height 100 with no padding, ascent -12 and descent
                    // 4: y = 50 - (4 - 12)/2 = 54.
                    drawCanvas.drawText(text.toString(),
                            getPaddingLeft()
                                    + mTextPadding
                                    + Math.max((requiredWidth - getPaddingRight() - getPaddingLeft()) / 2 - mTextPadding, 0),
                            getPaddingTop()
                                    + mTextPadding
                                    + Math.max((requiredHeight - getPaddingTop() - getPaddingBottom()) / 2 - mTextPadding - (mTextPaint
                                            .descent() + mTextPaint.ascent()) / 2, 0), mTextPaint);
                }

                drawCanvas.restoreToCount(saveCount);
            }
            // render the cache bitmap back on canvas
            int restoreCount = canvas.save();
            // The content was scaled to the size minus twice the border, so shifting by one border
            // width centers it inside the border circle.
            canvas.translate(mBorderSize, mBorderSize);
            canvas.drawBitmap(mCacheBitmap, mBounds.left, mBounds.top, null);
            canvas.restoreToCount(restoreCount);
        }

    }

    /**
     * Gets the text that need to be overlayed.
     */
    public String getOverlayText() {
        return mText;
    }

    /**
     * Sets the textual overlay text.
     */
    public void setOverlayText(String text) {
        // Routed through invalidateTextPaintAndMeasurements, which reapplies size and color to
        // mTextPaint and forces the cached bitmap to be rebuilt.
        mText = text;
        invalidateTextPaintAndMeasurements();
    }

    /**
     * Gets the overlay color.
     */
    public int getOverlayColor() {
        return mOverlayColor;
    }

    /**
     * Sets the overlay color.
     * 
     * @param color
     *            The color to set
     */
    public void setOverlayColor(int color) {
        mOverlayColor = color;
        invalidateTextPaintAndMeasurements();
    }

    /**
     * Gets the color of the overlayed text.
     */
    public int getTextColor() {
        return mTextColor;
    }

    /**
     * Sets the color of the overlayed text.
     * 
     * @param textColor
     *            The color that will be used to draw the overlayed text
     */
    public void setTextColor(int textColor) {
        mTextColor = textColor;
        invalidateTextPaintAndMeasurements();
    }

    /**
     * Gets the size of the overlayed text.
     */
    public float getTextSize() {
        return mTextSize;
    }

    /**
     * Sets the size of the overlayed text.
     * 
     * @param textSize
     *            The size that will be used to draw the overlayed text
     */
    public void setTextSize(float textSize) {
        mTextSize = textSize;
        invalidateTextPaintAndMeasurements();
    }

    public Drawable getMaskDrawable() {
        return mMaskDrawable;
    }

    /**
     * 
     * @param maskDrawable
     *            the mask
     */
    public void setMaskDrawable(Drawable maskDrawable) {
        mMaskDrawable = maskDrawable;
        // mBounds is null until the first setFrame, and that call then sizes the drawable itself.
        if (mMaskDrawable != null && mBounds != null) {
            mMaskDrawable.setBounds(mBounds);
        }
        mCacheValid = false;
        invalidate();
    }

    public Drawable getPlaceHolderDrawable() {
        return mPlaceHolderDrawable;
    }

    public void setPlaceHolderDrawable(Drawable placeHolderDrawable) {
        mPlaceHolderDrawable = placeHolderDrawable;
        if (mPlaceHolderDrawable != null && mBounds != null) {
            mPlaceHolderDrawable.setBounds(mBounds);
        }
        mCacheValid = false;
        invalidate();
    }

    public void setMaskedBackgroundColor(int bgColor) {
        // Reuses an existing ColorDrawable, so its bounds stay set; otherwise a new one is created
        // and sized only if bounds are already known.
        if (mMaskedBackgroundDrawable instanceof ColorDrawable) {
            ((ColorDrawable) mMaskedBackgroundDrawable).setColor(bgColor);
        } else {
            mMaskedBackgroundDrawable = new ColorDrawable(bgColor);
            if (mBounds != null) {
                mMaskedBackgroundDrawable.setBounds(mBounds);
            }
        }
        mCacheValid = false;
        invalidate();
    }

    public void setBorderSize(float mBorderSize) {
        // The border size feeds the stroke width here and the scale and offset in onDraw.
        this.mBorderSize = mBorderSize;
        invalidateBorderPaintAndMeasurements();
    }

    public float getBorderSize() {
        return mBorderSize;
    }

    public void setBorderColor(int color) {
        mBorderColor = color;
        invalidateBorderPaintAndMeasurements();
    }

    public int getBorderColor() {
        return mBorderColor;
    }
}
