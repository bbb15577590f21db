/*
 * Profile of one user as seen by another; fields are filled by JSON parsing and only read
 * afterwards.
 */
package com.ixrorel.yuyan.data;

/**
 * 用户资料(getFriendInfo)，isfriend为"1"表示已关注
 */
public class UserInfo {
	/**
	 * Public and compared as a String: only "1" means followed, and any other value, null
	 * included, means not.
	 */
	public String isfriend;
	private String name;
	private int sex;
	private String birthday;
	private String address;
	private String signature;
	private String head_picture;
	private String fans;

	public String getName() {
		return name;
	}

	public int getSex() {
		return sex;
	}

	public String getBirthday() {
		return birthday;
	}

	public String getAddress() {
		return address;
	}

	public String getSignature() {
		return signature;
	}

	public String getHead_picture() {
		return head_picture;
	}

	public String getFans() {
		return fans;
	}
}
