/*
 * Immutable request data for removing a song from a karaoke queue, set once in the constructor and
 * read through the getters.
 */
package com.talletia.servicesdk.karaoke.bean;

/**
 * Holds the song to remove from a karaoke queue: its column, program code and the queue id.
 */
public class DelKaraokeFrPLReq {
	String columncode;
	String programcode;
	String queueid;

	/**
	 * Arguments are kept as given, with no null checks.
	 */
	public DelKaraokeFrPLReq(String columncode, String programcode, String queueid) {
		this.columncode = columncode;
		this.programcode = programcode;
		this.queueid = queueid;
	}

	public String getColumncode() {
		return columncode;
	}

	public String getProgramcode() {
		return programcode;
	}

	public String getQueueid() {
		return queueid;
	}
}
