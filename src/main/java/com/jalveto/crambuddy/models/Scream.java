/*
 * Mutable data holder for one scream, filled through its setters and read back through getters for
 * id, summary, description, event date and image name. The type and posted-on date can be set, but
 * no getter here returns them.
 */
package com.jalveto.crambuddy.models;

/**
 * Plain bean for one scream (an event announcement). Every field holds its Java default until its
 * setter is called.
 */
public class Scream {

	private long id;
	private int type;
	private String summary;
	private String description;
	/**
	 * Both dates are kept exactly as the strings passed in; nothing here parses or checks their
	 * format.
	 */
	private String eventDate;
	private String postedOnDate;
	private String imageName;

	public long getId() {
		return id;
	}

	public String getSummary() {
		return summary;
	}

	public String getDescription() {
		return description;
	}

	public String getEventDate() {
		return eventDate;
	}

	public String getImageName() {
		return imageName;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setEventDate(String eventDate) {
		this.eventDate = eventDate;
	}

	public void setPostedOnDate(String postedOnDate) {
		this.postedOnDate = postedOnDate;
	}

	public void setImageName(String imageName) {
		this.imageName = imageName;
	}
}
