/*
 * A Gson target for a pushed message: only msgbody.msgcode is mapped, and Gson fills it by field
 * name and ignores every other JSON member.
 */
package com.talletia.androidsdk.iptvclient.msgcenter.bean.json;

/** A message pushed by the message centre: {"msgbody":{"msgcode":"9000",...},...}. */
public class Message {
	private MsgBody msgbody;

	public static class MsgBody {
		private String msgcode;

		public String getMsgcode() {
			return msgcode;
		}
	}

	public MsgBody getMsgbody() {
		return msgbody;
	}
}
