/*
 * Builds the request for message code 1552 and turns its JSON reply into a list of per-video
 * entries for the UI framework's loader. getRequest fills the parameter map from the four codes
 * held in fields. onParseResult later takes the raw reply string out of the result map and hands
 * it to the static analysisJson. That method appends one map per vodInfo element to the caller's
 * list and returns a summary map of returncode, errormsg and totalcount. onParseResult copies that
 * summary into the ResponseParseResult and into mTotalCount, which getTotalCount reads back.
 */
package com.talletia.servicesdk.loader;

import com.talletia.androidsdk.iptvclient.config.RequestConfigParser;
import com.talletia.androidsdk.iptvclient.config.bean.ClientRequest;
import com.talletia.iptvclient.android.androidsdk.common.LogEx;
import com.talletia.iptvclient.android.androidsdk.common.StringUtil;
import com.talletia.iptvclient.android.androidsdk.operation.common.BaseRequest;
import com.talletia.iptvclient.android.androidsdk.uiframe.CommonDataLoader;
import com.talletia.iptvclient.android.androidsdk.uiframe.ResponseParseResult;
import com.talletia.iptvclient.android.androidsdk.uiframe.UIErrCode;
import com.talletia.servicesdk.comm.SDKUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class GetMultipleVideoUrl extends CommonDataLoader
{

    private static final String LOG_TAG = "GetMultipleVideoUrl";

    /**
     * Resolved again on each getRequest call and sent as the ServerUrl parameter; an empty value
     * is only logged, not rejected.
     */
    private String mstrUrl = "";

    // 产品码
    private String programCode;

    // 节目类型
    private String programType;

    // 剧集码
    private String seiresProgramCode;

    // 栏目码
    private String columnCode;

    /**
     * Set by onParseResult from the parsed totalcount. It keeps its previous value when the reply
     * is empty or parsing returns null.
     */
    private int mTotalCount = 0;

    public GetMultipleVideoUrl(String programCode, String programType, String seriesProgramCode,
            String columnCode)
    {
        super(getDefaultResultFieldList());
        this.programCode = programCode;
        this.programType = programType;
        this.seiresProgramCode = seriesProgramCode;
        this.columnCode = columnCode;

    }

    @Override
    public BaseRequest getRequest()
    {
        LogEx.d(LOG_TAG, "GetMultipleVideoUrl get request");
        BaseRequest request = new BaseRequest();
        // Only programCode is required, and a null request is returned without it; the other three
        // codes may be empty or null and are passed on unchecked.
        if (StringUtil.isEmptyString(programCode))
        {
            LogEx.w(LOG_TAG, "ProgramCode can not be all empty");
            return null;
        }

        request.setMsgCode(1552);
        ClientRequest config = RequestConfigParser.getInstance().getRequestCofig(String.valueOf(1552));

        Map<String, String> mapParams = request.getRequestParamsMap();
        mstrUrl = SDKUtil.getNewUrl(config);
        if (StringUtil.isEmptyString(mstrUrl))
        {
            LogEx.w(LOG_TAG, "mstrUrl is null");
        }

        if (null != mapParams)
        {
            mapParams.clear();
            mapParams.put("ServerUrl", mstrUrl);
            LogEx.d(LOG_TAG, "mstrUrl = " + mstrUrl);

            mapParams.put("programcode", programCode);
            mapParams.put("programtype", programType);
            mapParams.put("seriesprogramcode", seiresProgramCode);
            mapParams.put("columncode", columnCode);

        }
        return request;
    }

    @Override
    public ResponseParseResult onParseResult(Map<String, Object> mapResult)
    {
        ResponseParseResult parseResult = new ResponseParseResult();

        // 1.check params
        if (null == mapResult)
        {
            LogEx.w(LOG_TAG, "null == mapResult");
            // A missing result map gives a ResponseParseResult carrying UIErrCode.getErrCode(1552,
            // 4), not null.
            parseResult.setResultCode(UIErrCode.getErrCode(1552, 4));
            parseResult.setErrorMsg("null == mapResult or null == result");
            return parseResult;
        }
        else
        {
            LogEx.d(LOG_TAG, "mapResult: " + mapResult);
            String strResponseJson = (String)mapResult.get("RawData");

            // 2.check jason
            if (StringUtil.isEmptyString(strResponseJson))
            {
                LogEx.w(LOG_TAG, "null == strResponseJson");
                // An empty reply body returns null instead of a ResponseParseResult, so callers of
                // onParseResult must handle null.
                return null;
            }

            // 解析数据
            List<Map<String, Object>> returnMap = new ArrayList<Map<String, Object>>();

            Map<String, Object> parseMap = analysisJson(strResponseJson, returnMap);
            if (null != parseMap)
            {

                // These unboxing casts hold because every non-null return path of analysisJson
                // puts returncode, errormsg and totalcount as Integer, String and Integer.
                int returnCode = (Integer)parseMap.get("returncode");
                String errMsgString = (String)parseMap.get("errormsg");
                mTotalCount = (Integer)parseMap.get("totalcount");
                parseResult.setResultCode(returnCode);
                parseResult.setErrorMsg(errMsgString);
                parseResult.setCount(mTotalCount);
                // Entries are attached only on success; a non-zero code leaves a count of 0 and no
                // results. With returncode 0 and totalcount 0 the list holds the summary map
                // itself, so consumers see one entry with returncode, errormsg and totalcount and
                // no playurl.
                if (returnCode == 0)
                {
                    parseResult.setResults(returnMap);

                }
            }
            else
            {
                // A null parseMap covers an unparsable body as well as any missing or wrongly
                // typed key, since analysisJson turns every such exception into null.
                parseResult.setResultCode(UIErrCode.getErrCode(1552, 4));
                parseResult.setErrorMsg("null == mapResult or null == result");
                return parseResult;
            }
        }

        return parseResult;
    }

    @Override
    public void resetView()
    {

    }

    public static List<String> getDefaultResultFieldList()
    {
        List<String> listFields = new ArrayList<String>();
        listFields.add("RawData");
        return listFields;
    }

    public String getProgramCode()
    {
        return programCode;
    }

    public void setProgramCode(String programCode)
    {
        this.programCode = programCode;
    }

    public String getProgramType()
    {
        return programType;
    }

    public void setProgramType(String programType)
    {
        this.programType = programType;
    }

    public int getTotalCount()
    {
        return mTotalCount;
    }

    public void setTotalCount(int mTotalCount)
    {
        this.mTotalCount = mTotalCount;
    }

    public String getSeiresProgramCode()
    {
        return seiresProgramCode;
    }

    public void setSeiresProgramCode(String seiresProgramCode)
    {
        this.seiresProgramCode = seiresProgramCode;
    }

    public String getColumnCode()
    {
        return columnCode;
    }

    public void setColumnCode(String columnCode)
    {
        this.columnCode = columnCode;
    }

    /**
     * Static, so it can parse a reply without a loader instance. commonList must be non-null and
     * is only appended to, never cleared.
     */
    public static Map<String, Object> analysisJson(String strResponseJson, List<Map<String, Object>> commonList)
    {
        LogEx.d(LOG_TAG, "analysisSearchCommonJson start. strResponseJson = " + strResponseJson);
        if (StringUtil.isEmptyString(strResponseJson))
        {
            LogEx.w(LOG_TAG, "strResponseJson is null");
            return null;
        }
        LogEx.d(LOG_TAG, "strResponseJson:" + strResponseJson);

        Map<String, Object> programMap = new HashMap<String, Object>();
        try
        {
            JSONObject jsonobject = new JSONObject(strResponseJson);
            // returncode and totalcount must arrive as JSON strings holding integers: a JSON
            // number fails the String cast and text such as "abc" fails parseInt, and either
            // exception leads to the null return at the end.
            int intReturnCode = Integer.parseInt((String)jsonobject.get("returncode"));
            programMap.put("returncode", intReturnCode);
            LogEx.d(LOG_TAG, "intReturnCode:" + intReturnCode);
            String strMsg = (String)jsonobject.get("errormsg");
            programMap.put("errormsg", strMsg);
            LogEx.d(LOG_TAG, "strMsg:" + strMsg);
            int intlength = 0;
            // On a non-zero code totalcount is forced to 0 without reading the reply's value, and
            // the summary map is also appended to commonList.
            if (intReturnCode != 0)
            {
                LogEx.w(LOG_TAG, "the json String is error.strMsg:" + strMsg);
                intlength = 0;
                programMap.put("totalcount", intlength);
                commonList.add(programMap);
                return programMap;
            }

            JSONArray jsonArray = null;

            // 搜索结果有多少总数，不仅仅是包含在循环中返回的数据个数，要透传给页面做逻辑
            int totalcount = Integer.parseInt((String)jsonobject.get("totalcount"));
            // For example, totalcount "40" with three vodInfo elements gives a count of 40 but
            // three list entries.
            programMap.put("totalcount", totalcount);
            LogEx.d(LOG_TAG, "totalcount: " + totalcount);

            // A zero or negative total is stored as 0 and returns before vodInfo is read, so
            // vodInfo may then be absent; with a positive total a missing vodInfo throws and the
            // method returns null.
            if (totalcount <= 0)
            {
                LogEx.w(LOG_TAG, "totalcount <= 0");
                totalcount = 0;
                programMap.put("totalcount", totalcount);
                commonList.add(programMap);
                return programMap;

            }

            jsonArray = jsonobject.getJSONArray("vodInfo");
            intlength = jsonobject.getJSONArray("vodInfo").length();

            for (int i = 0; i < intlength; i++)
            {
                Map<String, Object> itemMap = new HashMap<String, Object>();
                JSONObject object = jsonArray.getJSONObject(i);

                // Each of the six keys is copied only when present, so consumers must expect any
                // of them to be missing from an item map.
                if (object.has("auth_returncode"))
                {
                    itemMap.put("auth_returncode", object.getString("auth_returncode"));
                }

                if (object.has("playurl"))
                {
                    itemMap.put("playurl", object.getString("playurl"));
                }

                if (object.has("definition"))
                {
                    itemMap.put("definition", object.getString("definition"));
                }

                if (object.has("programcode"))
                {
                    itemMap.put("programcode", object.getString("programcode"));
                }

                if (object.has("programtype"))
                {
                    itemMap.put("programtype", object.getString("programtype"));
                }

                if (object.has("columncode"))
                {
                    itemMap.put("columncode", object.getString("columncode"));
                }

                commonList.add(itemMap);
            }

            return programMap;

        }
        catch (Exception ex)
        {
            // Every parse failure lands here and falls through to the null return below.
            ex.printStackTrace();

        }
        LogEx.w(LOG_TAG, "Failed to parse jason:" + strResponseJson);
        return null;
    }

}
