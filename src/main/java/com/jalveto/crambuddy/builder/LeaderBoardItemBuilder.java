/*
 * Converts one DOM element of the leaderboard into a LeaderBoardItem holding a player's user name,
 * full name, win and loss counts, key and avatar id.
 */
package com.jalveto.crambuddy.builder;

import com.jalveto.crambuddy.models.LeaderBoardItem;

import org.w3c.dom.Element;

public class LeaderBoardItemBuilder extends AbstractBuilder<LeaderBoardItem> {

	private static final String[] ATTRS = {
		"CRAMMERS_USR_ID", "CRAMMER_NAME",
		"WINS", "LOSS", "CRAMMER_KEY", "CRAMMER_AVATAR_ID"
	};

	@Override
	protected LeaderBoardItem parseElement(Element el) {
		LeaderBoardItem leaderBoardItem = new LeaderBoardItem();

		leaderBoardItem.username = el.getAttribute(ATTRS[0]);
		leaderBoardItem.fullName = el.getAttribute(ATTRS[1]);

		// Counts and ids are parsed separately, and an absent attribute yields an empty string,
		// which parseInt rejects, leaving that field at its default.
		try {
			leaderBoardItem.wins = Integer.parseInt(el.getAttribute(ATTRS[2]));
		} catch(NumberFormatException e) {}

		try {
			leaderBoardItem.loss = Integer.parseInt(el.getAttribute(ATTRS[3]));
		} catch(NumberFormatException e) {}

		try {
			leaderBoardItem.crammerKey = Integer.parseInt(el.getAttribute(ATTRS[4]));
		} catch(NumberFormatException e) {}

		try {
			leaderBoardItem.avatarId = Integer.parseInt(el.getAttribute(ATTRS[5]));
		} catch(NumberFormatException e) {}

		return leaderBoardItem;
	}
}
