/*
 * Robolectric tests that drive the start, login, sign-up and password-reset screens as a user
 * would. They build each activity, type into its fields and press its buttons, then check the next
 * started intent, the error text, the dialogs, the crammer records that servers.server() holds and
 * the userKey saved in the Profile preferences. The app, servers, next, await and storeUser
 * members are inherited from JobsOnStandIn. The Facebook and Google tests set system properties
 * before pressing their buttons. Seed crammer "tutor" has key 1 and password tutor123.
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
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jalveto.crambuddy.db.PackTableAdapter;
import com.jalveto.crambuddy.db.SubjectTableAdapter;
import com.jalveto.crambuddy.db.UnitTableAdapter;
import com.jalveto.crambuddy.models.Pack;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Start and account: the app's own screens, typed into and followed, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends JobsOnStandIn {

	@Test
	public void firstLaunchLoadsBundledContentAndWelcomeLandsOnLogin() {
		// setup() takes the activity through create, start and resume, so its start-up work has
		// begun.
		Activity welcome = Robolectric.buildActivity(WelcomeScreen.class).setup().get();

		assertEquals(LoginActivity.class.getName(), next(welcome).getComponent().getClassName());
		// The welcome screen hands on to login before the bundled content is loaded, so the test
		// waits for the first_launch flag before reading the tables.
		await(() -> new PreferenceHandler(app).getBooleanPreference("first_launch", false));
		assertEquals("Mathematics", new SubjectTableAdapter(app).getSubjects().get(0).name);
		assertEquals(2, new SubjectTableAdapter(app).getSubjects().size());
		assertEquals(3, new UnitTableAdapter(app).getAllUnits().size());
		assertEquals(2, new PackTableAdapter(app).getPacksCount(Pack.Type.LEARN));
		assertEquals(2, new PackTableAdapter(app).getPacksCount(Pack.Type.QUIZ));
	}

	@Test
	public void signUpWithNewDetailsMakesTheCrammerAndGoesToTheDen() throws Exception {
		Activity wizard = signUp("newbie1", "newbie@example.com", "secret1", "secret1");
		// The wizard sends the new crammer to login marked isNewSignUp. Login built with that
		// intent goes on to the Den without anything being typed.
		Intent toLogin = next(wizard);
		assertTrue(toLogin.getBooleanExtra("isNewSignUp", false));

		Activity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();

		assertEquals(DenActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent()
				.getClassName());
		JSONObject crammer = servers.server().crammer("newbie1");
		assertNotNull(crammer);
		assertEquals("newbie@example.com", crammer.getString("sEmailID"));
		// The key saved locally must be the one the server gave the new crammer.
		assertEquals(crammer.getInt("key"), app.getSharedPreferences("Profile", 0).getInt("userKey", 0));
	}

	@Test
	public void signUpRefusalsShowTheirMessages() throws Exception {
		assertEquals("Nickname should be atleast 6 characters.",
				error(signUp("short", "short@example.com", "secret1", "secret1")));
		assertEquals("Passwords do not match.", error(signUp("mismatch", "mis@example.com", "secret1", "secret2")));

		// Giving the seed crammer this nickname makes it taken. That refusal comes back from the
		// server, so its message is awaited rather than read at once.
		servers.server().crammer("tutor").put("sNickName", "tutor1");
		Activity taken = signUp("tutor1", "other@example.com", "secret1", "secret1");
		String message = "This user id is already registered with us. Please try a different one.";
		await(() -> message.equals(error(taken)));

		assertNull(servers.server().crammer("short"));
		assertNull(servers.server().crammer("mismatch"));
		// Looked up by mail, since a refused sign-up keeps no nickname record.
		assertNull(servers.server().crammer("other@example.com"));
		assertNull(shadowOf(taken).getNextStartedActivity());
	}

	@Test
	public void logInWithWrongThenRightPassword() {
		Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.etNickname, "tutor");
		type(login, R.id.etPassword, "wrong-one");
		login.findViewById(R.id.btnLogin).performClick();
		// The wrong password leaves the screen open with the error, and starts no activity.
		await(() -> "*Unable to login with the entered information.".equals(error(login)));
		assertNull(shadowOf(login).getNextStartedActivity());

		type(login, R.id.etPassword, "tutor123");
		login.findViewById(R.id.btnLogin).performClick();

		assertEquals(DenActivity.class.getName(), next(login).getComponent().getClassName());
		// The seed crammer's key, 1, is saved after the right password.
		assertEquals(1, app.getSharedPreferences("Profile", 0).getInt("userKey", 0));
	}

	@Test
	public void facebookLogInMakesTheCrammerOnTheServer() throws Exception {
		// Set before login is built, so they are in place when the Facebook button is pressed.
		System.setProperty("standin.facebook.id", "fb-777");
		System.setProperty("standin.facebook.email", "fan@example.com");
		System.setProperty("standin.facebook.name", "Fay Fan");
		Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

		login.findViewById(R.id.btnFacebook).performClick();

		assertEquals(DenActivity.class.getName(), next(login).getComponent().getClassName());
		JSONObject crammer = servers.server().crammer("fan@example.com");
		assertNotNull(crammer);
		assertEquals("1:fb-777", crammer.getString("socialId"));
		assertEquals(crammer.getInt("key"), app.getSharedPreferences("Profile", 0).getInt("userKey", 0));
		// The local crammer is flagged as a Facebook user.
		assertTrue(DelphiClient.getCrammer(app).isFacebookUser);
	}

	@Test
	public void storedUserIsRevalidatedAtStart() {
		storeUser("tutor123");
		Intent den = next(Robolectric.buildActivity(WelcomeScreen.class).setup().get());
		assertEquals(DenActivity.class.getName(), den.getComponent().getClassName());
		// A stored password that still matches sends start-up to the Den with check_update set.
		assertTrue(den.getBooleanExtra("check_update", false));

		// After the server rejects the stored password, login shows the error and keeps the
		// nickname filled in.
		storeUser("changed1");
		Intent toLogin = next(Robolectric.buildActivity(WelcomeScreen.class).setup().get());
		Activity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
		assertEquals("*Unable to login with the entered information.", error(login));
		assertEquals("tutor", ((TextView) login.findViewById(R.id.etNickname)).getText().toString());
	}

	@Test
	public void unreachableServerAtStartGoesToOfflineMode() {
		// With the servers stopped, the start-up check cannot get an answer.
		servers.stop();
		storeUser("tutor123");
		Activity welcome = Robolectric.buildActivity(WelcomeScreen.class).setup().get();
		// the check runs after FirstLaunchTask (one AsyncTask queue); its answer comes before the 15 s
		await(() -> new PreferenceHandler(app).getBooleanPreference("first_launch", false)
				&& ShadowDialog.getLatestDialog() != null);
		int[] idled = { 0 };
		// The condition only turns true on its tenth evaluation, so the test lets a few more
		// rounds pass after the dialog appears before asserting that nothing was started.
		await(() -> ++idled[0] == 10);
		assertNull(shadowOf(welcome).getNextStartedActivity());
		assertEquals("Offline mode", text(ShadowDialog.getLatestDialog(), R.id.btnPositive));

		// Moves the main looper's clock 15 s ahead, past the wait after which the app goes offline
		// on its own.
		ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);

		Intent den = shadowOf(welcome).getNextStartedActivity();
		assertEquals(DenActivity.class.getName(), den.getComponent().getClassName());
		// Offline start goes to the Den without check_update and keeps the stored key 1.
		assertFalse(den.hasExtra("check_update"));
		assertEquals("Offline mode", ShadowToast.getTextOfLatestToast());
		assertEquals(1, DelphiClient.getCrammersKey(app));
	}

	@Test
	public void forgotPasswordMailsKnownAddressesOnly() {
		Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// A malformed address keeps the form open with its own message. An unknown address gets an
		// answer dialog. Neither sends mail.
		assertEquals("*Please enter a valid Email Address", forgot(login, "not-a-mail"));
		assertEquals("The email is not registered.", forgot(login, "nobody@example.com"));
		assertTrue(servers.server().sentMails().isEmpty());

		// Only a registered address gets one mail, with the address in its header and the password
		// in its text.
		assertEquals("An email has been sent successfully to your mail", forgot(login, "tutor@example.com"));
		assertEquals(1, servers.server().sentMails().size());
		assertTrue(servers.server().sentMails().get(0).startsWith("To: tutor@example.com"));
		assertTrue(servers.server().sentMails().get(0).contains("Password: tutor123"));
	}

	@Test
	public void googleLogInFailsWithoutAnAccountThenMakesTheCrammer() throws Exception {
		Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// With no Google account set, the button ends in an Error dialog and the screen stays put.
		login.findViewById(R.id.btnGPlus).performClick();
		await(() -> ShadowDialog.getLatestDialog() != null
				&& "Error".equals(text(ShadowDialog.getLatestDialog(), R.id.tvTitle)));
		assertNull(shadowOf(login).getNextStartedActivity());

		// The account is set, then the same button is pressed again on the same screen.
		System.setProperty("standin.google.account", "gina@example.com");
		System.setProperty("standin.google.id", "g-42");
		login.findViewById(R.id.btnGPlus).performClick();

		assertEquals(DenActivity.class.getName(), next(login).getComponent().getClassName());
		JSONObject crammer = servers.server().crammer("gina@example.com");
		assertNotNull(crammer);
		assertEquals("2:g-42", crammer.getString("socialId"));
		assertEquals(crammer.getInt("key"), app.getSharedPreferences("Profile", 0).getInt("userKey", 0));
		assertTrue(DelphiClient.getCrammer(app).isGoogleUser);
	}

	/**
	 * Sends the reset form with the address; returns the form's own message when it stays open,
	 * else the message of the answer dialog.
	 */
	private static String forgot(Activity login, String mail) {
		login.findViewById(R.id.btnForgot).performClick();
		Dialog form = ShadowDialog.getLatestDialog();
		EditText field = find(form.findViewById(R.id.body), EditText.class);
		field.setText(mail);
		form.findViewById(R.id.btnPositive).performClick();
		// Refusals caught by the form itself leave it showing. The message is taken from the
		// second child of the field's parent.
		if (form.isShowing())
			return ((TextView) ((ViewGroup) field.getParent()).getChildAt(1)).getText().toString();
		// Waits for a new dialog that is showing. Both expected answers contain "mail", so this
		// accepts either outcome.
		await(() -> ShadowDialog.getLatestDialog() != form && ShadowDialog.getLatestDialog().isShowing()
				&& text(ShadowDialog.getLatestDialog(), R.id.tvMessage).contains("mail"));
		Dialog answer = ShadowDialog.getLatestDialog();
		answer.dismiss();
		return text(answer, R.id.tvMessage);
	}

	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	/**
	 * Depth-first search that returns the first match in child order, the view itself included, or
	 * null if none matches.
	 */
	private static <T extends View> T find(View view, Class<T> type) {
		if (type.isInstance(view))
			return type.cast(view);
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			T found = find(((ViewGroup) view).getChildAt(i), type);
			if (found != null)
				return found;
		}
		return null;
	}

	/** From the login screen to the sign-up form, filled in and sent. */
	private Activity signUp(String nickname, String mail, String password, String confirm) {
		Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.btnSignup).performClick();
		// The wizard is built from the intent that login started when Sign up was pressed.
		Activity wizard = Robolectric.buildActivity(SignupWizard.class, next(login)).setup().get();
		type(wizard, R.id.etNickname, nickname);
		type(wizard, R.id.etMail, mail);
		type(wizard, R.id.etPassword, password);
		type(wizard, R.id.etConfirm, confirm);
		wizard.findViewById(R.id.btnSignup).performClick();
		return wizard;
	}

	private static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	private static String error(Activity activity) {
		return ((TextView) activity.findViewById(R.id.error)).getText().toString();
	}
}
