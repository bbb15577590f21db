/*
 * Reads the values SDKLoginMgr holds after login, either directly through the static methods or
 * through GetInfoByField, which picks the source by type.
 */
package com.talletia.iptvclient.android.androidsdk.operation.nativesdk;

import com.talletia.iptvclient.android.androidsdk.SDKLoginMgr;

/** Reads what the portal sent at login: user info (type 1) and portal properties (type 2). */
public class AccessLocalInfo {
	private static final int INFO_TYPE_USER = 1;

	public AccessLocalInfo() {
	}

	/** A user info value such as "UserID", or null. */
	public static String getUserInfoValueDirectly(String strKey) {
		return SDKLoginMgr.getInstance().getUserInfo(strKey);
	}

	/** A portal property such as "Search_Server_IP", or null. */
	public static String getPortalPropertyValueDirectly(String strKey) {
		return SDKLoginMgr.getInstance().getPropertiesInfo(strKey);
	}

	public String GetInfoByField(int iInfoType, String strKey) {
		// Only type 1 reads user info; every other value, not just 2, reads portal properties.
		return iInfoType == INFO_TYPE_USER ? getUserInfoValueDirectly(strKey) : getPortalPropertyValueDirectly(strKey);
	}
}
