/*
 * Fetches a channel list through a CommonListDataLoader subclass and passes the channels to
 * callers through two listener interfaces. A query method stores the list listener, clears the
 * cached channels and starts the loader. The loader's getRequest(int) turns the ChannelListReq
 * into message 3010 parameters. Its onParseResult reads the raw JSON reply, records the total
 * count and returns the item maps. onUpdateResult turns each item map into a Channel stored at its
 * position in mChannelList, and showView hands stored channels to the show listener. The outer
 * class and the inner loader share the request object, the cached list, the total count and both
 * listeners.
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

public class FavoriteTVList extends BaseChannelList {
	private static final String LOG_TAG = "FavoriteTVList";
    
    /**
     * Caller's request object, read on every page build; queryAllList changes its page size on
     * this same object.
     */
    private ChannelListReq mChannelListReq;
    private GetFavoriteChannelListLoader mGetFavoriteChannelListLoader;
    /**
     * Indexed like the items in the reply: onUpdateResult pads it with nulls up to mTotalCount, so
     * slots not yet filled hold null.
     */
    private List<Channel> mChannelList;
    /**
     * URL resolved by the most recent getRequest(int); an empty value is only logged and is still
     * sent as ServerUrl.
     */
    private String mstrUrl="";
	/**
	 * Taken from the last parsed reply even when its return code is non-zero; 0 until a reply has
	 * been parsed.
	 */
	private int mTotalCount=0;
	/**
	 * Both listeners are read when a callback fires and are checked for null there, so clearing
	 * them drops later results.
	 */
	private OnChannelListReturnListener mChannelListReturnListener;
	private OnChannelShowListener mChannelShowListener;
    
    public FavoriteTVList(ChannelListReq pChannelListReq)
    {
    	mChannelListReq = pChannelListReq;
        mChannelList = new ArrayList<Channel>();
        
        // The loader is created only for a non-null request, so the query and show methods require
        // one. Raw mode with the single RawData field makes onParseResult receive the whole reply
        // as one JSON string.
        if (null != mChannelListReq)
        {
			mGetFavoriteChannelListLoader = new GetFavoriteChannelListLoader(getRspFields()); 
			mGetFavoriteChannelListLoader.clear();
			mGetFavoriteChannelListLoader.setRawMode(true); 
        }
    }
    
    /**
     * The one field named here is the key onParseResult reads the reply from.
     */
    public static List<String> getRspFields()
	{
		List<String> listRspFields = new ArrayList<String>();
		listRspFields.add("RawData");
		
		return listRspFields;
	}
    
    /**
     * 查询第一页列表
     * 
     * @param pOnChannelListReturnListener
     */
    public void queryFirstPageList(OnChannelListReturnListener pOnChannelListReturnListener)
    {
        // The cache is cleared before loading because onUpdateResult pads it only when it is
        // empty; a stale list would keep the old size and old channels.
        mChannelListReturnListener = pOnChannelListReturnListener;
        
        if (null != mChannelList)
        {
            mChannelList.clear();
        }
        
		mGetFavoriteChannelListLoader.clear();
		mGetFavoriteChannelListLoader.prepareFirstPageData();
    }
    
    /**
     * 列表的接口使用，返回所有的列表
     * @param pOnChannelListReturnListener
     */
    public void queryAllList(OnChannelListReturnListener pOnChannelListReturnListener)
    {
    	mChannelListReturnListener = pOnChannelListReturnListener;
        if (null != mChannelList)
        {
            mChannelList.clear();
        }
        // The 500 stays on the shared request, so later first-page queries also ask for 500
        // records per page.
        mChannelListReq.setNumperPage(500);             
		mGetFavoriteChannelListLoader.clear();
		mGetFavoriteChannelListLoader.prepareAllData();
    }

    /**
     * 取消回调函数
     * 
     */
    public void cancelCallBack()
    {
        // Loader callbacks still update mChannelList and mTotalCount after this; only the
        // reporting stops.
        mChannelListReturnListener = null;
        mChannelShowListener = null;
    }
    
    /**
     * 返回频道对象函数
     * @param iPosition 频道对象下标
     * @return 频道对象
     */
    public Channel getChannel(int iPosition)
    {    	
    	// Null comes back for a negative or too-large index, with a warning, and also, without a
    	// warning, for a padded slot no item has filled yet.
    	Channel item = null;
        if (null != mChannelList && iPosition >= 0 && iPosition < mChannelList.size())
        {
        	item = mChannelList.get(iPosition);
        }else{
        	LogEx.w(LOG_TAG , "mChannelList is null");
        }
        return item;
    }
    
    /**
     * 获取频道列表总数
     * @return 频道列表总数
     */
    public int getTotalCount()
    {
        return mTotalCount;
    }

    public void showChannel(int iPosition, CommonViewHolder pCommonViewHolder,
            OnChannelShowListener onChannelShowListener)
    {
        // Stored before the loader is asked for the item, because showView below reads this field
        // to deliver the Channel.
        mChannelShowListener = onChannelShowListener;
        mGetFavoriteChannelListLoader.getData(iPosition, pCommonViewHolder);
    }
    /**
     * 获取频道列表回调函数
     *
     *
     */
    public interface OnChannelListReturnListener
    {  
        void onChannelListReturn(int errorCode, String errorMsg);
    }
    
    /**
     * 获取频道对象回调函数
     *
     *
     */
    public interface OnChannelShowListener
    {
        void showChannel(Channel pChannel,
                CommonViewHolder pCommonViewHolder);

    }
    
	private class GetFavoriteChannelListLoader extends CommonListDataLoader
	{
		
		public GetFavoriteChannelListLoader(List<String> vRspFields) {
			super(vRspFields);
			
		}

		@Override
		public BaseRequest getRequest() {

			return null;
		}

		@Override
		public BaseRequest getRequest(int iPageNo) {
			// The page number sent is the iPageNo asked for by the loader.
			BaseRequest mRequest = new BaseRequest();
			if (null == mChannelListReq)
			{
				LogEx.w("CommonListDataLoader", "mChannelListReq is null");
				mRequest = null;
				return mRequest;
			}
			mRequest.setRecordNumPerPage(mChannelListReq.getNumperPage());           
			mRequest.setMsgCode(3010);  
			// The endpoint configuration is looked up by the message code as a string, and SDKUtil
			// builds the URL from it.
			ClientRequest mObjMegRequestCfg = RequestConfigParser.getInstance().getRequestCofig(String.valueOf(3010));
			Map<String, String> mapParams = mRequest.getRequestParamsMap();
			mstrUrl = SDKUtil.getNewUrl(mObjMegRequestCfg);	
			
			if(StringUtil.isEmptyString(mstrUrl)){
				LogEx.w("CommonListDataLoader", "mstrUrl is null");
			}
			
			if (null != mapParams)
			{
				// Cleared first so the map holds only the keys put here; each optional key below
				// is added only when its value is set.
				mapParams.clear();                
				mapParams.put("ServerUrl", mstrUrl);
				LogEx.d("CommonListDataLoader", "mstrUrl = "+mstrUrl);
				mapParams.put("pageno", String.valueOf(iPageNo));
				mapParams.put("numperpage", String.valueOf(mChannelListReq.getNumperPage()));
				
				if(!StringUtil.isEmptyString(mChannelListReq.getUnique())){
					mapParams.put("unique", mChannelListReq.getUnique());
                }
				if(!StringUtil.isEmptyString(mChannelListReq.getDirId())){
					mapParams.put("dirid", mChannelListReq.getDirId());
				}
				if(!StringUtil.isEmptyString(mChannelListReq.getState())){
					mapParams.put("state",mChannelListReq.getState());
				}
				if(mChannelListReq.getOrderType()!= null){
					String orderType = String.valueOf(mChannelListReq.getOrderType().getIntValue());
					if(!StringUtil.isEmptyString(orderType)){
						mapParams.put("ordertype", orderType);
	               }
				}
				if(mChannelListReq.getSortType() != null){
					String sortType = String.valueOf(mChannelListReq.getSortType().getIntValue());
					if(!StringUtil.isEmptyString(sortType)){
					    mapParams.put("sorttype",sortType);
					}
				}
				if(!StringUtil.isEmptyString(mChannelListReq.getMediaservices())){
					mapParams.put("mediaservices", mChannelListReq.getMediaservices());
				}
				if(!StringUtil.isEmptyString(mChannelListReq.getExtendFields())){
					mapParams.put("extendfields", mChannelListReq.getExtendFields());
				}
				if(mChannelListReq.getChannelType() != null){
					mapParams.put("channeltype", mChannelListReq.getChannelType().toString());
				
				}
				// Boolean flags are sent as 1 when true and left out when false.
				if(mChannelListReq.getIsCheck3SFavorite()){
					mapParams.put("ischeck3Sfavorite", "1");
				}
				if(mChannelListReq.getIsCheckLock()){
					mapParams.put("ischecklock","1");  
				}
				if(mChannelListReq.getIsCheckSubscribe()){
					mapParams.put("ischecksubscribe", "1");  
				}
				if (mChannelListReq.getIsNeedPrevueList()) {
					mapParams.put("isneedprevuelist", "1");
				}	
				// Prevue begin and end times are sent only when the prevue list is requested, and
				// each only when it is non-empty.
				if(mChannelListReq.getIsNeedPrevueList())
				{
					mapParams.put("isneedprevuelist","1");
					if(mChannelListReq.getIsNeedPrevueList() && !StringUtil.isEmptyString(mChannelListReq.getPrevueBeginTime()))
					{
						mapParams.put("prevuebegintime", mChannelListReq.getPrevueBeginTime());			
					}
					if(mChannelListReq.getIsNeedPrevueList() && !StringUtil.isEmptyString(mChannelListReq.getPrevueEndTime()))
					{
						mapParams.put("prevueendtime", mChannelListReq.getPrevueEndTime());						
					}					
				}	
			}	
			return mRequest;
		}

		@Override
		public void onFirstPageDataReady(int iErrorCode, String strErrorMsg) {
			if (null != mChannelListReturnListener)
            {
                mChannelListReturnListener.onChannelListReturn(iErrorCode, strErrorMsg);
            }
		}
		
		@Override
	        public ResponseParseResult onParseResult(Map<String, Object> mapResult)
	        {
	            ResponseParseResult mResponseParseResult = new ResponseParseResult();;

	            // A missing result map becomes error UIErrCode.getErrCode(3010, 4) with a message.
	            if (null == mapResult)
	            {
	                //怎样处理错误情况，如何把错误消息通知到请求接口？
	                LogEx.w("CommonListDataLoader", "null == mapResult");        
	                mResponseParseResult.setResultCode(UIErrCode.getErrCode(3010, 4));
	                mResponseParseResult.setErrorMsg("null == mapResult or null == result");
	                return mResponseParseResult;
	            }
	            else
	            {
	            	LogEx.d("CommonListDataLoader", "mapResult: "+mapResult);
	                String strResponseJson = (String) mapResult.get("RawData");
	                // An empty RawData string returns null, not a ResponseParseResult, so no code
	                // or message is set for that case.
	                if (StringUtil.isEmptyString(strResponseJson))
	                {
	                    //怎样处理错误情况，如何把错误消息通知到请求接口？
	                	LogEx.w("CommonListDataLoader", "null == strResponseJson");
	                    return null;
	                }
	                List<Map<String, Object>> listFavoriteResults = new ArrayList<Map<String, Object>>();
	                // analysisJson adds the item maps to listFavoriteResults and returns a summary
	                // map; a null summary gets the same 3010/4 error code.
	                Map<String, Object> mapData = Channel.analysisJson(strResponseJson, listFavoriteResults);
	               
	                if (null == mapData)
		            {
		                //怎样处理错误情况，如何把错误消息通知到请求接口？
		            	LogEx.w("CommonListDataLoader", "null == parseMap");
		                mResponseParseResult.setResultCode(UIErrCode.getErrCode(3010, 4));
		                mResponseParseResult.setErrorMsg("parse data error");
		            }
	                else
	                {
	                	// The summary must hold Integer values under returncode and totalcount,
	                	// since they are cast and unboxed directly.
	                	int iReturnCode = (Integer) mapData.get("returncode");
	                	String strErrorMsg = (String) mapData.get("errormsg");
	                	mTotalCount = (Integer) mapData.get("totalcount");
	                	mResponseParseResult.setResultCode(iReturnCode);
	                	mResponseParseResult.setErrorMsg(strErrorMsg);
	                	mResponseParseResult.setCount(mTotalCount);
	                	// Item maps are attached only for return code 0; the code, message and
	                	// count are set either way.
	                	if(iReturnCode == 0){
	                		mResponseParseResult.setResults(listFavoriteResults);
						} 
	                }           
	               return mResponseParseResult;        
	            }  
	        }
		
		@Override
		public void onUpdateResult(Map<String, Object> mapReseult)
		{
		    super.onUpdateResult(mapReseult);
		}
		
		@Override
	        public void onUpdateResult(int iItemPos, Map<String, Object> mapReseult)
	        {
	            if (null == mapReseult)
	            {
	                LogEx.d("CommonListDataLoader", "mapresult is null");
	            }            
	            // The first item after a cleared cache fills the list with mTotalCount nulls, so
	            // items can be stored by position in any order. With a total of 3 and the first
	            // item at position 2, the list becomes [null, null, null] and then [null, null,
	            // channel]. With a total of 0 it stays empty and the item is not stored.
	            if(mChannelList.size() <= 0){
	            	for(int i=0; i<mTotalCount; i++){
	            		mChannelList.add(null);
	            	}
	            }
	            Channel mChannel = new Channel(mapReseult);
	            if (mChannelList.size() > 0)
	            {
	            	mChannelList.set(iItemPos, mChannel);
	            }           
	            super.onUpdateResult(iItemPos, mapReseult);
	        }
		
		@Override
	 		public void resetView(CommonViewHolder vCommonViewHolder)
	 	{
	 		
	 	}

	 	@Override
	 		public void showView(CommonViewHolder vCommonViewHolder,
	 			Map<String, Object> mapReseult)
	 	{
	 		// The holder's position indexes the cache; positions past its end and unfilled null
	 		// slots show nothing.
	 		if (null != mChannelList && mChannelList.size() > vCommonViewHolder.m_iPosition)
	 		{
	 			Channel mChannel = mChannelList.get(vCommonViewHolder.m_iPosition);
	 			if (null != mChannel && null != mChannelShowListener)
	 			{
	 				mChannelShowListener.showChannel(mChannel, vCommonViewHolder);
	 			}
	 		}
	 	}
	}
}
