/*
 * The first step of going online. The client sends user, terminal flag, device and timestamp to
 * the message server, and RegisterAccessRsp (82) answers with the register server to contact and a
 * key for RegisterOnlineReq.
 */
package com.talletia.androidsdk.iptvclient.msgcenter.bean.struct;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

/** Client to message server: asks which register server to go online at (message 81). */
public class RegisterAccessReq extends BaseStruct {
	private String mstrTransactionID;
	private String mstrUserID;
	private int miTerminalFlag;
	private String mstrDeviceID;
	private String mstrTimestamp;

	/**
	 * Encoded size example: transaction id "t1" with every other string empty gives 2 (id) + 4 + 2
	 * + 4 (flag) + 2 + 2 = 16 bytes.
	 */
	public RegisterAccessReq() {
		super(81);
	}

	public static RegisterAccessReq parsePackage(ByteBuffer content) {
		return parse(content, new RegisterAccessReq());
	}

	@Override
	void write(DataOutputStream out) throws IOException {
		writeString(out, mstrTransactionID);
		writeString(out, mstrUserID);
		// The terminal flag is a 4-byte int between the user id and the device id, and read takes
		// it from the same place.
		out.writeInt(miTerminalFlag);
		writeString(out, mstrDeviceID);
		writeString(out, mstrTimestamp);
	}

	@Override
	void read(DataInputStream in) throws IOException {
		mstrTransactionID = in.readUTF();
		mstrUserID = in.readUTF();
		miTerminalFlag = in.readInt();
		mstrDeviceID = in.readUTF();
		mstrTimestamp = in.readUTF();
	}

	public void setTransactionID(String strTransactionID) {
		mstrTransactionID = strTransactionID;
	}

	public String getUserID() {
		return mstrUserID;
	}

	public void setUserID(String strUserID) {
		mstrUserID = strUserID;
	}

	public void setTerminalFlag(int iTerminalFlag) {
		miTerminalFlag = iTerminalFlag;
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
