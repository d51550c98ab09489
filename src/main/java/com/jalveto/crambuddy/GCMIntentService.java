/*
 * Handles Google Cloud Messaging callbacks: it records registration state in the default shared
 * preferences, reports registration changes to the app's server through ServerCallTask, and turns
 * incoming push messages into work. onMessage reads the NotifyType extra. Depending on its value
 * it starts CrambuddyService or reloads content packs. For game events it posts a system
 * notification when the matching screen is not in the foreground, and sends a local broadcast when
 * it is. Status changes are announced with global broadcasts using the GCM_*_INTENT actions, and
 * GCM_STATUS keeps the last outcome.
 */
package com.jalveto.crambuddy;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;

import com.google.android.gcm.GCMBaseIntentService;
import com.google.android.gcm.GCMRegistrar;
import com.jalveto.crambuddy.task.ContentTask;
import com.jalveto.crambuddy.ui.GameActivity;
import com.jalveto.crambuddy.ui.MyFieldFragment;
import com.jalveto.crambuddy.ui.MyGameDetailsActivity;
import com.jalveto.crambuddy.utils.BitmapUtils;

public class GCMIntentService extends GCMBaseIntentService {

	/**
	 * Preference keys: GCM_STATUS stores one of the GCM_STATUS_* codes below, and
	 * GCM_REGISTRATION_ID holds the registration id saved by onRegistered.
	 */
	public static final String GCM_STATUS = "gcm_status";
	public static final String GCM_REGISTRATION_ID = "gcm_registration_id";
	public static final int GCM_STATUS_REGISTERED = 1;
	public static final int GCM_STATUS_UNREGISTERED = 2;
	public static final int GCM_STATUS_ERROR_ACCOUNT_MISSING = 3;
	public static final int GCM_STATUS_ERROR_AUTHENTICATION_FAILED = 4;
	public static final int GCM_STATUS_ERROR_INVALID_PARAMETERS = 5;
	public static final int GCM_STATUS_ERROR_PHONE_REGISTRATION = 6;
	public static final int GCM_STATUS_ERROR_OTHER = 7;

	/**
	 * Values compared with the NotifyType string extra in onMessage, so they must match the pushed
	 * value exactly as strings.
	 */
	public static final String NOTIFY_TYPE_SHOUTS = "10";
	public static final String NOTIFY_TYPE_SCREAMS = "20";
	public static final String NOTIFY_TYPE_SYNC_CONTENT = "300";
	public static final String NOTIFY_TYPE_NEW_GAME_REQUEST = "1002";
	public static final String NOTIFY_TYPE_NEW_GAME_ATTACK = "1001";
	public static final String GCM_REGISTRATION_INTENT = "GCMRegistered";
	public static final String GCM_UNREGISTRATION_INTENT = "GCMUnregistered";
	public static final String GCM_ERROR_INTENT = "GCMerror";

	public static final int NOTIFY_TYPE_CLEAR_CACHE = 1000;
	public static final int NOTIFY_TYPE_NORMAL_MESSAGE = 200;
	/**
	 * Local broadcast actions sent instead of a notification when the matching game screen is
	 * already in the foreground.
	 */
	public static final String ACTION_NEW_GAME_REQUEST = "com.jalveto.crambuddy.intent.action.NEW_GAME_REQUEST";
	public static final String ACTION_NEW_GAME_ATTACK = "com.jalveto.crambuddy.intent.action.NEW_GAME_ATTACK";

	public static final int NOTIFY_TYPE_SYNC_MESSAGE = 100;

	public GCMIntentService() {
		super("GCMHandlerService");
	}

	@Override
	protected void onError(Context context, String errorId) {
		CustomLog.d("UNRECOVERABLE ERROR", "ERROR CODE: " + errorId);
		// Any errorId not matched below keeps GCM_STATUS_ERROR_OTHER, so an unrecognised error is
		// stored as 7.
		int error = GCM_STATUS_ERROR_OTHER;

		if ("ACCOUNT_MISSING".equals(errorId))
			error = GCM_STATUS_ERROR_ACCOUNT_MISSING;
		else if ("AUTHENTICATION_FAILED".equals(errorId))
			error = GCM_STATUS_ERROR_AUTHENTICATION_FAILED;
		else if ("INVALID_PARAMETERS".equals(errorId))
			error = GCM_STATUS_ERROR_INVALID_PARAMETERS;
		else if ("PHONE_REGISTRATION_ERROR".equals(errorId))
			error = GCM_STATUS_ERROR_PHONE_REGISTRATION;
		// Notifications are switched off and the error code saved with commit(), which writes
		// synchronously. This happens before the GCM_ERROR_INTENT broadcast, so receivers read the
		// new values.
		SharedPreferences.Editor editor = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext()).edit();
		editor.putBoolean("notificationenable", false);
		editor.putInt(GCM_STATUS, error);
		editor.commit();

		Intent errorIntent = new Intent();
		errorIntent.setAction(GCM_ERROR_INTENT);
		sendBroadcast(errorIntent);
		CustomLog.d("GCM Service", "Setting to false");
	}

	@Override
	protected void onMessage(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		// An empty or missing NotifyType does nothing, and a type with no branch below is ignored.
		String message = bundle.getString("NotifyType");
		if (!TextUtils.isEmpty(message)) {
			if (message.equals(NOTIFY_TYPE_SHOUTS)) {
				CustomLog.d("GCMBaseIntentService", "Starting shout sync");
				// A shout message only starts CrambuddyService with this action; no other field of
				// the message is used here.
				Intent intentShout = new Intent(this, CrambuddyService.class);
				intentShout.setAction("com.jalveto.crambuddy.CrambuddyService");
				startService(intentShout);
			} else if (message.equals(NOTIFY_TYPE_SYNC_CONTENT)) {
				CustomLog.d("GCMBaseIntentService", "Starting pack loader");
				// forceLoad starts the pack loader directly, built with the application context
				// rather than this service.
				new ContentTask.PackLoader(context.getApplicationContext())
						.forceLoad();
			} else if (message.equals(NOTIFY_TYPE_NEW_GAME_REQUEST)) {
				// When the field screen is not showing, the user gets a notification that opens
				// GameActivity with fragment_index 1. Otherwise the visible screen receives
				// ACTION_NEW_GAME_REQUEST as a local broadcast.
				if (!MyFieldFragment.isForeground()) {
					String title = intent.getStringExtra("NotifyTitle");
					String notifyMessage = intent
							.getStringExtra("NotifyMessage");
					Bundle b = new Bundle();
					b.putInt("fragment_index", 1);
					// The current time truncated to int is the notification id, so each request
					// gets its own entry instead of replacing the previous one.
					showSystemNotification(title, notifyMessage,
							GameActivity.class,
							(int) System.currentTimeMillis(), b);

				} else {
					Intent localGameIntent = new Intent(
							ACTION_NEW_GAME_REQUEST);
					LocalBroadcastManager lbm = LocalBroadcastManager
							.getInstance(this);
					lbm.sendBroadcast(localGameIntent);
				}
			} else if (message.equals(NOTIFY_TYPE_NEW_GAME_ATTACK)) {
				if (!MyGameDetailsActivity.isForeground()) {
					String title = intent.getStringExtra("NotifyTitle");
					String notifyMessage = intent
							.getStringExtra("NotifyMessage");
					Bundle b = new Bundle();
					// GameSessionKey arrives as a string and must parse as an int; parseInt throws
					// NumberFormatException if it is absent or not numeric.
					int gameKey = Integer.parseInt(intent
							.getStringExtra("GameSessionKey"));
					b.putInt("game_id", gameKey);
					showSystemNotification(title, notifyMessage,
							MyGameDetailsActivity.class,
							(int) System.currentTimeMillis(), b);
				} else {
					Intent localGameIntent = new Intent(
							ACTION_NEW_GAME_ATTACK);
					LocalBroadcastManager lbm = LocalBroadcastManager
							.getInstance(this);
					lbm.sendBroadcast(localGameIntent);
				}
			}
		}
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void showSystemNotification(String title, String msg,
			Class<?> className, int notifyId, Bundle bundle) {
		// The large icon is scaled to fit inside a 56dp square; on a screen with density 2.0 that
		// is 112 by 112 pixels.
		int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,                 
                                        56, getResources().getDisplayMetrics());
		Bitmap notificationIcon = BitmapFactory.decodeResource(
				getResources(), R.drawable.cb_logo);
		notificationIcon = BitmapUtils.resizeBitmapWithMaxBounds(notificationIcon, size, size);
		// The message text is parsed as HTML, so tags in NotifyMessage are rendered. Auto-cancel
		// removes the notification once it is tapped.
		android.support.v4.app.NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
				this).setLargeIcon(notificationIcon).setSmallIcon(R.drawable.ic_notification_small)
				.setContentTitle(title).setContentText(Html.fromHtml(msg))
				.setDefaults(Notification.DEFAULT_SOUND|Notification.DEFAULT_LIGHTS)
				.setAutoCancel(true);
		Intent resultIntent = new Intent(this, className);
		// The bundle extras, such as fragment_index or game_id, reach the opened activity through
		// this result intent.
		if (bundle != null) {
			resultIntent.putExtras(bundle);
		}

		PendingIntent resultPendingIntent;
		// With TaskStackBuilder, the parent activities declared for className are placed beneath
		// it, so Back from the opened screen leads to its parent. The other branch launches only
		// the single activity. Both use a time-based request code, so pending intents from
		// different notifications do not overwrite each other's extras under FLAG_UPDATE_CURRENT.
		if (com.jalveto.crambuddy.utils.Utils.hasJellyBean()) {
			TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
			stackBuilder.addParentStack(className);
			stackBuilder.addNextIntent(resultIntent);
			resultPendingIntent = stackBuilder.getPendingIntent(
					(int) System.currentTimeMillis(),
					PendingIntent.FLAG_UPDATE_CURRENT);
		} else {
			resultPendingIntent = PendingIntent.getActivity(this,
					(int) System.currentTimeMillis(), resultIntent,
					PendingIntent.FLAG_UPDATE_CURRENT);
		}
		mBuilder.setContentIntent(resultPendingIntent);
		NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		mNotificationManager.notify(notifyId, mBuilder.build());
	}

	@Override
	protected void onRegistered(final Context context,
			final String registrationId) {
		CustomLog.d("REGISTRATION SUCCESSFUL", "REGISTRATION ID: "
				+ registrationId);
		String crammerId;
		// The previously stored registration id is read before the new one overwrites it, and both
		// values are passed to the server call.
		crammerId = PreferenceManager.getDefaultSharedPreferences(
				getApplicationContext()).getString(GCM_REGISTRATION_ID, "");
		SharedPreferences.Editor editor = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext()).edit();
		editor.putString(GCM_REGISTRATION_ID, registrationId);
		editor.commit();
		NetworkTask.OnTaskFinishedListener taskListener = new NetworkTask.OnTaskFinishedListener() {

			@Override
			public void onTaskFinished(int result) {
				// Result 0 means the server accepted the id and sets GCM_STATUS to registered. Any
				// other result marks the device as not registered on the server but leaves
				// GCM_STATUS unchanged. GCM_REGISTRATION_INTENT is broadcast in both cases.
				switch (result) {
				case 0:
					CustomLog.d("Registration on server", "DONE");
					SharedPreferences.Editor editor = PreferenceManager
							.getDefaultSharedPreferences(
									getApplicationContext()).edit();
					editor.putInt(GCM_STATUS, GCM_STATUS_REGISTERED);
					editor.commit();
					GCMRegistrar.setRegisteredOnServer(getApplicationContext(),
							true);
					break;
				default:
					CustomLog.d("Registration on server", "FAILED");
					GCMRegistrar.setRegisteredOnServer(getApplicationContext(),
							false);
					break;
				}
				sendBroadcast(new Intent(GCM_REGISTRATION_INTENT));
			}
		};
		ServerCallTask task = new ServerCallTask(
				ServerCallTask.REGISTER_ON_SERVER, getApplicationContext(),
				taskListener);
		task.execute(registrationId, crammerId);
	}

	@Override
	protected void onUnregistered(Context arg0, String registrationId) {
		final String crammerId;
		// The stored registration id identifies this device to the server. If none was ever saved
		// (null), no server call runs, so no GCM_UNREGISTRATION_INTENT broadcast is sent.
		crammerId = PreferenceManager.getDefaultSharedPreferences(
				getApplicationContext()).getString(GCM_REGISTRATION_ID, null);
		NetworkTask.OnTaskFinishedListener taskListener = new NetworkTask.OnTaskFinishedListener() {

			@Override
			public void onTaskFinished(int result) {
				// Only result 0 updates GCM_STATUS and clears the registered-on-server flag; a
				// failure is just logged, but the broadcast still goes out.
				switch (result) {
				case 0:
					CustomLog.d("UnRegistration on server", "DONE");
					SharedPreferences.Editor editor = PreferenceManager
							.getDefaultSharedPreferences(
									getApplicationContext()).edit();
					editor.putInt(GCM_STATUS, GCM_STATUS_UNREGISTERED);
					editor.commit();
					GCMRegistrar.setRegisteredOnServer(getApplicationContext(),
							false);

					break;
				default:
					CustomLog.d("UnRegistration on server", "FAILED");
					break;
				}
				sendBroadcast(new Intent(GCM_UNREGISTRATION_INTENT));
			}
		};
		if (crammerId != null) {
			ServerCallTask task = new ServerCallTask(
					ServerCallTask.UNREGISTER_ON_SERVER,
					getApplicationContext(), taskListener);
			task.execute(crammerId);

		}

		CustomLog.d("UNREGISTRATION SUCCESSFUL", "UNREGISTRATION: "
				+ crammerId);
	}

}
