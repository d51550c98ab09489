/*
 * Downloads the seed quiz pack 202, opens it in QuizActivity, and answers, skips and times out its
 * cards. It then checks the completion page, toasts, sounds, shouts and attack list, along with
 * the events the server received. open keeps the ActivityController in screen, so a test can
 * rebuild the same activity partway through the pack or on the completion page. events filters the
 * server's events by type; the type-4 event carries each card's answer state. The card timer is
 * advanced by sleeping for real time and then drawing the window by hand with frame.
 */
package com.jalveto.crambuddy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.SoundPool;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalveto.crambuddy.models.Pack;
import com.jalveto.crambuddy.models.Subject;
import com.jalveto.crambuddy.models.Unit;
import com.jalveto.crambuddy.ui.QuizActivity;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Quizzing a downloaded pack against the stand-in server, as the seed crammer
 * "tutor" (key 1), buddy of "pat" (key 2) and owner of the gang Study Owls (key 1, member pat).
 * The seed's "Shapes quiz" (202) holds a text-and-image card, an image card, a fill-in card and a
 * true/false card with 4 seconds to answer.
 */
@RunWith(RobolectricTestRunner.class)
public class QuizJobsTest extends JobsOnStandIn {

	/**
	 * Seed crammer keys: tutor runs every quiz, and pat is the one who receives the shouts.
	 */
	private static final int TUTOR = 1, PAT = 2;

	/**
	 * Set by each open call and used to recreate the activity, the way a rotation would.
	 */
	private ActivityController<QuizActivity> screen;

	@Test
	public void quizIsScoredOnTheCompletionPageAndSyncedWithEachCardsAnswerState() throws Exception {
		QuizActivity quiz = open(202);

		answer(quiz, "Triangle");
		// Each answer brings up a result dialog, and its Next button moves the quiz on to the
		// following card.
		click(ShadowDialog.getLatestDialog(), "Next");
		answer(quiz, "Square");
		assertEquals("Incorrect", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvTitle)).getText()
				.toString());
		click(ShadowDialog.getLatestDialog(), "Next");
		// Tapping ivAction before answering skips the card, which is why the third card, 2013,
		// ends up SKIPPED.
		quiz.findViewById(R.id.ivAction).performClick();
		settle();
		answer(quiz, "False");
		click(ShadowDialog.getLatestDialog(), "Next");
		settle();

		View page = quiz.findViewById(R.id.pie_item_container);
		// Four cards give two right, one wrong and one skipped; texts ends each TextView with a
		// newline, and those are replaced by spaces here.
		assertEquals("Correct 2 Incorrect 1 Skipped 1", texts(page).replace("\n", " ").trim());
		// The type-4 event is sent in the background, so the test waits for it before reading it.
		await(() -> events(4).size() == 1);
		JSONObject end = events(4).get(0);
		assertEquals(TUTOR, end.getInt("crammer_key"));
		assertEquals(202, end.getInt("pack_key"));
		JSONArray cards = end.getJSONArray("instance_data");
		assertEquals(4, cards.length());
		String[] states = { "CORRECTLY_ANSWERED", "INCORRECTLY_ANSWERED", "SKIPPED", "CORRECTLY_ANSWERED" };
		for (int i = 0; i < 4; i++) {
			// Card keys run from 2011 to 2014 in quiz order, each paired with its expected state.
			assertEquals(2011 + i, cards.getJSONObject(i).getInt("card_key"));
			assertEquals(states[i], cards.getJSONObject(i).getString("answerState"));
		}
		assertEquals(2, cards.getJSONObject(0).getInt("answer"));
		assertEquals(1, events(2).size());
	}

	@Test
	public void cardWhoseTimeRunsOutIsAnsweredOutOfTime() throws Exception {
		// Three skips leave the fourth card, the true/false one, showing with its 4 seconds to
		// answer.
		QuizActivity quiz = open(202);
		for (int i = 0; i < 3; i++)
			quiz.findViewById(R.id.ivAction).performClick();
		settle();

		// A real 4.5-second sleep passes the 4-second limit; the timer only reacts once the window
		// is drawn, so frames follow.
		Thread.sleep(4500);
		frame(quiz);
		frame(quiz);
		assertEquals("Time Expired", ShadowToast.getTextOfLatestToast());
		answer(quiz, "False");
		click(ShadowDialog.getLatestDialog(), "Next");

		await(() -> events(4).size() == 1);
		JSONObject timedOut = events(4).get(0).getJSONArray("instance_data").getJSONObject(3);
		assertEquals("CORRECTLY_ANSWERED", timedOut.getString("answerState"));
		assertFalse(timedOut.getBoolean("hasCompletedInTime"));
		// The elapsed time is reported as the 4000 ms limit, not the 4.5 s that actually passed.
		assertEquals(4000, timedOut.getLong("timeElapsed"));
	}

	@Test
	public void cardWithOneSecondToAnswerRunsItsTimerOut() throws Exception {
		// Reaches into the server's private quizCards list to give card 2014 one second, before
		// open downloads the pack, so the download carries the change.
		List<JSONObject> cards = ReflectionHelpers.getField(servers.server(), "quizCards");
		for (JSONObject card : cards)
			if (card.getInt("QUIZ_CARD_KEY") == 2014)
				card.put("QUIZ_TIME_TO_ANS", 1);
		QuizActivity quiz = open(202);
		for (int i = 0; i < 3; i++)
			quiz.findViewById(R.id.ivAction).performClick();
		settle();

		// 1.5 seconds passes the shortened 1-second limit.
		Thread.sleep(1500);
		frame(quiz);
		frame(quiz);
		assertEquals("Time Expired", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void soundsPlayOnlyWhenTheSettingIsOn() throws Exception {
		QuizActivity quiz = open(202);
		answer(quiz, "Triangle");
		// The quiz's SoundPool is read through its private mSoundManager to check which raw
		// resource was played.
		SoundPool sounds = ReflectionHelpers.getField(ReflectionHelpers.getField(quiz, "mSoundManager"), "soundPool");
		assertTrue(shadowOf(sounds).wasResourcePlayed(R.raw.answer_right));

		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("soundenable", false).commit();
		// A new open builds a fresh activity, which reads the changed setting; with sound off it
		// creates no SoundPool at all.
		quiz = open(202);
		answer(quiz, "Triangle");
		assertNull(ReflectionHelpers.getField(ReflectionHelpers.getField(quiz, "mSoundManager"), "soundPool"));
	}

	@Test
	public void shootingAQuestionToABuddyAndToAGangShoutsItToEachOfThem() throws Exception {
		QuizActivity quiz = open(202);

		answer(quiz, "Triangle");
		// Challenge starts ShootActivity for a result, and shoot completes that round trip.
		click(ShadowDialog.getLatestDialog(), "Challenge");
		shoot(quiz, "pat", "Try this one");
		// btnShoot starts a second shoot screen, where the gang is picked this time.
		quiz.findViewById(R.id.btnShoot).performClick();
		shoot(quiz, "Study Owls", "");

		assertEquals("Question shot successfully", ShadowToast.getTextOfLatestToast());
		// Pat gets two shouts, one directly and one through the gang pat belongs to; tutor, the
		// sender, gets none.
		assertEquals(2, DelphiClient.getInstance().getNewShoutsCount(PAT));
		assertEquals(0, DelphiClient.getInstance().getNewShoutsCount(TUTOR));
		String shouts = DelphiClient.getInstance().getShoutsXML(app, PAT, null, -1, 10);
		// The note joins the message with the subject, unit and pack names that open put in the
		// intent, separated by "|".
		assertTrue(shouts.contains("SHOUTS_INFO_VALUE=\"2011\" FROM_CRAMMERS_KEY=\"1\" SHOUTS_NOTE=\"tutor shot you a "
				+ "question: Try this one|Mathematics|Geometry|Shapes quiz\""));
		assertTrue(shouts.contains("SHOUTS_INFO_VALUE=\"2012\" FROM_CRAMMERS_KEY=\"1\""));
	}

	@Test
	public void addingACardPutsItOnTheCrammersAttackList() throws Exception {
		QuizActivity quiz = open(202);

		answer(quiz, "Triangle");
		click(ShadowDialog.getLatestDialog(), "Add to attack list");
		settle();

		assertEquals("Card added to your attack list", ShadowToast.getTextOfLatestToast());
		// Only the answered first card, 2011, lands on tutor's list.
		assertEquals(List.of(2011), servers.server().attackList(TUTOR));
		// Adding the card also moves the quiz on to the second card.
		assertEquals("2 of 4", ((TextView) quiz.findViewById(R.id.tvCount)).getText().toString());
	}

	@Test
	public void quizTurnedMidPackGoesOnAtTheCardItHadReached() throws Exception {
		QuizActivity quiz = open(202);
		answer(quiz, "Triangle");
		click(ShadowDialog.getLatestDialog(), "Next");
		settle();

		// recreate destroys the activity and builds it again; the count shows the quiz resumes at
		// the card it had reached.
		quiz = screen.recreate().get();
		settle();
		assertEquals("2 of 4", ((TextView) quiz.findViewById(R.id.tvCount)).getText().toString());
	}

	@Test
	public void quizTurnedOnTheCompletionPageReportsThePackOnce() throws Exception {
		QuizActivity quiz = open(202);
		for (int card = 0; card < 4; card++) {
			quiz.findViewById(R.id.ivAction).performClick();
			settle();
		}
		await(() -> events(4).size() == 1);

		// Rebuilding on the completion page must keep that page with ivAction hidden, and must not
		// send the end event a second time.
		quiz = screen.recreate().get();
		settle();
		assertEquals("Correct 0 Incorrect 0 Skipped 4",
				texts(quiz.findViewById(R.id.pie_item_container)).replace("\n", " ").trim());
		assertEquals(View.GONE, quiz.findViewById(R.id.ivAction).getVisibility());
		assertEquals(1, events(4).size());
	}

	// ---- the host's part

	/** Downloads a seed quiz pack and opens it for the logged-in tutor, as the subject browser does. */
	private QuizActivity open(int key) throws Exception {
		storeUser("tutor123");
		// The key is set before connect, so the client acts as crammer 1 from the start.
		DelphiClient.setCrammersKey(app, TUTOR);
		DelphiClient.getInstance().connect(app);
		// Only the key, type and name are set on the pack; the subject and unit names reach shout
		// notes only through the intent extras.
		Pack pack = new Pack();
		pack.key = key;
		pack.type = Pack.Type.QUIZ;
		pack.name = "Shapes quiz";
		Unit unit = new Unit();
		unit.name = "Geometry";
		Subject subject = new Subject();
		subject.name = "Mathematics";
		// download blocks until the listener reports completion, with true marking the pack as a
		// quiz.
		download(pack, true);
		Intent intent = new Intent(app, QuizActivity.class).putExtra("subject", subject).putExtra("unit", unit)
				.putExtra("pack", pack);
		screen = Robolectric.buildActivity(QuizActivity.class, intent).setup();
		settle();
		return screen.get();
	}

	/**
	 * Picks the buddy or gang in the shoot screen the quiz started, confirms, and types the message
	 * into the dialog the quiz shows with its result.
	 */
	private static void shoot(QuizActivity quiz, String who, String message) throws Exception {
		// The quiz started ShootActivity for a result, and that same intent is used to build the
		// shoot screen here.
		Intent intent = shadowOf(quiz).getNextStartedActivityForResult().intent;
		ShootActivity shoot = Robolectric.buildActivity(ShootActivity.class, intent).setup().get();
		settle();
		// The pager's first page holds the buddy list and its second page the gang list; the name
		// "pat" picks the first page.
		ListView list = (ListView) (who.equals("pat") ? shoot.viewPager.getChildAt(0) : shoot.viewPager.getChildAt(1))
				.findViewById(R.id.list);
		// Counts the change notifications the adapter sends after the pick; the check below allows
		// at most one.
		int[] redraws = new int[1];
		list.getAdapter().registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				redraws[0]++;
			}
		});
		for (int i = 0; i < list.getChildCount(); i++)
			if (texts(list.getChildAt(i)).contains(who))
				list.performItemClick(list.getChildAt(i), list.getFirstVisiblePosition() + i, 0);
		settle();
		assertTrue(who + " picked, the list is redrawn once, not again as the row is drawn", redraws[0] <= 1);
		shoot.findViewById(R.id.btnAction).performClick();
		assertTrue(shoot.isFinishing());
		// Hands the shoot screen's result code and intent back to the quiz, as the system would
		// once the screen finishes.
		shadowOf(quiz).receiveResult(intent, shadowOf(shoot).getResultCode(), shadowOf(shoot).getResultIntent());
		settle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.message)).setText(message);
		// The confirm button follows the isShoot extra: Shoot when it is true or missing,
		// Challenge otherwise.
		click(dialog, intent.getBooleanExtra("isShoot", true) ? "Shoot" : "Challenge");
		settle();
	}

	/** Draws the screen as the display does each frame (the quiz timer moves when drawn). */
	private static void frame(Activity activity) {
		View screen = activity.getWindow().getDecorView();
		// The bitmap matches the decor view's size; only the drawing pass matters, and the pixels
		// are thrown away.
		screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
	}

	private List<JSONObject> events(int type) {
		List<JSONObject> list = servers.server().events();
		// optInt turns a missing type into 0, so events without a type are dropped whenever a
		// nonzero type is asked for.
		list.removeIf(event -> event.optInt("type") != type);
		return list;
	}

	private static void click(Dialog dialog, String text) {
		// button returns null when no button shows exactly this text, so a wrong label fails with
		// a NullPointerException here.
		button(dialog.getWindow().getDecorView(), text).performClick();
	}

	private static String texts(View view) {
		// A TextView ends the search for its branch, and Buttons and EditTexts count as TextViews;
		// texts are gathered depth-first, each followed by a newline.
		if (view instanceof TextView)
			return ((TextView) view).getText() + "\n";
		String all = "";
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
			all += texts(((ViewGroup) view).getChildAt(i));
		return all;
	}
}
