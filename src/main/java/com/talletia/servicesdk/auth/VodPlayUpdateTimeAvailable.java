/*
 * Abstract loader that sends a single-page request with one content code as its only parameter and
 * asks for only returncode and errormsg back. getRequest returns null when the code is empty,
 * resetView does nothing, and showing the reply is left to subclasses.
 */
package com.talletia.servicesdk.auth;

import com.talletia.iptvclient.android.androidsdk.common.LogEx;
import com.talletia.iptvclient.android.androidsdk.common.StringUtil;
import com.talletia.iptvclient.android.androidsdk.operation.common.BaseRequest;
import com.talletia.iptvclient.android.androidsdk.uiframe.CommonDataLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class VodPlayUpdateTimeAvailable extends CommonDataLoader {
    private static final String LOG_TAG = "VodPlayUpdateTimeAvailable";

    /**
     * Set only in the constructor and read when the request is built.
     */
    private String contentCode = "";                     //内容代码

    public VodPlayUpdateTimeAvailable(String contentcode){
        // getRspFields is static, so it can be called in the super constructor call before this
        // object's fields are set.
        super(getRspFields());
        contentCode = contentcode;
    }

    /**
     * 获取Request
     */
    @Override
    public BaseRequest getRequest() {
        LogEx.d(LOG_TAG,"DoSubscribLoader start");
        BaseRequest baseRequest = new BaseRequest();
        //校验参数，当参数不合法时，返回null
        if(StringUtil.isEmptyString(contentCode)){
            LogEx.w(LOG_TAG,"contentCode is null");
            baseRequest = null;
        }else{
            // The request asks for a single page, and the map holds only the content code.
            baseRequest.setPageNum(1);
            baseRequest.setMsgCode(1536);
            Map<String, String> mapParams =  baseRequest.getRequestParamsMap();
            if(mapParams!=null){
            	mapParams.clear();
            	mapParams.put("contentcode", contentCode);
            }
        }
        return baseRequest;
    }

    /**
     * 获取返回结果字段
     * @return 返回结果的字段列表List<String>
     */
    public static List<String> getRspFields(){
        List<String> rspFields = new ArrayList<String>();
        rspFields.add("returncode");
        rspFields.add("errormsg");
        return rspFields;
    }

    @Override
    public void resetView() {

    }

}
