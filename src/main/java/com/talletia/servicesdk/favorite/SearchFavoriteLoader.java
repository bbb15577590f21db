/*
 * Builds a message-code 5004 lookup request from a content code, column code and favorite type.
 * Besides returncode and errormsg, the default reply fields include dirid, which the other
 * favorite loaders here don't request. getRequest returns null when the content code is empty and
 * otherwise puts three parameters into a cleared map.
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

public abstract class SearchFavoriteLoader extends CommonDataLoader
{

private static final String LOG_TAG="SearchFavoriteLoader";
	
	private String ColumnCode=null;
	private String ContentCode=null;
	/**
	 * This field must get a non-null value from the constructor, because getRequest calls
	 * getIntValue on it with no check.
	 */
	private FavoriteType favoritetype=null;
	
	public static List<String> getDefaultResultFieldList()
	{
		List<String> listFields = new ArrayList<String>();
		listFields.add("returncode");
		listFields.add("errormsg");
		listFields.add("dirid");
		return listFields;
	}
	
	public SearchFavoriteLoader(FavoriteType favoritetype,String contentCode,String Columncode)
	{
		super(getDefaultResultFieldList());
		LogEx.d(LOG_TAG,"SearchFavoriteLoader constructor");
		this.ContentCode=contentCode;
		this.favoritetype=favoritetype;
		this.ColumnCode=Columncode;
	}

	@Override
	public BaseRequest getRequest()
	{
		BaseRequest req = new BaseRequest();
		req.setMsgCode(5004);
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
				// A null column code is put in as it is; only ContentCode is checked.
				mapParams.put("columncode", ColumnCode);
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
