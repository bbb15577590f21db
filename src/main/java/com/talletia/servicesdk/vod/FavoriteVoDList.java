/*
 * Loads the favorite video list page by page through a list data loader and keeps the results as
 * VoD objects indexed by list position. A query method clears the cached list and the loader, then
 * starts loading. The inner loader builds each page request from the shared request bean, parses
 * the raw JSON reply, records the total count, and fills a position-indexed list that both getVoD
 * and the show callback read. Callers get completion through the list-return listener and per-item
 * display through the show listener; cancelCallBack detaches both without stopping the loader.
 */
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
import com.talletia.servicesdk.vod.bean.FavoriteVoDListReq;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 当前收藏视频列表
 */
public class FavoriteVoDList {

    private final static String LOG_TAG = "FavoriteVoDList";
    /**
     * Request bean shared with the inner loader. Every page request reads its filter and paging
     * values, so changes made here, such as the page size set by queryAllList, carry into later
     * queries.
     */
    private com.talletia.servicesdk.vod.bean.FavoriteVoDListReq favoriteVoDListReq = null;
    /**
     * Total count from the most recently parsed response. It sets how many null placeholders
     * onUpdateResult puts into mVodList before the first item is stored.
     */
    private int mcount;
    private String mstrUrl = "";
    private String ExtendFields = "";
    /**
     * Position-indexed cache of built VoD objects; a slot stays null until the loader delivers
     * that item.
     */
    private List<VoD> mVodList;
    private OnFavoriteVoDListReturnListener onFavoriteVoDListReturnListener = null;
    private OnFavoriteVoDShowListener onFavoriteVoDShowListener = null;
    private FavoriteVodListLoader mFavoriteVodListLoader;

    public FavoriteVoDList(com.talletia.servicesdk.vod.bean.FavoriteVoDListReq favoriteVoDListReq) {
        this.favoriteVoDListReq = favoriteVoDListReq;
        // The extend-field string is built once here and sent unchanged as the extendfields
        // parameter of every page request.
        ExtendFields = VoD.listToString(VoD.getExtendRspFields());
        mVodList = new ArrayList<>();
        mFavoriteVodListLoader = new FavoriteVodListLoader(VoD.getRspFields());
        mFavoriteVodListLoader.clear();
        mFavoriteVodListLoader.setRawMode(true);
    }

    /**
     * 查询第一页收藏列表
     */
    public void queryFirstPageList(OnFavoriteVoDListReturnListener listener) {
        // The listener is replaced on each query, and the loader reports the first-page outcome to
        // whichever listener is set when the reply arrives.
        onFavoriteVoDListReturnListener = listener;
        // Clearing both the VoD cache and the loader keeps old positions from surviving into the
        // new result set. mVodList is refilled with placeholders only once it is empty.
        if (mVodList != null) {
            mVodList.clear();
        }
        mFavoriteVodListLoader.clear();
        mFavoriteVodListLoader.prepareFirstPageData();
    }

    /**
     * 按照控件要求加载所有数据
     */
    public void queryAllList(OnFavoriteVoDListReturnListener listener) {
        onFavoriteVoDListReturnListener = listener;
        if (mVodList != null) {
            mVodList.clear();
        }
        // The page size stays at 500 on the shared request bean, so a later queryFirstPageList
        // also asks for 500 records per page.
        favoriteVoDListReq.setNumperPage(500);
        mFavoriteVodListLoader.clear();
        mFavoriteVodListLoader.prepareAllData();
    }

    /**
     * 获得节目信息实体
     */
    public VoD getVoD(int iPosition) {
        VoD vod = null;
        // Only the upper bound is checked. A position not yet loaded returns its null placeholder,
        // and a position at or past the cache size returns null with a warning.
        if (iPosition < mVodList.size()) {
            vod = mVodList.get(iPosition);
        } else {
            LogEx.w(LOG_TAG, "mVodList is null");
        }
        return vod;
    }

    /**
     * 根据序号显示节目
     */
    public void showVod(int iPosition, CommonViewHolder viewHolder, OnFavoriteVoDShowListener listener) {
        // The listener is stored before asking the loader for data, because the loader renders
        // through showView, which reads onFavoriteVoDShowListener.
        onFavoriteVoDShowListener = listener;
        mFavoriteVodListLoader.getData(iPosition, viewHolder);
    }

    /**
     * 获得列表对象的总节目数
     */
    public int getTotalCount() {
        // Reads the count from the loader rather than from mcount, and returns 0 only when the
        // loader reference is null.
        return null == mFavoriteVodListLoader ? 0 : mFavoriteVodListLoader.getCount();
    }

    /**
     * 注销回调
     */
    public void cancelCallBack() {
        // Only the listeners are dropped. Later loader callbacks still update mVodList but skip
        // the listener calls.
        onFavoriteVoDListReturnListener = null;
        onFavoriteVoDShowListener = null;
    }

    /**
     * Loader subclass that supplies paged requests, parses replies and writes items into the outer
     * mVodList; as an inner class it reads and writes the outer fields directly.
     */
    public class FavoriteVodListLoader extends CommonListDataLoader {

        public FavoriteVodListLoader(List<String> listResultFields) {
            super(listResultFields);
        }

        @Override
        public BaseRequest getRequest(int iPageNum) {
            LogEx.d("CommonListDataLoader", "FavoriteVodList start");

            BaseRequest request = new BaseRequest();
            // Without a request bean no request can be built, so null is handed back to the
            // loader.
            if (null == favoriteVoDListReq) {
                LogEx.w("CommonListDataLoader", "favoriteVoDListReq is empty");
                return null;
            }
            // The page size comes from the bean, and the same code number selects both the message
            // code and the request configuration from which the server URL is built.
            request.setRecordNumPerPage(favoriteVoDListReq.getNumperPage());
            request.setMsgCode(1530);
            ClientRequest config = RequestConfigParser.getInstance().getRequestCofig(
                    String.valueOf(1530));
            Map<String, String> mapParams = request.getRequestParamsMap();
            mstrUrl = SDKUtil.getNewUrl(config);
            // An empty URL is only logged, and the request is still returned with an empty
            // ServerUrl.
            if (StringUtil.isEmptyString(mstrUrl)) {
                LogEx.w("CommonListDataLoader", "mstrUrl is null");
            }
            if (mapParams != null) {
                // The parameter map is cleared first so that only the values below are sent for
                // this page; the server URL travels in the map under ServerUrl.
                mapParams.clear();
                mapParams.put("ServerUrl", mstrUrl);
                LogEx.d("CommonListDataLoader", "mstrUrl = " + mstrUrl);

                mapParams.put("pageno", String.valueOf(iPageNum));
                mapParams.put("dirid", favoriteVoDListReq.getDirId());
                mapParams.put("extendfields", ExtendFields);
                // When the favorite type renders as the text "null", as String.valueOf does for a
                // null reference, an empty favoritetype is sent instead.
                if (String.valueOf(favoriteVoDListReq.getFavoriteType()).equals("null")) {
                    mapParams.put("favoritetype", "");
                } else {
                    mapParams.put("favoritetype", String.valueOf(favoriteVoDListReq.getFavoriteType()));
                }
                mapParams.put("ischeck3Sbookmark", favoriteVoDListReq.getIsCheck3SBookMark());
                mapParams.put("ischeckbookmark", favoriteVoDListReq.getIsCheckBookMark());
                mapParams.put("ischecklock", favoriteVoDListReq.getIsCheckLock());
                mapParams.put("ispurchase", favoriteVoDListReq.getIsPurchase());
                mapParams.put("isquerystarrating", favoriteVoDListReq.getIsQueryStarRating());
                mapParams.put("isqueryvodinfo", favoriteVoDListReq.getIsQueryVodInfo());
                mapParams.put("numperpage", String.valueOf(favoriteVoDListReq.getNumperPage()));
                mapParams.put("ordertype", favoriteVoDListReq.getOrderType());
                mapParams.put("sorttype", favoriteVoDListReq.getSortType());
                mapParams.put("state", favoriteVoDListReq.getState());
                mapParams.put("unique", favoriteVoDListReq.getUnique());
                mapParams.put("ischeck3Sfavorite", favoriteVoDListReq.getIsCheck3SFavorite());
                mapParams.put("ischeckfavorite", favoriteVoDListReq.getIsCheckFavorite());
            }
            return request;
        }

        /**
         * Nothing to reset here, because views are filled only through the show listener.
         */
        @Override
        public void resetView(CommonViewHolder viewHolder) {
        }

        /**
         * show firstPage listener
         */
        @Override
        public void onFirstPageDataReady(final int iErrorCode, String strErrorMsg) {
            // Forwards the loader's first-page result to the current list-return listener; after
            // cancelCallBack this does nothing.
            if (null != onFavoriteVoDListReturnListener) {
                onFavoriteVoDListReturnListener.onFavoriteVoDListReturn(iErrorCode, strErrorMsg);
            }
        }

        /**
         * Returns null because this loader builds requests only through the page-numbered
         * getRequest.
         */
        @Override
        public BaseRequest getRequest() {
            return null;
        }

        /**
         * parse result
         */
        @Override
        public ResponseParseResult onParseResult(Map<String, Object> mapResult) {
            LogEx.i("CommonListDataLoader", "mapResult=" + mapResult);

            ResponseParseResult parseResult = new ResponseParseResult();
            // A missing result map yields an error result, while a missing or empty RawData string
            // returns null with no result object at all.
            if (null == mapResult) {
                LogEx.w("CommonListDataLoader", "null == mapResult");
                parseResult.setResultCode(UIErrCode.getErrCode(1530, 4));
                parseResult.setErrorMsg("null == mapResult or null == result");
            } else {

                String strResponseJson = (String) mapResult.get("RawData");
                if (StringUtil.isEmptyString(strResponseJson)) {
                    LogEx.w("CommonListDataLoader", "null == strResponseJson");
                    return null;
                } else {

                    List<Map<String, Object>> returnMap = new ArrayList<Map<String, Object>>();

                    Map<String, Object> mapResultCode = VoD.analysisJson(strResponseJson, returnMap);
                    if (null != mapResultCode) {
                        try {
                            // Return code, message and total count are read in that order. If
                            // totalcount is not a numeric string, parseInt throws before any
                            // setter runs, so the result keeps its defaults and mcount keeps its
                            // previous value. Items are attached only for return code 0; for
                            // example, code 0 with totalcount "12" sets count 12 and the parsed
                            // item list.
                            int returnCode = (Integer) mapResultCode.get("returncode");
                            String errMsgString = (String) mapResultCode.get("errormsg");
                            mcount = Integer.parseInt((String) mapResultCode.get("totalcount"));
                            parseResult.setResultCode(returnCode);
                            parseResult.setErrorMsg(errMsgString);
                            parseResult.setCount(mcount);
                            if (returnCode == 0) {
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
                        // A null map from VoD.analysisJson is reported as a parse failure with its
                        // own error code.
                        parseResult.setResultCode(UIErrCode.getErrCode(1532, 4));
                        parseResult.setErrorMsg("parse data exception");
                    }
                }

            }

            return parseResult;

        }

        @Override
        public void onUpdateResult(int iItemPos, Map<String, Object> mapResult) {

            if (null == mapResult) {
                LogEx.d("CommonListDataLoader", "mapresult is null");
            }

            // On the first item after a clear, the cache is sized to mcount with null placeholders
            // so that set can store items by position. For mcount 12 the cache gets 12 slots, and
            // every item position must stay below that count.
            if (mVodList.size() <= 0) {
                for (int i = 0; i < mcount; i++) {
                    mVodList.add(null);
                }
            }
            // The item is stored at its list position before the superclass update runs.
            VoD vod = new VoD(mapResult);
            if (mVodList.size() > 0) {
                mVodList.set(iItemPos, vod);
            } else {
                LogEx.d("CommonListDataLoader", "mVodList is null, totalcount is null");
            }

            super.onUpdateResult(iItemPos, mapResult);
        }

        /**
         * show program
         */
        @Override
        public void showView(CommonViewHolder viewHolder, Map<String, Object> mapResult) {
            // Looks the item up by the holder's position. The listener is called only when that
            // slot has been filled and a show listener is registered.
            if (mVodList.size() > viewHolder.m_iPosition) {
                VoD vod = mVodList.get(viewHolder.m_iPosition);
                LogEx.d("CommonListDataLoader", "onFavoriteVoDShowListener: " + onFavoriteVoDShowListener);
                if ((null != vod) && null != onFavoriteVoDShowListener) {
                    onFavoriteVoDShowListener.onShowVoD(vod, viewHolder);
                }
            } else {
                LogEx.d("CommonListDataLoader", "mVodList.size() is 0 ");
            }
        }
    }

    /**
     * 查询收藏列表返回监听器
     */
    public interface OnFavoriteVoDListReturnListener {

        /**
         * 查询收藏列表回调
         *
         * @param iErrorCode  出错代码
         * @param strErrorMsg 错误信息
         */
        public void onFavoriteVoDListReturn(int iErrorCode, String strErrorMsg);

    }

    /**
     * 显示收藏节目
     */
    public interface OnFavoriteVoDShowListener {

        /**
         * 显示回调
         */
        public void onShowVoD(VoD programInfo, CommonViewHolder viewHolder);

    }

}
