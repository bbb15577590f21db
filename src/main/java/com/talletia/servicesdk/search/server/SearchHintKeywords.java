/*
 * Fetches search hint keywords from a search server page by page and keeps them in a positional
 * list for display. The outer object owns the request settings, the keyword list, the total hit
 * count and a readiness flag. Its inner loader builds each page request as a JSON POST, parses the
 * raw JSON reply through analysisSearchCommonJson, and fills the list as items arrive. Callers
 * start with queryFirstPageList or queryAllList, get the outcome through
 * OnHintKeywordsListReturnListener, then render rows with showHintKeywords. cancelCallBack
 * detaches both listeners, so late replies reach no caller.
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
import com.talletia.servicesdk.search.server.bean.HintKeywords;
import com.talletia.servicesdk.search.server.bean.SearchHintKeywordsReq;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchHintKeywords
{
    private static final String  LOG_TAG = "SearchHintKeywords";
    private OnSearchHintKeywordsShowListener mSearchHintKeywordsShowListener = null;
    private SearchHintKeywordsListDataLoader mSearchHintKeywordsListDataLoader = null;
    /**
     * Page size used whenever the request leaves PageRows empty, both for the loader's record
     * count and for the PageRows JSON field.
     */
    private static final String STR_PREPAGE_NUM = "10";
    private OnHintKeywordsListReturnListener mOnHintKeywordsListReturnListener = null;

    public interface OnHintKeywordsListReturnListener
    {
        void OnHintKeywordsListReturn(int iErrorCode, String strErrorMsg);
    }

    public interface OnSearchHintKeywordsShowListener
    {
        void showSearchHintKeywords(HintKeywords hintKeywords, CommonViewHolder viewHolder);
    }
    
    private SearchHintKeywordsReq mSearchHintKeywordsReq = null;
    private List<HintKeywords> mKeywordsList = null;
    /**
     * Total hits from the last parsed reply; onUpdateResult pads the keyword list to this many
     * slots.
     */
    private int mTotalCount = 0;
    /**
     * Readiness of the full list: 0 after a first-page query, 1 once queryAllList has started
     * loading, and 2 when the first-page callback arrives while the flag is 1. Only state 2 lets
     * getKeywordsList return the list.
     */
    private int mAllDataReady = 0;

    public SearchHintKeywords(SearchHintKeywordsReq searchHintKeywordsReq)
    {
        mSearchHintKeywordsReq = searchHintKeywordsReq;
        mKeywordsList = new ArrayList<HintKeywords>();
        if (this.mSearchHintKeywordsReq != null)
        {
            // Without a request object no loader is created, so every method that calls the loader
            // unguarded needs a non-null request. The single result field RawData is the key that
            // onParseResult reads the whole JSON reply text from.
            mSearchHintKeywordsListDataLoader = new SearchHintKeywordsListDataLoader(getRspFields());
            mSearchHintKeywordsListDataLoader.clear();
            mSearchHintKeywordsListDataLoader.setRawMode(true);
        }
    }

    public static List<String> getRspFields()
    {
        List<String> rspFields = new ArrayList<String>();
        rspFields.add("RawData");
        return rspFields;
    }
    
    /**
     * Starts a fresh paged load. Clearing the list first lets onUpdateResult pad it again to the
     * new total, and the flag drops to 0, so getKeywordsList returns null until a full load
     * completes.
     */
    public void queryFirstPageList(OnHintKeywordsListReturnListener listReturn)
    {
        this.mOnHintKeywordsListReturnListener = listReturn;
        if (mKeywordsList != null)
        {
            mKeywordsList.clear();
        }
        mAllDataReady = 0;
        mSearchHintKeywordsListDataLoader.clear();
        mSearchHintKeywordsListDataLoader.prepareFirstPageData();
    }
    
    /**
     * Loads every hint in pages of 500. The page size is written into the shared request object,
     * so later first-page queries also ask for 500 rows unless the caller resets it.
     */
    public void queryAllList(OnHintKeywordsListReturnListener listReturn)
    {
        this.mOnHintKeywordsListReturnListener = listReturn;
        if (mKeywordsList != null)
        {
            mKeywordsList.clear();
        }
        mSearchHintKeywordsReq.setPageRows("500");
        mSearchHintKeywordsListDataLoader.clear();
        mSearchHintKeywordsListDataLoader.prepareAllData();
        // The flag is raised only after prepareAllData returns, and onFirstPageDataReady moves it
        // to 2 only when it finds 1.
        mAllDataReady = 1;
    }
    
    /**
     * Returns null for an out-of-range position, and also for a slot that is padded but not yet
     * filled.
     */
    public HintKeywords getHintKeywords(int iPosition)
    {
        if (mKeywordsList == null || iPosition < 0 || iPosition >= mKeywordsList.size())
        {
            LogEx.w(LOG_TAG, "mKeywordsList is null");
            return null;
        }
        return mKeywordsList.get(iPosition);
    }
    
    /**
     * The count comes from the loader, not from mTotalCount; without a loader it is 0.
     */
    public int getTotalCount()
    {
        return mSearchHintKeywordsListDataLoader != null ? mSearchHintKeywordsListDataLoader.getCount() : 0;
    }
    
    /**
     * The listener is stored before the loader is asked for the row, because the loader's showView
     * reports through that field.
     */
    public void showHintKeywords(int iPosition, CommonViewHolder viewHolder, OnSearchHintKeywordsShowListener listener)
    {
        this.mSearchHintKeywordsShowListener = listener;
        mSearchHintKeywordsListDataLoader.getData(iPosition, viewHolder);
    }
    
    public List<HintKeywords> getKeywordsList()
    {
        if (mKeywordsList == null || mAllDataReady != 2)
        {
            LogEx.w(LOG_TAG, "KeywordsList is null");
            return null;
        }
        return this.mKeywordsList;
    }
    
    /**
     * Later loader callbacks test each listener for null, so after this call they return without
     * notifying anyone.
     */
    public void cancelCallBack()
    {
        this.mOnHintKeywordsListReturnListener = null;
        this.mSearchHintKeywordsShowListener = null;
    }
    
    /**
     * Loader that turns page numbers into search-server requests and feeds the parsed items back
     * into the outer keyword list.
     */
    public class SearchHintKeywordsListDataLoader extends CommonListDataLoader
    {
        public SearchHintKeywordsListDataLoader(List<String> listResultFields)
        {
            super(listResultFields);
        }

        @Override
        public BaseRequest getRequest()
        {
            return null;
        }

        @Override
        public void resetView(CommonViewHolder viewHolder)
        {
        }

        @Override
        public void onUpdateResult(int iItemPos, Map<String, Object> mapResult)
        {
            // A null or empty result is only logged; a HintKeywords is still built from it and
            // stored.
            if (mapResult == null || mapResult.size() <= 0)
            {
                LogEx.d("CommonListDataLoader", "mapresult is null");
            }
            // On the first item after a clear, the list is padded with mTotalCount nulls so that
            // items can be set at their positions in any order. For example, with TotalHits 25 the
            // list gets 25 slots and an item for position 12 fills slot 12; with a total of 0 it
            // stays empty and the item is not stored.
            if (mKeywordsList.size() <= 0)
            {
                for (int i =0; i < mTotalCount; i++)
                {
                    mKeywordsList.add(null);
                }
            }
            HintKeywords hintKeywords = new HintKeywords(mapResult);
            if (mKeywordsList.size() > 0)
            {
                mKeywordsList.set(iItemPos, hintKeywords);
            }
            super.onUpdateResult(iItemPos, mapResult);
        }

        @Override
        public void onUpdateResult(Map<String, Object> mapResult)
        {
            super.onUpdateResult(mapResult);
        }

        @Override
        public void showView(CommonViewHolder viewHolder, Map<String, Object> mapResult)
        {
            // Rows whose position lies beyond the list, or whose slot is still null, are left
            // untouched.
            if (mKeywordsList != null && mKeywordsList.size() > viewHolder.m_iPosition)
            {
                HintKeywords hintKeywords = mKeywordsList.get(viewHolder.m_iPosition);
                if (hintKeywords == null)
                {
                    return;
                }
                if (mSearchHintKeywordsShowListener != null)
                {
                   mSearchHintKeywordsShowListener.showSearchHintKeywords(hintKeywords, viewHolder);
                }
            }
        }

        @Override
        public void onFirstPageDataReady(int iErrorCode, String strErrorMsg)
        {
            // Runs for both kinds of query. For a full load, this callback marks the list ready
            // before the caller is notified.
            if (mAllDataReady == 1)
            {
                mAllDataReady = 2;
            }
            if (mOnHintKeywordsListReturnListener != null)
            {
                mOnHintKeywordsListReturnListener.OnHintKeywordsListReturn(iErrorCode, strErrorMsg);
            }
        }

        @Override
        public BaseRequest getRequest(int iPageNum)
        {
            LogEx.d("CommonListDataLoader", "SearchHintKeywordsListDataLoader getRequest start. iPageNum = " + iPageNum);
            BaseRequest req = new BaseRequest();
            if (mSearchHintKeywordsReq == null)
            {
                LogEx.w("CommonListDataLoader", "mSearchHintKeywordsReq is null");
                return null;
            }
            req.setMsgCode(9006);
            
            Map<String, String> mHeaderMap = req.getHeaderMap();
            if (null != mHeaderMap)
            {
                // The header map is cleared first, so it holds only the charset entry.
                mHeaderMap.clear();
                mHeaderMap.put("charset", "utf-8");
            }

            // The page size falls back to 10 when PageRows is empty; a non-numeric PageRows makes
            // Integer.valueOf throw NumberFormatException.
            if(StringUtil.isEmptyString(mSearchHintKeywordsReq.getPageRows()))
            {
                req.setRecordNumPerPage(Integer.valueOf(STR_PREPAGE_NUM));
            }
            else
            {
                req.setRecordNumPerPage(Integer.valueOf(mSearchHintKeywordsReq.getPageRows()));
            }
            
            Map<String, String> mapRequestParams = req.getRequestParamsMap();
            if (null != mapRequestParams)
            {
                // Parameters are rebuilt on each call: requestIP is host:port from the portal
                // properties Search_Server_IP and Search_Server_Port, requestMethod is POST, and
                // requestData carries the JSON body.
                mapRequestParams.clear();
                String m_strSearchServerIP = AccessLocalInfo.getPortalPropertyValueDirectly("Search_Server_IP");
                String m_strSearchServerPort = AccessLocalInfo.getPortalPropertyValueDirectly("Search_Server_Port");
                LogEx.d("CommonListDataLoader", "SearchServer IP:PORT = " + m_strSearchServerIP + ":" + m_strSearchServerPort);
                mapRequestParams.put("requestIP", m_strSearchServerIP + ":" + m_strSearchServerPort);
                mapRequestParams.put("requestMethod", "POST");
                JSONObject jsonObject = new JSONObject();
                try
                {
                    String m_strUserCode = AccessLocalInfo.getUserInfoValueDirectly("UserID");
                    String m_strUserTeamId = AccessLocalInfo.getUserInfoValueDirectly("TeamID");
                    LogEx.d("CommonListDataLoader", "m_strUserCode:" + m_strUserCode + ";m_strUserTeamId:" + m_strUserTeamId);
                    
                    jsonObject.put("UserCode", m_strUserCode);
                    jsonObject.put("TeamId", m_strUserTeamId);
                    jsonObject.put("Condition", mSearchHintKeywordsReq.getCondition());
                    // An empty ConditionType defaults to 16|17|18 and an empty SearchType defaults
                    // to 4; the other fields are passed as the request holds them.
                    if (StringUtil.isEmptyString(mSearchHintKeywordsReq.getConditionType()))
                    {
                        String m_strConditionType = "16|17|18";
                        LogEx.d("CommonListDataLoader", "m_strConditionType:" + m_strConditionType);
                        jsonObject.put("ConditionType", m_strConditionType);
                    }
                    else
                    {
                        jsonObject.put("ConditionType", mSearchHintKeywordsReq.getConditionType());
                    }
                    if (StringUtil.isEmptyString(mSearchHintKeywordsReq.getSearchType()))
                    {
                        jsonObject.put("SearchType", "4");
                    }
                    else
                    {
                        jsonObject.put("SearchType", mSearchHintKeywordsReq.getSearchType());
                    }
                    jsonObject.put("PlatformId", mSearchHintKeywordsReq.getPlatformId());
                    jsonObject.put("LanguageType", mSearchHintKeywordsReq.getLanguageType());
                    jsonObject.put("CpCode", mSearchHintKeywordsReq.getCpCode());
                    LogEx.d("CommonListDataLoader", "iPageNum:" + iPageNum);
                    jsonObject.put("PageNum", String.valueOf(iPageNum));
                    if (StringUtil.isEmptyString(mSearchHintKeywordsReq.getPageRows()))
                    {
                        jsonObject.put("PageRows", STR_PREPAGE_NUM);
                    }
                    else
                    {
                        jsonObject.put("PageRows", mSearchHintKeywordsReq.getPageRows());
                    }
                    jsonObject.put("FilterType", mSearchHintKeywordsReq.getFilterType());
                    jsonObject.put("SortType", mSearchHintKeywordsReq.getSortType());
                    jsonObject.put("OperatorFlag", mSearchHintKeywordsReq.getOperatorFlag());
                    jsonObject.put("GroupFlag", mSearchHintKeywordsReq.getGroupFlag());
                }
                catch (JSONException e)
                {
                    // A JSONException stops filling the body, yet the keys added so far are still
                    // put into requestData.
                    e.printStackTrace();
                }
                LogEx.d("CommonListDataLoader", "SearchTVListDataLoader getRequest:" + jsonObject.toString());
                mapRequestParams.put("requestData", jsonObject.toString());
            }
            req.setRequestParamsMap(mapRequestParams);
 
            LogEx.d("CommonListDataLoader", "SearchHintKeywordsListDataLoader getRequest end. ");
            
            return req;
        }

        @Override
        public ResponseParseResult onParseResult(Map<String, Object> mapResult)
        {
            ResponseParseResult parseResult = new ResponseParseResult();
            // A missing response map yields an error result built with UIErrCode.getErrCode(9006,
            // 4), which uses this loader's message code.
            if (null == mapResult) {
                LogEx.w("CommonListDataLoader", "null == mapResult");
                parseResult.setResultCode(UIErrCode.getErrCode(9006, 4));
                parseResult.setErrorMsg("null == mapResult or null == result");
                return parseResult;
            }
            
            LogEx.d("CommonListDataLoader", "mapResult: " + mapResult);
            LogEx.d("CommonListDataLoader", "server returncode: " + mapResult.get("ErrorCode"));
            
            String strResponseJson = (String) mapResult.get("RawData");
            
          // An empty RawData returns null instead of a ResponseParseResult.
          if (StringUtil.isEmptyString(strResponseJson))
          {
              LogEx.w("CommonListDataLoader", "null == strResponseJson");
              return null;
          }
          List<Map<String, Object>> returnMap = new ArrayList<Map<String, Object>>();
          Map<String, Object> parseMap = analysisSearchCommonJson(strResponseJson, returnMap);
          // A null parseMap means the JSON could not be parsed, and the result is returned without
          // its code, message or count being set.
          if(parseMap!=null)
          {
              // Every non-null map from analysisSearchCommonJson holds ErrorCode, Description and
              // TotalHits, so these casts find values. mTotalCount is updated here, and
              // onUpdateResult later pads the list with it.
              int returnCode = (Integer) parseMap.get("ErrorCode");
              String errMsgString = (String) parseMap.get("Description");
              mTotalCount = (Integer) parseMap.get("TotalHits");
              parseResult.setResultCode(returnCode);
              parseResult.setErrorMsg(errMsgString);
              parseResult.setCount(mTotalCount);
              // Items are attached only on success; a non-zero code still reports its message and
              // a count of 0.
              if(returnCode == 0)
              {
                  parseResult.setResults(returnMap);
              }
          }
          
            return parseResult;
        }
    }
    
    /**
     * Parses a search reply into a summary map and appends one item map per hint to commonList.
     * The reply holds parallel arrays indexed by item: the length of ContentName sets the item
     * count, ContentName, ItemList and WordType are read at every index, and ByTitle, ByActor and
     * ByDirector are read only where the array is long enough. For example, ContentName [a, b]
     * with ByActor [x] gives two items, and only the first has ByActor. Any exception, such as a
     * missing key or a value of another type, returns null, and items already appended stay in
     * commonList.
     */
    public static Map<String, Object> analysisSearchCommonJson(String strResponseJson,
            List<Map<String, Object>> commonList)
    {
        LogEx.d(LOG_TAG, "analysisSearchCommonJson start. strResponseJson = " + strResponseJson);
        if(StringUtil.isEmptyString(strResponseJson))
        {
            LogEx.w(LOG_TAG, "strResponseJson is null");
            return null;
        }
        LogEx.d(LOG_TAG, "strResponseJson:"+strResponseJson);
        Map<String, Object> programMap = new HashMap<String, Object>();
        try
        {
            JSONObject jsonobject = new JSONObject(strResponseJson);
            int intReturnCode = (Integer) jsonobject.get("ErrorCode");
            programMap.put("ErrorCode", intReturnCode);
            LogEx.d(LOG_TAG, "intReturnCode:"+intReturnCode);
            String strMsg = (String) jsonobject.get("Description");
            programMap.put("Description", strMsg);
            LogEx.d(LOG_TAG, "strMsg:"+strMsg);
            // A non-zero ErrorCode ends parsing with TotalHits 0 and no items.
            if (intReturnCode != 0) 
            {
                LogEx.w(LOG_TAG, "the json String is error.strMsg:" + strMsg);
                programMap.put("TotalHits", 0);
                return programMap;
            }
            int totalcount = (Integer) jsonobject.get("TotalHits");
            programMap.put("TotalHits", totalcount);
            LogEx.d(LOG_TAG, "totalcount: " + totalcount);
            // Zero or negative totals are stored as 0 and no items are read, even if the arrays
            // are present.
            if(totalcount <= 0)
            {
                LogEx.w(LOG_TAG, "totalcount <= 0");
                totalcount = 0;
                programMap.put("TotalHits", totalcount);
                return programMap;
            }
            
            // TotalPages is recorded in the map, but onParseResult does not read it.
            int intTotalPages = (Integer) jsonobject.get("TotalPages");
            programMap.put("TotalPages", intTotalPages);
            LogEx.d(LOG_TAG, "intTotalPages: " + intTotalPages);
            
           int intlength = jsonobject.getJSONArray("ContentName").length();
            for (int i = 0; i< intlength; i++)
            {
                
                Map<String, Object> itemMap = new HashMap<String, Object>();
                if(jsonobject.has("ContentName"))
                {
                    itemMap.put("ContentName", jsonobject.getJSONArray("ContentName").getString(i));
                }
                if(jsonobject.has("ItemList"))
                {
                    itemMap.put("ItemList", jsonobject.getJSONArray("ItemList").getString(i));
                }
                if(jsonobject.has("WordType"))
                {
                    itemMap.put("WordType", jsonobject.getJSONArray("WordType").getString(i));
                }
                if(jsonobject.has("ByTitle")&&
                        jsonobject.getJSONArray("ByTitle").length()>i)
                {
                    itemMap.put("ByTitle", jsonobject.getJSONArray("ByTitle").getString(i));
                }
                if(jsonobject.has("ByActor")&&
                        jsonobject.getJSONArray("ByActor").length()>i)
                {
                    itemMap.put("ByActor", jsonobject.getJSONArray("ByActor").getString(i));
                }
                if(jsonobject.has("ByDirector")&&
                        jsonobject.getJSONArray("ByDirector").length()>i)
                {
                    itemMap.put("ByDirector", jsonobject.getJSONArray("ByDirector").getString(i));
                }
                commonList.add(itemMap);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                LogEx.w(LOG_TAG,"Failed to parse jason:"+strResponseJson);
                return null;
            }
        
        
        return programMap;
    }
    
}
