/*
 * Abstract loader for a message-code 7500 user-properties query; subclasses supply the view
 * callbacks. Each request carries the STB user code as an AccessMode header and a "timestamp"
 * parameter taken from IPTVClientTimeStampManager. It asks for the status fields plus limit and
 * order passwords, levels and the switch value.
 */
package com.talletia.servicesdk.login;

import com.talletia.iptvclient.android.androidsdk.common.LogEx;
import com.talletia.iptvclient.android.androidsdk.operation.common.BaseRequest;
import com.talletia.iptvclient.android.androidsdk.uiframe.CommonDataLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class UserPropertiesOpt extends CommonDataLoader {

	private static final String LOG_TAG = "UserPropertiesOpt";

	private String mstrSTBUserCode = "";

	public UserPropertiesOpt(String strSTBUserCode) {
		super(UserPropertiesOpt.getResultFieldList());
		mstrSTBUserCode = strSTBUserCode;
	}

	/**
	 * The header is read when getRequest builds the request, so a change made here affects only
	 * requests built afterwards.
	 */
	public void setSTBUserCode(String strSTBUserCode) {
		mstrSTBUserCode = strSTBUserCode;
	}

	private IPTVClientTimeStampManager mTimeStampManager = null;
	private static final String TAG = "UserPropertiesOpt";
	@Override
	public BaseRequest getRequest() {

		BaseRequest req = new BaseRequest();

		req.addHeader("AccessMode", mstrSTBUserCode);
		// 如果查询用户有数据时成功，没有数据时也成功
		req.addOtherSuccessResultCode(50991006);

		req.setMsgCode(7500);
		// 取map
		Map<String, String> map = req.getRequestParamsMap();
		// The manager is fetched on the first request and cached. If the manager or its timestamp
		// map is null, an empty string is sent; if the map lacks "userproperty", null is put.
		if(mTimeStampManager == null){
			mTimeStampManager = IPTVClientTimeStampManager.getInstance();
		}
		if(mTimeStampManager!=null)
		{
			if(null!=mTimeStampManager.getTimeStamp())
				map.put("timestamp", (String) mTimeStampManager.getTimeStamp().get("userproperty"));
			else
				map.put("timestamp", "");
		}
		else
		{
			map.put("timestamp", "");
		}
		LogEx.d("UserPropertiesManager", "begin get userportal data");
		return req;
	}

	private static List<String> getResultFieldList() {
		LogEx.d(LOG_TAG, "getResultFieldList start!!!");
		List<String> resultFields = new ArrayList<String>();
		resultFields.add("returncode");
		resultFields.add("errormsg");
		resultFields.add("limitpwd");
		resultFields.add("limitlevel");
		resultFields.add("orderpwd");
		resultFields.add("blocktitlelevel");
		resultFields.add("switchvalue");
		return resultFields;
	}
}
