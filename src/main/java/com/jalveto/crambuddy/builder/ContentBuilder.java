/*
 * Converts catalogue XML elements into Standard, Subject, Unit and Pack models, with one static
 * factory per kind and quiz and learn packs built by separate methods. Each factory reads
 * attributes by fixed position in its own name array and parses numbers, mostly replacing a value
 * that fails to parse, including a missing attribute read as an empty string, with zero or false,
 * otherwise leaving the field's default. Pack factories also scale ratings down by 100 and turn a
 * language key into a locale through ContentUtils.
 */
package com.jalveto.crambuddy.builder;

import com.jalveto.crambuddy.models.Pack;
import com.jalveto.crambuddy.models.Standard;
import com.jalveto.crambuddy.models.Subject;
import com.jalveto.crambuddy.models.Unit;
import com.jalveto.crambuddy.utils.ContentUtils;

import org.w3c.dom.Element;

public class ContentBuilder {

	/**
	 * Every array is tied to the indexes used below: ATTRS_PACK_QUIZ and ATTRS_PACK_CRAM hold
	 * similar names at different positions, so a change to one array's order must be matched in
	 * its own factory, not in the other.
	 */
	private static final String[] 
			ATTRS_STANDARD = { 		
		"STANDARD", 			"STANDARD_NAME" },
			ATTRS_SUBJECT = 		
		{ 	"SUBJECT_IMAGES", 		"DISPLAY_FLAG",		
			"DATA_VER", 			"BOARD_KEY", 		
			"SUBJECTS_ORDER", 		"SUBJECT_NAME", 	
			"SUBJECT_KEY" ,			"SUBJECT_ICON_NAME"	},
		ATTRS_UNITS = 			
		{ 	"UNIT_IMAGES", 			"DISPLAY_FLAG",		
				"DATA_VER", 			"STANDARD", 		
				"UNIT_NAME", 			"SUBJECT_KEY",		
				"UNIT_KEY", 			"UNIT_DESC" 		},
				ATTRS_PACK_QUIZ = 		
		{ 	"AD_IMAGES_URL", 		"RATING",			
			"STANDARD", 			"NO_OF_RATINGS",	
				"AVG_RATING", 			"QUIZ_PACK_AUTHOR", 
			"DOWNLOAD_FLAG", 		"DISPLAY_FLAG", 	
			"DATA_VER", 			"QP_ORDER", 		
			"QP_DESC", 				"QP_NAME", 			
			"UNIT_KEY", 			"SUBJECT_KEY", 		
			"QUIZ_PACKS_KEY", 		"QP_LANG", 			
			"QP_DOWNLOAD_COUNT",	"UNIT_NAME",		
			"SUBJECT_NAME",			"SUBJECT_ICON_NAME"	},
			ATTRS_PACK_CRAM = 		
		{ 	"AD_IMAGES_URL", 		"RATING", 			
			"LEARN_PACK_AUTHOR", 	"NO_OF_RATINGS", 	
			"AVG_RATING", 			"DOWNLOAD_FLAG",	
			"DISPLAY_FLAG", 		"DATA_VER", 		
			"LP_ORDER", 			"LP_DESC", 			
			"LP_NAME", 				"UNIT_KEY", 		
			"SUBJECT_KEY", 			"LEARN_PACKS_KEY",	
			"LP_LANG", 				"LP_DOWNLOAD_COUNT",
			"UNIT_NAME",			"SUBJECT_NAME",		
			"SUBJECT_ICON_NAME"	};	
	
	/**
	 * Only the numeric key and display name are read; an unparseable key is left at the Standard
	 * default rather than set to zero.
	 */
	public static Standard creatStandardFromElement(Element el) {
		Standard std = new Standard();
		
		try {
			std.key = Integer.parseInt(el.getAttribute(ATTRS_STANDARD[0]));
		} catch (NumberFormatException e) {}
		std.name = el.getAttribute(ATTRS_STANDARD[1]);
		
		return std;
	}

	/**
	 * Fills a Subject from eight attributes; SUBJECT_IMAGES goes to adsUrl and SUBJECT_ICON_NAME
	 * to imageUrl, and each numeric field becomes 0 when it cannot be parsed.
	 */
	public static Subject createSubjectFromElement(Element el) {

		Subject subject = new Subject();

		subject.adsUrl = el.getAttribute(ATTRS_SUBJECT[0]);

		try {
			subject.displayFlag = Integer.parseInt(el.getAttribute(ATTRS_SUBJECT[1]));
		} catch (NumberFormatException e) {
			subject.displayFlag = 0;
		}

		try {
			subject.dataVersion = Integer.parseInt(el.getAttribute(ATTRS_SUBJECT[2]));
		} catch (NumberFormatException e) {
			subject.dataVersion = 0;
		}

		try {
			subject.boardKey = Integer.parseInt(el.getAttribute(ATTRS_SUBJECT[3]));
		} catch (NumberFormatException e) {
			subject.boardKey = 0;
		}

		try {
			subject.order = Integer.parseInt(el.getAttribute(ATTRS_SUBJECT[4]));
		} catch (NumberFormatException e) {
			subject.order = 0;
		}

		subject.name = el.getAttribute(ATTRS_SUBJECT[5]);

		try {
			subject.key = Integer.parseInt(el.getAttribute(ATTRS_SUBJECT[6]));
		} catch (NumberFormatException e) {
			subject.key = 0;
		}

		subject.imageUrl = el.getAttribute(ATTRS_SUBJECT[7]);

		return subject;
	}

	/**
	 * Same pattern as subjects, but subjectKey and key are parsed as long, so values beyond the
	 * int range are accepted.
	 */
	public static Unit createUnitFromElement(Element el) {
		
		Unit unit = new Unit();

		unit.adsUrl = el.getAttribute(ATTRS_UNITS[0]);

		try {
			unit.displayFlag = Integer.parseInt(el.getAttribute(ATTRS_UNITS[1]));
		} catch (NumberFormatException e) {
			unit.displayFlag = 0;
		}

		try {
			unit.dataVersion = Integer.parseInt(el.getAttribute(ATTRS_UNITS[2]));
		} catch (NumberFormatException e) {
			unit.dataVersion = 0;
		}

		try {
			unit.standard = Integer.parseInt(el.getAttribute(ATTRS_UNITS[3]));
		} catch (NumberFormatException e) {
			unit.standard = 0;
		}

		unit.name = el.getAttribute(ATTRS_UNITS[4]);

		try {
			unit.subjectKey = Long.parseLong(el.getAttribute(ATTRS_UNITS[5]));
		} catch (NumberFormatException e) {
			unit.subjectKey = 0;
		}

		try {
			unit.key = Long.parseLong(el.getAttribute(ATTRS_UNITS[6]));
		} catch (NumberFormatException e) {
			unit.key = 0;
		}

		unit.description = el.getAttribute(ATTRS_UNITS[7]);

		return unit;
	}

	/**
	 * Builds a QUIZ pack; unlike createLearnPackFromElement it also reads the STANDARD attribute.
	 */
	public static Pack createQuizPackFromElement(Element el) {

		Pack pack = new Pack();
		
		pack.type = Pack.Type.QUIZ;

		pack.adsUrl = el.getAttribute(ATTRS_PACK_QUIZ[0]);

		try {
			// Ratings arrive scaled by 100 and are divided back: "450" becomes 4.5f, and a missing
			// value gives 0f.
			pack.rating = Float.parseFloat(el.getAttribute(ATTRS_PACK_QUIZ[1]));
			pack.rating /= 100f;
		} catch (NumberFormatException e) {
			pack.rating = 0f;
		}

		try {
			pack.standard = Integer.parseInt(el.getAttribute(ATTRS_PACK_QUIZ[2]));
		} catch (NumberFormatException e) {
			pack.standard = 0;
		}

		try {
			pack.ratingCount = Integer.parseInt(el.getAttribute(ATTRS_PACK_QUIZ[3]));
		} catch (NumberFormatException e) {
			pack.ratingCount = 0;
		}

		try {
			pack.avgRating = Float.parseFloat(el.getAttribute(ATTRS_PACK_QUIZ[4]));
			pack.avgRating /= 100f;
		} catch (NumberFormatException e) {
			pack.avgRating = 0f;
		}

		try {
			// The author attribute is parsed as a long key; text that is not a number gives 0.
			pack.authorKey = Long.parseLong(el.getAttribute(ATTRS_PACK_QUIZ[5]));
		} catch (NumberFormatException e) {
			pack.authorKey = 0;
		}

		try {
			// Any non-zero code, such as 2 or -1, makes the pack downloadable; 0 or an unparseable
			// value makes it not.
			pack.isDownloadable = (Integer.parseInt(el.getAttribute(ATTRS_PACK_QUIZ[6])) != 0) ? true
					: false;
		} catch (NumberFormatException e) {
			pack.isDownloadable = false;
		}

		try {
			// isDisplayable follows the same rule through the opposite test: only 0 or an
			// unparseable value makes it false.
			pack.isDisplayable = (Integer.parseInt(el.getAttribute(ATTRS_PACK_QUIZ[7])) == 0) ? false
					: true;
		} catch (NumberFormatException e) {
			pack.isDisplayable = false;
		}

		try {
			pack.dataVersion = Integer.parseInt(el.getAttribute(ATTRS_PACK_QUIZ[8]));
		} catch (NumberFormatException e) {
			pack.dataVersion = 0;
		}

		try {
			pack.order = Integer.parseInt(el.getAttribute(ATTRS_PACK_QUIZ[9]));
		} catch (NumberFormatException e) {
			pack.order = 0;
		}

		// Description and name are copied as text; a missing attribute gives an empty string
		// rather than null.
		pack.description = el.getAttribute(ATTRS_PACK_QUIZ[10]);
		
		pack.name = el.getAttribute(ATTRS_PACK_QUIZ[11]);

		try {
			pack.unitKey = Long.parseLong(el.getAttribute(ATTRS_PACK_QUIZ[12]));
		} catch (NumberFormatException e) {
			pack.unitKey = 0;
		}

		try {
			pack.subjectKey = Long.parseLong(el.getAttribute(ATTRS_PACK_QUIZ[13]));
		} catch (NumberFormatException e) {
			pack.subjectKey = 0;
		}
		
		try {
			pack.key = Long.parseLong(el.getAttribute(ATTRS_PACK_QUIZ[14]));
		} catch (NumberFormatException e) {
			pack.key = 0;
		}
		
		// The language key starts at 0 so that a missing or bad QP_LANG still passes a defined key
		// to ContentUtils.getLocaleFromKey.
		int localeKey = 0;
		try {
			localeKey = Integer.parseInt(el.getAttribute(ATTRS_PACK_QUIZ[15]));
		} catch (NumberFormatException e) {}
		pack.locale = ContentUtils.getLocaleFromKey(localeKey);
		
		try {
			// No fallback here: an unparseable count leaves downloadCount at its default.
			pack.downloadCount = Integer.parseInt(el.getAttribute(ATTRS_PACK_QUIZ[16]));
		} catch (NumberFormatException e) {}
		
		try {
			pack.unitName = el.getAttribute(ATTRS_PACK_QUIZ[17]);
			pack.subjectName = el.getAttribute(ATTRS_PACK_QUIZ[18]);
			pack.subjectImageUrl = el.getAttribute(ATTRS_PACK_QUIZ[19]);
		} catch (Exception e) {}

		return pack;
	}
	
	/**
	 * Builds a LEARN pack from the LP_ and LEARN_PACK_ names; it sets no standard, and its author
	 * sits at index 2 instead of 5.
	 */
	public static Pack createLearnPackFromElement(Element el) {

		Pack pack = new Pack();
		
		pack.type = Pack.Type.LEARN;

		pack.adsUrl = el.getAttribute(ATTRS_PACK_CRAM[0]);

		try {
			// Same scaling as quiz packs: "375" becomes 3.75f.
			pack.rating = Float.parseFloat(el.getAttribute(ATTRS_PACK_CRAM[1]));
			pack.rating /= 100f;
		} catch (NumberFormatException e) {
			pack.rating = 0f;
		}

		try {
			pack.authorKey = Long.parseLong(el.getAttribute(ATTRS_PACK_CRAM[2]));
		} catch (NumberFormatException e) {
			pack.authorKey = 0;
		}

		try {
			pack.ratingCount = Integer.parseInt(el.getAttribute(ATTRS_PACK_CRAM[3]));
		} catch (NumberFormatException e) {
			pack.ratingCount = 0;
		}

		try {
			pack.avgRating = Float.parseFloat(el.getAttribute(ATTRS_PACK_CRAM[4]));
			pack.avgRating /= 100f;
		} catch (NumberFormatException e) {
			pack.avgRating = 0f;
		}

		try {
			// Download and display flags follow the same non-zero rules as in
			// createQuizPackFromElement.
			pack.isDownloadable = (Integer.parseInt(el.getAttribute(ATTRS_PACK_CRAM[5])) != 0) ? true
					: false;
		} catch (NumberFormatException e) {
			pack.isDownloadable = false;
		}

		try {
			pack.isDisplayable = (Integer.parseInt(el.getAttribute(ATTRS_PACK_CRAM[6])) == 0) ? false
					: true;
		} catch (NumberFormatException e) {
			pack.isDisplayable = false;
		}

		try {
			pack.dataVersion = Integer.parseInt(el.getAttribute(ATTRS_PACK_CRAM[7]));
		} catch (NumberFormatException e) {
			pack.dataVersion = 0;
		}

		try {
			pack.order = Integer.parseInt(el.getAttribute(ATTRS_PACK_CRAM[8]));
		} catch (NumberFormatException e) {
			pack.order = 0;
		}

		pack.description = el.getAttribute(ATTRS_PACK_CRAM[9]);
		
		pack.name = el.getAttribute(ATTRS_PACK_CRAM[10]);

		try {
			pack.unitKey = Long.parseLong(el.getAttribute(ATTRS_PACK_CRAM[11]));
		} catch (NumberFormatException e) {
			pack.unitKey = 0;
		}

		try {
			pack.subjectKey = Long.parseLong(el.getAttribute(ATTRS_PACK_CRAM[12]));
		} catch (NumberFormatException e) {
			pack.subjectKey = 0;
		}
		
		try {
			pack.key = Long.parseLong(el.getAttribute(ATTRS_PACK_CRAM[13]));
		} catch (NumberFormatException e) {
			pack.key = 0;
		}
		
		// As for quiz packs, LP_LANG defaults to key 0 before the locale lookup.
		int localeKey = 0;
		try {
			localeKey = Integer.parseInt(el.getAttribute(ATTRS_PACK_CRAM[14]));
		} catch (NumberFormatException e) {}
		pack.locale = ContentUtils.getLocaleFromKey(localeKey);
		
		try {
			pack.downloadCount = Integer.parseInt(el.getAttribute(ATTRS_PACK_CRAM[15]));
		} catch (NumberFormatException e) {}
		
		try {
			pack.unitName = el.getAttribute(ATTRS_PACK_CRAM[16]);
			pack.subjectName = el.getAttribute(ATTRS_PACK_CRAM[17]);
			pack.subjectImageUrl = el.getAttribute(ATTRS_PACK_CRAM[18]);
		} catch (Exception e) {}

		return pack;
	}
	
}
