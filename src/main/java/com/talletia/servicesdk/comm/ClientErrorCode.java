/*
 * Delegates to UIErrCode, so both SDK layers produce the same number for the same message and
 * index.
 */
package com.talletia.servicesdk.comm;

import com.talletia.iptvclient.android.androidsdk.uiframe.UIErrCode;

public class ClientErrorCode
{
    /** Client-side error code of a message, same scheme as UIErrCode (index 2 empty data, 4 parse failure). */
    public static int getErrCode(int iMsgCode, int iIndex)
    {
        return UIErrCode.getErrCode(iMsgCode, iIndex);
    }
}
