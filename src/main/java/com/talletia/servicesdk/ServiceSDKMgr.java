/*
 * A singleton facade that configures and starts AndroidSDKMgr and logs in through LoginMgr.
 * initServiceSDK must run before launchServiceSDK, because launch uses the mLoginMgr created
 * there, and a static flag lets init run only once per process. launchServiceSDK picks remembered
 * credentials or the configured guest ones and reports success at once when either value is empty.
 * Otherwise it re-initialises LoginMgr with a listener that forwards the login result to the
 * caller, then starts a normal or guest login. The other methods pass settings straight to
 * AndroidSDKMgr.
 */
package com.talletia.servicesdk;

import android.content.Context;

import com.talletia.iptvclient.android.androidsdk.common.LogEx;
import com.talletia.iptvclient.android.androidsdk.common.StringUtil;
import com.talletia.iptvclient.android.androidsdk.uiframe.AndroidSDKMgr;
import com.talletia.servicesdk.login.LoginMgr;
import com.talletia.servicesdk.util.GetConfigUtil;

public class ServiceSDKMgr {
	public static final String LOG_TAG = "ServiceSDKMgr";
	
	public interface OnLaunchServiceSDKReturnListener {
		public void onLaunchReturn(final String strErrorCode, final String strErrorMsg);
	}

	/**
	 * Static, so it is shared by every instance, including any made through the public
	 * constructor.
	 */
	private static boolean mbInitFlag = false;
	
	private static ServiceSDKMgr mServiceSDKMgr = null;
	private OnLaunchServiceSDKReturnListener mOnLaunchServiceSDKReturnListener = null;
	private String mName = null;
	private String mPassWord = null;
	private LoginMgr mLoginMgr = null;
	private boolean mbRemember = true;

	public ServiceSDKMgr() {
	}

	/**
	 * Creates the shared instance on the first call and returns that same object afterwards.
	 */
	public static ServiceSDKMgr getInstance() {
		if (null == mServiceSDKMgr) {
			mServiceSDKMgr = new ServiceSDKMgr();
		}
		return mServiceSDKMgr;
	}

	public void initServiceSDK(final Context ctx) {
		LogEx.i(LOG_TAG, "init SDK Service.");
		
		// Second and later calls return here, so new QCS settings or a different context are not
		// applied.
		if (mbInitFlag) {
			LogEx.w(LOG_TAG, "SDK Service already inited.");
			return;
		}
		mbInitFlag = true;

		AndroidSDKMgr.setUseQCS(false); // 是否启用QCS
		AndroidSDKMgr.setUseQCSDLNAOnly(false);
		
		AndroidSDKMgr.initSDK(ctx);
		
		if (mLoginMgr == null) {
			mLoginMgr = LoginMgr.getInstance();
			mLoginMgr.initLogin(ctx, null, null);
		}	
	}

	public void launchServiceSDK(final Context ctx, OnLaunchServiceSDKReturnListener onLaunchServiceSDKReturnListener) {
		LogEx.i(LOG_TAG, "launch SDK Service.");
		mOnLaunchServiceSDKReturnListener = onLaunchServiceSDKReturnListener;
	
		// Remembered credentials take precedence. Otherwise guest credentials come from
		// GetConfigUtil, and mbRemember set to false selects guestLogin below.
		if (mLoginMgr.isRemembered()) {
			mName = mLoginMgr.getRememberUserName();
			mPassWord = mLoginMgr.getRememberPassword();
			mbRemember = true;
		} else {
			mName = GetConfigUtil.getGuestName(); // 游客模式
			mPassWord = GetConfigUtil.getGuestPassword();// 游客模式
			mbRemember = false;
		}
		// If the name or the password is empty, the listener gets "0"/"launch succ" even though no
		// login was attempted.
		if (StringUtil.isEmptyString(mName) || StringUtil.isEmptyString(mPassWord)) {
			mOnLaunchServiceSDKReturnListener.onLaunchReturn("0", "launch succ");
			return;
		}
		
		LogEx.d(LOG_TAG, "mName=" + mName);

		// This replaces the null listener given in initServiceSDK. Only login results reach the
		// caller; logout results are dropped.
		mLoginMgr.initLogin(ctx, "121212", new LoginMgr.OnLoginReturnListener() {
			@Override
			public void onLogoutReturn(String strErrorCode, String strErrorMsg) {
			}
			
			@Override
			public void onLoginReturn(String strErrorCode, String strErrorMsg) {
				mOnLaunchServiceSDKReturnListener.onLaunchReturn(strErrorCode, strErrorMsg);
			}
		});
		
		if (mbRemember) {
			mLoginMgr.startLogin(mName, mPassWord, mbRemember);
		} else {
			mLoginMgr.guestLogin();
		}
	}
	
	/**
	 * Leaves mbInitFlag set, so a later initServiceSDK call in the same process still returns
	 * early.
	 */
	public void destroyServiceSDK() {
		LogEx.i(LOG_TAG, "destroy SDK Service.");
		
		AndroidSDKMgr.destroySDK();	
	}

	/**
	 * 
	 * （设置Log日志级别）
	 * 
	 * @return void
	 */
	public void setLogLevel(LogEx.LogLevelType logLevelType) {
		LogEx.i(LOG_TAG, "Set log level to " + logLevelType + ".");
		
		AndroidSDKMgr.setLogLevel(logLevelType);
	}
	
	public void setReferenceDisplayMaxWidthHeight(int iMaxWidth, int iMaxHeight) {
		AndroidSDKMgr.setReferenceDisplayMaxWidthHeight(iMaxWidth, iMaxHeight);
	}
	
	/**
	 * 设置请求超时时间
	 * 
	 * @param iInterval
	 */
	public void setDefaultRequestTimeoutInterval(int iInterval) {
		AndroidSDKMgr.setDefaultRequestTimeoutInterval(iInterval);
	}

	/**
	 * 获取请求的超时时间
	 * 
	 * @return 超时时长
	 */
	public int getDefaultRequestTimeoutInterval() {
		return AndroidSDKMgr.getDefaultRequestTimeoutInterval();
	}
	
	/**
	 * 设置图片缓存最大值
	 * @param iMaxSize 图片缓存最大值
	 */
	public void setMaxBitmapFileSize(int iMaxSize) {
		AndroidSDKMgr.setMaxBitmapFileSize(iMaxSize);
	}
}
