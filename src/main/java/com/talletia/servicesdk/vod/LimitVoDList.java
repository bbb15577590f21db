/*
 * Queries VoD list locks for a request bean and relays the results through one listener. The
 * listener gets the overall result code and message, and then each returned row as a raw map. Each
 * queryListLock call builds a new QueryListLockLoader subclass, sets the bean's page size to 500
 * and asks for all the data. cancelCallBack clears the listener, so later callbacks are ignored.
 */
package com.talletia.servicesdk.vod;

import com.talletia.iptvclient.android.androidsdk.uiframe.CommonViewHolder;
import com.talletia.servicesdk.lock.QueryListLockLoader;
import com.talletia.servicesdk.vod.bean.LimitVoDListReq;

import java.util.Map;

public class LimitVoDList {
    private static final String TAG = "LimitVoDList";
    private LimitVoDListReq limitVoDListReq = null;
    private QueryListLockLoader queryListLockLoader = null;
    private OnQueryVODListLockReturnListener onQueryVODListLockReturnListener = null;

    /**
     * OnQueryVODListLockReturn carries the first-page status, and onShowVODListLock receives each
     * row map as it arrives.
     */
    public interface OnQueryVODListLockReturnListener {
        /**
         * 回调指针
         *
         * @param iErrorCode 错误码
         * @param strErrorMsg 错误消息
         */
        public void OnQueryVODListLockReturn(int iErrorCode, String strErrorMsg);

        /**
         * 回调指针
         *
         * @param mapResult 锁定参数的相关信息，返回的map
         */
        public void onShowVODListLock(Map<String, Object> mapResult);
    }

    /**
     * 构造方法
     *
     * @param iLimitVoDListReq 查询VOD列表锁的请求
     */
    public LimitVoDList(LimitVoDListReq iLimitVoDListReq) {
        limitVoDListReq = iLimitVoDListReq;
    }

    /**
     * 查询VOD列表锁
     *
     * @param iOnQueryVODListLockReturnListener 查询VOD列表的回调
     */
    public void queryListLock(OnQueryVODListLockReturnListener iOnQueryVODListLockReturnListener){
        onQueryVODListLockReturnListener=iOnQueryVODListLockReturnListener;
        // The callbacks read the listener field only when they run, so clearing it through
        // cancelCallBack also silences a load already started.
        queryListLockLoader = new QueryListLockLoader(limitVoDListReq) {
            @Override
            public void onFirstPageDataReady(int iErrorCode, String strErrorMsg) {
                if (onQueryVODListLockReturnListener != null) {
                    onQueryVODListLockReturnListener.OnQueryVODListLockReturn(iErrorCode, strErrorMsg);
                }
            }

            @Override
            public void showView(CommonViewHolder dwCommonUIContext,
                                 Map<String, Object> mapResult) {
                // Reached from onUpdateResult with a null view holder; the holder is never read
                // here.
                if (onQueryVODListLockReturnListener != null) {
                    onQueryVODListLockReturnListener.onShowVODListLock(mapResult);
                }
            }

            @Override
            public void onUpdateResult(Map<String, Object> mapResult) {
                // Nothing asks for rows by position here, so each row is shown as it arrives.
                showView(null, mapResult);
            }
        };
        // Written to the caller's bean in place after the loader is built and before
        // prepareAllData starts it.
        limitVoDListReq.setNumperpage(500);
        queryListLockLoader.prepareAllData();
    }

    /**
       *取消回调
       */
    public void cancelCallBack() {
        onQueryVODListLockReturnListener=null;

    }
}
