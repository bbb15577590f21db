/*
 * Runs a paged VoD search against a search server and keeps the results as position-indexed VoD
 * objects for a list UI. The inner loader builds each page request as a POST whose JSON body
 * combines the caller's SearchServerListReq, user info and portal properties. It reads the reply
 * in raw mode as a single RawData string. analysisSearchCommonJson turns that reply, whose fields
 * are parallel arrays, into one map per item plus a status map; onParseResult stores the hit total
 * in mTotalCount, and onUpdateResult uses it to presize mVodList before placing each converted VoD
 * at its position. Callers start a load with queryFirstPageList or queryAllList, then read items
 * with getVod or showVod, and cancelCallBack stops listener calls; getBatchRating is a separate
 * one-shot request that yields BatchStarResult objects.
 */
package com.talletia.servicesdk.vod;

import com.talletia.iptvclient.android.androidsdk.common.LogEx;
import com.talletia.iptvclient.android.androidsdk.common.StringUtil;
import com.talletia.iptvclient.android.androidsdk.operation.common.BaseRequest;
import com.talletia.iptvclient.android.androidsdk.operation.common.BaseResponse;
import com.talletia.iptvclient.android.androidsdk.operation.nativesdk.AccessLocalInfo;
import com.talletia.iptvclient.android.androidsdk.uiframe.CommonListDataLoader;
import com.talletia.iptvclient.android.androidsdk.uiframe.CommonViewHolder;
import com.talletia.iptvclient.android.androidsdk.uiframe.ResponseParseResult;
import com.talletia.iptvclient.android.androidsdk.uiframe.UIErrCode;
import com.talletia.servicesdk.loader.GetBatchStarLevel;
import com.talletia.servicesdk.tv.bean.SearchServerListReq;
import com.talletia.servicesdk.vod.bean.BatchStarResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Each instance is bound to one SearchServerListReq for its whole life, and queryAllList writes
 * into that same object, so the caller's request and this instance share state.
 */
public class SearchVodListBySearchServer {
    private static final String STR_DEFAULT_POSTER_PATH = "../images/poster/";
    private static final String STR_DEFAULT_MARK_PATH = "../images/markurl/";
    /**
     * Default page size, kept as a string because it goes straight into the JSON PageRows field as
     * well as through Integer.valueOf into the record count, so both stay equal.
     */
    private static final String STR_PREPAGE_NUM = "10";

    private static final String LOG_TAG = "SearchVoDList";

    /**
     * Position-indexed cache of parsed items; after the first item update it holds mTotalCount
     * slots, each null until the item at that position has been converted.
     */
    private List<VoD> mVodList;
    private SearchServerListReq mSearchServerListReq;
    private OnVodListBySearchServerReturnListener mOnVodListBySearchServerReturnListener;
    private OnVodListBySearchServerShowListener mOnVodListBySearchServerShowListener;

    private SearchVodListBySearchServerDataLoader mSearchVodListBySearchServerDataLoader;
    /**
     * Hit count from the latest parsed reply, written in onParseResult and read in onUpdateResult
     * to size mVodList, so a reply must be parsed before item updates can fill the list.
     */
    private int mTotalCount = 0;

    public SearchVodListBySearchServer(SearchServerListReq searchServerListReq) {
        this.mSearchServerListReq = searchServerListReq;
        mVodList = new ArrayList<VoD>();

        // The loader exists only when a request was given; every query, showVod and the count
        // lookup go through it.
        if (mSearchServerListReq != null) {
            // getRspFields asks for the single RawData field, which onParseResult later reads back
            // as the whole reply string.
            mSearchVodListBySearchServerDataLoader = new SearchVodListBySearchServerDataLoader(
                    getRspFields());
            mSearchVodListBySearchServerDataLoader.clear();
            // Set the loader response as raw data mode
            mSearchVodListBySearchServerDataLoader
                    .setRawMode(true);
        }

    }

    /**
     * Non-static inner class, so it reads the outer request, mVodList, mTotalCount and both
     * listeners directly rather than holding copies.
     */
    public class SearchVodListBySearchServerDataLoader extends CommonListDataLoader {

        public SearchVodListBySearchServerDataLoader(List<String> listResultFields) {
            super(listResultFields);
        }

        @Override
        public BaseRequest getRequest() {
            // Requests are only built per page through getRequest(int); this form yields no
            // request.
            return null;
        }

        /**
         * Builds the request for one page: a POST to the search server address taken from portal
         * properties, with message code 9001, a charset header and a JSON body in the requestData
         * parameter. Fields the request leaves unset get defaults for SearchType, SortType and
         * PageRows, while ConditionType, ContentType and RatingId are always fixed values.
         */
        @Override
        public  BaseRequest getRequest(int iPageNum) {
            LogEx.d("CommonListDataLoader", "SearchVodListBySearchServerDataLoader getRequest start. iPageNum = " + iPageNum);
            String m_strSearchServerIP = null;
            String m_strSearchServerPort = null;
            String m_strUserCode = null;
            String m_strUserTeamId = null;
            String m_strConditionType = "16|17|18";
            String m_strMediaServiceType = null;
            BaseRequest req = new BaseRequest();
            // Without a request there is nothing to search for, so no request is produced for any
            // page.
            if (null == mSearchServerListReq) {
                LogEx.w("CommonListDataLoader", "mSearchServerListReq is null");
                return null;
            }
            
            req.addHeader("charset", "utf-8");
            req.setMsgCode(9001);            
            // getPageRows must hold a decimal integer when set; Integer.valueOf would throw
            // NumberFormatException on other text, before any parameter is filled. For example,
            // "20" gives 20 records per page and an empty value gives 10.
            if (StringUtil.isEmptyString(mSearchServerListReq.getPageRows()))
            {
                req.setRecordNumPerPage(Integer.valueOf(STR_PREPAGE_NUM));
            }
            else
            {
                req.setRecordNumPerPage(Integer.valueOf(mSearchServerListReq.getPageRows()));
            }
            
            
            // The map is cleared so only the parameters set below go out. If the request has no
            // map, it is returned with no parameters at all.
            Map<String, String> mapRequestParams = req.getRequestParamsMap();
            if (mapRequestParams != null) {
                mapRequestParams.clear();
                m_strSearchServerIP = AccessLocalInfo.getPortalPropertyValueDirectly("Search_Server_IP");
                m_strSearchServerPort = AccessLocalInfo.getPortalPropertyValueDirectly("Search_Server_Port");
                LogEx.d("CommonListDataLoader", "SearchServer IP:PORT = " + m_strSearchServerIP + ":" + m_strSearchServerPort);
                // Address is sent as "ip:port"; a missing property appears as the text null in
                // this string because of plain string concatenation.
                mapRequestParams.put("requestIP", m_strSearchServerIP + ":" + m_strSearchServerPort);
                mapRequestParams.put("requestMethod", "POST");

                JSONObject jsonObject = new JSONObject();
                try {
                    // Put Request Info
                    m_strUserCode = AccessLocalInfo.getUserInfoValueDirectly("UserID");
                    m_strUserTeamId = AccessLocalInfo.getUserInfoValueDirectly("TeamID");
                    LogEx.d("CommonListDataLoader", "m_strUserCode:" + m_strUserCode + ";m_strUserTeamId:" + m_strUserTeamId);
                    jsonObject.put("UserCode", m_strUserCode);
                    jsonObject.put("TeamId", m_strUserTeamId);

                    // With the org.json JSONObject, putting a null value leaves the key out of the
                    // body, so request fields that are unset are simply not sent.
                    jsonObject.put("Condition", mSearchServerListReq.getCondition());

                    LogEx.d("CommonListDataLoader", "m_strConditionType:" + m_strConditionType);
                    // ConditionType is the same fixed value on every request and does not come
                    // from SearchServerListReq.
                    jsonObject.put("ConditionType", m_strConditionType);
                    // SearchType falls back to "4" when the request leaves it empty, as SortType
                    // does further down.
                    if (StringUtil.isEmptyString(mSearchServerListReq.getSearchType())) {
                        jsonObject.put("SearchType", "4");
                    }
                    else
                    {
                        jsonObject.put("SearchType", mSearchServerListReq.getSearchType());
                    }

                    jsonObject.put("PlatformId", mSearchServerListReq.getPlatformId());

                    jsonObject.put("LanguageType", mSearchServerListReq.getLanguageType());
                    jsonObject.put("CpCode", mSearchServerListReq.getCpCode());

                    LogEx.d("CommonListDataLoader", "iPageNum:" + iPageNum);
                    // PageNum is the page index the loader passes in, sent as text; page 3 goes
                    // out as "3".
                    jsonObject.put("PageNum", String.valueOf(iPageNum));
                    // PageRows comes from getPageRows only when it is set; otherwise "10"
                    // is sent, matching the default record count above.
                    if (StringUtil.isEmptyString(mSearchServerListReq.getPageRows())) {
                        jsonObject.put("PageRows", STR_PREPAGE_NUM);
                    }
                    else
                    {
                        jsonObject.put("PageRows", mSearchServerListReq.getPageRows());
                    }
                    // ContentType is always "0" here, whatever the request holds.
                    jsonObject.put("ContentType", "0");


                    jsonObject.put("FilterType", mSearchServerListReq.getFilterType());

                    jsonObject.put("Language", mSearchServerListReq.getLanguage());

                    jsonObject.put("Genre", mSearchServerListReq.getGenre());
                    jsonObject.put("SubGenre", mSearchServerListReq.getSubGenre());
                    jsonObject.put("Keywords", mSearchServerListReq.getKeywords());
                    jsonObject.put("Tags", mSearchServerListReq.getTags());
                    jsonObject.put("ContentCode", mSearchServerListReq.getContentCode());
                    jsonObject.put("UnContentCode", mSearchServerListReq.getUnContentCode());
                    // RatingId is a fixed list sent on every request, not read from
                    // SearchServerListReq.
                    jsonObject.put("RatingId", "0|1|2|4|8|16|32|64|128|256|512|1024");

                    jsonObject.put("ShowTime", mSearchServerListReq.getShowTime());
                    jsonObject.put("StartTime", mSearchServerListReq.getStartTime());

                    jsonObject.put("EndTime", mSearchServerListReq.getEndTime());

                    if (StringUtil.isEmptyString(mSearchServerListReq.getSortType()))
                    {
                        jsonObject.put("SortType", "4");
                    }
                    else
                    {
                        jsonObject.put("SortType",  mSearchServerListReq.getSortType());
                    }


                    // MediaServices depends on the Search_devices_type portal property: empty or
                    // "3" sends the request's own value, "1" or "2" sends that property value
                    // itself, and any other value leaves MediaServices out of the body.
                    m_strMediaServiceType =
                            AccessLocalInfo.getPortalPropertyValueDirectly("Search_devices_type");
                    if (StringUtil.isEmptyString(m_strMediaServiceType) || m_strMediaServiceType.equals("3"))
                    {
                        jsonObject.put("MediaServices", mSearchServerListReq.getMediaServices());
                    }
                    else
                    {
                        if (m_strMediaServiceType.equals("1") || m_strMediaServiceType.equals("2"))
                        {
                            jsonObject.put("MediaServices", m_strMediaServiceType);
                        }
                    }

                    jsonObject.put("SubType", mSearchServerListReq.getSubType());
                    jsonObject.put("ContentHeadLengthMin",
                            mSearchServerListReq.getContentHeadLengthMin());
                    jsonObject.put("ContentHeadLengthMax",
                            mSearchServerListReq.getContentHeadLengthMax());
                    jsonObject.put("Actor", mSearchServerListReq.getActor());
                    jsonObject.put("Director", mSearchServerListReq.getDirector());
                    jsonObject.put("PrevueCode", mSearchServerListReq.getPrevueCode());
                    jsonObject.put("CountryName", mSearchServerListReq.getCountryName());
                    jsonObject.put("ReleaseYear", mSearchServerListReq.getReleaseYear());
                    jsonObject.put("ReleaseYearMin", mSearchServerListReq.getReleaseYearMin());
                    jsonObject.put("ReleaseYearMax", mSearchServerListReq.getReleaseYearMax());
                    jsonObject.put("OperatorFlag", mSearchServerListReq.getOperatorFlag());

                    // RspField passes the request's own field list to the server; it is separate
                    // from getRspFields, which only names what the loader keeps from the reply.
                    jsonObject.put("RspField", mSearchServerListReq.getRspField());

                }
                catch (Exception e) {
                    // A failure while filling the body is only printed; the JSON built up to that
                    // point is still sent below.
                    e.printStackTrace();
                }
                LogEx.d("CommonListDataLoader", "SearchTVListDataLoader getRequest:" + jsonObject.toString());

                // The whole search body travels as one string parameter next to requestIP and
                // requestMethod.
                mapRequestParams.put("requestData", jsonObject.toString());
            }
            req.setRequestParamsMap(mapRequestParams);
            LogEx.d("CommonListDataLoader", "SearchTVListDataLoader getRequest end. ");
            return req;
        }

        /**
         * Forwards the first-page outcome to the return listener; after cancelCallBack the
         * listener is null and nothing is reported.
         */
        @Override
        public void onFirstPageDataReady(int iErrorCode, String strErrorMsg) {
            if (mOnVodListBySearchServerReturnListener != null) {
                mOnVodListBySearchServerReturnListener
                        .OnVodListBySearchServerReturn(iErrorCode, strErrorMsg);
            }
        }

        @Override
        public void resetView(CommonViewHolder viewHolder) {
        }

        /**
         * Turns the raw reply into a ResponseParseResult. A null map or an unparseable reply gives
         * an error code built from message code 9001, an empty RawData gives null, and otherwise
         * the code, description and hit count come from the reply's status map.
         */
        @Override
        public ResponseParseResult onParseResult(Map<String, Object> mapResult) {
            String strResponseJson = null;
            List<Map<String, Object>> returnMap = null;
            
            ResponseParseResult parseResult = new ResponseParseResult();
            if (null == mapResult) {
                LogEx.w("CommonListDataLoader", "null == mapResult");
                // Same message code as the request, so the error code points back to this search.
                parseResult.setResultCode(UIErrCode.getErrCode(9001, 4));
                parseResult.setErrorMsg("null == mapResult or null == result");
                return parseResult;
            }
            
            LogEx.d("CommonListDataLoader", "mapResult: " + mapResult);
            strResponseJson = (String) mapResult.get("RawData");
            if (StringUtil.isEmptyString(strResponseJson))
            {
                LogEx.w("CommonListDataLoader", "null == strResponseJson");
                // An empty RawData returns null rather than an error result, unlike the null-map
                // case above.
                return null;
            }
            
            returnMap = new ArrayList<Map<String,Object>>();
            // returnMap receives one map per item while parseMap holds only ErrorCode, Description
            // and TotalHits.
            Map<String, Object> parseMap = analysisSearchCommonJson(strResponseJson, returnMap);
            if (null != parseMap) {
                      int returnCode = (Integer) parseMap.get("ErrorCode");
                      String errMsgString = (String) parseMap.get("Description");
                      // mTotalCount is overwritten on every parsed reply; an error reply sets it
                      // to 0, since the parser stores 0 hits in that case.
                      mTotalCount = (Integer) parseMap.get("TotalHits");
                      
                      parseResult.setResultCode(returnCode);
                      parseResult.setErrorMsg(errMsgString);
                      parseResult.setCount(mTotalCount);
                      
                      // Item maps are handed on only when the server reports code 0. With code 0
                      // and no hits, the parser has put the status map itself into returnMap, so
                      // that single map is the result list.
                      if (returnCode == 0) {
                          parseResult.setResults(returnMap);
                      }
                }
             else
              {
                  parseResult.setResultCode(UIErrCode.getErrCode(9001, 4));
                  parseResult.setErrorMsg("null == mapResult or null == result");
             }
            return parseResult;
        }

        /**
         * Looks up the cached VoD for the holder's position and passes it to the show listener set
         * by showVod. A slot still null, or a listener cleared by cancelCallBack, means nothing is
         * shown.
         */
        @Override
        public void showView(CommonViewHolder viewHolder, Map<String, Object> mapResult) {
            VoD vod = null;
            if (mVodList != null) {
                vod = mVodList.get(viewHolder.m_iPosition);
                if (vod != null) {
                    if (mOnVodListBySearchServerShowListener != null) {
                        mOnVodListBySearchServerShowListener.showVodListBySearchServer(vod, viewHolder);
                    } 
                } 
            } 

        }

        @Override
        public void onUpdateResult(Map<String, Object> mapResult)
        {
            super.onUpdateResult(mapResult);
        }

        /**
         * Converts one item map into a VoD and stores it at its list position before handing the
         * map on to the base loader.
         */
        @Override
        public void onUpdateResult(int iItemPos, Map<String, Object> mapResult) {            
            if ((null == mapResult) || (mapResult.size() <= 0)) {
                LogEx.d("CommonListDataLoader", "mapresult is null");
                
            }

            // On the first update after a query the list is filled with mTotalCount nulls so items
            // can be set by position in any order. For example, 25 hits give 25 empty slots, and
            // item 12 lands at index 12 even if items 0 to 11 have not arrived.
            if (mVodList.size() <= 0) {
                for (int i= 0; i < mTotalCount; i++) {
                    mVodList.add(null);
                }
            }
            
            VoD vod = new VoD(mapToVodBean(mapResult));

            // With zero hits the list stays empty and set is skipped; a position at or past
            // mTotalCount would throw IndexOutOfBoundsException.
            if (mVodList.size() > 0) {
                mVodList.set(iItemPos, vod);
            }
 
            super.onUpdateResult(iItemPos, mapResult);
        }
        
    }

    public interface OnVodListBySearchServerShowListener {
        void showVodListBySearchServer(VoD vod, CommonViewHolder viewHolder);
    }

    public interface OnVodListBySearchServerReturnListener {
        void OnVodListBySearchServerReturn(int returnCode, String strMsg);
    }

    /**
     * Starts a paged search: the VoD cache is emptied first, so the next item update presizes it
     * again from the new hit count, and then the loader is cleared and asked for the first page.
     */
    public void queryFirstPageList(OnVodListBySearchServerReturnListener listReturn) {
        this.mOnVodListBySearchServerReturnListener = listReturn;
        if (mVodList != null) {
            mVodList.clear();
        }
        mSearchVodListBySearchServerDataLoader.clear();
        mSearchVodListBySearchServerDataLoader.prepareFirstPageData();
    }
    
    /**
     * Loads every result rather than one page, using the same reset steps as queryFirstPageList.
     */
    public void queryAllList(OnVodListBySearchServerReturnListener listReturn) {
        this.mOnVodListBySearchServerReturnListener = listReturn;
        if (mVodList != null) {
            mVodList.clear();
        }
        // This changes the caller's request object, so any later query built from it sends 500 as
        // PageRows.
        mSearchServerListReq.setPageRows("500");
        // The 500 set just above also becomes the record count per page in the next getRequest,
        // since both read getPageRows.
        mSearchVodListBySearchServerDataLoader.clear();
        mSearchVodListBySearchServerDataLoader.prepareAllData();
    }

    /**
     * Returns the VoD at a position, or null when the position is outside the cache. A position
     * inside it can also give null when that item has not been converted yet.
     */
    public VoD getVod(int iPosition) {

        VoD mSearchVod = null;

        if ((mVodList != null) && (iPosition >= 0 && iPosition < mVodList.size())) {
            mSearchVod = mVodList.get(iPosition);
        }
        else {
            LogEx.w(LOG_TAG, "mVodList is null");
            return mSearchVod;
        }

        return mSearchVod;
    }

    /**
     * Asks the loader for its count rather than reading mTotalCount, and gives 0 when there is no
     * loader.
     */
    public int getTotalCount() {
        int iTotalCount = 0;

        if (null != mSearchVodListBySearchServerDataLoader) {
            iTotalCount = mSearchVodListBySearchServerDataLoader.getCount();
        }

        return iTotalCount;
    }

    /**
     * Stores the show listener, then asks the loader for the item at this position; showView is
     * where the stored listener receives the VoD.
     */
    public void showVod(int iPosition, CommonViewHolder viewHolder,
            OnVodListBySearchServerShowListener listener) {
        mOnVodListBySearchServerShowListener = listener;
        mSearchVodListBySearchServerDataLoader.getData(iPosition, viewHolder);
    }

    /**
     * Drops both listeners so later loader callbacks reach no caller; onFirstPageDataReady and
     * showView both skip a null listener.
     */
    public void cancelCallBack() {
        mOnVodListBySearchServerReturnListener = null;
        mOnVodListBySearchServerShowListener = null;
    }

    /**
     * The loader keeps only this field from the reply, and onParseResult expects it to hold the
     * full JSON text in raw mode.
     */
    public static List<String> getRspFields() {
        List<String> RspField = new ArrayList<String>();
        RspField.add("RawData");
        return RspField;
    }

  
    /**
     * Renames the parser's server keys to the lowercase keys VoD takes, such as ContentName to
     * programname, SubjectCode to columncode and SubType to programtype. Keys absent from the item
     * map become null values, and item keys not listed here, such as StartTime or MarkFileName,
     * are dropped.
     */
    private Map<String, Object> mapToVodBean(Map<String, Object> mapRsp) {
        Map<String, Object> mapResult = new HashMap<String, Object>();
        
        mapResult.put("contentcode", (String) mapRsp.get("ContentCode"));
        mapResult.put("programname", (String) mapRsp.get("ContentName"));
        mapResult.put("columncode", (String) mapRsp.get("SubjectCode"));
        mapResult.put("programcode", (String) mapRsp.get("ProgramCode"));
        mapResult.put("ratingid", (String) mapRsp.get("RatingId"));
        mapResult.put("cpcode", (String) mapRsp.get("CpCode"));
        mapResult.put("cpname", (String) mapRsp.get("CpName"));
        mapResult.put("posterfilelist", (String) mapRsp.get("PostFileList"));
        mapResult.put("bitrate", (String) mapRsp.get("BitRate"));
        mapResult.put("seriesnum", (String) mapRsp.get("SeriesNum"));
        mapResult.put("actor", (String) mapRsp.get("Actor"));
        mapResult.put("mediaservices", (String) mapRsp.get("MediaServices"));
        mapResult.put("mediaservice", (String) mapRsp.get("MediaService"));
        mapResult.put("videocode", (String) mapRsp.get("VideoCode"));
        mapResult.put("episodetitle", (String) mapRsp.get("EpisodeTitle"));
        mapResult.put("genre", (String) mapRsp.get("Genre"));
        mapResult.put("subgenre", (String) mapRsp.get("SubGenre"));
        mapResult.put("elapsedtime", (String) mapRsp.get("ElapsedTime"));
        mapResult.put("countryname", (String) mapRsp.get("CountryName"));
        mapResult.put("director", (String) mapRsp.get("Director"));
        mapResult.put("programtype", (String) mapRsp.get("SubType"));
        
        
        return mapResult;
    }
    
    
    /**
     * Parses a reply whose item fields are parallel JSON arrays. It returns a status map with
     * ErrorCode, Description and TotalHits, and appends one map per item to commonList. Any JSON
     * error, missing key, wrong type or array shorter than ContentCode ends the parse with null.
     */
    public static Map<String, Object> analysisSearchCommonJson(String strResponseJson, List<Map<String, Object>> commonList) {
        LogEx.d(LOG_TAG, "analysisSearchCommonJson start. strResponseJson = " + strResponseJson);

        if (StringUtil.isEmptyString(strResponseJson)) {
            LogEx.w(LOG_TAG, "strResponseJson is null");
            return null;
        }
        LogEx.d(LOG_TAG, "strResponseJson:" + strResponseJson);

        Map<String, Object> programMap = new HashMap<String, Object>();
        try {
            JSONObject jsonobject = new JSONObject(strResponseJson);
            // The cast expects an integer ErrorCode; any other type throws ClassCastException,
            // which the catch below turns into null.
            int intReturnCode = (Integer) jsonobject.get("ErrorCode");
            programMap.put("ErrorCode", intReturnCode);
            LogEx.d(LOG_TAG, "intReturnCode:" + intReturnCode);

            String strMsg = (String) jsonobject.get("Description");
            programMap.put("Description", strMsg);
            LogEx.d(LOG_TAG, "strMsg:" + strMsg);
            // On a server error no items are read: TotalHits is set to 0 and the status map is
            // appended to commonList as its only entry.
            if (intReturnCode != 0) {
                LogEx.w(LOG_TAG, "the json String is error.strMsg:" + strMsg);
                programMap.put("TotalHits", 0);
                commonList.add(programMap);
                return programMap;
            }

            int totalcount = (Integer) jsonobject.get("TotalHits");
            programMap.put("TotalHits", totalcount);
            LogEx.d(LOG_TAG, "totalcount: " + totalcount);

            // A negative hit count is clamped to 0, and the status map again becomes the single
            // list entry.
            if (totalcount <= 0) {
                LogEx.w(LOG_TAG, "totalcount <= 0");
                totalcount = 0;
                programMap.put("TotalHits", totalcount);
                commonList.add(programMap);
                return programMap;
            }

            // TotalPages is only logged, but its absence still throws and makes the whole parse
            // return null.
            int intPageNum = (Integer) jsonobject.get("TotalPages");
            LogEx.d(LOG_TAG, "intPageNum: " + intPageNum);

            // Each field is a parallel array indexed by item position
            int intlength = jsonobject.getJSONArray("ContentCode").length();
            // The item count comes from the ContentCode array; every other present array is read
            // at the same index, so a shorter one throws and fails the whole reply.
            for (int i = 0; i < intlength; i++) {
                Map<String, Object> itemMap = new HashMap<String, Object>();
                if (jsonobject.has("ContentCode")) {
                    itemMap.put("ContentCode", jsonobject.getJSONArray("ContentCode").getString(i));
                }
                if (jsonobject.has("ContentName")) {
                    itemMap.put("ContentName", jsonobject.getJSONArray("ContentName").getString(i));
                }
                if (jsonobject.has("ContentType")) {
                    itemMap.put("ContentType", jsonobject.getJSONArray("ContentType").getString(i));
                }
                if (jsonobject.has("SubType")) {
                    itemMap.put("SubType", jsonobject.getJSONArray("SubType").getString(i));
                }
                if (jsonobject.has("SubjectCode")) {
                    itemMap.put("SubjectCode", jsonobject.getJSONArray("SubjectCode").getString(i));
                }
                if (jsonobject.has("SubjectName")) {
                    itemMap.put("SubjectName", jsonobject.getJSONArray("SubjectName").getString(i));
                }
                if (jsonobject.has("ChannelCode")) {
                    itemMap.put("ChannelCode", jsonobject.getJSONArray("ChannelCode").getString(i));
                }
                if (jsonobject.has("ChannelName")) {
                    itemMap.put("ChannelName", jsonobject.getJSONArray("ChannelName").getString(i));
                }
                if (jsonobject.has("ProgramCode")) {
                    itemMap.put("ProgramCode", jsonobject.getJSONArray("ProgramCode").getString(i));
                }
                if (jsonobject.has("StartTime")) {
                    itemMap.put("StartTime", jsonobject.getJSONArray("StartTime").getString(i));
                }
                if (jsonobject.has("EndTime")) {
                    itemMap.put("EndTime", jsonobject.getJSONArray("EndTime").getString(i));
                }
                if (jsonobject.has("RatingId")) {
                    itemMap.put("RatingId", jsonobject.getJSONArray("RatingId").getString(i));
                }
                if (jsonobject.has("CpCode")) {
                    itemMap.put("CpCode", jsonobject.getJSONArray("CpCode").getString(i));
                }
                if (jsonobject.has("CpName")) {
                    itemMap.put("CpName", jsonobject.getJSONArray("CpName").getString(i));
                }
                // An empty poster list is stored as an empty string, so the key is present for
                // every item whenever the reply carries the array.
                if (jsonobject.has("PostFileList")) {
                    String strPosterFileList =
                            jsonobject.getJSONArray("PostFileList").getString(i);
                    if (!StringUtil.isEmptyString(strPosterFileList)) {
                        itemMap.put("PostFileList", strPosterFileList);
                    }
                    else
                    {
                        itemMap.put("PostFileList", "");
                    }

                }
                if (jsonobject.has("ContentName_KeyWords")) {
                    itemMap.put("ContentName_KeyWords", jsonobject.getJSONArray("ContentName_KeyWords").getString(i));
                }
                if (jsonobject.has("Reduplicate")) {
                    itemMap.put("Reduplicate", jsonobject.getJSONArray("Reduplicate").getString(i));
                }
                if (jsonobject.has("BitRate")) {
                    itemMap.put("BitRate", jsonobject.getJSONArray("BitRate").getString(i));
                }
                if (jsonobject.has("SeriesNum")) {
                    itemMap.put("SeriesNum", jsonobject.getJSONArray("SeriesNum").getString(i));
                }
                if (jsonobject.has("Actor")) {
                    itemMap.put("Actor", jsonobject.getJSONArray("Actor").getString(i));
                }
                if (jsonobject.has("UtcStartTime")) {
                    itemMap.put("UtcStartTime", jsonobject.getJSONArray("UtcStartTime").getString(i));
                }
                if (jsonobject.has("UtcEndTime")) {
                    itemMap.put("UtcEndTime", jsonobject.getJSONArray("UtcEndTime").getString(i));
                }
                if (jsonobject.has("ContentNameHead")) {
                    itemMap.put("ContentNameHead", jsonobject.getJSONArray("ContentNameHead").getString(i));
                }
                if (jsonobject.has("MediaServices")) {
                    itemMap.put("MediaServices", jsonobject.getJSONArray("MediaServices").getString(i));
                }
                if (jsonobject.has("MediaService")) {
                    itemMap.put("MediaService", jsonobject.getJSONArray("MediaService").getString(i));
                }

                // A non-empty mark file name is trimmed, has every semicolon removed and gets the
                // mark path prefix. For example, " a;b.png; " becomes "../images/markurl/ab.png",
                // and an empty name is stored as "".
                if (jsonobject.has("MarkFileName")) {
                    String strMarkFileName =
                            jsonobject.getJSONArray("MarkFileName").getString(i);
                    if (!StringUtil.isEmptyString(strMarkFileName)) {
                        strMarkFileName =
                                STR_DEFAULT_MARK_PATH
                                        + strMarkFileName.trim().replace(";", "");
                        itemMap.put("MarkFileName", strMarkFileName);
                    }
                    else
                    {
                        itemMap.put("MarkFileName", "");
                    }

                }
                if (jsonobject.has("VideoCode")) {
                    itemMap.put("VideoCode", jsonobject.getJSONArray("VideoCode").getString(i));
                }
                if (jsonobject.has("EpisodeTitle")) {
                    itemMap.put("EpisodeTitle", jsonobject.getJSONArray("EpisodeTitle").getString(i));
                }
                if (jsonobject.has("Genre")) {
                    itemMap.put("Genre", jsonobject.getJSONArray("Genre").getString(i));
                }
                if (jsonobject.has("SubGenre")) {
                    itemMap.put("SubGenre", jsonobject.getJSONArray("SubGenre").getString(i));
                }
                if (jsonobject.has("ReleaseYear")) {
                    itemMap.put("ReleaseYear", jsonobject.getJSONArray("ReleaseYear").getString(i));
                }
                if (jsonobject.has("ElapsedTime")) {
                    itemMap.put("ElapsedTime", jsonobject.getJSONArray("ElapsedTime").getString(i));
                }
                if (jsonobject.has("PrevueCode")) {
                    itemMap.put("PrevueCode", jsonobject.getJSONArray("PrevueCode").getString(i));
                }
                if (jsonobject.has("CountryName")) {
                    itemMap.put("CountryName", jsonobject.getJSONArray("CountryName").getString(i));
                }
                if (jsonobject.has("Director")) {
                    itemMap.put("Director", jsonobject.getJSONArray("Director").getString(i));
                }
                if (jsonobject.has("SupColumnName")) {
                    itemMap.put("SupColumnName", jsonobject.getJSONArray("SupColumnName").getString(i));
                }
                if (jsonobject.has("ValidTime")) {
                    itemMap.put("ValidTime", jsonobject.getJSONArray("ValidTime").getString(i));
                }
                if (jsonobject.has("Definition")) {
                    itemMap.put("Definition", jsonobject.getJSONArray("Definition").getString(i));
                }
                if (jsonobject.has("Usermixnum")) {
                    itemMap.put("Usermixnum", jsonobject.getJSONArray("Usermixnum").getString(i));
                }
                if (jsonobject.has("TopPick")) {
                    itemMap.put("TopPick", jsonobject.getJSONArray("TopPick").getString(i));
                }
                // Items are appended in array order, so list index i matches server position i
                // within this page.
                commonList.add(itemMap);
            }

        }
        catch (Exception e) {
            // Every parse failure ends here with null, which onParseResult reports as an error
            // code built from message code 9001.
            e.printStackTrace();
            LogEx.w(LOG_TAG, "Failed to parse jason:" + strResponseJson);
            return null;
        }
        return programMap;
    }
    
    
    /**
     * Runs one batch star-level request for the given content codes and types, and reports the
     * outcome through the listener, which is called without a null check and so must be given.
     */
    public void getBatchRating(String contentCodes, String contentTypes, final BatchStarLevelListener listener) {
        GetBatchStarLevel getBatchStarLevel = new GetBatchStarLevel(contentCodes, contentTypes) {
            
            @Override
            public void showView(final BaseRequest request, final BaseResponse rsp) {
                // The response callback builds one BatchStarResult per response entry. A null or
                // empty entry list reports the result code and message with a null list, and a
                // null response reports nothing at all.
                ArrayList<BatchStarResult> batchStarResultList = new ArrayList<BatchStarResult>();
                if (null != rsp) {
                    if ((null == rsp.getResponseDataList()) || rsp.getResponseDataList().size() <= 0) {
                        listener.onBatchStarLevelResult(rsp.getResultCode(), rsp.getErrorMsg(), null);
                        return;
                    } else {
                        for (int i = 0; i < rsp.getResponseDataList().size(); i++) {
                            if (null != rsp.getResponseDataList()) {
                                batchStarResultList.add(new BatchStarResult(rsp.getResponseDataList().get(i)));

                            }
                        }
                    }
                    listener.onBatchStarLevelResult(rsp.getResultCode(), rsp.getErrorMsg(), batchStarResultList);
                    return;
                }

                
            }
        };
        // Raw mode is set before load, so the callback receives the response in that mode.
        getBatchStarLevel.setRawMode(true);
        getBatchStarLevel.load();
    }

    /**
     * Receives the batch star-level outcome with the response's result code and message, and a
     * null list when the response had no entries.
     */
    public interface BatchStarLevelListener {
        void onBatchStarLevelResult(int iResult, String strMsg,
                List<BatchStarResult> BatchStarResultList);
    }

}
