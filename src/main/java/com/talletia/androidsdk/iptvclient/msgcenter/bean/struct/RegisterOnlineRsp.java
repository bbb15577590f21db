/*
 * The reply to message 83: result and description, then two 2-byte values for the heartbeat
 * (message 85). Both are kept as signed shorts, so values above 32767 read as negative.
 */
package com.talletia.androidsdk.iptvclient.msgcenter.bean.struct;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

/** Register server to client: result, heartbeat interval (s) and failure threshold (message 84). */
public class RegisterOnlineRsp extends BaseStruct {
	private String mstrResult;
	private String mstrDescription;
	private short msHeatTimer;
	private short msTimeOutTimer;

	public RegisterOnlineRsp() {
		super(84);
	}

	public static RegisterOnlineRsp parsePackage(ByteBuffer content) {
		return parse(content, new RegisterOnlineRsp());
	}

	@Override
	void write(DataOutputStream out) throws IOException {
		writeString(out, mstrResult);
		writeString(out, mstrDescription);
		out.writeShort(msHeatTimer);
		out.writeShort(msTimeOutTimer);
	}

	@Override
	void read(DataInputStream in) throws IOException {
		mstrResult = in.readUTF();
		mstrDescription = in.readUTF();
		// The interval comes first, then the threshold. Both have the same width, so swapping the
		// two reads would exchange the values without raising any error.
		msHeatTimer = in.readShort();
		msTimeOutTimer = in.readShort();
	}

	public String getResult() {
		return mstrResult;
	}

	public void setResult(String strResult) {
		mstrResult = strResult;
	}

	public String getDescription() {
		return mstrDescription;
	}

	public void setDescription(String strDescription) {
		mstrDescription = strDescription;
	}

	public short getHeatTimer() {
		return msHeatTimer;
	}

	public void setHeatTimer(short sHeatTimer) {
		msHeatTimer = sHeatTimer;
	}

	public short getTimeOutTimer() {
		return msTimeOutTimer;
	}

	public void setTimeOutTimer(short sTimeOutTimer) {
		msTimeOutTimer = sTimeOutTimer;
	}
}
