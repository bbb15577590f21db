/*
 * Only one panel exists at a time: showPlugin first calls hidePlugin, which detaches the current
 * panel and clears the field.
 */
package standin.plugin;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the screen plugin's main class (normally loaded from tvhelper.apk), which the
 * player screens call by reflection: showPlugin shows a plain panel named after the requested view
 * in the given area of the activity's window; hidePlugin and destroyPlugin remove it.
 */
public class ScreenPlugin {
	private TextView panel;

	public void showPlugin(Activity activity, LocalActivityManager lam, String view, Integer x, Integer y,
			Integer width, Integer height) {
		hidePlugin();
		panel = new TextView(activity);
		panel.setText(view);
		panel.setGravity(Gravity.CENTER);
		panel.setTextColor(Color.WHITE);
		panel.setBackgroundColor(0xE0334455);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height);
		lp.leftMargin = x;
		lp.topMargin = y;
		((ViewGroup) activity.getWindow().getDecorView()).addView(panel, lp);
	}

	public void hidePlugin() {
		if (panel != null && panel.getParent() != null) {
			((ViewGroup) panel.getParent()).removeView(panel);
		}
		panel = null;
	}

	public void destroyPlugin() {
		hidePlugin();
	}
}
