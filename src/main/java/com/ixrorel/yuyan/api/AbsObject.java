/*
 * Generic single-object reply; isSuccess puts the literal first, so a null status means failure,
 * not an exception.
 */
package com.ixrorel.yuyan.api;

/**
 * 单个对象的接口返回：status为"000001"时成功
 */
public class AbsObject<T> {
	public String status;
	public String msg;
	public String total;
	public T data;

	public boolean isSuccess() {
		return "000001".equals(status);
	}
}
