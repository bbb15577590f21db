/*
 * Normalizes one reply into a code, a message, a count and string rows. parse first turns
 * transport failures into UIErrCode codes, and then either delegates to the raw parser or walks
 * the JSON. members flattens objects into string maps, and withFields adds alias keys for
 * requested fields. Every failure ends as a fresh instance with no rows.
 */
package com.talletia.iptvclient.android.androidsdk.uiframe;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Turns a reply into result code, message, count and rows for the loaders.
 * Raw mode: the loader's onParseResult({"RawData": body}) decides; null from it is a parse error.
 * Field mode: the body is {"returncode":"0","errormsg":"","totalcount":"N","<list>":[{..},..]}.
 * Each object of the first array is a row; without an array the top-level object is the one row.
 * Rows hold String values: the top-level scalars, then the row's members, and each result field
 * under its name as given (a field written with a trailing space matches the trimmed key).
 */
final class ReplyParser {
	interface IRawParser {
		ResponseParseResult onParseResult(Map<String, Object> mapResult);
	}

	int miCode = 0;
	String mstrMsg = "";
	int miCount = 0;
	List<Map<String, Object>> mRows = new ArrayList<Map<String, Object>>();

	static ReplyParser parse(int iMsgCode, int iErrType, String strBody, boolean bRawMode, List<String> fields,
			IRawParser rawParser) {
		ReplyParser r = new ReplyParser();
		// A blank body on an otherwise good transfer counts as error type 2, so it gets a client
		// code instead of failing later as a JSON parse error.
		if (iErrType == 0 && (strBody == null || strBody.trim().length() == 0)) {
			iErrType = 2;
		}
		if (iErrType != 0) {
			r.miCode = UIErrCode.getErrCode(iMsgCode, iErrType);
			r.mstrMsg = iErrType == 3 ? "request timeout" : iErrType == 2 ? "empty reply" : "network error";
			return r;
		}
		if (bRawMode) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("RawData", strBody);
			ResponseParseResult result = rawParser.onParseResult(map);
			if (result == null) {
				r.miCode = UIErrCode.getErrCode(iMsgCode, 4);
				r.mstrMsg = "parse data error";
			} else {
				r.miCode = result.getResultCode();
				r.mstrMsg = result.getErrorMsg();
				r.miCount = result.getCount();
				if (result.getResults() != null) {
					r.mRows = result.getResults();
				}
			}
			return r;
		}
		try {
			JSONObject json = new JSONObject(strBody);
			// A missing returncode counts as 0. A non-numeric one throws and ends as a parse
			// error.
			r.miCode = Integer.parseInt(json.optString("returncode", "0").trim());
			r.mstrMsg = json.optString("errormsg", "");
			// Only top-level scalars are taken, so nested objects and arrays stay out of the
			// shared part that is copied into every row.
			Map<String, Object> top = members(json, false);
			JSONArray list = null;
			// The loop stops at the first key whose value is an array, and any later arrays are
			// ignored.
			for (Iterator<String> it = json.keys(); it.hasNext() && list == null;) {
				list = json.optJSONArray(it.next());
			}
			if (list == null) {
				r.mRows.add(withFields(top, fields));
			} else {
				for (int i = 0; i < list.length(); i++) {
					JSONObject item = list.optJSONObject(i);
					if (item != null) {
						// Row members overwrite top-level scalars of the same name.
						Map<String, Object> row = new HashMap<String, Object>(top);
						row.putAll(members(item, true));
						r.mRows.add(withFields(row, fields));
					}
				}
			}
			String strTotal = json.optString("totalcount", "").trim();
			// Example: totalcount "120" with 20 rows gives a count of 120; with no totalcount the
			// count is 20.
			r.miCount = strTotal.length() > 0 ? Integer.parseInt(strTotal) : r.mRows.size();
		} catch (Exception e) {
			// Partly filled rows are discarded, so a failed parse never returns rows.
			r = new ReplyParser();
			r.miCode = UIErrCode.getErrCode(iMsgCode, 4);
			r.mstrMsg = "parse data error";
		}
		return r;
	}

	private static Map<String, Object> members(JSONObject json, boolean bNested) {
		Map<String, Object> map = new HashMap<String, Object>();
		for (Iterator<String> it = json.keys(); it.hasNext();) {
			String strKey = it.next();
			Object value = json.opt(strKey);
			// With bNested false, objects and arrays are skipped. With bNested true they are
			// stored through String.valueOf, that is, as their JSON text.
			boolean bScalar = !(value instanceof JSONObject || value instanceof JSONArray);
			if (value != null && value != JSONObject.NULL && (bScalar || bNested)) {
				map.put(strKey, String.valueOf(value));
			}
		}
		return map;
	}

	private static Map<String, Object> withFields(Map<String, Object> row, List<String> fields) {
		for (String strField : fields) {
			// Example: field "name " with row key "name" adds "name " pointing to the same value.
			// An exact key that already exists is never overwritten.
			if (strField != null && !row.containsKey(strField) && row.containsKey(strField.trim())) {
				row.put(strField, row.get(strField.trim()));
			}
		}
		return row;
	}
}
