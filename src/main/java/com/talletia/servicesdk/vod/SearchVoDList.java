package com.talletia.servicesdk.vod;

import com.talletia.androidsdk.iptvclient.config.RequestConfigParser;
import com.talletia.androidsdk.iptvclient.config.bean.ClientRequest;
import com.talletia.iptvclient.android.androidsdk.common.LogEx;
import com.talletia.iptvclient.android.androidsdk.common.StringUtil;
import com.talletia.iptvclient.android.androidsdk.operation.common.BaseRequest;
import com.talletia.iptvclient.android.androidsdk.uiframe.CommonListDataLoader;
import com.talletia.iptvclient.android.androidsdk.uiframe.CommonViewHolder;
import com.talletia.iptvclient.android.androidsdk.uiframe.ResponseParseResult;
import com.talletia.iptvclient.android.androidsdk.uiframe.UIErrCode;
import com.talletia.servicesdk.comm.SDKUtil;
import com.talletia.servicesdk.vod.bean.SearchVoDListReq;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * <p/>
 * Drawing VoD List
 */
public class SearchVoDList {
    private static final String LOG_TAG = "SearchVoDList";
    /**
     * <p/>
     * Detailed properties of the search class
     */
    private SearchVoDListReq searchVoDListReq = null;

    /**
     * Configuration file parsing interface http address
     */
    private String mstrUrl = "";

    /**
     * <p/>
     * Extended fields of content
     */
    private String ExtendFields = "";

    /**
     * Total number of items
     */
    private int mcount;
    /**
     * Collection
     */
    private List<VoD> mVodList;
    /**
     * <p/>
     * UI Architecture class
     */
    private VodListLoader mVodListLoader;
    /**
     * Callback after compiling the list
     */
    private OnVoDListReturnListener onVoDListReturnListener = null;
    /**
     * Show Listener
     */
    private OnVoDShowListener onVoDShowListener = null;
    /**
     * All data loaded state: 0 not requested, 1 requested, 2 ready
     */
    private int mAllDataReady = 0;

    public SearchVoDList(SearchVoDListReq searchVoDListReq) {
        this.searchVoDListReq = searchVoDListReq;
        // The extended response fields are read once here. Changes made to them later do not reach
        // this instance.
        ExtendFields = VoD.listToString(VoD.getExtendRspFields());
        mVodList = new ArrayList<VoD>();

        mVodListLoader = new VodListLoader(VoD.getRspFields());
        // The loader is cleared again before every query. Raw mode, set below, makes onParseResult
        // receive the unparsed body under "RawData".
        mVodListLoader.clear();

        // Keep the raw response; it is parsed in onParseResult
        mVodListLoader.setRawMode(true);
    }

    /**
     * <p/>
     * function description: obtain the corresponding details information
     * according to the requirements of the request, returning the first
     * page of data.<br/>
     *
     * @param onVoDListReturnListener: the content of the request needs to fill in the columncode attribute, and
     *                                 then the page should set the pageNo attribute. Specify the size of each
     *                                 page of data by setting the numperpage attribute. After the data is
     *                                 compiled, it will be stored in the VodList for the page to use. The
     *                                 interface returns the callback OnVoDListReturnListener after notifying
     *                                 the page of data is ready.
     */
    public void queryFirstPageList(OnVoDListReturnListener onVoDListReturnListener) {
        this.onVoDListReturnListener = onVoDListReturnListener;
        // Stored items are dropped before the new first page is requested, so getVoD returns null
        // until results arrive. The earlier mcount stays until the next response is parsed.
        mVodListLoader.clear();
        if (mVodList != null) {
            mVodList.clear();
        }
        mAllDataReady = 0;
        mVodListLoader.clear();
        mVodListLoader.prepareFirstPageData();
    }

    /**
     * <p/>
     * function description: obtain the corresponding details information
     * according to the requirements of the request, with numperpage set
     * to 500.<br/>
     *
     * @param onVoDListReturnListener: the content of the request needs to fill in the columncode attribute.
     *                                 After the data is compiled, it will be stored in the VodList for the page
     *                                 to use. The interface returns the callback OnVoDListReturnListener after
     *                                 notifying the page of data is ready.
     */
    public void queryAllList(OnVoDListReturnListener onVoDListReturnListener) {
        this.onVoDListReturnListener = onVoDListReturnListener;

        if (mVodList != null) {
            mVodList.clear();
        }

        // This changes the shared request object, so later queryFirstPageList calls also ask for
        // 500 items per page unless the caller resets numperpage.
        searchVoDListReq.setNumperPage(500);
        mVodListLoader.clear();
        mVodListLoader.prepareAllData();
        // The state is set after the load is started. onFirstPageDataReady moves it from 1 to 2.
        mAllDataReady = 1;
    }

    /**
     * <p/>
     * Function Description: gets the specified location in the list of
     * details, returns the details page after web interaction and analysis
     * of data
     *
     * @param iPosition： the specified position
     * @return VoD complete data for details page
     */
    public VoD getVoD(int iPosition) {
        VoD vod = null;
        // Positions at or past the list size give null, and padded slots not yet filled are also
        // null. A negative position throws from List.get.
        if (iPosition < mVodList.size()) {
            vod = mVodList.get(iPosition);
        } else {
            LogEx.w(LOG_TAG, "mVodList is null");
            vod = null;
        }
        return vod;
    }

    /**
     * <p/>
     * Function Description: show list item, re packaging various callback
     * information, data from web interaction, and data conversion storage
     * data to list view
     *
     * @param iPosition：      specified position
     * @param VoDViewHolder：  list entries
     * @param onVoDShowListener: callback used to show the item
     */
    public void showVod(int iPosition, CommonViewHolder VoDViewHolder, OnVoDShowListener onVoDShowListener) {
        this.onVoDShowListener = onVoDShowListener;
        // The listener replaces any earlier one, so every row is drawn through the most recently
        // passed listener.
        mVodListLoader.getData(iPosition, VoDViewHolder);
    }

    /**
     * <p/>
     * Function Description: Get the total number of details page list
     *
     * @return: the total number of items in the interval [0, totalcount-1], totalcount is the total
     * number of details page list
     */
    public int getTotalCount() {
        // This is the totalcount from the last parsed response, or 0 before any response has been
        // parsed.
        return mcount;
    }

    /**
     * <p/>
     * Function Description: Gets the population of details page list
     *
     * @return List<VoD>: population of details page list
     */
    public List<VoD> getVodList() {
        List<VoD> vodList = null;
        // This returns null unless queryAllList has run and its first page has come back, even if
        // items from queryFirstPageList are already stored.
        if ((null != mVodList) && (2 == mAllDataReady)) {
            vodList = mVodList;
        } else {
            LogEx.w(LOG_TAG, "mVodList is null");
            vodList = null;
        }
        return vodList;
    }

    /**
     * <p/>
     * Function Description: removes the registered list and show callbacks
     */
    public void cancelCallBack() {
        // Loading continues after this and items are still stored in mVodList, but no list or show
        // callbacks are made.
        onVoDListReturnListener = null;
        onVoDShowListener = null;
    }

    /**
     * <p/>
     * Callback after the data required to compile the details list is ready<br/>
     * <p/>
     * Function Description: interface callback data to get the corresponding
     * details page from the web service Process description: some details
     * page property data needed during the compilation of the details page
     * is ready to call back this method to inform the page that the data
     * is ready to be loaded. These data are stored
     * in VodList, and after calling this interface to notify the data is
     * ready, the page can go to the VoDLIst for the required data.
     *
     * @param iErrorCode： The result code of the request, 0 success, others are failures
     * @param strErrMsg:Result description information
     */
    public interface OnVoDListReturnListener {

        public void onVoDListReturn(int iErrorCode, String strErrMsg);
    }

    /**
     * <p/>
     * Lists of data request requests
     */
    public class VodListLoader extends CommonListDataLoader {
        public VodListLoader(List<String> resultFields) {
            super(resultFields);
        }

        /**
         * <p/>
         * Not used; requests are built by getRequest(int).
         *
         * @return null
         */
        @Override
        public BaseRequest getRequest() {
            // The loader always builds requests through getRequest(int). This overload always
            // returns null.
            return null;
        }

        /**
         * <p/>
         * Re encapsulates the common getRequest (int ipos) method.
         * Encapsulates the relevant request parameters for the details list
         * into baseRequest.
         *
         * @param iPageNum ：
         * @return corresponding BaseRequest
         */
        @Override
        public BaseRequest getRequest(int iPageNum) {
            LogEx.d("CommonListDataLoader", "SearchVoDList start");
            BaseRequest baseRequest = new BaseRequest();
            // A null request or an empty column code produces no request at all. columncode is
            // therefore required, and the check below it always passes.
            if (null == searchVoDListReq) {
                LogEx.w("CommonListDataLoader", "searchVoDListReq is empty");
                baseRequest = null;
                return baseRequest;
            }

            if (StringUtil.isEmptyString(searchVoDListReq.getColumnCode())) {
                LogEx.w("CommonListDataLoader", "Columncode is empty");
                baseRequest = null;
                return baseRequest;
            }
          /* Settings quantity corresponding to "each page" */
            baseRequest.setRecordNumPerPage(searchVoDListReq.getNumperPage());
          /* Settings request code */
            baseRequest.setMsgCode(1514);
          /* The request config for this interface */
            ClientRequest clientRequest = RequestConfigParser.getInstance().getRequestCofig(
                    String.valueOf(1514));
            Map<String, String> params = baseRequest.getRequestParamsMap();
            mstrUrl = SDKUtil.getNewUrl(clientRequest);
            // An empty URL is only logged, and the request is still built with an empty ServerUrl.
            if (StringUtil.isEmptyString(mstrUrl)) {
                LogEx.w("CommonListDataLoader", "mstrUrl is null");
            }
            if (null != params) {
                // The map is cleared first so that filters from an earlier request are not sent
                // again when a field is now empty.
                params.clear();
                params.put("ServerUrl", mstrUrl);
                LogEx.d("CommonListDataLoader", "mstrUrl = " + mstrUrl);
                // pageno is taken from the request object as given, not from iPageNum.
                params.put("pageno", searchVoDListReq.getPageNo());
                params.put("numperpage", String.valueOf(searchVoDListReq
                        .getNumperPage()));
                if (!StringUtil.isEmptyString(searchVoDListReq.getColumnCode())) {
                    params.put("columncode", searchVoDListReq.getColumnCode());
                }
                if (!StringUtil.isEmptyString(searchVoDListReq.getMatchType())) {
                    params.put("matchtype", searchVoDListReq.getMatchType());
                }
                if (!StringUtil.isEmptyString(searchVoDListReq.getProgramName())) {
                    params.put("programname", searchVoDListReq.getProgramName());
                }
                if (!StringUtil.isEmptyString(searchVoDListReq.getActor())) {
                    params.put("actor", searchVoDListReq.getActor());
                }
                if (!StringUtil.isEmptyString(searchVoDListReq.getDirector())) {
                    params.put("director", searchVoDListReq.getDirector());
                }
                if (!StringUtil.isEmptyString(searchVoDListReq.getActorKey())) {
                    params.put("actorkey", searchVoDListReq.getActorKey());
                }
                if (!StringUtil.isEmptyString(searchVoDListReq.getDirectorKey())) {
                    params.put("directorkey", searchVoDListReq.getDirectorKey());
                }
                if (!StringUtil.isEmptyString(searchVoDListReq.getPerson())) {
                    params.put("person", searchVoDListReq.getPerson());
                }
                if (!StringUtil.isEmptyString(searchVoDListReq.getGenre())) {
                    params.put("genre", searchVoDListReq.getGenre());
                }
                if (!StringUtil.isEmptyString(searchVoDListReq.getReleaseDate())) {
                    params.put("releasedate", searchVoDListReq.getReleaseDate());
                }
                if (!StringUtil.isEmptyString(searchVoDListReq.getCountryName())) {
                    params.put("countryname", searchVoDListReq.getCountryName());
                }
                if (!StringUtil.isEmptyString(searchVoDListReq.getQueryKey())) {
                    params.put("querykey", searchVoDListReq.getQueryKey());
                }
                if (!StringUtil.isEmptyString(searchVoDListReq.getIsHot())) {
                    params.put("ishot", searchVoDListReq.getIsHot());
                }
                if (!StringUtil.isEmptyString(searchVoDListReq.getIsRecommend())) {
                    params.put("isrecommend", searchVoDListReq.getIsRecommend());
                }
                if (!StringUtil.isEmptyString(searchVoDListReq.getNameFirst())) {
                    params.put("namefirst", searchVoDListReq.getNameFirst());
                }
                if (!StringUtil.isEmptyString(searchVoDListReq.getVodType())) {
                    params.put("vodtype", searchVoDListReq.getVodType());
                }
                if (!StringUtil.isEmptyString(searchVoDListReq.getSortType())) {
                    params.put("sorttype", searchVoDListReq.getSortType());
                }
                // The extended field list is built once in the constructor and is sent only when
                // it is not empty.
                if (!StringUtil.isEmptyString(ExtendFields)) {
                    params.put("extendfields", ExtendFields);
                }
                if (!StringUtil.isEmptyString(searchVoDListReq.getMediaServices())) {
                    params.put("mediaservices", searchVoDListReq.getMediaServices());
                }

                if (!StringUtil.isEmptyString(searchVoDListReq
                        .getIsFilterRatingId())) {
                    params.put("isfilterratingid", searchVoDListReq.getIsFilterRatingId());
                }
                if (!StringUtil.isEmptyString(searchVoDListReq
                        .getIsQueryStarRating())) {
                    params.put("isquerystarrating", searchVoDListReq.getIsQueryStarRating());
                }
                if (!StringUtil.isEmptyString(searchVoDListReq
                        .getIsCheckFavorite())) {
                    params.put("ischeckfavorite", searchVoDListReq.getIsCheckFavorite());
                }
                if (!StringUtil.isEmptyString(searchVoDListReq
                        .getIsCheck3SFavorite())) {
                    params.put("ischeck3Sfavorite", searchVoDListReq.getIsCheck3SFavorite());
                }
                if (!StringUtil.isEmptyString(searchVoDListReq
                        .getIsCheckBookMark())) {
                    params.put("ischeckbookmark", searchVoDListReq.getIsCheckBookMark());
                }
                if (!StringUtil.isEmptyString(searchVoDListReq
                        .getIsCheck3SBookMark())) {
                    params.put("ischeck3Sbookmark", searchVoDListReq.getIsCheck3SBookMark());
                }
                if (!StringUtil.isEmptyString(searchVoDListReq
                        .getIsCheckLock())) {
                    params.put("ischecklock", searchVoDListReq.getIsCheckLock());
                }
                if (!StringUtil.isEmptyString(searchVoDListReq
                        .getIsPurchase())) {
                    params.put("ispurchase", searchVoDListReq.getIsPurchase());
                }
            }

            return baseRequest;
        }

        @Override
        public void onFirstPageDataReady(int iErrCode, String strErrMsg) {
            // This only advances a pending queryAllList request, state 1, to ready, state 2. A
            // first-page query leaves the state as it is. getVodList returns the list only in
            // state 2.
            if (1 == mAllDataReady) {
                mAllDataReady = 2;
            }

            if (null != onVoDListReturnListener) {
                onVoDListReturnListener.onVoDListReturn(iErrCode, strErrMsg);
            }
        }

        /**
         * <p/>
         * Function Description: after processing, data transmission, call
         * backImpleupdateResult (int iPosition, operationresulte); method,
         * save data for VodDList
         *
         * @param iItemPos:         position of the item in the list
         * @param mapResult： after parsing data
         */
        @Override
        public void onUpdateResult(int iItemPos,
                                      Map<String, Object> mapResult) {
            // A null map is only logged. It is still wrapped in a VoD and passed on to the base
            // loader.
            if (null == mapResult) {
                LogEx.d("CommonListDataLoader", "mapresult is null");
            }
           /* Initialization VoDList */
            if (mVodList.size() <= 0) {
                // The list is padded with mcount null slots on the first item so that set() below
                // can place each item at its absolute position, in any arrival order. mcount is
                // the totalcount parsed in onParseResult, so that parse must come first. If
                // totalcount is 0, the list stays empty and the item is not stored.
                for (int i = 0; i < mcount; i++) {
                    mVodList.add(null);
                }
            }

            VoD vodentity = new VoD(mapResult);
           /* VoDList Internal data assignment */
            if (mVodList.size() > 0) {
                // iItemPos must be below the padded size. For example, with totalcount 120,
                // positions 0 to 119 are valid and unfilled positions stay null.
                mVodList.set(iItemPos, vodentity);
            } else {
                LogEx.d("CommonListDataLoader", "mVodList is null, totalcount is null");
            }

            super.onUpdateResult(iItemPos, mapResult);
        }

        /**
         * <p/>
         * Function Description: passes the result on to the base loader
         *
         * @param mapResult： parsing data
         */
        @Override
        public void onUpdateResult(Map<String, Object> mapResult) {
            super.onUpdateResult(mapResult);
        }

        @Override
        public void resetView(CommonViewHolder listItem) {
           // NA
        }

        @Override
        public ResponseParseResult onParseResult(Map<String, Object> mapResult) {
            LogEx.i("CommonListDataLoader", "mapResult=" + mapResult);
          /* Define return result */
            ResponseParseResult parseResult = new ResponseParseResult();
          /* Parsing returned data */
            if (null == mapResult) {
                LogEx.w("CommonListDataLoader", "null == mapResult");
                parseResult
                        .setResultCode(UIErrCode.getErrCode(1514, 4));
                parseResult.setErrorMsg("null == mapResult or null == result");
            } else {
               /* Get RawData, parse data */
                String strResponseJson = (String) mapResult.get("RawData");
                if (StringUtil.isEmptyString(strResponseJson)) {
                    LogEx.w("CommonListDataLoader", "null == strResponseJson");
                    // An empty RawData yields null instead of an error result. Only a null map or
                    // an unparseable body gets the 1514/4 error code.
                    parseResult = null;
                } else {
                    List<Map<String, Object>> returnMap = new ArrayList<Map<String, Object>>();
                    Map<String, Object> mapResultCode = VoD
                            .analysisJson(strResponseJson, returnMap);
                    if (null != mapResultCode) {
                        try {
                            int returnCode = (Integer) mapResultCode.get("returncode");
                            String errMsgString = (String) mapResultCode.get("errormsg");
                            // mcount is overwritten on every parsed response, before returncode is
                            // checked, so a failed response can still change the total. totalcount
                            // must be a numeric string. A missing or non-numeric value throws here
                            // and is caught below. In that case none of the result code, message,
                            // count or results is set.
                            mcount = Integer.parseInt((String) mapResultCode
                                    .get("totalcount"));
                            parseResult.setResultCode(returnCode);
                            parseResult.setErrorMsg(errMsgString);
                            parseResult.setCount(mcount);
                            // Items are handed to the loader only on return code 0. On any other
                            // code the loader gets the count and error but no rows.
                            if (0 == returnCode) {
                                parseResult.setResults(returnMap);
                            }
                        } catch (Exception e) {
                            LogEx.w("CommonListDataLoader", "parse result exception");
                            e.printStackTrace();
                        }

                        LogEx.d("CommonListDataLoader", "rsp: parseResult" + returnMap.toString());
                        LogEx.d("CommonListDataLoader", "rsp: parseResult" + returnMap.size());

                    } else {
                        LogEx.d("CommonListDataLoader", "mapResultCode is null. parse error.");
                        parseResult.setResultCode(UIErrCode.getErrCode(1514, 4));
                        parseResult.setErrorMsg("parse data exception");
                    }
                }
            }

            return parseResult;
        }

        @Override
        public void showView(CommonViewHolder listItem,
                                Map<String, Object> mapResult) {
            // Rows whose position is beyond the list, or whose slot is still null, are not drawn.
            // resetView does nothing, so such rows keep whatever the holder showed before.
            if (mVodList.size() > listItem.m_iPosition) {
                VoD mvod = mVodList.get(listItem.m_iPosition);

                LogEx.d("CommonListDataLoader", "onVoDShowListener: "
                        + onVoDShowListener);
                if ((null != mvod) && (null != onVoDShowListener)) {
                    onVoDShowListener.onShowVoD(mvod, listItem);
                }
            } else {
                LogEx.d("CommonListDataLoader", "mVodList.size() is 0 ");
            }
        }
    }

    /**
     * <p/>
     * List Callback Interface
     */
    public interface OnVoDShowListener {

        public void onShowVoD(VoD vod, CommonViewHolder saListItemView);
    }

}
