/*
 * Drives the SDK's VoD, column, genre, banner and search classes against a portal run by
 * PortalRule, and checks the result codes and items each class reports. Every query is
 * asynchronous. A test passes a listener that routes the code into done, then blocks in result
 * until that code is set, so each query must be awaited before the next one is started on the
 * shared code field. Rows are read back as comma strings through join and codes, with "-" for an
 * item the class has not loaded. Show calls are checked through shown, which waits for the item
 * the listener receives.
 */
package com.talletia.servicesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talletia.iptvclient.android.androidsdk.operation.common.BaseRequest;
import com.talletia.iptvclient.android.androidsdk.operation.common.BaseResponse;
import com.talletia.iptvclient.android.androidsdk.uiframe.CommonViewHolder;
import com.talletia.iptvclient.android.androidsdk.uiframe.UIErrCode;
import com.talletia.servicesdk.column.Column;
import com.talletia.servicesdk.column.ColumnList;
import com.talletia.servicesdk.consttype.ColumnListSortType;
import com.talletia.servicesdk.consttype.ContentType;
import com.talletia.servicesdk.consttype.LinkType;
import com.talletia.servicesdk.consttype.SearchType;
import com.talletia.servicesdk.search.server.SearchHintKeywords;
import com.talletia.servicesdk.search.server.SearchHotKeywords;
import com.talletia.servicesdk.search.server.SearchTopKeyWordsList;
import com.talletia.servicesdk.search.server.bean.HintKeywords;
import com.talletia.servicesdk.search.server.bean.SearchHintKeywordsReq;
import com.talletia.servicesdk.search.server.bean.TopKeywords;
import com.talletia.servicesdk.search.server.bean.TopSearchedKeywordsReq;
import com.talletia.servicesdk.starratind.AddStarRatingLoader;
import com.talletia.servicesdk.tv.bean.SearchServerListReq;
import com.talletia.servicesdk.vod.BookMarkForDividePlatformList;
import com.talletia.servicesdk.vod.BookMarkVoDList;
import com.talletia.servicesdk.vod.CountryList;
import com.talletia.servicesdk.vod.FavoriteVoDList;
import com.talletia.servicesdk.vod.FirstPageList;
import com.talletia.servicesdk.vod.GenreList;
import com.talletia.servicesdk.vod.GetBannerList;
import com.talletia.servicesdk.vod.GetGenreList;
import com.talletia.servicesdk.vod.HotVoDList;
import com.talletia.servicesdk.vod.LimitBatchReplaceVoD;
import com.talletia.servicesdk.vod.LimitVoDList;
import com.talletia.servicesdk.vod.RecommendVoDList;
import com.talletia.servicesdk.vod.SearchVoDList;
import com.talletia.servicesdk.vod.SearchVodListBySearchServer;
import com.talletia.servicesdk.vod.SeriesChildList;
import com.talletia.servicesdk.vod.SeriesHeadList;
import com.talletia.servicesdk.vod.VoD;
import com.talletia.servicesdk.vod.VodListFromRecommendServer;
import com.talletia.servicesdk.vod.VodSuspendInfoList;
import com.talletia.servicesdk.vod.bean.BatchStarResult;
import com.talletia.servicesdk.vod.bean.BookMarkForDividePlatformListReq;
import com.talletia.servicesdk.vod.bean.BookMarkVoDListReq;
import com.talletia.servicesdk.vod.bean.FavoriteVoDListReq;
import com.talletia.servicesdk.vod.bean.HotVoDListReq;
import com.talletia.servicesdk.vod.bean.LimitBatchReplaceVoDReq;
import com.talletia.servicesdk.vod.bean.LimitVoDListReq;
import com.talletia.servicesdk.vod.bean.RecommendVoDListReq;
import com.talletia.servicesdk.vod.bean.SearchVoDListReq;
import com.talletia.servicesdk.vod.bean.SeriesChildListReq;
import com.talletia.servicesdk.vod.bean.SeriesHeadListReq;
import com.talletia.servicesdk.vod.bean.VodRecommendServerReq;
import com.talletia.servicesdk.vod.bean.VodSuspendInfoListReq;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.IntFunction;

/** The VoD, column and search jobs of the service SDK, through their classes against the portal stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VodJobsTest {
	/**
	 * Marks "no result yet". It lies outside the codes these tests expect (0 and positive portal
	 * codes), so no real callback can be mistaken for an unfinished wait.
	 */
	private static final int NONE = Integer.MIN_VALUE;

	/**
	 * Each test gets its own rule instance. Its server field is reached directly to seed user JSON
	 * or to stop the server.
	 */
	@Rule
	public PortalRule portal = new PortalRule();

	/**
	 * Shared by every listener callback and by result. Only one query may be outstanding at a
	 * time, because a second callback would overwrite the first code before it is read.
	 */
	private int code = NONE;

	/**
	 * Runs before every test, so the tests here never call launch themselves, unlike AuthJobsTest.
	 */
	@Before
	public void launch() {
		portal.launch();
	}

	/**
	 * Fits the (int, String) listener shape. The message is dropped, so tests compare codes only.
	 */
	private void done(int c, String msg) {
		code = c;
	}

	/** Waits for a listener's result code and takes it. */
	private int result() {
		// Polls until some callback has replaced NONE. Resetting to NONE afterwards lets the same
		// test await a second query, e.g. the bookmark list is queried twice and each call gets
		// its own result.
		PortalRule.await(() -> code != NONE);
		int c = code;
		code = NONE;
		return c;
	}

	/**
	 * A null item becomes "-" without calling f. The comma goes in only once the builder holds
	 * text, so [a1, a2, null] gives "a1,a2,-".
	 */
	private static <T> String join(List<T> items, Function<T, String> f) {
		StringBuilder sb = new StringBuilder();
		for (T item : items) {
			sb.append(sb.length() > 0 ? "," : "").append(item == null ? "-" : f.apply(item));
		}
		return sb.toString();
	}

	/** The content codes of items 0 to count-1 ("-" for a slot not filled). */
	private static String codes(IntFunction<VoD> vod, int count) {
		// Asks the class for each index instead of reading a list, so any slot whose page has not
		// been fetched comes back null and shows as "-".
		List<VoD> list = new ArrayList<>();
		for (int i = 0; i < count; i++) {
			list.add(vod.apply(i));
		}
		return join(list, VoD::getContentCode);
	}

	/** What a show call hands its listener (it may first load the row's page). */
	private static <T> T shown(Consumer<List<T>> show) {
		// The listener appends to this list. Await polls until the list is non-empty, because the
		// class may call back only after it fetches the page holding the row.
		List<T> shown = new ArrayList<>();
		show.accept(shown);
		PortalRule.await(() -> !shown.isEmpty());
		return shown.get(0);
	}

	/**
	 * Returns the failing code as a string, or the column codes in list order on success, so one
	 * string assertion covers both outcomes; e.g. the code "nope" yields "85984001".
	 */
	private String columns(String code, int level, ColumnListSortType sort) {
		ColumnList list = new ColumnList(code, level, false, sort);
		// This listener hands its code as a String, so the code is parsed before done. A
		// non-numeric code would throw inside the callback and the wait would never end.
		list.queryColumnList((c, m) -> done(Integer.parseInt(c), m));
		int c = result();
		return c != 0 ? String.valueOf(c) : join(list.getColumnList(), Column::getColumnCode);
	}

	@Test
	public void columnInfoAndColumnsBelowByLevelAndSortType() {
		// The constructor itself starts the query, so result must be awaited before any getter is
		// read.
		Column column = new Column("action", (c, m) -> done(Integer.parseInt(c), m));
		assertEquals(0, result());
		assertEquals("动作片", column.getColumnName());
		assertEquals("movie", column.getParentCode());
		assertEquals("5", column.getVoDCount());
		// The same root "0" yields a different set and order for level 0 with SORT_NAME_UP and
		// level 1 with INDEX_DOWN, which shows that both level and sort reach the request.
		assertEquals("series,movie,action,kids,comedy", columns("0", 0, ColumnListSortType.SORT_NAME_UP));
		assertEquals("kids,series,movie", columns("0", 1, ColumnListSortType.INDEX_DOWN));
		assertEquals("85984001", columns("nope", 1, ColumnListSortType.NAME_UP));
	}

	@Test
	public void genresOfGenreAndColumnAndCountries() {
		GenreList genres = new GenreList("g1");
		genres.queryGenreList(this::done);
		assertEquals(0, result());
		assertEquals("警匪,战争", join(genres.getGenreList(), g -> g.getGenreName()));
		// GetGenreList returns two parallel lists: system codes from getSysList and display names
		// from getShowList, matched by index.
		GetGenreList linked = new GetGenreList("action", "zh");
		linked.queryGenreList(this::done);
		assertEquals(0, result());
		assertEquals(Arrays.asList("g1", "g11", "g12"), linked.getSysList());
		assertEquals(Arrays.asList("动作", "警匪", "战争"), linked.getShowList());
		CountryList countries = new CountryList();
		countries.queryCountryList(this::done);
		assertEquals(0, result());
		assertEquals("CN,US,HK", join(countries.getCountryList(), c -> c.getCountryCode()));
	}

	@Test
	public void hotVoDsComePageByPage() {
		HotVoDListReq req = new HotVoDListReq("action");
		// With two rows per page and three VoDs, the first page fills slots 0 and 1 only.
		req.setNumperPage(2);
		HotVoDList hot = new HotVoDList(req);
		hot.queryFirstPageList(this::done);
		assertEquals(0, result());
		assertEquals(3, hot.getTotalCount());
		// Slot 2 is still null here, so the count already reports 3 while the item itself is
		// absent.
		assertEquals("a1,a2,-", codes(hot::getVoD, 3));
		// Showing row 2 makes the list fetch the next page before calling back. The later
		// queryAllList then holds all three items.
		VoD third = shown(list -> hot.showVod(2, new CommonViewHolder(), (v, h) -> list.add(v)));
		assertEquals("a4", third.getContentCode());
		hot.queryAllList(this::done);
		assertEquals(0, result());
		assertEquals("a1,a2,a4", codes(hot::getVoD, 3));
	}

	@Test
	public void recommendedSearchedSuspendedAndSeriesVoDsOfColumn() {
		RecommendVoDList recommended = new RecommendVoDList(new RecommendVoDListReq("action"));
		recommended.queryFirstPageList(this::done);
		assertEquals(0, result());
		// RecommendVoDList and SeriesHeadList are read by index up to getTotalCount, whereas
		// SearchVoDList and VodSuspendInfoList expose a whole list after queryAllList.
		assertEquals("a1,a3", codes(recommended::getVoD, recommended.getTotalCount()));
		SearchVoDListReq req = new SearchVoDListReq("action");
		// The actor filter narrows the action column to the two VoDs that carry that actor.
		req.setActor("吴松");
		SearchVoDList search = new SearchVoDList(req);
		search.queryAllList(this::done);
		assertEquals(0, result());
		assertEquals("a1,a3", join(search.getVodList(), VoD::getContentCode));
		VodSuspendInfoList suspended = new VodSuspendInfoList(new VodSuspendInfoListReq("comedy"));
		suspended.queryAllList(this::done);
		assertEquals(0, result());
		assertEquals("c1,c2", join(suspended.getVodList(), VoD::getContentCode));
		SeriesHeadList heads = new SeriesHeadList(new SeriesHeadListReq("series"));
		heads.queryFirstPageList(this::done);
		assertEquals(0, result());
		assertEquals("s1,s2", codes(heads::getVoD, heads.getTotalCount()));
		// The request takes the column and the head's content code, so only s1's episodes come
		// back, in episode order.
		SeriesChildList episodes = new SeriesChildList(new SeriesChildListReq("series", "s1"));
		episodes.queryFirstPageList(this::done);
		assertEquals(0, result());
		assertEquals("s1e1,s1e2,s1e3", codes(episodes::getVoD, episodes.getTotalCount()));
		assertEquals("第2集", episodes.getVoD(1).getEpisodeTitle());
	}

	@Test
	public void unknownColumnEmptyColumnAndFailedRequestReachListener() {
		// An unknown column delivers the portal's code to the listener and leaves the count at 0.
		HotVoDList unknown = new HotVoDList(new HotVoDListReq("nope"));
		unknown.queryFirstPageList(this::done);
		assertEquals(85984001, result());
		assertEquals(0, unknown.getTotalCount());
		// A query that matches nothing still succeeds with code 0 and an empty list, rather than
		// reporting an error.
		SearchVoDList empty = new SearchVoDList(new SearchVoDListReq("kids"));
		empty.queryAllList(this::done);
		assertEquals(0, result());
		assertTrue(empty.getVodList().isEmpty());
		// With the server stopped, the listener still receives a code: the value
		// UIErrCode.getErrCode(1518, 1) builds. A failed request therefore reaches the caller
		// instead of leaving it waiting.
		portal.server.stop();
		new RecommendVoDList(new RecommendVoDListReq("action")).queryFirstPageList(this::done);
		assertEquals(UIErrCode.getErrCode(1518, 1), result());
	}

	@Test
	public void favouriteAndBookmarkVoDsOfUser() {
		// Favourites and bookmarks are written straight into the user's JSON on the server, so the
		// queried lists hold exactly these entries in this order.
		JsonObject guest = portal.server.userByName("guest");
		guest.add("favorites", JsonParser.parseString("[{favoritetype:'1',contentcode:'c1',columncode:'comedy',dirid:'0'},"
				+ "{favoritetype:'1',contentcode:'a3',columncode:'action',dirid:'0'}]"));
		guest.add("bookmarks", JsonParser.parseString("[{bookmarktype:'1',contentcode:'a2',columncode:'action',breakpoint:'300'},"
				+ "{bookmarktype:'1',contentcode:'s1e2',columncode:'series',breakpoint:'60'},"
				+ "{bookmarktype:'1',contentcode:'s1e3',columncode:'series',breakpoint:'10'}]"));
		FavoriteVoDList favourites = new FavoriteVoDList(new FavoriteVoDListReq());
		favourites.queryFirstPageList(this::done);
		assertEquals(0, result());
		assertEquals("c1,a3", codes(favourites::getVoD, favourites.getTotalCount()));
		BookMarkVoDList bookmarks = new BookMarkVoDList(new BookMarkVoDListReq());
		bookmarks.queryFirstPageList(this::done);
		assertEquals(0, result());
		assertEquals("a2,s1e2,s1e3", codes(bookmarks::getVoD, bookmarks.getTotalCount()));
		// series heads asked for, each once
		BookMarkForDividePlatformList heads = new BookMarkForDividePlatformList(new BookMarkForDividePlatformListReq());
		heads.queryAllList(this::done);
		assertEquals(0, result());
		// The two bookmarked s1 episodes collapse into one entry for their head s1, listed after
		// the standalone a2.
		assertEquals("a2,s1", join(heads.getVoDList(), VoD::getContentCode));
		// The first three arguments are parallel comma lists (types, content codes, column codes),
		// one entry per bookmark. Deleting a2 and s1e2 leaves only s1e3 when the plain bookmark
		// list is queried again.
		heads.delBookmarkBatchForDividePlatform("1,1", "a2,s1e2", "action,series", "", this::done);
		assertEquals(0, result());
		bookmarks.queryFirstPageList(this::done);
		assertEquals(0, result());
		assertEquals("s1e3", codes(bookmarks::getVoD, bookmarks.getTotalCount()));
	}

	@Test
	public void vodLocksAreReplacedAndListed() {
		// Two locks are seeded. Only the type 4 VoD lock on s2 appears later; the type 5 lock on
		// ch001 does not.
		portal.server.userByName("guest").add("locks", JsonParser.parseString(
				"[{limitname:'风云榜',limittype:'4',contentcode:'s2',blocktitleenable:'1'},"
				+ "{limitname:'CCTV-1',limittype:'5',contentcode:'ch001',blocktitleenable:'1'}]"));
		LimitBatchReplaceVoDReq req = new LimitBatchReplaceVoDReq();
		req.setContentcodes("a1,c2");
		// Replaces the user's VoD locks with a1 and c2. The listed result keeps the seeded s2
		// first and appends these two in request order.
		new LimitBatchReplaceVoD(req).batchReplaceLock(this::done);
		assertEquals(0, result());
		List<Object> locked = new ArrayList<>();
		// This listener has two callbacks. onShowVODListLock gets each lock as a field map, and
		// OnQueryVODListLockReturn carries the final code. The assertion relies on the per-lock
		// calls having arrived before the code does.
		new LimitVoDList(new LimitVoDListReq()).queryListLock(new LimitVoDList.OnQueryVODListLockReturnListener() {
			@Override
			public void OnQueryVODListLockReturn(int iErrorCode, String strErrorMsg) {
				done(iErrorCode, strErrorMsg);
			}

			@Override
			public void onShowVODListLock(Map<String, Object> mapResult) {
				locked.add(mapResult.get("contentcode"));
			}
		});
		assertEquals(0, result());
		assertEquals(Arrays.asList("s2", "a1", "c2"), locked);
	}

	@Test
	public void searchServerHitsStarLevelsAndRecommendations() {
		SearchServerListReq req = new SearchServerListReq("0", "zh");
		req.setCondition("行");
		SearchVodListBySearchServer search = new SearchVodListBySearchServer(req);
		search.queryAllList(this::done);
		assertEquals(0, result());
		// The condition matches a2 and a5 in the root column, which are read by index through
		// getVod.
		assertEquals("a2,a5", codes(search::getVod, search.getTotalCount()));
		List<BatchStarResult> stars = new ArrayList<>();
		// Content codes and content types are parallel comma lists. The star results arrive as the
		// listener's third argument and are collected before done sets the code.
		search.getBatchRating("a1,c1", "1,1", (c, m, list) -> {
			stars.addAll(list);
			done(c, m);
		});
		assertEquals(0, result());
		assertEquals("a1:4,c1:3", join(stars, s -> s.getContentcode() + ":" + s.getStarlevel()));
		// a user's new rating shows in the batch star level
		new AddStarRatingLoader("a1", "1", ContentType.TYPE_CONTENT_NORMAL_VOD) {
			public void showView(BaseRequest q, BaseResponse r) { done(r.getResultCode(), r.getErrorMsg()); }
		}.load();
		assertEquals(0, result());
		stars.clear();
		search.getBatchRating("a1", "1", (c, m, list) -> {
			stars.addAll(list);
			done(c, m);
		});
		assertEquals(0, result());
		// ratingnum 2 and ratingsum 5 mean the new rating of 1 joined one earlier rating, whose
		// level 4 was seen above (4 + 1 = 5 over 2 ratings).
		assertEquals("2 5 3", stars.get(0).getRatingnum() + " " + stars.get(0).getRatingsum() + " " + stars.get(0).getStarlevel());
		VodRecommendServerReq recReq = new VodRecommendServerReq();
		recReq.setContentCode("a1");
		VodListFromRecommendServer recommended = new VodListFromRecommendServer(recReq);
		recommended.queryFirstPageList(this::done);
		assertEquals(0, result());
		List<String> codes = new ArrayList<>();
		// The recommended list is read by index through getRecommendVod. The list for a1 holds the
		// other four VoDs and not a1 itself.
		for (int i = 0; i < recommended.getTotalCount(); i++) {
			codes.add(recommended.getRecommendVod(i).getContentCode());
		}
		assertEquals(Arrays.asList("a2", "a3", "a4", "a5"), codes);
	}

	@Test
	public void hotHintAndTopKeywords() {
		List<String> hot = new ArrayList<>();
		// The hot keywords arrive as plain strings in the listener's third argument, collected
		// before done sets the code.
		new SearchHotKeywords("0", "zh", "").queryHotKeywords((c, m, words) -> {
			hot.addAll(words);
			done(c, m);
		});
		assertEquals(0, result());
		assertEquals(Arrays.asList("余年", "边境线", "深海行动", "开心一家", "城市猎手"), hot);
		// A fuzzy hint search matches the text anywhere in a name, not only at its start: the
		// third hint holds it in second place.
		SearchHintKeywords hints = new SearchHintKeywords(new SearchHintKeywordsReq("城", "", SearchType.TYPE_SEARCH_FUZZY, "0", "zh"));
		hints.queryAllList(this::done);
		assertEquals(0, result());
		assertEquals("城市猎手,城南夜行,西城首富", join(hints.getKeywordsList(), HintKeywords::getContentName));
		SearchTopKeyWordsList top = new SearchTopKeyWordsList(new TopSearchedKeywordsReq());
		top.queryFirstPageList(this::done);
		assertEquals(0, result());
		// The total counts every top keyword, even though only the first page was queried.
		assertEquals(9, top.getTotalCount());
		assertEquals("余年", top.getVod(0).getContentName());
	}

	@Test
	public void searchServerListsPageByPageRows() {
		SearchHintKeywordsReq hintReq = new SearchHintKeywordsReq("城", "", SearchType.TYPE_SEARCH_FUZZY, "0", "zh");
		// With two rows per page, row 2 lies on the next page, so showHintKeywords has to fetch
		// that page before it calls back.
		hintReq.setPageRows("2");
		SearchHintKeywords hints = new SearchHintKeywords(hintReq);
		hints.queryFirstPageList(this::done);
		assertEquals(0, result());
		HintKeywords hint = shown(list -> hints.showHintKeywords(2, new CommonViewHolder(), (k, h) -> list.add(k)));
		assertEquals("西城首富", hint.getContentName());
		TopSearchedKeywordsReq topReq = new TopSearchedKeywordsReq();
		// The same paging applies to top keywords: row 2 is read by a show call that loads the
		// following page.
		topReq.setPageRows("2");
		SearchTopKeyWordsList top = new SearchTopKeyWordsList(topReq);
		top.queryFirstPageList(this::done);
		assertEquals(0, result());
		TopKeywords third = shown(list -> top.showVod(2, new CommonViewHolder(), (k, h) -> list.add(k)));
		assertEquals("a2", third.getContentCode());
		SearchServerListReq vodReq = new SearchServerListReq("0", "zh");
		vodReq.setCondition("城");
		vodReq.setPageNum("1");
		// Three hits at two per page: the count is 3 after the first page, and row 2 comes from
		// the page the show call fetches.
		vodReq.setPageRows("2");
		SearchVodListBySearchServer vods = new SearchVodListBySearchServer(vodReq);
		vods.queryFirstPageList(this::done);
		assertEquals(0, result());
		assertEquals(3, vods.getTotalCount());
		VoD thirdVod = shown(list -> vods.showVod(2, new CommonViewHolder(), (v, h) -> list.add(v)));
		assertEquals("c2", thirdVod.getContentCode());
	}

	@Test
	public void bannersByPositionAndLinkTypeAndFirstPageItems() {
		GetBannerList home = new GetBannerList("home");
		home.queryBannerList(this::done);
		assertEquals(0, result());
		assertEquals("会员活动,边境线,余年", join(home.getBannerPosterList(), b -> b.getBannerName()));
		GetBannerList videos = new GetBannerList("home");
		// Setting a video link type drops the banner that does not link to a video and keeps the
		// other two in their order.
		videos.setLinkType(LinkType.TYPE_LINKURL_VIDEO);
		videos.queryBannerList(this::done);
		assertEquals(0, result());
		assertEquals("边境线,余年", join(videos.getBannerPosterList(), b -> b.getBannerName()));
		// A position with no banners still reports code 0, with an empty poster list.
		GetBannerList none = new GetBannerList("kids");
		none.queryBannerList(this::done);
		assertEquals(0, result());
		assertTrue(none.getBannerPosterList().isEmpty());
		// FirstPageList reuses the queryBannerList and getBannerPosterList names, but its items
		// are read by page ID.
		FirstPageList page = new FirstPageList("main", "top");
		page.queryBannerList(this::done);
		assertEquals(0, result());
		assertEquals("1,2", join(page.getBannerPosterList(), p -> p.getPageID()));
	}
}
