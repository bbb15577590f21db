/*
 * Filters SDK log lines by one process-wide minimum level before passing them to android.util.Log.
 * Every call reads the volatile level, so a change made on any thread applies to the next line.
 */
package com.talletia.iptvclient.android.androidsdk.common;

import android.util.Log;

/**
 * SDK log: hands each line on to android.util.Log when its level is at or above the level set
 * through AndroidSDKMgr.setLogLevel.
 */
public class LogEx {
	public enum LogLevelType {
		DEBUG, INFO, WARN, ERROR, NONE
	}

	/**
	 * A line passes when this level's ordinal is at or below the line's own level. NONE comes
	 * last, so it silences every line, exception() included.
	 */
	private static volatile LogLevelType mLevel = LogLevelType.DEBUG;

	public static void setLogLevel(LogLevelType level) {
		// Null is taken as DEBUG, the most verbose level.
		mLevel = level == null ? LogLevelType.DEBUG : level;
	}

	public static void d(String tag, String msg) {
		if (mLevel.ordinal() <= LogLevelType.DEBUG.ordinal()) {
			Log.d(tag, String.valueOf(msg));
		}
	}

	public static void i(String tag, String msg) {
		if (mLevel.ordinal() <= LogLevelType.INFO.ordinal()) {
			Log.i(tag, String.valueOf(msg));
		}
	}

	public static void w(String tag, String msg) {
		if (mLevel.ordinal() <= LogLevelType.WARN.ordinal()) {
			Log.w(tag, String.valueOf(msg));
		}
	}

	public static void e(String tag, String msg) {
		if (mLevel.ordinal() <= LogLevelType.ERROR.ordinal()) {
			Log.e(tag, String.valueOf(msg));
		}
	}

	public static void exception(Throwable e) {
		if (mLevel.ordinal() <= LogLevelType.ERROR.ordinal()) {
			Log.e("Exception", String.valueOf(e), e);
		}
	}
}
