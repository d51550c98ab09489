package com.jalveto.crambuddy;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * ListView that asks its OnRefreshListener for a refresh when it is pulled down from its top.
 * While pulled or refreshing, a band above the rows tells the state; onRefreshComplete closes it.
 * No header view is added, so list positions stay the adapter's.
 */
public class PullToRefreshListView extends ListView {

	private static final int IDLE = 0;
	private static final int PULLING = 1;
	private static final int RELEASE_TO_REFRESH = 2;
	private static final int REFRESHING = 3;

	private OnRefreshListener onRefreshListener;
	private int state = IDLE;
	/** Where the pull started, or -1 when no pull is under way. */
	private float startY = -1;
	private final int basePaddingTop;
	/** Pull needed to refresh, and the band's height while refreshing. */
	private final int bandHeight;
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public PullToRefreshListView(Context context) {
		this(context, null);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.listViewStyle);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		basePaddingTop = getPaddingTop();
		bandHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
		textPaint.setColor(Color.GRAY);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
	}

	public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
		this.onRefreshListener = onRefreshListener;
	}

	/**
	 * Closes the band once the refresh has finished.
	 */
	public void onRefreshComplete() {
		state = IDLE;
		setBandHeight(0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (state != REFRESHING) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				startY = isAtTop() ? ev.getY() : -1;
				break;
			case MotionEvent.ACTION_MOVE:
				if (startY < 0 && isAtTop()) {
					startY = ev.getY();
				}
				if (startY >= 0) {
					int pull = (int) (ev.getY() - startY) / 2;
					if (pull > 0) {
						state = pull >= bandHeight ? RELEASE_TO_REFRESH : PULLING;
						setBandHeight(pull);
					} else if (state != IDLE) {
						state = IDLE;
						setBandHeight(0);
					}
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				startY = -1;
				if (state == RELEASE_TO_REFRESH && ev.getAction() == MotionEvent.ACTION_UP) {
					state = REFRESHING;
					setBandHeight(bandHeight);
					if (onRefreshListener != null) {
						onRefreshListener.onRefresh();
					}
				} else if (state != IDLE) {
					state = IDLE;
					setBandHeight(0);
				}
				break;
			}
		}
		return super.onTouchEvent(ev);
	}

	private boolean isAtTop() {
		return getFirstVisiblePosition() == 0
				&& (getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop());
	}

	private void setBandHeight(int height) {
		setPadding(getPaddingLeft(), basePaddingTop + height, getPaddingRight(), getPaddingBottom());
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (state != IDLE) {
			String text = state == REFRESHING ? "Loading..."
					: state == RELEASE_TO_REFRESH ? "Release to refresh" : "Pull to refresh";
			float y = basePaddingTop + (getPaddingTop() - basePaddingTop) / 2f + textPaint.getTextSize() / 3;
			canvas.drawText(text, getWidth() / 2f, y, textPaint);
		}
	}

	public interface OnRefreshListener {
		void onRefresh();
	}
}
