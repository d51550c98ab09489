package com.facebook;

import android.content.Context;

/**
 * Stand-in written for this project of the sign-in and share SDK, whose service can't be reached
 * from here: there is nothing to set up.
 */
public final class FacebookSdk {

	private FacebookSdk() {
	}

	public static void sdkInitialize(Context context) {
	}
}
