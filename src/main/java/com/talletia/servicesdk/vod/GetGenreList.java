/*
 * Asks the server for the system genre IDs linked to a column in a given language, and keeps two
 * string lists: the system list and the list shown to users. queryGenreList clears both lists and
 * the single inner loader, switches the loader to raw mode and calls load. getRequest builds a
 * request with the configured server URL, the column code and the language. onParseResult passes
 * the RawData JSON to analysisJson, which yields one map holding syslist and showlist as
 * comma-separated strings. showView splits those strings into lists and then calls the listener.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 获取栏目流派关联的系统流派ID列表请求.
 *
 */
public class GetGenreList {
    private static final String LOG_TAG = "GetGenreList";
    /**
     * 服务器地址
     */
    private String mstrUrl = "";
    /**
     * 栏目编码
     */
    private String columnCode;
    /**
     * 多语言，指定国家编码
     */
    private String lang;
    /**
     * 请求获取栏目流派关联的系统流派ID列表的数据加载器
     */
    private GetGenreListLoader mGetGenreListLoader = null;
    /**
     * 请求获取栏目流派关联的系统流派ID列表监听器
     */
    private OnGetGenreShowListener mOnGetGenreShowListener = null;
    /**
     * 返回的对于栏目对应系统流派
     */
    private List<String> mSysList;
    /**
     * 展示给用户的流派列表
     */
    private List<String> mShowList;

    /**
     * 请求获取栏目流派关联的系统流派ID列表构造函数
     *
     * @param columncode 栏目编码
     * @param lang       多语言，指定国家编码
     */
    public GetGenreList(String columncode, String lang) {
        // Column code and language are kept as given and read each time the loader builds a
        // request.
        columnCode = columncode;
        this.lang = lang;
        mSysList = new ArrayList<String>();
        mShowList = new ArrayList<String>();
        mGetGenreListLoader = new GetGenreListLoader(getRspFields());
    }

    /**
     * 查询栏目流派关联的系流派ID列表.
     *
     * @param pListener 请求获取栏目流派关联的系统流派ID列表返回监听器.
     */
    public void queryGenreList(OnGetGenreShowListener pListener) {
        mOnGetGenreShowListener = pListener;
        // Both lists are cleared before loading. showView later replaces them with new list
        // objects rather than filling these ones.
        if (null != mSysList) {
            mSysList.clear();
        }
        if (null != mShowList) {
            mShowList.clear();
        }
        mGetGenreListLoader.clear();
        mGetGenreListLoader.setRawMode(true);
        mGetGenreListLoader.load();
    }

    /**
     * 获取请求获取栏目流派关联的系统流派ID列表信息.
     *
     * @return 请求获取栏目流派关联的系统流派ID列表.
     */
    public List<String> getSysList() {
        // After a response this returns the list that showView built, so a reference taken before
        // the query is not updated. It is null when StringToList found the syslist value empty.
        return mSysList;
    }

    /**
     * 获取展示给用户的流派列表.
     *
     * @return 展示给用户的流派列表.
     */
    public List<String> getShowList() {
        return mShowList;
    }

    /**
     * 解析返回的数据,放入列表.
     *
     * @param strResponseJson 返回的数据.
     * @param commonList      模板.
     * @return program.
     */
    public static Map<String, Object> analysisJson(String strResponseJson, List<Map<String, Object>> commonList) {
        Map<String, Object> programMap = new HashMap<String, Object>();

        // Every path returns a map, so onParseResult always finds a returncode. Empty input and
        // any parse exception both set the parse error code.
        if (StringUtil.isEmptyString(strResponseJson)) {
            LogEx.w(LOG_TAG, "strResponseJson is null");
            programMap.put("returncode", UIErrCode.getErrCode(1538, 2));
        } else {
            LogEx.d(LOG_TAG, "strResponseJson:" + strResponseJson);
            try {
                JSONObject jsonobject = new JSONObject(strResponseJson);
                LogEx.d(LOG_TAG, "jsonobject:" + jsonobject);
                // returncode and errormsg must be string values. A missing key or another type
                // throws, and the catch overwrites returncode with the parse error code.
                int intReturnCode = Integer.parseInt((String) jsonobject.get("returncode"));
                programMap.put("returncode", intReturnCode);
                LogEx.d(LOG_TAG, "intReturnCode:" + intReturnCode);
                String strMsg = (String) jsonobject.get("errormsg");
                programMap.put("errormsg", strMsg);
                LogEx.d(LOG_TAG, "strMsg:" + strMsg);
                // With a non-zero code the status map is the only list entry. On success the same
                // map, now also holding syslist and showlist when present, is the only entry.
                if (intReturnCode != 0) {
                    LogEx.w(LOG_TAG, "the json String is error.strMsg:" + strMsg);
                    commonList.add(programMap);
                } else {
                    if (jsonobject.has("syslist")) {
                        // Both lists arrive as single strings and are stored as strings; showView
                        // splits them.
                        programMap.put("syslist", (String) jsonobject.get("syslist"));
                        LogEx.d(LOG_TAG, "strMsg:" + strMsg);
                    }
                    if (jsonobject.has("showlist")) {
                        programMap.put("showlist", (String) jsonobject.get("showlist"));
                        LogEx.d(LOG_TAG, "strMsg:" + strMsg);
                    }
                    commonList.add(programMap);
                    LogEx.d(LOG_TAG, "rsp: showview" + commonList.toString());
                    LogEx.d(LOG_TAG, "rsp: showview" + commonList.size());
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogEx.w(LOG_TAG, "Failed to parse jason:" + strResponseJson);
                programMap.put("returncode", UIErrCode.getErrCode(1538, 2));
            }
        }
        return programMap;

    }

    /**
     * 实现请求获取栏目流派关联的系统流派ID列表返回的字段列表.
     *
     * @return rspFields 返回的字段列表.
     */
    public static List<String> getRspFields() {
        List<String> rspFields = new ArrayList<String>();
        rspFields.add("RawData");
        return rspFields;
    }

    /**
     * 从String转为list.
     *
     * @param string 字符串.
     * @return list 列表.
     */
    private List<String> StringToList(String string) {
        // Splits on commas without trimming. Example: "12,34, 56" gives "12", "34" and " 56".
        // String.split drops trailing empty strings, so "12,34," gives two items, while ",12"
        // gives an empty first item.
        List<String> array = new ArrayList<String>();

        if (StringUtil.isEmptyString(string)) {
            LogEx.w(LOG_TAG, "string is null");
            // Empty input gives null rather than an empty list.
            array = null;
        } else {
            String[] stringArray = string.split(",");
            for (int i = 0; i < stringArray.length; i++) {
                array.add(stringArray[i]);
            }
        }
        return array;
    }

    /**
     * 初始化请求获取栏目流派关联的系流派ID列表数据加载监听器.
     *
     */
    class GetGenreListLoader extends CommonDataLoader {
        /**
         * 构造函数
         *
         * @param listResultFields 请求获取栏目流派关联的系统流派ID列表返回的字段
         */
        public GetGenreListLoader(List<String> listResultFields) {
            super(listResultFields);
        }

        /**
         * 重载父类的方法来生成IPTV客户端请求的请求消息.
         *
         * @return request
         */
        @Override
        public BaseRequest getRequest() {
            LogEx.d(GetGenreList.LOG_TAG, "GetGenreListLoader start");
            BaseRequest request = new BaseRequest();
            // A null column code makes getRequest return null. lang is not checked.
            if (null == columnCode) {
                LogEx.w(GetGenreList.LOG_TAG, "columnCode is null");
                request = null;
            } else {
                request.setPageNum(1);
                // Page 1 and message code 1538 are set. The server URL comes from the
                // configuration entry looked up under the same code and passed through
                // SDKUtil.getNewUrl.
                request.setMsgCode(1538);

                ClientRequest config = RequestConfigParser.getInstance().getRequestCofig(
                        String.valueOf(1538));

                Map<String, String> mapParams = request.getRequestParamsMap();

                // 设置参数
                mstrUrl = SDKUtil.getNewUrl(config);
                if (StringUtil.isEmptyString(mstrUrl)) {
                    LogEx.w(GetGenreList.LOG_TAG, "mstrUrl is null");
                }

                if (null != mapParams) {
                    // The map is cleared so each build carries only ServerUrl, columncode and
                    // lang.
                    mapParams.clear();
                    mapParams.put("ServerUrl", mstrUrl);
                    LogEx.d(GetGenreList.LOG_TAG, "mstrUrl = " + mstrUrl);
                    mapParams.put("columncode", columnCode);
                    mapParams.put("lang", lang);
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
                LogEx.d(GetGenreList.LOG_TAG, "rsp is null");
                return;
            }

            // Only the first result map is read. With no results, or a null first map, the lists
            // cleared by queryGenreList stay as they are.
            if (rsp.getResponseDataList() != null && rsp.getResponseDataList().size() != 0) {
                if (rsp.getResponseDataList().get(0) != null) {
                    // The casts expect string values, which is how analysisJson stores them.
                    String sysList = (String) rsp.getResponseDataList().get(0).get("syslist");
                    String showList = (String) rsp.getResponseDataList().get(0).get("showlist");
                    mSysList = StringToList(sysList);
                    mShowList = StringToList(showList);
                }
            }
            // 监听
            mOnGetGenreShowListener.onShowGetGenre(rsp.getResultCode(), rsp.getErrorMsg());
        }

        /**
         * 解析返回的字符串
         * @param mapResult 请求获取栏目流派关联的系统流派ID列表返回信息
         * @return results 解析返回的结果
         */
        @Override
        public ResponseParseResult onParseResult(Map<String, Object> mapResult) {
            LogEx.i(GetGenreList.LOG_TAG, "mapResult=" + mapResult);
            ResponseParseResult parseResult = new ResponseParseResult();
            if (null == mapResult) {
                LogEx.w(GetGenreList.LOG_TAG, "null == mapResult");
                parseResult.setResultCode(UIErrCode.getErrCode(1538, 4));
                parseResult.setErrorMsg("null == mapResult or null == result");
                return parseResult;
            }
            LogEx.d(GetGenreList.LOG_TAG, "mapResult: " + mapResult);

            String strResponseJson = (String) mapResult.get("RawData");

            // An empty RawData returns null, not a ParseResult.
            if (StringUtil.isEmptyString(strResponseJson)) {
                LogEx.w(GetGenreList.LOG_TAG, "null == strResponseJson");
                return null;
            } else {
                List<Map<String, Object>> commonList = new ArrayList<Map<String, Object>>();
                Map<String, Object> mapResultCode = GetGenreList.analysisJson(strResponseJson, commonList);

                // The code starts at 0 and takes the returncode from the map. Example: a reply
                // with returncode "0" gives 0 and the one map as the result; an unparsable reply
                // gives the parse error code.
                int iParseCode = 0;
                if (null != mapResultCode) {
                    try {
                        iParseCode = (Integer) mapResultCode.get("returncode");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // On a non-zero code no results are attached. On success the one-map list becomes
                // the results.
                if (0 != iParseCode) {
                    parseResult.setResultCode(iParseCode);
                    parseResult.setErrorMsg("Failed to parse results!");
                    return parseResult;
                } else {
                    LogEx.d(GetGenreList.LOG_TAG, "rsp: parseResult" + commonList.toString());
                    LogEx.d(GetGenreList.LOG_TAG, "rsp: parseResult" + commonList.size());
                    parseResult.setResultCode(0);
                    parseResult.setResults(commonList);
                    return parseResult;
                }
            }

        }
    }

    /**
     * 请求获取栏目流派关联的系统流派ID列表接口
     *
     */
    public interface OnGetGenreShowListener {
        /**
         * 获取栏目流派关联的系统流派ID列表接口方法.
         * @param iErrorCode 请求获取栏目流派关联的系统流派ID列表的返回码.
         * @param strErrorMsg 请求获取栏目流派关联的系统流派ID列表的错误信息.
         */
        public void onShowGetGenre(int iErrorCode, String strErrorMsg);
    }
}
