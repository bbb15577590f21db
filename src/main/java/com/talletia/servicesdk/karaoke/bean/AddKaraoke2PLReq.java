/*
 * Immutable request data for adding a song to a karaoke queue; the constructor fixes all four
 * values, and the getters only read them back.
 */
package com.talletia.servicesdk.karaoke.bean;

/**
 * Holds the song to add to a karaoke queue: its column, program code and name, and the queue id.
 */
public class AddKaraoke2PLReq {
	String columncode;
	String programcode;
	String programname;
	String queueid;

	/**
	 * Values are stored as given, with no null checks.
	 */
	public AddKaraoke2PLReq(String columncode, String programcode,
			String programname, String queueid) {
		this.columncode = columncode;
		this.programcode = programcode;
		this.programname = programname;
		this.queueid = queueid;
	}

	public String getColumncode() {
		return columncode;
	}

	public String getProgramcode() {
		return programcode;
	}

	public String getProgramname() {
		return programname;
	}

	public String getQueueid() {
		return queueid;
	}
}
