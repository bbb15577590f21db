/*
 * Walks every interface and each of its addresses, in the order the system lists them, and returns
 * the first IPv4 address that is not loopback.
 */
package com.talletia.iptvclient.android.androidsdk.common;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public class ClientNetworkInfo {
	/** First non-loopback IPv4 address of this device, or "". */
	public String getLocalIPAddress() throws Exception {
		for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
			for (InetAddress addr : Collections.list(ni.getInetAddresses())) {
				// IPv6 addresses are skipped, so a device that has only IPv6 addresses gets "".
				if (!addr.isLoopbackAddress() && addr instanceof Inet4Address) {
					return addr.getHostAddress();
				}
			}
		}
		return "";
	}
}
