package com.jalveto.crambuddy;

import android.app.Activity;
import android.app.Dialog;
import android.app.FragmentManager;
import android.os.Bundle;

import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The phone's part of an activity that Robolectric leaves out (robolectric.properties names it, so
 * tests and the start both have it): back pops the screen's fragment back stack first, as the
 * framework does (Robolectric's own back press only finishes the screen), and showDialog(id, args)
 * builds the dialog through onCreateDialog(id, args) once per id until removeDialog(id), as the
 * framework does, and prepares it through onPrepareDialog on each show.
 */
@Implements(Activity.class)
public class ShadowPhoneActivity extends ShadowActivity {

	@Implementation
	@Override
	protected void onBackPressed() {
		FragmentManager fragments = realActivity.getFragmentManager();
		if (fragments.isStateSaved() || !fragments.popBackStackImmediate())
			super.onBackPressed();
	}

	@Implementation
	@Override
	protected boolean showDialog(int id, Bundle args) {
		Dialog dialog = getDialogById(id);
		if (dialog == null)
			dialog = ReflectionHelpers.callInstanceMethod(Activity.class, realActivity, "onCreateDialog",
					ClassParameter.from(int.class, id), ClassParameter.from(Bundle.class, args));
		if (dialog == null)
			return super.showDialog(id, args);
		ReflectionHelpers.<Map<Integer, Dialog>>getField(this, "dialogForId").put(id, dialog);
		ReflectionHelpers.callInstanceMethod(Activity.class, realActivity, "onPrepareDialog",
				ClassParameter.from(int.class, id), ClassParameter.from(Dialog.class, dialog),
				ClassParameter.from(Bundle.class, args));
		dialog.show();
		return true;
	}
}
