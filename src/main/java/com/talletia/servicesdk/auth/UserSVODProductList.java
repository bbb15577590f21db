/*
 * Keeps a local list of a user's subscribed products for one product type and fills it page by
 * page through an inner list loader. Each query call empties the local list and the loader, then
 * asks the loader for the first page or for all data. The inner loader builds its request from the
 * outer fields, wraps each result row as a UserSVODProductInfo and stores it at its item position.
 * The first row sizes the list to the reported total with null placeholders, so rows not yet
 * loaded read as null. The listener fields are shared by both classes and are dropped by
 * cancelCallBack.
 */
package com.talletia.servicesdk.auth;

import com.talletia.iptvclient.android.androidsdk.common.LogEx;
import com.talletia.iptvclient.android.androidsdk.operation.common.BaseRequest;
import com.talletia.iptvclient.android.androidsdk.uiframe.CommonListDataLoader;
import com.talletia.iptvclient.android.androidsdk.uiframe.CommonViewHolder;
import com.talletia.servicesdk.auth.bean.UserSVODProductInfo;
import com.talletia.servicesdk.consttype.ProductType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UserSVODProductList {
    
    private static final String LOG_TAG = "UserSVODProductList";

	/**
	 * Created once in the constructor; both query methods clear and reuse it, and getTotalCount
	 * reads its count.
	 */
	private UserSVODProductLoader mUserSVODProductLoader;   
	 
    /**
     * Indexed by item position. After the first row arrives it holds totalcount slots, with null
     * in each slot whose row has not arrived; the list object is never replaced after
     * construction.
     */
    private List<UserSVODProductInfo> mUserSVODProductRspList = null;
    
    /**
     * Sent as the pageno request parameter; nothing in this class changes it from "1".
     */
    private String pageno = "1";
    /**
     * Page size kept as a string. It is parsed into the request's records-per-page value and also
     * sent raw as numperpage. queryAllList overwrites it with "500", and that value stays for
     * later first-page queries unless setNumberPage changes it.
     */
    private String numberPage = "10";
    private ProductType producttype = ProductType.TYPE_PRODUCT_ALL;
    private String terminalflag = "";
    /**
     * Total parsed from the totalcount field of the latest row; it keeps its previous value when
     * parsing fails.
     */
    private int mcount;
    
    /**
     * Set by each query call and read in onFirstPageDataReady; null means the result is not
     * reported.
     */
    private OnUserSVODProductListReturnListener onUserSVODProductListReturnListener = null;
    /**
     * Replaced on every showUserSVODProduct call, so only the most recent listener receives
     * showView callbacks.
     */
    private OnUserSVODProductShowListener onUserSVODProductShowListener = null;
    
    public interface OnUserSVODProductListReturnListener {        
        void onUserSVODProductListReturn(int iErrorCode, String strErrorMsg);
    }    
    
    public interface OnUserSVODProductShowListener{
        void onShowUserSVODProduct(UserSVODProductInfo userSVODProductRsp, CommonViewHolder viewHolder);
    }
    /**
     * UserSVODProductList 的构造方法，传入产品类型
     * @param producttype 产品类型
     */
    public UserSVODProductList(ProductType producttype){
        // The type is read in getRequest each time a request is built, so it must be non-null.
        this.producttype = producttype;
        mUserSVODProductLoader = new UserSVODProductLoader(getDefaultResultFieldList());
        mUserSVODProductRspList = new ArrayList<UserSVODProductInfo>();
        
    }
    
    /**
     * 查询获取总数，第一页列表
     * @param listener 
     *         listener listener to judge query operation result and get ErrorCode, ErrorMessage
     *                           if listener is null, will not listen the operation.
     */
    public void queryFirstPageList(OnUserSVODProductListReturnListener listener){
        	onUserSVODProductListReturnListener = listener;
        	// Emptying the list here makes the next onUpdateResult see size 0 and resize the list
        	// to the new total.
        	if(mUserSVODProductRspList!=null){
        		mUserSVODProductRspList.clear();
        	}
            mUserSVODProductLoader.clear();            
            mUserSVODProductLoader.prepareFirstPageData();
    }
    
    /**
     * 查询获取订购产品列表,自动翻页
     * @param listener 
     *        listener listener to judge query operation result and get ErrorCode, ErrorMessage
     *                          if listener is null, will not listen the operation.        
     */
    public void queryAllList(OnUserSVODProductListReturnListener listener){
    		onUserSVODProductListReturnListener = listener;
    		if(mUserSVODProductRspList!=null){
    			mUserSVODProductRspList.clear();
    		}
    		// Raised before the loader builds its request, so 500 goes into both the
    		// records-per-page value and numperpage.
    		numberPage = "500";
    		mUserSVODProductLoader.clear();  
    		mUserSVODProductLoader.prepareAllData();
           
    }
    /**
     * 取消订购列表数据的回调
     */
    public void cancelCallBack(){
    	onUserSVODProductListReturnListener = null;
    	onUserSVODProductShowListener = null;
    }
    
    /**
     * 获取订购列表项
     * @param iPosition 列表项位置
     * @return iPosition列表项位置项的订购产品信息
     */
    public UserSVODProductInfo getUserSVODProduct(int iPosition){
    	 UserSVODProductInfo userSVODProductRsp = null;
        // Only the upper bound is checked. A position below the size returns the stored item,
        // which is still null if that row has not loaded. A position at or past the size logs and
        // returns null.
        if(iPosition<mUserSVODProductRspList.size()){
        		userSVODProductRsp =  mUserSVODProductRspList.get(iPosition);
        }else{
            LogEx.w(LOG_TAG,"mUserSVODProductRspList is null");
        }
        return userSVODProductRsp;
    }
    /**
     * 展示订购列表项，可用于UI线程
     * @param iPosition    显示项的位置
     * @param viewHolder    UI使用的ViewHolder
     * @param listener  需要回调的监听
     */
    public void showUserSVODProduct(int iPosition, CommonViewHolder viewHolder ,OnUserSVODProductShowListener listener){
    	onUserSVODProductShowListener = listener;
        // The loader's showView later looks the item up by viewHolder.m_iPosition and passes it to
        // the listener stored above.
        mUserSVODProductLoader.getData(iPosition, viewHolder);    	
    }
    
    /**
     * 返回当前的查询出来的产品总数。
     * @return int 查询出来的产品总个数
     *   
     */
    public int getTotalCount(){    	
    	// Counts through the loader rather than mUserSVODProductRspList, whose size matches
    	// totalcount only after the first row.
    	return mUserSVODProductLoader==null? 0 :  mUserSVODProductLoader.getCount();    	
    }    
    /**
     * 获取默认的字段列表
     * @return 默认字段列表
     */
    public static List<String> getDefaultResultFieldList(){
        // A new list is built on each call, so changing the returned list does not affect later
        // calls.
        List<String> listFields = new ArrayList<String>();
        listFields.add("autocontinue");
        listFields.add("begintime");
        listFields.add("createtime");
        listFields.add("endtime");
        listFields.add("errormsg");
        listFields.add("if_epgorder");
        listFields.add("productname");
        listFields.add("productcode");
        listFields.add("producttype");
        listFields.add("returncode");
        listFields.add("rentalterm");
        listFields.add("subusercode");
        listFields.add("terminalflags");
        listFields.add("totalcount");
        return listFields;
    }    

    /**
     *
     * @return numberPage
     */
    public String getNumberPage() {
        return numberPage;
    }

    /**
     *
     * @param numberPage numberPage
     */
    public void setNumberPage(String numberPage) {
        this.numberPage = numberPage;
    }
    /**
     * 订购列表项的载入类
     */
    public class UserSVODProductLoader extends CommonListDataLoader {        
        /**
         * UserSVODProductLoader 的构造方法
         * @param listResultFields 结果字段
         */
        public UserSVODProductLoader(List<String> listResultFields) {
            super(listResultFields);
        }

        @Override
        public void resetView(CommonViewHolder viewHolder) {

        }
        
        @Override
        public BaseRequest getRequest() {
        	LogEx.d("CommonListDataLoader", "UserSVODProductList start");
        	BaseRequest request = new BaseRequest();        	
        	//校验参数，当参数不合法时，返回null
        	if(numberPage == null){
        		 LogEx.w("CommonListDataLoader", "numberPage is empty");
        		 request =  null;
        	}else{
        		// A non-numeric page size is logged and the records-per-page value is left unset.
        		// The request is still returned, and numperpage still carries the raw string.
        		try{
        			request.setRecordNumPerPage(Integer.valueOf(numberPage));	
        		}catch (Exception e) {        			
        			LogEx.w("CommonListDataLoader", "numberPage is empty");	
        			e.printStackTrace();
				}
        		request.setMsgCode(5506);
        		Map<String, String> mapParams = request.getRequestParamsMap();
        		if(mapParams != null){
        			// The map is emptied first so only the four keys below are sent.
        			mapParams.clear();
        			mapParams.put("producttype", String.valueOf(producttype.getIntValue()));
        			mapParams.put("numperpage", numberPage);
        			mapParams.put("pageno", pageno);
        			// The terminalflag field is not used; an empty string is always sent.
        			mapParams.put("terminalflag", "");
        			
        		}        		        		   
        	}
        	return request;        	
        }
        
        @Override
        public void onFirstPageDataReady(int iErrorCode, String strErrorMsg) {
        	if(onUserSVODProductListReturnListener!=null){
        		onUserSVODProductListReturnListener.onUserSVODProductListReturn(iErrorCode, strErrorMsg);
        	}
        }
        
        @Override
        public void onUpdateResult(int iItemPos, Map<String, Object> mapResult) {
            if(mapResult==null){
                LogEx.d("CommonListDataLoader","mapresult is null");
            }else {
            	try{
            		// For example, a row with totalcount "25" sets mcount to 25. A missing or
            		// non-numeric value is caught and leaves mcount unchanged.
            		mcount = Integer.parseInt((String)mapResult.get("totalcount"));
                } catch (Exception e) {
                	e.printStackTrace();
                }
            	// Placeholders are added only while the list is empty, that is, for the first row
            	// after a query. With mcount 25 the list becomes 25 nulls, and later rows only
            	// replace slots.
            	if(mUserSVODProductRspList.size()<=0){
            		for (int i = 0; i < mcount; i++) {
                 	    mUserSVODProductRspList.add(null);
                    }	
            	}	
            	UserSVODProductInfo UserSVODProductRsp = new UserSVODProductInfo(mapResult);
               
                // When mcount is 0 the list stays empty and the row is not stored, but the base
                // class is still given the row below.
                if(mUserSVODProductRspList.size() > 0){
                	mUserSVODProductRspList.set(iItemPos, UserSVODProductRsp);	
                }else{
                	LogEx.d("CommonListDataLoader","mUserSVODProductRspList is null"+ ", totalcount is null");
                }
                
                super.onUpdateResult(iItemPos,mapResult);
            }
        }

        @Override
        public void showView(CommonViewHolder viewHolder, Map<String, Object> mapResult) {
            // Skips positions past the list, which is the case before the first row sizes it; the
            // item passed on may still be null if its row has not loaded.
            if(mUserSVODProductRspList.size() > viewHolder.m_iPosition){
            	UserSVODProductInfo UserSVODProductRsp = mUserSVODProductRspList.get(viewHolder.m_iPosition);               
               LogEx.d("CommonListDataLoader","onUserSVODProductShowListener: " + onUserSVODProductShowListener);
               if(onUserSVODProductShowListener!=null)
            	   onUserSVODProductShowListener.onShowUserSVODProduct(UserSVODProductRsp, viewHolder); 
            }else{
            	LogEx.d("CommonListDataLoader","mUserSVODProductRspList.size() is 0 ");
            }

         }
    }    
}
