/*
 * Builds the delete-lock request for message code 4504. The request carries the lock type's
 * integer value, the content code and a shared flag. The two-argument constructor reads the shared
 * flag from ClientSwithConfig.isShare() once, at construction. Unlike the add loader, it sends no
 * blocktitleenable, limitaction or terminalflag parameter. The class is abstract, so a subclass
 * supplies the remaining loader behavior.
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
 * 删除锁
 * Description:删除<br/>
 */
public abstract class DeleteLockLoader extends CommonDataLoader
{
    /**
     * 日志log.
     */
    private static final String LOG_TAG = "DeleteLockLoader";
    
    /**
     * 是否共享
     */
    private String isShared;
    
    /**
     * 内容编码
     */
    private String ContentCode;
    
    /**
     * 是否入口锁或其他
     */
    private LimitType limitType = LimitType.TYPE_LIMIT_PROGRAM;
    
    /**
     * @param listResultFields  列表
     * 删除锁的构造函数
     */
    public DeleteLockLoader(List<String> listResultFields)
    {
        // Only isShared gets a default here; ContentCode stays null and limitType keeps
        // TYPE_LIMIT_PROGRAM unless the two-argument constructor sets them.
        super(listResultFields);
        isShared = "0";
    }
    
    /**
     * @param contentCode  内容编码
     * @param limitType   入口锁
     * 设置内容编码与锁类型
     */
    public DeleteLockLoader(String contentCode, LimitType limitType)
    {
        // Chains to the list constructor with returncode and errormsg as result fields, then
        // overwrites the defaults.
        this(getDefaultResultFieldList());
        
        this.ContentCode = contentCode;
        
        // The switch is read once here, so "1" or "0" is fixed for the life of this instance.
        if (ClientSwithConfig.isShare())
        {
            isShared = "1";
        }
        else
        {
            isShared = "0";
        }
        this.limitType = limitType;
    }
    
    /**
     * Loader的请求
     * getRequest:(发送请求). <br/>
     * @return request 对请求数据进行设置
     */
    @Override
    public BaseRequest getRequest()
    {
        // A new request is built on each call from the current field values.
        LogEx.d(LOG_TAG, "DeleteLockLoader start request");
        
        BaseRequest req = new BaseRequest();
        req.setMsgCode(4504);
        Map<String, String> mapParams = req.getRequestParamsMap();
        
        if (null != mapParams)
        {
            mapParams.clear();
            // The enum's integer value is sent as a decimal string.
            mapParams.put("limittype", String.valueOf(limitType.getIntValue()));
            mapParams.put("contentcode", ContentCode);
            mapParams.put("isshared", isShared); // 是否共享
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
    
    /**
     * 获取默认返回值（默认返回值用于解析json）
     * @return listFields 返回值的列表(用于向服务器申请请求包)
     */
    public static List<String> getDefaultResultFieldList()
    {
        List<String> listFields = new ArrayList<String>();
        listFields.add("returncode");
        listFields.add("errormsg");
        return listFields;
    }
}
