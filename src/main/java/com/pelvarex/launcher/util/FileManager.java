/*
 * Deletes files or whole directory trees on external storage and formats byte counts as B/KB/MB/GB
 * text.
 */
package com.pelvarex.launcher.util;

import android.os.Environment;

import java.io.File;

public class FileManager {
	/**
	 * Read once when the class loads, so a later mount or unmount isn't seen by deleteFile.
	 */
	private static String storageState = Environment.getExternalStorageState();

	public static void deleteFile(File file) {

		if (storageState.equals(Environment.MEDIA_MOUNTED)) {
			if (file.exists()) {
				if (file.isFile()) {
					file.delete();
				} else if (file.isDirectory()) {
					// Children are removed depth first, so each directory is empty when the delete
					// below runs on it.
					File files[] = file.listFiles();
					for (int i = 0; i < files.length; i++) {
						deleteFile(files[i]);
					}
				}
				file.delete();
			}
		}
	}

	public static String convertFileSize(long size) {
		String formatStr = "";

		// For example, 1536 bytes gives "1.5 KB". Values above 100 drop the decimal, so 150 MB
		// prints as "150 MB".
		if (size >= 1024 * 1024 * 1024) {
			formatStr = String.format("%.1f GB", (float) size / 1024 / 1024 / 1024);
		} else if (size >= 1024 * 1024) {
			float f =  (float) size / 1024l / 1024;
			formatStr = String.format((f > 100 ? "%.0f MB" : "%.1f MB"), f);
		} else if (size >= 1024) {
			float f =  (float) size / 1024l;
			formatStr = String.format((f > 100 ? "%.0f KB" : "%.1f KB"), f);
		} else {
			formatStr = String.format("%d B", size);
		}

		return formatStr;
	}
}
