package com.google.android.gms.common;

import android.app.PendingIntent;

/**
 * Stand-in written for this project of the sign-in service's failed connection: there is no
 * service to resolve a failure with, so it never has a resolution.
 */
public final class ConnectionResult {

	public boolean hasResolution() {
		return false;
	}

	public PendingIntent getResolution() {
		return null;
	}
}
