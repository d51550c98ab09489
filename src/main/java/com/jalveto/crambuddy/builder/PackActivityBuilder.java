/*
 * Builds a PackActivity feed entry from one DOM element through a static method, parsing each
 * numeric attribute with its own fallback. It returns null when the action code maps to no
 * activity type, so the caller gets no entry for that element. A rating is read only for the two
 * rated activity types.
 */
package com.jalveto.crambuddy.builder;

import com.jalveto.crambuddy.Utils;
import com.jalveto.crambuddy.models.Pack;
import com.jalveto.crambuddy.models.PackActivity;

import org.w3c.dom.Element;

public class PackActivityBuilder {

	private static final String[] ATTRS_PACK_ACTIVITY = {
		"ACT_PACK_TYPE", "ACT_CRAMMERS_KEY", "ACT_CRAMMERS_AVTAR_ID",
		"ACT_ACTIVITY_STR_DATE", "ACT_ACTIVITY_ACTION",
		"ACT_LEARN_PACKS_KEY", "ACT_ACTIVITY_PACK_RATING", "ACT_LP_NAME",
		"ACT_SUBJECT_NAME", "ACT_UNIT_NAME", "ACT_ACTIVITY_DESC",
		"ACT_CRAMMERS_USER_NAME"
	};

	public static final PackActivity getPackActivityFromElement(Element el) {
		PackActivity packActivity = new PackActivity();

		// A pack type of 1 means a learn pack and any other number means a quiz pack, while a
		// non-numeric value leaves the default.
		try {
			packActivity.packType =
				Integer.parseInt(el.getAttribute(ATTRS_PACK_ACTIVITY[0])) == 1 ?
					Pack.Type.LEARN : Pack.Type.QUIZ;
		} catch(NumberFormatException e) {}

		try {
			packActivity.crammerKey = Integer.parseInt(el.getAttribute(ATTRS_PACK_ACTIVITY[1]));
		} catch(NumberFormatException e) {}

		try {
			packActivity.avatarId = Integer.parseInt(el.getAttribute(ATTRS_PACK_ACTIVITY[2]));
		} catch(NumberFormatException e) {
			packActivity.avatarId = 1;
		}

		// The raw date string is passed to Utils.addOffset together with the UTC offset from
		// Utils, and the result is stored.
		packActivity.dateTime =
			Utils.addOffset(el.getAttribute(ATTRS_PACK_ACTIVITY[3]), Utils.getUTCOffset());

		try {
			int activityType = Integer.parseInt(el.getAttribute(ATTRS_PACK_ACTIVITY[4]));
			packActivity.type = PackActivity.Type.getTypeFromActivityType(activityType);
			if(packActivity.type == null) {
                return null;
            }
		} catch(NumberFormatException e) {
			packActivity.type = PackActivity.Type.LEARN_PACK_OPENED;
		}

		try {
			packActivity.packKey = Long.parseLong(el.getAttribute(ATTRS_PACK_ACTIVITY[5]));
		} catch(NumberFormatException e) {}

		// Only rated activities carry a rating in data, and an unparseable rating becomes 0.
		if(packActivity.type == PackActivity.Type.LEARN_PACK_RATED ||
				packActivity.type == PackActivity.Type.QUIZ_PACK_RATED) {
			try {
				packActivity.data = Float.parseFloat(el.getAttribute(ATTRS_PACK_ACTIVITY[6]));
			} catch(NumberFormatException e) {
				packActivity.data = 0f;
			}
		}

		packActivity.packName = el.getAttribute(ATTRS_PACK_ACTIVITY[7]);
		packActivity.subjectName = el.getAttribute(ATTRS_PACK_ACTIVITY[8]);
		packActivity.unitName = el.getAttribute(ATTRS_PACK_ACTIVITY[9]);
		packActivity.message = el.getAttribute(ATTRS_PACK_ACTIVITY[10]);

		return packActivity;
	}
}
