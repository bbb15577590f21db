/*
 * Runs the app by hand under Robolectric. System properties choose the user, the screen, its
 * string extras and one tap, and the result is printed as text and saved as a picture. The screen
 * is settled after each step, so replies, surfaces and timers have run before anything is read.
 */
package com.ixrorel.yuyan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ixrorel.yuyan.ui.MainUI;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendServer;

/**
 * The README's start command (not a test: surefire runs it only when named):
 * mvn -q test -Dtest=Start [-Dactivity=ui.ShiXunActivity] [-Dextras=name=资讯,vid=1] [-Duser=tel:password]
 *     [-Dtap=detail_listView:0]
 * Starts the stand-in servers of stubs/ on 127.0.0.1, signs in if asked, opens MainUI and then the
 * activity in Robolectric, taps a view if asked and follows to the screen that opens, prints the
 * texts it shows and writes target/<activity>.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp")
public class Start {
	@Test
	public void start() throws Exception {
		BackendServer backend = Backend.start();
		String user = System.getProperty("user", "");
		// Split at the first colon, so the password may itself contain colons; a value without a
		// colon skips sign-in.
		if (user.contains(":")) {
			Backend.signIn(user.substring(0, user.indexOf(':')), user.substring(user.indexOf(':') + 1));
		}
		// Names are relative to the app package, as in ui.MainUI; a class that is not an Activity
		// fails in asSubclass with ClassCastException.
		Class<? extends Activity> cls = Class.forName("com.ixrorel.yuyan." + System.getProperty("activity", "ui.MainUI"))
				.asSubclass(Activity.class);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
		// Each item is split at its first '='; items without one, such as the empty default, add
		// nothing, and every value is put as a String.
		for (String extra : System.getProperty("extras", "").split(",")) {
			if (extra.contains("=")) {
				intent.putExtra(extra.substring(0, extra.indexOf('=')), extra.substring(extra.indexOf('=') + 1));
			}
		}
		if (cls != MainUI.class) { // the launcher runs first, as on a device
			Robolectric.buildActivity(MainUI.class).setup();
		}
		Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
		settle(activity);
		String tap = System.getProperty("tap", "");
		if (!tap.isEmpty()) { // tap a view (id) or a list item (id:position), then follow to the screen it opens
			String[] t = tap.split(":");
			// getIdentifier looks the id up by its name, as in detail_listView; an unknown name
			// gives 0, and the view is then null.
			View view = activity.findViewById(activity.getResources().getIdentifier(t[0], "id", activity.getPackageName()));
			// With a position, the view must be an AdapterView; the item is clicked with no item
			// view and id 0.
			if (t.length > 1) {
				((AdapterView<?>) view).performItemClick(null, Integer.parseInt(t[1]), 0);
			} else {
				view.performClick();
			}
			settle(activity);
			// Only the first screen started is followed; when the tap starts none, the current
			// screen is the one shown.
			Intent next = shadowOf(activity).getNextStartedActivity();
			if (next != null) {
				cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
				activity = Robolectric.buildActivity(cls, next).setup().get();
				settle(activity);
			}
		}
		View root = activity.getWindow().getDecorView();
		// A full measure and layout pass at 480×800 sets the sizes that the picture and the
		// printed texts depend on.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		System.out.println("== " + cls.getName());
		print(root);
		// Only the latest toast is printed, even when several were shown.
		if (ShadowToast.getLatestToast() != null) {
			System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		}
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		// The class's native graphics mode makes this draw real pixels into the bitmap.
		root.draw(new Canvas(bitmap));
		String png = "target/" + cls.getSimpleName() + ".png";
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: " + png);
		backend.stop();
	}

	/** Lets server replies arrive, creates the screen's video surfaces and runs 8 s of its clock. */
	private static void settle(Activity activity) throws InterruptedException {
		for (int i = 0; i < 20; i++) {
			// Each round moves the looper clock by 400 ms and sleeps 100 ms of real time for
			// background threads, so 20 rounds give 8 s of screen time; surfaces are created each
			// round for video views added late.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
			Thread.sleep(100);
			Backend.createSurfaces(activity.getWindow().getDecorView());
		}
	}

	private static void print(View view) {
		// An invisible or gone view is skipped together with its whole subtree, so hidden texts
		// are not printed.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
