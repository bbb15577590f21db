/*
 * The reply to message 85, holding only a result and a description that are read back in the order
 * they were written. parsePackage returns null when the buffer starts with another id, so a caller
 * can try each reply type on the same datagram.
 */
package com.talletia.androidsdk.iptvclient.msgcenter.bean.struct;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

/** Register server to client: heartbeat result (message 86). */
public class GatewayHeartbeatRsp extends BaseStruct {
	/**
	 * A result that was never set is sent as an empty string by writeString and comes back as "".
	 */
	private String mstrResult;
	private String mstrDescription;

	public GatewayHeartbeatRsp() {
		super(86);
	}

	public static GatewayHeartbeatRsp parsePackage(ByteBuffer content) {
		return parse(content, new GatewayHeartbeatRsp());
	}

	@Override
	void write(DataOutputStream out) throws IOException {
		writeString(out, mstrResult);
		writeString(out, mstrDescription);
	}

	@Override
	void read(DataInputStream in) throws IOException {
		mstrResult = in.readUTF();
		mstrDescription = in.readUTF();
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
}
