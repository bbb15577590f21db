/*
 * Wraps a paged loader that fetches the user's products for given column codes and product type
 * (message code 5508) and caches them as UserProductInfo in a list indexed by position.
 * queryFirstPageList or queryAllList drops the cached items and the loader's state, then starts a
 * fetch. The loader builds each request from the outer fields columncodes, productType,
 * numberPage, pageno and terminalflag. Each row it reports through onUpdateResult sizes the list
 * to "totalcount" on the first row and fills that row's slot. onFirstPageDataReady reports to the
 * list listener, showView hands a cached item to the show listener, and cancelCallBack drops both
 * listeners so later loader callbacks notify no one.
 */
package com.talletia.servicesdk.auth;

import com.talletia.iptvclient.android.androidsdk.common.LogEx;
import com.talletia.iptvclient.android.androidsdk.operation.common.BaseRequest;
import com.talletia.iptvclient.android.androidsdk.uiframe.CommonListDataLoader;
import com.talletia.iptvclient.android.androidsdk.uiframe.CommonViewHolder;
import com.talletia.servicesdk.auth.bean.UserProductInfo;
import com.talletia.servicesdk.consttype.ProductType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UserProductList
{
    private static final String LOG_TAG = "UserProductList";

    public interface OnUserProductShowListener
    {
        void onShowUserProduct(UserProductInfo curUserProduct,
                CommonViewHolder iVholder);
    }

    /**
     * One slot per product up to totalcount; slots stay null until their row arrives, so an
     * in-range position can still yield null.
     */
    private List<UserProductInfo> mUserProductList = null;
    private UserProductLoader mUserProductLoader;
    /**
     * Last parsed "totalcount"; keeps its previous value when a row's value is missing or not
     * numeric.
     */
    private int mcount;

    /**
     * Sent as "pageno"; nothing in this class changes it, so every request asks for page "1".
     */
    private String pageno = "1";

    /**
     * Kept as a string because it is sent as "numperpage" and also parsed for setRecordNumPerPage;
     * queryAllList overwrites it with "500" and it stays so for later first-page queries.
     */
    private String numberPage = "10";

    private ProductType productType = ProductType.TYPE_PRODUCT_NARMAL;

    private String columncodes = "";

    /**
     * Has no setter here, so the request always carries the empty string unless this initializer
     * changes.
     */
    private String terminalflag = "";

    public interface OnUserProductListReturnListener
    {
        void onUserProductListReturn(int iErrorCode, String strErrorMsg);
    }

    /**
     * The list starts empty rather than null, so the size checks in getUserProduct and showView
     * work before any query.
     */
    public UserProductList(String columnCodes, ProductType producttype)
    {
        columncodes = columnCodes;
        productType = producttype;
        mUserProductLoader = new UserProductLoader(getDefaultResultFieldList());
        mUserProductList = new ArrayList<UserProductInfo>();
    }

    /**
     * Each query or show call replaces these, so only the most recent listener is notified.
     */
    private OnUserProductListReturnListener onUserProductListReturnListener = null;
    private OnUserProductShowListener onUserProductShowListener = null;

    /**
     * Clearing the cache first matters: onUpdateResult only resizes the list when it is empty, so
     * stale slots would otherwise survive a new query with a different totalcount.
     */
    public void queryFirstPageList(OnUserProductListReturnListener listener)
    {
        onUserProductListReturnListener = listener;
        if (mUserProductList != null)
        {
            mUserProductList.clear();
        }
        mUserProductLoader.clear();
        mUserProductLoader.prepareFirstPageData();
    }

    public void queryAllList(OnUserProductListReturnListener listener)
    {
        onUserProductListReturnListener = listener;
        if (mUserProductList != null)
        {
            mUserProductList.clear();
        }
        // Requests up to 500 records in one page instead of the default 10.
        numberPage = "500";
        mUserProductLoader.clear();
        mUserProductLoader.prepareAllData();
    }

    /**
     * Positions at or beyond the cached size give null with a warning, and so do slots not yet
     * filled; a negative position throws from List.get.
     */
    public UserProductInfo getUserProduct(int iPosition)
    {
        if (iPosition < mUserProductList.size())
        {
            return mUserProductList.get(iPosition);
        }
        LogEx.w(LOG_TAG, "mUserProductList is null");

        return null;
    }

    /**
     * The listener set here is what showView calls once the loader has data for the holder's
     * position.
     */
    public void showUserProduct(int iPosition, CommonViewHolder Vholder,
            OnUserProductShowListener listener)
    {
        onUserProductShowListener = listener;
        mUserProductLoader.getData(iPosition, Vholder);
    }

    /**
     * The count comes from the loader, not from the cached list, so it can differ from the number
     * of filled slots.
     */
    public int getTotalCount()
    {
        if (mUserProductLoader == null)
            return 0;
        return mUserProductLoader.getCount();
    }

    public void cancelCallBack()
    {
        onUserProductListReturnListener = null;
        onUserProductShowListener = null;
    }

    /**
     * UserProductLoader
     */
    public class UserProductLoader extends CommonListDataLoader
    {

        public UserProductLoader(List<String> listResultFields)
        {

            super(listResultFields);
        }

        @Override
        public void resetView(CommonViewHolder viewHolder)
        {
        }

        /**
         * With numberPage null no request is built; with a non-numeric value only
         * setRecordNumPerPage is skipped and the raw string is still sent as "numperpage".
         */
        @Override
        public BaseRequest getRequest()
        {
            LogEx.d("CommonListDataLoader", "UserProductList start");
            BaseRequest request = new BaseRequest();
            if (numberPage == null)
            {
                LogEx.w("CommonListDataLoader", "numberPage is empty");
                return null;
            }

            try
            {
                request.setRecordNumPerPage(Integer.valueOf(numberPage));
            }
            catch (Exception e)
            {
                LogEx.w("CommonListDataLoader", "numberPage is empty");
                e.printStackTrace();
            }
            request.setMsgCode(5508);

            Map<String, String> mapParams = request.getRequestParamsMap();
            if (mapParams != null)
            {
                // Clearing drops parameters left from any earlier request on the map before the
                // current outer fields are written.
                mapParams.clear();

                mapParams.put("columncodes", columncodes);

                mapParams.put("producttype",
                        String.valueOf(productType.getIntValue()));

                mapParams.put("numperpage", numberPage);

                mapParams.put("pageno", pageno);

                mapParams.put("terminalflag", terminalflag);
            }

            return request;
        }

        @Override
        public void onFirstPageDataReady(int iErrorCode, String strErrorMsg)
        {

            if (onUserProductListReturnListener != null)
                onUserProductListReturnListener.onUserProductListReturn(
                        iErrorCode, strErrorMsg);
        }

        /**
         * Example: the first row has totalcount "3" and position 0; the empty list gets three
         * nulls, then slot 0 is set. If totalcount is missing or zero while the list is empty, the
         * row is not stored and only a log line is written; iItemPos must be below the list size.
         */
        @Override
        public void onUpdateResult(int iItemPos, Map<String, Object> mapResult)
        {
            if (mapResult == null)
            {
                LogEx.d("CommonListDataLoader", "mapresult is null");
            }
            else
            {
                try
                {
                    mcount = Integer.parseInt((String) mapResult
                            .get("totalcount"));
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                if (mUserProductList.size() <= 0)
                {
                    for (int i = 0; i < mcount; i++)
                    {
                        mUserProductList.add(null);
                    }
                }

                UserProductInfo UserProductRsp = new UserProductInfo(mapResult);
                if (mUserProductList.size() > 0)
                {
                    mUserProductList.set(iItemPos, UserProductRsp);
                }
                else
                {
                    LogEx.d("CommonListDataLoader",
                            "mUserProductList is null, totalcount is null");
                }

                super.onUpdateResult(iItemPos, mapResult);
            }
        }

        @Override
        public void showView(CommonViewHolder viewHolder,
                Map<String, Object> mapResult)
        {

            // The holder's position selects the cached item; null slots and a missing listener are
            // skipped silently.
            if (mUserProductList.size() > viewHolder.m_iPosition)
            {
                UserProductInfo UserProductRsp = mUserProductList
                        .get(viewHolder.m_iPosition);
                LogEx.d(
                        "CommonListDataLoader",
                        "onUserProductShowListener: "
                                + String.valueOf(onUserProductShowListener));
                if (UserProductRsp != null && onUserProductShowListener != null)
                {
                    onUserProductShowListener.onShowUserProduct(
                            UserProductRsp, viewHolder);
                }
            }
            else
            {
                LogEx.d("CommonListDataLoader", "mUserProductList.size() is 0 ");
            }

        }

    }

    /**
     * 返回标准结果列表 方便接口调用
     */
    public static List<String> getDefaultResultFieldList()
    {
        // A new list on each call; "totalcount" must stay in it because onUpdateResult sizes the
        // cache from that field.
        List<String> listFields = new ArrayList<String>();

        listFields.add("cycparam");// 周期参数
        listFields.add("cycunit");// 周期单位
        listFields.add("detaildesc");// 详细描述
        listFields.add("errormsg");// 错误信息
        listFields.add("epgorder");// 排序字段
        listFields.add("iscontinue");// 是否连续包月
        listFields.add("issubscribe");// 是否订购
        listFields.add("limittimes");// 可使用次数
        listFields.add("posterfilelist");// 海报路径
        listFields.add("price");
        listFields.add("totalcount");
        listFields.add("productname");
        listFields.add("productcode");
        listFields.add("producttype");
        listFields.add("returncode");

        return listFields;
    }

    public String getNumberPage()
    {
        return numberPage;
    }

    /**
     * Takes effect on the next getRequest; null makes getRequest return no request.
     */
    public void setNumberPage(String numberPage)
    {
        this.numberPage = numberPage;
    }

}
