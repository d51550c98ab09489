/*
 * Builds one AttackListItem per XML element for AbstractBuilder.parseXML, reading keys, question
 * text, card type and names from fixed attributes; parseElement never returns null, so every
 * element becomes an item.
 */
package com.jalveto.crambuddy.builder;

import android.text.TextUtils;

import com.jalveto.crambuddy.models.AttackListItem;
import com.jalveto.crambuddy.models.QuizCard;

import org.w3c.dom.Element;

public class AttackListItemBuilder extends AbstractBuilder<AttackListItem> {

	/**
	 * Read by array index in parseElement, so the order of these names must match the fields they
	 * fill.
	 */
	private static final String[] ATTRS = {
		"STANDARD_NO",
		"SUBJECT_KEY",
		"QUIZ_QUESTION",
		"QUIZ_CARD_KEY",
		"QUIZ_CARD_TYPE",
		"QUIZ_PACK_KEY",
		"SUBJECT_NAME",
		"UNIT_NAME"
	};

	@Override
	protected AttackListItem parseElement(Element el) {

		AttackListItem item = new AttackListItem();

		// getAttribute gives an empty string for a missing attribute, which makes parseInt throw;
		// the field then keeps its default.
		try {
			item.standardKey = Integer.parseInt(el.getAttribute(ATTRS[0]));
		} catch (NumberFormatException e) {}
		
		try {
			item.subjectKey = Integer.parseInt(el.getAttribute(ATTRS[1]));
		} catch (NumberFormatException e) {}
		
		String question = el.getAttribute(ATTRS[2]);
		// Text before the first '|' is kept, ended with a period and followed by an image prompt:
		// "Name this bone|femur.png" becomes "Name this bone. Click to view the image.".
		if(question.contains(CardBuilder.DELIMETER_ATTACHMENT)) {
			item.text = question.substring(0, question.indexOf(CardBuilder.DELIMETER_ATTACHMENT)).trim();
			if (!TextUtils.isEmpty(item.text)) {
				if (item.text.trim().charAt(item.text.length()-1)!='.') {
					item.text = item.text+".";
				}
			}
			item.text = item.text+" Click to view the image.";
			item.hasAttachment = true;
		} else {
			item.text = question;
		}

		try {
			item.cardKey = Integer.parseInt(el.getAttribute(ATTRS[3]));
		} catch (NumberFormatException e) {}

		try {
			// Runs after the text is set, so type 4 (MCQ_IMAGE) replaces whatever question text
			// was built with the bare image prompt.
			item.cardType = CardBuilder.getQuizCardType(Integer.parseInt(el.getAttribute(ATTRS[4])));
			if (item.cardType==QuizCard.Type.MCQ_IMAGE) {
				item.text = "Click to view the image.";	
			}
		} catch (NumberFormatException e) {}
		
		try {
			item.packKey = Integer.parseInt(el.getAttribute(ATTRS[5]));
		} catch (NumberFormatException e) {}
		
		item.subjectName = el.getAttribute(ATTRS[6]);
		item.unitName = el.getAttribute(ATTRS[7]);
		
		return item;
	}

}
