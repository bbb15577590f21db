package com.talletia.servicesdk.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talletia.iptvclient.android.androidsdk.SDKLoginMgr;
import com.talletia.servicesdk.PortalRule;
import com.talletia.servicesdk.auth.bean.AuthReq;
import com.talletia.servicesdk.auth.bean.SubscribeReq;
import com.talletia.servicesdk.consttype.ActionType;
import com.talletia.servicesdk.consttype.ContentType;
import com.talletia.servicesdk.consttype.DefinitionType;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The authorisation, ordering, product and consumption jobs of the SDK against the portal stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AuthJobsTest {
	@Rule
	public PortalRule portal = new PortalRule();

	/** What one doAuth reported: "succ", "products" or "fail", with its data. */
	private static class Auth implements UserAuth.OnDoAuthReturnListener {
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

	static Auth auth(String contentCode, ContentType type) {
		final Auth auth = new Auth();
		new UserAuth(new AuthReq(DefinitionType.TYPE_DEFINITION_HD, "c_film", contentCode,
				String.valueOf(type.getIntValue()))).doAuth(auth);
		PortalRule.await(() -> auth.result != null);
		return auth;
	}

	/** Orders a product (action 1) or ends its order (2); returns the code and the UserSubscribe. */
	static Object[] subscribe(String purchaseType, String productCode, String contentCode, ActionType action) {
		final SubscribeReq req = new SubscribeReq(purchaseType, productCode, action);
		req.setContentCode(contentCode);
		req.setContentType(ContentType.TYPE_CONTENT_NORMAL_VOD);
		final UserSubscribe subscribe = new UserSubscribe(req);
		final Object[] result = {null, subscribe};
		subscribe.doSubscribe((code, msg) -> result[0] = code);
		PortalRule.await(() -> result[0] != null);
		return result;
	}

	@Test
	public void freeContentPassesAndPaidContentIsRefusedWithTheProductsThatGrantIt() {
		portal.launch();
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
		assertEquals("[p_film_month 1500 vod2002, p_kids_year 9900 vod2002]", codes.toString());
	}

	@Test
	public void subscribedProductAuthorisesItsContentsOnly() {
		portal.launch();
		portal.login("zhangsan", "zs123456", false);
		Object[] ordered = subscribe("0", "p_film_month", "", ActionType.TYPE_ACTION_SUBSCRIBE);
		assertEquals(0, ordered[0]);
		UserSubscribe subscribe = (UserSubscribe) ordered[1];
		assertEquals("p_film_month", subscribe.getProductCode());
		assertEquals("1500", subscribe.getFee());
		assertTrue(subscribe.getEndTime().compareTo(subscribe.getStartTime()) > 0);
		assertTrue(subscribe.getTransactionId().startsWith("SP01"));

		Auth film = auth("vod2001", ContentType.TYPE_CONTENT_NORMAL_VOD);
		assertEquals("succ", film.result);
		assertFalse(film.info.getIsFree());
		assertEquals("p_film_month", film.info.getProductCode());
		assertEquals(subscribe.getAuthorizationId(), film.info.getAuthorizationId());
		assertEquals("products", auth("vod2003", ContentType.TYPE_CONTENT_NORMAL_VOD).result);
		// the order is zhangsan's: the guest is still refused
		portal.login("guest", "guest123", false);
		assertEquals("products", auth("vod2001", ContentType.TYPE_CONTENT_NORMAL_VOD).result);
	}

	@Test
	public void authorisationWithAnEndedSessionFailsWithThePortalCode() {
		portal.launch();
		portal.server.closeSession(SDKLoginMgr.getInstance().getHTTPSessionID());
		Auth auth = auth("vod2001", ContentType.TYPE_CONTENT_NORMAL_VOD);
		assertEquals("fail", auth.result);
		assertEquals(85983100, auth.code);
	}
}
