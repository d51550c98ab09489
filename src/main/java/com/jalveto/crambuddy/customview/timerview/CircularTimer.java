/*
 * Draws a circular timer dial and keeps its time as a side effect of drawing. start records a
 * wall-clock start time, pause banks the span since then in mAccumulatedTime, and stop resets
 * every counter and colour. onDraw marks the timer finished once elapsed reaches the interval;
 * while running it recomputes elapsed time, paints dials, a progress arc from twelve o'clock, a
 * head dot and the time text, fires the interval listeners, and invalidates itself so the next
 * frame repeats the cycle. Setters change only fields, so they show on the next draw.
 */
package com.jalveto.crambuddy.customview.timerview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.jalveto.crambuddy.CustomLog;
import com.jalveto.crambuddy.R;
import com.jalveto.crambuddy.Utils;

import java.util.Calendar;

public class CircularTimer extends AbstractTimerView {

	 private int mProgressStrokeColor;
	    private int mOuterDialColor;
	    private int mInnerDialColor;
	    private Bitmap mInnerDialbmp;
	    private Bitmap mOuterDialBmp;
	    private int mProgressStrokeWidth;
	    private int mProgressBgColor;
	    private int mOuterDialWidth;
	    private int mProgressHeadStrokeRadius;
	    private int mProgressHeadColor;
	    private boolean isProgressHeadVisible = true;
	    private int mTextColor;
	    private int mTextSize;
	    private int mSecTextSize;
	    private boolean showText = true;
	    
	    public static final int DEFAULT_OUTER_DIAL_WIDTH = 20;
	    public static final int DEFAULT_PROGRESS_STROKE_WIDTH = 10;
	    public static final int DEFAULT_PROGRESS_HEAD_RADIUS = 5;
	    public static final int DEFAULT_PRIMARY_TEXT_SIZE = 30;
	    public static final int DEFAULT_SECONDARY_TEXT_SIZE = 10;
	    
	    
	    
	    /**
	     * Bounds for colour fading: red rises from 50 toward 200 and green falls from 200 toward
	     * 50 as the timer progresses, while blue stays 0.
	     */
	    private static final int VALUE_BLUE_DEFAULT = 0;
	    private static final int VALUE_RED_MIN = 50;
	    private static final int VALUE_RED_MAX = 200;
	    private static final int VALUE_GREEN_MIN = 50;
	    private static final int VALUE_GREEN_MAX = 200;
	    
	    //Timer text shows the elapsed seconds
	    public static final int STYLE_ELAPSED_SECONDS = 1;
	    //Timer text shows the remaining seconds
	    public static final int STYLE_REMAINING_SECONDS = 2;
	    


		private boolean isColourFading 	= true;
		private boolean showSecondaryText = true;
	    
	    private int mTextStyle = STYLE_REMAINING_SECONDS;
	    private int valueRed = VALUE_RED_MIN;
	    private int valueGreen = VALUE_GREEN_MAX;
	    private int valueBlue = VALUE_BLUE_DEFAULT;
	    
	    private long repeatingInterval;
		private long nonRepeatingInterval;
		/**
		 * lastCheckedIndex is the highest repeating-interval count already reported; hasNotified
		 * latches the one-shot listener. stop clears both.
		 */
		private int lastCheckedIndex;
		private boolean hasNotified;
		
		private final Paint mPaint = new Paint();//progress circle
	    private final Paint mFill = new Paint();//dials, text and progress head
	    private final Matrix matrix = new Matrix();
	    private final RectF mArcRect = new RectF();
	    private Context mContext;
	    /**
	     * Running time banked by earlier pause calls, added to the current span when elapsed time
	     * is computed.
	     */
	    private long mAccumulatedTime;
	    private OnStopListener mStopListener;
	    private OnStartListener mStartListener;
	    private OnPauseListener mPauseListener;
	    private OnFinishedListener mFinishedListener;
	    private RepeatingIntervalListener mRepeatingIntervalListener;
		private NonRepeatingIntervalListener	mNonRepeatingIntervalListener;  
    
    
    public CircularTimer(Context context,
                         AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CircularTimer(Context context) {
        super(context);
        init(context);
    }

    /**
     * Colours are read once from resources, and the default sizes go through Utils.getPXValue with
     * the display metrics. mPaint strokes the arcs while mFill fills the dials, text and head.
     */
    protected void init(Context context) {
    	mContext = context;
        mOuterDialColor = mContext.getResources().getColor(android.R.color.transparent);
        mInnerDialColor = mContext.getResources().getColor(R.color.transblack);
        mProgressBgColor = mContext.getResources().getColor(android.R.color.transparent);
        mProgressStrokeColor = mContext.getResources().getColor(R.color.cram_blue);
        mProgressHeadColor = mContext.getResources().getColor(R.color.lightblacktrans);
        mTextColor = mContext.getResources().getColor(R.color.white);

        mProgressStrokeWidth = Utils.getPXValue(DEFAULT_PROGRESS_STROKE_WIDTH, mContext.getResources().getDisplayMetrics());
        mProgressHeadStrokeRadius = Utils.getPXValue(DEFAULT_PROGRESS_HEAD_RADIUS, mContext.getResources().getDisplayMetrics());
        mOuterDialWidth = Utils.getPXValue(DEFAULT_OUTER_DIAL_WIDTH, mContext.getResources().getDisplayMetrics());
        mTextSize = Utils.getPXValue(DEFAULT_PRIMARY_TEXT_SIZE, mContext.getResources().getDisplayMetrics());
        mSecTextSize = Utils.getPXValue(DEFAULT_SECONDARY_TEXT_SIZE, mContext.getResources().getDisplayMetrics());
        
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
        mFill.setStyle(Paint.Style.FILL);
        mFill.setAntiAlias(true);

         
    }

    //progress circle color
    public void setStrokeColor(int strokeColor) {
        this.mProgressStrokeColor = strokeColor;
    }

    public int getStrokeColor() {
        return mProgressStrokeColor;
    }

    //not completed progress color
    public void setStrokeBackgroundColor(int strokeBgColor) {
        this.mProgressBgColor = strokeBgColor;
    }

    public int getStrokeBackgroundColor() {
        return mProgressBgColor;
    }

    //Outer dial as bitmap or single color
    public void setOuterDial(Bitmap clockFace) {
        this.mOuterDialBmp = clockFace;
    }

    public void setOuterDial(int clockColor) {
        this.mOuterDialColor = clockColor;
    }

    public Bitmap getOuterDialBitmap() {
        return mOuterDialBmp;
    }

    public int getOuterDialColor() {
        return mOuterDialColor;
    }

    //Inner dial as bitmap or single color
    public void setInnerDial(Bitmap innerDialBmp) {
        this.mInnerDialbmp = innerDialBmp;
    }

    public void setInnerDial(int innerDialColor) {
        this.mInnerDialColor = innerDialColor;
    }

    public Bitmap getInnerDialBitmap() {
        return mInnerDialbmp;
    }

    public int getInnerDialColor() {
        return mInnerDialColor;
    }

    //Progress circle stroke width
    public void setStrokeWidth(int strokeWidth) {
    	// Size setters convert through Utils.getPXValue at call time, unlike the colour setters,
    	// which store raw colour ints.
    	mProgressStrokeWidth = Utils.getPXValue(strokeWidth, mContext.getResources().getDisplayMetrics());
    }

    //This will be border size of outer dial
    public void setOuterDialWidth(int outerDialWidth) {
    	mOuterDialWidth = Utils.getPXValue(outerDialWidth, mContext.getResources().getDisplayMetrics());
    }

    //Timer text color
    public void setTextColor(int textColor) {
        this.mTextColor = textColor;
    }

    public int getTextColor() {
        return mTextColor;
    }

    //Size of primary text
    public void setTextSize(int textSize) {
    	 this.mTextSize = Utils.getPXValue(textSize, mContext.getResources().getDisplayMetrics());
    }
    
    //Size of secondary text
    public void setSecondaryTextSize(int textSize) {
    	 this.mSecTextSize = Utils.getPXValue(textSize, mContext.getResources().getDisplayMetrics());
    }

    //Timer text style - STYLE_ELAPSED_SECONDS, STYLE_REMAINING_SECONDS
    public void setTextStyle(int style) {
        this.mTextStyle = style;
    }

    public int getTextStyle() {
        return mTextStyle;
    }

    //Radius of progress stroke head
    public void setProgressHeadRadius(int progressHeadRadius) {
    	mProgressHeadStrokeRadius = Utils.getPXValue(progressHeadRadius, mContext.getResources().getDisplayMetrics());
    }

    public void setProgressHeadVisibility(boolean isVisible) {
        this.isProgressHeadVisible = isVisible;
    }

    public boolean isProgressHeadVisible() {
        return isProgressHeadVisible;
    }

    public void setColourFading(boolean value) {
        this.isColourFading = value;
    }

    public boolean isColourFading() {
        return isColourFading;
    }

    public void setOnStartListener(OnStartListener listener){
        this.mStartListener = listener;
    }

    public void setOnStopListener(OnStopListener listener) {
        this.mStopListener = listener;
    }

    public void setOnPauseListener(OnPauseListener listener) {
        this.mPauseListener = listener;
    }

    public void setOnFinishedListener(OnFinishedListener listener) {
        this.mFinishedListener = listener;
    }

    /**
     * An interval of zero or less turns off the repeating check in onDraw.
     */
    public void setRepeatingInterval(long interval, RepeatingIntervalListener listener){
    	this.repeatingInterval = interval;
    	this.mRepeatingIntervalListener = listener;
    }

    public void setNonRepeatingIntervalListener(long interval, NonRepeatingIntervalListener listener){
    	this.nonRepeatingInterval = interval;
    	this.mNonRepeatingIntervalListener = listener;
    }
    //Visibility of secondary text
    public void showSecondaryText(boolean value) {
        this.showSecondaryText = value;
    }

	@Override
	public void start() {
		// Resuming after pause also comes through here: the fresh start time plus the time banked
		// in mAccumulatedTime gives the total elapsed.
		setStartMillis(Calendar.getInstance().getTimeInMillis());
        setState(STATE_RUNNING);
        invalidate();
        if(mStartListener!=null)
        	mStartListener.onStart();
		
	}

	@Override
	public void stop() {
		// Clears elapsed, start and banked time, the colour ramp and both interval trackers so the
		// next start begins from zero.
		setElapsedMillis(0);
		setStartMillis(0);
		mAccumulatedTime = 0;
		resetColorValues();
		this.lastCheckedIndex = 0;
		this.hasNotified = false;
		setState(STATE_STOP);
		invalidate();
		if(mStopListener!=null)
			mStopListener.onStop();
		
	}

	@Override
	public void pause() {
		if(getState()!=STATE_PAUSED){
			// A start time of 0 means the timer was stopped and not started since, so there is no
			// running span to bank; a second pause while already paused is ignored by the outer
			// check.
			if(getStartMillis()!=0)
				mAccumulatedTime += Calendar.getInstance().getTimeInMillis() - getStartMillis();
			setState(STATE_PAUSED);
			invalidate();
			if(mPauseListener!=null)
				mPauseListener.onPause(getElapsedMillis());
			
		}
		
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		
		// This check runs before elapsed is refreshed, so finishing is seen one frame after
		// elapsed passes the interval. Elapsed is then clamped to the interval and, with the state
		// no longer running, the redraw loop ends. With no interval set, 0 >= 0 finishes the timer
		// on its first draw.
		if(getElapsedMillis()>=getInterval() && getState()!=STATE_FINISHED){
			CustomLog.d("Circular Timer", "State finished");
			setState(STATE_FINISHED);
			setElapsedMillis(getInterval());
			if(mFinishedListener!=null)
				mFinishedListener.onFinish();
		}
		
		final int halfWidth = getWidth() / 2 + 1;
        final int halfHeight = getHeight() / 2;
        float radius = Math.min(halfWidth, halfHeight);
        if (mOuterDialBmp != null) {
        	
            // The bitmap is rescaled to the view size on every frame and drawn at the origin with
            // the identity matrix.
            canvas.drawBitmap(Utils.resizeBitmapWithAspectRatio(mOuterDialBmp, getWidth(), getHeight()), matrix, null);
        } else {
            mFill.setColor(mOuterDialColor);
            canvas.drawCircle(halfWidth, halfHeight, radius, mFill);
        }
        if (mInnerDialbmp != null) {
        	
            canvas.drawBitmap(Utils.resizeBitmapWithAspectRatio(mInnerDialbmp, getWidth()-mOuterDialWidth-mProgressStrokeWidth, getHeight()-mOuterDialWidth-mProgressStrokeWidth), matrix, null);
        } else {
            mFill.setColor(mInnerDialColor);
            // The inner disc leaves room for the outer dial border and the progress stroke.
            canvas.drawCircle(halfWidth, halfHeight, radius-mOuterDialWidth-mProgressStrokeWidth, mFill);
        }
        if(getState()==STATE_RUNNING){
			// Example: 3000 ms banked by a pause plus a start 2000 ms ago give 5000 ms elapsed.
			setElapsedMillis((Calendar.getInstance().getTimeInMillis() - getStartMillis())+mAccumulatedTime);
        
		}
        // The arc runs just inside the outer dial border, with the stroke centred on this radius.
        radius = radius-mOuterDialWidth;
        mArcRect.top = halfHeight - radius;
        mArcRect.bottom = halfHeight + radius;
        mArcRect.left = halfWidth - radius;
        mArcRect.right = halfWidth  + radius;

        //Calculate percentage
        final float percent = (float) getElapsedMillis() / (float) getInterval();
        // Example: 15000 ms elapsed of a 60000 ms interval gives percent 0.25, a 90 degree arc,
        // and leftOverPercent 0.75.
        final float leftOverPercent = 1 - percent;

        mPaint.setStrokeWidth(mProgressStrokeWidth);
        
        // Only one channel moves per frame. Red follows 300*percent+50 until it reaches 200, which
        // happens at percent 0.5. From then on green follows 300*(1-percent)+50, for example 125
        // at percent 0.75, until it falls to 50.
        if(valueRed < VALUE_RED_MAX ) {
            valueRed = (int) (300 * percent)+50;
        } else if(valueGreen > VALUE_GREEN_MIN){
            valueGreen = (int) (300 * leftOverPercent)+50;
        }

        if(!isColourFading){
            mPaint.setColor(mProgressStrokeColor);
        } else {
            mPaint.setColor(Color.rgb(valueRed, valueGreen, valueBlue));
        }
        // Start drawing at the twelve o'clock position
        // Draw the percent color portion
        canvas.drawArc(mArcRect, 270, percent * 360, false, mPaint);

        // Draw the left over percent in the background color
        mPaint.setColor(mProgressBgColor);
        // The remaining arc starts where the progress arc ended, since 1 - leftOverPercent equals
        // percent, and sweeps the rest of the circle.
        canvas.drawArc(mArcRect, 270 + (1 - leftOverPercent) * 360, leftOverPercent * 360, false, mPaint);

        // The head dot is drawn only while running, so paused and finished timers show the bare
        // arc.
        if(isProgressHeadVisible && getState()==STATE_RUNNING) {
            drawHead(canvas, percent, halfWidth, halfHeight, radius);
        }

        if(showText) {
            drawText(canvas, halfWidth, halfHeight);
        }

        if(getState()==STATE_RUNNING){
        	// repeating interval is optional; avoid dividing by zero when unset
        	if(repeatingInterval > 0){
        	// Integer division counts whole intervals: with a 10000 ms interval, 25000 ms elapsed
        	// gives 2, reported once when it first exceeds lastCheckedIndex. If one frame jumps
        	// from 1 to 3, only 3 is reported.
        	int check = (int) (getElapsedMillis()/repeatingInterval);
		
		if(check>lastCheckedIndex){
			lastCheckedIndex = check;
			if(mRepeatingIntervalListener!=null)
				mRepeatingIntervalListener.onInterval(check);
        }	
        	}
        // Fires once, on the first running frame with elapsed strictly past nonRepeatingInterval;
        // only stop rearms it.
        if(mNonRepeatingIntervalListener!=null && !hasNotified && getElapsedMillis()>nonRepeatingInterval){
			mNonRepeatingIntervalListener.onInterval();
			hasNotified = true;
        }	
        }
        // Self-invalidation keeps frames coming while running; pause, stop and finishing end the
        // loop.
        if(getState()==STATE_RUNNING)
        	invalidate();
	}

	 protected void drawText(Canvas canvas, int halfWidth, int halfHeight) {
	        mFill.setTextAlign(Paint.Align.CENTER);
	        mFill.setColor(mTextColor);
	        mFill.setTextSize(mTextSize);
	        
	        

	        int xPos = halfWidth;
	        // Centres the text vertically: ascent is negative, so with ascent -30 and descent 8
	        // the baseline lands at halfHeight + 11.
	        int yPos = (int) ((halfHeight) - ((mFill.descent() + mFill.ascent()) / 2)) ;

	        String primary = "";
	        String secondary = "";
	        if(mTextStyle == STYLE_REMAINING_SECONDS){
	        	// Primary text is whole seconds and secondary is hundredths: 12345 ms remaining
	        	// gives 12 and 34.
	        	primary = Utils.padLeftMillis((getInterval()-getElapsedMillis())/1000);
	        	secondary = Utils.padLeftMillis(((getInterval()-getElapsedMillis()) % 1000)/10);
	        } else {
	        	primary = Utils.padLeftMillis(getElapsedMillis() / 1000);
	        	secondary = Utils.padLeftMillis((getElapsedMillis() % 1000)/10);
	        }

	        canvas.drawText(primary, xPos, yPos, mFill);

	        if(showSecondaryText) {

	            // The secondary line sits below centre by half the primary text size plus
	            // Utils.getPXValue of 10. mFill is shared with the dials and head, so its colour
	            // and size are set again on every call.
	            yPos = halfHeight + mTextSize / 2 + Utils.getPXValue(10, mContext.getResources().getDisplayMetrics());
	            mFill.setTextSize(mSecTextSize);
	            canvas.drawText(secondary, xPos, yPos, mFill);
	        }
	    }

	    protected void drawHead(Canvas canvas, float percent, int halfWidth, int halfHeight,
                                float radius) {
	        mPaint.setColor(mProgressHeadColor);
	        // The head sits at the arc's end: at percent 0 the angle is 270, giving (halfWidth,
	        // halfHeight - radius), the top of the circle.
	        float angle = 270 + 360 * percent;

	        // save and restore keep the translate and rotate from affecting later drawing on this
	        // canvas.
	        canvas.save();
	        double rad = Math.toRadians(angle);
	        float x = (float) (halfWidth + radius * Math.cos(rad));
	        float y = (float) (halfHeight + radius * Math.sin(rad));
	        canvas.translate(x, y);
	        canvas.rotate(45 + angle);
	        mFill.setColor(mProgressHeadColor);
	        canvas.drawCircle(0, 0, mProgressHeadStrokeRadius, mFill);
	        canvas.restore();
	    }

	    /**
	     * Restores the starting colour of the fade, red 50 and green 200; called from stop.
	     */
	    private void resetColorValues(){
	        valueGreen = VALUE_GREEN_MAX;
	        valueRed = VALUE_RED_MIN;
	        valueBlue = VALUE_BLUE_DEFAULT;
	    }

}
