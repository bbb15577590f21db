package com.ixrorel.yuyan;

import android.app.Application;

import com.ixrorel.yuyan.api.DisplayImageOptionSetting;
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
		DisplayImageOptionSetting.options = DisplayImageOptionSetting.create();
	}
}
