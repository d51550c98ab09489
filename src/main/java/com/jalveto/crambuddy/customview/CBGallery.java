/*
 * Gallery whose fling handling is unchanged, except that the result of the base fling is also
 * passed to an optional listener before it is returned.
 */
package com.jalveto.crambuddy.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Gallery;

/**
 * A {@link android.widget.Gallery} which reports to a listener whether a
 * fling gesture was performed or not.
 */
public class CBGallery extends Gallery {

	private OnFlingListener mFlingListener;
	
	public CBGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// The base result reaches both the listener and the caller unchanged, so scrolling behaves
		// the same with or without a listener.
		boolean flingResult = super.onFling(e1, e2, velocityX, velocityY);
		if (mFlingListener != null) {
			mFlingListener.onFling(flingResult);
		}
		
		return flingResult;
	}
	
	public void setOnFlingListener(OnFlingListener flingListener) {
		this.mFlingListener = flingListener;
	}
	
	public interface OnFlingListener {
		void onFling(boolean isFlung);
	}
}
