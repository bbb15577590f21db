/*
 * Builds the request that removes a prevue reminder, sent under message code 3022 with only the
 * prevue code and the shared flag as parameters. The shared flag is taken from ClientSwithConfig
 * when the object is built, and the expected result fields are returncode and errormsg, as for the
 * add request.
 */
package com.talletia.servicesdk.remind;

import com.talletia.iptvclient.android.androidsdk.operation.common.BaseRequest;
import com.talletia.iptvclient.android.androidsdk.uiframe.CommonDataLoader;
import com.talletia.servicesdk.comm.ClientSwithConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class PrevueDelRemind  extends CommonDataLoader
{
	private String prevueCode;
	private String isShared;
	
	public PrevueDelRemind(String m_strPrevueCode)
	{
		super(getResultFieldList());
		this.prevueCode ="";
		this.isShared ="0";
		prevueCode = m_strPrevueCode;
		
		if(ClientSwithConfig.isShare())
		{
			isShared = "1";
		}
		else
		{
			isShared = "0";
		}
	}

	@Override
	public BaseRequest getRequest()
	{
		BaseRequest req = new BaseRequest();
		Map<String, String> map = req.getRequestParamsMap();
		
		// requestID carries the same number as the message code, as a string.
		req.setMsgCode(3022);
		map.put("requestID", String.valueOf(3022));
		map.put("prevuecode", prevueCode);
		map.put("isshared", isShared);
		return req;
		
	}

	@Override
	public void resetView()
	{
	}
	
	private static List<String> getResultFieldList()
	{
		List<String> listFields = new ArrayList<String>();
		listFields.add("returncode");
		listFields.add("errormsg");
		return listFields;
	}
}
