/*
 * Lazily fetches and caches detail rows for parent-list items and repaints holders once the
 * details arrive. getData reads the cache by getCodeByItemPos, records waiting holders and sends a
 * request only for a code not yet requested. onDetailReply parses the reply through ReplyParser,
 * groups rows by code into the cache and repaints every waiting holder that now has rows.
 */
package com.talletia.iptvclient.android.androidsdk.uiframe;

import com.talletia.iptvclient.android.androidsdk.operation.common.BaseRequest;
import com.talletia.iptvclient.android.androidsdk.operation.common.RequestSender;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Detail rows for the items of another (parent) list, matched by a code. getData(position,
 * holder) shows the cached details of the item at that position, or shows null and asks for them
 * with getRequest(position, position) (work mode 1: one item per request). Replies are grouped by
 * getCodeByResultMap, handed to onUpdateResult and shown in the holders still at an item with
 * that code. Everything runs on the main thread.
 */
public abstract class SubListDataLoader {
	private final List<String> mResultFields;
	private boolean mbRawMode = false;
	private int miWorkMode = 1;
	/**
	 * Entries are never removed, so after a success a code is not fetched again.
	 */
	private final Map<String, List<Map<String, Object>>> mDetails = new HashMap<String, List<Map<String, Object>>>();
	/**
	 * Holds codes that are in flight or already answered. A code leaves this set only when its
	 * request cannot be built or fails.
	 */
	private final Set<String> mRequestedCodes = new HashSet<String>();
	/**
	 * Waiting holders are looked up by their current m_iPosition, so a holder rebound to another
	 * item gets that item's rows.
	 */
	private final Set<CommonViewHolder> mWaitingHolders = new HashSet<CommonViewHolder>();

	public SubListDataLoader(List<String> listResultFields) {
		mResultFields = listResultFields == null ? new ArrayList<String>() : listResultFields;
	}

	public abstract BaseRequest getRequest(int iStart, int iEnd);

	/**
	 * Returns null by default, so raw mode without an override turns every reply into a parse
	 * error.
	 */
	public ResponseParseResult onParseResult(Map<String, Object> mapResult) {
		return null;
	}

	public abstract String getCodeByRequestAndResultMap(BaseRequest request, Map<String, Object> mapResults);

	public abstract String getCodeByItemPos(int iItemPos);

	public abstract String getCodeByResultMap(Map<String, Object> mapData);

	public void onUpdateResult(List<Map<String, Object>> listResults) {
	}

	public abstract void showView(CommonViewHolder viewHolder, List<Map<String, Object>> listMapData);

	public void setRawMode(boolean bRawMode) {
		mbRawMode = bRawMode;
	}

	/** 1: one item per request (the only mode this loader asks in). */
	public void setWorkMode(int iWorkMode) {
		miWorkMode = iWorkMode;
	}

	public List<Map<String, Object>> getData(int iPosition, CommonViewHolder viewHolder) {
		viewHolder.m_iPosition = iPosition;
		String strCode = getCodeByItemPos(iPosition);
		List<Map<String, Object>> rows = strCode == null ? null : mDetails.get(strCode);
		// Shows the cached rows, or null, at once, so a reused holder drops the previous item's
		// details before any reply comes.
		showView(viewHolder, rows);
		if (rows != null || strCode == null) {
			return rows;
		}
		mWaitingHolders.add(viewHolder);
		// add returns false for a code that was already requested, so scrolling back over an item
		// sends no second request.
		if (mRequestedCodes.add(strCode)) {
			final BaseRequest req = getRequest(iPosition, iPosition);
			// Without a request the code is released so that a later getData tries again; the
			// holder stays in the waiting set.
			if (req == null) {
				mRequestedCodes.remove(strCode);
				return null;
			}
			RequestSender.send(req, true, new RequestSender.IReplyListener() {
				@Override
				public void onReply(int iErrType, String strBody) {
					onDetailReply(req, strCode, iErrType, strBody);
				}
			});
		}
		return null;
	}

	private void onDetailReply(BaseRequest req, String strItemCode, int iErrType, String strBody) {
		ReplyParser r = ReplyParser.parse(req.getMsgCode(), iErrType, strBody, mbRawMode, mResultFields,
				new ReplyParser.IRawParser() {
					@Override
					public ResponseParseResult onParseResult(Map<String, Object> mapResult) {
						return SubListDataLoader.this.onParseResult(mapResult);
					}
				});
		// On failure the code is released so the next getData retries; the cache and the waiting
		// holders are left as they are.
		if (!req.isSuccessResultCode(r.miCode)) {
			mRequestedCodes.remove(strItemCode);
			return;
		}
		// The first row, or null when there are none, lets the subclass name the code the reply
		// belongs to. A null answer falls back to the requested code.
		String strCode = getCodeByRequestAndResultMap(req, r.mRows.isEmpty() ? null : r.mRows.get(0));
		Map<String, List<Map<String, Object>>> groups = new HashMap<String, List<Map<String, Object>>>();
		// Seeding an empty group caches an empty list for an item with no details, so getData
		// stops asking for it.
		groups.put(strCode == null ? strItemCode : strCode, new ArrayList<Map<String, Object>>());
		for (Map<String, Object> row : r.mRows) {
			String strRowCode = getCodeByResultMap(row);
			String strKey = strRowCode != null ? strRowCode : strCode == null ? strItemCode : strCode;
			if (!groups.containsKey(strKey)) {
				groups.put(strKey, new ArrayList<Map<String, Object>>());
			}
			groups.get(strKey).add(row);
		}
		mDetails.putAll(groups);
		onUpdateResult(r.mRows);
		// The loop iterates a copy because matched holders are removed from the set inside it.
		for (CommonViewHolder holder : new ArrayList<CommonViewHolder>(mWaitingHolders)) {
			List<Map<String, Object>> rows = mDetails.get(getCodeByItemPos(holder.m_iPosition));
			if (rows != null) {
				mWaitingHolders.remove(holder);
				showView(holder, rows);
			}
		}
	}
}
