package com.jalveto.crambuddy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.jalveto.crambuddy.standin.StandInServers;

import org.apache.commons.io.FileUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.concurrent.TimeUnit;

/**
 * The app's start, not a test (surefire's default includes don't pick it up):
 * mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 * It does the phone's part: brings up the stand-in servers, points the app's host setting at them,
 * launches WelcomeScreen and brings up each activity and service the app starts, printing each screen
 * by name and writing it as a PNG under target/start/. The phone's storage (the app's data folder) and
 * the stand-in server's accounts are kept in target/start-device/ between runs, so a user signed up in
 * one run is the stored user of the next. Typed input, optional: -Dstart.input="id=text;click=id;..."
 * (view ids by name), applied in turn to the screen that waits for input.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {

	private static final File DEVICE = new File("target/start-device");
	private static final File SHOTS = new File("target/start");

	private int shots;

	@Test
	public void start() throws Exception {
		Deque<String> input = new ArrayDeque<String>(Arrays.asList(
				System.getProperty("start.input", "").split(";")));
		input.removeIf(String::isEmpty);
		File data = RuntimeEnvironment.getApplication().getDataDir();
		if (new File(DEVICE, "data").isDirectory())
			FileUtils.copyDirectory(new File(DEVICE, "data"), data);
		SHOTS.mkdirs();

		StandInServers servers = new StandInServers();
		servers.server().load(new File(DEVICE, "server.json"));
		servers.start();
		servers.pointApp(RuntimeEnvironment.getApplication());
		try {
			Activity screen = show(Robolectric.buildActivity(WelcomeScreen.class).setup().get());
			while (screen != null) {
				Activity next = follow(screen);
				if (next != null) {
					screen = show(next);
				} else if (!input.isEmpty()) {
					if (!type(screen, input.poll()))
						screen = null;
				} else {
					System.out.println("START: " + screen.getClass().getSimpleName() + " waits for input");
					snapshot(screen);
					screen = null;
				}
			}
		} finally {
			servers.stop();
			FileUtils.deleteDirectory(DEVICE);
			FileUtils.copyDirectory(data, new File(DEVICE, "data"));
			servers.server().save(new File(DEVICE, "server.json"));
		}
	}

	private Activity show(Activity activity) throws Exception {
		System.out.println("START: shows " + activity.getClass().getSimpleName());
		settle();
		snapshot(activity);
		return activity;
	}

	/** Runs the screen's timers and background work until it starts another screen or goes quiet. */
	private Activity follow(Activity activity) throws Exception {
		for (int i = 0; i < 40; i++) {
			ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
			Intent service;
			while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null)
				startService(service);
			Intent intent = shadowOf(activity).getNextStartedActivity();
			if (intent != null && intent.getComponent() != null) {
				snapshot(activity);
				Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
						.asSubclass(Activity.class);
				return Robolectric.buildActivity(type, intent).setup().get();
			}
			if (intent != null)
				System.out.println("START: " + activity.getClass().getSimpleName() + " sends " + intent);
			Thread.sleep(100);
		}
		return null;
	}

	private void startService(Intent intent) throws Exception {
		System.out.println("START: starts service " + intent.getComponent().getShortClassName());
		Class<? extends Service> type = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Service.class);
		Robolectric.buildService(type, intent).create().startCommand(0, 1);
	}

	private boolean type(Activity activity, String step) {
		String[] parts = step.split("=", 2);
		boolean click = parts[0].equals("click");
		String id = click ? parts[1] : parts[0];
		View view = activity.findViewById(activity.getResources().getIdentifier(id, "id",
				activity.getPackageName()));
		if (view == null) {
			System.out.println("START: " + activity.getClass().getSimpleName() + " has no view " + id);
			return false;
		}
		System.out.println("START: " + (click ? "clicks " + id : "types into " + id));
		if (click)
			view.performClick();
		else
			((TextView) view).setText(parts[1]);
		return true;
	}

	private void settle() throws Exception {
		for (int i = 0; i < 10; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
	}

	private void snapshot(Activity activity) throws Exception {
		settle();
		View root = activity.getWindow().getDecorView();
		if (root.getWidth() == 0 || root.getHeight() == 0)
			return;
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File file = new File(SHOTS, String.format("%02d-%s.png", ++shots, activity.getClass().getSimpleName()));
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("START: wrote " + file);
	}
}
