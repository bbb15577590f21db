/*
 * Pages through a channel search and keeps the results in a position-indexed list for list-view
 * rows. queryFirstPageList and queryAllList empty that list and ask the inner CommonListDataLoader
 * to prepare the first page or all data. getRequest(int) builds a message-3000 request for one
 * page from the ChannelListReq, and onParseResult turns the RawData JSON into a code, a message, a
 * total count and per-channel maps. onUpdateResult(int, Map) sizes mChannelList to the total count
 * on its first call after a clear and stores each channel at its position, while getChannel and
 * showView read from it. mTotalCount is shared by parsing, list sizing and getTotalCount.
 */
package com.talletia.servicesdk.tv;

import com.talletia.iptvclient.android.androidsdk.common.LogEx;
import com.talletia.iptvclient.android.androidsdk.common.StringUtil;
import com.talletia.iptvclient.android.androidsdk.operation.common.BaseRequest;
import com.talletia.iptvclient.android.androidsdk.uiframe.CommonListDataLoader;
import com.talletia.iptvclient.android.androidsdk.uiframe.CommonViewHolder;
import com.talletia.iptvclient.android.androidsdk.uiframe.ResponseParseResult;
import com.talletia.iptvclient.android.androidsdk.uiframe.UIErrCode;
import com.talletia.servicesdk.tv.bean.ChannelListReq;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EPGSearchChannelList extends BaseChannelList
{
    private static final String LOG_TAG = "EPGSearchChannelList";
    /**
     * Supplies every page request parameter; queryAllList changes its page size in place.
     */
    private ChannelListReq mChannelListReq;
    /**
     * After the first item arrives it holds one slot per channel in the total count; slots whose
     * data has not been loaded stay null.
     */
    private List<Channel> mChannelList;
    private EPGSearchChannelListLoader mEPGSearchChannelListLoader;
    private OnChannelListReturnListener mChannelListReturnListener;
    private OnChannelShowListener mChannelShowListener;
    private String mstrUrl = "";
    /**
     * Overwritten from totalcount on each parsed response and used to size mChannelList.
     */
    private int mTotalCount = 0;
    
    /**
    * <p>
    * 方法名称： getRspFields
    * </p>
    * <p>
    * 功能详细描述：获取响应字段列表
    * </p>
    *
    * @return List<String>
    */
    public static List<String> getRspFields()
    {
        // Returns a new list holding only RawData, the key onParseResult reads from the result
        // map.
        List rspFields = new ArrayList();
        rspFields.add("RawData");
        return rspFields;
    }

    public EPGSearchChannelList(ChannelListReq channelListReq)
    {
        this.mChannelListReq = channelListReq;
        this.mChannelList = new ArrayList();
        if(null != channelListReq)
        {
            // The loader exists only for a non-null request, so the query and show methods need an
            // instance built with a non-null bean.
            this.mEPGSearchChannelListLoader = new EPGSearchChannelListLoader(getRspFields());
            this.mEPGSearchChannelListLoader.clear();
            this.mEPGSearchChannelListLoader.setRawMode(true);
        }
    }

    
    /**
    * <p>
    * 方法名称： queryFirstPageList
    * </p>
    * <p>
    * 功能详细描述：查询频道列表第一页数据
    * </p>
    * 
    * @param listReturn 频道列表返回接口
    * @return void
    */
    public void queryFirstPageList(OnChannelListReturnListener listReturn)
    {
        // Emptying the list matters because onUpdateResult refills it with placeholders only when
        // it is empty, which resizes it to the new total.
        this.mChannelListReturnListener = listReturn;
        if(this.mChannelList != null)
        {
            this.mChannelList.clear();

        }
        this.mEPGSearchChannelListLoader.clear();
        this.mEPGSearchChannelListLoader.prepareFirstPageData();
    }
    
    /**
    * <p>
    * 方法名称： queryAllList
    * </p>
    * <p>
    * 功能详细描述：查询全部频道列表数据
    * </p>
    * 
    * @param listReturn 频道列表返回接口
    * @return void
    */
    public void queryAllList(OnChannelListReturnListener listReturn)
    {
        this.mChannelListReturnListener = listReturn;
        if(this.mChannelList != null)
        {
            this.mChannelList.clear();

        }
        // The 500 page size is written onto the caller's request object itself, so it also applies
        // to later queries, including queryFirstPageList.
        mChannelListReq.setNumperPage(500);
        this.mEPGSearchChannelListLoader.clear();
        this.mEPGSearchChannelListLoader.prepareAllData();  
    }
        
    /**
    * <p>
    * 方法名称： getChannel
    * </p>
    * <p>
    * 功能详细描述：根据索引获取频道 {@link Channel}
    * </p>
    * 
    * @param iPosition 索引
    * @return Channel
    */
    public Channel getChannel(int iPosition)
    {
        Channel channel = null;
        // Out-of-range positions return null with a warning; an in-range slot not yet loaded also
        // returns null, but without a warning.
        if(null == this.mChannelList || iPosition < 0 || iPosition >= this.mChannelList.size())
        {
            LogEx.w(LOG_TAG, "mChannelList is null");
        }
        else
        {
            channel = this.mChannelList.get(iPosition);
        }
        
        return channel;
    }
    
    /**
    * <p>
    * 方法名称： getTotalCount
    * </p>
    * <p>
    * 功能详细描述：获取频道总数
    * </p>
    * 
    * @return int
    */
        
    public int getTotalCount()
    {
        // Holds the count from the most recently parsed response, or 0 before any response.
        return mTotalCount;
    }   

    /**
     * <p>
     * 方法名称： showChannel
     * </p>
     * <p>
     * 功能详细描述：显示所在行数据 {@link CommonViewHolder}
     * </p>
     * 
     * @param iPosition 索引
     * @param viewHolder
     * @param listener
     */
     public void showChannel(int iPosition, CommonViewHolder viewHolder, OnChannelShowListener listener)
     {
         // One listener serves all rows, so each call replaces the listener set for the previous
         // row.
         mChannelShowListener = listener;
         this.mEPGSearchChannelListLoader.getData(iPosition, viewHolder);
     }
         
     /**
      * Only the listeners are dropped; loader callbacks still update mChannelList.
      */
     public void cancelCallBack()
     {
         mChannelListReturnListener = null;
         mChannelShowListener = null;
     }
     
     
    /**
     * Called from showView once a row's channel is loaded, with the view holder to fill.
     */
    public abstract interface OnChannelShowListener
    {
        public abstract void showChannel(Channel channel, CommonViewHolder viewHolder);
    }
 
     
    /**
     * Carries only the code and message; channels are read afterwards through getChannel.
     */
    public abstract interface OnChannelListReturnListener
    {      
        public abstract void onChannelListReturn(int iErrorCode, String errorMsg);
    }

    private class EPGSearchChannelListLoader extends CommonListDataLoader
    {
        public EPGSearchChannelListLoader(List<String> listResultFields)
        {
            super(listResultFields);
        }
        
        @Override
        public void onFirstPageDataReady(int iErrorCode, String strErrorMsg)
        {
            // Reports the first page's code and message without any channel data.
            if(null != mChannelListReturnListener)
            {
                mChannelListReturnListener.onChannelListReturn(iErrorCode, strErrorMsg);
            } 
        }
        
        @Override
        public void showView(CommonViewHolder viewHolder, Map<String, Object> mapResult)
        {       
            // Rows beyond the list, or whose slot is still null, are skipped without calling the
            // listener.
            if(mChannelList == null || mChannelList.size() <= viewHolder.m_iPosition)
            {
                return ;
            }
            Channel channel = mChannelList.get(viewHolder.m_iPosition);
            if(channel == null)
            {
                return;
            }
            if(mChannelShowListener != null)
                mChannelShowListener.showChannel(channel,viewHolder);
        }
        
        @Override
        public void resetView(CommonViewHolder viewHolder)
        {
        }
        
        @Override
        public ResponseParseResult onParseResult(Map<String, Object> mapResult)
        {
            // Parses the same way as ChannelListForAllData, except that error codes are built from
            // message code 3000.
            ResponseParseResult parseResult = new ResponseParseResult();
            if (mapResult == null)
            {
                LogEx.w("CommonListDataLoader", "null == mapResult");
                parseResult.setResultCode(UIErrCode.getErrCode(3000, 4));
                parseResult.setErrorMsg("null == mapResult or null == result");
                return parseResult;
            }
            
            LogEx.d("CommonListDataLoader", "mapResult: " + mapResult);
            String strResponseJson = (String)mapResult.get("RawData");
            // An empty or missing RawData string yields a null parse result instead of an error
            // result.
            if (StringUtil.isEmptyString(strResponseJson))
            {
                LogEx.w("CommonListDataLoader", "null == strResponseJson");
                parseResult = null;
            }
            else
            {
                List<Map<String, Object>> returnMap = new ArrayList<Map<String, Object>>();
                Map<String, Object>parseMap = Channel.analysisJson(strResponseJson, returnMap);
                if(null != parseMap )
                {
                    // Unboxing requires returncode and totalcount to be present as Integer values
                    // in the parsed map.
                    int returnCode = (Integer) parseMap.get("returncode");
                    String errMsgString = (String) parseMap.get("errormsg");
                    mTotalCount = (Integer) parseMap.get("totalcount");
                    
                    parseResult.setResultCode(returnCode);
                    parseResult.setErrorMsg(errMsgString);
                    parseResult.setCount(mTotalCount);
                    
                    // Channel maps are attached only for returncode 0; other codes carry code,
                    // message and count alone.
                    if(0 == returnCode)
                    {
                        parseResult.setResults(returnMap);
                    }
                }
                else
                {
                    LogEx.w("CommonListDataLoader", "null == parseMap");
                    parseResult.setResultCode(UIErrCode.getErrCode(3000, 4));
                    parseResult.setErrorMsg("data parse error");
                }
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
            if(null == mapResult)
            {
                LogEx.d("CommonListDataLoader", "mapresult is null");
            }
            // On the first item after a clear, the list is filled with mTotalCount null
            // placeholders so set can write at any position below that count. For example, a total
            // of 30 and a first update at position 10 gives 30 slots with only slot 10 filled. A
            // position at or beyond the total makes set throw IndexOutOfBoundsException.
            if(mChannelList.size() <= 0)
            {
                for(int i = 0; i < mTotalCount; i++)
                {
                    mChannelList.add(null);
                }
            }
            
            Channel channel = new Channel(mapResult);
            mChannelList.set(iItemPos, channel);
            super.onUpdateResult(iItemPos, mapResult);
        }

        
        @Override
        public BaseRequest getRequest()
        {
            // Requests are built only by the paged getRequest(int); this variant yields null.
            return null;
        }
        
        @Override
        public BaseRequest getRequest(int iPageNo)
        {
            BaseRequest request = new BaseRequest();
            if(null == mChannelListReq)
            {
                LogEx.w("CommonListDataLoader", "mChannelListReq is null");
                request = null;
            }
            else
            {
                // The page size from the bean is set both on the request and as the numperpage
                // parameter, so both carry the same value.
                request.setRecordNumPerPage(mChannelListReq.getNumperPage());
                request.setMsgCode(3000);
                Map mapParams = request.getRequestParamsMap();

                if(StringUtil.isEmptyString(mstrUrl))
                {
                    LogEx.w("CommonListDataLoader", "mstrUrl is null");
                }    
                if(null != mapParams)
                {
                    mapParams.clear();
                    mapParams.put("ServerUrl", mstrUrl);
                    LogEx.d("CommonListDataLoader", "mstrUrl = " + mstrUrl);
                    // The page number is taken from iPageNo.
                    mapParams.put("pageno", String.valueOf(iPageNo));
                    mapParams.put("numperpage", String.valueOf(mChannelListReq.getNumperPage()));
                    
                    // columncode, mediaservices and extendfields are put only when non-empty;
                    // otherwise the key is left out.
                    if(StringUtil.isEmptyString(mChannelListReq.getColumnCode()))
                    {
                    }
                    else
                    {
                        mapParams.put("columncode", mChannelListReq.getColumnCode());
                    }
                    if(StringUtil.isEmptyString(mChannelListReq.getMediaservices()))
                    {
                    }
                    else
                    {
                        mapParams.put("mediaservices", mChannelListReq.getMediaservices());
                    }
                    if(StringUtil.isEmptyString(mChannelListReq.getExtendFields()))
                    {
                    }
                    else
                    {
                        mapParams.put("extendfields", mChannelListReq.getExtendFields());
                    }
                    
                    // The channeltype key is put either way, as an empty string when the bean has
                    // no type.
                    if(null != mChannelListReq.getChannelType())
                    {
                        mapParams.put("channeltype", mChannelListReq.getChannelType().toString());
                    }
                    else
                    {
                        mapParams.put("channeltype", "");
                    }
                    
                    // Each check flag is sent as "1" only when set; otherwise the key is absent.
                    if(mChannelListReq.getIsCheckFavorite())
                    {
                        mapParams.put("ischeckfavorite", "1");
                    }
                    if(mChannelListReq.getIsCheck3SFavorite())
                    {
                        mapParams.put("ischeck3Sfavorite", "1");
                    }
                    if(mChannelListReq.getIsCheckLock())
                    {
                        mapParams.put("ischecklock", "1");
                    }
                    if(mChannelListReq.getIsCheckSubscribe())
                    {
                        mapParams.put("ischecksubscribe", "1");
                    }
                    // The prevue time bounds are sent only when a prevue list is requested, and
                    // each only if it is non-empty.
                    if(mChannelListReq.getIsNeedPrevueList())
                    {
                        mapParams.put("isneedprevuelist", "1");
                        if(!StringUtil.isEmptyString(mChannelListReq.getPrevueBeginTime()))
                        {
                            mapParams.put("prevuebegintime", mChannelListReq.getPrevueBeginTime());
                        }
                        if(!StringUtil.isEmptyString(mChannelListReq.getPrevueEndTime()))
                        {
                            mapParams.put("prevueendtime", mChannelListReq.getPrevueEndTime());
                        }
                    }
                }
            }

            return request;
        }
        
    }
}
