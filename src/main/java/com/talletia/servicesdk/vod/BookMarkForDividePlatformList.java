/*
 * Pages through bookmark records with request code 1542 and keeps each returned item as a VoD at
 * its list position. Callers start with queryFirstPageList or queryAllList, which reset the cached
 * items and the inner loader, then call showVod for each position. The loader builds each page
 * request from the shared BookMarkForDividePlatformListReq, parses the JSON body, fills mVodList
 * through onUpdateResult and passes items to the show listener in showView. Batch deletion runs
 * through its own loader and reports to a listener given per call.
 */
package com.talletia.servicesdk.vod;

import com.talletia.androidsdk.iptvclient.config.RequestConfigParser;
import com.talletia.androidsdk.iptvclient.config.bean.ClientRequest;
import com.talletia.iptvclient.android.androidsdk.common.LogEx;
import com.talletia.iptvclient.android.androidsdk.common.StringUtil;
import com.talletia.iptvclient.android.androidsdk.operation.common.BaseRequest;
import com.talletia.iptvclient.android.androidsdk.operation.common.BaseResponse;
import com.talletia.iptvclient.android.androidsdk.uiframe.CommonListDataLoader;
import com.talletia.iptvclient.android.androidsdk.uiframe.CommonViewHolder;
import com.talletia.iptvclient.android.androidsdk.uiframe.ResponseParseResult;
import com.talletia.iptvclient.android.androidsdk.uiframe.UIErrCode;
import com.talletia.servicesdk.bookmark.DeleteBookmarkBatchForDividePlatformLoader;
import com.talletia.servicesdk.comm.SDKUtil;
import com.talletia.servicesdk.vod.bean.BookMarkForDividePlatformListReq;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

// Vod列表加载
public class BookMarkForDividePlatformList
{
    private static final String LOG_TAG = "BookMarkForDividePlatformList";

    private static final String LOADER_LOG_TAG = "CommonListDataLoader";

    /**
     * Read again every time a page request is built, so changes made to it, such as the page size
     * set by queryAllList, apply to later pages.
     */
    private BookMarkForDividePlatformListReq bookMarkForDividePlatformListReq = null;

    private BookMarkForDividePlatformListLoader mBookMarkForDividePlatformListLoader;

    private String mstrUrl = "";

    private String ExtendFields = "";

    /**
     * Indexed by loader item position; slots not filled yet hold null placeholders.
     */
    private List<VoD> mVodList;

    private OnBookMarkForDividePlatformListReturnListener onBookMarkForDividePlatformListReturnListener = null;

    private OnBookMarkForDividePlatformShowListener onBookMarkForDividePlatformShowListener = null;

    private DeleteBookmarkBatchForDividePlatformLoader deleteBookmarkBatchForDividePlatformLoader = null;
    
    /**
     * Total count from the last parsed response, taken from its "totalcount" string.
     */
    private int mcount ;

    /**
     * Raw mode is switched on, and onParseResult reads the unparsed response body from the
     * "RawData" entry of the result map.
     */
    public BookMarkForDividePlatformList(BookMarkForDividePlatformListReq req)
    {
        bookMarkForDividePlatformListReq = req;
        ExtendFields = VoD.listToString(VoD.getExtendRspFields());

        mVodList = new ArrayList<VoD>();

        mBookMarkForDividePlatformListLoader = new BookMarkForDividePlatformListLoader(VoD
                .getRspFields());
        mBookMarkForDividePlatformListLoader.clear();
        mBookMarkForDividePlatformListLoader.setRawMode(true);

    }

    /**
     * Clears the cached VoDs and the loader before loading, so items from an earlier query cannot
     * stay at the same positions; the listener is called from onFirstPageDataReady.
     */
    public void queryFirstPageList(
            OnBookMarkForDividePlatformListReturnListener bookmarkForDividePlatformListReturnListener)
    {
    	onBookMarkForDividePlatformListReturnListener = bookmarkForDividePlatformListReturnListener;
        if (mVodList != null)
        {
            mVodList.clear();
        }
        mBookMarkForDividePlatformListLoader.clear();
        mBookMarkForDividePlatformListLoader.prepareFirstPageData();
    }

    public void queryAllList( OnBookMarkForDividePlatformListReturnListener bookMarkForDividePlatformListReturnListener)
    {
    	onBookMarkForDividePlatformListReturnListener = bookMarkForDividePlatformListReturnListener;
        if (mVodList != null)
        {
            mVodList.clear();
        }
        // This changes the shared request object, so a later queryFirstPageList also asks for 500
        // items per page.
        bookMarkForDividePlatformListReq.setNumperPage(500);
        mBookMarkForDividePlatformListLoader.clear();
        mBookMarkForDividePlatformListLoader.prepareAllData();
    }

    public class BookMarkForDividePlatformListLoader extends CommonListDataLoader
    {
        public BookMarkForDividePlatformListLoader(List<String> listResultFields)
        {
            super(listResultFields);
        }

        /**
         * Always returns null; pages are requested through the overload that takes a page number.
         */
        @Override
        public BaseRequest getRequest()
        {
            return null;
        }

        /**
         * Builds one page request: the page size comes from the shared request, and the server URL
         * comes from the client config for code 1542.
         */
        @Override
        public BaseRequest getRequest(int iPageNum)
        {
            LogEx.d(LOADER_LOG_TAG, "BookMarkForDividePlatformListLoader start");
            BaseRequest request = new BaseRequest();

            if (bookMarkForDividePlatformListReq == null)
            {
                LogEx.w(LOADER_LOG_TAG, "bookMarkForDividePlatformListReq is empty");
                return null;
            }
            request.setRecordNumPerPage(bookMarkForDividePlatformListReq.getNumperPage());

            request.setMsgCode(1542);

            ClientRequest config = RequestConfigParser.getInstance().getRequestCofig(
                    String.valueOf(1542));

            Map<String, String> mapParams = request.getRequestParamsMap();

            mstrUrl = SDKUtil.getNewUrl(config);

            // An empty URL is only logged, and the request is still returned with an empty
            // ServerUrl.
            if (StringUtil.isEmptyString(mstrUrl))
            {
                LogEx.w(LOADER_LOG_TAG, "mstrUrl is null");
            }
            if (mapParams != null)
            {
                // Cleared first so parameters from an earlier page do not carry over into this
                // one.
                mapParams.clear();
                mapParams.put("ServerUrl", mstrUrl);
                LogEx.d(LOADER_LOG_TAG, "mstrUrl = " + mstrUrl);

                mapParams.put("pageno", String.valueOf(iPageNum));
                mapParams.put("numperpage", String.valueOf(bookMarkForDividePlatformListReq.getNumperPage()));
                mapParams.put("unique", bookMarkForDividePlatformListReq.getUnique());
                mapParams.put("binduserid", bookMarkForDividePlatformListReq.getBindUserId());
                mapParams.put("isqueryserieshead", bookMarkForDividePlatformListReq.getIsqueryserieshead());
                mapParams.put("bookmarktype", bookMarkForDividePlatformListReq.getBookmarktype());
            }
            return request;
        }

        /**
         * A null map gives error code UIErrCode.getErrCode(1542, 4). An empty body returns null
         * instead of a result. Otherwise VoD.analysisJson fills returnMap with the items and
         * returns the header fields.
         */
        @Override
        public ResponseParseResult onParseResult(Map<String, Object> mapResult)
        {
            LogEx.i(LOADER_LOG_TAG, "mapResult=" + mapResult);
            ResponseParseResult parseResult = new ResponseParseResult();
            if (null == mapResult)
            {
                LogEx.w(LOADER_LOG_TAG, "null == mapResult");
                parseResult.setResultCode(UIErrCode.getErrCode(1542, 4));
                parseResult.setErrorMsg("null == mapResult or null == result");
            }
            else
            {

	            
	            String strResponseJson = (String)mapResult.get("RawData");
	
	            if (StringUtil.isEmptyString(strResponseJson))
	            {
	                LogEx.w(LOADER_LOG_TAG, "null == strResponseJson");
	                return null;
	            }
	
	            List<Map<String, Object>> returnMap = new ArrayList<Map<String, Object>>();
	            Map<String, Object> mapResultCode = VoD.analysisJson(strResponseJson, returnMap);
	            
	            if(mapResultCode != null)
	            {
		            
		            
		            
		            try {
		                // The casts need returncode to be an Integer and totalcount a numeric
		                // String. A missing or mismatched field throws into the catch, and fields
		                // that have not been set yet stay unset; a missing totalcount, for
		                // example, leaves the result code unset.
		                int returnCode = (Integer) mapResultCode.get("returncode");
		                String errMsgString = (String) mapResultCode.get("errormsg");
		                mcount = Integer.parseInt((String) mapResultCode.get("totalcount"));
		                parseResult.setResultCode(returnCode);
		                parseResult.setErrorMsg(errMsgString);
		                parseResult.setCount(mcount);
	
		
		                // Example: returncode 0 with totalcount "25" sets count 25 and attaches
		                // the items. A non-zero code keeps the count and message but attaches no
		                // items.
		                if (returnCode == 0)
		                {
		                    parseResult.setResults(returnMap);
		                }
		            }
		            catch (Exception e)
		            {
		            	LogEx.w(LOADER_LOG_TAG, "parse result exception");
		            	e.printStackTrace();
		            }
		            
		            LogEx.d(LOADER_LOG_TAG, "rsp: parseResult" + returnMap.toString());
		            LogEx.d(LOADER_LOG_TAG, "rsp: parseResult" + returnMap.size());
	        	}
	        	else
	        	{
	        		LogEx.d(LOADER_LOG_TAG, "mapResultCode is null. parse error.");
	        		 parseResult.setResultCode(UIErrCode.getErrCode(1542, 4));
	        		 parseResult.setErrorMsg("parse data exception");
	        	}
	            
            }
            return parseResult;
        }

        /**
         * Shows the cached VoD at the holder's position. A null placeholder or a missing show
         * listener means nothing is shown.
         */
        @Override
        public void showView(CommonViewHolder viewHolder, Map<String, Object> mapResult)
        {
            LogEx.d(LOADER_LOG_TAG, "viewHolder.m_iPosition: " + viewHolder.m_iPosition);
            if (mVodList.size() > viewHolder.m_iPosition)
            {
                VoD vod = mVodList.get(viewHolder.m_iPosition);
                LogEx.d(LOADER_LOG_TAG, "onBookMarkForDividePlatformShowListener: " + String.valueOf(onBookMarkForDividePlatformShowListener));
                if (vod != null && onBookMarkForDividePlatformShowListener != null)
                {
                    onBookMarkForDividePlatformShowListener.onShowBookMarkForDividePlatform(vod, viewHolder);
                }
            }
            else
            {
            	LogEx.d(LOADER_LOG_TAG, "mVodList.size() is 0 ");
            }
        }

        /**
         * Example: with an empty list and iItemPos 3, four nulls are added and slot 3 is then
         * replaced. A negative position pads nothing and is only logged. A VoD is built even when
         * mapResult is null.
         */
        @Override
        public void onUpdateResult(int iItemPos, Map<String, Object> mapResult)
        {
        	if (mapResult == null)
            {
            	LogEx.d(LOADER_LOG_TAG, "mapresult is null");
                
            }
        	
        	// fill the list with placeholders up to the item position so items can be set by position
        	if (iItemPos >= 0)
            {
                while (mVodList.size() <= iItemPos)
                {
                    mVodList.add(null);
                }
            }
        	
            VoD vod = new VoD(mapResult);
            
            if (iItemPos >= 0 && iItemPos < mVodList.size())
            {
            	mVodList.set(iItemPos, vod);
            }
            else
            {
            	LogEx.d(LOADER_LOG_TAG, "item position out of range: " + iItemPos);
            }
            
            // The base class is called only after mVodList holds the item, so code that runs from
            // there can read it by position.
            super.onUpdateResult(iItemPos, mapResult);
        }

        /**
         * Reports the first-page outcome to the list listener, which is set by both query methods.
         */
        @Override
        public void onFirstPageDataReady(int iErrorCode, String strErrorMsg)
        {
            if (onBookMarkForDividePlatformListReturnListener != null)
            {
                onBookMarkForDividePlatformListReturnListener.onBookMarkForDividePlatformListReturn(iErrorCode,
                        strErrorMsg);
            }

        }

        @Override
        public void resetView(CommonViewHolder viewHolder)
        {

        }
    };


    /**
     * Returns null for a position past the end, and may also return a null placeholder for a slot
     * not yet filled.
     */
    public VoD getVoD(int iPosition)
    {
        VoD vod = null;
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

    public List<VoD> getVoDList()
    {
        return mVodList;
    }

    /**
     * The listener is stored before getData so that showView, whenever the loader calls it, passes
     * the item to this caller.
     */
    public void showVod(int iPosition, CommonViewHolder viewHolder,
            OnBookMarkForDividePlatformShowListener bookMarkForDividePlatformShowlistener)
    {
        onBookMarkForDividePlatformShowListener = bookMarkForDividePlatformShowlistener;
        mBookMarkForDividePlatformListLoader.getData(iPosition, viewHolder);
        return;
    }


    /**
     * The count comes from the loader, not from mcount.
     */
    public int getTotalCount()
    {
        return mBookMarkForDividePlatformListLoader == null ? 0 : mBookMarkForDividePlatformListLoader.getCount();
    }

    public interface OnBookMarkForDividePlatformListReturnListener
    {
        public void onBookMarkForDividePlatformListReturn(int iErrorCode, String strErrorMsg);
    }

    public interface OnBookMarkForDividePlatformShowListener
    {
    	public void onShowBookMarkForDividePlatform(VoD vod, CommonViewHolder viewHolder);
    }


    /**
     * Clearing both listeners stops late page or show results from reaching the caller; the delete
     * listener passed to each delete call is not affected.
     */
    public void cancelCallBack()
    {
    	onBookMarkForDividePlatformListReturnListener = null;
    	onBookMarkForDividePlatformShowListener = null;
    }


    /*
	 * delete bookmarks in batch
	 */
	public void delBookmarkBatchForDividePlatform(final String bookmarkTypes, final String contentCodes
			, final String columnCodes, final String binduserid, final OnDelBookmarkBatchForDividePlatformReturnListener listener)
	{

		// Each call creates a new loader and replaces the stored reference to the previous one.
		deleteBookmarkBatchForDividePlatformLoader = new DeleteBookmarkBatchForDividePlatformLoader(bookmarkTypes
				, contentCodes, columnCodes,binduserid)
		{

			@Override
			public void showView(BaseRequest request, BaseResponse response)
			{
				// A null response returns without calling the listener, so the caller gets no
				// callback in that case.
				if (response == null)
				{
					LogEx.w(LOG_TAG, "delBookmarkBatchForDividePlatform rsp return null");
					return;
				}
				
				if (response.getResultCode() == 0)
		        {
					LogEx.d(LOG_TAG, "delBookmarkBatchForDividePlatform return success!");
		        }	

				// Called for every non-null response, whether it succeeds or fails; the caller
				// checks the code.
				listener.onDelBookmarkBatchForDividePlatformReturn(
						response.getResultCode(),response.getErrorMsg());	
				
			}
		};

		// clear runs before load, as in the list query methods.
		deleteBookmarkBatchForDividePlatformLoader.clear();
		deleteBookmarkBatchForDividePlatformLoader.load();
		
	};
	
	/*
     * del bookmark batch result call back
     */
    public interface OnDelBookmarkBatchForDividePlatformReturnListener
    {
        public void onDelBookmarkBatchForDividePlatformReturn(int iErrorCode, String strErrorMsg);
    }
}
