/*
 * Loads add-on product records, with request message code 5514, through a CommonListDataLoader
 * subclass and caches each returned item as an AddOnProductInfo at its list position. Callers
 * start with queryFirstPageList or queryAllList, which clear both the cache and the loader. The
 * loader builds each request from numberPage and pageno and reports that the first page is ready
 * through onAddOnProductListReturnListener. On each item result it sizes the cache to the reported
 * totalcount and stores the item, and showView later hands the cached item to
 * onAddOnProductShowListener. cancelCallBack drops both listeners so results that arrive later
 * reach no caller.
 */
package com.talletia.servicesdk.auth;

import com.talletia.iptvclient.android.androidsdk.common.LogEx;
import com.talletia.iptvclient.android.androidsdk.operation.common.BaseRequest;
import com.talletia.iptvclient.android.androidsdk.uiframe.CommonListDataLoader;
import com.talletia.iptvclient.android.androidsdk.uiframe.CommonViewHolder;
import com.talletia.servicesdk.auth.bean.AddOnProductInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AddOnProductList {
	private static final String LOG_TAG = "AddOnProductList";
	
	public interface OnAddOnProductListReturnListener {
		void onAddOnProductListReturn(final int iResultCode, final String strErrorMsg);
	}
	
	public interface OnAddOnProductShowListener {
		void onShowAddOnProduct(AddOnProductInfo addonproductrsp, CommonViewHolder viewHolder);
	}
	
	private List<AddOnProductInfo> mAddOnProductList = null;
	
	/**
	 * Both values are sent as request parameters; numberPage is also parsed as the
	 * records-per-page count.
	 */
	private String pageno = "1";
	private String numberPage = "10";
	/**
	 * The totalcount from the latest result; it is used only to pre-size an empty cache.
	 */
	private int mcount;
	private OnAddOnProductListReturnListener onAddOnProductListReturnListener = null;
	private OnAddOnProductShowListener onAddOnProductShowListener = null;
	
	
	
	/**
	 * getDefaultResultFieldList is static, so this field initialiser can call it before the
	 * constructor body runs.
	 */
	private AddOnProductLoader mAddOnProductLoader = new AddOnProductLoader(getDefaultResultFieldList());
	
	public AddOnProductList() {
		mAddOnProductList = new ArrayList<AddOnProductInfo>();
		
	}
	
	public void cancelCallBack() {
		onAddOnProductListReturnListener = null;
		onAddOnProductShowListener = null;
	}
	
	public void queryFirstPageList(OnAddOnProductListReturnListener onAddOnProductListReturnListener) {
		this.onAddOnProductListReturnListener = onAddOnProductListReturnListener;
		if (mAddOnProductList != null) {
			mAddOnProductList.clear();
		}

		mAddOnProductLoader.clear();
		mAddOnProductLoader.prepareFirstPageData();
	}
	
	public void queryAllList(OnAddOnProductListReturnListener onAddOnProductListReturnListener) {
		this.onAddOnProductListReturnListener = onAddOnProductListReturnListener;
		if(mAddOnProductList!= null)
		{
			mAddOnProductList.clear();
		}
	
		// This setting persists: a later queryFirstPageList also asks for 500 per page unless
		// setNumberPage changes it.
		numberPage = "500";
		mAddOnProductLoader.clear();
		mAddOnProductLoader.prepareAllData();
	}
	
	
	
	/**
	 * Returns null for positions past the cache and also for slots whose item has not arrived yet.
	 */
	public AddOnProductInfo getAddOnProduct(int iPosition) {
		if (iPosition < mAddOnProductList.size()) {
			return mAddOnProductList.get(iPosition);
		} else {
			LogEx.w(LOG_TAG, "mAddOnProductList is null");
			return null;
		}
		
	}
	
	public void showAddOnProduct(int position, CommonViewHolder viewHolder, OnAddOnProductShowListener onAddOnProductShowListener) {
		this.onAddOnProductShowListener = onAddOnProductShowListener;
		mAddOnProductLoader.getData(position, viewHolder);
	}
	
	
	public int getTotalCount() {
		// The count comes from the loader, not from the size of the cache.
		return (null == mAddOnProductLoader) ? 0: mAddOnProductLoader.getCount();
	}
	
	public class AddOnProductLoader extends CommonListDataLoader {
		public AddOnProductLoader(List<String> listResultFields) {
			super(listResultFields);
		}

		@Override
		public BaseRequest getRequest() {
			LogEx.d("CommonListDataLoader", "AddOnProductList start");
			BaseRequest req = new BaseRequest();
			// A null page size makes getRequest return null instead of a request.
			if( null == numberPage) {
				LogEx.w("CommonListDataLoader", "productCode is empty");
				return null;
			}
			
			// A non-numeric numberPage is logged and the request goes out without a per-page
			// count, but the raw string is still put in the parameter map.
			try {
				req.setRecordNumPerPage(Integer.valueOf(numberPage));
			} catch (Exception e) {
				LogEx.w("CommonListDataLoader", "numberPage is empty");
				e.printStackTrace();
			}
			
			req.setMsgCode(5514);
			Map<String, String> mapParams = req.getRequestParamsMap();
			if (mapParams != null)
			{
				// Clearing first removes parameters from an earlier request, so only numperpage
				// and pageno are sent.
				mapParams.clear();
				mapParams.put("numperpage", numberPage);
				mapParams.put("pageno", pageno);
			}
			return req;
		}

		@Override
		public void onFirstPageDataReady(int iErrorCode, String strErrorMsg) {
			if (onAddOnProductListReturnListener != null) {
				onAddOnProductListReturnListener.onAddOnProductListReturn(iErrorCode, strErrorMsg);
			}
		}

		@Override
		public void onUpdateResult(int iItemPos, Map<String, Object> mapResult) {
			if (mapResult == null)
			{
				LogEx.d("CommonListDataLoader", "mapresult is null");
				return;
			} else {
				try {
					// A missing or non-numeric totalcount is caught here and leaves mcount at its
					// previous value, which is 0 at first.
					mcount = Integer.valueOf((String) mapResult.get("totalcount"));
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Fills the empty cache with mcount null slots so that set() can write at any
				// position. For example, totalcount "3" gives [null, null, null], and an item at
				// position 2 fills the last slot.
				if(mAddOnProductList.size() <=0)
				{				
					for (int i = 0; i <mcount; i++) {
						mAddOnProductList.add(null);
					}
				}
				
				
				AddOnProductInfo addOnProductRsp = new AddOnProductInfo(mapResult);
				if(mAddOnProductList.size()>0)
				{
					
					mAddOnProductList.set(iItemPos, addOnProductRsp);
				} else {
					LogEx.d("CommonListDataLoader", "mAddOnProductList is null, totalcount is null");
				}
				
				// The base class handles the result only after the item is cached.
				super.onUpdateResult(iItemPos, mapResult);
			}
			
			
		}

		@Override
		public void resetView(CommonViewHolder viewHolder) {
			
		}

		@Override
		public void showView(CommonViewHolder viewHolder, Map<String, Object> mapResult) {
			// Positions past the cache, and slots that are still null, never reach the show
			// listener.
			if(mAddOnProductList.size() > viewHolder.m_iPosition)
			{
				AddOnProductInfo AddOnProductRsp = mAddOnProductList.get(viewHolder.m_iPosition);
				LogEx.d("CommonListDataLoader", "onAddOnProductShowListener: " + String.valueOf(onAddOnProductShowListener));
				if (AddOnProductRsp != null && onAddOnProductShowListener != null)	{
					onAddOnProductShowListener.onShowAddOnProduct(AddOnProductRsp, viewHolder);
				}
			} else {
				LogEx.d("CommonListDataLoader", "mAddOnProductList.size() is 0 ");
			}
			
		}
	}
	

	
	/**
	 * The field names passed to the loader as the result fields for each item.
	 */
	public static List<String> getDefaultResultFieldList(){
		
		List<String> listFields = new ArrayList<String>(); // 默认接口返回字段
		listFields.add("contentname");
		listFields.add("contentcode");
		listFields.add("contenttype");
		listFields.add("errormsg");
		listFields.add("posterfilelist ");
		listFields.add("returncode");
  		listFields.add("totalcount");
		return listFields;
		
	}
	
	

	public String getNumberPage() {
		return numberPage;
	}

	public void setNumberPage(String numberPage) {
		this.numberPage = numberPage;
	}

}
