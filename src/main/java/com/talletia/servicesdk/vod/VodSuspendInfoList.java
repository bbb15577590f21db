/*
 * Loads a paged list of VoD items for one column through message code 1514 and keeps each parsed
 * item in a list indexed by its position. A caller starts a load with queryFirstPageList or
 * queryAllList. The inner loader builds each request from the shared VodSuspendInfoListReq, parses
 * the raw JSON reply into a total count and item maps, and stores each item as a VoD at its
 * position. showVod asks the loader for one position, and showView then hands the stored VoD to
 * the show listener. The return listener hears when a load reports back, and getVodList hands out
 * the list only after a whole-list load has done so.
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
import com.talletia.servicesdk.vod.bean.VodSuspendInfoListReq;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VodSuspendInfoList {
	private static final String LOG_TAG = "VodSuspendInfoList";
	
	/**
	 * Shared request settings. getRequest(int) reads them on every page request, and queryAllList
	 * changes them by setting the page size to 500.
	 */
	private VodSuspendInfoListReq vodSuspendInfoListReq = null;
	
	/**
	 * Server address taken from the 1514 config. It is refreshed on each page request and sent as
	 * ServerUrl.
	 */
	private String mstrUrl = "";
	
	/**
	 * Total count from the last parsed reply, returned by getTotalCount and used by onUpdateResult
	 * to pre-size mVodList. It stays 0 until a reply carries totalcount.
	 */
	private int mcount;
	/**
	 * Extended response fields, joined into one string once in the constructor and sent as
	 * extendfields when not empty.
	 */
	private String ExtendFields = "";
	/**
	 * Items by position. After pre-sizing, slots that have not been loaded yet hold null.
	 */
	private List<VoD> mVodList;
	
	private OnVodSuspendInfoListReturnListener onVodSuspendInfoListReturnListener = null;
	
	private OnVodSuspendInfoShowListener onVodSuspendInfoShowListener = null;
	
	// 0: idle, 1: full list requested, 2: full list ready
	private int mAllDataReady = 0;
	
	public interface OnVodSuspendInfoShowListener {
		void onShowVoD(VoD vod, CommonViewHolder viewHolder);
	}
	
	public interface OnVodSuspendInfoListReturnListener {
		void onVodSuspendInfoListReturn(int iErrorCode, String strErrorMsg);
	}
	
	private VodSuspendInfoListLoader mVodSuspendInfoListLoader;
	
	/**
	 * Raw mode is set here, and onParseResult reads the reply from the RawData entry of the result
	 * map.
	 */
	public VodSuspendInfoList(VodSuspendInfoListReq vodSuspendInfoListReq) {
		this.vodSuspendInfoListReq = vodSuspendInfoListReq;
		
		ExtendFields = VoD.listToString(VoD.getExtendRspFields());
		
		mVodList = new ArrayList<VoD>();
		
		mVodSuspendInfoListLoader = new VodSuspendInfoListLoader(VoD.getRspFields());
		mVodSuspendInfoListLoader.clear();
		mVodSuspendInfoListLoader.setRawMode(true);
    }
	
	/**
	 * Resets the state to idle (0), so getVodList keeps returning null. It also empties the list
	 * so the next item pre-sizes it again, and leaves the page size as the request bean has it.
	 */
	public void queryFirstPageList(OnVodSuspendInfoListReturnListener listener)
	{
		onVodSuspendInfoListReturnListener = listener;
		mVodSuspendInfoListLoader.clear();
		if(mVodList != null){
			mVodList.clear();
		}
		
		mAllDataReady = 0;
		mVodSuspendInfoListLoader.clear();
		mVodSuspendInfoListLoader.prepareFirstPageData();
	}
	
	/**
	 * Asks for up to 500 records per page and marks the state as requested (1);
	 * onFirstPageDataReady later moves it to ready (2). The size of 500 stays on the shared
	 * request bean, so later queryFirstPageList calls use it too.
	 */
	public void queryAllList(OnVodSuspendInfoListReturnListener listener)
	{
		onVodSuspendInfoListReturnListener = listener;
		
		if(mVodList != null){
			mVodList.clear();
		}
		vodSuspendInfoListReq.setNumperPage(500);
		mVodSuspendInfoListLoader.clear();
		mVodSuspendInfoListLoader.prepareAllData();
		mAllDataReady = 1;
	}
	
	public VoD getVoD(int iPosition)
	{
		// Returns null for a position at or past the list size. A pre-sized slot that has not been
		// loaded yet also gives null.
		if ( iPosition < mVodList.size() )
		{
			return mVodList.get(iPosition);
		} else {
			LogEx.w(LOG_TAG, "mVodList is null");
			return null;
		}
	}
	
	/**
	 * Stores the listener, then asks the loader for the position. showView below calls this
	 * listener with the VoD stored at the holder's position.
	 */
	public void showVod( int iPosition, CommonViewHolder viewHolder, OnVodSuspendInfoShowListener listener)
	{
		onVodSuspendInfoShowListener = listener;
		mVodSuspendInfoListLoader.getData(iPosition, viewHolder);
	}
	
	public int getTotalCount()
	{
		return mcount;
	}
	
	public List<VoD> getVodList()
    {
    	// Returns the list only in state 2, which is reached after a queryAllList load has
    	// reported back. After a first-page load it returns null.
    	if ( mVodList != null && mAllDataReady == 2 ) {
    		return mVodList;
    	} else {
    		LogEx.w(LOG_TAG, "mVodList is null");
    		return null;
    	}
    }
	
	/**
	 * Only clears both listeners, so later replies and show requests reach no callback. Loads
	 * already started are not stopped by this.
	 */
	public void cancelCallBack(){
		onVodSuspendInfoShowListener = null;
		onVodSuspendInfoListReturnListener = null;
	}
	
    public class VodSuspendInfoListLoader extends CommonListDataLoader
    {
    	public VodSuspendInfoListLoader(List<String> listResultFields)
    	{
    		super(listResultFields);
    	}
    
    	@Override
    	public BaseRequest getRequest() {
    		return null;
    	}

    	@Override
    	public BaseRequest getRequest(int iPageNum)
    	{
    		LogEx.d("CommonListDataLoader", "VodSuspendInfoListLoader start");
    		
    		BaseRequest request = new BaseRequest();
    		
    		if(vodSuspendInfoListReq == null)
    		{
    			LogEx.w("CommonListDataLoader", "searchVoDListReq is empty");
    			return null;
    		}
    		else
    		{
    			if(StringUtil.isEmptyString(vodSuspendInfoListReq.getColumnCode()))
    			{
    				LogEx.w("CommonListDataLoader", "Columncode is empty");
    				return null;
    			}
    		}
    		
    		request.setRecordNumPerPage(vodSuspendInfoListReq.getNumperPage()); // 每页的记录数
    		
    		request.setMsgCode(1514);
    			
			// 从配置文件获取接口参数
			ClientRequest clientRequest = RequestConfigParser.getInstance().getRequestCofig(String.valueOf(1514) ); 
			Map<String, String> mapParams = request.getRequestParamsMap();
			
			// An empty URL is only logged; the request is still built and returned with that value
			// as ServerUrl.
			mstrUrl = SDKUtil.getNewUrl(clientRequest);
			
			if ( StringUtil.isEmptyString(mstrUrl) )
			{
				LogEx.w("CommonListDataLoader", "mstrUrl is null");
			}
			
			if ( mapParams != null )
			{
				mapParams.clear();
				mapParams.put("ServerUrl", mstrUrl);
				
				LogEx.d("CommonListDataLoader", "mstrUrl = " + mstrUrl);
				mapParams.put("pageno", vodSuspendInfoListReq.getPageNo());
				mapParams.put("numperpage", String.valueOf(vodSuspendInfoListReq.getNumperPage()));
			 
				if ( !StringUtil.isEmptyString(vodSuspendInfoListReq.getColumnCode()))
				{
					mapParams.put("columncode", vodSuspendInfoListReq.getColumnCode());
				}
				
				if ( !StringUtil.isEmptyString(ExtendFields) )
				{
					mapParams.put("extendfields", ExtendFields);
				}
				
				if (!StringUtil.isEmptyString(vodSuspendInfoListReq.getIsQueryStarRating()))
				{
					mapParams.put("isquerystarrating", vodSuspendInfoListReq.getIsQueryStarRating());
				}
				
				if (!StringUtil.isEmptyString(vodSuspendInfoListReq.getIsCheckFavorite()))
				{
					mapParams.put("ischeckfavorite", vodSuspendInfoListReq.getIsCheckFavorite());
				}
				
				if (!StringUtil.isEmptyString(vodSuspendInfoListReq.getIsCheck3SFavorite()))
				{
					mapParams.put("ischeck3Sfavorite", vodSuspendInfoListReq.getIsCheck3SFavorite());
				}
				
				if (!StringUtil.isEmptyString(vodSuspendInfoListReq.getIsCheckLock()))
				{
					mapParams.put("ischecklock", vodSuspendInfoListReq.getIsCheckLock());
				}
			}
		
    		return request;
    	}
    	
    	@Override
    	public void onUpdateResult(int iItemPos,
                Map<String, Object> mapResult) {
    		
    		if (mapResult == null)
    		{
    			LogEx.d("CommonListDataLoader", "mapresult is null");
    		}
    		
    		// pre-size the list to the total count so items can be set by position
    		if (mVodList.size() <= 0) 
    		{
    			for (int i = 0; i < mcount; i++)
    	        {
    	            mVodList.add(null);
    	        }
    		}
    		
    		VoD vod = new VoD(mapResult);
    		
    		if (mVodList.size() > 0)
    		{
    			mVodList.set(iItemPos, vod);
    		} else {
    			LogEx.d("CommonListDataLoader", "mVodList is null, totalcount is null");
    		}
    	
    		super.onUpdateResult(iItemPos, mapResult);
    	}
    	    	
    	
    	@Override
    	public void onUpdateResult(Map<String, Object> mapResult)
    	{
    		super.onUpdateResult(mapResult);
    	} 
    	
    	@Override
    	public ResponseParseResult onParseResult(Map<String, Object> mapResult) {
    		LogEx.i("CommonListDataLoader", "mapResult="+mapResult);
    		ResponseParseResult parseResult = new ResponseParseResult();
    		
    		if ( null == mapResult ) 
    		{
    			LogEx.w("CommonListDataLoader", "null == mapResult");
    			parseResult.setResultCode(UIErrCode.getErrCode(1514, 4));
    			parseResult.setErrorMsg("null == mapResult or null == result");
    		} 
    		else
    		{
    			String strResponseJson = (String) mapResult.get("RawData");
    			if ( StringUtil.isEmptyString(strResponseJson) )
    			{
    				LogEx.w("CommonListDataLoader", "null == strResponseJson");
    				return null;
    			}
    			
    			List<Map<String, Object>> returnMap = new ArrayList<Map<String, Object>>();
    			
    			Map<String, Object> mapResultCode = VoD.analysisJson(strResponseJson, returnMap);
    			
    			
    			if ( null !=  mapResultCode)
				{
					try
					{
						// "returncode" must be an Integer and "totalcount" a numeric String. A
						// missing or mistyped value throws before any setter runs, and the catch below
						// leaves parseResult unset (no code, message, count or results).
						int returnCode = (Integer) mapResultCode.get("returncode");
						String errMsgString = (String) mapResultCode.get("errormsg");
					
						// Written to the outer field so that getTotalCount and the pre-sizing in
						// onUpdateResult use this reply's count.
						mcount = Integer.parseInt((String)mapResultCode.get("totalcount"));
						
						parseResult.setResultCode(returnCode);
						parseResult.setErrorMsg(errMsgString);
						parseResult.setCount(mcount);
						
						if ( returnCode == 0 ) {
							parseResult.setResults(returnMap);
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
					parseResult.setResultCode(UIErrCode.getErrCode(1514, 4));
					parseResult.setErrorMsg("parse data exception");
				}
    			
    		}
    		
    		return parseResult;
    	}

    	@Override
    	public void showView(CommonViewHolder viewHolder,
    	        Map<String, Object> mapResult) {

    	    if (mVodList.size() > viewHolder.m_iPosition)
    	    {
    	        VoD vod = mVodList.get(viewHolder.m_iPosition);
    	        
    	        LogEx.d("CommonListDataLoader", "onVodSuspendInfoShowListener: " + String.valueOf(onVodSuspendInfoShowListener));
    	        
    	        if (vod != null && onVodSuspendInfoShowListener != null) {
    	        	onVodSuspendInfoShowListener.onShowVoD(vod, viewHolder);
    	        }
    	    }
    	    else
    	    {
    	        LogEx.d("CommonListDataLoader", "mVodList.size() is 0 ");
    	    }
    	}
    	
    	@Override
    	public void resetView(CommonViewHolder viewHolder)
    	{
    		
    	}
    	    	
    	
    	@Override
    	public void onFirstPageDataReady(int iErrorCode, String strErrorMsg)
    	{
    		if ( mAllDataReady == 1 )
    		{
    			mAllDataReady = 2;
    		}
    		
    		if (onVodSuspendInfoListReturnListener != null) {
    			onVodSuspendInfoListReturnListener.onVodSuspendInfoListReturn(iErrorCode, strErrorMsg);
    		}
    	}
    }
}
