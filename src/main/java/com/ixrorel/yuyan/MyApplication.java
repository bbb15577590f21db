/*
 * Sets up process-wide state once the app starts: a shared BitmapUtils, the default global
 * ImageLoader configuration, and a runtime UploadReceiver for UploadReceiver.ACTION broadcasts.
 * The receiver is limited to this app's own senders, by a flag on API 33 and up and by a
 * permission below it.
 */
package com.ixrorel.yuyan;

import android.app.Application;
import android.content.IntentFilter;
import android.os.Build;

import com.lidroid.xutils.BitmapUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class MyApplication extends Application {
	/**
	 * Static so that code without a Context can reach it; it is set only in onCreate, so it is
	 * null until the Application exists.
	 */
	public static BitmapUtils mbitmapUtils;

	@Override
	public void onCreate() {
		super.onCreate();
		mbitmapUtils = new BitmapUtils(this);
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		// 上传表单的广播由UploadReceiver上传
		IntentFilter upload = new IntentFilter(UploadReceiver.ACTION);
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(new UploadReceiver(), upload, RECEIVER_NOT_EXPORTED);
		} else {// 低版本没有RECEIVER_NOT_EXPORTED：只收持有本应用签名权限者(即本应用)的广播
			registerReceiver(new UploadReceiver(), upload, getPackageName() + ".permission.UPLOAD", null);
		}
	}
}
