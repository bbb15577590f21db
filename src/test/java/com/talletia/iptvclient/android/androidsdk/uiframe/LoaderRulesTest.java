/*
 * Drives a CommonDataLoader subclass through three failures: a null request, a reply its parser
 * rejects and a call made after the portal has stopped. Loader records what the framework hands
 * it, so each case can wait for showView and then check the result code it got. The null request
 * case is the only one that runs before launch and login; the later cases need a logged-in SDK.
 */
package com.talletia.iptvclient.android.androidsdk.uiframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.talletia.iptvclient.android.androidsdk.operation.common.BaseRequest;
import com.talletia.iptvclient.android.androidsdk.operation.common.BaseResponse;
import com.talletia.servicesdk.PortalRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Map;

/** The framework's error paths that no job test reaches, against the portal stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoaderRulesTest {
	@Rule
	public PortalRule portal = new PortalRule();

	/** A single loader of one message code that keeps its reply. */
	private static class Loader extends CommonDataLoader {
		/**
		 * Code 0 makes getRequest return null; any other value is sent as the message code.
		 */
		final int code;
		/**
		 * Set by showView; its becoming non-null is what the test waits for.
		 */
		BaseResponse rsp;
		String rawData;
		/**
		 * When true, onParseResult returns null and the framework treats the reply as unparsable.
		 */
		boolean parseToNull;

		Loader(int code, String... fields) {
			super(Arrays.asList(fields));
			this.code = code;
		}

		@Override
		public BaseRequest getRequest() {
			if (code == 0) {
				return null;
			}
			BaseRequest req = new BaseRequest();
			req.setMsgCode(code);
			return req;
		}

		@Override
		public ResponseParseResult onParseResult(Map<String, Object> mapResult) {
			// In raw mode the whole reply body arrives under the "RawData" key.
			rawData = (String) mapResult.get("RawData");
			return parseToNull ? null : new ResponseParseResult();
		}

		@Override
		public void showView(BaseRequest req, BaseResponse rsp) {
			this.rsp = rsp;
		}

		@Override
		public void resetView() {
		}
	}

	@Test
	public void nullRequestUnparsableReplyAndTransportFailure() {
		Loader none = new Loader(0);
		// A null request makes load return -1 at once, and showView is never called, as the final
		// check shows.
		assertEquals(-1, none.load());
		portal.launch();
		portal.login("zhangsan", "zs123456", false);
		final Loader unparsable = new Loader(7500, "RawData");
		unparsable.setRawMode(true);
		unparsable.parseToNull = true;
		unparsable.load();
		PortalRule.await(() -> unparsable.rsp != null);
		assertTrue(unparsable.rawData.contains("\"limitpwd\":\"1234\""));
		// A parser returning null gives error kind 4 for message code 7500.
		assertEquals(UIErrCode.getErrCode(7500, 4), unparsable.rsp.getResultCode());
		// With the server down, message 7502 fails in transport and gets error kind 1.
		portal.server.stop();
		final Loader failed = new Loader(7502, "returncode", "errormsg");
		failed.load();
		PortalRule.await(() -> failed.rsp != null);
		assertEquals(UIErrCode.getErrCode(7502, 1), failed.rsp.getResultCode());
		assertNull(none.rsp);
	}
}
