/*
 * Builds and parses the password-reset request for message code 1206. getRequest looks up the
 * server URL from the request config for that code and sends only transactionID and an INFO
 * string. INFO is built from userID, code and newPassword. The reply arrives as one RawData
 * string. onParseResult hands it to analysisJson, which turns it into a single map holding the
 * numeric result and its description, and the list of maps is attached to the result only when the
 * code is 0. The class is abstract, so a subclass supplies the remaining loader behavior.
 */
package com.talletia.servicesdk.loader;

import com.talletia.androidsdk.iptvclient.config.RequestConfigParser;
import com.talletia.androidsdk.iptvclient.config.bean.ClientRequest;
import com.talletia.iptvclient.android.androidsdk.common.LogEx;
import com.talletia.iptvclient.android.androidsdk.common.StringUtil;
import com.talletia.iptvclient.android.androidsdk.operation.common.BaseRequest;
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
 * 密码重置
 * Description:byBMS
 */
public abstract class ResetPasswordByBMS extends CommonDataLoader
{
    //日志tag
    private static final String LOG_TAG = "ResetPasswordByBMS";

    private String transactionID = "";

    /**
     * INFO value that getINFO returns when it is non-empty; while it stays empty, getINFO builds a
     * fresh value from userID, code and newPassword on every call.
     */
    private String INFO = "";

    private String userID = "";

    private String newPassword = "";
    
    private String code = "";

    /**
     * Set by getRequest from the BMS URL in the 1206 request config and sent as the ServerUrl
     * parameter.
     */
    private String mstrUrl = "";

    /**
     * 密码重置
     */
    public ResetPasswordByBMS(String transactionID,String userID,String code,String newpassword)
    {
        // Registers RawData as the only result field, which is the key onParseResult reads the
        // reply from.
        super(getDefaultResultFieldList());
        this.newPassword = newpassword;
        this.transactionID = transactionID;
        this.userID = userID;
        this.code = code;
    }

    
    /**
     * 获取协议栈返回结果数据
     * @return 协议栈返回结果数据
     */
    public static List<String> getDefaultResultFieldList()
    {
        List<String> listFields = new ArrayList<String>();
        listFields.add("RawData");
        return listFields;
    }

    /**
     * Returns null instead of a request when newPassword is empty, so a caller of getRequest has
     * to handle null. Otherwise the request carries message code 1206 and three parameters.
     */
    @Override
    public BaseRequest getRequest()
    {
        LogEx.d(LOG_TAG, "ResetPasswordByBMS start set request params");
        BaseRequest request = new BaseRequest();
        if (StringUtil.isEmptyString(newPassword))
        {
            LogEx.w(LOG_TAG, "newPassword can not be all empty");
            request = null;
        }
        else
        {
            request.setMsgCode(1206);
            // The config is looked up with the same code as the message, written as the string
            // "1206".
            ClientRequest config = RequestConfigParser.getInstance().getRequestCofig(String.valueOf(1206));
            Map<String, String> mapParams = request.getRequestParamsMap();
            /**
             * 获取BMSurl
             */

            mstrUrl = SDKUtil.getBMSUrl(config);
            // An empty URL is only logged, and the request still goes out with an empty ServerUrl.
            if (StringUtil.isEmptyString(mstrUrl))
            {
                LogEx.w(LOG_TAG, "mstrUrl is null");
            }
            if (mapParams != null)
            {
                // Clearing first means only the three keys below are sent.
                mapParams.clear();
                mapParams.put("ServerUrl", mstrUrl);
                LogEx.d(LOG_TAG, "mstrUrl = " + mstrUrl);
                mapParams.put("transactionID", transactionID);
                // INFO is computed here, so it reflects userID, code and newPassword as they are
                // when the request is built.
                mapParams.put("INFO", getINFO());                
            }
        }
        return request;
    }

    /**
     * A null map gives error code UIErrCode.getErrCode(1206, 4), and empty RawData gives a null
     * result. A reply that analysisJson cannot parse gets the same error code as a null map.
     * Otherwise the code and message come from the reply.
     */
    @Override
    public ResponseParseResult onParseResult(Map<String, Object> mapResult)
    {
        ResponseParseResult parseResult = new ResponseParseResult();
        if (null == mapResult)
        {
            LogEx.w(LOG_TAG, "null == mapResult");
            parseResult.setResultCode(UIErrCode.getErrCode(1206, 4));
            parseResult.setErrorMsg("null == mapResult or null == result");
        }
        else
        {
            LogEx.d(LOG_TAG, "mapResult: " + mapResult);
            String strResponseJson = (String) mapResult.get("RawData");
            if (StringUtil.isEmptyString(strResponseJson))
            {
                LogEx.w(LOG_TAG, "null == strResponseJson");
                parseResult = null;
            }
            else
            {
                List<Map<String, Object>> returnMap = new ArrayList<Map<String, Object>>();
                Map<String, Object> parseMap = analysisJson(strResponseJson, returnMap);
                if (null != parseMap)
                {
                    // analysisJson stored an int under "result", so this cast matches what was put
                    // there.
                    int returnCode = (Integer)parseMap.get("result");
                    String errMsgString = (String)parseMap.get("description");
                    parseResult.setResultCode(returnCode);
                    parseResult.setErrorMsg(errMsgString);
                    // Results are attached only on success; on failure only the code and
                    // description are passed on.
                    if (returnCode == 0)
                    {
                        parseResult.setResults(returnMap);
                    }
                }
                else
                {
                    parseResult.setResultCode(UIErrCode.getErrCode(1206, 4));
                    parseResult.setErrorMsg("null == mapResult or null == result");
                }
            }
        }
        return parseResult;
    }

    @Override
    public void resetView()
    {
        
    }

    /**
     * analysisJson:(解析协议栈Json数据). <br/>
     * 
     * @param strResponseJson Json数据
     * @param  commonList 解析后给UI呈现的数据 
     * @return Map<String, Object> 
     */
    private Map<String, Object> analysisJson(String strResponseJson, List<Map<String, Object>> commonList)
    {
        // Parses the reply and fills both the returned map and commonList, adding the same map to
        // both. For example, {"result":"0","description":"ok","transactionID":"t1"} yields result
        // 0, description "ok" and transactionID "t1", with commonList holding that one map. Any
        // parse failure returns null.
        LogEx.d(LOG_TAG, "analysisSearchCommonJson start. strResponseJson = " + strResponseJson);
        Map<String, Object> programMap = null;
        if (StringUtil.isEmptyString(strResponseJson))
        {
            LogEx.w(LOG_TAG, "strResponseJson is null");
        }
        else
        {
            // 取出返回码
            LogEx.d(LOG_TAG, "strResponseJson:" + strResponseJson);
            programMap = new HashMap<String, Object>();
            try
            {
                // "result" must be a JSON string of digits: a JSON number fails the String cast
                // and non-digits fail parseInt, and both land in the catch below.
                JSONObject jsonobject = new JSONObject(strResponseJson);
                //返回码
                int intReturnCode = Integer.parseInt((String) jsonobject.get("result"));
                programMap.put("result", intReturnCode);
                LogEx.d(LOG_TAG, "intReturnCode:" + intReturnCode);
                //错误信息
                String strMsg = (String) jsonobject.get("description");
                programMap.put("description", strMsg);
                LogEx.d(LOG_TAG, "strMsg:" + strMsg);
                // Both branches add the map to commonList, so it ends with exactly one entry; only
                // the success branch also copies transactionID when it is present.
                if (intReturnCode != 0)
                {
                    LogEx.w(LOG_TAG, "the json String is error.strMsg:" + strMsg);
                    commonList.add(programMap);
                }
                else
                {
                    if (jsonobject.has("transactionID"))
                    { 
                        programMap.put("transactionID", (String) jsonobject.get("transactionID"));
                    }
                    commonList.add(programMap);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                LogEx.w(LOG_TAG, "Failed to parse jason:" + strResponseJson);
                // Nulling the map makes onParseResult report the fixed parse-error code instead of
                // a partial result.
                programMap = null;
            } 
        }
        return programMap;
    }

    /**
     * 密码重置POST包中INFO的组装
     * @return INFO字符串
     */
    public String getINFO()
    {
        // Returns the INFO field when it is non-empty, otherwise the value getInfoResult builds.
        return StringUtil.isEmptyString(this.INFO) ? getInfoResult() : this.INFO;
    }

    /**
     * 密码重置INFO中的语法拼接
     * @return INFO中的param字符串
     */
    private String getInfoResult()
    {
        // Builds the parts in a fixed order, e.g. userID "u1", code "1234" and newPassword "abc"
        // give "userID=u1", "code=1234" and "newPassword=abc". A null field becomes the text
        // "null" through string concatenation.
        String streUserID = "userID=" + userID;
 
        String strCode = "code=" + code;
        
        String strNewPassword = "newPassword=" + newPassword;

        // The three parts and a constant string literal go to SDKUtil.generateAuthenticator, and
        // its return value is the INFO string.
        return SDKUtil.generateAuthenticator(streUserID, strCode, strNewPassword, "AUTHENTICATOR_KEY_PLACEHOLDER");
    }   
}
