/*
 * A static time-zone setup hook; its body is empty, so calling it changes no state.
 */
package com.talletia.servicesdk.util;

import android.content.Context;

public class TimeShowUtil
{
    /** Times are shown in the device's time zone, the default one TimeUtil formats in: nothing to set. */
    public static void setInitTimeZone(Context context)
    {
    }
}
