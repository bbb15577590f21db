/*
 * Loads the content items of one product from the server page by page and keeps them in a list
 * indexed by position for display. A caller starts a query with queryFirstPageList or
 * queryAllList. Both clear the cached list and the loader. The inner loader then builds
 * message-5512 requests from the shared productCode, numberPage and pageno fields. Each returned
 * item goes through onUpdateResult, which sizes the list from totalcount and stores the parsed
 * item at its position. showView hands cached items to the show listener, and cancelCallBack drops
 * both listeners so later callbacks are ignored.
 */
package com.talletia.servicesdk.auth;

import com.talletia.iptvclient.android.androidsdk.common.LogEx;
import com.talletia.iptvclient.android.androidsdk.operation.common.BaseRequest;
import com.talletia.iptvclient.android.androidsdk.uiframe.CommonListDataLoader;
import com.talletia.iptvclient.android.androidsdk.uiframe.CommonViewHolder;
import com.talletia.servicesdk.auth.bean.ProductContentInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ProductContentList
{	
	private static final String LOG_TAG = "ProductContentList";	
	private List<ProductContentInfo> mProductContentList = null;
	private ProductContentLoader mProductContentLoader;
	private int mcount;
	/**
	 * pageno is private and nothing in this class changes it, so every request asks for page 1.
	 */
	private String pageno = "1";
	/**
	 * Sent both as the parsed per-page record count and as the raw "numperpage" parameter, so it
	 * must hold a decimal number.
	 */
	private String numberPage = "10";
	private String productCode="";
	private OnProductContentListReturnListener onProductContentListReturnListener = null;
	private OnProductContentShowListener onProductContentShowListener = null;
	
	public ProductContentList(String productcode) {
		super();
		this.productCode = productcode;
		mProductContentLoader =new ProductContentLoader(getDefaultResultFieldList());
		mProductContentList = new ArrayList<ProductContentInfo>();
	}

	public void queryFirstPageList(OnProductContentListReturnListener listener)
	{
		// A new listener replaces any earlier one; clearing both the list and the loader keeps
		// positions from a previous query out of the new results.
		onProductContentListReturnListener =listener;		
		if (mProductContentList != null) {
			mProductContentList.clear();
		}
		mProductContentLoader.clear();
		mProductContentLoader.prepareFirstPageData();
	}
	
	public void queryAllList(OnProductContentListReturnListener listener){
		onProductContentListReturnListener =listener;		
		if (mProductContentList != null) {
			mProductContentList.clear();
		}
		// The page size stays at 500 after this call, so a later queryFirstPageList also asks for
		// 500 per page unless setNumberPage resets it.
		numberPage = "500";
		mProductContentLoader.clear();
		mProductContentLoader.prepareAllData();
	}
	/**
	 * Returns null when the position is at or past the list size, and also when the slot was
	 * reserved but its item has not arrived yet.
	 */
	public ProductContentInfo getProductContent(int iPosition)
	{
		ProductContentInfo ProductContentRsp = null;
		if (iPosition < mProductContentList.size())
		{
			ProductContentRsp = mProductContentList.get(iPosition);
		}
		else
		{
			LogEx.w(LOG_TAG, "mProductContentList is null");
		}
		return ProductContentRsp;
 	}
	
	public void showProductContent(int iPosition,CommonViewHolder viewHolder,OnProductContentShowListener listener)
	{
		onProductContentShowListener =listener;
	    // The loader decides when a row's data is ready and then calls showView, which reads the
	    // listener stored just above.
	    mProductContentLoader.getData(iPosition, viewHolder);
	}

    public int getTotalCount()
    {
    	// The total comes from the loader's own count, not from the totalcount value parsed into
    	// mcount.
    	return mProductContentLoader == null ? 0 : mProductContentLoader.getCount();
    }
    
    public void cancelCallBack()
	{
    	onProductContentListReturnListener = null;
    	onProductContentShowListener = null;
	}
	
	public class ProductContentLoader extends CommonListDataLoader
	{
		public ProductContentLoader(List<String> listResultFields)
		{
			super(listResultFields);
		}
		
		@Override
		public BaseRequest getRequest()
		{
			LogEx.d("CommonListDataLoader", "ProductContentList start");
			BaseRequest req =  new BaseRequest();
			
			// Only a null code yields a null request; an empty string is still sent as the
			// productcode parameter.
			if(productCode == null)
			{
				LogEx.w("CommonListDataLoader", "productCode is empty");
				req = null;
			}
			else{
				try{
					// If numberPage is not a number, the per-page count is left unset but the raw
					// string still goes into the parameters below.
					req.setRecordNumPerPage(Integer.valueOf(numberPage)); 
				}catch(Exception e)
				{
					LogEx.w("CommonListDataLoader", "numberPage is empty");
					e.printStackTrace();
				}
				req.setMsgCode(5512);
				Map<String,String> mapParams =req.getRequestParamsMap();
				if(mapParams != null){
				mapParams.clear();
				mapParams.put("productcode", productCode);
				mapParams.put("numperpage", numberPage);
				mapParams.put("pageno", pageno);
				}
			}
			return req;
		}
		
		@Override
		public void resetView(CommonViewHolder viewHolder)
		{	
		}
		
		@Override
		public void onUpdateResult(int iItemPos, Map<String, Object> mapResult)
		{
			if( mapResult == null){
				LogEx.d("CommonListDataLoader", "mapresult is null");
			}else{
				try{
					// A missing or non-numeric totalcount leaves mcount at its previous value.
					mcount = Integer.parseInt((String) mapResult.get("totalcount"));	
				}catch(Exception e )
				{
					e.printStackTrace();
				}
				// Reserve one slot per item so results can be placed by position
				if(mProductContentList.size() <=0 ){
				// Reservation happens only for the first result after a clear; with totalcount
				// "25" the list gets 25 null slots, and the item at position 3 later replaces slot
				// 3.
				for(int i=0;i<mcount;i++){
					mProductContentList.add(null);
				}
				}			
				ProductContentInfo ProductContentRsp = new ProductContentInfo(mapResult);
				
	    		if (mProductContentList.size() > 0)
				{
	    			// Pads beyond the reserved range, e.g. totalcount 10 and position 12 add slots
	    			// 10 to 12 before the set.
	    			while (mProductContentList.size() <= iItemPos) {
	    				mProductContentList.add(null);
	    			}
	    			mProductContentList.set(iItemPos, ProductContentRsp);			
				}else {
					// With mcount at 0 the list stays empty and the item is dropped, though the
					// superclass below is still given the result.
					LogEx.d("CommonListDataLoader", "mProductContentList is null, totalcount is null");
				}	
	    		super.onUpdateResult(iItemPos, mapResult);
			}
		}

		@Override
		public void onFirstPageDataReady(int iErrorCode, String strErrorMsg)
		{
       		if(onProductContentListReturnListener != null)
    		{
       			onProductContentListReturnListener.onProductContentListReturn(iErrorCode, strErrorMsg);
    		}
		}
		
		@Override
		public void showView(CommonViewHolder viewHolder, Map<String, Object> mapResult)
		{
			// A position past the list end shows nothing, and a reserved but still empty slot
			// skips the listener.
			if(mProductContentList.size() > viewHolder.m_iPosition)
			{
				ProductContentInfo ProductContentRsp = mProductContentList.get(viewHolder.m_iPosition);
	    		LogEx.d("CommonListDataLoader", "onProductContentShowListener: " + onProductContentShowListener);
	    		if((ProductContentRsp != null) && (onProductContentShowListener != null))
				{
	    			onProductContentShowListener.onShowProductContent(ProductContentRsp, viewHolder);
				}
			}else {
				LogEx.d("CommonListDataLoader", "mProductContentList.size() is 0 ");
			}
		}
	}
	
	/**
	 * Field names that the loader reads from each response row; totalcount sizes the list in
	 * onUpdateResult.
	 */
	public static List<String> getDefaultResultFieldList()
	{
		List<String> listFields = new ArrayList<String>();
		listFields.add("contentname");
		listFields.add("contentcode");
		listFields.add("contenttype");
		listFields.add("errormsg");
		listFields.add("posterfilelist");
		listFields.add("returncode");
		listFields.add("totalcount");		
		return listFields;
	}

	public interface OnProductContentListReturnListener
	{	
		public void onProductContentListReturn(int iErrorCode, String strErrorMsg);
	}
	

	public interface OnProductContentShowListener
	{
		public void onShowProductContent(ProductContentInfo card, CommonViewHolder viewHolder);
	}

	public String getNumberPage() {
		return numberPage;
	}

	public void setNumberPage(String numberPage) {
		this.numberPage = numberPage;
	}

}
