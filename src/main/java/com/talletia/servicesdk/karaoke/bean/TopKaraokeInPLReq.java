/*
 * Carries a program code and a queue id as the parameters of one request. Both values are set by
 * the constructor, can be changed by setters, and are not checked.
 */
package com.talletia.servicesdk.karaoke.bean;

public class TopKaraokeInPLReq {
	String programcode;
	String queueid;

	public TopKaraokeInPLReq(String programcode, String queueid) {
		this.programcode = programcode;
		this.queueid = queueid;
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
