/*
 * Robolectric tests that drive the SDK's TV list, detail and loader classes against the portal
 * server started by PortalRule. Each callback appends its return code, row or response to the
 * shared got list, and await polls until the expected number of entries is there, because replies
 * arrive on other threads. A test launches the portal, logs in as zhangsan where the call needs a
 * user, then checks list contents, detail fill-in, add and delete round trips, authorisation
 * outcomes, play URLs and the codes that failures report.
 */
package com.talletia.servicesdk;

import static com.talletia.servicesdk.PortalRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonParser;
import com.talletia.iptvclient.android.androidsdk.operation.common.BaseRequest;
import com.talletia.iptvclient.android.androidsdk.operation.common.BaseResponse;
import com.talletia.iptvclient.android.androidsdk.uiframe.CommonDataLoader;
import com.talletia.iptvclient.android.androidsdk.uiframe.CommonViewHolder;
import com.talletia.servicesdk.auth.AuthSuccRspInfo;
import com.talletia.servicesdk.auth.Product;
import com.talletia.servicesdk.auth.UserAuth;
import com.talletia.servicesdk.consttype.DefinitionType;
import com.talletia.servicesdk.consttype.MediaServiceType;
import com.talletia.servicesdk.consttype.NPVRStatus;
import com.talletia.servicesdk.consttype.PlayType;
import com.talletia.servicesdk.consttype.SnapflagType;
import com.talletia.servicesdk.consttype.StreamLevelType;
import com.talletia.servicesdk.loader.GetMultipleVideoUrl;
import com.talletia.servicesdk.login.IPTVClientReminderDataManager;
import com.talletia.servicesdk.login.IPTVClientTimeStampManager;
import com.talletia.servicesdk.npvr.NPVRList;
import com.talletia.servicesdk.npvr.NPVRListReq;
import com.talletia.servicesdk.player.GetChannelUrlLoader;
import com.talletia.servicesdk.player.GetVodTrailerUrlLoader;
import com.talletia.servicesdk.player.GetVodUrlLoader;
import com.talletia.servicesdk.tv.Channel;
import com.talletia.servicesdk.tv.ChannelList;
import com.talletia.servicesdk.tv.ChannelListForAllData;
import com.talletia.servicesdk.tv.EPGSearchChannelList;
import com.talletia.servicesdk.tv.FavoriteTVList;
import com.talletia.servicesdk.tv.LimitBatchReplaceTV;
import com.talletia.servicesdk.tv.LimitTVList;
import com.talletia.servicesdk.tv.Prevue;
import com.talletia.servicesdk.tv.PrevueList;
import com.talletia.servicesdk.tv.PrevueOfBatchList;
import com.talletia.servicesdk.tv.SearchChannelList;
import com.talletia.servicesdk.tv.SearchTvodList;
import com.talletia.servicesdk.tv.TVODChannelList;
import com.talletia.servicesdk.tv.bean.ChannelListForAllReq;
import com.talletia.servicesdk.tv.bean.ChannelListReq;
import com.talletia.servicesdk.tv.bean.LimitBatchReplaceTVReq;
import com.talletia.servicesdk.tv.bean.LimitTVListReq;
import com.talletia.servicesdk.tv.bean.PrevueInfo;
import com.talletia.servicesdk.tv.bean.PrevueListReq;
import com.talletia.servicesdk.tv.bean.SearchServerListReq;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import standin.portal.PortalServer;

/** The TV jobs of the service SDK (channels, guide, recordings, reminders, play URLs) against the portal stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TvJobsTest {
	/**
	 * The prefix the portal puts on every play URL in these tests.
	 */
	private static final String MEDIA = "rtsp://127.0.0.1:554/";

	@Rule
	public PortalRule portal = new PortalRule();

	/**
	 * Helpers clear this list, but tests also wait on its total size, so counts such as size() ==
	 * 3 include entries from earlier steps.
	 */
	private final List<Object> got = new ArrayList<>();

	/**
	 * The first page with ten per page; an empty column is used for the favourites, which are not
	 * tied to a column.
	 */
	private static ChannelListReq req(String column) {
		ChannelListReq req = new ChannelListReq(column);
		req.setPageNo("1");
		req.setNumperPage(10);
		return req;
	}

	private static List<String> codes(List<Channel> channels) {
		List<String> codes = new ArrayList<>();
		for (Channel channel : channels) {
			// A null channel stays null, so positions in the result match positions in the list.
			codes.add(channel == null ? null : channel.getChannelCode());
		}
		return codes;
	}

	/** The prevue with that code, once its detail (3006) has come. */
	private Prevue prevue(String channel, String code) {
		got.clear();
		// The constructor itself starts the detail request; the callback's third argument is the
		// filled Prevue.
		new Prevue(channel, code, "", null, (c, m, p) -> got.add(p));
		await(() -> !got.isEmpty());
		return (Prevue) got.get(0);
	}

	/** Loads a single-request loader; its reply is kept in got. */
	private BaseResponse load(CommonDataLoader loader) {
		got.clear();
		// The caller's loader overrides showView to add the response to got, which is how load
		// sees the reply.
		loader.load();
		await(() -> !got.isEmpty());
		return (BaseResponse) got.get(0);
	}

	private String url(CommonDataLoader loader) {
		// Play URL loaders reply with a single row whose "url" holds the address.
		return (String) load(loader).getResponseDataList().get(0).get("url");
	}

	@Test
	public void channelsAndTvodChannelsOfAColumn() {
		portal.launch();
		final ChannelList list = new ChannelList(req("c01"));
		list.queryAllList((c, m) -> got.add(c));
		await(() -> !got.isEmpty());
		// Return code 0, then ch001 first and ch005 second in the column.
		assertEquals(Arrays.asList(0, "ch001", "ch005"), Arrays.asList(got.get(0), codes(list.getChannelList()).get(0), list.getChannel(1).getChannelCode()));
		// showChannel calls back before it returns, so got.get(1) is read without waiting.
		list.showChannel(1, new CommonViewHolder(), (channel, holder) -> got.add(channel.getChannelName()));
		assertEquals("CCTV-5 体育", got.get(1));
		assertEquals("央视频道", list.getChannel(1).getColumnName());

		final TVODChannelList tvod = new TVODChannelList(req("c02"));
		tvod.queryFirstPageList((c, m) -> got.add(c));
		// got already holds two entries, so the TVOD reply is the third; the column has one TVOD
		// channel.
		await(() -> got.size() == 3);
		assertEquals(1, tvod.getTotalCount());
		assertEquals("ch102", tvod.getChannel(0).getChannelCode());
	}

	@Test
	public void favouriteChannelsAreTheUsersFavouritesThatAreChannels() {
		portal.launch();
		portal.login("zhangsan", "zs123456", false);
		for (String code : new String[] {"vod001", "ch101", "ch005"}) {
			// Favourites are written straight into the server's user data: one VOD and two
			// channels.
			PortalServer.userArray(portal.server.userByName("zhangsan"), "favorites").add(JsonParser.parseString(
					"{\"favoritetype\":\"1\",\"contentcode\":\"" + code + "\",\"columncode\":\"c01\",\"dirid\":\"0\"}"));
		}
		final FavoriteTVList list = new FavoriteTVList(req(""));
		list.queryAllList((c, m) -> got.add(c));
		await(() -> !got.isEmpty());
		assertEquals(0, got.get(0));
		// The VOD is left out and the two channels keep their favourite order, so the total is 2.
		assertEquals(Arrays.asList("ch101", "ch005"), codes(Arrays.asList(list.getChannel(0), list.getChannel(1))));
		assertEquals(2, list.getTotalCount());
	}

	@Test
	public void allChannelsInOneRequest() {
		portal.launch();
		// This listener form gets the whole list at once, here four channels from more than one
		// column.
		new ChannelListForAllData(new ChannelListForAllReq("1", "1")).queryAllList((c, m, l) -> got.add(l));
		await(() -> !got.isEmpty());
		assertEquals(Arrays.asList("ch001", "ch005", "ch101", "ch102"), codes((List<Channel>) got.get(0)));
	}

	@Test
	public void epgSearchListsTheChannelsOfAColumn() {
		portal.launch();
		final EPGSearchChannelList list = new EPGSearchChannelList(req("c02"));
		list.queryFirstPageList((c, m) -> got.add(c));
		await(() -> !got.isEmpty());
		assertEquals(0, got.get(0));
		assertEquals("湖南卫视", list.getChannel(0).getChannelName());
	}

	@Test
	public void searchServerChannelsShowTheirDetail() {
		portal.launch();
		SearchServerListReq req = new SearchServerListReq("0", "zh");
		req.setCondition("卫视");
		final SearchChannelList list = new SearchChannelList(req, true);
		list.queryFirstPageList((c, m) -> got.add(c));
		await(() -> !got.isEmpty());
		// Two channels match the search for 卫视.
		assertEquals(2, list.getTotalCount());
		assertEquals("ch102", list.getChannel(1).getChannelCode());
		// the row's channel at once, then the one of its 3002 detail
		list.showChannel(0, new CommonViewHolder(), (channel, holder) -> got.add(channel));
		// After the code and the row channel, the third entry is the channel from the detail
		// reply, which carries the bit rate that the row lacks.
		await(() -> got.size() == 3);
		assertEquals("湖南卫视", ((Channel) got.get(2)).getChannelName());
		assertEquals("4000", ((Channel) got.get(2)).getBitRate());
	}

	@Test
	public void searchServerTvodHitsArePastProgrammesOfTvodChannels() {
		portal.launch();
		SearchServerListReq req = new SearchServerListReq("0", "zh");
		req.setCondition("新闻");
		final SearchTvodList list = new SearchTvodList(req);
		list.queryAllList((c, m) -> got.add(c));
		await(() -> !got.isEmpty());
		assertEquals(2, list.getTotalCount());
		// Each TVOD hit also carries the name of its channel.
		assertEquals("pv5000", list.getTvod(1).getPrevueCode());
		assertEquals("CCTV-5 体育", list.getTvod(1).getChannelName());
	}

	@Test
	public void guideOfAChannelInATimeWindow() {
		portal.launch();
		// The window is 19:00–20:00 with two per page.
		PrevueListReq req = new PrevueListReq("ch001", "20150315190000", "20150315200000", "", "");
		req.setPageNo("1");
		req.setNumperPage(2);
		final PrevueList list = new PrevueList(req);
		list.queryAllList((c, m) -> got.add(c));
		// Three programmes fall in the window, so the third arrives after the first page's
		// callback; the wait covers index 2 as well.
		await(() -> !got.isEmpty() && list.getPrevue(2) != null);
		assertEquals(Arrays.asList("新闻联播", "天气预报", "焦点访谈"), Arrays.asList(list.getPrevue(0).getPrevueName(),
				list.getPrevue(1).getPrevueName(), list.getPrevueList().get(2).getPrevueName()));
	}

	@Test
	public void currentProgrammesOfSeveralChannels() {
		portal.launch();
		// Channel codes are joined by commas; the reply has one current programme per channel, in
		// the order asked.
		new PrevueOfBatchList("ch005,ch102", "20150315213000").queryAllList((c, m, l) -> got.add(l));
		await(() -> !got.isEmpty());
		List<PrevueInfo> infos = (List<PrevueInfo>) got.get(0);
		assertEquals(Arrays.asList("足球之夜", "奔跑吧"), Arrays.asList(infos.get(0).getPrevueName(), infos.get(1).getPrevueName()));
	}

	@Test
	public void programmeDetailFillsThePrevue() {
		portal.launch();
		Prevue prevue = prevue("ch001", "pv1001");
		assertEquals("新闻联播", prevue.getPrevueName());
		assertEquals("20150315190000", prevue.getBeginTime());
		// The media services come from the detail reply.
		assertEquals(MediaServiceType.TYPE_MEDIASERVICE_RTSP, prevue.getMediaServices());
		// a programme sent without its optional media services still fills the fields after it
		portal.server.data("tv").getAsJsonArray("prevues").get(5).getAsJsonObject().remove("mediaservices"); // pv5001
		prevue = prevue("ch005", "pv5001");
		// The removed field gives null, and the protection flag that follows it is still read.
		assertEquals(null, prevue.getMediaServices());
		assertTrue(prevue.getIsProtection());
	}

	@Test
	public void recordingAddedShowsInTheListAndIsGoneAfterDelete() {
		portal.launch();
		portal.login("zhangsan", "zs123456", false);
		Prevue prevue = prevue("ch001", "pv1001");
		got.clear();
		prevue.addRecord("", "c01", "1", (c, m) -> got.add(c));
		await(() -> !got.isEmpty());
		// After addRecord the prevue's NPVR state is "1".
		assertEquals("1", prevue.getNPVRState());
		final NPVRList list = new NPVRList(new NPVRListReq());
		list.queryAllList((c, m) -> got.add(c));
		await(() -> got.size() == 2);
		// Both replies have code 0, and the list holds the one recording.
		assertEquals(Arrays.asList(0, 0, 1), Arrays.asList(got.get(0), got.get(1), list.getTotalCount()));
		assertEquals(NPVRStatus.TYPE_NPVRSTATUS_RECORDED, list.getNPVR(0, null).getStatus());
		assertEquals("1800", list.getNPVR(0, null).getDuration());
		// A recording can fetch the detail of its programme.
		list.getNPVR(0, null).queryPrevueInfo((c, m, p) -> got.add(p.getPrevueName()));
		await(() -> got.size() == 3);
		assertEquals("新闻联播", got.get(2));
		// RTSP when no media service is given, as the recording was made
		prevue.delRecord("", (c, m) -> got.add(c));
		await(() -> got.size() == 4);
		assertEquals(0, got.get(3));
		list.queryAllList((c, m) -> got.add(c));
		await(() -> got.size() == 5);
		assertEquals(0, list.getTotalCount());
	}

	@Test
	public void reminderAddedShowsInTheReminderListAndIsGoneAfterDelete() {
		portal.launch();
		portal.login("zhangsan", "zs123456", false);
		final IPTVClientReminderDataManager reminders = IPTVClientReminderDataManager.getInstance();
		// The logged-in user's reminders are loaded first; waiting for all three keeps the later
		// checks from racing that load.
		await(() -> reminders.getAllReminderMapData().size() == 3);
		Prevue prevue = prevue("ch001", "pv1003");
		got.clear();
		prevue.addRemind("5", (c, m) -> got.add(c));
		await(() -> !got.isEmpty());
		assertTrue(prevue.getIsReminded());
		// the timestamp poll finds the changed timestamp and reloads the reminders
		IPTVClientTimeStampManager.getInstance().prepareData();
		await(() -> reminders.isPrevueReminded("pv1003"));
		assertEquals("焦点访谈", reminders.getReminderDataMap("pv1003").get("remindname"));
		// A fresh detail request also reports the programme as reminded.
		assertTrue(prevue("ch001", "pv1003").getIsReminded());
		prevue.delRemind((c, m) -> got.add(c));
		await(() -> got.size() == 2);
		assertEquals(0, got.get(1));
		// After the delete, only another poll makes the manager drop the reminder.
		IPTVClientTimeStampManager.getInstance().prepareData();
		await(() -> !reminders.isPrevueReminded("pv1003"));
	}

	@Test
	public void tvodAuthorisationAsksForTheChannelAndAPaidChannelIsRefusedWithItsProducts() {
		portal.launch();
		// Each outcome adds one thing to got: the content code on success, "product content" when
		// a product must be bought, or the code on any other failure.
		UserAuth.OnDoAuthReturnListener listener = new UserAuth.OnDoAuthReturnListener() {
			@Override
			public void onDoAuthSuccReturn(AuthSuccRspInfo info) {
				got.add(info.getContentCode());
			}

			@Override
			public void onDoAuthNotPassProductListReturn(List<Product> productList) {
				got.add(productList.get(0).getProductCode() + " " + productList.get(0).getContentCode());
			}

			@Override
			public void onDoAuthOtherFailReturn(int returnCode, String errorMsg) {
				got.add(returnCode);
			}
		};
		prevue("ch001", "pv1001").doTVODAuth(DefinitionType.TYPE_DEFINITION_SD, "c01", true, listener);
		// prevue() leaves the Prevue in got, so the auth result is the second entry.
		await(() -> got.size() == 2);
		assertEquals("ch001", got.get(1));
		// prevue() clears got again, so size 2 once more; ch005 is refused, and its product is
		// listed with the channel's code.
		prevue("ch005", "pv5000").doTVODAuth(DefinitionType.TYPE_DEFINITION_SD, "c01", true, listener);
		await(() -> got.size() == 2);
		assertEquals("p_sports_tv ch005", got.get(1));
	}

	@Test
	public void tvodAndCombinationPlayUrlsOfAProgramme() {
		portal.launch();
		Prevue prevue = prevue("ch001", "pv1001");
		got.clear();
		// Both requests run at once and may answer in either order, hence contains.
		prevue.getTVODPlayURL("s1", "60", "1", null, (c, m, url) -> got.add(url));
		prevue.getChannelCombinationPlayURL(PlayType.TYPE_PLAYTYPE_TV, StreamLevelType.TYPE_STREAMLEVEL_HIGH, 1, "zh", (c, m, url) -> got.add(url));
		await(() -> got.size() == 2);
		assertTrue(got.contains(MEDIA + "tvod/ch001/pv1001?definition=1&breakpoint=60"));
		// The HIGH stream level is sent as streamlevel=4.
		assertTrue(got.contains(MEDIA + "live/ch001?streamlevel=4"));
	}

	@Test
	public void channelLocksAreListedAndReplaced() {
		portal.launch();
		portal.login("zhangsan", "zs123456", false);
		LimitBatchReplaceTVReq req = new LimitBatchReplaceTVReq();
		req.setContentcodes("ch101,ch102");
		// Replaces the user's lock list with these two channels.
		new LimitBatchReplaceTV(req).batchReplaceLock((c, m) -> got.add(c));
		await(() -> !got.isEmpty());
		new LimitTVList(new LimitTVListReq()).queryListLock(new LimitTVList.OnQueryTVListLockReturnListener() {
			@Override
			public void OnQueryTVListLockReturn(int errorCode, String errorMsg) {
				got.add(errorCode);
			}

			@Override
			public void onShowTVListLock(Map<String, Object> lock) {
				got.add(lock.get("contentcode"));
			}
		});
		await(() -> got.size() == 4);
		// Each lock row is shown before the query's return code, so the codes bracket the rows.
		assertEquals(Arrays.asList(0, "ch101", "ch102", 0), got);
	}

	@Test
	public void playUrlLoadersGiveTheUrlOfTheirContent() {
		portal.launch();
		// The definition and media service arguments, 4 and 2, appear as query parameters of the
		// URL.
		assertEquals(MEDIA + "live/ch005?definition=4&mediaservice=2", url(new GetChannelUrlLoader("ch005", "c01", "s1", 4, 2) {
			@Override
			public void showView(BaseRequest req, BaseResponse rsp) {
				got.add(rsp);
			}
		}));
		// The breakpoint of 30 is added after the definition and media service.
		assertEquals(MEDIA + "vod/vod001?definition=4&mediaservice=2&breakpoint=30", url(new GetVodUrlLoader("vod001", "s1", 30, "4",
				MediaServiceType.TYPE_MEDIASERVICE_HLS) {
			@Override
			public void showView(BaseRequest req, BaseResponse rsp) {
				got.add(rsp);
			}
		}));
		assertEquals(MEDIA + "trailer/vod001?definition=1&mediaservice=1", url(new GetVodTrailerUrlLoader("vod001",
				SnapflagType.TYPE_SNAPFLAGTYPE_HIGHETRAILER, DefinitionType.TYPE_DEFINITION_SD, MediaServiceType.TYPE_MEDIASERVICE_RTSP) {
			@Override
			public void showView(BaseRequest req, BaseResponse rsp) {
				got.add(rsp);
			}
		}));
		GetMultipleVideoUrl multiple = new GetMultipleVideoUrl("vod001", "0", "", "c09") {
			@Override
			public void showView(BaseRequest req, BaseResponse rsp) {
				got.add(rsp);
			}
		};
		// In raw mode the response keeps one row per file, each with its playurl and the column
		// code passed in.
		multiple.setRawMode(true);
		List<Map<String, Object>> files = load(multiple).getResponseDataList();
		assertEquals(2, files.size());
		assertEquals(MEDIA + "vod/vod001?definition=4", files.get(1).get("playurl"));
		assertEquals("c09", files.get(1).get("columncode"));
	}

	@Test
	public void unknownContentEmptyGuideAndFailedRequestReachTheListenersWithTheirCode() {
		portal.launch();
		// Four failures of different kinds are fired together: an unknown column, an unknown
		// channel, an empty guide window and an unknown programme.
		final ChannelList list = new ChannelList(req("c99"));
		list.queryFirstPageList((c, m) -> got.add(c));
		PrevueListReq req = new PrevueListReq("ch009", "", "", "", "");
		req.setNumperPage(10);
		new PrevueList(req).queryFirstPageList((c, m) -> got.add(c));
		// ch001 has nothing from 19:35 to 19:38
		req = new PrevueListReq("ch001", "20150315193500", "20150315193800", "", "");
		req.setNumperPage(10);
		final PrevueList empty = new PrevueList(req);
		empty.queryFirstPageList((c, m) -> got.add(c));
		// For an unknown programme the callback gets a code and a null Prevue.
		new Prevue("ch001", "pv9999", "", null, (c, m, p) -> got.add(Arrays.asList(c, p)));
		await(() -> got.size() == 4);
		// The replies race, so containsAll is used. The empty window succeeds with 0 and a total
		// of 0, while each unknown item has its own code.
		assertTrue(got.containsAll(Arrays.asList(85983301, 85983302, 0, Arrays.asList(85983303, null))));
		assertEquals(0, empty.getTotalCount());
		Prevue prevue = prevue("ch001", "pv1001");
		// With the server stopped, each of the three request kinds reports its own
		// connection-failure code.
		portal.server.stop();
		got.clear();
		prevue.getTVODPlayURL("s1", "0", "1", null, (c, m, url) -> got.add(c));
		prevue.getChannelCombinationPlayURL(PlayType.TYPE_PLAYTYPE_TVOD, null, 1, "zh", (c, m, url) -> got.add(c));
		list.queryFirstPageList((c, m) -> got.add(c));
		await(() -> got.size() == 3);
		assertTrue(got.containsAll(Arrays.asList(1735060001, 1730320001, 1730000001)));
	}
}
