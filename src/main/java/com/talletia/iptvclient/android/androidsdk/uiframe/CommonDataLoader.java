/*
 * Base for one-shot screens: subclasses build the request and render the reply. load() takes a new
 * load id, posts resetView to the main thread and sends the request. The reply callback also runs
 * on the main thread and does nothing when a later load or clear has come since. Otherwise
 * ReplyParser turns the body into a code, a message and rows, and raw mode hands the body to
 * onParseResult.
 */
package com.talletia.iptvclient.android.androidsdk.uiframe;

import com.talletia.iptvclient.android.androidsdk.common.LogEx;
import com.talletia.iptvclient.android.androidsdk.operation.common.BaseRequest;
import com.talletia.iptvclient.android.androidsdk.operation.common.BaseResponse;
import com.talletia.iptvclient.android.androidsdk.operation.common.RequestSender;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One request and its reply. load() sends getRequest() and returns at once; the reply (or the
 * error code of a transport failure) then reaches onUpdateRsp and showView, in that order, on
 * the main thread. clear() drops a reply still on its way.
 */
public abstract class CommonDataLoader {
	/**
	 * Field names handed to ReplyParser for each reply; null becomes an empty list.
	 */
	private final List<String> mResultFields;
	private boolean mbRawMode = false;
	private boolean mbNeedNetWorkCheck = true;
	/** Callbacks are not bound to an Activity here, so this only records the caller's wish. */
	private boolean mbDoUIInterfaceInstance = true;
	/**
	 * Id of the newest load. load and clear bump it, and each reply listener compares it with the
	 * id it captured.
	 */
	private volatile int miLoadId = 0;

	public CommonDataLoader(List<String> listResultFields) {
		mResultFields = listResultFields == null ? new ArrayList<String>() : listResultFields;
	}

	public abstract BaseRequest getRequest();

	public abstract void showView(BaseRequest req, BaseResponse rsp);

	public abstract void resetView();

	/** Raw mode: makes the result of map.get("RawData"), the reply body. */
	public ResponseParseResult onParseResult(Map<String, Object> mapResult) {
		return null;
	}

	/** Called with the reply before showView. */
	public void onUpdateRsp(BaseResponse rsp) {
	}

	/**
	 * @return 0 when the request was sent, -1 when getRequest() gave none (then nothing follows)
	 */
	public int load() {
		final BaseRequest req = getRequest();
		if (req == null) {
			LogEx.w("CommonDataLoader", getClass().getName() + ": no request");
			return -1;
		}
		final int iLoadId;
		synchronized (this) {
			// The increment is locked so that concurrent loads get distinct ids. For example, two
			// loads get ids 1 and 2, and the first reply is ignored when it arrives.
			iLoadId = ++miLoadId;
		}
		// resetView is posted, not called, so it runs on the main thread ahead of the reply, which
		// is posted later to the same queue.
		RequestSender.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				resetView();
			}
		});
		RequestSender.send(req, mbNeedNetWorkCheck, new RequestSender.IReplyListener() {
			@Override
			public void onReply(int iErrType, String strBody) {
				// For a stale reply, neither onUpdateRsp nor showView runs.
				if (iLoadId != miLoadId) {
					return;
				}
				ReplyParser r = ReplyParser.parse(req.getMsgCode(), iErrType, strBody, mbRawMode, mResultFields,
						new ReplyParser.IRawParser() {
							@Override
							public ResponseParseResult onParseResult(Map<String, Object> mapResult) {
								return CommonDataLoader.this.onParseResult(mapResult);
							}
						});
				// Failures also reach showView, with the code and message from ReplyParser. This
				// class never calls isSuccessResultCode, so subclasses check the result
				// themselves.
				BaseResponse rsp = new BaseResponse(r.miCode, r.mstrMsg, r.mRows);
				onUpdateRsp(rsp);
				showView(req, rsp);
			}
		});
		return 0;
	}

	public synchronized void clear() {
		// Only invalidates: a request already sent still completes, and its reply is then dropped.
		miLoadId++;
	}

	public void setRawMode(boolean bRawMode) {
		mbRawMode = bRawMode;
	}

	/** false: send even when Android reports no network. */
	public void setNeedDoNetWorkCheckFlag(boolean bNeed) {
		mbNeedNetWorkCheck = bNeed;
	}

	public void setIsDoUIInterfaceInstanceFlag(boolean bDo) {
		mbDoUIInterfaceInstance = bDo;
	}
}
