/*
 * Decrypts Base64 text with a caller-supplied AES key; every failure reaches the caller as a
 * checked exception.
 */
package com.ixrorel.yuyan.use;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES解密
 */
public class AESUtil {

	/**
	 * 解密data(AES/ECB/PKCS5Padding密文的Base64)，key为16个字符的密钥
	 */
	public static String parseEncrypt(String data, String key) throws InvalidKeyException,
			NoSuchAlgorithmException, NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException,
			UnsupportedEncodingException {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		// The key's UTF-8 bytes are the AES key, so their count must be 16, 24 or 32; other
		// lengths raise InvalidKeyException, and non-ASCII characters take more than one byte
		// each.
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"));
		// Base64 is decoded before decrypting; a wrong key or damaged text usually ends in
		// BadPaddingException, and the plaintext is read as UTF-8.
		return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), "UTF-8");
	}
}
