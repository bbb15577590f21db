package com.talletia.androidsdk.udp;

import java.nio.ByteBuffer;

/** What becomes of a UDP request: called on the socket's background thread. */
public interface IUdpReceivedListener {
	/**
	 * A datagram that came back (a heap buffer at position 0, starting with its 2-byte message id),
	 * or null when none came within the request's timeout.
	 * @return true when the exchange is finished (the socket closes), false to go on listening
	 */
	boolean onReceived(ByteBuffer content);

	/** The request could not be sent (e.g. its local port is taken). */
	boolean onFailed(Exception reason);
}
