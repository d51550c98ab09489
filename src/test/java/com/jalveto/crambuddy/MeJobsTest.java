/*
 * Drives the Me, my-packs, pack-page and login screens under Robolectric, then checks what they
 * show and what the server recorded: crammer fields, sent mails, events and social ids. Most tests
 * begin with the overriding login, which runs the first-launch task once, stores the crammer's
 * profile and FTP details, connects the client and loads the catalogue. me adds opening the Me
 * screen and waiting for its profile fetch. A dialog is reached by clicking a view and waiting
 * until ShadowDialog reports a newer dialog that is showing. Its fields are then found by their
 * hint text rather than by id.
 */
package com.jalveto.crambuddy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalveto.crambuddy.db.PackTableAdapter;
import com.jalveto.crambuddy.models.Crammer;
import com.jalveto.crambuddy.models.Pack;
import com.jalveto.crambuddy.models.packhandlers.LearnPackEventListener;
import com.jalveto.crambuddy.models.packhandlers.QuizPackEventListener;
import com.jalveto.crambuddy.task.ContentTask;
import com.jalveto.crambuddy.task.FirstLaunchTask;
import com.jalveto.crambuddy.ui.CramActivity;
import com.jalveto.crambuddy.ui.MeActivity;
import com.jalveto.crambuddy.ui.MyPacksActivity;
import com.jalveto.crambuddy.ui.PackActivitiesActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Me and my packs: the profile, its editing, password, e-mail and Facebook link, the packs
 * a crammer wrote and a pack's page, against the stand-in server, for the seed crammer "tutor" (key 1,
 * Tara Tutor, author of Fraction basics, Fraction quiz and Shapes quiz).
 */
@RunWith(RobolectricTestRunner.class)
public class MeJobsTest extends JobsOnStandIn {

	/**
	 * Key of the seed crammer "tutor", passed to login and me and used to read its server record
	 * back.
	 */
	private static final int TUTOR = 1;

	@Test
	public void editedProfileIsSavedOnTheServerAndShownAfterAReload() throws Exception {
		MeActivity me = me(TUTOR, "tutor");
		// The menu item only queues work, so settle runs it before the edit fields are looked up
		// and typed into.
		shadowOf(me).clickMenuItem(R.id.editProfile);
		settle();
		type(me, R.id.etFirstname, "Tess");
		type(me, R.id.etCity, "Rivertown");
		type(me, R.id.etDOB, "05/03/2001");
		me.findViewById(R.id.btnNext).performClick();
		shadowOf(me).clickMenuItem(R.id.saveProfile);
		// The save runs on a real thread, so the test waits for its toast; await gives up after
		// 100 rounds of idling the looper and sleeping 50 ms.
		await(() -> "Profile updated successfully".equals(ShadowToast.getTextOfLatestToast()));
		settle();
		assertFalse(me.isFinishing());

		JSONObject tutor = servers.server().crammer("tutor");
		assertEquals("Tess", tutor.getString("sFirstName"));
		assertEquals("Rivertown", tutor.getString("sCityName"));
		// No avatar is typed in this test, yet the saved record is expected to carry avatar id 4
		// next to the edited fields.
		assertEquals(4, tutor.getInt("iAvtarId"));
		// An empty Crammer has no nickname, and me waits until the cached nickname matches, so the
		// reloaded screen must fetch the profile from the server instead of reusing what the edit
		// left in memory.
		DelphiClient.setCrammer(app, new Crammer());
		MeActivity reloaded = me(TUTOR, "tutor");
		// The header joins the edited first name with the seed's unchanged last name.
		assertEquals("Tess Tutor", text(reloaded, R.id.tvHeader));
		assertTrue(shows(reloaded.findViewById(R.id.residentialDetailsContainer), "Rivertown"));
		assertTrue(shows(reloaded.findViewById(R.id.personalDetailsContainer), "05/03/2001"));
	}

	@Test
	public void googleSignInNameShowsOnMe() throws Exception {
		// tearDown clears every standin.google property after each test, so these values stay
		// within this one.
		System.setProperty("standin.google.account", "dan@example.com");
		System.setProperty("standin.google.name", "Dan Roe");
		Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.btnGPlus).performClick();
		// next idles the looper until the login screen starts another activity, which happens only
		// after the sign-in finishes.
		next(login);

		// The sign-in has left a crammer under the account on the server; its key is read back,
		// and "dan" must become the cached nickname before me returns.
		MeActivity me = me(servers.server().crammer("dan@example.com").getInt("key"), "dan");
		assertEquals("Dan Roe", text(me, R.id.tvHeader));
		assertEquals("Dan Roe", me.getActionBar().getTitle());
	}

	@Test
	public void wrongOldPasswordIsRefusedAndTheNewOneLetsTheNextLoginThrough() throws Exception {
		MeActivity me = me(TUTOR, "tutor");
		// A wrong old password is refused, and the server must still hold the seed password
		// afterwards.
		changePassword(me, "wrong-one", "newpass1");
		await(() -> "Failed to change password".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("tutor123", servers.server().crammer("tutor").getString("password"));

		// The second try gives the right old password; a fresh password login reaching the Den
		// then proves the server took the new one.
		changePassword(me, "tutor123", "newpass1");
		await(() -> "Pasword changed successfully".equals(ShadowToast.getTextOfLatestToast()));
		Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.etNickname, "tutor");
		type(login, R.id.etPassword, "newpass1");
		login.findViewById(R.id.btnLogin).performClick();
		assertEquals(DenActivity.class.getName(), next(login).getComponent().getClassName());
	}

	@Test
	public void wrongCodeIsRefusedAndTheKeptOneVerifies() throws Exception {
		// Crammer 2, "pat", is used because the verify button has to be visible, and the later
		// check shows pat's record starts unverified.
		MeActivity me = me(2, "pat");
		shadowOf(me).clickMenuItem(R.id.editProfile);
		settle();
		View verify = me.findViewById(R.id.verifyemailbutton);
		assertEquals(View.VISIBLE, verify.getVisibility());

		// The neutral button asks for a code to be mailed; the test reads that code from the first
		// mail the server sent.
		clickDialogButton(openDialog(verify), R.id.btnNeutral);
		await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Verification code has been sent"));
		String mail = servers.server().sentMails().get(0);
		assertTrue(mail.startsWith("To: pat@example.com"));
		// The code is everything after "Code: " to the end of the mail, trimmed; adding 6 skips
		// the six characters of that label.
		String code = mail.substring(mail.indexOf("Code: ") + 6).trim();

		// A code the test expects to be refused, leaving pat unverified before the mailed code is
		// tried.
		verifyWith(verify, "00000");
		await(() -> "Email verification failed".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, servers.server().crammer("pat").optInt("iIsEmailVerified"));
		verifyWith(verify, code);
		await(() -> "Email verification successful".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, servers.server().crammer("pat").getInt("iIsEmailVerified"));
		// Once the e-mail is verified, the verify button is hidden.
		assertEquals(View.GONE, verify.getVisibility());
	}

	@Test
	public void linkingFacebookHeldByAnotherCrammerShowsTheCodesMessage() throws Exception {
		// Gives pat a socialId in the same form the successful link below stores, so Facebook id
		// fb-777 counts as held by another crammer.
		servers.server().crammer("pat").put("socialId", "1:fb-777");
		MeActivity me = me(TUTOR, "tutor");
		shadowOf(me).clickMenuItem(R.id.editProfile);
		settle();
		TextView link = me.findViewById(R.id.btnLinkToFb);

		// Changing the property between clicks lets the same link view try two different Facebook
		// ids.
		System.setProperty("standin.facebook.id", "fb-777");
		link.performClick();
		await(() -> "Facebook account already linked to some other account".equals(ShadowToast.getTextOfLatestToast()));
		// The refused link must leave tutor without any socialId.
		assertFalse(servers.server().crammer("tutor").has("socialId"));

		System.setProperty("standin.facebook.id", "fb-888");
		link.performClick();
		await(() -> "Facebook account successfully linked".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("Linked", link.getText().toString());
		assertEquals("1:fb-888", servers.server().crammer("tutor").getString("socialId"));
	}

	@Test
	public void myPacksListsTheCrammersAuthoredPacksUnderTheirTabs() throws Exception {
		login(TUTOR, "tutor");
		MyPacksActivity mine = Robolectric.buildActivity(MyPacksActivity.class).setup().get();
		settle();
		assertEquals("Your packs", mine.getActionBar().getTitle());
		// names keeps the adapter's order, so these strings check the order of the packs as well
		// as which ones are listed.
		assertEquals("[Fraction basics]", names(mine, R.id.lvLearnPacks));
		assertEquals("[Fraction quiz, Shapes quiz]", names(mine, R.id.lvQuizPacks));

		// With a crammer key and name passed as extras, the same screen lists that crammer's packs
		// and titles itself with the passed name.
		Intent other = new Intent(app, MyPacksActivity.class).putExtra(MyPacksActivity.ARGS_CRAMMER_KEY, 2)
				.putExtra(MyPacksActivity.ARGS_CRAMMER_NAME, "pat");
		MyPacksActivity pats = Robolectric.buildActivity(MyPacksActivity.class, other).setup().get();
		settle();
		assertEquals("pat's packs", pats.getActionBar().getTitle());
		assertEquals("[Planets]", names(pats, R.id.lvLearnPacks));
		assertEquals("[]", names(pats, R.id.lvQuizPacks));
	}

	@Test
	public void packPageListsItsActivitiesAndOpensThePackOnceDownloaded() throws Exception {
		login(TUTOR, "tutor");
		PackTableAdapter packs = new PackTableAdapter(app);
		// The three events are sent as crammer 2, so the pack page shows pat's activity on tutor's
		// pack; the key is set back to tutor before any screen opens.
		DelphiClient.setCrammersKey(app, 2);
		new LearnPackEventListener(app).onPackStarted(packs.getPack(101, Pack.Type.LEARN));
		settle();
		new LearnPackEventListener(app).onPackCompleted(packs.getPack(101, Pack.Type.LEARN), null);
		settle();
		new QuizPackEventListener(app).onPackStarted(packs.getPack(201, Pack.Type.QUIZ));
		settle();
		assertEquals(3, servers.server().events().size());
		DelphiClient.setCrammersKey(app, TUTOR);

		MyPacksActivity mine = Robolectric.buildActivity(MyPacksActivity.class).setup().get();
		settle();
		ListView learn = mine.findViewById(R.id.lvLearnPacks);
		// Clicking the first learn row, Fraction basics, starts the pack page, which is then built
		// from the intent that click produced.
		learn.performItemClick(null, 0, 0);
		Activity page = Robolectric.buildActivity(PackActivitiesActivity.class, next(mine)).setup().get();
		ListView feed = page.findViewById(R.id.listview);
		await(() -> feed.getAdapter().getCount() == 1);
		assertTrue(shows(feed.getAdapter().getView(0, null, feed), "pat opened Fraction basics"));

		// The first confirm is expected to start CramActivity; when the dialog is opened again,
		// its positive button must read "Open" and start an intent carrying pack 101.
		clickDialogButton(openDialog(page.findViewById(R.id.tvOpenPack)), R.id.btnPositive);
		assertEquals(CramActivity.class.getName(), next(page).getComponent().getClassName());
		Dialog open = openDialog(page.findViewById(R.id.tvOpenPack));
		assertEquals("Open", ((TextView) open.findViewById(R.id.btnPositive)).getText().toString());
		clickDialogButton(open, R.id.btnPositive);
		assertEquals(101, ((Pack) next(page).getParcelableExtra("pack")).key);
	}

	// ---- the host's part

	/** The first launch's avatars, a login of crammer key and the server's catalogue, as the Den loads it. */
	@Override
	protected void login(int key, String nick) {
		// FirstLaunchTask is run only while first_launch is false, and await waits for that flag
		// to turn true rather than sleeping for a fixed time.
		if (!new PreferenceHandler(app).getBooleanPreference("first_launch", false)) {
			new FirstLaunchTask(app).execute();
			await(() -> new PreferenceHandler(app).getBooleanPreference("first_launch", false));
		}
		// super.login stores the profile and FTP details and connects the client before the
		// catalogue load, so the load runs on that connection.
		super.login(key, nick);
		// loadInBackground is called directly on the test thread, so the catalogue is loaded
		// before login returns.
		new ContentTask.PackLoader(app).loadInBackground();
	}

	/** Logs in and opens the Me screen, with its profile fetched. */
	private MeActivity me(int key, String nick) throws Exception {
		login(key, nick);
		MeActivity me = Robolectric.buildActivity(MeActivity.class).setup().get();
		// The screen fetches the profile in the background; waiting for the cached nickname keeps
		// tests from reading values cached before the fetch.
		await(() -> nick.equals(DelphiClient.getCrammer(app).nickname));
		settle();
		return me;
	}

	private void changePassword(MeActivity me, String old, String changed) {
		shadowOf(me).clickMenuItem(R.id.changePassword);
		await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Fields are matched by hint, so a change to the dialog's hint texts breaks this lookup
		// even if the ids stay the same.
		field(dialog, "Old password").setText(old);
		field(dialog, "New password").setText(changed);
		field(dialog, "Confirm new password").setText(changed);
		clickDialogButton(dialog, R.id.btnPositive);
	}

	private void verifyWith(View verify, String code) {
		Dialog dialog = openDialog(verify);
		field(dialog, "Verification code").setText(code);
		clickDialogButton(dialog, R.id.btnPositive);
	}

	/** Clicks the view and returns the dialog it brings up. */
	private static Dialog openDialog(View view) {
		// Keeping the previous latest dialog makes the wait require a new one, so a dialog left
		// showing by an earlier step is never returned.
		Dialog before = ShadowDialog.getLatestDialog();
		view.performClick();
		await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
		return ShadowDialog.getLatestDialog();
	}

	private static void clickDialogButton(Dialog dialog, int id) {
		dialog.findViewById(id).performClick();
	}

	/** The field of the dialog that shows this hint. */
	private static EditText field(Dialog dialog, String hint) {
		List<EditText> fields = new ArrayList<EditText>();
		// The whole window's view tree is searched, so fields inside nested layouts are found; the
		// first field with a matching hint wins.
		collect(dialog.getWindow().getDecorView(), fields);
		for (EditText field : fields)
			if (hint.equals(String.valueOf(field.getHint())))
				return field;
		// No field with this hint fails the test at once instead of returning null.
		throw new AssertionError("No field " + hint);
	}

	private static void collect(View view, List<EditText> fields) {
		if (view instanceof EditText)
			fields.add((EditText) view);
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
			collect(((ViewGroup) view).getChildAt(i), fields);
	}

	/** The names of the packs a my-packs list shows. */
	private static String names(Activity activity, int list) {
		ListView view = activity.findViewById(list);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < view.getAdapter().getCount(); i++)
			names.add(((Pack) view.getAdapter().getItem(i)).name);
		return names.toString();
	}

	private static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Whether a shown text view under view holds that text. */
	private static boolean shows(View view, String text) {
		// Depth-first, true at the first TextView whose whole text equals the given one; a partial
		// match does not count.
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString()))
			return true;
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
			if (shows(((ViewGroup) view).getChildAt(i), text))
				return true;
		return false;
	}
}
