/*
 * Checks that a phone string is exactly eleven digits starting with 1, and compiles the pattern on
 * every call.
 */
package com.pelvarex.launcher.util;

import java.util.regex.Pattern;

public class Regex {
	
	
	public static boolean isValidTelPhone(String tel) {
		String regex = "^1[0-9]\\d{9}$";	//注意未判断前3位是否合理
		return Pattern.compile(regex).matcher(tel).matches();
	}
	

}
