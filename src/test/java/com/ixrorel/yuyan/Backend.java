/*
 * Helpers the Robolectric tests share. start points the app's API, set-top-box and push settings
 * at a fresh BackendServer on this machine. waitFor and settle drive the main looper until replies
 * have run, signIn goes through the real sign-in screen, and createSurfaces acts as the display
 * for video views. Call start before building screens, so that their requests reach this server.
 */
package com.ixrorel.yuyan;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ixrorel.yuyan.api.YyApi;
import com.ixrorel.yuyan.ui.MemberLoginActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSurfaceView;

import standin.backend.BackendServer;

/**
 * Test helper: the backend stand-in on a free port with YyApi (and the set-top-box lookup) pointed at
 * it, the XMPP push at this machine, and waiting for replies.
 */
public class Backend {
	public static BackendServer start() throws IOException {
		// Port 0 asks the system for any free port, and server.url() reports the one chosen.
		BackendServer server = BackendServer.start(0);
		YyApi.endpoint = server.url();
		YyApi.stbEndpoint = server.url();
		YyApi.xmppHost = "127.0.0.1";
		return server;
	}

	/** Runs the main looper (where Retrofit delivers replies) until done holds, for up to 15 s. */
	public static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Idling before each check lets queued callbacks run first, so a condition already met
		// returns after one round; 1500 rounds of 10 ms make the 15 s limit.
		for (int i = 0; i < 1500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			Thread.sleep(10);
		}
		fail("no reply");
	}

	/** Waits until no request is in flight (Retrofit names a working thread "Retrofit-<url>") and its reply has run. */
	public static void settle() throws InterruptedException {
		// Ends after three busy-free rounds in a row, so a request started by a reply's callback
		// resets the count; unlike waitFor, it ends silently after 1500 rounds.
		for (int i = 0, quiet = 0; i < 1500 && quiet < 3; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			boolean busy = false;
			for (Thread t : Thread.getAllStackTraces().keySet()) {
				busy |= t.getName().startsWith("Retrofit-") && !t.getName().equals("Retrofit-Idle");
			}
			quiet = busy ? 0 : quiet + 1;
			Thread.sleep(10);
		}
	}

	/** Signs in through the sign-in screen. */
	public static void signIn(String tel, String password) throws InterruptedException {
		MemberLoginActivity login = Robolectric.buildActivity(MemberLoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.login_tel)).setText(tel);
		((EditText) login.findViewById(R.id.login_password)).setText(password);
		login.findViewById(R.id.login_ok).performClick();
		// The sign-in screen finishing counts as success, so a refused sign-in fails here with "no
		// reply" after 15 s.
		waitFor(login::isFinishing);
	}

	/**
	 * Weak keys let the views of finished screens be collected; set membership makes each
	 * SurfaceView's callbacks fire only once, however often the tree is scanned.
	 */
	private static final Set<View> surfaces = Collections.newSetFromMap(new WeakHashMap<>());

	/** The display creates the surface of each new SurfaceView under view, as a device does once they show. */
	public static void createSurfaces(View view) {
		if (view instanceof SurfaceView && surfaces.add(view)) {
			ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) view).getFakeSurfaceHolder();
			// Copied first, because a callback may add or remove callbacks while the list is
			// walked.
			for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
				callback.surfaceCreated(holder);
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				createSurfaces(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
