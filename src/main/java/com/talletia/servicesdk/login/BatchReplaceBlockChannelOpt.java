/*
 * Abstract data loader that sends, under message code 8014, a request with a content-code string,
 * a block-title flag and a limit type. It expects only a return code and an error message back.
 */
package com.talletia.servicesdk.login;

import com.talletia.iptvclient.android.androidsdk.common.LogEx;
import com.talletia.iptvclient.android.androidsdk.operation.common.BaseRequest;
import com.talletia.iptvclient.android.androidsdk.uiframe.CommonDataLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class BatchReplaceBlockChannelOpt extends CommonDataLoader
{
	private static final String TAG = "BatchReplaceBlockChannelListOpt";
	private String mstrContentCodes = "";
	private String mstrBlockTitleEnable = "";
	/**
	 * No setter changes this, so every request sends "5".
	 */
	private int mstrLimitType = 5;

	public BatchReplaceBlockChannelOpt(String strContentCodes, String strBlockTitleEnable)
	{
		// Arguments to super(...) cannot call instance methods, so the field list comes from a
		// static method.
		super(getResultFieldList());
		mstrContentCodes = strContentCodes;
		mstrBlockTitleEnable = strBlockTitleEnable;
	}

	@Override
	public BaseRequest getRequest()
	{
		LogEx.d(TAG,"getRequest start!!!");
		BaseRequest req = new BaseRequest();
		req.setMsgCode(8014);
		Map<String, String> map = req.getRequestParamsMap();
		if (null != map)
		{
			// Clearing first leaves exactly these three keys in the map, whatever it held before.
			map.clear();
			map.put("contentcodes", mstrContentCodes);
			map.put("blocktitleenable", mstrBlockTitleEnable);
			map.put("limittype", String.valueOf(mstrLimitType));
		}
		return req;
	}
	
	private static List<String> getResultFieldList()
	{
		LogEx.d(TAG,"getResultFieldList start!!!");
		List<String> resultFields = new ArrayList<String>();
		resultFields.add("returncode");
		resultFields.add("errormsg");
		return resultFields;
	}
}
