/*
 * Drives the bookmark, favourite, lock, view-record and rating loaders the way callers subclass
 * them. Every anonymous subclass sets mRsp in showView, and load() resets mRsp, starts the loader,
 * asserts it was accepted with 0, waits for the reply and returns its result code. Tests pair an
 * add with a query or delete and expect NOT_FOUND once the item is gone, relying on the server
 * keeping the data for the rest of the test. Some tests run without a login, others log in first,
 * and row0 reads fields of the last reply.
 */
package com.talletia.servicesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talletia.iptvclient.android.androidsdk.operation.common.BaseRequest;
import com.talletia.iptvclient.android.androidsdk.operation.common.BaseResponse;
import com.talletia.iptvclient.android.androidsdk.uiframe.CommonDataLoader;
import com.talletia.iptvclient.android.androidsdk.uiframe.CommonViewHolder;
import com.talletia.servicesdk.bookmark.Add3SBookmarkLoader;
import com.talletia.servicesdk.bookmark.AddBookmarkForDividePlatformLoader;
import com.talletia.servicesdk.bookmark.AddBookmarkLoader;
import com.talletia.servicesdk.bookmark.Delete3SBookmarkLoader;
import com.talletia.servicesdk.bookmark.DeleteBookmarkBatchForDividePlatformLoader;
import com.talletia.servicesdk.bookmark.DeleteBookmarkForDividePlatformLoader;
import com.talletia.servicesdk.bookmark.DeleteBookmarkLoader;
import com.talletia.servicesdk.bookmark.QueryBookmarkForDividePlatformLoader;
import com.talletia.servicesdk.consttype.BookmarkType;
import com.talletia.servicesdk.consttype.ContentType;
import com.talletia.servicesdk.consttype.DirType;
import com.talletia.servicesdk.consttype.FavoriteType;
import com.talletia.servicesdk.consttype.LimitType;
import com.talletia.servicesdk.consttype.SortType;
import com.talletia.servicesdk.consttype.TerminalType;
import com.talletia.servicesdk.favorite.Add3SFavoriteLoader;
import com.talletia.servicesdk.favorite.AddFavoriteLoader;
import com.talletia.servicesdk.favorite.Delete3SFavoriteLoader;
import com.talletia.servicesdk.favorite.DeleteFavoriteLoader;
import com.talletia.servicesdk.favorite.FavoriteDir;
import com.talletia.servicesdk.favorite.FavoriteDirList;
import com.talletia.servicesdk.favorite.Search3SFavoriteLoader;
import com.talletia.servicesdk.favorite.SearchFavoriteLoader;
import com.talletia.servicesdk.lock.AddLockLoader;
import com.talletia.servicesdk.lock.BatchReplaceLockLoader;
import com.talletia.servicesdk.lock.DeleteLockLoader;
import com.talletia.servicesdk.lock.QueryIsAddedLockLoader;
import com.talletia.servicesdk.lock.QueryListLockLoader;
import com.talletia.servicesdk.lock.bean.LimitBatchReplaceReq;
import com.talletia.servicesdk.lock.bean.LimitListReq;
import com.talletia.servicesdk.login.BatchReplaceBlockChannelOpt;
import com.talletia.servicesdk.record.AddViewRecordLoader;
import com.talletia.servicesdk.record.DeleteViewRecordLoader;
import com.talletia.servicesdk.starratind.AddStarRatingLoader;
import com.talletia.servicesdk.starratind.SearchStarRatingLoader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/**
 * Bookmark, favourite, lock, view history and rating jobs: the SDK loaders subclassed as callers
 * do, against the portal stand-in. Each add shows in the next query and a delete removes it.
 */
@RunWith(RobolectricTestRunner.class)
public class UserDataJobsTest {
	/**
	 * Result code the tests expect when the item asked for is absent; it is only compared for
	 * equality.
	 */
	private static final int NOT_FOUND = 85983300;
	private static final BookmarkType BM = BookmarkType.TYPE_BOOKMARK_PROGRAM;
	private static final FavoriteType FAV = FavoriteType.TYPE_FAVORITE_PROGRAM;
	private static final LimitType LOCK = LimitType.TYPE_LIMIT_PROGRAM;

	@Rule
	public PortalRule portal = new PortalRule();

	/**
	 * Null until showView runs for the current load; load() resets it before each request.
	 */
	private BaseResponse mRsp;

	/** load() of a loader whose showView keeps the reply in mRsp; the result code once it came. */
	private int load(CommonDataLoader loader) {
		// Without the reset, await would match the previous reply at once.
		mRsp = null;
		// 0 means the request went out; a loader that sends nothing returns -1, as
		// missingContentCodeSendsNoRequest shows.
		assertEquals(0, loader.load());
		PortalRule.await(() -> mRsp != null);
		return mRsp.getResultCode();
	}

	private Object row0(String key) {
		// Throws on a reply with no rows, so it is only called after a successful query.
		return mRsp.getResponseDataList().get(0).get(key);
	}

	@Test
	public void bookmarkAddedThenDeletedOnce() {
		portal.launch();
		assertEquals(0, load(new AddBookmarkLoader(BM, "v1", "c1", 120) {
			public void showView(BaseRequest q, BaseResponse r) { mRsp = r; }
		}));
		assertEquals(0, load(new DeleteBookmarkLoader(BM, "v1", "c1") {
			public void showView(BaseRequest q, BaseResponse r) { mRsp = r; }
		}));
		// A second delete of the same bookmark is not a silent success: it reports NOT_FOUND.
		assertEquals(NOT_FOUND, load(new DeleteBookmarkLoader(BM, "v1", "c1") {
			public void showView(BaseRequest q, BaseResponse r) { mRsp = r; }
		}));
	}

	@Test
	public void bookmark3SAddedThenDeletedOnce() {
		portal.launch();
		// The 3S variants take a null column code.
		assertEquals(0, load(new Add3SBookmarkLoader(BM, "v1", null, 60) {
			public void showView(BaseRequest q, BaseResponse r) { mRsp = r; }
		}));
		assertEquals(0, load(new Delete3SBookmarkLoader(BM, "v1", null) {
			public void showView(BaseRequest q, BaseResponse r) { mRsp = r; }
		}));
		assertEquals(NOT_FOUND, load(new Delete3SBookmarkLoader(BM, "v1", null) {
			public void showView(BaseRequest q, BaseResponse r) { mRsp = r; }
		}));
	}

	private int queryPlatformBookmark(String content, String copyright) {
		return load(new QueryBookmarkForDividePlatformLoader(BM, content, "c1", "u9", copyright) {
			public void showView(BaseRequest q, BaseResponse r) { mRsp = r; }
		});
	}

	private int addPlatformBookmark(String content, int breakPoint) {
		return load(new AddBookmarkForDividePlatformLoader(BM, content, "c1", breakPoint, "u9", "cp1") {
			public void showView(BaseRequest q, BaseResponse r) { mRsp = r; }
		});
	}

	@Test
	public void platformBookmarkQueriedWithItsBreakpointThenDeleted() {
		portal.launch();
		assertEquals(0, addPlatformBookmark("v1", 300));
		// Adding again for the same content replaces the breakpoint: 300, then 420.
		assertEquals(0, addPlatformBookmark("v1", 420));
		assertEquals(0, queryPlatformBookmark("v1", "cp1"));
		// The breakpoint comes back as the string "420".
		assertEquals("420", row0("breakpoint"));
		assertEquals(NOT_FOUND, queryPlatformBookmark("v1", "cp2"));
		assertEquals(0, load(new DeleteBookmarkForDividePlatformLoader(BM, "v1", "c1", "u9", "cp1") {
			public void showView(BaseRequest q, BaseResponse r) { mRsp = r; }
		}));
		assertEquals(NOT_FOUND, queryPlatformBookmark("v1", "cp1"));
	}

	@Test
	public void platformBookmarksDeletedInBatch() {
		portal.launch();
		addPlatformBookmark("v1", 10);
		addPlatformBookmark("v2", 20);
		addPlatformBookmark("v3", 30);
		// Parallel comma lists of types, contents and columns for one user; v3 is not named and
		// stays.
		assertEquals(0, load(new DeleteBookmarkBatchForDividePlatformLoader("1,1", "v1,v2", "c1,c1", "u9") {
			public void showView(BaseRequest q, BaseResponse r) { mRsp = r; }
		}));
		assertEquals(NOT_FOUND, queryPlatformBookmark("v1", "cp1"));
		assertEquals(NOT_FOUND, queryPlatformBookmark("v2", "cp1"));
		assertEquals(0, queryPlatformBookmark("v3", "cp1"));
	}

	@Test
	public void missingContentCodeSendsNoRequest() {
		portal.launch();
		// An empty or null content code makes load() return -1 at once; showView is never called,
		// so nothing is awaited.
		assertEquals(-1, new AddBookmarkLoader(BM, "", "c1", 1) {
			public void showView(BaseRequest q, BaseResponse r) { mRsp = r; }
		}.load());
		assertEquals(-1, new AddFavoriteLoader(FAV, null, "c1") {
			public void showView(BaseRequest q, BaseResponse r) { mRsp = r; }
		}.load());
		assertEquals(-1, new Search3SFavoriteLoader(FAV, "") {
			public void showView(BaseRequest q, BaseResponse r) { mRsp = r; }
		}.load());
	}

	@Test
	public void favoriteDirsOfUserFilteredByTypeAndSortedByName() {
		portal.launch();
		portal.login("zhangsan", "zs123456", false);
		// Ten per page, common dirs only, sorted by dir name descending.
		final FavoriteDirList dirs = new FavoriteDirList(10, DirType.TYPE_DIRTYPE_COMMON_DIR,
				SortType.TYPE_SORTTYPE_FAVORITEDIR_LIST_BY_DIRNAME, SortType.TYPE_SORTTYPE_DOWN);
		// An array so the lambda can write it; -1 until the callback reports.
		final int[] code = {-1};
		dirs.queryAllList((c, msg) -> code[0] = c);
		// The code can arrive before the rows are filled, so the wait also needs the second dir.
		PortalRule.await(() -> code[0] == 0 && dirs.getFavoriteDir(1, null) != null);
		assertEquals(2, dirs.getTotalCount());
		FavoriteDir dir = dirs.getFavoriteDir(0, null);
		assertEquals("电影", dir.getDirName());
		assertEquals(TerminalType.TYPE_TERMINAL_MOBILE, dir.getTerminalFlag());
		assertTrue(dir.getIsShared());
		assertEquals("zhangsan", dir.getUserId());
		// The user's two dirs in descending name order; the first one's terminal, sharing and
		// owner are checked above.
		assertEquals("我的收藏", dirs.getFavoriteDir(1, null).getDirName());
	}

	private int searchFavorite() {
		return load(new SearchFavoriteLoader(FAV, "v1", "c1") {
			public void showView(BaseRequest q, BaseResponse r) { mRsp = r; }
		});
	}

	@Test
	public void favoriteFoundAfterAddAndGoneAfterDelete() {
		portal.launch();
		assertEquals(0, load(new AddFavoriteLoader(FAV, "v1", "c1") {
			public void showView(BaseRequest q, BaseResponse r) { mRsp = r; }
		}));
		assertEquals(0, searchFavorite());
		// Added without a dir, the favourite lands in dir "0".
		assertEquals("0", row0("dirid"));
		assertEquals(0, load(new DeleteFavoriteLoader(FAV, "v1", "c1") {
			public void showView(BaseRequest q, BaseResponse r) { mRsp = r; }
		}));
		assertEquals(NOT_FOUND, searchFavorite());
	}

	private int search3SFavorite() {
		return load(new Search3SFavoriteLoader(FAV, "v1") {
			public void showView(BaseRequest q, BaseResponse r) { mRsp = r; }
		});
	}

	@Test
	public void favorite3SFoundAfterAddAndGoneAfterDelete() {
		portal.launch();
		assertEquals(0, load(new Add3SFavoriteLoader(FAV, "v1") {
			public void showView(BaseRequest q, BaseResponse r) { mRsp = r; }
		}));
		assertEquals(0, search3SFavorite());
		assertEquals(0, load(new Delete3SFavoriteLoader(FAV, "v1") {
			public void showView(BaseRequest q, BaseResponse r) { mRsp = r; }
		}));
		assertEquals(NOT_FOUND, search3SFavorite());
	}

	private int queryLock(LimitType type) {
		return load(new QueryIsAddedLockLoader("v1", type) {
			public void showView(BaseRequest q, BaseResponse r) { mRsp = r; }
		});
	}

	@Test
	public void lockAddedShowsInListAndQueryUntilDeleted() {
		portal.launch();
		assertEquals(0, load(new AddLockLoader("v1", LOCK) {
			public void showView(BaseRequest q, BaseResponse r) { mRsp = r; }
		}));
		assertEquals(0, queryLock(LOCK));
		// The limit type is part of the lock lookup: the same content as a package is not found.
		assertEquals(NOT_FOUND, queryLock(LimitType.TYPE_LIMIT_PACKAGE));
		LimitListReq req = new LimitListReq();
		req.setLimittype("1");
		final QueryListLockLoader list = new QueryListLockLoader(req) {
			// Empty overrides; rows are read through getData instead.
			public void onFirstPageDataReady(int code, String msg) { }
			public void showView(CommonViewHolder holder, Map<String, Object> row) { }
		};
		list.prepareAllData();
		// getData gives null until the page arrives, so it is polled.
		PortalRule.await(() -> list.getData(0, null) != null);
		assertEquals("v1", list.getData(0, null).get("contentcode"));
		assertEquals(0, load(new DeleteLockLoader("v1", LOCK) {
			public void showView(BaseRequest q, BaseResponse r) { mRsp = r; }
		}));
		assertEquals(NOT_FOUND, queryLock(LOCK));
	}

	@Test
	public void parentalSettingsOfUser() {
		portal.launch();
		portal.login("zhangsan", "zs123456", false);
		QueryIsAddedLockLoader settings = new QueryIsAddedLockLoader(0) {
			public void showView(BaseRequest q, BaseResponse r) { mRsp = r; }
		};
		// a content lock query made before the settings load asks for its own 4506 only
		new QueryIsAddedLockLoader("v1", LOCK) {
			public void showView(BaseRequest q, BaseResponse r) { }
		};
		// The settings reply is for the logged-in user; its values come back as strings.
		assertEquals(0, load(settings));
		assertEquals("1234", row0("limitpwd"));
		assertEquals("32896", row0("switchvalue"));
	}

	/** The content codes of the user's locks of limit type 5, as 4500 lists them. */
	private static String lockedCodes() {
		// A default request; per the doc comment above, the server lists the limit-type-5 locks
		// for it.
		final QueryListLockLoader list = new QueryListLockLoader(new LimitListReq()) {
			public void onFirstPageDataReady(int code, String msg) { }
			public void showView(CommonViewHolder holder, Map<String, Object> row) { }
		};
		list.prepareAllData();
		// Waits for the last row, since the count is known before every row is filled.
		PortalRule.await(() -> list.getData(list.getCount() - 1, null) != null);
		StringBuilder codes = new StringBuilder();
		for (int i = 0; i < list.getCount(); i++) {
			// Codes joined with commas in list order, so the assertions also check the order.
			codes.append(i > 0 ? "," : "").append(list.getData(i, null).get("contentcode"));
		}
		return codes.toString();
	}

	@Test
	public void batchReplacedLocksAndBlockedChannelsAreListed() {
		portal.launch();
		portal.login("zhangsan", "zs123456", false);
		LimitBatchReplaceReq replace = new LimitBatchReplaceReq();
		replace.setContentcodes("ch002,ch003");
		// Replaces the user's locks with exactly ch002 and ch003.
		assertEquals(0, load(new BatchReplaceLockLoader(replace) {
			public void showView(BaseRequest q, BaseResponse r) { mRsp = r; }
		}));
		assertEquals("ch002,ch003", lockedCodes());
		// Blocking one channel replaces the whole listed set, so only ch005 remains afterwards.
		assertEquals(0, load(new BatchReplaceBlockChannelOpt("ch005", "1") {
			public void showView(BaseRequest q, BaseResponse r) { mRsp = r; }
			// Empty override needed to instantiate the loader; the test does not use it.
			public void resetView() { }
		}));
		assertEquals("ch005", lockedCodes());
	}

	private int deleteRecords(String contentCodes) {
		return load(new DeleteViewRecordLoader(contentCodes, "", 0) {
			public void showView(BaseRequest q, BaseResponse r) { mRsp = r; }
		});
	}

	@Test
	public void viewRecordDeletedOnceAndNamedInReply() {
		portal.launch();
		for (String code : new String[] {"v1", "v2"}) {
			assertEquals(0, load(new AddViewRecordLoader(code, "c1", "片名" + code) {
				public void showView(BaseRequest q, BaseResponse r) { mRsp = r; }
			}));
		}
		// v9 was never recorded, so the reply names only v1 and its column c1 as deleted.
		assertEquals(0, deleteRecords("v1,v9"));
		assertEquals("v1", row0("delcontentcodes"));
		assertEquals("c1", row0("delcolumncodes"));
		// v1 is already gone, so this time only v2 is named.
		deleteRecords("v1,v2");
		assertEquals("v2", row0("delcontentcodes"));
	}

	private void rate(String content, String stars) {
		// Each rating must be accepted with code 0 before the test goes on.
		assertEquals(0, load(new AddStarRatingLoader(content, stars, ContentType.TYPE_CONTENT_NORMAL_VOD) {
			public void showView(BaseRequest q, BaseResponse r) { mRsp = r; }
		}));
	}

	@Test
	public void ratingsOfAllUsersSummedWithOnePerUser() {
		portal.launch();
		// Rated without a login, then twice by zhangsan.
		rate("v1", "4");
		portal.login("zhangsan", "zs123456", false);
		rate("v1", "5");
		rate("v1", "3");
		assertEquals(0, load(new SearchStarRatingLoader("v1,v2", ContentType.TYPE_CONTENT_NORMAL_VOD) {
			public void showView(BaseRequest q, BaseResponse r) { mRsp = r; }
		}));
		// Two ratings, one per user: zhangsan's 3 replaced the 5, so the sum is 4 + 3 = 7.
		assertEquals("2", row0("ratingnum"));
		assertEquals("7", row0("ratingsum"));
		// v2 was never rated and still gets a row with count "0", in the order the codes were
		// asked for.
		assertEquals("0", mRsp.getResponseDataList().get(1).get("ratingnum"));
	}
}
