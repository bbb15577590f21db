/*
 * Uses a new Gson for each call. Malformed JSON or a type mismatch is logged together with the
 * text that failed and returned as null.
 */
package com.talletia.androidsdk.json;

import com.google.gson.Gson;
import com.talletia.iptvclient.android.androidsdk.common.LogEx;

/** Fills a bean from JSON, each member by its field name. */
public class JsonObjectParser {
	/** The bean, or null when the text is not JSON of that shape. */
	public static <T> T reflectBean(String strJson, Class<T> beanClass) {
		try {
			// Gson also returns null, without throwing, for null or empty input.
			return new Gson().fromJson(strJson, beanClass);
		} catch (RuntimeException e) {
			LogEx.w("JsonObjectParser", "cannot read " + beanClass.getSimpleName() + " from " + strJson + ": " + e);
			return null;
		}
	}
}
