package com.talletia.servicesdk;

import static org.junit.Assert.assertEquals;

import com.talletia.androidsdk.ThreadPoolMgr;
import com.talletia.servicesdk.signout.SignOut;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import standin.msgcenter.MsgCenterServer;

/** The message-centre jobs of SignOut after a guest launch, against the message-centre stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignOutJobsTest {
	@Rule
	public PortalRule portal = new PortalRule(SignOut.class);

	private MsgCenterServer center;

	@Before
	public void launchWithMessageCentre() {
		center = portal.server.msgCenter;
		portal.launch();
	}

	@Test
	public void signInHeartbeatsFromPort9998UntilSignOut() throws Exception {
		SignOut.getInstance().signIn();
		// a third heartbeat comes only when the first two were answered well (threshold 1)
		PortalRule.await(() -> center.heartbeatPorts.size() >= 3);
		// The guest signs in once, and heartbeats come from local port 9998.
		assertEquals(Arrays.asList("guest"), center.accesses);
		assertEquals(9998, (int) center.heartbeatPorts.get(0));
		SignOut.getInstance().signOut();
		// Sign-out unregisters 121212; no heartbeat arrives in the next 1.5 s.
		PortalRule.await(() -> center.unregistered.contains("121212"));
		int heartbeats = center.heartbeatPorts.size();
		Thread.sleep(1500);
		assertEquals(heartbeats, center.heartbeatPorts.size());
	}

	@Test
	public void refusedHeartbeatsPastThresholdSignInAgain() {
		// With heartbeats refused past the threshold, SignOut signs in a second time.
		center.refuseHeartbeats = true;
		SignOut.getInstance().signIn();
		PortalRule.await(() -> center.accesses.size() == 2);
	}

	@Test
	public void slicedLogoutNoticeIsAckedThenSignsOut() throws Exception {
		final AtomicInteger signOuts = new AtomicInteger();
		SignOut.getInstance().registerListener(() -> signOuts.incrementAndGet());
		SignOut.getInstance().signIn();
		PortalRule.await(() -> center.heartbeatPorts.size() >= 1);
		// The notice is sent in 3 slices and their ids are returned; each slice must be acked with
		// "0".
		List<String> slices = center.push("{\"msgbody\":{\"msgcode\":\"9000\",\"msgtitle\":\"异地登录\"}}", 3);
		PortalRule.await(() -> center.acks.size() == 3 && signOuts.get() > 0 && center.unregistered.size() > 0);
		// every slice's assembly task has run
		ThreadPoolMgr.getInstance().getThreadPool("MsgReceived", 1).submit(() -> { }).get();
		for (String id : slices) {
			assertEquals("0", center.acks.get(id));
		}
		// Three slices lead to exactly one sign-out.
		assertEquals(1, signOuts.get());
	}
}
