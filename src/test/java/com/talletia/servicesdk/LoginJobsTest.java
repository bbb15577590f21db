package com.talletia.servicesdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.talletia.iptvclient.android.androidsdk.uiframe.ActivityMgr;
import com.talletia.iptvclient.android.androidsdk.uiframe.MsgService;
import com.talletia.servicesdk.consttype.LimiteBlockTitleType;
import com.talletia.servicesdk.login.IPTVClientLimitDataManager;
import com.talletia.servicesdk.login.IPTVClientReminderDataManager;
import com.talletia.servicesdk.login.IPTVClientTimeStampManager;
import com.talletia.servicesdk.login.IPTVClientUserPropertiesManager;
import com.talletia.servicesdk.login.LoginMgr;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/** The login jobs of the service SDK, through ServiceSDKMgr and LoginMgr against the portal stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
	private static final String[] SUCC = {"0", "succ"};

	@Rule
	public PortalRule portal = new PortalRule();

	/**
	 * The application status held by ActivityMgr, which login and logout update.
	 */
	private static int status() {
		return ActivityMgr.getActivityMgr().getApplicationStatus();
	}

	@Test
	public void guestLaunchSucceedsAfterLanguageReplyWithUserInfo() {
		// "succ" is only sent from the 1410 reply's callback
		assertArrayEquals(SUCC, portal.launch());
		assertEquals(5, status());
		assertFalse(LoginMgr.getInstance().isLogined());
		assertEquals("guest", LoginMgr.getInstance().getUserInfo().getUserID());
	}

	@Test
	public void rememberedUserIsLoggedInAtNextLaunch() throws Exception {
		portal.launch();
		assertArrayEquals(SUCC, portal.login("zhangsan", "zs123456", true));
		// restartSDK keeps preferences, so the remembered credentials log zhangsan in at the next
		// launch and reload his user info.
		portal.restartSDK();
		assertArrayEquals(SUCC, portal.launch());
		assertEquals(2, status());
		assertEquals("zhangsan", LoginMgr.getInstance().getUserInfo().getUserID());
		assertEquals("4", LoginMgr.getInstance().getUserInfo("Definition"));
	}

	@Test
	public void wrongPasswordReportsPortalCodeAndStatus4() {
		portal.launch();
		// The portal's own code and message reach the launch listener unchanged.
		assertArrayEquals(new String[] {"85983003", "wrong password"}, portal.login("zhangsan", "bad", false));
		assertEquals(4, status());
	}

	@Test
	public void loginLogoutKeepNameButClearPasswordOfRememberedUser() {
		portal.launch();
		// Remembering keeps the password until logout; logout clears it but keeps the name and the
		// remember flag.
		portal.login("zhangsan", "zs123456", true);
		final LoginMgr loginMgr = LoginMgr.getInstance();
		assertTrue(loginMgr.isLogined());
		assertTrue(loginMgr.isRemembered());
		assertEquals("zs123456", loginMgr.getRememberPassword());
		loginMgr.startLogout();
		// Logout completes through callbacks, so the test waits for status 4.
		PortalRule.await(() -> status() == 4);
		assertFalse(loginMgr.isLogined());
		assertTrue(loginMgr.isRemembered());
		assertEquals("zhangsan", loginMgr.getRememberUserName());
		assertEquals("", loginMgr.getRememberPassword());
	}

	@Test
	public void loginTimeManagersAreFilledFromPortal() {
		portal.launch();
		portal.login("zhangsan", "zs123456", false);
		final IPTVClientUserPropertiesManager props = IPTVClientUserPropertiesManager.getInstance();
		final IPTVClientLimitDataManager limits = IPTVClientLimitDataManager.getInstance();
		final IPTVClientReminderDataManager reminders = IPTVClientReminderDataManager.getInstance();
		// The managers are filled by replies that come after login, so all three are awaited
		// together.
		PortalRule.await(() -> "1234".equals(props.getLimitPWD()) && limits.getAllLimitMapData().size() == 2
				&& reminders.getAllReminderMapData().size() == 3);
		// The timestamp map is keyed by data kind; "limit" holds the portal's value.
		assertEquals("201503150830000000", IPTVClientTimeStampManager.getInstance().getTimeStamp().get("limit"));
		assertEquals("5678", props.getOrderPWD());
		// limit level 6, block-title level 4, both switches on (switchvalue 32896)
		assertEquals(LimiteBlockTitleType.LIMIT_BLOCKTITLE, props.isPrevueLimit(4));
		assertEquals(LimiteBlockTitleType.LIMIT_UNBLOCKTITLE, props.isPrevueLimit(2));
		assertEquals(LimiteBlockTitleType.UNLIMIT_UNBLOCKTITLE, props.isPrevueLimit(1));
		// Channel ch001 is limited with its title hidden, ch005 limited with its title shown,
		// ch009 not limited.
		assertEquals(LimiteBlockTitleType.LIMIT_BLOCKTITLE, limits.isChannelLimit("ch001"));
		assertEquals(LimiteBlockTitleType.LIMIT_UNBLOCKTITLE, limits.isChannelLimit("ch005"));
		assertEquals(LimiteBlockTitleType.UNLIMIT_UNBLOCKTITLE, limits.isChannelLimit("ch009"));
		// Only prevues the portal listed as reminded count as reminded.
		assertTrue(reminders.isPrevueReminded("pv5001"));
		assertFalse(reminders.isPrevueReminded("pv9999"));
	}

	@Test
	public void heartbeatSuccessAndFailureReachMsgService() {
		portal.server.data("login").addProperty("heartbeatinterval", "1");
		Robolectric.buildService(MsgService.class).create().startCommand(0, 0);
		portal.launch();
		PortalRule.await(() -> logged("heartbeat success!"));
		// A successful heartbeat sends no broadcast; once the server stops, the failure sends the
		// heartbeat broadcast and logs error code 1710000001.
		assertTrue(shadowOf(portal.app()).getBroadcastIntents().isEmpty());
		portal.server.stop();
		PortalRule.await(() -> !shadowOf(portal.app()).getBroadcastIntents().isEmpty());
		List<Intent> intents = shadowOf(portal.app()).getBroadcastIntents();
		assertEquals("com.talletia.iptvclient.android.broadcast.action.heartbeat", intents.get(0).getAction());
		assertTrue(logged("heartbeat error! errorcode:1710000001"));
	}

	/**
	 * Searches the log entries Robolectric captured for tag AndroidSDK for a message containing
	 * the text.
	 */
	private static boolean logged(String text) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AndroidSDK")) {
			if (item.msg.contains(text)) {
				return true;
			}
		}
		return false;
	}
}
