package com.jalveto.crambuddy;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;

/**
 * <p>Use this class to remove an item from the user interface in the form of a ListView</p>
 *<p> The class uses the same layout for the ListView Item. Thus this class should be used for views
 * that have a button in a hidden state <code>android:visibility="gone"</code> 
 * with the button having the id  <code>android:id="@+id/btnDelete"</code> .</p>
 * @see android.widget.Adapter#getView(int, View, android.view.ViewGroup)
 *
 */
public class ListItemRemover implements AdapterView.OnItemLongClickListener {

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
			long id) {
		final Button btnDelete = (Button)view.findViewById(R.id.btnDelete);
		
		if(view != null && btnDelete != null) {
			btnDelete.setVisibility(View.VISIBLE);
			// Slides the button in from 100 pixels to the right, with no vertical movement, over
			// 250 ms.
			Animation anim = new TranslateAnimation(100, 0, 1, 1);
			anim.setDuration(250);
			
			btnDelete.startAnimation(anim);
			
			// Replaces the list's touch listener until the next tap, which hides the button.
			parent.setOnTouchListener(new View.OnTouchListener() {
				
				private boolean down = false;
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Returning true for the down event lets the matching up event reach this
					// listener.
					if(event.getAction() == MotionEvent.ACTION_DOWN) {
						down = true;
					} else if(event.getAction() == MotionEvent.ACTION_UP) {
						if(down && btnDelete != null) {
							if(btnDelete.getVisibility() == View.VISIBLE) {
								Animation hideBtnAnim = new TranslateAnimation(0, 100, 1, 1);
								hideBtnAnim.setDuration(250);
								
								btnDelete.startAnimation(hideBtnAnim);
								hideBtnAnim.setAnimationListener(new Animation.AnimationListener() {
									
									@Override
									public void onAnimationStart(Animation animation) {
										
									}
									
									@Override
									public void onAnimationRepeat(Animation animation) {
										
									}
									
									@Override
									public void onAnimationEnd(Animation animation) {
										// The view is set to GONE only after the slide-out ends,
										// so the animation stays visible.
										btnDelete.setVisibility(View.GONE);
										
									}
								});
							}
							
							// The listener is removed after the first tap, so later touches go
							// back to the list's default handling.
							v.setOnTouchListener(null);
						}
					}
					return true;
				}
			});
			// Returning true consumes the long click.
			return true;
		}
		
		return false;
	}
}
