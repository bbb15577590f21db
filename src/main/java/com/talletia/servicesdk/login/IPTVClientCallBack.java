/*
 * Receives loaded data, and load outcomes tagged with the name of the reporting manager.
 */
package com.talletia.servicesdk.login;

import java.util.Map;

public interface IPTVClientCallBack
{
	void 				onDataReady(Map<String, Object> data);
	void 				getDataReady(int iReturnCode, String sReturnDescription, String ManagerName);
}
