package com.jalveto.crambuddy;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView whose image can be zoomed with two fingers (up to MAX_ZOOM times) and moved while
 * zoomed. It shows with its own scale type until first touched; a new image resets the zoom.
 */
public class TouchImageView extends ImageView {

	private static final float MAX_ZOOM = 4f;

	private final Matrix matrix = new Matrix();
	/** The scale type to return to, or null while the image is not zoomed. */
	private ScaleType baseScaleType;
	private float zoom = 1f;
	private float lastX, lastY;
	private ScaleGestureDetector scaleDetector;

	public TouchImageView(Context context) {
		super(context);
		init(context);
	}

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public TouchImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				float newZoom = Math.max(1f, Math.min(MAX_ZOOM, zoom * detector.getScaleFactor()));
				float factor = newZoom / zoom;
				zoom = newZoom;
				matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
				applyMatrix();
				return true;
			}
		});
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		resetZoom();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		resetZoom();
	}

	/** Back to the unzoomed image in its own scale type. */
	private void resetZoom() {
		// Null when ImageView's constructor sets the image.
		if (baseScaleType != null) {
			setScaleType(baseScaleType);
			baseScaleType = null;
		}
		zoom = 1f;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (getDrawable() == null) {
			return super.onTouchEvent(event);
		}
		if (baseScaleType == null) {
			// Zooming goes on from the matrix the scale type gave.
			baseScaleType = getScaleType();
			matrix.set(getImageMatrix());
			setScaleType(ScaleType.MATRIX);
			setImageMatrix(matrix);
		}

		scaleDetector.onTouchEvent(event);

		// The image follows the middle of the fingers still down.
		int action = event.getActionMasked();
		int skip = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
		float x = 0, y = 0;
		int count = 0;
		for (int i = 0; i < event.getPointerCount(); i++) {
			if (i != skip) {
				x += event.getX(i);
				y += event.getY(i);
				count++;
			}
		}
		x /= count;
		y /= count;

		if (action == MotionEvent.ACTION_MOVE) {
			matrix.postTranslate(x - lastX, y - lastY);
			applyMatrix();
		}
		lastX = x;
		lastY = y;

		// A zoomed image keeps the gesture from a scrolling parent.
		if (getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(zoom > 1f && action != MotionEvent.ACTION_UP);
		}
		return true;
	}

	/**
	 * Keeps the image on screen: an image narrower (or lower) than the view is centred on that
	 * axis, a larger one may not leave a gap at either edge.
	 */
	private void applyMatrix() {
		Drawable drawable = getDrawable();
		RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		matrix.mapRect(rect);
		float viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
		float viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();

		matrix.postTranslate(fix(rect.left, rect.right, viewWidth), fix(rect.top, rect.bottom, viewHeight));
		setImageMatrix(matrix);
	}

	private static float fix(float start, float end, float viewSize) {
		if (end - start <= viewSize) {
			return (viewSize - (end - start)) / 2 - start;
		}
		if (start > 0) {
			return -start;
		}
		if (end < viewSize) {
			return viewSize - end;
		}
		return 0;
	}
}
