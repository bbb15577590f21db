/*
 * Wraps a paged channel-list query and keeps a position-indexed cache of parsed Channel objects.
 * The constructor creates an inner raw-mode loader that asks only for "RawData".
 * queryFirstPageList or queryAllList clears the cache and starts that loader, which calls back
 * into getRequest(int), onParseResult, onUpdateResult and onFirstPageDataReady. Those callbacks
 * fill mChannelList and mTotalCount and notify the return listener. showChannel asks the loader
 * for one item, and showView then passes the cached Channel to the show listener. The
 * mAllDataReady flag decides whether getChannelList hands out the cache.
 */
package com.talletia.servicesdk.tv;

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
import com.talletia.servicesdk.tv.bean.ChannelListReq;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChannelList extends BaseChannelList
{
    private static final String LOG_TAG = "ChannelList";

    /**
     * Must be non-null before any query or show call. The loader is only created when it is, and
     * those methods use the loader directly.
     */
    private ChannelListReq mChannelListReq;

    private GetChannelListLoader mGetChannelListLoader;

    /**
     * Sized on the first item update to the reported total and filled with nulls, then filled slot
     * by slot as items arrive.
     */
    private List<Channel> mChannelList; // 频道列表
    private int mTotalCount; // 频道总数量

    private OnChannelListReturnListener mChannelListReturnListener; // 获取频道列表的监听

    private OnChannelShowListener mChannelShowListener; // 显示频道信息的监听

    /**
     * 0 means page mode, 1 means queryAllList has started, and 2 means that full load's first
     * callback has arrived. getChannelList returns the list only at 2.
     */
    private int mAllDataReady; // 标记接口是否通过prepareAllData来获取

    /**
     * Recomputed from the request config each time a page request is built.
     */
    private String mstrUrl = ""; // 拼接的真正的url

    /**
     * ChannelList 构造函数
     * 
     * @param channelListReq 获取频道列表请求参数
     */
    public ChannelList(ChannelListReq channelListReq)
    {
        mTotalCount = 0;
        mAllDataReady = 0;
        mChannelListReq = channelListReq;
        mChannelList = new ArrayList<Channel>();
        // With a null request object no loader exists, so the query methods cannot be used.
        if (null != mChannelListReq)
        {
            mGetChannelListLoader = new GetChannelListLoader(getRspFields());
            mGetChannelListLoader.clear();
            // 设置rawmode为true
            mGetChannelListLoader.setRawMode(true);
        }
    }

    /**
     * Raw mode delivers the whole response body under this single key, and onParseResult parses
     * it.
     */
    public static List<String> getRspFields()
    {
        List<String> rspFields = new ArrayList<String>();

        rspFields.add("RawData");
        return rspFields;
    }

    /**
     * 获取频道列表第一页数据信息
     * 
     * @param listReturn 频道列表的返回监听器
     */
    public void queryFirstPageList(OnChannelListReturnListener listReturn)
    {
        mChannelListReturnListener = listReturn;

        if (null != mChannelList)
        {
            // Emptying the cache lets onUpdateResult size it again to the new total count.
            mChannelList.clear();
        }

        // Back to page mode, so getChannelList returns null until a later full load finishes.
        mAllDataReady = 0;
        mGetChannelListLoader.clear();
        mGetChannelListLoader.prepareFirstPageData();

    }

    /**
     * 获取频道列表全部数据信息
     * 
     * @param listReturn 频道列表的返回监听器
     */
    public void queryAllList(OnChannelListReturnListener listReturn)
    {
        mChannelListReturnListener = listReturn;

        if (null != mChannelList)
        {
            mChannelList.clear();
        }

        // This changes the shared request object, so later queryFirstPageList calls also ask for
        // 500 per page.
        mChannelListReq.setNumperPage(500);
        mGetChannelListLoader.clear();
        mGetChannelListLoader.prepareAllData();

        // onFirstPageDataReady moves this from 1 to 2 when the full load reports back.
        mAllDataReady = 1;
    }

    /**
     * 将监听器置空
     */
    public void cancelCallBack()
    {
        // Loads still in progress keep filling the cache but no longer call back.
        mChannelListReturnListener = null;
        mChannelShowListener = null;
    }

    /**
     * 获取某个频道
     * 
     * @param iPosition 频道在频道列表中的位置
     * @return 频道信息
     */
    public Channel getChannel(int iPosition)
    {
        // Returns null outside 0 to size minus 1, and also for slots not yet loaded. For example,
        // with a total of 30 and only the first page of 10 loaded, position 15 gives null.
        Channel channel = null;
        if ((null != mChannelList)
                && (0 <= iPosition && iPosition < mChannelList.size()))
        {
            channel = mChannelList.get(iPosition);
        }
        else
        {
            LogEx.w(LOG_TAG, "mChannelList is null");
            channel = null;
        }

        return channel;

    }

    /**
     * 获取整个频道列表
     * 
     * @return 获取到的频道列表
     */
    public List<Channel> getChannelList()
    {
        // Returns the live cache rather than a copy, and only when mAllDataReady is 2.
        if ((null != mChannelList) && (mAllDataReady == 2))
        {
            return mChannelList;
        }
        LogEx.w(LOG_TAG, "mChannelList is null");
        return null;

    }

    /**
     * 获取频道列表的总数量
     * 
     * @return 频道列表数量
     */
    public int getTotalCount()
    {
        // Taken from totalcount in the last parsed response. It is 0 before any response has been
        // parsed.
        return mTotalCount;
    }

    /**
     * 显示频道
     * 
     * @param viewHolder 频道的View holder
     */
    public void showChannel(int iPosition, CommonViewHolder viewHolder,
        OnChannelShowListener listener)
    {
        // The listener is stored before the fetch so that showView can reach it when the data for
        // this position is delivered.
        mChannelShowListener = listener;
        mGetChannelListLoader.getData(iPosition, viewHolder);
    }

    /**
     * 频道列表数据填充完毕后的接口(监听)
     */
    public interface OnChannelListReturnListener
    {
        /**
         * The error code and message come from the parse result of the first page.
         */
        public abstract void onChannelListReturn(int iErrorCode,
            String strErrorMsg);
    }

    /**
     * 将频道呈现在相应的控件上之后的监听
     */
    public interface OnChannelShowListener
    {
        /**
         * Receives a fully parsed Channel for the holder's position, never null.
         */
        public abstract void showChannel(Channel channel,
            CommonViewHolder viewHolder);
    }

    /**
     * 获取频道列表信息，继承CommonListDataLoader,实现其接口
     */
    private class GetChannelListLoader extends CommonListDataLoader
    {
        /**
         * 方法摘要：获取频道列表信息的加载器构造函数
         * 
         * @param listResultFields 结果字段列表
         */
        public GetChannelListLoader(List<String> listResultFields)
        {
            super(listResultFields);
        }

        /**
         * Only the paged overload below builds a request here. This one returns null.
         */
        @Override
        public BaseRequest getRequest()
        {
            return null;
        }

        /**
         * Builds a request with message code 3000 for one page. Optional filters are added only
         * when set. Flags are sent as "1" only when true, and channeltype is always present.
         */
        @Override
        public BaseRequest getRequest(int iPageNo)
        {
            BaseRequest request = new BaseRequest();

            if (null == mChannelListReq)
            {
                LogEx.w("CommonListDataLoader", "mChannelListReq is null");
                request = null;
            }
            else
            {
                // The page size comes from the request object, so queryAllList's 500 applies here.
                request.setRecordNumPerPage(mChannelListReq.getNumperPage());

                request.setMsgCode(3000);
                ClientRequest config = RequestConfigParser.getInstance()
                        .getRequestCofig(
                                String.valueOf(3000));
                Map<String, String> mapParams = request.getRequestParamsMap();

                // An empty URL is only logged, and the request is still returned.
                mstrUrl = SDKUtil.getNewUrl(config);
                if (StringUtil.isEmptyString(mstrUrl))
                {
                    LogEx.w("CommonListDataLoader", "mstrUrl is null");
                }

                if (null != mapParams)
                {
                    // Clearing first stops parameters from a previous page's request from carrying
                    // over.
                    mapParams.clear();
                    mapParams.put("ServerUrl", mstrUrl);
                    LogEx.d("CommonListDataLoader", "mstrUrl = " + mstrUrl);
                    mapParams.put("pageno",
                            String.valueOf(iPageNo));
                    mapParams.put("numperpage",
                            String.valueOf(mChannelListReq.getNumperPage()));
                    if (!StringUtil.isEmptyString(mChannelListReq.getColumnCode()))
                    {
                        mapParams.put("columncode",
                                mChannelListReq.getColumnCode());
                    }
                    if (!StringUtil.isEmptyString(mChannelListReq.getMediaservices()))
                    {
                        mapParams.put("mediaservices",
                                mChannelListReq.getMediaservices());
                    }
                    if (null != mChannelListReq.getOrderType())
                    {
                        // The enum is sent as its integer value in decimal text.
                        String orderType = String.valueOf(mChannelListReq.getOrderType()
                                .getIntValue());
                        if (!StringUtil.isEmptyString(orderType))
                        {
                            mapParams.put("ordertype",
                                    orderType);
                        }
                    }

                    if (null != mChannelListReq.getSortType())
                    {
                        String sortType = String.valueOf(mChannelListReq.getSortType()
                                .getIntValue());
                        if (!StringUtil.isEmptyString(sortType))
                        {
                            mapParams.put("sorttype", sortType);
                        }
                    }
                    if (!StringUtil.isEmptyString(mChannelListReq.getExtendFields()))
                    {
                        mapParams.put("extendfields",
                                mChannelListReq.getExtendFields());
                    }
                    // channeltype is always sent, as an empty string when unset.
                    if (null != mChannelListReq.getChannelType())
                    {
                        mapParams.put("channeltype",
                                mChannelListReq.getChannelType());
                    }
                    else
                    {
                        mapParams.put("channeltype", "");
                    }
                    if (mChannelListReq.getIsCheckFavorite())
                    {
                        mapParams.put("ischeckfavorite",
                                "1");
                    }
                    if (mChannelListReq.getIsCheck3SFavorite())
                    {
                        mapParams.put("ischeck3Sfavorite",
                                "1");
                    }
                    if (mChannelListReq.getIsCheckLock())
                    {
                        mapParams.put("ischecklock", "1");
                    }
                    if (mChannelListReq.getIsCheckSubscribe())
                    {
                        mapParams.put("ischecksubscribe",
                                "1");
                    }
                    if (mChannelListReq.getIsNeedPrevueList())
                    {
                        mapParams.put("isneedprevuelist",
                                "1");

                        // Preview begin and end times are only sent together with
                        // isneedprevuelist.
                        if (!StringUtil.isEmptyString(mChannelListReq.getPrevueBeginTime()))
                        {
                            mapParams.put("prevuebegintime",
                                    mChannelListReq.getPrevueBeginTime());
                        }
                        if (!StringUtil.isEmptyString(mChannelListReq.getPrevueEndTime()))
                        {
                            mapParams.put("prevueendtime",
                                    mChannelListReq.getPrevueEndTime());
                        }

                    }
                }
            }

            return request;

        }

        /**
         * Called once the first page has arrived, with the parsed error code and message.
         */
        @Override
        public void onFirstPageDataReady(int iErrorCode, String strErrorMsg)
        {
            // The flag changes before the listener runs, so a listener that calls getChannelList
            // during a full load gets the list.
            if (mAllDataReady == 1)
            {
                mAllDataReady = 2;
            }

            if (null != mChannelListReturnListener)
            {
                mChannelListReturnListener.onChannelListReturn(iErrorCode,
                        strErrorMsg);
            }

        }

        /**
         * Turns the raw JSON body into a parse result. A null map or a failed parse gives error
         * code UIErrCode.getErrCode(3000, 4). An empty body returns null instead of a result
         * object. On success the code, message and count are copied from the parsed map.
         */
        @Override
        public ResponseParseResult onParseResult(Map<String, Object> mapResult)
        {
            ResponseParseResult parseResult = new ResponseParseResult();
            if ((null == mapResult))
            {
                LogEx.w("CommonListDataLoader", "null == mapResult");
                parseResult.setResultCode(UIErrCode.getErrCode(3000,
                        4));
                parseResult.setErrorMsg("null == mapResult or null == result");
            }
            else
            {
                LogEx.d("CommonListDataLoader", "mapResult: " + mapResult);
                // This key matches the single field requested in getRspFields.
                String strResponseJson = (String) mapResult.get("RawData");
                if (StringUtil.isEmptyString(strResponseJson))
                {
                    LogEx.w("CommonListDataLoader", "null == strResponseJson");
                    parseResult = null;
                }
                else
                {
                    List<Map<String, Object>> returnMap = new ArrayList<Map<String, Object>>();
                    // analysisJson fills returnMap with one map per channel and returns the
                    // top-level fields.
                    Map<String, Object> parseMap = Channel.analysisJson(strResponseJson,
                            returnMap);
                    if (parseMap != null)
                    {
                        // returncode and totalcount must be Integer values in the parsed map,
                        // because the casts and unboxing here fail on anything else or on null.
                        int returnCode = (Integer) parseMap.get("returncode");
                        String errMsgString = (String) parseMap.get("errormsg");
                        // Every parsed page overwrites the total, and onUpdateResult uses it to
                        // size the cache.
                        mTotalCount = (Integer) parseMap.get("totalcount");
                        parseResult.setResultCode(returnCode);
                        parseResult.setErrorMsg(errMsgString);
                        parseResult.setCount(mTotalCount);
                        // A nonzero return code keeps the code and message but attaches no items,
                        // so nothing reaches the cache.
                        if (returnCode == 0)
                        {
                            parseResult.setResults(returnMap);
                        }
                    }
                    else
                    {
                        LogEx.w("CommonListDataLoader", "parseMap is null");
                        parseResult.setResultCode(UIErrCode.getErrCode(3000,
                                4));
                        parseResult.setErrorMsg("parse data error");
                    }
                }
            }
            return parseResult;
        }

        @Override
        public void onUpdateResult(Map<String, Object> mapResult)
        {
            super.onUpdateResult(mapResult);
        }

        /**
         * Stores each delivered item at its absolute position. The first call after a cache reset
         * fills the list with mTotalCount nulls so that set works by index. For example, with
         * totalcount 30, item 12 arriving first produces 30 nulls and then sets slot 12. If the
         * total is 0 the list stays empty and the item is not cached. A position at or past the
         * total throws IndexOutOfBoundsException.
         */
        @Override
        public void onUpdateResult(int iItemPos, Map<String, Object> mapResult)
        {
            if (null == mapResult)
            {
                LogEx.d("CommonListDataLoader", "mapresult is null");
            }
            // 预先将频道列表的size设为mTotalCount
            if (mChannelList.size() <= 0)
            {
                for (int i = 0; i < mTotalCount; i++)
                {
                    mChannelList.add(null);
                }
            }
            // A Channel is built even when mapResult is null.
            Channel channel = new Channel(mapResult);
            if (mChannelList.size() > 0)
            {
                mChannelList.set(iItemPos, channel);
            }

            // The base handling runs only after the item is cached.
            super.onUpdateResult(iItemPos, mapResult);
        }

        /**
         * Ignores mapResult and shows the cached Channel at the holder's position. It does nothing
         * when the slot is still null, the position is past the cache, or no show listener is set.
         */
        @Override
        public void showView(CommonViewHolder viewHolder,
            Map<String, Object> mapResult)
        {
            if (null == mChannelList)
            {
                LogEx.w("CommonListDataLoader", "mChannelList is null");
            }
            else
            {
                LogEx.d("CommonListDataLoader", "mChannelList.size(): " + mChannelList.size()
                        + " position: " + viewHolder.m_iPosition);
                // 判断下mChannelList.size()是否大于viewHolder.m_iPosition
                if (mChannelList.size() > viewHolder.m_iPosition)
                {
                    Channel channel = mChannelList.get(viewHolder.m_iPosition);
                    if ((null != channel) && (null != mChannelShowListener))
                    {
                        mChannelShowListener.showChannel(channel, viewHolder);
                    }
                }
            }
        }

        @Override
        public void resetView(CommonViewHolder viewHolder)
        {

        }

    }

}
