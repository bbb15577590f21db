/*
 * Builds the request that deletes viewing-history entries for the current user, with message code
 * 1510. The content and column code strings are sent exactly as passed. The response lists which
 * column and content codes were deleted.
 */
package com.talletia.servicesdk.record;

import com.talletia.iptvclient.android.androidsdk.common.LogEx;
import com.talletia.iptvclient.android.androidsdk.operation.common.BaseRequest;
import com.talletia.iptvclient.android.androidsdk.uiframe.CommonDataLoader;
import com.talletia.servicesdk.login.LoginMgr;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 删除历史记录
* @ClassName: DeleteViewRecordLoader 
*
 */
public abstract class DeleteViewRecordLoader extends CommonDataLoader
{
	private static final String LOG_TAG = "DeleteViewRecordLoader";
	private String 	userID 		= ""; 	// userID
	private String 	ContentCodes= ""; 	// 内容ID字符串
	private String 	ColumnCodes	= ""; 	// 栏目ID字符串
	/**
	 * delaction defaults to 0 and is sent in decimal.
	 */
	private int 	delaction	= 0;
	
	public DeleteViewRecordLoader(String ContentCodes, String ColumnCodes, int delaction)
	{
		super(getDefaultResultFieldList());
		// The user ID is captured at construction, so login info must exist by then, and a later
		// login change does not alter this loader's request.
		userID 				= LoginMgr.getInstance().getUserInfo().getUserID();
		this.ColumnCodes 	= ColumnCodes;
		this.ContentCodes 	= ContentCodes;
		this.delaction 		= delaction;
	}
	
	/**
	 * Leaves userid and both code strings empty and sends delaction as "0".
	 */
	public DeleteViewRecordLoader(List<String> listResultFields)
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
		listFields.add("delcolumncodes");
		listFields.add("delcontentcodes");
		return listFields;
	}
	
	@Override
	public BaseRequest getRequest()
	{
		LogEx.d(LOG_TAG, "DeleteViewRecordLoader get request");
		BaseRequest req = new BaseRequest();
        req.setMsgCode(1510);
        Map<String, String> mapParams = req.getRequestParamsMap();
        if (mapParams != null)
        {
            // Only the four keys written below remain after clearing.
            mapParams.clear();
            mapParams.put("userid", 		userID);
            mapParams.put("contentcodes", 	ContentCodes);
            mapParams.put("columncodes", 	ColumnCodes);
            mapParams.put("delaction", 		String.valueOf(delaction));
        }
		return req;
	}
	
	@Override
	public void resetView()
	{
	}

}
