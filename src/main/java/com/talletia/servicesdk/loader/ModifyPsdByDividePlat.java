/*
 * Builds a password-change request for message code 1202 and reads back its JSON reply. getRequest
 * requires a non-empty old password, resolves the server address with SDKUtil.getBMSUrl and sends
 * only ServerUrl, INFO and transactionID. The user ID and both passwords travel only inside INFO,
 * which getINFO either takes from setINFO or builds through getInfoResult. onParseResult takes the
 * RawData string from the result map, and the private analysisJson turns it into a summary map
 * keyed by result and description, which on success is also the single entry of the result list.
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

public abstract class ModifyPsdByDividePlat extends CommonDataLoader
{

    private static final String LOG_TAG = "ModifyPsdByDividePlat";

    // 事务Id
    private String transactionID = "";

    // 基本数据
    private String INFO = "";

    // 用户ID
    private String userID = "";

    // 老密码
    private String oldPassword = "";

    // 新密码
    private String newPassword = "";

    /**
     * Resolved on each getRequest call; an empty value is logged but still sent.
     */
    private String mstrUrl = "";

    /**
     * 
     * @param transactionid
     * @param userid
     * @param oldpassword
     * @param newpassword
     */
    public ModifyPsdByDividePlat(String transactionid, String userid, String oldpassword, String newpassword)
    {
        super(getDefaultResultFieldList());
        this.newPassword = newpassword;
        this.oldPassword = oldpassword;
        transactionID = transactionid;
        userID = userid;

    }

    @Override
    public BaseRequest getRequest()
    {
        LogEx.d(LOG_TAG, "ModifyPsdByDividePlat start set request params");
        BaseRequest request = new BaseRequest();

        // Only oldPassword is checked, and a null request is returned when it is empty; an empty
        // userID or newPassword still yields a request.
        if (StringUtil.isEmptyString(oldPassword))
        {
            LogEx.w(LOG_TAG, "oldPassword can not be all empty");
            request = null;
        }
        else
        {
            request.setMsgCode(1202);
            ClientRequest config = RequestConfigParser.getInstance().getRequestCofig(String.valueOf(1202));
            Map<String, String> mapParams = request.getRequestParamsMap();
            mstrUrl = SDKUtil.getBMSUrl(config);
            if (StringUtil.isEmptyString(mstrUrl))
            {
                LogEx.w(LOG_TAG, "mstrUrl is null");
            }

            if (null != mapParams)
            {
                mapParams.clear();
                mapParams.put("ServerUrl", mstrUrl);
                LogEx.d(LOG_TAG, "mstrUrl = " + mstrUrl);

                // Because getINFO runs here, changes made through the password or user setters
                // before getRequest alter the sent INFO, unless setINFO has stored a non-empty
                // value.
                mapParams.put("INFO", getINFO());
                mapParams.put("transactionID", transactionID);
            }
        }

        return request;

    }

    @Override
    public void resetView()
    {

    }

    @Override
    public ResponseParseResult onParseResult(Map<String, Object> mapResult)
    {
        ResponseParseResult parseResult = new ResponseParseResult();

        // 1.check params
        if (null == mapResult)
        {
            LogEx.w(LOG_TAG, "null == mapResult");
            // A missing result map gives a ResponseParseResult carrying UIErrCode.getErrCode(1202,
            // 4), not null.
            parseResult.setResultCode(UIErrCode.getErrCode(1202, 4));
            parseResult.setErrorMsg("null == mapResult or null == result");
            return parseResult;
        }
        else
        {
            LogEx.d(LOG_TAG, "mapResult: " + mapResult);
            String strResponseJson = (String)mapResult.get("RawData");

            // 2.check jason
            if (StringUtil.isEmptyString(strResponseJson))
            {
                LogEx.w(LOG_TAG, "null == strResponseJson");
                return null;
            }

            // 解析数据
            List<Map<String, Object>> returnMap = new ArrayList<Map<String, Object>>();

            Map<String, Object> parseMap = analysisJson(strResponseJson, returnMap);
            if (null != parseMap)
            {

                // The code is read from result and the message from description rather than
                // returncode and errormsg, and no count is set.
                int returnCode = (Integer)parseMap.get("result");
                String errMsgString = (String)parseMap.get("description");
                parseResult.setResultCode(returnCode);
                parseResult.setErrorMsg(errMsgString);
                if (returnCode == 0)
                {
                    // On success returnMap holds exactly one map: the summary with result,
                    // description and, when the reply had one, transactionID.
                    parseResult.setResults(returnMap);

                }
            }
            else
            {
                parseResult.setResultCode(UIErrCode.getErrCode(1202, 4));
                parseResult.setErrorMsg("null == mapResult or null == result");
                return parseResult;
            }
        }

        return parseResult;
    }

    public static List<String> getDefaultResultFieldList()
    {
        List<String> listFields = new ArrayList<String>();
        listFields.add("RawData");
        return listFields;
    }

    public String getTransactionID()
    {
        return transactionID;
    }

    public void setTransactionID(String transactionID)
    {
        this.transactionID = transactionID;
    }

    /**
     * Forms three key=value strings and passes them with a fixed key string to
     * SDKUtil.generateAuthenticator; for userID "u1" the first argument is "userID=u1".
     */
    private String getInfoResult()
    {
        // 用户ID 
        String streUserID = "userID=" + userID;
        // 旧密码
        String strOldPasswprd = "oldPassword=" + oldPassword;
        // 新密码 
        String strNewPassword = "newPassword=" + newPassword;

        return SDKUtil.generateAuthenticator(streUserID,
                strOldPasswprd,
                strNewPassword,
                "YOUR_SP_PASSWORD_KEY");
    }

    /**
     * @return 返回 iNFO
     */
    public String getINFO()
    {
        // The computed value is not stored in INFO, so each call rebuilds it from the current
        // fields. Only a non-empty setINFO value overrides it, and setting an empty string brings
        // the computed value back.
        if (StringUtil.isEmptyString(INFO))
        {
            return getInfoResult();
        }
        return INFO;
    }

    /**
     * @param iNFO 对iNFO进行赋值
     */
    public void setINFO(String iNFO)
    {
        INFO = iNFO;
    }

    public String getUserID()
    {
        return userID;
    }

    public void setUserID(String userID)
    {
        this.userID = userID;
    }

    public String getOldPassword()
    {
        return oldPassword;
    }

    public void setOldPassword(String oldPassword)
    {
        this.oldPassword = oldPassword;
    }

    public String getNewPassword()
    {
        return newPassword;
    }

    public void setNewPassword(String newPassword)
    {
        this.newPassword = newPassword;
    }

    /**
     * commonList must be non-null and is appended to; any exception inside yields null, which
     * onParseResult reports with the 1202 error code.
     */
    private Map<String, Object> analysisJson(String strResponseJson, List<Map<String, Object>> commonList)
    {
        LogEx.d(LOG_TAG, "analysisSearchCommonJson start. strResponseJson = " + strResponseJson);
        if (StringUtil.isEmptyString(strResponseJson))
        {
            LogEx.w(LOG_TAG, "strResponseJson is null");
            return null;
        }
        LogEx.d(LOG_TAG, "strResponseJson:" + strResponseJson);

        Map<String, Object> programMap = new HashMap<String, Object>();
        try
        {
            JSONObject jsonobject = new JSONObject(strResponseJson);
            // result must be a JSON string holding an integer, such as "0"; a numeric JSON value
            // or non-numeric text throws and the method returns null.
            int intReturnCode = Integer.parseInt((String)jsonobject.get("result"));
            programMap.put("result", intReturnCode);
            LogEx.d(LOG_TAG, "intReturnCode:" + intReturnCode);
            String strMsg = (String)jsonobject.get("description");
            programMap.put("description", strMsg);
            LogEx.d(LOG_TAG, "strMsg:" + strMsg);

            // A non-zero result returns before transactionID is read, so failure summaries never
            // carry it.
            if (intReturnCode != 0)
            {
                LogEx.w(LOG_TAG, "the json String is error.strMsg:" + strMsg);
                commonList.add(programMap);
                return programMap;
            }

            if (jsonobject.has("transactionID"))
            {
                // A transactionID that is present but not a string fails this cast, and the whole
                // parse returns null.
                programMap.put("transactionID", (String)jsonobject.get("transactionID"));
            }

            commonList.add(programMap);

            return programMap;

        }
        catch (Exception ex)
        {
            ex.printStackTrace();

        }
        LogEx.w(LOG_TAG, "Failed to parse jason:" + strResponseJson);
        return null;
    }

}
