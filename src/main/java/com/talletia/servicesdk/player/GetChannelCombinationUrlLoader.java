/*
 * Builds the request that asks for the playback URL of a live channel's catch-up, time-shift or
 * companion stream. The six-argument constructor stores the playback parameters, and getRequest
 * copies them into a fresh BaseRequest under message code 3032. The stream level it sends depends
 * on the play type. getDefaultResultFieldList names the response fields handed to the parent
 * loader, and the list-only constructor keeps every request field at its default.
 */
package com.talletia.servicesdk.player;

import com.talletia.iptvclient.android.androidsdk.common.LogEx;
import com.talletia.iptvclient.android.androidsdk.operation.common.BaseRequest;
import com.talletia.iptvclient.android.androidsdk.uiframe.CommonDataLoader;
import com.talletia.servicesdk.consttype.PlayType;
import com.talletia.servicesdk.consttype.StreamLevelType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 直播播放时，获取对应回看或者时移或者陪看的播放url
* @ClassName: GetChannelCombinationUrlLoader 
* @Description: 直播播放时，获取对应回看或者时移或者陪看的播放url
*
 */
public abstract class GetChannelCombinationUrlLoader extends CommonDataLoader
{
	private static final String LOG_TAG = "GetChannelCombinationUrlLoader";
	private PlayType 	playType 		= PlayType.TYPE_PLAYTYPE_TV; // 播放类型
	private String 		channelCode 	= ""; // 频道id
	private String 		prevueCode 		= ""; // 节目id
	private StreamLevelType streamLevel = StreamLevelType.TYPE_STREAMLEVEL_AUTO; // 码率等级
	/**
	 * stbType defaults to 1 and is sent as its decimal string.
	 */
	private int			stbType			= 1;
	private String 		language 		= ""; // 语言
	
	public GetChannelCombinationUrlLoader(PlayType playType, String channelCode, String prevueCode, StreamLevelType streamLevel, int stbType, String language)
	{
		super(getDefaultResultFieldList());
		this.channelCode 	= channelCode;
		this.language 		= language;
		this.playType 		= playType;
		this.prevueCode 	= prevueCode;
		this.stbType 		= stbType;
		this.streamLevel 	= streamLevel;
	}
	/**
	 * Leaves every request field at its initial value, so getRequest would send the TV play type,
	 * empty codes and language, the auto stream level's value and stbtype "1".
	 */
	public GetChannelCombinationUrlLoader(List<String> listResultFields)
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
		listFields.add("playurl");
		return listFields;
	}
	
	@Override
	public BaseRequest getRequest()
	{
		LogEx.d(LOG_TAG, "GetChannelCombinationUrlLoader get request");
		BaseRequest req = new BaseRequest();
        req.setMsgCode(3032);
        Map<String, String> mapParams = req.getRequestParamsMap();
        // Without a parameter map the request is returned with no parameters at all.
        if (mapParams != null)
        {
            mapParams.clear();
            mapParams.put("playtype", 	String.valueOf(playType.getIntValue()));
            mapParams.put("channelcode", channelCode);
            mapParams.put("language", 	language);
            mapParams.put("prevuecode", prevueCode);
            mapParams.put("stbtype", 	String.valueOf(stbType));
            // Time-shift and TVOD send the fixed stream levels "12" and "11" and ignore the
            // streamLevel field; only other play types send streamLevel's int value.
            if(playType == PlayType.TYPE_PLAYTYPE_SHIFTTIME){
            	mapParams.put("streamlevel", "12");
            }else if(playType == PlayType.TYPE_PLAYTYPE_TVOD){
            	mapParams.put("streamlevel", "11");
            }else{
            	mapParams.put("streamlevel", 	String.valueOf(streamLevel.getIntValue()));
            }
            
        }
		return req;
	}
	
	@Override
	public void resetView()
	{
	}

}
