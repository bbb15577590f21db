/*
 * Sends a batch lock-replacement request built from the given bean and passes the server's result
 * code and message to a listener. Each batchReplaceLock call creates a fresh
 * BatchReplaceLockLoader whose showView forwards the response, and then starts it with load().
 * cancelCallBack clears the listener, so a response that arrives later is dropped.
 */
package com.talletia.servicesdk.vod;

import com.talletia.iptvclient.android.androidsdk.operation.common.BaseRequest;
import com.talletia.iptvclient.android.androidsdk.operation.common.BaseResponse;
import com.talletia.servicesdk.lock.BatchReplaceLockLoader;
import com.talletia.servicesdk.vod.bean.LimitBatchReplaceVoDReq;

/**
 * 批量替换限制APi
 */
public class LimitBatchReplaceVoD {
    private static final String TAG = "LimitVoDBatchReplace";
    private LimitBatchReplaceVoDReq limitVoDBatchReplaceReq = null;
    private BatchReplaceLockLoader batchReplaceLockLoader = null;
    private OnBatchReplaceVODLockReturnListener onBatchReplaceVODLockReturnListener = null;
/**
     * 批量替换回调
     */
    public interface OnBatchReplaceVODLockReturnListener {
        /**
         * 批量替换回调结果
         *
         * @param iErrorCode 错误码
         * @param strErrorMsg 错误消息
         */
        void OnBatchReplaceVODLockReturn(int iErrorCode, String strErrorMsg);
    }

    /**
     * 构造方法
     *
     * @param iLimitVoDBatchReplaceReq 请求体
     */
    public LimitBatchReplaceVoD(LimitBatchReplaceVoDReq iLimitVoDBatchReplaceReq) {
        limitVoDBatchReplaceReq = iLimitVoDBatchReplaceReq;

    }

    /**
     * 批量替换接口
     *
     * @param iBatchReplaceLock 回调方法实例对象
     */
    public void batchReplaceLock(OnBatchReplaceVODLockReturnListener iBatchReplaceLock) {
        onBatchReplaceVODLockReturnListener = iBatchReplaceLock;
        // A new loader is made on every call. Its showView reads the listener field only when the
        // response arrives, so cancelCallBack still silences a request already in flight.
        batchReplaceLockLoader = new BatchReplaceLockLoader(limitVoDBatchReplaceReq) {
            @Override
            public void showView(BaseRequest requestBody, BaseResponse rspBody) {
                // A null response, or a cleared listener, produces no callback.
                if (rspBody != null && onBatchReplaceVODLockReturnListener != null) {
                    onBatchReplaceVODLockReturnListener.OnBatchReplaceVODLockReturn(
                            rspBody.getResultCode(), rspBody.getErrorMsg());
                }
            }
        };
        batchReplaceLockLoader.load();
    }

    /**
     * 取消回调
     */
    public void cancelCallBack() {

        onBatchReplaceVODLockReturnListener = null;

    }
}
