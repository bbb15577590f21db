/*
 * An immutable pair built by RequestConfigParser from one config value, where the first word is
 * the server type and the second is the path.
 */
package com.talletia.androidsdk.iptvclient.config.bean;

/** One entry of the request config: which server answers a message code, and under which path. */
public class ClientRequest {
	private final String mServerType;
	private final String mPath;

	public ClientRequest(String strServerType, String strPath) {
		mServerType = strServerType;
		mPath = strPath;
	}

	/** EPG, BMS, IMP, SEARCH, REC or LOG. */
	public String getServerType() {
		return mServerType;
	}

	public String getPath() {
		return mPath;
	}
}
