/*
 * Maps one DOM element describing a single attack-and-response card of a game into a GameDetail.
 * Text attributes are copied directly, and numeric ones are parsed in separate try blocks so a
 * missing or malformed number leaves only that field at its default. Field names differ from
 * attribute names, for example LEFT_IMAGE_NAME becomes attackImage and ANS_INDEX becomes answer.
 */
package com.jalveto.crambuddy.builder;

import com.jalveto.crambuddy.models.GameDetail;

import org.w3c.dom.Element;

public class GameDetailBuilder extends AbstractBuilder<GameDetail> {

	/**
	 * parseElement reads these by index, so the entries must stay aligned with its ATTRS[i]
	 * lookups.
	 */
	private static final String[] ATTRS = {
		"ATTACK_MASTER_KEY", "CRAMMER_KEY", "CARD_STATUS",
		"PLAYER_LEFT_NAME", "PLAYER_RIGHT_NAME", 
		"LEFT_IMAGE_NAME", "RIGHT_IMAGE_NAME",
		"LEFT_TEXT", "RIGHT_TEXT",
		"CURRENT_SCORE", "LEFT_AVTAR_ID", "RIGHT_AVTAR_ID",
		"QUIZ_CARD_KEY", "ANS_INDEX", "QUIZ_PACK_KEY",
		"ANS_STATUS", "LEFT_BALLS_FACED", "RIGHT_BALLS_FACED"
	};

	@Override
	protected GameDetail parseElement(Element el) {
		GameDetail gameDetail = new GameDetail();

		try {
			gameDetail.id = Integer.parseInt(el.getAttribute(ATTRS[0]));
		} catch(NumberFormatException e) {}

		try {
			gameDetail.toCrammerKey = Integer.parseInt(el.getAttribute(ATTRS[1]));
		} catch(NumberFormatException e) {}

		// A card status of 3 or higher counts as answered: 3 or 4 give true, 2 gives false, and a
		// missing value leaves the default.
		try {
			gameDetail.hasAnswered = Integer.parseInt(el.getAttribute(ATTRS[2])) >= 3;
		} catch(NumberFormatException e) {}

		// LEFT and RIGHT attributes map to player one and two, and to the attack and response
		// sides.
		gameDetail.p1Name = el.getAttribute(ATTRS[3]);
		gameDetail.p2Name = el.getAttribute(ATTRS[4]);
		gameDetail.attackImage = el.getAttribute(ATTRS[5]);
		gameDetail.responseImage = el.getAttribute(ATTRS[6]);
		gameDetail.attackText = el.getAttribute(ATTRS[7]);
		gameDetail.responseText = el.getAttribute(ATTRS[8]);
		gameDetail.score = el.getAttribute(ATTRS[9]);

		try {
			gameDetail.p1Avatar = Integer.parseInt(el.getAttribute(ATTRS[10]));
		} catch(NumberFormatException e) {}

		try {
			gameDetail.p2Avatar = Integer.parseInt(el.getAttribute(ATTRS[11]));
		} catch(NumberFormatException e) {}

		try {
			gameDetail.cardKey = Integer.parseInt(el.getAttribute(ATTRS[12]));
		} catch(NumberFormatException e) {}

		try {
			gameDetail.answer = Integer.parseInt(el.getAttribute(ATTRS[13]));
		} catch(NumberFormatException e) {}

		try {
			gameDetail.packKey = Integer.parseInt(el.getAttribute(ATTRS[14]));
		} catch(NumberFormatException e) {}

		try {
			gameDetail.answerStatus = Integer.parseInt(el.getAttribute(ATTRS[15]));
		} catch(NumberFormatException e) {}

		try {
			gameDetail.p1Balls = Integer.parseInt(el.getAttribute(ATTRS[16]));
		} catch(NumberFormatException e) {}

		try {
			gameDetail.p2Balls = Integer.parseInt(el.getAttribute(ATTRS[17]));
		} catch(NumberFormatException e) {}

		return gameDetail;
	}
}
