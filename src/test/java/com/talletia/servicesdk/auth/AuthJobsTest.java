/*
 * Exercises the SDK's authorisation, subscription, product-list, consumption and play-report
 * classes against a portal run by PortalRule. Orders and consumption records are written straight
 * into a user's JSON on the server. Each test launches the portal itself, and several also log in
 * before seeding, because orders are stored per user and are checked against the current session's
 * user. Asynchronous results are caught in small holders (the Auth listener, null-initialised
 * arrays, int arrays at -1) and awaited with PortalRule.await. code resets an int holder after
 * each read, so one array can serve several queries in turn.
 */
package com.talletia.servicesdk.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonParser;
import com.talletia.iptvclient.android.androidsdk.SDKLoginMgr;
import com.talletia.iptvclient.android.androidsdk.operation.common.BaseRequest;
import com.talletia.iptvclient.android.androidsdk.operation.common.BaseResponse;
import com.talletia.iptvclient.android.androidsdk.uiframe.CommonViewHolder;
import com.talletia.servicesdk.PortalRule;
import com.talletia.servicesdk.auth.bean.AuthReq;
import com.talletia.servicesdk.auth.bean.SubscribeChannelInfo;
import com.talletia.servicesdk.auth.bean.SubscribeReq;
import com.talletia.servicesdk.auth.bean.UserConsumeListByDateReq;
import com.talletia.servicesdk.auth.bean.UserConsumeListReq;
import com.talletia.servicesdk.auth.bean.UserProductInfoForBMS;
import com.talletia.servicesdk.auth.bean.UserProductListForBMSReq;
import com.talletia.servicesdk.auth.bean.UserSVODProductInfo;
import com.talletia.servicesdk.consttype.ActionType;
import com.talletia.servicesdk.consttype.ContentType;
import com.talletia.servicesdk.consttype.DefinitionType;
import com.talletia.servicesdk.consttype.ProductType;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.portal.PortalServer;

/** The authorisation, ordering, product and consumption jobs of the SDK against the portal stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AuthJobsTest {
	@Rule
	public PortalRule portal = new PortalRule();

	/** What one doAuth reported: "succ", "products" or "fail", with its data. */
	private static class Auth implements UserAuth.OnDoAuthReturnListener {
		/**
		 * Stays null until one of the three callbacks fires. Because auth polls on it, each Auth
		 * instance serves exactly one doAuth.
		 */
		String result;
		AuthSuccRspInfo info;
		List<Product> products;
		int code;

		@Override
		public void onDoAuthSuccReturn(AuthSuccRspInfo authSuccRspInfo) {
			info = authSuccRspInfo;
			result = "succ";
		}

		@Override
		public void onDoAuthNotPassProductListReturn(List<Product> productList) {
			products = productList;
			result = "products";
		}

		@Override
		public void onDoAuthOtherFailReturn(int returnCode, String errorMsg) {
			code = returnCode;
			result = "fail";
		}
	}

	/**
	 * Builds an HD request on column c_film, with the content type's int value passed as a string.
	 * It returns only once a callback has set result, so the fields are ready when the caller
	 * reads them.
	 */
	static Auth auth(String contentCode, ContentType type) {
		final Auth auth = new Auth();
		new UserAuth(new AuthReq(DefinitionType.TYPE_DEFINITION_HD, "c_film", contentCode,
				String.valueOf(type.getIntValue()))).doAuth(auth);
		PortalRule.await(() -> auth.result != null);
		return auth;
	}

	/** Orders a film month (action 1) or ends its order (2); returns the code the listener got. */
	static int subscribe(ActionType action) {
		// The "0" argument and the product code are fixed, so every call acts on the same
		// film-month product. The null start lets await tell that the callback ran, even when the
		// code is 0.
		final SubscribeReq req = new SubscribeReq("0", "p_film_month", action);
		req.setContentType(ContentType.TYPE_CONTENT_NORMAL_VOD);
		final Integer[] result = {null};
		new UserSubscribe(req).doSubscribe((code, msg) -> result[0] = code);
		PortalRule.await(() -> result[0] != null);
		return result[0];
	}

	/** Puts an order of the user into the stand-in's data, as only a test may: ordering answers unpaid. */
	private void order(String userName, String productCode, String purchaseType, String contentCode) {
		// The order JSON is built by concatenation, so the arguments must not contain quotes. The
		// transaction and authorization ids are derived from the product code, e.g. p_film_month
		// gives "A-p_film_month", which an authorisation test checks.
		PortalServer.userArray(portal.server.userByName(userName), "orders").add(JsonParser.parseString("{\"productcode\": \""
				+ productCode + "\", \"purchasetype\": \"" + purchaseType + "\", \"contentcode\": \"" + contentCode
				+ "\", \"columncode\": \"c_film\", \"isautocontinue\": \"1\", \"starttime\": \"20261201080000\", "
				+ "\"endtime\": \"20991231235959\", \"transactionid\": \"SP01-" + productCode + "\", \"authorizationid\": \"A-"
				+ productCode + "\"}"));
	}

	@Test
	public void freeContentPassesAndPaidContentIsRefusedWithTheProductsThatGrantIt() {
		portal.launch();
		// Content ch001 passes as free even though it is asked for with the TVOD type.
		Auth free = auth("ch001", ContentType.TYPE_CONTENT_TVOD);
		assertEquals("succ", free.result);
		assertTrue(free.info.getIsFree());
		assertEquals("ch001", free.info.getContentCode());

		Auth paid = auth("vod2002", ContentType.TYPE_CONTENT_NORMAL_VOD);
		assertEquals("products", paid.result);
		List<String> codes = new ArrayList<String>();
		for (Product p : paid.products) {
			codes.add(p.getProductCode() + " " + p.getFee() + " " + p.getContentCode());
		}
		// Each refusal lists every granting product with its code, fee and the content code that
		// was asked for.
		assertEquals("[p_film_month 1500 vod2002, p_kids_year 9900 vod2002]", codes.toString());
	}

	@Test
	public void orderingAnswersUnpaidAndOnlyAnOrderATestWroteAuthorisesItsContents() {
		portal.launch();
		portal.login("zhangsan", "zs123456", false);
		// The subscribe call leaves no order behind: authorisation still refuses and the BMS list
		// stays empty.
		assertEquals(85983402, subscribe(ActionType.TYPE_ACTION_SUBSCRIBE));
		assertEquals("products", auth("vod2001", ContentType.TYPE_CONTENT_NORMAL_VOD).result);
		assertTrue(bmsOrders().isEmpty());

		// An order with an empty content code covers the product's contents. vod2001 now passes,
		// carrying the order's product and authorization id, while vod2003, which the product does
		// not cover, stays refused.
		order("zhangsan", "p_film_month", "0", "");
		Auth film = auth("vod2001", ContentType.TYPE_CONTENT_NORMAL_VOD);
		assertEquals("succ", film.result);
		assertFalse(film.info.getIsFree());
		assertEquals("p_film_month", film.info.getProductCode());
		assertEquals("A-p_film_month", film.info.getAuthorizationId());
		assertEquals("products", auth("vod2003", ContentType.TYPE_CONTENT_NORMAL_VOD).result);
		// the order is zhangsan's: the guest is still refused
		portal.login("guest", "guest123", false);
		assertEquals("products", auth("vod2001", ContentType.TYPE_CONTENT_NORMAL_VOD).result);
	}

	@Test
	public void authorisationWithAnEndedSessionFailsWithThePortalCode() {
		portal.launch();
		// Closing the session the SDK holds makes authorisation take the other-fail path with the
		// portal's code, instead of returning a product list.
		portal.server.closeSession(SDKLoginMgr.getInstance().getHTTPSessionID());
		Auth auth = auth("vod2001", ContentType.TYPE_CONTENT_NORMAL_VOD);
		assertEquals("fail", auth.result);
		assertEquals(85983100, auth.code);
	}

	/** The code a list query reported (each listener stores it in c[0]); c[0] is then reset. */
	private static int code(int[] c) {
		// Every awaited code must be non-negative. A negative code from a listener would never end
		// this wait.
		PortalRule.await(() -> c[0] >= 0);
		int code = c[0];
		c[0] = -1;
		return code;
	}

	/**
	 * Launches, logs in and seeds one order, in that order, so the order belongs to the logged-in
	 * user before any query runs.
	 */
	private void zhangsanOrders(String purchaseType, String productCode, String contentCode) {
		portal.launch();
		portal.login("zhangsan", "zs123456", false);
		order("zhangsan", productCode, purchaseType, contentCode);
	}

	private static List<UserProductInfoForBMS> bmsOrders() {
		UserProductListForBMS bms = new UserProductListForBMS(new UserProductListForBMSReq("SP01", "20150101000000"));
		final int[] c = {-1};
		bms.queryOrderList((code, msg) -> c[0] = code);
		assertEquals(0, code(c));
		// Every caller thereby also checks that the reported total equals the number of rows
		// returned.
		assertEquals(bms.getListUserProductInfoForBMS().size(), bms.getTotalCount());
		return bms.getListUserProductInfoForBMS();
	}

	@Test
	public void cancellingAutoRenewalShowsInTheBmsOrderListAndUnsubscribingEndsTheOrder() {
		zhangsanOrders("0", "p_film_month", "");
		UserProductInfoForBMS order = bmsOrders().get(0);
		// The fields appear in the order the string shows: product ID, name, type, purchase type,
		// order flag, then subscription extend.
		assertEquals("p_film_month 电影包月 6 0 1 1", order.getProductID() + " " + order.getProductName() + " "
				+ order.getProductType() + " " + order.getPurchaseType() + " " + order.getOrderFlag() + " " + order.getSubscriptionExtend());

		final int[] c = {-1};
		// Cancelling renewal of an ordered product clears subscriptionextend to "0". For
		// p_kids_year, which this user never ordered, the portal's code comes back instead.
		UserSubscribe.cancelContinueOrder(1, "zhangsan", "p_film_month", (code, msg) -> c[0] = code);
		assertEquals(0, code(c));
		assertEquals("0", bmsOrders().get(0).getSubscriptionExtend());
		UserSubscribe.cancelContinueOrder(2, "zhangsan", "p_kids_year", (code, msg) -> c[0] = code);
		assertEquals(85983403, code(c));

		// Unsubscribing removes the order, so a second unsubscribe gets the same code as
		// cancelling a product the user does not hold.
		assertEquals(0, subscribe(ActionType.TYPE_ACTION_UNSUBSCRIBE));
		assertTrue(bmsOrders().isEmpty());
		assertEquals(85983403, subscribe(ActionType.TYPE_ACTION_UNSUBSCRIBE));
	}

	@Test
	public void ppvOrderIsListedWithItsContentAndCost() {
		// A purchase type of "3" with a content code makes an order that the PPV list reports per
		// content, with its fee and total price.
		zhangsanOrders("3", "p_ppv_film", "vod2003");
		UserPPVProductList list = new UserPPVProductList("", "0");
		final int[] c = {-1};
		list.queryFirstPageList((code, msg) -> c[0] = code);
		assertEquals(0, code(c));
		assertEquals(1, list.getTotalCount());
		assertEquals("vod2003 流浪地球 500 500", list.getUserPPVProduct(0).getContentCode() + " "
				+ list.getUserPPVProduct(0).getContentName() + " " + list.getUserPPVProduct(0).getFeeCost() + " "
				+ list.getUserPPVProduct(0).getTotalPrice());
	}

	@Test
	public void consumptionIsListedByKindAndByDate() {
		portal.launch();
		portal.login("zhangsan", "zs123456", false);
		// Each string closes contentcode's quotes and carries the remaining fields, so after
		// concatenation the object holds contentcode, contentname, contenttype, cdrtype and price.
		// The second record has an empty contentcode and an empty contenttype.
		for (String record : new String[] {"vod2003\", \"contentname\": \"流浪地球\", \"contenttype\": \"1\", \"cdrtype\": \"1\", \"price\": \"500",
				"\", \"contentname\": \"电影包月\", \"contenttype\": \"\", \"cdrtype\": \"4\", \"price\": \"1500"}) {
			PortalServer.userArray(portal.server.userByName("zhangsan"), "consumption").add(JsonParser.parseString(
					"{\"userid\": \"zhangsan\", \"contentcode\": \"" + record + "\", \"begintime\": \"20261201080000\"}"));
		}
		final int[] c = {-1};
		// PPV records only, by default
		UserConsumeList list = new UserConsumeList(new UserConsumeListReq());
		list.queryAllList((code, msg) -> c[0] = code);
		assertEquals(0, code(c));
		assertEquals(1, list.getTotalCount());
		assertEquals("vod2003 500", list.getUserConsume(0).getContentCode() + " " + list.getUserConsume(0).getPrice());

		UserConsumeListByDateReq req = new UserConsumeListByDateReq();
		// The consume time matches the day of the seeded begintime, so the record is found. The
		// same request object is changed and queried again, so the class reads it anew at each
		// query.
		req.setConsumeTime("20261201");
		UserConsumeListByDate byDate = new UserConsumeListByDate(req);
		byDate.queryFirstPageList((code, msg) -> c[0] = code);
		assertEquals(0, code(c));
		assertEquals("vod2003", byDate.getUserConsume(0).getContentCode());
		req.setConsumeTime("20150101");
		// An earlier day with no records still reports code 0 and a total of 0.
		byDate.queryFirstPageList((code, msg) -> c[0] = code);
		assertEquals(0, code(c));
		assertEquals(0, byDate.getTotalCount());
	}

	@Test
	public void subscribedProductsComeByFirstPageByShownRowAndAll() {
		zhangsanOrders("0", "p_film_month", "");
		order("zhangsan", "p_kids_year", "0", "");
		UserSVODProductList list = new UserSVODProductList(ProductType.TYPE_PRODUCT_SVOD);
		// One row per page: the first page holds only row 0, so row 1 stays null until it is
		// fetched.
		list.setNumberPage("1");
		final int[] c = {-1};
		list.queryFirstPageList((code, msg) -> c[0] = code);
		assertEquals(0, code(c));
		assertEquals(2, list.getTotalCount());
		assertEquals("p_film_month", list.getUserSVODProduct(0).getProductCode());
		assertNull(list.getUserSVODProduct(1));
		// showing row 1 fetches page 2
		final UserSVODProductInfo[] shown = {null};
		list.showUserSVODProduct(1, new CommonViewHolder(), (info, holder) -> shown[0] = info);
		PortalRule.await(() -> shown[0] != null);
		assertEquals("p_kids_year 1", shown[0].getProductCode() + " " + shown[0].getAutoContinue());

		// queryAllList loads every row, so row 1 can then be read directly.
		list.queryAllList((code, msg) -> c[0] = code);
		assertEquals(0, code(c));
		assertEquals("p_kids_year", list.getUserSVODProduct(1).getProductCode());
	}

	@Test
	public void columnProductsShowWhetherTheUserSubscribes() {
		zhangsanOrders("0", "p_film_month", "");
		// Lists every product of column c_film. isSubscribe marks the one the user has ordered
		// with 1; the PPV product shows 0.
		UserProductList list = new UserProductList("c_film", ProductType.TYPE_PRODUCT_ALL);
		final int[] c = {-1};
		list.queryAllList((code, msg) -> c[0] = code);
		assertEquals(0, code(c));
		assertEquals(2, list.getTotalCount());
		assertEquals("p_film_month 1 1500", list.getUserProduct(0).getProductCode() + " "
				+ list.getUserProduct(0).getIsSubscribe() + " " + list.getUserProduct(0).getPrice());
		assertEquals("p_ppv_film 0", list.getUserProduct(1).getProductCode() + " " + list.getUserProduct(1).getIsSubscribe());
	}

	@Test
	public void orderableProductsOfATypeAndTheContentsOfAProduct() {
		portal.launch();
		final int[] c = {-1};
		// Lists the orderable SVOD products, whether ordered or not, read by index with their
		// fees.
		AllProductList all = new AllProductList(ProductType.TYPE_PRODUCT_SVOD);
		all.queryFirstPageList((code, msg) -> c[0] = code);
		assertEquals(0, code(c));
		assertEquals(2, all.getTotalCount());
		assertEquals("p_kids_year 9900", all.getAllProduct(1).getProductCode() + " " + all.getAllProduct(1).getFee());

		// Lists the contents granted by one product; the poster list appears through its string
		// form.
		ProductContentList contents = new ProductContentList("p_film_month");
		contents.queryAllList((code, msg) -> c[0] = code);
		assertEquals(0, code(c));
		assertEquals(2, contents.getTotalCount());
		assertEquals("vod2002 大闹天宫 p/vod2002.jpg", contents.getProductContent(1).getContentCode() + " "
				+ contents.getProductContent(1).getContentName() + " " + contents.getProductContent(1).getPosterFileList());
	}

	@Test
	public void addOnProductShowsThePeriodOfItsOrder() {
		portal.launch();
		AddOnProductList list = new AddOnProductList();
		final int[] c = {-1};
		list.queryFirstPageList((code, msg) -> c[0] = code);
		assertEquals(0, code(c));
		assertEquals(1, list.getTotalCount());
		assertEquals("p_hd_addon", list.getAddOnProduct(0).getProductCode());
		// Before any order the add-on product reports no continuation.
		assertFalse(list.getAddOnProduct(0).getIsContinue());

		// After an order with purchase type "1", the add-on reports continuation, and its begin
		// time is the order's starttime.
		order("guest", "p_hd_addon", "1", "");
		list.queryAllList((code, msg) -> c[0] = code);
		assertEquals(0, code(c));
		assertTrue(list.getAddOnProduct(0).getIsContinue());
		assertEquals("20261201080000", list.getAddOnProduct(0).getBeginTime());
	}

	@Test
	public void subscribedChannelSetsComeFromChannelProducts() {
		portal.launch();
		final Object[] result = {null, null};
		// The constructor starts the query. Separate slots keep the second wait from being met by
		// the first list.
		new SubscribeChannelList((code, msg, channels) -> result[0] = channels);
		PortalRule.await(() -> result[0] != null);
		assertTrue(((List<?>) result[0]).isEmpty());

		order("guest", "p_sports_tv", "0", "");
		new SubscribeChannelList((code, msg, channels) -> result[1] = channels);
		PortalRule.await(() -> result[1] != null);
		SubscribeChannelInfo set = (SubscribeChannelInfo) ((List<?>) result[1]).get(0);
		assertEquals(1, ((List<?>) result[1]).size());
		// Channel mix numbers are '|'-joined strings; the fields appear in the order the
		// concatenation lists them.
		assertEquals("5|6 5 0 5|6", set.getTvChannelMixNo() + " " + set.getTsChannelMixNo() + " " + set.getTsChrg() + " "
				+ set.getTvodChannelMixNo());
	}

	/** Reports a play through VodPlayUpdateTimeAvailable; returns the result code. */
	private static int reportPlay(String contentCode) {
		final BaseResponse[] rsp = {null};
		// The anonymous subclass overrides showView to capture the response, and load sends the
		// request.
		new VodPlayUpdateTimeAvailable(contentCode) {
			@Override
			public void showView(BaseRequest req, BaseResponse response) {
				rsp[0] = response;
			}
		}.load();
		PortalRule.await(() -> rsp[0] != null);
		return rsp[0].getResultCode();
	}

	@Test
	public void playTimeReportPassesForFreeAndOrderedContentOnly() {
		portal.launch();
		// Free content reports 0. The film reports 5 until the user holds an order for its
		// product, and then reports 0.
		assertEquals(0, reportPlay("ch001"));
		assertEquals(5, reportPlay("vod2001"));
		order("guest", "p_film_month", "0", "");
		assertEquals(0, reportPlay("vod2001"));
	}

	@Test
	public void portalErrorCodesReachTheCallersWithNoRows() {
		portal.launch();
		UserProductListForBMSReq req = new UserProductListForBMSReq("SP01", "20150101000000");
		// Overriding the user ID to one the portal does not know makes it answer with its code,
		// and no rows are filled.
		req.setUserID("nobody");
		UserProductListForBMS bms = new UserProductListForBMS(req);
		final int[] c = {-1};
		bms.queryOrderList((code, msg) -> c[0] = code);
		assertEquals(85983002, code(c));
		assertEquals(0, bms.getTotalCount());

		// An unknown product code also reports the portal's code and leaves the count at 0.
		ProductContentList contents = new ProductContentList("p_none");
		contents.queryFirstPageList((code, msg) -> c[0] = code);
		assertEquals(85983401, code(c));
		assertEquals(0, contents.getTotalCount());
	}
}
