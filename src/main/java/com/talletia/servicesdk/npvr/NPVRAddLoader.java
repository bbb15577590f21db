/*
 * Builds a request, with message code 6500, from the programme, channel, media-service, action and
 * column codes given to the constructor. The class is abstract, so subclasses supply the remaining
 * CommonDataLoader callbacks. getRequest adds only the parameters that are non-empty. It adds the
 * action-related ones only when an action string is present. The response is read for the four
 * fields named in getResultFieldList.
 */
package com.talletia.servicesdk.npvr;

import com.talletia.iptvclient.android.androidsdk.common.LogEx;
import com.talletia.iptvclient.android.androidsdk.common.StringUtil;
import com.talletia.iptvclient.android.androidsdk.operation.common.BaseRequest;
import com.talletia.iptvclient.android.androidsdk.uiframe.CommonDataLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 *
 * Description:<br>
 * NPVRAddLoader<br>
 */
public abstract class NPVRAddLoader extends CommonDataLoader {
    /**
     * LOG_TAG : 人人通视增加
     */
    public static final String LOG_TAG = "NPVRAddLoader";

    private String mstrPrevueCode = ""; // 节目的ID

    private String mstrChannelCode = ""; // 频道的ID

    private String mstrMediasevice = ""; // 码流协议类型

    private String mstrAction = ""; // Action Delete 删除人人通视；Add 增加人人通视；空，保持当前状态；

    private String mstrColumnCode = ""; // ColumnCode 栏目ID或视频包ID，仅在Action非空时传入

    public NPVRAddLoader(String strPrevueCode, String strChannelCode,
            String strMediaSevice, String strAction, String strColumnCode) {
        // getResultFieldList has to be static because no instance member can be used before super
        // returns.
        super(getResultFieldList());
        mstrPrevueCode = strPrevueCode;
        mstrChannelCode = strChannelCode;
        mstrMediasevice = strMediaSevice;
        mstrAction = strAction;
        mstrColumnCode = strColumnCode;
    }

    private NPVRAddLoader(List<String> listResultFields) {
        super(listResultFields);
    }

    @Override
    public BaseRequest getRequest() {
        LogEx.d(LOG_TAG, "getrequest start!");

        BaseRequest br = new BaseRequest();
        // The message code is the only thing that tells this request apart from the delete (6502)
        // and list (6504) requests in this package.
        br.setMsgCode(6500);

        Map<String, String> mapParams = br.getRequestParamsMap();
        if (mapParams != null) {
            // Clearing first keeps the parameters to exactly those added below.
            mapParams.clear();
            // Each value is left out when empty. For example, a loader built with an empty channel
            // code sends no channelcode key at all.
            if (!StringUtil.isEmptyString(mstrPrevueCode)) {
                mapParams.put("prevuecode", mstrPrevueCode);
            }
            if (!StringUtil.isEmptyString(mstrChannelCode)) {
                mapParams.put("channelcode", mstrChannelCode);
            }
            if (!StringUtil.isEmptyString(mstrMediasevice)) {
                mapParams.put("mediaservices", mstrMediasevice);
            }
            if (!StringUtil.isEmptyString(mstrAction)) {
                // With an action set, contentcode repeats the programme code, and columncode is
                // sent even when it is empty.
                mapParams.put("action", mstrAction);
                mapParams.put("contentcode", mstrPrevueCode);
                mapParams.put("columncode", mstrColumnCode);
            }

            LogEx.d(LOG_TAG, "getRequest finish");
        }

        // Still returned when the params map is null, in which case it carries only the message
        // code.
        return br;

    }

    /**
     *
     * resetView方法<br>
     */
    @Override
    public void resetView() {
    }

    /**
     *
     * getResultFieldList 返回增加或删除人人通视结果<br>
     *
     * @return List<String>
     */
    private static List<String> getResultFieldList() {
        // Names the response fields to extract: the return code and error message plus the
        // lastnpvrtamp and newnpvrtamp values.
        List<String> resultfiled = new ArrayList<String>();
        resultfiled.add("returncode");
        resultfiled.add("errormsg");
        resultfiled.add("lastnpvrtamp");
        resultfiled.add("newnpvrtamp");
        return resultfiled;
    }

}
