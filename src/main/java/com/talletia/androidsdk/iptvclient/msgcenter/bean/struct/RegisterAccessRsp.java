/*
 * The reply to message 81, giving the result, the register server's IP and port, and a 64-bit key
 * that the client passes on in RegisterOnlineReq (83). The port travels as 2 bytes, so it is kept
 * as a short and narrowed when set.
 */
package com.talletia.androidsdk.iptvclient.msgcenter.bean.struct;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

/** Message server to client: result, the register server's address and the key to go online with (message 82). */
public class RegisterAccessRsp extends BaseStruct {
	private String mstrResult;
	private String mstrDescription;
	private String mstrRegSvrIP;
	private short msRegSvrPort;
	private long mlDKey;

	public RegisterAccessRsp() {
		super(82);
	}

	public static RegisterAccessRsp parsePackage(ByteBuffer content) {
		return parse(content, new RegisterAccessRsp());
	}

	@Override
	void write(DataOutputStream out) throws IOException {
		writeString(out, mstrResult);
		writeString(out, mstrDescription);
		writeString(out, mstrRegSvrIP);
		out.writeShort(msRegSvrPort);
		// The key is 8 big-endian bytes that follow the 2-byte port.
		out.writeLong(mlDKey);
	}

	@Override
	void read(DataInputStream in) throws IOException {
		mstrResult = in.readUTF();
		mstrDescription = in.readUTF();
		mstrRegSvrIP = in.readUTF();
		msRegSvrPort = in.readShort();
		mlDKey = in.readLong();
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

	public String getRegSvrIP() {
		return mstrRegSvrIP;
	}

	public void setRegSvrIP(String strRegSvrIP) {
		mstrRegSvrIP = strRegSvrIP;
	}

	/** Unsigned on the wire: a port above 32767 reads negative here. */
	public short getRegSvrPort() {
		return msRegSvrPort;
	}

	public void setRegSvrPort(int iRegSvrPort) {
		// The cast keeps the low 16 bits: 8080 stays 8080, but 40000 becomes -25536, which
		// UdpRequest turns back into 40000 with & 0xFFFF.
		msRegSvrPort = (short) iRegSvrPort;
	}

	public long getDKey() {
		return mlDKey;
	}

	public void setDKey(long lDKey) {
		mlDKey = lDKey;
	}
}
