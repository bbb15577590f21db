/*
 * Builds the request for a time-shift or playback URL of a programme on a channel, sent with
 * message code 3506. The constructor keeps six string parameters, and getRequest copies each one
 * into the request map unchanged.
 */
package com.talletia.servicesdk.player;

import com.talletia.iptvclient.android.androidsdk.common.LogEx;
import com.talletia.iptvclient.android.androidsdk.operation.common.BaseRequest;
import com.talletia.iptvclient.android.androidsdk.uiframe.CommonDataLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 获取时移回放的url
* @ClassName: GetTVODUrlLoader 
*
 */
public abstract class GetTVODUrlLoader extends CommonDataLoader
{
	private static final String LOG_TAG = "GetTVODUrlLoader";
	private String 	channelCode 	= ""; // 频道ID
	private String 	prevueCode 		= ""; // 节目ID
	private String 	breakPoint 		= ""; // 断点
	private String	authIdSession	= ""; // 认证session
	private String	Definition		= "1"; // 流类型
	private String	Mediaservice	= "1"; // 播放方式
	
	/**
	 * The parameter order puts authIdSession before breakPoint, unlike the field order, so callers
	 * must pass the session third and the breakpoint fourth.
	 */
	public GetTVODUrlLoader(String channelCode, String prevueCode, String authIdSession, String breakPoint, String Definition, String Mediaservice)
	{
		super(getDefaultResultFieldList());
		this.channelCode 	= channelCode;
		this.prevueCode 	= prevueCode;
		this.breakPoint 	= breakPoint;
		this.authIdSession 	= authIdSession;
		this.Definition 	= Definition;
		this.Mediaservice 	= Mediaservice;
	}
	/**
	 * With this constructor the channel, programme, breakpoint and session go out as empty
	 * strings, and definition and mediaservice go out as "1".
	 */
	public GetTVODUrlLoader(List<String> listResultFields)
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
        req.setMsgCode(3506);
        Map<String, String> mapParams = req.getRequestParamsMap();
        // If the request has no parameter map, it is returned with no parameters.
        if (mapParams != null)
        {
            mapParams.clear();
            mapParams.put("prevuecode", prevueCode);
            mapParams.put("channelcode", channelCode);
            mapParams.put("authidsession", authIdSession);
            mapParams.put("breakpoint", breakPoint);
            mapParams.put("definition", Definition);
            mapParams.put("mediaservice", Mediaservice);
        }
		return req;
	}
	
	@Override
	public void resetView()
	{
	}

}
