/*
 * Sets up process-wide state once at start. It creates a shared BitmapUtils, gives ImageLoader its
 * default configuration and registers one receiver for the upload action.
 */
package com.ixrorel.yuyan;

import android.app.Application;
import android.content.IntentFilter;
import android.os.Build;

import com.lidroid.xutils.BitmapUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class MyApplication extends Application {
	public static BitmapUtils mbitmapUtils;

	@Override
	public void onCreate() {
		super.onCreate();
		mbitmapUtils = new BitmapUtils(this);
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		// 上传表单的广播由UploadReceiver上传
		IntentFilter upload = new IntentFilter(UploadReceiver.ACTION);
		// Android 13 and later expect an exported flag for receivers registered at runtime;
		// RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out of this receiver.
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(new UploadReceiver(), upload, RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(new UploadReceiver(), upload);
		}
	}
}
