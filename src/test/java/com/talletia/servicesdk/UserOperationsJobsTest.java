/*
 * Checks UserOperations calls for a user who logs in before each test. Every listener stores the
 * result as a {code, message} string pair in result, and PortalRule.await(result) waits for and
 * returns it, so tests assert whole pairs. Each check follows a change with a fresh read: the STB
 * list after a rename or unbind, or the properties manager after a timestamp poll.
 */
package com.talletia.servicesdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.talletia.servicesdk.consttype.PasswordType;
import com.talletia.servicesdk.consttype.SwitchType;
import com.talletia.servicesdk.login.IPTVClientTimeStampManager;
import com.talletia.servicesdk.login.IPTVClientUserPropertiesManager;
import com.talletia.servicesdk.login.STBInfo;
import com.talletia.servicesdk.login.UserOperations;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** UserOperations' calls for a logged-in user, answered by the portal stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UserOperationsJobsTest {
	/**
	 * Success is code "0" with an empty message; messages are compared exactly, as are codes.
	 */
	private static final String[] OK = {"0", ""};
	private static final String[] WRONG_PASSWORD = {"85983003", "wrong password"};

	@Rule
	public PortalRule portal = new PortalRule();

	private final UserOperations ops = new UserOperations();
	private final AtomicReference<String[]> result = new AtomicReference<>();

	@Before
	public void login() {
		// Runs before each test, so every call below is made as zhangsan.
		portal.launch();
		portal.login("zhangsan", "zs123456", false);
	}

	@Test
	public void passwordChangeNeedsTheCurrentPassword() {
		ops.chargePassword("", "zs123456", "zs654321", PasswordType.TYPE_PASSWORD_LOGIN, (c, m) -> result.set(new String[] {c, m}));
		assertArrayEquals(OK, PortalRule.await(result));
		// The first change made zs654321 current, so the old password is now refused.
		ops.chargePassword("", "zs123456", "zs000000", PasswordType.TYPE_PASSWORD_LOGIN, (c, m) -> result.set(new String[] {c, m}));
		assertArrayEquals(WRONG_PASSWORD, PortalRule.await(result));
	}

	@Test
	public void renamedStbShowsInTheListAndUnboundOneLeavesIt() {
		final List<String> names = new ArrayList<String>();
		// names is rebuilt before result is set, so it is complete once the await returns.
		UserOperations.OnGetSTBListReturnListener listener = (c, m, list) -> {
			names.clear();
			for (STBInfo stb : list) {
				names.add(stb.getSTBName() + "/" + stb.getSTBUserCode());
			}
			result.set(new String[] {c, m});
		};
		ops.getSTBList(listener);
		assertArrayEquals(OK, PortalRule.await(result));
		assertEquals(Arrays.asList("客厅/zhangsan01", "卧室/zhangsan02"), names);
		// The STB is picked by its MAC; its user code stays, only the name changes.
		ops.updateSTBName("书房", "00:1A:2B:3C:4D:02", (c, m) -> result.set(new String[] {c, m}));
		assertArrayEquals(OK, PortalRule.await(result));
		ops.getSTBList(listener);
		PortalRule.await(result);
		assertEquals(Arrays.asList("客厅/zhangsan01", "书房/zhangsan02"), names);
		// Static call whose listener gets an int code, turned into a string to compare with OK.
		UserOperations.doUnbindDevices("stb001", (c, m) -> result.set(new String[] {String.valueOf(c), m}));
		assertArrayEquals(OK, PortalRule.await(result));
		ops.getSTBList(listener);
		PortalRule.await(result);
		// The unbound STB, the first one, leaves the list.
		assertEquals(Arrays.asList("书房/zhangsan02"), names);
	}

	@Test
	public void levelSwitchAndLanguageAreSetWithParentalPassword() {
		final IPTVClientUserPropertiesManager props = IPTVClientUserPropertiesManager.getInstance();
		// Waits for the level the login load brings in before changing it.
		PortalRule.await(() -> props.getLimitLevel() == 6);
		// Level 3 is set with parental password 1234, which the server accepts.
		ops.chargeUserLevel(3, 2, "1234", (c, m) -> result.set(new String[] {c, m}));
		assertArrayEquals(OK, PortalRule.await(result));
		// Parental password 0000 is refused with the same code and message as a wrong login
		// password.
		ops.chargeUserSwitch("0000", "0", SwitchType.TYPE_SWITCH_LOCK, (c, m) -> result.set(new String[] {c, m}));
		assertArrayEquals(WRONG_PASSWORD, PortalRule.await(result));
		ops.setUserLanguage("en", (c, m) -> result.set(new String[] {c, m}));
		assertArrayEquals(OK, PortalRule.await(result));
		// the login-time managers reload the changed level
		IPTVClientTimeStampManager.getInstance().prepareData();
		// The manager reports the new level only after the poll reloads it.
		PortalRule.await(() -> props.getLimitLevel() == 3);
	}
}
