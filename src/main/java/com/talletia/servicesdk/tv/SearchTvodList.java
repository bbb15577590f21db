/*
 * Runs a paged search for tvod programme entries against a separate search server and keeps each
 * hit as a Prevue at its list position. The constructor sets up an inner SearchTvodListDataLoader
 * in raw mode, and queryFirstPageList or queryAllList clears earlier results and starts loading
 * through it. For each page the loader builds a POST request whose JSON body mixes the
 * SearchServerListReq fields with user and portal settings. It then parses the raw JSON reply into
 * rows plus a total hit count and fills Prevue slots as rows arrive. showTvod hands a filled slot
 * to the caller's show listener, and mTotalCount, mPrevueList and both listeners are shared by the
 * outer and inner classes.
 */
package com.talletia.servicesdk.tv;

import com.talletia.iptvclient.android.androidsdk.common.LogEx;
import com.talletia.iptvclient.android.androidsdk.common.StringUtil;
import com.talletia.iptvclient.android.androidsdk.operation.common.BaseRequest;
import com.talletia.iptvclient.android.androidsdk.operation.nativesdk.AccessLocalInfo;
import com.talletia.iptvclient.android.androidsdk.uiframe.CommonListDataLoader;
import com.talletia.iptvclient.android.androidsdk.uiframe.CommonViewHolder;
import com.talletia.iptvclient.android.androidsdk.uiframe.ResponseParseResult;
import com.talletia.iptvclient.android.androidsdk.uiframe.UIErrCode;
import com.talletia.servicesdk.tv.bean.SearchServerListReq;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SearchTvodList extends BaseChannelList
{
    private static final String LOG_TAG = "SearchTvodList";
    /**
     * Page size used when the request gives no page rows, both for the request's record count and
     * for the PageRows field of the JSON body.
     */
    private static final String STR_PREPAGE_NUM = "10";
    private static final String STR_DEFAULT_POSTER_PATH = "../images/poster/";
    private static final String STR_DEFAULT_MARK_PATH = "../images/markurl/";

    /**
     * Stays null when the constructor gets a null request, so the query and show methods, which
     * use it directly, need a non-null request at construction.
     */
    private SearchTvodListDataLoader mSearchTvodListLoader;
    private SearchServerListReq mChannelListReq;
    /**
     * Taken from TotalHits in each parsed reply; it also sets how many placeholder slots
     * mPrevueList gets on the first item update.
     */
    private int mTotalCount = 0;
    private OnTvodListReturnListener mTvodListReturnListener;
    /**
     * Holds one slot per hit, indexed by list position; a slot stays null until the row for that
     * position has been updated.
     */
    private List<Prevue> mPrevueList;
    private OnTvodShowListener mTvodShowListener;

    public interface OnTvodListReturnListener
    {
        void onTvodListReturn(int result, String msg);
    }

    public interface OnTvodShowListener
    {
        void showTvod(Prevue tvod, CommonViewHolder viewHolder);
    }

    /**
     * RawData is the single key under which onParseResult later reads the whole response string.
     */
    public static List<String> getRspFields()
    {
        List<String> rspFields = new ArrayList<String>();
        rspFields.add("RawData");
        return rspFields;
    }

    public SearchTvodList(SearchServerListReq searchChannelListReq)
    {
        mChannelListReq = searchChannelListReq;
        mPrevueList = new ArrayList<Prevue>();

        // With no request the object keeps an empty list and no loader.
        if (null == mChannelListReq)
        {
            return;
        }

        mSearchTvodListLoader = new SearchTvodListDataLoader(getRspFields());

        mSearchTvodListLoader.clear();

        // The response is read as the raw JSON string
        mSearchTvodListLoader.setRawMode(true);
    }

    public class SearchTvodListDataLoader extends CommonListDataLoader
    {

        public SearchTvodListDataLoader(List<String> listResultFields)
        {
            super(listResultFields);
        }

        @Override
        public BaseRequest getRequest()
        {
            return null;
        }

        /**
         * Builds the request for page iPageNum: message code 9001, a per-page record count, the
         * search server address from portal properties, and a JSON body in requestData.
         */
        @Override
        public BaseRequest getRequest(int iPageNum)
        {
            LogEx.d("CommonListDataLoader", "SearchTVListDataLoader getRequest start. iPageNum = " + iPageNum);
            BaseRequest req = new BaseRequest();

            if (null == mChannelListReq)
            {
                LogEx.w("CommonListDataLoader", "mChannelListReq is null");
                return null;
            }

            if (null == mChannelListReq)
            {
                LogEx.w("CommonListDataLoader", "mChannelListReq is null");
                return null;
            }

            req.addHeader("charset", "utf-8");
            req.setMsgCode(9001);
            // The per-page record count defaults to 10 when the request gives no page-rows value.
            if (StringUtil.isEmptyString(mChannelListReq.getPageRows()))
            {
                // Integer.valueOf parses the page-rows text, so a non-numeric value throws
                // NumberFormatException here before any body is built.
                req.setRecordNumPerPage(Integer.valueOf(STR_PREPAGE_NUM));
            }
            else
            {
                req.setRecordNumPerPage(Integer.valueOf(mChannelListReq.getPageRows()));
            }

            Map<String, String> mapRequestParams = req.getRequestParamsMap();
            if (null != mapRequestParams)
            {
                // Clears any existing entries so only the keys set below go out with this page.
                mapRequestParams.clear();
                String m_strSearchServerIP = AccessLocalInfo.getPortalPropertyValueDirectly("Search_Server_IP");
                String m_strSearchServerPort = AccessLocalInfo.getPortalPropertyValueDirectly("Search_Server_Port");
                LogEx.d("CommonListDataLoader", "SearchServer IP:PORT = " + m_strSearchServerIP + ":" + m_strSearchServerPort);
                mapRequestParams.put("requestIP", m_strSearchServerIP + ":" + m_strSearchServerPort);
                mapRequestParams.put("requestMethod", "POST");
                JSONObject jsonObject = new JSONObject();
                try
                {
                    String m_strUserCode = AccessLocalInfo.getUserInfoValueDirectly("UserID");
                    String m_strUserTeamId = AccessLocalInfo.getUserInfoValueDirectly("TeamID");
                    LogEx.d("CommonListDataLoader", "m_strUserCode:" + m_strUserCode + ";m_strUserTeamId:" + m_strUserTeamId);

                    jsonObject.put("UserCode", m_strUserCode);
                    jsonObject.put("TeamId", m_strUserTeamId);

                    jsonObject.put("Condition", mChannelListReq.getCondition());
                    
                    // Fixed pipe-separated condition types sent with every search, whatever the
                    // request holds.
                    String m_strConditionType = "16|17|18";
                    LogEx.d("CommonListDataLoader", "m_strConditionType:" + m_strConditionType);
                    jsonObject.put("ConditionType", m_strConditionType);
                    
                    // SearchType falls back to "4" when the request leaves it empty.
                    if (StringUtil.isEmptyString(mChannelListReq.getSearchType()))
                    {
                        jsonObject.put("SearchType","4"); 
                    }
                    else
                    {
                        jsonObject.put("SearchType", mChannelListReq.getSearchType());
                    }

                    jsonObject.put("PlatformId", "0");
                    jsonObject.put("LanguageType", mChannelListReq.getLanguageType());
                    jsonObject.put("CpCode", mChannelListReq.getCpCode());

                    LogEx.d("CommonListDataLoader", "iPageNum:" + iPageNum);
                    // The loader's page number goes into the body as text, so page 3 is sent as
                    // "3".
                    jsonObject.put("PageNum", String.valueOf(iPageNum));

                    // Kept in step with the record count set above, so an empty page-rows value
                    // sends "10" here as well.
                    if (StringUtil.isEmptyString(mChannelListReq.getPageRows()))
                    {
                        jsonObject.put("PageRows", STR_PREPAGE_NUM);
                    }
                    else
                    {
                        jsonObject.put("PageRows", mChannelListReq.getPageRows());
                    }

                    jsonObject.put("ContentType", "3");
                    jsonObject.put("FilterType", mChannelListReq.getFilterType());
                    jsonObject.put("Language", mChannelListReq.getLanguage());
                    jsonObject.put("Genre", mChannelListReq.getGenre());
                    jsonObject.put("SubGenre", mChannelListReq.getSubType());
                    jsonObject.put("Keywords", mChannelListReq.getKeywords());
                    jsonObject.put("Tags", mChannelListReq.getTags());
                    jsonObject.put("ContentCode", mChannelListReq.getContentCode());
                    jsonObject.put("UnContentCode", mChannelListReq.getUnContentCode());
                    jsonObject.put("RatingId", "0|1|2|4|8|16|32|64|128|256|512|1024");
                    jsonObject.put("ShowTime", mChannelListReq.getShowTime());
                    jsonObject.put("StartTime", mChannelListReq.getStartTime());
                    jsonObject.put("EndTime", mChannelListReq.getEndTime());
                    jsonObject.put("SortType", "4");
                    String m_strMediaServiceType = AccessLocalInfo.getPortalPropertyValueDirectly("Search_devices_type");
                    // Empty or "3" sends "2", while "1" or "2" is passed through as is. Any other
                    // value leaves MediaServices out of the body.
                    if (StringUtil.isEmptyString(m_strMediaServiceType) || m_strMediaServiceType.equals("3"))
                    {
                        jsonObject.put("MediaServices", "2");
                    }
                    else if (m_strMediaServiceType.equals("1") || m_strMediaServiceType.equals("2"))
                    {
                        jsonObject.put("MediaServices", m_strMediaServiceType);
                    }

                    jsonObject.put("RspField", "");
                    jsonObject.put("OperatorFlag", mChannelListReq.getOperatorFlag());
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

                LogEx.d("CommonListDataLoader", "SearchTVListDataLoader getRequest:" + jsonObject.toString());
                mapRequestParams.put("requestData", jsonObject.toString());
            }

            // If the params map was null, no requestData is added and the null map is set back on
            // the request.
            req.setRequestParamsMap(mapRequestParams);
            LogEx.d("CommonListDataLoader", "SearchTVListDataLoader getRequest end. ");
            return req;
        }

        /**
         * Forwards the first page's result code and message to the listener stored by the last
         * query call; with no listener the result is dropped.
         */
        @Override
        public void onFirstPageDataReady(int iErrorCode, String strErrorMsg)
        {
            if (null != mTvodListReturnListener)
            {
                mTvodListReturnListener.onTvodListReturn(iErrorCode, strErrorMsg);
            }
        }

        /**
         * A null map yields error UIErrCode.getErrCode(9001, 4). An empty raw string returns null
         * rather than a result. Otherwise SearchChannelList.analysisSearchCommonJson fills
         * returnMap with rows and returns a header map read for ErrorCode, Description and
         * TotalHits.
         */
        @Override
        public ResponseParseResult onParseResult(Map<String, Object> mapResult)
        {
            ResponseParseResult parseResult = new ResponseParseResult();
            if (null == mapResult)
            {
                LogEx.w("CommonListDataLoader", "null == mapResult");
                parseResult.setResultCode(UIErrCode.getErrCode(9001, 4));
                parseResult.setErrorMsg("null == mapResult or null == result");
                return parseResult;
            }

            LogEx.d("CommonListDataLoader", "mapResult: " + mapResult);
            String strResponseJson = (String) mapResult.get("RawData");
            if (StringUtil.isEmptyString(strResponseJson))
            {
                LogEx.w("CommonListDataLoader", "null == strResponseJson");
                return null;
            }

            List<Map<String, Object>> returnMap = new ArrayList<Map<String, Object>>();
            Map<String, Object> parseMap = SearchChannelList.analysisSearchCommonJson(strResponseJson, returnMap);
            if (null != parseMap)
            {
                int returnCode = (Integer) parseMap.get("ErrorCode");
                String errMsgString = (String) parseMap.get("Description");
                // The total is stored and reported even when the code is not 0; only the rows
                // depend on success. For example, ErrorCode 0 with TotalHits 37 gives count 37 and
                // the parsed rows.
                mTotalCount = (Integer) parseMap.get("TotalHits");
                parseResult.setResultCode(returnCode);
                parseResult.setErrorMsg(errMsgString);
                parseResult.setCount(mTotalCount);
                if (returnCode == 0)
                {
                    parseResult.setResults(returnMap);
                }
            }
            else
            {
                LogEx.w("CommonListDataLoader", "null == parseMap");
                parseResult.setResultCode(UIErrCode.getErrCode(9001, 4));
                parseResult.setErrorMsg("parse data error");
            }
            return parseResult;
        }

        @Override
        public void onUpdateResult(Map<String, Object> mapResult)
        {
            super.onUpdateResult(mapResult);
        }

        @Override
        public void onUpdateResult(int iItemPos, Map<String, Object> mapResult)
        {
            // An empty or null row is only logged here, and processing goes on below.
            if (null == mapResult || 0 >= mapResult.size())
            {
                LogEx.d("CommonListDataLoader", "mapresult is null");
            }

            // Padding happens only while the list is empty, that is, on the first update after a
            // clear. With TotalHits 37 the list gets 37 null slots, and later pages fill slots by
            // position. If mTotalCount is 0, the list stays empty and the set below is skipped.
            if (mPrevueList.size() <= 0)
            {
                for (int i = 0; i < mTotalCount; i++)
                {
                    mPrevueList.add(null);
                }
            }

            // 将map的字段转换为prevuebean的字段。
            Prevue prevue = new Prevue(mapToPrevueBean(mapResult));

            // Channel name and mark file name are also set directly on the Prevue after building
            // it from the bean map.
            prevue.setChannelName((String) mapResult.get("ChannelName"));
            prevue.setMarkFileName((String) mapResult.get("MarkFileName"));
            if (mPrevueList.size() > 0)
            {
                mPrevueList.set(iItemPos, prevue);
            }
            super.onUpdateResult(iItemPos, mapResult);
        }

        /**
         * Looks up the Prevue by the holder's m_iPosition and passes it to the show listener.
         * Nothing is shown when the position is past the list, the slot is still null, or no
         * listener is set.
         */
        @Override
        public void showView(CommonViewHolder viewHolder, Map<String, Object> mapResult)
        {
            if (null != mPrevueList)
            {
                LogEx.d("CommonListDataLoader", "viewHolder posiotion: " + viewHolder.m_iPosition);
                if (mPrevueList.size() > viewHolder.m_iPosition)
                {
                    Prevue prevue = mPrevueList.get(viewHolder.m_iPosition);
                    if (null == prevue)
                    {
                        return;
                    }
                    if (null != mTvodShowListener)
                    {
                        mTvodShowListener.showTvod(prevue, viewHolder);
                    }
                }
            }
        }

        @Override
        public void resetView(CommonViewHolder viewHolder)
        {
        }

    };

    /**
     * Renames response keys to the lower-case keys given to the Prevue constructor; for example
     * StartTime becomes begintime and ContentNameHead becomes seriesname. Each value is cast to
     * String, so a non-String value throws ClassCastException.
     */
    private Map<String, Object> mapToPrevueBean(Map<String, Object> mapRsp)
    {
        Map<String, Object> mapResult = new HashMap<String, Object>();
        mapResult.put("channelcode", (String) mapRsp.get("ContentCode"));
        mapResult.put("prevuename", (String) mapRsp.get("ContentName"));
        mapResult.put("channelcode", (String) mapRsp.get("ChannelCode"));
        mapResult.put("channelname", (String) mapRsp.get("ChannelName"));
        mapResult.put("begintime", (String) mapRsp.get("StartTime"));
        mapResult.put("endtime", (String) mapRsp.get("EndTime"));
        mapResult.put("ratingid", (String) mapRsp.get("RatingId"));
        mapResult.put("mediacode", (String) mapRsp.get("CpCode"));
        mapResult.put("bitrate", (String) mapRsp.get("BitRate"));
        mapResult.put("seriesnum", (String) mapRsp.get("SeriesNum"));
        mapResult.put("actor", (String) mapRsp.get("Actor"));
        mapResult.put("utcbegintime", (String) mapRsp.get("UtcStartTime"));
        mapResult.put("utcendtime", (String) mapRsp.get("UtcEndTime"));
        mapResult.put("seriesname", (String) mapRsp.get("ContentNameHead"));
        mapResult.put("mediaservices", (String) mapRsp.get("MediaServices"));
        mapResult.put("mediaservice", (String) mapRsp.get("MediaService"));
        mapResult.put("file", (String) mapRsp.get("MarkFileName"));
        mapResult.put("releaseyear", (String) mapRsp.get("ReleaseYear"));
        mapResult.put("prevuecode", (String) mapRsp.get("PrevueCode"));
        mapResult.put("director", (String) mapRsp.get("Director"));
        mapResult.put("validtime", (String) mapRsp.get("ValidTime"));
        mapResult.put("recorddefinition", (String) mapRsp.get("Definition"));
        mapResult.put("usermixno", (String) mapRsp.get("Usermixnum"));
        return mapResult;
    }

    /**
     * Stores the result listener, then clears the Prevue slots and the loader so a new search does
     * not mix with earlier rows before the first page is requested.
     */
    public void queryFirstPageList(OnTvodListReturnListener listReturn)
    {
        mTvodListReturnListener = listReturn;
        if (null != mPrevueList)
        {
            mPrevueList.clear();
        }
        mSearchTvodListLoader.clear();
        mSearchTvodListLoader.prepareFirstPageData();
    }

    /**
     * Same reset as queryFirstPageList, but page rows are first set to 500 so fewer requests cover
     * all hits.
     */
    public void queryAllList(OnTvodListReturnListener listReturn)
    {
        mTvodListReturnListener = listReturn;
        if (null != mPrevueList)
        {
            mPrevueList.clear();
        }
        // This writes into the shared request object, so later queries through this instance,
        // queryFirstPageList included, also ask for 500 rows per page.
        mChannelListReq.setPageRows("500");
        mSearchTvodListLoader.clear();
        mSearchTvodListLoader.prepareAllData(); // 一次获取全部数据
    }

    /**
     * Returns null both for a position outside the list and for a slot whose row has not been
     * updated yet.
     */
    public Prevue getTvod(int iPosition)
    {
        if (null == mPrevueList || iPosition < 0 || iPosition >= mPrevueList.size())
        {
            LogEx.w(LOG_TAG, "mPrevueList is null");
            return null;
        }

        return mPrevueList.get(iPosition);
    }

    public int getTotalCount()
    {
        return mTotalCount;
    }

    /**
     * Stores the listener that showView calls, then asks the loader for the data at iPosition with
     * the given view holder.
     */
    public void showTvod(int iPosition, CommonViewHolder viewHolder, OnTvodShowListener listener)
    {
        mTvodShowListener = listener;
        mSearchTvodListLoader.getData(iPosition, viewHolder);
    }
}
