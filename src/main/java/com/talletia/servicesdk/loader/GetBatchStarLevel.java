/*
 * Fetches star ratings for several contents in one request and turns the reply into one map per
 * content. getRequest sends contentcodes and contenttypes under message code 1554 to the URL that
 * SDKUtil.getNewUrl gives. onParseResult passes the RawData JSON to the public static
 * analysisJson. That method reads parallel arrays, fills the caller's list with per-content maps,
 * and returns a summary map with returncode, errormsg and totalcount. The code and count go into
 * the ResponseParseResult, and the list is attached only when returncode is 0.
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

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 批量获取星级
 */
public abstract class GetBatchStarLevel extends CommonDataLoader{
	
	private static final String LOG_TAG = "GetBatchStarLevel";
	
	/**
	 * Sent as single strings. Nothing here splits them or checks that the two match in length.
	 */
	private String contentCodes;
	private String contentTypes;  
	private String mstrUrl = "";
	
	
	/**
	 * 构造函数
	 * @param contentcodes
	 * @param contenttypes
	 */
	public GetBatchStarLevel(String contentcodes,String contenttypes)
	{
		super(getDefaultResultFieldList());
		this.contentCodes = contentcodes;
		this.contentTypes = contenttypes;
	}
	
	
	@Override
	public BaseRequest getRequest() {
		LogEx.d(LOG_TAG, "GetBatchStarLevel get request");
		BaseRequest request = new BaseRequest();
		
		// Only contentCodes is required. An empty value makes getRequest return null, while
		// contentTypes may be empty.
		if(StringUtil.isEmptyString(contentCodes))    
		{
			LogEx.w(LOG_TAG, "contentCodes can not be all empty");
			request = null;
		}
		else
		{
			request.setMsgCode(1554);
			ClientRequest clientRequest = RequestConfigParser.getInstance().getRequestCofig(String.valueOf(1554));
			Map<String,String>allParams = request.getRequestParamsMap();
			mstrUrl = SDKUtil.getNewUrl(clientRequest);
			// An empty URL is only logged, and the request is still built.
			if(StringUtil.isEmptyString(mstrUrl))
			{
				LogEx.w(LOG_TAG, "mstrUrl is null");
			}
			if(allParams != null)
			{
				// Clearing first leaves exactly three entries: ServerUrl, contentcodes and
				// contenttypes.
				allParams.clear();
				allParams.put("ServerUrl", mstrUrl);
				LogEx.d(LOG_TAG, "mstrUrl = "+mstrUrl);
				allParams.put("contentcodes", contentCodes);
				allParams.put("contenttypes", contentTypes);
			}
		}
		return request;
	}
	
	@Override
	public ResponseParseResult onParseResult(Map<String, Object> mapResult) {
		ResponseParseResult rst = new ResponseParseResult();		
		List<Map<String, Object>> returnMap = null;
		Map<String, Object> tempMap = null;

		// A null map yields a 1554-based error, but an empty RawData returns null.
		if(null == mapResult)
		{
			LogEx.w(LOG_TAG, "null == mapResult");
			rst.setResultCode(UIErrCode.getErrCode(1554, 4));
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
			int returnCode = (Integer)tempMap.get("returncode");
			String errMsgString = (String)tempMap.get("errormsg");
			rst.setResultCode(returnCode);
			rst.setErrorMsg(errMsgString);
			// totalcount is put into every map that analysisJson returns, on both the error and
			// success branches, so this cast holds. An error reply gives a count of 0.
			rst.setCount((Integer)tempMap.get("totalcount"));
    		if(returnCode == 0)
    		{
    			rst.setResults(returnMap);
    		}	
		}
		else
		{
			rst.setResultCode(UIErrCode.getErrCode(1554, 4));
			rst.setErrorMsg("null == mapResult or null == result");			
		}
		return rst;
	}
	
	@Override
	public void resetView() {
		
	}
	

	public static List<String> getDefaultResultFieldList()
	{
		List<String> listFields = new ArrayList<String>();
		listFields.add("RawData");
		return listFields;
	}


	public String getContentCodes() {
		return contentCodes;
	}


	public void setContentCodes(String contentCodes) {
		this.contentCodes = contentCodes;
	}


	public String getContentTypes() {
		return contentTypes;
	}


	public void setContentTypes(String contentTypes) {
		this.contentTypes = contentTypes;
	}
	
	
	/**
	 * The method is public and static, so the same reply format can be parsed without a loader. On
	 * success with entries, commonList receives one map per ratingnum element and the summary map
	 * is not added. On an error code or zero entries, the summary map itself is added. It returns
	 * null on empty input or any exception.
	 */
	public static Map<String, Object> analysisJson(String strResponseJson,List<Map<String, Object>> commonList)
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
					programMap.put("totalcount", 0);
					commonList.add(programMap);
				}
				else
				{
					JSONArray jsonArrayRatingNum = null;
					int totalcount = 0;
					// ratingnum alone sets the count. If it is absent, the reply is treated as
					// having zero entries.
					if(jsonobject.has("ratingnum"))
					{
						jsonArrayRatingNum = jsonobject.getJSONArray("ratingnum");
						totalcount = jsonArrayRatingNum.length();
					}
					
					programMap.put("totalcount", totalcount);
					LogEx.d(LOG_TAG, "totalcount: "+totalcount);
					// Zero entries still count as success: the summary map goes into the list, and
					// onParseResult attaches it.
					if(totalcount <= 0)
					{
						LogEx.w(LOG_TAG, "totalcount <= 0");
						totalcount = 0;
						programMap.put("totalcount", totalcount);
						commonList.add(programMap);
					}
					else
					{
						JSONArray jsonArrayContentcode = null;//内容id
						JSONArray jsonArrayRatingValue = null;
						JSONArray jsonArrayRatingSum = null;
						JSONArray jsonArrayContentType = null;
						JSONArray jsonArrayStarLevel = null;
						if(jsonobject.has("contentcode"))
						{
							jsonArrayContentcode = jsonobject.getJSONArray("contentcode");
						}
						
						if(jsonobject.has("ratingvalue"))
						{
							jsonArrayRatingValue = jsonobject.getJSONArray("ratingvalue");
						}
						
						if(jsonobject.has("ratingsum"))
						{
							jsonArrayRatingSum = jsonobject.getJSONArray("ratingsum");
						}
						if(jsonobject.has("contenttype"))
						{
							jsonArrayContentType = jsonobject.getJSONArray("contenttype");
						}
						if(jsonobject.has("starlevel"))
						{
							jsonArrayStarLevel = jsonobject.getJSONArray("starlevel");
						}
						
						if(jsonArrayRatingNum != null)
						{
							// The other arrays are read at the same index i, so each must be at
							// least as long as ratingnum. For example, ratingnum ["3","5"] with
							// contentcode ["a","b"] yields two maps, {3, a} and {5, b}. A
							// one-element contentcode throws at i = 1 instead, so the method
							// returns null, and the map added for i = 0 stays in commonList.
							for(int i=0;i<jsonArrayRatingNum.length();i++)
							{
								Map<String, Object> itemMap = new HashMap<String, Object>();
								
								itemMap.put("ratingnum", jsonArrayRatingNum.getString(i));
								if(jsonArrayContentcode != null)
								{
									itemMap.put("contentcode", jsonArrayContentcode.getString(i));
								}
								if(jsonArrayRatingValue != null)
								{
									itemMap.put("ratingvalue", jsonArrayRatingValue.getString(i));
								}
								if(jsonArrayRatingSum != null)
								{
									itemMap.put("ratingsum", jsonArrayRatingSum.getString(i));
								}
								// An absent array just leaves its key out of every item map.
								if(jsonArrayContentType != null)
								{
									itemMap.put("contenttype", jsonArrayContentType.getString(i));
								}
								if(jsonArrayStarLevel != null)
								{
									itemMap.put("starlevel", jsonArrayStarLevel.getString(i));
								}
								commonList.add(itemMap);
							}
						}
					}
				}
			}
			catch (Exception e) 
			{
				e.printStackTrace();
				LogEx.w(LOG_TAG, "Failed to parse jason:"+strResponseJson);
				// onParseResult turns this null into a 1554-based error code.
				programMap = null;
			}	
		}
		
		return programMap;
	}
	
	

}
