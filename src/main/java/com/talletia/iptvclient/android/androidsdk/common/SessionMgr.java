/*
 * Process-wide registry of finished session codes. A code is valid while it is non-empty and not
 * finished, and finishing is permanent because nothing ever removes a code from the set.
 */
package com.talletia.iptvclient.android.androidsdk.common;

import java.util.HashSet;
import java.util.Set;

/** Session codes of messages handed to the UI; a finished session is no longer valid. */
public class SessionMgr {
	private static final SessionMgr mInstance = new SessionMgr();
	private final Set<String> mFinished = new HashSet<String>();

	public static SessionMgr getInstance() {
		return mInstance;
	}

	public synchronized boolean isSessionValid(String strSessionCode) {
		return !StringUtil.isEmptyString(strSessionCode) && !mFinished.contains(strSessionCode);
	}

	public synchronized void finishSession(String strSessionCode) {
		// Finishing an already finished code changes nothing, since the codes are kept in a set.
		mFinished.add(strSessionCode);
	}
}
