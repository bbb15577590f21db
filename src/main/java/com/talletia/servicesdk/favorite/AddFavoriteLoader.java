/*
 * Assembles the parameter map for message code 5006 from a content code, column code and favorite
 * type given at construction. It adds a shared flag and a limit action, both taken from
 * ClientSwithConfig at that moment. getRequest returns null when the content code is empty;
 * otherwise it fills the map with six entries on every call. Replies are read for returncode and
 * errormsg by default.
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
 * Builds the 5006 request: the fields of Add3SFavoriteLoader's 5010 request, plus column code,
 * shared flag and directory id.
 */
public abstract class AddFavoriteLoader extends CommonDataLoader
{

private static final String LOG_TAG="AddFavoriteLoader";
	
	private String ColumnCode;
	private String ContentCode;
	private FavoriteType favoritetype=FavoriteType.TYPE_FAVORITE_PROGRAM;
	private String IsShared="0";
	/**
	 * No setter changes this field and both constructors leave it at 0, so dirid is always sent as
	 * "0".
	 */
	private int Dirid=0;
	private String Limitaction="";
	
	
	public static List<String> getDefaultResultFieldList()
	{
		List<String> listFields = new ArrayList<String>();
		listFields.add("returncode");
		listFields.add("errormsg");
		
		return listFields;
	}
	
	public AddFavoriteLoader(List<String> listResultFields)
	{
		super(listResultFields);
	}
	
	public AddFavoriteLoader(FavoriteType favoritetype,String contentCode,String columncode)
	{
		super(getDefaultResultFieldList());
		this.ContentCode=contentCode;
		this.ColumnCode=columncode;
		this.favoritetype=favoritetype;
		// Maps the boolean switch to the wire strings "1" or "0". The config is read only here, so
		// later switch changes don't affect an existing loader.
		if(ClientSwithConfig.isShare())
		{
			this.IsShared="1";
		}
		else
		{
			this.IsShared="0";
		}
		this.Limitaction = ClientSwithConfig.getLimitActionType();
		this.Dirid=0;
	}
	
	@Override
	public BaseRequest getRequest()
	{
		BaseRequest req = new BaseRequest();
		req.setMsgCode(5006);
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
				// ColumnCode is put in without any check, unlike ContentCode, which alone decides
				// whether a request is built.
				mapParams.put("columncode", ColumnCode);
				mapParams.put("contentcode", ContentCode);
				mapParams.put("favoritetype", String.valueOf(favoritetype.getIntValue()));
				mapParams.put("isshared", IsShared);
				mapParams.put("limitaction", Limitaction);		
				mapParams.put("dirid", String.valueOf(Dirid));
			}
		}
		
		return req;
	}

	@Override
	public void resetView()
	{
	}
	
}
