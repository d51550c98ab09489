package com.jalveto.crambuddy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * Side by side panes, e.g. a sliding menu next to the screen content. The panes are sized by a
 * SizeCallback and moved only by code (smoothScrollTo), never by dragging, so that the callers'
 * menuOut flags stay true to what is shown.
 */
public class CustomHorizontalScrollView extends HorizontalScrollView {

	public CustomHorizontalScrollView(Context context) {
		super(context);
		init();
	}

	public CustomHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public CustomHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		setHorizontalScrollBarEnabled(false);
		setHorizontalFadingEdgeEnabled(false);
	}

	/**
	 * Lays the children out in a row. After the first layout each child i gets the size that
	 * sizeCallback.getViewSize gives for this view's size, and the view scrolls so that child
	 * scrollToViewIdx starts at its left edge.
	 */
	public void initViews(View[] children, int scrollToViewIdx, SizeCallback sizeCallback) {
		ViewGroup parent = getPanesLayout();

		// Added invisible first so that they get measured (sizeCallback reads a measured width)
		// without being shown at the wrong size.
		for (View child : children) {
			child.setVisibility(View.INVISIBLE);
			parent.addView(child);
		}

		getViewTreeObserver().addOnGlobalLayoutListener(
				new PanesLayoutListener(parent, children, scrollToViewIdx, sizeCallback));
	}

	private ViewGroup getPanesLayout() {
		if (getChildCount() == 0) {
			LinearLayout panes = new LinearLayout(getContext());
			panes.setOrientation(LinearLayout.HORIZONTAL);
			addView(panes, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		}
		return (ViewGroup) getChildAt(0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return false;
	}

	private class PanesLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
		private final ViewGroup parent;
		private final View[] children;
		private final int scrollToViewIdx;
		private final SizeCallback sizeCallback;

		PanesLayoutListener(ViewGroup parent, View[] children, int scrollToViewIdx, SizeCallback sizeCallback) {
			this.parent = parent;
			this.children = children;
			this.scrollToViewIdx = scrollToViewIdx;
			this.sizeCallback = sizeCallback;
		}

		@SuppressWarnings("deprecation")
		@Override
		public void onGlobalLayout() {
			getViewTreeObserver().removeGlobalOnLayoutListener(this);
			sizeCallback.onGlobalLayout();

			parent.removeAllViews();
			int w = getMeasuredWidth();
			int h = getMeasuredHeight();
			int[] dims = new int[2];
			int scrollX = 0;
			for (int i = 0; i < children.length; i++) {
				sizeCallback.getViewSize(i, w, h, dims);
				children[i].setVisibility(View.VISIBLE);
				parent.addView(children[i], dims[0], dims[1]);
				if (i < scrollToViewIdx) {
					scrollX += dims[0];
				}
			}

			// The new sizes apply at the next layout, so the scroll waits until after it.
			final int x = scrollX;
			post(new Runnable() {
				@Override
				public void run() {
					scrollTo(x, 0);
				}
			});
		}
	}

	/**
	 * Sizes the panes given to initViews.
	 */
	public interface SizeCallback {
		/**
		 * Called once the first layout is done, before any getViewSize.
		 */
		void onGlobalLayout();

		/**
		 * Puts into dims the width (dims[0]) and height (dims[1]) of pane idx, for a scroll view
		 * of w by h.
		 */
		void getViewSize(int idx, int w, int h, int[] dims);
	}
}
