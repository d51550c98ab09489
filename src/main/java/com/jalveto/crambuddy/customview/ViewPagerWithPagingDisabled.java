package com.jalveto.crambuddy.customview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * {@link android.support.v4.view.ViewPager} whose paging can be disabled;
 * while disabled, swipe gestures have no effect (i.e., no page will be swiped)
 */
public class ViewPagerWithPagingDisabled extends ViewPager {

	private boolean isPagingEnabled;
	
	public ViewPagerWithPagingDisabled(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.isPagingEnabled = true;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// While disabled, neither method takes the touch, so children still get events but swipes
		// never move the page.
		return (isPagingEnabled) ? super.onTouchEvent(ev) : false;
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return (isPagingEnabled) ? super.onInterceptTouchEvent(ev) : false;
	}
	
	public void setPagingEnabled(boolean isEnable) {
		isPagingEnabled = isEnable;
	}

}
