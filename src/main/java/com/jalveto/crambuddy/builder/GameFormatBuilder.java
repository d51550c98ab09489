/*
 * Builds a GameFormat from a DOM element through one static method rather than the parseElement
 * override the other builders use. Text fields are copied as they are, and the id, colour and
 * question count are parsed separately so that a bad value leaves just that field unset.
 */
package com.jalveto.crambuddy.builder;

import android.graphics.Color;

import com.jalveto.crambuddy.models.GameFormat;

import org.w3c.dom.Element;

public class GameFormatBuilder {

	private static final String[] ATTRS_GAME_FORMAT = {
		"GAME_MASTER_KEY", "GAME_NAME", "GAME_IMAGE",
		"SHORT_DESC", "LONG_DESC", "GAME_COLOUR", "MAX_QUESTIONS"
	};

	public static final GameFormat getGameFormatFromElement(Element el) {
		GameFormat gameFormat = new GameFormat();
		String hexValue;

		try {
			gameFormat.id = Integer.parseInt(el.getAttribute(ATTRS_GAME_FORMAT[0]));
		} catch(NumberFormatException e) {}

		gameFormat.title = el.getAttribute(ATTRS_GAME_FORMAT[1]);
		gameFormat.imageUrl = el.getAttribute(ATTRS_GAME_FORMAT[2]);
		gameFormat.format = el.getAttribute(ATTRS_GAME_FORMAT[3]);
		gameFormat.description = el.getAttribute(ATTRS_GAME_FORMAT[4]);

		// A colour string that Color.parseColor rejects leaves color at its default.
		try {
			hexValue = el.getAttribute(ATTRS_GAME_FORMAT[5]);
			gameFormat.color = Color.parseColor(hexValue);
		} catch(IllegalArgumentException e) {}

		try {
			gameFormat.maxQuestions = Integer.parseInt(el.getAttribute(ATTRS_GAME_FORMAT[6]));
		} catch(NumberFormatException e) {}

		return gameFormat;
	}
}
