/*
 * Loads the banner entries for one frame and position code through a single-request data loader
 * and collects them as FirstPageItem objects. queryBannerList clears the stored list and starts
 * the loader. The loader builds the request from the two codes and parses the raw JSON reply with
 * analysisJson. On display it appends each returned entry to the list before notifying the show
 * listener. The list returned by getBannerPosterList is the same one the loader fills, so it is
 * complete by the time the listener is called.
 */
package com.talletia.servicesdk.vod;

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
import com.talletia.servicesdk.consttype.LinkType;
import com.talletia.servicesdk.vod.bean.FirstPageItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class FirstPageList {

    private static final String LOG_TAG = "FirstPageList";
    /**
     * These codes are sent as the positioncode and framecode request parameters, and a null
     * positionCode stops the request from being built.
     */
    private String positionCode = "";
    private String frameCode = "";
    /**
     * Held only for getLinkType; the loader does not read it.
     */
    private LinkType linkType = null;
    private Loader mLoader = null;
    /**
     * Banner items accumulated by the loader's showView, cleared only when a new query starts.
     */
    private List<FirstPageItem> mPageList = null;
    private OnShowListener mOnShowListener = null;
    private String mstrUrl = "";

    public FirstPageList(String framecode, String positionCode) {

        this.positionCode = positionCode;
        this.frameCode = framecode;
        mLoader = new Loader(getRspFields());
        mPageList = new ArrayList<FirstPageItem>();
    }

    /**
     * 查询Banner列表
     */
    public void queryBannerList(OnShowListener onShowListener) {
        mOnShowListener = onShowListener;
        // The list and loader are cleared so that items from an earlier query are not kept, and
        // raw mode is switched off before each load.
        if (mPageList != null) {
            mPageList.clear();
        }
        mLoader.clear();
        mLoader.setRawMode(false);
        mLoader.load();
    }

    /**
     * Returns the live list rather than a copy, so its contents change as later queries clear and
     * refill it.
     */
    public List<FirstPageItem> getBannerPosterList() {
        return mPageList;
    }

    /**
     * 接口返回字段
     */
    public static List<String> getRspFields() {
        ArrayList<String> list = new ArrayList<String>();
        list.add("returncode");
        list.add("errormsg");
        list.add("totalcount");
        list.add("pageid");
        list.add("positioncode");
        list.add("framepath");
        list.add("bocode");
        list.add("begintime");
        list.add("endtime");
        list.add("displaytype");
        list.add("firstpagecode");
        list.add("firstpagefile");
        list.add("posterpath");
        list.add("contextid");
        list.add("contexturl");
        list.add("configinfo");
        list.add("synctimestamp");
        return list;

    }

    /**
     * Parse JSON data
     *
     * @param strResponseJson The JSON data
     * @param commonList      The List for holding data
     * @return Returning execution result and return code or returning null while
     * failure occurs
     */
    public static Map<String, Object> analysisJson(String strResponseJson, List<Map<String, Object>> commonList) {
        // The returned map carries returncode as an Integer and errormsg and totalcount as
        // Strings, while banner entries go into commonList.
        Map<String, Object> programMap = new HashMap<String, Object>();
        // An empty response yields a map holding only an error return code, with nothing added to
        // the list.
        if (StringUtil.isEmptyString(strResponseJson)) {
            LogEx.w(LOG_TAG, "strResponseJson is null");
            programMap.put("returncode", UIErrCode.getErrCode(1534, 2));
            return programMap;
        }
        LogEx.d(LOG_TAG, "strResponseJson:" + strResponseJson);
        try {
            JSONObject jsonobject = new JSONObject(strResponseJson);
            LogEx.d(LOG_TAG, "jsonobject:" + jsonobject);
            // The JSON values are cast to String before parsing. A returncode, errormsg or
            // totalcount sent as a JSON number fails the cast, and the method returns null.
            int intReturnCode = Integer.parseInt((String) jsonobject.get("returncode"));
            programMap.put("returncode", intReturnCode);
            LogEx.d(LOG_TAG, "intReturnCode:" + intReturnCode);
            String strMsg = (String) jsonobject.get("errormsg");
            programMap.put("errormsg", strMsg);
            LogEx.d(LOG_TAG, "strMsg:" + strMsg);
            // On a non-zero code the status map itself is added to commonList and returned without
            // reading totalcount or bannerlist.
            if (intReturnCode != 0) {
                LogEx.w(LOG_TAG, "the json String is error.strMsg:" + strMsg);
                commonList.add(programMap);
                return programMap;
            }
            int totalcount = Integer.parseInt((String) jsonobject.get("totalcount"));
            programMap.put("totalcount", (String) jsonobject.get("totalcount"));
            LogEx.d(LOG_TAG, "totalcount: " + totalcount);
            // A count of 0 or less is stored as "0" with return code 0, and the list is left
            // empty.
            if (totalcount <= 0) {
                LogEx.w(LOG_TAG, "totalcount <= 0");
                totalcount = 0;
                programMap.put("totalcount", String.valueOf(totalcount));
                programMap.put("returncode", 0);
                return programMap;
            }
            // The loop follows the array length rather than totalcount. For example, totalcount
            // "2" with two entries gives two maps in commonList.
            JSONArray jsonArrayBanner = jsonobject.getJSONArray("bannerlist");
            int lenth = jsonArrayBanner.length();
            for (int i = 0; i < lenth; i++) {
                Map<String, Object> itemMap = new HashMap<String, Object>();
                analysisPublicJson(jsonArrayBanner.getJSONObject(i), itemMap);
                commonList.add(itemMap);
            }

            LogEx.d(LOG_TAG, "rsp: showview" + commonList.toString());
            LogEx.d(LOG_TAG, "rsp: showview" + commonList.size());

        } catch (Exception e) {
            e.printStackTrace();
            LogEx.w(LOG_TAG, "Failed to parse jason:" + strResponseJson);
            programMap = null;
        }
        return programMap;
    }

    /**
     * Copies up to six banner keys as strings. Keys absent from the entry are left out of the map,
     * and a null argument leaves the map untouched.
     */
    private static void analysisPublicJson(JSONObject jsonobject, Map<String, Object> programMap) {
        if (null == jsonobject || null == programMap) {
            LogEx.w(LOG_TAG, "jsonobject or programMap is null");
            return;
        }

        if (jsonobject.has("banner_name")) {
            programMap.put("banner_name", analysisEachJason(jsonobject, "banner_name"));
        }
        if (jsonobject.has("banner_sequence")) {
            programMap.put("banner_sequence", analysisEachJason(jsonobject, "banner_sequence"));
        }
        if (jsonobject.has("banner_file")) {
            programMap.put("banner_file", analysisEachJason(jsonobject, "banner_file"));
        }
        if (jsonobject.has("source_type")) {
            programMap.put("source_type", analysisEachJason(jsonobject, "source_type"));
        }
        if (jsonobject.has("link_type")) {
            programMap.put("link_type", analysisEachJason(jsonobject, "link_type"));
        }
        if (jsonobject.has("link_source")) {
            programMap.put("link_source", analysisEachJason(jsonobject, "link_source"));
        }

    }

    /**
     * Returns the value as a string. It returns an empty string when the key is empty or the value
     * cannot be read as a String, for example a numeric banner_sequence.
     */
    private static String analysisEachJason(JSONObject jsonObject, String strKey) {
        String strValue = "";
        if (StringUtil.isEmptyString(strKey)) {
            return strValue;
        }
        try {
            strValue = (String) jsonObject.get(strKey);
        } catch (Exception e) {
            e.printStackTrace();
            LogEx.w(LOG_TAG, "Failed to parse json , JSONException : " + e);
        }
        return strValue;

    }

    /**
     * Returns an empty string while no link type has been set.
     */
    public String getLinkType() {
        return (null == linkType) ? "" : linkType.getStringValue();
    }

    public void setLinkType(LinkType linkType) {
        this.linkType = linkType;
    }

    public interface OnShowListener {
        /**
         * showListener
         */
        public void onShow(int iResultCode, String strErrorMsg);
    }

    /**
     * Single-request loader whose callbacks read the outer codes, fill mPageList and notify
     * mOnShowListener.
     */
    class Loader extends CommonDataLoader {

        public Loader(List<String> listResultFields) {
            super(listResultFields);
        }

        @Override
        public BaseRequest getRequest() {
            LogEx.d(LOG_TAG, "Loader start");

            BaseRequest request = new BaseRequest();
            // Only positionCode is checked, so a null frameCode is still put into the parameters.
            if (null == positionCode) {
                LogEx.w(LOG_TAG, "positionCode is null");
                return null;
            }
            // The same code number selects the request configuration and the message code. The
            // resulting URL is kept in mstrUrl, and an empty one is only logged.
            ClientRequest config = RequestConfigParser.getInstance().getRequestCofig(
                    String.valueOf(1540));
            mstrUrl = SDKUtil.getNewUrl(config);
            if (StringUtil.isEmptyString(mstrUrl)) {
                LogEx.w(LOG_TAG, "mstrUrl is null");
            }
            request.setMsgCode(1540);
            Map<String, String> paramsMap = request.getRequestParamsMap();
            paramsMap.put("framecode", frameCode);
            paramsMap.put("positioncode", positionCode);
            return request;
        }

        @Override
        public void resetView() {

        }

        /**
         * show view
         */
        @Override
        public void showView(BaseRequest request, BaseResponse rsp) {
            // A null response is only logged: no items are added and the listener is not called,
            // so a caller waiting on onShow gets no reply.
            if (rsp == null) {
                LogEx.d(LOG_TAG, "rsp is null");
            }

            else {
                if (rsp.getResponseDataList() != null && rsp.getResponseDataList().size() != 0) {
                    for (int i = 0; i < rsp.getResponseDataList().size(); i++) {
                        mPageList.add(new FirstPageItem(rsp.getResponseDataList().get(i)));
                    }
                }

                // The listener fires after the items are appended, with the response's result code
                // and message, whether or not any items came back.
                if (mOnShowListener != null) {
                    mOnShowListener.onShow(rsp.getResultCode(), rsp.getErrorMsg());
                }
            }

        }

        /**
         * parse result
         */
        @Override
        public ResponseParseResult onParseResult(Map<String, Object> mapResult) {
            LogEx.i(LOG_TAG, "mapResult=" + mapResult);
            ResponseParseResult parseResult = new ResponseParseResult();
            // A null map is reported as an error, while an empty RawData string returns null
            // instead of a result.
            if (null == mapResult) {
                LogEx.w(LOG_TAG, "null == mapResult");
                parseResult.setResultCode(UIErrCode.getErrCode(1534, 4));
                parseResult.setErrorMsg("null == mapResult or null == result");
            } else {
                LogEx.d(LOG_TAG, "mapResult: " + mapResult);

                String strResponseJson = (String) mapResult.get("RawData");

                int iParseCode = 0;
                if (StringUtil.isEmptyString(strResponseJson)) {
                    LogEx.w(LOG_TAG, "null == strResponseJson");
                    return null;
                }

                List<Map<String, Object>> returnMap = new ArrayList<Map<String, Object>>();

                Map<String, Object> mapResultCode = analysisJson(strResponseJson, returnMap);
                // iParseCode stays 0 if the cast of returncode throws. A null parse result maps to
                // the same error code used for a null result map.
                if (null != mapResultCode) {
                    try {
                        iParseCode = (Integer) mapResultCode.get("returncode");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    iParseCode = UIErrCode.getErrCode(1534, 4);
                }
                // Any non-zero code, such as a server code of 5 passed through analysisJson, is
                // reported with a generic message rather than the server's errormsg, and no
                // results are attached.
                if (0 != iParseCode) {
                    parseResult.setResultCode(iParseCode);
                    parseResult.setErrorMsg("Failed to parse results!");
                } else {
                    LogEx.d(LOG_TAG, "rsp: parseResult" + returnMap.toString());
                    LogEx.d(LOG_TAG, "rsp: parseResult" + returnMap.size());
                    parseResult.setResultCode(0);
                    parseResult.setResults(returnMap);
                }
            }
            return parseResult;
        }

    }

}
