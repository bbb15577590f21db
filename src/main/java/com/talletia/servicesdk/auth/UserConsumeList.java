/*
 * Caches a user's consumption records in a list indexed by position, loaded page by page through
 * an inner CommonListDataLoader subclass that sends message code 5502. The caller builds it with a
 * UserConsumeListReq, then calls queryFirstPageList or queryAllList; both set the return listener
 * and clear the cache and the loader before loading starts. The loader's onFirstPageDataReady
 * passes the result code to that listener. Each row arriving in onUpdateResult is wrapped in a
 * UserConsumeInfo and stored at its position. showUserConsume sets the show listener, and showView
 * hands the cached item to it; the outer class and the loader share the request, the cache, mcount
 * and both listeners.
 */
package com.talletia.servicesdk.auth;

import com.talletia.iptvclient.android.androidsdk.common.LogEx;
import com.talletia.iptvclient.android.androidsdk.operation.common.BaseRequest;
import com.talletia.iptvclient.android.androidsdk.uiframe.CommonListDataLoader;
import com.talletia.iptvclient.android.androidsdk.uiframe.CommonViewHolder;
import com.talletia.servicesdk.auth.bean.UserConsumeInfo;
import com.talletia.servicesdk.auth.bean.UserConsumeListReq;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 该类实现列表缓存.
 */
public class UserConsumeList {

  /**
   * Receives the error code and message that the loader's onFirstPageDataReady forwards unchanged.
   */
  public interface OnUserConsumeListReturnListener {
    /**
     * 加载第一页返回.
     * 
     * @param iError 错误码.
     * @param arg1 扩展参数.
     */
    void onUserConsumeListReturn(int iError, String arg1);
  }

  /**
   * 该接口用来控制View的显示.
   */
  public interface OnUserConsumeShowListener {
    /**
     * 进行View数据的显示.
     * 
     * @param UserConsumeInfo 数据
     * @param viewHolder 要显示数据的View的预备; 该View不被View的状态隔离; 每次可能显示不同位置的数据.
     */
    void onShowUserConsume(UserConsumeInfo UserConsumeInfo, CommonViewHolder viewHolder);
  }

  /**
   * Used only by getUserConsume's warning; the loader's own log lines use the tag
   * "CommonListDataLoader".
   */
  private static final String LOG_TAG = "UserConsumeList";

  /**
   * 列表数据加载实体.
   */
  public class UserConsumeLoader extends CommonListDataLoader {
    /**
     * The field names come from getDefaultResultFieldList when the outer constructor builds the
     * loader.
     */
    public UserConsumeLoader(List<String> listResultFields) {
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
      LogEx.d("CommonListDataLoader", "UserConsumeList start");
      // Returns null when no request object was given. Otherwise it rebuilds paging and parameters
      // from mUserConsumeListReq on each call, so a page size changed by queryAllList shows up in
      // the next request.
      BaseRequest request = new BaseRequest();
      if (null == mUserConsumeListReq) {
          LogEx.w("CommonListDataLoader", "mUserConsumeListReq is empty");
          request = null;
      }
      else {
      try {
        // A numperpage that is not an integer is logged and skipped, so no record count is set
        // here, but the same string is still sent as the numperpage parameter.
        request.setRecordNumPerPage(Integer.valueOf(mUserConsumeListReq.getNumperPage()));
      } catch (Exception e) {
        LogEx.w("CommonListDataLoader", "mUserConsumeListReq is empty");
        e.printStackTrace();
      }
      // 设置接口编号
      request.setMsgCode(5502);
      // The map is cleared first so keys from an earlier call can't linger. cdrtype and
      // contenttype are sent as the string form of their getIntValue() results, and the other
      // values are sent as the request returns them.
      final Map<String, String> mapParams = request.getRequestParamsMap();
      if (null != mapParams) {
        mapParams.clear();
        mapParams.put("userid", mUserConsumeListReq.getUserId());
        mapParams.put("cdrtype", String.valueOf(mUserConsumeListReq.getCdrtype().getIntValue()));
        mapParams.put("consumetime", mUserConsumeListReq.getConsumeTime());
        mapParams.put("contenttype",String.valueOf(mUserConsumeListReq.getContentType().getIntValue()));
        mapParams.put("numperpage", mUserConsumeListReq.getNumperPage());
        mapParams.put("ordertype", mUserConsumeListReq.getOrderType());
        mapParams.put("pageno",mUserConsumeListReq.getPageNo());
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
      // Nothing is sent when no listener was set or cancelCallBack has removed it.
      if (null != onUserConsumeListReturnListener) {
        onUserConsumeListReturnListener.onUserConsumeListReturn(iErrorCode, strErrorMsg);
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
      // A null row is logged and dropped before it reaches the base loader.
      if (null == mapResult) {
        LogEx.d("CommonListDataLoader", "mapresult is null");
        return;
      } else{
      try{
          // totalcount is read from every row. If it is missing or not numeric, the stack trace is
          // printed and mcount keeps its previous value, which is 0 on a new instance.
          mcount = Integer.parseInt((String) mapResult.get("totalcount"));
      } catch (Exception e){
          e.printStackTrace();
      }
  
      // The cache is padded with mcount null slots only while it is empty, so rows can be placed
      // by position. For example, totalcount "25" gives 25 nulls, and a row at position 7 replaces
      // slot 7; later rows do not resize it.
      if (mUserConsumeRspList.size() <= 0) {
        for(int i=0;i<mcount;i++){
        mUserConsumeRspList.add(null);
        }
      }

        UserConsumeInfo userConsumeRsp = new UserConsumeInfo(
            mapResult);
        // If totalcount was 0 or unreadable when the first row came in, the cache stays empty and
        // rows are only logged.
        if (mUserConsumeRspList.size() > 0) {
    
          mUserConsumeRspList.set(iItemPos, userConsumeRsp);
        
        }else {
          LogEx.d("CommonListDataLoader", "mUserConsumeRspList is null, totalcount is null");
      }
      // The row is passed to the base loader whether or not it was cached.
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
      // The item is read from the local cache by the holder's position, not from mapResult. A slot
      // that no row has filled yet holds null, and in that case, or when no show listener is set,
      // nothing is shown.
      if (mUserConsumeRspList.size() > viewHolder.m_iPosition) {
        UserConsumeInfo userConsumeRsp = mUserConsumeRspList.get(viewHolder.
                                                                               m_iPosition);

        LogEx.d("CommonListDataLoader","onUserConsumeShowListener: " + String.valueOf(onUserConsumeShowListener));
        // 加载完成
        if (null != onUserConsumeShowListener) {
          if (null != userConsumeRsp) {
        	  onUserConsumeShowListener.onShowUserConsume(userConsumeRsp, viewHolder);
          }
        }
      } else {
        LogEx.d("CommonListDataLoader", "mUserConsumeRspList.size() is 0 ");
      }
    }
  }

  /**
   * The total row count most recently parsed from a row's totalcount field; it sets how many null
   * slots pad the empty cache.
   */
  private int mcount;

  /**
   * 列表请求参数.
   */
  private UserConsumeListReq mUserConsumeListReq = null;

  /**
   * 列表返回内容.
   */
  private List<UserConsumeInfo> mUserConsumeRspList = null;

  /**
   * 列表加载管理器.
   */
  private  UserConsumeLoader mUserConsumeLoader;
  /**
   * Set by queryFirstPageList or queryAllList and cleared by cancelCallBack; the loader reads it
   * in onFirstPageDataReady.
   */
  private OnUserConsumeListReturnListener onUserConsumeListReturnListener = null;

  /**
   * 该类用来在显示状态的View和控制状态的之间映射.
   */
  private OnUserConsumeShowListener onUserConsumeShowListener = null;

  /**
   * 构造.
   * 
   * @param userConsumeListReq 列表请求参数.
   */
  public UserConsumeList(UserConsumeListReq userConsumeListReq) {
    // Only the reference is stored, so queryAllList's page-size change writes into the caller's
    // request object.
    mUserConsumeListReq = userConsumeListReq;
    mUserConsumeLoader = new UserConsumeLoader(getDefaultResultFieldList());
    mUserConsumeRspList = new ArrayList<UserConsumeInfo>();
    // The loader's page size comes from numperpage. A missing or non-numeric value prints a stack
    // trace and leaves the loader's page size unset here.
    try{
    mUserConsumeLoader.setRecordNumPerPage(Integer.parseInt(mUserConsumeListReq.getNumperPage()));
    }catch (Exception e){
        e.printStackTrace();
    }
  }

  /**
   * 查询第一页数据.
   * 
   * @param onUserConsumeListReturnListener 结果回调.
   */
  public void queryFirstPageList(OnUserConsumeListReturnListener onUserConsumeListReturnListener) {
    // The cache is cleared before the loader is reset so items from an earlier query can't be
    // shown. The next row's totalcount then pads it again.
    this.onUserConsumeListReturnListener = onUserConsumeListReturnListener;
    if (null != mUserConsumeRspList) {
        mUserConsumeRspList.clear();
    }
    mUserConsumeLoader.clear();
    mUserConsumeLoader.prepareFirstPageData();
  }
  
  /**
   * Resets the cache and loader just as queryFirstPageList does, but first sets the request's page
   * size to "500", so getRequest asks for 500 records per page; the loader then fetches all data.
   * The "500" stays on the request for later queries.
   */
  public void queryAllList(OnUserConsumeListReturnListener onUserConsumeListReturnListener) {
      this.onUserConsumeListReturnListener = onUserConsumeListReturnListener;
      if (null != mUserConsumeRspList) {
          mUserConsumeRspList.clear();
      }
      mUserConsumeListReq.setNumperPage("500");
      mUserConsumeLoader.clear();
      mUserConsumeLoader.prepareAllData();
    }

  /**
   * 获取某个位置对应的返回元素.
   * 
   * @param iPosition 结果所在位置.
   * @return 该位置的对应的返回元素.
   */
  public UserConsumeInfo getUserConsume(int iPosition) {
    UserConsumeInfo userConsumeReponse = null;

    // Returns null both for a position at or past the cache size and for a padded slot that no row
    // has filled yet.
    if (iPosition < mUserConsumeRspList.size()) {
      userConsumeReponse = mUserConsumeRspList.get(iPosition);
    } else {
      LogEx.w(LOG_TAG, "mUserConsumeRspList is null");
    }

    return userConsumeReponse;
  }

  /**
   * 显示某个位置的数据.
   * 
   * @param iPosition 要显示的位置.
   * @param viewHolder 进行显示的视图，不被视图的状态隔离.
   * @param onUserConsumeShowListener 控制该视图显示的回调接口.
   */
  public void showUserConsume(int iPosition, CommonViewHolder viewHolder,
                                  OnUserConsumeShowListener onUserConsumeShowListener) {
    // The show listener is replaced on every call, so the most recently passed listener serves all
    // positions; the position and holder then go to the base loader's getData.
    this.onUserConsumeShowListener = onUserConsumeShowListener;
    mUserConsumeLoader.getData(iPosition, viewHolder);
  }

  /**
   * 获取列表总数.
   * 
   * @return 结果数.
   */
  public int getTotalCount() {
    // The count comes from the base loader, not from the size of the local cache.
    return null == mUserConsumeLoader ? 0 : mUserConsumeLoader.getCount();
  }

  /**
   * 清除回调方法.
   */
  public void cancelCallBack() {
    onUserConsumeListReturnListener = null;
    onUserConsumeShowListener = null;
  }

  /**
   * 设置默认的查询结果的返回字段.
   * 
   * @return 字段列表
   */
  public static List<String> getDefaultResultFieldList() {
    // A new list is built on every call, so a caller may change it without affecting other
    // loaders.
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
