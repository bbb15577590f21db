/*
 * Holds one TV program-guide entry (a prevue) as a serializable bean and wraps the server calls
 * made for it. The five-argument constructor stores the identifiers in a PrevueReq and at once
 * starts GetPrevueInfoLoader, which posts message 3006 and asks for the reply as raw JSON text.
 * analysisJson turns that text into a status map plus one map per prevue, prevueMapToBean copies
 * the first map onto this object's fields, and the caller's OnPrevueInfoReturnListener then
 * receives this object. addRecord, delRecord, addRemind and delRemind each start their own loader,
 * change NPVRState or IsReminded when the reply's result code is 0, and then pass the code on; the
 * play-URL methods only forward the URL they read.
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
import com.talletia.servicesdk.auth.UserAuth;
import com.talletia.servicesdk.auth.bean.AuthReq;
import com.talletia.servicesdk.comm.SDKUtil;
import com.talletia.servicesdk.consttype.ContentType;
import com.talletia.servicesdk.consttype.DefinitionType;
import com.talletia.servicesdk.consttype.MediaServiceType;
import com.talletia.servicesdk.consttype.PlayType;
import com.talletia.servicesdk.consttype.StreamLevelType;
import com.talletia.servicesdk.npvr.NPVRAddLoader;
import com.talletia.servicesdk.npvr.NPVRDeleteDataLoader;
import com.talletia.servicesdk.player.GetChannelCombinationUrlLoader;
import com.talletia.servicesdk.player.GetTVODUrlLoader;
import com.talletia.servicesdk.remind.PrevueAddRemind;
import com.talletia.servicesdk.remind.PrevueDelRemind;
import com.talletia.servicesdk.tv.bean.PrevueRecordInfo;
import com.talletia.servicesdk.tv.bean.PrevueReq;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 节目预告
 * 
 * 
 */
public class Prevue implements Serializable{
	
	private static final long serialVersionUID = 1L;
	private static final String LOG_TAG = "Prevue";
	
	/**
	 * The text fields keep server strings as received, with no trimming or parsing;
	 * prevueMapToBean overwrites each of them, so a key missing from its map leaves that field
	 * null rather than keeping an older value.
	 */
	private String Actor;//演员
	private String ArchiveMode;//静时移回看模式（0-无限制1-有时间限制）
	private String AudioLangs;//可选的语言语音
	private String BeginTime;//预告开始时间
	private String BitRate;//码率
	private String BoCode;//运营商编号
	private String ChannelCode;//频道编号
	private String ChannelName;//频道名称
	private String Copyprotection;//拷贝保护类型（0-无1-广电2-数字电影3-DTCP）
	private String CreateTime;//创建时间
	private String Description;//描述
	private String DetailDescribed;//详细描叙
	private String Director;//导演
	private String Dolby;//是否支持杜比（1-支持0-不支持）
	private String EndTime;//预告结束时间
	private String EpisodeTitle;//集标题
	private String Genre;//大分类
	private String Language;//字幕语言
	private String MediaCode;//业务节目编号
	/**
	 * Unlike the other fields this one is an enum, built in prevueMapToBean from the numeric
	 * "mediaservices" string; when that key is absent the earlier value is kept.
	 */
	private MediaServiceType MediaServices;//分发媒体资源服务格式（1-IPDVBC ，2-IPQAM ，13-NGBO分发，14- NGOE分发 ，15-NGOTT分发，18-IPDVBCLIVE19-NGBOLIVE）
	private String ParentalAdvisory;//内容提供商规定级别
	private String PlayType;//播放类型（1直播；2回看；3点播）
	private String PremiereorFinale;//首播还是结播（0-首播1-结播）
	private String PrevueCode;//预告编号
	private String PrevueId;//预告索引号
	private String PrevueName;//预告名称
	private String ProgramId;//节目素材ID
	private String ProgramLanguage;//正片节目语言
	private String ProgramSource;//信源类型（off-line，卫星，地面等）
	private String ProgramType;//节目类型（电影，电视剧，单片，综艺等。由OMS定义）
	private String ProgramdeScription;//简短描述
	private String RatingId;//级别ID
	private String ReleaseDate;//发布日期
	private String ReleaseYear;//发布年
	private String SaveDays;//回看保存天数
	private String SeriesHeadId;//剧集消重ID
	private String SeriesName;//剧名
	private String SeriesNum;//剧集集数
	private String SeriesVolume;//剧集季数
	private String StarRating;//星级
	private String SubGenre;//小分类
	private String SubTitles;//字幕语言
	private String TelecomCode;//业务编号
	private String Tfflag;//3D标识（1-3D2D-2D）
	private String TimeShiftMode;//静时移方式（0-无限制1-有时间限制）
	private String TvodMode;//0：时移；1：回看；2：时移回看
	private String UserMixno;//个人频道号
	private String UtcBeginTime;//预告UTC开始时间
	private String UtcEndTime;//预告UTC结束时间
	private String Writer;//作者
	private String FileName;//文件名称
	private String MarkFileName;//标签的名字
	
	/**
	 * These flags are filled by prevueMapToBean, which passes the server's string for each key
	 * through SDKUtil.StringToBooleanOf1IsTrue; IsReminded is also changed by the reminder
	 * callbacks in addRemind and delRemind.
	 */
	private boolean IsArchive;//是否支持录制标记（1支持；0不支持）
	private boolean IsCloseDcaption;//是否隐藏字幕（1-不可以2-可以）
	private boolean IsHasPrivateRecord;//该节目是否有录制记录
	private boolean IsHot;//是否为热点节目（0-否1-是）
	private boolean IsPrivatereCordEnable;//是否支持个人录制(1可以；0不可以）
	private boolean IsProtection;//是否为保护内容（1是0否）
	private boolean IsArchiveMode;//是否支持静时移回看
	private boolean IsSystemRecordEnable;//是否支持定时录制(1可以；0不可以）
	private boolean IsTimeShift;//是否支持静时移点播
	private boolean IsReminded;//是否已经提醒
	
	/**
	 * Besides the "npvrstate" value copied in by prevueMapToBean, addRecord sets this to "1" and
	 * delRecord sets it to "" when their replies carry result code 0.
	 */
	private String NPVRState;//录像状态，空：无录像  0：预约中   1：已预约   2：录像中    3：录像失败   4：已录像

	/**
	 * Read by GetPrevueInfoLoader.showView when the detail reply arrives; cancelCallBack sets it
	 * to null so a reply that comes later is dropped without a call.
	 */
	private OnPrevueInfoReturnListener mPrevueInfoReturnListener = null;
	/**
	 * Written by GetPrevueInfoLoader.getRequest each time a request is built, and sent to the
	 * loader as the "ServerUrl" parameter.
	 */
	private String mstrUrl = "";
	/**
	 * Each loader field holds only the loader started by the latest call of its method; a second
	 * call replaces the reference, and the earlier loader is neither cleared nor stopped here.
	 */
	private GetPrevueInfoLoader mGetPrevueInfoLoader = null;
	private PrevueReq mPrevueReq = null;
	private NPVRAddLoader mNPVRAddLoader = null;
	private NPVRDeleteDataLoader mNPVRDeleteDataLoader = null;
	private GetChannelCombinationUrlLoader mGetChannelCombinationUrlLoader = null;
	private PrevueAddRemind mPrevueAddRemind = null;
	private PrevueDelRemind mPrevueDelRemind = null;
	private GetTVODUrlLoader mGetTVODUrlLoader = null; 
	/**
	 * Filled from the "recordInfo" entry of the prevue map, which analysisRecordInfoJson builds;
	 * getDefinitions and getRecordInfo search it, and both treat null and empty alike.
	 */
	private List<PrevueRecordInfo> PrevueRecordList= null;
	
	/**
	 * Starts a network request from the constructor, so the returned object is still mostly empty
	 * until the listener is called with it.
	 */
	public Prevue(String strChannelCode,String strPrevueCode,String strPrevueID,String mediaServices,OnPrevueInfoReturnListener listener)
	{		
		mPrevueReq = new PrevueReq(strChannelCode,strPrevueCode,strPrevueID,mediaServices);
		// Stored before the loader starts, so that showView can find the listener when the reply
		// comes back.
		mPrevueInfoReturnListener = listener;
		if(null != mPrevueReq){
			sendPrevueInfoLoader();
		}
	}

	/**
	 * Builds the bean from an already parsed map, such as one item that analysisJson adds to its
	 * list, and sends no request; mapData must not be null, because prevueMapToBean reads from it
	 * directly.
	 */
	public Prevue(Map<String, Object> mapData){
		prevueMapToBean(mapData);	
	}
	
    /**
     * Creates a fresh loader on each call, clears it, and turns on raw mode before load; the
     * requested result field is "RawData", which is the key onParseResult reads the JSON text
     * from.
     */
    private void sendPrevueInfoLoader()
	{
    	mGetPrevueInfoLoader = new GetPrevueInfoLoader(getRspFields());
    	mGetPrevueInfoLoader.clear();
    	mGetPrevueInfoLoader.setRawMode(true);
    	mGetPrevueInfoLoader.load();
	}
    
    /** 请求返回字段 */
	public static List<String> getRspFields()
	{
		List<String> rspFields = new ArrayList<String>();
		rspFields.add("RawData");
		return rspFields;	
	}
	
    /**
     * An inner, non-static class, so it reads mPrevueReq, writes mstrUrl and fills the enclosing
     * Prevue through prevueMapToBean. getRequest builds the message, onParseResult turns the raw
     * JSON into a ResponseParseResult, onUpdateRsp copies the first data row onto the bean, and
     * showView reports to the listener.
     */
    private class GetPrevueInfoLoader extends CommonDataLoader
	{
		public GetPrevueInfoLoader(List<String> listResultFields)
		{
			super(listResultFields);
		}

		@Override
		public void resetView() 
		{}
	
		@Override
		public BaseRequest getRequest()
		{
			// Gives back null instead of a request when mPrevueReq is null; otherwise page 1 of
			// message 3006 is filled in below.
			BaseRequest request = new BaseRequest();
			if (mPrevueReq == null)
			{
				LogEx.w(LOG_TAG, "mPrevueReq is null");
				request = null;
			}
			else 
			{
				request.setPageNum(1);
				// The same code 3006 selects the request config here and builds the error code
				// that onParseResult sets through UIErrCode.getErrCode(3006, 4).
				request.setMsgCode(3006);
				ClientRequest config = RequestConfigParser.getInstance().getRequestCofig(String.valueOf(3006));
				Map<String, String> mapParams = request.getRequestParamsMap();
				
				mstrUrl = SDKUtil.getNewUrl(config);
				LogEx.d(LOG_TAG, "mstrUrl = " + mstrUrl);
				// An empty URL is only logged; the request is still returned, with an empty
				// "ServerUrl" value.
				if (StringUtil.isEmptyString(mstrUrl))
				{
					LogEx.w(LOG_TAG, "mstrUrl is null");
				}
				
				if (mapParams != null)
				{				
					// Clearing first removes any parameters left from an earlier build of the same
					// request object before the current ones are added.
					mapParams.clear();		
					mapParams.put("ServerUrl", mstrUrl);
					//频道号
					if(!StringUtil.isEmptyString(mPrevueReq.getChannelCode())){
						mapParams.put("channelcode", mPrevueReq.getChannelCode());
					}
					//预告编号
					if(!StringUtil.isEmptyString(mPrevueReq.getPrevueCode())){
						mapParams.put("prevuecode", mPrevueReq.getPrevueCode());
					}
					else if(!StringUtil.isEmptyString(mPrevueReq.getPrevueID())){
						mapParams.put("prevueid", mPrevueReq.getPrevueID());	
					}
					//扩展字段
					if(!StringUtil.isEmptyString(mPrevueReq.getExtendFields())){
							mapParams.put("extendsfields", mPrevueReq.getExtendFields());
					}
					if(!StringUtil.isEmptyString(mPrevueReq.getMediaServices())){
						mapParams.put("mediaservices",mPrevueReq.getMediaServices());
					}	
				}
				
			}
			return request;
		}
	
		@Override
		public ResponseParseResult onParseResult(Map<String, Object> mapResult) 
		{
			// Three outcomes: a null map gives an error code, empty "RawData" text gives a null
			// result, and parsed JSON copies the server's code, message and count into the result.
			ResponseParseResult parseResult = new ResponseParseResult();
			if (mapResult == null)
			{
				LogEx.w(LOG_TAG, "null == mapResult");
				parseResult.setResultCode(UIErrCode.getErrCode(3006, 4));
				parseResult.setErrorMsg("null == mapResult or null == result");		
			}
			else
			{
				LogEx.d(LOG_TAG, "mapResult: " + mapResult);
				//获取返回的json串
				String strResponseJson = (String) mapResult.get("RawData");
				if (StringUtil.isEmptyString(strResponseJson))
				{
					LogEx.w(LOG_TAG, "null == strResponseJson");
					// Returns null instead of a result object when the reply carries no JSON text.
					parseResult = null;
				}
				else
				{
					// Filled by analysisJson with one map per prevue on success, or with the
					// single status map when the code is non-zero or the count is zero.
					List<Map<String,Object>> returnMap = new ArrayList<Map<String,Object>>();
					Map<String,Object> parseMap = analysisJson(strResponseJson,returnMap);
					if(null != parseMap)
					{
						// A non-null map from analysisJson always holds all three keys, as
						// Integer, String and Integer, so these casts and unboxings do not meet
						// null.
						int returnCode = (Integer)parseMap.get("returncode");
						String errMsgString = (String)parseMap.get("errormsg");
						int totalCont = (Integer)parseMap.get("totalcount");
						parseResult.setResultCode(returnCode);
						parseResult.setErrorMsg(errMsgString);
						parseResult.setCount(totalCont);
						// The parsed rows are attached only for code 0; for any other code the
						// result keeps just the code, message and count, and the status map in
						// returnMap is not passed on.
						if(returnCode == 0)
						{
							parseResult.setResults(returnMap);
						}
					}
					else
					{
						parseResult.setResultCode(UIErrCode.getErrCode(3006, 4));							
						parseResult.setErrorMsg("parse data error");
					}			
				}
			}
			return parseResult;
		}
	
		@Override
		public void onUpdateRsp(BaseResponse rsp)
		{
  			// Only the first data row is applied to this object; with several prevues in the reply
  			// the rest are ignored.
  			if ((null != rsp) && (null != rsp.getResponseDataList()) 
  					&& (rsp.getResponseDataList().size() > 0))
  			{
  				Map<String, Object> mapData = rsp.getResponseDataList().get(0);
  				prevueMapToBean(mapData);	 				
  			}		
		}
	
		@Override
		public void showView(BaseRequest req, BaseResponse rsp)
		{				
  			// Nothing is reported when the listener was cancelled or the response is null; on code
  			// 0 this object is passed, and for any other code the prevue argument is null.
  			if(null != mPrevueInfoReturnListener){
				if(null != rsp && rsp.getResultCode() == 0)
				{
					mPrevueInfoReturnListener.onPrevueInfoReturn(rsp.getResultCode(), rsp.getErrorMsg(), Prevue.this);
				}
				else if(null != rsp)
				{
					mPrevueInfoReturnListener.onPrevueInfoReturn(rsp.getResultCode(), rsp.getErrorMsg(), null);
				}
  			}
		}
	}
	
	public void cancelCallBack()
	{
		// Only detaches the listener: the loader already started goes on, and its reply still
		// updates the fields through onUpdateRsp.
		mPrevueInfoReturnListener = null;
	}
	
	/**
	 * 解析json串赋给map
	 * 
	 * 
	 * @param strResponseJson
	 * @param commonList
	 * @return
	 */
	public static Map<String,Object> analysisJson(String strResponseJson,List<Map<String,Object>> commonList)
	{
		if(StringUtil.isEmptyString(strResponseJson))
		{
			LogEx.w(LOG_TAG, "strResponseJson is null");
			return null;
		}
		LogEx.d(LOG_TAG, "strResponseJson:" + strResponseJson);	
		String strMsg;
		int intReturnCode;
		int totalcount = 0;
		//添加返回码、errormsg、totalcount
		Map<String,Object> programMap = new HashMap<String,Object>();;
		try 
		{
			JSONObject jsonobject = new JSONObject(strResponseJson);
			LogEx.d(LOG_TAG, "jsonobject:" + jsonobject);
			intReturnCode = Integer.parseInt((String)jsonobject.get("returncode"));
			programMap.put("returncode", intReturnCode);
			LogEx.d(LOG_TAG, "intReturnCode:" + intReturnCode);
			strMsg = (String)jsonobject.get("errormsg");
			programMap.put("errormsg", strMsg);
			LogEx.d(LOG_TAG, "strMsg:" + strMsg);
			// A non-zero code such as "5" gives the map {returncode=5, errormsg=...,
			// totalcount=0}; no "prevueinfo" array is read in that case.
			if(0 != intReturnCode)
			{
				LogEx.w(LOG_TAG, "the json String is error."+ "strMsg:" + strMsg);	
				programMap.put("totalcount", totalcount);
				commonList.add(programMap);
			}
			else
			{
				totalcount = Integer.parseInt((String)jsonobject.get("totalcount"));							
				programMap.put("totalcount", totalcount);	
				LogEx.d(LOG_TAG, "totalcount: "+ totalcount);
				// A negative count is stored as 0, so "-1" is reported the same way as "0", with
				// only the status map in the list.
				if (totalcount <= 0)
				{
					LogEx.w(LOG_TAG, "totalcount <= 0");
					totalcount = 0;
					programMap.put("totalcount", totalcount);
					commonList.add(programMap);
				}
				else
				{
						//保存预告信息
						JSONArray jsonArrayPrevueInfo = new JSONArray();
						// The loop goes by the array's length, not by totalcount: with totalcount
						// "3" and two array entries, two item maps are appended and the count
						// stays 3. A missing "prevueinfo" key throws, and the method then returns
						// null.
						jsonArrayPrevueInfo = jsonobject.getJSONArray("prevueinfo");	
						for(int i = 0; i < jsonArrayPrevueInfo.length(); i++)
						{
							Map<String,Object> itemMap = new HashMap<String,Object>();;		
							// Each item map gets only the scalar keys that are present in its JSON
							// object; "recordInfo" is added only when the object has that array.
							analysisPublicJson(jsonArrayPrevueInfo.getJSONObject(i),itemMap);
							if(jsonArrayPrevueInfo.getJSONObject(i).has("recordInfo")){
								JSONArray jsonArrayRecord = new JSONArray(); 
								jsonArrayRecord = jsonArrayPrevueInfo.getJSONObject(i).getJSONArray("recordInfo");
								// May be null when the array is empty or one entry fails to parse;
								// that null is still stored under "recordInfo", and
								// prevueMapToBean then sets a null record list.
								List<PrevueRecordInfo> recordList = analysisRecordInfoJson(jsonArrayRecord);
								itemMap.put("recordInfo", recordList);
							}
							commonList.add(itemMap);
						}	
				}
			}
		} 
		catch (Exception e) 
		{
			// Any failure returns null, but items already appended to commonList stay there;
			// onParseResult looks only at the null return and then reports a parse error.
			e.printStackTrace();
			LogEx.w(LOG_TAG, "Failed to parse jason:" + strResponseJson);
			return null;
			
		}		
		return programMap;	
	}
	
	/**
	 * 解析共有json串信息到map
	 * 
	 * 
	 * @param jsonobject
	 * @param programMap
	 */
	private static void analysisPublicJson(JSONObject jsonobject,Map<String,Object> programMap)
	{
		if ((null == jsonobject) || (null == programMap))
		{
			LogEx.w(LOG_TAG, "jsonobject or programMap is null");
			return;
		}
		try 
		{
			// The key names written here are the ones prevueMapToBean reads, so a key renamed in
			// one place must be renamed in the other.
			if(jsonobject.has("prevueid")){//预告索引号
				programMap.put("prevueid",(String)jsonobject.get("prevueid"));
			}
			if(jsonobject.has("prevuecode")){//预告编号
				programMap.put("prevuecode",(String)jsonobject.get("prevuecode"));
			}
			if(jsonobject.has("prevuename")){//预告名称
				programMap.put("prevuename", (String)jsonobject.get("prevuename"));
			}
			if(jsonobject.has("bocode")){//运营商编号
				programMap.put("bocode", (String)jsonobject.get("bocode"));
			}
			if(jsonobject.has("telecomcode")){//业务编号
				programMap.put("telecomcode",(String)jsonobject.get("telecomcode"));
			}
			if(jsonobject.has("mediacode")){//业务节目编号
				programMap.put("mediacode", (String)jsonobject.get("mediacode"));
			}
			if(jsonobject.has("channelcode")){//频道编号
				programMap.put("channelcode", (String)jsonobject.get("channelcode"));
			}
			if(jsonobject.has("systemrecordenable")){//是否支持定时录制(1可以；0不可以）
				programMap.put("systemrecordenable", (String)jsonobject.get("systemrecordenable"));
			}
			if(jsonobject.has("privaterecordenable")){//是否支持个人录制(1可以；0不可以）
				programMap.put("privaterecordenable", (String)jsonobject.get("privaterecordenable"));
			}
			if(jsonobject.has("ishot")){//是否为热点节目（1是，0否）
				programMap.put("ishot", (String)jsonobject.get("ishot"));
			}
			if(jsonobject.has("isarchive")){//是否支持录制标记（1支持；0不支持）
				programMap.put("isarchive", (String)jsonobject.get("isarchive"));
			}
			if(jsonobject.has("hasprivaterecord")){//该节目是否有录制记录
				programMap.put("hasprivaterecord", (String)jsonobject.get("hasprivaterecord"));
			}
			if(jsonobject.has("begintime")){//预告开始时间
				programMap.put("begintime", (String)jsonobject.get("begintime"));
			}
			if(jsonobject.has("endtime")){//预告结束时间
				programMap.put("endtime", (String)jsonobject.get("endtime"));
			}
			if(jsonobject.has("utcbegintime")){//预告UTC开始时间
				programMap.put("utcbegintime", (String)jsonobject.get("utcbegintime"));
			}
			if(jsonobject.has("utcendtime")){//预告UTC结束时间
				programMap.put("utcendtime", (String)jsonobject.get("utcendtime"));
			}
			if(jsonobject.has("savedays")){//回看保存天数
				programMap.put("savedays", (String)jsonobject.get("savedays"));
			}				
			if(jsonobject.has("seriesheadid")){//剧集消重ID
				programMap.put("seriesheadid", (String)jsonobject.get("seriesheadid"));
			}
			if(jsonobject.has("seriesname")){//剧名
				programMap.put("seriesname", (String)jsonobject.get("seriesname"));
			}
			if(jsonobject.has("seriesvolume")){//剧集季数
				programMap.put("seriesvolume", (String)jsonobject.get("seriesvolume"));
			}
			if(jsonobject.has("seriesnum")){//剧集集数
				programMap.put("seriesnum", (String)jsonobject.get("seriesnum"));
			}
			// Kept as text here; prevueMapToBean turns it into a MediaServiceType with
			// Integer.parseInt.
			if(jsonobject.has("mediaservices")){//分发媒体资源服务格式（1-IPDVBC ，2-IPQAM ，13-NGBO分发，14- NGOE分发 ，15-NGOTT分发，18-IPDVBCLIVE19-NGBOLIVE）
				programMap.put("mediaservices", (String)jsonobject.get("mediaservices"));
			}		
			if(jsonobject.has("description")){//描述
				programMap.put("description", (String)jsonobject.get("description"));
			}
			if(jsonobject.has("createtime")){//创建时间
				programMap.put("createtime", (String)jsonobject.get("createtime"));
			}
			if(jsonobject.has("actor")){//演员
				programMap.put("actor", (String)jsonobject.get("actor"));
			}
			if(jsonobject.has("director")){//导演
				programMap.put("director", (String)jsonobject.get("director"));
			}
			if(jsonobject.has("releasedate")){//发布日期
				programMap.put("releasedate", (String)jsonobject.get("releasedate"));
			}
			if(jsonobject.has("writer")){//作者
				programMap.put("writer", (String)jsonobject.get("writer"));
			}
			if(jsonobject.has("detaildescribed")){//详细描叙
				programMap.put("detaildescribed", (String)jsonobject.get("detaildescribed"));
			}
			if(jsonobject.has("istimeshift")){//是否支持静时移点播
				programMap.put("istimeshift", (String)jsonobject.get("istimeshift"));
			}
			if(jsonobject.has("isarchivemode")){//是否支持静时移回看
				programMap.put("isarchivemode", (String)jsonobject.get("isarchivemode"));
			}				
			if(jsonobject.has("isprotection")){//是否为保护内容（1是0否）
				programMap.put("isprotection", (String)jsonobject.get("isprotection"));
			}
			if(jsonobject.has("closedcaption")){//是否隐藏字幕（1-不可以2-可以）
				programMap.put("closedcaption", (String)jsonobject.get("closedcaption"));
			}
			if(jsonobject.has("timeshiftmode")){//静时移方式（0-无限制1-有时间限制）
				programMap.put("timeshiftmode", (String)jsonobject.get("timeshiftmode"));
			}
			if(jsonobject.has("archivemode")){//静时移回看模式（0-无限制1-有时间限制）
				programMap.put("archivemode", (String)jsonobject.get("archivemode"));
			}
			if(jsonobject.has("copyprotection")){//拷贝保护类型（0-无1-广电2-数字电影3-DTCP）
				programMap.put("copyprotection", (String)jsonobject.get("copyprotection"));
			}
			if(jsonobject.has("ratingid")){//级别ID
				programMap.put("ratingid", (String)jsonobject.get("ratingid"));
			}				
			if(jsonobject.has("language")){//字幕语言
				programMap.put("language", (String)jsonobject.get("language"));
			}
			if(jsonobject.has("audiolangs")){//可选的语言语音
				programMap.put("audiolangs", (String)jsonobject.get("audiolangs"));
			}
			if(jsonobject.has("releaseyear")){//发布年
				programMap.put("releaseyear", (String)jsonobject.get("releaseyear"));
			}
			if(jsonobject.has("playtype")){//播放类型（1直播，2回看，3点播。由OMS定义）
				programMap.put("playtype", (String)jsonobject.get("playtype"));
			}
			if(jsonobject.has("programid")){//节目素材id
				programMap.put("programid", (String)jsonobject.get("programid"));
			}
			if(jsonobject.has("subtitles")){//字幕语言
				programMap.put("subtitles", (String)jsonobject.get("subtitles"));
			}
			if(jsonobject.has("programtype")){//节目类型（电影，电视剧，单片，综艺等。由OMS定义）
				programMap.put("programtype", (String)jsonobject.get("programtype"));
			}
			if(jsonobject.has("programsource")){//信源类型（off-line，卫星，地面等）
				programMap.put("programsource", (String)jsonobject.get("programsource"));
			}		
			if(jsonobject.has("dolby")){//是否支持杜比（1-支持0-不支持）
				programMap.put("dolby", (String)jsonobject.get("dolby"));
			}
			if(jsonobject.has("tfflag")){//3D标识（1-3D2D-2D）
				programMap.put("tfflag", (String)jsonobject.get("tfflag"));
			}
			if(jsonobject.has("premiereorfinale")){//首播还是结播（0-首播1-结播）
				programMap.put("premiereorfinale", (String)jsonobject.get("premiereorfinale"));
			}
			if(jsonobject.has("starrating")){//星级
				programMap.put("starrating", (String)jsonobject.get("starrating"));
			}
			if(jsonobject.has("programdescription")){//简短描述
				programMap.put("programdescription", (String)jsonobject.get("programdescription"));
			}
			if(jsonobject.has("programlanguage")){//正片节目语言
				programMap.put("programlanguage", (String)jsonobject.get("programlanguage"));
			}
			if(jsonobject.has("bitrate")){//码率
				programMap.put("bitrate", (String)jsonobject.get("bitrate"));
			}
			if(jsonobject.has("genre")){//大分类
				programMap.put("genre", (String)jsonobject.get("genre"));
			}
			if(jsonobject.has("subgenre")){//小分类
				programMap.put("subgenre", (String)jsonobject.get("subgenre"));
			}
			if(jsonobject.has("episodetitle")){//集标题
				programMap.put("episodetitle", (String)jsonobject.get("episodetitle"));
			}
			if(jsonobject.has("parentaladvisory")){//内容提供商规定级别
				programMap.put("parentaladvisory", (String)jsonobject.get("parentaladvisory"));
			}
			if(jsonobject.has("tvodmode")){//0：时移；1：回看；2：时移回看
				programMap.put("tvodmode", (String)jsonobject.get("tvodmode"));
			}
			// Read back as a boolean through SDKUtil.StringToBooleanOf1IsTrue in prevueMapToBean.
			if(jsonobject.has("isreminded")){//是否已经提醒
				programMap.put("isreminded", (String)jsonobject.get("isreminded"));
			}
			if(jsonobject.has("npvrstate")){//录像状态，空：无录像  0：预约中   1：已预约   2：录像中    3：录像失败   4：已录像
				programMap.put("npvrstate", (String)jsonobject.get("npvrstate"));
			}				
		} 
		catch (Exception e) 
		{
			// The exception is only printed, and the partly filled map is kept and used by the
			// caller.
			e.printStackTrace();			
		}	
	}
	
	
	/**
	 * Returns null for a null or empty array or when any entry fails, otherwise one
	 * PrevueRecordInfo per element, in array order.
	 */
	private static List<PrevueRecordInfo> analysisRecordInfoJson(JSONArray jsonArray)
	{
		if ((null == jsonArray) || (0 >= jsonArray.length()))
		{
			LogEx.w(LOG_TAG, "jsonArray is null");
			return null;
		}
		List<PrevueRecordInfo> list;
		try
		{
			int lenth  = jsonArray.length();
			list = new ArrayList<PrevueRecordInfo>();
			for(int i =0; i < lenth ;i++)
			{
				PrevueRecordInfo recordInfoItem = new PrevueRecordInfo();
				JSONObject jsonobject = jsonArray.getJSONObject(i);
				//录制code
				if(jsonobject.has("recordcode")){
					recordInfoItem.setRecordCode((String)jsonobject.get("recordcode"));	
				}
				//录制频道代码
				if(jsonobject.has("cdnchannelcode")){
					recordInfoItem.setCdnChannelCode((String)jsonobject.get("cdnchannelcode"));	
				}
				//录制状态（[0]预约中；[1]已预约；[2]录制中；[3]录制失败；[4]已录制）
				if(jsonobject.has("status")){
					recordInfoItem.setStatus((String)jsonobject.get("status"));	
				}
				//媒体服务格式 （1-所有Linux/Android平台和Windows，2-所有手机平台，3-所有电脑平台，4-所有平板平台； 5-所有可用格式）>如/record/addrecord请求中参数为1则返回每个DRM单元的情况
				if(jsonobject.has("mediaservice")){
					// The service must be a digit string; text such as "hls" throws
					// NumberFormatException, and the whole list then comes back null.
					recordInfoItem.setMediaService(MediaServiceType.valueOf(Integer.parseInt((String)jsonobject.get("mediaservice"))));	
				}
				//定时录制有效期
				if(jsonobject.has("validtime")){
					recordInfoItem.setValidTime((String)jsonobject.get("validtime"));	
				}
				//业务代码
				if(jsonobject.has("recordtelecomcode")){
					recordInfoItem.setRecordTelecomCode((String)jsonobject.get("recordtelecomcode"));	
				}
				//业务节目代码
				if(jsonobject.has("recordmediacode")){
					recordInfoItem.setRecordMediaCode((String)jsonobject.get("recordmediacode"));	
				}
				//码流等级([1]标清；[2]高清；[4]超高清；[7]所有档次)
				if(jsonobject.has("recorddefinition")){
					// Kept as a string; getDefinitions parses it and ORs the values together, and
					// getRecordInfo compares it as text.
					recordInfoItem.setRecordDefinition((String)jsonobject.get("recorddefinition"));	
				}
				list.add(recordInfoItem);
			}
		
		}
		catch (Exception e) 
		{
			e.printStackTrace();	
			// One bad entry discards every record parsed so far, not just that entry.
			list = null;
		}
		return list;
	}
	
	/**
	 * 预告数据map转bean
	 * 
	 * 
	 * @param mapData
	 */
	public void prevueMapToBean(Map<String, Object> mapData)
	{
		setPrevueId((String)mapData.get("prevueid"));
		setPrevueCode((String)mapData.get("prevuecode"));
		setPrevueName((String)mapData.get("prevuename"));
		setBoCode((String)mapData.get("bocode"));
		setTelecomCode((String)mapData.get("telecomcode"));
		setMediaCode((String)mapData.get("mediacode"));
		setChannelCode((String)mapData.get("channelcode"));
		// The string flags become booleans through SDKUtil.StringToBooleanOf1IsTrue; a missing key
		// passes null to it.
		setIsSystemRecordEnable(SDKUtil.StringToBooleanOf1IsTrue((String)mapData.get("systemrecordenable")));
		setIsPrivatereCordEnable(SDKUtil.StringToBooleanOf1IsTrue((String)mapData.get("privaterecordenable")));
		setIsHot(SDKUtil.StringToBooleanOf1IsTrue((String)mapData.get("ishot")));
		setIsArchive(SDKUtil.StringToBooleanOf1IsTrue((String)mapData.get("isarchive")));
		setIsHasPrivateRecord(SDKUtil.StringToBooleanOf1IsTrue((String)mapData.get("hasprivaterecord")));
		setBeginTime((String)mapData.get("begintime"));
		setEndTime((String)mapData.get("endtime"));
		setUtcBeginTime((String)mapData.get("utcbegintime"));
		setUtcEndTime((String)mapData.get("utcendtime"));
		setSaveDays((String)mapData.get("savedays"));
		setSeriesHeadId((String)mapData.get("seriesheadid"));
		setSeriesName((String)mapData.get("seriesname"));
		setSeriesVolume((String)mapData.get("seriesvolume"));
		setSeriesNum((String)mapData.get("seriesnum"));
		// "mediaservices" is optional, as in analysisJson; when present it must be numeric.
		// Integer.parseInt throws NumberFormatException for text, and the setters after this line
		// are then not run, so those fields keep their earlier values.
		if(null != mapData.get("mediaservices")){
			setMediaServices(MediaServiceType.valueOf(Integer.parseInt((String)mapData.get("mediaservices"))));
		}
		setDescription((String)mapData.get("description"));
		setCreateTime((String)mapData.get("createtime"));
		setActor((String)mapData.get("actor"));
		setDirector((String)mapData.get("director"));
		setReleaseDate((String)mapData.get("releasedate"));
		setWriter((String)mapData.get("writer"));
		setDetailDescribed((String)mapData.get("detaildescribed"));
		setIsTimeShift(SDKUtil.StringToBooleanOf1IsTrue((String)mapData.get("istimeshift")));
		setIsArchiveMode(SDKUtil.StringToBooleanOf1IsTrue((String)mapData.get("isarchivemode")));
		setIsProtection(SDKUtil.StringToBooleanOf1IsTrue((String)mapData.get("isprotection")));
		setIsCloseDcaption(SDKUtil.StringToBooleanOf1IsTrue((String)mapData.get("closedcaption")));
		setTimeShiftMode((String)mapData.get("timeshiftmode"));
		setArchiveMode((String)mapData.get("archivemode"));
		setCopyprotection((String)mapData.get("copyprotection"));
		setRatingId((String)mapData.get("ratingid"));
		setLanguage((String)mapData.get("language"));
		setAudioLangs((String)mapData.get("audiolangs"));
		setReleaseYear((String)mapData.get("releaseyear"));
		setPlayType((String)mapData.get("playtype"));
		setProgramId((String)mapData.get("programid"));
		setSubTitles((String)mapData.get("subtitles"));
		setProgramType((String)mapData.get("programtype"));
		setProgramSource((String)mapData.get("programsource"));
		setDolby((String)mapData.get("dolby"));
		setTfflag((String)mapData.get("tfflag"));	
		setPremiereorFinale((String)mapData.get("premiereorfinale"));
		setStarRating((String)mapData.get("starrating"));
		setProgramdeScription((String)mapData.get("programdescription"));
		setProgramLanguage((String)mapData.get("programlanguage"));
		setBitRate((String)mapData.get("bitrate"));
		setGenre((String)mapData.get("genre"));
		setSubGenre((String)mapData.get("subgenre"));
		setEpisodeTitle((String)mapData.get("episodetitle"));
		setParentalAdvisory((String)mapData.get("parentaladvisory"));
		setTvodMode((String)mapData.get("tvodmode"));
		setIsReminded(SDKUtil.StringToBooleanOf1IsTrue((String)mapData.get("isreminded")));
		setNPVRState((String)mapData.get("npvrstate"));
		// The list object from the map is stored as it is, not copied, and is null when
		// "recordInfo" is absent or failed to parse.
		setRecordList((List<PrevueRecordInfo>)mapData.get("recordInfo"));
	}

	/**
	 * 查询节目状态
	 */
	public void checkNPVR()
	{	}
	
	public interface OnAddRecordReturnListener
	{
		/**
		 * 添加录像
		 * 
		 * @param resultCode 0成功，非0失败
		 * @param errorMsg 错误信息
		 */
		void onAddRecordReturn(int resultCode, String errorMsg);
	}
	
	public interface OnDelRecordReturnListener
	{
		/**
		 * 删除录像
		 * 
		 * @param resultCode 0成功，非0失败
		 * @param errorMsg 错误信息
		 */
		void onDelRecordReturn(int resultCode, String errorMsg);
	}

	/**
	 * 添加录像
	 * 
	 * 
	 * @param recordSetupType
	 * @param columnCode
	 * @param mediaservices
	 * @param listener
	 */
	public void addRecord(String recordSetupType, String columnCode, String mediaservices, OnAddRecordReturnListener listener)
	{
		if(StringUtil.isEmptyString(PrevueCode) || StringUtil.isEmptyString(ChannelCode))
		{
			LogEx.w("Prevue", "channelCode or prevueCode is null");
			return;
		}
		// The anonymous subclass overrides showView to update this bean and call the listener
		// given to this method.
		mNPVRAddLoader = new NPVRAddLoader(PrevueCode, ChannelCode, mediaservices, recordSetupType, columnCode)
		{
			@Override
			public void showView(BaseRequest req, BaseResponse rsp)
			{
				// A null response ends the call quietly, so the listener is not told about that
				// case.
				if (null == rsp) 
				{
					return;
				}
				if (0 == rsp.getResultCode())
				{
					//设置状态为已预约
					setNPVRState("1");
				}
				listener.onAddRecordReturn(rsp.getResultCode(), rsp.getErrorMsg());
			}
		};
		// clear comes before load here and in each loader started by this class.
		mNPVRAddLoader.clear();
		mNPVRAddLoader.load();
	}

	/**
	 * 删除录像
	 * 
	 * 
	 * @param mediaServices
	 * @param listener
	 */
	public void delRecord(String mediaServices, OnDelRecordReturnListener listener)
	{
		if(StringUtil.isEmptyString(PrevueCode)){
			LogEx.w("Prevue", "prevueCode is null");
			return;
		}
		mNPVRDeleteDataLoader = new NPVRDeleteDataLoader(PrevueCode, mediaServices)
		{
			@Override
			public void showView(BaseRequest req, BaseResponse rsp)
			{
				if (null == rsp) 
				{
					return;
				}
				if (0 == rsp.getResultCode())
				{
					//设置状态为已删除
					setNPVRState("");
				}
				listener.onDelRecordReturn(rsp.getResultCode(), rsp.getErrorMsg());
			}
		};
		mNPVRDeleteDataLoader.clear();
		mNPVRDeleteDataLoader.load();
	}

	public interface OnAddRemindReturnListener{
		/**
		 * 添加提醒
		 * 
		 * @param resultCode 0成功，非0失败
		 * @param errorMsg 错误信息
		 */
		void OnAddRemindReturn(int resultCode, String errorMsg);
	}
	
	/**
	 * 添加提醒
	 * 
	 * 
	 * @param aheadTime
	 * @param listener
	 */
	public void addRemind(String aheadTime, OnAddRemindReturnListener listener)
	{
		if(StringUtil.isEmptyString(PrevueCode)){
			LogEx.w("Prevue", "prevueCode is null");
			return;
		}
		
		mPrevueAddRemind = new PrevueAddRemind(PrevueCode, aheadTime)
		{
			@Override
			public void showView(BaseRequest req, BaseResponse rsp)
			{
				if (null == rsp) 
				{
					return;
				}
				if (0 == rsp.getResultCode())
				{
					// Marked before the callback, so the listener sees getIsReminded() as true.
					setIsReminded(true);
				}
				listener.OnAddRemindReturn(rsp.getResultCode(), rsp.getErrorMsg());
			}
		};
		mPrevueAddRemind.clear();
		mPrevueAddRemind.load();
	}
	
	public interface OnDelRemindReturnListener{
		/**
		 * 删除提醒
		 * 
		 * @param resultCode 0成功，非0失败
		 * @param errorMsg 错误信息
		 */
		void OnDelRemindReturn(int resultCode, String errorMsg);
	}
	
	/**
	 * 删除提醒
	 * 
	 * 
	 * @param listener
	 */
	public void delRemind(OnDelRemindReturnListener listener)
	{
		// An empty PrevueCode returns without a request or a callback.
		if(StringUtil.isEmptyString(PrevueCode)){
			LogEx.w("Prevue", "prevueCode is null");
			return;
		}
		mPrevueDelRemind = new PrevueDelRemind(PrevueCode)
		{
			@Override
			public void showView(BaseRequest req, BaseResponse rsp)
			{
				if (null == rsp) 
				{
					return;
				}
				if (0 == rsp.getResultCode())
				{
					// Cleared before the callback, so the listener sees getIsReminded() as false.
					setIsReminded(false);
				}
				listener.OnDelRemindReturn(rsp.getResultCode(), rsp.getErrorMsg());
			}
		};
		mPrevueDelRemind.clear();
		mPrevueDelRemind.load();
	}
	
	/**
	 * Tvod鉴权	
	 * 
	 * 
	 * @param definition
	 * @param columnCode
	 * @param isPlay
	 * @param listener
	 */
	public void doTVODAuth(DefinitionType definition, String columnCode,boolean isPlay ,UserAuth.OnDoAuthReturnListener listener)
	{
		AuthReq authReq = new AuthReq(definition, columnCode, ChannelCode, String.valueOf(ContentType.TYPE_CONTENT_TVOD.getIntValue()));
		// Both branches pass isPlay on unchanged.
		if(isPlay){
			authReq.setIsPlay(true);
		}
		else{
			authReq.setIsPlay(false);
		}
		UserAuth userAuth = new UserAuth(authReq);
		userAuth.doAuth(listener);
	}
	
	public interface OnTVODPlayURLReturnListener
	{
		/**
		 * TCAM点播播放链接获取
		 * 
		 * @param resultCode 0成功，非0失败
		 * @param errorMsg 错误信息
		 * @param playUrl 点播播放链接
		 */
		void onTVODPlayURLReturn(int resultCode, String errorMsg, String playUrl);
	}
	
	/**			
	 * TCAM点播播放链接获取
	 * 
	 * 
	 * @param iAuthIdSession
	 * @param strBreakPoint
	 * @param strDefinition
	 * @param mediaservice
	 * @param listener
	 */
	public void getTVODPlayURL(String iAuthIdSession, String strBreakPoint, String strDefinition, MediaServiceType mediaservice, OnTVODPlayURLReturnListener listener)
	{
		if(StringUtil.isEmptyString(ChannelCode) || StringUtil.isEmptyString(PrevueCode)){
			LogEx.w("Prevue", "channelCode or prevueCode is null");
			return;
		}
		// Starts as the HLS type, so a null mediaservice sends the HLS type's integer value,
		// written as a decimal string.
		String strMediaservice = String.valueOf(MediaServiceType.TYPE_MEDIASERVICE_HLS.getIntValue());
		if(null != mediaservice)
		{
			strMediaservice = String.valueOf(mediaservice.getIntValue());
		}
		mGetTVODUrlLoader = new GetTVODUrlLoader(ChannelCode, PrevueCode, iAuthIdSession, strBreakPoint, strDefinition, strMediaservice)
		{
			@Override
			public void showView(BaseRequest req, BaseResponse rsp)
			{
				if (null == rsp) 
				{
					return;
				}
				// The URL is read from the first data entry under "url". Without a data row the
				// listener gets "".
				if(!rsp.getResponseDataList().isEmpty())
				{
					listener.onTVODPlayURLReturn(rsp.getResultCode(), rsp.getErrorMsg(), (String) rsp.getResponseDataList().get(0).get("url"));
				}
				else
				{
					listener.onTVODPlayURLReturn(rsp.getResultCode(), rsp.getErrorMsg(), "");
				}
			}
		};
		mGetTVODUrlLoader.clear();
		mGetTVODUrlLoader.load();
	}
	
	/**
	 * 获取预告片URL
	 * 
	 * 
	 * @param playType
	 * @param streamLevel
	 * @param stbType
	 * @param language
	 * @param listener
	 */
	public void getChannelCombinationPlayURL(PlayType playType, StreamLevelType streamLevel, int stbType, String language, Channel.OnCombinationPlayURLReturnListener listener)
	{	
		if(StringUtil.isEmptyString(PrevueCode)){
			LogEx.w("Prevue", "PrevueCode or columnCode is null");
			return;
		}
		
		mGetChannelCombinationUrlLoader = new GetChannelCombinationUrlLoader(playType, ChannelCode, PrevueCode, streamLevel, stbType, language)
		{
			@Override
			public void showView(BaseRequest req, BaseResponse rsp)
			{
				// A null response gives no callback; otherwise the URL comes from the "playurl"
				// key of the first data row, or "" when the reply has no rows.
				if(rsp != null)
				{
					if(!rsp.getResponseDataList().isEmpty())
					{
						listener.onCombinationPlayURLReturn(rsp.getResultCode(), rsp.getErrorMsg(), (String) rsp.getResponseDataList().get(0).get("playurl"));
					}
					else{
						listener.onCombinationPlayURLReturn(rsp.getResultCode(), rsp.getErrorMsg(),"");
					}
					
				}
			}
		};										
		mGetChannelCombinationUrlLoader.clear();
		mGetChannelCombinationUrlLoader.load();
	}
	
	/**
	 * 获取预告索引号
	 * 
	 * 
	 * @return
	 */
	public String getPrevueId() {
		return PrevueId;
	}
	
	
	/**
	 * 设置预告索引号
	 * 
	 * 
	 * @param prevueId
	 */
	public void setPrevueId(String prevueId) {
		PrevueId = prevueId;
	}
	
	/**
	 * 获取预告编号
	 * 
	 * 
	 * @return
	 */
	public String getPrevueCode() {
		return PrevueCode;
	}
	
	/**
	 * 设置预告编号
	 * 
	 * 
	 * @param prevueCode
	 */
	public void setPrevueCode(String prevueCode) {
		PrevueCode = prevueCode;
	}
	
	public String getPrevueName() {
		return PrevueName;
	}
	
	/**
	 * 设置预告名称
	 * 
	 * 
	 * @param prevueName
	 */
	public void setPrevueName(String prevueName) {
		PrevueName = prevueName;
	}
	
	/**
	 * 获取运营商编号
	 * 
	 * 
	 * @return
	 */
	public String getBoCode() {
		return BoCode;
	}
	
	/**
	 * 设置运营商编号
	 * 
	 * 
	 * @param boCode
	 */
	public void setBoCode(String boCode) {
		BoCode = boCode;
	}
	
	/**
	 * 获取业务编号
	 * 
	 * 
	 * @return
	 */
	public String getTelecomCode() {
		return TelecomCode;
	}
	
	/**
	 * 设置业务编号
	 * 
	 * 
	 * @param telecomCode
	 */
	public void setTelecomCode(String telecomCode) {
		TelecomCode = telecomCode;
	}
	
	/**
	 * 获取媒体编号
	 * 
	 * 
	 * @return
	 */
	public String getMediaCode() {
		return MediaCode;
	}
	
	/**
	 * 设置媒体编号
	 * 
	 * 
	 * @param mediaCode
	 */
	public void setMediaCode(String mediaCode) {
		MediaCode = mediaCode;
	}
	
	/**
	 * 获取频道编号（已返回）
	 * 
	 * 
	 * @return
	 */
	public String getChannelCode() {
		// addRecord, doTVODAuth and both play-URL methods read this value, so clearing it stops
		// the methods that check it.
		return ChannelCode;
	}
	
	/**
	 * 设置频道编号（已返回）
	 * 
	 * 
	 * @param channelCode
	 */
	public void setChannelCode(String channelCode) {
		ChannelCode = channelCode;
	}
	
	/**
	 * 获取是否支持定时录制
	 * 
	 * 
	 * @return
	 */
	public boolean getIsSystemRecordEnable() {
		return IsSystemRecordEnable;
	}
	
	/**
	 * 设置是否支持定时录制（已返回）
	 * 
	 * 
	 * @param isSystemRecordEnable
	 */
	public void setIsSystemRecordEnable(boolean isSystemRecordEnable) {
		IsSystemRecordEnable = isSystemRecordEnable;
	}
	
	/**
	 * 获取是否支持个人录制
	 * 
	 * 
	 * @return
	 */
	public boolean getIsPrivatereCordEnable() {
		return IsPrivatereCordEnable;
	}
	
	/**
	 * 设置是否支持个人录制
	 * 
	 * 
	 * @param isPrivatereCordEnable
	 */
	public void setIsPrivatereCordEnable(boolean isPrivatereCordEnable) {
		IsPrivatereCordEnable = isPrivatereCordEnable;
	}
	
	/**
	 * 获取是否是热门节目
	 * 
	 * 
	 * @return
	 */
	public boolean getIsHot() {
		return IsHot;
	}
	
	/**
	 * 设置是否是热门节目
	 * 
	 * 
	 * @param isHot
	 */
	public void setIsHot(boolean isHot) {
		IsHot = isHot;
	}
	
	/**
	 * 获取是否支持录制标记
	 * 
	 * 
	 * @return
	 */
	public boolean getIsArchive() {
		return IsArchive;
	}
	
	/**
	 * 设置是否支持录制标记（已返回）
	 * 
	 * 
	 * @param isArchive
	 */
	public void setIsArchive(boolean isArchive) {
		IsArchive = isArchive;
	}
	
	/**
	 * 获取是否有个人录制记录
	 * 
	 * 
	 * @return
	 */
	public boolean getIsHasPrivateRecord() {
		return IsHasPrivateRecord;
	}
	
	/**
	 * 设置是否有个人录制记录
	 * 
	 * 
	 * @param isHasPrivateRecord
	 */
	public void setIsHasPrivateRecord(boolean isHasPrivateRecord) {
		IsHasPrivateRecord = isHasPrivateRecord;
	}
	
	/**
	 * 获取预告开始时间
	 * 
	 * 
	 * @return
	 */
	public String getBeginTime() {
		return BeginTime;
	}
	
	/**
	 * 设置预告开始时间（已返回）
	 * 
	 * 
	 * @param beginTime
	 */
	public void setBeginTime(String beginTime) {
		BeginTime = beginTime;
	}
	
	/**
	 * 获取预告结束时间
	 * 
	 * 
	 * @return
	 */
	public String getEndTime() {
		return EndTime;
	}
	
	/**
	 * 设置预告结束时间（已返回）
	 * 
	 * 
	 * @param endTime
	 */
	public void setEndTime(String endTime) {
		EndTime = endTime;
	}
	
	/**
	 * 获取预告UTC开始时间
	 * 
	 * 
	 * @return
	 */
	public String getUtcBeginTime() {
		return UtcBeginTime;
	}
	
	/**
	 * 设置预告UTC开始时间（已返回）
	 * 
	 * 
	 * @param utcBeginTime
	 */
	public void setUtcBeginTime(String utcBeginTime) {
		UtcBeginTime = utcBeginTime;
	}
	
	/**
	 * 获取预告UTC结束时间
	 * 
	 * 
	 * @return
	 */
	public String getUtcEndTime() {
		return UtcEndTime;
	}
	
	/**
	 * 设置预告UTC结束时间（已返回）
	 * 
	 * 
	 * @param utcEndTime
	 */
	public void setUtcEndTime(String utcEndTime) {
		UtcEndTime = utcEndTime;
	}
	
	/**
	 * 获取 回看保存天数
	 * 
	 * 
	 * @return
	 */
	public String getSaveDays() {
		return SaveDays;
	}
	
	/**
	 * 设置 回看保存天数
	 * 
	 * 
	 * @param saveDays
	 */
	public void setSaveDays(String saveDays) {
		SaveDays = saveDays;
	}
	
	/**
	 * 获取剧集消重ID
	 * 
	 * 
	 * @return
	 */
	public String getSeriesHeadId() {
		return SeriesHeadId;
	}
	
	/**
	 * 设置剧集消重ID
	 * 
	 * 
	 * @param seriesHeadId
	 */
	public void setSeriesHeadId(String seriesHeadId) {
		SeriesHeadId = seriesHeadId;
	}
	
	/**
	 * 获取剧名
	 * 
	 * 
	 * @return
	 */
	public String getSeriesName() {
		return SeriesName;
	}
	
	/**
	 * 设置剧名
	 * 
	 * 
	 * @param seriesName
	 */
	public void setSeriesName(String seriesName) {
		SeriesName = seriesName;
	}
	
	/**
	 * 获取剧集季数
	 * 
	 * 
	 * @return
	 */
	public String getSeriesVolume() {
		return SeriesVolume;
	}
	
	/**
	 * 设置剧集季数
	 * 
	 * 
	 * @param seriesVolume
	 */
	public void setSeriesVolume(String seriesVolume) {
		SeriesVolume = seriesVolume;
	}
	
	/**
	 * 获取剧集集数
	 * 
	 * 
	 * @return
	 */
	public String getSeriesNum() {
		return SeriesNum;
	}
	
	/**
	 * 设置剧集集数
	 * 
	 * 
	 * @param seriesNum
	 */
	public void setSeriesNum(String seriesNum) {
		SeriesNum = seriesNum;
	}
	
	/**
	 * 获取媒体服务资源
	 * 
	 * 
	 * @return
	 */
	public MediaServiceType getMediaServices() {
		return MediaServices;
	}
	
	/**
	 * 设置媒体服务资源
	 * 
	 * 
	 * @param mediaServices
	 */
	public void setMediaServices(MediaServiceType mediaServices) {
		// Also filled by prevueMapToBean, but only when the "mediaservices" key is present.
		MediaServices = mediaServices;
	}
	
	/**
	 * 获取预告描述
	 * 
	 * 
	 * @return
	 */
	public String getDescription() {
		return Description;
	}
	
	/**
	 * 设置预告描述
	 * 
	 * 
	 * @param description
	 */
	public void setDescription(String description) {
		Description = description;
	}
	
	/**
	 * 获取预告创建时间
	 * 
	 * 
	 * @return
	 */
	public String getCreateTime() {
		return CreateTime;
	}
	
	/**
	 * 设置预告创建时间
	 * 
	 * 
	 * @param createTime
	 */
	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}
	
	/**
	 * 获取演员
	 * 
	 * 
	 * @return
	 */
	public String getActor() {
		return Actor;
	}
	
	/**
	 * 设置演员
	 * 
	 * 
	 * @param actor
	 */
	public void setActor(String actor) {
		Actor = actor;
	}
	
	/**
	 * 获取导演
	 * 
	 * 
	 * @return
	 */
	public String getDirector() {
		return Director;
	}
	
	/**
	 * 设置导演
	 * 
	 * 
	 * @param director
	 */
	public void setDirector(String director) {
		Director = director;
	}
	
	/**
	 * 获取发布日期
	 * 
	 * 
	 * @return
	 */
	public String getReleaseDate() {
		return ReleaseDate;
	}
	
	/**
	 * 设置发布日期
	 * 
	 * 
	 * @param releaseDate
	 */
	public void setReleaseDate(String releaseDate) {
		ReleaseDate = releaseDate;
	}
	
	/**
	 * 获取作者
	 * 
	 * 
	 * @return
	 */
	public String getWriter() {
		return Writer;
	}
	
	/**
	 * 设置作者
	 * 
	 * 
	 * @param writer
	 */
	public void setWriter(String writer) {
		Writer = writer;
	}
	
	/**
	 * 获取预告详细描叙
	 * 
	 * 
	 * @return
	 */
	public String getDetailDescribed() {
		return DetailDescribed;
	}
	
	/**
	 * 设置预告详细描叙
	 * 
	 * 
	 * @param detailDescribed
	 */
	public void setDetailDescribed(String detailDescribed) {
		DetailDescribed = detailDescribed;
	}
	
	/**
	 * 获取是否支持时移
	 * 
	 * 
	 * @return
	 */
	public boolean getIsTimeShift() {
		return IsTimeShift;
	}
	
	/**
	 * 设置是否支持时移（已返回）
	 * 
	 * 
	 * @param isTimeShift
	 */
	public void setIsTimeShift(boolean isTimeShift) {
		IsTimeShift = isTimeShift;
	}
	
	/**
	 * 获取是否支持回看
	 * 
	 * 
	 * @return
	 */
	public boolean getIsArchiveMode() {
		return IsArchiveMode;
	}
	
	/**
	 * 设置是否支持回看（已返回）
	 * 
	 * 
	 * @param isArchiveMode
	 */
	public void setIsArchiveMode(boolean isArchiveMode) {
		IsArchiveMode = isArchiveMode;
	}
	
	/**
	 * 获取是否是保护内容
	 * 
	 * 
	 * @return
	 */
	public boolean getIsProtection() {
		return IsProtection;
	}
	
	/**
	 * 设置是否是保护内容
	 * 
	 * 
	 * @param isProtection
	 */
	public void setIsProtection(boolean isProtection) {
		IsProtection = isProtection;
	}
	
	/**
	 * 获取是否隐藏字幕
	 * 
	 * 
	 * @return
	 */
	public boolean getIsCloseDcaption() {
		return IsCloseDcaption;
	}
	
	/**
	 * 设置是否隐藏字幕（已返回）
	 * 
	 * 
	 * @param isCloseDcaption
	 */
	public void setIsCloseDcaption(boolean isCloseDcaption) {
		IsCloseDcaption = isCloseDcaption;
	}
	
	/**
	 * 获取时移方式
	 * 
	 * 
	 * @return
	 */
	public String getTimeShiftMode() {
		return TimeShiftMode;
	}
	
	/**
	 * 设置时移方式（已返回）
	 * 
	 * 
	 * @param timeShiftMode
	 */
	public void setTimeShiftMode(String timeShiftMode) {
		TimeShiftMode = timeShiftMode;
	}
	
	/**
	 * 获取回看方式
	 * 
	 * 
	 * @return
	 */
	public String getArchiveMode() {
		return ArchiveMode;
	}
	
	/**
	 * 设置回看方式（已返回）
	 * 
	 * 
	 * @param archiveMode
	 */
	public void setArchiveMode(String archiveMode) {
		ArchiveMode = archiveMode;
	}
	
	/**
	 * 获取拷贝保护类型
	 * 
	 * 
	 * @return
	 */
	public String getCopyprotection() {
		return Copyprotection;
	}
	
	/**
	 * 设置拷贝保护类型（已返回）
	 * 
	 * 
	 * @param copyprotection
	 */
	public void setCopyprotection(String copyprotection) {
		Copyprotection = copyprotection;
	}
	
	/**
	 * 获取级别id
	 * 
	 * 
	 * @return
	 */
	public String getRatingId() {
		return RatingId;
	}
	
	/**
	 * 设置级别id（已返回）
	 * 
	 * 
	 * @param ratingId
	 */
	public void setRatingId(String ratingId) {
		RatingId = ratingId;
	}
	
	/**
	 * 获取字幕语言
	 * 
	 * 
	 * @return
	 */
	public String getLanguage() {
		return Language;
	}
	
	/**
	 * 设置字幕语言（已返回）
	 * 
	 * 
	 * @param language
	 */
	public void setLanguage(String language) {
		Language = language;
	}
	
	/**
	 * 获取可选的语言语音
	 * 
	 * 
	 * @return
	 */
	public String getAudioLangs() {
		return AudioLangs;
	}
	
	/**
	 * 设置可选的语言语音
	 * 
	 * 
	 * @param audioLangs
	 */
	public void setAudioLangs(String audioLangs) {
		AudioLangs = audioLangs;
	}
	
	/**
	 * 获取发布年
	 * 
	 * 
	 * @return
	 */
	public String getReleaseYear() {
		return ReleaseYear;
	}
	
	/**
	 * 设置发布年
	 * 
	 * 
	 * @param releaseYear
	 */
	public void setReleaseYear(String releaseYear) {
		ReleaseYear = releaseYear;
	}
	
	/**
	 * 获取播放类型
	 * 
	 * 
	 * @return
	 */
	public String getPlayType() {
		return PlayType;
	}
	
	/**
	 * 设置播放类型（已返回）
	 * 
	 * 
	 * @param playType
	 */
	public void setPlayType(String playType) {
		PlayType = playType;
	}
	
	/**
	 * 获取节目素材ID
	 * 
	 * 
	 * @return
	 */
	public String getProgramId() {
		return ProgramId;
	}
	
	/**
	 * 设置节目素材ID
	 * 
	 * 
	 * @param programId
	 */
	public void setProgramId(String programId) {
		ProgramId = programId;
	}
	
	/**
	 * 获取字幕语言
	 * 
	 * 
	 * @return
	 */
	public String getSubTitles() {
		return SubTitles;
	}
	
	/**
	 * 设置字幕语言
	 * 
	 * 
	 * @param subTitles
	 */
	public void setSubTitles(String subTitles) {
		SubTitles = subTitles;
	}
	
	/**
	 * 获取节目类型
	 * 
	 * 
	 * @return
	 */
	public String getProgramType() {
		return ProgramType;
	}
	
	/**
	 * 设置节目类型
	 * 
	 * 
	 * @param programType
	 */
	public void setProgramType(String programType) {
		ProgramType = programType;
	}
	
	/**
	 * 获取信源类型
	 * 
	 * 
	 * @return
	 */
	public String getProgramSource() {
		return ProgramSource;
	}
	
	/**
	 * 设置信源类型
	 * 
	 * 
	 * @param programSource
	 */
	public void setProgramSource(String programSource) {
		ProgramSource = programSource;
	}
	
	/**
	 * 获取是否支持杜比
	 * 
	 * 
	 * @return
	 */
	public String getDolby() {
		return Dolby;
	}
	
	/**
	 * 设置是否支持杜比（已返回）
	 * 
	 * 
	 * @param dolby
	 */
	public void setDolby(String dolby) {
		Dolby = dolby;
	}
	
	/**
	 * 获取22D
	 * 
	 * 
	 * @return
	 */
	public String getTfflag() {
		return Tfflag;
	}
	
	/**
	 * 设置22D（已返回）
	 * 
	 * 
	 * @param tfflag
	 */
	public void setTfflag(String tfflag) {
		Tfflag = tfflag;
	}
	
	/**
	 * 获取首播还是结播
	 * 
	 * 
	 * @return
	 */
	public String getPremiereorFinale() {
		return PremiereorFinale;
	}
	
	/**
	 * 设置首播还是结播（已返回）
	 * 
	 * 
	 * @param premiereorFinale
	 */
	public void setPremiereorFinale(String premiereorFinale) {
		PremiereorFinale = premiereorFinale;
	}
	
	/**
	 * 获取星级
	 * 
	 * 
	 * @return
	 */
	public String getStarRating() {
		return StarRating;
	}
	
	/**
	 * 设置星级
	 * 
	 * 
	 * @param starRating
	 */
	public void setStarRating(String starRating) {
		StarRating = starRating;
	}
	
	/**
	 * 获取简短描述
	 * 
	 * 
	 * @return
	 */
	public String getProgramdeScription() {
		return ProgramdeScription;
	}
	
	/**
	 * 设置简短描述
	 * 
	 * 
	 * @param programdeScription
	 */
	public void setProgramdeScription(String programdeScription) {
		ProgramdeScription = programdeScription;
	}
	
	/**
	 * 获取正片节目语言
	 * 
	 * 
	 * @return
	 */
	public String getProgramLanguage() {
		return ProgramLanguage;
	}
	
	/**
	 * 设置正片节目语言
	 * 
	 * 
	 * @param programLanguage
	 */
	public void setProgramLanguage(String programLanguage) {
		ProgramLanguage = programLanguage;
	}
	
	/**
	 * 获取码率
	 * 
	 * 
	 * @return
	 */
	public String getBitRate() {
		return BitRate;
	}
	
	/**
	 * 设置码率
	 * 
	 * 
	 * @param bitRate
	 */
	public void setBitRate(String bitRate) {
		BitRate = bitRate;
	}
	
	/**
	 * 获取大分类
	 * 
	 * 
	 * @return
	 */
	public String getGenre() {
		return Genre;
	}
	
	/**
	 * 设置大分类
	 * 
	 * 
	 * @param genre
	 */
	public void setGenre(String genre) {
		Genre = genre;
	}
	
	/**
	 * 获取小分类
	 * 
	 * 
	 * @return
	 */
	public String getSubGenre() {
		return SubGenre;
	}
	
	/**
	 * 设置小分类
	 * 
	 * 
	 * @param subGenre
	 */
	public void setSubGenre(String subGenre) {
		SubGenre = subGenre;
	}
	
	/**
	 * 获取片标题
	 * 
	 * 
	 * @return
	 */
	public String getEpisodeTitle() {
		return EpisodeTitle;
	}
	
	/**
	 * 设置片标题
	 * 
	 * 
	 * @param episodeTitle
	 */
	public void setEpisodeTitle(String episodeTitle) {
		EpisodeTitle = episodeTitle;
	}
	
	/**
	 * 获取内容提供商规定级别
	 * 
	 * 
	 * @return
	 */
	public String getParentalAdvisory() {
		return ParentalAdvisory;
	}
	
	/**
	 * 设置内容提供商规定级别
	 * 
	 * 
	 * @param parentalAdvisory
	 */
	public void setParentalAdvisory(String parentalAdvisory) {
		ParentalAdvisory = parentalAdvisory;
	}
	
	/**
	 * 获取回看模式
	 * 
	 * 
	 * @return
	 */
	public String getTvodMode() {
		return TvodMode;
	}
	
	/**
	 * 设置回看模式
	 * 
	 * 
	 * @param tvodMode
	 */
	public void setTvodMode(String tvodMode) {
		TvodMode = tvodMode;
	}
	
	/**
	 * 获取是否提醒
	 * 
	 * 
	 * @return
	 */
	public boolean getIsReminded(){
		return IsReminded;
	}
	
	/**
	 * 设置是否提醒
	 * 
	 * 
	 * @param isReminded
	 */
	public void setIsReminded(boolean isReminded) {
		// Also set by the addRemind and delRemind callbacks after a successful reply.
		IsReminded = isReminded;
	}
		
	/**
	 * 获取个人录制信息
	 * 
	 * 
	 * @return
	 */
	public List<PrevueRecordInfo> getRecordList() {
		return PrevueRecordList;
	}
	
	/**
	 * 设置个人录制信息
	 * 
	 * 
	 * @param prevueRecordList
	 */
	public void setRecordList(List<PrevueRecordInfo> prevueRecordList) {
		// Stores the given list itself, not a copy; later changes to it are seen by getDefinitions
		// and getRecordInfo.
		PrevueRecordList = prevueRecordList;
	}

	/**
	 * 获取该链接的码流档次
	 * 
	 * 
	 * @param mediaServiceType
	 * @return
	 */
	public String getDefinitions(MediaServiceType mediaServiceType)
	{
		String definitions = "";		
		if (null == PrevueRecordList || 0 >= PrevueRecordList.size())
		{
			return definitions;
		}
		int iDefinitions = 0;
		int size = PrevueRecordList.size();
		PrevueRecordInfo mRecordInfo;
		for (int i=0; i<size; i++)
		{
			mRecordInfo = PrevueRecordList.get(i);
			// Null entries are skipped; a null or non-numeric definition makes Integer.parseInt
			// throw NumberFormatException, which is not caught here.
			if(null != mRecordInfo)
			{
				if(null == mediaServiceType || mediaServiceType.equals(mRecordInfo.getMediaService()))
				{
					iDefinitions |= Integer.parseInt(mRecordInfo.getRecordDefinition());
				}
			}
		}
		definitions = String.valueOf(iDefinitions);
		return definitions;
	}
	
	/**
	 * 获取录制信息
	 * 
	 * 
	 * @param iDefinition
	 * @param mediaServiceType
	 * @return
	 */
	public PrevueRecordInfo getRecordInfo(DefinitionType iDefinition, MediaServiceType mediaServiceType)
	{
		if (null == PrevueRecordList || 0 >= PrevueRecordList.size())
		{
			return null;
		}
		
		PrevueRecordInfo mRecordInfo;
		for (int i=0, size= PrevueRecordList.size(); i<size; i++) 
		{
			mRecordInfo = PrevueRecordList.get(i);
			if (null != mRecordInfo) 
			{
				// The text comparison is exact: a definition whose int value is 2 matches "2" but
				// not "02" or " 2".
				if (String.valueOf(iDefinition.getIntValue()).equals(mRecordInfo.getRecordDefinition()) &&
						mediaServiceType.equals(mRecordInfo.getMediaService())) 
				{
					return mRecordInfo;
				}
			}
		}
		return null;
	}
	
	/**
	 * 获取文件名称
	 * 
	 * 
	 * @return
	 */
	public String getFileName() {
		// Not filled by prevueMapToBean or by the parser; it only changes through setFileName.
		return FileName;
	}
	
	/**
	 * 设置文件名称
	 * 
	 * 
	 * @param fileName
	 */
	public void setFileName(String fileName) {
		FileName = fileName;
	}
	
	/**
	 * 获取个人频道号
	 * 
	 * 
	 * @return
	 */
	public String getUserMixno() {
		// Not filled by prevueMapToBean; it only changes through setUserMixno.
		return UserMixno;
	}
	
	/**
	 * 设置个人频道号
	 * 
	 * 
	 * @param userMixno
	 */
	public void setUserMixno(String userMixno) {
		UserMixno = userMixno;
	}
	
	/**
	 * 获取录像状态
	 * 
	 * 
	 * @return
	 */
	public String getNPVRState() {
		// Values come from "npvrstate", or are "1" and "" after successful addRecord and delRecord
		// calls.
		return NPVRState;
	}
	
	/**
	 * 设置录像状态
	 * 
	 * 
	 * @param nPVRState
	 */
	public void setNPVRState(String nPVRState) {
		NPVRState = nPVRState;
	}

	/**
	 * 获取频道名称
	 * 
	 *
	 * 
	 * @return
	 */
	public String getChannelName() {
		// Not filled by prevueMapToBean even though the detail request sends a channel code; it
		// only changes through setChannelName.
		return ChannelName;
	}
	
	/**
	 * 设置频道名称
	 * 
	 * 
	 * @param channelName
	 */
	public void setChannelName(String channelName) {
		ChannelName = channelName;
	}
	
	/**
	 * Called from GetPrevueInfoLoader.showView: on result code 0 the prevue argument is the Prevue
	 * that made the request, and for any other code it is null.
	 */
	public interface OnPrevueInfoReturnListener{
		/**
		 * 获取节目信息
		 * 
		 * @param resultCode 0成功，非0失败
		 * @param errorMsg 错误信息
		 * @param prevue 节目对象实体类
		 */
		void onPrevueInfoReturn(int resultCode, String errorMsg, Prevue prevue);
	}
	
	/**
	 * 获取标签的名字
	 * 
	 * 
	 * @return
	 */
	public String getMarkFileName() {
		// Not filled by prevueMapToBean; it only changes through setMarkFileName.
		return MarkFileName;
	}
	
	/**
	 * 设置标签的名字
	 * 
	 * 
	 * @param markFileName
	 */
	public void setMarkFileName(String markFileName) {
		MarkFileName = markFileName;
	}
}
