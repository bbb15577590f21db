/*
 * Loads the full VoD country list with a single message-1526 request and caches each reply item as
 * a Country at its position. queryCountryList empties the caches, starts prepareAllData and sets
 * mAllDataReady to 1. The onFirstPageDataReady callback moves that flag to 2 whatever its error
 * code, and from then on getCountryList returns the cache. onUpdateResult pads the cache to the
 * reply's totalcount and fills slots by position. showCountry routes a row through the loader so
 * that showView can pass its Country to the show listener.
 */
package com.talletia.servicesdk.vod;

import com.talletia.iptvclient.android.androidsdk.common.LogEx;
import com.talletia.iptvclient.android.androidsdk.operation.common.BaseRequest;
import com.talletia.iptvclient.android.androidsdk.uiframe.CommonListDataLoader;
import com.talletia.iptvclient.android.androidsdk.uiframe.CommonViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 获得点播节目的Country列表
 * <p/>
 * 本类提供获得点播节目的Country列表功能，该列表包括CountryID、CountryName、Countrycode和总数。
 */
public class CountryList {

	/**
	 * 日志打印的TAG
	 */
	private static final String LOG_TAG = "CountryList";
	
	private CountryListLoader mCountryListLoader = null;
	private OnCountryListReturnListener mOnCountryListReturnListener = null;
	private OnCountryShowListener mOnCountryShowListener = null;

	/**
	 * 0 before any query, 1 while the full query is pending, and 2 after its completion callback;
	 * getCountryList returns the list only at 2.
	 */
	private int mAllDataReady = 0; // 标识AllData是否获取成功
	
	/**
	 * Shared by showView, getCountry and getCountryList; queryCountryList empties it.
	 */
	private List<Country> mCountryList = new ArrayList<Country>();

	/**
	 * 获取Country列表接口回调接口。
	 */
	public interface OnCountryListReturnListener {
		/**
		 * 回调函数
		 *
		 * @param iErrorCode   数据加载结果错误码    0: 成功  非0: 失败
		 * @param strErrorMsg 错误描述字符串
		 */
		void onCountryListReturn(int iErrorCode, String strErrorMsg);
	}
	
	
	/**
	 * 显示回调接口。
	 */
	public interface OnCountryShowListener {
		/**
		 * 回调函数
		 *
		 * @param country 对应列表项的Country对象  
		 * @param viewHolder 数据加载时需要更新的对象
		 */
		void onShowCountry(Country country, CommonViewHolder viewHolder);
	}

	
	public class CountryListLoader extends CommonListDataLoader {
		public CountryListLoader(List<String> listResultFields) {
			super(listResultFields);
		}

		@Override
		public BaseRequest getRequest() {
			LogEx.d("CommonListDataLoader", "HotVoDList start" );

			BaseRequest request = new BaseRequest();

			
			// 设置请求消息码
			request.setMsgCode(1526);
			// 填写参数
			Map<String, String> mapParams = request.getRequestParamsMap();
			// No query parameters are sent: clearing leaves the map empty, so the request carries
			// only its message code.
			if (mapParams != null) {
				mapParams.clear();
			}				
			
			return request;
			
		}

		@Override
		public void onFirstPageDataReady(int iErrorCode, String strErrorMsg) {
			
			// Only a pending full query (1) is promoted to 2; a callback at state 0 leaves the
			// state unchanged.
			if(mAllDataReady == 1)
			{
				mAllDataReady = 2;
			}
			
			if(  mOnCountryListReturnListener != null )
			{
				mOnCountryListReturnListener.onCountryListReturn( iErrorCode,strErrorMsg );
			}
		}


		
		@Override
		public void showView(CommonViewHolder viewHolder, Map<String, Object> rspResFields) {
			
			if (rspResFields == null)
			{
				LogEx.d("CommonListDataLoader", "mapResult is null");
			}
			
			// Rows past the cache, or slots that are still null, are skipped without calling the
			// listener.
			if (mCountryList.size() > viewHolder.m_iPosition ) { 
				// 获取对应位置国家的对象
				Country country = mCountryList.get(viewHolder.m_iPosition);	
				
				if(country != null && mOnCountryShowListener != null )
				{
					mOnCountryShowListener.onShowCountry( country,viewHolder  );	
				}
				
			}
		}

		@Override
		public void resetView(CommonViewHolder holder) {
			
		}
		
		@Override
		public void onUpdateResult(int iItemPos, Map<String, Object> mapResult)
		{
			if (mapResult == null)
			{
				LogEx.d("CommonListDataLoader", "mapresult is null");
			}

			int mcount = 0;
			// The total count is read from each item map as a string; if parsing fails, mcount
			// stays 0.
			String strCount = (String) mapResult.get("totalcount");
			try
			{
				mcount = Integer.parseInt(strCount);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			LogEx.d("CommonListDataLoader", "mGenreList " + mcount);

			// Padding happens once per emptied cache, so totalcount "5" gives five null slots.
			if (mCountryList.size() <= 0)
			{
				for (int i = 0; i < mcount; i++)
				{
					mCountryList.add(null);
				}
			}
			
			Country country = new Country(mapResult);
			// With mcount 0 no slots exist, and the item is not stored.
			if (mCountryList.size() > 0)
			{
				mCountryList.set(iItemPos, country);
			}
			
			super.onUpdateResult(iItemPos, mapResult);
		}
	}


	/**
	 * 【功能】 构造函数
	 */
	public CountryList(){

		mCountryListLoader = new CountryListLoader( getDefaultResultFieldList() );
	}
	                               
	/**
	 * 【功能】 获取CountryList默认resultfield列表支持。
	 *
	 * @return CountryList默认resultfield列表。
	 */
	public static List<String> getDefaultResultFieldList()
	{
		// Field names handed to the loader; totalcount, one of them, is read back for every item
		// in onUpdateResult.
		List<String> listFields = new ArrayList<String>();
		listFields.add("returncode");
		listFields.add("errormsg");
		listFields.add("countryid");
		listFields.add("countryname");
		listFields.add("countrycode");
		listFields.add("totalcount");
		return listFields;
	}

	/**
	 * 【功能】  点播节目国家分类列表信息查询。
	 *
	 * @param  onCountryListReturnListener  列表返回回调接口。
	 */
	public void queryCountryList(OnCountryListReturnListener onCountryListReturnListener)
	{	
		mOnCountryListReturnListener = onCountryListReturnListener;
		if(mCountryList!=null){
			mCountryList.clear();
		}
		// 一次性获取所有点播节目国家分类列表信息
		mCountryListLoader.clear();
		mCountryListLoader.prepareAllData();
		// Marks the full query as pending so that onFirstPageDataReady can promote it to 2.
		mAllDataReady = 1;
	}
	
	/**
	 * 【功能】  根据点播节目国家分类列表中各国家信息的位置获取对应国家信息。
	 *
	 * @param  iPosition  列表项在列表中的位置。
	 * @return 获取对应国家信息。
	 */
	public Country getCountry(int iPosition) {
		Country country = null;
		if (iPosition < mCountryList.size()){
			country = mCountryList.get(iPosition);
		}else{
			LogEx.w(LOG_TAG, "mCountryList is null");
		}
		return country;
	}
	
	/** 
	 * 【功能】  获取所有点播国家列表。
	 *
	 * @return 所有点播国家列表。
	 */
	public List<Country> getCountryList() {
		// Returns the cached list itself, not a copy, and null until the full query has completed.
		if( mCountryList != null && mAllDataReady == 2 ){
			return mCountryList;
		}else{
			LogEx.w(LOG_TAG, "mCountryList is null");
			return null;
		}
	}

	/**
	 * 【功能】 显示点播节目国家列表第iPosition项信息。
	 *
	 * @param  iPosition  列表项在列表中的位置。
	 * @param 	viewHolder  数据加载时需要更新的对象。
	 * @param 	onCountryShowListener 显示回调接口。
	 */
	public void showCountry(int iPosition, CommonViewHolder viewHolder,final OnCountryShowListener onCountryShowListener){

		this.mOnCountryShowListener = onCountryShowListener;
		mCountryListLoader.getData(iPosition, viewHolder);
	}
	
	/**
	 * 【功能】 获取点播国家的总个数。
	 *
	 * @return 点播国家的总个数。
	 */
	public int getTotalCount() {
		return mCountryListLoader != null ? mCountryListLoader.getCount() : 0;
	}

	/**
	 * 【功能】 取消数据加载函数回调。
	 */
	public void cancelCallBack() {
		mOnCountryListReturnListener = null;
		mOnCountryShowListener = null;
	}
	
}
