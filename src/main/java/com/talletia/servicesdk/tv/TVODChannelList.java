/*
 * Loads a paged list of TVOD channels from the server and hands each loaded channel to
 * caller-supplied listeners. queryFirstPageList or queryAllList clears the cached channels and
 * starts the inner loader. The loader builds each page request in getRequest(int), parses the raw
 * JSON reply in onParseResult, and stores each record as a Channel in mTVODChannelList at its list
 * position. showChannel, getChannel and getTotalCount then read that shared cache and mTotalCount.
 * Nothing is cached until a query has run and a response has been parsed.
 */
package com.talletia.servicesdk.tv;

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
import com.talletia.servicesdk.tv.bean.ChannelListReq;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The two listener fields are shared with the inner loader, which calls them from its callbacks.
 */
public class TVODChannelList extends BaseChannelList {

    /**
     * Log tag
     */
    private static final String LOG_TAG = "TVODChannelList";

    /**
     * 用户TVOD频道列表请求
     */
    private ChannelListReq mTVODChannelListReq;

    /**
     * TVOD服务频道列表数据加载器
     */
    private GetTVODChannelListLoader mGetTVODChannelListLoader;

    /**
     * 用户TVOD频道列表
     */
    private List<Channel> mTVODChannelList;

    /**
     * 记录总数
     */
    private int mTotalCount;

    /**
     * 接口请求URL
     */
    private String mstrUrl = "";

    /**
     * 频道列表&频道列表回调(查询首页列表与全量列表回调)
     */
    private ChannelList.OnChannelListReturnListener mChannelListReturnListener;

    /**
     * 频道列表&频道列表回调（列表项显示回调）
     */
    private ChannelList.OnChannelShowListener mChannelShowListener;

    /**
     * 构造函数
     */
    public TVODChannelList(ChannelListReq vodChannelListReq) {
        mTVODChannelListReq = vodChannelListReq;

        // Starts empty; onUpdateResult sizes and fills it once the total count is known.
        mTVODChannelList = new ArrayList<Channel>();

        // Without a request no loader is created, so every query and show call below does nothing
        // because each one null-checks the loader.
        if (null != mTVODChannelListReq) {
            // Asks only for the RawData field, so onParseResult receives the whole response body
            // as one string.
            mGetTVODChannelListLoader = new GetTVODChannelListLoader(getRspFields());
            mGetTVODChannelListLoader.clear();
            // Raw mode goes with the RawData field; onParseResult reads the body from that key and
            // parses it itself.
            mGetTVODChannelListLoader.setRawMode(true);
        }
    }

    /**
     * 获取响应返回字段 RawData代表整个接口的返回数据
     * @return 返回字段
     */
    public static List<String> getRspFields() {
        // A new list on each call, so callers can change it without affecting other loaders.
        List<String> rspFields = new ArrayList<String>();
        rspFields.add("RawData");

        return rspFields;
    }

    /**
     * 查询回看点播服务组频道首页列表
     */
    public void queryFirstPageList(ChannelList.OnChannelListReturnListener listReturn) {
        // The last listener passed wins; onFirstPageDataReady reports to whichever listener is
        // stored when the result arrives.
        mChannelListReturnListener = listReturn;

        // Clearing is required, not just tidy: onUpdateResult pads the list to the new total only
        // when it is empty, so stale entries would stop the resize.
        if (null != mTVODChannelList) {
            mTVODChannelList.clear();
        }

        if (null != mGetTVODChannelListLoader) {
            mGetTVODChannelListLoader.clear();
            mGetTVODChannelListLoader.prepareFirstPageData();
        }
    }

    /**
     * 查询回看点播服务组频道全量列表
     */
    public void queryAllList(ChannelList.OnChannelListReturnListener listReturn) {
        mChannelListReturnListener = listReturn;

        if (null != mTVODChannelList) {
            mTVODChannelList.clear();
        }

        //全量查询
        if (null != mTVODChannelListReq) {
            // This changes the shared request object, so any later queryFirstPageList on this
            // instance also asks for 500 records per page.
            mTVODChannelListReq.setNumperPage(500);
        }

        if (null != mGetTVODChannelListLoader) {
            mGetTVODChannelListLoader.clear();
            mGetTVODChannelListLoader.prepareAllData();
        }
    }

    /**
     * 取消回调
     */
    public void cancelCallBack() {
        // Every callback site null-checks these, so results that arrive after this call are
        // dropped quietly.
        mChannelListReturnListener = null;
        mChannelShowListener = null;
    }

    /**
     * 获取点播频道详细信息
     * @param iPosition 频道的内存索引
     * @return Channel 频道的详细信息
     */
    public Channel getChannel(int iPosition) {
        Channel channel = null;
        // Returns null both for an out-of-range index and for a slot that is padded but not yet
        // loaded. For example, with a total of 30 and only position 10 loaded, getChannel(3)
        // returns null.
        if (null != mTVODChannelList && iPosition >= 0 && iPosition < mTVODChannelList.size()) {
            channel = mTVODChannelList.get(iPosition);
        } else {
            LogEx.w(LOG_TAG, "mChannelList is null");
        }

        return channel;
    }

    /**
     * 获取频道总数
     * @return int 频道总数
     */
    public int getTotalCount() {
        // Stays 0 until onParseResult reads totalcount from a response, and it is updated even
        // when the response carries an error code.
        return mTotalCount;
    }

    /**
     * 显示指定频道
     * @param iPosition 频道的内存索引
     * @param curViewHolder view holder
     * @param showListener 频道列表项显示回调
     */
    public void showChannel(int iPosition, CommonViewHolder curViewHolder,
            ChannelList.OnChannelShowListener showListener) {
        // Stored so the loader's showView hook can pass the cached Channel to this listener.
        mChannelShowListener = showListener;

        //调用父类方法,展示频道列表项数据
        if (null != mGetTVODChannelListLoader) {
            // The loader is asked for data at this position; showView later reads the cached
            // Channel at the view holder's position.
            mGetTVODChannelListLoader.getData(iPosition, curViewHolder);
        }
    }

    /**
     * 点播服务组频道列表数据加载器
     */
    private class GetTVODChannelListLoader extends CommonListDataLoader {
        public GetTVODChannelListLoader(List<String> listResultFields) {
            super(listResultFields);
        }

        @Override
        public BaseRequest getRequest() {
            // Requests come only from the page-numbered variant below; this one always yields
            // null.
            return null;
        }

        @Override
        public BaseRequest getRequest(int iPageNo) {
            // Replaced by null below when no request parameters exist, which leaves the loader
            // with nothing to send.
            BaseRequest request = new BaseRequest();

            if (null == mTVODChannelListReq) {
                LogEx.w("CommonListDataLoader", "mTVODChannelListReq is null");
                request = null;
            } else {
                //一页显示的记录条数
                request.setRecordNumPerPage(mTVODChannelListReq.getNumperPage());

                // The same message code keys the request config lookup below and the error codes
                // built in onParseResult.
                request.setMsgCode(3004);

                //根据msgCode获取requestConfig
                ClientRequest config = RequestConfigParser.getInstance().getRequestCofig(String.valueOf(3004));

                //获取参数的hash表
                Map<String, String> mapParams = request.getRequestParamsMap();

                //获取最新的接口请求地址
                mstrUrl = SDKUtil.getNewUrl(config);
                // An empty URL is only logged; the request is still built with an empty ServerUrl.
                if (StringUtil.isEmptyString(mstrUrl)) {
                    LogEx.w("CommonListDataLoader", "mstrUrl is null");
                }

                if (null != mapParams) {
                    // Clearing first keeps keys from a previous page build, such as an optional
                    // flag that has since been turned off, out of this request.
                    mapParams.clear();
                    mapParams.put("ServerUrl", mstrUrl);
                    LogEx.d("CommonListDataLoader", "mstrUrl = " + mstrUrl);

                    //设置参数pageno
                    mapParams.put("pageno", String.valueOf(iPageNo));

                    //设置参数numperpage
                    mapParams.put("numperpage", String.valueOf(mTVODChannelListReq.getNumperPage()));

                    //设置参数columncode
                    mapParams.put("columncode", mTVODChannelListReq.getColumnCode());

                    //非必要参数
                    if (!StringUtil.isEmptyString(mTVODChannelListReq.getMediaservices())) {
                        // Optional fields are added only when set, so the server applies its own
                        // defaults for absent keys.
                        mapParams.put("mediaservices", mTVODChannelListReq.getMediaservices());
                    }

                    //非必要参数
                    if (mTVODChannelListReq.getOrderType() != null) {
                        // Sends the numeric value of the SortType; a null OrderType leaves
                        // ordertype out entirely.
                        String strOrderType = String.valueOf(mTVODChannelListReq.getOrderType().getIntValue());
                        if (!StringUtil.isEmptyString(strOrderType)) {
                            mapParams.put("ordertype", strOrderType);
                        }
                    }

                    //非必要参数
                    if (mTVODChannelListReq.getSortType() != null) {
                        // Same rule as ordertype, read from the separate sortType field of the
                        // request.
                        String strSortType = String.valueOf(mTVODChannelListReq.getSortType().getIntValue());
                        if (!StringUtil.isEmptyString(strSortType)) {
                            mapParams.put("sorttype", strSortType);
                        }
                    }

                    if (!StringUtil.isEmptyString(mTVODChannelListReq.getExtendFields())) {
                        mapParams.put("extendfields", mTVODChannelListReq.getExtendFields());
                    }

                    // Boolean options are sent as "1" only when true; false values are left out
                    // rather than sent as "0".
                    if (mTVODChannelListReq.getIsCheck3SFavorite()) {
                        mapParams.put("ischeck3Sfavorite", "1");
                    }

                    if (mTVODChannelListReq.getIsCheckLock()) {
                        mapParams.put("ischecklock", "1");
                    }

                    if (mTVODChannelListReq.getIsCheckSubscribe()) {
                        mapParams.put("ischecksubscribe", "1");
                    }

                    if (mTVODChannelListReq.getIsNeedPrevueList()) {
                        mapParams.put("isneedprevuelist", "1");
                    }

                    // The prevue time window is sent only when a prevue list is requested, and
                    // each bound only when it is non-empty.
                    if (mTVODChannelListReq.getIsNeedPrevueList()) {
                        //非必要参数
                        mapParams.put("isneedprevuelist", "1");

                        //非必要参数
                        if (mTVODChannelListReq.getIsNeedPrevueList() && !StringUtil.isEmptyString(
                                mTVODChannelListReq.getPrevueBeginTime())) {
                            mapParams.put("prevuebegintime", mTVODChannelListReq.getPrevueBeginTime());
                        }

                        //非必要参数
                        if (mTVODChannelListReq.getIsNeedPrevueList() && !StringUtil.isEmptyString(
                                mTVODChannelListReq.getPrevueEndTime())) {
                            mapParams.put("prevueendtime", mTVODChannelListReq.getPrevueEndTime());
                        }
                    }
                }
            }

            return request;
        }

        @Override
        public void onFirstPageDataReady(int iErrorCode, String strErrorMsg) {
            // After cancelCallBack the first-page result is not delivered to anyone.
            if (null != mChannelListReturnListener) {
                //首页列表查询结果返回回调
                mChannelListReturnListener.onChannelListReturn(iErrorCode, strErrorMsg);
            }
        }

        /**
         * 解析返回消息
         * @param mapResult 结果Map
         * @return ResponseParseResult 结果消息解析类
         */
        @Override
        public ResponseParseResult onParseResult(Map<String, Object> mapResult) {
            ResponseParseResult parseResult = new ResponseParseResult();
            // A null result map becomes an error built from the message code, not a null return.
            if (null == mapResult) {
                LogEx.w("CommonListDataLoader", "null == mapResult");
                parseResult.setResultCode(UIErrCode.getErrCode(3004, 4));
                parseResult.setErrorMsg("null == mapResult or null == result");
            } else {
                LogEx.d("CommonListDataLoader", "mapResult: " + mapResult);
                String strResponseJson = (String) mapResult.get("RawData");

                if (StringUtil.isEmptyString(strResponseJson)) {
                    LogEx.w("CommonListDataLoader", "null == strResponseJson");
                    // An empty body yields a null parse result instead of an error object, unlike
                    // the null-map case above.
                    parseResult = null;
                } else {
                    List<Map<String, Object>> listRecord = new ArrayList<Map<String, Object>>();
                    // analysisJson fills listRecord with the channel records and returns the
                    // header fields such as returncode, errormsg and totalcount.
                    Map<String, Object> map = Channel.analysisJson(strResponseJson, listRecord);

                    if (null != map) {
                        int iRetCode = (Integer) map.get("returncode");
                        String strErrMsg = (String) map.get("errormsg");
                        // The total is stored before the return code is checked, so a failed reply
                        // still updates getTotalCount.
                        mTotalCount = (Integer) map.get("totalcount");

                        //设置结果码
                        parseResult.setResultCode(iRetCode);

                        //设置错误消息
                        parseResult.setErrorMsg(strErrMsg);

                        //设置总记录数
                        parseResult.setCount(mTotalCount);

                        // Records are attached only on success; a failed reply carries its code,
                        // message and count but no rows.
                        if (iRetCode == 0) {
                            //当返回码为成功时，设置返回值
                            parseResult.setResults(listRecord);
                        }
                    } else {
                        // A body that analysisJson cannot turn into a header map is reported as a
                        // parse error under the same message code.
                        parseResult.setResultCode(UIErrCode.getErrCode(3004, 4));
                        parseResult.setErrorMsg("parse data error");
                    }
                }
            }

            return parseResult;
        }

        /**
         * 列表更新回调
         * @param mapResult 结果Map
         */
        @Override
        public void onUpdateResult(Map<String, Object> mapResult) {
            // Whole-list updates are passed straight to the base loader; only per-item updates
            // fill the channel cache.
            super.onUpdateResult(mapResult);
        }

        /**
         * 列表按位置更新回调
         * @param iItemPos 位置
         * @param mapResult 结果Map
         */
        @Override
        public void onUpdateResult(int iItemPos, Map<String, Object> mapResult) {
            if (null == mapResult) {
                LogEx.d("CommonListDataLoader", "mapresult is null");
            }

            // The first item update pads the list with mTotalCount null slots so that set can
            // write at any position. For example, with totalcount 30 and a first update at
            // position 10, the list becomes 30 slots and only slot 10 is filled.
            if (mTVODChannelList.size() <= 0) {
                for (int i = 0; i < mTotalCount; i++) {
                    mTVODChannelList.add(null);
                }
            }

            Channel curChannel = new Channel(mapResult);
            // When the total is 0 the list stays empty, and the set is skipped to avoid an index
            // error.
            if (mTVODChannelList.size() > 0) {
                mTVODChannelList.set(iItemPos, curChannel);
            }

            // The cache is filled before the base class runs, so anything it triggers already sees
            // this Channel.
            super.onUpdateResult(iItemPos, mapResult);
        }

        /**
         * 展示回调
         * @param viewHolder view holder
         * @param mapResult 结果Map
         */
        @Override
        public void showView(CommonViewHolder viewHolder, Map<String, Object> mapResult) {
            // Out-of-range positions and unloaded null slots never reach the show listener.
            if (null != mTVODChannelList && mTVODChannelList.size() > viewHolder.m_iPosition) {
                Channel curChannel = mTVODChannelList.get(viewHolder.m_iPosition);
                if (null != curChannel && null != mChannelShowListener) {
                    //channel显示回调
                    mChannelShowListener.showChannel(curChannel, viewHolder);
                }
            }
        }

        /**
         * Nothing is cleared here; the show listener is expected to overwrite each view holder's
         * contents.
         */
        @Override
        public void resetView(CommonViewHolder viewHolder) {
        }
    }
}
