/*
 * Learn card model with a key, type, keyword and definition that Android can pass in a Parcel. The
 * type enum travels as its ordinal, so the order of the Type constants is part of the parcel
 * format.
 */
package com.jalveto.crambuddy.models;

import android.os.Parcel;
import android.os.Parcelable;

public class LearnCard implements Parcelable {
	/**
	 * These int codes are separate from the Type enum; nothing in this class converts between the
	 * two.
	 */
	public final static int LEARNCARD_TYPE_FLASH = 1;
	public final static int LEARNCARD_TYPE_IMAGE = 2;
	public final static int LEARNCARD_TYPE_TABLE = 3;

	public static enum Type { //@formatter:off
		UNSUPPORTED,
		FLASH_CARD,
		IMAGE_CARD,
		TABLE_CARD
	}; //@formatter:on

	public long key;
	public Type type;
	public String keyword;
	public String definition;

	public LearnCard() {

	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeLong(key);
		// Writes the constant's position in the enum, for example 2 for IMAGE_CARD; reordering the
		// constants would change what the reader restores.
		out.writeInt(type.ordinal());
		out.writeString(keyword);
		out.writeString(definition);
	}

	public static final Parcelable.Creator<LearnCard> CREATOR = new Parcelable.Creator<LearnCard>() {

		@Override
		public LearnCard createFromParcel(Parcel in) {
			return new LearnCard(in);
		}

		@Override
		public LearnCard[] newArray(int size) {
			return new LearnCard[size];
		}
	};

	public LearnCard(Parcel in) {
		key = in.readLong();
		// Looks up the stored ordinal by index in values(), so 3 becomes TABLE_CARD.
		type = Type.values()[in.readInt()];
		keyword = in.readString();
		definition = in.readString();
	}

}
