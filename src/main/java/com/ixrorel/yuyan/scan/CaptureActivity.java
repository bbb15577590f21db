/*
 * Shows only a centred hint built in code, with no layout file; nothing is read or returned to the
 * caller.
 */
package com.ixrorel.yuyan.scan;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 扫码绑定机顶盒。摄像头取景和解码不在这里，界面只给出提示
 */
public class CaptureActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView hint = new TextView(this);
		hint.setGravity(Gravity.CENTER);
		hint.setText("请扫描机顶盒上的二维码");
		setContentView(hint);
	}
}
