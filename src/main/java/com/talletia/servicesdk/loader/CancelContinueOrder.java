/*
 * Builds and parses the request that cancels a continuing order for a product. The caller supplies
 * the ids through the constructor or setters. getRequest turns them into a BaseRequest under
 * message code 4004, pointed at the URL resolved from that code's request configuration.
 * onParseResult takes the raw JSON reply, hands it to analysisJson, and packs the result code, the
 * description and, on success, the parsed fields into a ResponseParseResult. The class is
 * abstract, so it must be subclassed before it can be used.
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
 * 取消定购
 */
public abstract class CancelContinueOrder extends CommonDataLoader {
	private static final String LOG_TAG = "CancelContinueOrder";
	
	/**
	 * These default to empty, but the constructor overwrites all five, so null arguments reach the
	 * request map as given.
	 */
	private String  transactionID = "";
	private String  SPID = "";
	private String 	 userID = "";
	private String 	 productID = "";
	private String  timeStamp = "";
	/**
	 * Resolved again on each getRequest call.
	 */
	private String mstrUrl = "";
	
	/**
	 * 构造函数
	 * @param transactionID
	 * @param SPID
	 * @param userID
	 * @param productID
	 * @param timeStamp
	 */
	public CancelContinueOrder(String transactionID,String SPID,String userID,String productID,String timeStamp)
	{
		// The field list names RawData, the one response field that onParseResult later reads.
		super(getDefaultResultFieldList());
		this.productID = productID;
		this.SPID = SPID;
		this.timeStamp =timeStamp;
		this.transactionID = transactionID;
		this.userID = userID;
	}
	
	
	@Override
	public BaseRequest getRequest() {
		LogEx.d(LOG_TAG, "CancelContinueOrder start set request params");
		BaseRequest request = new BaseRequest();
		
		// Only productID is checked. An empty one makes getRequest return null instead of a
		// request, while the other ids may be empty.
		if(StringUtil.isEmptyString(productID))
		{
			LogEx.w(LOG_TAG, "productID can not be all empty");
			request = null;
		}
		else
		{
			request.setMsgCode(4004);
			// The same code, 4004, selects the request configuration, tags the request and forms
			// the error codes in onParseResult.
			ClientRequest clientRequest = RequestConfigParser.getInstance().getRequestCofig(String.valueOf(4004));
			Map<String,String>allParams = request.getRequestParamsMap();
			mstrUrl = SDKUtil.getBMSUrl(clientRequest);
			// An empty URL is only logged, and the request is still built with an empty ServerUrl.
			if(StringUtil.isEmptyString(mstrUrl))
			{
				LogEx.w(LOG_TAG, "mstrUrl is null");
			}
			if(allParams != null)
			{
				// Clearing first leaves exactly six entries: the server address under ServerUrl
				// plus the five order values.
				allParams.clear();
				allParams.put("ServerUrl", mstrUrl);
				LogEx.d(LOG_TAG, "mstrUrl = "+mstrUrl);
				allParams.put("userID", userID);
				allParams.put("productID", productID);
				allParams.put("SPID", SPID);
				allParams.put("timeStamp", timeStamp);
				allParams.put("transactionID", transactionID);
			}
		}
		return request;
	}

	@Override
	public ResponseParseResult onParseResult(Map<String, Object> mapResult) {
		ResponseParseResult rst = new ResponseParseResult();		
		List<Map<String, Object>> returnMap = null;
		Map<String, Object> tempMap = null;

		// A missing result map gives a failure result with a 4004-based code, while an empty
		// RawData below returns null, so callers must handle both.
		if(null == mapResult)
		{
			LogEx.w(LOG_TAG, "null == mapResult");
			rst.setResultCode(UIErrCode.getErrCode(4004, 4));
			rst.setErrorMsg("null == mapResult or null == result");
			return rst;
		}
		
		LogEx.d(LOG_TAG, "mapResult: "+mapResult);		
		String strResponseJson = (String) mapResult.get("RawData");
		if(StringUtil.isEmptyString(strResponseJson))
		{
			LogEx.w(LOG_TAG, "null == strResponseJson");
			rst = null;
			return rst;
		}

	 	returnMap = new ArrayList<Map<String, Object>>();
		tempMap = analysisJson(strResponseJson,returnMap );
		if(null != tempMap)
		{
			// The result code and description are copied even on failure, but the parsed list is
			// attached only when the code is 0.
			int returnCode = (Integer)tempMap.get("result");
			String errMsgString = (String)tempMap.get("description");
			rst.setResultCode(returnCode);
			rst.setErrorMsg(errMsgString);
    		if(returnCode == 0)
    		{
    			rst.setResults(returnMap);
    		}	
		}
		else
		{
			// A null map from analysisJson means the reply was unparsable or lacked result or
			// description.
			rst.setResultCode(UIErrCode.getErrCode(4004, 4));
			rst.setErrorMsg("null == mapResult or null == result");			
		}
		return rst;
	}
	
	@Override
	public void resetView() {
		
	}
	
	/**
	 * Parses the reply into one map holding result and description, plus any of contentID,
	 * expiredTime, productID, serviceID and transactionID present on success. It appends that same
	 * map to commonList and returns it. It returns null on empty input or any exception, and
	 * commonList is then untouched because the add comes after all reads.
	 */
	private Map<String, Object> analysisJson(String strResponseJson,List<Map<String, Object>> commonList)
	{
		LogEx.d(LOG_TAG, "analysisSearchCommonJson start. strResponseJson = "+strResponseJson);
		Map<String,Object>programMap = null;
		
		if(StringUtil.isEmptyString(strResponseJson))
		{
			LogEx.w(LOG_TAG, "strResponseJson is null");
		}
		else
		{
		LogEx.d(LOG_TAG, "strResponseJson:"+strResponseJson);
		programMap = new HashMap<String, Object>();
		try
		{
			JSONObject jsonobject = new JSONObject(strResponseJson);	
			//获取result字段
			int intReturnCode = Integer.parseInt((String) jsonobject.get("result"));
			programMap.put("result", intReturnCode);
			LogEx.d(LOG_TAG, "intReturnCode:"+intReturnCode);
			//获取description字段
			String strMsg = (String)jsonobject.get("description");
			programMap.put("description", strMsg);
			LogEx.d(LOG_TAG, "strMsg:"+strMsg);
			// A non-zero code keeps only result and description in the map.
			if(0 != intReturnCode)
			{				
				LogEx.w(LOG_TAG, "the json String is error.strMsg:"+strMsg);
				commonList.add(programMap);
			}
			else
			{
				if(jsonobject.has("contentID"))
				{
					programMap.put("contentID", (String)jsonobject.get("contentID"));
				}
				if(jsonobject.has("expiredTime"))
				{
					programMap.put("expiredTime", (String)jsonobject.get("expiredTime"));
				}
				if(jsonobject.has("productID"))
				{
					programMap.put("productID", (String)jsonobject.get("productID"));
				}
				if(jsonobject.has("serviceID"))
				{
					programMap.put("serviceID", (String)jsonobject.get("serviceID"));
				}
				if(jsonobject.has("transactionID"))
				{
					programMap.put("transactionID", (String)jsonobject.get("transactionID"));
				}
				commonList.add(programMap);
			}
		}
		catch (Exception e) 
		{
			e.printStackTrace();
			LogEx.w(LOG_TAG, "Failed to parse jason:"+strResponseJson);
			programMap = null;
		}	
		}	
		return programMap;
	}
	
	

	/**
	 * The method is static so that the constructor can pass its list to super before the instance
	 * exists.
	 */
	public static List<String> getDefaultResultFieldList()
	{
		List<String> listFields = new ArrayList<String>();
		listFields.add("RawData");
		return listFields;
	}

	public String getTransactionID() {
		return transactionID;
	}


	public void setTransactionID(String transactionID) {
		this.transactionID = transactionID;
	}


	public String getSPID() {
		return SPID;
	}


	public void setSPID(String sPID) {
		SPID = sPID;
	}


	public String getUserID() {
		return userID;
	}


	public void setUserID(String userID) {
		this.userID = userID;
	}


	public String getProductID() {
		return productID;
	}


	public void setProductID(String productID) {
		this.productID = productID;
	}


	public String getTimeStamp() {
		return timeStamp;
	}


	public void setTimeStamp(String timeStamp) {
		this.timeStamp = timeStamp;
	}

	
	
	
}
