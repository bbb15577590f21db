package com.talletia.servicesdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.talletia.servicesdk.loader.UpLoadCrashExceptionLogRequest;
import com.talletia.servicesdk.login.UserOperations;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import standin.portal.PortalServer;

/**
 * The BMS and IMP account jobs through UserOperations, device unbinding and the crash log upload,
 * against the portal stand-in; a refused call reaches its listener with the server's code.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
	/**
	 * What PortalRule.login returns for a successful login.
	 */
	private static final String[] SUCC = {"0", "succ"};

	@Rule
	public PortalRule portal = new PortalRule();

	/**
	 * Written by every listener; PortalRule.await(mCode) waits for a value and resets the holder
	 * to null, so each call needs its own await.
	 */
	private final AtomicReference<Integer> mCode = new AtomicReference<>();

	/** The auth code the stand-in sent to the user (as by SMS). */
	private String sentCode(String userId) {
		return portal.server.data("account").getAsJsonObject("authcodes").get(userId).getAsString();
	}

	@Test
	public void bmsPasswordChangeChecksOldPassword() {
		portal.launch();
		// A wrong old password is refused with 85983003 and changes nothing; the right one gives 0
		// and the new password then logs in.
		new UserOperations().changePasswordByBMS("t1", "zhangsan", "bad", "new123", (c, m) -> mCode.set(c));
		assertEquals(85983003, (int) PortalRule.await(mCode));
		new UserOperations().changePasswordByBMS("t2", "zhangsan", "zs123456", "new123", (c, m) -> mCode.set(c));
		assertEquals(0, (int) PortalRule.await(mCode));
		assertArrayEquals(SUCC, portal.login("zhangsan", "new123", false));
	}

	@Test
	public void passwordResetNeedsTheSentCode() {
		portal.launch();
		UserOperations.getAuthCode("zhangsan", "", (c, m) -> mCode.set(c));
		assertEquals(0, (int) PortalRule.await(mCode));
		UserOperations.resetPassword(1, "zhangsan", "bad", "new123", (c, m) -> mCode.set(c));
		assertEquals(85983004, (int) PortalRule.await(mCode));
		UserOperations.resetPassword(2, "zhangsan", sentCode("zhangsan"), "new123", (c, m) -> mCode.set(c));
		assertEquals(0, (int) PortalRule.await(mCode));
		assertArrayEquals(SUCC, portal.login("zhangsan", "new123", false));
	}

	@Test
	public void registeredUserCanLogIn() {
		portal.launch();
		UserOperations.getAuthCode("lisi", "", (c, m) -> mCode.set(c));
		assertEquals(0, (int) PortalRule.await(mCode));
		// Registering follows the same rule: a wrong auth code gives 85983004, the sent one gives
		// 0.
		UserOperations.registerUser("lisi", "李四", "ls@example.com", "13800000002", "", "0571", "ls123456", "bad",
				(c, m) -> mCode.set(c));
		assertEquals(85983004, (int) PortalRule.await(mCode));
		UserOperations.registerUser("lisi", "李四", "ls@example.com", "13800000002", "", "0571", "ls123456",
				sentCode("lisi"), (c, m) -> mCode.set(c));
		assertEquals(0, (int) PortalRule.await(mCode));
		assertArrayEquals(SUCC, portal.login("lisi", "ls123456", false));
	}

	@Test
	public void deviceUnboundOnce() {
		JsonObject stb = new JsonObject();
		stb.addProperty("stbid", "stb1");
		PortalServer.userArray(portal.server.userByName("guest"), "stbs").add(stb);
		portal.launch();
		UserOperations.doUnbindDevices("stb1", (c, m) -> mCode.set(c));
		assertEquals(0, (int) PortalRule.await(mCode));
		// A second unbind of the same device is refused with 85983300.
		UserOperations.doUnbindDevices("stb1", (c, m) -> mCode.set(c));
		assertEquals(85983300, (int) PortalRule.await(mCode));
	}

	@Test
	public void crashLogUploadedToLogServer() {
		portal.launch();
		// The request is built from its own response fields; its callback gets the response, whose
		// code 0 means success.
		UpLoadCrashExceptionLogRequest upload = new UpLoadCrashExceptionLogRequest(UpLoadCrashExceptionLogRequest.getRspFields());
		upload.setErrorcode("E42");
		upload.setErrordesc("NullPointerException");
		upload.setCallBack(rsp -> mCode.set(rsp.getResultCode()));
		upload.load();
		assertEquals(0, (int) PortalRule.await(mCode));
		JsonObject log = portal.server.data("account").getAsJsonArray("crashlogs").get(0).getAsJsonObject();
		assertEquals("E42", log.get("errorcode").getAsString());
	}
}
