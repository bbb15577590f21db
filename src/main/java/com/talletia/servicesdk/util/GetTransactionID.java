/*
 * Builds transaction ids from one shared instance: getInstance creates it on first use, and
 * getTransaction joins a configured prefix, the current time and a number the caller supplies.
 */
package com.talletia.servicesdk.util;

import com.talletia.iptvclient.android.androidsdk.common.StringUtil;
import com.talletia.iptvclient.android.androidsdk.common.TimeUtil;
import com.talletia.iptvclient.android.androidsdk.uiframe.ConfigMgr;

public class GetTransactionID
{
    private static GetTransactionID mInstance = null;

    /**
     * Synchronized, so two threads that both call first still get the same instance.
     */
    public static synchronized GetTransactionID getInstance()
    {
        if (mInstance == null)
        {
            mInstance = new GetTransactionID();
        }
        return mInstance;
    }

    /** BMS transaction id: SP code (config TransactionSp), yyyyMMddHHmmss and the caller's sequence value. */
    public String getTransaction(int iSelfAddValue)
    {
        return StringUtil.getStringNotNull(ConfigMgr.readPropertie("TransactionSp"))
                + TimeUtil.format(TimeUtil.getNow(), "yyyyMMddHHmmss") + iSelfAddValue;
    }
}
