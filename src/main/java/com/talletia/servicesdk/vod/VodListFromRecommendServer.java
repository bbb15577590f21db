/*
 * Fetches VOD recommendations from a recommendation server, caches them for list display, and
 * separately requests batch star ratings. The query methods reset a position-indexed cache of
 * RecommendVod objects and ask the inner RecommendListDataLoader to load. That loader builds the
 * request from the VodRecommendServerReq plus locally stored portal and user values, parses the
 * raw JSON reply into maps, and fills the cache by item position. Callers hear about the load
 * through the list-return listener and receive each item to draw through the show listener passed
 * to showVod. mTotalCount, set while parsing, is shared by the parser and the cache sizing, and
 * cancelCallBack drops both listeners so late loader callbacks reach no one.
 */
package com.talletia.servicesdk.vod;

import com.talletia.iptvclient.android.androidsdk.common.LogEx;
import com.talletia.iptvclient.android.androidsdk.common.StringUtil;
import com.talletia.iptvclient.android.androidsdk.operation.common.BaseRequest;
import com.talletia.iptvclient.android.androidsdk.operation.common.BaseResponse;
import com.talletia.iptvclient.android.androidsdk.operation.nativesdk.AccessLocalInfo;
import com.talletia.iptvclient.android.androidsdk.uiframe.CommonListDataLoader;
import com.talletia.iptvclient.android.androidsdk.uiframe.CommonViewHolder;
import com.talletia.iptvclient.android.androidsdk.uiframe.ResponseParseResult;
import com.talletia.iptvclient.android.androidsdk.uiframe.UIErrCode;
import com.talletia.servicesdk.loader.GetBatchStarLevel;
import com.talletia.servicesdk.vod.bean.BatchStarResult;
import com.talletia.servicesdk.vod.bean.RecommendVod;
import com.talletia.servicesdk.vod.bean.VodRecommendServerReq;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class VodListFromRecommendServer
{
    private static final String LOG_TAG = "VodListFromRecommendServer";

    /**
     * Request parameters; the loader is created only when this is non-null, and its request
     * building relies on that.
     */
    private VodRecommendServerReq mVodRecommendServerReq;

    private RecommendListDataLoader mRecommendListDataLoader;

    /**
     * Item count from the rec_num field of the last parsed reply; it sizes the cache and becomes
     * the list count, whatever the number of programInfo entries that actually arrived.
     */
    private int mTotalCount;

    /**
     * Cache indexed by list position; onUpdateResult pads it with null slots up to mTotalCount, so
     * a position whose item has not arrived yet reads as null.
     */
    private List<RecommendVod> mRecommendVodList;

    private OnVodRecommendShowListener mOnVodRecommendShowListener;

    private OnVodRecommendListReturnListener mOnVodRecommendListReturnListener;
    // 推荐服务器地址
    private String strRecommendServer = "";

    /**
     * Called from the loader's showView with the cached item for the holder's position, which may
     * be a null padding slot.
     */
    public interface OnVodRecommendShowListener
    {
        public void showVodRecommend(RecommendVod recommendVod, CommonViewHolder viewHolder);
    }
    /**
     * Receives the loader's error code and message; within this class it is called only from
     * onFirstPageDataReady.
     */
    public interface OnVodRecommendListReturnListener
    {
        public void OnVodRecommendListReturn(int resultCode, String errorMsg);
    }

    /**
     * Only a non-null request creates the loader, and getTotalCount is the one loader-based method
     * that checks for its absence. Raw mode makes the reply arrive as the single RawData field
     * listed by getRspFields.
     */
    public VodListFromRecommendServer(VodRecommendServerReq vodReq)
    {
        this.mVodRecommendServerReq = vodReq;
        mRecommendVodList = new ArrayList<RecommendVod>();
        if (this.mVodRecommendServerReq != null)
        {
            mRecommendListDataLoader = new RecommendListDataLoader(getRspFields());
            mRecommendListDataLoader.clear();
            mRecommendListDataLoader.setRawMode(true);
        }
    }

    /**
     * The loader is asked for RawData alone, which onParseResult reads as the unparsed JSON body.
     */
    public static List<String> getRspFields()
    {
        List<String> rspFields = new ArrayList<String>();
        rspFields.add("RawData");
        return rspFields;
    }

    /**
     * Drops the cached items and loader state before asking for the first page, so positions from
     * an earlier reply cannot survive; the outcome arrives later through onFirstPageDataReady.
     */
    public void queryFirstPageList(
            OnVodRecommendListReturnListener onVodRecommendListReturnListener)
    {
        this.mOnVodRecommendListReturnListener = onVodRecommendListReturnListener;
        if (mRecommendVodList != null)
        {
            this.mRecommendVodList.clear();
        }

        mRecommendListDataLoader.clear();
        mRecommendListDataLoader.prepareFirstPageData();
    }

    /**
     * Same reset as queryFirstPageList but asks the loader for all data at once; the listener
     * stored here is still only invoked by onFirstPageDataReady.
     */
    public void queryAllList(OnVodRecommendListReturnListener onVodRecommendListReturnListener)
    {
        this.mOnVodRecommendListReturnListener = onVodRecommendListReturnListener;
        if (mRecommendVodList != null)
        {
            this.mRecommendVodList.clear();
        }

        mRecommendListDataLoader.clear();
        mRecommendListDataLoader.prepareAllData();
    }

    /**
     * 获取推荐vod对象
     */
    public RecommendVod getRecommendVod(int iPosition)
    {
        // Out-of-range positions and positions still holding a padding slot both yield null, so
        // callers must check the result.
        RecommendVod recommendVod = null;
        if (mRecommendVodList != null && iPosition >= 0 && iPosition < mRecommendVodList.size())
        {
            recommendVod = mRecommendVodList.get(iPosition);
        }
        else
        {
            LogEx.w(LOG_TAG, "mRecommendVodList is null");
        }
        return recommendVod;
    }

    public int getTotalCount()
    {
        // Counts from the loader rather than mTotalCount; the 0 fallback covers a constructor
        // given no request.
        return mRecommendListDataLoader != null ? mRecommendListDataLoader.getCount() : 0;
    }

    public void showVod(int iPosition, CommonViewHolder viewHolder,
            OnVodRecommendShowListener onVodRecommendShowListener)
    {
        // Kept in a field because the drawing callback comes back later through the loader's
        // showView, not through this call.
        this.mOnVodRecommendShowListener = onVodRecommendShowListener;
        mRecommendListDataLoader.getData(iPosition, viewHolder);
    }

    /**
     * Both loader callbacks check their listener for null, so responses arriving after this are
     * dropped; the BatchStarLevelListener given to getBatchRating is not affected.
     */
    public void cancelCallBack()
    {
        mOnVodRecommendListReturnListener = null;
        mOnVodRecommendShowListener = null;
    }

    /**
     * Returns 0 on success or a 1550-based UI error code: sub-code 2 for an empty response,
     * sub-code 4 for any parse failure.
     */
    private int analysisRecommendCommonJson(String strResponseJson, List<Map<String, Object>> commonList)
    {
        int iRet = 0;
        if (StringUtil.isEmptyString(strResponseJson))
        {
            LogEx.w(LOG_TAG, "strResponseJson is null");
            iRet = UIErrCode.getErrCode(1550, 2);
            return iRet;
        }

        LogEx.d(LOG_TAG,"strResponseJson:"+strResponseJson);
        // A JSONException, a missing key, or a rec_num that is not a JSON integer (the cast
        // throws) all end in the catch below; by then mTotalCount may be updated and commonList
        // partly filled, which onParseResult ignores because it returns only the error code.
        try
        {
            //保存解析结果的对象
            JSONObject jsonobject = new JSONObject(strResponseJson);
            //获取总条数
            mTotalCount=(Integer)jsonobject.get("rec_num");
            LogEx.d(LOG_TAG, "mTotalCount: " + mTotalCount);

            // The array length can differ from rec_num; nothing here ties the two together.
            int intlength = jsonobject.getJSONArray("programInfo").length();
            for (int i = 0; i < intlength; i++)
            {
                //获取每个programInfo中的json对象
                JSONObject jsonobjectProgramInfo = jsonobject.getJSONArray("programInfo").getJSONObject(i);
                // getString throws when a key is absent, so every programInfo entry must carry all
                // fifteen keys or the whole reply is rejected; an entry lacking onlinetime, for
                // example, fails after its other fields were read.
                Map<String, Object> itemMap = new HashMap<String, Object>();
                //通道号
                itemMap.put("bocode", StringUtil.getStringFromObject(jsonobjectProgramInfo.getString("bocode")));
                //CP编码
                itemMap.put("cpcode", StringUtil.getStringFromObject(jsonobjectProgramInfo.getString("cpcode")));
                //CP名称
                itemMap.put("cpname", StringUtil.getStringFromObject(jsonobjectProgramInfo.getString("cpname")));
                //语言类型
                itemMap.put("langtype", StringUtil.getStringFromObject(jsonobjectProgramInfo.getString("langtype")));
                //媒体服务类型
                itemMap.put("mediaservices",StringUtil.getStringFromObject(jsonobjectProgramInfo.getString("mediaservices")));
                //节目编码
                itemMap.put("programcode",StringUtil.getStringFromObject(jsonobjectProgramInfo.getString("programcode")));
                //电视剧的series编码
                itemMap.put("seriesprogramcode",StringUtil.getStringFromObject(jsonobjectProgramInfo.getString("seriesprogramcode")));
                //栏目编码
                itemMap.put("columncode",StringUtil.getStringFromObject(jsonobjectProgramInfo.getString("columncode")));
                //栏目名称
                itemMap.put("columnname",StringUtil.getStringFromObject(jsonobjectProgramInfo.getString("columnname")));
                //内容类型
                itemMap.put("contenttype",StringUtil.getStringFromObject(jsonobjectProgramInfo.getString("contenttype")));
                //内容编码
                itemMap.put("contentcode",StringUtil.getStringFromObject(jsonobjectProgramInfo.getString("contentcode")));
                //内容名称
                itemMap.put("contentname",StringUtil.getStringFromObject(jsonobjectProgramInfo.getString("contentname")));
                //节目名称
                itemMap.put("programname",StringUtil.getStringFromObject(jsonobjectProgramInfo.getString("programname")));
                //节目海报
                String strPosterFileList =  StringUtil.getStringFromObject(jsonobjectProgramInfo.getString("posterfilelist"));
                LogEx.d(LOG_TAG, "strPosterFileList: " + strPosterFileList);
                itemMap.put("posterfilelist",strPosterFileList);
                //节目上线时间
                itemMap.put("onlinetime",StringUtil.getStringFromObject(jsonobjectProgramInfo.getString("onlinetime")));
                //将保存有解析结果的对象添加至List
                commonList.add(itemMap);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            LogEx.w(LOG_TAG, "Failed to parse jason:" + strResponseJson);
            iRet = UIErrCode.getErrCode(1550, 4);
            return iRet;
        }
        return iRet;
    }

    /**
     * 批量评星结果回调
     */
    public interface BatchStarLevelListener
    {
        /**
         * batchStarResultList is null when the response carried no data entries; when the response
         * itself is null the callback is not made at all.
         */
        public void onBatchStarLevelResult(int resultCode, String errorMsg, List<BatchStarResult> batchStarResultList);
    }

    /**
     * 批量获取电影评星
     */
    public void getBatchRating(String contentCodes, String contentTypes, final BatchStarLevelListener listener)
    {
        // Results come back asynchronously through the overridden showView of this anonymous
        // GetBatchStarLevel; contentCodes and contentTypes are passed through unchanged.
        GetBatchStarLevel getBatchStarLevel = new GetBatchStarLevel(contentCodes, contentTypes)
        {
            @Override
            public void showView(BaseRequest reqObj, BaseResponse rsp)
            {
                // Each response data entry becomes one BatchStarResult, in the same order.
                ArrayList<BatchStarResult> batchStarResultList = new ArrayList<BatchStarResult>();
                if (rsp != null)
                {
                    if (rsp.getResponseDataList() != null && rsp.getResponseDataList().size() > 0)
                    {
                        for (int iLoop = 0; iLoop < rsp.getResponseDataList().size(); iLoop++)
                        {
                            if (rsp.getResponseDataList() != null)
                            {
                                BatchStarResult batchStarResult = new BatchStarResult(rsp.getResponseDataList().get(iLoop));
                                batchStarResultList.add(batchStarResult);
                            }
                        }
                        listener.onBatchStarLevelResult(rsp.getResultCode(), rsp.getErrorMsg(), batchStarResultList);
                    } else
                    {
                        listener.onBatchStarLevelResult(rsp.getResultCode(), rsp.getErrorMsg(), null);
                    }
                }
            }
        };
        // Raw mode is set before load so it applies to this request.
        getBatchStarLevel.setRawMode(true);
        getBatchStarLevel.load();
    }

    /**
     * Adapts the generic list loader to the recommendation server: builds the request, turns the
     * raw JSON reply into item maps, caches items by position, and routes ready and draw events to
     * the outer listeners.
     */
    private class RecommendListDataLoader extends CommonListDataLoader
    {

        public RecommendListDataLoader(List<String> listResultFields)
        {
            super(listResultFields);
        }

        @Override
        public BaseRequest getRequest()
        {
            // Returns no request; requests are built only in getRequest(int).
            return null;
        }

        @Override
        public BaseRequest getRequest(int iPageNum)
        {
            // The page number is ignored, so every page asks with the same parameters. The server
            // address is read from the portal properties on each call and saved in
            // strRecommendServer.
            LogEx.d("CommonListDataLoader","mRecommendListDataLoader getRequest.");
            BaseRequest req = new BaseRequest(); // 请求对象
            // 1550 is also the base of the UI error codes produced in this class.
            req.setMsgCode(1550);
            Map<String, String> mapRequestParams = req.getRequestParamsMap();

            // 获取 Recommend Server 地址
            strRecommendServer = AccessLocalInfo.getPortalPropertyValueDirectly("Recommend_Server");

            if (mapRequestParams != null)
            {
                // Cleared first so values left in the map from earlier use do not leak into this
                // request.
                mapRequestParams.clear();
                // 服务地址
                mapRequestParams.put("requestIP", strRecommendServer);
                mapRequestParams.put("type", "collaboraterank");
                mapRequestParams.put("cpcode", mVodRecommendServerReq.getCpCode());
                // An empty getRecNum() sends rec_num=5, while a value such as 10 is sent as given.
                if (StringUtil.isEmptyString(mVodRecommendServerReq.getRecNum())){
                    mapRequestParams.put("rec_num","5");
                }else{
                    mapRequestParams.put("rec_num", mVodRecommendServerReq.getRecNum());
                }
                mapRequestParams.put("bocode", mVodRecommendServerReq.getBoCode());
                mapRequestParams.put("langtype", mVodRecommendServerReq.getLangType());
                mapRequestParams.put("mediaservices", mVodRecommendServerReq.getMediaServices());
                mapRequestParams.put("columncode", mVodRecommendServerReq.getColumnCode());
                mapRequestParams.put("filtercolumncode", mVodRecommendServerReq.getFilterColumnCode());
                mapRequestParams.put("contentcode", mVodRecommendServerReq.getContentCode());
                mapRequestParams.put("programcode", mVodRecommendServerReq.getProgramCode());
                //获取用户信息；如果账号为空则传空值
				String strUserCode = AccessLocalInfo.getUserInfoValueDirectly("UserID");
				// Missing user values from local user info are sent as empty strings rather than
				// left out; LimitLevel and TeamID below follow the same rule.
				if(StringUtil.isEmptyString(strUserCode))
				{
					strUserCode = "";
				}
				mapRequestParams.put("usercode", strUserCode);
                mapRequestParams.put("contenttype", mVodRecommendServerReq.getContentType());
                mapRequestParams.put("genre", mVodRecommendServerReq.getGenre());
                //获取用户信息-限制等级；如果拿不到则传空
                String strUserLevel = AccessLocalInfo.getUserInfoValueDirectly("LimitLevel");
                if(StringUtil.isEmptyString(strUserLevel))
                {
                	strUserLevel = "";
                }
                mapRequestParams.put("userlevel", strUserLevel);
                // 获取用户信息描述-角色信息标识；如果拿不到则传空
                String strTeamID = AccessLocalInfo.getUserInfoValueDirectly("TeamID");
				if(StringUtil.isEmptyString(strTeamID))
				{
					strTeamID = "";
				}
                mapRequestParams.put("teamid", strTeamID);
                mapRequestParams.put("sid", mVodRecommendServerReq.getSid());
                mapRequestParams.put("columnlock", mVodRecommendServerReq.getColumnLock());
                mapRequestParams.put("algorithm", mVodRecommendServerReq.getAlgorithm());
                mapRequestParams.put("actor", mVodRecommendServerReq.getActor());
                mapRequestParams.put("director", mVodRecommendServerReq.getDirector());
            }
            // When getRequestParamsMap() returned null, no parameters are filled and null is set
            // back.
            req.setRequestParamsMap(mapRequestParams);
            return req;
        }

        @Override
        public void onFirstPageDataReady(int iErrorCode, String strErrorMsg)
        {
            // Forwards the load outcome to the list-return listener unless cancelCallBack has
            // cleared it.
            LogEx.d("CommonListDataLoader","mRecommendListDataLoader onFirstPageDataReady.");
            LogEx.d("CommonListDataLoader","iErrorCode = " + iErrorCode + " , strErrorMsg = " + strErrorMsg);
            if (mOnVodRecommendListReturnListener != null) {
                mOnVodRecommendListReturnListener.OnVodRecommendListReturn(iErrorCode,strErrorMsg);
            }
        }

        @Override
        public ResponseParseResult onParseResult(Map<String, Object> mapResult)
        {
            ResponseParseResult result = new ResponseParseResult();
            // Three failure outcomes: a missing result map gives sub-code 2, an empty RawData
            // returns null instead of a result object, and a parse failure returns the parser's
            // code with no results.
            if (mapResult == null)
            {
                LogEx.w("CommonListDataLoader", "null == mapResult");
                result.setResultCode(UIErrCode.getErrCode(1550, 2));
                result.setErrorMsg("null == mapResult or null == result");
                return result;
            }
            String strResponseJson = StringUtil.getStringFromObject(
                    mapResult.get("RawData"));
            LogEx.d("CommonListDataLoader","strResponse:"+strResponseJson);
            if (StringUtil.isEmptyString(strResponseJson))
            {
                LogEx.w("CommonListDataLoader", "null == strResponseJson");
                result = null;
                return result;
            }

            List<Map<String, Object>> commonList = new ArrayList<Map<String, Object>>();
            int iParseCode = analysisRecommendCommonJson(strResponseJson,commonList);
            if (iParseCode != 0)
            {
                result.setResultCode(iParseCode);
                result.setErrorMsg("Failed to parse results!");
                return result;
            }
            // The count passed on is rec_num from the reply, not commonList.size(): rec_num 20
            // with 5 programInfo entries reports 20 items while only 5 maps are supplied.
            result.setResultCode(0);
            result.setCount(mTotalCount);
            result.setResults(commonList);
            return result;
        }

        @Override
        public void onUpdateResult(Map<String, Object> mapResult)
        {
            super.onUpdateResult(mapResult);
        }

        @Override
        public void onUpdateResult(int iItemPos, Map<String, Object> mapResult)
        {
            // 判空处理数据
            if (mapResult == null || mapResult.size() <= 0)
            {
                LogEx.d("CommonListDataLoader", "mapresult is null");
            }
            // The first item after a reset pads the cache with mTotalCount null slots so later
            // items can be set by position in any order; with rec_num 5 there are five nulls, and
            // an item at position 3 fills slot 3 while 0 to 2 stay null.
            if (mRecommendVodList.size() <= 0)
            {
                for (int iLoop = 0; iLoop < mTotalCount; iLoop++)
                {
                    mRecommendVodList.add(null);
                }
            }
            // An empty map is only logged and is still wrapped and cached like any other item; a
            // null map makes the RecommendVod constructor throw NullPointerException.
            RecommendVod recommendVod = new RecommendVod(mapResult);
            // 缓存资源
            if (mRecommendVodList.size() > 0)
            {
                // set() does not grow the list, so iItemPos must be below mTotalCount; with
                // mTotalCount 0 the cache stays empty and the item is not stored, though the base
                // class still receives it.
                mRecommendVodList.set(iItemPos, recommendVod);
            }
            super.onUpdateResult(iItemPos, mapResult);
        }

        /**
         * Nothing to clear here, since all drawing is left to the show listener.
         */
        @Override
        public void resetView(CommonViewHolder viewHolder)
        {
        }

        @Override
        public void showView(CommonViewHolder viewHolder, Map<String, Object> mapResult)
        {
            // The cached item can be a null padding slot, and get() throws if the holder's
            // position lies beyond the padded cache.
            RecommendVod recommendVod = mRecommendVodList.get(viewHolder.m_iPosition);
            if (mOnVodRecommendShowListener != null)
            {
                mOnVodRecommendShowListener.showVodRecommend(recommendVod, viewHolder);
            }
        }

    }

}
