/*
 * Fetches the banner list for a position code, optionally filtered by link type, and keeps the
 * result as BannerPoster objects. queryBannerList clears the cached posters and the single inner
 * loader, switches the loader to raw mode and calls load. The loader's getRequest builds a request
 * carrying the configured server URL, the position code and the link type. onParseResult takes the
 * JSON text from the RawData field and uses analysisJson to turn it into one map per banner.
 * showView then wraps each map in a BannerPoster and calls the show listener with the response
 * code and message.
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
import com.talletia.servicesdk.vod.bean.BannerPoster;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取banner列表
 *
 */
public class GetBannerList {
    private static final String LOG_TAG = "GetBannerList";

    /**
     * 请求要查询的幻灯片位置编码
     */
    private String positionCode = "";

    /**
     * 幻灯片关联资源类型
     */
    private LinkType linkType = null;

    /**
     * 获取幻灯片列表的数据加载器
     */
    private GetBannerLoader mGetBannerLoader = null;

    /**
     * 幻灯片海报列表
     */
    private List<BannerPoster> mBannerPosterList = null;

    /**
     * 获取banner监听器
     */
    private OnGetBannerShowListener mOnGetBannerShowListener = null;

    /**
     * 获取服务器地址
     */
    private String mstrUrl = "";

    /**
     * 获取幻灯片列表
     *
     * @param positionCode 幻灯片编码
     */
    public GetBannerList(String positionCode) {
        // The loader is created once and asks only for the RawData field; the response JSON is
        // then parsed in analysisJson.
        this.positionCode = positionCode;
        mGetBannerLoader = new GetBannerLoader(getRspFields());
        mBannerPosterList = new ArrayList<BannerPoster>();
    }

    /**
     * 查询幻灯片列表
     *
     * @param listener 获取getbanner监听器
     */
    public void queryBannerList(OnGetBannerShowListener listener) {
        mOnGetBannerShowListener = listener;
        // Cached posters are cleared first because showView only appends to the list.
        if (null != mBannerPosterList) {
            mBannerPosterList.clear();
        }
        mGetBannerLoader.clear();
        // Raw mode is set before every load, which matches the RawData field that onParseResult
        // reads.
        mGetBannerLoader.setRawMode(true);
        mGetBannerLoader.load();
    }

    /**
     * 获取幻灯片海报列表
     *
     * @return 海报实体列表
     */
    public List<BannerPoster> getBannerPosterList() {
        // Returns the live list: queryBannerList clears it and showView fills it, so it stays
        // empty until a response has been shown.
        return mBannerPosterList;
    }

    /**
     * 实现幻灯片请求返回的字段列表
     *
     * @return 用户自选择显示的结果的字段列表
     */
    public static List<String> getRspFields() {
        // A new single-entry list is built on each call.
        List<String> rspFields = new ArrayList<String>();
        rspFields.add("RawData");
        return rspFields;
    }

    /**
     * 解析返回的数据,放入列表.
     *
     * @param strResponseJson 返回的数据.
     * @param commonList      幻灯片统一列表
     * @return program实体的map列表.
     */
    public static Map<String, Object> analysisJson(String strResponseJson, List<Map<String, Object>> commonList) {
        // Return rules: empty input gives an error code with no entries. A nonzero returncode adds
        // this status map as the only entry; a totalcount of 0 or less adds none. On success only
        // the banner items are added. Any exception gives null.
        Map<String, Object> programMap = new HashMap<String, Object>();
        if (StringUtil.isEmptyString(strResponseJson)) {
            LogEx.w(LOG_TAG, "strResponseJson is null");
            programMap.put("returncode", UIErrCode.getErrCode(1534, 2));
            return programMap;
        } else
            LogEx.d(LOG_TAG, "strResponseJson:" + strResponseJson);
        try {
            JSONObject jsonobject = new JSONObject(strResponseJson);
            LogEx.d(LOG_TAG, "jsonobject:" + jsonobject);
            // returncode and errormsg must be present as JSON strings. A missing key, a non-string
            // value or a non-numeric code throws and leads to the null result.
            int intReturnCode = Integer.parseInt((String) jsonobject.get("returncode"));
            programMap.put("returncode", intReturnCode);
            LogEx.d(LOG_TAG, "intReturnCode:" + intReturnCode);
            String strMsg = (String) jsonobject.get("errormsg");
            programMap.put("errormsg", strMsg);
            LogEx.d(LOG_TAG, "strMsg:" + strMsg);

            if (intReturnCode != 0) {
                LogEx.w(LOG_TAG, "the json String is error.strMsg:" + strMsg);
                commonList.add(programMap);
                return programMap;
            }

            int totalcount = Integer.parseInt((String) jsonobject.get("totalcount"));
            // totalcount is kept as the original string, while returncode is kept as an Integer
            // because onParseResult casts it to Integer.
            programMap.put("totalcount", (String) jsonobject.get("totalcount"));
            LogEx.d(LOG_TAG, "totalcount: " + totalcount);

            // A count of 0 or less is normalised to "0" and returns before bannerlist is read, so
            // the array need not exist in that case.
            if (totalcount <= 0) {
                LogEx.w(LOG_TAG, "totalcount <= 0");
                totalcount = 0;
                programMap.put("totalcount", String.valueOf(totalcount));
                programMap.put("returncode", 0);
                return programMap;
            }

            // 获取list
            JSONArray jsonArrayBanner = jsonobject.getJSONArray("bannerlist");

            // The loop runs over the array's real length, not totalcount, so the two may differ
            // without error.
            int lenth = jsonArrayBanner.length();

            for (int i = 0; i < lenth; i++) {
                // 获取bannerlist中的每一项
                Map<String, Object> itemMap = new HashMap<String, Object>();
                // 解析公有属性
                analysisPublicJson(jsonArrayBanner.getJSONObject(i), itemMap);
                // Each banner map is added even when it stays empty, for example when an entry has
                // none of the six known keys.
                commonList.add(itemMap);
            }

            LogEx.d(LOG_TAG, "rsp: showview" + commonList.toString());
            LogEx.d(LOG_TAG, "rsp: showview" + commonList.size());

        } catch (Exception e) {
            e.printStackTrace();
            LogEx.w(LOG_TAG, "Failed to parse jason:" + strResponseJson);
            // A null result makes onParseResult report its parse error code. Banner maps added
            // before the failure remain in commonList.
            programMap = null;
        }
        return programMap;
    }

    /**
     * 解析每个小json.
     *
     * @param jsonobject json.
     * @param programMap program实体的map列表.
     */
    private static void analysisPublicJson(JSONObject jsonobject, Map<String, Object> programMap) {
        // Only the six listed keys are copied and any other keys are ignored. Each value goes
        // through analysisEachJason, so a non-string value is stored as an empty string.
        if (jsonobject == null || programMap == null) {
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
     * 解析某个具体的json.
     *
     * @param jsonObject json.
     * @param strKey     键.
     * @return 值.
     */
    static private String analysisEachJason(JSONObject jsonObject, String strKey) {
        // Does not throw: an empty key, a missing key, a JSON null or a non-string value each give
        // an empty string.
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
     * 获取幻灯片关联资源类型
     *
     * @return 关联资源类型
     */
    public String getLinkType() {
        // An unset link type is sent as an empty linktype parameter.
        return linkType == null ? "" : linkType.getStringValue();
    }

    /**
     * 设置幻灯片关联资源类型
     *
     * @param linkType 关联资源类型
     */
    public void setLinkType(LinkType linkType) {
        // getRequest reads this when it builds the request, so set it before queryBannerList.
        this.linkType = linkType;
    }

    /**
     * 获取幻灯片列表的数据加载器
     */
    class GetBannerLoader extends CommonDataLoader {
        /**
         * 构造函数
         *
         * @param listResultFields 返回的数据队列
         */
        public GetBannerLoader(List<String> listResultFields) {
            super(listResultFields);
        }

        /**
         * 重载父类的方法来生成IPTV客户端请求的请求消息.
         *
         * @return <code>BaseRequest</code>类型的请求消息.
         */
        @Override
        public BaseRequest getRequest() {
            LogEx.d(GetBannerList.LOG_TAG, "GetBannerLoader start");
            BaseRequest request = new BaseRequest();
            // A null position code makes getRequest return null instead of a request; an empty
            // code is not rejected.
            if (null == positionCode) {
                LogEx.w(GetBannerList.LOG_TAG, "positionCode is null");
                request = null;
            } else {
                // Page 1 and message code 1534 are set. The server URL comes from the
                // configuration entry looked up under the same code and passed through
                // SDKUtil.getNewUrl.
                request.setPageNum(1);
                request.setMsgCode(1534);

                ClientRequest config = RequestConfigParser.getInstance().getRequestCofig(
                        String.valueOf(1534));

                Map<String, String> mapParams = request.getRequestParamsMap();

                // 设置参数
                mstrUrl = SDKUtil.getNewUrl(config);
                // An empty URL is only logged, and the request is still returned with it as
                // ServerUrl.
                if (StringUtil.isEmptyString(mstrUrl)) {
                    LogEx.w(GetBannerList.LOG_TAG, "mstrUrl is null");
                }

                if (null != mapParams) {
                    // The map is cleared so each build carries only ServerUrl, positioncode and
                    // linktype.
                    mapParams.clear();
                    mapParams.put("ServerUrl", mstrUrl);
                    LogEx.d(GetBannerList.LOG_TAG, "mstrUrl = " + mstrUrl);
                    mapParams.put("positioncode", positionCode);
                    mapParams.put("linktype", getLinkType());
                }
            }
            return request;
        }

        /**
         * 重置视图
         */
        @Override
        public void resetView() {
        }

        /**
         * 展示界面
         *
         * @param request 请求信息
         * @param rsp     返回信息
         */
        @Override
        public void showView(BaseRequest request, BaseResponse rsp) {
            // A null response returns before the listener is called.
            if (rsp == null) {
                LogEx.d(GetBannerList.LOG_TAG, "rsp is null");
                return;
            }

            // Each result map becomes one BannerPoster, appended in response order. The listener
            // is called after this loop even when no posters were added.
            if (rsp.getResponseDataList() != null && rsp.getResponseDataList().size() != 0) {
                for (int i = 0; i < rsp.getResponseDataList().size(); i++) {
                    BannerPoster bannerPoster = new BannerPoster(rsp.getResponseDataList().get(i));
                    mBannerPosterList.add(bannerPoster);
                }
            }

            // 监听
            if (null != mOnGetBannerShowListener) {
                mOnGetBannerShowListener.onShowGetBanner(rsp.getResultCode(), rsp.getErrorMsg());
            }

        }

        /**
         * 解析返回的字符串
         *
         * @param mapResult 响应的结果.
         * @return results 结果码
         */
        @Override
        public ResponseParseResult onParseResult(Map<String, Object> mapResult) {
            LogEx.i(GetBannerList.LOG_TAG, "mapResult=" + mapResult);

            ResponseParseResult parseResult = new ResponseParseResult();
            if (null == mapResult) {
                LogEx.w(GetBannerList.LOG_TAG, "null == mapResult");
                // A missing result map is reported with the parse error code in a ParseResult
                // rather than as null.
                parseResult.setResultCode(UIErrCode.getErrCode(1534, 4));
                parseResult.setErrorMsg("null == mapResult or null == result");
                return parseResult;
            }

            LogEx.d(GetBannerList.LOG_TAG, "mapResult: " + mapResult);

            String strResponseJson = (String) mapResult.get("RawData");

            // An empty RawData returns null, not a ParseResult, unlike the missing-map case above.
            if (StringUtil.isEmptyString(strResponseJson)) {
                LogEx.w(GetBannerList.LOG_TAG, "null == strResponseJson");
                return null;
            } else {
                List<Map<String, Object>> commonList = new ArrayList<Map<String, Object>>();
                Map<String, Object> mapResultCode = GetBannerList.analysisJson(strResponseJson, commonList);

                // The code starts as the parse error if analysisJson returned null, else 0, and
                // then takes the returncode stored in the map. Example: a reply with returncode
                // "0" and two banners gives 0 and both maps as results; returncode "5" gives 5.
                int iParseCode = (null == mapResultCode) ? UIErrCode.getErrCode(1534, 4) : 0;
                if (null != mapResultCode) {
                    try {
                        iParseCode = (Integer) mapResultCode.get("returncode");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // On a non-zero code no results are attached. On success commonList, which holds
                // only banner maps, becomes the results.
                if (0 != iParseCode) {
                    parseResult.setResultCode(iParseCode);
                    parseResult.setErrorMsg("Failed to parse results!");
                    return parseResult;
                } else {
                    LogEx.d(GetBannerList.LOG_TAG, "rsp: parseResult" + commonList.toString());
                    LogEx.d(GetBannerList.LOG_TAG, "rsp: parseResult" + commonList.size());
                    parseResult.setResultCode(0);
                    parseResult.setResults(commonList);
                    return parseResult;
                }
            }
        }
    }

    /**
     * 获取幻灯片列表返回结果监听器
     */
    public interface OnGetBannerShowListener {

        /**
         * 获取幻灯片列表返回结果的方法
         *
         * @param resultCode 请求响应的错误代码
         * @param errorMsg   请求响应的错误信息
         */
        public void onShowGetBanner(int resultCode, String errorMsg);
    }

}
