/*
 * Builds client-side error codes from a message code and an error type.
 */
package com.talletia.iptvclient.android.androidsdk.uiframe;

public class UIErrCode {
	/**
	 * Client-side error code 17MMMMTTTT for message code MMMM and error type TTTT: 1 no network or
	 * HTTP failure, 2 empty data, 3 timeout, 4 unparsable reply, 5 JSON error. Never 0, and apart
	 * from the portal's own codes.
	 */
	public static int getErrCode(int iMsgCode, int iErrType) {
		// Example: message 3032 with type 3 gives 1730320003.
		return 1700000000 + (iMsgCode % 10000) * 10000 + iErrType % 10000;
	}
}
