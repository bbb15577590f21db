/*
 * Fetches a list of items from a search server through a paged list loader and keeps the parsed
 * items for lookup and display. The outer class owns the request bean, the callbacks and a
 * position-indexed list. The inner loader builds each page request from that bean, parses the raw
 * JSON reply with analysisSearchCommonJson and writes each item back into the shared list. A
 * caller starts with queryFirstPageList or queryAllList and is told of completion through
 * OnTopKeywordsListReturnListener. It then reads items with getVod, getKeywordsList or showVod,
 * and cancelCallBack drops both listeners so later loader callbacks reach no one.
 */
package com.talletia.servicesdk.search.server;

import com.talletia.iptvclient.android.androidsdk.common.LogEx;
import com.talletia.iptvclient.android.androidsdk.common.StringUtil;
import com.talletia.iptvclient.android.androidsdk.operation.common.BaseRequest;
import com.talletia.iptvclient.android.androidsdk.operation.nativesdk.AccessLocalInfo;
import com.talletia.iptvclient.android.androidsdk.uiframe.CommonListDataLoader;
import com.talletia.iptvclient.android.androidsdk.uiframe.CommonViewHolder;
import com.talletia.iptvclient.android.androidsdk.uiframe.ResponseParseResult;
import com.talletia.iptvclient.android.androidsdk.uiframe.UIErrCode;
import com.talletia.servicesdk.search.server.bean.TopKeywords;
import com.talletia.servicesdk.search.server.bean.TopSearchedKeywordsReq;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SearchTopKeyWordsList {
	private static final String LOG_TAG = "TopSearchedKeyWordsList";

	private TopSearchedKeywordsReq mTopKeywordsReq = null;
	private SearchTopKeywordsListDataLoader mSearchTopKeywordsListDataLoader;

	/**
	 * Default page size, used both for the loader's record count and for the PageRows field
	 * whenever the request bean has no page rows set.
	 */
	private static final String STR_PREPAGE_NUM = "10";

	private OnTopKeywordsListReturnListener mOnTopKeywordsListReturnListener;
	private OnSearchTopKeywordsShowListener mSearchTopKeywordsShowListener;

	/**
	 * Set from TotalHits in onParseResult and used by onUpdateResult to pre-size mKeywordsList.
	 */
	private int mTotalCount = 0; // total
	// VOD
	// #
	// in
	// this
	// List
	private int mAllDataReady = 0; // 0: not start, 1:ready, 2: ready done

	/**
	 * Indexed by list position; onUpdateResult fills it with null placeholders and replaces them
	 * as items arrive, so entries can be null until loaded.
	 */
	private List<TopKeywords> mKeywordsList;

	/**
	 * constructor, create TOPVoDkeywordsList
	 */
	public SearchTopKeyWordsList(TopSearchedKeywordsReq topKeywordsReq) {
		mTopKeywordsReq = topKeywordsReq;
		mKeywordsList = new ArrayList<TopKeywords>();
		// Without a request no loader is built and getTotalCount then returns 0, while the query
		// methods and showVod use the loader and so need a non-null request.
		if (mTopKeywordsReq != null) {

			// build dataloader
			mSearchTopKeywordsListDataLoader = new SearchTopKeywordsListDataLoader(
					getRspFields());
			mSearchTopKeywordsListDataLoader.clear();
			mSearchTopKeywordsListDataLoader.setRawMode(true);
		}
	}

	/**
	 * RawData is the single response field, and onParseResult reads the reply JSON from it; a new
	 * list is returned on each call.
	 */
	public static List<String> getRspFields() {
		List<String> iRspFields = new ArrayList<String>();
		iRspFields.add("RawData");
		return iRspFields;
	}

	/**
	 * simple query: only first page information
	 */
	public void queryFirstPageList(OnTopKeywordsListReturnListener calllistener) {
		// Clearing the list makes onUpdateResult re-create the placeholders for the new result
		// count, and resetting the ready state to 0 keeps getKeywordsList returning null for a
		// first-page-only query.
		mOnTopKeywordsListReturnListener = calllistener;
		if (mKeywordsList != null) {
			mKeywordsList.clear();
		}

		// load/update first page data
		mAllDataReady = 0;
		mSearchTopKeywordsListDataLoader.clear();
		mSearchTopKeywordsListDataLoader.prepareFirstPageData();
	}

	/**
	 * query All Vods#
	 */
	public void queryAllList(OnTopKeywordsListReturnListener calllistener) {
		mOnTopKeywordsListReturnListener = calllistener;
		if (mKeywordsList != null) {
			mKeywordsList.clear();
		}
		// Stored on the shared request bean, so it also governs any later queryFirstPageList on
		// this object; getRequest turns it into both the record count and the PageRows field.
		mTopKeywordsReq.setPageRows("500");

		// load/update all data
		mSearchTopKeywordsListDataLoader.clear();
		mSearchTopKeywordsListDataLoader.prepareAllData();
		// State 1 marks a full query; onFirstPageDataReady advances it to 2, which is the state
		// getKeywordsList waits for.
		mAllDataReady = 1;
	}

	/**
	 * get by position
	 */
	public TopKeywords getVod(int iPosition) {
		// Returns null for any position outside the list, and also for a position whose item has
		// not arrived yet, since the list holds null placeholders.
		if (mKeywordsList != null && iPosition >= 0
				&& iPosition < mKeywordsList.size()) {
			return mKeywordsList.get(iPosition);
		} else {
			LogEx.w(LOG_TAG, "mKeywordsList is null");
			return null; // not ready yet
		}

	}

	/**
	 * get count
	 */
	public int getTotalCount() {
		// The count comes from the loader rather than from mKeywordsList.
		if (mSearchTopKeywordsListDataLoader != null) {
			return mSearchTopKeywordsListDataLoader.getCount();
		}
		return 0;
	}

	/**
	 * show vod: only used for UI show
	 */
	public void showVod(int iPosition, CommonViewHolder viewholder,
			OnSearchTopKeywordsShowListener searchTopKeywordsShowListener) {
		// The listener is stored before the loader is asked for the item, since showView reads it
		// to render the entry.
		mSearchTopKeywordsShowListener = searchTopKeywordsShowListener;
		mSearchTopKeywordsListDataLoader.getData(iPosition, viewholder);
	}

	/**
	 * get all vod list
	 */
	public List<TopKeywords> getKeywordsList() {
		// Only a full load reaches state 2; after queryFirstPageList the state stays 0 and null is
		// returned even when items are present.
		if (mKeywordsList != null && mAllDataReady == 2) {
			return mKeywordsList;
		} else {
			LogEx.w(LOG_TAG, "KeywordsList is null");
			return null; // not ready yet
		}

	}

	public void cancelCallBack() {
		// onFirstPageDataReady and showView check these for null, so after this call results are
		// still stored but no one is notified.
		mOnTopKeywordsListReturnListener = null;
		mSearchTopKeywordsShowListener = null;
		return;
	}
	
	public class SearchTopKeywordsListDataLoader extends CommonListDataLoader {
		public SearchTopKeywordsListDataLoader(List<String> iRspFields) {
			super(iRspFields);
		}

		@Override
		public BaseRequest getRequest() {
			// Returns no request; this loader builds its requests in the page-numbered overload
			// below.
			return null;
		}

		@Override
		public BaseRequest getRequest(int iPageNum) {
			LogEx.d("CommonListDataLoader",
					"SearchTopKeywordsListDataLoader getRequest start. iPageNum = "
							+ iPageNum);

			BaseRequest req = new BaseRequest();

			// The request object created above is discarded when no bean is set.
			if (mTopKeywordsReq == null) {
				LogEx.w("CommonListDataLoader", "mTOPVoDKeywordsReq is null");
				return null;
			}

			req.setMsgCode(9010);
			// The page size is the PageRows sent below. If getPageRows is set, it must be a decimal
			// integer string; Integer.valueOf throws otherwise, and this is outside the try.
			if (StringUtil.isEmptyString(mTopKeywordsReq.getPageRows())) {
				req.setRecordNumPerPage(Integer.valueOf(STR_PREPAGE_NUM));
			} else {
				req.setRecordNumPerPage(Integer.valueOf(mTopKeywordsReq
						.getPageRows()));
			}

			Map<String, String> mapRequestParams = req.getRequestParamsMap();

			if (mapRequestParams != null) {
				// The map is emptied before the entries below are added, so it ends with only
				// requestIP, requestMethod and requestData.
				mapRequestParams.clear();

				// get server IP:PORT
				String m_strSearchServerIP = AccessLocalInfo
						.getPortalPropertyValueDirectly("Search_Server_IP");
				String m_strSearchServerPort = AccessLocalInfo
						.getPortalPropertyValueDirectly("Search_Server_Port");
				LogEx.d("CommonListDataLoader", "SearchServer IP:PORT = "
						+ m_strSearchServerIP + ":" + m_strSearchServerPort);

				// The target is sent as IP:port, both read from portal properties.
				mapRequestParams.put("requestIP", m_strSearchServerIP + ":"
						+ m_strSearchServerPort);

				mapRequestParams.put("requestMethod", "POST");

				JSONObject jsonObject = new JSONObject();
				// An exception inside this block stops adding fields, and the object built so far
				// is still sent as requestData.
				try {
					String m_strUserCode = AccessLocalInfo
							.getUserInfoValueDirectly("UserID");
					String m_strUserTeamId = AccessLocalInfo
							.getUserInfoValueDirectly("TeamID");

					LogEx.d("CommonListDataLoader", "m_strUserCode:"
							+ m_strUserCode + ";m_strUserTeamId:"
							+ m_strUserTeamId);
					jsonObject.put("UserCode", m_strUserCode);
					jsonObject.put("TeamId", m_strUserTeamId);
					jsonObject.put("PlatformId",
							mTopKeywordsReq.getPlatformId());
					jsonObject.put("ContentName",
							mTopKeywordsReq.getContentName());

					LogEx.d("CommonListDataLoader", "iPageNum:" + iPageNum);
					// Page number and page rows go out as strings, and PageRows mirrors the record
					// count set above; for example an empty bean value gives a record count of 10
					// and PageRows "10".
					jsonObject.put("PageNum", String.valueOf(iPageNum));

					if (StringUtil.isEmptyString(mTopKeywordsReq.getPageRows())) {
						jsonObject.put("PageRows", STR_PREPAGE_NUM);
					} else {
						jsonObject.put("PageRows", mTopKeywordsReq.getPageRows());
					}

					jsonObject.put("ContentName",
							mTopKeywordsReq.getContentName());
					jsonObject.put("SearchType",
							mTopKeywordsReq.getSearchType());
					jsonObject.put("TopContent",
							mTopKeywordsReq.getTopContent());
					
					jsonObject.put("TopType",
							mTopKeywordsReq.getTopType());
					
					jsonObject.put("FilterType",
							mTopKeywordsReq.getFilterType());
					jsonObject.put("ContentName",
							mTopKeywordsReq.getContentName());
					jsonObject.put("LanguageType",
							mTopKeywordsReq.getLanguageType());
					jsonObject.put("Genre", mTopKeywordsReq.getGenre());
					jsonObject.put("ContentCode",
							mTopKeywordsReq.getContentCode());
					jsonObject.put("UnContentCode",
							mTopKeywordsReq.getUnContentCode());
					jsonObject.put("RatingId", mTopKeywordsReq.getRatingId());
				} catch (Exception e) {
					e.printStackTrace();
				}
				LogEx.d("CommonListDataLoader",
						"SearchTVListDataLoader getRequest:" + jsonObject.toString());
				mapRequestParams.put("requestData", jsonObject.toString());
			}
			req.setRequestParamsMap(mapRequestParams);
			LogEx.d("CommonListDataLoader",
					"SearchTopKeywordsListDataLoader getRequest end. ");
			return req;
		}

		@Override
		public void onFirstPageDataReady(int iErrorCode, String strErrorMsg) {
			// Only a full query in state 1 is promoted to ready; a first-page query stays at 0.
			if (mAllDataReady == 1) {
				mAllDataReady = 2;
			}
			if (mOnTopKeywordsListReturnListener != null) {
				mOnTopKeywordsListReturnListener.OnTopKeywordsListReturn(
						iErrorCode, strErrorMsg);
			}
			return;
		}

		@Override
		public ResponseParseResult onParseResult(Map<String, Object> mapResult) {
			String strResponseJson;
			ResponseParseResult parseResult = new ResponseParseResult();

			if (null == mapResult) {
				LogEx.w("CommonListDataLoader", "null == mapResult");
				// A missing map yields an error result, whereas an empty RawData below yields
				// null.
				parseResult.setResultCode(UIErrCode.getErrCode(9010, 4));
				parseResult.setErrorMsg("null == mapResult or null == result");
				return parseResult;
			}
			LogEx.d("CommonListDataLoader", "mapResult: " + mapResult);
			LogEx.d("CommonListDataLoader",
					"server returncode: " + mapResult.get("ErrorCode"));

			strResponseJson = (String) mapResult.get("RawData");

			if (StringUtil.isEmptyString(strResponseJson)) {
				LogEx.w("CommonListDataLoader", "null == strResponseJson");
				return null;
			}

			List<Map<String, Object>> returnMap = new ArrayList<Map<String, Object>>();
			Map<String, Object> parseMap = analysisSearchCommonJson(
					strResponseJson, returnMap);

			// A null parseMap means the reply could not be parsed; the result is then returned
			// with no code, message or count set here.
			if (null != parseMap) {
				// These casts hold because every non-null return of analysisSearchCommonJson puts
				// an Integer ErrorCode, a String Description and an Integer TotalHits.
				int returnCode = (Integer) parseMap.get("ErrorCode");
				String errMsgString = (String) parseMap.get("Description");

				// mTotalCount is shared with onUpdateResult, which sizes the list from it; an
				// error reply sets it to 0.
				mTotalCount = (Integer) parseMap.get("TotalHits");
				parseResult.setResultCode(returnCode);
				parseResult.setErrorMsg(errMsgString);

				parseResult.setCount(mTotalCount);
				// Items are handed over only on success, while the count and message are reported
				// either way.
				if (returnCode == 0) {
					parseResult.setResults(returnMap);
				}
			}
			return parseResult;
		}

		@Override
		public void onUpdateResult(Map<String, Object> mapResult) {
			super.onUpdateResult(mapResult);
		}

		@Override
		public void onUpdateResult(int iItemPos, Map<String, Object> mapResult) {
			if (null == mapResult || mapResult.size() <= 0) {
				LogEx.d("CommonListDataLoader", "mapresult is null");
			}

			// first insert all items if mKeywordsList is still empty
			if (mKeywordsList.size() <= 0) {
				// On the first item of a load the list is padded with mTotalCount nulls so items
				// can be placed by position in any order; for example TotalHits 3 and a first
				// update at position 2 gives [null, null, item]. With a count of 0 the list stays
				// empty and the set below is skipped.
				for (int i = 0; i < mTotalCount; i++) {
					mKeywordsList.add(null);
				}
			}

			// update one item in mKeywordsList
			TopKeywords topKeywords = new TopKeywords(mapResult);
			if (mKeywordsList.size() > 0) {
				mKeywordsList.set(iItemPos, topKeywords);
			}

			super.onUpdateResult(iItemPos, mapResult);
			return;
		}

		@Override
		public void showView(CommonViewHolder viewholder,
				Map<String, Object> mapResult) {
			// The item is taken from mKeywordsList by the holder's position, not from mapResult;
			// nothing is shown while that slot is still a placeholder or no show listener is set.
			if (mKeywordsList != null
					&& mKeywordsList.size() > viewholder.m_iPosition) {
				TopKeywords topKeywords = mKeywordsList
						.get(viewholder.m_iPosition);
				if (topKeywords != null
						&& mSearchTopKeywordsShowListener != null) {
					mSearchTopKeywordsShowListener.showSearchTopKeywords(
							topKeywords, viewholder);
				}
			}
			return;
		}

		@Override
		public void resetView(CommonViewHolder viewholder) {
			// Nothing is cleared when a view is reset.
			return;
		}
	}

	/**
	 * Receives the error code and message passed to onFirstPageDataReady.
	 */
	public interface OnTopKeywordsListReturnListener {
		void OnTopKeywordsListReturn(int iErrorCode, String strErrorMsg);
	}

	/**
	 * Called from showView for each loaded item that a holder displays.
	 */
	public interface OnSearchTopKeywordsShowListener {
		void showSearchTopKeywords(TopKeywords keywords,
				CommonViewHolder viewholder);
	}
	
	/**
	 * Parses a column-oriented reply in which each item field is a parallel JSON array, and item i
	 * takes index i of every array present. Returns a map with ErrorCode, Description and
	 * TotalHits, plus TotalPages when items follow, and appends one map per item to commonList;
	 * returns null for empty input or any parse failure.
	 */
	public static Map<String, Object> analysisSearchCommonJson(
			String strResponseJson, List<Map<String, Object>> commonList) {
		LogEx.d(LOG_TAG, "analysisSearchCommonJson start. " + "strResponseJson = "
				+ strResponseJson);

		if (StringUtil.isEmptyString(strResponseJson)) {
			LogEx.w(LOG_TAG, "strResponseJson is null");
			return null;
		}
		LogEx.d(LOG_TAG, "strResponseJson:" + strResponseJson);

		Map<String, Object> programMap = new HashMap<String, Object>();
		try {
			JSONObject jsonobject = new JSONObject(strResponseJson);

			// Get returnCode value
			int intReturnCode = (Integer) jsonobject.get("ErrorCode");
			programMap.put("ErrorCode", intReturnCode);
			LogEx.d(LOG_TAG, "intReturnCode:" + intReturnCode);

			// Get Description value
			String strMsg = (String) jsonobject.get("Description");
			programMap.put("Description", strMsg);
			LogEx.d(LOG_TAG, "strMsg:" + strMsg);

			// An error reply stops here with TotalHits 0 and no items; for example ErrorCode 5
			// gives a map of ErrorCode 5, its Description and TotalHits 0.
			if (intReturnCode != 0) {
				LogEx.w(LOG_TAG, "the json String is error." + "strMsg:" + strMsg);

				programMap.put("TotalHits", 0);
				programMap.put("Description", strMsg);
				return programMap;
			} else {
				// This value is replaced at the next step, or the method returns null if TotalHits
				// is missing.
				programMap.put("TotalHits", intReturnCode);
				programMap.put("Description", strMsg);
			}

			// hit total
			int totalcount = (Integer) jsonobject.get("TotalHits");
			programMap.put("TotalHits", totalcount);
			LogEx.d(LOG_TAG, "totalcount: " + totalcount);

			// No hits also returns early, without reading TotalPages or any arrays.
			if (totalcount <= 0) {
				LogEx.w(LOG_TAG, "totalcount <= 0");
				programMap.put("TotalHits", 0);
				return programMap;
			}

			// page total
			int intTotalPages = (Integer) jsonobject.get("TotalPages");
			programMap.put("TotalPages", intTotalPages);
			LogEx.d(LOG_TAG, "intTotalPages: " + intTotalPages);

			// The row count comes from the CotentCode array as spelled; if it is missing,
			// getJSONArray throws and null is returned. For example CotentCode [a, b] with
			// ContentName [x, y] gives two items, {CotentCode a, ContentName x} and {CotentCode b,
			// ContentName y}.
			int intlength = jsonobject.getJSONArray("CotentCode").length();

			// Get data details
			for (int i = 0; i < intlength; i++) {
				Map<String, Object> itemMap = new HashMap<String, Object>();

				// Every other array is optional, but one shorter than CotentCode makes getString
				// throw, which returns null after earlier items were already appended to
				// commonList.
				if (jsonobject.has("CotentCode")) {
					itemMap.put("CotentCode", jsonobject.getJSONArray("CotentCode")
							.getString(i));
				}

				if (jsonobject.has("ContentName")) {
					itemMap.put("ContentName", jsonobject.getJSONArray(
							"ContentName").getString(i));
				}

				if (jsonobject.has("ContentType")) {
					itemMap.put("ContentType", jsonobject.getJSONArray(
							"ContentType").getString(i));
				}
				if (jsonobject.has("SubType")) {
					itemMap.put("SubType", jsonobject.getJSONArray("SubType")
							.getString(i));
				}
				if (jsonobject.has("ProgramCode")) {
					itemMap.put("ProgramCode", jsonobject.getJSONArray(
							"ProgramCode").getString(i));
				}
				if (jsonobject.has("SubjectCode")) {
					itemMap.put("SubjectCode", jsonobject.getJSONArray(
							"SubjectCode").getString(i));
				}
				if (jsonobject.has("SubjectName")) {
					itemMap.put("SubjectName", jsonobject.getJSONArray(
							"SubjectName").getString(i));
				}
				if (jsonobject.has("CpCode")) {
					itemMap.put("CpCode", jsonobject.getJSONArray("CpCode")
							.getString(i));
				}

				if (jsonobject.has("CpName")) {
					itemMap.put("CpName", jsonobject.getJSONArray("CpName")
							.getString(i));
				}

				if (jsonobject.has("PostFileList")) {
					itemMap.put("PostFileList", jsonobject.getJSONArray(
							"PostFileList").getString(i));
				}
				if (jsonobject.has("Reduplicate")) {
					itemMap.put("Reduplicate", jsonobject.getJSONArray(
							"Reduplicate").getString(i));
				}
				if (jsonobject.has("BitRate")) {
					itemMap.put("BitRate", jsonobject.getJSONArray("BitRate")
							.getString(i));
				}
				if (jsonobject.has("SeriesNum")) {
					itemMap.put("SeriesNum", jsonobject.getJSONArray(
							"SeriesNum").getString(i));
				}

				if (jsonobject.has("viewCount")) {
					itemMap.put("viewCount", jsonobject.getJSONArray("viewCount")
							.getString(i));
				}
				if (jsonobject.has("TopPick")) {
					itemMap.put("TopPick", jsonobject.getJSONArray("TopPick")
							.getString(i));
				}

				if (jsonobject.has("TopContent")) {
					itemMap.put("TopContent", jsonobject.getJSONArray(
							"TopContent").getString(i));
				}

				// A null commonList still lets the header fields be parsed and returned.
				if (commonList != null) {
					commonList.add(itemMap);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogEx.w(LOG_TAG, "Failed to parse jason:" + strResponseJson);
			return null;
		}
		return programMap;
	}
}
