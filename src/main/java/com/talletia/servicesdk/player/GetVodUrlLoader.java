/*
 * Builds the request for an on-demand programme's playback URL with message code 3502. The
 * constructor keeps the programme code, auth session, breakpoint, a definition string and a
 * media-service enum. getRequest converts the breakpoint and media service to strings and passes
 * the rest through.
 */
package com.talletia.servicesdk.player;

import com.talletia.iptvclient.android.androidsdk.common.LogEx;
import com.talletia.iptvclient.android.androidsdk.common.StringUtil;
import com.talletia.iptvclient.android.androidsdk.operation.common.BaseRequest;
import com.talletia.iptvclient.android.androidsdk.uiframe.CommonDataLoader;
import com.talletia.servicesdk.consttype.MediaServiceType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 获取点播节目的播放地址
* @ClassName: GetVodUrlLoader 
* @Description: 获取点播节目的播放地址
*
 */
public abstract class GetVodUrlLoader extends CommonDataLoader
{
	private static final String LOG_TAG = "GetVodUrlLoader";
	private String 	ProgramCode 		= ""; // 节目ID
	/**
	 * The breakpoint is an int sent in decimal, so 90 goes out as "90"; the default is 0.
	 */
	private int 	breakPoint 			= 0;  // 断点
	private String 	AuthidSession 		= ""; // 认证session
	/**
	 * Unlike the other fields, definition has no initial value, so it stays null unless the
	 * five-argument constructor sets it, and it is put into the map as given.
	 */
	private String	definition; // 流类型
	private MediaServiceType mediaservice;
	
	public GetVodUrlLoader(String ProgramCode, String AuthidSession, int breakPoint, String definition, MediaServiceType mediaservice)
	{
		super(getDefaultResultFieldList());
		this.AuthidSession 	= AuthidSession;
		this.breakPoint 	= breakPoint;
		this.ProgramCode 	= ProgramCode;
		this.definition 	= definition;
		this.mediaservice 	= mediaservice;
	}
	/**
	 * Request fields stay at their defaults: breakpoint "0", empty code and session, null
	 * definition and an empty mediaservice.
	 */
	public GetVodUrlLoader(List<String> listResultFields)
	{
		super(listResultFields);
	}
	
	/**
	 * 返回返回字段
	 *
	 */
	public static List<String> getDefaultResultFieldList()
	{
		List<String> listFields = new ArrayList<String>();

		listFields.add("returncode");
		listFields.add("errormsg");
		listFields.add("url");
		return listFields;
	}
	
	@Override
	public BaseRequest getRequest()
	{
		LogEx.d(LOG_TAG, "GetVodUrlLoader get request");
		BaseRequest req = new BaseRequest();
        req.setMsgCode(3502);
        Map<String, String> mapParams = req.getRequestParamsMap();
        if (mapParams != null)
        {
            mapParams.clear();
            mapParams.put("breakpoint", 	String.valueOf(breakPoint));
            mapParams.put("programcode", 	ProgramCode);
            mapParams.put("authidsession", 	AuthidSession);
            mapParams.put("definition", 	definition);
            // A null mediaservice, or one whose string form is empty, sends an empty value;
            // otherwise its int value is sent.
            if(mediaservice == null || StringUtil.isEmptyString(String.valueOf(mediaservice))){
            	mapParams.put("mediaservice", "");
            }else{
            	mapParams.put("mediaservice", String.valueOf(mediaservice.getIntValue()));
            }
        }
		return req;
	}
	
	@Override
	public void resetView()
	{
	}

}
