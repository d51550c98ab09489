/*
 * Drives CramActivity through a downloaded learn pack the way a user would, then checks which card
 * fragment the pager shows, the sync rows the server recorded, the rows still waiting locally, and
 * the pack row the server returns. The @Before step connects, takes the first subject and unit
 * from the server's XML, finds pack 101 and downloads it, so every test opens the activity with
 * those three extras. The helpers share the activity's ViewPager: swipe moves it one page and
 * settles, page returns the visible non-dialog fragment, and synced keeps the server's events of
 * type 4 or below.
 */
package com.jalveto.crambuddy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import com.jalveto.crambuddy.db.PackDataTableAdapter;
import com.jalveto.crambuddy.models.Pack;
import com.jalveto.crambuddy.models.Subject;
import com.jalveto.crambuddy.models.Unit;
import com.jalveto.crambuddy.ui.CramActivity;
import com.jalveto.crambuddy.ui.SimilarPacksActivity;
import com.jalveto.crambuddy.ui.cards.common.UnSupportedCardFragment;
import com.jalveto.crambuddy.ui.cards.learn.FlashCardFragment;
import com.jalveto.crambuddy.ui.cards.learn.ImageCardFragment;
import com.jalveto.crambuddy.ui.cards.learn.LearnPackCompleteFragment;
import com.jalveto.crambuddy.ui.cards.learn.TableCardFragment;

import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Cramming the downloaded learn pack "Fraction basics" (101: flash, image, table and an
 * unknown card type) as the seed crammer "tutor" (key 1), against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class CramJobsTest extends JobsOnStandIn {

	/**
	 * Crammer key the completion row must carry in its crammer_key field.
	 */
	private static final int TUTOR = 1;
	/**
	 * Set by downloadPack before each test and passed to CramActivity as extras by open, so every
	 * test must run after setup.
	 */
	private Subject subject;
	private Unit unit;
	private Pack pack;

	/** Stores the user and downloads pack 101 as the subject browser does. */
	@Before
	public void downloadPack() throws Exception {
		storeUser("tutor123");
		// A failed connect stops setup here; the XML calls below need the connection.
		assertTrue(DelphiClient.getInstance().connect(app));
		// Only the first subject and unit are used; get(0) throws if the parsed list is empty.
		subject = XMLParser.parseSubjectXML(DelphiClient.getInstance().getSubjectXML(app)).get(0);
		unit = XMLParser.parseUnitXML(DelphiClient.getInstance().getUnitXML(app)).get(0);
		pack = learnPack(101);
		download(pack, false);
	}

	@Test
	public void packIsCrammedThroughEachCardTypeToItsCompletionPageAndSynced() throws Exception {
		// open() returns a controller that is already set up and settled, so get() gives the
		// activity showing its first page.
		CramActivity cram = open().get();
		assertEquals(FlashCardFragment.class, page(cram).getClass());
		swipe(cram);
		assertEquals(ImageCardFragment.class, page(cram).getClass());
		swipe(cram);
		assertEquals(TableCardFragment.class, page(cram).getClass());
		TextView keyword = page(cram).getView().findViewById(R.id.tvKeyword);
		TextView definition = page(cram).getView().findViewById(R.id.tvKeywordDef);
		// Both colours go through app.getColor, so the test compares resolved colour ints with the
		// text colours, not resource ids.
		assertEquals("keyword in the key style", app.getColor(R.color.black), keyword.getCurrentTextColor());
		assertEquals("definition in the table style", app.getColor(R.color.darker_grey), definition.getCurrentTextColor());
		swipe(cram);
		assertEquals(UnSupportedCardFragment.class, page(cram).getClass());
		// Skip on the unsupported card moves to the completion page; settle lets the page change
		// and the sync it starts finish before the checks.
		button(page(cram).getView(), "Skip").performClick();
		settle();

		assertEquals(LearnPackCompleteFragment.class, page(cram).getClass());
		// Exactly two rows are expected, type 1 first and then type 3; the second carries crammer
		// 1, pack 101 and four instance_data entries, matching the four card pages passed.
		List<JSONObject> rows = synced();
		assertEquals(2, rows.size());
		assertEquals(1, rows.get(0).getInt("type"));
		assertEquals(3, rows.get(1).getInt("type"));
		assertEquals(TUTOR, rows.get(1).getInt("crammer_key"));
		assertEquals(101, rows.get(1).getInt("pack_key"));
		assertEquals(4, rows.get(1).getJSONArray("instance_data").length());
		// An empty array from getSyncData(1, 3) means nothing is left waiting locally once the
		// upload succeeded; failedSyncKeepsTheRowsForTheNextOne checks the case where the upload
		// fails.
		assertEquals(0, new PackDataTableAdapter(app).getSyncData(1, 3).length());

		button(page(cram).getView(), "Similar packs").performClick();
		Intent similar = shadowOf(cram).getNextStartedActivity();
		assertEquals(SimilarPacksActivity.class.getName(), similar.getComponent().getClassName());
		// getLongExtra defaults to 0, so a missing pack_key extra fails this check instead of
		// passing by chance.
		assertEquals(101, similar.getLongExtra("pack_key", 0));
	}

	@Test
	public void leavingSavesTheCardAndReopeningResumesThere() throws Exception {
		// The controller is kept, not just the activity, so this instance can be paused, stopped
		// and destroyed before a second one is opened.
		ActivityController<CramActivity> first = open();
		// Two swipes from page 0 leave the pager on index 2, the table card, which is where the
		// reopened activity must start.
		swipe(first.get());
		swipe(first.get());
		// Back does not finish the activity at once; it shows a dialog fragment tagged
		// pack_exit_dialog, and only Yes leads to finishing.
		first.get().onBackPressed();
		settle();
		Dialog exit = ((DialogFragment) first.get().getSupportFragmentManager()
				.findFragmentByTag("pack_exit_dialog")).getDialog();
		button(exit.getWindow().getDecorView(), "Yes").performClick();
		settle();
		assertTrue(first.get().isFinishing());
		// The first instance goes through its full teardown before the second one is built.
		first.pause().stop().destroy();

		CramActivity again = open().get();
		assertEquals(TableCardFragment.class, page(again).getClass());
		// The count stays at 1: leaving mid-pack adds no completion row to the server.
		assertEquals(1, synced().size());
	}

	@Test
	public void failedSyncKeepsTheRowsForTheNextOne() throws Exception {
		// The port is read before stopping so the server can be restarted at the address the app
		// already uses.
		int port = servers.port();
		servers.server().stop();
		CramActivity cram = open().get();
		// With the server down, the row made on opening stays in the local table, so one row is
		// waiting under (1, 3).
		assertEquals(1, new PackDataTableAdapter(app).getSyncData(1, 3).length());

		servers.server().start(port);
		// Index 4 is the completion page, after the four card pages 0 to 3. Reaching it syncs
		// again, and the kept row goes up with the new one: 2 rows on the server and none left
		// locally.
		pager(cram).setCurrentItem(4);
		settle();
		assertEquals(2, synced().size());
		assertEquals(0, new PackDataTableAdapter(app).getSyncData(1, 3).length());
	}

	@Test
	public void ratingReachesTheServerAndComesBackInThePackRow() throws Exception {
		CramActivity cram = open().get();
		// Four swipes from page 0 reach index 4, the completion page that holds the rate button.
		for (int i = 0; i < 4; i++)
			swipe(cram);
		button(page(cram).getView(), "Rate this pack").performClick();
		settle();
		Dialog rating = ((DialogFragment) cram.getSupportFragmentManager().findFragmentByTag("rating_dialog"))
				.getDialog();
		((RatingBar) rating.findViewById(R.id.rate)).setRating(4);
		button(rating.getWindow().getDecorView(), "Rate").performClick();
		// The rating is sent asynchronously, so the test polls until the dialog closes instead of
		// relying on one settle.
		await(() -> !rating.isShowing());

		assertEquals("Change rating", ((Button) cram.findViewById(R.id.btnRate)).getText().toString());
		// The pack is read back from the server's pack XML, not from the in-memory field, so the
		// values show the round trip: own rating 4, and average 4 with count 1 because this is the
		// only rating.
		Pack row = learnPack(101);
		assertEquals(4f, row.rating, 0);
		assertEquals(4f, row.avgRating, 0);
		assertEquals(1, row.ratingCount);
	}

	@Test
	public void turningThePhoneOnTheCompletionPageReportsThePackOnce() throws Exception {
		ActivityController<CramActivity> cram = open();
		pager(cram.get()).setCurrentItem(4);
		settle();
		// recreate rebuilds the activity the way a rotation does; only 2 rows may reach the
		// server, so the recreated completion page must not report the pack again.
		cram.recreate();
		settle();

		assertEquals(LearnPackCompleteFragment.class, page(cram.get()).getClass());
		assertEquals(2, synced().size());
	}

	/** The pack data sync rows the server holds (types 1-4). */
	private List<JSONObject> synced() {
		// optInt returns 0 for an event without a type, so such events pass the type <= 4 filter
		// as well.
		return servers.server().events().stream().filter(e -> e.optInt("type") <= 4).collect(Collectors.toList());
	}

	/**
	 * Scans the server's pack list for the key and fails with an AssertionError naming the key
	 * when it is absent.
	 */
	private Pack learnPack(long key) throws Exception {
		for (Pack p : XMLParser.parsePackXML(DelphiClient.getInstance().getPackXML(app, false), false))
			if (p.key == key)
				return p;
		throw new AssertionError("no pack " + key);
	}

	/** CramActivity as the subject browser starts it. */
	private ActivityController<CramActivity> open() throws Exception {
		// setup() runs the activity through create, start and resume; settle then lets its
		// background loading finish before the caller inspects it.
		ActivityController<CramActivity> cram = Robolectric.buildActivity(CramActivity.class,
				new Intent(app, CramActivity.class).putExtra("subject", subject).putExtra("unit", unit)
						.putExtra("pack", pack)).setup();
		settle();
		return cram;
	}

	private static ViewPager pager(CramActivity cram) {
		return (ViewPager) cram.findViewById(R.id.pager);
	}

	private static void swipe(CramActivity cram) throws Exception {
		// Advances one page from the current item; on the last page the pager's index clamps, so
		// the page stays the same.
		pager(cram).setCurrentItem(pager(cram).getCurrentItem() + 1);
		settle();
	}

	/** The fragment of the pager's page on screen. */
	private static Fragment page(CramActivity cram) {
		// Fragments beside the current page are attached and visible too, so the user-visible hint
		// picks the page on screen. Dialog fragments are skipped so an open dialog is never taken
		// for the page, and null entries in the manager's list are skipped.
		for (Fragment f : cram.getSupportFragmentManager().getFragments())
			if (f != null && f.isVisible() && f.getUserVisibleHint() && !(f instanceof DialogFragment))
				return f;
		throw new AssertionError("no page");
	}

}
