/*
 * Builds the request for the trailer URL of an on-demand programme, using message code 3504. The
 * constructor keeps the programme code plus the snapflag, definition and media-service enums.
 * getRequest turns each enum into its int value as a string, and a null definition or mediaservice
 * becomes an empty value instead.
 */
package com.talletia.servicesdk.player;

import com.talletia.iptvclient.android.androidsdk.common.LogEx;
import com.talletia.iptvclient.android.androidsdk.common.StringUtil;
import com.talletia.iptvclient.android.androidsdk.operation.common.BaseRequest;
import com.talletia.iptvclient.android.androidsdk.uiframe.CommonDataLoader;
import com.talletia.servicesdk.consttype.DefinitionType;
import com.talletia.servicesdk.consttype.MediaServiceType;
import com.talletia.servicesdk.consttype.SnapflagType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 获取点播节目宣传片的地址
* @ClassName: GetVodTrailerUrlLoader 
* @Description: 获取点播节目宣传片的地址
*
 */
public abstract class GetVodTrailerUrlLoader extends CommonDataLoader
{
	private static final String LOG_TAG = "GetVodTrailerUrlLoader";
	private String 	ProgramCode 		= ""; // 节目ID
	/**
	 * Defaults to the high-trailer flag, which the list-only constructor keeps.
	 */
	private SnapflagType	snapflag	= SnapflagType.TYPE_SNAPFLAGTYPE_HIGHETRAILER; // 是否为highTrailer标记
	/**
	 * Null unless the four-argument constructor sets it.
	 */
	private DefinitionType definition;
	private MediaServiceType mediaservice;
	
	public GetVodTrailerUrlLoader(String ProgramCode, SnapflagType snapflag, DefinitionType definition, MediaServiceType mediaservice)
	{
		super(getDefaultResultFieldList());
		this.snapflag 		= snapflag;
		this.ProgramCode 	= ProgramCode;
		this.definition 	= definition;
		this.mediaservice 	= mediaservice;
	}
	/**
	 * Leaves the programme code empty, snapflag at the high-trailer flag and both definition and
	 * mediaservice null, so those two go out as empty strings.
	 */
	public GetVodTrailerUrlLoader(List<String> listResultFields)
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
		LogEx.d(LOG_TAG, "GetVodTrailerUrlLoader get request");
		BaseRequest req = new BaseRequest();
        req.setMsgCode(3504);
        Map<String, String> mapParams = req.getRequestParamsMap();
        if (mapParams != null)
        {
            // Clearing first leaves exactly the four keys written below in the map.
            mapParams.clear();
            mapParams.put("snapflag", String.valueOf(snapflag.getIntValue()));
            mapParams.put("programcode", ProgramCode);
            // snapflag must be non-null here; a null definition is sent with an empty value,
            // like mediaservice.
            mapParams.put("definition", definition == null ? "" : String.valueOf(definition.getIntValue()));
            // The empty value is also sent when mediaservice's string form is empty; otherwise its
            // int value is sent, so a value whose int is 2 goes out as "2".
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
