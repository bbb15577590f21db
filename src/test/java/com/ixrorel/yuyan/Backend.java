package com.ixrorel.yuyan;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.ixrorel.yuyan.api.YyApi;
import com.ixrorel.yuyan.ui.MemberLoginActivity;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import standin.backend.BackendServer;

/** Test helper: the backend stand-in on a free port with YyApi pointed at it, and waiting for replies. */
public class Backend {
	public static BackendServer start() throws IOException {
		BackendServer server = BackendServer.start(0);
		YyApi.endpoint = server.url();
		return server;
	}

	/** Runs the main looper (where Retrofit delivers replies) until done holds, for up to 5 s. */
	public static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			Thread.sleep(10);
		}
		fail("no reply");
	}

	/** Signs in through the sign-in screen. */
	public static void signIn(String tel, String password) throws InterruptedException {
		MemberLoginActivity login = Robolectric.buildActivity(MemberLoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.login_tel)).setText(tel);
		((EditText) login.findViewById(R.id.login_password)).setText(password);
		login.findViewById(R.id.login_ok).performClick();
		waitFor(login::isFinishing);
	}
}
