package com.ixrorel.yuyan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
 * Starts the stand-in servers of stubs/ on 127.0.0.1, signs in if asked, opens the activity
 * (MainUI by default) in Robolectric, prints the texts it shows and writes target/<activity>.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp")
public class Start {
	@Test
	public void start() throws Exception {
		BackendServer backend = Backend.start();
		String user = System.getProperty("user", "");
		if (user.contains(":")) {
			Backend.signIn(user.substring(0, user.indexOf(':')), user.substring(user.indexOf(':') + 1));
		}
		Class<? extends Activity> cls = Class.forName("com.ixrorel.yuyan." + System.getProperty("activity", "ui.MainUI"))
				.asSubclass(Activity.class);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
		for (String extra : System.getProperty("extras", "").split(",")) {
			if (extra.contains("=")) {
				intent.putExtra(extra.substring(0, extra.indexOf('=')), extra.substring(extra.indexOf('=') + 1));
			}
		}
		Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
		for (int i = 0; i < 20; i++) { // let server replies arrive
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(100);
		}
		View root = activity.getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		System.out.println("== " + cls.getName());
		print(root);
		if (ShadowToast.getLatestToast() != null) {
			System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		}
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		String png = "target/" + cls.getSimpleName() + ".png";
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: " + png);
		backend.stop();
	}

	private static void print(View view) {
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
