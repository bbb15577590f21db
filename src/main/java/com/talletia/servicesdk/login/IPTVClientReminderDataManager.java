/*
 * Keeps a per-user cache of reminder entries keyed by prevue code. The cache is filled by a paged
 * list request and reloaded only when the shared "limit" timestamp has changed since the last
 * successful load. prepareData reads that timestamp from IPTVClientTimeStampManager, and when a
 * reload is needed the inner loader builds the request, passes each result row to onUpdateResult
 * and reports completion through onFirstPageDataReady. The cache map is shared by the loader
 * callbacks, the bulk and single update methods and the lookup methods. A single instance is
 * handed out by getInstance and dropped by releaseInstance.
 */
package com.talletia.servicesdk.login;

import com.talletia.iptvclient.android.androidsdk.common.LogEx;
import com.talletia.iptvclient.android.androidsdk.common.StringUtil;
import com.talletia.iptvclient.android.androidsdk.operation.common.BaseRequest;
import com.talletia.iptvclient.android.androidsdk.operation.nativesdk.AccessLocalInfo;
import com.talletia.iptvclient.android.androidsdk.uiframe.CommonListDataLoader;
import com.talletia.iptvclient.android.androidsdk.uiframe.CommonViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class IPTVClientReminderDataManager {

	private AccessLocalInfo mAccessLocalInfo = null;
	private String mUserID = "";
	/**
	 * Maps a prevue code to a map holding prevuecode, remindname, aheadtime and channelcode;
	 * entries from the update methods are whatever maps the caller supplies.
	 */
	private Map<String, Object> mReminderDataMap = null;
	private ReminderListQueryOpt mReminderListQueryLoader = null;
	/**
	 * Set true before each reload so that the first row delivered to onUpdateResult clears the old
	 * entries; that row sets it false again, so later rows of the same load add to the map.
	 */
	Boolean mBreload = true;
	private IPTVClientCallBack mCallBack = null;
	private IPTVClientTimeStampManager mTimeStampManager = null;
	private static IPTVClientReminderDataManager mManager = null;
	/**
	 * Last "limit" timestamp for which a reload's first page succeeded; prepareData skips
	 * reloading while the timestamp manager still reports this value.
	 */
	private String mLimitTimeStamp = INITIAL_TIMESTAMP;
	private static final String INITIAL_TIMESTAMP = "EEEE";

	private IPTVClientReminderDataManager() {
		LogEx.d("LimitDataManager","IPTVClientReminderDataManager");
		mAccessLocalInfo = new AccessLocalInfo();
		mUserID = mAccessLocalInfo.GetInfoByField(
				1,
				"UserID");
		mReminderDataMap = new HashMap<String, Object>();
		// The loader gets its field list from getResultFields, and both its UI-instance flag and
		// its network-check flag are turned off.
		mReminderListQueryLoader = new ReminderListQueryOpt(
				getResultFields());
		mReminderListQueryLoader.setIsDoUIInterfaceInstanceFlag(false);
		mReminderListQueryLoader.setNeedDoNetWorkCheckFlag(false);
	}

	/**
	 * load reminder
	 * 
	 * @return int
	 */
	public int prepareData() {
		if (mTimeStampManager == null) {
			mTimeStampManager = IPTVClientTimeStampManager.getInstance();
		}
		// Example: if an earlier load stored "limit" = T and the manager still holds T, the call
		// returns 1 at once with no request and no callback; an empty timestamp never counts as
		// unchanged.
		if (mTimeStampManager != null
				&& mTimeStampManager.getTimeStamp() != null) {
			String TimeStamp = (String) mTimeStampManager.getTimeStamp().get(
					"limit");
			if (!StringUtil.isEmptyString(TimeStamp) && TimeStamp.equals(mLimitTimeStamp)){
				return 1;
			}
				
		}
		// Must be set before prepareAllData so that the rows of this load replace the cached
		// entries rather than extend them.
		mBreload = true;
		int iRet = mReminderListQueryLoader.prepareAllData();
		// A non-zero start result is passed on as error code 1 with the tag UserPropertiesManager;
		// after a zero result the callback comes later from onFirstPageDataReady.
		if (mCallBack != null && iRet != 0) {
			LogEx.w("LimitDataManager","prepareDate failed");
			mCallBack.getDataReady(1, "", "UserPropertiesManager");
		}

		return iRet;
	}

	/**
	 * Creates the instance lazily on first call; after releaseInstance the next call builds a
	 * fresh one, which reads the user ID again.
	 */
	public static IPTVClientReminderDataManager getInstance() {
		if (mManager == null) {
			mManager = new IPTVClientReminderDataManager();
		}
		return mManager;
	}

	/**
	 * Clears the cache and the loader and drops the static reference, so a later getInstance
	 * returns a new manager while holders of this one keep an emptied object.
	 */
	public void releaseInstance() {
		LogEx.w("LimitDataManager","releaseInstance");
		mCallBack = null;
		mReminderDataMap.clear();
		mManager = null;
		mReminderListQueryLoader.clear();
	}

	public void setCallBack(IPTVClientCallBack callBack) {
		mCallBack = callBack;
	}

	public Map<String, Object> getAllReminderMapData() {
		return mReminderDataMap;
	}
    /**
     * get data of taken Reminder by code
     * @param resourcecode 
     * @return Map
     */
	public Map<String, Object> getReminderDataMap(String resourcecode) {
		if (mReminderDataMap == null || mReminderDataMap.size() == 0
				|| StringUtil.isEmptyString(resourcecode)) {
			return null;
		}
		return (Map<String, Object>) mReminderDataMap.get(resourcecode);
	}

	/**
	 * A null or empty map is ignored, so it cannot empty the cache; cleatLimitData does that.
	 */
	public void updateReminderData(Map<String, Map<String, Object>> map) {
		if (null != map && map.size() > 0)
			doChangeReminderData(map);
	}

	/**
	 * Merges entries into the existing cache without clearing it; a key mapped to null removes
	 * that reminder.
	 */
	public void updateSigleLimitData(Map<String, Map<String, Object>> map) {
		if (null != map && map.size() > 0)
			doChangeSingleReminderData(map);
	}

	public void cleatLimitData() {
		if (null != mReminderDataMap) {
			mReminderDataMap.clear();
		}
	}

	/**
	 * Replaces the whole cache: it is cleared first, then every non-null entry of map is copied
	 * in.
	 */
	private void doChangeReminderData(Map<String, Map<String, Object>> map) {
		if (null != mReminderDataMap) {
			mReminderDataMap.clear();
		}
		if (null == map || map.size() == 0) {
			return;
		}

		Entry<String, Map<String, Object>> entry = null;
		Iterator<Entry<String, Map<String, Object>>> iterator = map.entrySet()
				.iterator();
		while (iterator.hasNext()) {
			entry = iterator.next();
			String key = entry.getKey();
			Object reminderData = entry.getValue();
			if (null == reminderData) {
				mReminderDataMap.remove(key);
			} else {
				mReminderDataMap.put(key, reminderData);
			}
		}
	}

	private void doChangeSingleReminderData(Map<String, Map<String, Object>> map) {
		if (null == map || map.size() == 0) {
			return;
		}

		Entry<String, Map<String, Object>> entry = null;
		Iterator<Entry<String, Map<String, Object>>> iterator = map.entrySet()
				.iterator();
		while (iterator.hasNext()) {
			entry = iterator.next();
			String key = entry.getKey();
			Object reminderData = entry.getValue();
			if (null == reminderData) {
				mReminderDataMap.remove(key);
			} else {
				mReminderDataMap.put(key, reminderData);
			}
		}
	}

	/**
	 * True only when the cache holds a non-null entry for the code, so the answer reflects the
	 * last load or update.
	 */
	public Boolean isPrevueReminded(String PrevueCode) {
		Boolean isReminded = false;
		if (StringUtil.isEmptyString(PrevueCode)) {
			isReminded = false;
		} else {
			Map<String,Object> map = (Map<String, Object>) mReminderDataMap.get(PrevueCode);
			if (map == null) {
				isReminded = false;
			}else{
				isReminded = true;
			}
		}
		return isReminded;
	}

	/**
	 * Field names the list loader is asked to return for each row; onUpdateResult keeps four of
	 * them.
	 */
	private List<String> getResultFields() {
		List<String> lstResultFields = new ArrayList<String>();
		lstResultFields.add("returncode");
		lstResultFields.add("errormsg");
		lstResultFields.add("totalcount");
		lstResultFields.add("userid");
		lstResultFields.add("prevuecode");
		lstResultFields.add("remindname");
		lstResultFields.add("aheadtime");
		lstResultFields.add("channelcode");
		return lstResultFields;
	}

	private class ReminderListQueryOpt extends CommonListDataLoader {
		public ReminderListQueryOpt(List<String> lstResultFields) {
			super(lstResultFields);
		}

		@Override
		public BaseRequest getRequest() {
			// Requests message 3026, first page with 20 records per page, and sends the current
			// "limit" timestamp, or an empty string when the timestamp manager has no map.
			BaseRequest request = new BaseRequest();
			request.setMsgCode(3026);
			Map<String, String> map = request.getRequestParamsMap();
			request.setPageNum(1);
			request.setRecordNumPerPage(20);
			map.put("requestID", String
					.valueOf(3026));
			map.put("state", "1");
			map.put("unique", "1");
			if (mTimeStampManager == null) {
				mTimeStampManager = IPTVClientTimeStampManager.getInstance();
			}
			if (mTimeStampManager != null
					&& mTimeStampManager.getTimeStamp() != null) {
				String TimeStamp = (String) mTimeStampManager.getTimeStamp()
						.get("limit");
				map.put("timestamp", TimeStamp);
			}else{
				map.put("timestamp", "");
			}
			map.put("state", "1");
			LogEx.d("LimitDataManager","begin get limit list");
			return request;
		}

		// 加载完毕数据后，对数据进行处理
		@Override
		public void onFirstPageDataReady(int iErrorCode, String strErrorMsg) {
			// Only a successful first page records the timestamp, so after a failure the next
			// prepareData reloads again; the callback receives the code on success and on failure
			// alike.
			if (iErrorCode == 0) {
				LogEx.d("LimitDataManager","get reminderlist ready");
				if (mTimeStampManager != null
						&& mTimeStampManager.getTimeStamp() != null) {
					mLimitTimeStamp = (String) mTimeStampManager.getTimeStamp()
							.get("limit");
				}
			} else if (iErrorCode == 50991021) {
				LogEx.d("LimitDataManager",
					"onFirstPageDataReady,listview load search limit list is null!iErrorCode: "
						+ iErrorCode);
			}
			if (mCallBack != null) {
				mCallBack.getDataReady(iErrorCode, strErrorMsg,
						"LimitDataManager");
			}
		}

		// 保存每一项提醒数据
		@SuppressWarnings("unchecked")
		public void onUpdateResult(Map<String, Object> mapResult) {
			// The first row of a reload clears the previous entries, so a reload that delivers no
			// rows leaves the old cache in place.
			if (mBreload) {
				mReminderDataMap.clear();
				mBreload = false;
			}

			if (mapResult != null) {
				// Copies four fields into a new map keyed by the row's prevuecode; rows with the
				// same code overwrite each other, and a row without a prevuecode is stored under a
				// null key.
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("prevuecode", (String) mapResult.get("prevuecode"));
				map.put("remindname",
						(String) mapResult.get("remindname"));
				map.put("aheadtime",
						(String) mapResult.get("aheadtime"));
				map.put("channelcode",
						(String) mapResult.get("channelcode"));
				mReminderDataMap.put((String) mapResult.get("prevuecode"), map);
			}

		}

		/**
		 * No view is filled here; rows are kept only in the cache by onUpdateResult.
		 */
		public void showView(CommonViewHolder holder,
				Map<String, Object> mapResult) {
		}

		public void resetView(CommonViewHolder holder) {
		}
	}
}
