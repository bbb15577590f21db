/*
 * Builds a user-registration request for message code 1210 and reads back its JSON reply.
 * getRequest requires a non-empty ottUserId and resolves the server address with
 * SDKUtil.getIMPUrl. The profile fields go out as plain parameters, while the password and
 * authcode are passed only inside the authinfo value from SDKUtil.encryptionAES. onParseResult
 * takes the RawData string from the result map, and the private analysisJson reduces it to a
 * summary of returncode and errormsg, which on success is also the single entry of the result
 * list.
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

public abstract class RegisterUserByIMP extends CommonDataLoader
{
    private static final String LOG_TAG = "RegisterUserByIMP";

    //OTT用户标识
    private String ottUserId = ""; 
    
    //用户名称
    private String customerName = "";
    
    //EMAIL
    private String email = "";
    
    //用户电话号码
    private String mobileNo = "";

    
    //用户身份证或者护照 
    private String CNIC = "";
    
    private String cityCode = "";
    
    //密码
    private String password = "";
    
    // 二级密码
    private String authcode = "";
    
    /**
     * Resolved on each getRequest call; an empty value is logged but the request is still built.
     */
    private String mstrUrl = "";

    public RegisterUserByIMP(String ottuserid, String customername, String email, String mobileNo, String CNIC,
            String cityCode, String password, String authcode)
    {
        super(getDefaultResultFieldList());

        this.ottUserId = ottuserid;
        this.cityCode = cityCode;
        this.CNIC = CNIC;
        this.customerName = customername;
        this.email = email;
        this.mobileNo = mobileNo;
        this.password = password;
        this.authcode = authcode;
        
    }

    @Override
    public BaseRequest getRequest()
    {
        LogEx.d(LOG_TAG, "RegisterUserByIMP start set request params");
        BaseRequest request = new BaseRequest();

        // Only ottUserId is checked, and a null request is returned when it is empty; every other
        // field may be empty or null and is passed on unchecked.
        if (StringUtil.isEmptyString(ottUserId))
        {
            LogEx.w(LOG_TAG, "ottUserId can not be all empty");
            request = null;
        }
        else
        {
            request.setMsgCode(1210);
            ClientRequest config = RequestConfigParser.getInstance().getRequestCofig(String.valueOf(1210));
            Map<String, String> mapParams = request.getRequestParamsMap();
            mstrUrl = SDKUtil.getIMPUrl(config);
            if (StringUtil.isEmptyString(mstrUrl))
            {
                LogEx.w(LOG_TAG, "mstrUrl is null");
            }

            if (null != mapParams)
            {
                mapParams.clear();
                mapParams.put("ServerUrl", mstrUrl);
                LogEx.d(LOG_TAG, "mstrUrl = " + mstrUrl);

                mapParams.put("ottuserid", ottUserId);
                mapParams.put("citycode", cityCode);
                mapParams.put("CNIC", CNIC);
                mapParams.put("customername", customerName);
                mapParams.put("email", email);
                mapParams.put("mobileno", mobileNo);
                
                // Password and authcode are never sent as their own parameters; they reach the
                // server only inside authinfo, built from them together with ottUserId.
                mapParams.put("authinfo", SDKUtil.encryptionAES(ottUserId, password, authcode));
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
            // A missing result map gives UIErrCode.getErrCode(1210, 4) as the result code instead
            // of null.
            parseResult.setResultCode(UIErrCode.getErrCode(1210, 4));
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
                // An empty reply body returns null rather than a ResponseParseResult.
                return null;
            }

            // 解析数据
            List<Map<String, Object>> returnMap = new ArrayList<Map<String, Object>>();

            Map<String, Object> parseMap = analysisJson(strResponseJson, returnMap);
            if (null != parseMap)
            {

                // Both keys are always present when analysisJson returns non-null, so this
                // unboxing cast never meets a missing value.
                int returnCode = (Integer)parseMap.get("returncode");
                String errMsgString = (String)parseMap.get("errormsg");
                parseResult.setResultCode(returnCode);
                parseResult.setErrorMsg(errMsgString);
                if (returnCode == 0)
                {
                    // On success the list holds just the summary map with returncode and errormsg;
                    // no other reply fields are parsed.
                    parseResult.setResults(returnMap);

                }
            }
            else
            {
                parseResult.setResultCode(UIErrCode.getErrCode(1210, 4));
                parseResult.setErrorMsg("null == mapResult or null == result");
                return parseResult;
            }
        }

        return parseResult;
    }

    /**
     * The zero and non-zero code branches both append the same summary map to commonList, and any
     * exception returns null.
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
            // returncode must be a JSON string holding an integer, such as "0"; a numeric JSON
            // value fails the cast and the catch below turns it into a null return.
            int intReturnCode = Integer.parseInt((String)jsonobject.get("returncode"));
            programMap.put("returncode", intReturnCode);
            LogEx.d(LOG_TAG, "intReturnCode:" + intReturnCode);
            String strMsg = (String)jsonobject.get("errormsg");
            programMap.put("errormsg", strMsg);
            LogEx.d(LOG_TAG, "strMsg:" + strMsg);
            if (intReturnCode != 0)
            {
                LogEx.w(LOG_TAG, "the json String is error.strMsg:" + strMsg);
                commonList.add(programMap);
                return programMap;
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

    /**
     * Static so the constructor can pass it to super before the fields are set; the base loader is
     * asked only for RawData.
     */
    public static List<String> getDefaultResultFieldList()
    {
        List<String> listFields = new ArrayList<String>();
        listFields.add("RawData");
        return listFields;
    }

}
