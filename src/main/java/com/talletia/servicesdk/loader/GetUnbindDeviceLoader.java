/*
 * Builds a device-unbind request for message code 8016 whose only parameter is the device ID given
 * to the constructor. Unlike the other loaders here it sets no ServerUrl and names returncode and
 * errormsg, not RawData, as the result fields handed to the base loader.
 */
package com.talletia.servicesdk.loader;

import com.talletia.iptvclient.android.androidsdk.common.LogEx;
import com.talletia.iptvclient.android.androidsdk.operation.common.BaseRequest;
import com.talletia.iptvclient.android.androidsdk.uiframe.CommonDataLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class GetUnbindDeviceLoader extends CommonDataLoader
{
    private static final String LOG_TAG = "GetUnbindDeviceLoader";

    // 设备ID
    private String deviceid = "";

    public GetUnbindDeviceLoader(String deviceid)
    {
        super(getDefaultResultFieldList());
        this.deviceid = deviceid;
    }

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
        LogEx.d(LOG_TAG, "GetUnbindDeviceLoader get request");
        BaseRequest req = new BaseRequest();
        // No empty-value check is made, so a null or empty deviceid is still sent.
        req.setMsgCode(8016);

        Map<String, String> mapParams = req.getRequestParamsMap();
        if (null != mapParams)
        {
            mapParams.clear();

            mapParams.put("deviceid", deviceid);

        }
        return req;
    }

    @Override
    public void resetView()
    {

    }

}
