/*
 * Sends one set-media-service command and hands the reply to a caller's callback. The constructor
 * builds the inner CommonDataLoader subclass only when it is given a callback.
 * sendCmdOfSetMediaService clears and loads that loader, getRequest fills in the outgoing request,
 * and showView passes the request and response to the callback through a weak reference. Without a
 * callback no loader exists, so send only logs a warning and cancel does nothing.
 */
package com.talletia.servicesdk.login;

import com.talletia.iptvclient.android.androidsdk.common.LogEx;
import com.talletia.iptvclient.android.androidsdk.operation.common.BaseRequest;
import com.talletia.iptvclient.android.androidsdk.operation.common.BaseResponse;
import com.talletia.iptvclient.android.androidsdk.uiframe.CommonDataLoader;
import com.talletia.servicesdk.consttype.MediaServiceType;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SetMediaServiceInterface {

    private static final String LOG_TAG = "SetMediaServiceInterface";
    /**
     * Held weakly so this object does not keep the callback's owner alive; if the owner has been
     * collected, showView logs a warning and drops the reply.
     */
    private WeakReference<ICallBackOfSetMediaService> mWeakRefIBackOfSetMediaService;
    /**
     * Stays null when the constructor gets a null callback, which is why both send and cancel
     * check it first.
     */
    private MediaServiceSetOpt mMediaServiceSetOpt = null;

    public SetMediaServiceInterface(ICallBackOfSetMediaService iCallBackOfSetMediaService, MediaServiceType nMediaType) {
        mWeakRefIBackOfSetMediaService = null;

        if (null == iCallBackOfSetMediaService) {
            LogEx.w(LOG_TAG, "iCallBackOfSetMediaService is null");
        } else {
            mWeakRefIBackOfSetMediaService = new WeakReference<SetMediaServiceInterface.ICallBackOfSetMediaService>(iCallBackOfSetMediaService);
            List<String> resultFieldsMediaService = new ArrayList<String>();
            resultFieldsMediaService.add("returncode");
            resultFieldsMediaService.add("errormsg");
            mMediaServiceSetOpt = new MediaServiceSetOpt(resultFieldsMediaService, nMediaType);
            //此接口不需要做网络检查
            mMediaServiceSetOpt.setNeedDoNetWorkCheckFlag(false);
        }
    }

    public void sendCmdOfSetMediaService() {
        if (null == mMediaServiceSetOpt) {
            LogEx.w(LOG_TAG, "mMediaServiceSetOpt is null");
            return;
        }
        // Calls clear before each load, the same step cancelCmdOfSetMediaService uses, so a resend
        // goes through the same reset as a cancel.
        mMediaServiceSetOpt.clear();
        mMediaServiceSetOpt.load();
    }

    public void cancelCmdOfSetMediaService() {
        if (null != mMediaServiceSetOpt) {
            LogEx.w(LOG_TAG, "mMediaServiceSetOpt is not null");
            mMediaServiceSetOpt.clear();
        }
    }

    public class MediaServiceSetOpt extends CommonDataLoader {
        private static final String LOG_TAG = "MediaServiceSetOpt";
        private MediaServiceType mnMediaType = MediaServiceType.TYPE_MEDIASERVICE_HLS;

        public MediaServiceSetOpt(List<String> listResultFields, MediaServiceType nMediaType) {
            super(listResultFields);
            mnMediaType = nMediaType;
        }

        @Override
        public BaseRequest getRequest() {
            BaseRequest req = new BaseRequest();
            // Message code 1400 and requestID 1401 are fixed, so every instance sends the same
            // command and differs only in the mediaservices parameter.
            req.setMsgCode(1400);
            Map<String, String> map = req.getRequestParamsMap();
            map.put("requestID", Integer.toString(1401));
            // The media type goes out as the decimal text of its getIntValue result.
            map.put("mediaservices", String.valueOf(mnMediaType.getIntValue()));
            return req;
        }

        @Override
        public void showView(BaseRequest req, BaseResponse rsp) {
            // The result code is read only for the log; the callback gets the whole response and
            // must check the code itself.
            int iResultCode = rsp.getResultCode();

            rsp.getErrorMsg();
            LogEx.d(LOG_TAG, "MediaServiceSetOpt iResultCode= " + iResultCode);

            if (null == mWeakRefIBackOfSetMediaService) {
                LogEx.w(LOG_TAG, "mWeakRefIBackOfSetMediaService is null");
                return;
            }
            ICallBackOfSetMediaService instance = mWeakRefIBackOfSetMediaService.get();
            if (null == instance) {
                LogEx.w(LOG_TAG, "instance is null");
                return;
            } else {
                instance.showResultOfSetMediaService(req, rsp);
            }
        }

        @Override
        public void resetView() {

        }
    }

    /**
     * Implemented by the caller; showView calls showResultOfSetMediaService with the original
     * request and the response.
     */
    public interface ICallBackOfSetMediaService {
        public void showResultOfSetMediaService(BaseRequest req, BaseResponse rsp);
    }
}
