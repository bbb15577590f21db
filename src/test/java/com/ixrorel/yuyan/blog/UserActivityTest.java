/*
 * Tests the user profile screen against BackendServer: the profile fields shown, the follow button
 * hidden on one's own profile, following and unfollowing with the fan count read back from the
 * server, and an id the server does not know. Each test starts its own server, and the @After
 * method stops it.
 */
package com.ixrorel.yuyan.blog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixrorel.yuyan.Backend;
import com.ixrorel.yuyan.R;
import com.ixrorel.yuyan.ui.MemberLoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class UserActivityTest {
	private BackendServer server;

	@After
	public void stop() {
		server.stop();
	}

	private static UserActivity open(String id) throws InterruptedException {
		// The screen reads the user id from the DETIAL extra; a non-empty name shows that the
		// first profile reply has arrived.
		UserActivity user = Robolectric.buildActivity(UserActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), UserActivity.class).putExtra("DETIAL", id)).setup().get();
		Backend.waitFor(() -> text(user, R.id.user_name).length() > 0);
		Backend.settle(); // onCreate and onResume each load the profile
		return user;
	}

	private static String text(UserActivity user, int id) {
		return ((TextView) user.findViewById(id)).getText().toString();
	}

	@Test
	public void showsProfileAndHidesFollowOnOwn() throws Exception {
		server = Backend.start();
		Backend.signIn("13800000001", "123456");
		UserActivity other = open("2");
		assertEquals("用户资料", text(other, R.id.action_view));
		assertEquals("李娜", text(other, R.id.user_name));
		assertEquals("女", text(other, R.id.sex));
		assertEquals("1992-11-03", text(other, R.id.birth));
		assertEquals("成都市武侯区", text(other, R.id.address));
		assertEquals("分享生活", text(other, R.id.qianming));
		assertEquals("粉丝数：1人", text(other, R.id.friend_fans));
		assertEquals("关注", text(other, R.id.concern));
		assertEquals(View.VISIBLE, other.findViewById(R.id.concern).getVisibility());

		UserActivity own = open("1");
		assertEquals("男", text(own, R.id.sex));
		// Opening id 1, the signed-in account's own profile, hides the follow button.
		assertEquals(View.GONE, own.findViewById(R.id.concern).getVisibility());
	}

	@Test
	public void followAndUnfollow() throws Exception {
		server = Backend.start();
		UserActivity guest = open("2");
		// As a guest, the tap is answered locally, with a toast and the start of the sign-in
		// screen, without waiting for the server.
		guest.findViewById(R.id.concern).performClick();
		assertEquals("请先登陆", ShadowToast.getTextOfLatestToast());
		assertEquals(MemberLoginActivity.class.getName(),
				shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

		Backend.signIn("13800000001", "123456");
		UserActivity user = open("2");
		Button concern = (Button) user.findViewById(R.id.concern);
		concern.performClick();
		Backend.waitFor(() -> "取消关注".equals(concern.getText().toString()));
		// A newly opened screen loads the follow state and the fan count from the server, so these
		// assertions check what the server stored, not the button just tapped.
		UserActivity reopened = open("2");
		assertEquals("取消关注", text(reopened, R.id.concern));
		assertEquals("粉丝数：2人", text(reopened, R.id.friend_fans));
		// The tap goes to the first screen's button again, which now unfollows.
		concern.performClick();
		Backend.waitFor(() -> "关注".equals(concern.getText().toString()));
		assertEquals("粉丝数：1人", text(open("2"), R.id.friend_fans));
	}

	@Test
	public void unknownUserShowsAnEmptyProfileAndFollowWaitsForIt() throws Exception {
		server = Backend.start();
		Backend.signIn("13800000001", "123456");
		// Built directly rather than through open, because open's wait for a non-empty name would
		// fail for id 99.
		UserActivity user = Robolectric.buildActivity(UserActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), UserActivity.class).putExtra("DETIAL", "99")).setup().get();
		Backend.settle();
		// Tapping follow before any profile has loaded leaves the button on follow, as the last
		// assertion checks.
		user.findViewById(R.id.concern).performClick();
		Backend.settle();
		assertEquals("", text(user, R.id.user_name));
		assertEquals("关注", text(user, R.id.concern));
	}
}
