package com.jalveto.crambuddy;

import android.content.Context;

import com.google.android.gcm.GCMRegistrar;

/**
 * Turns push registration on and off. GCMIntentService receives the answer and reports the id to
 * the server (RegisterCrammerDeviceVer2 / UnRegisterCrammerDeviceVer2).
 */
public class GCMMessageHandler {

	/** Sender id of the app's push project. */
	public static final String SENDER_ID = "crambuddy";

	private final Context mContext;

	public GCMMessageHandler(Context context) {
		mContext = context;
	}

	public void registerId() {
		GCMRegistrar.register(mContext, SENDER_ID);
	}

	public void unregisterId() {
		GCMRegistrar.unregister(mContext);
	}
}
