package com.jalveto.crambuddy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gcm.GCMBroadcastReceiver;
import com.jalveto.crambuddy.db.ShoutsTableAdapter;
import com.jalveto.crambuddy.standin.StandInServers;
import com.jalveto.crambuddy.ui.CBPreferenceActivity;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Issue 7: the Den (home), settings and push messages, against the stand-in server, for the seed
 * crammer "tutor" (key 1, Tara Tutor, owner of the gang Study Owls).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

	private static final int TUTOR = 1;

	private final StandInServers servers = new StandInServers();
	private Application app;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		servers.start();
		servers.pointApp(app);
	}

	@After
	public void tearDown() {
		servers.stop();
	}

	@Test
	public void denAfterLoginShowsTheProfileAndStoresFtpSettingsAndGangs() throws Exception {
		final DenActivity den = loginToDen();
		final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(app);

		await(() -> settings.contains("FTPPort") && app.getSharedPreferences("Gangs", 0).contains("gangs")
				&& "Tara Tutor".equals(header(den).getText().toString()));
		assertEquals("127.0.0.1", settings.getString("FTPHost", null));
		assertEquals(servers.ftpPort(), settings.getInt("FTPPort", 0));
		assertTrue(app.getSharedPreferences("Gangs", 0).getString("gangs", "").contains("Study Owls"));
		assertEquals(View.VISIBLE, header(den).getVisibility());
	}

	@Test
	public void moduleButtonStartsItsScreen() throws Exception {
		DenActivity den = loginToDen();

		ListView modules = den.findViewById(R.id.BucketList);
		modules.setSelection(modules.getCount() - 1);
		ShadowLooper.idleMainLooper();
		button(modules, "Buddies").performClick();

		assertEquals(BuddiesActivity.class.getName(),
				shadowOf(den).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void logoutClearsTheProfileAndOpensLogin() throws Exception {
		DenActivity den = loginToDen();

		shadowOf(den).clickMenuItem(R.id.menuLogout);

		SharedPreferences profile = app.getSharedPreferences("Profile", 0);
		assertFalse(profile.contains("username"));
		assertFalse(profile.contains("userKey"));
		assertEquals(LoginActivity.class.getName(),
				shadowOf(den).getNextStartedActivity().getComponent().getClassName());
		assertTrue(den.isFinishing());
	}

	@Test
	public void notificationSwitchRegistersAndUnregistersTheDevice() throws Exception {
		storeUser();
		CBPreferenceActivity settings = Robolectric.buildActivity(CBPreferenceActivity.class).setup().get();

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
	public void updateDialogShowsOnlyForANewerVersion() throws Exception {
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
		app.getSharedPreferences("Profile", 0).edit().putString("username", "tutor")
				.putString("passwd", "tutor123").putInt("userKey", TUTOR).commit();
		DelphiClient.setCrammersKey(app, TUTOR);
	}

	/** Stores the login and starts the Den as LoginActivity does, and lets its startup run. */
	private DenActivity loginToDen() throws Exception {
		storeUser();
		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("newLogin", true).commit();
		Intent intent = new Intent(app, DenActivity.class).putExtra("check_update", true);
		DenActivity den = Robolectric.buildActivity(DenActivity.class, intent).setup().get();
		settle();
		return den;
	}

	private static TextView header(Activity den) {
		return den.findViewById(R.id.tvUserName);
	}

	private static Button button(View view, String text) {
		if (view instanceof Button && text.equals(((Button) view).getText().toString()))
			return (Button) view;
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			Button found = button(((ViewGroup) view).getChildAt(i), text);
			if (found != null)
				return found;
		}
		return null;
	}

	private static void clickPreference(CBPreferenceActivity settings, String key) {
		ShadowLooper.idleMainLooper();
		ListView list = settings.getListView();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (list.getAdapter().getItem(i) == settings.getPreferenceScreen().findPreference(key)) {
				list.performItemClick(null, i, i);
				return;
			}
		throw new AssertionError("No preference " + key);
	}

	/** Starts each service the app asked for, as the system would. */
	private void runStartedServices() throws Exception {
		settle();
		Intent intent;
		while ((intent = shadowOf(app).getNextStartedService()) != null) {
			Class<? extends Service> type = Class.forName(intent.getComponent().getClassName())
					.asSubclass(Service.class);
			Robolectric.buildService(type, intent).create().startCommand(0, 1);
			settle();
		}
	}

	/** Background work runs on real threads: idles the main looper until it is done. */
	private static void settle() throws InterruptedException {
		for (int i = 0; i < 20; i++) {
			ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
			Thread.sleep(50);
		}
	}

	private static void await(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 100 && !done.call(); i++) {
			ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
			Thread.sleep(50);
		}
		assertTrue("timed out", done.call());
	}
}
