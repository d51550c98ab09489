package com.jalveto.crambuddy;

import android.app.Activity;
import android.app.FragmentManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * The phone's back press (robolectric.properties names it): the screen's fragment back stack is
 * popped first, as the framework does; Robolectric's own back press only finishes the screen.
 */
@Implements(Activity.class)
public class ShadowBackPress extends ShadowActivity {

	@Implementation
	@Override
	protected void onBackPressed() {
		FragmentManager fragments = realActivity.getFragmentManager();
		if (fragments.isStateSaved() || !fragments.popBackStackImmediate())
			super.onBackPressed();
	}
}
