/*
 * Fetches the complete channel list in one request and hands it to a caller-supplied listener.
 * queryAllList empties the shared channel list and starts the inner loader. The loader's
 * getRequest builds a message-3012 request from the request bean, the stored user ID and token,
 * and a URL taken from request configuration. onParseResult turns the RawData JSON string into a
 * result code, a message, a count and per-channel maps, and showView wraps each returned entry in
 * a Channel, appends it to mChannelList and reports the outcome through the listener, which
 * cancelCallBack clears.
 */
package com.talletia.servicesdk.tv;

import com.talletia.androidsdk.iptvclient.config.RequestConfigParser;
import com.talletia.androidsdk.iptvclient.config.bean.ClientRequest;
import com.talletia.iptvclient.android.androidsdk.common.LogEx;
import com.talletia.iptvclient.android.androidsdk.common.StringUtil;
import com.talletia.iptvclient.android.androidsdk.operation.common.BaseRequest;
import com.talletia.iptvclient.android.androidsdk.operation.common.BaseResponse;
import com.talletia.iptvclient.android.androidsdk.uiframe.CommonDataLoader;
import com.talletia.iptvclient.android.androidsdk.uiframe.ResponseParseResult;
import com.talletia.iptvclient.android.androidsdk.uiframe.UIErrCode;
import com.talletia.servicesdk.comm.SDKUtil;
import com.talletia.servicesdk.login.LoginMgr;
import com.talletia.servicesdk.tv.bean.ChannelListForAllReq;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChannelListForAllData extends BaseChannelList
{
	private static final String LOG_TAG = "ChannelListForAllData";
	/**
	 * Supplies every query parameter; when it is null no loader is created, and getRequest would
	 * return null.
	 */
	private ChannelListForAllReq mChannelListForAllReq;
	/**
	 * Filled by showView through appends. The same list object is passed to the listener, so the
	 * next queryAllList empties what the caller holds.
	 */
	private List<Channel> mChannelList;
	private GetChannelListAllDataLoader mGetChannelListAllDataLoader;
	private OnALLChannelListReturnListener mAllChannelListReturnListener;
	private String mstrUrl = "";
	private int mTotalCount = 0;
	private String userID = "";
	private String userToken = "";

	public ChannelListForAllData(ChannelListForAllReq channelListForAllReq)
	{
		this.mChannelListForAllReq = channelListForAllReq;
		this.mChannelList = new ArrayList();
		if(null != channelListForAllReq)
		{
			// The loader exists only for a non-null request, so queryAllList needs an instance
			// built with a non-null bean. Raw mode is paired with the single RawData field from
			// getRspFields, which onParseResult reads back as the response JSON.
			this.mGetChannelListAllDataLoader = new GetChannelListAllDataLoader(getRspFields());	
			this.mGetChannelListAllDataLoader.clear();
			this.mGetChannelListAllDataLoader.setRawMode(true);
		}
		// Read once here, so a later login or token change is not seen by this instance's
		// requests.
		this.userID = LoginMgr.getInstance().getUserInfo("UserID");
		this.userToken = LoginMgr.getInstance().getUserInfo("UserToken");
	}
	
	/**
	 * Returns a new list holding only RawData, the key onParseResult looks up in the result map.
	 */
	public static List<String> getRspFields()
	{
		List rspFields = new ArrayList();
		rspFields.add("RawData");
		return rspFields;
	}

	
	/**
	* <p>
	* 方法名称： queryAllList
	* </p>
	* <p>
	* 功能详细描述：查询所有频道列表，回调接口为 {@link OnALLChannelListReturnListener}
	* </p>
	* 
	* @param listReturn
	*          回调接口
	* @return void
	*/
	public void queryAllList(OnALLChannelListReturnListener listReturn)
	{
		// Each call replaces the listener, so only the latest caller is notified.
		this.mAllChannelListReturnListener = listReturn;
		if(this.mChannelList != null)
		{
			// Emptied first because showView appends; without this a repeated query would report
			// the old channels followed by the new ones.
			this.mChannelList.clear();

		}		
		this.mGetChannelListAllDataLoader.clear();
		this.mGetChannelListAllDataLoader.load();
	}

	
	/**
	 * Only the listener is dropped, so a response still in flight is not reported, but showView
	 * still adds its channels to mChannelList.
	 */
	public void cancelCallBack()
	{
		this.mAllChannelListReturnListener = null;
	}


    /**
     * On code 0 the list argument is the live mChannelList; on any other code it is null.
     */
    public abstract interface OnALLChannelListReturnListener
    {
        public abstract void onAllChannelListReturn(int iErrorCode, String strErrorMsg, List<Channel> list);
    }

    public abstract interface OnALLChannelListParseErrorListener
    {
        public abstract void onAllChannelListParseError(int paramInt, String paramString);
    }
	
	private class GetChannelListAllDataLoader extends CommonDataLoader
    {
        public GetChannelListAllDataLoader(List<String> listResultFields)
        {
            super(listResultFields);
        }
        
        @Override
        public void resetView()
        {
        }
        
        @Override
        public void showView(BaseRequest req, BaseResponse rsp)
        {       	
            // A null response is only logged, so the listener is never called in this case.
            if (rsp == null)
            {
                LogEx.w(LOG_TAG, "GetChannelListAllDataLoader rsp is null");
            }
            else
            {
                int iErrorCode = rsp.getResultCode();
				// On success every entry of the response data list becomes one Channel. For
				// example, three entries append three channels to the emptied list, and the
				// listener then receives a list of size 3.
				if(0 == iErrorCode)
				{
					LogEx.d(LOG_TAG,"rsp size is : " + rsp.getResponseDataList().size());
					
						if (rsp.getResponseDataList().size() > 0)
						{
							for (int i = 0; i < rsp.getResponseDataList().size(); i++)
							{
								Channel channel = new Channel(rsp.getResponseDataList().get(i));
								mChannelList.add(channel);
							}
						}
	                    if (mAllChannelListReturnListener != null)
	                    {
	                        mAllChannelListReturnListener.onAllChannelListReturn(iErrorCode, rsp.getErrorMsg(), mChannelList);
	                    }	
				}
				else
				{	
					if (mAllChannelListReturnListener != null)
					{
						// Error codes report a null list together with the response's error
						// message.
						mAllChannelListReturnListener.onAllChannelListReturn(iErrorCode, rsp.getErrorMsg(), null);
					}
				}
            }
        }
        
        @Override
        public ResponseParseResult onParseResult(Map<String, Object> mapResult)
        {
            ResponseParseResult parseResult = new ResponseParseResult();
            // A missing result map becomes an error result whose code is built from message code
            // 3012 and 4.
            if (mapResult == null)
            {
                LogEx.w(LOG_TAG, "null == mapResult");
                parseResult.setResultCode(UIErrCode.getErrCode(3012, 4));
                parseResult.setErrorMsg("null == mapResult or null == result");
                return parseResult;
            }
            
            LogEx.d(LOG_TAG, "mapResult: " + mapResult);
            String strResponseJson = (String)mapResult.get("RawData");
            // An empty or missing RawData string yields a null parse result rather than an error
            // result.
            if (StringUtil.isEmptyString(strResponseJson))
            {
                LogEx.w(LOG_TAG, "null == strResponseJson");
                parseResult = null;
            }
            else
            {
                // returnMap is passed to Channel.analysisJson and becomes the result list only
                // when returncode is 0.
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
					
					// A nonzero returncode carries only code, message and count, with no channel
					// entries.
					if(0 == returnCode)
					{
						parseResult.setResults(returnMap);
					}
                }
                else
                {
                    LogEx.d(LOG_TAG, "parse error data");
                    parseResult.setResultCode(UIErrCode.getErrCode(3012, 4));
                    parseResult.setErrorMsg("parsr data error");
                }
            }
            
            return parseResult;
        }
        
        @Override
        public BaseRequest getRequest()
        {
            BaseRequest request = new BaseRequest();
    		// Without a request bean no request is built and null is returned.
    		if(null == mChannelListForAllReq)
    		{
    		    LogEx.w(LOG_TAG, "mChannelListForAllReq is null");
                request = null;
    		}
    		else
    		{
    	        request.setMsgCode(3012);
    	        //获取配置文件中的参数
                ClientRequest config = RequestConfigParser.getInstance().getRequestCofig(String.valueOf(3012));                
                Map mapParams = request.getRequestParamsMap();
                mstrUrl = SDKUtil.getNewUrl(config);
                // An empty URL is only logged; the request is still built with an empty ServerUrl.
                if(StringUtil.isEmptyString(mstrUrl))
                {
                    LogEx.w(LOG_TAG, "mstrUrl is null");
                } 
                if(null != mapParams)
                {
                    // Cleared first so no parameter from an earlier use of the map is sent again.
                    mapParams.clear();
                    mapParams.put("ServerUrl", mstrUrl);
                    LogEx.d(LOG_TAG, "mstrUrl = " + mstrUrl);
                    mapParams.put("userid", userID);
                    mapParams.put("type", mChannelListForAllReq.getType());
                    mapParams.put("usertoken", userToken);                    
                    mapParams.put("language", mChannelListForAllReq.getLanguage());
                    mapParams.put("bitrate", mChannelListForAllReq.getBitrate());
                    mapParams.put("streamlevel", mChannelListForAllReq.getStreamLevel());
                    // stbtype falls back to "1" when the bean has none.
                    if(StringUtil.isEmptyString(mChannelListForAllReq.getStbType()))
                    {
                        mapParams.put("stbtype", "1");
                    }
                    else
                    {
                        mapParams.put("stbtype", mChannelListForAllReq.getStbType());
                    }
                    if(!StringUtil.isEmptyString(mChannelListForAllReq.getExtendFields()))
                    {
                        mapParams.put("extendfields", mChannelListForAllReq.getExtendFields());
                    }
                    // Each check flag is sent as "1" only when set; otherwise the key is left out
                    // entirely.
                    if(mChannelListForAllReq.getIsCheckFavorite())
                    {
                        mapParams.put("ischeckfavorite", "1");
                    }
                    if(mChannelListForAllReq.getIsCheck3SFavorite())
                    {
                        mapParams.put("ischeck3Sfavorite", "1");
                    }
                    if(mChannelListForAllReq.getIsCheckLock())
                    {
                        mapParams.put("ischecklock", "1");
                    }
                    if(mChannelListForAllReq.getIsCheckSubscribe())
                    {
                        mapParams.put("ischecksubscribe", "1");
                    }
                    // The prevue time bounds are sent only when a prevue list is requested, and
                    // each only if it is non-empty.
                    if(mChannelListForAllReq.getIsNeedPrevueList())
                    {
                        mapParams.put("isneedprevuelist", "1");
                        if(!StringUtil.isEmptyString(mChannelListForAllReq.getPrevueBeginTime()))
                        {
                            mapParams.put("prevuebegintime", mChannelListForAllReq.getPrevueBeginTime());
                        }
                        if(!StringUtil.isEmptyString(mChannelListForAllReq.getPrevueEndTime()))
                        {
                            mapParams.put("prevueendtime", mChannelListForAllReq.getPrevueEndTime());
                        }
                    }
                }
    		}

            return request;
        }

    }

}
