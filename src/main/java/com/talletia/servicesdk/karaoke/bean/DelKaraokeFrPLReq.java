package com.talletia.servicesdk.karaoke.bean;

/**
 * Holds the song to remove from a karaoke queue: its column, program code and the queue id.
 */
public class DelKaraokeFrPLReq {
	String columncode;
	String programcode;
	String queueid;

	public DelKaraokeFrPLReq(String columncode, String programcode, String queueid) {
		this.columncode = columncode;
		this.programcode = programcode;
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

	public String getQueueid() {
		return queueid;
	}

	public void setQueueid(String queueid) {
		this.queueid = queueid;
	}
}
