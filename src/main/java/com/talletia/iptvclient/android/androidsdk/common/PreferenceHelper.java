/*
 * Reads and writes string values by key in one SharedPreferences file opened in private mode.
 */
package com.talletia.iptvclient.android.androidsdk.common;

import android.content.Context;
import android.content.SharedPreferences;

/** String values in one private SharedPreferences file. */
public class PreferenceHelper {
	private final SharedPreferences mPreferences;

	public PreferenceHelper(Context context, String strName) {
		mPreferences = context.getSharedPreferences(strName, Context.MODE_PRIVATE);
	}

	public String getString(String strKey, String strDefault) {
		return mPreferences.getString(strKey, strDefault);
	}

	public void putString(String strKey, String strValue) {
		// commit() writes to disk before it returns, so it blocks the calling thread until the
		// value is stored.
		mPreferences.edit().putString(strKey, strValue).commit();
	}
}
