/*
 * Going offline: transaction id, device id and timestamp. These are the same three strings as in
 * the heartbeat request but without its op flag and under id 87, so parse tells the two apart only
 * by the id.
 */
package com.talletia.androidsdk.iptvclient.msgcenter.bean.struct;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

/** Client to register server: goes offline (message 87). */
public class UnregisterAccessReq extends BaseStruct {
	/**
	 * A field set to null is written as an empty string, and parse gives it back as "".
	 */
	private String mstrTransactionID;
	private String mstrDeviceID;
	private String mstrTimestamp;

	public UnregisterAccessReq() {
		super(87);
	}

	public static UnregisterAccessReq parsePackage(ByteBuffer content) {
		return parse(content, new UnregisterAccessReq());
	}

	@Override
	void write(DataOutputStream out) throws IOException {
		writeString(out, mstrTransactionID);
		writeString(out, mstrDeviceID);
		writeString(out, mstrTimestamp);
	}

	@Override
	void read(DataInputStream in) throws IOException {
		mstrTransactionID = in.readUTF();
		mstrDeviceID = in.readUTF();
		mstrTimestamp = in.readUTF();
	}

	public void setTransactionID(String strTransactionID) {
		mstrTransactionID = strTransactionID;
	}

	public String getDeviceID() {
		return mstrDeviceID;
	}

	public void setDeviceID(String strDeviceID) {
		mstrDeviceID = strDeviceID;
	}

	public void setTimestamp(String strTimestamp) {
		mstrTimestamp = strTimestamp;
	}
}
