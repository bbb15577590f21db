package cn.sharesdk.yixin.utils;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for ShareSDK Yixin's YixinHandlerActivity: the entry activity the Yixin app calls back;
 * it hands the message it was started with to onReceiveMessageFromYX and closes.
 */
public class YixinHandlerActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getIntent().getExtras() != null) {
			onReceiveMessageFromYX(new YXMessage(getIntent().getExtras()));
		}
		finish();
	}

	public void onReceiveMessageFromYX(YXMessage msg) {
	}
}
