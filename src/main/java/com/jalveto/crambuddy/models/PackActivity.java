/*
 * Plain holder for one pack activity entry: the crammer and avatar, the pack, the event kind, and
 * free-form message, time and data.
 */
package com.jalveto.crambuddy.models;

import java.util.HashMap;
import java.util.Map;

public class PackActivity {

	/**
	 * Event kinds keyed by numeric code, which is not in declaration order (8 before 7), so
	 * ordinals cannot stand in for it. getTypeFromActivityType returns null for an unlisted code.
	 */
	public static enum Type {

		LEARN_PACK_OPENED(1), QUIZ_PACK_OPENED(2),

		LEARN_PACK_DOWNLOADED(8), QUIZ_PACK_DOWNLOADED(7),

		LEARN_PACK_RATED(12), QUIZ_PACK_RATED(13);

		private int activityType;

		private Type(int type) {
			activityType = type;
		}

		public int getActivityType() {
			return activityType;
		}

		private static Map<Integer, Type> map = new HashMap<Integer, Type>();

		static {
			for (Type type : Type.values()) {
				map.put(type.activityType, type);
			}
		}

		public static Type getTypeFromActivityType(int type) {
			return map.get(type);
		}

	}

	public int crammerKey;
	public long packKey;
	public int avatarId;
	public String packName;
	public Type type;
	public String message;
	public String dateTime;
	public Object data;

	public String unitName;
	public String subjectName;

	public Pack.Type packType = Pack.Type.LEARN; // default
}
