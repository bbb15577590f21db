/*
 * The heartbeat sent to the register server after going online. It carries the transaction id,
 * device id and timestamp as length-prefixed strings, then the op flag, and parsePackage rebuilds
 * it from a received buffer.
 */
package com.talletia.androidsdk.iptvclient.msgcenter.bean.struct;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

/** Client to register server: heartbeat (message 85). */
public class GatewayHeartbeatReq extends BaseStruct {
	private String mstrTransactionID;
	private String mstrDeviceID;
	private String mstrTimestamp;
	private short msOpflag;

	public GatewayHeartbeatReq() {
		// This id is written before the fields and is matched by parse, so a buffer with any other
		// id is refused.
		super(85);
	}

	public static GatewayHeartbeatReq parsePackage(ByteBuffer content) {
		return parse(content, new GatewayHeartbeatReq());
	}

	@Override
	void write(DataOutputStream out) throws IOException {
		writeString(out, mstrTransactionID);
		writeString(out, mstrDeviceID);
		writeString(out, mstrTimestamp);
		// The op flag goes last and takes 2 bytes; read must take it at the same place and with
		// the same width, or the parse fails.
		out.writeShort(msOpflag);
	}

	@Override
	void read(DataInputStream in) throws IOException {
		mstrTransactionID = in.readUTF();
		mstrDeviceID = in.readUTF();
		mstrTimestamp = in.readUTF();
		msOpflag = in.readShort();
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

	public void setOpflag(short sOpflag) {
		msOpflag = sOpflag;
	}
}
