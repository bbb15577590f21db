/*
 * Fetches a list of hot search keywords from a search server and hands it to a caller-supplied
 * listener. An inner CommonDataLoader subclass does the work: getRequest builds a POST whose JSON
 * body carries the user and team IDs plus the platform, language and CP values given to the
 * constructor. onParseResult reads the raw "RawData" text and turns it into a ResponseParseResult
 * through analysisSearchCommonJson. showView takes the keyword strings out of the response data
 * list and passes them to whichever listener is stored at that moment.
 */
package com.talletia.servicesdk.search.server;

import com.talletia.iptvclient.android.androidsdk.common.LogEx;
import com.talletia.iptvclient.android.androidsdk.common.StringUtil;
import com.talletia.iptvclient.android.androidsdk.operation.common.BaseRequest;
import com.talletia.iptvclient.android.androidsdk.operation.common.BaseResponse;
import com.talletia.iptvclient.android.androidsdk.operation.nativesdk.AccessLocalInfo;
import com.talletia.iptvclient.android.androidsdk.uiframe.CommonDataLoader;
import com.talletia.iptvclient.android.androidsdk.uiframe.ResponseParseResult;
import com.talletia.iptvclient.android.androidsdk.uiframe.UIErrCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds the three request values and the current listener; one loader, built in the constructor,
 * is reused by every query.
 */
public class SearchHotKeywords {

	private static final String LOG_TAG = "SearchHotKeywords";

	public interface OnSearchHotKeywordsListReturnListener {
		void onSearchHotKeywordsListReturn(int resultCode, String errorMsg, List<String> hotKeywords);
	}
	private String PlatformId = "";// 平台ID
	private String LanguageType = "";// 语言类型
	private String CpCode = "";// CP编码

	private OnSearchHotKeywordsListReturnListener mOnSearchHotKeywordsListReturnListener;
	/**
	 * Overwritten on each successful parse with the TotalHits value, which is 0 whenever the
	 * server reports an error.
	 */
	private int mTotalCount = 0; // 总数
	private SearchHotKeywordsListDataLoader mSearchHotKeywordsListDataLoader;

	public SearchHotKeywords(String platformId, String languageType, String cpCode) {
		PlatformId = platformId;
		LanguageType = languageType;
		CpCode = cpCode;
		mSearchHotKeywordsListDataLoader = new SearchHotKeywordsListDataLoader(getRspFields());
	}

	public void queryHotKeywords(
			OnSearchHotKeywordsListReturnListener onSearchHotKeywordsListReturnListener) {
		// Only the latest listener is kept. clear() drops the reply of an earlier load still
		// pending, so that caller's listener is never called; only this listener gets this query's
		// result.
		mOnSearchHotKeywordsListReturnListener = onSearchHotKeywordsListReturnListener;

		mSearchHotKeywordsListDataLoader.clear();
		mSearchHotKeywordsListDataLoader.setRawMode(true);
		mSearchHotKeywordsListDataLoader.load();
	}

	/**
	 * Only clears the stored listener, so showView skips notifying; the loader and any pending
	 * request are left alone.
	 */
	public void cancelCallBack() {
		mOnSearchHotKeywordsListReturnListener = null;
	}

	/**
	 * Builds a new single-entry list on each call, naming "RawData", the field that onParseResult
	 * reads back out of mapResult.
	 */
	public static List<String> getRspFields() {
		List<String> rspFields = new ArrayList<String>();
		rspFields.add("RawData");
		return rspFields;
	}

	/**
	 * Returns a map with ErrorCode, Description and TotalHits, and appends one map per ItemList
	 * element to commonList under the key "ItemList". For
	 * {"ErrorCode":0,"Description":"ok","TotalHits":"2","ItemList":["a","b"]} it returns TotalHits
	 * 2 and adds {ItemList:"a"} and {ItemList:"b"}. Empty input or any exception gives null.
	 */
	public static Map<String, Object> analysisSearchCommonJson(
			String strResponseJson, List<Map<String, Object>> commonList) {
		LogEx.d(LOG_TAG, "analysisSearchCommonJson start. strResponseJson = " + strResponseJson);
		Map<String, Object> programMap = null;

		if (StringUtil.isEmptyString(strResponseJson)) {
			LogEx.w(LOG_TAG, "strResponseJson is null");
			return null;
		}

		LogEx.d(LOG_TAG, "strResponseJson:" + strResponseJson);
		programMap = new HashMap<String, Object>();

		try {
			JSONObject jsonobject = new JSONObject(strResponseJson);
			// The cast needs a JSON integer; a quoted value throws ClassCastException, which ends
			// in a null result.
			int intReturnCode = (Integer) jsonobject.get("ErrorCode");
			programMap.put("ErrorCode", intReturnCode);
			LogEx.d(LOG_TAG, "intReturnCode:" + intReturnCode);

			String strMsg = (String) jsonobject.get("Description");
			programMap.put("Description", strMsg);
			LogEx.d(LOG_TAG, "strMsg:" + strMsg);

			// On a server error TotalHits is forced to 0 and commonList is left untouched.
			if (intReturnCode != 0) {
				LogEx.w(LOG_TAG, "the json String is error.strMsg:" + strMsg);
				programMap.put("TotalHits", 0);
				return programMap;
			}

			// Unlike ErrorCode, TotalHits must arrive as a JSON string of digits; a numeric value
			// fails the cast.
			int totalcount = Integer.valueOf((String) jsonobject
					.get("TotalHits"));
			programMap.put("TotalHits", totalcount);
			LogEx.d(LOG_TAG, "totalcount: " + totalcount);
			// Zero or negative counts are stored as 0 and ItemList is never read.
			if (totalcount <= 0) {
				LogEx.w(LOG_TAG, "totalcount <= 0");
				programMap.put("TotalHits", 0);

				return programMap;
			}

			JSONArray jsonArray = jsonobject.getJSONArray("ItemList");
			int intlength = jsonArray.length();
			for (int i = 0; i < intlength; i++) {
				Map<String, Object> itemMap = new HashMap<String, Object>();
				if (jsonobject.has("ItemList")) {
					itemMap.put("ItemList", jsonArray.getString(i));
				}
				commonList.add(itemMap);
			}

		} catch (Exception e) {
			e.printStackTrace();
			// Items appended to commonList before the exception stay there, but the null return
			// makes the caller treat the whole parse as failed.
			programMap = null;
			LogEx.w(LOG_TAG, "Failed to parse jason:" + strResponseJson);
		}

		return programMap;
	}

	class SearchHotKeywordsListDataLoader extends CommonDataLoader {
		/**
		 * 指定结果解析字段
		 * 
		 * @param listResultFields
		 */
		public SearchHotKeywordsListDataLoader(List<String> listResultFields) {
			super(listResultFields);
		}

		public BaseRequest getRequest() {
			LogEx.d(LOG_TAG, "SearchHotKeywordsListDataLoader getRequest start.");

			BaseRequest req = new BaseRequest();
			req.setMsgCode(9008); // 9008为平台提供的热词推荐接口:msgcode
			Map<String, String> mapRequestParams = req.getRequestParamsMap();

			// clear() removes any earlier entries so that only requestIP, requestMethod and
			// requestData are sent.
			if (null != mapRequestParams) {
				mapRequestParams.clear();

				String m_strSearchServerIP = AccessLocalInfo
						.getPortalPropertyValueDirectly("Search_Server_IP");

				String m_strSearchServerPort = AccessLocalInfo
						.getPortalPropertyValueDirectly("Search_Server_Port");
				LogEx.d(LOG_TAG, "SearchServer IP:PORT = "
						+ m_strSearchServerIP + ":" + m_strSearchServerPort);
				// The address is sent as "ip:port", joined from the two portal properties.
				mapRequestParams.put("requestIP", m_strSearchServerIP + ":"
						+ m_strSearchServerPort);
				mapRequestParams.put("requestMethod", "POST");

				// 获取请求数据并添加到参数列表
				JSONObject jsonObject = new JSONObject();
				try {
					String m_strUserCode = AccessLocalInfo
							.getUserInfoValueDirectly("UserID");
					String m_strUserTeamId = AccessLocalInfo
							.getUserInfoValueDirectly("TeamID");
					LogEx.d(LOG_TAG, "m_strUserCode:" + m_strUserCode
							+ ";m_strUserTeamId:" + m_strUserTeamId);
					jsonObject.put("UserCode", m_strUserCode);
					jsonObject.put("TeamId", m_strUserTeamId);
					jsonObject.put("PlatformId", PlatformId);
					jsonObject.put("LanguageType", LanguageType);
					jsonObject.put("CpCode", CpCode);

				} catch (Exception e) {
					e.printStackTrace();
				}

				LogEx.d(LOG_TAG,
						"SearchHotKeywordsListDataLoader getRequest:"
								+ jsonObject.toString());
				mapRequestParams.put("requestData", jsonObject.toString());
			}
			req.setRequestParamsMap(mapRequestParams);
			LogEx.d(LOG_TAG, "SearchHotKeywordsListDataLoader getRequest end. ");

			return req;
		}

		public ResponseParseResult onParseResult(Map<String, Object> mapResult) {
			// 第一步：判断返回的response是否有效。如果有返回发生错误，给出错误码。
			ResponseParseResult parseResult = new ResponseParseResult();
			if (null == mapResult) {
				LogEx.w(LOG_TAG, "null == mapResult");
				parseResult.setResultCode(UIErrCode.getErrCode(9008, 4));
				parseResult.setErrorMsg("null == mapResult or null == result");
				return parseResult;
			} else {
				LogEx.d(LOG_TAG, "mapResult: " + mapResult);
			}

			int returnCode = 0;// 返回码
			String errMsgString = "";// 错误信息

			String strResponseJson = (String) mapResult.get("RawData");
			if (StringUtil.isEmptyString(strResponseJson)) {
				LogEx.w(LOG_TAG, "null == strResponseJson");
				// Here null is returned rather than a ResponseParseResult with an error code,
				// unlike the null-map case above.
				return null;
			}

			// 第二步：解析返回的字符串
			List<Map<String, Object>> returnMap = new ArrayList<Map<String, Object>>();
			Map<String, Object> parseMap = null;
			parseMap = analysisSearchCommonJson(strResponseJson, returnMap);

			// 第三步：开发者根据解析生成的map对象，生成特定的响应结果对象
			if (null != parseMap) {
				returnCode = (Integer) parseMap.get("ErrorCode");
				errMsgString = (String) parseMap.get("Description");
				mTotalCount = (Integer) parseMap.get("TotalHits");

				parseResult.setResultCode(returnCode);
				parseResult.setErrorMsg(errMsgString);
				parseResult.setCount(mTotalCount);
				// The count is set whatever the code is, but the item maps are attached only on
				// success.
				if (returnCode == 0) {
					parseResult.setResults(returnMap);
				}
			}
			return parseResult;
		}

		public void showView(BaseRequest req, BaseResponse rsp) {
			if (null == rsp) {
				LogEx.w(LOG_TAG, "rsp is null");
				return;
			} else {
				LogEx.d(LOG_TAG, "rsp is :" + rsp);
			}

			List<String> hotKeywords = new ArrayList<String>();

			// On a nonzero code the listener still gets called, with an empty list, the code and
			// the message. On success each element's "ItemList" string is added in server order.
			if (rsp.getResultCode() == 0) {
				for (int i = 0; i < rsp.getResponseDataList().size(); i++) {
					hotKeywords.add((String) rsp.getResponseDataList().get(i).get("ItemList"));
				}
			}

			// The listener is read at callback time, so a later queryHotKeywords or cancelCallBack
			// decides who, if anyone, receives this result.
			if (null != mOnSearchHotKeywordsListReturnListener) {
				mOnSearchHotKeywordsListReturnListener
						.onSearchHotKeywordsListReturn(rsp.getResultCode(),
								rsp.getErrorMsg(), hotKeywords);
			}
		}
		public void resetView() {

		}
	}
}
