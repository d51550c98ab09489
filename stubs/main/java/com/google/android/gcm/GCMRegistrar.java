package com.google.android.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.UUID;

/**
 * Stand-in written for this project of the push service's client helper (the push service can't
 * be reached from here). register() makes a registration id on the device and hands it to the
 * app's <package>.GCMIntentService, unregister() hands the stored id back the same way; the
 * service (GCMBaseIntentService) stores or clears it and calls onRegistered/onUnregistered.
 */
public final class GCMRegistrar {

	static final String ACTION_REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";
	static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
	static final String EXTRA_REGISTRATION_ID = "registration_id";
	static final String EXTRA_UNREGISTERED = "unregistered";
	static final String EXTRA_ERROR = "error";

	private static final String PREFERENCES = "com.google.android.gcm";
	private static final String PROPERTY_REG_ID = "regId";
	private static final String PROPERTY_ON_SERVER = "onServer";

	private GCMRegistrar() {
	}

	/** Every device can use this stand-in, so there is nothing to refuse. */
	public static void checkDevice(Context context) {
	}

	/**
	 * Throws IllegalStateException unless the manifest declares the receiver that hands
	 * delivered messages to the app's service.
	 */
	public static void checkManifest(Context context) {
		String packageName = context.getPackageName();
		PackageInfo info;
		try {
			info = context.getPackageManager().getPackageInfo(packageName,
					PackageManager.GET_RECEIVERS);
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException("Could not get receivers of " + packageName, e);
		}
		if (info.receivers != null) {
			for (ActivityInfo receiver : info.receivers) {
				if (GCMBroadcastReceiver.class.getName().equals(receiver.name)) {
					return;
				}
			}
		}
		throw new IllegalStateException("No receiver " + GCMBroadcastReceiver.class.getName()
				+ " declared for " + packageName);
	}

	/**
	 * Makes a new registration id and hands it to the app's service; without a sender id the
	 * service gets the error INVALID_PARAMETERS instead.
	 */
	public static void register(Context context, String... senderIds) {
		Intent intent = serviceIntent(context, ACTION_REGISTRATION);
		if (senderIds == null || senderIds.length == 0) {
			intent.putExtra(EXTRA_ERROR, "INVALID_PARAMETERS");
		} else {
			intent.putExtra(EXTRA_REGISTRATION_ID, UUID.randomUUID().toString());
		}
		context.startService(intent);
	}

	/** Hands the stored registration id to the app's service as unregistered. */
	public static void unregister(Context context) {
		Intent intent = serviceIntent(context, ACTION_REGISTRATION);
		intent.putExtra(EXTRA_UNREGISTERED, getRegistrationId(context));
		context.startService(intent);
	}

	/** The stored registration id, "" when not registered. */
	public static String getRegistrationId(Context context) {
		return getPreferences(context).getString(PROPERTY_REG_ID, "");
	}

	public static boolean isRegistered(Context context) {
		return getRegistrationId(context).length() > 0;
	}

	public static void setRegisteredOnServer(Context context, boolean flag) {
		getPreferences(context).edit().putBoolean(PROPERTY_ON_SERVER, flag).commit();
	}

	static void setRegistrationId(Context context, String regId) {
		getPreferences(context).edit().putString(PROPERTY_REG_ID, regId).commit();
	}

	/** An intent for the app's <package>.GCMIntentService. */
	static Intent serviceIntent(Context context, String action) {
		Intent intent = new Intent(action);
		intent.setClassName(context, context.getPackageName() + ".GCMIntentService");
		return intent;
	}

	private static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	}
}
