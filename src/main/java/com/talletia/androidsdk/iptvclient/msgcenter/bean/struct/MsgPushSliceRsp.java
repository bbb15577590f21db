/*
 * The acknowledgement for a slice of message 103: result, description and transaction id as three
 * length-prefixed strings, in the same order for write and read.
 */
package com.talletia.androidsdk.iptvclient.msgcenter.bean.struct;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

/** Client to register server: acknowledges a pushed slice (message 104). */
public class MsgPushSliceRsp extends BaseStruct {
	private String mstrResult;
	private String mstrDescription;
	/**
	 * Read back by getTransactionID, so whoever handles the acknowledgement can match it to the
	 * MsgPushSliceReq that carried the same transaction id.
	 */
	private String mstrTransactionID;

	public MsgPushSliceRsp() {
		super(104);
	}

	public static MsgPushSliceRsp parsePackage(ByteBuffer content) {
		return parse(content, new MsgPushSliceRsp());
	}

	@Override
	void write(DataOutputStream out) throws IOException {
		writeString(out, mstrResult);
		writeString(out, mstrDescription);
		// Here the transaction id comes last, whereas in the request messages it comes first.
		writeString(out, mstrTransactionID);
	}

	@Override
	void read(DataInputStream in) throws IOException {
		mstrResult = in.readUTF();
		mstrDescription = in.readUTF();
		mstrTransactionID = in.readUTF();
	}

	public String getResult() {
		return mstrResult;
	}

	public void setResult(String strResult) {
		mstrResult = strResult;
	}

	public void setDescription(String strDescription) {
		mstrDescription = strDescription;
	}

	public String getTransactionID() {
		return mstrTransactionID;
	}

	public void setTransactionID(String strTransactionID) {
		mstrTransactionID = strTransactionID;
	}
}
