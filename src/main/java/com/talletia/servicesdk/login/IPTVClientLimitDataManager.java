/*
 * Keeps, in one shared instance, two maps of channel restrictions keyed by content code: one for
 * the user ID read at construction and one for the STB user code, each entry holding a
 * "blocktitleenable" flag. prepareData compares the "limit" timestamp from
 * IPTVClientTimeStampManager with the one recorded after the last full load. If it differs, it
 * reruns two LimitListQueryOpt loaders that each clear and refill their own map. isChannelLimit
 * and isRTSPChannelLimit read the maps with the password and switch from
 * IPTVClientUserPropertiesManager. The update methods replace or merge entries directly, and a
 * registered callback hears each load result.
 */
package com.talletia.servicesdk.login;

import com.talletia.iptvclient.android.androidsdk.common.LogEx;
import com.talletia.iptvclient.android.androidsdk.common.StringUtil;
import com.talletia.iptvclient.android.androidsdk.operation.common.BaseRequest;
import com.talletia.iptvclient.android.androidsdk.operation.nativesdk.AccessLocalInfo;
import com.talletia.iptvclient.android.androidsdk.uiframe.CommonListDataLoader;
import com.talletia.iptvclient.android.androidsdk.uiframe.CommonViewHolder;
import com.talletia.iptvclient.android.androidsdk.uiframe.GlobalDataMgr;
import com.talletia.servicesdk.consttype.LimiteBlockTitleType;
import com.talletia.servicesdk.consttype.ProgramType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class IPTVClientLimitDataManager 
{
	/**
	 * Starting value of mLimitTimeStamp, so the first prepareData reloads unless the stored
	 * "limit" timestamp equals this string.
	 */
	private final static String 			INITIAL_TIMESTAMP	= "EEEE";   //初始时间

	private static final String LOG_TAG = "IPTVClientLimitDataManager";
	/**
	 * Created lazily by getInstance and set back to null by releaseInstance.
	 */
	private static IPTVClientLimitDataManager mManager 	= null;
	private AccessLocalInfo mAccessLocalInfo = null;
	
	private String mUserID 			= "";
	
	/**
	 * Maps a content code to an inner map holding the "blocktitleenable" value. The user-ID loader
	 * fills it, and the update methods change it.
	 */
	private Map<String,Object> mLimitDataMap 		= null;
	/**
	 * Same layout for the STB user code, filled by the RTSP loader.
	 */
	private Map<String,Object> mRTSPLimitDataMap	= null;

	private LimitListQueryOpt mLimitListQueryLoader			= null;  //云端限制
	private LimitListQueryOpt mRTSPLimitListQueryLoader     = null; //终端限制
	
	private IPTVClientCallBack		mCallBack 				= null;		
	private IPTVClientTimeStampManager	mTimeStampManager 	= null;
	
	/**
	 * Updated only when both loaders have succeeded in one round, so it reflects the last complete
	 * load.
	 */
	private String                  mLimitTimeStamp         = INITIAL_TIMESTAMP;
	private IPTVClientLimitDataManager ()
	{
		LogEx.d(LOG_TAG, "IPTVClientLimitDataManager");
		mAccessLocalInfo = new AccessLocalInfo();
		// Read once here. A different user only takes effect after releaseInstance and a new
		// getInstance build a fresh manager.
		mUserID = mAccessLocalInfo.GetInfoByField(1, "UserID");
		mLimitDataMap 		= new HashMap<String, Object>();
		mRTSPLimitDataMap	= new HashMap<String, Object>();
		mLimitListQueryLoader = new LimitListQueryOpt(getResultFields(4501));
		// Both loaders share the 4501 field list. The second is flagged to query as the STB
		// account and fill the RTSP map.
		mRTSPLimitListQueryLoader = new LimitListQueryOpt(getResultFields(4501), true);
		mLimitListQueryLoader.setIsDoUIInterfaceInstanceFlag(false);
		mLimitListQueryLoader.setNeedDoNetWorkCheckFlag(false);
		mRTSPLimitListQueryLoader.setIsDoUIInterfaceInstanceFlag(false);
		mRTSPLimitListQueryLoader.setNeedDoNetWorkCheckFlag(false);
	}
	
	/**
	 * Returns 1 without loading when the "limit" timestamp is non-empty and equal to the last
	 * recorded one. Otherwise it reloads both maps and returns the bitwise AND of the two loader
	 * codes. That AND is 0 whenever either code is 0, and also for nonzero codes with no bit in
	 * common, e.g. 2 & 1 = 0.
	 */
	public int prepareData()
	{
		int iRetCode = 1;
		if(null == mTimeStampManager) {
			mTimeStampManager = IPTVClientTimeStampManager.getInstance();  
		}
		
		if (mTimeStampManager != null
				&& mTimeStampManager.getTimeStamp() != null)
		{
			String strLastTimeStamp = (String) mTimeStampManager
					.getTimeStamp().get("limit");
			
			// 时间戳未变化，无需重新加载
			if(!StringUtil.isEmptyString(strLastTimeStamp)
					&& strLastTimeStamp.equals(mLimitTimeStamp))
			{
				return iRetCode;
			}
		}

		// Resetting these makes each loader clear its map on its first record. It also makes the
		// timestamp wait until both loaders succeed in this round.
		mLimitListQueryLoader.bReload = mRTSPLimitListQueryLoader.bReload = true;
		mLimitListQueryLoader.bLoaded = mRTSPLimitListQueryLoader.bLoaded = false;
		int iCloudRetCode = mLimitListQueryLoader.prepareAllData();
		int iRTSPRetCode = mRTSPLimitListQueryLoader.prepareAllData();

		// The callback hears of failure here only when both loaders return nonzero; a single
		// failure is not reported at this point.
		if(null != mCallBack && iCloudRetCode != 0 && iRTSPRetCode != 0)
		{
			LogEx.w(LOG_TAG,"prepareDate failed");
			mCallBack.getDataReady(1, "",  "UserPropertiesManager");
		}
		iRetCode = iCloudRetCode & iRTSPRetCode;
		return iRetCode;
	}
	
	public static IPTVClientLimitDataManager getInstance()
	{
		if(null == mManager) {
			mManager = new IPTVClientLimitDataManager();
		}
		return mManager;
	}

	/**
	 * Clears both maps and drops the shared instance, so the next getInstance builds a new manager
	 * and rereads the user ID. Anyone still holding this object sees empty maps.
	 */
	public void releaseInstance()
	{
		LogEx.w(LOG_TAG, "releaseInstance");
		mCallBack 				= null;
		mLimitDataMap.clear();
		mRTSPLimitDataMap.clear();

		mManager = null;
		mLimitListQueryLoader.clear();
		mRTSPLimitListQueryLoader.clear();
	}
	
	/**
	 * 设置回调
	 */
 	public void setCallBack(IPTVClientCallBack callback){
		mCallBack = callback;
	}
	
	/**
	 * Returns the live map, not a copy, so changes made by the caller affect later lookups.
	 */
	public Map<String,Object> getAllLimitMapData() {
		return mLimitDataMap;
	}
	
	public Map<String,Object> getRTSPAllLimitMapData() {
		return mRTSPLimitDataMap;
	}

	/**
	 * Returns null for an empty code, an empty map or an unknown code. The found value is cast
	 * without a check.
	 */
	public Map<String,Object> getLimitDataMap(String channelCode) {
		if (null != mLimitDataMap && 0 != mLimitDataMap.size() && !StringUtil.isEmptyString(channelCode)) {
			return (Map<String, Object>) mLimitDataMap.get(channelCode);
		} else {
			return null;
		}
	}

	public Map<String,Object> getRTSPLimitDataMap(String channelCode) {
		if (null != mRTSPLimitDataMap && 0 != mRTSPLimitDataMap.size() && !StringUtil.isEmptyString(channelCode)) {
			return (Map<String, Object>) mRTSPLimitDataMap.get(channelCode);
		} else {
			return null;
		}
	}
		
	/**
	 * Replaces the whole map with the given entries. A null or empty argument is ignored, so
	 * cleatLimitData is the way to empty the map.
	 */
	public void updateLimitData(Map<String,Map<String,Object>> mapParam)
	{
		if (mapParam != null && mapParam.size() > 0)
		{
			doChangeLimitData(mapParam);
		}
	}
	
	/**
	 * Merges the given entries into the current map instead of replacing it.
	 */
	public void updateSigleLimitData(Map<String, Map<String, Object>> mapParam)
	{
		if (mapParam != null && mapParam.size() > 0)
		{
			doChangeSingleLimitData(mapParam);
		}
	}

	public void updateRTSPLimitData(Map<String,Map<String,Object>> mapParam)
	{
		if (mapParam != null && mapParam.size() > 0)
		{
			doChangeRTSPLimitData(mapParam);
		}
	}

	public void updateRTSPSigleLimitData(Map<String, Map<String, Object>> mapParam)
	{
		if (mapParam != null && mapParam.size() > 0)
		{
			doChangeRTSPSingleLimitData(mapParam);
		}
	}
	
	public void cleatLimitData()
	{
		if (null != mLimitDataMap)
		{
			mLimitDataMap.clear();
		}
	}

	public void cleatRTSPLimitData()
	{
		if (null != mRTSPLimitDataMap)
		{
			mRTSPLimitDataMap.clear();
		}
	}
	
	/**
	 * Because the map was just cleared, an entry with a null value simply leaves its key absent.
	 * Example: {"A": {...}, "B": null} leaves only "A".
	 */
	private void doChangeLimitData(Map<String, Map<String, Object>> mapParam)
	{
		if (mLimitDataMap != null)
		{
			mLimitDataMap.clear();
		}
		if (mapParam != null && mapParam.size() != 0)
		{
			for (Iterator<Map.Entry<String, Map<String, Object>>> i = mapParam
					.entrySet().iterator(); i.hasNext();)
			{
				Map.Entry<String, Map<String, Object>> entry = i.next();
				String key = entry.getKey();
				Map<String, Object> value = entry.getValue();
				if (value == null)
				{
					mLimitDataMap.remove(key);
				}
				else
				{
					mLimitDataMap.put(key, value);
				}
			}
		}
	}
	
	/**
	 * Here a null value deletes an existing key and any other value overwrites it. Example:
	 * current keys "A","B" merged with {"B": null, "C": {...}} leave "A","C".
	 */
	private void doChangeSingleLimitData(Map<String, Map<String, Object>> mapParam)
	{
		if (mapParam != null && mapParam.size() != 0)
		{
			for (Iterator<Map.Entry<String, Map<String, Object>>> i = mapParam
					.entrySet().iterator(); i.hasNext();)
			{
				Map.Entry<String, Map<String, Object>> entry = i.next();
				String key = entry.getKey();
				Map<String, Object> value = entry.getValue();
				if (value == null)
				{
					mLimitDataMap.remove(key);
				}
				else
				{
					mLimitDataMap.put(key, value);
				}
			}
		}
	}

	/**
	 * Same as doChangeLimitData, applied to the STB map.
	 */
	private void doChangeRTSPLimitData(Map<String, Map<String, Object>> mapParam)
	{
		if (mRTSPLimitDataMap != null)
		{
			mRTSPLimitDataMap.clear();
		}
		if (mapParam != null && mapParam.size() != 0)
		{
			for (Iterator<Map.Entry<String, Map<String, Object>>> i = mapParam
					.entrySet().iterator(); i.hasNext();)
			{
				Map.Entry<String, Map<String, Object>> entry = i.next();
				String key = entry.getKey();
				Map<String, Object> value = entry.getValue();
				if (value == null)
				{
					mRTSPLimitDataMap.remove(key);
				}
				else
				{
					mRTSPLimitDataMap.put(key, value);
				}
			}
		}
	}

	/**
	 * Same merge as doChangeSingleLimitData, applied to the STB map.
	 */
	private void doChangeRTSPSingleLimitData(Map<String, Map<String, Object>> mapParam)
	{
		if (mapParam != null && mapParam.size() != 0)
		{
			for (Iterator<Map.Entry<String, Map<String, Object>>> i = mapParam.entrySet().iterator(); i.hasNext();)
			{
				Map.Entry<String, Map<String, Object>> entry = i.next();
				String key = entry.getKey();
				Map<String, Object> value = entry.getValue();
				if (value == null)
				{
					mRTSPLimitDataMap.remove(key);
				}
				else
				{
					mRTSPLimitDataMap.put(key, value);
				}
			}
		}
	}
	
	/**
	 * Returns null for an empty code. A channel counts as unrestricted when the limit password is
	 * empty, the switch is 0, the map is empty or the code has no entry. Otherwise "1" in
	 * blocktitleenable gives LIMIT_BLOCKTITLE, and any other value, null included, gives
	 * LIMIT_UNBLOCKTITLE. Example: password set, switch 1, entry {"blocktitleenable":"0"} gives
	 * LIMIT_UNBLOCKTITLE.
	 */
	public LimiteBlockTitleType isChannelLimit(String channelCode)
	{
		if (StringUtil.isEmptyString(channelCode)) {
			return null;
		}
		LimiteBlockTitleType iReturnValue = LimiteBlockTitleType.UNLIMIT_UNBLOCKTITLE;
		String strLimitPwd = IPTVClientUserPropertiesManager.getInstance().getLimitPWD();
		int iLimitSwitchFlag = IPTVClientUserPropertiesManager.getInstance().getLimitSwitchValue();
		if(StringUtil.isEmptyString(strLimitPwd) ||
				iLimitSwitchFlag== 0)
		{
			iReturnValue = LimiteBlockTitleType.UNLIMIT_UNBLOCKTITLE;
		}
		else
		{
			if(mLimitDataMap != null && mLimitDataMap.size() != 0)
			{
				Map<String, Object> tempResult = (Map<String, Object>) mLimitDataMap.get(channelCode);
				if (tempResult == null)
				{
					iReturnValue = LimiteBlockTitleType.UNLIMIT_UNBLOCKTITLE;
				}
				else
				{
					String blocktitleenable = (String) tempResult.get("blocktitleenable");
					
					if("1".equals(blocktitleenable))
					{
						iReturnValue = LimiteBlockTitleType.LIMIT_BLOCKTITLE;
					}
					else
					{
						iReturnValue = LimiteBlockTitleType.LIMIT_UNBLOCKTITLE;
					}
				}
			}
			else
			{
				iReturnValue = LimiteBlockTitleType.UNLIMIT_UNBLOCKTITLE;
			}

		}
		return iReturnValue;
	}

	/**
	 * Same decision as isChannelLimit, but using the STB password and switch and the STB map.
	 */
	public LimiteBlockTitleType isRTSPChannelLimit(String channelCode) {
		if (StringUtil.isEmptyString(channelCode)) {
			return null;
		}
		LimiteBlockTitleType iReturnValue = LimiteBlockTitleType.UNLIMIT_UNBLOCKTITLE;
		String strLimitPwd = IPTVClientUserPropertiesManager.getInstance().getSTBLimitPWD();
		int iLimitSwitchFlag = IPTVClientUserPropertiesManager.getInstance().getSTBLimitSwitchValue();
		if(StringUtil.isEmptyString(strLimitPwd) ||
				iLimitSwitchFlag== 0)
		{
			iReturnValue = LimiteBlockTitleType.UNLIMIT_UNBLOCKTITLE;
		}
		else
		{
			if(mRTSPLimitDataMap != null && mRTSPLimitDataMap.size() != 0)
			{
				Map<String, Object> tempResult = (Map<String, Object>) mRTSPLimitDataMap.get(channelCode);
				if (tempResult == null)
				{
					iReturnValue = LimiteBlockTitleType.UNLIMIT_UNBLOCKTITLE;
				}
				else
				{
					String blocktitleenable = (String) tempResult.get("blocktitleenable");

					if("1".equals(blocktitleenable))
					{
						iReturnValue = LimiteBlockTitleType.LIMIT_BLOCKTITLE;
					}
					else
					{
						iReturnValue = LimiteBlockTitleType.LIMIT_UNBLOCKTITLE;
					}
				}
			}
			else
			{
				iReturnValue = LimiteBlockTitleType.UNLIMIT_UNBLOCKTITLE;
			}

		}
		return iReturnValue;
	}

	
	/**
	 * Only 4501 has a field list; any other code yields an empty list.
	 */
	private List<String> getResultFields(int msgCode)
	{
		List<String> list = new ArrayList<String>();
		switch (msgCode)
		{
		case 4501:
		{
			list.add("returncode");
			list.add("errormsg");
			list.add("totalcount");
			list.add("userid");
			list.add("limitname");
			list.add("limittype");
			list.add("contentcode");
			list.add("blocktitleenable");
			break;
		}
		default:
		{
			break;
		}
		}

		return list;
	}
	
	
	/**
	 * Inner class, so each instance writes straight into the outer manager's maps and timestamp.
	 */
	private class LimitListQueryOpt extends CommonListDataLoader {

		/**
		 * Chooses which account the request uses and which outer map the records fill.
		 */
		private boolean bIsRTSP = false;
		// Set by prepareData; this loader clears its own old map on the first record it receives.
		private boolean bReload = true;
		/**
		 * Set on a successful first page. prepareData resets it to false before each reload.
		 */
		private boolean bLoaded = false;

		public LimitListQueryOpt(List<String> listResultFields) {
			super(listResultFields);
		}

		public LimitListQueryOpt(List<String> listResultFields, boolean bIsRTSP) {
			super(listResultFields);
			this.bIsRTSP = bIsRTSP;
		}
		
		/**
		 * Builds a 4500 request for channel-level limits in state "1". It passes the last known
		 * "limit" timestamp, or "" when no timestamp manager is available.
		 */
		@Override
		public BaseRequest getRequest()
		{
			BaseRequest req = new BaseRequest();
			req.setMsgCode(4500);
			Map<String, String> map = req.getRequestParamsMap();
			
			map.put("requestID", String.valueOf(4500));
			map.put("limittype", String.valueOf(ProgramType.TYPE_CHANNEL.getIntValue())); //查询点播频道限制
			// Overwritten below for the STB loader, which also sends the STB code in an AccessMode
			// header.
			map.put("userid", mUserID);
			map.put("unique", "0"); // 可能有多l个pdscode一样需要管理
		if(bIsRTSP)
		{
			String strSTBUserCode = (String) GlobalDataMgr.getInstance().getData("stbusercode");
			req.addHeader("AccessMode", strSTBUserCode);
			map.put("userid",strSTBUserCode);
		}
		else
		{
				map.put("userid",mUserID);
		}
			if(null == mTimeStampManager)
			{
				mTimeStampManager = IPTVClientTimeStampManager.getInstance();  //判断mTimeStampManager是否为空
			}
			
			if (mTimeStampManager != null && mTimeStampManager.getTimeStamp() != null) {
				map.put("timestamp", (String) mTimeStampManager.getTimeStamp().get("limit"));
			}
			else
			{
				map.put("timestamp", "");
			}
			map.put("state", "1");
			

			LogEx.d("CommonListDataLoader", "begin get limit list");

			return req;
		}
		
		/**
		 * A zero code marks this loader loaded. Any nonzero code leaves bLoaded false, so the
		 * timestamp is not recorded. The callback is told of every result, success or not, under
		 * the name "LimitDataManager".
		 */
		@Override
		public void onFirstPageDataReady(int iErrorCode, String strErrorMsg)
		{
			if (iErrorCode == 0)
			{
				LogEx.d("CommonListDataLoader", "get limitlist ready");
				bLoaded = true;
				
				if(mTimeStampManager != null
						&& mTimeStampManager.getTimeStamp() != null
						&& mLimitListQueryLoader.bLoaded && mRTSPLimitListQueryLoader.bLoaded)
				{
					// The timestamp is recorded only once both loaders succeed, so a failed load is
					// retried on the next prepareData.
					mLimitTimeStamp  = (String) mTimeStampManager.getTimeStamp().get("limit");
				}
			}
			else if (iErrorCode == 50991021)
			{
				LogEx.d("CommonListDataLoader", "onFirstPageDataReady,listview load search limit list is null!iErrorCode: " + iErrorCode);
			}

		   if(mCallBack != null )
		   {
			  mCallBack.getDataReady(iErrorCode, strErrorMsg, "LimitDataManager");
		   }
		}

		@Override
		public void showView(CommonViewHolder viewHolder, Map<String, Object> map) {

		}

		@Override
		public void resetView(CommonViewHolder viewHolder) {

		}
		
		
		/*
		 * 每条限制记录返回时调用，首次调用时清空旧数据
		 */
		@Override
		public void onUpdateResult(Map<String, Object> map) {
			if (bReload) {
				bReload = false;
				if (bIsRTSP) {
					mRTSPLimitDataMap.clear();
				} else {
					mLimitDataMap.clear();
				}
			}

			if (map != null) {
				// Only blocktitleenable is kept per record, and a later record with the same
				// contentcode replaces the earlier one.
				Map<String, Object> tempHashMap = new HashMap<String, Object>();
				tempHashMap.put("blocktitleenable", (String)map.get("blocktitleenable"));  //1限制，0不限制

				//将channelCode信息全部写进map
				if (bIsRTSP) {
					mRTSPLimitDataMap.put((String) map.get("contentcode"), tempHashMap);
				} else {
					mLimitDataMap.put((String) map.get("contentcode"), tempHashMap);
				}
			}

		}
	}
}
