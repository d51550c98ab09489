package com.jalveto.crambuddy;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.jalveto.crambuddy.models.Pack;
import com.jalveto.crambuddy.standin.PackFtp;
import com.jalveto.crambuddy.standin.StandInServers;
import com.jalveto.crambuddy.task.PackDownloadTask;
import com.jalveto.crambuddy.ui.widget.OptionView;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * What the job tests share: the stand-in servers with the app pointed at them, and the host's part
 * of running the app (its timers, background work and started screens and services).
 */
public abstract class JobsOnStandIn {

	protected final StandInServers servers = new StandInServers();
	protected Application app;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		servers.start();
		servers.pointApp(app);
	}

	@After
	public void tearDown() {
		servers.stop();
		for (String key : new String[] { "id", "email", "name", "account" }) {
			System.clearProperty("standin.facebook." + key);
			System.clearProperty("standin.google." + key);
		}
	}

	/** What LoginActivity stores after a password login of the seed crammer "tutor" (key 1). */
	protected void storeUser(String password) {
		app.getSharedPreferences("Profile", 0).edit().putString("username", "tutor").putString("passwd", password)
				.putInt("userKey", 1).commit();
	}

	/** What the Den stores from GetFTPDetailsVer3: the pack FTP stand-in's address and account. */
	protected void storeFtpDetails() {
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("FTPHost", "127.0.0.1")
				.putInt("FTPPort", servers.ftpPort()).putString("FTPUsername", PackFtp.USER)
				.putString("FTPPassword", PackFtp.PASSWORD).commit();
	}

	/** The Den of the stored user "tutor", once it has stored the FTP details. */
	protected DenActivity den() throws Exception {
		storeUser("tutor123");
		DenActivity den = Robolectric.buildActivity(DenActivity.class).setup().get();
		settle();
		return den;
	}

	/**
	 * Downloads the pack as the subject browser does, with the FTP details the Den stores, through a
	 * client the Den's startup has connected.
	 */
	protected void download(Pack pack, boolean quiz) {
		storeFtpDetails();
		final boolean[] done = new boolean[1];
		new PackDownloadTask(Robolectric.buildActivity(Activity.class).setup().get(), pack,
				new PackDownloadTask.OnPackDownloadListener() {
					public void onPackDownloadComplete() {
						done[0] = true;
					}

					public void onPackDownloadFailed() {
					}

					public void onPackDownloadCanceled() {
					}
				}, quiz).execute();
		await(() -> done[0]);
	}

	/** Puts an app on the phone that takes intents of this action and type. */
	protected static void installAppFor(Context context, String action, String type) {
		ResolveInfo other = new ResolveInfo();
		other.activityInfo = new ActivityInfo();
		other.activityInfo.packageName = "other.app";
		other.activityInfo.name = "other.app.Main";
		shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(action).setType(type), other);
	}

	/** The next screen the activity starts, once its timers and background work have run. */
	protected static Intent next(Activity activity) {
		Intent[] started = new Intent[1];
		await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return started[0];
	}

	/** Starts each service the app asked for, as the system would. */
	protected void runStartedServices() throws Exception {
		settle();
		Intent intent;
		while ((intent = shadowOf(app).getNextStartedService()) != null) {
			Class<? extends Service> type = Class.forName(intent.getComponent().getClassName())
					.asSubclass(Service.class);
			Robolectric.buildService(type, intent).create().startCommand(0, 1);
			settle();
		}
	}

	/** Background work runs on real threads: idles the main looper for a while. */
	protected static void settle() throws InterruptedException {
		for (int i = 0; i < 20; i++) {
			ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
			Thread.sleep(50);
		}
	}

	/** The button showing this text in a view tree, or null. */
	protected static Button button(View view, String text) {
		if (view instanceof Button && text.equals(((Button) view).getText().toString()))
			return (Button) view;
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			Button found = button(((ViewGroup) view).getChildAt(i), text);
			if (found != null)
				return found;
		}
		return null;
	}

	/** A new crammer on the server, signed up as the app does; returns its key. */
	protected int signUp(String nick) throws Exception {
		DelphiClient.getInstance().connect(app);
		return DelphiClient.getInstance().signupUser(nick, "secret1", nick + "@example.com");
	}

	/** What LoginActivity stores for a crammer, and the Den the FTP details. */
	protected void login(int key, String nick) {
		app.getSharedPreferences("Profile", 0).edit().putString("username", nick).putInt("userKey", key).commit();
		storeFtpDetails();
		DelphiClient.setCrammersKey(app, key);
		DelphiClient.getInstance().connect(app);
	}

	/** The list row (or view) showing the text, or null. */
	protected static View row(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString()))
			return view;
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = row(((ViewGroup) view).getChildAt(i), text);
			if (found != null)
				return view instanceof ListView ? ((ViewGroup) view).getChildAt(i) : found;
		}
		return null;
	}

	/** Shows the answers of the current card and taps the option with this text. */
	protected static void answer(FragmentActivity quiz, String option) throws Exception {
		View card = quiz.getSupportFragmentManager().findFragmentById(R.id.container).getView();
		card.findViewById(R.id.btnShowAnswer).performClick();
		settle();
		OptionView options = card.findViewById(R.id.optioncardview);
		for (int i = 0; i < options.getChildCount(); i++) {
			View row = options.getChildAt(i);
			if (option.equals(((TextView) row).getText().toString())) {
				float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
				long now = SystemClock.uptimeMillis();
				options.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
				options.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
				settle();
				return;
			}
		}
		throw new AssertionError("No option " + option);
	}

	/** Runs the main looper until the condition holds, or fails. */
	protected static void await(BooleanSupplier condition) {
		for (int i = 0; i < 100; i++) {
			ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
			if (condition.getAsBoolean())
				return;
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
		fail("timed out");
	}
}
