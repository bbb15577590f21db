package com.talletia.servicesdk.util;

import com.talletia.iptvclient.android.androidsdk.common.LogEx;
import com.talletia.iptvclient.android.androidsdk.common.StringUtil;
import com.talletia.iptvclient.android.androidsdk.operation.nativesdk.AccessLocalInfo;
import com.talletia.iptvclient.android.androidsdk.uiframe.ConfigMgr;
import com.talletia.servicesdk.consttype.MediaServiceType;
import com.talletia.servicesdk.consttype.TerminalType;

public class GetConfigUtil
{
    private static final String LOG_TAG = "GetConfigUtil";
    public static final String INI_CONFIG_USER_LANGUAGE_TYPE = "UserLanguageType";

    public static final String INI_CONFIG_TERMINAL_TYPE = "TerminalType";

    public static final String  INI_CONFIG_GUEST_NAME = "GuestName";
    public static final String INI_CONFIG_GUEST_PASSWORD = "GuestPassword";
    public static final String INI_CONFIG_GUEST_3DESKEY = "3DESKey";
    public static final String INI_CONFIG_AUTO_LOGIN_CHECK_SWITCH = "AutoLoginCheckSwitch";

    // 用户使用的接入网络类型，未配置时默认使用1
    public static final String INI_CONFIG_MEDIASERVICE_TYPE = "UserMediaServiceType";

    //游客帐号
    public static String getGuestName()
    {
        return getIptvClientInitConfig(INI_CONFIG_GUEST_NAME);
    }

    public static String getGuestPassword()
    {
        return getIptvClientInitConfig(INI_CONFIG_GUEST_PASSWORD);
    }

    public static String get3DESKEY()
    {
        return getIptvClientInitConfig(INI_CONFIG_GUEST_3DESKEY);
    }

    public static boolean isAutoLoginCheck()
    {
        String strValue = getIptvClientInitConfig(INI_CONFIG_AUTO_LOGIN_CHECK_SWITCH);
        // Only the exact value "1" turns auto login on; empty, unset, "true" or " 1" all give
        // false.
        return (!StringUtil.isEmptyString(strValue)) && (strValue.equals("1"));

    }

    //媒体服务业务类型
    public static MediaServiceType getMediaServiceType()
    {
        // Default used when UserMediaServiceType is unset or not a number; an unset key reads as "",
        // which Integer.valueOf rejects, so a parse failure keeps this value. A number that is not a
        // listed code gives null.
        MediaServiceType mediaservice = MediaServiceType.valueOf(1);
        try
        {
        	int iValue = Integer.valueOf(getIptvClientInitConfig(INI_CONFIG_MEDIASERVICE_TYPE));
        	mediaservice = MediaServiceType.valueOf(iValue);	
		}
        catch (Exception e)
        {
        	LogEx.w(LOG_TAG, "UserMediaServiceType not config");
		}
        
        return mediaservice;
    }

    // 取国家语种配置
    public static String getLanguageType()
    {
        return getIptvClientInitConfig(INI_CONFIG_USER_LANGUAGE_TYPE);
    }

    // 端类型
    public static TerminalType getTerminalType()
    {
        // Default used when TerminalType is missing or not a number; a number that is not a listed code
        // gives null. It is logged here and again after the lookup so both values show in the log.
        TerminalType terminaltype = TerminalType.valueOf(8);
        LogEx.d(LOG_TAG, terminaltype.name() + terminaltype.getIntValue());

        try
        {
        	int Value = Integer.valueOf(getIptvClientInitConfig(INI_CONFIG_TERMINAL_TYPE));
			terminaltype = TerminalType.valueOf(Value);		
		}
        catch (Exception e)
        {
			// keep the default terminal type when the config is missing or not a number
		}
        
        LogEx.d(LOG_TAG, terminaltype.name() + terminaltype.getIntValue());
        return terminaltype;

    }

    // 端类型
    public static String getTerminalTypeString()
    {
        // Returns the raw configured text, unparsed and unchecked; it is "" when the key is unset.
        return getIptvClientInitConfig(INI_CONFIG_TERMINAL_TYPE);

    }

    /**
     * Never returns null: an empty key name or an unset property both give "".
     */
    public static String getIptvClientInitConfig(String strConfigName)
    {
        String strValue;

        if (StringUtil.isEmptyString(strConfigName))
        {
            return "";
        }

        strValue = ConfigMgr.readPropertie(strConfigName);
        if (strValue == null)
        {
            strValue = "";
        }

        return strValue;
    }

    /**
     * Same contract as getIptvClientInitConfig, but reads portal properties through
     * AccessLocalInfo instead of ConfigMgr.
     */
    public static String getPortalConfig(String strConfigName)
    {
        String strValue;

        if (StringUtil.isEmptyString(strConfigName))
        {
            return "";
        }

        strValue = AccessLocalInfo.getPortalPropertyValueDirectly(strConfigName);
        if (strValue == null)
        {
            strValue = "";
        }

        return strValue;
    }
}
