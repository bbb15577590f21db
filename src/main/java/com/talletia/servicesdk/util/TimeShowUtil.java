package com.talletia.servicesdk.util;

import android.content.Context;

import java.util.TimeZone;

public class TimeShowUtil
{
    private static TimeZone mTimeZone = TimeZone.getDefault();

    /** Takes the device's time zone as the one times are shown in. */
    public static void setInitTimeZone(Context context)
    {
        mTimeZone = TimeZone.getDefault();
    }

    public static TimeZone getTimeZone()
    {
        return mTimeZone;
    }
}
