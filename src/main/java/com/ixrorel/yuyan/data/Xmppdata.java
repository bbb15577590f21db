/*
 * Holds XMPP connection settings for a user: server url, phone, password and a use value. It also
 * carries an int result and a description, all private and reached through plain getters and
 * setters. An unset result reads 0, while unset string fields read null.
 */
package com.ixrorel.yuyan.data;

public class Xmppdata {
	private String xmppUrl;
	private String userPhone;
	private String xmppPwd;
	private String xmppUse;
	private int result;
	private String desc;

	public String getUserPhone() {
		return userPhone;
	}

	public void setUserPhone(String userPhone) {
		this.userPhone = userPhone;
	}

	public String getXmppUrl() {
		return xmppUrl;
	}

	public void setXmppUrl(String xmppUrl) {
		this.xmppUrl = xmppUrl;
	}

	public String getXmppUse() {
		return xmppUse;
	}

	public void setXmppUse(String xmppUse) {
		this.xmppUse = xmppUse;
	}

	public String getXmppPwd() {
		return xmppPwd;
	}

	public void setXmppPwd(String xmppPwd) {
		this.xmppPwd = xmppPwd;
	}

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

}
