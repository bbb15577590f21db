/*
 * Requests an authorisation code for a user id and terminal flag, and reads the server's reply.
 * getRequest builds a BaseRequest under message code 1208, pointed at the URL that
 * SDKUtil.getIMPUrl gives for that code's configuration. onParseResult takes the RawData text and
 * lets analysisJson extract returncode and errormsg. It reports both in a ResponseParseResult and
 * attaches the parsed list only when returncode is 0.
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
 * 获取授权码
 */
public abstract class GetAuthCode extends CommonDataLoader{
	
	private static final String LOG_TAG = "GetAuthCode";
	
	private String ottuserid = "";   //用户名
	private String terminalFlag = ""; //终端标志
	private String mstrUrl = "";
	
	
	/**
	 * 构造函数
	 * @param ottuserid
	 * @param terminalFlag
	 */
	public GetAuthCode(String ottuserid,String terminalFlag)
	{
		// RawData is the only field requested, and onParseResult reads it back by that name.
		super(getDefaultResultFieldList());
		this.ottuserid = ottuserid;
		this.terminalFlag = terminalFlag;
	}
	
	
	@Override
	public BaseRequest getRequest() {
		LogEx.d(LOG_TAG, "GetAuthCode start set request params");
		BaseRequest request = new BaseRequest();
		
		// Only ottuserid is required. An empty one makes getRequest return null, while
		// terminalFlag is sent as given, even if it is empty.
		if(StringUtil.isEmptyString(ottuserid))    
		{
			LogEx.w(LOG_TAG, "ottuserid can not be all empty");
			request = null;
		}
		else
		{
			request.setMsgCode(1208);
			ClientRequest clientRequest = RequestConfigParser.getInstance().getRequestCofig(String.valueOf(1208));
			Map<String,String>allParams = request.getRequestParamsMap();
			mstrUrl = SDKUtil.getIMPUrl(clientRequest);
			// An empty URL is only logged, and the request still carries it as ServerUrl.
			if(StringUtil.isEmptyString(mstrUrl))
			{
				LogEx.w(LOG_TAG, "mstrUrl is null");
			}
			if(allParams != null)
			{
				// Clearing first leaves exactly three entries: ServerUrl, ottuserid and
				// terminalFlag.
				allParams.clear();
				allParams.put("ServerUrl", mstrUrl);
				LogEx.d(LOG_TAG, "mstrUrl = "+mstrUrl);
				allParams.put("ottuserid", ottuserid);
				allParams.put("terminalFlag", terminalFlag);
			}
		}
		return request;
	}
	
	@Override
	public ResponseParseResult onParseResult(Map<String, Object> mapResult) {
		ResponseParseResult rst = new ResponseParseResult();		
		List<Map<String, Object>> returnMap = null;
		Map<String, Object> tempMap = null;

		// A null map yields a 1208-based error result, but an empty RawData returns null, so
		// callers see two different failure shapes.
		if(null == mapResult)
		{
			LogEx.w(LOG_TAG, "null == mapResult");
			rst.setResultCode(UIErrCode.getErrCode(1208, 4));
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
			// This cast holds because analysisJson stores returncode as an Integer before anything
			// else in any map it returns.
			int returnCode = (Integer)tempMap.get("returncode");
			String errMsgString = (String)tempMap.get("errormsg");
			rst.setResultCode(returnCode);
			rst.setErrorMsg(errMsgString);
    		if(returnCode == 0)
    		{
    			rst.setResults(returnMap);
    		}	
		}
		else
		{
			rst.setResultCode(UIErrCode.getErrCode(1208, 4));
			rst.setErrorMsg("null == mapResult or null == result");			
		}
		return rst;
	}
	
	@Override
	public void resetView() {
		
	}
	
	/**
	 * Reads only returncode and errormsg. Both branches append the same map to commonList, so on
	 * success the results list holds one map with just those two keys, and other fields of the
	 * reply are not copied. It returns null on empty input or any exception.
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
			//获取returncode字段
			int intReturnCode = Integer.parseInt((String) jsonobject.get("returncode"));
			programMap.put("returncode", intReturnCode);
			LogEx.d(LOG_TAG, "intReturnCode:"+intReturnCode);
			//获取errormsg字段
			String strMsg = (String)jsonobject.get("errormsg");
			programMap.put("errormsg", strMsg);
			LogEx.d(LOG_TAG, "strMsg:"+strMsg);
			if(0 != intReturnCode)
			{				
				LogEx.w(LOG_TAG, "the json String is error.strMsg:"+strMsg);
				commonList.add(programMap);
			}
			else
			{
				commonList.add(programMap);
			}
		}
		catch (Exception e) 
		{
			e.printStackTrace();
			LogEx.w(LOG_TAG, "Failed to parse jason:"+strResponseJson);
			// onParseResult turns this null into a 1208-based error code.
			programMap = null;
		}	
		}	
		return programMap;
	}
	
	

	public static List<String> getDefaultResultFieldList()
	{
		List<String> listFields = new ArrayList<String>();
		listFields.add("RawData");
		return listFields;
	}

}
