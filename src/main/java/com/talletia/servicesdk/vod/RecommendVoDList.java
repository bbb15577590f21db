/*
 * Loads a column's recommended VoD items page by page through a CommonListDataLoader subclass and
 * mirrors each parsed item into a list of VoD objects indexed by position. The caller builds it
 * with a request bean, then calls queryFirstPageList or queryAllList. The inner loader builds a
 * message-1518 request from that bean, parses the raw JSON response, and forwards first-page
 * completion to the return listener. As items arrive, onUpdateResult sizes the list to the
 * reported total and stores each VoD in its slot. showVod asks the loader for one position, and
 * showView hands the cached VoD to the show listener.
 */
package com.talletia.servicesdk.vod;

import com.talletia.androidsdk.iptvclient.config.RequestConfigParser;
import com.talletia.androidsdk.iptvclient.config.bean.ClientRequest;
import com.talletia.iptvclient.android.androidsdk.common.LogEx;
import com.talletia.iptvclient.android.androidsdk.common.StringUtil;
import com.talletia.iptvclient.android.androidsdk.operation.common.BaseRequest;
import com.talletia.iptvclient.android.androidsdk.uiframe.CommonListDataLoader;
import com.talletia.iptvclient.android.androidsdk.uiframe.CommonViewHolder;
import com.talletia.iptvclient.android.androidsdk.uiframe.ResponseParseResult;
import com.talletia.iptvclient.android.androidsdk.uiframe.UIErrCode;
import com.talletia.servicesdk.comm.SDKUtil;
import com.talletia.servicesdk.vod.bean.RecommendVoDListReq;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RecommendVoDList
{
    private static final String LOG_TAG = "RecemmendVoDList";

    /**第一次返回数据回调*/
    public interface OnRecommendVoDListReturnListener
    {
        void onRecommendVoDListReturn(int errorcode, String errMsg);
    }

    public interface OnRecommendVoDShowListener
    {
        void onShowRecommendVoD(VoD vod, CommonViewHolder cViewHolder);
    }

    private RecommendVoDListReq recommendVoDListReq = null;
    /**
     * Extended response field names joined into one string once, then sent as the extendfields
     * parameter of every page request.
     */
    private String ExtendFields = "";
    /**
     * Total count taken from the most recent parsed response; onUpdateResult uses it to pre-size
     * mVodList, so a response must be parsed before item updates can be stored.
     */
    private int mcount;
    private RecommendVoDListLoader mRecommendVoDListLoader;
    /**
     * One VoD per absolute list position; slots not loaded yet hold null.
     */
    private List<VoD> mVodList;
    private String mstrUrl = "";
    private OnRecommendVoDListReturnListener mOnRecommendVoDListReturnListener = null;
    private OnRecommendVoDShowListener mOnRecommendVoDShowListener = null;

    public RecommendVoDList(RecommendVoDListReq recommendVoDListReq)
    {
        this.recommendVoDListReq = recommendVoDListReq;
        this.ExtendFields = VoD.listToString(VoD.getExtendRspFields());
        mVodList =  new ArrayList<VoD>();
        // The loader gets the VoD response field list, and onParseResult below reads the response
        // body from the RawData key.
        mRecommendVoDListLoader = new RecommendVoDListLoader(VoD.getRspFields());
        mRecommendVoDListLoader.clear();
        mRecommendVoDListLoader.setRawMode(true);
    }

    public void queryFirstPageList(OnRecommendVoDListReturnListener onRecommendVoDListReturnListener)
    {
        mOnRecommendVoDListReturnListener = onRecommendVoDListReturnListener;
        if (mVodList != null)
        {
            // Clearing matters because onUpdateResult re-sizes the list only when it is empty, so
            // stale entries would keep the old size and content.
            mVodList.clear();
        }

        mRecommendVoDListLoader.clear();
        mRecommendVoDListLoader.prepareFirstPageData();
    }

    /**
     * 拉取全量属于该栏目的内容
     */
    public void queryAllList(OnRecommendVoDListReturnListener onRecommendVoDListReturnListener)
    {
        mOnRecommendVoDListReturnListener = onRecommendVoDListReturnListener;
        if (mVodList != null)
        {
            mVodList.clear();
        }
        // Writes the page size into the shared request bean, so it stays 500 for any later
        // queryFirstPageList call made with the same bean.
        recommendVoDListReq.setNumperPage(500);
        mRecommendVoDListLoader.clear();
        mRecommendVoDListLoader.prepareAllData();
    }

    public VoD getVoD(int iPosition)
    {
        VoD vod = null;
        // Positions at or beyond the size give null, and a negative index throws from get; a slot
        // in range can still be null if its item has not loaded.
        if (iPosition < mVodList.size())
        {
            vod = mVodList.get(iPosition);
        }
        else
        {
            LogEx.w(LOG_TAG, "mVodList is null");
        }

        return vod;
    }

    public void showVod(int iPosition, CommonViewHolder viewholder, OnRecommendVoDShowListener onRecommendVoDShowListener)
    {
        // The listener is replaced on each call, so the most recent one receives every later
        // showView callback.
        mOnRecommendVoDShowListener = onRecommendVoDShowListener;
        mRecommendVoDListLoader.getData(iPosition, viewholder);
    }

    /**
     * 获取总共的内容列表数量
     *
     * @return int
     */
    public int getTotalCount()
    {
        return mRecommendVoDListLoader.getCount();
    }

    public void cancelCallBack()
    {
        // The loader keeps running and filling mVodList after this; only the notifications stop.
        mOnRecommendVoDListReturnListener = null;
        mOnRecommendVoDShowListener = null;
    }

    //-------------------------------------------推荐内容列表加载---------------------------------------------
    public class RecommendVoDListLoader extends CommonListDataLoader
    {
        /**
         * @param listResultFields
         */
        public RecommendVoDListLoader(List<String> listResultFields)
        {
            super(listResultFields);
        }

        @Override
        public BaseRequest getRequest()
        {
            // Only the paged variant below builds requests.
            return null;
        }

        @Override
        public BaseRequest getRequest(int iPageNum)
        {
            LogEx.d("CommonListDataLoader", "RecommendVoDListLoader start");
            BaseRequest baseRequest = new BaseRequest();
            // A missing bean or an empty column code yields a null request instead of a
            // half-filled one.
            if (recommendVoDListReq == null)
            {
                LogEx.w("CommonListDataLoader", "recommendVoDListReq is empty");
                baseRequest = null;

            }
            else if (StringUtil.isEmptyString(recommendVoDListReq.getColumnCode()))
            {
                LogEx.w("CommonListDataLoader", "Columncode is empty");
                baseRequest = null;
            }
            else
            {
                baseRequest.setRecordNumPerPage(recommendVoDListReq.getNumperPage());
                // Message code 1518 also selects the client request configuration, which is looked
                // up by its string form.
                baseRequest.setMsgCode(1518);
                ClientRequest clientRequest =
                    RequestConfigParser.getInstance().getRequestCofig(String.valueOf(1518));

                Map<String, String> mapParams = baseRequest.getRequestParamsMap();
                mstrUrl = SDKUtil.getNewUrl(clientRequest);
                // An empty URL is only logged, and the request is still built with an empty
                // ServerUrl.
                if (StringUtil.isEmptyString(mstrUrl))
                {
                    LogEx.w("CommonListDataLoader", "mstrUrl is null");
                }
                if(null != mapParams)
                {
                    // The map is cleared first so it carries exactly the parameters below.
                    mapParams.clear();
                    mapParams.put("ServerUrl", mstrUrl);
                    LogEx.d("CommonListDataLoader", "mstrUrl = " + mstrUrl);
                    mapParams.put("pageno", String.valueOf(iPageNum));
                    mapParams.put("columncode", recommendVoDListReq.getColumnCode());
                    mapParams.put("extendfields", ExtendFields);
                    mapParams.put("ischeck3Sbookmark", recommendVoDListReq.getIsCheck3SBookMark());
                    mapParams.put("ischeck3Sfavorite", recommendVoDListReq.getIsCheck3SFavorite());
                    mapParams.put("ischeckbookmark", recommendVoDListReq.getIsCheckBookMark());
                    mapParams.put("ischeckfavorite", recommendVoDListReq.getIsCheckFavorite());
                    mapParams.put("ischecklock", recommendVoDListReq.getIsCheckLock());
                    mapParams.put("isfilterratingid", recommendVoDListReq.getIsFilterRatingId());
                    mapParams.put("ispurchase", recommendVoDListReq.getIsPurchase());
                    mapParams.put("isquerystarrating", recommendVoDListReq.getIsQueryStarRating());
                    mapParams.put("mediaservices", recommendVoDListReq.getMediaServices());
                    mapParams.put("numperpage", String.valueOf(recommendVoDListReq.getNumperPage()));
                }
            }
            return baseRequest;
        }


        @Override
        public ResponseParseResult onParseResult(Map<String, Object> mapResult)
        {
            LogEx.i("CommonListDataLoader", "mapResult=" + mapResult);
            ResponseParseResult resultResponse = new ResponseParseResult();
            // A null map is reported as an error whose code is built from message 1518 and reason
            // 4.
            if(null == mapResult)
            {
                LogEx.w("CommonListDataLoader", "null == mapResult");
                resultResponse.setResultCode(UIErrCode.getErrCode(1518, 4));
                resultResponse.setErrorMsg("null == mapResult or null == result");
                return resultResponse;
            }
            String strResponseJson = (String) mapResult.get("RawData");
            // Empty raw data returns null rather than an error result, unlike the null-map case
            // above.
            if (StringUtil.isEmptyString(strResponseJson))
            {
                LogEx.w("CommonListDataLoader", "null == strResponseJson");
                return null;
            }

            List<Map<String, Object>> returnMap = new ArrayList<Map<String, Object>>();
            // analysisJson fills returnMap with one map per item and returns the header fields, or
            // null when parsing fails.
            Map<String, Object> mapResultCode = VoD.analysisJson(strResponseJson,returnMap);

            if (null != mapResultCode)
            {
                try
                {
                    // All three fields are read before any setter runs. If totalcount is missing
                    // or not numeric, for example "abc", the exception skips every setter, the
                    // result keeps its defaults, and mcount keeps its previous value.
                    int returnCode = (Integer) mapResultCode.get("returncode");
                    String errMsgString = (String) mapResultCode.get("errormsg");
                    mcount=Integer.parseInt((String)mapResultCode.get("totalcount"));
                    resultResponse.setResultCode(returnCode);
                    resultResponse.setErrorMsg(errMsgString);
                    resultResponse.setCount(mcount);
                    // Items are attached only on return code 0; other codes carry just the code,
                    // the message and the count.
                    if (0 == returnCode)
                    {
                        resultResponse.setResults(returnMap);
                    }
                }
                catch (Exception e)
                {
                    LogEx.w("CommonListDataLoader", "parse result exception");
                    e.printStackTrace();
                }

                LogEx.d("CommonListDataLoader", "rsp: parseResult" + returnMap.toString());
                LogEx.d("CommonListDataLoader", "rsp: parseResult" + returnMap.size());
            }
            else
            {
                LogEx.d("CommonListDataLoader", "mapResultCode is null. parse error.");
                resultResponse.setResultCode(UIErrCode.getErrCode(1518, 4));
                resultResponse.setErrorMsg("parse data exception");
            }

            return resultResponse;
        }

        @Override
        public void onUpdateResult(Map<String, Object> mapResult)
        {
            super.onUpdateResult(mapResult);
        }

        @Override
        public void onUpdateResult(int iItemPos, Map<String, Object> mapResult)
        {
            if (mapResult == null)
            {
                LogEx.d("CommonListDataLoader", "mapresult is null");
            }

            // An empty list is padded with mcount nulls so that set works at any position. For
            // example, totalcount "30" gives slots 0 to 29. With mcount 0 the list stays empty and
            // the item is not stored, and a position at or beyond mcount throws from set.
            if(mVodList.size() <= 0)
            {
                for (int i  = 0; i < mcount; i++)
                {
                    mVodList.add(null);
                }
            }

            // A VoD is built even when mapResult is null, because the null check above only logs.
            VoD vod = new VoD(mapResult);
            if (mVodList.size() > 0)
            {
                mVodList.set(iItemPos, vod);
            }
            else
            {
                LogEx.d("CommonListDataLoader", "mVodList is null, totalcount is null");
            }

            // The base class is notified only after the VoD has been stored in its slot.
            super.onUpdateResult(iItemPos, mapResult);
        }

        @Override
        public void onFirstPageDataReady(int iErrorCode, String strErrorMsg)
        {
            // This is null after cancelCallBack, and then the result is dropped silently.
            if (mOnRecommendVoDListReturnListener != null)
            {
                mOnRecommendVoDListReturnListener.onRecommendVoDListReturn(iErrorCode, strErrorMsg);
            }
        }

        @Override
        public void showView(CommonViewHolder cViewHolder, Map<String, Object> result)
        {
            // The view is driven by the holder's position in mVodList, not by the result map
            // passed in. Slots that have not loaded and a missing show listener are skipped.
            if (mVodList.size() > cViewHolder.m_iPosition)
            {
                VoD vod = mVodList.get(cViewHolder.m_iPosition);
                if ((vod != null) && (mOnRecommendVoDShowListener != null))
                {
                    mOnRecommendVoDShowListener.onShowRecommendVoD(vod, cViewHolder);
                }
            }
            else
            {
                LogEx.d("CommonListDataLoader", "mVodList.size() is 0 ");
            }
        }

        /**
         * Nothing is reset, so a recycled holder keeps whatever the show listener last set on it.
         */
        @Override
        public void resetView(CommonViewHolder cViewHolder)
        {

        }




    }
}
