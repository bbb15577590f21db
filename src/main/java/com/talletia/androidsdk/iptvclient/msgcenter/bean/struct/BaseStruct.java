/*
 * The base of the message-centre UDP messages. toStruct writes the id and then calls the
 * subclass's write; parse checks the id and then calls read, so each subclass must read its fields
 * in exactly the order and width it writes them. Strings go through writeString, which sends null
 * as empty, so a parsed string field is never null.
 */
package com.talletia.androidsdk.iptvclient.msgcenter.bean.struct;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * A message of the message centre over UDP: a 2-byte message id, then the message's fields in
 * order, big-endian; each string as DataOutput.writeUTF writes it (2-byte length, then the bytes).
 */
public abstract class BaseStruct {
	final short msMsgID;

	BaseStruct(int iMsgID) {
		msMsgID = (short) iMsgID;
	}

	abstract void write(DataOutputStream out) throws IOException;

	abstract void read(DataInputStream in) throws IOException;

	/** The message as a buffer at position 0. */
	public ByteBuffer toStruct() {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try {
			DataOutputStream out = new DataOutputStream(bytes);
			out.writeShort(msMsgID);
			write(out);
		} catch (IOException e) {
			// writeUTF throws when a string encodes to more than 65535 bytes, and that reaches the
			// caller here as an unchecked exception.
			throw new IllegalArgumentException(e);
		}
		return ByteBuffer.wrap(bytes.toByteArray());
	}

	/**
	 * Reads the message from the start of the buffer, whatever its position (a caller may have
	 * read the message id already); null when the buffer holds another message or too few bytes.
	 */
	static <T extends BaseStruct> T parse(ByteBuffer content, T struct) {
		if (content == null) {
			return null;
		}
		// duplicate shares the bytes but keeps its own position, so rewinding it leaves the
		// caller's buffer where it was.
		ByteBuffer buf = content.duplicate();
		buf.rewind();
		byte[] data = new byte[buf.remaining()];
		buf.get(data);
		try {
			DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
			if (in.readShort() != struct.msMsgID) {
				return null;
			}
			struct.read(in);
			return struct;
		} catch (IOException e) {
			// A buffer cut short makes a read throw EOFException, which is reported as null, just
			// like a wrong id.
			return null;
		}
	}

	static void writeString(DataOutputStream out, String str) throws IOException {
		out.writeUTF(str == null ? "" : str);
	}
}
