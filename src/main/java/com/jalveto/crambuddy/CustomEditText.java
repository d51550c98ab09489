/*
 * EditText that remembers its left and right compound drawables. On a touch release it tells a
 * DrawableListener which side was hit, then lets normal touch handling run. The override of
 * setCompoundDrawablesWithIntrinsicBounds records the drawables, onTouchEvent tests the touch
 * against them, and fuzz adjusts the hit area.
 */
package com.jalveto.crambuddy;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**EditText that reports clicks on its left or right compound drawable.
 */
public class CustomEditText extends EditText {

    private Drawable leftDrawable;
    private Drawable rightDrawable;
    /**
     * Defaults to 0, which adds no margin to the hit tests.
     */
    private int fuzz;
    private DrawableListener drawableListener;

    public CustomEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomEditText(Context context) {
        super(context);
    }
    
    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(Drawable left, Drawable top, Drawable right, Drawable bottom) {
    	// Only non-null drawables are recorded. Passing null later keeps the old one here even
    	// though it is no longer drawn.
    	if(left!=null){
    		leftDrawable = left;
    	}
    	if(right!=null){
    		rightDrawable = right;
    	}
		super.setCompoundDrawablesWithIntrinsicBounds(left, top, right,
				bottom);
	}

	@Override
    public boolean onTouchEvent(MotionEvent event){
        // Only ACTION_UP is tested, so the listener fires once per tap.
        if(event.getAction() == MotionEvent.ACTION_UP){
            int x = (int) event.getX();
            int y = (int) event.getY();
        	Rect bounds; 
        	// When a left drawable is recorded, the right one is never tested.
        	if(leftDrawable != null){
        		bounds = leftDrawable.getBounds();
        		// The touch point shifted by fuzz is tested against the drawable's own bounds.
        		// With bounds 0,0 to 40,40 and fuzz 5, a touch at 30,20 becomes 25,15 and hits.
        		if(bounds.contains(x-fuzz, y-fuzz) && drawableListener != null){
        			drawableListener.onClick(DrawableListener.Position.LEFT);
        		}
        	}else if(rightDrawable != null){
        		bounds = rightDrawable.getBounds();
	            // The hit box is the drawable width plus fuzz on each side. For example, with
	            // view width 300, paddingRight 10, width 40 and fuzz 5, x runs from 245 to 295.
	            if(	x >= getWidth() - getPaddingRight() - bounds.width() - fuzz &&
	                x <= getWidth() - getPaddingRight() + fuzz &&
	                y >= getPaddingTop() - fuzz &&
	                y <= getHeight() - getPaddingBottom() + fuzz &&
	                drawableListener != null){
	            	drawableListener.onClick(DrawableListener.Position.RIGHT);
            	}
        	}
        }
        // The event still goes to EditText, so its usual tap handling runs as well.
        return super.onTouchEvent(event);
    }

    /**
     * Memory management
     */
    @Override
    protected void finalize() throws Throwable {
    	// Drops the drawable references before the superclass finalizer runs.
    	leftDrawable = null;
    	rightDrawable = null;
        super.finalize();
    }

    public void setDrawableClickListener(DrawableListener listener) {
        this.drawableListener = listener;
    }

    public void setFuzz(int fuzz) {
        this.fuzz = fuzz;
    }

    public int getFuzz() {
        return fuzz;
    }
}
