/*
 * Produces a message-code 5012 request that identifies a favorite by type and content code, with
 * the directory id fixed at 0. The message code and parameters are set only after the content code
 * passes the emptiness check, and an empty code yields null. The list constructor leaves
 * ContentCode unset, so such instances always return null from getRequest.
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

public abstract class Delete3SFavoriteLoader extends CommonDataLoader{
	
	private static final String LOG_TAG = "Delete3SFavoriteLoader";
	private FavoriteType favoritetype = FavoriteType.TYPE_FAVORITE_PROGRAM;	
	private String ContentCode;
	/**
	 * Never changed from 0, so dirid is always "0" in the request.
	 */
	private int Dirid = 0;
	
	/**
	 * Builds a new list per call, so the caller owns it and may add fields.
	 */
	public static List<String> getDefaultResultFieldsList(){
		List<String> listFieldsList = new ArrayList<String>();
		listFieldsList.add("returncode");
		listFieldsList.add("errormsg");
		
		return listFieldsList;
	}
	
	public Delete3SFavoriteLoader(List<String> listResultFields){
		super(listResultFields);
	}
	
	public Delete3SFavoriteLoader(FavoriteType favoritetype,String contentCode){
		super(getDefaultResultFieldsList());
		this.favoritetype = favoritetype;
		this.ContentCode = contentCode;
		this.Dirid = 0;
		LogEx.d(LOG_TAG, "Delete3SFavoriteLoader start");
	}

	@Override
	public BaseRequest getRequest(){
		BaseRequest req = new BaseRequest();
		LogEx.d(LOG_TAG, "Delete3SFavoriteLoader start request");
		if(StringUtil.isEmptyString(ContentCode)){
			LogEx.w(LOG_TAG, "ContentCode is empty");
			req = null;
		}
		else{
			req.setMsgCode(5012);
			Map<String,String> mapParams = req.getRequestParamsMap();
			if(mapParams != null){
				mapParams.clear();
				mapParams.put("favoritetype", String.valueOf(favoritetype.getIntValue()));
				mapParams.put("contentcode",ContentCode);
				mapParams.put("dirid", String.valueOf(Dirid));
			}
		}
		return req;
	}

	@Override
	public void resetView() {
		
	}

}
