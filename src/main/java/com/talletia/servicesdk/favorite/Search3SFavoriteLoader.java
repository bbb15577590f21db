/*
 * Builds a message-code 5014 lookup request from a content code and favorite type given at
 * construction. getRequest sets the message code first, then returns null if the content code is
 * empty. Otherwise it clears the parameter map and puts just contentcode and favoritetype. Only
 * returncode and errormsg are listed as reply fields by default.
 */
package com.talletia.servicesdk.favorite;

import com.talletia.iptvclient.android.androidsdk.common.LogEx;
import com.talletia.iptvclient.android.androidsdk.common.StringUtil;
import com.talletia.iptvclient.android.androidsdk.operation.common.BaseRequest;
import com.talletia.iptvclient.android.androidsdk.uiframe.CommonDataLoader;
import com.talletia.servicesdk.consttype.FavoriteType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class Search3SFavoriteLoader extends CommonDataLoader
{

private static final String LOG_TAG="Search3SFavoriteLoader";
	
	private String ContentCode;
	private FavoriteType favoritetype=FavoriteType.TYPE_FAVORITE_PROGRAM;
	
	public static List<String> getDefaultResultFieldList()
	{
		List<String> listFields = new ArrayList<String>();
		listFields.add("returncode");
		listFields.add("errormsg");
		
		return listFields;
	}
	
	/**
	 * This is the only constructor. favoritetype must be non-null, since getRequest calls
	 * getIntValue on it.
	 */
	public Search3SFavoriteLoader(FavoriteType favoritetype,String contentCode)
	{
		super(getDefaultResultFieldList());
		LogEx.d(LOG_TAG,"Search3SFavoriteLoader constructor");
		this.ContentCode=contentCode;
		this.favoritetype=favoritetype;
	}

	@Override
	public BaseRequest getRequest()
	{
		BaseRequest req = new BaseRequest();
		req.setMsgCode(5014);
		Map<String, String> mapParams = req.getRequestParamsMap();
		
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

			}
		}
		
		return req;
	}

	@Override
	public void resetView()
	{
	}
	
	
}
