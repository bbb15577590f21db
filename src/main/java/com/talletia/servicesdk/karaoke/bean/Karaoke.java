/*
 * Mutable bean for one queued karaoke song, filled through setters and read through getters. It
 * has only the default constructor, so every field is null until it is set.
 */
package com.talletia.servicesdk.karaoke.bean;

/**
 * One song in a karaoke queue, as the queue list (9500) gives it.
 */
public class Karaoke {
	/**
	 * The fields are package-private, so code in this package can also write them directly,
	 * bypassing the setters.
	 */
	String itemid;
	String columncode;
	String programcode;
	String programname;
	String actor;
	String genre;
	String elapsedtime;
	String url;

	public String getItemid() {
		return itemid;
	}

	public void setItemid(String itemid) {
		this.itemid = itemid;
	}

	public String getColumncode() {
		return columncode;
	}

	public void setColumncode(String columncode) {
		this.columncode = columncode;
	}

	public String getProgramcode() {
		return programcode;
	}

	public void setProgramcode(String programcode) {
		this.programcode = programcode;
	}

	public String getProgramname() {
		return programname;
	}

	public void setProgramname(String programname) {
		this.programname = programname;
	}

	public String getActor() {
		return actor;
	}

	public void setActor(String actor) {
		this.actor = actor;
	}

	public String getGenre() {
		return genre;
	}

	public void setGenre(String genre) {
		this.genre = genre;
	}

	public String getElapsedtime() {
		return elapsedtime;
	}

	/**
	 * elapsedtime is kept as text, and no number parsing happens here.
	 */
	public void setElapsedtime(String elapsedtime) {
		this.elapsedtime = elapsedtime;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
