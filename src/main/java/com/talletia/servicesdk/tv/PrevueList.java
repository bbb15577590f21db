/*
 * Fetches a channel's program previews page by page through a list loader, building each request
 * from a PrevueListReq and keeping the parsed items in a list indexed by position. Callers start a
 * load with queryFirstPageList or queryAllList; each clears the list, resets the loader and
 * registers the return listener. The loader builds each page request in getRequest(int) and parses
 * the raw JSON reply in onParseResult. It hands each item back through onUpdateResult, which
 * stores it in mPrevueList at its position. showPrevue asks the loader for one position, and
 * showView passes the stored Prevue to the show listener.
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
import com.talletia.servicesdk.tv.bean.PrevueListReq;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * List of program preview
 */
public class PrevueList {
    private static final String LOG_TAG = "PrevueList";

    /**
     * Request conditions, read again on every page request; queryAllList overwrites its page size
     * on this same object.
     */
    private PrevueListReq mPrevueListReq;
    /**
     * Holds one slot per item of the reported total, with null in slots not yet loaded; see
     * onUpdateResult.
     */
    private List<Prevue> mPrevueList;
    /**
     * Resolved again for each page request from the config entry for message 3008, and sent under
     * ServerUrl.
     */
    private String mstrUrl = "";
    private GetPrevueListLoader mGetPrevueListLoader;
    /**
     * Total from the latest parsed reply; the first item stored after a clear uses it to size
     * mPrevueList.
     */
    private int mTotalCount;
    /**
     * getPrevueList returns the list only in state 2. A first-page query resets the flag to 0, so
     * that check fails until a later queryAllList load reports its first page.
     */
    private int mAllDataReady = 0; // 0 - not queried, 1 - all data requested, 2 - all data ready.

    /**
     * Set by each query call and cleared by cancelCallBack; told the code and message when the
     * first page is ready.
     */
    private OnPrevueListReturnListener mPrevueListReturnListener;
    /**
     * Set by showPrevue and read in showView when a stored item is shown.
     */
    private OnPrevueShowListener mPrevueShowListener;

    /**
     * Call this interface to return request results.
     */
    public interface OnPrevueListReturnListener {
        /**
         * Return program preview list results.
         * @param iErrCode - the error code
         * @param strErrMsg - the error message
         */
        void onPrevueListReturn(int iErrCode, String strErrMsg);
    }

    /**
     * Show program preview list results.
     */
    public interface OnPrevueShowListener {
        void showPrevue(Prevue prevue, CommonViewHolder viewholder);
    }

    /**
     * Constructor
     * @param queryparam the request condition parameters.
     */
    public PrevueList(PrevueListReq queryparam){
        mPrevueListReq = queryparam;
        mPrevueList = new ArrayList<Prevue>();

        if (null!=mPrevueListReq) {
            // The loader exists only when a request was given, and the query and show methods use
            // it directly.
            mGetPrevueListLoader = new GetPrevueListLoader(getRspFields());
            mGetPrevueListLoader.clear();
            // Paired with the single RawData field from getRspFields, which onParseResult reads as
            // the reply's JSON text.
            mGetPrevueListLoader.setRawMode(true);
        }
    }

    /**
     * Adapts the paged list loader to the preview query: it builds each page's request, parses
     * replies, and copies each item into mPrevueList.
     */
    private class GetPrevueListLoader extends CommonListDataLoader {

        public GetPrevueListLoader(List<String> listResultFields) {
            super(listResultFields);
        }

        @Override
        public BaseRequest getRequest() {
            return null;
        }

        /**
         * Builds the page request for message code 3008: page number and page size always, then
         * each optional filter only when it is set, so unset fields are left out rather than sent
         * empty. Returns null when there is no request object.
         */
        @Override
        public BaseRequest getRequest(int iPageNo) {
            BaseRequest request = new BaseRequest();

            if (null == mPrevueListReq){
                LogEx.w("CommonListDataLoader", "mPrevueListReq is null");
                return null;
            }
            request.setRecordNumPerPage(mPrevueListReq.getNumperPage());
            request.setMsgCode(3008);

            ClientRequest orgReqDefine = RequestConfigParser.getInstance().getRequestCofig(String.valueOf(3008));
            Map<String, String> mapParams = request.getRequestParamsMap();
            mstrUrl = SDKUtil.getNewUrl(orgReqDefine);
            // An empty address is only logged; the request is still built and returned.
            if (StringUtil.isEmptyString(mstrUrl)) {
                LogEx.w("CommonListDataLoader", "mstrUrl is null");
             }

            if (mapParams != null) {
                // Cleared so that only the keys put below are sent.
                mapParams.clear();
                mapParams.put("ServerUrl", mstrUrl);
                LogEx.d("CommonListDataLoader", "mstrUrl = " + mstrUrl);
                // The page number sent is the one the loader requests.
                mapParams.put("pageno", String.valueOf(iPageNo));
                mapParams.put("numperpage", String.valueOf(mPrevueListReq.getNumperPage()));
                if(!StringUtil.isEmptyString(mPrevueListReq.getChannelCode())){
                    mapParams.put("channelcode", mPrevueListReq.getChannelCode());
                }
                if(!StringUtil.isEmptyString(mPrevueListReq.getStartTime())){
                    mapParams.put("starttime", mPrevueListReq.getStartTime());
                }
                if(!StringUtil.isEmptyString(mPrevueListReq.getEndTime())){
                    mapParams.put("endtime", mPrevueListReq.getEndTime());
                }
                if(!StringUtil.isEmptyString(mPrevueListReq.getUtcStartTime())){
                    mapParams.put("utcstarttime", mPrevueListReq.getUtcStartTime());
                }
                if(!StringUtil.isEmptyString(mPrevueListReq.getUtcEndTime())){
                    mapParams.put("utcendtime", mPrevueListReq.getUtcEndTime());
                }
                if(!StringUtil.isEmptyString(mPrevueListReq.GetSystemRecordEnable())){
                    mapParams.put("systemrecordenable", mPrevueListReq.GetSystemRecordEnable());
                }
                // Enum settings are sent as their integer value; String.valueOf of an int is never
                // empty, so the inner check always passes.
                if (null != mPrevueListReq.getOrderType()) {
                    String strordertype = String.valueOf(mPrevueListReq.getOrderType().getIntValue());
                    if (!StringUtil.isEmptyString(strordertype)) {
                        mapParams.put("ordertype", strordertype);
                    }
                }
                if (null != mPrevueListReq.getSortType()) {
                    String strsorttype = String.valueOf(mPrevueListReq.getSortType().getIntValue());
                    if (!StringUtil.isEmptyString(strsorttype)) {
                        mapParams.put("sorttype", strsorttype);
                    }
                }
                // Boolean flags are sent as "1" only when true; false sends no key at all.
                if (mPrevueListReq.getIsQueryRecordInfo()) {
                    mapParams.put("isqueryrecordinfo", "1");
                }
                if(!StringUtil.isEmptyString(mPrevueListReq.getStatus())){
                    mapParams.put("status", mPrevueListReq.getStatus());
                }
                if(!StringUtil.isEmptyString(mPrevueListReq.getMediaServices())){
                    mapParams.put("mediaservices", mPrevueListReq.getMediaServices());
                }
                if(!StringUtil.isEmptyString(mPrevueListReq.getFields())){
                    mapParams.put("fields", mPrevueListReq.getFields());
                }
                if (mPrevueListReq.getIsCheckReminded()) {
                    mapParams.put("ischeckreminded", "1");
                }
                if (mPrevueListReq.getIsCheckRecordStatus()) {
                    mapParams.put("ischeckrecordstatus", "1");
                }
            }

            return request;
        }

        /**
         * Moves the state from 1 (all data requested) to 2, so getPrevueList starts returning the
         * list; a state of 0 stays 0. The listener, if still registered, then gets the code and
         * message.
         */
        @Override
        public void onFirstPageDataReady(int iErrorCode, String strMsg) {
            if (mAllDataReady == 1) {
                mAllDataReady = 2;
            }
            if (null != mPrevueListReturnListener) {
                mPrevueListReturnListener.onPrevueListReturn(iErrorCode, strMsg);
            }
        }
        @Override
        public ResponseParseResult onParseResult(Map<String, Object> mapResult) {
            ResponseParseResult parseresult = new ResponseParseResult();
            if (null == mapResult) {
                LogEx.w("CommonListDataLoader", "null == mapResult");
                parseresult.setResultCode(UIErrCode.getErrCode(3008, 4));
                parseresult.setErrorMsg("null == mapResult or null == result");
            } else {
                LogEx.d("CommonListDataLoader", "mapResult: " + mapResult);
                String strResponseJson = (String)mapResult.get("RawData");
                if (StringUtil.isEmptyString(strResponseJson)) {
                    LogEx.w("CommonListDataLoader", "null == strResponseJson");
                    return null;
                }
                List<Map<String, Object>> returnMap = new ArrayList<Map<String, Object>>();
                Map<String, Object> programMap = Prevue.analysisJson(strResponseJson, returnMap);
                if (programMap != null) {
                    int returnCode = (Integer)programMap.get("returncode");
                    String errMsgString = (String)programMap.get("errormsg");
                    // totalcount is the server's count for the whole query, and it later sets how
                    // many slots mPrevueList gets.
                    mTotalCount = (Integer)programMap.get("totalcount");
                    parseresult.setResultCode(returnCode);
                    parseresult.setErrorMsg(errMsgString);
                    parseresult.setCount(mTotalCount);
                    if (returnCode == 0) {
                        parseresult.setResults(returnMap);
                    }
                } else {
                    LogEx.w("CommonListDataLoader", "null == parseMap");
                    parseresult.setResultCode(UIErrCode.getErrCode(3008, 4));
                    parseresult.setErrorMsg("parse data error");
                }
            }
            return parseresult;
        }

        @Override
        public void onUpdateResult(Map<String, Object> mapResult) {
            super.onUpdateResult(mapResult);
        }

        @Override
        public void onUpdateResult(int iItemPos, Map<String, Object> mapResult) {
            if (null == mapResult) {
                LogEx.d("CommonListDataLoader", "mapresult is null");
            }

            if (mPrevueList.size() <= 0) {
                for (int i=0; i < mTotalCount; i++) {
                    mPrevueList.add(null);
                }
            }

            Prevue prevue = new Prevue(mapResult);
            // When the total count is 0 the list stays empty and the item is not kept, though the
            // base loader still receives it.
            if (mPrevueList.size() > 0) {
                mPrevueList.set(iItemPos, prevue);
            }

            super.onUpdateResult(iItemPos, mapResult);
        }

        @Override
        public void resetView(CommonViewHolder viewholder) {
        }

        @Override
        public void showView(CommonViewHolder viewholder, Map<String, Object> mapResult) {
            if (mPrevueList != null && mPrevueList.size() > viewholder.m_iPosition) {
                Prevue prevue = mPrevueList.get(viewholder.m_iPosition);
                if (prevue == null) {
                    return;
                }

                if (null != mPrevueShowListener) {
                    mPrevueShowListener.showPrevue(prevue, viewholder);
                }
            }
        }
    }

    /**
     * Names the one response field the loader reads: the raw reply body under RawData.
     */
    public static List<String> getRspFields() {
        List<String> result = new ArrayList<String>();
        result.add("RawData");
        return result;
    }

    /**
     * Query the first page list of program preview.
     * @param listener - see the {@link OnPrevueListReturnListener#onPrevueListReturn(int, String)}.
     */
    public void queryFirstPageList(OnPrevueListReturnListener listener) {

        //clean currentList.
       mPrevueListReturnListener = listener;
       if (mPrevueList != null) {
           mPrevueList.clear();
       }
       // State 0 keeps getPrevueList returning null after a first-page load, since
       // onFirstPageDataReady only advances from state 1.
       mAllDataReady = 0;
       mGetPrevueListLoader.clear();
       mGetPrevueListLoader.prepareFirstPageData();
    }

    /**
     * Query the available program preview list.
     * @param listener - see the {@link OnPrevueListReturnListener#onPrevueListReturn(int, String)}.
     */
    public void queryAllList(OnPrevueListReturnListener listener) {

        //clean currentList.
        mPrevueListReturnListener = listener;
        if (mPrevueList != null) {
            mPrevueList.clear();
        }
        // Forces 500 records per page on the shared request object, so later first-page queries
        // also use 500.
        mPrevueListReq.setNumperPage(500);
        mGetPrevueListLoader.clear();
        mGetPrevueListLoader.prepareAllData();
        // onFirstPageDataReady moves this state to 2 when it reports the first page.
        mAllDataReady = 1;
    }

    /**
     * Cancel callback function.
     */
    public void cancelCallBack(){
        // Drops both listeners, so later loader callbacks notify no one; the loaded list and total
        // stay as they are.
        mPrevueListReturnListener = null;
        mPrevueShowListener = null;
    }

    /**
     * Get an item of program preview.
     * @param iPosition index - the location of the list of program preview.
     * @return return a program preview - see the {@link Prevue} class.
     */
    public Prevue getPrevue(int iPosition) {
        // Positions outside the list return null, and so do slots not loaded yet.
        if (mPrevueList != null && iPosition >= 0 && iPosition < mPrevueList.size()) {
            return mPrevueList.get(iPosition);
        }
        LogEx.w(LOG_TAG, "mPrevueList is null");
        return null;
    }

    /**
     * Get the program preview list.
     * @return return a list of program preview - see the {@link Prevue} class.
     */
    public List<Prevue> getPrevueList() {
        if ((mPrevueList != null) && (mAllDataReady == 2)) { //add data ready checking.
            return mPrevueList;
        }
        LogEx.w(LOG_TAG, "mPrevueList is null");
        return null;
    }

    /**
     * Get the total count of program preview
     * @return total count
     */
    public int getTotalCount() {
        // Comes from the latest parsed reply; the query methods do not reset it.
        return mTotalCount;
    }

    /**
     * Show preview for every item by the user.
     * @param iPosition - the location of list of program preview.
     * @param viewHolder - see the {@link CommonViewHolder} class.
     * @param listener - see the {@link OnPrevueShowListener#showPrevue(Prevue, CommonViewHolder)}
     */
    public void showPrevue(int iPosition, CommonViewHolder viewHolder,  OnPrevueShowListener listener) {
        // Each call replaces the listener, so the one set last receives showView results for every
        // position.
        mPrevueShowListener = listener;
        mGetPrevueListLoader.getData(iPosition, viewHolder);
    }
}
