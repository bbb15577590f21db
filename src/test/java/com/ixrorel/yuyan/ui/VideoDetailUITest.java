/*
 * Tests the video detail screen, opened with id and type extras. A tv title shows its episodes in
 * the grid and hides the program list; a program shows the list and hides the grid; a stopped
 * server gives a network-error toast. The tab buttons switch which of the description, grid and
 * program list are visible. Playing an episode goes through the play helper, which resets the
 * stored user, signs in if asked and taps episode 2; the outcome is a player intent, a refusal
 * toast or the login screen. @After also clears the EPG order flag that a test may set.
 */
package com.ixrorel.yuyan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.huawei.epg.main.EpgServiceManager;
import com.ixrorel.yuyan.Backend;
import com.ixrorel.yuyan.R;
import com.ixrorel.yuyan.data.VideoCatalog;
import com.ixrorel.yuyan.use.ZxSpMgr;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class VideoDetailUITest {
	private BackendServer server;

	@After
	public void stop() {
		server.stop();
		// The order flag lives on the EPG singleton, not on the server, so it is cleared here or
		// the next test would see a member who has ordered.
		EpgServiceManager.getInstance().setOrdered("13800000001", false);
	}

	/**
	 * Builds the screen through its full lifecycle with the id and type extras that the tests
	 * vary.
	 */
	static VideoDetailUI open(String id, String type) {
		return Robolectric.buildActivity(VideoDetailUI.class, new Intent(RuntimeEnvironment.getApplication(),
				VideoDetailUI.class).putExtra("id", id).putExtra("type", type)).setup().get();
	}

	/** The episode list (view id) of an opened detail, once its adapter is set. */
	static AdapterView<?> episodes(VideoDetailUI detail, int id) throws InterruptedException {
		AdapterView<?> list = (AdapterView<?>) detail.findViewById(id);
		// The adapter is set only after the details arrive, so the caller gets a list that is
		// already filled.
		Backend.waitFor(() -> list.getAdapter() != null);
		return list;
	}

	private static int visibility(VideoDetailUI detail, int id) {
		return detail.findViewById(id).getVisibility();
	}

	@Test
	public void showsTheVideoWithItsEpisodesInGridOrList() throws Exception {
		server = Backend.start();
		VideoDetailUI tv = open("1", "tv");
		AdapterView<?> grid = episodes(tv, R.id.detail_listView);
		assertEquals("剧集详情", ((TextView) tv.findViewById(R.id.action_view)).getText().toString());
		assertEquals("山城故事之雾都人家", ((TextView) tv.findViewById(R.id.name)).getText().toString());
		assertTrue(((TextView) tv.findViewById(R.id.detail_descible)).getText().toString().startsWith("一部讲述"));
		assertEquals(3, grid.getAdapter().getCount());
		assertEquals(View.GONE, visibility(tv, R.id.lv_program));

		VideoDetailUI program = open("2", "program");
		assertEquals(2, episodes(program, R.id.lv_program).getAdapter().getCount());
		assertEquals(View.GONE, visibility(program, R.id.detail_listView));

		server.stop();
		// Reopening with the server stopped makes the detail request fail. String.valueOf turns a
		// missing toast into the text null, so startsWith cannot throw.
		open("1", "tv");
		Backend.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("网络异常"));
	}

	@Test
	public void tabsSwitchWhatIsShown() throws Exception {
		server = Backend.start();
		VideoDetailUI tv = open("1", "tv");
		episodes(tv, R.id.detail_listView);
		// The recommend tab shows the description and hides the grid, the description tab hides
		// all three views, and the link tab brings the grid back.
		tv.findViewById(R.id.tab_btn_recommend_list).performClick();
		assertEquals(View.VISIBLE, visibility(tv, R.id.detail_descible));
		assertEquals(View.GONE, visibility(tv, R.id.detail_listView));
		tv.findViewById(R.id.tab_btn_description).performClick();
		assertEquals(View.GONE, visibility(tv, R.id.detail_descible));
		assertEquals(View.GONE, visibility(tv, R.id.detail_listView));
		assertEquals(View.GONE, visibility(tv, R.id.lv_program));
		tv.findViewById(R.id.tab_btn_link_list).performClick();
		assertEquals(View.GONE, visibility(tv, R.id.detail_descible));
		assertEquals(View.VISIBLE, visibility(tv, R.id.detail_listView));
	}

	/** Taps episode 2 (VOD 1002, for members who ordered) and waits for the outcome's toast or screen. */
	private static Intent play(String tel, String password, String toast) throws Exception {
		// Clearing the stored user makes every call start signed out, so a null tel really plays
		// as a guest.
		new ZxSpMgr(RuntimeEnvironment.getApplication()).put(AbsUI.KEY_USER, "");
		if (tel != null) {
			Backend.signIn(tel, password);
		}
		VideoDetailUI tv = open("1", "tv");
		// Position 1 is the second episode, the one that needs an order.
		episodes(tv, R.id.detail_listView).performItemClick(null, 1, 1);
		if (toast == null) {
			// With no expected toast, the helper waits for a started activity. peek leaves it
			// queued for getNextStartedActivity below, which returns null when only a toast was
			// shown.
			Backend.waitFor(() -> shadowOf(tv).peekNextStartedActivity() != null);
		} else {
			Backend.waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
		}
		return shadowOf(tv).getNextStartedActivity();
	}

	@Test
	public void playingAnEpisodeAsksTheEpgForItsUrl() throws Exception {
		server = Backend.start();
		assertEquals(null, play("13800000001", "123456", "用户权限不足不能播放，请订购！"));
		// Once the member has ordered through the EPG, the same tap plays. The player intent
		// carries the type, the VOD id, a URL tied to the user and the episode's catalog entry.
		EpgServiceManager.getInstance().setOrdered("13800000001", true);
		Intent player = play("13800000001", "123456", null);
		assertEquals(MediaDetailUI.class.getName(), player.getComponent().getClassName());
		assertEquals("tv", player.getStringExtra("type"));
		assertEquals("1002", player.getStringExtra("id"));
		assertEquals("http://vod.example/1002.ts?user=13800000001", player.getStringExtra("url"));
		VideoCatalog catalog = (VideoCatalog) player.getSerializableExtra("object");
		assertEquals("2", catalog.getJishu());
		assertEquals("山城故事之雾都人家", catalog.getTitle());

		// A member the EPG fails to authenticate is sent to login and the stored user is cleared;
		// a guest is sent to login as well.
		Intent login = play("13800000003", "888888", "用户鉴权失败");
		assertEquals(MemberLoginActivity.class.getName(), login.getComponent().getClassName());
		assertEquals("", new ZxSpMgr(RuntimeEnvironment.getApplication()).getString(AbsUI.KEY_USER));
		login = play(null, null, "游客权限不足不能播放，请登录！");
		assertEquals(MemberLoginActivity.class.getName(), login.getComponent().getClassName());
	}
}
