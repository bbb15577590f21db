/*
 * Caches the PPV products of a column in a list indexed by position, loaded through an inner
 * CommonListDataLoader subclass that sends message code 5500. Instead of a request bean, the outer
 * class keeps the query values as string fields: column code, the isqueryvodinfo flag, page
 * number, page size and terminal flag; getRequest copies them into each request.
 * queryFirstPageList and queryAllList set the return listener and clear the cache and loader
 * before loading. Each arriving row becomes a UserPPVProductInfo stored at its position, and
 * showUserPPVProduct sets the show listener that showView calls with the cached item.
 * setNumberPage and queryAllList change the page size read by the next request.
 */
package com.talletia.servicesdk.auth;

import com.talletia.iptvclient.android.androidsdk.common.LogEx;
import com.talletia.iptvclient.android.androidsdk.operation.common.BaseRequest;
import com.talletia.iptvclient.android.androidsdk.uiframe.CommonListDataLoader;
import com.talletia.iptvclient.android.androidsdk.uiframe.CommonViewHolder;
import com.talletia.servicesdk.auth.bean.UserPPVProductInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 该类实现列表缓存.
 */
public class UserPPVProductList {

    /**
     * Receives the error code and message that the loader's onFirstPageDataReady forwards
     * unchanged.
     */
    public interface OnUserPPVProductListReturnListener {
        /**
         * 加载第一页返回.
         * 
         * @param iError 错误码.
         * @param arg1 扩展参数.
         */
        void onUserPPVProductListReturn(int iError, String arg1);
    }

    /**
     * 该接口用来控制View的显示.
     */
    public interface OnUserPPVProductShowListener {
        /**
         * 进行View数据的显示.
         * 
         * @param UserPPVProductInfo 数据
         * @param viewHolder 要显示数据的View的预备; 该View不被View的状态隔离; 每次可能显示不同位置的数据.
         */
        void onShowUserPPVProduct(UserPPVProductInfo UserPPVProductInfo, CommonViewHolder viewHolder);
    }

    /**
     * Used only by getUserPPVProduct's warning; the loader logs under "CommonListDataLoader".
     */
    private static final String LOG_TAG = "UserPPVProductList";

    /**
     * 列表数据加载实体.
     */
    public class UserPPVProductLoader extends CommonListDataLoader {
        /**
         * Receives the field names from getDefaultResultFieldList when the outer constructor
         * builds it.
         */
        public UserPPVProductLoader(List<String> listResultFields) {
            super(listResultFields);
        }

        /*
         * (non-Javadoc)
         * 
         * @see
         * com.talletia.iptvclient.android.androidsdk.uiframe.CommonListDataLoader#getRequest()
         */
        @Override
        public BaseRequest getRequest() {
            LogEx.d("CommonListDataLoader", "UserPPVProductList start");
            // Returns null only when numberPage is null, which can happen through
            // setNumberPage(null). Otherwise the request is rebuilt from the outer fields on each
            // call.
            BaseRequest request = new BaseRequest();
            if (null == numberPage) {
                LogEx.w("CommonListDataLoader", "numberPage is empty");
                request = null;
            }
            else {
            try{
                // A non-integer numberPage, for example "ten", is logged and skipped, so no record
                // count is set, yet the raw string is still sent as numperpage.
                request.setRecordNumPerPage(Integer.valueOf(numberPage));
            } catch (Exception e){
                LogEx.w("CommonListDataLoader", "numberPage is empty");
                e.printStackTrace();
            }
            // 设置接口编号
            request.setMsgCode(5500);
            // The map is cleared so only these five keys go out. pageno is "1" unless something in
            // this class changes it, and nothing shown here does; terminalflag is "" by default.
            final Map<String, String> mapParams = request.getRequestParamsMap();
            if (null != mapParams) {
                mapParams.clear();
                mapParams.put("columncode", columnCode);
                mapParams.put("isqueryvodinfo", isqueryvodinfo);
                mapParams.put("numperpage", numberPage);
                mapParams.put("pageno", pageno);
                mapParams.put("terminalflag",terminalflag);
            }
            }

            return request;
        }

        /*
         * (non-Javadoc)
         * 
         * @see
         * com.talletia.iptvclient.android.androidsdk.uiframe.CommonListDataLoader#onFirstPageDataReady(int,
         * java.lang.String)
         */
        @Override
        public void onFirstPageDataReady(int iErrorCode, String strErrorMsg) {
            // Nothing is sent when no listener is set or cancelCallBack has cleared it.
            if (null != onUserPPVProductListReturnListener) {
                onUserPPVProductListReturnListener.onUserPPVProductListReturn(iErrorCode, strErrorMsg);
            }
        }

        /*
         * (non-Javadoc)
         * 
         * @see com.talletia.iptvclient.android.androidsdk.uiframe.CommonListDataLoader#onUpdateResult(int,
         * java.util.Map)
         */
        @Override
        public void onUpdateResult(int iItemPos, Map<String, Object> mapResult) {
            // A null row is logged and never reaches the base loader.
            if (null == mapResult) {
                LogEx.d("CommonListDataLoader", "mapresult is null");
                return;
            }
            else{
                try
                {
                    // Read from every row. A missing or non-numeric totalcount prints a stack
                    // trace and leaves mcount at its previous value, which is 0 on a new instance.
                    mcount = Integer.parseInt((String)mapResult.get("totalcount"));           
                } catch (Exception e){
                    e.printStackTrace();
                }

                // The cache is grown to totalcount with null slots so rows can land at any
                // position. Example: totalcount "30" gives 30 slots, and a row at position 17
                // fills slot 17.
                while (mUserPPVProductRspList.size() < mcount) {
                    mUserPPVProductRspList.add(null);
                }
                UserPPVProductInfo UserPPVProductRsp = new UserPPVProductInfo(
                    mapResult);
                // A position outside the cache is only logged, though the base loader still
                // receives the row.
                if (iItemPos >= 0 && iItemPos < mUserPPVProductRspList.size()) {

                    mUserPPVProductRspList.set(iItemPos, UserPPVProductRsp);

                }else {
                    LogEx.d("CommonListDataLoader", "mUserPPVProductRspList is null, totalcount is null");
                }
                // The base loader always receives a non-null row, whether it was cached or not.
                super.onUpdateResult(iItemPos, mapResult);
            }
        }

        /*
         * (non-Javadoc)
         * 
         * @see com.talletia.iptvclient.android.androidsdk.uiframe.CommonListDataLoader#resetView(com.talletia.
         * iptvclient.android.androidsdk.uiframe.CommonViewHolder)
         */
        @Override
        public void resetView(CommonViewHolder viewHolder) {

        }

        /*
         * (non-Javadoc)
         * 
         * @see
         * com.talletia.iptvclient.android.androidsdk.uiframe.CommonListDataLoader#showView(com.talletia.iptvclient
         * .android.androidsdk.uiframe.CommonViewHolder, java.util.Map)
         */
        @Override
        public void showView(CommonViewHolder viewHolder, Map<String, Object> mapResult) {
            // The item is read from the local cache at the holder's position rather than from
            // mapResult. An unfilled null slot or an unset show listener means nothing is shown.
            if (mUserPPVProductRspList.size() > viewHolder.m_iPosition) {
                UserPPVProductInfo UserPPVProductRsp = mUserPPVProductRspList.get(viewHolder.
                    m_iPosition);

                LogEx.d("CommonListDataLoader","onUserPPVProductShowListener: " + String.valueOf(onUserPPVProductShowListener));
                // 加载完成
                if (null != UserPPVProductRsp) {
                    if (null != onUserPPVProductShowListener) {
                        onUserPPVProductShowListener.onShowUserPPVProduct(UserPPVProductRsp, viewHolder);
                    }
                }
            } else {
                LogEx.d("CommonListDataLoader", "mUserPPVProductRspList.size() is 0 ");
            }
        }
    }

    /**
     * The latest totalcount parsed from a row; onUpdateResult grows the cache up to this size.
     */
    private int mcount;

    /**
     * 列表请求参数.
     */
    private String pageno = "1";

    /**
     * Page size sent as numperpage and, parsed as an integer, as the request's record count;
     * queryAllList sets it to "500", and setNumberPage can replace it.
     */
    private String numberPage = "10";
    
    /**
     * Column whose products are queried; set by the constructor and sent as columncode.
     */
    private String columnCode = "";
    
    /**
     * Sent as terminalflag; no code shown here assigns it after initialisation.
     */
    private String terminalflag = "";
    
    /**
     * Sent as isqueryvodinfo; the constructor replaces the default "0" with the caller's value.
     */
    private String isqueryvodinfo = "0";

    /**
     * 列表返回内容.
     */
    private List<UserPPVProductInfo> mUserPPVProductRspList = null;

    /**
     * 列表加载管理器.
     */
    private  UserPPVProductLoader mUserPPVProductLoader;
    /**
     * Set by both query methods, cleared by cancelCallBack, and read in the loader's
     * onFirstPageDataReady.
     */
    private OnUserPPVProductListReturnListener onUserPPVProductListReturnListener = null;

    /**
     * 该类用来在显示状态的View和控制状态的之间映射.
     */
    private OnUserPPVProductShowListener onUserPPVProductShowListener = null;

    /**
     * 构造.
     * 
     * @param columnCode 栏目编码.
     * @param isqueryvodinfo 是否查询点播信息.
     */
    public UserPPVProductList(String columnCode,String isqueryvodinfo) {
        // Both values are stored as given and are sent unchanged in every later request.
        this.columnCode = columnCode;
        this.isqueryvodinfo = isqueryvodinfo;
        // Unlike UserConsumeList, no page size is set on the loader here.
        mUserPPVProductLoader = new UserPPVProductLoader(getDefaultResultFieldList());
        mUserPPVProductRspList = new ArrayList<UserPPVProductInfo>();
    }

    /**
     * 查询第一页数据.
     * 
     * @param onUserPPVProductListReturnListener 结果回调.
     */
    public void queryFirstPageList(OnUserPPVProductListReturnListener onUserPPVProductListReturnListener) {
        // The cache is emptied before the loader is reset so products from an earlier query can't
        // be shown; arriving rows grow it again to their totalcount.
        this.onUserPPVProductListReturnListener = onUserPPVProductListReturnListener;
        if (null != mUserPPVProductRspList) {
            mUserPPVProductRspList.clear();
        }
        mUserPPVProductLoader.clear();
        mUserPPVProductLoader.prepareFirstPageData();
    }
    
    /**
     * Repeats the queryFirstPageList reset after setting numberPage to "500", so each request asks
     * for 500 records; the loader then fetches all data. numberPage stays "500" for later queries
     * unless setNumberPage changes it.
     */
    public void queryAllList(OnUserPPVProductListReturnListener onUserPPVProductListReturnListener) {
        this.onUserPPVProductListReturnListener = onUserPPVProductListReturnListener;
        if (null != mUserPPVProductRspList) {
            mUserPPVProductRspList.clear();
        }
        numberPage = "500";
        mUserPPVProductLoader.clear();
        mUserPPVProductLoader.prepareAllData();
      }

      /**
       * 清除回调方法.
       */
    public void cancelCallBack() {
        // Both callbacks become null, so loader results and show requests are ignored until new
        // listeners are set.
        onUserPPVProductListReturnListener = null;
        onUserPPVProductShowListener = null;
    }

    /**
     * 获取某个位置对应的返回元素.
     * 
     * @param iPosition 结果所在位置.
     * @return 该位置的对应的返回元素.
     */
    public UserPPVProductInfo getUserPPVProduct(int iPosition) {
        UserPPVProductInfo UserPPVProductReponse = null;

        // Returns null for a position at or past the cache size and for a slot that no row has
        // filled yet.
        if (iPosition < mUserPPVProductRspList.size()) {
            UserPPVProductReponse = mUserPPVProductRspList.get(iPosition);
        } else {
            LogEx.w(LOG_TAG, "mUserPPVProductRspList is null");
        }

        return UserPPVProductReponse;
    }

    /**
     * 显示某个位置的数据.
     * 
     * @param iPosition 要显示的位置.
     * @param viewHolder 进行显示的视图，不被视图的状态隔离.
     * @param onUserPPVProductShowListener 控制该视图显示的回调接口.
     */
    public void showUserPPVProduct(int iPosition, CommonViewHolder viewHolder,
        OnUserPPVProductShowListener onUserPPVProductShowListener) {
        // A single show listener serves every position and is replaced on each call before the
        // base loader's getData is asked for this position.
        this.onUserPPVProductShowListener = onUserPPVProductShowListener;
        mUserPPVProductLoader.getData(iPosition, viewHolder);
    }

    /**
     * 获取列表总数.
     * 
     * @return 结果数.
     */
    public int getTotalCount() {
        // The total comes from the base loader's count, not from the local cache.
        return null == mUserPPVProductLoader ? 0 : mUserPPVProductLoader.getCount();
    }

    /**
     * 设置默认的查询结果的返回字段.
     * 
     * @return 字段列表
     */
    public static List<String> getDefaultResultFieldList() {
        // A new list is built on every call, so a caller may change the result without affecting
        // existing loaders.
        List<String> listFields = new ArrayList<String>();
        listFields.add("actor");
        listFields.add("begintime");
        listFields.add("columncode");
        listFields.add("contentcode");
        listFields.add("contentname");
        listFields.add("contenttype");
        listFields.add("createtime");
        listFields.add("definitions");  
        listFields.add("description");        
        listFields.add("director");
        listFields.add("endtime");
        listFields.add("errormsg");
        listFields.add("feecost");
        listFields.add("genre");
        listFields.add("if_epgorder");
        listFields.add("mediaservices");   
        listFields.add("posterfilelist");
        listFields.add("posterpath");
        listFields.add("productname");
        listFields.add("returncode");
        listFields.add("subusercode");
        listFields.add("terminalflags");    
        listFields.add("totalcount");
        listFields.add("totalprice");   
        listFields.add("writer");    

        return listFields;
    }

    /**
     * Returns the page size string that the next getRequest will send.
     */
    public String getNumberPage() {
        return numberPage;
    }

    /**
     * Takes effect on the next getRequest; null makes that call return no request, and a
     * non-numeric value skips the record count but is still sent.
     */
    public void setNumberPage(String numberPage) {
        this.numberPage = numberPage;
    }
}
