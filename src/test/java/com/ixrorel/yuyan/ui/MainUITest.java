package com.ixrorel.yuyan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrorel.yuyan.Backend;
import com.ixrorel.yuyan.Host;
import com.ixrorel.yuyan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MainUITest {
	@Test
	public void startsAndEachMenuEntryOpensItsScreen() throws Exception {
		BackendServer server = Backend.start();
		MainUI main = Robolectric.buildActivity(MainUI.class).setup().get();
		assertTrue(MainUI.windowWidth > 0 && MainUI.windowHeight > 0);
		assertEquals(MainUI.windowWidth, main.getPreference().getScreenWidth());
		assertEquals(MainUI.windowHeight, main.getPreference().getScreenHeight());
		assertEquals("0", ((Host) MainUI.host).video_start_time);
		// the plugin has the forms the player screens call by reflection
		assertTrue(MainUI.plugin.isInstance(MainUI.instance));
		MainUI.plugin.getMethod("showPlugin", Activity.class, LocalActivityManager.class, String.class,
				Integer.class, Integer.class, Integer.class, Integer.class);
		MainUI.plugin.getMethod("hidePlugin");
		MainUI.plugin.getMethod("destroyPlugin");

		ListView menu = (ListView) main.findViewById(R.id.main_menu);
		String[] expected = {"资讯", "V秀", "上传", "登录"};
		assertEquals(expected.length, menu.getAdapter().getCount());
		for (int i = 0; i < expected.length; i++) {
			assertEquals(expected[i], menu.getAdapter().getItem(i));
			shadowOf(menu).performItemClick(i);
			Intent started = shadowOf(main).getNextStartedActivity();
			Class<? extends Activity> screen = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
			assertFalse(Robolectric.buildActivity(screen, started).setup().get().isFinishing());
		}
		server.stop();
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void baseScreenHelpers() {
		MainUI ui = Robolectric.buildActivity(MainUI.class).setup().get();
		assertFalse(ui.isSign());
		assertNull(ui.getUser_2());
		assertEquals(0, ui.getUserId());
		ui.getPreference().put("key:user", "{\"id\":7,\"tel\":\"13800000001\",\"password\":\"pw\"}");
		assertTrue(ui.isSign());
		assertEquals(7, ui.getUserId());
		assertEquals("13800000001", ui.getUser_2().getTel());
		assertEquals("pw", ui.getUser_2().getPassword());
		// sign-out as the player screens do it
		ui.getPreference().put("key:user", "");
		assertFalse(ui.isSign());
		assertNull(ui.getUser_2());
		assertEquals(0, ui.getUserId());

		assertEquals(120, ui.dip2px(60));
		ui.makeToast("hello");
		assertEquals("hello", ShadowToast.getTextOfLatestToast());
		TextView bar = (TextView) ui.findViewById(R.id.action_view);
		ui.setTitle("标题");
		assertEquals("标题", bar.getText().toString());
		ui.setActionViewVisibility(View.GONE);
		assertEquals(View.GONE, bar.getVisibility());
		assertNotNull(ui.findViewById(R.id.main_menu));
	}
}
