/*
 * Checks the request screen for video 12 with a member signed in. The phone field is checked first
 * for being empty and then for its format, and both checks answer at once with toasts. A valid
 * number is sent to the backend, after which the screen finishes, shows a confirmation built from
 * the member, video id, request count and phone, and clears the field.
 */
package com.ixrorel.yuyan.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrorel.yuyan.Backend;
import com.ixrorel.yuyan.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class Through_trainUITest {
	private BackendServer server;

	@After
	public void stop() {
		server.stop();
	}

	@Test
	public void checksThePhoneSendsItAndCloses() throws Exception {
		server = Backend.start();
		// Signing in first lets the confirmation include the member's name.
		Backend.signIn("13800000001", "123456");
		Through_trainUI train = Robolectric.buildActivity(Through_trainUI.class,
				new Intent(RuntimeEnvironment.getApplication(), Through_trainUI.class).putExtra("vid", "12")).setup().get();
		assertEquals("直通车视频", ((TextView) train.findViewById(R.id.action_view)).getText().toString());
		EditText tel = (EditText) train.findViewById(R.id.et_tel);
		train.findViewById(R.id.bt_ok).performClick();
		assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
		tel.setText("12345");
		train.findViewById(R.id.bt_ok).performClick();
		assertEquals("请输入有效的电话号码!", ShadowToast.getTextOfLatestToast());
		tel.setText("13912345678");
		train.findViewById(R.id.bt_ok).performClick();
		// The request goes through the server, so the test waits for the screen to finish before
		// reading the toast.
		Backend.waitFor(train::isFinishing);
		assertEquals("张伟，视频12的直通车申请已收到（第1个），我们会致电13912345678", ShadowToast.getTextOfLatestToast());
		assertEquals("", tel.getText().toString());
	}
}
