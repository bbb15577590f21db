/*
 * Builds the request that adds a reminder for a prevue entry, sent under message code 3020 with
 * the prevue code, limit action, shared flag and ahead time as parameters. The constructor fixes
 * all four values when the object is created, and getRequest copies them into the request's
 * parameter map. The result fields read back are returncode and errormsg, and the class is
 * abstract, so it is used through a subclass.
 */
package com.talletia.servicesdk.remind;

import com.talletia.iptvclient.android.androidsdk.operation.common.BaseRequest;
import com.talletia.iptvclient.android.androidsdk.uiframe.CommonDataLoader;
import com.talletia.servicesdk.comm.ClientSwithConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class PrevueAddRemind extends CommonDataLoader
{
	private String prevueCode;
	private String isShared;
	private String limitAction;
	private String aheadTime;
	
	public PrevueAddRemind(String m_strPrevueCode, String m_strAheadTime)
	{
		super(getResultFieldList());
		this.prevueCode ="";
		this.isShared ="0";
		this.aheadTime = "";
		this.limitAction = "1";
		prevueCode = m_strPrevueCode;
		
		// The shared flag is read once here, so a later change to ClientSwithConfig.isShare() does
		// not affect an instance that already exists.
		if(ClientSwithConfig.isShare())
		{
			isShared = "1";
		}
		else
		{
			isShared = "0";
		}
		
		limitAction = ClientSwithConfig.getLimitActionType();
		aheadTime = m_strAheadTime;
	}
	
	@Override
	public BaseRequest getRequest()
	{
		BaseRequest req = new BaseRequest();
		Map<String, String> map = req.getRequestParamsMap();
		
		req.setMsgCode(3020);
		map.put("requestID", String.valueOf(3020));
		map.put("prevuecode", prevueCode);
		map.put("limitaction", limitAction);
		map.put("isshared", isShared);
		map.put("aheadtime", aheadTime);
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
