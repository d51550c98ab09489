/*
 * Maps raw server values onto QuizCard and LearnCard objects: integer type codes become enum
 * values, and question, option and keyword strings are split on '|' or stripped of CDATA markers.
 * Quiz cards come either from an XML Element or from a DSProxy card-details result; learn cards
 * come only from an Element. Unparseable numbers fall back to -1 for keys, UNSUPPORTED for types,
 * or the field's default.
 */
package com.jalveto.crambuddy.builder;

import com.lanronia.javaandroid.DSProxy;
import com.jalveto.crambuddy.Utils;
import com.jalveto.crambuddy.models.LearnCard;
import com.jalveto.crambuddy.models.QuizCard;

import java.util.ArrayList;
import java.util.StringTokenizer;

import org.w3c.dom.Element;

public class CardBuilder {
	
	public static final String DELIMETER_OPTIONS = "|";
	/**
	 * Both delimiters are '|', so the same character separates quiz options and marks where an
	 * attachment name follows the question text.
	 */
	public static final String DELIMETER_ATTACHMENT = "|";
	
	/**
	 * Attribute names are read by array index in the create methods, so reordering them changes
	 * which field each value fills.
	 */
	public static final String[] 
			ATTRS_QUIZ_CARD			= 
			{ 	"QUIZ_CARD_KEY",	"QUIZ_QUESTION",	"QUIZ_OPTIONS",		"QUIZ_CARD_TYPE",		"QUIZ_ANS", 	"QUIZ_TIME_TO_ANS" },	
			ATTRS_LEARN_CARD		= 
			{	"FLASH_CARD_KEY",	"KEY_WORD",			"KEY_WORD_DEFN",	"FLASH_CARD_TYPE"	};
	
	/**
	 * Codes 1 to 4 map to the four MCQ kinds; any other code, including 0 and negatives, gives
	 * UNSUPPORTED.
	 */
	public static QuizCard.Type getQuizCardType (int type) {
		QuizCard.Type result;
		
		switch (type) {
			case 1: result = QuizCard.Type.MCQ_NORMAL;
				break;
			case 2: result = QuizCard.Type.MCQ_FITB;
				break;			
			case 3: result = QuizCard.Type.MCQ_TF;
				break;
			case 4: result = QuizCard.Type.MCQ_IMAGE;
				break;
			default: result = QuizCard.Type.UNSUPPORTED;
		}
		
		return result;
	}
	
	public static LearnCard.Type getLearnCardType (int type) {
		LearnCard.Type result;
		
		switch (type) {
			case 1: result = LearnCard.Type.FLASH_CARD;
				break;
			case 2: result = LearnCard.Type.IMAGE_CARD;
				break;
			case 3: result = LearnCard.Type.TABLE_CARD;
				break;
			default: result = LearnCard.Type.UNSUPPORTED;
		}
		
		return result;
	}
	

	public static QuizCard createQuizCard (Element el) {
		QuizCard card = new QuizCard();

		try {
			card.key = Long.parseLong(el.getAttribute(ATTRS_QUIZ_CARD[0]));
		} catch (NumberFormatException e) {
			card.key = -1;
		}

		String question = el.getAttribute(ATTRS_QUIZ_CARD[1]);
		if(question.contains(DELIMETER_ATTACHMENT)) {
			// Tokenizing from the first '|' onward skips that leading delimiter, so the first
			// token is the attachment name: "What is shown?|cell.png" gives question "What is
			// shown?" and attachment "cell.png", while "Q|" yields no token, so the name is null
			// and the type 0.
			StringTokenizer st = new StringTokenizer(question.substring(question.indexOf(DELIMETER_ATTACHMENT)), DELIMETER_ATTACHMENT);
			card.question = question.substring(0, question.indexOf(DELIMETER_ATTACHMENT)).trim();
			card.attachmentName = st.hasMoreTokens() ? st.nextToken().trim() : null;
			card.attachmentType = card.attachmentName == null ? 0 : Utils.getAttachmentType(card.attachmentName);
		} else {
			card.question = question;
			card.attachmentType = 0;
		}

		card.options = new ArrayList<String>();
		// StringTokenizer drops empty tokens, so "A||B" yields two options, A and B, not three.
		StringTokenizer st = new StringTokenizer(el.getAttribute(ATTRS_QUIZ_CARD[2]), DELIMETER_OPTIONS);
		while(st.hasMoreElements()){
			card.options.add(st.nextElement().toString());
		}

		try {
			int type = Integer.parseInt(el.getAttribute(ATTRS_QUIZ_CARD[3]));
			card.type = getQuizCardType(type);
		} catch (NumberFormatException e) {
			card.type = QuizCard.Type.UNSUPPORTED;
		}

		try {
			card.answer = Integer.parseInt(el.getAttribute(ATTRS_QUIZ_CARD[4]));
		} catch (NumberFormatException e) {}

		try {
			card.timeToAnswer = Integer.parseInt(el.getAttribute(ATTRS_QUIZ_CARD[5]));
		} catch (NumberFormatException e) {}

		return card;
	}
	
	public static QuizCard createQuizCard (DSProxy.TServerMethods1.GetCardDetailsVer4Returns cardDetails, long cardKey) {
		QuizCard card = new QuizCard();
		
		card.key = cardKey;

		String question = cardDetails.sQuizQuestion;
		if(question.contains(DELIMETER_ATTACHMENT)) {
			// Here the whole question is tokenized: with two or more tokens the first is the
			// question and the second the attachment, and any further tokens are ignored.
			StringTokenizer st = new StringTokenizer(question, DELIMETER_ATTACHMENT);
			int tokenCount = st.countTokens();
			if (tokenCount>1) {
				card.question = st.nextToken().trim();
			}
			card.attachmentName = st.hasMoreTokens() ? st.nextToken().trim() : "";
			card.attachmentType = Utils.getAttachmentType(card.attachmentName);
			
			// A lone token such as "Explain osmosis|" is kept as the attachment only if
			// Utils.getAttachmentType returns non-zero for it; otherwise it becomes the question
			// text and the attachment name is cleared.
			if (tokenCount<=1 && card.attachmentType==0) {
				card.question = card.attachmentName;
				card.attachmentName = null;
			}
			
		} else {
			card.question = question;
			card.attachmentType = 0;
		}

		card.options = new ArrayList<String>();
		StringTokenizer st = new StringTokenizer(cardDetails.sQuizOptions, DELIMETER_OPTIONS);
		while(st.hasMoreElements()){
			card.options.add(st.nextElement().toString());
		}

		try {
			int type = cardDetails.iCardType;
			card.type = getQuizCardType(type);
		} catch (NumberFormatException e) {
			card.type = QuizCard.Type.UNSUPPORTED;
		}

		try {
			card.answer = cardDetails.iAnsOption;
		} catch (NumberFormatException e) {}

		try {
			card.timeToAnswer = cardDetails.iTimeToAns;
		} catch (NumberFormatException e) {}

		return card;
	}
	
	public static LearnCard createLearnCard(Element el) {
		LearnCard card = new LearnCard();
		
		try {
			card.key = Long.parseLong(el.getAttribute(ATTRS_LEARN_CARD[0]));
		} catch (NumberFormatException e) {
			card.key = -1;
		}
		
		card.keyword = el.getAttribute(ATTRS_LEARN_CARD[1]);
		
		// replace removes every "[CDATA[" and every ']' in the string, so "[CDATA[Photosynthesis]"
		// becomes "Photosynthesis".
		card.keyword = card.keyword.replace("[CDATA[", "");
        card.keyword = card.keyword.replace("]", "");
		
		card.definition = el.getAttribute(ATTRS_LEARN_CARD[2]);
		// The CDATA opener is swapped for "<html><head>" rather than removed, so a definition
		// "[CDATA[<p>Text</p>]" becomes "<html><head><p>Text</p>".
		card.definition = card.definition.replace("[CDATA[", "<html><head>");
        card.definition = card.definition.replace("]", "");
        
        try {
            int type = Integer.parseInt(el.getAttribute(ATTRS_LEARN_CARD[3]));
            card.type = getLearnCardType(type);
        } catch (NumberFormatException e) {
        	card.type = LearnCard.Type.UNSUPPORTED;
        }
        
		
		return card;
	}
	
	
}
