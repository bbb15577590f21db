/*
 * Loads a product list of one product type from the server through an inner subclass of
 * CommonListDataLoader, and caches each returned item in a list indexed by its position.
 * queryFirstPageList and queryAllList store the list listener, empty the cache and the loader,
 * then start loading. The loader builds each request from the outer fields numberPage, pageno and
 * productType. As results arrive, onUpdateResult sizes the cache from the "totalcount" field and
 * stores the item at its position. showView hands cached items to the show listener, and
 * cancelCallBack detaches both listeners so later loader callbacks do nothing.
 */
package com.talletia.servicesdk.auth;

import com.talletia.iptvclient.android.androidsdk.common.LogEx;
import com.talletia.iptvclient.android.androidsdk.operation.common.BaseRequest;
import com.talletia.iptvclient.android.androidsdk.uiframe.CommonListDataLoader;
import com.talletia.iptvclient.android.androidsdk.uiframe.CommonViewHolder;
import com.talletia.servicesdk.auth.bean.AllProductInfo;
import com.talletia.servicesdk.consttype.ProductType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Classname AllProductList
 * Description AllProduct list
 */
public class AllProductList
{
    /**
     * Tag passed to LogEx by the outer class; the inner loader logs under its own fixed tag
     * instead.
     */
    private static final String LOG_TAG = "AllProductList";
    /**
     * Total item count parsed from the "totalcount" field of each result. It only decides how many
     * empty slots the cache gets on the first result, and keeps its last value when parsing fails
     * (0 before any success).
     */
    private int mcount;

    /**
     * Cache indexed by item position. It is filled with nulls up to totalcount, and each slot is
     * replaced as its result arrives, so any entry can be null until loaded.
     */
    private List<AllProductInfo> mAllProductList = null;

    /**
     * Page number sent as the "pageno" parameter; nothing in this class changes it from "1".
     */
    private String pageno = "1";

    /**
     * Records per page, kept as a string. It is parsed into the request's per-page count and also
     * sent unchanged as "numperpage".
     */
    private String numberPage = "10";

    /**
     * Its int value is sent as "producttype"; the constructor replaces this default.
     */
    private ProductType productType = ProductType.TYPE_PRODUCT_NARMAL;
    
    private AllProductLoader mAllProductLoader;
    
    public AllProductList(ProductType producttype)
    {
        productType = producttype;
        // The loader receives the field names from getDefaultResultFieldList.
        mAllProductLoader = new AllProductLoader(getDefaultResultFieldList());
        mAllProductList = new ArrayList<AllProductInfo>();
    }
    
    /**
     * Description 获取第一页数据，用于界面初始化
     * @param onAllProductListReturnListener onAllProductListReturnListener 回调
     */
    public void queryFirstPageList(OnAllProductListReturnListener onAllProductListReturnListener)
    {
        // The listener is stored before loading starts so onFirstPageDataReady can reach it.
        this.onAllProductListReturnListener = onAllProductListReturnListener;
        // Emptying the cache makes the next onUpdateResult size it again from the new totalcount.
        if(mAllProductList != null)
            mAllProductList.clear();
        // The loader is cleared first so the first page is loaded again rather than reused.
        mAllProductLoader.clear();
        mAllProductLoader.prepareFirstPageData();
    }
    
    /**
     * Description 向服务器请求全部列表，每页取500条数据
     * @param onAllProductListReturnListener onAllProductListReturnListener 回调
     */
    public void queryAllList(OnAllProductListReturnListener onAllProductListReturnListener)
    {
        this.onAllProductListReturnListener = onAllProductListReturnListener;
        if(mAllProductList != null)
            mAllProductList.clear();
        // This value stays for later requests, including a later queryFirstPageList, because that
        // method does not reset numberPage.
        numberPage = "500";
        mAllProductLoader.clear();
        mAllProductLoader.prepareAllData();
    }
    
    /**
     * Description 获取列表中的一个元素
     * @param  iPosition 索引位
     * @return 返回 AllProductInfo 对象
     */
    public AllProductInfo getAllProduct(int iPosition)
    {
    	AllProductInfo allProductRsp = null;
    	
    	// Only the upper bound is checked. Before any result arrives the size is 0, so every index
    	// gives null; a slot not yet loaded also gives null.
    	if(iPosition < mAllProductList.size())
    	{
    		allProductRsp = mAllProductList.get(iPosition);
    	}
    	else
    	{
    		LogEx.w(LOG_TAG, "mAllProductList is null");
    	}
        return allProductRsp;
    }

    /**
     * Description 异步请求方式获取列表元素
     * @param iPosition 索引位置
     * @param viewHolder 当前Item 的UI 控件组
     * @param onAllProductShowListener 获取元素的回调
     */
    public void showAllProduct(
            int iPosition,
            CommonViewHolder viewHolder,
            OnAllProductShowListener onAllProductShowListener)
    {
        // The listener is stored first because the loader's later call to showView reads this
        // field.
        this.onAllProductShowListener = onAllProductShowListener;
        mAllProductLoader.getData(iPosition, viewHolder);
    }
    
    public int getTotalCount()
    {
        // Delegates to the loader's count, not to the size of the local cache.
        return (mAllProductLoader==null)?0:mAllProductLoader.getCount();
    }
    
    /**
     * Description 取消回调
     */
    public void cancelCallBack()
    {
        // After this, onFirstPageDataReady and showView find null listeners and skip the call.
        onAllProductListReturnListener = null;
        onAllProductShowListener = null;
    }
    
    /**
     * Description 默认的返回信息栏 比如 计费信息、产品附加信息 等等
     * @return 返回 AllProductList 返回数据列表
     */
    public static List<String> getDefaultResultFieldList()
    {
        // A new list is built on each call, so callers get their own copy to change.
        List<String> listFields = new ArrayList<String>();
        listFields.add("fee");
        listFields.add("errormsg");
        listFields.add("if_epgorder");
        listFields.add("totalcount");
        listFields.add("productname");
        listFields.add("productcode");
        listFields.add("producttype");
        listFields.add("returncode");
        listFields.add("rentalterm");
        listFields.add("terminalflags");
        return listFields;
    }
    
    //向服务器请求数据器
    public class AllProductLoader extends CommonListDataLoader
    {
        public AllProductLoader(List<String> listResultFields)
        {
            super(listResultFields);
        }

        /**
         * Get data request
         * @return BaseRequest
         */
        @Override
        public BaseRequest getRequest()
        {
            LogEx.d("CommonListDataLoader", "AllProductList start");

            BaseRequest request = new BaseRequest();
            // A null numberPage gives a null request instead of one without a page size.
            if (numberPage == null)
            {
            	LogEx.w("CommonListDataLoader", "numberPage is empty");
                return null;
            }
            try
            {
                // A non-numeric numberPage is caught here, so the request goes out without a
                // per-page count but still carries the raw string as "numperpage".
                request.setRecordNumPerPage(Integer.valueOf(numberPage));
            }
            catch (Exception e)
            {
            	LogEx.w("CommonListDataLoader", "numberPage is empty");
                e.printStackTrace();
            }
            // message code of the all-products list request
            request.setMsgCode(5510);

            Map<String, String> mapParams = request.getRequestParamsMap();
            if (mapParams != null)
            {
                // The parameter map is cleared so only these three keys go out; if the map is
                // null, the request has no parameters.
                mapParams.clear();
                mapParams.put("producttype", String.valueOf(productType.getIntValue()));
                mapParams.put("numperpage", numberPage);
                mapParams.put("pageno", pageno);
            }

            return request;
        }

        /**
         * on the data of position info inited
         * @param iErrorCode return code
         * @param strErrorMsg return info
         */
        @Override
        public void onFirstPageDataReady(int iErrorCode, String strErrorMsg)
        {
            // Passes the loader's code and message through only while a listener is attached.
            if (onAllProductListReturnListener != null)
            {
                onAllProductListReturnListener.onAllProductListReturn(iErrorCode, strErrorMsg);
            }
        }
        
        @Override
        public void onUpdateResult(int iItemPos, Map<String, Object> mapResult)
        {
            // A null result is dropped before the base class sees it.
            if (mapResult == null)
            {
                LogEx.d("CommonListDataLoader", "mapresult is null");
                return;
            }

            try
            {
                // A missing or non-numeric "totalcount" throws inside the try, so mcount keeps its
                // previous value.
                mcount = Integer.parseInt((String) mapResult.get("totalcount"));
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            // The cache is sized only while empty. For example, totalcount "25" adds 25 nulls, and
            // a result for position 3 then replaces index 3.
            if (mAllProductList.size() <= 0)
            {
                for (int i = 0; i < mcount; i++)
                {
                    mAllProductList.add(null);
                }
            }
            AllProductInfo allProductRsp = new AllProductInfo(mapResult);
            // If mcount was 0 the cache stays empty and the item is only logged. Otherwise
            // iItemPos must be below the size set from totalcount, as List.set requires.
            if (mAllProductList.size() > 0)
            {
                mAllProductList.set(iItemPos, allProductRsp);
            }
            else
            {
                LogEx.d("CommonListDataLoader", "mAllProductList is null, totalcount is null");
            }
            // The item is cached before the base class handling runs.
            super.onUpdateResult(iItemPos, mapResult);
        }

        @Override
        public void showView(CommonViewHolder viewHolder, Map<String, Object> mapResult)
        {
            // The holder's position is checked against the cache size; a slot that is still null,
            // or no listener, skips the callback.
            if(mAllProductList.size()>viewHolder.m_iPosition)
            {
                AllProductInfo allProductRsp = mAllProductList.get(viewHolder.m_iPosition);
                LogEx.d("CommonListDataLoader", "onAllProductShowListener: " + String.valueOf(onAllProductShowListener));
                if ((allProductRsp != null) && (onAllProductShowListener != null))
                {
                    onAllProductShowListener.onShowAllProduct(allProductRsp, viewHolder);
                }
            }
            else
            {
                LogEx.d("CommonListDataLoader", "mAllProductList.size() is 0 ");
            }
        }
        
        @Override
        public void resetView(CommonViewHolder viewHolder)
        {
            //  产品包列表 子项的 Viewholder 不需要 reset ，所以这里 空实现
        }
    }
    
    /**
     * AllProduct list of result callback
     */
    public interface OnAllProductListReturnListener
    {
        void onAllProductListReturn(int iErrorCode, String strErrorMsg);
    }

    /**
     * Set by the query methods and cleared by cancelCallBack.
     */
    private OnAllProductListReturnListener onAllProductListReturnListener = null;

    /**
     * Real Update data interface
     */
    private OnAllProductShowListener onAllProductShowListener = null;

    /**
     * Returns the current page size, which may be "500" after queryAllList.
     */
    public String getNumberPage()
    {
        return numberPage;
    }

    /**
     * Used by the next getRequest; a value that is not numeric is still sent as "numperpage".
     */
    public void setNumberPage(String numberPage)
    {
        this.numberPage = numberPage;
    }
    
    /**
     * AllProduct callback
     */
    public interface OnAllProductShowListener
    {
        void onShowAllProduct(AllProductInfo allProductRsp, CommonViewHolder viewHolder);
    }

}
