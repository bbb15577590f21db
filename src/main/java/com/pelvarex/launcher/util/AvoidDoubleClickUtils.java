/*
 * Rejects clicks that arrive sooner than intervalTime milliseconds after the last accepted click.
 */
package com.pelvarex.launcher.util;

/**
 * 
 * 防止点击太快
 */
public class AvoidDoubleClickUtils {
    private static long lastClickTime;

    public synchronized static boolean isFastClick(int intervalTime) {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < intervalTime) {
            return true;
        } else {
            // Only accepted clicks move the timestamp, so a burst of rapid taps never extends the
            // blocked window.
            lastClickTime = time;
            return false;
        }
    }

}
