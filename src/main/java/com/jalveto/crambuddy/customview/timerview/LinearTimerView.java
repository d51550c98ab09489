/*
 * Draws a progress bar along one edge of the view and drives it from the wall clock. start, pause
 * and stop change the state and the start time. onDraw derives elapsed time, detects the end,
 * fires the interval listeners and invalidates itself every frame while running. Elapsed time is
 * now minus the start time plus mAccumulatedTime, so pausing banks the running span and a later
 * start resumes from it. drawProgressIndicator turns elapsed/getInterval() into a fraction that
 * sizes the progress line and steps a red/green fade, which stop resets.
 */
package com.jalveto.crambuddy.customview.timerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.jalveto.crambuddy.CustomLog;
import com.jalveto.crambuddy.R;
import com.jalveto.crambuddy.Utils;

import java.util.Calendar;

public class LinearTimerView extends AbstractTimerView {

    /**
     * Both defaults are in density-independent units and pass through Utils.getPXValue in init
     * before they are drawn.
     */
    public static final int DEFAULT_PROGRESS_HEAD_RADIUS = 5;
    public static final int DEFAULT_PROGRESS_STROKE_WIDTH = 10;
    /**
     * Fade bounds: red rises from 50 until it reaches 200, then green falls from 200 toward 50,
     * and blue stays 0.
     */
    private static final int VALUE_BLUE_DEFAULT = 0;
    private static final int VALUE_GREEN_MAX = 200;
    private static final int VALUE_GREEN_MIN = 50;
    private static final int VALUE_RED_MAX = 200;
    private static final int VALUE_RED_MIN = 50;
    /**
     * Kept so setStrokeWidth and setProgressHeadRadius can reach the display metrics after
     * construction.
     */
    private Context mContext;
    private int mProgressBgColor;
    private int mProgressStrokeColor;
    private int mProgressHeadColor;
    private int mProgressStrokeWidth;
    private int mProgressHeadStrokeRadius;
    /**
     * Period in milliseconds for mRepeatingIntervalListener; 0 or less keeps the interval index at
     * 0, so that listener never fires.
     */
    private long repeatingInterval;
    /**
     * Threshold in milliseconds that elapsed time must pass before mNonRepeatingIntervalListener
     * fires once.
     */
    private long nonRepeatingInterval;
    private NonRepeatingIntervalListener mNonRepeatingIntervalListener;
    private RepeatingIntervalListener mRepeatingIntervalListener;
    private boolean isProgressHeadVisible = true;
    /**
     * Running time banked by pause(); onDraw adds it to the live span, and only stop() clears it.
     */
    private long mAccumulatedTime;
    /**
     * Highest repeating-interval index already reported, so each index is sent at most once until
     * stop() resets it to 0.
     */
    private int lastCheckedIndex;
    private boolean hasNotified;
    private OnStartListener mStartListener;
    private OnStopListener mStopListener;
    private OnPauseListener mPauseListener;
    private OnFinishedListener mFinishedListener;
    private boolean isColourFading = true;
    /**
     * Current fade channels; drawProgressIndicator changes them frame by frame and
     * resetColorValues restores them.
     */
    private int valueRed = VALUE_RED_MIN;
    private int valueGreen = VALUE_GREEN_MAX;
    private int valueBlue = VALUE_BLUE_DEFAULT;
    private Gravity mGravity = Gravity.RIGHT;
    private Direction mDirection = Direction.CLOCKWISE;

    /**
     * Reused every frame, so onDraw allocates no Paint; mPaint strokes both lines and mFill paints
     * the head.
     */
    private final Paint mPaint = new Paint();
    private final Paint mFill = new Paint();
    private final RectF mRectF = new RectF();

    public LinearTimerView(final Context context) {
        super(context);
        init(context);
    }

    public LinearTimerView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Loads the default colours from resources and converts the default sizes to pixels; both
     * constructors call it after super, so every field onDraw reads is set before the first draw.
     */
    protected void init(final Context context) {
        mContext = context;
        mProgressBgColor = context.getResources().getColor(
                android.R.color.transparent);
        mProgressStrokeColor = context.getResources().getColor(
                R.color.cram_blue);
        mProgressHeadColor = context.getResources().getColor(
                R.color.lightblacktrans);
        mProgressStrokeWidth = Utils.getPXValue(DEFAULT_PROGRESS_STROKE_WIDTH,
                context.getResources().getDisplayMetrics());
        mProgressHeadStrokeRadius = Utils.getPXValue(
                DEFAULT_PROGRESS_HEAD_RADIUS, context.getResources()
                .getDisplayMetrics());

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);

        mFill.setStyle(Paint.Style.FILL);
        mFill.setAntiAlias(true);
    }

    public void setStrokeColor(int color) {
        mProgressStrokeColor = color;
    }

    public int getStrokeColor() {
        return mProgressStrokeColor;
    }

    public void setStrokeBackgroundColor(int color) {
        mProgressBgColor = color;
    }

    public int getStrokeBackgroundColor() {
        return mProgressBgColor;
    }

    /**
     * Takes density-independent units and stores the result of Utils.getPXValue with the current
     * display metrics; the change shows on the next draw.
     */
    public void setStrokeWidth(int densityPixels) {
        mProgressStrokeWidth = Utils.getPXValue(densityPixels, mContext
                .getResources().getDisplayMetrics());
    }

    public void setProgressHeadRadius(int densityPixels) {
        mProgressHeadStrokeRadius = Utils.getPXValue(densityPixels, mContext
                .getResources().getDisplayMetrics());
    }

    public void setProgressHeadColor(int color) {
        mProgressHeadColor = color;
    }

    public int getProgressHeadColor() {
        return mProgressHeadColor;
    }

    public void setProgressHeadVisibility(boolean isVisible) {
        isProgressHeadVisible = isVisible;
    }

    public boolean isProgressHeadVisible() {
        return isProgressHeadVisible;
    }

    public void setColourFading(boolean value) {
        isColourFading = value;
    }

    public boolean isColourFading() {
        return isColourFading;
    }

    public void setGravity(Gravity gravity) {
        mGravity = gravity;
    }

    public Gravity getGravity() {
        return mGravity;
    }

    public void setDirection(Direction direction) {
        mDirection = direction;
    }

    public Direction getDirection() {
        return mDirection;
    }

    public void setOnStartListener(OnStartListener onStartListener) {
        mStartListener = onStartListener;
    }

    public void setOnStopListener(OnStopListener onStopListener) {
        mStopListener = onStopListener;
    }

    public void setOnPauseListener(OnPauseListener onPauseListener) {
        mPauseListener = onPauseListener;
    }

    public void setOnFinishedListener(OnFinishedListener onFinishedListener) {
        mFinishedListener = onFinishedListener;
    }

    /**
     * Registers a callback for each new multiple of interval, e.g. interval 1000 reports indices
     * 1, 2, 3 as elapsed passes 1 s, 2 s, 3 s.
     */
    public void setRepeatingInterval(long interval,
                                     RepeatingIntervalListener listener) {
        repeatingInterval = interval;
        mRepeatingIntervalListener = listener;
    }

    public void setNonRepeatingIntervalListener(long interval,
                                                NonRepeatingIntervalListener listener) {
        nonRepeatingInterval = interval;
        mNonRepeatingIntervalListener = listener;
    }

    @Override
    public void start() {
        // Resets the start time to now but leaves mAccumulatedTime alone, so after pause() this
        // resumes: 3000 ms banked plus 2000 ms since this call gives elapsed 5000.
        setStartMillis(Calendar.getInstance().getTimeInMillis());
        // State 1 makes onDraw refresh elapsed time and keep invalidating; this invalidate starts
        // that loop.
        setState(1);
        invalidate();

        if (mStartListener != null)
            mStartListener.onStart();
    }

    @Override
    public void stop() {
        // Clears all run state (elapsed, banked time, listener bookkeeping, fade colours), so the
        // next start counts from zero.
        setElapsedMillis(0);
        setStartMillis(0);
        mAccumulatedTime = 0;
        hasNotified = false;
        resetColorValues();
        lastCheckedIndex = 0;
        setState(3);
        invalidate();

        if (mStopListener != null)
            mStopListener.onStop();
    }

    @Override
    public void pause() {
        // Only state 1 can pause, so a second pause returns early and does not bank the same span
        // twice.
        if (getState() != 1)
            return;

        mAccumulatedTime += Calendar.getInstance().getTimeInMillis()
                - getStartMillis();
        setState(2);
        invalidate();

        if (mPauseListener != null)
            mPauseListener.onPause(getElapsedMillis());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Runs before elapsed is refreshed, so the end is caught on the frame after elapsed
        // reaches the interval. Elapsed is then clamped to getInterval(), and the state-4 check
        // lets the finish listener fire once.
        if (getElapsedMillis() >= getInterval()
                && getState() != 4) {
            CustomLog.d("Circular Timer", "State finished");
            setState(4);
            setElapsedMillis(getInterval());
            if (mFinishedListener != null)
                mFinishedListener.onFinish();
        }

        if (getState() == 1) {
            // For example, a start at 10000, now at 12500 and 3000 banked give elapsed 5500.
            setElapsedMillis(Calendar.getInstance().getTimeInMillis()
                    - getStartMillis() + mAccumulatedTime);
        }

        drawProgressIndicator(canvas);

        if (getState() == 1) {

            // Integer division counts whole periods, e.g. 2500 ms with a 1000 ms period gives 2;
            // if a slow frame jumps from 0 to 2, only index 2 is reported.
            final int intervalCounter = repeatingInterval > 0
                    ? (int) (getElapsedMillis() / repeatingInterval) : 0;
            if (intervalCounter > lastCheckedIndex) {
                lastCheckedIndex = intervalCounter;
                if (mRepeatingIntervalListener != null)
                    mRepeatingIntervalListener.onInterval(intervalCounter);
            }

            // Strict greater-than: fires on the first running frame past the threshold, then
            // hasNotified blocks it until stop().
            if (mNonRepeatingIntervalListener != null && hasNotified == false
                    && getElapsedMillis() > nonRepeatingInterval) {
                mNonRepeatingIntervalListener.onInterval();
                hasNotified = true;
            }
        }

        // keep redrawing while the timer is running
        if (getState() == 1)
            invalidate();
    }

    private void drawProgressIndicator(Canvas canvas) {
        // Content box inside the padding; both lines are placed within it.
        final float top = getPaddingTop(),
                bottom = getHeight() - getPaddingBottom(),
                left = getPaddingLeft(), right = getWidth()
                - getPaddingRight();
        // fraction of the interval elapsed, 0..1
        float positiveValue = ((float) getElapsedMillis()) / getInterval(),
        negativeValue = 1 - positiveValue;

        mPaint.setStrokeWidth(mProgressStrokeWidth);
        mPaint.setColor(mProgressBgColor);

        float startx = 0, starty = 0, stopx = 0, stopy = 0;

        // DRAW THE BACKGROUND LINE
        switch (mGravity) {
            // The background spans the whole edge, inset by half the stroke width (integer
            // division) so the stroke lies inside the box; e.g. width 10 and top 0 put the line at
            // y = 5.
            case TOP:
                startx = left;
                starty = top + mProgressStrokeWidth / 2;
                stopx = right;
                stopy = top + mProgressStrokeWidth / 2;
                break;
            case BOTTOM:
                startx = left;
                starty = bottom - mProgressStrokeWidth / 2;
                stopx = right;
                stopy = bottom - mProgressStrokeWidth / 2;
                break;
            case LEFT:
                startx = left + mProgressStrokeWidth / 2;
                starty = top;
                stopx = left + mProgressStrokeWidth / 2;
                stopy = bottom;
                break;
            case RIGHT:
                startx = right - mProgressStrokeWidth / 2;
                starty = top;
                stopx = right - mProgressStrokeWidth / 2;
                stopy = bottom;
                break;
        }
        canvas.drawLine(startx, starty, stopx, stopy, mPaint);
        // Two phases: red = 300 × fraction + 50 until it is at least 200 (fraction 0.5 gives 200),
        // then green = 300 × (1 − fraction) + 50, e.g. 0.8 gives 110 and 1.0 gives 50. The values
        // persist between frames, so the phase depends on earlier draws.
        if (valueRed < VALUE_RED_MAX) {
            valueRed = (int) (300 * positiveValue) + 50;
        } else if (valueGreen > VALUE_GREEN_MIN) {
            valueGreen = (int) (300 * negativeValue) + 50;
        }

        // With fading off the fixed stroke colour is used, though the fade values above still
        // advance.
        if (!isColourFading) {
            mPaint.setColor(mProgressStrokeColor);
        } else {
            mPaint.setColor(Color.rgb(valueRed, valueGreen, valueBlue));
        }

        // DRAW THE ACTUAL PROGRESS
        switch (mGravity) {
            // Only the coordinate along the edge is recomputed; the other keeps its inset value
            // from the background switch. E.g. left 0, right 200, fraction 0.25: CLOCKWISE draws 0
            // to 50, ANTI_CLOCKWISE 200 to 150.
            case TOP:
                startx = mDirection == Direction.CLOCKWISE ? left : right;
                stopx = (mDirection == Direction.CLOCKWISE ? left
                        + (right - left) * positiveValue : right
                        - (right - left) * positiveValue);
                break;
            case BOTTOM:
                startx = mDirection == Direction.CLOCKWISE ? right : left;
                stopx = (mDirection == Direction.CLOCKWISE ? right
                        - (right - left) * positiveValue : left
                        + (right - left) * positiveValue);
                break;
            // On the left edge CLOCKWISE grows upward from the bottom; on the right edge it grows
            // downward from the top.
            case LEFT:
                starty = mDirection == Direction.CLOCKWISE ? bottom : top;
                stopy = (mDirection == Direction.CLOCKWISE ? bottom
                        - (bottom - top) * positiveValue : top
                        + (bottom - top) * positiveValue);
                break;
            case RIGHT:
                starty = mDirection == Direction.CLOCKWISE ? top : bottom;
                stopy = (mDirection == Direction.CLOCKWISE ? top
                        + (bottom - top) * positiveValue : bottom
                        - (bottom - top) * positiveValue);
                break;
        }

        canvas.drawLine(startx, starty, stopx, stopy, mPaint);

        // DRAW THE HEAD
        if (isProgressHeadVisible && getState() == 1)
            drawHead(canvas, positiveValue, stopx, stopy);
    }

    /**
     * Fills a circle of the head radius centred on the moving end of the progress line.
     */
    protected void drawHead(Canvas canvas, float degrees, float x, float y) {
        mFill.setColor(mProgressHeadColor);
        canvas.drawCircle(x, y, mProgressHeadStrokeRadius, mFill);
    }

    /**
     * Restores the fade to its starting colour; only stop() calls it.
     */
    private void resetColorValues() {
        valueGreen = VALUE_GREEN_MAX;
        valueRed = VALUE_RED_MIN;
        valueBlue = VALUE_BLUE_DEFAULT;
    }

    public static enum Gravity {
        LEFT, TOP, BOTTOM, RIGHT
    }

    /**
     * Picks which end of the edge the progress grows from; see the second switch in
     * drawProgressIndicator.
     */
    public static enum Direction {
        CLOCKWISE, ANTI_CLOCKWISE
    }
}
