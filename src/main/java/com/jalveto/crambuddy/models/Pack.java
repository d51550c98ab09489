/*
 * A Parcelable record of one pack: keys linking it to its unit, subject and author, plus rating
 * and download figures, display text, locale and a Type. CREATOR rebuilds instances through the
 * Parcel constructor. That constructor reads the fields in the same fixed order that writeToParcel
 * writes them, so any field added to one must be added to the other at the same position.
 */
package com.jalveto.crambuddy.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Pack implements Parcelable {

	/**
	 * Pack kind with a numeric code; fromType turns a code back into its constant through a static
	 * map that is filled once, when the enum loads.
	 */
	public static enum Type {
		ALL(0), LEARN(1), QUIZ(2);

		private int mType;

		private Type(int type) {
			mType = type;
		}

		public int getType() {
			return mType;
		}

		/**
		 * Filled by the static block below; fromType returns null for any code not listed, for
		 * example 3.
		 */
		private static Map<Integer, Type> map = new HashMap<Integer, Type>();

		static {
			for (Type type : Type.values()) {
				map.put(type.getType(), type);
			}
		}

		public static Type fromType(int type) {
			return map.get(type);
		}
	}

	public boolean isDownloadable;
	public boolean isDisplayable;

	public long key;
	public long unitKey;
	public long subjectKey;
	public long authorKey;

	public int standard;
	public int ratingCount;
	public int dataVersion;
	public int order;
	public float rating;
	public float avgRating;

	public String name;
	public String description;
	public String adsUrl;
	public String subjectImageUrl;

	public Type type;
	public Locale locale;
	public int downloadCount;

	public String unitName;
	public String subjectName;

	public Pack() {
	}

	public static final Creator<Pack> CREATOR = new Creator<Pack>() {

		@Override
		public Pack createFromParcel(Parcel source) {
			return new Pack(source);
		}

		@Override
		public Pack[] newArray(int size) {
			return new Pack[size];
		}
	};

	/**
	 * Booleans travel as ints, so any non-zero value read back is true; the reads must follow the
	 * write order exactly.
	 */
	public Pack(Parcel source) {
		isDownloadable = source.readInt() != 0;
		isDisplayable = source.readInt() != 0;

		key = source.readLong();
		unitKey = source.readLong();
		subjectKey = source.readLong();
		authorKey = source.readLong();

		standard = source.readInt();
		ratingCount = source.readInt();
		dataVersion = source.readInt();
		order = source.readInt();
		rating = source.readFloat();
		avgRating = source.readFloat();

		name = source.readString();
		description = source.readString();
		adsUrl = source.readString();
		subjectImageUrl = source.readString();

		// Type is rebuilt by ordinal used as an array index, so an ordinal outside 0..2 throws
		// ArrayIndexOutOfBoundsException.
		type = Type.values()[source.readInt()];
		locale = (Locale) source.readSerializable();
		downloadCount = source.readInt();

		unitName = source.readString();
		subjectName = source.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(isDownloadable ? 1 : 0);
		dest.writeInt(isDisplayable ? 1 : 0);

		dest.writeLong(key);
		dest.writeLong(unitKey);
		dest.writeLong(subjectKey);
		dest.writeLong(authorKey);

		dest.writeInt(standard);
		dest.writeInt(ratingCount);
		dest.writeInt(dataVersion);
		dest.writeInt(order);
		dest.writeFloat(rating);
		dest.writeFloat(avgRating);

		dest.writeString(name);
		dest.writeString(description);
		dest.writeString(adsUrl);
		dest.writeString(subjectImageUrl);

		// type must be set before writing, since ordinal() is called on it; for this enum the
		// ordinal equals the getType code.
		dest.writeInt(type.ordinal());
		dest.writeSerializable(locale);
		dest.writeInt(downloadCount);

		dest.writeString(unitName);
		dest.writeString(subjectName);

	}
}
