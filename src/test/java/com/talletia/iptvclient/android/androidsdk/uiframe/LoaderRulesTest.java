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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The loader rules the SDK's jobs rest on, against the portal stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoaderRulesTest {
	@Rule
	public PortalRule portal = new PortalRule();

	/** A single loader of one message code that keeps its reply. */
	private static class Loader extends CommonDataLoader {
		final int code;
		BaseResponse rsp;
		String rawData;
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

	/** The reminder list (3026), two rows a page. */
	private static class Reminders extends CommonListDataLoader {
		final List<Integer> positions = new ArrayList<Integer>();
		final Map<Integer, Object> shown = new HashMap<Integer, Object>();
		int firstPageCode = -1;
		int rowsBeforeFirstPage = -1;

		Reminders() {
			super(Arrays.asList("returncode", "errormsg", "totalcount", "prevuecode"));
		}

		@Override
		public BaseRequest getRequest() {
			BaseRequest req = new BaseRequest();
			req.setMsgCode(3026);
			req.setRecordNumPerPage(2);
			return req;
		}

		@Override
		public void onFirstPageDataReady(int iErrorCode, String strErrorMsg) {
			firstPageCode = iErrorCode;
			rowsBeforeFirstPage = positions.size();
		}

		@Override
		public void onUpdateResult(int iItemPos, Map<String, Object> mapResult) {
			positions.add(iItemPos);
			super.onUpdateResult(iItemPos, mapResult);
		}

		@Override
		public void showView(CommonViewHolder viewHolder, Map<String, Object> mapResult) {
			shown.put(viewHolder.m_iPosition, mapResult.get("prevuecode"));
		}

		@Override
		public void resetView(CommonViewHolder viewHolder) {
		}
	}

	@Test
	public void listPagesByTotalCountAndLoadsMissingPageForHolder() {
		portal.launch();
		portal.login("zhangsan", "zs123456", false);
		final Reminders list = new Reminders();
		list.prepareFirstPageData();
		assertEquals(-1, list.firstPageCode);
		PortalRule.await(() -> list.firstPageCode == 0);
		assertEquals(Arrays.asList(0, 1), list.positions);
		assertEquals(2, list.rowsBeforeFirstPage);
		assertEquals(3, list.getCount());
		assertEquals("3", list.getData(1, null).get("totalcount"));
		CommonViewHolder holder = new CommonViewHolder();
		assertNull(list.getData(2, holder));
		assertEquals(2, holder.m_iPosition);
		PortalRule.await(() -> list.shown.containsKey(2));
		assertEquals("pv5001", list.shown.get(2));
		assertEquals(Arrays.asList(0, 1, 2), list.positions);
	}

	@Test
	public void fieldModeGivesStringFieldsAndRawModeTheBody() {
		portal.launch();
		portal.login("zhangsan", "zs123456", false);
		final Loader field = new Loader(7500, "returncode", "limitpwd", "limitlevel ");
		final Loader raw = new Loader(7500, "RawData");
		raw.setRawMode(true);
		final Loader unparsable = new Loader(7500, "RawData");
		unparsable.setRawMode(true);
		unparsable.parseToNull = true;
		assertEquals(0, field.load());
		raw.load();
		unparsable.load();
		PortalRule.await(() -> field.rsp != null && raw.rsp != null && unparsable.rsp != null);
		assertEquals(0, field.rsp.getResultCode());
		assertEquals("1234", field.rsp.getResponseDataList().get(0).get("limitpwd"));
		assertEquals("6", field.rsp.getResponseDataList().get(0).get("limitlevel "));
		assertNull(field.rawData);
		assertTrue(raw.rawData.contains("\"limitpwd\":\"1234\""));
		assertEquals(0, raw.rsp.getResultCode());
		assertEquals(UIErrCode.getErrCode(7500, 4), unparsable.rsp.getResultCode());
	}

	@Test
	public void nullRequestErrorReplyAndTransportFailure() {
		Loader none = new Loader(0);
		assertEquals(-1, none.load());
		// not logged in: the portal answers with its error code
		final Loader noSession = new Loader(7502, "returncode", "errormsg");
		final Reminders list = new Reminders();
		noSession.load();
		list.prepareFirstPageData();
		PortalRule.await(() -> noSession.rsp != null && list.firstPageCode != -1);
		assertEquals(85983100, noSession.rsp.getResultCode());
		assertEquals("no session", noSession.rsp.getErrorMsg());
		assertEquals(85983100, list.firstPageCode);
		assertTrue(list.positions.isEmpty());
		portal.server.stop();
		final Loader failed = new Loader(7502, "returncode", "errormsg");
		failed.load();
		PortalRule.await(() -> failed.rsp != null);
		assertEquals(UIErrCode.getErrCode(7502, 1), failed.rsp.getResultCode());
		assertNull(none.rsp);
	}
}
