package com.jalveto.crambuddy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.AbsSpinner;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalveto.crambuddy.standin.StandInServers;

import org.apache.commons.io.FileUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * The app's start, not a test (surefire's default includes don't pick it up):
 * mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 * It does the phone's part: brings up the stand-in servers, points the app's host setting at them,
 * launches WelcomeScreen and brings up each activity and service the app starts, printing each screen
 * by name and writing it as a PNG under target/start/. The screens form a back stack: when the front
 * one finishes, the one below comes back (with its result when it asked for one). The phone's storage
 * (the app's data folder and its content folder) and the stand-in server's accounts are kept in target/start-device/ between
 * runs, so a user signed up in one run is the stored user of the next. Typed input, optional:
 * -Dstart.input="id=text;click=id;tap=text;longtap=text;menu=id;back;push=key:value,key:value"
 * (view ids by name), applied in turn to the dialog that shows, else to the screen in front.
 * -Dstart.screen=Name brings up that declared screen after the start, as the activity manager would.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp", shadows = StartApp.DeclaredSearchables.class)
public class StartApp {

	private static final File DEVICE = new File("target/start-device");
	private static final File SHOTS = new File("target/start");

	private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<ActivityController<? extends Activity>>();
	/** The intent and request code each screen was started with, -1 when no result was asked for. */
	private final IdentityHashMap<Activity, ShadowActivity.IntentForResult> starts = new IdentityHashMap<Activity, ShadowActivity.IntentForResult>();
	private final Set<Object> seen = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());
	private Context app;
	private int shots, toasts;

	@Test
	public void start() throws Exception {
		Deque<String> input = new ArrayDeque<String>(Arrays.asList(
				System.getProperty("start.input", "").split(";")));
		input.removeIf(String::isEmpty);
		app = RuntimeEnvironment.getApplication();
		// The phone's other apps that the app hands work to: one that takes shared text, and a calendar.
		JobsOnStandIn.installAppFor(app, Intent.ACTION_SEND, "text/plain");
		JobsOnStandIn.installAppFor(app, Intent.ACTION_EDIT, "vnd.android.cursor.item/event");
		File data = app.getDataDir(), root = new File(ThemeProvider.ROOT_DIR);
		FileUtils.deleteDirectory(root);
		if (new File(DEVICE, "data").isDirectory())
			FileUtils.copyDirectory(new File(DEVICE, "data"), data);
		if (new File(DEVICE, "root").isDirectory())
			FileUtils.copyDirectory(new File(DEVICE, "root"), root);
		FileUtils.deleteDirectory(SHOTS);
		SHOTS.mkdirs();

		// Robolectric's native graphics looks up its Java classes when a file is first decoded; done first
		// on one of the app's worker threads while the main thread draws, it can abort the JVM.
		File probe = File.createTempFile("probe", ".png");
		try (FileOutputStream out = new FileOutputStream(probe)) {
			Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		android.graphics.BitmapFactory.decodeFile(probe.getPath());
		probe.delete();

		StandInServers servers = new StandInServers();
		servers.server().load(new File(DEVICE, "server.json"));
		servers.server().printCalls(true);
		servers.start();
		servers.pointApp(app);
		try {
			launch(new ShadowActivity.IntentForResult(new Intent(app, WelcomeScreen.class), -1));
			String screen = System.getProperty("start.screen", "");
			boolean launched = screen.isEmpty();
			while (!screens.isEmpty()) {
				if (follow())
					continue;
				if (!launched) {
					launched = true;
					launch(new ShadowActivity.IntentForResult(
							new Intent().setClassName(app, app.getPackageName() + "." + screen), -1));
				} else {
					settle();
					if (dialog() != null)
						write(dialog().getWindow().getDecorView(), "dialog");
					else
						snapshot(front());
					if (input.isEmpty() || !apply(input.poll())) {
						System.out.println("START: " + front().getClass().getSimpleName() + " waits for input");
						break;
					}
				}
			}
		} finally {
			servers.stop();
			FileUtils.deleteDirectory(DEVICE);
			FileUtils.copyDirectory(data, new File(DEVICE, "data"));
			if (root.isDirectory())
				FileUtils.copyDirectory(root, new File(DEVICE, "root"));
			servers.server().save(new File(DEVICE, "server.json"));
		}
	}

	private Activity front() {
		return screens.peek().get();
	}

	/**
	 * Runs the timers and background work until a screen is started or finishes (true), or all
	 * goes quiet (false). Services started meanwhile are run, dialogs, toasts and notifications printed.
	 */
	private boolean follow() throws Exception {
		for (int i = 0; i < 40; i++) {
			ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
			Intent service;
			while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null)
				startService(service);
			report();
			ShadowActivity.IntentForResult started = shadowOf(front()).getNextStartedActivityForResult();
			shadowOf(front()).getNextStartedActivity();
			if (started != null && started.intent.getComponent() != null) {
				launch(started);
				return true;
			}
			if (started != null)
				System.out.println("START: " + front().getClass().getSimpleName() + " sends " + described(started.intent));
			if (finishOne())
				return true;
			Thread.sleep(100);
		}
		return false;
	}

	/** The intent with its extras; an intent inside (a chooser's) with its own. */
	private static String described(Intent intent) {
		StringBuilder text = new StringBuilder(intent.toString());
		for (String key : intent.getExtras() == null ? Collections.<String>emptySet() : intent.getExtras().keySet()) {
			Object value = intent.getExtras().get(key);
			text.append(" ").append(key).append("=").append(value instanceof Intent ? "[" + described((Intent) value) + "]" : value);
		}
		return text.toString();
	}

	/** Brings the screen up on top of the others, as the activity manager would for its flags. */
	private void launch(ShadowActivity.IntentForResult started) throws Exception {
		Intent intent = started.intent;
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		int flags = intent.getFlags();
		ActivityController<? extends Activity> same = null;
		for (ActivityController<? extends Activity> screen : screens)
			if (screen.get().getClass() == type && same == null)
				same = screen;
		if (same != null && ((flags & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0 || same == screens.peek()
				&& ((flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 || isSingleTop(type)))) {
			if (same != screens.peek()) {
				screens.peek().pause().stop();
				screens.remove(same);
				screens.push(same);
				same.restart();
			} else {
				same.pause();
			}
			System.out.println("START: brings " + type.getSimpleName() + " to the front with " + intent);
			same.newIntent(intent).resume();
			show(same.get());
			return;
		}
		if (same != null && (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0)
			while (!screens.isEmpty() && screens.contains(same))
				screens.pop().pause().stop().destroy();
		if (!screens.isEmpty())
			screens.peek().pause().stop();
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
		starts.put(controller.get(), started);
		screens.push(controller);
		show(controller.get());
	}

	private boolean isSingleTop(Class<? extends Activity> type) throws Exception {
		return app.getPackageManager().getActivityInfo(new android.content.ComponentName(app, type), 0).launchMode
				== android.content.pm.ActivityInfo.LAUNCH_SINGLE_TOP;
	}

	/** Takes a finished screen off the stack; the one below gets its result and comes back to the front. */
	private boolean finishOne() throws Exception {
		for (Iterator<ActivityController<? extends Activity>> it = screens.iterator(); it.hasNext();) {
			ActivityController<? extends Activity> screen = it.next();
			Activity activity = screen.get();
			if (!activity.isFinishing())
				continue;
			boolean wasFront = screen == screens.peek();
			it.remove();
			screen.pause();
			ShadowActivity.IntentForResult started = starts.remove(activity);
			System.out.println("START: " + activity.getClass().getSimpleName() + " finishes");
			if (wasFront && !screens.isEmpty()) {
				Activity below = front();
				if (started.requestCode >= 0) {
					ShadowActivity shadow = shadowOf(activity);
					System.out.println("START: " + below.getClass().getSimpleName() + " gets the result "
							+ shadow.getResultCode() + (shadow.getResultIntent() == null ? "" : " " + shadow.getResultIntent()));
					shadowOf(below).receiveResult(started.intent, shadow.getResultCode(), shadow.getResultIntent());
				}
				screens.peek().restart().resume();
				System.out.println("START: back to " + below.getClass().getSimpleName());
				show(below);
			}
			screen.stop().destroy();
			return true;
		}
		return false;
	}

	private void startService(Intent intent) throws Exception {
		System.out.println("START: starts service " + intent.getComponent().getShortClassName());
		Class<? extends Service> type = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Service.class);
		Robolectric.buildService(type, intent).create().startCommand(0, 1);
	}

	/** Prints each dialog, toast and notification that is new, and writes each new dialog as a PNG. */
	private void report() throws Exception {
		Dialog dialog = dialog();
		if (dialog != null && seen.add(dialog)) {
			System.out.println("START: dialog \"" + title(dialog) + "\""
					+ (dialog instanceof AlertDialog && shadowOf((AlertDialog) dialog).getMessage() != null
							&& shadowOf((AlertDialog) dialog).getMessage().length() > 0
									? " \"" + shadowOf((AlertDialog) dialog).getMessage() + "\"" : "")
					+ " on " + front().getClass().getSimpleName());
			write(dialog.getWindow().getDecorView(), "dialog");
		}
		if (ShadowToast.shownToastCount() > toasts) {
			toasts = ShadowToast.shownToastCount();
			System.out.println("START: toast \"" + ShadowToast.getTextOfLatestToast() + "\"");
		}
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		for (Notification notification : shadowOf(manager).getAllNotifications())
			if (seen.add(notification))
				System.out.println("START: notification \"" + notification.extras.getCharSequence(Notification.EXTRA_TITLE)
						+ "\": " + notification.extras.getCharSequence(Notification.EXTRA_TEXT));
	}

	/** The dialog's title, or the first text it shows when it has none of its own. */
	private static CharSequence title(Dialog dialog) {
		CharSequence title = shadowOf(dialog).getTitle();
		List<View> texts = new ArrayList<View>();
		collect(dialog.getWindow().getDecorView(), texts, TextView.class);
		for (int i = 0; (title == null || title.length() == 0) && i < texts.size(); i++)
			title = ((TextView) texts.get(i)).getText();
		return title;
	}

	/** The dialog in front, or null. */
	private static Dialog dialog() {
		List<Dialog> dialogs = ShadowDialog.getShownDialogs();
		for (int i = dialogs.size() - 1; i >= 0; i--)
			if (dialogs.get(i).isShowing())
				return dialogs.get(i);
		return null;
	}

	/** Applies one typed step to the dialog that shows, else to the front screen; false ends the run. */
	private boolean apply(String step) throws Exception {
		String[] parts = step.split("=", 2);
		String what = parts[0], value = parts.length > 1 ? parts[1] : "";
		Activity activity = front();
		Dialog dialog = dialog();
		String where = dialog != null ? "the dialog" : activity.getClass().getSimpleName();
		View root = dialog != null ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
		System.out.println("START: step " + step + " on " + where);
		switch (what) {
		case "back":
			if (dialog != null)
				dialog.onBackPressed();
			else
				activity.onBackPressed();
			return true;
		case "menu":
			return menu(activity, value);
		case "push":
			Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(app.getPackageName())
					.setPackage(app.getPackageName());
			for (String pair : value.split(","))
				push.putExtra(pair.substring(0, pair.indexOf(':')), pair.substring(pair.indexOf(':') + 1));
			app.sendBroadcast(push);
			return true;
		case "tap":
		case "longtap":
			return tap(root, value, what.equals("longtap"));
		default:
			boolean click = what.equals("click");
			String id = click ? value : what;
			View view = root.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
			if (view == null && !click)
				view = hinted(root, id);
			if (view == null) {
				System.out.println("START: " + where + " has no view " + id);
				return false;
			}
			if (click)
				view.performClick();
			else if (view instanceof RatingBar)
				((RatingBar) view).setRating(Float.parseFloat(value));
			else
				((TextView) view).setText(value);
			return true;
		}
	}

	/** Picks the options-menu item with that id, as a tap on it in the action bar or overflow would. */
	private boolean menu(Activity activity, String id) {
		int itemId = activity.getResources().getIdentifier(id, "id", activity.getPackageName());
		Menu menu = shadowOf(activity).getOptionsMenu();
		if (menu == null || menu.findItem(itemId) == null) {
			menu = new RoboMenu(activity);
			activity.onCreateOptionsMenu(menu);
			activity.onPrepareOptionsMenu(menu);
		}
		MenuItem item = itemId == 0 ? null : menu.findItem(itemId);
		if (item == null) {
			System.out.println("START: " + activity.getClass().getSimpleName() + " has no menu item " + id);
			return false;
		}
		activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
		return true;
	}

	/**
	 * Clicks (or long-clicks) what shows that text, or has it as description: the view itself or the
	 * nearest one above it that takes clicks (by a touch on the text), a list row through its list, a
	 * gallery entry; else a list row or spinner entry that is not on screen, or a pager's page of that
	 * title.
	 */
	private boolean tap(View root, String text, boolean longClick) {
		List<View> found = new ArrayList<View>();
		find(root, text, true, found);
		for (View view : found) {
			for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
				if (!longClick && readsTouches(v)) {
					touch(root, view);
					return true;
				}
				if (longClick ? v.isLongClickable() : v.hasOnClickListeners())
					return longClick ? v.performLongClick() || true : v.performClick() || true;
				if (v.getParent() instanceof Spinner)
					return true;
				if (v.getParent() instanceof AbsSpinner) // a gallery scrolls to the tapped item, then clicks it
					((AbsSpinner) v.getParent()).setSelection(((AbsSpinner) v.getParent()).getPositionForView(v));
				if (v.getParent() instanceof AdapterView) {
					AdapterView<?> list = (AdapterView<?>) v.getParent();
					return row(list, v, list.getPositionForView(v), longClick);
				}
			}
			if (longClick || view.isClickable())
				return longClick ? view.performLongClick() || true : view.performClick() || true;
			touch(root, view);
			return true;
		}
		List<View> lists = new ArrayList<View>();
		collect(root, lists, AdapterView.class, ViewPager.class);
		for (View view : lists) {
			if (view instanceof AdapterView) {
				AdapterView<?> list = (AdapterView<?>) view;
				Adapter adapter = list.getAdapter();
				for (int p = 0; adapter != null && p < adapter.getCount(); p++) {
					List<View> hits = new ArrayList<View>();
					find(adapter.getView(p, null, list), text, false, hits);
					if (hits.isEmpty() && !String.valueOf(adapter.getItem(p)).equals(text))
						continue;
					list.setSelection(p);
					return list instanceof AbsSpinner || row(list, null, p, longClick);
				}
			} else {
				ViewPager pager = (ViewPager) view;
				for (int p = 0; pager.getAdapter() != null && p < pager.getAdapter().getCount(); p++)
					if (text.equals(String.valueOf(pager.getAdapter().getPageTitle(p)))) {
						pager.setCurrentItem(p);
						return true;
					}
			}
		}
		System.out.println("START: nothing shows " + text);
		return false;
	}

	/** A view of the app's own that follows touches itself (its onTouchEvent is not the framework's). */
	private static boolean readsTouches(View v) {
		try {
			return !v.getClass().getMethod("onTouchEvent", MotionEvent.class).getDeclaringClass().getName()
					.startsWith("android.");
		} catch (NoSuchMethodException e) {
			return false;
		}
	}

	/** A finger's tap on the middle of the view, for views that follow touches rather than clicks. */
	private static void touch(View root, View view) {
		int[] at = new int[2], rootAt = new int[2];
		view.getLocationInWindow(at);
		root.getLocationInWindow(rootAt);
		float x = at[0] - rootAt[0] + view.getWidth() / 2f, y = at[1] - rootAt[1] + view.getHeight() / 2f;
		long now = android.os.SystemClock.uptimeMillis();
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
			root.dispatchTouchEvent(event);
			event.recycle();
		}
	}

	private static boolean row(AdapterView<?> list, View row, int position, boolean longClick) {
		long id = list.getAdapter().getItemId(position);
		if (!longClick)
			return list.performItemClick(row, position, id) || true;
		if (list.getOnItemLongClickListener() != null)
			return list.getOnItemLongClickListener().onItemLongClick(list, row, position, id) || true;
		return row != null && row.performLongClick();
	}

	/** Views that show the text; a row built off screen (attached false) counts its visible views. */
	private static void find(View view, String text, boolean attached, List<View> found) {
		if (attached ? !view.isShown() : view.getVisibility() != View.VISIBLE)
			return;
		CharSequence shown = view instanceof TextView ? ((TextView) view).getText() : null;
		if (shown != null && text.equalsIgnoreCase(shown.toString().trim())
				|| view.getContentDescription() != null && text.equalsIgnoreCase(view.getContentDescription().toString())
				|| view instanceof ImageView && shows((ImageView) view, text))
			found.add(view);
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				find(((ViewGroup) view).getChildAt(i), text, attached, found);
	}

	/** Whether the image is the drawable named "@drawable/NAME" (art whose word is drawn, not text). */
	private static boolean shows(ImageView view, String name) {
		int id = name.startsWith("@drawable/") ? view.getResources().getIdentifier(name.substring(10), "drawable",
				view.getContext().getPackageName()) : 0;
		return id != 0 && view.getDrawable() != null
				&& view.getDrawable().getConstantState() == view.getResources().getDrawable(id, null).getConstantState();
	}

	/** The shown field with that hint (a dialog's fields have no id). */
	private static View hinted(View root, String hint) {
		List<View> fields = new ArrayList<View>();
		collect(root, fields, EditText.class);
		for (View field : fields)
			if (hint.equalsIgnoreCase(String.valueOf(((EditText) field).getHint())))
				return field;
		return null;
	}

	/** The shown views of those types, in layout order. */
	private static void collect(View view, List<View> found, Class<?>... types) {
		if (!view.isShown())
			return;
		for (Class<?> type : types)
			if (type.isInstance(view))
				found.add(view);
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collect(((ViewGroup) view).getChildAt(i), found, types);
	}

	/** The system's search service: the searchable configuration each activity declares in the manifest. */
	@Implements(SearchManager.class)
	public static class DeclaredSearchables {
		@Implementation
		protected SearchableInfo getSearchableInfo(ComponentName component) throws Exception {
			Context app = RuntimeEnvironment.getApplication();
			return SearchableInfo.getActivityMetaData(app,
					app.getPackageManager().getActivityInfo(component, PackageManager.GET_META_DATA), 0);
		}
	}

	private void show(Activity activity) throws Exception {
		System.out.println("START: shows " + activity.getClass().getSimpleName());
		snapshot(activity);
	}

	private void settle() throws Exception {
		for (int i = 0; i < 10; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
	}

	private void snapshot(Activity activity) throws Exception {
		settle();
		write(activity.getWindow().getDecorView(), activity.getClass().getSimpleName());
	}

	private void write(View root, String name) throws Exception {
		if (root.getWidth() == 0 || root.getHeight() == 0)
			return;
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		// Views animated out (a replaced fragment's) are gone once their animation has run.
		List<View> groups = new ArrayList<View>();
		collect(root, groups, ViewGroup.class);
		for (View group : groups)
			((ViewGroup) group).clearDisappearingChildren();
		// Drawn twice: views that fade in or follow a page change are right from the second frame.
		root.draw(new Canvas(bitmap));
		bitmap.eraseColor(0);
		root.draw(new Canvas(bitmap));
		File file = new File(SHOTS, String.format("%02d-%s.png", ++shots, name));
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("START: wrote " + file);
		// What the web views hold (Robolectric draws them blank): the text of the last data loaded.
		List<View> webViews = new ArrayList<View>();
		collect(root, webViews, WebView.class);
		for (View view : webViews) {
			ShadowWebView web = shadowOf((WebView) view);
			String html = web.getLastLoadDataWithBaseURL() != null ? web.getLastLoadDataWithBaseURL().data
					: web.getLastLoadData() != null ? web.getLastLoadData().data : null;
			int[] at = new int[2];
			view.getLocationInWindow(at);
			if (html != null && at[0] >= 0 && at[0] < root.getWidth()) // not a page beside the one shown
				System.out.println("START: web view shows: " + Html.fromHtml(html).toString().replaceAll("\\s+", " ").trim());
		}
	}
}
