/*
 * Pages through favorite directories with message code 5000 and caches each returned row as a
 * FavoriteDir at its list position. queryFirstPageList or queryAllList resets the cache and
 * registers the return listener. The inner loader then fills mFavoriteDirList through
 * onUpdateResult and reports through onFirstPageDataReady. showFavoriteDir registers a show
 * listener and asks the loader for an item, which is drawn in showView.
 */
package com.talletia.servicesdk.favorite;

import com.talletia.iptvclient.android.androidsdk.common.LogEx;
import com.talletia.iptvclient.android.androidsdk.operation.common.BaseRequest;
import com.talletia.iptvclient.android.androidsdk.uiframe.CommonListDataLoader;
import com.talletia.iptvclient.android.androidsdk.uiframe.CommonViewHolder;
import com.talletia.servicesdk.consttype.DirType;
import com.talletia.servicesdk.consttype.SortType;
import com.talletia.servicesdk.tv.BaseChannelList;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FavoriteDirList extends BaseChannelList {
	private static final String LOG_TAG = "FavoriteDirList";

	private GetFavoriteDirListLoader mGetFavoriteDirListLoader;

	private OnFavoriteDirListReturnListener mFavoriteDirListReturnListener;
	private OnFavoriteDirShowListener mFavoriteDirShowListener;
	private List<FavoriteDir> mFavoriteDirList = new ArrayList<FavoriteDir>();
	/**
	 * queryAllList overwrites this page size with 500 and nothing restores it, so later first-page
	 * queries on the same object also ask for 500.
	 */
	private int mNumPerPag = 10;
	private int mTotalCount = 0;
	SortType sortType = SortType.TYPE_SORTTYPE_UP;
	SortType orderType = SortType.TYPE_SORTTYPE_FAVORITEDIR_LIST_BY_DIRNAME;
	DirType dirType = DirType.TYPE_DIRTYPE_COMMON_DIR;

	public FavoriteDirList() {
		mGetFavoriteDirListLoader = new GetFavoriteDirListLoader(getRspFields());
		mGetFavoriteDirListLoader.clear();
	}

	public FavoriteDirList(int iNumPerPag,DirType dirtype,SortType ordertype,SortType sorttype) {
		this.mNumPerPag = iNumPerPag;
		this.dirType = dirtype;
		this.sortType = sorttype;
		this.orderType = ordertype;
		mGetFavoriteDirListLoader = new GetFavoriteDirListLoader(getRspFields());
		mGetFavoriteDirListLoader.clear();
	}

	private class GetFavoriteDirListLoader extends CommonListDataLoader {

		public GetFavoriteDirListLoader(List<String> listResultFields) {
			super(listResultFields);
		}

		@Override
		public BaseRequest getRequest() {
			return null;
		}

		@Override
		public BaseRequest getRequest(int iPageNo) {
			BaseRequest req = new BaseRequest();
			Map<String, String> map = req.getRequestParamsMap();
			req.setMsgCode(5000);// 请求编码
			req.setRecordNumPerPage(mNumPerPag);// 每次请求记录数
			if (map != null) {
				map.clear();
				map.put("requestID", String
						.valueOf(5000));
				map.put("numperpage", String
						.valueOf(mNumPerPag));
				map.put("dirtype", String
						.valueOf(dirType.getIntValue()));
				map.put("unique", "1");
				map.put("ordertype", String
						.valueOf(orderType.getIntValue()));
				map.put("sorttype", String
						.valueOf(sortType.getIntValue()));
			}
			return req;
		}

		@Override
		public void resetView(CommonViewHolder viewHolder) {

		}

		@Override
		public void onFirstPageDataReady(int iErrorCode, String strErrorMsg) {
			// The return listener must already be set by one of the query methods before data
			// arrives.
			mFavoriteDirListReturnListener.onFavoriteDirListReturn(iErrorCode,
					strErrorMsg);
		}

		@Override
		public void onUpdateResult(int iItemPos, Map<String, Object> mapResult) {
			if (mapResult == null) {
				LogEx.d("CommonListDataLoader", "mapresult is null");
			}

			try {
				// A missing or non-numeric totalcount is caught and printed, and mTotalCount keeps
				// its previous value.
				mTotalCount = Integer.valueOf((String) mapResult
						.get("totalcount"));
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Reserve one slot per item so results can be stored by position
			if (mFavoriteDirList.size() <= 0) {
				// Slots are reserved only while the cache is empty, so the size follows the
				// totalcount seen with the first row. For example, totalcount "25" gives 25 null
				// slots that later rows fill by iItemPos.
				int iCount = 0;
				while (iCount < mTotalCount) {
					mFavoriteDirList.add(null);
					iCount++;
				}
			}

			FavoriteDir oFavorite = new FavoriteDir(mapResult);

			// If totalcount was 0 or unreadable, no slots exist and the row is not cached, though
			// the superclass still receives it.
			if (mFavoriteDirList.size() > 0) {
				mFavoriteDirList.set(iItemPos, oFavorite);
			}

			super.onUpdateResult(iItemPos, mapResult);
		}

		@Override
		public void onUpdateResult(Map<String, Object> mapResult) {
			super.onUpdateResult(mapResult);
		}

		@Override
		public void showView(CommonViewHolder viewHolder,
				Map<String, Object> mapResult) {
			if (mFavoriteDirList != null) {
				// Null slots for rows that have not arrived yet, and a missing show listener, both
				// result in nothing being drawn.
				FavoriteDir favoriteDir = null;
				favoriteDir = mFavoriteDirList.get(viewHolder.m_iPosition);
				if (favoriteDir != null && mFavoriteDirShowListener != null) {
					mFavoriteDirShowListener.showFavoriteDir(favoriteDir, viewHolder);
				}
			}
		}
	}

	public interface OnFavoriteDirListReturnListener {
		public void onFavoriteDirListReturn(int iErrorCode,
				String strErrorMessage);
	}

	public interface OnFavoriteDirShowListener {
		public void showFavoriteDir(FavoriteDir oFavoriteDir,
				CommonViewHolder viewHolder);
	}

	/**
	 * These are the fields read from each response row: the keys FavoriteDir reads, plus
	 * totalcount for slot reservation. synctimestamp, which FavoriteDir also reads, is not in this
	 * list.
	 */
	private static List<String> getRspFields() {
		List<String> resultFields = new ArrayList<String>();
		resultFields.add("returncode");
		resultFields.add("errormsg");
		resultFields.add("totalcount");
		resultFields.add("dirid");
		resultFields.add("dirname");
		resultFields.add("savetime");
		resultFields.add("dirtype");
		resultFields.add("terminalflag");
		resultFields.add("isshared");
		resultFields.add("userid");

		return resultFields;
	}

	public void queryFirstPageList(OnFavoriteDirListReturnListener oListener) {
		mFavoriteDirListReturnListener = oListener;

		// Clearing both the loader and the cache before preparing makes onUpdateResult reserve
		// slots from the new totalcount.
		mGetFavoriteDirListLoader.clear();
		mFavoriteDirList.clear();
		mGetFavoriteDirListLoader.prepareFirstPageData();
	}

	public void queryAllList(OnFavoriteDirListReturnListener oListener) {
		mFavoriteDirListReturnListener = oListener;
		mNumPerPag = 500;
		mGetFavoriteDirListLoader.clear();
		mFavoriteDirList.clear();
		mGetFavoriteDirListLoader.prepareAllData();
	}

	/**
	 * Out-of-range positions return null with a warning; an in-range slot can also be null until
	 * its row arrives. viewHolder is not used here.
	 */
	public FavoriteDir getFavoriteDir(int iPosition,
			CommonViewHolder viewHolder) {
		FavoriteDir favoriteDir = null;

		if (mFavoriteDirList == null || iPosition < 0
				|| iPosition >= mFavoriteDirList.size()) {
			LogEx.w(LOG_TAG, "mFavoriteDirList is null");
		} else {
			favoriteDir = mFavoriteDirList.get(iPosition);
		}

		return favoriteDir;
	}

	public int getTotalCount() {
		return mTotalCount;
	}

	/**
	 * The show listener is stored before the loader is asked for the item, so it is in place for
	 * showView.
	 */
	public void showFavoriteDir(int iPosition, CommonViewHolder viewHolder,OnFavoriteDirShowListener oListener)
	{
		mFavoriteDirShowListener=oListener;
		
		mGetFavoriteDirListLoader.getData(iPosition, viewHolder);
	}
}
