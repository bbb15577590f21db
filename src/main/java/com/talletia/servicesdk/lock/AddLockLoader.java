/*
 * Builds the add-lock request for message code 4502. The request carries a content code, the lock
 * type's integer value and three flags. The two-argument constructor reads the flags from
 * ClientSwithConfig once, when the object is created, so later switch changes do not reach an
 * existing instance. The list-only constructor keeps the defaults "0", "0" and "1" and leaves the
 * content code null. The class is abstract, so a subclass supplies the remaining loader behavior.
 */
package com.talletia.servicesdk.lock;

import com.talletia.iptvclient.android.androidsdk.common.LogEx;
import com.talletia.iptvclient.android.androidsdk.operation.common.BaseRequest;
import com.talletia.iptvclient.android.androidsdk.uiframe.CommonDataLoader;
import com.talletia.servicesdk.comm.ClientSwithConfig;
import com.talletia.servicesdk.consttype.LimitType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 添加锁
 * Description:添加<br/>
 */
public abstract class AddLockLoader extends CommonDataLoader
{
    /**
     * 日志打印
     */
    private static final String LOG_TAG = "AddLockLoader";
    
    /**
     * 是否共享
     */
    private String isShared;
    
    /**
     * 默认联合锁
     */
    private String BlockTitleEnable;
    
    /**
     * 内容编码
     */
    private String ContentCode;
    
    /**
     * 锁类型
     * 上移入口锁或其它锁，
     */
    private LimitType limitType = LimitType.TYPE_LIMIT_PROGRAM;
    
    
    /**
     * Sent as limitaction: it defaults to "1" and is replaced by
     * ClientSwithConfig.getLimitActionType() in the two-argument constructor.
     */
    private String LimitAction;
    
    /**
     * 
     * @param listResultFields
     * 添加锁
     */
    public AddLockLoader(List<String> listResultFields)
    {
        super(listResultFields);
        isShared = "0";
        BlockTitleEnable = "0"; // 默认联合锁
        LimitAction = "1";
    }
    
    /**
     * @param contentCode内容编码
     * @param limitType锁类型
     * 添加锁
     */
    public AddLockLoader(String contentCode, LimitType limitType)
    {
        // Chaining to the list constructor sets the defaults first, and the lines below then
        // overwrite them from the switches.
        this(getDefaultResultFieldList());
        
        if (ClientSwithConfig.isBlockTitleEnable())
        {
            BlockTitleEnable = "1";
        }
        else
        {
            BlockTitleEnable = "0";
        }
        this.ContentCode = contentCode;
        
        if (ClientSwithConfig.isShare())
        {
            isShared = "1";
        }
        else
        {
            isShared = "0";
        }
        
        this.LimitAction = ClientSwithConfig.getLimitActionType();
        
        this.limitType = limitType;
    }
    
    /**
     * 获取协议栈返回结果数据
     * @return 协议栈返回结果数据
     */
    public static List<String> getDefaultResultFieldList()
    {
        List<String> listFields = new ArrayList<String>();
        listFields.add("returncode");
        listFields.add("errormsg");
        return listFields;
    }
    
    /**
     * getRequest:(发送请求). <br/>
     * @return request 请求参数
     */
    @Override
    public BaseRequest getRequest()
    {
        // Each call builds a new request from the current field values; terminalflag is always
        // sent as an empty string.
        LogEx.d(LOG_TAG, "AddLockLoader start request");
        
        //设置请求头参数
        BaseRequest req = new BaseRequest();
        req.setMsgCode(4502);
        Map<String, String> mapParams = req.getRequestParamsMap();
        
        if (null != mapParams)
        {
            mapParams.clear();
            // The enum's integer value is sent as a decimal string, so a type whose getIntValue()
            // is 2 is sent as "2".
            mapParams.put("limittype", String.valueOf(limitType.getIntValue()));
            mapParams.put("blocktitleenable", BlockTitleEnable);
            mapParams.put("contentcode", ContentCode);
            mapParams.put("isshared", isShared);
            mapParams.put("limitaction", LimitAction);
            mapParams.put("terminalflag", "");
        }
        
        return req;
    }
    
    /**
     * resetView:(重置界面). <br/>
     */
    @Override
    public void resetView()
    {
    }
    
}
