/*
 * Plays games between two seeded crammers end to end, switching the app's current crammer with
 * as() and checking both the screens and the server's state. Each screen is opened through open(),
 * which checks that the intent targets the expected class, sets the screen up, records its
 * controller in screens and settles; leaveScreens pauses all of them after every test. The view
 * helpers walk only the shown part of a view tree: tapRow clicks the first list row that shows a
 * text, row builds a row from the adapter so rows scrolled off screen count too, and shows
 * compares whitespace-normalised text of visible TextViews. A game is started either through the
 * client API in sendRequest or through the screens in newGame.
 */
package com.jalveto.crambuddy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.jalveto.crambuddy.builder.GameBuilder;
import com.jalveto.crambuddy.builder.GameDetailBuilder;
import com.jalveto.crambuddy.ui.AttackListActivity;
import com.jalveto.crambuddy.ui.AttackSelectionActivity;
import com.jalveto.crambuddy.ui.GameActivity;
import com.jalveto.crambuddy.ui.GameSelectionFragment;
import com.jalveto.crambuddy.ui.GameStandardSelectionActivity;
import com.jalveto.crambuddy.ui.LeaderBoardFragment;
import com.jalveto.crambuddy.ui.MyFieldFragment;
import com.jalveto.crambuddy.ui.MyGameDetailsActivity;
import com.jalveto.crambuddy.ui.OpponentSelectionActivity;
import com.jalveto.crambuddy.ui.ShotQuestionActivity;
import com.jalveto.crambuddy.ui.ViewCardActivity;
import com.jalveto.crambuddy.ui.widget.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Games against the stand-in server, between the seed crammers "tutor" (key 1,
 * Tara Tutor) and her buddy "pat" (key 2, Pat Park). The seed's "Duel" format takes 2 attack cards
 * each; its Mathematics quiz cards are all of Standard 9.
 */
@RunWith(RobolectricTestRunner.class)
public class GamesJobsTest extends JobsOnStandIn {

	/**
	 * Crammer keys of the two seeded crammers, used with as() and to read server state such as the
	 * attack list.
	 */
	private static final int TUTOR = 1, PAT = 2;

	/**
	 * Every controller opened through open(), in order; leaveScreens pauses them all, and the
	 * rotation test recreates the last one.
	 */
	private final List<ActivityController<?>> screens = new ArrayList<ActivityController<?>>();

	@Test
	public void newGameWithABuddyAndCardsFromTheAttackListReachesTheBuddysField() throws Exception {
		as(TUTOR);
		// The cards are put on the attack list through the client before any screen opens, so the
		// selection list shows exactly these two.
		DelphiClient.getInstance().addCardToAttackList(app, 2001); // as the quiz's "add to attack list"
		DelphiClient.getInstance().addCardToAttackList(app, 2013);
		AttackSelectionActivity attacks = newGame();

		ListView cards = list(attacks);
		assertEquals(2, cards.getCount());
		tapRow(attacks, "What is 1/2 + 1/4?");
		tapRow(attacks, "A triangle has ___ sides");
		// actionButton asserts the label before clicking, so the test fails if two chosen cards do
		// not turn the button into the send action.
		actionButton(attacks, "Send game request").performClick();
		settle();

		assertEquals("Game request sent", ShadowToast.getTextOfLatestToast());
		assertTrue(attacks.isFinishing());
		// From the receiving side, row 0 of the field tab is the request just sent.
		as(PAT);
		View request = row(list(games(1), MyFieldFragment.class), 0);
		assertTrue(shows(request, "tutor challenges you"));
		assertTrue(shows(request, "Shapes duel") && shows(request, "Duel") && shows(request, "2 Questions"));
		assertTrue(shows(request, "Mathematics") && shows(request, "Standard 9") && shows(request, "Beat this"));
	}

	@Test
	public void choosingMoreCardsThanTheGameTakesIsRefused() throws Exception {
		as(TUTOR);
		AttackSelectionActivity attacks = newGame();
		// With no attack list stored, the selection list starts empty.
		assertEquals(0, list(attacks).getCount());

		actionButton(attacks, "Generate random attacks").performClick();
		// Random attacks load asynchronously, so the test waits until the list holds 6 rows.
		await(() -> list(attacks).getCount() == 6);
		tapRow(attacks, "What is 1/2 + 1/4?");
		tapRow(attacks, "2/4 equals 1/2");
		tapRow(attacks, "A triangle has ___ sides");
		// After a third card the button offers to unselect 1 instead of sending, one card over the
		// game's two.
		actionButton(attacks, "Unselect 1 attacks").performClick();
		settle();

		// An empty ROWDATA element in the field XML shows that no game was created on the server.
		assertTrue(DelphiClient.getInstance().getMyFieldXML(app).contains("<ROWDATA/>"));
		tapRow(attacks, "2/4 equals 1/2");
		// Only the label is checked here; nothing is sent.
		actionButton(attacks, "Send game request");
	}

	@Test
	public void opponentAcceptsWithCardsAndAnswersAnAttackThatTheRoundsShow() throws Exception {
		sendRequest();
		as(PAT);
		GameActivity games = games(1);

		ListView field = list(games, MyFieldFragment.class);
		// Accepting from the field row does not accept at once: it starts the attack selection for
		// a result, captured on the next line.
		field.getChildAt(0).findViewById(R.id.btnPositive).performClick();
		// The same intent opens the selection screen and is later handed back through
		// receiveResult, because results are not passed between separately built activities here.
		ShadowActivity.IntentForResult accept = shadowOf(games).getNextStartedActivityForResult();
		AttackSelectionActivity attacks = open(AttackSelectionActivity.class, accept.intent);
		actionButton(attacks, "Generate random attacks").performClick();
		await(() -> list(attacks).getCount() == 6);
		tapRow(attacks, "2/4 equals 1/2");
		tapRow(attacks, "What is 1/2 + 1/4?");
		actionButton(attacks, "Start game").performClick();
		settle();
		assertEquals("Game started", ShadowToast.getTextOfLatestToast());
		// The selection screen's result code is delivered to the field screen by hand; the field
		// then reloads, and the test waits until row 0 reads Your turn.
		shadowOf(games).receiveResult(accept.intent, shadowOf(attacks).getResultCode(), null);
		await(() -> shows(row(field, 0), "Your turn"));

		field.performItemClick(field.getChildAt(0), 0, 0);
		MyGameDetailsActivity details = open(MyGameDetailsActivity.class,
				shadowOf(games).getNextStartedActivityForResult().intent);
		ListView rounds = list(details);
		// Position 0 is the header, so 2 rows are the header plus one attack, which row 1 shows as
		// still waiting.
		assertEquals(2, rounds.getCount());
		assertTrue(shows(row(rounds, 1), "What is 1/2 + 1/4?") && shows(row(rounds, 1), "Waiting"));
		rounds.performItemClick(rounds.getChildAt(1), 1, 0);
		ShadowActivity.IntentForResult attack = shadowOf(details).getNextStartedActivityForResult();
		ShotQuestionActivity question = open(ShotQuestionActivity.class, attack.intent);
		answer(question, "3/4");
		// Answering brings up a confirmation dialog whose Bag it button submits the answer; the
		// dialog after it reports the result.
		Dialog confirm = ShadowDialog.getLatestDialog();
		button(confirm.getWindow().getDecorView(), "Bag it").performClick();
		settle();
		assertEquals("Correct Answer :)", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvTitle))
				.getText().toString());

		// Handing the question's result back makes the details screen reload its rounds: the
		// answered round now shows 3/4 and the score 0 - 1, and a third row with the next attack
		// appears.
		shadowOf(details).receiveResult(attack.intent, shadowOf(question).getResultCode(), null);
		await(() -> list(details).getCount() == 3);
		assertTrue(shows(row(list(details), 0), "1/2"));
		assertTrue(shows(row(list(details), 1), "3/4") && shows(row(list(details), 1), "0 - 1"));
		assertTrue(shows(row(list(details), 2), "A triangle has ___ sides"));
	}

	@Test
	public void gameOpenedFromTheFieldShowsWhoseTurnItIs() throws Exception {
		int game = sendRequest();
		as(PAT);
		// The request is accepted through the client with cards 2002 and 2013, skipping the
		// selection screens.
		DelphiClient.getInstance().acceptGameRequest(app, game, true, "2002,2013");
		GameActivity games = games(1);

		ListView field = list(games, MyFieldFragment.class);
		field.performItemClick(field.getChildAt(0), 0, 0);
		// The system hands the started screen its intent through a parcel.
		Parcel parcel = Parcel.obtain();
		// Writing the intent to a parcel and reading it back makes its extras go through the same
		// marshalling a real start would, which the in-memory intent skips.
		shadowOf(games).getNextStartedActivityForResult().intent.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		MyGameDetailsActivity details = open(MyGameDetailsActivity.class, Intent.CREATOR.createFromParcel(parcel));
		assertTrue(shows(row(list(details), 0), "Your turn"));
	}

	@Test
	public void leaderboardRanksTheCrammersByTheRoundsTheyWon() throws Exception {
		int game = sendRequest();
		as(PAT);
		DelphiClient.getInstance().acceptGameRequest(app, game, true, "2002,2013");
		String rounds = DelphiClient.getInstance().getMyGameDetailsXML(app, game);
		// Crammer 2 responds to the first round through the client, with the round id taken from
		// parsing the game's details XML; the leaderboard then counts one round won by crammer 2
		// and lost by crammer 1.
		DelphiClient.getInstance().submitAttackResponse(app, 2001, 1, true,
				new GameDetailBuilder().parseXML(rounds).get(0).id, 5000);

		// Tab 2 is the leaderboard, and its first row holds the podium with its three places.
		View podium = list(games(2), LeaderBoardFragment.class).getChildAt(0);
		View first = podium.findViewById(R.id.rank1), second = podium.findViewById(R.id.rank2);
		assertTrue(shows(first, "Pat Park") && shows(first, "1 W 0 L"));
		assertTrue(shows(second, "Tara Tutor") && shows(second, "0 W 1 L"));
		// Only two crammers have played, so the third place is hidden.
		assertEquals(View.GONE, podium.findViewById(R.id.rank3).getVisibility());
	}

	@Test
	public void decliningRemovesTheRequestFromBothFields() throws Exception {
		sendRequest();
		as(PAT);
		GameActivity games = games(1);

		ListView field = list(games, MyFieldFragment.class);
		// btnNegative on the request row declines the game.
		field.getChildAt(0).findViewById(R.id.btnNegative).performClick();
		settle();

		assertEquals("Game declined", ShadowToast.getTextOfLatestToast());
		assertEquals(0, field.getCount());
		assertTrue(DelphiClient.getInstance().getMyFieldXML(app).contains("<ROWDATA/>"));
		as(TUTOR);
		// After the decline, the sender's field is empty as well as the receiver's.
		assertTrue(DelphiClient.getInstance().getMyFieldXML(app).contains("<ROWDATA/>"));
	}

	@Test
	public void attackNotificationsGameKeyOpensTheGameWithItsRounds() throws Exception {
		int game = sendRequest();
		as(PAT);
		DelphiClient.getInstance().acceptGameRequest(app, game, true, "2002,2013");

		// Opens the details screen directly with only the game key as its extra, and waits because
		// the rounds load asynchronously.
		MyGameDetailsActivity details = open(MyGameDetailsActivity.class,
				new Intent(app, MyGameDetailsActivity.class).putExtra(MyGameDetailsActivity.ARGS_GAME_ID, game));

		await(() -> list(details).getCount() == 2);
		View header = row(list(details), 0);
		assertTrue(shows(header, "Shapes duel") && shows(header, "Your turn"));
		assertTrue(shows(row(list(details), 1), "What is 1/2 + 1/4?"));
	}

	@Test
	public void attackListRemovesACardAndClearsOnTheServer() throws Exception {
		as(TUTOR);
		// Three cards are added through the client, so the attack list screen starts with three
		// rows.
		for (int card : new int[] { 2001, 2011, 2013 })
			DelphiClient.getInstance().addCardToAttackList(app, card);
		GameActivity games = games(0);

		// The floating button on the new-game tab opens the attack list; find takes the first
		// shown one.
		find(fragment(games, GameSelectionFragment.class).getView(), FloatingActionButton.class).performClick();
		AttackListActivity attackList = open(AttackListActivity.class, next(games));
		assertEquals(3, list(attackList).getCount());
		assertTrue(shows(row(list(attackList), 1), "Name this shape. Click to view the image."));
		// Each row's action button removes that card; the server's list then keeps the other two,
		// in order.
		list(attackList).getChildAt(0).findViewById(R.id.action_button).performClick();
		settle();

		assertEquals(2, list(attackList).getCount());
		assertEquals(List.of(2011, 2013), servers.server().attackList(TUTOR));
		// The delete menu item clears the whole list on the server and leaves the screen showing
		// its empty message.
		shadowOf(attackList).clickMenuItem(R.id.menu_delete);
		settle();
		assertEquals("Attack list cleared", ShadowToast.getTextOfLatestToast());
		assertEquals(List.of(), servers.server().attackList(TUTOR));
		assertTrue(shows(attackList.getWindow().getDecorView(), "Your attack list is empty."));
	}

	@Test
	public void anAttackCardLeftWhileItLoadsShowsOnReturn() throws Exception {
		as(TUTOR);
		DelphiClient.getInstance().addCardToAttackList(app, 2001);
		GameActivity games = games(0);
		find(fragment(games, GameSelectionFragment.class).getView(), FloatingActionButton.class).performClick();
		AttackListActivity attackList = open(AttackListActivity.class, next(games));
		tapRow(attackList, "What is 1/2 + 1/4?");
		// Built by hand rather than through open(), so its lifecycle can be driven step by step;
		// it is also not in screens, so the test pauses it itself.
		ActivityController<ViewCardActivity> card = Robolectric.buildActivity(ViewCardActivity.class,
				next(attackList));
		CountDownLatch loading = new CountDownLatch(1); // the card's details come after the crammer left
		// The serial executor runs AsyncTasks one at a time, so this blocking task holds back any
		// AsyncTask the card screen starts until the latch opens.
		AsyncTask.SERIAL_EXECUTOR.execute(() -> {
			try {
				loading.await();
			} catch (InterruptedException e) {
			}
		});
		// The screen is set up, then paused, its state saved and stopped, as when the user leaves
		// while the card still loads.
		card.setup().pause().saveInstanceState(new Bundle()).stop();
		// Opening the latch lets the queued load run after the screen has stopped; settle waits
		// for it.
		loading.countDown();
		settle();

		// After restart and resume, the card's text must be on screen.
		card.restart().resume();
		assertTrue(shows(card.get().getWindow().getDecorView(), "What is 1/2 + 1/4?"));
		card.pause();
	}

	@Test
	public void randomAttacksThatCannotBeLoadedShowTheError() throws Exception {
		as(TUTOR);
		AttackSelectionActivity attacks = newGame();
		// The server stops only after the screen has loaded, so only the random-attacks request
		// fails.
		servers.server().stop();
		attacks.findViewById(R.id.btnRandom).performClick();
		settle();

		// The error text appears in the list's empty view.
		assertTrue(shows(attacks.findViewById(android.R.id.empty), "Something went wrong. Please try again."));
	}

	@Test
	public void newGameScreenTurnedAfterLoadingStillOffersTheSubjects() throws Exception {
		as(TUTOR);
		GameActivity games = games(0);
		tapRow(games, "Duel");
		open(GameStandardSelectionActivity.class, next(games));

		// The last controller in screens is the standard selection; recreating it works like a
		// rotation, and the subject picker must still offer Mathematics afterwards.
		Activity standard = screens.get(screens.size() - 1).recreate().get();
		settle();
		standard.findViewById(R.id.tvSubject).performClick();
		settle();
		tapRow(standard, "Mathematics");
		assertTrue(shows(standard.findViewById(R.id.tvSubject), "Mathematics"));
	}

	// ---- the host's part

	/** The app's crammer from now on, as a login leaves it. */
	private void as(int crammer) {
		// The key is stored before connecting, so the client's later calls act as that crammer;
		// the connect result is not checked.
		DelphiClient.setCrammersKey(app, crammer);
		DelphiClient.getInstance().connect(app);
	}

	/** Tutor asks pat to a Duel, "Shapes duel", with two text cards; returns its key. */
	private int sendRequest() throws Exception {
		as(TUTOR);
		// sendGameRequest must return 0; the cards go as a comma-separated key string.
		assertEquals(0, DelphiClient.getInstance().sendGameRequest(app, 1, 1, 9, "Shapes duel", "Beat this", "2", "",
				"2001,2013"));
		// Each test starts with an empty field, so the sender's first field row is the game just
		// created.
		return new GameBuilder().parseXML(DelphiClient.getInstance().getMyFieldXML(app))
				.get(0).id;
	}

	/** The Den's Games screen on that tab (0 new game, 1 my field, 2 leaderboard), once it has loaded. */
	private GameActivity games(int tab) throws Exception {
		GameActivity games = open(GameActivity.class,
				new Intent(app, GameActivity.class).putExtra("fragment_index", tab));
		// Maps the tab index to its fragment type; any tab other than 0 or 1 maps to the
		// leaderboard.
		Class<? extends ListFragment> type = tab == 0 ? GameSelectionFragment.class
				: tab == 1 ? MyFieldFragment.class : LeaderBoardFragment.class;
		// The tab has loaded once its list fragment has an adapter.
		await(() -> fragment(games, type).getListAdapter() != null);
		return games;
	}

	/**
	 * From the Games screen: the Duel format, Mathematics, Standard 9, name "Shapes duel", message
	 * "Beat this", opponent pat; returns the attack selection it leads to.
	 */
	private AttackSelectionActivity newGame() throws Exception {
		GameActivity games = games(0);
		tapRow(games, "Duel");
		GameStandardSelectionActivity standard = open(GameStandardSelectionActivity.class, next(games));
		standard.findViewById(R.id.tvSubject).performClick();
		settle();
		tapRow(standard, "Mathematics");
		standard.findViewById(R.id.tvStandard).performClick();
		settle();
		tapRow(standard, "Standard 9");
		// The name container opens an edit box; the name is typed and then confirmed with
		// btnConfirm.
		standard.findViewById(R.id.gameNameContainer).performClick();
		((TextView) standard.findViewById(R.id.edittext)).setText("Shapes duel");
		standard.findViewById(R.id.btnConfirm).performClick();
		((TextView) standard.findViewById(R.id.etMessage)).setText("Beat this");
		standard.findViewById(R.id.action_button).performClick();
		OpponentSelectionActivity opponents = open(OpponentSelectionActivity.class, next(standard));
		tapRow(opponents, "Pat Park");
		opponents.findViewById(R.id.action_button).performClick();
		return open(AttackSelectionActivity.class, next(opponents));
	}

	private <T extends Activity> T open(Class<T> type, Intent intent) throws Exception {
		// A wrong target screen fails here, before the screen is built.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
		screens.add(screen);
		settle();
		return screen.get();
	}

	/** The screens leave the front at the end (the game screens know whether they are in front). */
	@After
	public void leaveScreens() {
		for (ActivityController<?> screen : screens)
			screen.pause();
	}

	/** The action button at the foot of the screen, which must read so. */
	private static Button actionButton(Activity activity, String text) {
		Button button = activity.findViewById(R.id.action_button);
		assertEquals(text, button.getText().toString());
		return button;
	}

	/** Clicks the row (on screen or scrolled off it) of a list on screen that shows this text. */
	private static void tapRow(Activity activity, String text) throws InterruptedException {
		// all() collects the shown lists in depth-first order; the first row showing the text is
		// clicked with its adapter item id, and only one row is ever clicked.
		for (ListView list : all(activity.getWindow().getDecorView(), ListView.class, new ArrayList<ListView>()))
			for (int p = 0; p < list.getCount(); p++)
				if (shows(row(list, p), text)) {
					list.performItemClick(row(list, p), p, list.getItemIdAtPosition(p));
					settle();
					return;
				}
		fail("No row shows " + text);
	}

	/** The row at that position (the header at 0 where the list has one) as its adapter shows it now. */
	private static View row(ListView list, int position) {
		// Passing null as the convert view builds a fresh row, so positions off screen work, but
		// the view returned is not the one on screen.
		return list.getAdapter().getView(position, null, list);
	}

	/** The list of a list screen. */
	private static ListView list(Activity activity) {
		return activity.findViewById(android.R.id.list);
	}

	/** The list of that tab of the Games screen. */
	private static ListView list(GameActivity games, Class<? extends ListFragment> tab) {
		return fragment(games, tab).getListView();
	}

	private static <T extends View> List<T> all(View view, Class<T> type, List<T> found) {
		// isShown is false when the view or any ancestor is not visible, so a hidden subtree is
		// skipped entirely.
		if (!view.isShown())
			return found;
		if (type.isInstance(view))
			found.add(type.cast(view));
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
			all(((ViewGroup) view).getChildAt(i), type, found);
		return found;
	}

	private static <T extends View> T find(View view, Class<T> type) {
		List<T> found = all(view, type, new ArrayList<T>());
		// Fails unless at least one shown view of the type exists, and returns the first in
		// depth-first order.
		assertFalse(found.isEmpty());
		return found.get(0);
	}

	private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
		// Returns the first fragment of the type and throws with the type's name when there is
		// none.
		for (Fragment fragment : activity.getSupportFragmentManager().getFragments())
			if (type.isInstance(fragment))
				return type.cast(fragment);
		throw new AssertionError("No " + type.getSimpleName());
	}

	/** Whether a visible text view in view reads so (spaces of any kind counting as one). */
	private static boolean shows(View view, String text) {
		// An invisible view's children are never searched.
		if (view == null || view.getVisibility() != View.VISIBLE)
			return false;
		if (view instanceof TextView
				&& text.equals(((TextView) view).getText().toString().replaceAll("[\\s\u00a0]+", " ").trim()))
			return true;
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
			if (shows(((ViewGroup) view).getChildAt(i), text))
				return true;
		return false;
	}
}
