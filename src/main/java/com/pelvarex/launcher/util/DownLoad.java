/*
 * Checks whether a file parses as an Android package archive, and downloads one fixed plugin
 * archive into the Download folder on external storage. Both checkApk overloads return false for a
 * null or empty path or an archive the package manager cannot read. downPlugin returns nothing,
 * and its output path can be passed to checkApk.
 */
package com.pelvarex.launcher.util;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class DownLoad {

	public static boolean checkApk(Context context, String apkPath) {
		boolean result = false;
		if (apkPath != null && !apkPath.equals("")) {
			// A null result here means the file is missing or not a parsable archive. Only whether
			// the result is null matters; the requested flags do not change the returned value.
			PackageInfo info = context.getPackageManager()
					.getPackageArchiveInfo(apkPath,
							PackageManager.GET_ACTIVITIES | PackageManager.GET_SERVICES);
			if (info != null) {
				result = true;
			} else {
				android.util.Log.d("call", "获取APK包信息失败");
			}
		} else {
			android.util.Log.d("call", "APK路径为空");
		}

		return result;
	}

	/**
	 * Identical to the Context overload, since Application is itself a Context.
	 */
	public static boolean checkApk(Application activity, String apkPath) {
		boolean result = false;
		if (apkPath != null && !apkPath.equals("")) {
			PackageInfo info = activity.getPackageManager()
					.getPackageArchiveInfo(apkPath,
							PackageManager.GET_ACTIVITIES | PackageManager.GET_SERVICES);
			if (info != null) {

				result = true;
			} else {

				android.util.Log.d("call", "获取APK包信息失败");
			}
		}

		else {
			android.util.Log.d("call", "APK路径为空");
		}

		return result;
	}

	public static void downPlugin() {

		String urlDownload = "https://plugins.example/chongqing/tvhelper.apk";
		String dirPath = Environment.getExternalStorageDirectory()
				+ "/Download/";
		String pluginPath = dirPath + "tvhelper.apk";

		File dir = new File(dirPath);
		if (!dir.exists()) {
			dir.mkdir();
		}
		File file = new File(pluginPath);
		if (file.exists()) {
			file.delete();
		}
		try {
			file.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}

		try {
			URL url = new URL(urlDownload);
			URLConnection con = url.openConnection();

			// This is -1 when the server sends no length. It is only logged and does not bound the
			// copy loop.
			int longth = con.getContentLength();
			System.out.println("长度 :" + longth);
			InputStream is = con.getInputStream();
			byte[] bs = new byte[1024];
			OutputStream os = new FileOutputStream(pluginPath);
			int len;
			// Each chunk is written with its actual length, so a short final read adds no stale
			// buffer bytes.
			while ((len = is.read(bs)) != -1) {
				os.write(bs, 0, len);
			}
			os.close();
			is.close();

		} catch (Exception e) {
			// Network and file errors are printed and swallowed. The method returns normally and
			// may leave a partial file.
			e.printStackTrace();
		}

	}

}
