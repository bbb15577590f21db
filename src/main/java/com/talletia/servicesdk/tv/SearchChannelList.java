/*
 * Runs a channel search against a search server and exposes the hits as a position-indexed list
 * for UI views. SearchTVListDataLoader posts a JSON query (message code 9001),
 * analysisSearchCommonJson splits the response into one map per hit, and onUpdateResult turns each
 * hit into a Channel cached in mChannelList at its position. When isNeedSearchChannel is set,
 * showView instead has GetChannelInfoSubLoader send a per-hit request (message code 3002) built
 * from that hit's codes, and shows the first Channel it parses. queryFirstPageList or queryAllList
 * must run before showChannel or getChannel, and both reset the cache; mTotalCount, set on each
 * list parse, sizes that cache.
 */
package com.talletia.servicesdk.tv;

import com.talletia.androidsdk.iptvclient.config.RequestConfigParser;
import com.talletia.androidsdk.iptvclient.config.bean.ClientRequest;
import com.talletia.iptvclient.android.androidsdk.common.LogEx;
import com.talletia.iptvclient.android.androidsdk.common.StringUtil;
import com.talletia.iptvclient.android.androidsdk.operation.common.BaseRequest;
import com.talletia.iptvclient.android.androidsdk.operation.nativesdk.AccessLocalInfo;
import com.talletia.iptvclient.android.androidsdk.uiframe.CommonListDataLoader;
import com.talletia.iptvclient.android.androidsdk.uiframe.CommonViewHolder;
import com.talletia.iptvclient.android.androidsdk.uiframe.ResponseParseResult;
import com.talletia.iptvclient.android.androidsdk.uiframe.SubListDataLoader;
import com.talletia.iptvclient.android.androidsdk.uiframe.UIErrCode;
import com.talletia.servicesdk.comm.SDKUtil;
import com.talletia.servicesdk.tv.bean.SearchServerListReq;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SearchChannelList extends BaseChannelList{
	private OnChannelListReturnListener mChannelListReturnListener;
	private OnChannelShowListener mChannelShowListener;
	private static final String LOG_TAG = "SearchChannelList";
	/**
	 * Default page size, used both for the request's records per page and for the JSON PageRows
	 * when the caller gives none.
	 */
	private static final String STR_PREPAGE_NUM = "10";
	private SearchTVListDataLoader mGetChannelListLoader;
	private GetChannelInfoSubLoader mGetChannelInfoSubLoader;
	/**
	 * Cache indexed by list position; slots stay null until onUpdateResult fills them, so a null
	 * entry means "not loaded yet".
	 */
	private List<Channel> mChannelList;
	private SearchServerListReq mChannelListReq;
    /**
     * Prefixes put before poster and mark file names in analysisSearchCommonJson, giving relative
     * image paths.
     */
    private static final String STR_DEFAULT_POSTER_PATH = "../images/poster/";
    private static final String STR_DEFAULT_MARK_PATH = "../images/markurl/";
	private Channel channel;
	/**
	 * TotalHits from the latest list parse; it decides how many null slots mChannelList gets on
	 * the first cached result, and getTotalCount returns it.
	 */
	private int mTotalCount = 0;
	/**
	 * Chooses in SearchTVListDataLoader.showView between a per-item sub request and the cached
	 * Channel.
	 */
	private boolean isNeedSearchChannel = false;
	/**
	 * Server URL last built by the sub loader's getRequest from the configuration for message
	 * 3002.
	 */
	private String mstrUrl = "";
	/**
	 * Called from onFirstPageDataReady with the first page's error code and message;
	 * cancelCallBack clears it.
	 */
	public interface OnChannelListReturnListener {
		void onChannelListReturn(int iErrorCode, String strErrorMsg);
	}
	/**
	 * Receives each Channel ready for display along with the view holder it belongs to.
	 */
	public interface OnChannelShowListener {
		void showChannel(Channel channel, CommonViewHolder viewHolder);
	}
	
	/**
	 * A null request leaves mGetChannelListLoader unset, so the query, show and sub-loader methods
	 * that use it need a non-null request.
	 */
	public SearchChannelList(SearchServerListReq searchChannelListReq, Boolean needSearchChannel){
		mChannelListReq = searchChannelListReq;
		this.isNeedSearchChannel = needSearchChannel;
		mChannelList = new ArrayList<Channel>();
		// Raw mode makes the response arrive as one string under RawData, which the sub loader's
		// onParseResult parses itself.
		mGetChannelInfoSubLoader = new GetChannelInfoSubLoader(Channel.getRspFields());
		mGetChannelInfoSubLoader.setRawMode(true);
		mGetChannelInfoSubLoader.setWorkMode(1);
		
		if (null != mChannelListReq) {
			mGetChannelListLoader = new SearchTVListDataLoader(getRspFields());
			mGetChannelListLoader.clear();
			mGetChannelListLoader.setRawMode(true);
		}
	}
	/**
	 * Asks the list loader to keep only the raw response body, so parsing is left to
	 * analysisSearchCommonJson.
	 */
	public static List<String> getRspFields() {
        List<String> rspFields = new ArrayList<String>();
        rspFields.add("RawData");
        return rspFields;
    }
	/**
	 * Renames the capitalized keys of a search hit, as built by analysisSearchCommonJson, into the
	 * lowercase keys passed to the Channel constructor, e.g. SubjectCode becomes columncode,
	 * ContentName becomes channelname and CpCode becomes mediacode; a key missing from the hit is
	 * stored as null.
	 */
	private Map<String, Object> mapToChannelBean(Map<String, Object> mapRsp){ 
		Map<String, Object> mapResult = new HashMap<String, Object>();
		mapResult.put("channeltype",(String) mapRsp.get("ContentType")); 
		mapResult.put("columncode", (String) mapRsp.get("SubjectCode"));
		mapResult.put("columnname", (String) mapRsp.get("SubjectName"));
		mapResult.put("channelcode", (String) mapRsp.get("ChannelCode"));
		mapResult.put("channelname", (String) mapRsp.get("ContentName"));
		mapResult.put("begintime", (String) mapRsp.get("StartTime"));
		mapResult.put("endtime",(String) mapRsp.get("EndTime"));
		mapResult.put("ratingid",(String) mapRsp.get("RatingId"));
		mapResult.put("mediacode",(String) mapRsp.get("CpCode"));
		mapResult.put("bitrate", (String) mapRsp.get("BitRate"));
		mapResult.put("mediaservices", (String) mapRsp.get("MediaServices"));
		mapResult.put("mediaservice", (String) mapRsp.get("MediaService"));
		mapResult.put("filename",(String) mapRsp.get("MarkFileName"));
		mapResult.put("definition",(String) mapRsp.get("Definition"));
		mapResult.put("usermixno",(String) mapRsp.get("Usermixnum"));
		return mapResult;
	}
	/**
	 * Fetches channel details for one search hit at a time, looking up the hit by its position in
	 * the list loader.
	 */
	private class GetChannelInfoSubLoader extends
    SubListDataLoader {

	public GetChannelInfoSubLoader(List<String> listResultFields) {
	    super(listResultFields);
	}

	@Override
	public BaseRequest getRequest(int iStart, int iEnd) {
		LogEx.d("SubListDataLoader", "start: "+iStart);
		Map<String, Object> mapParams = mGetChannelListLoader.getData(iStart, null);
		LogEx.d(LOG_TAG, "mapParams: "+mapParams);
		if(null == mapParams){
			LogEx.w("SubListDataLoader", "null == mapParams");
			return null;
		}
		else {
			BaseRequest req = new BaseRequest();
			Map<String, String> mapRequestParams = req.getRequestParamsMap();
			req.setPageNum(10);
			req.setMsgCode(3002);
	        ClientRequest config = RequestConfigParser.getInstance().getRequestCofig(String.valueOf(3002));
			// An empty URL is only logged; the request is still returned with it as ServerUrl.
			mstrUrl = SDKUtil.getNewUrl(config);
			if (StringUtil.isEmptyString(mstrUrl)) {
				LogEx.w("SubListDataLoader", "mstrUrl is null");
			}
	        
	        if (mapRequestParams != null) {
	        	// Clearing first means only the keys put below travel with this request.
	        	mapRequestParams.clear();
	        	mapRequestParams.put("ServerUrl", mstrUrl);
	        	LogEx.d("SubListDataLoader", "mstrUrl = " + mstrUrl); 
	        	mapRequestParams.put("columncode", (String)mapParams.get("SubjectCode"));
	        	LogEx.d("SubListDataLoader", "columncode: "+ (String)mapParams.get("SubjectCode"));
	            mapRequestParams.put("channelcode", (String)mapParams.get("ChannelCode"));
	            LogEx.d("SubListDataLoader", "channelcode: "+(String)mapParams.get("ChannelCode"));
	            mapRequestParams.put("mediaservices", (String)mapParams.get("MediaServices"));
	            LogEx.d("SubListDataLoader", "mediaservices: "+ (String)mapParams.get("MediaServices"));
	            mapRequestParams.put("ischeckfavorite", "1");
	            mapRequestParams.put("ischeck3Sfavorite", "1");
	            mapRequestParams.put("isneedprevuelist", "1");
	        }
	        	return req;
        }
	}

	@Override
	public ResponseParseResult onParseResult(Map<String, Object> mapResult) {
	    ResponseParseResult parseResult = new ResponseParseResult();
	    if (null == mapResult) {
	    	LogEx.w("SubListDataLoader", "null == mapResult");
	        parseResult.setResultCode(UIErrCode.getErrCode(3002, 4));
	        parseResult.setErrorMsg("null == mapResult or null == result");
	        return parseResult;
	    }
	    LogEx.d("SubListDataLoader","mapResult: "+ mapResult);
	    String strResponseJson = (String) mapResult.get("RawData");
	    if (StringUtil.isEmptyString(strResponseJson)) {
	    	LogEx.w("SubListDataLoader", "null == strResponseJson");
	        return null;
	    }
	    List<Map<String, Object>> returnMap = new ArrayList<Map<String,Object>>();
	    Map<String, Object> parseMap = Channel.analysisJson(strResponseJson,returnMap);
	    // If analysisJson returns null the result goes back without any code, message or results
	    // set.
	    if (null != parseMap) {
	        int returnCode = (Integer) parseMap.get("returncode");// 解析json，查询返回值
	        String errMsgString = (String) parseMap.get("errormsg");//查询返回错误信息
	        int totalCont = (Integer) parseMap.get("totalcount");//查询到的内容的总条数
			parseResult.setResultCode(returnCode);
			parseResult.setErrorMsg(errMsgString);
			parseResult.setCount(totalCont);
			// Results are attached only on return code 0, so a failed call reports its code and
			// message with no items.
			if (returnCode == 0) {
				parseResult.setResults(returnMap);
			}
	    }
	    return parseResult;
	}

	/**
	 * Gives the channel code that was sent with the request, matching what getCodeByItemPos and
	 * getCodeByResultMap return for the same item.
	 */
	@Override
	public String getCodeByRequestAndResultMap(BaseRequest request,
	        Map<String, Object> mapResults) {
	    Map<String, String> mapRequestParams = request.getRequestParamsMap();
	    return mapRequestParams.get("channelcode");
	}

	@Override
	public String getCodeByItemPos(int iItemPos) {
		String strContentCode = null;
		Map<String, Object> mapData = mGetChannelListLoader.getData(iItemPos, null);
		if(mapData != null) {
			strContentCode = (String)mapData.get("ChannelCode");
			LogEx.d("SubListDataLoader", "strContentCode : "+strContentCode);
		}else {
			LogEx.w("SubListDataLoader", "mapData is null");
		}
	    return strContentCode;
	}

	@Override
	public String getCodeByResultMap(Map<String, Object> mapData) {
		LogEx.d("SubListDataLoader", " getCodeByResultMap Start");
		String strContentCode = null;
		if(mapData != null) {
			strContentCode = (String)mapData.get("channelcode");
			LogEx.d(LOG_TAG, "strContentCode: "+strContentCode);
		}else {
			LogEx.w("SubListDataLoader", " mapResults is null");
		}
		return strContentCode;
	}

	@Override
	public void onUpdateResult(List<Map<String, Object>> listResults) {
	    
	}

	@Override
	public void showView(CommonViewHolder viewHolder,
			List<Map<String, Object>> listMapData) {
		if(null == listMapData){
			LogEx.d("SubListDataLoader", "viewHolder posiotion: "+viewHolder.m_iPosition);
			if(mChannelList.size() > viewHolder.m_iPosition){
				Channel channel = mChannelList.get(viewHolder.m_iPosition);
				if (channel != null) {
					if (mChannelShowListener != null) {
						mChannelShowListener.showChannel(channel, viewHolder);
					}
				}
			}
			LogEx.w("SubListDataLoader", "listMapData is null");
			return;
		}
		if(listMapData.size() > 0){
			LogEx.d("SubListDataLoader", "listMapData is not null. the size is : "+ listMapData.size());
			LogEx.d("SubListDataLoader", "listMapData is not null. the current position is : "+ viewHolder.m_iPosition);
			Channel channel = new Channel(listMapData.get(0));
			if (channel != null) {
				if(mChannelShowListener != null){
					mChannelShowListener.showChannel(channel, viewHolder);
				}
			}
		}
	    	
		}
	}
	/**
	 * Pages through search results and fills mChannelList as each hit's result is reported.
	 */
	public class SearchTVListDataLoader extends CommonListDataLoader {
		public SearchTVListDataLoader(List<String> listResultFields) {
		    super(listResultFields);
		}
		
		@Override
		public BaseRequest getRequest() {
			// not use
			return null;
		}
		
		@Override
		public BaseRequest getRequest(int iPageNum){
			BaseRequest req = new BaseRequest();
			LogEx.d("CommonListDataLoader", "SearchTVListDataLoader getRequest start. "+ "iPageNum = "+iPageNum);
			if (mChannelListReq == null) {
				LogEx.w("CommonListDataLoader", "mChannelListReq is null");
				return null;
			}
			req.addHeader("charset", "utf-8");
			req.setMsgCode(9001);
			// A non-numeric page size makes Integer.valueOf throw NumberFormatException.
			// RecordNumPerPage and the JSON PageRows both take PageRows, and both default to 10.
			if(StringUtil.isEmptyString(mChannelListReq.getPageRows())){
				req.setRecordNumPerPage(Integer
		                .valueOf(STR_PREPAGE_NUM));
			}else{
				req.setRecordNumPerPage(Integer
		                .valueOf(mChannelListReq.getPageRows()));
			}
			
			Map<String, String> mapRequestParams = req.getRequestParamsMap();
			if (null != mapRequestParams) {
				// Handle request data & set requestIP & method
				mapRequestParams.clear();
				// The target comes from portal properties as "ip:port"; a missing property is
				// joined as the text "null", so both missing gives "null:null".
				String m_strSearchServerIP = AccessLocalInfo
						.getPortalPropertyValueDirectly("Search_Server_IP");
				String m_strSearchServerPort = AccessLocalInfo
						.getPortalPropertyValueDirectly("Search_Server_Port");
				LogEx.d("CommonListDataLoader", "SearchServer IP:PORT = "
						+ m_strSearchServerIP + ":" + m_strSearchServerPort);
				mapRequestParams.put("requestIP", m_strSearchServerIP + ":"
						+ m_strSearchServerPort);
				mapRequestParams.put("requestMethod", "POST");
				// Any exception while filling the body is only printed, and the partly filled JSON
				// is still sent as requestData below.
				JSONObject jsonObject = new JSONObject();
				try {
					String m_strUserCode = AccessLocalInfo
							.getUserInfoValueDirectly("UserID");
					String m_strUserTeamId = AccessLocalInfo
							.getUserInfoValueDirectly("TeamID");
					LogEx.d(
							"CommonListDataLoader",
							"m_strUserCode:" + m_strUserCode
									+ ";m_strUserTeamId:" + m_strUserTeamId);
					jsonObject.put("UserCode", m_strUserCode);
					jsonObject.put("TeamId", m_strUserTeamId);
					jsonObject.put("Condition", mChannelListReq.getCondition());
					String m_strConditionType = "16|17|18";
					LogEx.d("CommonListDataLoader", "m_strConditionType:"
							+ m_strConditionType);
					jsonObject.put("ConditionType", m_strConditionType);
					// An empty search type falls back to "4".
					if (StringUtil.isEmptyString(mChannelListReq.getSearchType())) {
						jsonObject.put("SearchType", "4");
					} else {
						jsonObject.put("SearchType", mChannelListReq
								.getSearchType());
					}
					jsonObject.put("PlatformId", "0");
					jsonObject.put("LanguageType", mChannelListReq
							.getLanguageType());
					jsonObject.put("CpCode", "");
					LogEx.d("CommonListDataLoader", "iPageNum:"+iPageNum);
					// Page number goes into the JSON as a string, matching the other string-valued
					// fields.
					jsonObject.put("PageNum", String.valueOf(iPageNum));
					if(StringUtil.isEmptyString(mChannelListReq.getPageRows())){//设置默认值;
						jsonObject.put("PageRows", STR_PREPAGE_NUM);
					}else{
						jsonObject.put("PageRows", mChannelListReq.getPageRows());
					}
					jsonObject.put("ContentType", "2");
					jsonObject.put("FilterType", mChannelListReq
							.getFilterType());
					jsonObject.put("Language", mChannelListReq.getLanguage());
					jsonObject.put("Genre", mChannelListReq.getGenre());
					jsonObject.put("SubGenre", mChannelListReq.getSubGenre());
					jsonObject.put("Keywords", mChannelListReq.getKeywords());
					jsonObject.put("Tags", mChannelListReq.getTags());
					jsonObject.put("ContentCode", mChannelListReq
							.getContentCode());
					jsonObject.put("UnContentCode", mChannelListReq
							.getUnContentCode());
					jsonObject.put("RatingId",
							"0|1|2|4|8|16|32|64|128|256|512|1024");
					jsonObject.put("ShowTime", mChannelListReq.getShowTime());
					jsonObject.put("StartTime", mChannelListReq.getStartTime());
					jsonObject.put("EndTime", mChannelListReq.getEndTime());
					jsonObject.put("SortType", "4");
					// Maps the device-type property to MediaServices: "3" becomes "2", "1" and "2"
					// pass through, an empty value gives "2", and any other non-empty value leaves
					// the key out.
					String m_strMediaServiceType = AccessLocalInfo
							.getPortalPropertyValueDirectly("Search_devices_type");
					if (!StringUtil.isEmptyString(m_strMediaServiceType)) {
						if (m_strMediaServiceType.equals("3")) {
							jsonObject.put("MediaServices", "2");
						} else if (m_strMediaServiceType.equals("1")
								|| m_strMediaServiceType.equals("2")) {
							jsonObject.put("MediaServices",
									m_strMediaServiceType);
						}
					} else {
						jsonObject.put("MediaServices", "2");
					}
					jsonObject.put("SubType", mChannelListReq.getSubType());
					
					jsonObject
							.put(
									"ContentHeadLengthMin",
									mChannelListReq
											.getContentHeadLengthMin());
					jsonObject
							.put(
									"ContentHeadLengthMax",
									mChannelListReq
											.getContentHeadLengthMax());
					jsonObject.put("Actor", mChannelListReq.getActor());
					jsonObject.put("Director", mChannelListReq.getDirector());
					jsonObject.put("PrevueCode", mChannelListReq
							.getPrevueCode());
					jsonObject.put("CountryName", mChannelListReq
							.getCountryName());
					jsonObject.put("ReleaseYear", mChannelListReq
							.getReleaseYear());
					jsonObject.put("ReleaseYearMin", mChannelListReq
							.getReleaseYearMin());
					jsonObject.put("ReleaseYearMax", mChannelListReq
							.getReleaseYearMax());
					jsonObject.put("OperatorFlag", mChannelListReq
							.getOperatorFlag());
					// Sent as an empty string on every request.
					jsonObject.put("RspField", "");

				} catch (Exception e) {
					e.printStackTrace();
				}
				LogEx.d("CommonListDataLoader","SearchTVListDataLoader getRequest:" + jsonObject.toString());
				mapRequestParams.put("requestData", jsonObject.toString());
				
				
			}
			// Puts the same map back on the request after filling it.
			req.setRequestParamsMap(mapRequestParams);
			LogEx.d("CommonListDataLoader", "SearchTVListDataLoader getRequest end. ");
			return req;
		}

		@Override
		public void onFirstPageDataReady(int iErrorCode, String strErrorMsg) {
			if(mChannelListReturnListener != null){
				mChannelListReturnListener.onChannelListReturn(iErrorCode, strErrorMsg);
			}

		}


		@Override
		public ResponseParseResult onParseResult(Map<String, Object> mapResult) {
			ResponseParseResult parseResult = new ResponseParseResult();
		    if (null == mapResult) {
		    	LogEx.w("CommonListDataLoader", "null == mapResult");
		        parseResult.setResultCode(UIErrCode.getErrCode(9001, 4));
		        parseResult.setErrorMsg("null == mapResult or null == result");
		        return parseResult;
		    }
		    LogEx.d("CommonListDataLoader","mapResult: "+ mapResult);
		    String strResponseJson = (String) mapResult.get("RawData");
		    if (StringUtil.isEmptyString(strResponseJson)) {
		    	LogEx.w("CommonListDataLoader", "null == strResponseJson");
		        return null;
		    }
		    List<Map<String, Object>> returnMap = new ArrayList<Map<String,Object>>();
		    Map<String, Object> parseMap = analysisSearchCommonJson(strResponseJson,returnMap);
		    if (null != parseMap) {
		        // 解析json，查询返回值
		        int returnCode = (Integer) parseMap.get("ErrorCode");
		        String errMsgString = (String) parseMap.get("Description");
		        mTotalCount = (Integer) parseMap.get("TotalHits");
				parseResult.setResultCode(returnCode);
				parseResult.setErrorMsg(errMsgString);
				parseResult.setCount(mTotalCount);
				// On a nonzero code the list holds only the header map, so no results are
				// attached.
				if (returnCode == 0) {
					parseResult.setResults(returnMap);
				}
		    }else {
		    	LogEx.w("CommonListDataLoader", "null == parseMap");
		    	parseResult.setResultCode(UIErrCode.getErrCode(9001, 4));
		    	parseResult.setErrorMsg("parse data error");
		    }
		    return parseResult;		

		}
		@Override
		public void onUpdateResult(Map<String, Object> mapResult) {
			super.onUpdateResult(mapResult);
		}

		@Override
		public void onUpdateResult(int iItemPos, Map<String, Object> mapResult) {
			if(mapResult == null || mapResult.size() <= 0){
				LogEx.d("CommonListDataLoader", "mapresult is null");
			}
			if(mChannelList.size() <= 0) {
				for(int i = 0; i < mTotalCount; i++) {
					mChannelList.add(null);
				}
			}
			// An empty map is only logged; the Channel is still built from whatever keys it has.
			Channel channel = new Channel(mapToChannelBean(mapResult));
			// With zero total hits no slots were added, so the cache stays empty and nothing is
			// set.
			if(mChannelList.size() > 0) {
				mChannelList.set(iItemPos, channel);
			}
			// Caching happens first; the base loader then records the same result.
			super.onUpdateResult(iItemPos, mapResult);
		}

		@Override
		public void showView(CommonViewHolder viewHolder,Map<String, Object> mapResult) {
			if(mChannelList == null || mapResult == null){
				return;
			}
			if(isNeedSearchChannel){
				LogEx.d("CommonListDataLoader", "viewHolder posiotion 1: "+viewHolder.m_iPosition);
				mGetChannelInfoSubLoader.getData(viewHolder.m_iPosition, viewHolder);
				
			}else{
				LogEx.d("CommonListDataLoader", "viewHolder posiotion: "+viewHolder.m_iPosition);
				if(mChannelList.size() > viewHolder.m_iPosition){
					Channel channel = mChannelList.get(viewHolder.m_iPosition);
					if (channel != null) {
						if (mChannelShowListener != null) {
							mChannelShowListener.showChannel(channel, viewHolder);
						}
					}
				}
			}

			
		}

		@Override
		public void resetView(CommonViewHolder viewHolder) {
			
		}

		
	}
											
	/**
	 * Stores the listener, drops cached channels and loader state, then starts the first page;
	 * onFirstPageDataReady later reports the outcome.
	 */
	public void queryFirstPageList(OnChannelListReturnListener listReturn){
		mChannelListReturnListener = listReturn;
		if(mChannelList != null){
			mChannelList.clear();
		}
		mGetChannelListLoader.clear();
		mGetChannelListLoader.prepareFirstPageData();
	}
	/**
	 * Raises PageRows to "500" on the shared request before loading everything; the change stays
	 * on that object, so a later queryFirstPageList also asks for 500 rows.
	 */
	public void queryAllList(OnChannelListReturnListener listReturn){
		mChannelListReturnListener = listReturn;
		if(mChannelList != null){
			mChannelList.clear();
		}
		mChannelListReq.setPageRows("500");
		mGetChannelListLoader.clear();
		mGetChannelListLoader.prepareAllData();
	}
	/**
	 * Later loads still fill the cache, but no listener is called until new ones are set.
	 */
	public void cancelCallBack() {
		mChannelShowListener = null;
		mChannelListReturnListener = null;
	}
	
	/**
	 * Returns null for an out-of-range position and for a slot not yet filled. Only the
	 * out-of-range case is logged ("mChannelList is null").
	 */
	public Channel getChannel(int iPosition) {
		Channel channel = null;
		if (mChannelList != null
				&& iPosition >= 0
				&& iPosition < mChannelList.size()) {
			channel = mChannelList.get(iPosition);
		}else{
			LogEx.w(LOG_TAG,"mChannelList is null");
		}
		return channel;
	}
	/**
	 * Holds 0 until the first list parse and after a parse with no hits.
	 */
	public int getTotalCount() {
		return mTotalCount;
	}
	
	/**
	 * Sets the listener first, since the showView methods reached through getData call it for this
	 * holder.
	 */
	public void showChannel(int iPostion, CommonViewHolder viewHolder, OnChannelShowListener listener){
		mChannelShowListener = listener;
		mGetChannelListLoader.getData(iPostion, viewHolder);
    }
	 /**
	  * Parses a response in which each field is an array indexed by hit, building one map per hit
	  * in commonList, and returns a header map with ErrorCode, Description and TotalHits, or null
	  * for empty input or any parse exception.
	  */
	 public static Map<String, Object> analysisSearchCommonJson(String strResponseJson,
	            List<Map<String, Object>> commonList) {
		 	LogEx.d(LOG_TAG, "analysisSearchCommonJson start. strResponseJson = "+strResponseJson);
	        Map<String, Object> programMap;
			if (StringUtil.isEmptyString(strResponseJson)) {
				LogEx.w(LOG_TAG, "strResponseJson is null");
				programMap = null;
			} else {
				LogEx.d(LOG_TAG, "strResponseJson:" + strResponseJson);
				programMap = new HashMap<String,Object>();
				try {
					JSONObject jsonobject = new JSONObject(strResponseJson);
					int intlength;
					// The cast needs an integer JSON value; anything else throws, is caught below,
					// and the method returns null.
					int intReturnCode = (Integer) jsonobject.get("ErrorCode");
					programMap.put("ErrorCode", intReturnCode);
					LogEx.d(LOG_TAG, "intReturnCode:" + intReturnCode);
					String strMsg = (String) jsonobject.get("Description");
					programMap.put("Description", strMsg);
					LogEx.d(LOG_TAG, "strMsg:" + strMsg);
					// On an error code the header map itself is put in commonList with TotalHits
					// 0, and no hits are read.
					if (0 != intReturnCode) {
						LogEx.w(LOG_TAG, "the json String is error.strMsg:"
								+ strMsg);
						programMap.put("TotalHits", 0);
						commonList.add(programMap);
						return programMap;
					}

					int totalcount = (Integer) jsonobject.get("TotalHits");
					programMap.put("TotalHits", totalcount);
					LogEx.d(LOG_TAG, "totalcount: " + totalcount);
					// A zero or negative count is clamped to 0 and the header map goes in
					// commonList, so with ErrorCode 0 the caller's result list is that one header
					// map with count 0.
					if (totalcount <= 0) {
						LogEx.w(LOG_TAG, "totalcount <= 0");
						totalcount = 0;
						programMap.put("TotalHits", totalcount);
						commonList.add(programMap);
						return programMap;
					}
					// Read and logged only, but a missing TotalPages still throws and ends the
					// parse with null.
					int intTotalPages = (Integer)jsonobject.get("TotalPages");
					LogEx.d(LOG_TAG, "intTotalPages: " + intTotalPages);
					// ContentCode must be present; its length sets how many hits are read, and any
					// other present array shorter than it throws on getString and turns the whole
					// result into null.
					intlength = jsonobject.getJSONArray("ContentCode").length();
					for (int i = 0; i < intlength; i++) {
						Map<String, Object> itemMap = new HashMap<String, Object>();
						if (jsonobject.has("ContentCode")) {
							itemMap.put("ContentCode", jsonobject.getJSONArray(
									"ContentCode").getString(i));
						}
						if (jsonobject.has("ContentName")) {
							itemMap.put("ContentName", jsonobject.getJSONArray(
									"ContentName").getString(i));
							LogEx.d(LOG_TAG, "contentname: "+ jsonobject.getJSONArray("ContentName").getString(i));
						}
						if (jsonobject.has("ContentType")) {
							itemMap.put("ContentType", jsonobject.getJSONArray(
									"ContentType").getString(i));
						}
						if (jsonobject.has("SubType")) {
							itemMap.put("SubType", jsonobject.getJSONArray(
									"SubType").getString(i));
						}
						if (jsonobject.has("SubjectCode")) {
							itemMap.put("SubjectCode", jsonobject.getJSONArray(
									"SubjectCode").getString(i));
							LogEx.d(LOG_TAG, "columncode: "+ jsonobject.getJSONArray("SubjectCode").getString(i));
						}
						if (jsonobject.has("SubjectName")) {
							itemMap.put("SubjectName", jsonobject.getJSONArray(
									"SubjectName").getString(i));
						}
						
						if (jsonobject.has("ChannelCode")) {
							itemMap.put("ChannelCode", jsonobject.getJSONArray(
							"ChannelCode").getString(i));
							LogEx.d(LOG_TAG, "channelcode: "+jsonobject.getJSONArray("ChannelCode").getString(i));
						}
						if (jsonobject.has("ChannelName")) {
							itemMap.put("ChannelName", jsonobject.getJSONArray(
							"ChannelName").getString(i));
						}
						if (jsonobject.has("ProgramCode")) {
							itemMap.put("ProgramCode", jsonobject.getJSONArray(
							"ProgramCode").getString(i));
						}
						if (jsonobject.has("StartTime")) {
							itemMap.put("StartTime", jsonobject.getJSONArray(
							"StartTime").getString(i));
						}
						if (jsonobject.has("EndTime")) {
							itemMap.put("EndTime", jsonobject.getJSONArray(
							"EndTime").getString(i));
						}
						if (jsonobject.has("RatingId")) {
							itemMap.put("RatingId", jsonobject.getJSONArray(
							"RatingId").getString(i));
						}
						if (jsonobject.has("CpCode")) {
							itemMap.put("CpCode", jsonobject.getJSONArray(
							"CpCode").getString(i));
						}
						if (jsonobject.has("CpName")) {
							itemMap.put("CpName", jsonobject.getJSONArray(
							"CpName").getString(i));
						}
						if (jsonobject.has("PostFileList")) {
							String strPosterFileList = jsonobject.getJSONArray(
							"PostFileList").getString(i);
							if(!StringUtil.isEmptyString(strPosterFileList)) {
								// Trims, drops every semicolon and prefixes the poster path, e.g.
								// " a;b.jpg " becomes "../images/poster/ab.jpg"; an empty name is
								// stored as an empty string.
								strPosterFileList = STR_DEFAULT_POSTER_PATH + strPosterFileList.trim().replace(";", "");
								itemMap.put("PostFileList", strPosterFileList);
							}else{
								itemMap.put("PostFileList","");
							}
							
						}
						if (jsonobject.has("ContentName_KeyWords")) {
							itemMap.put("ContentName_KeyWords", jsonobject.getJSONArray(
							"ContentName_KeyWords").getString(i));
						}
						if (jsonobject.has("Reduplicate")) {
							itemMap.put("Reduplicate", jsonobject.getJSONArray(
							"Reduplicate").getString(i));
						}
						if (jsonobject.has("BitRate")) {
							itemMap.put("BitRate", jsonobject.getJSONArray(
							"BitRate").getString(i));
						}
						if (jsonobject.has("SeriesNum")) {
							itemMap.put("SeriesNum", jsonobject.getJSONArray(
							"SeriesNum").getString(i));
						}
						if (jsonobject.has("Actor")) {
							itemMap.put("Actor", jsonobject.getJSONArray(
							"Actor").getString(i));
						}
						if (jsonobject.has("UtcStartTime")) {
							itemMap.put("UtcStartTime", jsonobject.getJSONArray(
							"UtcStartTime").getString(i));
						}
						if (jsonobject.has("UtcEndTime")) {
							itemMap.put("UtcEndTime", jsonobject.getJSONArray(
							"UtcEndTime").getString(i));
						}
						if (jsonobject.has("ContentNameHead")) {
							itemMap.put("ContentNameHead", jsonobject.getJSONArray(
							"ContentNameHead").getString(i));
						}
						if (jsonobject.has("MediaServices")) {
							itemMap.put("MediaServices", jsonobject.getJSONArray(
							"MediaServices").getString(i));
						}
						if (jsonobject.has("MediaService")) {
							itemMap.put("MediaService", jsonobject.getJSONArray(
							"MediaService").getString(i));
						}
						if (jsonobject.has("MarkFileName")) {
							String strMarkFileName = jsonobject.getJSONArray(
							"MarkFileName").getString(i);
							if(!StringUtil.isEmptyString(strMarkFileName)) {
								// Same treatment as the poster, with the mark path prefix, e.g.
								// "m;1.png" becomes "../images/markurl/m1.png".
								strMarkFileName = STR_DEFAULT_MARK_PATH + strMarkFileName.trim().replace(";", "");
								itemMap.put("MarkFileName", strMarkFileName);
							}else{
								itemMap.put("MarkFileName","");
							}
						}
						if (jsonobject.has("VideoCode")) {
							itemMap.put("VideoCode", jsonobject.getJSONArray(
							"VideoCode").getString(i));
						}
						if (jsonobject.has("EpisodeTitle")) {
							itemMap.put("EpisodeTitle", jsonobject.getJSONArray(
							"EpisodeTitle").getString(i));
						}
						if (jsonobject.has("Genre")) {
							itemMap.put("Genre", jsonobject.getJSONArray(
							"Genre").getString(i));
						}
						if (jsonobject.has("SubGenre")) {
							itemMap.put("SubGenre", jsonobject.getJSONArray(
							"SubGenre").getString(i));
						}
						if (jsonobject.has("ReleaseYear")) {
							itemMap.put("ReleaseYear", jsonobject.getJSONArray(
							"ReleaseYear").getString(i));
						}
						if (jsonobject.has("ElapsedTime")) {
							itemMap.put("ElapsedTime", jsonobject.getJSONArray(
							"ElapsedTime").getString(i));
						}
						if (jsonobject.has("PrevueCode")) {
							itemMap.put("PrevueCode", jsonobject.getJSONArray(
							"PrevueCode").getString(i));
						}
						if (jsonobject.has("CountryName")) {
							itemMap.put("CountryName", jsonobject.getJSONArray(
							"CountryName").getString(i));
						}
						if (jsonobject.has("Director")) {
							itemMap.put("Director", jsonobject.getJSONArray(
							"Director").getString(i));
						}
						if (jsonobject.has("SupColumnName")) {
							itemMap.put("SupColumnName", jsonobject.getJSONArray(
							"SupColumnName").getString(i));
						}
						if (jsonobject.has("ValidTime")) {
							itemMap.put("ValidTime", jsonobject.getJSONArray(
							"ValidTime").getString(i));
						}
						if (jsonobject.has("Definition")) {
							itemMap.put("Definition", jsonobject.getJSONArray(
							"Definition").getString(i));
						}
						if (jsonobject.has("Usermixnum")) {
							itemMap.put("Usermixnum", jsonobject.getJSONArray(
							"Usermixnum").getString(i));
						}
						if (jsonobject.has("TopPick")) {
							itemMap.put("TopPick", jsonobject.getJSONArray(
							"TopPick").getString(i));
							
							}
						// Hits added before an exception stay in commonList even though the method
						// then returns null.
						commonList.add(itemMap);						
					}
				} catch (Exception e) {
					e.printStackTrace();
					LogEx.w(LOG_TAG, "Failed to parse jason:" + strResponseJson);
					programMap = null;
				}
			}
	        return programMap;
		}
}
