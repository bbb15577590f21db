/*
 * Builds the batch lock-replacement request for message code 4508 from a LimitBatchReplaceReq
 * bean. Each of its six string properties is copied unchanged into a request parameter. The bean
 * is supplied only by the second constructor, and getRequest reads it without a null check, so an
 * instance built with the list-only constructor has no parameter source. The class is abstract, so
 * a subclass supplies the remaining loader behavior.
 */
package com.talletia.servicesdk.lock;

import com.talletia.iptvclient.android.androidsdk.common.LogEx;
import com.talletia.iptvclient.android.androidsdk.operation.common.BaseRequest;
import com.talletia.iptvclient.android.androidsdk.uiframe.CommonDataLoader;
import com.talletia.servicesdk.lock.bean.LimitBatchReplaceReq;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 批量替换锁Loader
 * Description:批量替换锁<br/>
 */
public abstract class BatchReplaceLockLoader extends CommonDataLoader
{
    /**
     * 母TAG
     */
    private static final String TAG = "BatchReplaceLockLoader";
    
    /**
     * Source of every request parameter. It is set only by the bean constructor and must be
     * non-null before getRequest runs.
     */
    private LimitBatchReplaceReq limitBatchReplaceReq = null;
    
    /**
     * 批量替换锁
     */
    public BatchReplaceLockLoader(List<String> listResultFields)
    {
        super(listResultFields);
    }
    
    /**
     * 批量替换锁(Loader的构造函数)
     * @param  limitBatchReplaceReq 参数
     */
    public BatchReplaceLockLoader(LimitBatchReplaceReq limitBatchReplaceReq)
    {
        // Uses the default returncode and errormsg field list, then stores the bean.
        this(getDefaultResultFieldList());
        this.limitBatchReplaceReq = limitBatchReplaceReq;
    }
    
    /**
     *  获取默认返回值（默认返回值用于解析json）
     * @return 返回值的列表(用于向服务器申请请求包)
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
        LogEx.d(TAG, "BatchReplaceLockLoader start request");
        
        //设置请求头参数
        BaseRequest req = new BaseRequest();
        // Unlike the single add and delete loaders, the flags here come from the bean and not from
        // ClientSwithConfig.
        req.setMsgCode(4508);
        Map<String, String> mapParams = req.getRequestParamsMap();
        
        if (null != mapParams)
        {
            mapParams.clear();
            // Values are passed as the bean returns them, with no defaults filled in; contentcodes
            // is a single string.
            mapParams.put("userid", limitBatchReplaceReq.getUserid());
            mapParams.put("limittype", limitBatchReplaceReq.getLimittype());
            mapParams.put("blocktitleenable", limitBatchReplaceReq.getBlocktitleenable());
            mapParams.put("contentcodes", limitBatchReplaceReq.getContentcodes());
            mapParams.put("isshared", limitBatchReplaceReq.getIsshared());
            mapParams.put("terminalflag", limitBatchReplaceReq.getTerminalflag());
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
