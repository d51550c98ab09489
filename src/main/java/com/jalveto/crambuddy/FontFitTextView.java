package com.jalveto.crambuddy;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * TextView that shrinks its text size, from the size it was given down to a minimum, until the
 * text fits on one line of its width.
 */
public class FontFitTextView extends TextView {

	private static final float MIN_TEXT_SIZE_SP = 8;

	/** The size given in XML or code; 0 while the super constructor runs. */
	private float maxTextSize;
	private float minTextSize;

	public FontFitTextView(Context context) {
		super(context);
		init();
	}

	public FontFitTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public FontFitTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		maxTextSize = getTextSize();
		minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, MIN_TEXT_SIZE_SP,
				getResources().getDisplayMetrics());
	}

	private void refitText(String text, int viewWidth) {
		int available = viewWidth - getPaddingLeft() - getPaddingRight();
		if (maxTextSize <= 0 || available <= 0) {
			return;
		}

		TextPaint paint = new TextPaint(getPaint());
		float size = maxTextSize;
		paint.setTextSize(size);
		while (size > minTextSize && paint.measureText(text) > available) {
			size -= 1;
			paint.setTextSize(size);
		}
		if (size != getTextSize()) {
			setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
		}
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		refitText(text.toString(), getWidth());
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (w != oldw) {
			refitText(getText().toString(), w);
		}
	}
}
