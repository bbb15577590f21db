/*
 * Covers the V秀 list opened from home menu item 1. It checks paging (10 rows, then 12, then the
 * end toast, then back to 10 on reload), the sign-in gate on the record and my-uploads buttons,
 * the path from the video picker to the upload form, and the back button when the first load
 * fails. The @Before opens the list and waits for the first page, so every test starts from that
 * state and shares the server, activity and list fields; @After stops the server.
 */
package com.ixrorel.yuyan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixrorel.yuyan.Backend;
import com.ixrorel.yuyan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class VXiuUITest {
	private BackendServer server;
	private VXiuUI vxiu;
	private PullToRefreshListView list;

	/** Opens V秀 from the home menu and waits for the first page. */
	@Before
	public void open() throws Exception {
		server = Backend.start();
		MainUI main = Robolectric.buildActivity(MainUI.class).setup().get();
		shadowOf((ListView) main.findViewById(R.id.main_menu)).performItemClick(1);
		vxiu = Robolectric.buildActivity(VXiuUI.class, shadowOf(main).getNextStartedActivity()).setup().get();
		list = (PullToRefreshListView) vxiu.findViewById(R.id.upload_ftp_listView_two);
		Backend.waitFor(() -> ShiXunActivityTest.rows(list) == 10);
	}

	@After
	public void stop() {
		server.stop();
	}

	@Test
	public void pagesAppendsEndsAndReloads() throws Exception {
		// The drag and row-count helpers come from ShiXunActivityTest, so the gestures match that
		// test.
		ShiXunActivityTest.pull(list, true);
		Backend.waitFor(() -> ShiXunActivityTest.rows(list) == 12);
		ShiXunActivityTest.pull(list, true);
		Backend.waitFor(() -> "全部加载完毕".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(12, ShiXunActivityTest.rows(list));
		ShiXunActivityTest.pull(list, false);
		Backend.waitFor(() -> ShiXunActivityTest.rows(list) == 10);
	}

	@Test
	public void pickingAVideoOpensTheUploadFormWithItsPath() throws Exception {
		// Without a session the record button only shows a toast. After signing in it opens a
		// popup whose item starts a picker that returns a result.
		vxiu.findViewById(R.id.vxiu_take_imgv).performClick();
		assertEquals("亲，你还没登录噢", ShadowToast.getTextOfLatestToast());
		Backend.signIn("13800000001", "123456");
		vxiu.findViewById(R.id.vxiu_take_imgv).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		popup.getContentView().findViewById(R.id.item_popupwindows_Photo).performClick();
		ShadowActivity shadow = shadowOf(vxiu);
		ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
		assertEquals("video/*", pick.intent.getType());
		// A file URI is fed back as the picker result. The activity turns it into an upload-form
		// intent whose PATH extra is the URI's path without the scheme.
		shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/DCIM/a.mp4")));
		Intent form = shadow.getNextStartedActivity();
		assertEquals(UploadAddActivity.class.getName(), form.getComponent().getClassName());
		assertEquals("/sdcard/DCIM/a.mp4", form.getStringExtra("PATH"));
	}

	@Test
	public void myUploadsNeedSignInAndListOnlyMine() throws Exception {
		vxiu.findViewById(R.id.vxiu_mine_imgv).performClick();
		assertEquals("亲，你还没登录噢", ShadowToast.getTextOfLatestToast());
		Backend.signIn("13800000001", "123456");
		vxiu.findViewById(R.id.vxiu_mine_imgv).performClick();
		// The activity started by the my-uploads button is built directly so that its list can be
		// checked.
		MyUploadActivity mine = Robolectric.buildActivity(MyUploadActivity.class, shadowOf(vxiu).getNextStartedActivity())
				.setup().get();
		ListView rows = (ListView) mine.findViewById(R.id.my_upload_list);
		Backend.waitFor(() -> rows.getAdapter() != null);
		assertEquals(4, rows.getAdapter().getCount()); // 张伟's: 老街茶馆, 早餐小面, 猫咪日常, 江边散步
		vxiu.findViewById(R.id.vxiu_btn_back).performClick();
		assertTrue(vxiu.isFinishing());
	}

	@Test
	public void backWorksWhenTheFirstPageFails() throws Exception {
		// The server is stopped before a second, offline list is created, so its first load fails.
		// settle lets that failure play out before back is pressed.
		server.stop();
		VXiuUI offline = Robolectric.buildActivity(VXiuUI.class).setup().get();
		Backend.settle();
		offline.findViewById(R.id.vxiu_btn_back).performClick();
		assertTrue(offline.isFinishing());
	}
}
