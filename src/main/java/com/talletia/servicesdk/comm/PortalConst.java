/*
 * Collects the key names used to look up portal configuration values, covering business switches,
 * time zone, search proxy, log and recommend servers, the login-free page host, locale, user
 * identity and sharing. ClientSwithConfig passes three of them to SDKUtil.getPortalConfig.
 */
package com.talletia.servicesdk.comm;

public class PortalConst
{
    // 业务开关
    public final static String STR_BLOCK_TITLE_ENABLE = "Block_Title_enable";
    // 跳转方式
    public final static String STR_LIMIT_ACTION_TYPE = "Limit_Action_Type";
    // 时区
    public final static String STR_EPG_SUMMER_START_TIME = "SummerStartTime";
    /**
     * Keys are looked up as exact strings, so changing the case or spelling of a value here, for
     * example "IsSupportMutiTimeZone", changes which entry is read.
     */
    public final static String STR_EPG_SUMMER_END_TIME = "SummerEndTime";
    public final static String STR_EPG_TIME_OFFSET = "TimeOffset";
    public final static String STR_EPG_ZONE_ID = "ZoneID";
    public final static String STR_EPG_IS_SUPPPORT_MUTI_TIME_ZONE = "IsSupportMutiTimeZone";
    public final static String STR_EPG_ZONE_OFFSET = "ZoneOffset";
    
    //搜索设备类型
    public final static String STR_SCHEDULE_DEVICES_TYPR = "Search_devices_type";
    
    //搜索代理
    public final static String STR_SERVICE_SEARCHSERVERIP = "Search_Server_IP";
    public final static String STR_SERVICE_SEARCHSERVERPORT = "Search_Server_Port";
    
    public final static String MSG_PUSH_SYSTEM_DOMAIN = "MsgPush_System_Domain";
    
    // LOG上送地址
    public final static String STR_LOG_SERVER_ADDRESS = "Log_Server_Address";
    
    // 推荐服务器地址
    public final static String STR_RECOMMEND_SERVER = "Recommend_Server";
    
    // 获取免登陆页面
    public final static String STR_IMP_HOST_IP = "IMP_Host_IP";
    public final static String STR_IMP_HOST_PORT = "IMP_Host_Port";
    
    //区域语言
    public final static String STR_LOCALE_LANG = "LocaleLang";
    
    //获取userId
    public final static String STR_USER_ID = "UserID";
    public final static String STR_USER_TEAM_ID = "TeamID";
    public final static String STR_FATHER_USER_ID = "FatherUserID";
    
    //是否共享
    public final static String STR_IS_SHARE = "Is_Share";
}
