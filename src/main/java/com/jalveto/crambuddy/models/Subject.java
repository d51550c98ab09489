/*
 * A Parcelable subject record: key, board key, display flag, version, order, name and two URLs.
 * equals and hashCode both use key alone, so two Subjects with the same key count as one in sets
 * and maps. The Parcel constructor reads the fields in the order writeToParcel writes them.
 */
package com.jalveto.crambuddy.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Subject implements Parcelable {

	public int key;
	public int displayFlag;
	public int dataVersion;
	public int boardKey;
	public int order;

	public String name;
	public String adsUrl;
	public String imageUrl;

	public static final Creator<Subject> CREATOR = new Creator<Subject>() {

		@Override
		public Subject createFromParcel(Parcel source) {
			return new Subject(source);
		}

		@Override
		public Subject[] newArray(int size) {
			return new Subject[size];
		}
	};

	public Subject() {
	}

	public Subject(Parcel source) {
		key = source.readInt();
		displayFlag = source.readInt();
		dataVersion = source.readInt();
		boardKey = source.readInt();
		order = source.readInt();

		name = source.readString();
		adsUrl = source.readString();
		imageUrl = source.readString();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;

		if (obj instanceof Subject) {
			Subject subject = (Subject) obj;
			// instanceof is false for null, so here only the key comparison decides; other fields
			// such as name are ignored.
			if (obj != null && subject.key == this.key)
				return true;
		}

		return false;
	}

	@Override
	public int hashCode() {
		// Uses key alone to stay consistent with equals: for key 5, 31*5 + 17 = 172.
		int hashResult = 17;
		hashResult = 31 * this.key + hashResult;
		return hashResult;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(key);
		dest.writeInt(displayFlag);
		dest.writeInt(dataVersion);
		dest.writeInt(boardKey);
		dest.writeInt(order);
		
		dest.writeString(name);
		dest.writeString(adsUrl);
		dest.writeString(imageUrl);
	}
}
