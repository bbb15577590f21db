/*
 * Gives the current time and formats a date with a new SimpleDateFormat on each call.
 */
package com.talletia.iptvclient.android.androidsdk.common;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {
	public static Date getNow() {
		return new Date();
	}

	/** Formats in the default time zone, e.g. pattern "yyyyMMddHHmmss". */
	public static String format(Date date, String pattern) {
		// Locale.US keeps the digits ASCII whatever the device locale is.
		return new SimpleDateFormat(pattern, Locale.US).format(date);
	}
}
