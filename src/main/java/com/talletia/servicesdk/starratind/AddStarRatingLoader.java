/*
 * Builds the request that submits one star rating for one item of content, using message code
 * 1512. The main constructor captures the content code, rating and content type, and reads the
 * user ID from local user info. getRequest copies those four values into the request parameters.
 * The expected response fields are only errormsg and returncode. The class is abstract, so a
 * subclass is needed to use it.
 */
package com.talletia.servicesdk.starratind;

import com.talletia.iptvclient.android.androidsdk.common.LogEx;
import com.talletia.iptvclient.android.androidsdk.operation.common.BaseRequest;
import com.talletia.iptvclient.android.androidsdk.operation.nativesdk.AccessLocalInfo;
import com.talletia.iptvclient.android.androidsdk.uiframe.CommonDataLoader;
import com.talletia.servicesdk.consttype.ContentType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class AddStarRatingLoader extends CommonDataLoader
{
    private static final String LOG_TAG = "AddStarRatingLoader";
    private String userCode = "";
    private String ContentCode = "";
    private ContentType contentType = ContentType.TYPE_CONTENT_NORMAL_VOD;
    private String StarRating = "0";
    /**
     * The user ID is read once, here. A later change to the stored user info does not reach a
     * loader that already exists.
     */
    public AddStarRatingLoader(String contentCode, String starRating,
                               ContentType type)
    {
        super(getDefaultResultFieldList());
        userCode = AccessLocalInfo.getUserInfoValueDirectly("UserID");
        StarRating = starRating;
        ContentCode = contentCode;
        contentType = type;
    }

    /**
     * Only the result field list is set. Content code and user code stay empty, the type stays
     * normal VOD, and the rating stays "0".
     */
    public AddStarRatingLoader(List<String> listResultFields)
    {
        super(listResultFields);
    }
    
    /**
     * Returns a new list on each call, so callers may change it freely.
     */
    public static List<String> getDefaultResultFieldList()
    {
        List<String> listFields = new ArrayList<String>();
        
        listFields.add("errormsg");
        listFields.add("returncode");
        return listFields;
    }

    public BaseRequest getRequest()
    {
        LogEx.d(LOG_TAG, "AddViewRecordLoader get request");
        BaseRequest req = new BaseRequest();
        req.setMsgCode(1512);
        Map<String, String> mapParams = req.getRequestParamsMap();
        if (null != mapParams)
        {
            // Clearing first means the request carries exactly these four parameters and nothing
            // left over from earlier use.
            mapParams.clear();

            mapParams.put("contentcode", ContentCode);
            mapParams.put("usercode", userCode);
            mapParams.put(
                    "contenttype",
                    String.valueOf(contentType.getIntValue()));
            mapParams.put("starrating", StarRating);

        }

        return req;
    }

    @Override
    public void resetView()
    {
        
    }

}
