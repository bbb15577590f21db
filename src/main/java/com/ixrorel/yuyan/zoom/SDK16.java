/*
 * Runs a Runnable on the view's next animation frame through View.postOnAnimation, an API 16
 * method.
 */
package com.ixrorel.yuyan.zoom;

import android.annotation.TargetApi;
import android.view.View;

@TargetApi(16)
public class SDK16 {
	
	public static void postOnAnimation(View view, Runnable runnable) {
		view.postOnAnimation(runnable);
	}

}
