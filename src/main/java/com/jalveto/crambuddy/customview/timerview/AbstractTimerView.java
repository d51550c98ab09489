/*
 * Base view that stores the timing state timer views share: total interval, elapsed time, start
 * timestamp and a run state, plus the listener interfaces that subclasses call. It holds no timing
 * logic itself; subclasses implement start, pause and stop and drive the state through the
 * protected setters.
 */
package com.jalveto.crambuddy.customview.timerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

abstract public class AbstractTimerView extends View {

	public static final int STATE_RUNNING 	= 1;
	public static final int STATE_PAUSED 	= 2;
	public static final int STATE_STOP 		= 3;
	public static final int STATE_FINISHED 		= 4;
	
	private long mElapsedMillis; 
	private long mIntervalMillis; 
	private long mStartMillis;
	/**
	 * Every timer begins stopped; the private field changes only through setState.
	 */
	private int state = STATE_STOP;
	
	public interface OnStartListener {
        void onStart();
    }

	public interface OnStopListener {
    	void onStop();
    }
	
	public interface OnPauseListener {
		void onPause(long elapsedMillis);
    }
	
	public interface OnFinishedListener {
    	void onFinish();
    }
	
	 public interface RepeatingIntervalListener{
		 /**
		  * intervalCount is the number of whole repeating intervals elapsed, as CircularTimer
		  * computes it by integer division.
		  */
		 void onInterval(int intervalCount);

	 }
	 
	 public interface NonRepeatingIntervalListener{
		 void onInterval();
	 }
	 
    public AbstractTimerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public AbstractTimerView(Context context) {
        super(context);
    }

    abstract public void pause();

    abstract public void start();
    
    abstract public void stop();
    
    public void setInterval(long millis){
    	this.mIntervalMillis = millis;
    	
    }
    
    public long getInterval(){
    	
    	return this.mIntervalMillis;
    }
   
    
    /**
     * Public, but CircularTimer overwrites it from the clock on every draw while the state is
     * running.
     */
    public void setElapsedMillis(long millis){
    	this.mElapsedMillis = millis;
    	
    }
    
    public long getElapsedMillis(){
    	
    	return this.mElapsedMillis;
    }
    
    protected void setStartMillis(long millis){
    	this.mStartMillis = millis;
    	
    }
    
    protected long getStartMillis(){
    	
    	return this.mStartMillis;
    }
    
    public int getState(){
    	
    	return this.state;
    }
    
    protected void setState(int state){
    	this.state = state;
    	
    }
 
}
