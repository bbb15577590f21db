/*
 * Wraps SDKLoginMgr in one shared instance that handles device login, logout and stored
 * credentials. initLogin must run first: it stores the context, reads the IP, MAC, terminal type,
 * language and media service settings, registers this object as the SDK's login listener and
 * creates the preference store. A login call sets the ActivityMgr status to 1 and hands the
 * credentials to the SDK. onLoginReturn accepts a result only while that status is still 1. On
 * success it sends the media-service and language commands, and the caller learns of success only
 * when the language result arrives; failures and logouts reach the caller directly.
 */
package com.talletia.servicesdk.login;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.talletia.iptvclient.android.androidsdk.SDKLoginMgr;
import com.talletia.iptvclient.android.androidsdk.common.AndroidUniqueCode;
import com.talletia.iptvclient.android.androidsdk.common.ClientNetworkInfo;
import com.talletia.iptvclient.android.androidsdk.common.LogEx;
import com.talletia.iptvclient.android.androidsdk.common.PreferenceHelper;
import com.talletia.iptvclient.android.androidsdk.common.StringUtil;
import com.talletia.iptvclient.android.androidsdk.operation.common.BaseRequest;
import com.talletia.iptvclient.android.androidsdk.operation.common.BaseResponse;
import com.talletia.iptvclient.android.androidsdk.uiframe.ActivityMgr;
import com.talletia.iptvclient.android.androidsdk.uiframe.GlobalDataMgr;
import com.talletia.servicesdk.comm.ClientConst;
import com.talletia.servicesdk.consttype.MediaServiceType;
import com.talletia.servicesdk.util.GetConfigUtil;
import com.talletia.servicesdk.util.TimeShowUtil;

/**
 * 类功能描述：
 * 
 * 登录管理类
 * 
 */

public class LoginMgr  implements  SDKLoginMgr.ISDKLoginReturnListener,  SetLanguageTypeInterface.ICallBackOfSetLanguageType, SetMediaServiceInterface.ICallBackOfSetMediaService
{
    /**
     * Value of mstrLoginMode for guestLogin; onLoginReturn maps it to status 5 and never saves
     * credentials for it.
     */
    private static final String LOGIN_MODE_GUEST = "guest";

    /**
     * Value of mstrLoginMode for startLogin with a user name; only this mode can save credentials
     * after success.
     */
    private static final String LOGIN_MODE_USER = "user";
    
    /**
     * Log tag
     */
    private static final String LOG_TAG = "LoginMgr";

    /**
     * 登录管理类对象
     */
    private static LoginMgr mLoginMgr = null;

    /**
     * PreferenceHelper对象
     */
    private static PreferenceHelper mPreferenceHelper = null;

    /**
     * SDKLoginMgr对象
     */
    private SDKLoginMgr m_sdkLoginMgr = null;

    /**
     * ClientNetworkInfo对象
     */
    private ClientNetworkInfo m_clientNetworkInfo = null;

    /**
     * 客户端登录IP
     */
    private String m_strIpAddr = null;

    /**
     * 客户端登录MAC地址
     */
    private String m_strMacAddr = null;

    /**
     * 上下文对象
     */
    private Context mContext;

    /**
     * 客户端ANDROIDID
     */
    private String m_strAndroidId = null;

    /**
     * 登录类型
     */
    private int mLoginType = 0;

    /**
     * 语言类型
     */
    private String mLanguageType = null;

    /**
     * 用户名
     */
    private String mstrUserName = null;

    /**
     * 密码
     */
    private String mstrPassWord = null;

    /**
     * 游客名字
     */
    private String mGuestName = null;

    /**
     * 游客密码
     */
    private String mGuestPassWord = null;

    /**
     * 3DES秘钥
     */
    private String mstr3DESKey = null;

    /**
     * 是否记住密码
     */
    private boolean mIsRemember = false;

    /**
     * 刚登录成功时的用户信息
     */
    private UserInfo mUserInfo = null;

    /**
     * 登录方式
     */
    private String mstrLoginMode = LOGIN_MODE_GUEST;

    /**
     * 设置语言类型的接口
     */
    private SetLanguageTypeInterface mSetLanguageTypeInterface = null;

    /**
     * 登录成功回调接口
     */
    private OnLoginReturnListener mOnLoginReturnListener;

    /**
     * 影音业务的类型
     */
    private MediaServiceType mMediaService;

    /**
     * 设置影音业务类型的接口
     */
    private SetMediaServiceInterface mSetMediaServiceInterface = null;

    /**
     * 设置机顶盒终端类型标识
     */
    private String mTerminalType;

    
    /**
     * 是否需要自动登录检测
     */
    private boolean bNeed60Service = false;

    /**
     * 获取单例对象
     * 
     * @return 单例对象
     */
    public static LoginMgr getInstance()
    {
        // The instance is created on the first call and reused afterwards, so every caller shares
        // the same credentials, status handling and listener.
        if (null != mLoginMgr)
        {
            return mLoginMgr;
        }
        else
        {
            mLoginMgr = new LoginMgr();
            return mLoginMgr;
        }
    }
    
    

	/**
	 * 设置登录类型
	 *
	 * @param iLoginType 登录类型
	 */
	public void setLoginType(int iLoginType)
	{
		// This is read only in initData, which passes it to SDKLoginMgr.setLoginType, so it must
		// be set before initLogin to take effect.
		mLoginType = iLoginType;
	}

    /**
     * 设置上下文
     * 
     * @param cxt 设置上下文
     * @param AndroidId Android ID
     * @param listener 回调接口
     * @return
     */
    public int initLogin(Context cxt, String AndroidId,
            OnLoginReturnListener listener)
    {
        // Stored first because setNetInfo reads the MAC through this context and initData builds
        // the time zone and preferences from it.
        mContext = cxt;

        setAndroidID(AndroidId);// 设置AndroidId

        setNetInfo(); // 获取网络信息

        mTerminalType = GetConfigUtil.getTerminalTypeString();
        LogEx.d("Login", "mTerminalType: " + mTerminalType);
        
        // 获取语言类型，若未外部设置则从配置文件中获取
        if (null == mLanguageType)
        {
            // A language set before this call is kept, because only a null value is replaced by
            // the configured one.
            mLanguageType = GetConfigUtil.getLanguageType();
        }
        LogEx.d("Login", "mLanguageType: " + mLanguageType);

        // Loaded before initData so that the SetMediaServiceInterface created there receives it.
        mMediaService = GetConfigUtil.getMediaServiceType();
        LogEx.d("Login", "mMediaService: " + mMediaService);
        // 获取回调接口类
        mOnLoginReturnListener = listener;

        // Fetched here and again in initData; both calls return the SDK's shared instance.
        m_sdkLoginMgr = SDKLoginMgr.getInstance();

        // 初始化数据
        initData();


        // This check runs after all setup, so the fields are filled even when -1 is returned; -1
        // comes only when both the id and the listener are null.
        if (null == AndroidId && null == listener)
        {
            return -1;
        }

        // The IP and MAC may be null if setNetInfo failed, because its return code is ignored
        // here.
        return m_sdkLoginMgr.initLogin(mTerminalType, m_strIpAddr, m_strMacAddr,
                m_strAndroidId);
    }
    /**
     * 设置智能机顶盒登录参数
     */
    public void setExtraParams(LoginParam param)
    {
        // Only login type 3 sends extra parameters; for every other type the call does nothing.
        // m_sdkLoginMgr comes from initLogin, so that must have run first.
        if(mLoginType == 3)
        {
            // The cast needs a TrueLoginParam whenever the login type is 3; any other LoginParam
            // throws here.
            TrueLoginParam loginParam =(TrueLoginParam)param;
            Bundle bundle = new Bundle();
            bundle.putString("clientid", loginParam.getClientid());
            bundle.putString("clientsecret", loginParam.getClientsecret());
            bundle.putString("accesstoken", loginParam.getAccesstoken());
            m_sdkLoginMgr.setExtraParams(bundle);
        }
    }

    /**
     * 游客登录
     */
    public void guestLogin()
    {
        LogEx.d("Login", "Guest Login");
        // The guest name and password are read from configuration on every call, so a
        // configuration change takes effect at the next guest login.
        mGuestName = GetConfigUtil.getGuestName();
        mGuestPassWord = GetConfigUtil.getGuestPassword();
        LogEx.d("Login", "mstrUserName: " + mstrUserName);
        // If either value is empty, no login is attempted and the status stays unchanged.
        if (!StringUtil.isEmptyString(mGuestName)
                && !StringUtil.isEmptyString(mGuestPassWord))
        {
            mstrLoginMode = LOGIN_MODE_GUEST;
            startLogin(mGuestName, mGuestPassWord);
        }
        else
        {
            LogEx.i("Login", "no guest user.");
        }
    }

    /**
     * 开始登录
     * 
     * @param strUserName 用户名
     * @param strPassword 密码
     * @param isRemember 记住密码
     * @return
     */
    public int startLogin(String strUserName, String strPassword,
            boolean isRemember)
    {
        LogEx.d("Login", "user Login," + strUserName + ", isRemember:"
                + isRemember);
        // Kept so that onLoginReturn can decide later whether to save the credentials after a user
        // login succeeds.
        mIsRemember = isRemember;

        // Only true writes the preference; false leaves any earlier "1" stored, and that earlier
        // flag still controls what logout clears.
        if (mIsRemember)
        {
            saveRememberMe("1");
        }

        mstrLoginMode = LOGIN_MODE_USER;
        // The mode is set before the shared private login so onLoginReturn can tell this login
        // from a guest login.
        return startLogin(strUserName, strPassword);
    }

    /**
     * 取消登录
     */
    public void cancleLogin()
    {
        LogEx.w("LoginMgr", "ApplicationStatus()is"
                + ActivityMgr.getActivityMgr().getApplicationStatus());
        // Because onLoginReturn ignores results unless the status is 1, a response that arrives
        // after this status change is dropped.
        ActivityMgr.getActivityMgr().setLoginStatus(4);
    }

    /**
     * 登出
     */
    public void startLogout()
    {
        // Stored credentials are cleared right after the request is sent, without waiting for
        // onLogoutReturn.
        m_sdkLoginMgr.startLogout();

        setUserInfoAfterLoginOut();
    }

    /**
     * 判断是否已登录
     * 
     * @return 是否已登录
     */
    public boolean isLogined()
    {
        // Only status 2 counts as logged in; a guest session sets status 5, so this returns false
        // for guests.
        if (ActivityMgr.getActivityMgr().getApplicationStatus() == 2)
        {
            return true;
        }

        return false;
    }

    /**
     * 保存记住密码
     * 
     * @param strRememberMe 记住密码
     */
    public void saveRememberMe(String strRememberMe)
    {
        LogEx.d("Login", "------saveRememberMe " + strRememberMe);
        // The preference store is created in initData, so this needs initLogin to have run first.
        mPreferenceHelper.putString("rememberme",
                strRememberMe);
        LogEx.d("Login", "saveRememberMe end=");
    }

    /**
     * 判断该用户是否已经保存密码
     * 
     * @return 是否已经保存密码
     */
    public boolean isRemembered()
    {
        boolean flag = false;

        // Any exception, including a missing preference store, is swallowed, and the method then
        // returns false.
        try
        {
            String strRememberMe = mPreferenceHelper.getString(
                    "rememberme", "");
            LogEx.d("Login", "strRememberMe" + strRememberMe);
            // Only the exact string "1" counts as remembered; an empty or other value returns
            // false.
            if (!StringUtil.isEmptyString(strRememberMe)
                    && strRememberMe.equals("1"))
            {
                flag = true;
            }
        }
        catch (Exception e)
        {
        }

        return flag;
    }

    /**
     * 获取保存的用户名
     * 
     * @return 保存的用户名
     */
    public String getRememberUserName()
    {
        // Returns an empty string when nothing was saved or logout cleared it.
        return mPreferenceHelper.getString("username", "");
    }

    /**
     * 获取保存的密码
     * 
     * @return 保存的密码
     */
    public String getRememberPassword()
    {
        // The password is saved only after a successful user login with remember-me, so this is
        // empty otherwise.
        return mPreferenceHelper.getString("password", "");
    }

    /**
     * 获取用户信息
     * 
     * @return
     */
    public UserInfo getUserInfo()
    {
        // Null until the first successful login, and also after a failed login; a new empty
        // UserInfo replaces it on each success.
        return mUserInfo;
    }

    /**
     * 获取用户属性信息
     * 
     * @param strKey
     * @return
     */
    public String getUserInfo(String strKey)
    {
        // Delegates to the SDK; like the other getters here, it needs initLogin to have set
        // m_sdkLoginMgr.
        return m_sdkLoginMgr.getUserInfo(strKey);
    }

    /**
     * 获取属性信息
     * 
     * @param strKey
     * @return
     */
    public String getPropertiesInfo(String strKey)
    {
        return m_sdkLoginMgr.getPropertiesInfo(strKey);
    }

    /**
     * 获取HTTP会话ID
     * 
     * @return
     */
    public String getHTTPSessionID()
    {
        return m_sdkLoginMgr.getHTTPSessionID();
    }
   
	/*
     * login out之后，进行对用户信息的管理
     */
    private void setUserInfoAfterLoginOut()
    {
        // Rules for clearing: with rememberme "1" only the password is cleared, so the user name
        // can still be shown next time; with any other value, or none, both are cleared.
        if (null != mPreferenceHelper)
        {
            String strRememberMe = mPreferenceHelper.getString(
                    "rememberme", "");

            // 若RememberMeValue不为空说明该用户是否已经保存密码
            if (!StringUtil.isEmptyString(strRememberMe))
            {
                // 若保存了密码则只清除密码
                if ("1".equals(strRememberMe))
                {
                    mPreferenceHelper.putString(
                            "password", "");
                }
                else
                {
                    mPreferenceHelper.putString(
                            "password", "");
                    mPreferenceHelper.putString(
                            "username", "");
                }
            }
            // 若RememberMeValue为空，说明用户未选择记住密码，则进行普遍的用户信息清楚
            else
            {
                mPreferenceHelper.putString("password",
                        "");
                mPreferenceHelper.putString("username", "");
            }
        }
    }

    /**
     * 初始化数据
     */
    private void initData()
    {
        // The time zone is set up before the SDK listener is registered, so login results are
        // handled with it already in place.
        TimeShowUtil.setInitTimeZone(mContext);

        m_sdkLoginMgr = SDKLoginMgr.getInstance();

        // 设置登录接口
        m_sdkLoginMgr.setLoginReturnListener(this);
         

		// The auto-login-check setting decides the boolean passed to the SDK along with
		// mLoginType.
		bNeed60Service = GetConfigUtil.isAutoLoginCheck();
		if (bNeed60Service)
		{
			LogEx.d("Login","strNeed60Service = 1");
		    m_sdkLoginMgr.setLoginType(mLoginType,true);
		}
		else
		{
		    m_sdkLoginMgr.setLoginType(mLoginType,false);
		}

        // 设置语言类型的接口

        if (null == mSetLanguageTypeInterface)
        {
            // Created only once, with the language known at the first initLogin; a later language
            // change does not reach this object.
            mSetLanguageTypeInterface = new SetLanguageTypeInterface(
                    mLanguageType, this);
        }

        // 设置影音业务类型的接口
        if (null == mSetMediaServiceInterface)
        {
            // Also created only once, so the media service type read by later initLogin calls is
            // not passed to it.
            mSetMediaServiceInterface = new SetMediaServiceInterface(this,
                    mMediaService);
        }

        if (null == mPreferenceHelper)
        {
            // The store is static and shared by all methods that read or write rememberme,
            // username and password.
            mPreferenceHelper = new PreferenceHelper(mContext,"UserInfo");
        }
    }

    /**
     * 设置Android Id
     * 
     * @param AndroidId
     */
    private void setAndroidID(String AndroidId)
    {
        m_strAndroidId = AndroidId;
        LogEx.d("LoginMgr", "m_strAndroidId=" + m_strAndroidId);

        // The id is published to GlobalDataMgr only when it is non-empty; a null id is still
        // stored locally, and startLogin then refuses to log in.
        if (!StringUtil.isEmptyString(m_strAndroidId))
        {
            GlobalDataMgr.getInstance().putData("AndroidId",
                    m_strAndroidId);
        }

    }

    /**
     * 获取网络信息
     * 
     * @return
     */
    private int setNetInfo()
    {
        // Returns 0 when both values are read and -1 on any exception. If the IP is read but the
        // MAC fails, the new IP is kept with the earlier MAC.
        m_clientNetworkInfo = new ClientNetworkInfo();

        try
        {
            m_strIpAddr = m_clientNetworkInfo.getLocalIPAddress();
            LogEx.d("LoginMgr", "client ip=" + m_strIpAddr);
            m_strMacAddr = AndroidUniqueCode.getDeviceMacAddress(mContext);
            LogEx.d("LoginMgr", "client mac=" + m_strMacAddr);
            return 0;
        }
        catch (Exception e)
        {
            LogEx.e("LoginMgr", "Network is not available");
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * 开始登录
     * 
     * @param strUserName 用户名
     * @param strPassword 密码
     * @return
     */
    private int startLogin(String strUserName, String strPassword)
    {
        int iReturn = -1;

        // The credentials are kept in fields so that onLoginReturn can save them after the
        // asynchronous result arrives.
        mstrUserName = strUserName;
        mstrPassWord = strPassword;
        mstr3DESKey = GetConfigUtil.get3DESKEY();
        LogEx.d("Login", "mstrUserName: " + mstrUserName);

        // Uses the platform's active network. When ClientConst.IS_UI_DEMO_VERSION is set, the
        // network check is skipped.
        ConnectivityManager connect = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connect.getActiveNetworkInfo();
        if (!ClientConst.IS_UI_DEMO_VERSION
                && (info == null || !info.isAvailable()))
        {
            LogEx.w("Login", "The network is not available.");
        }
        else
        {
            LogEx.d("Login", "The network is available.");
            // Without an Android id the SDK is never called and -1 is returned, so no result
            // callback will follow.
            if (StringUtil.isEmptyString(m_strAndroidId))
            {
                LogEx.w("Login", "client's m_strAndroidId is null or zero");
            }
            else
            {
                // 更改状态机的状态为正在登录中
                ActivityMgr.getActivityMgr().setLoginStatus(1);
                // Status 1 must be set before the SDK call, because onLoginReturn ignores every
                // result that arrives while the status is not 1.
                LogEx.i("Login", "start Login");
                m_sdkLoginMgr.startLogin(mstrUserName, mstrPassWord,
                        mstr3DESKey);
                // 清除用户属性记录
                IPTVClientUserPropertiesManager.getInstance().clearData();
                // 0 means only that the request was handed to the SDK; the real outcome comes
                // later through onLoginReturn.
                iReturn = 0;
            }
        }
        return iReturn;
    }

    /**
     * 接收心跳检测监听
     */
    @Override
    public void onHeartbeatReturn(String strErrCode, String strErrMsg)
    {
        // Heartbeat results are only logged and are not passed to the caller's listener.
        LogEx.d("Login", "Receive heartbeat msg.");
        LogEx.d("Login", "heartbeat strErrCode:" + strErrCode + ", strErrMsg="
                + strErrMsg);

    }

    /**
     * 登录成功后，进行对用户信息的管理
     * 
     * @param strUserName 用户名
     * @param strPassWord 密码
     */
    private void saveUserInfoAfterLoginSuccess(String strUserName,
            String strPassWord)
    {
        // Called only for a user login with remember-me. The user name is always saved, but the
        // password is saved only if the stored flag is "1".
        LogEx.d("Login", "------saveUserInfoAfterLoginSuccess start");
        // 获取该用户是否保存密码
        String strRememberMe = mPreferenceHelper.getString(
                "rememberme", "");
        LogEx.d("Login", "saveUserInfoAfterLoginSuccess strRememberMe="
                + strRememberMe);
        // 保存用户名
        mPreferenceHelper
                .putString("username", strUserName);
        // 若为true则保存密码
        if (!StringUtil.isEmptyString(strRememberMe)
                && "1"
                        .equals(strRememberMe))
        {
            mPreferenceHelper.putString(
                    "password", strPassWord);
        }

        LogEx.d("Login", "saveUserInfoAfterLoginSuccess end");
    }

    /**
     * 登出后清除用户信息
     */
    public void clearUserInfoAfterLoginOut()
    {
        // Public copy of the logout clearing rule: with "1" only the password is cleared; with any
        // other value or none, the user name is cleared too.
        if (null != mPreferenceHelper)
        {
            String strRememberMe = mPreferenceHelper.getString(
                    "rememberme", "");

            // 若RememberMeValue不为空说明该用户是否已经保存密码
            if (!StringUtil.isEmptyString(strRememberMe))
            {
                // 若保存了密码则只清除密码
                if ("1".equals(strRememberMe))
                {
                    mPreferenceHelper.putString(
                            "password", "");
                }
                else
                {
                    mPreferenceHelper.putString(
                            "password", "");
                    mPreferenceHelper.putString(
                            "username", "");
                }
            }
            // 若RememberMeValue为空，说明用户未选择记住密码，则进行普遍的用户信息清楚
            else
            {
                mPreferenceHelper.putString("password",
                        "");
                mPreferenceHelper.putString("username", "");
            }
        }
    }

    /**
     * 监听登录接口
     */
    @Override
    public void onLoginReturn(String strErrCode, String strErrMsg)
    {

        // SDK callback for a login result. Success is the exact string "0"; null, empty or any
        // other code takes the failure branch.
        LogEx.d("Login", "login strErrCode:" + strErrCode + ", strErrMsg="
                + strErrMsg);
        // 记录登陆状态机状态
        LogEx.d("Login",
                "login status:"
                        + ActivityMgr.getActivityMgr().getApplicationStatus());
        // 若当前不是登录中，直接返回，不作任何处理
        if (1 != ActivityMgr.getActivityMgr()
                .getApplicationStatus())
        {
            // Example: after cancleLogin sets status 4, a late result logs here and returns
            // without changing the status or calling the listener.
            LogEx.d(
                    "Login",
                    " not logining status, currstatus:"
                            + ActivityMgr.getActivityMgr()
                                    .getApplicationStatus());

            return;
        }

        if (!StringUtil.isEmptyString(strErrCode)
                && strErrCode.equals(String.valueOf(0)))
        {
            // 若登录方式为"游客登录"则将状态机状态置为"游客已登录"
            if (LOGIN_MODE_GUEST.equals(mstrLoginMode))
            {
                // For a guest login the status becomes 5 rather than 2, so isLogined stays false.
                ActivityMgr.getActivityMgr().setLoginStatus(
                        5);
            }
            // 否则将状态机状态置为已登录
            else
            {
                ActivityMgr.getActivityMgr().setLoginStatus(
                        2);
            }
            // 若登录方式为"用户登录"并且用户选择记住密码则保存用户信息
            if (LOGIN_MODE_USER.equals(mstrLoginMode) && mIsRemember)
            {
                // Credentials are saved only when both the user mode and mIsRemember hold; a guest
                // login never saves them.
                saveUserInfoAfterLoginSuccess(mstrUserName,
                        mstrPassWord);
            }

            // The listener is not called on this success path; it is called from
            // showResultOfSetLanguageType once the language command answers.
            IPTVClientTimeStampManager.getInstance().prepareData();

            // 设置影音数据的业务类型
            mSetMediaServiceInterface.sendCmdOfSetMediaService();

            // 设置语言类型
            mSetLanguageTypeInterface.sendCmdOfSetLanguageType();

            // Each success replaces the previous UserInfo with a new, empty one.
            mUserInfo = new UserInfo();

        }
        else
        {
            // On failure the status becomes 4 and the error is passed on unchanged. The listener
            // is not null-checked, so initLogin needs a non-null one.
            ActivityMgr.getActivityMgr().setLoginStatus(
                    4);
            mOnLoginReturnListener.onLoginReturn(strErrCode, strErrMsg);
            return;
        }


    }

    /**
     * 监听登出
     */
    @Override
    public void onLogoutReturn(String strErrorCode, String strErrorMsg)
    {
        LogEx.d("Login", "Receive logout msg.");
        LogEx.d("Login", "logout strErrCode:" + strErrorCode + ", strErrMsg="
                + strErrorMsg);
        // The status becomes 4 whether or not logout succeeded, and user properties are cleared
        // before the listener is told.
        ActivityMgr.getActivityMgr().setLoginStatus(4);

        // 用户注销掉之后清除用户属性记录
        IPTVClientUserPropertiesManager.getInstance().clearData();


     
        // 回调登出接口
        mOnLoginReturnListener.onLogoutReturn(strErrorCode, strErrorMsg);

    }

    /**
     * Messages other than login, logout and heartbeat are only logged.
     */
    @Override
    public void onOtherRecvReturn(int iMsgID, String strErrorCode,
            String strErrorMsg)
    {
        LogEx.d("Login", "Receive otherRecv msg.");
        LogEx.d("Login", "OtherRecv strErrCode:" + strErrorCode
                + ", strErrMsg=" + strErrorMsg);
    }
   

    /**
     * 显示设置服务类型的结果
     * 
     * @param req 请求
     * @param rsp 相应
     */
    @Override
    public void showResultOfSetMediaService(BaseRequest req, BaseResponse rsp)
    {
        // The media service result is only logged and never reaches the caller's listener.
        int iResultCode = rsp.getResultCode();
        rsp.getErrorMsg();
        LogEx.d("Login", "SetMediaService iResultCode= " + iResultCode);
    }

    /**
     * 显示设置语言类型的结果
     * 
     * @param req 请求
     * @param rsp 相应
     */
    @Override
    public void showResultOfSetLanguageType(BaseRequest req, BaseResponse rsp)
    {
        // This callback comes after the language command sent in onLoginReturn, and it is the only
        // place where a successful login is reported.
        int iResultCode = rsp.getResultCode();
        String strErrorMsg = rsp.getErrorMsg();
        LogEx.d("Login", "LanguageTypeSetOpt iResultCode= " + iResultCode);
        // Result 0 logs success. Any code other than 1700000003 logs the timeout line, and
        // 1700000003 logs the failure line with the error message.
        if (iResultCode == 0)
        {
            LogEx.d("Login", "set languagetype success!");
        }
        else if (1700000003 != iResultCode)
        {
            LogEx.w("Login", "set languagetype timeout!");

        }
        else
        {
            LogEx.w("Login", "set languagetype failed!" + strErrorMsg);
        }

        // Reports "0"/"succ" whatever the result code, so a failed language setting does not turn
        // the login into a failure.
        mOnLoginReturnListener.onLoginReturn("0", "succ");

    }

    /**
     * 注册的登录监听回调接口 成功时strErrCode返回：“0”
     */
    public interface OnLoginReturnListener
    {
        /**
         * Called with "0" on success and with the SDK's code and message on failure.
         */
        void onLoginReturn(String strErrCode, String strErrMsg);

        void onLogoutReturn(String strErrCode, String strErrMsg);

    }

}
