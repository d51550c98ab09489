/*
 * Robolectric tests of the learn and quiz catalogue, run as seed crammer "tutor" (key 1). They
 * open the screens the way the Den does, pick rows by the text they show, press the buttons on the
 * pack cover, and then check the intent that opens the pack and the files saved on disk. Each pack
 * is saved as <key padded to six digits>.xml under cram or quiz, its images under PACK_IMG_DIR,
 * and the kept keys in a meta file. Other tests check the ordering of the recent and trending
 * tabs, search results and similar packs. A @Before method removes the content left by earlier
 * tests.
 */
package com.jalveto.crambuddy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalveto.crambuddy.models.Pack;
import com.jalveto.crambuddy.task.PackDataSyncTask;
import com.jalveto.crambuddy.ui.CramActivity;
import com.jalveto.crambuddy.ui.PackListActivity;
import com.jalveto.crambuddy.ui.PackSearchActivity;
import com.jalveto.crambuddy.ui.QuizActivity;
import com.jalveto.crambuddy.ui.SimilarPacksActivity;
import com.jalveto.crambuddy.utils.FileUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The learn and quiz catalogue (browse, download, open, delete, search, pack lists,
 * similar packs) against the stand-in server, for the seed crammer "tutor" (key 1).
 */
@RunWith(RobolectricTestRunner.class)
public class CatalogueJobsTest extends JobsOnStandIn {

	/**
	 * Folders where learn and quiz packs are saved.
	 */
	private final File cram = new File(FileUtils.DATA_DIR, "cram");
	private final File quiz = new File(FileUtils.DATA_DIR, "quiz");

	/** Packs saved by an earlier test are gone: the app's storage outlives a test. */
	@Before
	public void noSavedPacks() throws Exception {
		// Uses Apache Commons IO, not the app's FileUtils, to remove the whole content tree.
		org.apache.commons.io.FileUtils.deleteDirectory(new File(ThemeProvider.CONTENT_DIR));
	}

	@Test
	public void learnPackDownloadedFromTheBrowserIsSavedOpenedAndDeleted() throws Exception {
		SubjectBrowserActivity browser = browser(false);
		Intent open = bringItOn(browser, "Fraction basics");
		assertEquals(CramActivity.class.getName(), open.getComponent().getClassName());
		// Key 101 is saved as 000101.xml, padded to six digits.
		assertEquals(101, open.<Pack>getParcelableExtra("pack").key);
		assertTrue(Files.readString(new File(cram, "000101.xml").toPath()).contains("Numerator"));
		assertTrue(new File(FileUtils.PACK_IMG_DIR, "cram/000101/half.png").isFile());
		// The pack's zip is unpacked into a folder of its own and then removed.
		assertFalse(new File(FileUtils.PACK_IMG_DIR, "cram/000101.zip").exists());
		assertEquals("101", Files.readString(new File(cram, "meta").toPath()).trim());

		// The long-press menu has Open pack first. Item 1 deletes the pack: afterwards only an
		// empty meta file remains and the image folder is gone.
		row(browser.findViewById(R.id.elvChapters), "Fraction basics").performLongClick();
		AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Open pack", menu.getListView().getAdapter().getItem(0).toString());
		shadowOf(menu.getListView()).performItemClick(1);
		assertEquals(Arrays.asList("meta"), Arrays.asList(cram.list()));
		assertFalse(new File(FileUtils.PACK_IMG_DIR, "cram/000101").exists());
		assertEquals("", Files.readString(new File(cram, "meta").toPath()));
	}

	@Test
	public void quizPackWithoutAZipOnTheServerIsSavedWithItsCardsAlone() throws Exception {
		assertEquals(QuizActivity.class.getName(), bringItOn(browser(true), "Fraction quiz").getComponent().getClassName());
		assertTrue(Files.readString(new File(quiz, "000201.xml").toPath()).contains("What is 1/2 + 1/4?"));
		// Quiz pack 201 has no zip, so no image folder is made.
		assertFalse(new File(FileUtils.PACK_IMG_DIR, "quiz/000201").exists());
		assertEquals("201", Files.readString(new File(quiz, "meta").toPath()).trim());
	}

	@Test
	public void packRowOfTheRecentTabDownloadsThenOpensTheQuizPack() throws Exception {
		den();
		PackListActivity lists = packLists(true);
		assertEquals(Arrays.asList("Shapes quiz", "Fraction quiz"), shown(lists, 0));
		ListView recent = list(lists, 0);
		// The first click shows the cover, whose button downloads the pack and opens the quiz.
		row(recent, "Shapes quiz").performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.button).performClick();
		assertEquals(QuizActivity.class.getName(), next(lists).getComponent().getClassName());
		assertTrue(new File(FileUtils.PACK_IMG_DIR, "quiz/000202/circle.png").isFile());

		// Once the pack is saved, the same row's cover button reads alert_dialog_open.
		row(recent, "Shapes quiz").performClick();
		assertEquals(app.getString(R.string.alert_dialog_open),
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.button)).getText().toString());
	}

	@Test
	public void searchFindsThePacksOfEachKindWhoseNameOrDescriptionHoldsTheQuery() throws Exception {
		storeUser("tutor123");
		// An upper-case query still matches, and only packs of the requested kind are listed.
		assertEquals(Arrays.asList("Fraction basics"), search(false, "NUMERATOR"));
		assertEquals(Arrays.asList("Fraction quiz", "Shapes quiz"), search(true, "quiz"));
		// No match gives an empty list.
		assertEquals(Arrays.asList(), search(true, "planets"));
	}

	@Test
	public void recentAndTrendingTabsFollowTheDownloadsAndStartsTheServerRecorded() throws Exception {
		storeUser("tutor123");
		// The order before any downloads or starts are recorded.
		assertEquals(Arrays.asList("Planets", "Fraction basics"), shown(packLists(false), 0));

		DelphiClient.getInstance().connect(app);
		// Downloading pack 101 moves it to the top of the recent tab.
		DelphiClient.getInstance().getCardsXML(app, 101);
		JSONArray starts = new JSONArray();
		// Two starts of pack 102 by crammer 2 are synced, and pack 102 stays first on the trending
		// tab.
		for (int i = 0; i < 2; i++)
			starts.put(new JSONObject().put("crammer_key", 2).put("type", 1).put("date", "01-02-2024 10:00:00")
					.put("pack_key", 102));
		new PackDataSyncTask(app, starts, null).execute();
		settle();

		PackListActivity lists = packLists(false);
		assertEquals(Arrays.asList("Fraction basics", "Planets"), shown(lists, 0));
		assertEquals(Arrays.asList("Planets", "Fraction basics"), shown(lists, 1));
	}

	@Test
	public void similarPacksAreTheOtherKindsOfTheSameUnitThenSubject() throws Exception {
		storeUser("tutor123");
		assertEquals(Arrays.asList("Fraction quiz", "Shapes quiz"), similar(true, 101));
		assertEquals(Arrays.asList("Fraction basics"), similar(false, 202));
	}

	/** The subject browser as the Den's Learn or Quiz button opens it, after the Den got the FTP details. */
	private SubjectBrowserActivity browser(boolean quiz) throws Exception {
		DenActivity den = den();
		// The Den item position is 4 for Quiz and 3 for Learn.
		den.onItemClicked(quiz ? 4 : 3);
		SubjectBrowserActivity browser = Robolectric.buildActivity(SubjectBrowserActivity.class, next(den)).setup()
				.get();
		// The progress view going GONE marks the browser's list as loaded.
		await(() -> browser.findViewById(R.id.progress).getVisibility() == View.GONE);
		return browser;
	}

	/** Picks a pack in the browser and downloads it from its cover; the screen that opens it. */
	private static Intent bringItOn(SubjectBrowserActivity browser, String pack) {
		ExpandableListView units = browser.findViewById(R.id.elvChapters);
		View row = row(units, pack);
		// Clicks the row at its flat position, which opens the pack's cover dialog.
		units.performItemClick(row, units.getPositionForView(row), 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.button).performClick();
		return next(browser);
	}

	private PackListActivity packLists(boolean quiz) {
		return Robolectric.buildActivity(PackListActivity.class,
				new Intent(app, PackListActivity.class).putExtra("is_quiz", quiz)).setup().get();
	}

	/** The names the search screen lists after the system delivers a submitted query. */
	private List<String> search(boolean quiz, String query) throws Exception {
		ActivityController<PackSearchActivity> search = Robolectric.buildActivity(PackSearchActivity.class,
				new Intent(app, PackSearchActivity.class).putExtra("is_quiz", quiz)).setup();
		// Delivers ACTION_SEARCH with the query through newIntent, as the system does for a
		// submitted search.
		search.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, query));
		settle();
		return shown(search.get(), 0);
	}

	private List<String> similar(boolean quiz, long packKey) {
		return shown(Robolectric.buildActivity(SimilarPacksActivity.class, new Intent(app, SimilarPacksActivity.class)
				.putExtra("is_quiz", quiz).putExtra(SimilarPacksActivity.EXTRA_PACK_KEY, packKey)).setup().get(), 0);
	}

	/**
	 * ListFragments in the fragment manager's order, so index 0 is the first tab's list.
	 */
	private static ListView list(FragmentActivity activity, int index) {
		List<ListFragment> lists = new ArrayList<ListFragment>();
		for (Fragment fragment : activity.getSupportFragmentManager().getFragments())
			if (fragment instanceof ListFragment)
				lists.add((ListFragment) fragment);
		return lists.get(index).getListView();
	}

	/** The pack names a list of the activity shows, once loaded. */
	private static List<String> shown(FragmentActivity activity, int index) {
		ListView list = list(activity, index);
		await(() -> list.getAdapter() != null);
		// Lays out the rows so their child views exist to be read.
		shadowOf(list).populateItems();
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getChildCount(); i++)
			names.add(((TextView) list.getChildAt(i).findViewById(android.R.id.text1)).getText().toString());
		return names;
	}

	/** The row of a pack in a list, the browser's units expanded. */
	private static View row(ListView list, String pack) {
		// Every group is expanded so that pack rows become children of the list.
		if (list instanceof ExpandableListView)
			for (int group = 0; group < ((ExpandableListView) list).getExpandableListAdapter().getGroupCount(); group++)
				((ExpandableListView) list).expandGroup(group);
		shadowOf(list).populateItems();
		for (int i = 0; i < list.getChildCount(); i++)
			if (text(list.getChildAt(i)).contains(pack))
				return list.getChildAt(i);
		// Fails the test when no row's text contains the pack name.
		throw new AssertionError("no row " + pack);
	}

	private static String text(View view) {
		// Joins all TextView text in the tree, depth-first and separated by spaces, so row matches
		// a name anywhere in the row.
		StringBuilder all = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() : "");
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
			all.append(' ').append(text(((ViewGroup) view).getChildAt(i)));
		return all.toString();
	}
}
