/*
 * Builds a MAC address string from the first network interface that has a hardware address, in the
 * order the system lists them.
 */
package com.talletia.iptvclient.android.androidsdk.common;

import android.content.Context;

import java.net.NetworkInterface;
import java.util.Collections;

public class AndroidUniqueCode {
	/** MAC address of the first non-loopback interface that has one, as "aa:bb:..", or "". */
	public static String getDeviceMacAddress(Context context) throws Exception {
		for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
			// Loopback is skipped before its address is asked for; an interface without an address
			// gives null or an empty array and is passed over.
			byte[] mac = ni.isLoopback() ? null : ni.getHardwareAddress();
			if (mac != null && mac.length > 0) {
				StringBuilder sb = new StringBuilder();
				for (byte b : mac) {
					// The bytes become lower-case hex joined by colons, so {0x0A, 0x1B} gives
					// "0a:1b".
					sb.append(sb.length() > 0 ? ":" : "").append(String.format("%02x", b));
				}
				return sb.toString();
			}
		}
		return "";
	}
}
