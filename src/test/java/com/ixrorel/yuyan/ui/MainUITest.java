/*
 * Checks that the launcher records the window size and that each of its four menu entries opens a
 * screen that stays open.
 */
package com.ixrorel.yuyan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.ixrorel.yuyan.Backend;
import com.ixrorel.yuyan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MainUITest {
	@Test
	public void startsAndEachMenuEntryOpensItsScreen() throws Exception {
		BackendServer server = Backend.start();
		MainUI main = Robolectric.buildActivity(MainUI.class).setup().get();
		// windowWidth and windowHeight are static fields, filled during setup and also kept in the
		// preferences.
		assertTrue(MainUI.windowWidth > 0 && MainUI.windowHeight > 0);
		assertEquals(MainUI.windowWidth, main.getPreference().getScreenWidth());
		assertEquals(MainUI.windowHeight, main.getPreference().getScreenHeight());

		ListView menu = (ListView) main.findViewById(R.id.main_menu);
		String[] expected = {"资讯", "V秀", "上传", "登录"};
		assertEquals(expected.length, menu.getAdapter().getCount());
		for (int i = 0; i < expected.length; i++) {
			assertEquals(expected[i], menu.getAdapter().getItem(i));
			shadowOf(menu).performItemClick(i);
			// getNextStartedActivity removes the intent it returns, so each round sees only the
			// screen its own click started.
			Intent started = shadowOf(main).getNextStartedActivity();
			Class<? extends Activity> screen = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
			// The opened screen is built for real and must not finish itself during setup.
			assertFalse(Robolectric.buildActivity(screen, started).setup().get().isFinishing());
		}
		server.stop();
	}
}
