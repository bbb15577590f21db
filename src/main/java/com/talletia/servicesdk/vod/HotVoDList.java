/*
 * Runs a paged query for hot VoD items and keeps the parsed items by list position for drawing.
 * The caller builds it with a request bean, starts a query with queryFirstPageList or
 * queryAllList, and later reads items through getVoD or showVod. The inner loader builds each page
 * request from the bean and parses the raw JSON reply through VoD.analysisJson. As rows arrive,
 * onUpdateResult stores each one in mVodList at its item position. The outer object and the loader
 * share mVodList, mcount, mstrUrl and both listeners, and cancelCallBack only drops the listeners,
 * so later callbacks still run but notify no one.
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
import com.talletia.servicesdk.vod.bean.HotVoDListReq;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HotVoDList {
    /**
     * Request bean read again each time a page request is built; queryAllList changes its page
     * size in place, so the caller's own bean is altered too.
     */
    private HotVoDListReq hotVoDListReq;
    /**
     * Total taken from the totalcount field of the last parsed reply; getTotalCount reports the
     * loader's count instead.
     */
    private int mcount;
    /**
     * Server URL resolved each time a page request is built; it stays empty until the first
     * getRequest(int) call.
     */
    private String mstrUrl = "";
    /**
     * Items indexed by list position; it can hold null gaps where earlier positions have not
     * arrived yet.
     */
    private List<VoD> mVodList;
    /**
     * Extended response fields joined into one string by VoD.listToString in the constructor and
     * sent as extendfields with every page.
     */
    private String ExtendFields = "";

    /**
     * Set by the query calls and cleared by cancelCallBack; the loader's first-page callback reads
     * it when it fires.
     */
    private OnHotVoDListReturnListener onHotVoDListReturnListener = null;
    /**
     * Replaced on every showVod call and read by the loader's showView.
     */
    private OnHotVoDShowListener onHotVoDShowListener = null;
    private VodHotListLoader mVodHotListLoader;
    private static final String LOG_TAG = "HotVoDList";

    /**
     * 热播分页列表返回的通知
     */
    public interface OnHotVoDListReturnListener {
        /**
         * 热播分页列表返回的通知
         *
         * @param iErrorCode 错误码 0-成功
         * @param strErrorMsg 错误消息
         */
        void onHotVoDListReturn(int iErrorCode, String strErrorMsg);
    }

    /**
     * 绘制HotVoD的通知
     */
    public interface OnHotVoDShowListener {

        /**
         * 绘制HotVoD的通知
         *
         * @param hotVoD HotVoD信息
         * @param CommonViewHolder ui控件
         */
        void onShowHotVoD(VoD hotVoD, CommonViewHolder CommonViewHolder);
    }

    /**
     * HotVoD分页列表加载器
     */
    public class VodHotListLoader extends CommonListDataLoader {

        /**
         * 构造方法
         *
         * @param listResultFields 返回字段列表
         */
        public VodHotListLoader(List<String> listResultFields) {
            super(listResultFields);
        }

        /**
         * 获取Loader对应的请求
         *
         * @return 请求基类指针
         */
        @Override
        public BaseRequest getRequest() {
            return null;
        }

        /**
         * 获取Loader对应的请求
         *
         * @param iPageNum 当前页面
         * @return 请求基类指针
         */
        @Override
        public BaseRequest getRequest(int iPageNum) {
            // Returns null when the bean or its column code is missing. Otherwise it sets the page
            // size and message code 1516, looks up the config entry for that same code to get the
            // server URL, and fills the parameter map. An empty URL is only logged, and the
            // request is still returned.
            LogEx.d("CommonListDataLoader", "HotVoDList start");
            BaseRequest baseRequest = new BaseRequest();
            if (hotVoDListReq == null) {
                LogEx.w("CommonListDataLoader", "hotVoDListReq is empty");
                return null;
            }
            if (StringUtil.isEmptyString(hotVoDListReq.getColumnCode())) {
                LogEx.w("CommonListDataLoader", "Columncode is empty");
                return null;
            }
            baseRequest.setRecordNumPerPage(hotVoDListReq.getNumperPage());
            baseRequest.setMsgCode(1516);
            ClientRequest clientRequest = RequestConfigParser
                    .getInstance().getRequestCofig(String.valueOf(1516));
            Map<String, String> mapParams = baseRequest.getRequestParamsMap();
            mstrUrl = SDKUtil.getNewUrl(clientRequest);
            if (StringUtil.isEmptyString(mstrUrl)) {
                LogEx.w("CommonListDataLoader", "mstrUrl is null");
            }
            // If the request has no parameter map, it goes out with only the page size and message
            // code set.
            if (mapParams != null) {
                // Cleared first so that parameters left from an earlier page do not leak into this
                // one. Note that pageno is taken from iPageNum, not from the bean.
                mapParams.clear();
                mapParams.put("ServerUrl", mstrUrl);
                LogEx.d("CommonListDataLoader", "mstrUrl = " + mstrUrl);
                mapParams.put("pageno", String.valueOf(iPageNum));
                mapParams.put("columncode", hotVoDListReq.getColumnCode());
                mapParams.put("extendfields", ExtendFields);
                mapParams.put("ischeck3Sfavorite", hotVoDListReq.getIsCheck3SFavorite());
                mapParams.put("ischeckfavorite", hotVoDListReq.getIsCheckFavorite());
                mapParams.put("ischeck3Sbookmark", hotVoDListReq.getIsCheck3SBookMark());
                mapParams.put("ischeckbookmark", hotVoDListReq.getIsCheckBookMark());
                mapParams.put("ischecklock", hotVoDListReq.getIsCheckLock());
                mapParams.put("isfilterratingid", hotVoDListReq.getIsFilterRatingId());
                mapParams.put("ispurchase", hotVoDListReq.getIsPurchase());
                mapParams.put("isquerystarrating", hotVoDListReq.getIsQueryStarRating());
                mapParams.put("mediaservices", hotVoDListReq.getMediaServices());
                // The page size goes out both as the request's record count and as this parameter,
                // and both read the same bean value.
                mapParams.put("numperpage", String.valueOf(hotVoDListReq.getNumperPage()));
                mapParams.put("periodtype", hotVoDListReq.getPeriodType());
                mapParams.put("sorttype", hotVoDListReq.getSortType());
                mapParams.put("vodtype", hotVoDListReq.getVodType());

            }
            return baseRequest;
        }

        /**
         * 分页列表填充结束的回调方法
         *
         * @param iErrorCode 错误码 0-成功
         * @param strErrorMsg 错误消息
         */
        @Override
        public void onFirstPageDataReady(int iErrorCode, String strErrorMsg) {
            // With no listener set, or after cancelCallBack, the first-page result is dropped.
            if (onHotVoDListReturnListener != null) {
                onHotVoDListReturnListener.onHotVoDListReturn(iErrorCode, strErrorMsg);
            }
        }

        /**
         * 绘制数据被呼叫的回调方法
         *
         * @param commonViewHolder
         *            ui对象列表
         * @param mapResult
         *            服务端返回的数据
         */
        @Override
        public void showView(CommonViewHolder commonViewHolder,
                             Map<String, Object> mapResult) {

            // Draws only items that onUpdateResult has already stored. A position past the end is
            // only logged, and a null gap or a missing show listener also skips drawing.
            if (mVodList.size() > commonViewHolder.m_iPosition) {
                VoD aHotVod = mVodList.get(commonViewHolder.m_iPosition);
                if ((aHotVod != null) && (null != onHotVoDShowListener)) {
                    onHotVoDShowListener.onShowHotVoD(aHotVod,
                            commonViewHolder);
                }
            } else {
                LogEx.d("CommonListDataLoader", "mVodList.size() is 0 ");
            }
        }

        @Override
        public void resetView(CommonViewHolder commonViewHolder) {
        }

        /**
         * 解析返回的原始数据的回调方法
         *
         * @param mapResult 服务端返回的数据
         */
        @Override
        public ResponseParseResult onParseResult(Map<String, Object> mapResult) {
            // A null map gives the error code built from 1516 and 4. An empty RawData entry
            // returns null instead of a result. Otherwise analysisJson fills returnMap with the
            // rows and returns the header fields, which are copied into the result.
            LogEx.i("CommonListDataLoader", "mapResult=" + mapResult);
            ResponseParseResult parseResult = new ResponseParseResult();
            if (null == mapResult) {
                LogEx.w("CommonListDataLoader", "null == mapResult");
                parseResult.setResultCode(UIErrCode.getErrCode(
                        1516, 4));
                parseResult.setErrorMsg("null == mapResult or null == result");
                return parseResult;
            }
            String strResponseJson = (String) mapResult.get("RawData");
            if (StringUtil.isEmptyString(strResponseJson)) {
                LogEx.w("CommonListDataLoader", "null == strResponseJson");
                return null;
            }
            List<Map<String, Object>> returnMap = new ArrayList<Map<String, Object>>();
            Map<String, Object> mapResultCode = VoD.analysisJson(
                    strResponseJson, returnMap);
            if (mapResultCode != null) {
                try {
                    // returncode must be an Integer and totalcount a numeric String. If totalcount
                    // is "abc", parseInt throws before setResultCode runs, so the result goes back
                    // with no code, message or count set.
                    int returnCode = (Integer) mapResultCode.get("returncode");
                    String errMsgString = (String) mapResultCode
                            .get("errormsg");
                    mcount = Integer.parseInt((String) mapResultCode
                            .get("totalcount"));
                    parseResult.setResultCode(returnCode);
                    parseResult.setErrorMsg(errMsgString);
                    parseResult.setCount(mcount);
                    // Rows are attached only when returncode is 0, so a non-zero code still
                    // reports its count and message but carries no items.
                    if (returnCode == 0) {
                        parseResult.setResults(returnMap);
                    }
                } catch (Exception e) {
                    LogEx.w("CommonListDataLoader", "parse result exception");
                    e.printStackTrace();
                }
                LogEx.d("CommonListDataLoader", "rsp: parseResult"
                        + returnMap.toString());
                LogEx.d("CommonListDataLoader", "rsp: parseResult"
                        + returnMap.size());
            } else {
                LogEx.d("CommonListDataLoader",
                        "mapResultCode is null. parse error.");
                parseResult.setResultCode(UIErrCode.getErrCode(
                        1516, 4));
                parseResult.setErrorMsg("parse data exception");
            }
            return parseResult;
        }

        @Override
        public void onUpdateResult(Map<String, Object> mapResult) {
            super.onUpdateResult(mapResult);
        }

        @Override
        public void onUpdateResult(int iItemPos, Map<String, Object> mapResult) {
            if (mapResult == null) {
                LogEx.d("CommonListDataLoader", "mapresult is null");
            }
            // Grow the list up to the item position so items can be set by position
            if (iItemPos >= 0) {
                // With 3 stored items and iItemPos 5, nulls are added at 3, 4 and 5 (size 6), and
                // the null at 5 is then replaced by the new VoD.
                while (mVodList.size() <= iItemPos) {
                    mVodList.add(null);
                }
                mVodList.set(iItemPos, new VoD(mapResult));
            } else {
                LogEx.d("CommonListDataLoader",
                        "item position is invalid: " + iItemPos);
            }
            super.onUpdateResult(iItemPos, mapResult);
        }
    }

    /**
     * 构造方法
     *
     * @param iHotVoDListReq 热播列表请求
     */
    public HotVoDList(HotVoDListReq iHotVoDListReq) {
        // The loader receives the VoD response field list, is cleared, and is set to raw mode
        // before any query can run.
        hotVoDListReq = iHotVoDListReq;
        ExtendFields = VoD.listToString(VoD.getExtendRspFields());
        mVodList = new ArrayList<VoD>();
        mVodHotListLoader = new VodHotListLoader(VoD.getRspFields());
        mVodHotListLoader.clear();
        mVodHotListLoader.setRawMode(true);
    }

    /**
     * 获取指定位置上的HotVoD
     *
     * @param iPosition 指定位置
     * @return HotVod实例
     */
    public VoD getVoD(int iPosition) {
        // Returns null both past the end of the list and for a null gap left by onUpdateResult.
        VoD vod = null;
        if (iPosition < mVodList.size()) {
            vod = mVodList.get(iPosition);
        } else {
            LogEx.w(LOG_TAG, "mVodList is null");
        }
        return vod;
    }

    /**
     * 获取查询的数据数目
     *
     * @return 热播条数
     */
    public int getTotalCount() {
        // Reports the loader's count, not mcount.
        if (null == mVodHotListLoader) {
            return 0;
        }
        return mVodHotListLoader.getCount();
    }

    /**
     * 查询第一页列表
     *
     * @param iOnHotVoDListReturnListener
     *            热播列表返回的通知
     */
    public void queryFirstPageList(OnHotVoDListReturnListener iOnHotVoDListReturnListener) {
        // The local items and the loader are both cleared before the first page is requested, so
        // positions from an earlier query are not mixed with the new ones.
        onHotVoDListReturnListener = iOnHotVoDListReturnListener;
        if (mVodList != null) {
            mVodList.clear();
        }
        mVodHotListLoader.clear();
        mVodHotListLoader.prepareFirstPageData();
    }

    /**
     * 查询所有热播数据
     *
     * @param iOnHotVoDListReturnListener 热播列表返回的通知
     */
    public void queryAllList(OnHotVoDListReturnListener iOnHotVoDListReturnListener) {
        onHotVoDListReturnListener = iOnHotVoDListReturnListener;
        if (mVodList != null) {
            mVodList.clear();
        }
        // The page size is raised to 500 on the shared bean. Later page requests, including any
        // later queryFirstPageList, therefore also ask for 500 per page.
        hotVoDListReq.setNumperPage(500);
        mVodHotListLoader.clear();
        mVodHotListLoader.prepareAllData();
    }

    /**
     * 绘制热播VoD
     *
     * @param iPosition
     *            绘制的位置
     * @param commonViewHolder
     *            待绘制控件列表
     * @param onHotVoDShowListener
     *            绘制对应HotVoD的回调
     */
    public void showVod(int iPosition, CommonViewHolder commonViewHolder,
                        OnHotVoDShowListener onHotVoDShowListener) {
        // The listener stored here is the one that showView uses when drawing the item at
        // iPosition.
        this.onHotVoDShowListener = onHotVoDShowListener;
        mVodHotListLoader.getData(iPosition, commonViewHolder);
    }

    /**
     * 取消回调指针
     */
    public void cancelCallBack() {
        // Loader callbacks still run after this, but they reach no listener.
        onHotVoDListReturnListener = null;
        onHotVoDShowListener = null;
    }
}
