/*
 * Builds the request for a live channel's playback address. The constructor keeps the channel,
 * column, auth session, definition and media-service values, and getRequest writes them into a new
 * BaseRequest with message code 3500. The default result list asks for returncode, errormsg and
 * url.
 */
package com.talletia.servicesdk.player;

import com.talletia.iptvclient.android.androidsdk.common.LogEx;
import com.talletia.iptvclient.android.androidsdk.operation.common.BaseRequest;
import com.talletia.iptvclient.android.androidsdk.uiframe.CommonDataLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 获取直播频道的播放地址
* @ClassName: GetChannelUrlLoader 
* @Description: 获取直播频道的播放地址
*
 */
public abstract class GetChannelUrlLoader extends CommonDataLoader
{
	private static final String LOG_TAG = "GetChannelUrlLoader";
	private String 	channelCode 	= ""; // 频道ID
	private String 	columnCode 		= ""; // 栏目id
	private String 	authIdSession 	= ""; // 认证session
	/**
	 * Definition and Mediaservice default to 1 and are sent as decimal strings, so 2 becomes "2".
	 */
	private int		Definition		= 1;  // 流类型
	private int		Mediaservice	= 1;  // 播放方式 
	
	public GetChannelUrlLoader(String channelCode, String columnCode, String authIdSession, int Definition, int Mediaservice)
	{
		super(getDefaultResultFieldList());
		this.channelCode 	= channelCode;
		this.columnCode 	= columnCode;
		this.authIdSession 	= authIdSession;
		this.Definition 	= Definition;
		this.Mediaservice 	= Mediaservice;
	}
	/**
	 * Keeps all request fields at their defaults: empty codes and session, with definition and
	 * mediaservice at 1.
	 */
	public GetChannelUrlLoader(List<String> listResultFields)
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
        req.setMsgCode(3500);
        Map<String, String> mapParams = req.getRequestParamsMap();
        if (mapParams != null)
        {
            // Clearing first means only the five keys set below are sent, whatever the map held
            // before.
            mapParams.clear();
            mapParams.put("channelcode", 	channelCode);
            mapParams.put("columncode", 	columnCode);
            mapParams.put("authidsession", 	authIdSession);
            mapParams.put("definition", 	String.valueOf(Definition));
            mapParams.put("mediaservice", 	String.valueOf(Mediaservice));
        }
		return req;
	}
	
	/**
	 * Empty because this loader keeps no view state to reset.
	 */
	@Override
	public void resetView()
	{
	}

}
