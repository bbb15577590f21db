package com.talletia.servicesdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import com.talletia.iptvclient.android.androidsdk.uiframe.ActivityMgr;
import com.talletia.servicesdk.login.LoginMgr;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The login jobs of the service SDK, through ServiceSDKMgr and LoginMgr against the portal stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
	@Rule
	public PortalRule portal = new PortalRule();

	@Test
	public void guestLaunchSucceedsAfterLanguageReplyWithUserInfo() {
		// "succ" is only sent from the 1410 reply's callback
		assertArrayEquals(new String[] {"0", "succ"}, portal.launch());
		assertEquals(5, ActivityMgr.getActivityMgr().getApplicationStatus());
		assertFalse(LoginMgr.getInstance().isLogined());
		assertEquals("guest", LoginMgr.getInstance().getUserInfo().getUserID());
	}
}
