/*
 * Immutable result of one request, as loaders build it after parsing. A null message becomes ""
 * and a null row list becomes an empty list, so readers need no null checks.
 */
package com.talletia.iptvclient.android.androidsdk.operation.common;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** A reply as the loaders hand it on: result code (0 = success), message and data rows. */
public class BaseResponse {
	private final int mResultCode;
	private final String mErrorMsg;
	private final List<Map<String, Object>> mDataList;

	public BaseResponse(int iResultCode, String strErrorMsg, List<Map<String, Object>> dataList) {
		mResultCode = iResultCode;
		mErrorMsg = strErrorMsg == null ? "" : strErrorMsg;
		// A non-null list is stored as given, so later changes to it by the caller show through
		// getResponseDataList.
		mDataList = dataList == null ? new ArrayList<Map<String, Object>>() : dataList;
	}

	public int getResultCode() {
		return mResultCode;
	}

	public String getErrorMsg() {
		return mErrorMsg;
	}

	/** Never null; empty when the reply has no rows. */
	public List<Map<String, Object>> getResponseDataList() {
		return mDataList;
	}
}
