/*
 * Queries a user's orders (message code 5518) from a server whose address comes from the request
 * config, and keeps the orders as UserProductInfoForBMS items. The request bean passed to the
 * constructor is shared state: queryOrderList writes a fresh transaction ID and an INFO
 * authenticator into it before starting the loader, and getRequest reads those fields into the
 * parameters. The loader runs in raw mode; onParseResult parses the JSON body through analysisJson
 * into a result code, a description and one map per order. onUpdateRsp turns the response's data
 * maps into items in response order, and showView reports the result code and message to the
 * listener. A null bean leaves the object without a loader.
 */
package com.talletia.servicesdk.auth;

import com.talletia.androidsdk.iptvclient.config.RequestConfigParser;
import com.talletia.androidsdk.iptvclient.config.bean.ClientRequest;
import com.talletia.iptvclient.android.androidsdk.common.LogEx;
import com.talletia.iptvclient.android.androidsdk.common.StringUtil;
import com.talletia.iptvclient.android.androidsdk.operation.common.BaseRequest;
import com.talletia.iptvclient.android.androidsdk.operation.common.BaseResponse;
import com.talletia.iptvclient.android.androidsdk.uiframe.CommonDataLoader;
import com.talletia.iptvclient.android.androidsdk.uiframe.ResponseParseResult;
import com.talletia.iptvclient.android.androidsdk.uiframe.UIErrCode;
import com.talletia.servicesdk.auth.bean.UserProductInfoForBMS;
import com.talletia.servicesdk.auth.bean.UserProductListForBMSReq;
import com.talletia.servicesdk.comm.SDKUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserProductListForBMS
{
    private static final String LOG_TAG = "UserProductListForBMS";

    /**
     * Filled by onUpdateRsp in the order of the response's data list; cleared at the start of each
     * queryOrderList.
     */
    private List<UserProductInfoForBMS> mUserProductList = null;
    private UserProductLoader mUserProductLoader;

    public interface OnUserProductListForBMSReturnListener
    {
        void onUserProductListForBMSReturn(int iErrorCode, String strErrorMsg);
    }

    /**
     * With a null bean the method returns before the loader is built, so this instance cannot run
     * a query.
     */
    public UserProductListForBMS(UserProductListForBMSReq userProductListForBMSReq)
    {
        this.userProductListForBMSReq = userProductListForBMSReq;
        mUserProductList = new ArrayList<UserProductInfoForBMS>();

        if (this.userProductListForBMSReq == null)
        {
            LogEx.w(LOG_TAG, "userProductListForBMSReq is empty");
            return;
        }

        mUserProductLoader = new UserProductLoader(
                getDefaultResultFieldList());
        mUserProductLoader.clear();
        // Raw mode is what lets onParseResult read the unparsed body from the "RawData" entry and
        // do its own JSON parsing.
        mUserProductLoader.setRawMode(true);
    }

    private OnUserProductListForBMSReturnListener onUserProductListForBMSReturnListener = null;
    /**
     * Field initializers run before the constructor body, so this null does not undo the
     * constructor's assignment.
     */
    private UserProductListForBMSReq userProductListForBMSReq = null;

    /**
     * The transaction ID and INFO must be written before load because getRequest copies them from
     * the bean; each call therefore sends a new transaction ID.
     */
    public void queryOrderList(OnUserProductListForBMSReturnListener listener)
    {
        onUserProductListForBMSReturnListener = listener;
        setTransactionID();
        String info = processInfoField(userProductListForBMSReq);
        LogEx.d(LOG_TAG, "info = " + info);
        userProductListForBMSReq.setINFO(info);
        if (mUserProductList != null)
        {
            mUserProductList.clear();
        }

        mUserProductLoader.load();
    }

    /**
     * 计算并设置TransactionID
     */
    private void setTransactionID()
    {
        // The ID is the bean's SP code, then its timestamp, then the value
        // SDKUtil.addOneForPerTime returns, all joined as text.
        StringBuffer tempbuffer = new StringBuffer();
        tempbuffer.append(userProductListForBMSReq.getSpCode());
        tempbuffer.append(userProductListForBMSReq.getTimeStamp());
        tempbuffer.append(SDKUtil.addOneForPerTime());
        LogEx.d(LOG_TAG, "tempbuffer = " + tempbuffer);
        userProductListForBMSReq.setTransactionID(tempbuffer.toString());
    }

    /**
     * 处理传入信息，获取AfuthenField
     * 
     * @param userProductListForBMSReq
     * @return String
     */
    private String processInfoField(UserProductListForBMSReq userProductListForBMSReq)
    {

        // The five key=value strings are handed to generateAuthenticator in this fixed order; the
        // log line below leaves out the userToken entry.
        String[] strs = new String[5];
        strs[0] = "userID=" + userProductListForBMSReq.getUserID();
        strs[1] = "userToken=" + userProductListForBMSReq.getUserToken();
        strs[2] = "purchaseType=" + userProductListForBMSReq.getPurchaseType();
        strs[3] = "subscribeTime=" + userProductListForBMSReq.getSubscribeTime();
        strs[4] = "timeStamp=" + userProductListForBMSReq.getTimeStamp();
        LogEx.d(LOG_TAG, strs[0] + strs[2] + strs[3] + strs[4]);

        return SDKUtil.generateAuthenticator(strs);
    }

    /**
     * Zero until onUpdateRsp has stored orders, and again after queryOrderList clears the list.
     */
    public int getTotalCount()
    {
        if (mUserProductList == null)
            return 0;
        return mUserProductList.size();
    }

    public void cancelCallBack()
    {
        onUserProductListForBMSReturnListener = null;
    }

    /**
     * UserProductLoader
     */
    public class UserProductLoader extends CommonDataLoader
    {

        public UserProductLoader(List<String> listResultFields)
        {

            super(listResultFields);
        }

        @Override
        public BaseRequest getRequest()
        {
            LogEx.d(LOG_TAG, "UserProductLoader start set request params");
            BaseRequest request = new BaseRequest();
            request.setMsgCode(5518);

            // The same message code selects the config entry that SDKUtil.getBMSUrl turns into the
            // server address.
            ClientRequest config = RequestConfigParser.getInstance().getRequestCofig(String.valueOf(5518));

            Map<String, String> mHeaderMap = request.getHeaderMap();
            if (mHeaderMap != null)
            {
                // Replaces any existing headers so only the two GBK entries are sent.
                mHeaderMap.clear();
            
                mHeaderMap.put("Content-Type", "GBK");
                mHeaderMap.put("charset", "GBK");
            }

            Map<String, String> mapParams = request.getRequestParamsMap();
            if (mapParams != null)
            {
                mapParams.clear();
                String serverurl = SDKUtil.getBMSUrl(config);
                mapParams.put("ServerUrl", serverurl);
                
                LogEx.d(LOG_TAG, "serverurl = " + serverurl);

                // String.valueOf turns a null bean field into the text "null" instead of throwing.
                mapParams.put("transactionID", String.valueOf(userProductListForBMSReq.getTransactionID()));
                mapParams.put("SPID", String.valueOf(userProductListForBMSReq.getSPID()));
                mapParams.put("productType", String.valueOf(userProductListForBMSReq.getProductType()));
                mapParams.put("INFO", String.valueOf(userProductListForBMSReq.getINFO()));
            }

            return request;
        }

        @Override
        public void resetView()
        {
        }

        /**
         * Example: a data list of two maps turns an empty cache into two nulls, then slots 0 and 1
         * are set. When the cache is not empty it is not resized, so its size must be at least the
         * response count; an empty data list leaves the cache untouched.
         */
        @Override
        public void onUpdateRsp(BaseResponse rsp)
        {
            List<Map<String, Object>> returnMap = rsp.getResponseDataList();
            int iCount = returnMap.size();

            LogEx.d(LOG_TAG, "rsp: " + returnMap.toString());
            LogEx.d(LOG_TAG, "rsp: " + iCount);

            if (iCount > 0)
            {
                if (mUserProductList.size() <= 0)
                {
                    for (int i = 0; i < iCount; i++)
                    {
                        mUserProductList.add(null);
                    }
                }

                for (int i = 0; i < iCount; i++)
                {
                    Map<String, Object> curMapResult = returnMap.get(i);
                    UserProductInfoForBMS UserProductRsp = new UserProductInfoForBMS(curMapResult);
                    if (mUserProductList.size() > 0)
                    {
                        mUserProductList.set(i, UserProductRsp);
                    }
                    else
                    {
                        LogEx.d(LOG_TAG,
                                "mUserProductList is null, totalcount is null");
                    }
                }
            }
        }

        @Override
        public void showView(BaseRequest request,
                BaseResponse response)
        {
            // The response's own code and message are passed through unchanged; a cancelled
            // listener means nothing is reported.
            if (null != onUserProductListForBMSReturnListener) 
            {
                onUserProductListForBMSReturnListener.onUserProductListForBMSReturn(response.getResultCode(), response.getErrorMsg());
            }
        }

        /**
         * Outcomes: a null map sets the error code for (5518, 4); an empty "RawData" returns null;
         * an unparsable body sets the error code for (1542, 4). Otherwise the parsed result and
         * description are copied, and the order maps are attached only when the result is 0.
         */
        @Override
        public ResponseParseResult onParseResult(Map<String, Object> mapResult)
        {
            LogEx.i(LOG_TAG, "mapResult=" + mapResult);
            ResponseParseResult parseResult = new ResponseParseResult();
            if (mapResult == null)
            {
                LogEx.w(LOG_TAG, "null == mapResult");
                parseResult.setResultCode(UIErrCode.getErrCode(5518, 4));
                parseResult.setErrorMsg("null == mapResult or null == result");
            }
            else
            {
                String strResponseJson = (String) mapResult.get("RawData");
                if (StringUtil.isEmptyString(strResponseJson))
                {
                    LogEx.w(LOG_TAG, "null == strResponseJson");
                    return null;
                }

                Map<String, Object> mapResultCode;
                List<Map<String, Object>> returnMap = new ArrayList<Map<String, Object>>();

                mapResultCode = analysisJson(strResponseJson, returnMap);

                if (mapResultCode != null)
                {
                    try
                    {
                        // analysisJson stores "result" as an Integer, so this cast holds for any
                        // map it returns; if it fails, the catch keeps whatever was already set on
                        // parseResult.
                        int returnCode = (Integer) mapResultCode.get("result");
                        String errMsgString = (String) mapResultCode.get("description");

                        parseResult.setResultCode(returnCode);
                        parseResult.setErrorMsg(errMsgString);

                        if (returnCode == 0)
                        {
                            parseResult.setResults(returnMap);
                        }

                    }
                    catch (Exception e)
                    {
                        LogEx.w(LOG_TAG, "parse result exception");
                        e.printStackTrace();
                    }

                    LogEx.d(LOG_TAG, "rsp: parseResult" + returnMap.toString());
                    LogEx.d(LOG_TAG, "rsp: parseResult size()" + returnMap.size());
                } 

                else
                {
                    LogEx.d(LOG_TAG, "mapResultCode is null. parse error.");
                    
                    parseResult.setResultCode(UIErrCode.getErrCode(1542, 4));
                    parseResult.setErrorMsg("parse data exception");
                }
            }
            
            return parseResult;
            
        }

    }

    /**
     * 返回标准结果列表 方便接口调用
     */
    public static List<String> getDefaultResultFieldList()
    {
        // The fields named here are the top-level keys of the JSON reply that analysisJson reads.
        List<String> listFields = new ArrayList<String>();

        listFields.add("transactionID");
        listFields.add("result");
        listFields.add("description");
        listFields.add("orderArray");
        listFields.add("abstract");

        return listFields;
    }

    /**
     * 解析json串 解析订单信息
     * 
     * @param strResponseJson
     * @param commonList
     * @return
     */
    public static Map<String, Object> analysisJson(String strResponseJson,
            List<Map<String, Object>> commonList)
    {
        // Returns a map holding "result" as an Integer and "description", and appends one map per
        // order to commonList. Example:
        // {"result":"0","description":"ok","orderArray":[{...},{...}]} gives result 0 and two
        // appended maps. Any exception (invalid JSON, a missing key, or a "result" that is not a
        // string of digits) makes it return null.
        Map<String, Object> programMap = new HashMap<String, Object>();
        try
        {
            if (StringUtil.isEmptyString(strResponseJson))
            {
                LogEx.w(LOG_TAG, "strResponseJson is null");
                // For empty input no description is stored and commonList is left unchanged.
                programMap.put("result",
                        UIErrCode.getErrCode(5518, 2));
            }
            else
            {
                LogEx.d(LOG_TAG, "strResponseJson:" + strResponseJson);

                JSONObject jsonobject = new JSONObject(strResponseJson);
                LogEx.d(LOG_TAG, "jsonobject:" + jsonobject);
                int intReturnCode = Integer.parseInt((String) jsonobject.get("result"));

                programMap.put("result", intReturnCode);
                LogEx.d(LOG_TAG, "intReturnCode:" + intReturnCode);

                String strMsg = (String) jsonobject.get("description");
                programMap.put("description", strMsg);
                LogEx.d(LOG_TAG, "strMsg:" + strMsg);

                if (0 != intReturnCode)
                {
                    LogEx.w(LOG_TAG, "the json String is error.strMsg:" + strMsg);
                    // On a non-zero result the status map itself is appended, so commonList then
                    // holds that map rather than orders.
                    commonList.add(programMap);
                }
                else
                {
                    JSONArray jsonArrayOrderInfo = jsonobject.getJSONArray("orderArray");
                    int lenth = jsonArrayOrderInfo.length();
                    if (lenth <= 0)
                    {
                        LogEx.w(LOG_TAG, "totalcount <= 0");
                        // An empty orderArray still counts as success with result 0 and adds
                        // nothing to commonList.
                        programMap.put("result", 0);
                    }
                    else
                    {
                        for (int i = 0; i < lenth; i++)
                        {
                            Map<String, Object> itemMap = new HashMap<String, Object>();
                            JSONObject itemJsonobjectForBMS = jsonArrayOrderInfo.getJSONObject(i);
                            analysisPublicJson(itemJsonobjectForBMS, itemMap); // 解析json串，获取信息

                            commonList.add(itemMap);
                        }

                        LogEx.d(LOG_TAG, "rsp: showview" + commonList.toString());
                        LogEx.d(LOG_TAG, "rsp: showview" + commonList.size());
                    }
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            LogEx.w(LOG_TAG, "Failed to parse jason:" + strResponseJson);
            programMap = null;
        }

        return programMap;
    }

    /**
     * Copies only the keys present in the order object. String fields must be JSON strings and
     * flag, type and extend fields JSON integers; a mismatched type raises ClassCastException,
     * which this catch does not handle, so it reaches analysisJson and makes it return null.
     */
    private static void analysisPublicJson(JSONObject jsonobject, Map<String, Object> programMap)
    {
        if (jsonobject == null || programMap == null)
        {
            LogEx.w(LOG_TAG, "jsonobject or programMap is null");
            return;
        }
        try
        {
            if (jsonobject.has("orderTransactionID"))
            {
                programMap.put("orderTransactionID", (String) jsonobject.get("orderTransactionID"));
            }

            if (jsonobject.has("subscriptionID"))
            {
                programMap.put("subscriptionID", (String) jsonobject.get("subscriptionID"));
            }

            if (jsonobject.has("orderFlag"))
            {
                programMap.put("orderFlag", (Integer) jsonobject.get("orderFlag"));
            }

            if (jsonobject.has("productID"))
            {
                programMap.put("productID", (String) jsonobject.get("productID"));
            }

            if (jsonobject.has("productName"))
            {
                programMap.put("productName", (String) jsonobject.get("productName"));
            }

            if (jsonobject.has("itemID"))
            {
                programMap.put("itemID", (String) jsonobject.get("itemID"));
            }

            if (jsonobject.has("itemName"))
            {
                programMap.put("itemName", (String) jsonobject.get("itemName"));
            }

            if (jsonobject.has("productFlag"))
            {
                programMap.put("productFlag", (Integer) jsonobject.get("productFlag"));
            }

            if (jsonobject.has("productType"))
            {
                programMap.put("productType", (Integer) jsonobject.get("productType"));
            }

            if (jsonobject.has("purchaseType"))
            {
                programMap.put("purchaseType", (Integer) jsonobject.get("purchaseType"));
            }

            if (jsonobject.has("subscribeTime"))
            {
                programMap.put("subscribeTime", (String) jsonobject.get("subscribeTime"));
            }

            if (jsonobject.has("expiredTime"))
            {
                programMap.put("expiredTime", (String) jsonobject.get("expiredTime"));
            }

            if (jsonobject.has("subscriptionExtend"))
            {
                programMap.put("subscriptionExtend", (Integer) jsonobject.get("subscriptionExtend"));
            }

        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Out-of-range positions give null with a warning; a negative position throws from List.get.
     */
    public UserProductInfoForBMS getUserProductInfoForBMS(int iPosition)
    {
        if (iPosition < mUserProductList.size())
        {
            return mUserProductList.get(iPosition);
        }
        LogEx.w(LOG_TAG, "mVodList is null");
        return null;
    }

    public List<UserProductInfoForBMS> getListUserProductInfoForBMS()
    {
        // Returns the live cached list, so changes a caller makes to it also change getTotalCount.
        return mUserProductList;
    }
}
