/*
 * Parcelable model of one unit within a subject, identified by key. Its Parcel form is the nine
 * fields in declaration order: writeToParcel writes them and the Parcel constructor, reached
 * through CREATOR, reads them back, so both lists must change together. Equality and hashing look
 * only at key.
 */
package com.jalveto.crambuddy.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Unit implements Parcelable {

	public long key;
	public long subjectKey;
	public int dataVersion;
	public int displayFlag;
	public int standard;
	public int order;

	public String name;
	public String description;
	public String adsUrl;

	/**
	 * Android uses this to rebuild Units from a Parcel, one at a time or as an array.
	 */
	public static final Creator<Unit> CREATOR = new Creator<Unit>() {

		@Override
		public Unit createFromParcel(Parcel source) {
			return new Unit(source);
		}

		@Override
		public Unit[] newArray(int size) {
			return new Unit[size];
		}
	};

	public Unit() {
	}

	/**
	 * Reads in the same order that writeToParcel writes.
	 */
	public Unit(Parcel source) {
		key = source.readLong();
		subjectKey = source.readLong();
		dataVersion = source.readInt();
		displayFlag = source.readInt();
		standard = source.readInt();
		order = source.readInt();

		name = source.readString();
		description = source.readString();
		adsUrl = source.readString();
	}

	/**
	 * Only key is compared, as in Subject.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;

		if (obj instanceof Unit)
			return ((Unit) obj).key == this.key;

		return false;
	}

	@Override
	public int hashCode() {
		// Folds the 64-bit key into an int as Long.hashCode does, then scales by 31 and adds 17;
		// e.g. key 1 gives 48. Equal keys give equal hashes, as equals requires.
		return 31 * (int) (key ^ (key >>> 32)) + 17;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(key);
		dest.writeLong(subjectKey);
		dest.writeInt(dataVersion);
		dest.writeInt(displayFlag);
		dest.writeInt(standard);
		dest.writeInt(order);

		dest.writeString(name);
		dest.writeString(description);
		dest.writeString(adsUrl);
	}
}
