/*
 * Fetches the user's bookmarked VoD list page by page through a CommonListDataLoader subclass, and
 * caches each reply item as a VoD in a list indexed by position. queryFirstPageList or
 * queryAllList empties both caches and starts loading. The inner loader builds a message-1532
 * request from the stored BookMarkVoDListReq, parses the raw JSON reply and reports the outcome
 * through OnBookMarkVoDListReturnListener. showVod asks the loader for a row, and when the base
 * loader calls showView, the cached VoD goes to the show listener together with the view holder.
 * The outer class and the inner loader share the mcount and mVodList fields.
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
import com.talletia.servicesdk.vod.bean.BookMarkVoDListReq;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 获取收藏的电影列表
 * <p/>
 * 本类提供获取收藏的电影列表功能。
 */
public class BookMarkVoDList {

    private static final String LOG_TAG = "BookMarkVoDList";
    /**
     * Total count from the last parsed reply; onUpdateResult uses it to pad mVodList with null
     * slots.
     */
    private int mcount;
    private BookMarkVoDListReq bookMarkVoDListReq = null;
    private List<VoD> mVodList;
    private BookMarkVodListLoader mBookMarkVodListLoader;
    /**
     * Resolved again each time a request is built, and sent as the ServerUrl parameter.
     */
    private String mstrUrl = "";
    /**
     * Extended response field names joined by VoD.listToString, sent as the extendfields parameter
     * of every request.
     */
    private String ExtendFields = "";
    /**
     * Both listeners are replaced on each query or show call and set to null by cancelCallBack, so
     * callbacks that arrive after that are dropped.
     */
    private OnBookMarkVoDListReturnListener onBookMarkVoDListReturnListener = null;
    private OnBookMarkVoDShowListener onBookMarkVoDShowListener = null;

    /**
     * 查询收藏的电影列表接口回调接口。
     */
    public interface OnBookMarkVoDListReturnListener {
        /**
         * 回调函数
         *
         * @param iErrorCode   数据加载结果错误码 0: 成功  非0: 失败
         * @param strErrorMsg 错误描述字符串
         */
        void onBookMarkVoDListReturn(int iErrorCode, String strErrorMsg);
    }

    /**
     * 显示回调接口。
     */
    public interface OnBookMarkVoDShowListener {
        /**
         * 回调函数
         *
         * @param vod 对应列表项的VoD对象
         * @param viewHolder 数据加载时需要更新的对象
         */
        void onShowBookMarkVoD(VoD vod, CommonViewHolder viewHolder);
    }

    /**
     * 【功能】 构造函数
     *
     * @param bookmarkVoDListReq    查询收藏的电影接口参数。
     */
    public BookMarkVoDList(BookMarkVoDListReq bookmarkVoDListReq) {
        // The request object is kept by reference, so later changes to it, such as the page size
        // that queryAllList sets, reach the next request the loader builds.
        bookMarkVoDListReq = bookmarkVoDListReq;
        ExtendFields = VoD.listToString(VoD.getExtendRspFields());
        mVodList = new ArrayList<VoD>();
        // The loader receives the standard VoD response field list. Raw mode is set below, and
        // onParseResult expects the unparsed JSON under the RawData key.
        mBookMarkVodListLoader = new BookMarkVodListLoader(VoD.getRspFields());

        // 清空原有数据
        mBookMarkVodListLoader.clear();
        // 设置为只需要获取原始数据
        mBookMarkVodListLoader.setRawMode(true);

    }

    /**
     * 【功能】 返回查询的第一页数据。
     *
     * @param onBookMarkVoDListReturnListener    收藏电影列表请求回调接口。
     */
    public void queryFirstPageList(OnBookMarkVoDListReturnListener onBookMarkVoDListReturnListener) {
        this.onBookMarkVoDListReturnListener = onBookMarkVoDListReturnListener;

        // Emptying the VoD cache lets onUpdateResult pad it again to the new total count when the
        // first item of the fresh reply arrives.
        if (mVodList != null) {
            mVodList.clear();
        }
        mBookMarkVodListLoader.clear();
        mBookMarkVodListLoader.prepareFirstPageData();

    }

    /**
     * 【功能】 返回查询的所有数据。
     *
     * @param onBookMarkVoDListReturnListener    收藏电影列表请求回调接口。
     */
    public void queryAllList(OnBookMarkVoDListReturnListener onBookMarkVoDListReturnListener) {
        this.onBookMarkVoDListReturnListener = onBookMarkVoDListReturnListener;

        if (mVodList != null) {
            mVodList.clear();
        }
        // 一次性获取所有电影列表
        bookMarkVoDListReq.setNumperPage(500);
        // The 500 page size is written into the shared request object, so it also stays in force
        // for any later queryFirstPageList call on this instance.
        mBookMarkVodListLoader.clear();
        mBookMarkVodListLoader.prepareAllData();

    }

    /**
     * 【功能】 获取VoD电影信息。
     *
     * @param iPosition   收藏电影列表的位置索引。
     *
     * @return 返回收藏的电影的VoD。
     */
    public VoD getVoD(int iPosition) {
        VoD vod = null;
        // A position at or past the cached size returns null, and so does a padded slot that
        // onUpdateResult has not filled yet.
        if (iPosition < mVodList.size()) {
            vod = mVodList.get(iPosition);
        } else {
            LogEx.w(LOG_TAG, "mVodList is null");
        }
        return vod;
    }

    /**
     * 【功能】 显示对应position的收藏的电影信息。
     *
     * @param iPosition   收藏电影列表的位置索引。
     * @param viewHolder    数据加载时需要更新的对象。
     * @param onBookMarkVoDShowListener   显示回调接口。
     */
    public void showVod(int iPosition, CommonViewHolder viewHolder, OnBookMarkVoDShowListener onBookMarkVoDShowListener) {
        this.onBookMarkVoDShowListener = onBookMarkVoDShowListener;
        // The listener is stored before getData so that showView, when reached for this row, can
        // pass the row's VoD to it.
        mBookMarkVodListLoader.getData(iPosition, viewHolder);
    }

    /**
     * 【功能】 获取收藏电影的总个数。
     *
     * @return 收藏电影的总个数。
     */
    public int getTotalCount() {
        // The count comes from the loader's own bookkeeping, not from mVodList.size().
        return mBookMarkVodListLoader == null ? 0 : mBookMarkVodListLoader.getCount();
    }

    /**
     * 【功能】 取消数据加载函数回调。
     */
    public void cancelCallBack() {
        onBookMarkVoDListReturnListener = null;
        onBookMarkVoDShowListener = null;
    }

    /**
     * Loader that supplies paged requests for the bookmark query and turns each reply item into a
     * VoD stored in the outer list.
     */
    public class BookMarkVodListLoader extends CommonListDataLoader {
        public BookMarkVodListLoader(List<String> listResultFields) {
            super(listResultFields);

        }

        @Override
        public BaseRequest getRequest() {
            // Returns null; the paged overload below is the one that builds the request.
            return null;
        }

        @Override
        public BaseRequest getRequest(int iPageNum) {
            LogEx.d("CommonListDataLoader", "BookMarkVodList start");
            BaseRequest request = new BaseRequest();

            // Without the request parameters object, null is returned instead of a request.
            if (bookMarkVoDListReq == null) {
                LogEx.w("CommonListDataLoader", "bookMarkVoDListReq is empty");
                request = null;
            } else {

                // The page size and the numperpage parameter are both read from the same request
                // field, so the two always agree.
                request.setRecordNumPerPage(bookMarkVoDListReq.getNumperPage());
                request.setMsgCode(1532);

                // 解析配置文件获取相应命令的配置
                ClientRequest clientRequest =
                        RequestConfigParser.getInstance().getRequestCofig(String.valueOf(1532));

                Map<String, String> mapParams = request.getRequestParamsMap();

                // 获取请求URL地址
                mstrUrl = SDKUtil.getNewUrl(clientRequest);
                // An empty URL is only logged; building continues and an empty ServerUrl is sent.
                if (StringUtil.isEmptyString(mstrUrl)) {
                    LogEx.w("CommonListDataLoader", "mstrUrl is null");
                }
                // 填写参数
                if (mapParams != null) {
                    // Clearing first leaves only the parameters put below in the map.
                    mapParams.clear();
                    mapParams.put("ServerUrl", mstrUrl);
                    LogEx.d("CommonListDataLoader", "mstrUrl = " + mstrUrl);

                    // The page number comes from the loader's argument. Every other value is read
                    // from the BookMarkVoDListReq at build time and sent as a string.
                    mapParams.put("pageno", String.valueOf(iPageNum));
                    mapParams.put("extendfields", ExtendFields);
                    mapParams.put("ischeck3Sbookmark", bookMarkVoDListReq.getIsCheck3SBookMark());
                    mapParams.put("ischeckbookmark", bookMarkVoDListReq.getIsCheckBookMark());
                    mapParams.put("ischecklock", bookMarkVoDListReq.getIsCheckLock());
                    mapParams.put("ispurchase", bookMarkVoDListReq.getIsPurchase());
                    mapParams.put("isquerystarrating",bookMarkVoDListReq.getIsQueryStarRating());
                    mapParams.put("isqueryvodinfo", bookMarkVoDListReq.getIsQueryVodInfo());
                    mapParams.put("numperpage", String.valueOf(bookMarkVoDListReq.getNumperPage()));
                    mapParams.put("state", bookMarkVoDListReq.getState());
                    mapParams.put("unique", bookMarkVoDListReq.getUnique());
                    mapParams.put("ischeck3Sfavorite", bookMarkVoDListReq.getIsCheck3SFavorite());
                    mapParams.put("ischeckfavorite", bookMarkVoDListReq.getIsCheckFavorite());
                }
            }
            return request;
        }

        @Override
        public void onFirstPageDataReady(int iErrorCode, String strErrorMsg) {
            // Forwards the loader's result code and message unchanged; after cancelCallBack the
            // listener is null and nothing is reported.
            if (onBookMarkVoDListReturnListener != null) {
                onBookMarkVoDListReturnListener.onBookMarkVoDListReturn(iErrorCode, strErrorMsg);
            }
        }

        @Override
        public ResponseParseResult onParseResult(Map<String, Object> mapResult) {
            LogEx.i("CommonListDataLoader", "mapResult=" + mapResult);
            ResponseParseResult parseResult = new ResponseParseResult();

            // A missing result map yields error code UIErrCode.getErrCode(1532, 4) with a fixed
            // message.
            if (null == mapResult) {
                LogEx.w("CommonListDataLoader", "null == mapResult");
                parseResult.setResultCode(UIErrCode.getErrCode(1532, 4));
                parseResult.setErrorMsg("null == mapResult or null == result");
            } else {
                String strResponseJson = (String) mapResult.get("RawData");
                // An empty raw JSON string makes the method return null rather than an error
                // result.
                if (StringUtil.isEmptyString(strResponseJson)) {
                    LogEx.w("CommonListDataLoader", "null == strResponseJson");
                    parseResult = null;
                } else {
                    List<Map<String, Object>> returnMap = new ArrayList<Map<String, Object>>();
                    // analysisJson is given returnMap for the item maps, and returns the map from
                    // which the header fields below are read.
                    Map<String, Object> mapResultCode = VoD.analysisJson(strResponseJson, returnMap);
                    int returnCode;
                    if (mapResultCode != null) {
                        try {
                            // returncode is cast to Integer, while totalcount is parsed from a
                            // String, so "12" gives mcount 12. A missing or mistyped value throws,
                            // and the catch leaves only the fields set before the failure.
                            returnCode = (Integer) mapResultCode.get("returncode");
                            String errMsgString = (String) mapResultCode.get("errormsg");
                            mcount = Integer.parseInt((String) mapResultCode.get("totalcount"));
                            parseResult.setResultCode(returnCode);
                            parseResult.setErrorMsg(errMsgString);
                            parseResult.setCount(mcount);
                            // Item maps are attached only when returncode is 0; a nonzero code
                            // carries the count and message but no rows.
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
                        parseResult.setResultCode(UIErrCode.getErrCode(1532, 4));
                        parseResult.setErrorMsg("parse data exception");
                    }

                }

            }

            return parseResult;
        }

        @Override
        public void onUpdateResult(int iItemPos, Map<String, Object> mapResult) {
            if (mapResult == null) {
                LogEx.d("CommonListDataLoader", "mapresult is null");
            }

            // On the first item after a clear, the cache is padded with mcount null slots. For
            // example, totalcount 12 gives 12 slots, which later items fill by position in any
            // order.
            if (mVodList.size() <= 0) {
                for (int i = 0; i < mcount; i++) {
                    mVodList.add(null);

                }
            }
            VoD bookmarkVod = new VoD(mapResult);
            // If mcount was 0, no slots exist, and the item is logged instead of cached.
            if (mVodList.size() > 0) {
                mVodList.set(iItemPos, bookmarkVod);
            } else {
                LogEx.d("CommonListDataLoader", "mVodList is null, totalcount is null");
            }
            super.onUpdateResult(iItemPos, mapResult);
        }

        @Override
        public void showView(CommonViewHolder viewHolder, Map<String, Object> rspResFields) {

            LogEx.d(LOG_TAG, "viewHolder.m_iPosition: " + viewHolder.m_iPosition);
            // 获取对应位置收藏节目的对象
            if (mVodList.size() > viewHolder.m_iPosition) {
                VoD vod = mVodList.get(viewHolder.m_iPosition);
                LogEx.d("CommonListDataLoader", "onBookMarkVoDShowListener: " + String.valueOf(onBookMarkVoDShowListener));
                // Slots that are still null, or a listener set to null by cancelCallBack, produce
                // no callback.
                if (vod != null && onBookMarkVoDShowListener != null) {
                    onBookMarkVoDShowListener.onShowBookMarkVoD(vod, viewHolder);
                }
            } else {
                LogEx.d("CommonListDataLoader", "mVodList.size() is 0 ");
            }

        }

        /**
         * Left empty, so the view holder is not reset here.
         */
        @Override
        public void resetView(CommonViewHolder viewHolder) {

        }

    }

}
