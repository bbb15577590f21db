/*
 * One shared option set for image loading: the user head drawable shows while loading, for an
 * empty URI and on failure, and loaded images are cached in memory and on disk.
 */
package com.ixrorel.yuyan.api;

import com.ixrorel.yuyan.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * 图片显示设置(Universal Image Loader)
 */
public class DisplayImageOptionSetting {
	public static DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.userhead)
			.showImageForEmptyUri(R.drawable.userhead)
			.showImageOnFail(R.drawable.userhead)
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.build();
}
