package com.talletia.servicesdk.lock;

import com.talletia.iptvclient.android.androidsdk.common.LogEx;
import com.talletia.iptvclient.android.androidsdk.operation.common.BaseRequest;
import com.talletia.iptvclient.android.androidsdk.uiframe.CommonDataLoader;
import com.talletia.servicesdk.consttype.LimitType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 查询是否添加锁
 * Description:查询是否添加锁<br/>
 */
public abstract class QueryIsAddedLockLoader extends CommonDataLoader
{
    /**
     * 母TAG
     */
    private static final String TAG = "QueryIsAddedLockLoader";
    
    // 由getDefaultResultFieldList设置，1表示查询家长锁信息
    private static int mType = 0;
    
    // 本实例的查询类型，1表示查询家长锁信息
    private int queryType;
    
    /**
     * 锁类型
     */
    private LimitType limitType = LimitType.TYPE_LIMIT_PROGRAM;
    
    /**
     * 内容编码
     */
    private String strContentCode;
    
    /**
     * 查询是否添加锁
     */
    public QueryIsAddedLockLoader(List<String> listResultFields)
    {
        super(listResultFields);
        this.queryType = mType;
    }
    
    /**
     * 内容编码与和锁类型
     * @param contentcode
     * @param limittype
     */
    public QueryIsAddedLockLoader(String contentcode, LimitType limittype)
    {
        // Type 0 gives an empty result field list and selects the 4506 request.
        this(getDefaultResultFieldList(0));
        this.strContentCode = contentcode;
        this.limitType = limittype;
    }
    
    /**
     * 查询家长锁信息
     * @param type 未使用
     */
    public QueryIsAddedLockLoader(int type)
    {
        // The argument is ignored; this constructor always selects type 1, which builds the 7500
        // request.
        this(getDefaultResultFieldList(1));
    }
    
    /**
     *  获取默认返回值（默认返回值用于解析json）
     * @return 返回值的列表(用于向服务器申请请求包)
     */
    public static List<String> getDefaultResultFieldList(int type)
    {
        // mType is static and set on every call. Each instance records its own type when it is
        // constructed, and getRequest uses that recorded type.
        mType = type;
        List<String> listFields = new ArrayList<String>();
        // Any type other than 1 returns an empty list.
        if (1 == type)
        {
            listFields.add("returncode");
            listFields.add("errormsg");
            listFields.add("limitpwd");
            listFields.add("limitlevel");
            listFields.add("orderpwd");
            listFields.add("blocktitlelevel");
            listFields.add("switchvalue");
        }
        return listFields;
    }
    
    /**
     * getRequest:(发送请求). <br/>
     * @return request 请求参数
     */
    @Override
    public BaseRequest getRequest()
    {
        LogEx.d(TAG, "QueryIsAddedLockLoader start request");
        
        //设置请求头参数
        BaseRequest req = new BaseRequest();
        // The branch depends on the type recorded when this instance was constructed.
        if (1 == queryType)
        {
            req.setMsgCode(7500);
            Map<String, String> mapParams = req.getRequestParamsMap();
            
            if (null != mapParams)
            {
                mapParams.clear();
                // timestamp is always sent empty.
                mapParams.put("timestamp", "");
            }
        }
        else
        {
            req.setMsgCode(4506);
            Map<String, String> mapParams = req.getRequestParamsMap();
            
            if (null != mapParams)
            {
                mapParams.clear();
                mapParams.put("limittype", String.valueOf(limitType.getIntValue()));
                // strContentCode is null when the list-only constructor was used.
                mapParams.put("contentcode", strContentCode);
            }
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
