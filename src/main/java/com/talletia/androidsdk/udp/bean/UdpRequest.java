/*
 * Immutable settings for one UDP exchange; the shorter constructors set the timeout to 10 s and
 * local port 0.
 */
package com.talletia.androidsdk.udp.bean;

/** Where a UDP request goes, how long its reply may take (ms) and the local port it goes from (0: a free one). */
public class UdpRequest {
	private static final int DEFAULT_TIMEOUT = 10 * 1000;
	private final int miTimeout;
	private final String mstrIP;
	private final int miPort;
	private final int miLocalPort;

	public UdpRequest(String strIP, int iPort) {
		this(DEFAULT_TIMEOUT, strIP, iPort, 0);
	}

	public UdpRequest(int iTimeout, String strIP, int iPort) {
		this(iTimeout, strIP, iPort, 0);
	}

	/** A port given as a short above 32767 arrives negative: it is read unsigned. */
	public UdpRequest(int iTimeout, String strIP, int iPort, int iLocalPort) {
		miTimeout = iTimeout;
		mstrIP = strIP;
		// Masking keeps the low 16 bits, so -1 becomes 65535 and a port such as 5000 passes
		// unchanged.
		miPort = iPort & 0xFFFF;
		miLocalPort = iLocalPort & 0xFFFF;
	}

	public int getTimeout() {
		return miTimeout;
	}

	public String getIP() {
		return mstrIP;
	}

	public int getPort() {
		return miPort;
	}

	public int getLocalPort() {
		return miLocalPort;
	}
}
