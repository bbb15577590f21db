/*
 * Caches byte arrays as files under a fixed sdcard folder. Each file is named from its URL by
 * MyHash.mixHashStr, so saveImage, readImage and compare find the same file for the same URL. It
 * also extracts file extensions and reports free external storage.
 */
package com.pelvarex.launcher.util;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.apache.http.util.ByteArrayBuffer;

public class Files {
	private static String basePath = "/sdcard/";
	private static String subDir = "cbgs/";

	public static void mkdir(Context context) {
		String path = basePath + subDir;
		File dir = new File(path);
		if (!dir.exists()) {
			// Creates only the last folder level. saveImage expects this folder to exist.
			dir.mkdir();
		}
	}

	public static void saveImage(String URL, byte[] image) throws IOException {
		String name = MyHash.mixHashStr(URL);
		String path = basePath + subDir;
		File file = new File(path + name);
		android.util.Log.i("cc", "baocun1");
		if (!file.exists()) {
			android.util.Log.i("cc", "baocun2");
			// An existing file is reused, and the FileOutputStream below truncates it before
			// writing.
			file.createNewFile();
		}
		android.util.Log.i("cc", "baocun3");
		FileOutputStream fos = new FileOutputStream(file);
		fos.write(image);
		fos.close();
	}
	public static byte[] readImage(String URL) throws IOException {
		String name = MyHash.mixHashStr(URL);
		String path = basePath + subDir;		
		return readBytesFromPath(path,name);
	}
	
	private static byte[]  readBytesFromPath(String path,String name) throws IOException {
		String paths = path + name;
		File file = new File(paths);
		byte[] b = null;
		// A missing file returns null, not an empty array.
		if (file.exists()) {
			InputStream is = new FileInputStream(file);
			// ByteArrayBuffer grows as needed, so files larger than 1024 bytes are read whole.
			ByteArrayBuffer bab = new ByteArrayBuffer(1024);
			byte[] by = new byte[1024];
			int len=0;
			while ((len = is.read(by)) != -1) {
				bab.append(by,0,len);
			}
			is.close();
			b = bab.toByteArray();
		}
		
		return b;
	}
	public static boolean compare(String URL) {
		String name = MyHash.mixHashStr(URL);
		String path = basePath + subDir + name;
		File file = new File(path);
		// True when a cached file exists for this URL.
		return file.exists();
	}
	
	/**
	 * 获取文件类型
	 * */
	public static String houzhuiName(String url) {
		File f = new File(url);
		String ffName = f.getName();
		android.util.Log.i("File", "ffName.length()=" + ffName.length() +"ffName.lastIndexOf=" + ffName.lastIndexOf("."));
		if (ffName.lastIndexOf(".") < 0) {
			return "";
		}
		// The dot is kept: "a/b/pic.jpg" gives ".jpg", and a name with no dot gives "".
		return ffName.substring(ffName.lastIndexOf("."), ffName.length());
		
	}
	public static double readSDCard() {
		// 522 is returned unchanged when external storage isn't mounted.
		double countSD = 522;
		String state = Environment.getExternalStorageState();             
		if (Environment.MEDIA_MOUNTED.equals(state)) {             
		File sdcardDir =Environment.getExternalStorageDirectory();            
		StatFs sf =new StatFs(sdcardDir.getPath());            
		long blockSize = sf.getBlockSize();             
		@SuppressWarnings("unused")
		long blockCount = sf.getBlockCount();             
		long availCount = sf.getAvailableBlocks();
		DecimalFormat df = new DecimalFormat("##.##", new DecimalFormatSymbols(Locale.US));
		// Free bytes are divided by 1024³ to give GB. For example, 4096-byte blocks × 1,000,000
		// free blocks gives 3.81 after rounding.
		countSD = (double)blockSize * availCount / 1024 / 1024 / 1024;
		// The US symbols make the decimal separator '.', which Double.parseDouble requires.
		String countSDF = df.format(countSD);
		countSD =Double.parseDouble(countSDF);
		
		}  
    	
    	return countSD; 
	}
}
