/*
 * Holds one process-wide static login flag that starts false and is not persisted.
 */
package com.pelvarex.launcher.util;

public class Constant {
	// 是否已登录，由Util.ChangeTheLogingStatu设置
	public static boolean ORLogin = false;
}
