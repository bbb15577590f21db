/*
 * Keeps one login session with the portal as a process-wide singleton. initLogin, setLoginType and
 * setExtraParams must run before startLogin, because the login request copies their values at that
 * moment. On a successful reply, startLogin stores the session and starts a repeating heartbeat
 * timer; a failed heartbeat can log in again with the saved credentials. startLogout and destroy
 * stop that timer and clear the session. Each callback loop works on a copy of the listeners taken
 * under the lock, so a listener may register or call destroy while it is being called.
 */
package com.talletia.iptvclient.android.androidsdk;

import android.os.Bundle;

import com.talletia.iptvclient.android.androidsdk.common.LogEx;
import com.talletia.iptvclient.android.androidsdk.common.StringUtil;
import com.talletia.iptvclient.android.androidsdk.common.TimerMgr;
import com.talletia.iptvclient.android.androidsdk.operation.common.BaseRequest;
import com.talletia.iptvclient.android.androidsdk.operation.common.RequestSender;
import com.talletia.iptvclient.android.androidsdk.uiframe.UIErrCode;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Login session with the portal: login (message 1100), a heartbeat every "heartbeatinterval"
 * seconds of the login reply (1000) and logout (1200). The login reply's "sessionid" is sent
 * with every later request; its "userinfo" and "properties" objects are kept for getUserInfo and
 * getPropertiesInfo. Results reach the listeners on the main thread, codes as decimal strings.
 */
public class SDKLoginMgr {
	private static final String TAG = "SDKLoginMgr";
	private static final int MSG_HEARTBEAT = 1000;
	private static final int MSG_LOGIN = 1100;
	private static final int MSG_LOGOUT = 1200;
	private static final int DEFAULT_HEARTBEAT_SECONDS = 900;
	private static final String HEARTBEAT_TASK = "SDKLoginMgr.heartbeat";

	public interface ISDKLoginReturnListener {
		void onLoginReturn(String strErrorCode, String strErrorMsg);

		void onLogoutReturn(String strErrorCode, String strErrorMsg);

		void onHeartbeatReturn(String strErrorCode, String strErrorMsg);

		void onOtherRecvReturn(int iMsgID, String strErrorCode, String strErrorMsg);

		default void onRefreshUserTokeReturn(int errorCode, String newUserToken, String userTokenExpiredTime) {
		}
	}

	private static final SDKLoginMgr mInstance = new SDKLoginMgr();
	/** One listener per class (LoginMgr, MsgService): a later instance of a class replaces the earlier one. */
	private final Map<Class<?>, ISDKLoginReturnListener> mListeners = new LinkedHashMap<Class<?>, ISDKLoginReturnListener>();
	private String mstrTerminalType = "";
	private String mstrIpAddr = "";
	private String mstrMacAddr = "";
	private String mstrAndroidId = "";
	private int miLoginType = 0;
	private boolean mbAutoLoginCheck = false;
	/**
	 * Read only when the login type is 3.
	 */
	private Bundle mExtraParams = null;
	private String mstrUserName = null;
	private String mstrPassword = null;
	private String mstr3DESKey = null;
	private volatile String mstrSessionId = null;
	/**
	 * The maps are replaced whole and never edited in place, so a reader on another thread sees
	 * either the old map or the new one.
	 */
	private volatile Map<String, String> mUserInfo = Collections.emptyMap();
	private volatile Map<String, String> mProperties = Collections.emptyMap();

	public static SDKLoginMgr getInstance() {
		return mInstance;
	}

	public synchronized void setLoginReturnListener(ISDKLoginReturnListener listener) {
		if (listener != null) {
			// LinkedHashMap keeps the first insertion order, so a replacing listener keeps its
			// class's original slot, and listeners are called in the order their classes first
			// registered.
			mListeners.put(listener.getClass(), listener);
		}
	}

	public int initLogin(String strTerminalType, String strIpAddr, String strMacAddr, String strAndroidId) {
		mstrTerminalType = StringUtil.getStringNotNull(strTerminalType);
		mstrIpAddr = StringUtil.getStringNotNull(strIpAddr);
		mstrMacAddr = StringUtil.getStringNotNull(strMacAddr);
		mstrAndroidId = StringUtil.getStringNotNull(strAndroidId);
		// Stores the four values for the login request and always returns 0.
		return 0;
	}

	/** Login type 3 sends the extra params too; bAutoLoginCheck logs in again after a failed heartbeat. */
	public void setLoginType(int iLoginType, boolean bAutoLoginCheck) {
		miLoginType = iLoginType;
		mbAutoLoginCheck = bAutoLoginCheck;
	}

	public void setExtraParams(Bundle bundle) {
		mExtraParams = bundle;
	}

	public void startLogin(String strUserName, String strPassword, String str3DESKey) {
		mstrUserName = strUserName;
		mstrPassword = strPassword;
		mstr3DESKey = str3DESKey;
		// The heartbeat stops and the old session id is dropped before sending, so
		// getHTTPSessionID returns null until the new login reply arrives.
		TimerMgr.getInstance().stop(HEARTBEAT_TASK);
		mstrSessionId = null;
		BaseRequest req = new BaseRequest();
		req.setMsgCode(MSG_LOGIN);
		Map<String, String> params = req.getRequestParamsMap();
		params.put("username", strUserName);
		params.put("password", encrypt(strPassword, str3DESKey));
		// With a key the password goes as hex cipher text with encrypttype 1; without one it goes
		// unchanged with encrypttype 0.
		params.put("encrypttype", StringUtil.isEmptyString(str3DESKey) ? "0" : "1");
		params.put("terminaltype", mstrTerminalType);
		params.put("ip", mstrIpAddr);
		params.put("mac", mstrMacAddr);
		params.put("deviceid", mstrAndroidId);
		params.put("logintype", String.valueOf(miLoginType));
		// The extra params are added last, so a bundle key such as "ip" overwrites the value set
		// above.
		if (miLoginType == 3 && mExtraParams != null) {
			for (String strKey : mExtraParams.keySet()) {
				params.put(strKey, mExtraParams.getString(strKey));
			}
		}
		RequestSender.send(req, false, new RequestSender.IReplyListener() {
			@Override
			public void onReply(int iErrType, String strBody) {
				String[] result = result(MSG_LOGIN, iErrType, strBody);
				if ("0".equals(result[0])) {
					try {
						JSONObject json = new JSONObject(strBody);
						mUserInfo = toMap(json.optJSONObject("userinfo"));
						mProperties = toMap(json.optJSONObject("properties"));
						// A reply without sessionid stores "", not null, because optString
						// defaults to an empty string.
						mstrSessionId = json.optString("sessionid");
						// A missing, zero or negative interval falls back to 900 s. For example,
						// 60 starts the timer with a 60000 ms delay and a 60000 ms period.
						int iSeconds = json.optInt("heartbeatinterval", DEFAULT_HEARTBEAT_SECONDS);
						startHeartbeat(iSeconds > 0 ? iSeconds : DEFAULT_HEARTBEAT_SECONDS);
					} catch (Exception e) {
						// Any failure while storing the session or starting the timer reports the
						// login parse-error code instead of "0".
						result = new String[] {String.valueOf(UIErrCode.getErrCode(MSG_LOGIN, 4)), "parse data error"};
					}
				}
				LogEx.i(TAG, "login return " + result[0] + " " + result[1]);
				for (ISDKLoginReturnListener listener : listeners()) {
					listener.onLoginReturn(result[0], result[1]);
				}
			}
		});
	}

	public void startLogout() {
		TimerMgr.getInstance().stop(HEARTBEAT_TASK);
		BaseRequest req = new BaseRequest();
		req.setMsgCode(MSG_LOGOUT);
		RequestSender.send(req, false, new RequestSender.IReplyListener() {
			@Override
			public void onReply(int iErrType, String strBody) {
				String[] result = result(MSG_LOGOUT, iErrType, strBody);
				// The session is cleared whatever the reply, even on a network error, so the local
				// state always ends logged out.
				clearSession();
				for (ISDKLoginReturnListener listener : listeners()) {
					listener.onLogoutReturn(result[0], result[1]);
				}
			}
		});
	}

	public String getUserInfo(String strKey) {
		return mUserInfo.get(strKey);
	}

	public String getPropertiesInfo(String strKey) {
		return mProperties.get(strKey);
	}

	public String getHTTPSessionID() {
		return mstrSessionId;
	}

	/** Ends the session locally and forgets the listeners (at SDK destroy). */
	public synchronized void destroy() {
		TimerMgr.getInstance().stop(HEARTBEAT_TASK);
		clearSession();
		// With no listeners left, replies to requests that are still in flight reach nobody.
		mListeners.clear();
	}

	private void startHeartbeat(int iSeconds) {
		// The first run comes after one full interval, not at once, and then repeats with the same
		// period. The task name is what startLogin, startLogout and destroy use to stop it.
		TimerMgr.getInstance().start(HEARTBEAT_TASK, iSeconds * 1000L, iSeconds * 1000L, new TimerMgr.ITimerMgr() {
			@Override
			public void onTimer(String strTaskUid) {
				BaseRequest req = new BaseRequest();
				req.setMsgCode(MSG_HEARTBEAT);
				RequestSender.send(req, false, new RequestSender.IReplyListener() {
					@Override
					public void onReply(int iErrType, String strBody) {
						String[] result = result(MSG_HEARTBEAT, iErrType, strBody);
						for (ISDKLoginReturnListener listener : listeners()) {
							listener.onHeartbeatReturn(result[0], result[1]);
						}
						// This logs in again only when the heartbeat code is not 0, auto-check is
						// on and a login was made before. startLogin stops this timer and, on
						// success, starts a new one.
						if (!"0".equals(result[0]) && mbAutoLoginCheck && mstrUserName != null) {
							startLogin(mstrUserName, mstrPassword, mstr3DESKey);
						}
					}
				});
			}
		});
	}

	private void clearSession() {
		mstrSessionId = null;
		mUserInfo = Collections.emptyMap();
		mProperties = Collections.emptyMap();
	}

	private synchronized List<ISDKLoginReturnListener> listeners() {
		// The copy is taken under the lock, so callbacks run without holding it and over a list
		// that cannot change beneath them.
		return new ArrayList<ISDKLoginReturnListener>(mListeners.values());
	}

	/** {code, message} of a reply: its "returncode" and "errormsg", or a UIErrCode. */
	private static String[] result(int iMsgCode, int iErrType, String strBody) {
		// A transport error has no body to read, so the code comes from UIErrCode for this message
		// and error type.
		if (iErrType != 0) {
			return new String[] {String.valueOf(UIErrCode.getErrCode(iMsgCode, iErrType)), "network error"};
		}
		try {
			JSONObject json = new JSONObject(strBody);
			// A missing returncode counts as success ("0"). parseInt normalises the code, so "
			// 007" gives "7", while "abc" throws and gives the parse-error code.
			return new String[] {String.valueOf(Integer.parseInt(json.optString("returncode", "0").trim())),
					json.optString("errormsg", "")};
		} catch (Exception e) {
			return new String[] {String.valueOf(UIErrCode.getErrCode(iMsgCode, 4)), "parse data error"};
		}
	}

	private static Map<String, String> toMap(JSONObject json) {
		Map<String, String> map = new HashMap<String, String>();
		if (json != null) {
			for (Iterator<String> it = json.keys(); it.hasNext();) {
				String strKey = it.next();
				// Every value is kept as a string through optString, so numbers keep their text
				// form: a userinfo of {"age":30} stores "30".
				map.put(strKey, json.optString(strKey));
			}
		}
		return map;
	}

	/** The password 3DES-encrypted (ECB, PKCS5) with the key, as hex; as it is when there is no key. */
	private static String encrypt(String strPassword, String strKey) {
		if (StringUtil.isEmptyString(strKey) || strPassword == null) {
			return strPassword;
		}
		try {
			// The key bytes are cut or padded with zero bytes to the 24 bytes that DESede takes.
			byte[] key = java.util.Arrays.copyOf(strKey.getBytes("UTF-8"), 24);
			Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "DESede"));
			StringBuilder sb = new StringBuilder();
			for (byte b : cipher.doFinal(strPassword.getBytes("UTF-8"))) {
				// Each cipher byte becomes two lower-case hex digits. A 5-byte password pads to
				// one 8-byte block and so gives 16 hex characters.
				sb.append(String.format("%02x", b));
			}
			return sb.toString();
		} catch (Exception e) {
			LogEx.exception(e);
			return strPassword;
		}
	}
}
