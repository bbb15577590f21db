/*
 * Static SDK settings, such as the request timeout that RequestSender reads and the network check,
 * plus the SDK lifecycle. initSDK stores the application context and starts activity tracking.
 * destroySDK tears down the login, timers, pending replies, downloads, services and global data.
 * The settings are plain static fields with no locking.
 */
package com.talletia.iptvclient.android.androidsdk.uiframe;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.talletia.androidsdk.download.DataDownload;
import com.talletia.iptvclient.android.androidsdk.SDKLoginMgr;
import com.talletia.iptvclient.android.androidsdk.common.LogEx;
import com.talletia.iptvclient.android.androidsdk.common.TimerMgr;
import com.talletia.iptvclient.android.androidsdk.operation.common.RequestSender;

/** Static settings of the framework, and its start (initSDK) and end (destroySDK). */
public class AndroidSDKMgr {
	/**
	 * Holds the application context, not an activity, so the static field does not keep a screen
	 * alive. Null until initSDK runs.
	 */
	private static Context mContext = null;
	private static boolean mbUseQCS = false;
	private static boolean mbUseQCSDLNAOnly = false;
	/** Seconds. */
	private static int miRequestTimeout = 30;
	private static int miMaxDisplayWidth = 0;
	private static int miMaxDisplayHeight = 0;
	private static int miMaxBitmapFileSize = 0;

	public static void setUseQCS(boolean bUseQCS) {
		mbUseQCS = bUseQCS;
	}

	public static void setUseQCSDLNAOnly(boolean bUseQCSDLNAOnly) {
		mbUseQCSDLNAOnly = bUseQCSDLNAOnly;
	}

	public static void initSDK(Context ctx) {
		mContext = ctx.getApplicationContext();
		// Activity tracking starts only when the application context is an Application.
		if (mContext instanceof Application) {
			ActivityMgr.getActivityMgr().watchActivities((Application) mContext);
		}
		LogEx.i("AndroidSDKMgr", "init SDK, QCS " + mbUseQCS + ", QCS DLNA only " + mbUseQCSDLNAOnly);
	}

	/** Ends the login session, timers, pending replies and UDP sockets, and stops the SDK's services. */
	public static void destroySDK() {
		// Timers are stopped before cancelAll, so none of them fires a new request after the epoch
		// is bumped. Replies of requests still in flight are then dropped when they arrive.
		SDKLoginMgr.getInstance().destroy();
		TimerMgr.getInstance().stopAll();
		RequestSender.cancelAll();
		DataDownload.getInstance().cancelAll();
		ActivityMgr.getActivityMgr().stopServices();
		// Resets the login status to 0 (none) after the services are stopped.
		ActivityMgr.getActivityMgr().setLoginStatus(0);
		GlobalDataMgr.getInstance().clear();
	}

	public static boolean isNetworkAvailable() {
		if (mContext == null) {
			// Without initSDK there is no context to query, so the network is taken as available
			// and requests are sent.
			return true;
		}
		ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		// No active network, or an active one that is not connected, counts as unavailable.
		return info != null && info.isConnected();
	}

	public static void setLogLevel(LogEx.LogLevelType logLevelType) {
		LogEx.setLogLevel(logLevelType);
	}

	public static void setReferenceDisplayMaxWidthHeight(int iMaxWidth, int iMaxHeight) {
		miMaxDisplayWidth = iMaxWidth;
		miMaxDisplayHeight = iMaxHeight;
	}

	/** Timeout of a request in seconds. */
	public static void setDefaultRequestTimeoutInterval(int iInterval) {
		// Zero or a negative value is ignored and the previous timeout stays; for example, 0
		// leaves 30 seconds.
		if (iInterval > 0) {
			miRequestTimeout = iInterval;
		}
	}

	public static int getDefaultRequestTimeoutInterval() {
		return miRequestTimeout;
	}

	public static void setMaxBitmapFileSize(int iMaxSize) {
		miMaxBitmapFileSize = iMaxSize;
	}
}
