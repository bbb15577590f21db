/*
 * Wraps the private "yuyan" SharedPreferences file. Each put writes one typed value and commits
 * it, and getters return a fixed default when the key is absent.
 */
package com.ixrorel.yuyan.use;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用设置(SharedPreferences)，AbsUI.getPreference()返回它
 */
public class ZxSpMgr {
	public static final String KEY_SCREEN_WIDTH = "key:screen_width";
	public static final String KEY_SCREEN_HEIGHT = "key:screen_height";

	private SharedPreferences sp;

	public ZxSpMgr(Context context) {
		sp = context.getSharedPreferences("yuyan", Context.MODE_PRIVATE);
	}

	public void put(String key, String value) {
		// commit() writes synchronously on the calling thread, so the value is on disk when put
		// returns.
		sp.edit().putString(key, value).commit();
	}

	public void put(String key, boolean value) {
		sp.edit().putBoolean(key, value).commit();
	}

	public void put(String key, int value) {
		sp.edit().putInt(key, value).commit();
	}

	public String getString(String key) {
		// A missing key reads as "", and getBoolean likewise reads false.
		return sp.getString(key, "");
	}

	public boolean getBoolean(String key) {
		return sp.getBoolean(key, false);
	}

	public int getScreenWidth() {
		// Returns 0 until an int has been stored under this key.
		return sp.getInt(KEY_SCREEN_WIDTH, 0);
	}

	public int getScreenHeight() {
		return sp.getInt(KEY_SCREEN_HEIGHT, 0);
	}
}
