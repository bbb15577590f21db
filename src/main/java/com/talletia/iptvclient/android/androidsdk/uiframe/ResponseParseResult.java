/*
 * Holds the values a raw-mode parser fills in. ReplyParser copies its code, message and count, and
 * takes its rows only when they are non-null.
 */
package com.talletia.iptvclient.android.androidsdk.uiframe;

import java.util.List;
import java.util.Map;

/** What a raw-mode onParseResult makes of a reply body. */
public class ResponseParseResult {
	private int miResultCode = 0;
	private String mstrErrorMsg = "";
	private int miCount = 0;
	/**
	 * The null default makes ReplyParser keep its own empty row list instead.
	 */
	private List<Map<String, Object>> mResults = null;

	public ResponseParseResult() {
	}

	public int getResultCode() {
		return miResultCode;
	}

	public void setResultCode(int iResultCode) {
		miResultCode = iResultCode;
	}

	public String getErrorMsg() {
		return mstrErrorMsg;
	}

	public void setErrorMsg(String strErrorMsg) {
		mstrErrorMsg = strErrorMsg;
	}

	/** Total number of items of a list (all pages). */
	public int getCount() {
		return miCount;
	}

	public void setCount(int iCount) {
		miCount = iCount;
	}

	public List<Map<String, Object>> getResults() {
		return mResults;
	}

	/**
	 * The list is stored as given, and ReplyParser then uses this same list as its rows.
	 */
	public void setResults(List<Map<String, Object>> results) {
		mResults = results;
	}
}
