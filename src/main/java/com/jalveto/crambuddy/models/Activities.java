/*
 * Plain holder for one activity entry: a type code, message, info value, avatar id, timestamp
 * string and row key, read and written only through getters and setters.
 */
package com.jalveto.crambuddy.models;

public class Activities {

	private int type;
	private String message;
	private int infoValue;
	private int avatarId;
	private String timeStamp;
	private long key;

	/**
	 * Holds -1; it is shared by all instances and, not being final, can be reassigned.
	 */
	public static int KEY_NO_ROW = -1;

	public int getType() {
		return type;
	}

	public int getAvatarId() {
		return avatarId;
	}

	public int getInfoValue() {
		return infoValue;
	}

	public long getKey() {
		return key;
	}

	public String getMessage() {
		return message;
	}

	public String getTimeStamp() {
		return timeStamp;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setAvatarId(int avatarId) {
		this.avatarId = avatarId;
	}

	public void setInfoValue(int infoValue) {
		this.infoValue = infoValue;
	}

	public void setKey(long key) {
		this.key = key;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setTimeStamp(String timeStamp) {
		this.timeStamp = timeStamp;
	}

}
