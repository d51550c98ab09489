/*
 * Draws a score as text such as "3/12" inside a full circle, with an arc over that circle sweeping
 * clockwise from the top in proportion to score over maximum. init() sets defaults from dp
 * constants and resources, and any XML attributes then override them. Setters that can change the
 * size call requestLayout() as well as invalidate(). onMeasure and onDraw share one sizing rule, a
 * ring whose radius is half the text width plus the text padding, so a wrap_content size fits both
 * the ring and its stroke.
 */
package com.jalveto.crambuddy.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.jalveto.crambuddy.R;

public class ScoreMeterView extends View {

    private static final int DEFAULT_TEXT_SIZE = 13;
    private static final int DEFAULT_SCORE_STROKE_WIDTH = 2;
    private static final int DEFAULT_TOTAL_SCORE_STROKE_WIDTH = 1;
    private static final int DEFAULT_TOTAL_SCORE_STOKE_COLOR = Color.rgb(220, 220, 220);
    private static final int DEFAULT__SCORE_STOKE_COLOR = Color.rgb(100, 100, 100);
    private static final int DEFAULT__TEXT_COLOR = Color.rgb(100, 100, 100);

    private int mTotalScore;
    private int mScore;
    private int mScoreColor;
    private int mTotalScoreStrokeColor;
    private int mTextColor;
    private float mTextSize;
    private float mScoreStrokeWidth;
    private float mTotalScoreStrokeWidth;
    private float mTextPadding;

    private final Paint mPaint = new Paint();
    private final TextPaint mTextPaint = new TextPaint();
    private final RectF mRectF = new RectF();

    public ScoreMeterView(Context context) {
        this(context, null);
    }

    public ScoreMeterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * init() must run before the attributes are read, because each getColor/getDimension call
     * falls back to the field value that init() set.
     */
    public ScoreMeterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init();

        // Load attributes
        final TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.ScoreMeterView, 0, 0);

        try {
            // The numeric indices address entries of the R.styleable.ScoreMeterView array by
            // position, so they must stay in step with that array's order.
            mTextSize = a.getDimension(0, mTextSize);
            mScoreColor = a.getColor(3, mScoreColor);
            mTotalScoreStrokeColor = a.getColor(4, mTotalScoreStrokeColor);
            mTextColor = a.getColor(1, mTextColor);
            mScoreStrokeWidth = a.getDimension(5, mScoreStrokeWidth);
            mTotalScoreStrokeWidth = a.getDimension(6, mTotalScoreStrokeWidth);
            mTextPadding = a.getDimension(2, mTextPadding);
        } finally {
            // The TypedArray is recycled in finally, so it is released even if a lookup throws.
            a.recycle();
        }

    }

    private void init() {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);

        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextAlign(Paint.Align.CENTER);

        final DisplayMetrics dm = getResources().getDisplayMetrics();
        // The DEFAULT_* sizes are in dp and are converted to pixels here; for example, 13 dp at a
        // density of 2 gives a 26 px text size.
        mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_TEXT_SIZE, dm);
        mScoreStrokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                DEFAULT_SCORE_STROKE_WIDTH, dm);
        mTotalScoreStrokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                DEFAULT_TOTAL_SCORE_STROKE_WIDTH, dm);
        mTextPadding = getResources().getDimensionPixelSize(R.dimen.padding_medium);

        mTotalScoreStrokeColor = DEFAULT_TOTAL_SCORE_STOKE_COLOR;
        mScoreColor = DEFAULT__SCORE_STOKE_COLOR;
        mTextColor = DEFAULT__TEXT_COLOR;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mTextPaint.setTextSize(mTextSize);
        // The zero-padded text is measured, so the ring keeps its size for single digits: a score
        // of 5 of 9 is measured as "05/09" but drawn as "5/9".
        float textWidth = mTextPaint.measureText(getFormattedText());

        int width;

        // getLayoutParams() is read directly, so the view needs layout params by measure time. The
        // wrap_content size is the text width, plus padding and the wider stroke on each side,
        // plus the view padding; for example, a 40 px text, 16 px padding and a 4 px stroke give
        // 40+32+8 = 80.
        if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            float contentSize = (textWidth + mTextPadding * 2);
            float borderWidth = mScoreStrokeWidth > mTotalScoreStrokeWidth ? mScoreStrokeWidth
                    : mTotalScoreStrokeWidth;
            contentSize += 2 * borderWidth;
            width = (int) Math.ceil(contentSize) + getPaddingLeft() + getPaddingRight();
        } else {
            // Any other layout size takes the spec size as it stands, whatever the spec mode.
            width = MeasureSpec.getSize(widthMeasureSpec);
        }

        int height;

        if (getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // Height is also based on the text width rather than its height, because the ring is
            // round; wrap_content in both directions therefore gives a square.
            float contentSize = (textWidth + mTextPadding * 2);
            float borderWidth = mScoreStrokeWidth > mTotalScoreStrokeWidth ? mScoreStrokeWidth
                    : mTotalScoreStrokeWidth;
            contentSize += 2 * borderWidth;
            height = (int) Math.ceil(contentSize) + getPaddingBottom()
                    + getPaddingTop();
        } else {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int paddingRight = getPaddingRight();
        int paddingBottom = getPaddingBottom();

        int contentWidth = getWidth() - paddingLeft - paddingRight;
        int contentHeight = getHeight() - paddingTop - paddingBottom;
        // Integer division: a content width of 61 gives a centre 30 past the left padding.
        float centerX = paddingLeft + contentWidth / 2;
        float centerY = paddingTop + contentHeight / 2;

        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setColor(mTextColor);
        // With the radius set to half the text width plus the padding, the text sits inside the
        // ring with mTextPadding clear on each side.
        float radius = (mTextPaint.measureText(getFormattedText()) / 2 + mTextPadding);

        // drawing total score
        mPaint.setColor(mTotalScoreStrokeColor);
        mPaint.setStrokeWidth(mTotalScoreStrokeWidth);
        canvas.drawCircle(centerX, centerY, radius, mPaint);

        // drawing score
        mPaint.setColor(mScoreColor);
        mPaint.setStrokeWidth(mScoreStrokeWidth);
        mRectF.left = centerX - radius;
        mRectF.top = centerY - radius;
        mRectF.right = centerX + radius;
        mRectF.bottom = centerY + radius;
        // The sweep is the score's share of a full turn; for example, 3 of 12 gives 90 degrees.
        float angle = mScore * 360f / mTotalScore;

        // Android measures angles clockwise from 3 o'clock, so a start angle of 270 is the top of
        // the circle and the arc grows clockwise from 12 o'clock.
        canvas.drawArc(mRectF, 270, angle, false, mPaint);
        float xPos = centerX;
        // ascent is negative, so subtracting the mean of descent and ascent moves the baseline
        // down just enough to centre the glyphs on centerY.
        float yPos = (centerY) - ((mTextPaint.descent() + mTextPaint.ascent()) / 2f);
        canvas.drawText(getUnformattedText(), xPos, yPos, mTextPaint);
    }

    /**
     * Sets the current score.
     *
     * @param score new score
     */
    public void setScore(int score) {
        mScore = score;
        // A new score can change the text width, so a layout is requested and not only a redraw.
        checkForRelayout();

    }

    /**
     * Sets the maximum score.
     *
     * @param totalScore new maximum score
     */
    public void setMaxScore(int totalScore) {
        mTotalScore = totalScore;
        checkForRelayout();
    }

    /**
     * Sets the current score and the maximum score.
     *
     * @param score new score
     * @param totalScore new maximum score
     */
    public void setScore(int score, int totalScore) {
        mScore = score;
        mTotalScore = totalScore;
        checkForRelayout();
    }

    public void setTextColor(int color) {
        this.mTextColor = color;
        invalidate();
    }

    public int getTextColor() {
        return this.mTextColor;
    }

    public void setTextSize(int textSizePixel) {
        mTextSize = textSizePixel;
        checkForRelayout();
    }

    /**
     * This sets the text padding inside the ring, in pixels; it is not the view's own four-sided
     * padding.
     */
    public void setPadding(int padding) {
        mTextPadding = padding;
        checkForRelayout();
    }

    private void checkForRelayout() {
        requestLayout();
        invalidate();
    }

    private String getFormattedText() {
        // Each value is zero-padded to at least two digits, while values of three or more digits
        // print in full.
        return String.format("%02d", mScore) + "/" + String.format("%02d", mTotalScore);
    }

    private String getUnformattedText() {
        return mScore + "/" + mTotalScore;
    }
}
