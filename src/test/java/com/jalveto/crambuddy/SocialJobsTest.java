/*
 * Drives the app's buddy, gang and profile screens through Robolectric against a local HTTP
 * server, and checks both what the screens show and what the server ends up storing. Each test
 * seeds accounts with signUp, login and direct DelphiClient calls, builds an activity, taps its
 * views, then polls with await until the screen or the server reaches the expected state, because
 * the app's requests finish off the main thread. Private helpers turn repeated gestures into
 * single calls: searching many similar nicknames, long-tapping a row and pressing its slid-in
 * button, and sending a buddy request through the confirm dialog to read the answer dialog.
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
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalveto.crambuddy.db.BuddyDbAdapter;
import com.jalveto.crambuddy.task.FirstLaunchTask;
import com.jalveto.crambuddy.ui.MyPacksActivity;
import com.jalveto.crambuddy.ui.ShoutsActivity;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Buddies, gangs and a crammer's profile against the stand-in server; the seed crammers
 * are "tutor" (key 1, owner of Study Owls) and "pat" (key 2, its member), buddies of each other.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class SocialJobsTest extends JobsOnStandIn {

	/**
	 * Keys of the two seeded crammers, used both as intent extras and as server lookup keys.
	 */
	private static final int TUTOR = 1, PAT = 2;

	@Test
	public void searchFindsACrammerByNameAndTheNextPageContinuesTheList() throws Exception {
		// 52 matches is two more than the first page holds, so a second page exists.
		ListView list = searchOwlfans(52);
		BuddiesArrayAdapter found = adapter(list);
		// Position 0 is the Everyone row, so the first page shows 50 of the 52 matches.
		assertEquals("the Everyone row + 50", 51, found.getCount());
		assertEquals("owlfan00", found.getItem(1).get("nickname"));

		list.findViewById(R.id.olderPostsButton).performClick();
		// The footer holds the show-more button; its removal marks that the last page has loaded.
		await(() -> list.getFooterViewsCount() == 0);
		// The second page adds the 2 remaining matches: 1 + 52 = 53 rows, with owlfan51 at index
		// 52.
		assertEquals(53, found.getCount());
		assertEquals("owlfan51", found.getItem(52).get("nickname"));
	}

	@Test
	public void showMoreAfterABuddySyncEndedTheSearchDoesNotCrash() throws Exception {
		// Exactly 50 matches fill the first page while the footer still shows, as searchOwlfans
		// waits for it.
		ListView list = searchOwlfans(50);
		TextView more = list.findViewById(R.id.olderPostsButton);

		// A sync broadcast that reports a change reloads the buddy list over the search results;
		// the wait holds until the buddy "pat" shows.
		app.sendBroadcast(new Intent(SyncEvents.EVENT_SYNC_INTENT).putExtra("isChanged", true));
		await(() -> row(list, "pat") != null);
		more.performClick();
		// Clicking the stale footer must not crash, and its label stays as it was.
		assertEquals("Show more results", more.getText().toString());
	}

	@Test
	public void buddyRequestShowsTheMessageOfEachAnswerCode() throws Exception {
		// newbie has no links; asker asks tutor and pat, and pat accepts, so asker's request to
		// tutor stays pending.
		int newbie = signUp("newbie"), asker = signUp("asker");
		DelphiClient.getInstance().addBuddy(TUTOR, asker, "");
		DelphiClient.getInstance().addBuddy(PAT, asker, "");
		DelphiClient.getInstance().acceptBuddyShout(app, PAT, asker, 1);
		login(TUTOR, "tutor");
		// Opens pat's buddy list as tutor; tutor is in it, so the first request targets tutor
		// itself.
		Intent intent = new Intent(app, BuddiesIndirectActivity.class).putExtra("crammerskey", PAT);
		BuddiesIndirectActivity others = Robolectric.buildActivity(BuddiesIndirectActivity.class, intent).setup().get();
		await(() -> others.findViewById(R.id.buddiesview) != null);
		assertEquals("Are you nuts?", requestBuddy(others, "tutor"));

		// Hand-built rows reach each answer code: a key no account has (999), key 0, an existing
		// buddy (pat), an unlinked crammer (newbie) and asker.
		others.populateListViewFromString("<ROWDATA>" + row(asker, "asker") + row(999, "ghost") + row(newbie, "newbie")
				+ row(0, "nobody") + row(PAT, "pat") + "</ROWDATA>");
		assertEquals("Nickname not found", requestBuddy(others, "ghost"));
		assertEquals("Enter nickname", requestBuddy(others, "nobody"));
		assertEquals("Buddy already present", requestBuddy(others, "pat"));
		assertEquals("Request sent", requestBuddy(others, "newbie"));
		// The second request to newbie hits the already-sent case, whose text is read from the
		// message, not the title.
		assertEquals("You have already sent the request.", text(sendRequest(others, "newbie"), R.id.tvMessage));
		// asker's request to tutor is still pending, so tutor's request back gets a message naming
		// asker.
		assertEquals("asker has already sent the request to you.", text(sendRequest(others, "asker"), R.id.tvMessage));
	}

	@Test
	public void requestsAcceptedOrDeclinedThroughShoutsMakeBuddiesOrDropTheInvitation() throws Exception {
		int newbie = signUp("newbie");
		login(PAT, "pat");
		// pat asks newbie with the message "hi", which appears in the shout text below.
		DelphiClient.getInstance().addBuddy(newbie, PAT, "hi");
		login(TUTOR, "tutor");
		// Tutor is logged in to invite into the gang tutor owns.
		DelphiClient.getInstance().addMembersToGang(app, "Study Owls", String.valueOf(newbie));
		login(newbie, "newbie");
		ActivityController<ShoutsActivity> shouts = Robolectric.buildActivity(ShoutsActivity.class).setup();
		View content = shouts.get().findViewById(android.R.id.content);
		// Both shouts load asynchronously; rows are matched by their full shown text.
		await(() -> row(content, "pat wants to be your buddy. hi") != null
				&& row(content, "tutor invites you to the gang Study Owls.") != null);

		row(content, "pat wants to be your buddy. hi").findViewById(R.id.acceptrequest).performClick();
		// Accepting puts pat into newbie's buddy list on the server.
		await(() -> servers.server().buddies(newbie).contains(PAT));
		row(content, "tutor invites you to the gang Study Owls.").findViewById(R.id.declinerequest).performClick();
		// Declining clears gang 1's pending invitations.
		await(() -> servers.server().invited(1).isEmpty());
		// Study Owls' members stay just pat after the decline.
		assertEquals("[" + PAT + "]", servers.server().gang("Study Owls").getJSONArray("members").toString());
		shouts.pause();
	}

	@Test
	public void removingABuddyRemovesItOnBothSides() throws Exception {
		login(TUTOR, "tutor");
		BuddiesActivity buddies = Robolectric.buildActivity(BuddiesActivity.class).setup().get();
		ListView list = buddies.findViewById(R.id.buddiesview);
		await(() -> row(list, "pat") != null);

		longTap(list, "pat", "Delete");
		ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
		// The empty-list view appearing marks that the removal finished.
		await(() -> buddies.findViewById(R.id.nobuddies).getVisibility() == View.VISIBLE);
		// The link is gone for both crammers on the server, and the local buddy table is emptied
		// too.
		assertEquals(Arrays.asList(), servers.server().buddies(TUTOR));
		assertFalse(servers.server().buddies(PAT).contains(TUTOR));
		assertEquals(0, new BuddyDbAdapter(app).getCount());
	}

	@Test
	public void creatingAGangOpensItsPageAndATakenNameShowsTheCodesMessage() throws Exception {
		login(TUTOR, "tutor");
		// Avatars are copied first; the created gang is later checked to carry a positive image
		// id.
		copyAvatars();
		Activity create = Robolectric.buildActivity(GangCreateActivity.class).setup().get();

		((TextView) create.findViewById(R.id.etName)).setText("study owls");
		create.findViewById(R.id.btnGo).performClick();
		await(() -> ShadowDialog.getLatestDialog() != null);
		assertTrue(text(ShadowDialog.getLatestDialog(), R.id.tvMessage).startsWith("Someone has already created"));

		create.findViewById(R.id.btnNext).performClick();
		((TextView) create.findViewById(R.id.etName)).setText("Night Owls");
		create.findViewById(R.id.btnGo).performClick();
		// The started intent is the new gang's page, carrying the key the server gave that gang.
		Intent page = next(create);
		JSONObject gang = servers.server().gang("Night Owls");
		assertEquals(gang.getInt("BG_KEY"), page.getIntExtra("gangKey", 0));
		assertEquals(TUTOR, gang.getInt("CRAMMERS_KEY"));
		assertTrue(gang.getInt("BG_IMG_ID") > 0);
	}

	@Test
	public void tryingAgainAfterASecondFailureCreatesTheGangUnderTheNameLastTyped() throws Exception {
		login(TUTOR, "tutor");
		copyAvatars();
		Activity create = Robolectric.buildActivity(GangCreateActivity.class).setup().get();
		int port = servers.port();
		// Swaps the server on the same port for one that answers calls containing "EchoString"
		// with 200 and every other call with 500, so echo calls succeed while gang creation fails.
		servers.server().stop();
		HttpServer failing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		failing.createContext("/datasnap/rest", exchange -> {
			boolean echo = new String(exchange.getRequestBody().readAllBytes(), "UTF-8").contains("EchoString");
			byte[] answer = (echo ? "{\"result\": \"cb\"}" : "{\"error\": \"failed\"}").getBytes("UTF-8");
			exchange.sendResponseHeaders(echo ? 200 : 500, answer.length);
			exchange.getResponseBody().write(answer);
			exchange.close();
		});
		failing.start();

		((TextView) create.findViewById(R.id.etName)).setText("Night Owls");
		create.findViewById(R.id.btnGo).performClick();
		await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		// First failure's dialog is cancelled before the name is changed.
		ShadowDialog.getLatestDialog().cancel();
		((TextView) create.findViewById(R.id.etName)).setText("Night Hawks");
		create.findViewById(R.id.btnGo).performClick();
		// Second attempt, under the new name, fails the same way and shows another dialog.
		await(() -> ShadowDialog.getLatestDialog().isShowing());
		failing.stop(0);
		// The real server returns on the same port before "Try again" is tapped.
		servers.server().start(port);

		button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Try again").performClick();
		next(create);
		// The retry must use the name in the field, Night Hawks, not the first attempt's.
		assertNotNull(servers.server().gang("Night Hawks"));
		assertNull(servers.server().gang("Night Owls"));
	}

	@Test
	public void invitingMembersRemovingOneAndPickingAnAvatarChangeTheGangOnTheServer() throws Exception {
		copyAvatars();
		int newbie = signUp("newbie");
		// newbie asks tutor and tutor accepts, making newbie a buddy who can be picked in the
		// selector.
		DelphiClient.getInstance().addBuddy(TUTOR, newbie, "");
		login(TUTOR, "tutor");
		DelphiClient.getInstance().acceptBuddyShout(app, TUTOR, newbie, 1);
		Intent intent = new Intent(app, GangDescActivity.class).putExtra("gangKey", 1);
		GangDescActivity page = Robolectric.buildActivity(GangDescActivity.class, intent).setup().get();
		await(() -> page.findViewById(R.id.list) != null && row(page.findViewById(R.id.list), "pat") != null);
		// Study Owls, gang key 1, starts with tutor and pat.
		assertEquals("2 members", ((TextView) page.findViewById(R.id.subtitle2)).getText().toString());

		page.findViewById(R.id.ivTitleRight).performClick();
		Intent select = shadowOf(page).getNextStartedActivity();
		BuddySelector selector = Robolectric.buildActivity(BuddySelector.class, select).setup().get();
		ListView buddies = selector.findViewById(R.id.list);
		await(() -> row(buddies, "newbie") != null);
		View newbieRow = row(buddies, "newbie");
		buddies.performItemClick(newbieRow, buddies.getPositionForView(newbieRow), 0);
		selector.findViewById(R.id.btnAction).performClick();
		// Hands the selector's result back to the gang page explicitly, since Robolectric does not
		// deliver results between activities itself.
		shadowOf(page).receiveResult(select, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
		// Picking newbie makes an invitation, not a membership: newbie only appears in gang 1's
		// invited list.
		await(() -> servers.server().invited(1).equals(Arrays.asList(newbie)));

		ListView members = page.findViewById(R.id.list);
		longTap(members, "pat", "Remove");
		ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
		await(() -> "1 member".equals(((TextView) page.findViewById(R.id.subtitle2)).getText().toString()));
		// The page drops to "1 member" while the server's members array becomes empty, so the
		// owner is counted on the page but is not in that array.
		assertEquals(0, servers.server().gang("Study Owls").getJSONArray("members").length());

		page.findViewById(R.id.changeAvatar).performClick();
		Intent pick = shadowOf(page).getNextStartedActivity();
		AvatarSelector avatars = Robolectric.buildActivity(AvatarSelector.class, pick).setup().get();
		GridView grid = avatars.findViewById(R.id.grid);
		// The grid's position of 4.png follows the order File.list returns for the avatar folder,
		// so it is looked up rather than assumed.
		int position = Arrays.asList(new File(pick.getStringExtra("dir")).list()).indexOf("4.png");
		grid.performItemClick(grid.getChildAt(position), position, position);
		shadowOf(page).receiveResult(pick, shadowOf(avatars).getResultCode(), shadowOf(avatars).getResultIntent());
		// Picking file 4.png sets the gang's image id to 4 on the server.
		await(() -> servers.server().gang("Study Owls").optInt("BG_IMG_ID") == 4);
	}

	@Test
	public void leavingAGangDropsItFromTheList() throws Exception {
		login(PAT, "pat");
		// pat creates a gang of its own, which must remain listed after leaving Study Owls.
		DelphiClient.getInstance().createGang(app, "Pat's Pals", 1);
		GangActivity gangs = Robolectric.buildActivity(GangActivity.class).setup().get();
		ListView list = gangs.findViewById(R.id.list);
		await(() -> row(list, "Study Owls") != null && row(list, "Pat's Pals") != null);

		longTap(list, "Study Owls", "Leave");
		ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
		await(() -> row(list, "Study Owls") == null);
		assertEquals(0, servers.server().gang("Study Owls").getJSONArray("members").length());
		// The gangs cached in the "Gangs" shared preferences still hold Pat's Pals.
		assertTrue(app.getSharedPreferences("Gangs", 0).getString("gangs", "").contains("Pat's Pals"));
	}

	@Test
	public void tappingTheSpaceBelowTheGangsOpensNothing() throws Exception {
		login(PAT, "pat");
		GangActivity gangs = Robolectric.buildActivity(GangActivity.class).setup().get();
		ListView list = gangs.findViewById(R.id.list);
		await(() -> row(list, "Study Owls") != null);

		// The last position lies past the gang rows; a null view is passed since no row view is
		// tapped.
		list.performItemClick(null, list.getCount() - 1, 0);
		assertNull(shadowOf(gangs).getNextStartedActivity());
	}

	@Test
	public void profileShowsTheCrammersDetailsAndOpensTheirBuddiesGangsAndPacks() throws Exception {
		login(TUTOR, "tutor");
		// The extra here is "crammerkey", while the screens opened below read "crammerskey",
		// "crammersKey" and MyPacksActivity.ARGS_CRAMMER_KEY, each checked under its own name.
		Intent intent = new Intent(app, CrammersProfileActivity.class).putExtra("crammerkey", PAT);
		Activity profile = Robolectric.buildActivity(CrammersProfileActivity.class, intent).setup().get();
		View content = profile.findViewById(R.id.content);
		// Pat's full name and school arrive from the server, so the wait is on them.
		await(() -> row(content, "Pat Park") != null);
		assertTrue(row(content, "Hill School") != null);
		assertEquals("pat", ((TextView) profile.findViewById(R.id.tvTitle)).getText().toString());

		row(content, "Buddies").performClick();
		assertEquals(PAT, shadowOf(profile).getNextStartedActivity().getIntExtra("crammerskey", 0));
		row(content, "Gangs").performClick();
		assertEquals(PAT, shadowOf(profile).getNextStartedActivity().getIntExtra("crammersKey", 0));
		row(content, "Packs").performClick();
		assertEquals(PAT, shadowOf(profile).getNextStartedActivity().getIntExtra(MyPacksActivity.ARGS_CRAMMER_KEY, 0));
	}

	// ---- helpers

	/** Tutor's buddy search for "OWLFAN" after that many owlfans signed up, once its first page shows. */
	private ListView searchOwlfans(int count) throws Exception {
		// Zero padding gives owlfan00 up to owlfan51; the tests expect owlfan00 first and owlfan51
		// last.
		for (int i = 0; i < count; i++)
			signUp(String.format("owlfan%02d", i));
		login(TUTOR, "tutor");
		BuddiesActivity buddies = Robolectric.buildActivity(BuddiesActivity.class).setup().get();
		ListView list = buddies.findViewById(R.id.buddiesview);
		((TextView) buddies.findViewById(R.id.searchbuddy)).setText("OWLFAN");
		// One footer means the first page arrived with more to load.
		await(() -> list.getFooterViewsCount() == 1);
		return list;
	}

	/** The bundled avatars, as the first launch copies them. */
	private void copyAvatars() {
		new FirstLaunchTask(app).execute();
		// The first-launch task sets first_launch when it is done, so polling it waits for the
		// copy.
		await(() -> new PreferenceHandler(app).getBooleanPreference("first_launch", false));
	}

	private static BuddiesArrayAdapter adapter(ListView list) {
		// The footer makes the list wrap its adapter in a HeaderViewListAdapter; the buddies
		// adapter is the wrapped one.
		return (BuddiesArrayAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	private static String row(int key, String nick) {
		// One ROW element in the form populateListViewFromString parses, with the nick as both
		// user name and first name and avatar 1.
		return "<ROW CRAMMERS_KEY=\"" + key + "\" CRAMMERS_USER_NAME=\"" + nick + "\" CRAMMERS_FNAME=\"" + nick
				+ "\" CRAMMERS_LNAME=\"\" CRAMMERS_AVTAR_ID=\"1\"/>";
	}

	/** Long-taps the row and taps its slid-in button, which is relabelled to the given text. */
	private static void longTap(ListView list, String text, String button) {
		View row = row(list, text);
		int position = list.getPositionForView(row);
		// Calls the list's long-click listener directly with the row's position and id, as the
		// list would on a long press.
		list.getOnItemLongClickListener().onItemLongClick(list, row, position, list.getItemIdAtPosition(position));
		TextView delete = row.findViewById(R.id.btnDelete);
		// The slid-in button has the id btnDelete whatever it reads, so its label is checked
		// before the tap.
		assertEquals(button, delete.getText().toString());
		delete.performClick();
	}

	/** Sends a buddy request from the row; returns the answer dialog's title. */
	private static String requestBuddy(BuddiesIndirectActivity others, String nick) {
		return text(sendRequest(others, nick), R.id.tvTitle);
	}

	/** Sends a buddy request from the row; returns the answer dialog. */
	private static Dialog sendRequest(BuddiesIndirectActivity others, String nick) {
		// Rows may still be loading when this is called.
		await(() -> row(others.findViewById(R.id.buddiesview), nick) != null);
		longTap(others.findViewById(R.id.buddiesview), nick, "Send Request");
		Dialog confirm = ShadowDialog.getLatestDialog();
		confirm.findViewById(R.id.btnPositive).performClick();
		// The answer is a new dialog; waiting until the latest dialog differs from the confirm
		// dialog separates the two.
		await(() -> ShadowDialog.getLatestDialog() != confirm);
		Dialog answer = ShadowDialog.getLatestDialog();
		// Dismissed so the next request starts with no dialog showing; the returned dialog's views
		// can still be read.
		answer.dismiss();
		return answer;
	}

	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}
}
