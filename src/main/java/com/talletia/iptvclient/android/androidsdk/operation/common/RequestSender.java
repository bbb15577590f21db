/*
 * Turns a BaseRequest into one HTTP POST made off the calling thread and delivers the outcome on
 * the main thread. send() resolves the URL and snapshots the params and headers on the caller's
 * thread, then runs post() on a pooled worker. Every outcome, early failures included, goes
 * through reply(), which posts to the main looper. A static epoch is captured at send time and
 * compared at delivery, which lets cancelAll silence every reply still outstanding.
 */
package com.talletia.iptvclient.android.androidsdk.operation.common;

import android.os.Handler;
import android.os.Looper;

import com.talletia.androidsdk.ThreadPoolMgr;
import com.talletia.androidsdk.iptvclient.config.RequestConfigParser;
import com.talletia.androidsdk.iptvclient.config.bean.ClientRequest;
import com.talletia.iptvclient.android.androidsdk.SDKLoginMgr;
import com.talletia.iptvclient.android.androidsdk.common.LogEx;
import com.talletia.iptvclient.android.androidsdk.common.StringUtil;
import com.talletia.iptvclient.android.androidsdk.uiframe.AndroidSDKMgr;
import com.talletia.iptvclient.android.androidsdk.uiframe.ConfigMgr;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's HTTP transport. A request goes by POST to its "ServerUrl" param when set, else to
 * http://<its "requestIP" param or the configured server of its message code><configured path>.
 * Its params go form-encoded, or its "requestData" param as the body when "requestMethod" is
 * POST; the login session rides along as cookie JSESSIONID. The reply body, or the kind of
 * failure (a UIErrCode type), reaches the listener on the main thread.
 */
public class RequestSender {
	private static final String TAG = "RequestSender";

	/**
	 * Error kinds passed to onReply; 0 means success.
	 */
	private static final int ERR_NETWORK = 1;
	private static final int ERR_TIMEOUT = 3;

	public interface IReplyListener {
		/** iErrType 0: strBody is the reply; otherwise ERR_NETWORK or ERR_TIMEOUT and strBody is "". */
		void onReply(int iErrType, String strBody);
	}

	/** Bumped by cancelAll: replies of earlier sends are then dropped. */
	private static volatile int mEpoch = 0;

	public static void cancelAll() {
		// Only sends made before this call are silenced; later sends capture the new epoch and are
		// delivered normally.
		mEpoch++;
	}

	public static void runOnMainThread(Runnable r) {
		// The Handler is bound to the main Looper, so r runs on the UI thread even when posted
		// from a pool thread. The post is queued, so r never runs inside this call.
		new Handler(Looper.getMainLooper()).post(r);
	}

	public static void send(final BaseRequest req, boolean bCheckNetwork, final IReplyListener listener) {
		// The epoch is captured first, so a cancelAll during URL resolution or the HTTP call still
		// drops this reply.
		final int iEpoch = mEpoch;
		final String strUrl = getUrl(req);
		// The copies let the caller change or reuse the request while the worker runs. Paging
		// params are added only to the copy.
		final Map<String, String> params = new HashMap<String, String>(req.getRequestParamsMap());
		final Map<String, String> headers = new HashMap<String, String>(req.getHeaderMap());
		// Explicit "pageno" and "numperpage" params take precedence over the page fields. For
		// example, page 3 with no "pageno" param adds pageno=3.
		if (req.getPageNum() > 0 && !params.containsKey("pageno")) {
			params.put("pageno", String.valueOf(req.getPageNum()));
		}
		if (req.getRecordNumPerPage() > 0 && !params.containsKey("numperpage")) {
			params.put("numperpage", String.valueOf(req.getRecordNumPerPage()));
		}
		// A null URL means there is no config for the message code. This failure, like the others,
		// reaches the listener asynchronously and never as a return value or exception.
		if (strUrl == null || (bCheckNetwork && !AndroidSDKMgr.isNetworkAvailable())) {
			LogEx.w(TAG, "msg " + req.getMsgCode() + " not sent: no url or no network");
			reply(iEpoch, listener, ERR_NETWORK, "");
			return;
		}
		// The blocking HTTP call runs on the "HttpRequest" pool from ThreadPoolMgr, never on the
		// caller's thread.
		ThreadPoolMgr.getInstance().getThreadPool("HttpRequest", 4).execute(new Runnable() {
			@Override
			public void run() {
				int iErrType = 0;
				String strBody = "";
				try {
					strBody = post(strUrl, params, headers);
				} catch (SocketTimeoutException e) {
					iErrType = ERR_TIMEOUT;
				} catch (Exception e) {
					LogEx.w(TAG, "msg " + req.getMsgCode() + " to " + strUrl + " failed: " + e);
					iErrType = ERR_NETWORK;
				}
				// On any failure strBody is still "", as the listener contract requires.
				reply(iEpoch, listener, iErrType, strBody);
			}
		});
	}

	/** http://<server address><path> of a config, or "" for a null config. */
	public static String getServerUrl(ClientRequest config, String strServerType) {
		if (config == null) {
			return "";
		}
		String strAddress = null;
		// For "IMP", the login-time properties IMP_Host_IP and IMP_Host_Port are used only when
		// both are set. Otherwise, and for other types, the address comes from config property
		// "<type>Address" and then from "PortalAddress". For example, type T with no TAddress uses
		// PortalAddress.
		if ("IMP".equals(strServerType)) {
			String strIp = SDKLoginMgr.getInstance().getPropertiesInfo("IMP_Host_IP");
			String strPort = SDKLoginMgr.getInstance().getPropertiesInfo("IMP_Host_Port");
			if (!StringUtil.isEmptyString(strIp) && !StringUtil.isEmptyString(strPort)) {
				strAddress = strIp + ":" + strPort;
			}
		}
		if (StringUtil.isEmptyString(strAddress)) {
			strAddress = ConfigMgr.readPropertie(strServerType + "Address");
		}
		if (StringUtil.isEmptyString(strAddress)) {
			strAddress = ConfigMgr.readPropertie("PortalAddress");
		}
		return "http://" + strAddress + config.getPath();
	}

	/**
	 * Order: a non-empty "ServerUrl" param is used verbatim. Otherwise the message code must have
	 * a RequestConfigParser entry, whose path is appended to a non-empty "requestIP" param or to
	 * the getServerUrl address. Returns null only when there is no config.
	 */
	private static String getUrl(BaseRequest req) {
		Map<String, String> params = req.getRequestParamsMap();
		if (!StringUtil.isEmptyString(params.get("ServerUrl"))) {
			return params.get("ServerUrl");
		}
		ClientRequest config = RequestConfigParser.getInstance().getRequestCofig(String.valueOf(req.getMsgCode()));
		if (config == null) {
			return null;
		}
		if (!StringUtil.isEmptyString(params.get("requestIP"))) {
			return "http://" + params.get("requestIP") + config.getPath();
		}
		return getServerUrl(config, config.getServerType());
	}

	private static void reply(final int iEpoch, final IReplyListener listener, final int iErrType, final String strBody) {
		runOnMainThread(new Runnable() {
			@Override
			public void run() {
				// The check runs on the main thread at delivery time. A cancelAll made after the
				// HTTP call finished, but before this runnable runs, still drops the reply.
				if (iEpoch == mEpoch) {
					listener.onReply(iErrType, strBody);
				}
			}
		});
	}

	/**
	 * Builds the body, opens one connection, sends the body and reads the whole reply as UTF-8.
	 * Throws IOException for transport errors and for a non-200 status.
	 */
	private static String post(String strUrl, Map<String, String> params, Map<String, String> headers) throws IOException {
		byte[] body;
		String strType;
		// JSON mode needs requestMethod POST (in any case) and a non-null requestData. Otherwise
		// every param is form-encoded except the four control keys and null values, in map
		// iteration order. For example, {a=1, b=x y} gives "a=1&b=x+y".
		if ("POST".equalsIgnoreCase(params.get("requestMethod")) && params.get("requestData") != null) {
			body = params.get("requestData").getBytes("UTF-8");
			strType = "application/json";
		} else {
			StringBuilder sb = new StringBuilder();
			for (Map.Entry<String, String> e : params.entrySet()) {
				String k = e.getKey();
				if (e.getValue() == null || "ServerUrl".equals(k) || "requestIP".equals(k)
						|| "requestMethod".equals(k) || "requestData".equals(k)) {
					continue;
				}
				sb.append(sb.length() > 0 ? "&" : "").append(URLEncoder.encode(k, "UTF-8")).append('=')
						.append(URLEncoder.encode(e.getValue(), "UTF-8"));
			}
			body = sb.toString().getBytes("UTF-8");
			strType = "application/x-www-form-urlencoded";
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(strUrl).openConnection();
		// The setting is in seconds; the default 30 gives 30000 ms for the connect and for each
		// read.
		int iTimeout = AndroidSDKMgr.getDefaultRequestTimeoutInterval() * 1000;
		conn.setConnectTimeout(iTimeout);
		conn.setReadTimeout(iTimeout);
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		// Caller headers are set after this line, so a Content-Type header from the request
		// replaces it. The session cookie is set after the caller headers, so it replaces a Cookie
		// header from the request.
		conn.setRequestProperty("Content-Type", strType + "; charset=UTF-8");
		for (Map.Entry<String, String> e : headers.entrySet()) {
			if (e.getValue() != null) {
				conn.setRequestProperty(e.getKey(), e.getValue());
			}
		}
		String strSession = SDKLoginMgr.getInstance().getHTTPSessionID();
		if (!StringUtil.isEmptyString(strSession)) {
			conn.setRequestProperty("Cookie", "JSESSIONID=" + strSession);
		}
		try {
			OutputStream out = conn.getOutputStream();
			out.write(body);
			out.close();
			// Any status other than 200 counts as failure, other 2xx codes included, and the body
			// is then not read.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + conn.getResponseCode());
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] chunk = new byte[4096];
			for (int n; (n = in.read(chunk)) > 0;) {
				buf.write(chunk, 0, n);
			}
			in.close();
			return buf.toString("UTF-8");
		} finally {
			// Runs even when writing or reading throws, so every path releases the connection.
			conn.disconnect();
		}
	}
}
