/*
 * Sends the language type to the server through a CommonDataLoader subclass and passes the
 * response to a callback that is held only weakly. The constructor builds the loader once, with a
 * fixed language string and two result fields. sendCmdOfSetLanguageType clears the loader and then
 * loads it. The loader's getRequest builds the message, and its showView hands the request and
 * response to the callback if it is still reachable.
 */
package com.talletia.servicesdk.login;

import com.talletia.iptvclient.android.androidsdk.common.LogEx;
import com.talletia.iptvclient.android.androidsdk.common.StringUtil;
import com.talletia.iptvclient.android.androidsdk.operation.common.BaseRequest;
import com.talletia.iptvclient.android.androidsdk.operation.common.BaseResponse;
import com.talletia.iptvclient.android.androidsdk.uiframe.CommonDataLoader;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 类功能描述：
 *设置语言类型的接口
 */
public class SetLanguageTypeInterface
{
    /**
     * Log tag
     */
    private static final String LOG_TAG = "SetLanguageTypeInterface";


    /**
     * 回调接口
     */
    private WeakReference<ICallBackOfSetLanguageType> mWeakRefICallBackOfSetLanguageType = null;

    /**
     * LanguageTypeSetOpt对象
     */
    private LanguageTypeSetOpt mLanguageTypeSetOpt = null;

    /**
     * strTempSerIp(临时)
     */
    private String strTempSerIp = null;

    /**
     * 构造函数
     * 
     * @param strLangType 语言类型
     * @param iCallBackOfSetLanguageType 回调接口
     */
    public SetLanguageTypeInterface(String strLangType,
            ICallBackOfSetLanguageType iCallBackOfSetLanguageType)
    {
        // With no callback, no loader is created, so later send and cancel calls only log or do
        // nothing.
        if (null == iCallBackOfSetLanguageType)
        {
            LogEx.w(LOG_TAG, "iCallBackOfSetLanguageType is null");

            return;
        }

        // A weak reference, so this object does not keep the callback alive; if the callback has
        // been collected, showView drops the result.
        mWeakRefICallBackOfSetLanguageType = new WeakReference<ICallBackOfSetLanguageType>(
                iCallBackOfSetLanguageType);

        // Asks the loader for the returncode and errormsg fields of the response.
        List<String> resultFieldsLanguageType = new ArrayList<String>();
        resultFieldsLanguageType.add("returncode");
        resultFieldsLanguageType.add("errormsg");

        mLanguageTypeSetOpt = new LanguageTypeSetOpt(strLangType,
                resultFieldsLanguageType);
        // Turns off the loader's own network check for this command.
        mLanguageTypeSetOpt.setNeedDoNetWorkCheckFlag(false);
    }

    /**
     * 设置临时ip
     * @param strTempSerIp ip 
     */
    public void setTempSerIp(String strTempSerIp)
    {
        // Read when getRequest runs, so it applies to the next sendCmdOfSetLanguageType; an empty
        // or null value leaves requestIP out.
        this.strTempSerIp = strTempSerIp;
    }

    /**
     * 设置语言类型
     */
    public void sendCmdOfSetLanguageType()
    {
        if (null == mLanguageTypeSetOpt)
        {
            LogEx.w(LOG_TAG, "mLanguageTypeSetOpt is null");

            return;
        }

        // clear comes before load, so any earlier request on this loader is reset before a new one
        // starts.
        mLanguageTypeSetOpt.clear();
        mLanguageTypeSetOpt.load();
    }

    /**
     * 取消设置语言类型操作
     */
    public void cancelCmdOfSetLanguageType()
    {
        if (null != mLanguageTypeSetOpt)
        {
            LogEx.w(LOG_TAG, "mLanguageTypeSetOpt is not null");

            // Only clears the loader; the callback is not notified.
            mLanguageTypeSetOpt.clear();

        }
    }

    // 设置语言类型的回调接口类
    public interface ICallBackOfSetLanguageType
    {
        void showResultOfSetLanguageType(BaseRequest req, BaseResponse rsp);
    }

    /**
     * 类功能描述：
     * 
     * 设置语言类型Opt
     * 
     */
    public class LanguageTypeSetOpt extends CommonDataLoader
    {
        /**
         * Log tag
         */
        private static final String LOG_TAG = "LanguageTypeSetOpt";

        /**
         * 要设置的语言类型字符串
         */
        private String mStrLanguageType = "";

        /**
         * 构造函数
         * 
         * @param strLanguageType 要设置的语言类型字符串
         * @param listResultFields 结果域集合
         */
        public LanguageTypeSetOpt(String strLanguageType,
                List<String> listResultFields)
        {
            super(listResultFields);

            // Fixed for the life of this loader, so a different language needs a new
            // SetLanguageTypeInterface.
            mStrLanguageType = strLanguageType;
        }

        /**
         * 获取请求对象
         * 
         * @return 请求对象
         */
        @Override
        public BaseRequest getRequest()
        {
            BaseRequest request = new BaseRequest();

            // Message code 1410, sent with requestID 1411; requestIP is added only when a
            // temporary IP has been set.
            request.setMsgCode(1410);

            Map<String, String> reqMap = request.getRequestParamsMap();
            reqMap.put("requestID",
                    Integer.toString(1411));
            if (!StringUtil.isEmptyString(strTempSerIp))
            {
                reqMap.put("requestIP", strTempSerIp);
            }

            // Added as given, even when the language string is null.
            reqMap.put("languagetype", mStrLanguageType);

            return request;

        }

        /**
         * 显示页面视图
         * 
         * @param req 请求
         * @param rsp 响应
         */
        @Override
        public void showView(BaseRequest req, BaseResponse rsp)
        {
            int iResultCode = rsp.getResultCode();
            rsp.getErrorMsg();
            LogEx.d(LOG_TAG, "LanguageTypeSetOpt iResultCode= " + iResultCode);

            // Stays null only if the constructor returned early, which also means no loader
            // exists, so in practice this branch is not reached from this class.
            if (null == mWeakRefICallBackOfSetLanguageType)
            {
                LogEx.w(LOG_TAG, "mWeakRefICallBackOfSetLanguageType is null");

                return;
            }

            ICallBackOfSetLanguageType iCallBackOfSetLanguageType = mWeakRefICallBackOfSetLanguageType
                    .get();

            // The callback was collected, so the response is dropped.
            if (null == iCallBackOfSetLanguageType)
            {
                LogEx.w(LOG_TAG, "instance is null");

                return;
            }

            iCallBackOfSetLanguageType.showResultOfSetLanguageType(req, rsp);
        }

        /**
         * 重置页面的视图
         */
        @Override
        public void resetView()
        {

        }

    }

}
