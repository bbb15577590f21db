/*
 * Keeps a sparse cache of rows by absolute position, filled page by page from replies. A holder
 * that asked for a missing row waits in mWaitingHolders and is shown when that row's page arrives.
 * The page size is fixed when page 1 is requested, and the total comes from the page 1 reply, so
 * later pages are requested only once both are known. Each send captures miLoadId, and clear()
 * bumps it, which drops replies to older requests.
 */
package com.talletia.iptvclient.android.androidsdk.uiframe;

import com.talletia.iptvclient.android.androidsdk.common.LogEx;
import com.talletia.iptvclient.android.androidsdk.operation.common.BaseRequest;
import com.talletia.iptvclient.android.androidsdk.operation.common.RequestSender;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A paged list. Page p (1-based) is asked for with getRequest(p); its rows reach
 * onUpdateResult(position, row) with their position in the whole list, never at or past the
 * total count, and then, for page 1, onFirstPageDataReady(code, message) follows. prepareAllData
 * goes on with the remaining pages; otherwise getData asks for a page when a row of it is
 * wanted. All callbacks run on the main thread, after the prepare call has returned.
 */
public abstract class CommonListDataLoader {
	private static final int DEFAULT_PAGE_SIZE = 10;
	private final List<String> mResultFields;
	private boolean mbRawMode = false;
	private boolean mbNeedNetWorkCheck = true;
	/** Callbacks are not bound to an Activity here, so this only records the caller's wish. */
	private boolean mbDoUIInterfaceInstance = true;
	/**
	 * Fallback page size from setRecordNumPerPage; 0 means unset.
	 */
	private int miLoaderPageSize = 0;
	/**
	 * Page size in effect, fixed at each page 1 request. It maps positions to pages and pages to
	 * offsets.
	 */
	private int miPageSize = 0;
	/**
	 * Total from the page 1 reply; rows at or past it are never stored.
	 */
	private int miCount = 0;
	private final Map<Integer, Map<String, Object>> mRows = new HashMap<Integer, Map<String, Object>>();
	/**
	 * Holders waiting for a row, keyed by position; at most one holder waits on each position.
	 */
	private final Map<Integer, CommonViewHolder> mWaitingHolders = new HashMap<Integer, CommonViewHolder>();
	/**
	 * Pages asked for or received, which prevents duplicate requests. A page whose reply fails is
	 * removed, so it can be asked for again.
	 */
	private final Set<Integer> mRequestedPages = new HashSet<Integer>();
	private volatile int miLoadId = 0;

	public CommonListDataLoader(List<String> listResultFields) {
		mResultFields = listResultFields == null ? new ArrayList<String>() : listResultFields;
	}

	public abstract BaseRequest getRequest();

	/** Default: getRequest() with its page number set. */
	public BaseRequest getRequest(int iPageNum) {
		// A subclass that overrides this method controls the request. loadPage still sets the page
		// number, and the size when none is set, on whatever it returns.
		BaseRequest req = getRequest();
		if (req != null) {
			req.setPageNum(iPageNum);
		}
		return req;
	}

	/** Raw mode: makes the result of map.get("RawData"), the reply body of one page. */
	public ResponseParseResult onParseResult(Map<String, Object> mapResult) {
		return null;
	}

	public abstract void onFirstPageDataReady(int iErrorCode, String strErrorMsg);

	/** Hands the row to onUpdateResult(row); the row is kept for getData whether or not this is overridden. */
	public void onUpdateResult(int iItemPos, Map<String, Object> mapResult) {
		onUpdateResult(mapResult);
	}

	public void onUpdateResult(Map<String, Object> mapResult) {
	}

	public abstract void showView(CommonViewHolder viewHolder, Map<String, Object> mapResult);

	public abstract void resetView(CommonViewHolder viewHolder);

	public void prepareFirstPageData() {
		loadPage(1, false);
	}

	/** @return 0 when page 1 was asked for, -1 when getRequest(1) gave no request */
	public int prepareAllData() {
		return loadPage(1, true);
	}

	/** Total number of items; 0 until page 1 came. */
	public int getCount() {
		return miCount;
	}

	/**
	 * The row at a position, or null while it is not loaded. With a holder, the row is shown in it
	 * (or it is reset and waits for the row, whose page is then asked for).
	 */
	public Map<String, Object> getData(int iPosition, CommonViewHolder viewHolder) {
		Map<String, Object> row = mRows.get(iPosition);
		if (viewHolder == null) {
			return row;
		}
		// The position is stamped on the holder, so a recycled holder reused for another position
		// is not filled with the old row.
		viewHolder.m_iPosition = iPosition;
		// A holder waits on at most one position: it is detached from any earlier one before it
		// shows a row or waits.
		mWaitingHolders.values().remove(viewHolder);
		if (row != null) {
			showView(viewHolder, row);
			return row;
		}
		resetView(viewHolder);
		mWaitingHolders.put(iPosition, viewHolder);
		// For example, with page size 10, positions 0 to 9 are page 1 and position 25 is page 3.
		// Before any page 1 request the size is 0 and no page is asked for.
		int iPage = miPageSize > 0 ? iPosition / miPageSize + 1 : 0;
		// Until page 1 replies miCount is 0, so holders only wait, and page 1 rows fill the
		// holders waiting on them.
		if (iPage > 0 && iPosition < miCount && !mRequestedPages.contains(iPage)) {
			loadPage(iPage, false);
		}
		return null;
	}

	public synchronized void clear() {
		// Bumping the id first drops the replies of all earlier sends, even those already queued
		// on the main thread.
		miLoadId++;
		mRows.clear();
		mWaitingHolders.clear();
		mRequestedPages.clear();
		miCount = 0;
		miPageSize = 0;
	}

	public void setRawMode(boolean bRawMode) {
		mbRawMode = bRawMode;
	}

	/** Page size used when a request sets none. */
	public void setRecordNumPerPage(int iNum) {
		miLoaderPageSize = iNum;
	}

	public void setNeedDoNetWorkCheckFlag(boolean bNeed) {
		mbNeedNetWorkCheck = bNeed;
	}

	public void setIsDoUIInterfaceInstanceFlag(boolean bDo) {
		mbDoUIInterfaceInstance = bDo;
	}

	private int loadPage(final int iPage, final boolean bAll) {
		final BaseRequest req = getRequest(iPage);
		if (req == null) {
			LogEx.w("CommonListDataLoader", getClass().getName() + ": no request for page " + iPage);
			return -1;
		}
		Map<String, String> params = req.getRequestParamsMap();
		if (iPage == 1) {
			// Page size precedence: the request's own size, then setRecordNumPerPage, then a
			// numeric "numperpage" param, then 10. For example, with none set and "numperpage"
			// missing or "x", parseInt throws and the size is 10.
			miPageSize = req.getRecordNumPerPage() > 0 ? req.getRecordNumPerPage() : miLoaderPageSize;
			if (miPageSize <= 0) {
				try {
					miPageSize = Integer.parseInt(params.get("numperpage"));
				} catch (Exception e) {
					miPageSize = DEFAULT_PAGE_SIZE;
				}
			}
		} else if (params.containsKey("pageno")) {
			// For later pages only an existing "pageno" param is rewritten; a missing one is added
			// by RequestSender from the page number set below.
			params.put("pageno", String.valueOf(iPage));
		}
		req.setPageNum(iPage);
		if (req.getRecordNumPerPage() <= 0) {
			req.setRecordNumPerPage(miPageSize);
		}
		// Marked before sending, so a getData during the wait does not request the page again.
		mRequestedPages.add(iPage);
		// A clear() before the reply arrives makes the ids differ, and the reply is then dropped.
		final int iLoadId = miLoadId;
		RequestSender.send(req, mbNeedNetWorkCheck, new RequestSender.IReplyListener() {
			@Override
			public void onReply(int iErrType, String strBody) {
				if (iLoadId == miLoadId) {
					onPageReply(req, iPage, bAll, iErrType, strBody);
				}
			}
		});
		return 0;
	}

	private void onPageReply(BaseRequest req, int iPage, boolean bAll, int iErrType, String strBody) {
		ReplyParser r = ReplyParser.parse(req.getMsgCode(), iErrType, strBody, mbRawMode, mResultFields,
				new ReplyParser.IRawParser() {
					@Override
					public ResponseParseResult onParseResult(Map<String, Object> mapResult) {
						return CommonListDataLoader.this.onParseResult(mapResult);
					}
				});
		// Success is judged by the request's own codes. On failure no rows change, and the page
		// can be requested again.
		boolean bSuccess = req.isSuccessResultCode(r.miCode);
		if (bSuccess) {
			if (iPage == 1) {
				// Only page 1 sets the total, and later pages are cut to it. For example, with
				// count 25 and size 10, page 3 keeps positions 20 to 24 even when its reply has 10
				// rows.
				miCount = r.miCount;
			}
			int iOffset = (iPage - 1) * miPageSize;
			for (int i = 0; i < r.mRows.size() && iOffset + i < miCount; i++) {
				mRows.put(iOffset + i, r.mRows.get(i));
				onUpdateResult(iOffset + i, r.mRows.get(i));
				CommonViewHolder holder = mWaitingHolders.remove(iOffset + i);
				// The position check skips a holder that has been stamped with another position
				// since it started waiting.
				if (holder != null && holder.m_iPosition == iOffset + i) {
					showView(holder, r.mRows.get(i));
				}
			}
		} else {
			mRequestedPages.remove(iPage);
		}
		if (iPage == 1) {
			// The id is read before onFirstPageDataReady, so a clear() made inside that callback
			// stops the remaining page requests.
			int iLoadId = miLoadId;
			onFirstPageDataReady(r.miCode, r.mstrMsg);
			// On page 1 success with bAll, every later page up to the total is requested at once.
			// For example, count 25 with size 10 asks for pages 2 and 3. Those requests pass bAll
			// false, so this loop runs only for page 1. onFirstPageDataReady is called even when
			// page 1 fails.
			for (int p = 2; bAll && bSuccess && iLoadId == miLoadId && (p - 1) * miPageSize < miCount; p++) {
				if (!mRequestedPages.contains(p)) {
					loadPage(p, false);
				}
			}
		}
	}
}
