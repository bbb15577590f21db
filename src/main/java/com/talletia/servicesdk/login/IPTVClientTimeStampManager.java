/*
 * Holds the latest change timestamps for six data categories and refreshes them from the server,
 * once on demand and then every fifteen minutes from a timer. Each successful timestamp response
 * overwrites the shared map and then calls prepareData on the limit, user-property and reminder
 * managers in that order, so they can compare the new timestamps with what they last loaded. On
 * the very first response the dependent managers are also refreshed when the request fails, using
 * the initial timestamps. One instance is kept in a static field until releaseInstance cancels the
 * timer and drops it.
 */
package com.talletia.servicesdk.login;

import com.talletia.iptvclient.android.androidsdk.common.LogEx;
import com.talletia.iptvclient.android.androidsdk.common.TimeUtil;
import com.talletia.iptvclient.android.androidsdk.operation.common.BaseRequest;
import com.talletia.iptvclient.android.androidsdk.operation.common.BaseResponse;
import com.talletia.iptvclient.android.androidsdk.uiframe.CommonDataLoader;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class IPTVClientTimeStampManager {
	private String strInitialTimeStamp = null;
	private static IPTVClientTimeStampManager mManager = null;
	/**
	 * Category name to timestamp string; the data managers read it through getTimeStamp, which
	 * returns this same map rather than a copy.
	 */
	private Map<String, Object> mTimeStamp = null;
	private TimestampDataLoader mTimeStampLoader = null;
	private Timer mTimer = null;
	/**
	 * 60 * 15 * 1000 = 900000 ms, used both as the first delay and as the repeat period.
	 */
	private static final int TIMERTASK_TIME = 60 * 15 * 1000;// 时间戳拉取时间
	
	private IPTVClientLimitDataManager mLimitManager = null;
	private IPTVClientUserPropertiesManager mUserPropertiesManager = null;
	private static IPTVClientReminderDataManager mReminderManager = null;

	//是否第一次初始化时间戳manager
	private Boolean mIsFirstTimeIn = true;
	private IPTVClientTimeStampManager()
	{
		// getInstance assigns mManager only after this constructor returns, so on that path this
		// branch always runs.
		if(mManager == null)
		{
			Date dateOld = new Date(0); // 初始时间
			String strDateTime = TimeUtil.format(dateOld, "yyyyMMddHHmmss");// 初始日期时间
			// Each category starts with the Date(0) instant formatted as yyyyMMddHHmmss, followed
			// by four zeros.
			strInitialTimeStamp = strDateTime + "0000";
			mTimeStamp = new HashMap<String, Object>();
			//默认置为全1970年的时间戳
			mTimeStamp.put("limit", strInitialTimeStamp);
			mTimeStamp.put("userproperty", strInitialTimeStamp);
			mTimeStamp.put("favorite", strInitialTimeStamp);
			mTimeStamp.put("remind", strInitialTimeStamp);
			mTimeStamp.put("favoritedir", strInitialTimeStamp);
			mTimeStamp.put("bookmark", strInitialTimeStamp);
			mTimeStampLoader = new TimestampDataLoader(getResultFields(7503));
			mTimeStampLoader.setIsDoUIInterfaceInstanceFlag(false);
			mTimeStampLoader.setNeedDoNetWorkCheckFlag(false);
			
			mTimer = new Timer();
			// java.util.Timer runs the task on its own background thread, so prepareData and
			// everything it triggers also run off the caller's thread every 900000 ms.
			mTimer.schedule(new TimerTask() {

				@Override
				public void run() {
					prepareData(); //每十五分钟读取一次 
				}
			}, TIMERTASK_TIME, TIMERTASK_TIME);

		}
	}

	public static IPTVClientTimeStampManager getInstance()
	{
		if(mManager == null)
		{
			mManager = new IPTVClientTimeStampManager();
			LogEx.d("TimeStampManager","New IPTVClientTimeStamMananger");
		}
		return mManager;
	}

	/**
	 * A cancelled timer accepts no new tasks, and the timestamp map is cleared, so getTimeStamp on
	 * this released object returns an empty map.
	 */
	public void releaseInstance()
	{
		LogEx.w("TimeStampManager","releaseInstance");
		if(mTimer!=null){
			mTimer.cancel();
		}
		mTimeStampLoader.clear();
		mLimitManager = null;
		mUserPropertiesManager = null;
		mTimeStamp.clear();
		mManager = null;
	}
	
    /**
     * load timestamp
     * @return int
     */
	public int prepareData(){
		// Returns 1 when there is no loader; otherwise it clears the loader's previous state and
		// returns the result of starting the load.
		int iRet = 1;
		if(mTimeStampLoader != null){
			mTimeStampLoader.clear();
			iRet = mTimeStampLoader.load();
		}
		return iRet;
	}


	public Map<String, Object> getTimeStamp() {
		return mTimeStamp;
	}
	
	/**
	 * Only message code 7503 has a field list; any other code yields an empty list.
	 */
	private List<String> getResultFields(int iMsgCode)
	{
		List<String> lstResultFields = new ArrayList<String>();
		 switch(iMsgCode)
		    {
			 	case 7503:
				{  
					lstResultFields.add("returncode");
					lstResultFields.add("errormsg");
					lstResultFields.add("userproperty");
					lstResultFields.add("limit");
					lstResultFields.add("bookmark");
					lstResultFields.add("favorite");
					lstResultFields.add("favoritedir");
					lstResultFields.add("remind");
					break;
				}
		    }
		 return lstResultFields;
	}


	/**
	 * 
	 * 时间戳拉取类
	 * 
	 */
	private class TimestampDataLoader extends CommonDataLoader
	{

		public TimestampDataLoader(List<String> lstResultFields)
		{
			super(lstResultFields);
		}

		@Override
		public BaseRequest getRequest()
		{
			BaseRequest request = new BaseRequest();
			// The request carries only message code 7502 and no parameters.
			request.setMsgCode(7502);
			LogEx.d("TimeStampManager","begin get timestamp");
			return request;
		}

		public void showView(BaseRequest request, BaseResponse response) {
			// Only the first row of a successful response is read, and each category is
			// overwritten with whatever that row holds, including null for a missing field.
			if(response.getResultCode() == 0){
				if(response.getResponseDataList() != null && response.getResponseDataList().size()>0){
					Map<String,Object> map = response.getResponseDataList().get(0);
					if(map != null){
						String limit = (String)map.get("limit");
						mTimeStamp.put("limit", limit);
						String userproperty = (String)map.get("userproperty");
						mTimeStamp.put("userproperty", userproperty);
						mTimeStamp.put("favorite", map.get("favorite"));
						mTimeStamp.put("favoritedir", map.get("favoritedir"));
						mTimeStamp.put("bookmark", map.get("bookmark"));
						mTimeStamp.put("remind", map.get("remind"));
					}
				}
				//一下在时间戳拉取完毕的基础上，必须要同步完成
				prepareUserData();
			}else{
				// Example: if the first request fails, the managers still load against the initial
				// timestamps; a later failure only logs and leaves the current timestamps in
				// place.
				if(mIsFirstTimeIn){
				LogEx.w("TimeStampManager","firstLogin and get timestamp error :returncode = " + response.getResultCode());
				prepareUserData();
				}
				LogEx.w("TimeStampManager","get timestamp error :returncode = " + response.getResultCode());
			}
			// Cleared after any response, so the fallback above runs at most once per instance.
			mIsFirstTimeIn = false;
		}



		public void resetView() {
			
		}

	}		
	/**
	 * Creates each dependent manager on first use and calls prepareData on all three every time;
	 * the reminder manager reloads only when the "limit" timestamp differs from the one it
	 * recorded at its last successful load.
	 */
	private void prepareUserData(){
		//按需初始化各数据manager，并重新拉取其数据
		if(mLimitManager==null){
			LogEx.w("TimeStampManager","mLimitManager = null" );
			mLimitManager = IPTVClientLimitDataManager.getInstance();
		}
		mLimitManager.prepareData();
		
		if(mUserPropertiesManager==null){
			LogEx.w("TimeStampManager","mUserPropertiesManager = null" );
			mUserPropertiesManager = IPTVClientUserPropertiesManager.getInstance();
		}
		mUserPropertiesManager.prepareData();
		
		if(mReminderManager==null){
			LogEx.w("TimeStampManager","mReminderManager = null" );
			mReminderManager = IPTVClientReminderDataManager.getInstance();
		}
		mReminderManager.prepareData();
	}
}
