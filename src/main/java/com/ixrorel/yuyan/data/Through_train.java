/*
 * Holds only the msg of a through-train reply, read through getMsg.
 */
package com.ixrorel.yuyan.data;

/**
 * 直通车申请的返回
 */
public class Through_train {
	private String msg;

	public String getMsg() {
		return msg;
	}
}
