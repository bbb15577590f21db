/*
 * Holds the parameters for asking for one page of a queue's list: the queue id, the target page,
 * the page size and an isgeturl flag kept as a string. Values are stored as given, with no range
 * checks.
 */
package com.talletia.servicesdk.karaoke.bean;

public class GetKaraokePLReq {
	String queueid;
	int destpage;
	int numperpage;
	String isgeturl;
	public GetKaraokePLReq(String queueid, int destpage, int numperpage,
			String isgeturl) {
		this.queueid = queueid;
		this.destpage = destpage;
		this.numperpage = numperpage;
		this.isgeturl = isgeturl;
	}
	/**
	 * This constructor always starts at page 1; callers move to later pages with setDestpage.
	 */
	public GetKaraokePLReq(String queueid, int numperpage,
			String isgeturl) {
		this.queueid = queueid;
		this.destpage = 1;
		this.numperpage = numperpage;
		this.isgeturl = isgeturl;
	}
	public String getQueueid() {
		return queueid;
	}
	public void setQueueid(String queueid) {
		this.queueid = queueid;
	}
	public int getDestpage() {
		return destpage;
	}
	public void setDestpage(int destpage) {
		this.destpage = destpage;
	}
	public int getNumperpage() {
		return numperpage;
	}
	public void setNumperpage(int numperpage) {
		this.numperpage = numperpage;
	}
	public String getIsgeturl() {
		return isgeturl;
	}
	public void setIsgeturl(String isgeturl) {
		this.isgeturl = isgeturl;
	}
	
	
}
