/*
 * Ties this service to the SDK login manager's callbacks and turns failed heartbeats into a
 * broadcast that the same service listens for. A heartbeat failure can come from onHeartbeatReturn
 * or from a Handler message with code 1000 or 1300. Either path sends the heartbeat action
 * broadcast, and the receiver registered in onStart then adds to an error counter in
 * BroadcastReceiverActivity. A logout, from code 1200 or from onLogoutReturn, stops the service
 * and may kill the process depending on the application status held by ActivityMgr. The service
 * registers itself as the SDKLoginMgr singleton's listener in the constructor, in onStart and in
 * onBind.
 */
package com.talletia.iptvclient.android.androidsdk.uiframe;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.talletia.iptvclient.android.androidsdk.SDKLoginMgr;
import com.talletia.iptvclient.android.androidsdk.common.LogEx;
import com.talletia.iptvclient.android.androidsdk.common.SessionMgr;
import com.talletia.iptvclient.android.androidsdk.operation.common.BaseRequest;
import com.talletia.iptvclient.android.androidsdk.operation.common.BaseResponse;
import com.talletia.iptvclient.android.androidsdk.operation.common.MessageData;

public class MsgService extends Service implements SDKLoginMgr.ISDKLoginReturnListener {
	private SDKLoginMgr m_sdkLoginMgr = null;

	private HeartbeatBroadcastReceiver m_heartbeatBroadcastReceiver = null;

	public MsgService() {
		super();
		// Registers the instance with the ActivityMgr singleton at construction, before any
		// lifecycle callback runs.
		ActivityMgr.getActivityMgr().addService(this);
		m_sdkLoginMgr = SDKLoginMgr.getInstance();
		m_sdkLoginMgr.setLoginReturnListener(this);
		LogEx.w("AndroidSDK", "MsgService create:");
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);

		m_sdkLoginMgr = SDKLoginMgr.getInstance();
		m_sdkLoginMgr.setLoginReturnListener(this);
		
		// 接收并处理主动提醒广播，主要是心跳
		if (m_heartbeatBroadcastReceiver == null) {
			m_heartbeatBroadcastReceiver = new HeartbeatBroadcastReceiver();
			IntentFilter intentFilter = new IntentFilter();
			intentFilter
					.addAction("com.talletia.iptvclient.android.broadcast.action.heartbeat");
			registerReceiver(m_heartbeatBroadcastReceiver, intentFilter);
		}

		super.onStart(intent, startId);
	}

	@Override
	public void onDestroy() {
		// Unregisters only when onStart created the receiver; Android throws
		// IllegalArgumentException when asked to unregister a receiver that was never registered.
		if (m_heartbeatBroadcastReceiver != null)
			unregisterReceiver(m_heartbeatBroadcastReceiver);
		super.onDestroy();
	}

	/**
	 * heartbeatBroadcastReceive
	 */
	private class HeartbeatBroadcastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Counts an error only while BroadcastReceiverActivity reports zero or fewer
			// receivers; otherwise nothing is recorded here.
			if (BroadcastReceiverActivity.getCurrBroadcastReceiverNum() <= 0) {
				BroadcastReceiverActivity.addCurrHeartbeatErrorMsgNum();
			}
		}
	}
	
	/**
	 * Checks the message step by step: it needs a MessageData object, a request, a response and a
	 * session that SessionMgr accepts. It then dispatches on the request's message code and
	 * finally finishes the session.
	 */
	private Handler m_hanHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			LogEx.d("AndroidSDK", "heartbeat service receive msg,msg.what="
					+ msg.what + ",msg.arg1=" + msg.arg1+ ",msg.obj=" + msg.obj);

			// instanceof is false for null, so a null obj also leaves here.
			if (!(msg.obj instanceof MessageData)) {
				LogEx.w("AndroidSDK", "msg.obj not instanceof MessageData:"
						+ msg.obj);
				return;
			}

			MessageData msgData = (MessageData) msg.obj;
			if (null == msgData) {
				LogEx.w("AndroidSDK", "msgData is null!");
				return;
			}

			BaseRequest req = msgData.getRequest();
			if (null == req) {
				LogEx.w("AndroidSDK", "req is null!");
				return;
			}

			BaseResponse rsp = msgData.getResponse();
			if (null == rsp) {
				LogEx.w("AndroidSDK", "rsp is null!");
				return;
			}

			LogEx.d("AndroidSDK", "req.getMsgCode()=" + req.getMsgCode());

			String strSessionID = msgData.getSessionCode();
			LogEx.d("AndroidSDK", "strSessionID=" + strSessionID);
			// An invalid session returns before finishSession, so that session is not finished by
			// this handler.
			if (false == SessionMgr.getInstance().isSessionValid(strSessionID)) {
				LogEx.w("AndroidSDK", "invalid sessionid " + strSessionID);
				return;
			}

			// For example, request code 1300 with result code 5 logs the error and sends the
			// heartbeat broadcast, which HeartbeatBroadcastReceiver then receives.
			switch (req.getMsgCode()) {
			case 1000:
			case 1300:
				if (rsp.getResultCode() == 0) {
					LogEx.d("AndroidSDK",
							"Recive heartbeat msg,heartbeat success!");
				} else {
					LogEx.w("AndroidSDK",
							"Recive heartbeat msg,heartbeat error! errorcode:"
									+ rsp.getResultCode() + ";error msg:"
									+ rsp.getErrorMsg());
					Intent intent = new Intent();
					intent.setAction("com.talletia.iptvclient.android.broadcast.action.heartbeat");
					sendBroadcast(intent);
				}
				break;
			case 1200:
				LogEx.d("AndroidSDK", "Receive logout msg.");
				reloginOrExit();
				break;
			default:
				LogEx.w("AndroidSDK",
						"Unsupported msgcode:" + req.getMsgCode());
				break;
			}

			// Reached for every message code, including unsupported ones, once the session passed
			// the validity check.
			SessionMgr.getInstance().finishSession(strSessionID);
			LogEx.d("AndroidSDK", "finish strSessionID=" + strSessionID);
		}
	};

	/**
	 * Stops the service first, then acts on the application status. Status 4 kills the process.
	 * Status 3 kills it only when there is no current activity and otherwise sets the login status
	 * to 0. Any other status leaves just the stopped service.
	 */
	private void reloginOrExit() {
		stopSelf();
		if (4 == ActivityMgr.getActivityMgr()
				.getApplicationStatus()) {
			android.os.Process.killProcess(android.os.Process.myPid());
		} else if (3 == ActivityMgr
				.getActivityMgr().getApplicationStatus()) {
			if (ActivityMgr.getCurrentActivity() == null) {
				android.os.Process.killProcess(android.os.Process.myPid());
			} else {
				ActivityMgr.getActivityMgr().setLoginStatus(0);
			}
		}
	}

	/**
	 * onBind
	 * 
	 * @param intent
	 * @return
	 */
	public IBinder onBind(Intent intent) {
		m_sdkLoginMgr = SDKLoginMgr.getInstance();
		m_sdkLoginMgr.setLoginReturnListener(this);
		// Returning null gives binding clients no IBinder; binding only re-registers the login
		// listener.
		return null;
	}

	@Override
	public void onLoginReturn(String strErrorCode, String strErrorMsg) {

	}

	@Override
	public void onLogoutReturn(String strErrorCode, String strErrorMsg) {
		LogEx.d("AndroidSDK", "Receive logout msg.");
		reloginOrExit();

	}

	@Override
	public void onHeartbeatReturn(String strErrorCode, String strErrorMsg) {
		// A code that parses to 0 is success; any other value sends the same heartbeat broadcast
		// as the Handler path.
		if (Integer.valueOf(strErrorCode) == 0) {
			LogEx.d("AndroidSDK", "Recive heartbeat msg,heartbeat success!");

		} else {
			LogEx.w("AndroidSDK", "Recive heartbeat msg,heartbeat error! errorcode:" + strErrorCode+ ";error msg:" + strErrorMsg);
			Intent intent = new Intent();
			intent.setAction("com.talletia.iptvclient.android.broadcast.action.heartbeat");
			sendBroadcast(intent);

		}

	}

	@Override
	public void onOtherRecvReturn(int iMsgID, String strErrorCode,
			String strErrorMsg) {

	}

	@Override
	public void onRefreshUserTokeReturn(int errorCode, String newUserToken,
			String userTokenExpiredTime) {

	}
}
