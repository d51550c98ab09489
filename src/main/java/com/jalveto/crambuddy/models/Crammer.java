/*
 * User profile record with public fields and a few getters and setters; its display name, ordering
 * and equality are all derived from those fields. toString shows the first and last name joined by
 * a space and falls back to the nickname when both are empty, and compareTo sorts on that string
 * ignoring case. Two crammers are equal when their ids match, and hashCode uses only id, so
 * hash-based collections agree with equals. The Gender enum converts between its constants and
 * integer codes.
 */
package com.jalveto.crambuddy.models;

import android.text.TextUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class Crammer implements Comparable<Crammer> {

	public int id;
	public String nickname;
	public String firstname;
	public String lastname;
	public String pinCode;
	public String state;
	public String country;
	public String city;
	public String address;
	public int board;
	public int standard;
	public Date dateOfBirth;
	public int avatarId;
	public int gangsCount;
	public int buddiesCount;
	public long scores;
	public long rewardPoints;
	public String mobile;
	public String email;
	public String institution;
	public boolean shouldGetOnlyMyPacks;
	public boolean isGoogleUser;
	public boolean isEmailVerified;
	public boolean isFacebookUser;
	/**
	 * Starts as NONE rather than null until something assigns it.
	 */
	public Gender gender = Gender.NONE;

	public static enum Gender {
		NONE("Not known", -1), MALE("Male", 0), FEMALE("Female", 1);

		private String name;
		private int type;

		Gender(String name, int type) {
			this.name = name;
			this.type = type;
		}

		public int getType() {
			return type;
		}

		public String getName() {
			return name;
		}

		/**
		 * Filled once by the static block from each constant's type code, so fromType(0) returns
		 * MALE, fromType(-1) returns NONE, and any other code, such as 2, returns null from the
		 * map.
		 */
		private static Map<Integer, Gender> map = new HashMap<Integer, Gender>();
		static {
			for (Gender code : Gender.values()) {
				map.put(code.type, code);
			}
		}

		public static Gender fromType(int genderType) {
			return map.get(genderType);
		}
	}

	/**
	 * Joins the non-empty parts with one space: "Ann" and "Lee" give "Ann Lee", only "Lee" gives
	 * "Lee", and two empty or null names give "".
	 */
	public String getFullName() {
		StringBuilder fullName = new StringBuilder();
		if (!TextUtils.isEmpty(firstname)) {
			fullName.append(firstname);
		}
		if (!TextUtils.isEmpty(lastname)) {
			if (fullName.length() > 0) {
				fullName.append(" ");
			}
			fullName.append(lastname);
		}
		return fullName.toString();
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getFirstName() {
		return firstname;
	}

	public void setFirstName(String firstName) {
		this.firstname = firstName;
	}

	public String getLastName() {
		return lastname;
	}

	public void setLastName(String lastName) {
		this.lastname = lastName;
	}

	public String getNickName() {
		return nickname;
	}

	public void setNickName(String nickName) {
		this.nickname = nickName;
	}

	public int getAvatarId() {
		return avatarId;
	}

	public void setAvatarId(int avatarId) {
		this.avatarId = avatarId;
	}

	/**
	 * Alphabetical by the shown name (toString), ignoring case, so sorted lists match their
	 * alphabetical sections.
	 */
	@Override
	public int compareTo(Crammer another) {
		// toString returns the nickname when the full name is empty, and that nickname can be
		// null; null is replaced by "" so such crammers sort before named ones.
		String name = toString() == null ? "" : toString();
		String otherName = another.toString() == null ? "" : another.toString();
		return name.compareToIgnoreCase(otherName);
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof Crammer)) {
			return false;
		}
		Crammer c = (Crammer) o;
		return (c != null && c.id == id);
	}

	@Override
	public int hashCode() {
		// Depends only on id, so equal crammers always hash alike; id 2 gives 2 * 17 + 31 = 65.
		int result = id * 17;
		result = result + 31;
		return result;
	}

	@Override
	public String toString() {
		// Falls back to nickname even when it is null, so the result can be null.
		String value = (!TextUtils.isEmpty(getFullName())) ? getFullName() : nickname;
		return value;
	}
}
