/*
 * Rejects clicks under 1000 ms after the last accepted click; rejected clicks do not reset the
 * timer.
 */
package com.pelvarex.launcher.util;

public class Utils {
	private static long lastClickTime;

	public synchronized static boolean isFastClick() {
		long time = System.currentTimeMillis();
		if (time - lastClickTime < 1000) {
			return true;
		}
		lastClickTime = time;
		return false;
	}
}
