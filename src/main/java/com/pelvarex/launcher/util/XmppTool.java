/*
 * Keeps XMPP settings as mutable static fields with plain getters and setters, so every caller in
 * the process shares whatever values were last set. It also exposes one shared connection slot.
 */
package com.pelvarex.launcher.util;

import org.jivesoftware.smack.XMPPConnection;

public class XmppTool {
	private static  String xmmpIp = "203.0.113.10";//XMMP服务器IP
	private static  String stbJid = "mm@push.example";//机顶盒的jid
	private static  String stDomain = "push.example";
	private static  String userId = "nn";
	private static  String password = "YOUR_XMPP_PASSWORD";
	/**
	 * Starts null and is never assigned in this class, so it holds a connection only after outside
	 * code stores one.
	 */
	public static  XMPPConnection con = null; 
	public static String getXmmpIp() {
		return xmmpIp;
	}
	public static void setXmmpIp(String xmmpIp) {
		XmppTool.xmmpIp = xmmpIp;
	}
	public static String getStbJid() {
		return stbJid;
	}
	public static void setStbJid(String stbJid) {
		XmppTool.stbJid = stbJid;
	}
	public static String getStDomain() {
		return stDomain;
	}
	public static void setStDomain(String stDomain) {
		XmppTool.stDomain = stDomain;
	}
	public static String getUserId() {
		return userId;
	}
	public static void setUserId(String userId) {
		XmppTool.userId = userId;
	}
	public static String getPassword() {
		return password;
	}
	public static void setPassword(String password) {
		XmppTool.password = password;
	}
	
	
	
	
	
}
