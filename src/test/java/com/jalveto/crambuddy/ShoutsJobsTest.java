/*
 * Drives the shouts inbox, shot questions and the activity feed under Robolectric against the
 * local test server. login switches the signed-in crammer, so one crammer's action shows up on
 * another's screen. Each test first sets up server state through DelphiClient or the server
 * object, then builds a screen and waits with await until the expected row text appears or
 * vanishes, since loads finish off the test thread. Screens are paused at the end of each test.
 * The paging tests expect pages of 100 entries plus one footer row that holds the older-posts
 * button.
 */
package com.jalveto.crambuddy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.jalveto.crambuddy.db.PopulateDatabase;
import com.jalveto.crambuddy.ui.ShotQuestionActivity;
import com.jalveto.crambuddy.ui.ShoutsActivity;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The shouts inbox and the activity feed against the stand-in server; the seed crammers
 * are "tutor" (key 1) and "pat" (key 2), buddies of each other.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class ShoutsJobsTest extends JobsOnStandIn {

	private static final int TUTOR = 1, PAT = 2;

	@Test
	public void inboxListsTheCrammersShoutsAndTheFilterNarrowsThemToOneType() throws Exception {
		// A fresh crammer's buddy request to tutor gives the inbox a second shout type besides the
		// shot question.
		int newbie = signUp("newbie");
		DelphiClient.getInstance().addBuddy(TUTOR, newbie, "");
		login(PAT, "pat");
		// Pat, signed in, shoots a question at tutor; login then switches to tutor, so the inbox
		// shows both shouts.
		DelphiClient.getInstance().shootQuestion(app, String.valueOf(TUTOR), "", 2001, "Quick one");
		login(TUTOR, "tutor");
		ActivityController<ShoutsActivity> shouts = Robolectric.buildActivity(ShoutsActivity.class).setup();
		View content = shouts.get().findViewById(android.R.id.content);
		await(() -> row(content, "newbie wants to be your buddy.") != null
				&& row(content, "pat shot you a question: Quick one") != null);

		shadowOf(shouts.get()).clickMenuItem(R.id.action_shout_filter);
		// The fourth filter entry keeps shot questions only, so the buddy request row must
		// disappear while the question stays.
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(3);
		await(() -> row(content, "newbie wants to be your buddy.") == null
				&& row(content, "pat shot you a question: Quick one") != null);
		shouts.pause();
	}

	@Test
	public void theShoutsScreenOpenedForOneTypeListsTheServersShoutsOfThatType() throws Exception {
		login(PAT, "pat");
		DelphiClient.getInstance().shootQuestion(app, String.valueOf(TUTOR), "", 2001, "Quick one");
		login(TUTOR, "tutor");
		// Fully qualified because the imported ShoutsActivity is the one in the ui package; this
		// screen takes the shout type as an extra and lists only that type.
		Intent intent = new Intent(app, com.jalveto.crambuddy.ShoutsActivity.class)
				.putExtra(com.jalveto.crambuddy.ShoutsActivity.INTENT_EXTRA_SHOUT_TYPE, ShoutsArrayAdapter.SHOOT_QUESTION);
		ActivityController<com.jalveto.crambuddy.ShoutsActivity> shouts = Robolectric
				.buildActivity(com.jalveto.crambuddy.ShoutsActivity.class, intent).setup();
		View content = shouts.get().findViewById(android.R.id.content);
		await(() -> row(content, "pat shot you a question: Quick one") != null);
		shouts.pause();
	}

	@Test
	public void acceptingABuddyRequestMakesBothBuddiesAndDecliningDoesNot() throws Exception {
		int first = signUp("first"), second = signUp("second");
		DelphiClient.getInstance().addBuddy(TUTOR, first, "");
		DelphiClient.getInstance().addBuddy(TUTOR, second, "");
		login(TUTOR, "tutor");
		ActivityController<ShoutsActivity> shouts = Robolectric.buildActivity(ShoutsActivity.class).setup();
		View content = shouts.get().findViewById(android.R.id.content);
		await(() -> row(content, "second wants to be your buddy.") != null);

		// After accepting, the server records tutor as first's buddy.
		row(content, "first wants to be your buddy.").findViewById(R.id.acceptrequest).performClick();
		await(() -> servers.server().buddies(first).contains(TUTOR));
		// The row is looked up afresh because the list may be rebuilt after the accept.
		await(() -> row(content, "second wants to be your buddy.") != null);
		row(content, "second wants to be your buddy.").findViewById(R.id.declinerequest).performClick();
		await(() -> row(content, "second wants to be your buddy.") == null);
		// Declining removes the row without making them buddies, and no buddy requests stay
		// pending.
		assertFalse(servers.server().buddies(TUTOR).contains(second));
		assertEquals(0, DelphiClient.getInstance().getPendingRequestsCount(app).iBuddyCount);
		shouts.pause();
	}

	@Test
	public void leavingBeforeAnAcceptIsAnsweredDropsTheRequestFromTheInbox() throws Exception {
		int newbie = signUp("newbie");
		DelphiClient.getInstance().addBuddy(TUTOR, newbie, "");
		login(TUTOR, "tutor");
		ActivityController<ShoutsActivity> shouts = Robolectric.buildActivity(ShoutsActivity.class).setup();
		View content = shouts.get().findViewById(android.R.id.content);
		await(() -> row(content, "newbie wants to be your buddy.") != null);

		// The screen is destroyed straight after the click, before any reply, and the accept must
		// still reach the server.
		row(content, "newbie wants to be your buddy.").findViewById(R.id.acceptrequest).performClick();
		shouts.pause().stop().destroy();
		await(() -> servers.server().buddies(newbie).contains(TUTOR));
		settle();
		shouts = Robolectric.buildActivity(ShoutsActivity.class).setup();
		settle();
		// A new screen, built after the accept is stored, no longer lists the request.
		assertNull(row(shouts.get().findViewById(android.R.id.content), "newbie wants to be your buddy."));
		shouts.pause();
	}

	@Test
	public void answeringAShotQuestionSendsTheAnswerAndTheShooterSeesIt() throws Exception {
		login(TUTOR, "tutor");
		DelphiClient.getInstance().shootQuestion(app, String.valueOf(PAT), "", 2001, "Quick one");
		login(PAT, "pat");
		ActivityController<ShoutsActivity> shouts = Robolectric.buildActivity(ShoutsActivity.class).setup();
		View content = shouts.get().findViewById(android.R.id.content);
		await(() -> row(content, "tutor shot you a question: Quick one") != null);

		row(content, "tutor shot you a question: Quick one").findViewById(R.id.openquestionbutton).performClick();
		ShotQuestionActivity shot = Robolectric.buildActivity(ShotQuestionActivity.class, next(shouts.get())).setup()
				.get();
		await(() -> shot.findViewById(R.id.optioncardview) != null);
		// Pat picks 3/4 and confirms with Bag it; the OK dialog follows once the answer is sent.
		answer(shot, "3/4");
		button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Bag it").performClick();
		await(() -> ShadowDialog.getLatestDialog().isShowing()
				&& button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK") != null);
		// Pat's first page of 10 shouts has no rows left, so the answered question has left pat's
		// inbox.
		assertFalse(DelphiClient.getInstance().getShoutsXML(app, PAT, null, -1, 10).contains("<ROW "));
		shouts.pause();

		login(TUTOR, "tutor");
		shouts = Robolectric.buildActivity(ShoutsActivity.class).setup();
		View inbox = shouts.get().findViewById(android.R.id.content);
		// Tutor then sees pat's answer shout, and opening it shows the chosen option under pat's
		// answer label.
		await(() -> row(inbox, "pat answered your question.") != null);
		row(inbox, "pat answered your question.").performClick();
		ShotQuestionActivity answered = Robolectric.buildActivity(ShotQuestionActivity.class, next(shouts.get()))
				.setup().get();
		await(() -> row(answered.findViewById(R.id.answerLayout), "3/4") != null);
		assertTrue(row(answered.findViewById(R.id.answerLayout), "pat says the answer is:") != null);
		shouts.pause();
	}

	@Test
	public void olderShoutsPageBelowTheLastKey() throws Exception {
		// Adds 105 notes from pat to tutor, numbered 0 to 104, oldest first.
		for (int i = 0; i < 105; i++)
			servers.server().addShout(TUTOR, PAT, 30, PAT, "note " + i);
		login(TUTOR, "tutor");
		ActivityController<ShoutsActivity> shouts = Robolectric.buildActivity(ShoutsActivity.class).setup();
		ListView list = shouts.get().findViewById(R.id.shoutsview);
		// The first page holds 100 shouts plus one footer row for the older-posts button.
		await(() -> list.getAdapter().getCount() == 100 + 1);

		list.findViewById(R.id.olderPostsButton).performClick();
		await(() -> list.getAdapter().getCount() == 105 + 1);
		// Shouts run newest first, so the last of the 105, at position 104, is note 0; with
		// nothing older left, the button is hidden.
		assertEquals("note 0", ((HashMap<?, ?>) list.getAdapter().getItem(104)).get("message"));
		assertEquals(View.GONE, list.findViewById(R.id.olderPostsButton).getVisibility());
		shouts.pause();
	}

	@Test
	public void feedShowsABuddysFinishedPackAndOneBuddysFeedOnlyTheirs() throws Exception {
		int newbie = signUp("newbie");
		DelphiClient.getInstance().addBuddy(TUTOR, newbie, "");
		login(TUTOR, "tutor");
		// Tutor accepts newbie's request, so the feed gets both the buddies-now entry and the
		// joined entry.
		DelphiClient.getInstance().acceptBuddyShout(app, TUTOR, newbie, 1);
		ActivitiesActivity feed = feedWithPatsFinishedPack();
		ListView activities = feed.findViewById(R.id.activitiesview);
		assertTrue(row(activities, "tutor and newbie are buddies now.") != null);
		assertTrue(row(activities, "newbie joined CramBuddy.") != null);

		ListView buddies = feed.findViewById(R.id.list);
		View pat = row(buddies, "Pat Park");
		// Picking pat in the buddy list narrows the feed to pat's single finished pack; the footer
		// is not counted.
		buddies.performItemClick(pat, buddies.getPositionForView(pat), 0);
		await(() -> row(activities, "newbie joined CramBuddy.") == null);
		assertTrue(row(activities, "pat finished the learn pack Planets.") != null);
		assertEquals(1, activities.getCount() - activities.getFooterViewsCount());
	}

	@Test
	public void aBuddysFeedArrivingAfterGoingBackToEveryoneStaysOutOfIt() throws Exception {
		ActivitiesActivity feed = feedWithPatsFinishedPack();
		ListView activities = feed.findViewById(R.id.activitiesview);
		int everyone = activities.getCount();

		ListView buddies = feed.findViewById(R.id.list);
		View pat = row(buddies, "Pat Park");
		buddies.performItemClick(pat, buddies.getPositionForView(pat), 0);
		// Everyone is chosen right after pat, before pat's feed arrives; when that feed does
		// arrive it must not replace everyone's list, so the count stays at its first value.
		buddies.performItemClick(row(buddies, "Everyone"), 0, 0);
		await(() -> feed.findViewById(R.id.progress).getVisibility() == View.GONE);
		assertEquals(everyone, activities.getCount());
	}

	@Test
	public void olderPostsPageTheFeedBelowItsLowestKey() throws Exception {
		login(PAT, "pat");
		JSONArray finished = new JSONArray();
		// Adds 110 finished quizzes by pat, enough to fill the first 100-entry page and leave 10
		// for the next.
		for (int i = 0; i < 110; i++)
			finished.put(new JSONObject().put("crammer_key", PAT).put("type", 4).put("date", "01-02-2024 10:00:00")
					.put("pack_key", 201).put("instance_data", new JSONArray()));
		DelphiClient.getInstance().SubmitJSONarray(finished);
		login(TUTOR, "tutor");
		ActivitiesActivity feed = Robolectric.buildActivity(ActivitiesActivity.class).setup().get();
		ListView activities = feed.findViewById(R.id.activitiesview);
		await(() -> activities.getCount() == 100 + 1);

		activities.findViewById(R.id.olderPostsButton).performClick();
		await(() -> activities.getCount() == 110 + 1);
		assertEquals(View.GONE, activities.findViewById(R.id.olderPostsButton).getVisibility());
	}

	/** Tutor's feed, once it shows that his buddy pat finished the learn pack Planets. */
	private ActivitiesActivity feedWithPatsFinishedPack() throws Exception {
		login(PAT, "pat");
		// Pat's finished pack 102 appears in the feed as the learn pack Planets.
		DelphiClient.getInstance().SubmitJSONarray(new JSONArray("[{\"crammer_key\": 2, \"type\": 3, "
				+ "\"date\": \"01-02-2024 10:00:00\", \"pack_key\": 102, \"instance_data\": []}]"));
		login(TUTOR, "tutor");
		// The local buddies table is filled from the server's list for tutor before the feed
		// screen is built, so its buddy list can offer Pat Park.
		new PopulateDatabase(app).populateBuddiesTable(DelphiClient.getInstance().getBuddiesXML(TUTOR));
		ActivitiesActivity feed = Robolectric.buildActivity(ActivitiesActivity.class).setup().get();
		ListView activities = feed.findViewById(R.id.activitiesview);
		await(() -> row(activities, "pat finished the learn pack Planets.") != null);
		return feed;
	}
}
