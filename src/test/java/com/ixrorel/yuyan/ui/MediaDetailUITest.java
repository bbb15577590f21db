/*
 * Robolectric tests of the player screen MediaDetailUI, run against a backend server that each
 * test starts and stops. A test reaches the screen in one of two ways: by tapping an episode on
 * VideoDetailUI and following the intent it starts, or by building it from a live or VOD intent.
 * It then waits until the player fragment holds a player and advances the paused main looper to
 * drive the countdown, playback, reports, toasts and dialogs. State shared across steps is the
 * report object MainUI.host, the signed-in user kept under AbsUI.KEY_USER through ZxSpMgr, and the
 * EpgServiceManager singleton, whose ordered flag is reset after each test.
 */
package com.ixrorel.yuyan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.huawei.epg.main.EpgServiceManager;
import com.huawei.mediawork.lib.core.MediaworkManager;
import com.huawei.playerinterface.DmpPlayer;
import com.huawei.mediawork.lib.core.XmppManager;
import com.ixrorel.yuyan.Backend;
import com.ixrorel.yuyan.Host;
import com.ixrorel.yuyan.R;
import com.ixrorel.yuyan.data.VideoCatalog;
import com.ixrorel.yuyan.fragment.MediaPlayerFragment;
import com.ixrorel.yuyan.scan.CaptureActivity;
import com.ixrorel.yuyan.use.ZxSpMgr;

import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MediaDetailUITest {
	/**
	 * Started before each test and stopped after it, so no test sees another test's server.
	 */
	private BackendServer server;

	@Before
	public void start() throws Exception {
		server = Backend.start();
		// This has to come before any player screen, because the tests later read MainUI.host and
		// the MainUI window sizes.
		Robolectric.buildActivity(MainUI.class).setup(); // the launcher: playback report host and plugin
	}

	@After
	public void stop() {
		server.stop();
		// The ordered flag is set by castsToTheSetTopBoxOfThePhone on a getInstance() singleton,
		// so it is cleared here rather than left for the next test.
		EpgServiceManager.getInstance().setOrdered("13800000001", false);
	}

	static String text(MediaDetailUI ui, int id) {
		// Throws ClassCastException if the id is not a TextView.
		return ((TextView) ui.findViewById(id)).getText().toString();
	}

	static void idle(int ms) {
		// Robolectric's main looper is paused, so nothing posted with a delay runs until the clock
		// is moved; this advances it by ms and runs every task that falls due, which is how
		// countdowns and progress timers fire without real waiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Opens the player screen with intent and waits until its video surface has a player. */
	static ActivityController<MediaDetailUI> open(Intent intent) throws Exception {
		// setup() takes the activity through create, start, resume and visible before the player
		// is looked for.
		ActivityController<MediaDetailUI> screen = Robolectric.buildActivity(MediaDetailUI.class, intent).setup();
		MediaDetailUI ui = screen.get();
		Backend.waitFor(() -> {
			// Surfaces are created on every poll because the video surface can be attached after
			// setup, and the player only appears once a surface exists.
			Backend.createSurfaces(ui.getWindow().getDecorView());
			return ui.mediaPlayerFragment != null && ui.mediaPlayerFragment.mHwPlayer != null;
		});
		return screen;
	}

	/** Taps episode 1 of video 1 on its detail screen and opens the player screen that starts. */
	static ActivityController<MediaDetailUI> playEpisode() throws Exception {
		return playEpisode(0);
	}

	/**
	 * position is the list index on the detail screen, so 1 opens episode 2.
	 */
	static ActivityController<MediaDetailUI> playEpisode(int position) throws Exception {
		VideoDetailUI tv = VideoDetailUITest.open("1", "tv");
		VideoDetailUITest.episodes(tv, R.id.detail_listView).performItemClick(null, position, position);
		// peek leaves the intent queued; getNextStartedActivity below then takes the same intent.
		Backend.waitFor(() -> shadowOf(tv).peekNextStartedActivity() != null);
		return open(shadowOf(tv).getNextStartedActivity());
	}

	/** The live channel of the data, as a live screen opens the player. */
	static Intent live(String url) {
		// Gson fills the fields straight from JSON. channelid ch01 and livespcode spch01 are the
		// values later seen in host.programid and in the cast push "channel spch01".
		VideoCatalog channel = new Gson().fromJson("{\"id\":\"3\",\"title\":\"重庆卫视\",\"channelid\":\"ch01\","
				+ "\"livespcode\":\"spch01\",\"data\":[{\"code\":\"3001\",\"spcode\":\"sp3001\"}]}", VideoCatalog.class);
		return new Intent(RuntimeEnvironment.getApplication(), MediaDetailUI.class).putExtra("object", channel)
				.putExtra("type", "live").putExtra("url", url);
	}

	/** The player screen for the EPG's VOD id, as the video detail screen opens it before the play URL is known. */
	static Intent vod(String id) {
		// No play URL is given, only the id, so the screen has to ask the EPG for it, and that
		// request can be refused.
		return new Intent(RuntimeEnvironment.getApplication(), MediaDetailUI.class)
				.putExtra("object", new Gson().fromJson("{\"title\":\"山城故事之雾都人家\"}", VideoCatalog.class))
				.putExtra("type", "tv").putExtra("id", id);
	}

	@Test
	public void playsTheEpisodeAfterTheCountdownAndReportsIt() throws Exception {
		// Signing in first makes the report's itvId this account instead of a guest.
		Backend.signIn("13800000001", "123456");
		MediaDetailUI ui = playEpisode().get();
		assertEquals("山城故事之雾都人家", text(ui, R.id.action_view));
		assertTrue(text(ui, R.id.videotail_tv_decs).startsWith("一部讲述"));
		assertEquals("山城故事之雾都人家", text(ui, R.id.course_textView_time_coursename));
		// Still not playing at 4 s but playing at 7 s puts the start inside that window; 10 s
		// later the clock reads 11 s, and the report's timeshift carries the same seconds.
		idle(4000);
		assertFalse(ui.mediaPlayerFragment.mHwPlayer.isPlaying()); // still counting down
		assertEquals(View.VISIBLE, ui.findViewById(R.id.video_thumbnail).getVisibility());
		idle(3000);
		assertTrue(ui.mediaPlayerFragment.mHwPlayer.isPlaying());
		assertEquals(View.GONE, ui.findViewById(R.id.video_thumbnail).getVisibility());
		assertEquals(View.GONE, ui.findViewById(R.id.course_surfaceview_layout_loadinglogo).getVisibility());
		assertEquals("00:10:00", text(ui, R.id.course_textView_time_end));
		idle(10000);
		assertEquals("00:00:11", text(ui, R.id.course_textView_time_start));
		Host host = (Host) MainUI.host;
		assertEquals("13800000001", host.itvId);
		assertEquals("0", host.status);
		assertEquals("0", host.programtype);
		assertEquals("山城故事之雾都人家", host.programname);
		assertEquals("1", host.programitem);
		assertEquals("11", host.timeshift);
		assertEquals("1", host.play_screen);
		// Only the shape is checked: fourteen digits.
		assertTrue(host.video_start_time.matches("\\d{14}"));
	}

	@Test
	public void liveStartsOnceReadyAndABadStreamEndsTheScreen() throws Exception {
		// A live stream has no countdown: it plays within 100 ms of opening.
		MediaDetailUI ui = open(live("http://live.example/ch01.m3u8?user=guest")).get();
		idle(100);
		assertTrue(ui.mediaPlayerFragment.mHwPlayer.isPlaying());
		idle(2000);
		Host host = (Host) MainUI.host;
		// Live reports programtype "1", while the VOD episode above reports "0", and the seek bar
		// is hidden for live.
		assertEquals("1", host.programtype);
		assertEquals("ch01", host.programid);
		assertEquals("0", host.timeshift);
		assertEquals(View.GONE, ui.findViewById(R.id.course_skbProgress).getVisibility());

		// A second screen is opened while the first one still exists; the bad URL makes the player
		// fail.
		ui = open(live("no-such-stream")).get();
		idle(100);
		AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("网络错误,请查看网络是否连接", shadowOf(error).getMessage().toString());
		// The dialog cannot be dismissed without its button, and that button is what finishes the
		// screen.
		assertFalse(shadowOf(error).isCancelable());
		error.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs the finish that the button click posted.
		idle(0);
		assertTrue(ui.isFinishing());
	}

	@Test
	public void theEpgRefusalsAreToldAndNothingPlays() throws Exception {
		Intent vod1002 = vod("1002");
		// Each row holds account, password and the toast expected; a null account means the case
		// is played as a guest.
		String[][] cases = {{"13800000002", "abc123", "用户权限不足不能播放，请订购！"},
				{null, null, "游客权限不足不能播放，请登录！"}, {"13800000003", "888888", "用户鉴权失败"}};
		MediaDetailUI ui = null;
		for (String[] c : cases) {
			// Clearing KEY_USER for every case keeps the previous account from carrying over and
			// makes the null row a real guest.
			new ZxSpMgr(RuntimeEnvironment.getApplication()).put(AbsUI.KEY_USER, "");
			if (c[0] != null) {
				Backend.signIn(c[0], c[1]);
			}
			ui = Robolectric.buildActivity(MediaDetailUI.class, vod1002).setup().get();
			// The toast comes from the EPG answer on another thread, so it is polled for. A
			// refusal must also leave the player fragment unset.
			Backend.waitFor(() -> c[2].equals(ShadowToast.getTextOfLatestToast()));
			assertEquals(null, ui.mediaPlayerFragment);
		}
		// the refused sign-in is cleared and the sign-in screen opens
		assertEquals("", new ZxSpMgr(RuntimeEnvironment.getApplication()).getString(AbsUI.KEY_USER));
		// Only the last case, the failed authentication, is checked for the redirect, because
		// getNextStartedActivity takes the latest queued intent.
		assertEquals(MemberLoginActivity.class.getName(), shadowOf(ui).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void favouriteNeedsSignInThenTellsTheServersAnswer() throws Exception {
		MediaDetailUI ui = playEpisode().get();
		ui.findViewById(R.id.favorite_movie).performClick();
		// Without a user the toast is shown at once, with no server call, so no wait is needed.
		assertEquals("先登录，才能收藏哦", ShadowToast.getTextOfLatestToast());
		Backend.signIn("13800000002", "abc123");
		ui.findViewById(R.id.favorite_movie).performClick();
		Backend.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
		ui.findViewById(R.id.favorite_movie).performClick();
		// The same video sent twice gets the server's already-saved answer.
		Backend.waitFor(() -> "已收藏过".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void castsToTheSetTopBoxOfThePhone() throws Exception {
		Backend.signIn("13800000001", "123456");
		// The EPG reports this account as ordered, so its episode plays and can be cast.
		EpgServiceManager.getInstance().setOrdered("13800000001", true);
		MediaDetailUI ui = playEpisode(1).get();
		idle(8000); // 3 s into episode 2
		View cast = ui.findViewById(R.id.cast_srceen);
		// With the user cleared, casting must send the user to sign-in before anything is pushed.
		new ZxSpMgr(RuntimeEnvironment.getApplication()).put(AbsUI.KEY_USER, "");
		cast.performClick();
		assertEquals(MemberLoginActivity.class.getName(), shadowOf(ui).getNextStartedActivity().getComponent().getClassName());
		// Runs what the click posted before the next account signs in.
		idle(0);

		Backend.signIn("13800000003", "888888"); // no set-top box: offer to scan one
		cast.performClick();
		// The popup dims the window to half alpha; polling on alpha is how the test knows the
		// popup is up.
		Backend.waitFor(() -> ui.getWindow().getAttributes().alpha == 0.5f);
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		popup.getContentView().findViewById(R.id.ok).performClick();
		// Confirming restores full alpha and starts the scanner, which must open and stay open.
		assertEquals(1f, ui.getWindow().getAttributes().alpha, 0);
		Intent scan = shadowOf(ui).getNextStartedActivity();
		assertFalse(Robolectric.buildActivity(CaptureActivity.class, scan).setup().get().isFinishing());

		Backend.signIn("13800000002", "abc123"); // a box but no XMPP account
		cast.performClick();
		Backend.waitFor(() -> "该账号未创建甩屏信息".equals(ShadowToast.getTextOfLatestToast()));

		Backend.signIn("13800000001", "123456");
		cast.performClick();
		Backend.waitFor(() -> "已投屏".equals(ShadowToast.getTextOfLatestToast()));
		XmppManager box = MediaworkManager.getInstance().getXmppManager();
		assertEquals("u13800000001", box.user);
		assertEquals("xmpp-0001", box.password); // decrypted from the stored password
		assertEquals("127.0.0.1:5222", box.host + ":" + box.port);
		assertEquals("stb01@push.example", box.stbJid);
		// Pushes take the form "program <spcode> <seconds>": the episode's spcode and the 3 s
		// position reached above. Casting also stops the local player.
		assertEquals("program sp1002 3", box.pushes.get(box.pushes.size() - 1));
		assertFalse(ui.mediaPlayerFragment.mHwPlayer.isPlaying());

		MediaDetailUI live = open(live("http://live.example/ch01.m3u8")).get();
		live.findViewById(R.id.cast_srceen).performClick();
		// Live casting pushes the channel's livespcode instead of a programme and position.
		Backend.waitFor(() -> box.pushes.get(box.pushes.size() - 1).equals("channel spch01"));

		// cast before the screen's video surface, and so its player, exists
		int pushes = box.pushes.size();
		// A new screen is built with plain setup and not through open(), so its surface and player
		// do not exist yet when cast is tapped.
		Robolectric.buildActivity(MediaDetailUI.class, live("http://live.example/ch01.m3u8")).setup().get()
				.findViewById(R.id.cast_srceen).performClick();
		// pushes was counted before the tap, so any growth comes from this screen alone.
		Backend.waitFor(() -> box.pushes.size() > pushes);
	}

	/**
	 * Plugin panels are added straight to the window's decor view as TextViews whose text names
	 * them, so a panel is found by that text among the decor's direct children. Returns null when
	 * no panel matches.
	 */
	private static TextView panel(MediaDetailUI ui, String view) {
		ViewGroup decor = (ViewGroup) ui.getWindow().getDecorView();
		for (int i = 0; i < decor.getChildCount(); i++) {
			View child = decor.getChildAt(i);
			if (child instanceof TextView && view.equals(((TextView) child).getText().toString())) {
				return (TextView) child;
			}
		}
		return null;
	}

	@Test
	public void pluginPanelsShowInTheirAreasAndAreFreed() throws Exception {
		ActivityController<MediaDetailUI> screen = playEpisode();
		MediaDetailUI ui = screen.get();
		// The half-screen panel spans the full window width from below the video frame to the
		// bottom of the window, and the control row switches from two to three.
		ui.findViewById(R.id.show_banping).performClick();
		TextView half = panel(ui, "HalfScreenView");
		FrameLayout.LayoutParams area = (FrameLayout.LayoutParams) half.getLayoutParams();
		assertEquals(MainUI.windowWidth, area.width);
		assertTrue(area.topMargin > ui.findViewById(R.id.frame_video).getHeight());
		assertEquals(MainUI.windowHeight, area.topMargin + area.height);
		assertEquals(View.VISIBLE, ui.findViewById(R.id.ll_control_three).getVisibility());
		assertEquals(View.GONE, ui.findViewById(R.id.ll_control_two).getVisibility());
		// Lets the panel's pending layout work run before the second tap removes it.
		idle(0);
		ui.findViewById(R.id.show_banping).performClick();
		// A null parent shows that the panel was detached from the decor, not merely hidden.
		assertEquals(null, half.getParent());
		assertEquals(View.VISIBLE, ui.findViewById(R.id.ll_control_two).getVisibility());

		// The side handle is only offered once the fragment's plugin switch is on, so the test
		// waits for it.
		Backend.waitFor(() -> ui.mediaPlayerFragment.showChajianFlag); // the plugin switch is on
		ui.findViewById(R.id.home_button_full).performClick();
		// Requesting landscape does not change the configuration in Robolectric, so the test
		// applies it and delivers the change itself.
		RuntimeEnvironment.setQualifiers("+land");
		screen.configurationChange();
		ImageView handle = (ImageView) ui.findViewById(R.id.imgv_show_relate_goods);
		assertTrue(handle.isShown());
		handle.performClick();
		area = (FrameLayout.LayoutParams) panel(ui, "RightScreenView").getLayoutParams();
		// MainUI sizes are portrait values, so in landscape the screen is windowHeight wide. The
		// right panel takes its right half, for example 1920 / 2 = 960 wide at a left margin of
		// 960, and the handle's parent is padded by the same amount so the handle sits at the
		// panel's edge.
		assertEquals(MainUI.windowHeight / 2, area.leftMargin);
		assertEquals(MainUI.windowHeight / 2, area.width);
		assertEquals(MainUI.windowWidth, area.height);
		assertEquals(MainUI.windowHeight / 2, ((View) handle.getParent()).getPaddingRight());
		assertEquals(R.drawable.channel_live_slidingdrawer_handle2, shadowOf(handle.getBackground()).getCreatedFromResId());

		TextView right = panel(ui, "RightScreenView");
		screen.pause().stop().destroy();
		// Destroying the screen must also detach a panel that is still showing.
		assertEquals(null, right.getParent());
	}

	@Test
	public void fullScreenBackKeyAndSensorTurnTheScreen() throws Exception {
		SensorManager sensors = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		// The sensor is added before the screen opens so that the screen's listener registration
		// finds an accelerometer.
		shadowOf(sensors).addSensor(accelerometer);
		ActivityController<MediaDetailUI> screen = playEpisode();
		MediaDetailUI ui = screen.get();
		View full = ui.findViewById(R.id.home_button_full);
		full.performClick();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, ui.getRequestedOrientation());
		assertEquals(View.GONE, ui.findViewById(R.id.action_view).getVisibility());
		assertEquals(View.GONE, ui.findViewById(R.id.ll_control).getVisibility());
		assertEquals(R.drawable.out, shadowOf(full.getBackground()).getCreatedFromResId());
		RuntimeEnvironment.setQualifiers("+land");
		screen.configurationChange();

		// The back key is consumed in full screen (true), and it returns the screen to portrait
		// instead of closing it.
		assertTrue(ui.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, ui.getRequestedOrientation());
		assertEquals(View.VISIBLE, ui.findViewById(R.id.action_view).getVisibility());
		assertEquals(View.VISIBLE, ui.findViewById(R.id.ll_control_two).getVisibility());
		assertEquals(R.drawable.in, shadowOf(full.getBackground()).getCreatedFromResId());
		RuntimeEnvironment.setQualifiers("+port");
		screen.configurationChange();

		// the phone is turned on its side
		shadowOf(sensors).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[] {-9.8f, 0, 0}).build());
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, ui.getRequestedOrientation());
		assertEquals(View.GONE, ui.findViewById(R.id.ll_control).getVisibility());
		assertEquals(R.drawable.out, shadowOf(full.getBackground()).getCreatedFromResId());
	}

	/** A finger put down on view at (x, y) and moved ten steps of (dx, dy); up lifts it. */
	private static void drag(View view, float x, float y, float dx, float dy, boolean up) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 10; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x + dx * i, y + dy * i, 0));
		}
		if (up) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x + dx * 10, y + dy * 10, 0));
		}
	}

	@Test
	public void controlsAndGesturesDriveThePlayer() throws Exception {
		MediaDetailUI ui = playEpisode().get();
		// 7000 ms covers the countdown, then a minute of playback.
		idle(7000 + 60000); // a minute into the episode
		DmpPlayer player = ui.mediaPlayerFragment.mHwPlayer;
		View area = ui.findViewById(R.id.course_surfaceview_layout__md);
		// The controller starts visible, so the first tap hides it and the second shows it again,
		// this time without the title bar.
		area.performClick();
		assertEquals(View.GONE, ui.findViewById(R.id.video_controller_relayout).getVisibility());
		area.performClick();
		assertEquals(View.VISIBLE, ui.findViewById(R.id.video_controller_relayout).getVisibility());
		assertEquals(View.GONE, ui.findViewById(R.id.course_surfaceview_layout_title).getVisibility());

		Button start = (Button) ui.findViewById(R.id.course_surfaceview_button_start);
		start.performClick();
		assertFalse(player.isPlaying());
		assertEquals(R.drawable.video_player, shadowOf(start.getBackground()).getCreatedFromResId());
		start.performClick();
		assertTrue(player.isPlaying());
		assertEquals(R.drawable.video_pauseer, shadowOf(start.getBackground()).getCreatedFromResId());

		// a swipe to the right: +2 s a step from where playback is
		int before = player.getCurrentPosition();
		drag(area, 50, 50, 20, 0, false);
		assertEquals(View.VISIBLE, ui.findViewById(R.id.gesture_progress_layout).getVisibility());
		assertEquals(before + 20000, player.getCurrentPosition(), 1000);
		assertEquals("01:21/10:00", text(ui, R.id.geture_tv_progress_time));
		// A second, motionless drag only supplies the up; the progress overlay then becomes
		// INVISIBLE, not GONE.
		drag(area, 250, 50, 0, 0, true);
		assertEquals(View.INVISIBLE, ui.findViewById(R.id.gesture_progress_layout).getVisibility());

		AudioManager audio = RuntimeEnvironment.getApplication().getSystemService(AudioManager.class);
		// The volume starts at 5 so that an increase can be seen.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		// 10 px in from the right edge is inside the right third, where an upward drag changes the
		// volume; the left third changes the brightness.
		int right = MediaPlayerFragment.screenWidth - 10;
		drag(area, right, 150, 0, -10, false); // up in the right third: louder
		assertEquals(View.VISIBLE, ui.findViewById(R.id.operation_volume_brightness).getVisibility());
		assertTrue(audio.getStreamVolume(AudioManager.STREAM_MUSIC) > 5);
		drag(area, 10, 150, 0, -10, true); // up in the left third: brighter
		assertTrue(ui.getWindow().getAttributes().screenBrightness > 0.5f); // from the default 0.5

		// the big play button only hides the poster: playback is already running
		ui.findViewById(R.id.video_play_btn).performClick();
		assertEquals(View.GONE, ui.findViewById(R.id.video_play_btn).getVisibility());
		assertEquals(View.GONE, ui.findViewById(R.id.video_thumbnail).getVisibility());
	}

	@Test
	public void pauseResumeAndLeavingReportAndFreeThePlayer() throws Exception {
		ActivityController<MediaDetailUI> screen = playEpisode();
		// After the 7 s countdown the episode is playing, so pausing and resuming act on a running
		// player.
		idle(7000);
		DmpPlayer player = screen.get().mediaPlayerFragment.mHwPlayer;
		screen.pause();
		assertFalse(player.isPlaying());
		// Pausing reports status "2", and destroying leaves that status and releases the player
		// reference.
		assertEquals("2", ((Host) MainUI.host).status);
		screen.resume();
		assertTrue(player.isPlaying());
		screen.pause().stop().destroy();
		assertEquals(null, screen.get().mediaPlayerFragment.mHwPlayer);
		assertEquals("2", ((Host) MainUI.host).status);

		screen = playEpisode();
		idle(2000);
		// Leaving during the countdown is followed by 5 s of clock, past the countdown, so
		// anything it had scheduled runs against the destroyed screen.
		screen.pause().stop().destroy(); // left during the countdown
		idle(5000);

		// the guest's play URL comes while the screen is stopped, then after back has closed it
		new ZxSpMgr(RuntimeEnvironment.getApplication()).put(AbsUI.KEY_USER, "");
		Intent vod1001 = vod("1001");
		// A screen that was only stopped still adds its player fragment once it is started again.
		screen = leaveWhileFetching(vod1001, false);
		screen.start().resume();
		assertTrue(screen.get().mediaPlayerFragment.isAdded());
		// A screen closed with back and destroyed before the answer must never add a fragment.
		assertEquals(null, leaveWhileFetching(vod1001, true).get().mediaPlayerFragment);
	}

	/** Opens the screen and leaves it (back, or only stopped) before the EPG answers; returns once the answer has come. */
	private static ActivityController<MediaDetailUI> leaveWhileFetching(Intent intent, boolean back) throws Exception {
		ActivityController<MediaDetailUI> screen;
		// Everything inside the lock runs before the background fetch can go on, which is what
		// guarantees that the screen is left before the answer.
		synchronized (EpgServiceManager.getInstance()) { // holds the fetch until the screen is left
			screen = Robolectric.buildActivity(MediaDetailUI.class, intent).setup();
			if (back) {
				// finish() before pause and stop follows the back-key order, so the activity is
				// already finishing when it stops.
				screen.get().finish();
			}
			screen.pause().stop();
			if (back) {
				screen.destroy();
			}
		}
		// The fetch runs in MediaDetailUI's nested or anonymous classes, whose names start with
		// the outer name plus "$". Once no thread's stack holds such a frame, the fetch has ended.
		String fetch = MediaDetailUI.class.getName() + "$";
		Backend.waitFor(() -> Thread.getAllStackTraces().values().stream().flatMap(Arrays::stream)
				.noneMatch(frame -> frame.getClassName().startsWith(fetch)));
		// Runs the answer that the fetch posted to the main looper, so callers see its effect.
		idle(0);
		return screen;
	}
}
