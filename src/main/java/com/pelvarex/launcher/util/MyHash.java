/*
 * Maps any string to a fixed-length lowercase hex MD5 digest, falling back to a non-negative
 * hashCode when MD5 is unavailable.
 */
package com.pelvarex.launcher.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MyHash {

	/**
	 * 把URL转成可作文件名的散列串(MD5的十六进制)
	 */
	public static String mixHashStr(String str) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes());
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// Masking with 0xff turns negative bytes into 0 to 255, so each byte gives exactly
				// two hex digits, 32 in all.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			return String.valueOf(str.hashCode() & 0x7fffffff);
		}
	}
}
