/*
 * Exercises the scores and screams screens under Robolectric against the local test server, which
 * is seeded with two crammers. Quiz results reach the server in two ways. finishQuiz goes through
 * QuizPackEventListener and waits until the app's own quiz-end sync rows are gone.
 * quizFinishedLongAgo submits a backdated row directly. scores() then opens ScoreActivity from the
 * Den, and rows() flattens list rows into space-joined text for comparison. Loading runs off the
 * test thread, so every check after a click first waits on visible view state through await.
 */
package com.jalveto.crambuddy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalveto.crambuddy.customview.ScoreMeterView;
import com.jalveto.crambuddy.db.PackDataTableAdapter;
import com.jalveto.crambuddy.db.ScreamsTableAdapter;
import com.jalveto.crambuddy.models.Pack;
import com.jalveto.crambuddy.models.QuizCardState;
import com.jalveto.crambuddy.models.QuizCardState.AnswerState;
import com.jalveto.crambuddy.models.packhandlers.QuizPackEventListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Scores computed by the stand-in server from the quiz results the app syncs, and
 * the legacy screams screens, for the seed crammer "tutor" (key 1) and "pat" (key 2). The
 * seed's quiz packs are both in Mathematics: "Fraction quiz" (201, 2 cards) and "Shapes quiz" (202,
 * 4 cards).
 */
@RunWith(RobolectricTestRunner.class)
public class ScoresJobsTest extends JobsOnStandIn {

	/**
	 * Seed crammer keys; TUTOR is also passed as the item id when a board row is clicked.
	 */
	private static final int TUTOR = 1, PAT = 2;
	/**
	 * Short answer-state aliases; in finishQuiz and quizFinishedLongAgo the argument order becomes
	 * card order, with keys 1, 2, 3 and so on.
	 */
	private static final AnswerState RIGHT = AnswerState.CORRECTLY_ANSWERED, WRONG = AnswerState.INCORRECTLY_ANSWERED,
			PASS = AnswerState.SKIPPED;

	@Test
	public void finishedQuizShowsInMyScoresAndOnTheBoardOfItsSubjectAndPeriod() throws Exception {
		storeUser("tutor123");
		// Pat's Shapes result is 3 right of 4 and dated 40 days back, so it counts on the first
		// board but drops out once the narrower period is picked below.
		quizFinishedLongAgo(PAT, 202, RIGHT, RIGHT, RIGHT, WRONG);
		// Tutor answers 1 of 2 cards right and skips the other, which gives Score: 1 and the 1/2
		// pie text.
		finishQuiz(201, RIGHT, PASS);
		ScoreActivity scores = scores();

		// Only the signed-in crammer's own quiz is listed here; pat's result stays off this list.
		ListView mine = scores.findViewById(R.id.recentPacksList);
		assertEquals("Score: 1", ((TextView) mine.getAdapter().getView(1, null, mine).findViewById(R.id.text2)).getText());
		assertEquals(Arrays.asList("Fraction quiz Mathematics 1/2"), rows(mine, R.id.tvPack, R.id.tvSubject, R.id.tvPieText));

		scores.findViewById(R.id.allScoresButton).performClick();
		ListView board = scores.findViewById(R.id.lvAllScores);
		await(() -> board.getVisibility() == View.VISIBLE);
		assertEquals(Arrays.asList("pat Score: 3", "tutor Score: 1"), rows(board, R.id.subtitle, R.id.text2));

		// A second click on the same button opens the period dialog; its fourth entry leaves out
		// pat's 40-day-old result, so only tutor remains.
		scores.findViewById(R.id.allScoresButton).performClick();
		ListView periods = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
		periods.performItemClick(periods.getChildAt(3), 3, 3);
		await(() -> board.getVisibility() == View.VISIBLE);
		assertEquals(Arrays.asList("tutor Score: 1"), rows(board, R.id.subtitle, R.id.text2));

		// The subject menu has three entries; position 1 keeps tutor and position 2 empties the
		// board, which matches both seed quizzes being in Mathematics.
		ListView subjects = scores.menuView.findViewById(R.id.list);
		await(() -> subjects.getCount() == 3);
		subjects.performItemClick(null, 1, 1);
		await(() -> board.getVisibility() == View.VISIBLE);
		assertEquals(Arrays.asList("tutor Score: 1"), rows(board, R.id.subtitle, R.id.text2));
		subjects.performItemClick(null, 2, 2);
		await(() -> board.getVisibility() == View.VISIBLE);
		assertEquals(Arrays.asList(), rows(board, R.id.subtitle, R.id.text2));
	}

	@Test
	public void subjectScoresOfACrammerAddUpToTheirTotal() throws Exception {
		storeUser("tutor123");
		// These give 1 and 2 right answers, a total of 3; wrong and skipped cards add nothing to
		// the score.
		finishQuiz(201, RIGHT, WRONG);
		finishQuiz(202, RIGHT, RIGHT, WRONG, PASS);
		ScoreActivity scores = scores();
		scores.findViewById(R.id.allScoresButton).performClick();
		ListView board = scores.findViewById(R.id.lvAllScores);
		await(() -> board.getVisibility() == View.VISIBLE);
		assertEquals(Arrays.asList("tutor Score: 3"), rows(board, R.id.subtitle, R.id.text2));

		// The id argument carries the crammer key, which reaches the started intent as the
		// crammerKey extra.
		board.performItemClick(null, 1, TUTOR);
		Intent intent = next(scores);
		assertEquals(TUTOR, intent.getIntExtra("crammerKey", 0));
		ScoresProfileActivity profile = Robolectric.buildActivity(ScoresProfileActivity.class, intent).setup().get();
		ListView subjects = profile.findViewById(android.R.id.list);
		await(() -> subjects.getCount() > 2);
		assertEquals(Arrays.asList("Mathematics Score: 3"), rows(subjects, R.id.title, R.id.text1));
		ScoreMeterView meter = subjects.getAdapter().getView(1, null, subjects).findViewById(R.id.scoremeterview);
		// The meter holds the score out of the cards in the subject: 1 + 2 right of 2 + 4 cards
		// gives 3 of 6, so wrong and skipped cards still count in the total.
		assertEquals(3, (int) ReflectionHelpers.getField(meter, "mScore"));
		assertEquals(6, (int) ReflectionHelpers.getField(meter, "mTotalScore"));
	}

	@Test
	public void screamsNewerThanTheStoredKeyArriveWithTheirImagesAndPastOnesArePurged() throws Exception {
		den();
		File image = new File(ThemeProvider.SCREAMS_DIR, "olympiad.png");
		// Deleting the image first means its appearance in await proves it was downloaded during
		// this screen's load.
		image.delete();
		ScreamsActivityTemp screams = Robolectric.buildActivity(ScreamsActivityTemp.class).setup().get();
		ListView list = screams.findViewById(R.id.eventview);
		await(() -> list.getCount() > 0 && image.isFile());
		// Science fair is still served for key 0 but is not listed, so past screams are dropped
		// while newer ones are kept.
		assertEquals(Arrays.asList("Term exams", "Maths olympiad"), rows(list, R.id.eventsummary));
		assertTrue(DelphiClient.getInstance().getScreamsXML(TUTOR, 0).contains("Science fair"));
		// The stored highest key is 3, and asking the server for screams after 3 returns an empty
		// ROWDATA.
		assertEquals(3, new ScreamsTableAdapter(app).getMaxScreamKey());
		assertTrue(DelphiClient.getInstance().getScreamsXML(TUTOR, 3).contains("<ROWDATA/>"));

		list.performItemClick(null, 1, 2);
		ScreamSelectionActivity details = Robolectric.buildActivity(ScreamSelectionActivity.class, next(screams))
				.setup().get();
		assertEquals("Maths olympiad", ((TextView) details.findViewById(R.id.tvHeader)).getText());
		// Registers an activity for editing calendar events, so the reminder intent has a receiver
		// and is recorded as started.
		installAppFor(app, Intent.ACTION_EDIT, "vnd.android.cursor.item/event");
		details.findViewById(R.id.btnReminder).performClick();
		Intent reminder = shadowOf(details).getNextStartedActivity();
		assertEquals("Maths olympiad", reminder.getStringExtra("title"));
		// The reminder spans one day: 24 * 3600 * 1000 = 86,400,000 ms between begin and end.
		assertEquals(24 * 3600 * 1000L, reminder.getLongExtra("endTime", 0) - reminder.getLongExtra("beginTime", 0));
		assertTrue(reminder.getLongExtra("beginTime", 0) > System.currentTimeMillis());
	}

	@Test
	public void aScreamRowReusedForAScreamWhoseImageIsMissingShowsTheDefaultIcon() throws Exception {
		den();
		File exams = new File(ThemeProvider.SCREAMS_DIR, "exams.png");
		ScreamsActivityTemp screams = Robolectric.buildActivity(ScreamsActivityTemp.class).setup().get();
		ListView list = screams.findViewById(R.id.eventview);
		// Both images must be on disk before one is removed, so the later fallback comes from the
		// deletion and not from a download still running.
		await(() -> list.getCount() > 0 && exams.isFile() && new File(ThemeProvider.SCREAMS_DIR, "olympiad.png").isFile());
		exams.delete();

		// first is the adapter position of Term exams, whose image is exams.png; first + 1 is
		// Maths olympiad.
		int first = list.getHeaderViewsCount();
		View olympiad = list.getAdapter().getView(first + 1, null, list);
		// The olympiad row, which shows a loaded image, is handed back as convertView for the
		// exams row, so the icon must be reset to the default rather than keep the olympiad
		// picture. Drawables are compared by constant state because each lookup yields a new
		// instance.
		ImageView icon = list.getAdapter().getView(first, olympiad, list).findViewById(R.id.eventicon);
		assertSame(app.getDrawable(R.drawable.buddy_default_icon).getConstantState(), icon.getDrawable().getConstantState());
	}

	// ---- the host's part

	/**
	 * What QuizActivity hands on when the crammer leaves the last card (each card's answer state),
	 * until the app has synced it.
	 */
	private void finishQuiz(int packKey, AnswerState... states) {
		// LinkedHashMap keeps insertion order, so card keys 1..n follow the order of the given
		// states.
		Map<Long, QuizCardState> cards = new LinkedHashMap<Long, QuizCardState>();
		for (AnswerState state : states) {
			QuizCardState card = new QuizCardState();
			card.answerState = state;
			cards.put((long) cards.size() + 1, card);
		}
		Pack pack = new Pack();
		pack.key = packKey;
		new QuizPackEventListener(app).onPackCompleted(pack, ArrayListHelper.createQuizJSONArray(cards, null));
		// The quiz is on the server only once no quiz-end rows wait for sync; returning earlier
		// would let the next screen load without it.
		await(() -> new PackDataTableAdapter(app).getSyncData(QuizPackEventListener.TYPE_QUIZ_END).length() == 0);
	}

	/** A quiz end row the app kept and syncs now, of a quiz finished 40 days ago. */
	private void quizFinishedLongAgo(int crammerKey, int packKey, AnswerState... states) throws Exception {
		// Each card_key is read from the array length before the put, so cards get keys 1..n.
		JSONArray cards = new JSONArray();
		for (AnswerState state : states)
			cards.put(new JSONObject().put("answerState", state.name()).put("card_key", cards.length() + 1));
		// 40L keeps the product in long: 40 * 24 * 3600 * 1000 = 3,456,000,000 ms, which would
		// overflow int. The UTC time is written as day-month-year with kk hours, which run from 1
		// to 24.
		String date = new SimpleDateFormat("dd-MM-yyyy kk:mm:ss")
				.format(Utils.getUTCDate(new Date(System.currentTimeMillis() - 40L * 24 * 3600 * 1000)));
		// connect must come first, because this path skips the app's own sync.
		DelphiClient.getInstance().connect(app);
		DelphiClient.getInstance().SubmitJSONarray(new JSONArray().put(new JSONObject().put("crammer_key",
				crammerKey).put("type", 4).put("date", date).put("pack_key", packKey).put("instance_data", cards)));
	}

	/** The Den's Scores button, and the screen it opens once my scores are loaded. */
	private ScoreActivity scores() throws Exception {
		DenActivity den = den();
		den.onItemClicked(5);
		ScoreActivity scores = Robolectric.buildActivity(ScoreActivity.class, next(den)).setup().get();
		// The recent-packs list turns visible once my scores are loaded, which is the state
		// callers rely on when this returns.
		await(() -> scores.findViewById(R.id.recentPacksList).getVisibility() == View.VISIBLE);
		return scores;
	}

	/** The texts of these views in each row of the list (headers and footers left out), joined by spaces. */
	private static List<String> rows(ListView list, int... ids) {
		List<String> rows = new ArrayList<String>();
		// Positions run from after the headers to before the footers, so an empty list yields an
		// empty result.
		for (int p = list.getHeaderViewsCount(); p < list.getCount() - list.getFooterViewsCount(); p++) {
			View row = list.getAdapter().getView(p, null, list);
			String text = "";
			for (int id : ids)
				text += " " + ((TextView) row.findViewById(id)).getText();
			// Each text gets a leading space and trim removes the first one; for example, tvPack,
			// tvSubject and tvPieText give "Fraction quiz Mathematics 1/2".
			rows.add(text.trim());
		}
		return rows;
	}
}
