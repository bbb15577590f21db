/*
 * Turns a content code and favorite type into the parameter map for message code 5010, along with
 * the limit action read from ClientSwithConfig when the loader is built. getRequest reads only
 * fields fixed at construction, so each call rebuilds the same map. An empty content code makes it
 * return null instead. The expected reply fields default to returncode and errormsg.
 */
package com.talletia.servicesdk.favorite;

import com.talletia.iptvclient.android.androidsdk.common.LogEx;
import com.talletia.iptvclient.android.androidsdk.common.StringUtil;
import com.talletia.iptvclient.android.androidsdk.operation.common.BaseRequest;
import com.talletia.iptvclient.android.androidsdk.uiframe.CommonDataLoader;
import com.talletia.servicesdk.comm.ClientSwithConfig;
import com.talletia.servicesdk.consttype.FavoriteType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Builds a 5010 (3S add) request carrying only content code, favorite type and limit action;
 * subclasses handle the result.
 */
public abstract class Add3SFavoriteLoader extends CommonDataLoader
{

private static final String LOG_TAG="Add3SFavoriteLoader";
	
	private String ContentCode;
	private FavoriteType favoritetype=FavoriteType.TYPE_FAVORITE_PROGRAM;
	/**
	 * The default "1" only survives with the list constructor. That constructor leaves ContentCode
	 * unset, so getRequest returns null and this value is never sent.
	 */
	private String Limitaction="1";
	
	
	/**
	 * Returns a new list on each call, so the caller owns it and may add fields.
	 */
	public static List<String> getDefaultResultFieldList()
	{
		List<String> listFields = new ArrayList<String>();
		listFields.add("returncode");
		listFields.add("errormsg");
		
		return listFields;
	}
	
	public Add3SFavoriteLoader(List<String> listResultFields)
	{
		super(listResultFields);
	}
	
	public Add3SFavoriteLoader(FavoriteType favoritetype,String contentCode)
	{
		super(getDefaultResultFieldList());
		LogEx.d(LOG_TAG,"Add3SFavoriteLoader constructor");
		this.ContentCode=contentCode;
		this.favoritetype=favoritetype;
		this.Limitaction = ClientSwithConfig.getLimitActionType();
	}
	
	@Override
	public BaseRequest getRequest()
	{
		BaseRequest req = new BaseRequest();
		req.setMsgCode(5010);
		Map<String, String> mapParams = req.getRequestParamsMap();
		
		// A null or empty content code gets a warning and a null result, even though the message
		// code was already set on the discarded request.
		if (StringUtil.isEmptyString(ContentCode))
		{
			LogEx.w(LOG_TAG, "ContentCode is empty");
			req = null;
		}
		else
		{
			if (mapParams != null)
			{
				mapParams.clear();
				mapParams.put("contentcode", ContentCode);
				mapParams.put("favoritetype", String.valueOf(favoritetype.getIntValue()));
				mapParams.put("limitaction", Limitaction);		
			}
		}
		
		return req;
	}

	@Override
	public void resetView()
	{
	}
	
}
