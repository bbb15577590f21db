/*
 * Builds the request that removes one recording by programme code, with message code 6502; the
 * class is abstract, so callers subclass it. Unlike the add loader, it always sends prevuecode. It
 * also always sends a mediaservices value, falling back to the RTSP enum's integer code when none
 * is given. Only the return code and error message are read from the response.
 */
package com.talletia.servicesdk.npvr;

import com.talletia.iptvclient.android.androidsdk.common.LogEx;
import com.talletia.iptvclient.android.androidsdk.common.StringUtil;
import com.talletia.iptvclient.android.androidsdk.operation.common.BaseRequest;
import com.talletia.iptvclient.android.androidsdk.uiframe.CommonDataLoader;
import com.talletia.servicesdk.consttype.MediaServiceType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 *
 * Description:<br>
 * NPVRDeleteLoader<br>
 */
public abstract class NPVRDeleteDataLoader extends CommonDataLoader {
    /**
     *
     * Description: <br>
     * LOG_TAG<br>
     */
    public static final String LOG_TAG = "NPVRDeleteDataLoader";

    private String mstrPrevueCode = ""; // 节目ID

    private String mstrMediaServices = ""; // 类型

    /**
     *
     * Description: <br>
     * NPVRDeleteDataLoader<br>
     */
    public NPVRDeleteDataLoader(String strPrevueCode, String mediaServices) {
        // Both arguments are stored as given; empty values are handled only when getRequest runs.
        super(getResultFieldList());
        mstrPrevueCode = strPrevueCode;
        mstrMediaServices = mediaServices;
    }

    /**
     *
     * Description: <br>
     * NPVRDeleteDataLoader<br>
     */
    private NPVRDeleteDataLoader(List<String> listResultFields) {
        super(listResultFields);
    }

    /**
     *
     * 功能描述 getRequest<br>
     *
     * {@inheritDoc}
     * 
     *
     */
    @Override
    public BaseRequest getRequest() {
        LogEx.d(LOG_TAG, "getrequest start!");

        BaseRequest br = new BaseRequest();
        br.setMsgCode(6502);

        Map<String, String> mapParams = br.getRequestParamsMap();
        if (mapParams != null) {
            // Cleared so the request carries only the two parameters below.
            mapParams.clear();

            // Sent even when empty, with no check.
            mapParams.put("prevuecode", mstrPrevueCode);
            // 未指定码流协议类型时默认使用RTSP
            if (StringUtil.isEmptyString(mstrMediaServices)) {
                // With this default, every request carries a mediaservices value, sent as the
                // enum's code.
                mapParams.put("mediaservices",
                        String.valueOf(MediaServiceType.TYPE_MEDIASERVICE_RTSP.getIntValue()));
            }
            else
                mapParams.put("mediaservices", mstrMediaServices);

            LogEx.d(LOG_TAG, "getRequest finish");

        }

        // If the params map is null, the request goes out with only its message code.
        return br;
    }

    /**
     *
     * Description: <br>
     * resetView<br>
     */
    @Override
    public void resetView() {

    }

    /**
     *
     * Description: <br>
     * getResultFieldList<br>
     * 
     * @return<br>
     */
    private static List<String> getResultFieldList() {
        // Only the return code and error message are extracted, unlike the add loader's four
        // fields.
        List<String> resultfiled = new ArrayList<String>();
        resultfiled.add("returncode");
        resultfiled.add("errormsg");

        return resultfiled;
    }

}
