package com.talletia.servicesdk.karaoke.bean;

/**
 * Holds the song to add to a karaoke queue: its column, program code and name, and the queue id.
 */
public class AddKaraoke2PLReq {
	String columncode;
	String programcode;
	String programname;
	String queueid;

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

	public String getQueueid() {
		return queueid;
	}

	public void setQueueid(String queueid) {
		this.queueid = queueid;
	}
}
