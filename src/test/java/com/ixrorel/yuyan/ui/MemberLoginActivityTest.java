/*
 * Drives the member login screen against a backend started for the test. An empty phone number and
 * then an empty password are each rejected at once with a toast. A wrong password is rejected only
 * after the server replies. The right password signs the member in, finishes the screen, and
 * exposes the user id and stored credentials. The server field is shared with the @After method,
 * which stops it.
 */
package com.ixrorel.yuyan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.ixrorel.yuyan.Backend;
import com.ixrorel.yuyan.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MemberLoginActivityTest {
	private BackendServer server;

	@After
	public void stop() {
		server.stop();
	}

	@Test
	public void signInRefusesEmptyFieldsAndWrongPassword() throws Exception {
		server = Backend.start();
		MemberLoginActivity login = Robolectric.buildActivity(MemberLoginActivity.class).setup().get();
		EditText tel = (EditText) login.findViewById(R.id.login_tel);
		EditText password = (EditText) login.findViewById(R.id.login_password);
		View ok = login.findViewById(R.id.login_ok);
		// With both fields empty the phone is checked first, so the password toast only shows once
		// a phone number is entered.
		ok.performClick();
		assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
		tel.setText("13800000001");
		ok.performClick();
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
		password.setText("wrong");
		ok.performClick();
		// The password check needs the server, so the toast is awaited instead of being read right
		// after the click.
		Backend.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(login.isSign());

		password.setText("123456");
		ok.performClick();
		// Success is detected by the activity finishing, and the sign-in flag, id and stored user
		// are read only after that.
		Backend.waitFor(login::isFinishing);
		assertTrue(login.isSign());
		assertEquals(1, login.getUserId());
		assertEquals("13800000001", login.getUser_2().getTel());
		assertEquals("123456", login.getUser_2().getPassword());
	}
}
