/*
 * Turns one DOM element of a game session into a Game model by reading named attributes, each
 * converted to its field type. Numeric and colour attributes are parsed in their own try blocks,
 * so one bad value affects only that field, which keeps its default or gets a fallback, while the
 * rest still fill in. Each player's answer history goes through parseAnsStatus, which decodes a
 * brace-grouped string into an index-keyed SparseArray.
 */
package com.jalveto.crambuddy.builder;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.SparseArray;

import com.jalveto.crambuddy.models.Game;

import org.w3c.dom.Element;

public class GameBuilder extends AbstractBuilder<Game> {

	/**
	 * Attribute names are read by position, since each ATTRS[i] lookup in parseElement depends on
	 * this order, so inserting or reordering entries shifts every later lookup.
	 */
	private static final String[] ATTRS = {
		"GAME_SESSIONS_KEY", "GAME_MASTER_KEY", "SESSION_STATUS",
		"PLAYER_1_CRAMMER_KEY", "PLAYER_2_CRAMMER_KEY", "MAX_QUESTIONS",
		"SUBJECT_KEY", "STANDARD_NO", "PLAYER_1_COLOUR",
		"PLAYER_2_COLOUR", "P1_CRAMMERS_AVATAR_ID", "P2_CRAMMERS_AVATAR_ID",
		"ALLOW_PASS", "GAME_SESSION_NAME", "PER_MSG",
		"GAME_NAME", "GAME_IMAGE", "P1_CRAMMERS_USR_ID", "P2_CRAMMERS_USR_ID",
		"P1_CRAMMERS_FNAME", "P1_CRAMMERS_LNAME", "P2_CRAMMERS_FNAME", "P2_CRAMMERS_LNAME",
		"P1_SCORE_TXT", "P2_SCORE_TXT", "P1_ANS_DETAILS", "P2_ANS_DETAILS",
		"NO_OF_PLAYERS", "PLAYER_TURN", "GAME_COLOUR", "STATUS_TEXT",
		"STATUS_COLOUR", "SUBJECT_NAME", "STANDARD_DESC"
	};

	/**
	 * DOM getAttribute returns an empty string for a missing attribute, which parseInt rejects, so
	 * absent numbers keep Game's defaults.
	 */
	@Override
	protected Game parseElement(Element el) {
		Game game = new Game();

		try {
			game.id = Integer.parseInt(el.getAttribute(ATTRS[0]));
		} catch(NumberFormatException e) {}

		try {
			game.gameFormatId = Integer.parseInt(el.getAttribute(ATTRS[1]));
		} catch(NumberFormatException e) {}

		try {
			game.status = Integer.parseInt(el.getAttribute(ATTRS[2]));
		} catch(NumberFormatException e) {}

		try {
			game.p1Key = Integer.parseInt(el.getAttribute(ATTRS[3]));
		} catch(NumberFormatException e) {}

		try {
			game.p2Key = Integer.parseInt(el.getAttribute(ATTRS[4]));
		} catch(NumberFormatException e) {}

		try {
			game.maxQuestions = Integer.parseInt(el.getAttribute(ATTRS[5]));
		} catch(NumberFormatException e) {}

		try {
			game.subjectKey = Integer.parseInt(el.getAttribute(ATTRS[6]));
		} catch(NumberFormatException e) {}

		try {
			game.standardKey = Integer.parseInt(el.getAttribute(ATTRS[7]));
		} catch(NumberFormatException e) {}

		try {
			game.p1Color = Color.parseColor(el.getAttribute(ATTRS[8]));
		} catch(IllegalArgumentException e) {}

		try {
			game.p2Color = Color.parseColor(el.getAttribute(ATTRS[9]));
		} catch(IllegalArgumentException e) {}

		try {
			game.p1AvatarId = Integer.parseInt(el.getAttribute(ATTRS[10]));
		} catch(NumberFormatException e) {}

		try {
			game.p2AvatarId = Integer.parseInt(el.getAttribute(ATTRS[11]));
		} catch(NumberFormatException e) {}

		// Any positive number enables passing, while 0 or a negative leaves it false.
		try {
			game.passAllowed = Integer.parseInt(el.getAttribute(ATTRS[12])) > 0;
		} catch(NumberFormatException e) {}

		game.name = el.getAttribute(ATTRS[13]);
		game.message = el.getAttribute(ATTRS[14]);
		game.formatName = el.getAttribute(ATTRS[15]);
		game.imageUrl = el.getAttribute(ATTRS[16]);
		game.p1Username = el.getAttribute(ATTRS[17]);
		game.p2Username = el.getAttribute(ATTRS[18]);

		// The full name is the first name, then a space only when the first name is non-empty,
		// then the last name: "Ann" and "Lee" give "Ann Lee", "" and "Lee" give "Lee", and "Ann"
		// and "" give "Ann ".
		game.p1Name = el.getAttribute(ATTRS[19]);
		if(!TextUtils.isEmpty(game.p1Name)) {
			game.p1Name = game.p1Name + " ";
		}
		game.p1Name = game.p1Name + el.getAttribute(ATTRS[20]);

		game.p2Name = el.getAttribute(ATTRS[21]);
		if(!TextUtils.isEmpty(game.p2Name)) {
			game.p2Name = game.p2Name + " ";
		}
		game.p2Name = game.p2Name + el.getAttribute(ATTRS[22]);

		game.p1Score = el.getAttribute(ATTRS[23]);
		game.p2Score = el.getAttribute(ATTRS[24]);

		game.p1AnswerStatus = parseAnsStatus(el.getAttribute(ATTRS[25]));
		game.p2AnswerStatus = parseAnsStatus(el.getAttribute(ATTRS[26]));

		// Unlike the other counts, a missing or non-numeric player count falls back to 2.
		try {
			game.playersCount = Integer.parseInt(el.getAttribute(ATTRS[27]));
		} catch(NumberFormatException e) {
			game.playersCount = 2;
		}

		try {
			game.turn = Integer.parseInt(el.getAttribute(ATTRS[28]));
		} catch(NumberFormatException e) {}

		try {
			game.gameColor = Color.parseColor(el.getAttribute(ATTRS[29]));
		} catch(IllegalArgumentException e) {
			game.gameColor = Color.CYAN;
		}

		game.statusText = el.getAttribute(ATTRS[30]);
		// An empty colour skips parsing and, like an unparseable one, yields 0xFF00FFFF, the same
		// value as Color.CYAN.
		try {
			String color = el.getAttribute(ATTRS[31]);
			game.statusColor =
				!TextUtils.isEmpty(color) ? Color.parseColor(color) : 0xFF00FFFF;
		} catch(IllegalArgumentException e) {
			game.statusColor = 0xFF00FFFF;
		}

		game.subjectName = el.getAttribute(ATTRS[32]);
		game.standardName = el.getAttribute(ATTRS[33]);

		return game;
	}

	/**
	 * Decodes brace groups such as "{t:A,s:1}{t:B,s:0}" into index 0 with text "A" and status 1,
	 * and index 1 with "B" and 0; null or empty input returns null rather than an empty array.
	 */
	private SparseArray<Game.Status> parseAnsStatus(String ansStatus) {
		if(!TextUtils.isEmpty(ansStatus)) {
			SparseArray<Game.Status> array = new SparseArray<Game.Status>();
			String[] items;
			Game.Status status;
			// The opening and closing searches advance independently, pairing the nth '{' with the
			// nth '}'.
			int prevOpeningIndex = -1;
			int prevClosingIndex = -1;
			int index = 0;

			while(true) {
				prevOpeningIndex = ansStatus.indexOf('{', prevOpeningIndex + 1);

				if(prevOpeningIndex == -1) {
					break;
				}

				prevClosingIndex = ansStatus.indexOf('}', prevClosingIndex + 1);

				items = ansStatus.
					substring(prevOpeningIndex + 1, prevClosingIndex).
					split(",");

				status = new Game.Status();
				// Each group needs at least two comma items, each holding a colon, and only the
				// part between the first and second colon is kept, so "t:a:b" gives "a".
				status.text = items[0].split(":")[1];
				status.status = Integer.parseInt(items[1].split(":")[1]);

				array.put(index++, status);
			}

			return array;
		}

		return null;
	}
}
