/*
 * One piece of a message that is pushed in parts. After the transaction id come three 4-byte ints
 * that name the whole message, the number of pieces and the place of this piece, and then the
 * piece's text.
 */
package com.talletia.androidsdk.iptvclient.msgcenter.bean.struct;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

/** Register server to client: slice currentIdx (0-based) of sliceNum of pushed message msgID (message 103). */
public class MsgPushSliceReq extends BaseStruct {
	private String mstrTransactionID;
	private int miMsgID;
	private int miSliceNum;
	/**
	 * 0 for the first slice, so a message with sliceNum 3 has the indices 0, 1 and 2.
	 */
	private int miCurrentIdx;
	private String mstrMsgContent;

	public MsgPushSliceReq() {
		super(103);
	}

	public static MsgPushSliceReq parsePackage(ByteBuffer content) {
		return parse(content, new MsgPushSliceReq());
	}

	@Override
	void write(DataOutputStream out) throws IOException {
		writeString(out, mstrTransactionID);
		// The three ints are 12 bytes in all, big-endian, and sit between the two length-prefixed
		// strings.
		out.writeInt(miMsgID);
		out.writeInt(miSliceNum);
		out.writeInt(miCurrentIdx);
		// The content is a single writeUTF string, so one slice holds at most 65535 encoded bytes;
		// a character outside ASCII takes two or three of them.
		writeString(out, mstrMsgContent);
	}

	@Override
	void read(DataInputStream in) throws IOException {
		mstrTransactionID = in.readUTF();
		miMsgID = in.readInt();
		miSliceNum = in.readInt();
		miCurrentIdx = in.readInt();
		mstrMsgContent = in.readUTF();
	}

	public String getTransactionID() {
		return mstrTransactionID;
	}

	public void setTransactionID(String strTransactionID) {
		mstrTransactionID = strTransactionID;
	}

	public int getMsgID() {
		return miMsgID;
	}

	public void setMsgID(int iMsgID) {
		miMsgID = iMsgID;
	}

	public int getSliceNum() {
		return miSliceNum;
	}

	public void setSliceNum(int iSliceNum) {
		miSliceNum = iSliceNum;
	}

	public int getCurrentIdx() {
		return miCurrentIdx;
	}

	public void setCurrentIdx(int iCurrentIdx) {
		miCurrentIdx = iCurrentIdx;
	}

	public String getMsgContent() {
		return mstrMsgContent;
	}

	public void setMsgContent(String strMsgContent) {
		mstrMsgContent = strMsgContent;
	}
}
