/*
 * Null-tolerant string helpers that return "" where a value is missing, instead of throwing.
 */
package com.talletia.iptvclient.android.androidsdk.common;

public class StringUtil {
	/** True for null and "". */
	public static boolean isEmptyString(String str) {
		return str == null || str.length() == 0;
	}

	/** A map value as text; null gives "". */
	public static String getStringFromObject(Object obj) {
		return obj == null ? "" : String.valueOf(obj);
	}

	public static String getStringNotNull(String str) {
		return str == null ? "" : str;
	}

	/** The index-th part of src split by separator (a plain string), or "" when there is none. */
	public static String getSplitedString(String src, String separator, int index) {
		if (isEmptyString(src) || isEmptyString(separator) || index < 0) {
			return "";
		}
		// Pattern.quote makes the separator literal, so "." or "|" split on that character. For
		// example, ("a|b|c", "|", 1) gives "b" and index 3 gives "". String.split drops trailing
		// empty parts, so ("a|b|", "|", 2) gives "".
		String[] parts = src.split(java.util.regex.Pattern.quote(separator));
		return index < parts.length ? parts[index] : "";
	}
}
