/*
 * Checks the home screen, the settings screen and push handling against the server for seeded
 * crammer 1. Logins are simulated by storing the user and key, setting the newLogin preference and
 * starting DenActivity with the check_update extra, then letting its startup settle. Pushes are
 * delivered straight into GCMBroadcastReceiver as hand-built intents, after which
 * runStartedServices runs the services the receiver started; the tests then use await to poll for
 * notifications, device registrations or stored rows. Settings are switched through
 * clickPreference, which clicks the list row that holds the preference object.
 */
package com.jalveto.crambuddy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gcm.GCMBroadcastReceiver;
import com.google.android.gcm.GCMRegistrar;
import com.jalveto.crambuddy.db.BuddyDbAdapter;
import com.jalveto.crambuddy.db.PackTableAdapter;
import com.jalveto.crambuddy.db.ShoutsTableAdapter;
import com.jalveto.crambuddy.db.SubjectTableAdapter;
import com.jalveto.crambuddy.db.UnitTableAdapter;
import com.jalveto.crambuddy.models.Pack;
import com.jalveto.crambuddy.ui.CBPreferenceActivity;
import com.jalveto.crambuddy.ui.GameActivity;
import com.jalveto.crambuddy.ui.MyGameDetailsActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The Den (home), settings and push messages, against the stand-in server, for the seed
 * crammer "tutor" (key 1, Tara Tutor, owner of the gang Study Owls).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest extends JobsOnStandIn {

	/**
	 * Key of the seeded crammer whose devices and shouts the server is asked about.
	 */
	private static final int TUTOR = 1;

	@Test
	public void denAfterLoginShowsTheProfileStoresFtpGangsAndBuddiesAndRegistersTheDevice() throws Exception {
		final DenActivity den = loginToDen();
		final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(app);

		// Several startup loads run in the background, so the test waits until the FTP port, the
		// gangs and the header name are all in place.
		await(() -> settings.contains("FTPPort") && app.getSharedPreferences("Gangs", 0).contains("gangs")
				&& "Tara Tutor".equals(header(den).getText().toString()));
		assertEquals("127.0.0.1", settings.getString("FTPHost", null));
		// The stored port must equal the fixture's FTP server port.
		assertEquals(servers.ftpPort(), settings.getInt("FTPPort", 0));
		assertTrue(app.getSharedPreferences("Gangs", 0).getString("gangs", "").contains("Study Owls"));
		assertEquals(View.VISIBLE, header(den).getVisibility());

		// The buddies table fills asynchronously; it must end with one buddy, key 2 with nick pat.
		await(() -> new BuddyDbAdapter(app).getCount() == 1);
		assertEquals("pat", new BuddyDbAdapter(app).getBuddyNick(2));
		// Takes the first broadcast with the sync event action; get() throws if none was sent.
		Intent synced = shadowOf(app).getBroadcastIntents().stream()
				.filter(i -> SyncEvents.EVENT_SYNC_INTENT.equals(i.getAction())).findFirst().get();
		assertTrue(synced.getBooleanExtra("isChanged", false));
		// Registration runs in a started service, so the services are run before waiting for the
		// server to list the device, whose id must equal the one GCMRegistrar stored.
		runStartedServices();
		await(() -> servers.server().devices(TUTOR).size() == 1);
		assertEquals(GCMRegistrar.getRegistrationId(app), servers.server().devices(TUTOR).get(0));
	}

	@Test
	public void menuOpensSettingsAndTellsAFriendThroughAShareApp() throws Exception {
		DenActivity den = loginToDen();

		shadowOf(den).clickMenuItem(R.id.menuSetting);
		assertEquals(CBPreferenceActivity.class.getName(),
				shadowOf(den).getNextStartedActivity().getComponent().getClassName());

		shadowOf(den).clickMenuItem(R.id.tellAFriend);
		// With no app for ACTION_SEND text/plain nothing starts; once one is installed, a chooser
		// starts whose EXTRA_INTENT is the send intent.
		assertNull("no app takes shared text", shadowOf(den).getNextStartedActivity());
		installAppFor(app, Intent.ACTION_SEND, "text/plain");
		shadowOf(den).clickMenuItem(R.id.tellAFriend);
		Intent send = shadowOf(den).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("CramBuddy"));
	}

	@Test
	public void ratingPromptNeedsMoreThanFiveLaunchesAndOverThreeMinutesInTheDen() throws Exception {
		PreferenceHandler preferences = new PreferenceHandler(app);
		// A launch count of 6 is more than five, but an elapsed time of exactly 180000 ms is not
		// over three minutes, so the first start must show no dialog.
		preferences.updateIntPreference(PreferenceHandler.PREFERENCE_LAUNCH_COUNT, 6);
		RatingDialogHelper.setElapsedMillis(3 * 60 * 1000);
		storeUser();
		ActivityController<DenActivity> den = Robolectric.buildActivity(DenActivity.class).setup();
		settle();
		assertNull("three minutes are not more than three", ShadowDialog.getLatestDialog());

		// Stopping and starting again brings the rating prompt up.
		den.pause().stop().start();
		Dialog rating = ShadowDialog.getLatestDialog();
		assertTrue(rating.isShowing());
		button(rating.getWindow().getDecorView(), "Later").performClick();
		// After Later, the stored launch count reads 2.
		assertEquals(2, preferences.getIntPreference(PreferenceHandler.PREFERENCE_LAUNCH_COUNT, 0));

		// A further restart shows nothing new: the latest dialog is still the same, now closed
		// one.
		den.stop().start();
		assertFalse(rating.isShowing());
		assertEquals(rating, ShadowDialog.getLatestDialog());
	}

	@Test
	public void moduleButtonStartsItsScreen() throws Exception {
		DenActivity den = loginToDen();

		ListView modules = den.findViewById(R.id.BucketList);
		// Scrolling to the last module and idling the looper lays out the row that holds the
		// Buddies button.
		modules.setSelection(modules.getCount() - 1);
		ShadowLooper.idleMainLooper();
		button(modules, "Buddies").performClick();

		assertEquals(BuddiesActivity.class.getName(),
				shadowOf(den).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void logoutClearsTheProfileRefreshesTheWidgetAndOpensLogin() throws Exception {
		DenActivity den = loginToDen();
		AppWidgetManager widgets = AppWidgetManager.getInstance(app);
		// A widget created before logout shows the crammer's name and shout count.
		int widget = shadowOf(widgets).createWidget(CrambuddyWidgetProvider.class, R.layout.crambuddy_widget);
		TextView widgetText = shadowOf(widgets).getViewFor(widget).findViewById(R.id.widget_text);
		assertEquals("Tara Tutor: 0 new shouts", widgetText.getText().toString());

		shadowOf(den).clickMenuItem(R.id.menuLogout);
		// Idling the main looper lets the logout work finish before the checks.
		ShadowLooper.idleMainLooper();

		SharedPreferences profile = app.getSharedPreferences("Profile", 0);
		assertFalse(profile.contains("username"));
		assertFalse(profile.contains("userKey"));
		assertEquals(LoginActivity.class.getName(),
				shadowOf(den).getNextStartedActivity().getComponent().getClassName());
		assertTrue(den.isFinishing());
		widgetText = shadowOf(widgets).getViewFor(widget).findViewById(R.id.widget_text);
		// After logout the widget shows only the app name.
		assertEquals("CramBuddy", widgetText.getText().toString());
	}

	@Test
	public void notificationSwitchRegistersAndUnregistersTheDevice() throws Exception {
		storeUser();
		CBPreferenceActivity settings = Robolectric.buildActivity(CBPreferenceActivity.class).setup().get();

		// The first click turns notifications on and leads to registration; the id the server
		// holds must equal the one stored under gcm_registration_id. The second click turns them
		// off and the device disappears from the server.
		clickPreference(settings, "notificationenable");
		runStartedServices();
		await(() -> servers.server().devices(TUTOR).size() == 1);
		String id = servers.server().devices(TUTOR).get(0);
		assertEquals(id, PreferenceManager.getDefaultSharedPreferences(app).getString("gcm_registration_id", ""));

		clickPreference(settings, "notificationenable");
		runStartedServices();
		await(() -> servers.server().devices(TUTOR).isEmpty());
	}

	@Test
	public void shoutPushStoresTheNewShoutsAndNotifies() throws Exception {
		storeUser();
		// The shout is stored under 20, the same value later passed to getShoutsList.
		servers.server().addShout(TUTOR, 2, 20, 2, "pat wants to be your buddy");

		Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("NotifyType", "10");
		new GCMBroadcastReceiver().onReceive(app, push);
		runStartedServices();

		final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		await(() -> !shadowOf(manager).getAllNotifications().isEmpty());
		Notification notification = shadowOf(manager).getAllNotifications().get(0);
		assertEquals("New shout", shadowOf(notification).getContentTitle().toString());
		assertEquals("pat wants to be your buddy", shadowOf(notification).getContentText().toString());
		List<?> shouts = new ShoutsTableAdapter(app).getShoutsList(20);
		assertEquals(1, shouts.size());
	}

	@Test
	public void soundAndUpdateSwitchesStoreTheirValuesAndUpdateOffSkipsTheCheck() throws Exception {
		storeUser();
		CBPreferenceActivity settings = Robolectric.buildActivity(CBPreferenceActivity.class).setup().get();

		clickPreference(settings, "soundenable");
		clickPreference(settings, "checkupdate");

		SharedPreferences stored = PreferenceManager.getDefaultSharedPreferences(app);
		// Both defaults are true, so false proves each value was stored off.
		assertFalse(stored.getBoolean("soundenable", true));
		assertFalse(stored.getBoolean("checkupdate", true));
		// The server offers a newer version, yet with checkupdate off the login shows no update
		// dialog.
		servers.server().setAppVersion(DelphiClient.VERSION_NO + 1);
		loginToDen();
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void pushErrorTurnsNotificationsOffOnTheSettingsScreen() throws Exception {
		storeUser();
		// The preference is set on before the screen opens, so its checkbox starts checked.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("notificationenable", true).commit();
		CBPreferenceActivity settings = Robolectric.buildActivity(CBPreferenceActivity.class).setup().get();
		CheckBoxPreference notifications = (CheckBoxPreference) settings.getPreferenceScreen()
				.findPreference("notificationenable");
		assertTrue(notifications.isChecked());

		// A registration intent with an error turns the stored preference off, unchecks the open
		// screen's checkbox and shows a dialog titled for the missing account.
		new GCMBroadcastReceiver().onReceive(app, new Intent("com.google.android.c2dm.intent.REGISTRATION")
				.putExtra("error", "ACCOUNT_MISSING"));
		runStartedServices();

		assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("notificationenable", true));
		assertFalse(notifications.isChecked());
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("Google Account not found",
				((TextView) dialog.findViewById(R.id.tvTitle)).getText().toString());
	}

	@Test
	public void contentPushLoadsTheServerCatalogue() throws Exception {
		storeUser();

		new GCMBroadcastReceiver().onReceive(app, new Intent("com.google.android.c2dm.intent.RECEIVE")
				.putExtra("NotifyType", "300"));
		runStartedServices();

		// The catalogue loads in a service; the test waits for 2 quiz packs, then checks the
		// subject's data version, the 3 units and the 2 learn packs.
		await(() -> new PackTableAdapter(app).getPacksCount(Pack.Type.QUIZ) == 2);
		assertEquals(1, new SubjectTableAdapter(app).getSubjects().get(0).dataVersion);
		assertEquals(3, new UnitTableAdapter(app).getAllUnits().size());
		assertEquals(2, new PackTableAdapter(app).getPacksCount(Pack.Type.LEARN));
	}

	@Test
	public void gamePushesNotifyUnlessTheirScreenIsInFront() throws Exception {
		storeUser();
		final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

		// The bold tags in the message do not reach the notification text, and tapping this
		// notification opens GameActivity on tab 1.
		push("1002", "New game", "pat <b>challenges</b> you", null);
		await(() -> shadowOf(manager).getAllNotifications().size() == 1);
		Notification request = shadowOf(manager).getAllNotifications().get(0);
		assertEquals("pat challenges you", shadowOf(request).getContentText().toString());
		Intent open = shadowOf(request.contentIntent).getSavedIntent();
		assertEquals(GameActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(1, open.getIntExtra("fragment_index", 0));

		manager.cancelAll();
		// An attack push with game key 77 opens MyGameDetailsActivity with game_id 77.
		push("1001", "Attack", "pat attacks", "77");
		await(() -> shadowOf(manager).getAllNotifications().size() == 1);
		open = shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent();
		assertEquals(MyGameDetailsActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(77, open.getIntExtra("game_id", 0));

		final List<String> told = new ArrayList<String>();
		LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				told.add(intent.getAction());
			}
		}, new IntentFilter(GCMIntentService.ACTION_NEW_GAME_ATTACK));
		// With the details screen for game 77 open, the next attack push for that game is sent as
		// a local broadcast instead of a notification: the receiver gets one broadcast and the
		// notification count stays at 1.
		Robolectric.buildActivity(MyGameDetailsActivity.class, new Intent().putExtra("game_id", 77)).setup();
		push("1001", "Attack", "pat attacks again", "77");
		await(() -> told.size() == 1);
		assertEquals(1, shadowOf(manager).getAllNotifications().size());
	}

	@Test
	public void updateDialogShowsOnlyForANewerVersion() throws Exception {
		// An older server version leads to no dialog; a newer one shows a
		// CustomConfigurableDialog.
		servers.server().setAppVersion(DelphiClient.VERSION_NO - 1);
		loginToDen();
		assertNull(ShadowDialog.getLatestDialog());

		servers.server().setAppVersion(DelphiClient.VERSION_NO + 1);
		loginToDen();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertNotNull(dialog);
		assertTrue(dialog instanceof CustomConfigurableDialog && dialog.isShowing());
	}

	// ---- the host's part

	/** Stores what LoginActivity stores for the seed crammer "tutor". */
	private void storeUser() {
		storeUser("tutor123");
		// The key is stored after the login so client calls act as crammer 1.
		DelphiClient.setCrammersKey(app, TUTOR);
	}

	/** Stores the login and starts the Den as LoginActivity does, and lets its startup run. */
	private DenActivity loginToDen() throws Exception {
		storeUser();
		// newLogin and the check_update extra together make DenActivity run its startup like a
		// fresh login.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("newLogin", true).commit();
		Intent intent = new Intent(app, DenActivity.class).putExtra("check_update", true);
		DenActivity den = Robolectric.buildActivity(DenActivity.class, intent).setup().get();
		settle();
		return den;
	}

	/** Delivers a game push as the push service would, and runs the service it starts. */
	private void push(String type, String title, String message, String gameKey) throws Exception {
		// All four extras are set each time; gameKey may be null, as for a game request.
		new GCMBroadcastReceiver().onReceive(app, new Intent("com.google.android.c2dm.intent.RECEIVE")
				.putExtra("NotifyType", type).putExtra("NotifyTitle", title).putExtra("NotifyMessage", message)
				.putExtra("GameSessionKey", gameKey));
		runStartedServices();
	}

	private static TextView header(Activity den) {
		return den.findViewById(R.id.tvUserName);
	}

	private static void clickPreference(CBPreferenceActivity settings, String key) {
		// Idling the looper lets the preference list fill before it is searched.
		ShadowLooper.idleMainLooper();
		ListView list = settings.getListView();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (list.getAdapter().getItem(i) == settings.getPreferenceScreen().findPreference(key)) {
				list.performItemClick(null, i, i);
				return;
			}
		throw new AssertionError("No preference " + key);
	}
}
