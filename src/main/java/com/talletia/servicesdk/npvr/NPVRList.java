/*
 * Fetches a paged recording list for one channel through an inner CommonListDataLoader and keeps
 * the parsed rows as NPVR objects by position. A caller first runs queryFirstPageList or
 * queryAllList with a listener, which onFirstPageDataReady notifies. It then calls showNPVR per
 * position, and the loader's showView passes the stored NPVR to the show listener. onParseResult
 * parses the raw JSON and records the total count. onUpdateResult pre-fills mNPVRList with that
 * many null slots before placing each row at its index. cancelCallBack drops both listeners so
 * later callbacks do nothing.
 */
package com.talletia.servicesdk.npvr;

import com.talletia.iptvclient.android.androidsdk.common.LogEx;
import com.talletia.iptvclient.android.androidsdk.common.StringUtil;
import com.talletia.iptvclient.android.androidsdk.operation.common.BaseRequest;
import com.talletia.iptvclient.android.androidsdk.uiframe.CommonListDataLoader;
import com.talletia.iptvclient.android.androidsdk.uiframe.CommonViewHolder;
import com.talletia.iptvclient.android.androidsdk.uiframe.ResponseParseResult;
import com.talletia.iptvclient.android.androidsdk.uiframe.UIErrCode;
import com.talletia.servicesdk.tv.BaseChannelList;
import com.talletia.servicesdk.tv.Channel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 *
 * Description: 个人录制列表；<br>
 * 继承自BaseChannelList；<br>
 */
public class NPVRList extends BaseChannelList {
    private static final String LOG_TAG = "NPVRList";

    /**
     * Indexed by item position. Entries stay null until their row arrives, and the list is emptied
     * at the start of each query.
     */
    private List<NPVR> mNPVRList; // 个人视频录像列表：

    /**
     * Null when the request passed to the constructor was null.
     */
    private GetNPVRListLoader mGetNPVRListLoader; // NPVR列表获取类：

    /**
     * Read by the loader on every page request, so later changes to this object affect later
     * requests, including the page size queryAllList writes.
     */
    private NPVRListReq mNPVRListReq = new NPVRListReq(); // 查询当前个人视频录像请求列表；

    private OnNPVRListReturnListener mNPVRListReturnListener; // NPVR列表返回接口

    private OnNPVRShowListener mNPVRShowListener; // 显示

    /**
     * Total from the latest parsed response; it decides how many placeholder slots onUpdateResult
     * adds.
     */
    private int mTotalCount = 0;

    /**
     *
     * Description: <br>
     * NPVRList<br>
     * 
     * @param npvrListReq
     */
    public NPVRList(NPVRListReq npvrListReq) {
        mNPVRListReq = npvrListReq;
        mNPVRList = new ArrayList<NPVR>();

        if (mNPVRListReq != null) {
            // The loader is created only with a non-null request, so the query and show methods
            // need one.
            mGetNPVRListLoader = new GetNPVRListLoader(getRspFields());
            mGetNPVRListLoader.clear();
            // onParseResult below expects the response as one JSON string under the RawData key
            // and parses it itself.
            mGetNPVRListLoader.setRawMode(true);
        }

    }

    /**
     *
     * Description: <br>
     * 获取返回字段列表<br>
     * 
     * @return<br>
     */
    public static List<String> getRspFields() {
        // Also passed to the loader as its result fields. Row fields start at index 3 with
        // contentcode, as the trailing notes count.
        List<String> resultfiled = new ArrayList<String>();
        resultfiled.add("returncode");
        resultfiled.add("errormsg");
        resultfiled.add("totalcount");

        resultfiled.add("contentcode");// 3
        resultfiled.add("channelcode");// 4
        resultfiled.add("channelname");// 5
        resultfiled.add("filename");// 6
        resultfiled.add("prevuecode");
        resultfiled.add("prevuename");
        resultfiled.add("begintime");
        resultfiled.add("endtime");
        resultfiled.add("mediaservice");
        resultfiled.add("duration");
        resultfiled.add("status");
        resultfiled.add("definition");
        resultfiled.add("npvrcode");

        return resultfiled;
    }

    /**
     *
     * Description: 查询第一页NPVR列表<br>
     *
     * @param listReturn
     */
    public void queryFirstPageList(OnNPVRListReturnListener listReturn) {
        if (mNPVRList != null) {
            // Emptying the list makes the next onUpdateResult rebuild the placeholder slots from
            // the new total.
            mNPVRList.clear();
        }

        this.mNPVRListReturnListener = listReturn;
        mGetNPVRListLoader.clear();
        mGetNPVRListLoader.prepareFirstPageData();
    }

    /**
     * Description: <br>
     * 查询NPVR列表<br>
     *
     * @param listReturn
     */
    public void queryAllList(OnNPVRListReturnListener listReturn)
    {
        if (mNPVRList != null)
        {
            mNPVRList.clear();
        }

        this.mNPVRListReturnListener = listReturn;
        // Asks for 500 records per page. The value is written into the shared request object, so
        // it also applies to any later queryFirstPageList.
        mNPVRListReq.setNumperPage(500);
        mGetNPVRListLoader.clear();
        mGetNPVRListLoader.prepareAllData();
    }

    /**
     *
     * Description: <br>
     * 查询NPVR列表返回<br>
     */
    public interface OnNPVRListReturnListener {
        void onNPVRListReturn(int iErrorCode, String strErrorMsg);
    }

    /**
     *
     * Description: 获取NPVR；<br>
     *
     * @param iPosition
     * @param viewHolder
     * @return
     */
    public NPVR getNPVR(int iPosition, CommonViewHolder viewHolder) {
        // Returns null both for positions outside the list and for slots whose row has not loaded
        // yet.
        NPVR npvr = null;
        // 成员变量mNPVRList进行null处理
        if (mNPVRList != null && iPosition >= 0 && iPosition < mNPVRList.size()) {
            npvr = mNPVRList.get(iPosition);
        } else {
            LogEx.w(LOG_TAG, "mNPVRList is null");
        }
        return npvr;
    }

    public void cancelCallBack()
    {
        // Both listeners are null-checked before use, so after this call onFirstPageDataReady and
        // showView stop notifying.
        mNPVRListReturnListener=null;
        mNPVRShowListener=null;
    }

    /**
     *
     * getTotalCount:获取NPVR列表总个数 <br>
     *
     * @return int
     */
    public int getTotalCount() {
        // Comes from the loader's own count rather than mTotalCount, and is 0 when no loader was
        // created.
        return mGetNPVRListLoader != null ? mGetNPVRListLoader.getCount() : 0;
    }

    /**
     *
     * Description: 显示NPVR；<br>
     *
     * @param iPosition
     * @param viewHolder
     * @param npvrShow
     */
    public void showNPVR(int iPosition, CommonViewHolder viewHolder, OnNPVRShowListener npvrShow) {
        // The listener is replaced on every call, so only the most recent one receives showNPVR,
        // whatever position it concerns.
        mNPVRShowListener = npvrShow;
        mGetNPVRListLoader.getData(iPosition, viewHolder);
    }

    /**
     * 显示NPVR回调;
     */
    public interface OnNPVRShowListener {
        void showNPVR(NPVR npvr, CommonViewHolder viewHolder);
    }

    /**
     *
     * Description: 获取NPVR列表；<br>
     *
     */
    private class GetNPVRListLoader extends CommonListDataLoader {

        /**
         *
         * Description: <br>
         * GetNPVRListLoader<br>
         *
         * @param listResultFields
         */
        public GetNPVRListLoader(List<String> listResultFields) {
            super(listResultFields);
        }

        /**
         *
         * 功能描述 getRequest<br>
         *
         * {@inheritDoc}
         *
         */
        @Override
        public BaseRequest getRequest(int iPageNo) {
            BaseRequest br = new BaseRequest();
            br.setMsgCode(6504);

            if (mNPVRListReq == null) {
                // Checked after the request object is created, so a missing request yields null
                // rather than an empty request.
                return null;
            }

            // 每页节目纪录条数
            if (mNPVRListReq.getNumperPage() <= 0) {
                // A page size of zero or below falls back to 10. For example, a fresh NPVRListReq
                // has NumPerPage 0 and asks for 10.
                br.setRecordNumPerPage(10);
            }
            else {
                br.setRecordNumPerPage(mNPVRListReq.getNumperPage());
            }

            Map<String, String> mapParams = br.getRequestParamsMap();
            if (mapParams != null) {
                mapParams.clear();

                // 排序类型
                if (mNPVRListReq.getOrderType() != null) {
                    // The enum is sent as its integer code; a null order type leaves ordertype
                    // out.
                    String strordertype = String.valueOf(mNPVRListReq.getOrderType()
                            .getIntValue());
                    if (!StringUtil.isEmptyString(strordertype)) {
                        mapParams.put("ordertype", strordertype);
                    }
                }

                // 码流协议类型
                if (!StringUtil.isEmptyString(mNPVRListReq.getMediaservices())) {
                    // Passed through as the caller's string, with no enum conversion.
                    mapParams.put("mediaservices", mNPVRListReq.getMediaservices());
                }

                // 排序顺序
                if (mNPVRListReq.getSortType() != null) {
                    String strSortType = String.valueOf(mNPVRListReq.getSortType().getIntValue());
                    if (!StringUtil.isEmptyString(strSortType)) {
                        mapParams.put("sorttype", strSortType);
                    }
                }

                // 多语言类型
                if (!StringUtil.isEmptyString(mNPVRListReq.getLanguageType())) {
                    mapParams.put("languagetype", mNPVRListReq.getLanguageType());
                }

                // ChannelCode
                mapParams.put("channelcode", mNPVRListReq.getChannelCode());
            }

            return br;
        }

        /**
         * 获取第一页数据返回
         *
         */
        @Override
        public void onFirstPageDataReady(int iErrorCode, String strErrorMsg) {
            // The error code and message reach the caller unchanged; with no listener the result
            // is dropped.
            if (mNPVRListReturnListener != null) {
                mNPVRListReturnListener.onNPVRListReturn(iErrorCode, strErrorMsg);
            }
        }

        @Override
        public void onUpdateResult(int iItemPos, Map<String, Object> mapResult) {
            if (mapResult == null) {
                LogEx.d("CommonListDataLoader", "mapresult is null");
            }

            /* 添加空数据 */
            if (mNPVRList.size() <= 0) {
                // Pads to mTotalCount nulls so rows can be set by position. With totalcount 3 and
                // a first row at position 1, the list becomes [null, npvr, null].
                for (int iPos = 0; iPos < mTotalCount; iPos++) {
                    mNPVRList.add(null);
                }
            }

            NPVR npvr = new NPVR(mapResult);

            // Skipped when the total was 0, because then no slots exist and the row is not stored.
            if (mNPVRList.size() > 0) {
                mNPVRList.set(iItemPos, npvr);
            }
            // The base loader still receives the raw row map after the NPVR is stored.
            super.onUpdateResult(iItemPos, mapResult);
        };

        @Override
        public ResponseParseResult onParseResult(Map<String, Object> mapResult) {
            // 构造解析结果
            ResponseParseResult parseResult = new ResponseParseResult();
            // 合法性检查
            if (mapResult == null) {
                LogEx.w("CommonListDataLoader", "null == mapResult");
                // The error code is derived through UIErrCode from this request's message code
                // 6504 and sub-code 4.
                parseResult.setResultCode(UIErrCode.getErrCode(6504, 4));
                parseResult.setErrorMsg("null == mapResult or null == result");
            }
            else {
                LogEx.d("CommonListDataLoader", "mapResult: " + mapResult);

                // 获取JSON结果串：
                String strResponseJson = (String) mapResult.get("RawData");
                if (StringUtil.isEmptyString(strResponseJson)) {
                    LogEx.w("CommonListDataLoader", "null == strResponseJson");
                    // Returns null rather than a result object when RawData is empty.
                    return null;
                }

                // Filled by analysisJson with one map per row, while the returned map holds the
                // header fields.
                List<Map<String, Object>> retMaps = new ArrayList<Map<String, Object>>();

                // 解析JSON
                Map<String, Object> returnmap = Channel.analysisJson(strResponseJson, retMaps);

                // 如果解析成功
                if (returnmap != null) {
                    // 获取resultcode:
                    int resultcode = (Integer) returnmap.get("returncode");
                    String strResultMsg = (String) returnmap.get("errormsg");
                    // Stored on the outer list before any rows arrive, so onUpdateResult can size
                    // its placeholders.
                    mTotalCount = (Integer) returnmap.get("totalcount");

                    // 构造解析结果
                    parseResult.setResultCode(resultcode);
                    parseResult.setErrorMsg(strResultMsg);
                    parseResult.setCount(mTotalCount);
                    // Rows are attached only when the return code is 0. For any other code the
                    // result still carries the code, message and count.
                    if (0 == resultcode) {
                        parseResult.setResults(retMaps);
                    }
                }
            }

            return parseResult;

        }

        @Override
        public void onUpdateResult(Map<String, Object> mapResult) {
            super.onUpdateResult(mapResult);
        }

        @Override
        public BaseRequest getRequest() {
            // Only the paged getRequest(int) above builds requests for this loader.
            return null;
        }

        @Override
        public void showView(CommonViewHolder viewHolder, Map<String, Object> mapResult) {
            // Positions beyond the list, including any before the first row arrives, are ignored.
            if (mNPVRList == null || mNPVRList.size() <= viewHolder.m_iPosition) {
                return;
            }
            NPVR npvr = mNPVRList.get(viewHolder.m_iPosition);

            // A null slot means that row has not loaded yet, so nothing is shown for it.
            if (npvr == null) {
                return;
            }

            if (mNPVRShowListener != null) {
                mNPVRShowListener.showNPVR(npvr, viewHolder);
            }
        }

        @Override
        public void resetView(CommonViewHolder viewHolder) {

        }
    }

}
