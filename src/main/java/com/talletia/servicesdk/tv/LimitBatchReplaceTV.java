/*
 * Sends one batch lock-replacement request through a BatchReplaceLockLoader and reports its result
 * code and message to a listener. batchReplaceLock stores the listener, builds a loader whose
 * showView forwards the response, and starts it with load(). cancelCallBack clears the listener,
 * so a later response is dropped.
 */
package com.talletia.servicesdk.tv;

import com.talletia.iptvclient.android.androidsdk.operation.common.BaseRequest;
import com.talletia.iptvclient.android.androidsdk.operation.common.BaseResponse;
import com.talletia.servicesdk.lock.BatchReplaceLockLoader;
import com.talletia.servicesdk.tv.bean.LimitBatchReplaceTVReq;

public class LimitBatchReplaceTV {
    private static final String TAG = "LimitTVBatchReplace";

    private LimitBatchReplaceTVReq limitTVBatchReplaceReq = null;
    private BatchReplaceLockLoader batchReplaceLockLoader = null;
    private OnBatchReplaceTVLockReturnListener onBatchReplaceTVLockReturnListener = null;

    /**
     * 构造函数
     * 
     * @param limitTVBatchReplaceReq
     */
    public LimitBatchReplaceTV(LimitBatchReplaceTVReq limitTVBatchReplaceReq) {
        this.limitTVBatchReplaceReq = limitTVBatchReplaceReq;
    }

    /**
     * 批量替换频道加锁
     * 
     * @param onBatchReplaceTVLockReturnListener
     */
    public void batchReplaceLock(OnBatchReplaceTVLockReturnListener onBatchReplaceTVLockReturnListener) {
        this.onBatchReplaceTVLockReturnListener = onBatchReplaceTVLockReturnListener;
        // showView reads the listener through the outer field. A loader from an earlier call
        // therefore reports to the listener set last, or to none after cancelCallBack.
        batchReplaceLockLoader = new BatchReplaceLockLoader(limitTVBatchReplaceReq) {

            @Override
            public void showView(BaseRequest baseRequest, BaseResponse baseResponse) {
                // Nothing is reported when the response is null.
                if (null != baseResponse && null != LimitBatchReplaceTV.this.onBatchReplaceTVLockReturnListener) {
                    LimitBatchReplaceTV.this.onBatchReplaceTVLockReturnListener.OnBatchReplaceTVLockReturn(baseResponse.getResultCode(),
                            baseResponse.getErrorMsg());
                }
            }

        };
        batchReplaceLockLoader.load();
    }

    /**
     * 取消回调函数
     * 
     */
    public void cancelCallBack() {
        onBatchReplaceTVLockReturnListener = null;
    }

    /**
     * 批量替换频道加锁回调函数
     * 
     * 
     */
    public interface OnBatchReplaceTVLockReturnListener {

        void OnBatchReplaceTVLockReturn(int errorCode, String errorMsg);
    }

}
