/*
 * Shared helpers for service requests: server URL lookups by server kind through RequestSender,
 * portal settings, "1"/"0" boolean conversion, a counter for transaction ids, the authenticator
 * and the AES password encoding. Both crypto helpers use hex to turn bytes into lowercase
 * hexadecimal.
 */
package com.talletia.servicesdk.comm;

import com.talletia.androidsdk.iptvclient.config.bean.ClientRequest;
import com.talletia.iptvclient.android.androidsdk.operation.common.RequestSender;
import com.talletia.servicesdk.util.GetConfigUtil;

import java.security.MessageDigest;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class SDKUtil
{
    /**
     * The counter starts at 0, so the first addOneForPerTime returns "1". AtomicInteger keeps the
     * values distinct across threads until the int wraps.
     */
    private static final AtomicInteger mPerTime = new AtomicInteger(0);

    /** 获取最新的接口请求地址: the EPG URL of a request config, "" for none. */
    public static String getNewUrl(ClientRequest config)
    {
        return RequestSender.getServerUrl(config, "EPG");
    }

    /** The BMS (billing) URL of a request config, "" for none. */
    public static String getBMSUrl(ClientRequest config)
    {
        return RequestSender.getServerUrl(config, "BMS");
    }

    /** The IMP URL of a request config, "" for none. */
    public static String getIMPUrl(ClientRequest config)
    {
        return RequestSender.getServerUrl(config, "IMP");
    }

    /** A portal property; never null. */
    public static String getPortalConfig(String strKey)
    {
        return GetConfigUtil.getPortalConfig(strKey);
    }

    /** "1" is true; anything else, null too, is false. */
    public static boolean StringToBooleanOf1IsTrue(String strValue)
    {
        return "1".equals(strValue);
    }

    public static String BooleanToString(boolean bValue)
    {
        return bValue ? "1" : "0";
    }

    /** A number one higher on each call, ending a transaction id. */
    public static String addOneForPerTime()
    {
        return String.valueOf(mPerTime.incrementAndGet());
    }

    /**
     * The BMS authenticator: the "name=value" parts joined by '$'. When a key is given (a part
     * without '='), "$" and the hex MD5 of the joined parts plus the key follow.
     */
    public static String generateAuthenticator(String... parts)
    {
        StringBuilder sbData = new StringBuilder();
        String strKey = null;
        for (String strPart : parts)
        {
            // A null part goes to the else branch and is appended as the text "null". When several
            // parts lack '=', the last of them becomes the key.
            if (strPart != null && strPart.indexOf('=') < 0)
            {
                strKey = strPart;
            }
            else
            {
                sbData.append(sbData.length() > 0 ? "$" : "").append(strPart);
            }
        }
        if (strKey == null)
        {
            return sbData.toString();
        }
        try
        {
            // Example: parts "a=1", "b=2" and "k" hash "a=1$b=2k" and return "a=1$b=2$" followed
            // by 32 hex digits.
            byte[] digest = MessageDigest.getInstance("MD5").digest((sbData + strKey).getBytes("UTF-8"));
            return sbData + "$" + hex(digest);
        }
        catch (Exception e)
        {
            // If hashing fails, the joined parts are returned without any digest.
            return sbData.toString();
        }
    }

    /**
     * "password$authcode" AES-encrypted (ECB, PKCS5) with the MD5 of the user id as key, as hex;
     * "" when it cannot be done.
     */
    public static String encryptionAES(String strOttUserId, String strPassword, String strAuthCode)
    {
        try
        {
            // MD5 yields 16 bytes, which is the size of an AES-128 key. A null user id hashes the
            // text "null".
            byte[] key = MessageDigest.getInstance("MD5").digest(String.valueOf(strOttUserId).getBytes("UTF-8"));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
            // PKCS5 padding rounds the input up to 16-byte blocks, so the hex result is always a
            // multiple of 32 characters.
            return hex(cipher.doFinal((strPassword + "$" + strAuthCode).getBytes("UTF-8")));
        }
        catch (Exception e)
        {
            return "";
        }
    }

    private static String hex(byte[] bytes)
    {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes)
        {
            // %02x formats a negative byte as its unsigned value, so each byte gives exactly two
            // digits.
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
