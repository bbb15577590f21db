/*
 * Holds three portal switch values as static strings that readSwitchConfigFormPortal fills from
 * SDKUtil.getPortalConfig, after first restoring defaults through resetSwitchConfigOfPortal. The
 * two boolean getters count only the exact string "1" as on, and getLimitActionType returns its
 * stored string unchanged. Because the fields are static, every caller sees whatever the last read
 * or reset left.
 */
package com.talletia.servicesdk.comm;

import com.talletia.iptvclient.android.androidsdk.common.LogEx;
import com.talletia.iptvclient.android.androidsdk.common.StringUtil;

public class ClientSwithConfig
{
    private static final String LOG_TAG = "ClientSwithConfig";
    private static String strBlockTitleEnable = "0";
    private static String strIsShare = "0";
    private static String strLimitActionType = "1";
    
    /**
     * 读Portal端业务开关配置
     */
    public static void readSwitchConfigFormPortal()
    {
        // Resetting first means a key the portal no longer returns falls back to its default
        // instead of keeping the value from an earlier read.
        resetSwitchConfigOfPortal();
        String strValue = SDKUtil.getPortalConfig(PortalConst.STR_BLOCK_TITLE_ENABLE);
        // An empty result keeps the default; the same rule guards the other two keys below.
        if (!StringUtil.isEmptyString(strValue))
        {
            strBlockTitleEnable = strValue;
        }
        LogEx.i(LOG_TAG, "strBlockTitleEnable:" + strBlockTitleEnable);
        
        strValue = SDKUtil.getPortalConfig(PortalConst.STR_IS_SHARE);
        if (!StringUtil.isEmptyString(strValue))
        {
            strIsShare = strValue;
        } 
        LogEx.i(LOG_TAG, "strIsShare:" + strIsShare);
        
        strValue = SDKUtil.getPortalConfig(PortalConst.STR_LIMIT_ACTION_TYPE);
        if (!StringUtil.isEmptyString(strValue))
        {
            strLimitActionType = strValue;
        }
        LogEx.i(LOG_TAG, "strLimitActionType:" + strLimitActionType);
    }
    
    /**
     * 获取节目屏蔽开关状态
     * 
     * @return 节目屏蔽开关状态
     */
    public static boolean isBlockTitleEnable()
    {
        // Only exactly "1" is on, so values such as "true" or " 1" give false.
        if (StringUtil.isEmptyString(strBlockTitleEnable) || (!strBlockTitleEnable.equals("1")))
        {
            return false;
        }
        return true;
    }
    
    
    public static boolean isShare()
    {
        if (StringUtil.isEmptyString(strIsShare) || (!strIsShare.equals("1")))
        {
            return false;
        }
        return true;
    }
    
    /**
     * 获取节目屏蔽跳转方式
     * 
     * @return Limit_Action_Type 跳转类型
     */
    public static String getLimitActionType()
    {
        // The portal string is returned without validation, so any non-empty value can reach
        // callers; the default is "1".
        return strLimitActionType;
    }
    
    /**
     * 恢复Portal端开关默认配置
     */
    public static void resetSwitchConfigOfPortal()
    {
        strBlockTitleEnable = "0";
        strIsShare = "0";
        strLimitActionType = "1";
    }
}
