/*
 * Keeps one process-wide map of named values behind a singleton. Reads and writes go through a
 * synchronized map, so threads may share it.
 */
package com.talletia.iptvclient.android.androidsdk.uiframe;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Process-wide values shared by SDK parts, e.g. "AndroidId". */
public class GlobalDataMgr {
	private static final GlobalDataMgr mInstance = new GlobalDataMgr();
	private final Map<String, Object> mData = Collections.synchronizedMap(new HashMap<String, Object>());

	public static GlobalDataMgr getInstance() {
		return mInstance;
	}

	public Object getData(String strKey) {
		return mData.get(strKey);
	}

	public void putData(String strKey, Object value) {
		mData.put(strKey, value);
	}

	/**
	 * This method is package-private, so only uiframe code can wipe every key.
	 */
	void clear() {
		mData.clear();
	}
}
