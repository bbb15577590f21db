/*
 * Read-only reply model with getters only, so its values come solely from the parsed reply.
 */
package com.ixrorel.yuyan.data;

/**
 * 手机号绑定的机顶盒：result为0时有机顶盒，stbMac、stbJid为它的MAC和XMPP地址
 */
public class IptvMsg {
	private int result;
	private String stbMac;
	private String stbJid;

	public int getResult() {
		return result;
	}

	public String getStbMac() {
		return stbMac;
	}

	public String getStbJid() {
		return stbJid;
	}
}
