/*
 * Requests previews for a set of channels from a begin time in one call, using message code 3034,
 * and hands the parsed PrevueInfo objects to a listener. queryAllList stores the listener and,
 * when the channel codes are non-empty, builds a fresh loader and starts it. The loader's
 * getRequest sends the codes and begin time, and onParseResult turns the RawData JSON into row
 * maps through analysisJson. showView wraps each row in a PrevueInfo and reports the list. The
 * listener field is read at callback time, so cancelCallBack stops later reports.
 */
package com.talletia.servicesdk.tv;

import com.talletia.androidsdk.iptvclient.config.RequestConfigParser;
import com.talletia.androidsdk.iptvclient.config.bean.ClientRequest;
import com.talletia.iptvclient.android.androidsdk.common.LogEx;
import com.talletia.iptvclient.android.androidsdk.common.StringUtil;
import com.talletia.iptvclient.android.androidsdk.operation.common.BaseRequest;
import com.talletia.iptvclient.android.androidsdk.operation.common.BaseResponse;
import com.talletia.iptvclient.android.androidsdk.uiframe.CommonDataLoader;
import com.talletia.iptvclient.android.androidsdk.uiframe.ResponseParseResult;
import com.talletia.iptvclient.android.androidsdk.uiframe.UIErrCode;
import com.talletia.servicesdk.comm.SDKUtil;
import com.talletia.servicesdk.tv.bean.PrevueInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *  Batch program list preview
 */
public class PrevueOfBatchList {
    private static final String LOG_TAG = "PrevueOfBatchList";

    /**
     * Sent as is under channelcodes; when empty, queryAllList makes no request.
     */
    private String channelCodes = "";
    /**
     * Sent as is under begintime.
     */
    private String beginTime = "";
    private String mstrUrl = "";
    /**
     * Replaced by a new loader on each queryAllList that makes a request.
     */
    private PrevueInfoListLoader mPrevueInfoListLoader;
    /**
     * Item count from the latest parsed reply, the length of its item array.
     */
    private int mTotalCount;
    private PrevueInfoShowListener mPrevueInfoShowListener;
    /**
     * Rebuilt from each response that has rows and passed to the listener.
     */
    private List<PrevueInfo> mPrevueInfoList;

    /**
     * Constructor
     * @param channelcode - Channel encoding.
     * @param begintime - The current program start time.
     */
    public PrevueOfBatchList(String channelcode, String begintime){
        channelCodes = channelcode;
        beginTime = begintime;
    }

    /**
     * Call this interface to show the results.
     */
    public interface PrevueInfoShowListener {
        /**
         * @param iErrCode - the error code
         * @param strErrMsg - the error message
         * @param prevueInfoList -see the {@link PrevueInfo} class.
         */
        void onPrevueInfoReturn(int iErrCode, String strErrMsg, List<PrevueInfo> prevueInfoList);
    }

    /**
     * Single-request loader: one call returns the previews for all channels, with no paging.
     */
    private class PrevueInfoListLoader extends CommonDataLoader{
        public PrevueInfoListLoader(List<String> listResultFields) {
            super(listResultFields);
        }

        /**
         * Only a null channelCodes returns null; an empty string still builds a request. The
         * request is message 3034 carrying ServerUrl, channelcodes and begintime.
         */
        @Override
        public BaseRequest getRequest() {
            BaseRequest request = new BaseRequest();
            if (null == channelCodes){
                LogEx.w(LOG_TAG, "channelCodes is empty");
                return null;
            } else {
                request.setMsgCode(3034);
                ClientRequest orgReqDefine = RequestConfigParser.getInstance().getRequestCofig(String.valueOf(3034));
                Map<String, String> mapParams = request.getRequestParamsMap();
                mstrUrl = SDKUtil.getNewUrl(orgReqDefine);
                // An empty address is only logged; the request is still sent.
                if (StringUtil.isEmptyString(mstrUrl)) {
                    LogEx.w(LOG_TAG, "mstrUrl is null");
                }

                if (mapParams != null) {
                    mapParams.clear();
                    mapParams.put("ServerUrl", mstrUrl);
                    LogEx.d(LOG_TAG, "mstrUrl = " + mstrUrl);
                    mapParams.put("channelcodes", channelCodes);
                    mapParams.put("begintime", beginTime);
                }
             }

           return request;
        }

        /**
         * Works like the paged parser in PrevueList but counts with itemcount. Rows are attached
         * only when returncode is 0 and the count is positive, so an empty reply carries no
         * results.
         */
        @Override
        public ResponseParseResult onParseResult(Map<String, Object> mapResult) {
            ResponseParseResult parseresult = new ResponseParseResult();
            if (null == mapResult) {
                LogEx.w(LOG_TAG, "null == mapResult");
                parseresult.setResultCode(UIErrCode.getErrCode(3034, 4));
                parseresult.setErrorMsg("null == mapResult or null == result");
            } else {
                LogEx.d(LOG_TAG, "mapResult: " + mapResult);
                String strResponseJson = (String)mapResult.get("RawData");
                if (StringUtil.isEmptyString(strResponseJson)) {
                    LogEx.w(LOG_TAG, "null == strResponseJson");
                    return null;
                }

                List<Map<String, Object>> returnMap = new ArrayList<Map<String, Object>>();
                Map<String, Object> programMap = analysisJson(strResponseJson, returnMap);
                if (programMap != null) {
                    int returnCode = (Integer)programMap.get("returncode");
                    String errMsgString = (String)programMap.get("errormsg");
                    mTotalCount = (Integer)programMap.get("itemcount");
                    parseresult.setResultCode(returnCode);
                    parseresult.setErrorMsg(errMsgString);
                    parseresult.setCount(mTotalCount);
                    if (returnCode == 0 && mTotalCount > 0) {
                        parseresult.setResults(returnMap);
                    }
                } else {
                    LogEx.w(LOG_TAG, "null == parseMap");
                    parseresult.setResultCode(UIErrCode.getErrCode(3034, 4));
                    parseresult.setErrorMsg("parse data error");
                }
            }

            return parseresult;
        }

        @Override
        public void resetView() {

        }

        /**
         * Builds a new PrevueInfo list from the response's data rows and reports it with the
         * response code and message. With no rows the listener gets null instead of an empty list;
         * a null response is only logged.
         */
        @Override
        public void showView(BaseRequest req, BaseResponse rsp) {
            if (rsp == null) {
                LogEx.w(LOG_TAG, "PrevueOfBatch rsp is null");
            } else if (rsp.getResponseDataList() != null && rsp.getResponseDataList().size() > 0) {
                mPrevueInfoList = new ArrayList<PrevueInfo>();
                for (int i=0;i<rsp.getResponseDataList().size();i++) {
                    PrevueInfo prevueInfo = new PrevueInfo(rsp.getResponseDataList().get(i));
                    mPrevueInfoList.add(prevueInfo);
                }
                if (null != mPrevueInfoShowListener) {
                    mPrevueInfoShowListener.onPrevueInfoReturn(rsp.getResultCode(), rsp.getErrorMsg(), mPrevueInfoList);
                }
            } else {
                if (null != mPrevueInfoShowListener) {
                    mPrevueInfoShowListener.onPrevueInfoReturn(rsp.getResultCode(), rsp.getErrorMsg(), null);
                }
            }
        }
    }

    /**
     * Parse data and return list preview info
     * @param strResponseJson - the JSON data.
     * @param commonList the information returned.
     * @return see the {@link Map} class.
     */
    public static Map<String, Object> analysisJson(String strResponseJson, List<Map<String, Object>> commonList) {
        // Reads returncode and errormsg into programMap, then adds one row map per entry of the
        // item array to commonList. Returns programMap, or null for empty input or any exception
        // while parsing.
        if(StringUtil.isEmptyString(strResponseJson)) {
            LogEx.w(LOG_TAG, "strResponseJson is null");
            return null;
        }
        LogEx.d(LOG_TAG, "strResponseJson:" + strResponseJson);
        Map<String, Object> programMap = new HashMap<String, Object>();
        try {
            JSONObject jsonobject = new JSONObject(strResponseJson);
            LogEx.d(LOG_TAG, "jsonobject:" + jsonobject);
            // returncode must be a JSON string holding a number; any other value throws and ends
            // the parse with null.
            int intReturnCode = Integer.parseInt((String) jsonobject.get("returncode"));
            programMap.put("returncode", intReturnCode);
            LogEx.d(LOG_TAG, "intReturnCode:" + intReturnCode);
            String strMsg = (String) jsonobject.get("errormsg");
            programMap.put("errormsg", strMsg);
            LogEx.d(LOG_TAG, "strMsg:" + strMsg);

            // On a non-zero code, programMap itself is added as the only list entry. onParseResult
            // attaches rows only when the code is 0 and items are present.
            if (intReturnCode != 0) {
                LogEx.w(LOG_TAG, "the json String is error.strMsg:" + strMsg);
                programMap.put("itemcount", 0);
                commonList.add(programMap);
                return programMap;
            }

            // The empty array is replaced at once by the reply's item array; a missing item key
            // throws and the method returns null.
            JSONArray jsonArrayPrevueInfo = new JSONArray();
            jsonArrayPrevueInfo = jsonobject.getJSONArray("item");
            int totalcount = jsonArrayPrevueInfo.length();
            programMap.put("itemcount", totalcount);
            LogEx.d(LOG_TAG, "totalcount: " + totalcount);
            // An empty item array gives itemcount 0 and programMap itself as the only list entry,
            // as on the error path.
            if (totalcount <= 0) {
                LogEx.w(LOG_TAG, "totalcount <= 0");
                totalcount = 0;
                programMap.put("itemcount", totalcount);
                commonList.add(programMap);
                return programMap;
            }

            // Each item entry is itself an array whose first object holds the fields. For example,
            // item [[{channelcode, prevuename}], []] yields a map with those two keys, then an
            // empty map.
            for (int i = 0; i < totalcount; i++) {
                Map<String, Object> itemMap = new HashMap<String, Object>();
                // An empty inner array still adds an empty map, which keeps rows aligned with item
                // positions. getJSONArray throws rather than returning null, so an entry that is
                // not an array ends the parse with null.
                if (null == jsonArrayPrevueInfo.getJSONArray(i) || jsonArrayPrevueInfo.getJSONArray(i).length() <= 0) {
                    commonList.add(itemMap);
                    continue;
                }

                // Only the seven listed keys are copied, each only if present; any other key is
                // dropped.
                if(jsonArrayPrevueInfo.getJSONArray(i).getJSONObject(0).has("channelcode")) {
                    itemMap.put("channelcode", jsonArrayPrevueInfo.getJSONArray(i).getJSONObject(0).get("channelcode"));
                }
                if(jsonArrayPrevueInfo.getJSONArray(i).getJSONObject(0).has("endtime")) {
                    itemMap.put("endtime", jsonArrayPrevueInfo.getJSONArray(i).getJSONObject(0).get("endtime"));
                }
                if(jsonArrayPrevueInfo.getJSONArray(i).getJSONObject(0).has("isprotection")) {
                    itemMap.put("isprotection", jsonArrayPrevueInfo.getJSONArray(i).getJSONObject(0).get("isprotection"));
                }
                if(jsonArrayPrevueInfo.getJSONArray(i).getJSONObject(0).has("prevuecode")) {
                    itemMap.put("prevuecode", jsonArrayPrevueInfo.getJSONArray(i).getJSONObject(0).get("prevuecode"));
                }
                if(jsonArrayPrevueInfo.getJSONArray(i).getJSONObject(0).has("prevuename")) {
                    itemMap.put("prevuename", jsonArrayPrevueInfo.getJSONArray(i).getJSONObject(0).get("prevuename"));
                }
                if(jsonArrayPrevueInfo.getJSONArray(i).getJSONObject(0).has("telecomcode")) {
                    itemMap.put("telecomcode", jsonArrayPrevueInfo.getJSONArray(i).getJSONObject(0).get("telecomcode"));
                }
                if(jsonArrayPrevueInfo.getJSONArray(i).getJSONObject(0).has("begintime")) {
                    itemMap.put("begintime", jsonArrayPrevueInfo.getJSONArray(i).getJSONObject(0).get("begintime"));
                }
                commonList.add(itemMap);
            }
        }catch (Exception e) {
            e.printStackTrace();
            LogEx.w(LOG_TAG, "Failed to parse jason:" + strResponseJson);
            return null;
        }

        return programMap;
    }

    /**
     * Names the same single RawData field that PrevueList uses.
     */
    public static List<String> getRspFields() {
        List<String> result = new ArrayList<String>();
        result.add("RawData");
        return result;
    }

    public void queryAllList(PrevueInfoShowListener listener) {
        // The listener is stored even when no request is made, so with empty channel codes nothing
        // is ever reported.
        mPrevueInfoShowListener = listener;
        if(!StringUtil.isEmptyString(channelCodes)){
            mPrevueInfoListLoader = new PrevueInfoListLoader(getRspFields());
            mPrevueInfoListLoader.clear();
            mPrevueInfoListLoader.setRawMode(true);
            mPrevueInfoListLoader.load();
        }
    }

    /**
     * Cancel callback function.
     */
    public void cancelCallBack(){
        // Replies still load and build the list, but no listener is told.
        mPrevueInfoShowListener = null;
    }
}
