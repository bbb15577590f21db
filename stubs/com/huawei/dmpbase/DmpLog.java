/*
 * Stand-in for the Huawei player SDK's logger (the SDK is not served by any registry):
 * hands on to android.util.Log.
 */
package com.huawei.dmpbase;

public class DmpLog {
    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }
}
