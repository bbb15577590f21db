/*
 * Mutable description of one portal request, filled by a loader and read by RequestSender at send
 * time. The message code selects the server config. The params become the body, the headers go on
 * the connection, and the page fields add paging params. Loaders then test the reply's result code
 * with isSuccessResultCode.
 */
package com.talletia.iptvclient.android.androidsdk.operation.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One request to the portal: its message code, parameters and headers. The parameter keys
 * "ServerUrl", "requestIP", "requestMethod" and "requestData" steer the transport and are not sent.
 */
public class BaseRequest {
	private int mMsgCode = 0;
	private Map<String, String> mParams = new HashMap<String, String>();
	private final Map<String, String> mHeaders = new HashMap<String, String>();
	private final List<Integer> mOtherSuccessCodes = new ArrayList<Integer>();
	/** 1-based page; 0 = not set. */
	private int mPageNum = 0;
	/** 0 = not set. */
	private int mRecordNumPerPage = 0;

	public BaseRequest() {
	}

	public int getMsgCode() {
		return mMsgCode;
	}

	public void setMsgCode(int iMsgCode) {
		mMsgCode = iMsgCode;
	}

	/**
	 * Returns the live map, not a copy; the list loader writes "pageno" into it directly.
	 */
	public Map<String, String> getRequestParamsMap() {
		return mParams;
	}

	public void setRequestParamsMap(Map<String, String> params) {
		// A null argument becomes a new empty map, so this getter never returns null. A non-null
		// map is stored as given, so later changes by the caller show here.
		mParams = params == null ? new HashMap<String, String>() : params;
	}

	public int getPageNum() {
		return mPageNum;
	}

	public void setPageNum(int iPageNum) {
		mPageNum = iPageNum;
	}

	public int getRecordNumPerPage() {
		return mRecordNumPerPage;
	}

	public void setRecordNumPerPage(int iNum) {
		mRecordNumPerPage = iNum;
	}

	public void addHeader(String strName, String strValue) {
		mHeaders.put(strName, strValue);
	}

	public Map<String, String> getHeaderMap() {
		return mHeaders;
	}

	/** A result code other than 0 that still counts as success for this request. */
	public void addOtherSuccessResultCode(int iCode) {
		mOtherSuccessCodes.add(iCode);
	}

	public boolean isSuccessResultCode(int iCode) {
		// 0 always counts as success. For example, after addOtherSuccessResultCode(204), codes 0
		// and 204 pass and every other code fails. Adding a code twice changes nothing.
		return iCode == 0 || mOtherSuccessCodes.contains(iCode);
	}
}
