/*
 * Caches a user's consumption records queried by date in a list indexed by position, loaded
 * through an inner CommonListDataLoader subclass that sends message code 5504. The caller builds
 * it with a UserConsumeListByDateReq, then calls queryFirstPageList or queryAllList; both set the
 * return listener and clear the cache and loader before loading. The loader forwards first-page
 * results to that listener and stores each arriving row as a UserConsumeInfo at its position.
 * showUserConsume sets the show listener before asking the loader for a position, and showView
 * passes the cached item to it. Request, cache, mcount and listeners are shared by the outer class
 * and its loader; cancelCallBack drops both listeners.
 */
package com.talletia.servicesdk.auth;

import com.talletia.iptvclient.android.androidsdk.common.LogEx;
import com.talletia.iptvclient.android.androidsdk.operation.common.BaseRequest;
import com.talletia.iptvclient.android.androidsdk.uiframe.CommonListDataLoader;
import com.talletia.iptvclient.android.androidsdk.uiframe.CommonViewHolder;
import com.talletia.servicesdk.auth.bean.UserConsumeInfo;
import com.talletia.servicesdk.auth.bean.UserConsumeListByDateReq;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 该类实现列表缓存.
 */
public class UserConsumeListByDate {

  /**
   * Receives the error code and message that the loader's onFirstPageDataReady forwards unchanged.
   */
  public interface OnUserConsumeByDateListReturnListener {
    /**
     * 加载第一页返回.
     * 
     * @param iError 错误码.
     * @param arg1 扩展参数.
     */
    void onUserConsumeByDateListReturn(int iError, String arg1);
  }

  /**
   * 该接口用来控制View的显示.
   */
  public interface OnUserConsumeByDateShowListener {
    /**
     * 进行View数据的显示.
     * 
     * @param UserConsumeInfo 数据
     * @param viewHolder 要显示数据的View的预备; 该View不被View的状态隔离; 每次可能显示不同位置的数据.
     */
    void onShowUserConsumeByDate(UserConsumeInfo UserConsumeInfo, CommonViewHolder viewHolder);
  }

  /**
   * Used only by getUserConsume's warning; the loader logs under "CommonListDataLoader".
   */
  private static final String LOG_TAG = "UserConsumeListByDate";

  /**
   * 列表数据加载实体.
   */
  public class UserConsumeByDateLoader extends CommonListDataLoader {
    /**
     * Built by the outer constructor with the field names from getDefaultResultFieldList.
     */
    public UserConsumeByDateLoader(List<String> listResultFields) {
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
      LogEx.d("CommonListDataLoader", "UserConsumeByDateList start");
      // Returns null when no request object was given. Otherwise the request is rebuilt from
      // mUserConsumeListByDateReq on each call, so queryAllList's page size of "500" applies to
      // the next request.
      BaseRequest request = new BaseRequest();
      if (null == mUserConsumeListByDateReq) {
          LogEx.w("CommonListDataLoader", "mUserConsumeListByDateReq is empty");
          request = null;
      }
      else {
      try{
        // A non-integer numperpage is logged and skipped, so no record count is set on the
        // request, while the raw string still goes out as the numperpage parameter.
        request.setRecordNumPerPage(Integer.valueOf(mUserConsumeListByDateReq.getNumperPage()));
      } catch (Exception e){
        LogEx.w("CommonListDataLoader", "mUserConsumeListByDateReq is empty");
        e.printStackTrace();
      }
      // 设置接口编号
      request.setMsgCode(5504);
      // The map is cleared before filling so earlier keys don't remain. cdrtype and contenttype
      // are sent as the string of their getIntValue() results.
      final Map<String, String> mapParams = request.getRequestParamsMap();
      if (null != mapParams) {
        mapParams.clear();
        mapParams.put("userid", mUserConsumeListByDateReq.getUserId());
        mapParams.put("cdrtype", String.valueOf(mUserConsumeListByDateReq.getCdrtype().getIntValue()));
        mapParams.put("consumetime", mUserConsumeListByDateReq.getConsumeTime());
        mapParams.put("contenttype",String.valueOf(mUserConsumeListByDateReq.getContentType().getIntValue()));
        mapParams.put("numperpage", mUserConsumeListByDateReq.getNumperPage());
        mapParams.put("ordertype", mUserConsumeListByDateReq.getOrderType());
        mapParams.put("pageno",mUserConsumeListByDateReq.getPageNo());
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
      // The result is dropped when no listener is set or cancelCallBack has cleared it.
      if (null != onUserConsumeByDateListReturnListener) {
        onUserConsumeByDateListReturnListener.onUserConsumeByDateListReturn(iErrorCode, strErrorMsg);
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
      // A null row is logged and returns early without reaching the base loader.
      if (null == mapResult) {
        LogEx.d("CommonListDataLoader", "mapresult is null");
        return;
      }
      else{
      try
      {
          // Parsed from every row. A missing or non-numeric totalcount prints a stack trace and
          // leaves mcount at its last value, which is 0 for a new instance.
          mcount = Integer.parseInt((String)mapResult.get("totalcount")); 
      } catch (Exception e){
          e.printStackTrace();
      }
  
      // Only an empty cache is padded, with mcount nulls, so later rows keep the size set by the
      // first row. Example: totalcount "12" gives 12 null slots, and a row at position 4 fills
      // slot 4.
      if (mUserConsumeRspList.size() <= 0) {
        for(int i=0;i<mcount;i++){
        mUserConsumeRspList.add(null);
        }
      }
        UserConsumeInfo UserConsumeRsp = new UserConsumeInfo(
            mapResult);
        // When the padding produced no slots because totalcount was 0 or unreadable, the row is
        // only logged, not cached.
        if (mUserConsumeRspList.size() > 0) {
    
          mUserConsumeRspList.set(iItemPos, UserConsumeRsp);
        
        }else {
          LogEx.d("CommonListDataLoader", "mUserConsumeRspList is null, totalcount is null");
      }
      // The base loader receives the row in both branches.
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
      // The item is taken from the local cache at the holder's position, not from mapResult. A
      // null slot, meaning no row has been loaded yet, or an unset show listener means nothing is
      // shown.
      if (mUserConsumeRspList.size() > viewHolder.m_iPosition) {
        UserConsumeInfo UserConsumeRsp = mUserConsumeRspList.get(viewHolder.
                                                                               m_iPosition);

        LogEx.d("CommonListDataLoader","onUserConsumeByDateShowListener: " + String.valueOf(onUserConsumeByDateShowListener));
        // 加载完成
        if (null != UserConsumeRsp) {
          if (null != onUserConsumeByDateShowListener) {
        	  onUserConsumeByDateShowListener.onShowUserConsumeByDate(UserConsumeRsp, viewHolder);
          }
        }
      } else {
        LogEx.d("CommonListDataLoader", "mUserConsumeRspList.size() is 0 ");
      }
    }
  }

  /**
   * The total row count last read from a row's totalcount; it sets the padding size of the empty
   * cache.
   */
  private int mcount;
  
  /**
   * 列表请求参数.
   */
  private UserConsumeListByDateReq mUserConsumeListByDateReq = null;

  /**
   * 列表返回内容.
   */
  private List<UserConsumeInfo> mUserConsumeRspList = null;

  /**
   * 列表加载管理器.
   */
  private  UserConsumeByDateLoader mUserConsumeByDateLoader;
  /**
   * Set by both query methods, cleared by cancelCallBack, and read by the loader's
   * onFirstPageDataReady.
   */
  private OnUserConsumeByDateListReturnListener onUserConsumeByDateListReturnListener = null;

  /**
   * 该类用来在显示状态的View和控制状态的之间映射.
   */
  private OnUserConsumeByDateShowListener onUserConsumeByDateShowListener = null;

  /**
   * 构造.
   * 
   * @param userConsumeListByDateReq 列表请求参数.
   */
  public UserConsumeListByDate(UserConsumeListByDateReq userConsumeListByDateReq) {
    // Only the reference is kept, so queryAllList's setNumperPage changes the caller's request
    // object. Unlike UserConsumeList, this constructor does not set a page size on the loader
    // itself.
    mUserConsumeListByDateReq = userConsumeListByDateReq;
    mUserConsumeRspList = new ArrayList<UserConsumeInfo>();
    mUserConsumeByDateLoader = new UserConsumeByDateLoader(getDefaultResultFieldList());
  }

  /**
   * 查询第一页数据.
   * 
   * @param onUserConsumeByDateListReturnListener 结果回调.
   */
  public void queryFirstPageList(OnUserConsumeByDateListReturnListener onUserConsumeByDateListReturnListener) {
    // The cache is cleared before the loader is reset so rows from an earlier query are not shown;
    // the next arriving row re-pads it.
    this.onUserConsumeByDateListReturnListener = onUserConsumeByDateListReturnListener;
    if (null != mUserConsumeRspList) {
        mUserConsumeRspList.clear();
    }
    mUserConsumeByDateLoader.clear();
    mUserConsumeByDateLoader.prepareFirstPageData();
  }
  
  /**
   * Performs the same reset as queryFirstPageList, after writing "500" into the request's page
   * size, so the next getRequest asks for 500 records per page; the loader then fetches all data.
   * The value stays on the request for later queries.
   */
  public void queryAllList(OnUserConsumeByDateListReturnListener onUserConsumeByDateListReturnListener) {
      this.onUserConsumeByDateListReturnListener = onUserConsumeByDateListReturnListener;
      if (null != mUserConsumeRspList) {
          mUserConsumeRspList.clear();
      }
      mUserConsumeListByDateReq.setNumperPage("500");
      mUserConsumeByDateLoader.clear();
      mUserConsumeByDateLoader.prepareAllData();
    }

    /**
     * 清除回调方法.
     */
  public void cancelCallBack() {
    // After this, first-page results and show requests reach no listener until a query or show
    // call sets one again.
    onUserConsumeByDateListReturnListener = null;
    onUserConsumeByDateShowListener = null;
  }

  /**
   * 获取某个位置对应的返回元素.
   * 
   * @param iPosition 结果所在位置.
   * @return 该位置的对应的返回元素.
   */
  public UserConsumeInfo getUserConsume(int iPosition) {
    UserConsumeInfo UserConsumeReponse = null;

    // Returns null for a position at or past the cache size, and also for a padded slot no row has
    // filled.
    if (iPosition < mUserConsumeRspList.size()) {
      UserConsumeReponse = mUserConsumeRspList.get(iPosition);
    } else {
      LogEx.w(LOG_TAG, "mUserConsumeRspList is null");
    }

    return UserConsumeReponse;
  }

  /**
   * 显示某个位置的数据.
   * 
   * @param iPosition 要显示的位置.
   * @param viewHolder 进行显示的视图，不被视图的状态隔离.
   * @param onUserConsumeByDateShowListener 控制该视图显示的回调接口.
   */
  public void showUserConsume(int iPosition, CommonViewHolder viewHolder,
                                  OnUserConsumeByDateShowListener onUserConsumeByDateShowListener) {
    // Each call replaces the single show listener shared by all positions before the base loader's
    // getData is asked for this position.
    this.onUserConsumeByDateShowListener = onUserConsumeByDateShowListener;
    mUserConsumeByDateLoader.getData(iPosition, viewHolder);
  }

  /**
   * 获取列表总数.
   * 
   * @return 结果数.
   */
  public int getTotalCount() {
    // The total comes from the base loader's count, not from the cache size.
    return null == mUserConsumeByDateLoader ? 0 : mUserConsumeByDateLoader.getCount();
  }

  /**
   * 设置默认的查询结果的返回字段.
   * 
   * @return 字段列表
   */
  public static List<String> getDefaultResultFieldList() {
    // A fresh list is built on every call, so changing the returned list affects no existing
    // loader.
    List<String> listFields = new ArrayList<String>();
    listFields.add("returncode");
    listFields.add("begintime");
    listFields.add("cdrtype");
    listFields.add("contentcode");
    listFields.add("contentname");
    listFields.add("contenttype");
    listFields.add("endtime");
    listFields.add("errormsg");
    listFields.add("price");
    listFields.add("totalcount");
    listFields.add("totalprice");
    listFields.add("userid");
    
    return listFields;
  }
}
