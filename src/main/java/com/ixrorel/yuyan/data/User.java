/*
 * Logged-in user as parsed from the login reply and then written back to preferences as JSON;
 * password is its only settable field.
 */
package com.ixrorel.yuyan.data;

/**
 * 登录用户，登录后以JSON保存在设置"key:user"中
 */
public class User {
	private int id;
	private String tel;
	private String password;
	private Xmppdata xmppdata;

	public int getId() {
		return id;
	}

	public String getTel() {
		return tel;
	}

	public String getPassword() {
		return password;
	}

	/**
	 * Set by the login screen from the typed value before the user is saved.
	 */
	public void setPassword(String password) {
		this.password = password;
	}

	public Xmppdata getXmppdata() {
		return xmppdata;
	}
}
