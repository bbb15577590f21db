/*
 * Base activity for screens that should tally heartbeat errors only while they are in front. Each
 * one registers its receiver on resume and unregisters it on pause. Both counters are static,
 * guarded by the class lock and shared by all subclasses.
 */
package com.talletia.iptvclient.android.androidsdk.uiframe;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Base activity that listens for the heartbeat-error broadcast while it is in front. The static
 * counts say how many such receivers are live and how many heartbeat errors were tallied.
 */
public class BroadcastReceiverActivity extends Activity {
	private static final String ACTION_HEARTBEAT = "com.talletia.iptvclient.android.broadcast.action.heartbeat";
	private static int miReceiverNum = 0;
	private static int miHeartbeatErrorMsgNum = 0;

	private final BroadcastReceiver mHeartbeatReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			addCurrHeartbeatErrorMsgNum();
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		// Registering and counting happen together, so miReceiverNum equals the number of resumed
		// subclass activities.
		registerReceiver(mHeartbeatReceiver, new IntentFilter(ACTION_HEARTBEAT));
		synchronized (BroadcastReceiverActivity.class) {
			miReceiverNum++;
		}
	}

	@Override
	protected void onPause() {
		// onPause always follows a matching onResume, so the receiver is registered at this point
		// and unregistering it does not throw.
		unregisterReceiver(mHeartbeatReceiver);
		synchronized (BroadcastReceiverActivity.class) {
			miReceiverNum--;
		}
		super.onPause();
	}

	public static synchronized int getCurrBroadcastReceiverNum() {
		return miReceiverNum;
	}

	public static synchronized void addCurrHeartbeatErrorMsgNum() {
		// Called from onReceive on the main thread, once per broadcast that each registered
		// receiver gets.
		miHeartbeatErrorMsgNum++;
	}
}
