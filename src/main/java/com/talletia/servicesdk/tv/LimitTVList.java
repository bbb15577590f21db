/*
 * Queries the lock list in one unpaged pass through a QueryListLockLoader and reports to one
 * listener. queryListLock stores the listener and builds a loader whose callbacks forward the
 * overall status and each raw lock map. It then sets the page size and starts loading with
 * prepareAllData. cancelCallBack clears the listener, so later callbacks report nothing.
 */
package com.talletia.servicesdk.tv;

import com.talletia.iptvclient.android.androidsdk.uiframe.CommonViewHolder;
import com.talletia.servicesdk.lock.QueryListLockLoader;
import com.talletia.servicesdk.tv.bean.LimitTVListReq;

import java.util.Map;

public class LimitTVList {
    private static final String TAG = "LimitTVList";

    private LimitTVListReq limitTVListReq = null;
    private QueryListLockLoader queryListLockLoader = null;
    private OnQueryTVListLockReturnListener onQueryTVListLockReturnListener = null;

    /**
     * 加锁，列表不分页，所以构造函数无需传更多信息
     * 
     * @param limitTVListReq
     */
    public LimitTVList(LimitTVListReq limitTVListReq) {
        this.limitTVListReq = limitTVListReq;
    }

    /**
     * 设置加锁接口的回调函数
     * 
     * @param onQueryTVListLockReturnListener
     */
    public void queryListLock(OnQueryTVListLockReturnListener onQueryTVListLockReturnListener) {
        this.onQueryTVListLockReturnListener = onQueryTVListLockReturnListener;
        // Every override reads the listener from the outer field at call time, so a newer call or
        // cancelCallBack redirects or silences an older loader.
        queryListLockLoader = new QueryListLockLoader(limitTVListReq) {

            @Override
            public void onFirstPageDataReady(int errorCode, String errorMsg) {
                if (null != LimitTVList.this.onQueryTVListLockReturnListener) {
                    LimitTVList.this.onQueryTVListLockReturnListener
                            .OnQueryTVListLockReturn(errorCode, errorMsg);
                }
            }

            @Override
            public void onUpdateResult(Map<String, Object> mapReseult) {
                // Nothing asks the loader for a view, so each lock is shown as it arrives.
                showView(null, mapReseult);
            }

            @Override
            public void showView(CommonViewHolder vCommonViewHolder, Map<String, Object> mapReseult) {
                if (null != LimitTVList.this.onQueryTVListLockReturnListener) {
                    LimitTVList.this.onQueryTVListLockReturnListener.onShowTVListLock(mapReseult);
                }

            }

        };
        // The page size of 500 is set on the caller's request object before prepareAllData starts,
        // and the value stays on that object.
        limitTVListReq.setNumperpage(500);
        queryListLockLoader.prepareAllData();

    }

    /**
     * 取消回调函数
     * 
     */
    public void cancelCallBack() {
        onQueryTVListLockReturnListener = null;
    }

    /**
     * 电视直播加锁回调函数
     * 
     *
     */
    public interface OnQueryTVListLockReturnListener {

        void OnQueryTVListLockReturn(int errorCode, String errorMsg);

        /**
         * Receives each lock item as the raw map the loader delivered.
         */
        void onShowTVListLock(Map<String, Object> mapReseult);

    }

}
