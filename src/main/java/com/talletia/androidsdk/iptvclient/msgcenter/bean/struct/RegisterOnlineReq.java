/*
 * The second step of going online, sent to the register server named in RegisterAccessRsp. It
 * identifies the device and the user, carries the user token and repeats that reply's key, and
 * RegisterOnlineRsp (84) answers it. The fields are written and read in one fixed order: strings
 * length-prefixed, the terminal flag in 4 bytes and the key in 8 bytes.
 */
package com.talletia.androidsdk.iptvclient.msgcenter.bean.struct;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

/** Client to register server: goes online with the key from the access reply (message 83). */
public class RegisterOnlineReq extends BaseStruct {
	private String mstrTransactionID;
	private String mstrDeviceID;
	private String mstrUserID;
	private int miTerminalFlag;
	private String mstrUserToken;
	private long mlDKey;
	private String mstrTimestamp;

	public RegisterOnlineReq() {
		super(83);
	}

	public static RegisterOnlineReq parsePackage(ByteBuffer content) {
		return parse(content, new RegisterOnlineReq());
	}

	@Override
	void write(DataOutputStream out) throws IOException {
		writeString(out, mstrTransactionID);
		writeString(out, mstrDeviceID);
		writeString(out, mstrUserID);
		out.writeInt(miTerminalFlag);
		writeString(out, mstrUserToken);
		// The key sits between the token and the timestamp. Any change to this order must also be
		// made in read, or every later field is misread.
		out.writeLong(mlDKey);
		writeString(out, mstrTimestamp);
	}

	@Override
	void read(DataInputStream in) throws IOException {
		mstrTransactionID = in.readUTF();
		mstrDeviceID = in.readUTF();
		mstrUserID = in.readUTF();
		miTerminalFlag = in.readInt();
		mstrUserToken = in.readUTF();
		mlDKey = in.readLong();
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

	public void setUserID(String strUserID) {
		mstrUserID = strUserID;
	}

	public void setTerminalFlag(int iTerminalFlag) {
		miTerminalFlag = iTerminalFlag;
	}

	public String getUserToken() {
		return mstrUserToken;
	}

	public void setUserToken(String strUserToken) {
		mstrUserToken = strUserToken;
	}

	public long getDKey() {
		return mlDKey;
	}

	public void setDKey(long lDKey) {
		mlDKey = lDKey;
	}

	public void setTimestamp(String strTimestamp) {
		mstrTimestamp = strTimestamp;
	}
}
