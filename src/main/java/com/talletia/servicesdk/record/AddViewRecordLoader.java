/*
 * Builds the request that adds an entry to the user's viewing history, using message code 1508.
 * The constructor reads the current user ID from LoginMgr and the limit-action setting from
 * ClientSwithConfig. Both are therefore fixed when the loader is created, not when getRequest
 * runs. Only returncode and errormsg are expected back.
 */
package com.talletia.servicesdk.record;

import com.talletia.iptvclient.android.androidsdk.common.LogEx;
import com.talletia.iptvclient.android.androidsdk.operation.common.BaseRequest;
import com.talletia.iptvclient.android.androidsdk.uiframe.CommonDataLoader;
import com.talletia.servicesdk.comm.ClientSwithConfig;
import com.talletia.servicesdk.login.LoginMgr;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 添加历史记录
* @ClassName: AddViewRecordLoader 
*
 */
public abstract class AddViewRecordLoader extends CommonDataLoader
{
	private static final String LOG_TAG = "AddViewRecordLoader";
	private String 	userID 						= ""; // userID
	private String 	ContentCode 				= ""; // 内容ID
	private String 	ColumnCode					= ""; // 栏目ID
	private String 	ContentName					= ""; // 内容名称
	/**
	 * "1" remains only with the list-only constructor; the three-argument constructor replaces it
	 * with the configured value.
	 */
	private String	Limitaction					= "1";
	
	public AddViewRecordLoader(String ContentCode, String ColumnCode, String ContentName)
	{
		super(getDefaultResultFieldList());
		// Login info must already be available here, because getUserID is called on whatever
		// getUserInfo returns.
		userID 			= LoginMgr.getInstance().getUserInfo().getUserID();
		this.ColumnCode 	= ColumnCode;
		this.ContentCode= ContentCode;
		this.ContentName 	= ContentName;
		this.Limitaction 	= ClientSwithConfig.getLimitActionType();
	}
	
	/**
	 * Skips the LoginMgr and config reads, so userid and the codes go out empty and limitaction
	 * goes out as "1".
	 */
	public AddViewRecordLoader(List<String> listResultFields)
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
		return listFields;
	}
	
	@Override
	public BaseRequest getRequest()
	{
		LogEx.d(LOG_TAG, "AddViewRecordLoader get request");
		BaseRequest req = new BaseRequest();
        req.setMsgCode(1508);
        Map<String, String> mapParams = req.getRequestParamsMap();
        if (mapParams != null)
        {
            mapParams.clear();
            mapParams.put("userid", 		userID);
            mapParams.put("columncode", 	ColumnCode);
            mapParams.put("contentcode", 	ContentCode);
            mapParams.put("contentname", 	ContentName);
            mapParams.put("limitaction", 	Limitaction);
        }
		return req;
	}
	
	@Override
	public void resetView()
	{
	}

}
