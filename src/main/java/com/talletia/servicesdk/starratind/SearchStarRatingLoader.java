/*
 * Builds a request that reads rating statistics for content, using message code 1528. The
 * constructor stores the content codes string and a content type, and getRequest puts both into
 * the request parameters. The expected response fields are returncode, errormsg, ratingnum and
 * ratingsum. No average is worked out here. The class is abstract, so a subclass is needed to use
 * it.
 */
package com.talletia.servicesdk.starratind;

import com.talletia.iptvclient.android.androidsdk.common.LogEx;
import com.talletia.iptvclient.android.androidsdk.operation.common.BaseRequest;
import com.talletia.iptvclient.android.androidsdk.uiframe.CommonDataLoader;
import com.talletia.servicesdk.consttype.ContentType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class SearchStarRatingLoader extends CommonDataLoader
{
    private static final String LOG_TAG = "SearchStarRatingLoader";
    /**
     * Sent unchanged as the single "contentcodes" value. One type is applied to the whole string.
     */
    private String ContentCodes = "";
    private ContentType ContentTypes = ContentType.TYPE_CONTENT_NORMAL_VOD;
    public SearchStarRatingLoader(String contentCodes,
                                  ContentType type)
    {
        super(getDefaultResultFieldList());
        ContentCodes = contentCodes;
        ContentTypes = type;
    }

    /**
     * Leaves the codes empty and the type at normal VOD.
     */
    public SearchStarRatingLoader(List<String> listResultFields)
    {
        super(listResultFields);
    }
    
    public static List<String> getDefaultResultFieldList()
    {
        List<String> listFields = new ArrayList<String>();
        
        listFields.add("errormsg");
        listFields.add("ratingnum");
        listFields.add("ratingsum");
        listFields.add("returncode");
        return listFields;
    }

    public BaseRequest getRequest()
    {
        LogEx.d(LOG_TAG, "SearchStarRatingLoader get request");
        BaseRequest req = new BaseRequest();
        req.setMsgCode(1528);
        Map<String, String> mapParams = req.getRequestParamsMap();
        if (null != mapParams)
        {
            // Clearing first leaves only the two parameters set below.
            mapParams.clear();

            mapParams.put("contentcodes", ContentCodes);
            mapParams.put(
                    "contenttypes",
                    String.valueOf(ContentTypes.getIntValue()));

        }

        return req;
    }

    @Override
    public void resetView()
    {
        
    }

}
