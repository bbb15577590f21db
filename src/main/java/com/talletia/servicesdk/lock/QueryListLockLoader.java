/*
 * Builds one paged query for the lock list under message code 4500, with all parameters taken from
 * a LimitListReq bean. It extends the list loader, so its resetView takes a view holder. The
 * default field list names the per-lock columns plus totalcount. The bean comes only from the
 * second constructor, and getRequest reads it without a null check, so it must be set before a
 * request is built. The class is abstract, so a subclass supplies the remaining loader behavior.
 */
package com.talletia.servicesdk.lock;

import com.talletia.iptvclient.android.androidsdk.common.LogEx;
import com.talletia.iptvclient.android.androidsdk.operation.common.BaseRequest;
import com.talletia.iptvclient.android.androidsdk.uiframe.CommonListDataLoader;
import com.talletia.iptvclient.android.androidsdk.uiframe.CommonViewHolder;
import com.talletia.servicesdk.lock.bean.LimitListReq;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 查询锁列表
 * Description:查询锁列表<br/>
 */
public abstract class QueryListLockLoader extends CommonListDataLoader
{
    /**
     * 母TAG
     */
    private static final String TAG = "QueryListLockLoader";
    
    /**
     * Page, filter and user values for the query. It is set only by the bean constructor and must
     * be non-null when getRequest runs.
     */
    private LimitListReq limitListReq = null;
    
    
    /**
     * 查询锁列表的构造函数
     */
    public QueryListLockLoader(List<String> listResultFields)
    {
        super(listResultFields);
    }
    
    /**
     * Loader请求包
     * @param  limitListReq 参数
     */
    public QueryListLockLoader(LimitListReq limitListReq)
    {
        this(getDefaultResultFieldList());
        this.limitListReq = limitListReq;
    }
    
    /**
     * 获取默认返回值（默认返回值用于解析json）
     * @return 返回值的列表(用于向服务器申请请求包)
     */
    public static List<String> getDefaultResultFieldList()
    {
        // Besides returncode, errormsg and totalcount, the list names each lock's userid,
        // limitname, limittype, contentcode and blocktitleenable.
        List<String> listFields = new ArrayList<String>();
        listFields.add("returncode");
        listFields.add("errormsg");
        listFields.add("totalcount");
        listFields.add("userid");
        listFields.add("limitname");
        listFields.add("limittype");
        listFields.add("contentcode");
        listFields.add("blocktitleenable");
        return listFields;
    }
    
    /**
     * getRequest:(发送请求). <br/>
     * @return request 请求参数
     */
    @Override
    public BaseRequest getRequest()
    {
        LogEx.d(TAG, "AddLockLoader start request");
        
        //设置请求头参数
        BaseRequest req = new BaseRequest();
        req.setMsgCode(4500);
        // The page size is used twice: as the request's record count per page and, below, as the
        // numperpage parameter in decimal, so 20 becomes "20".
        req.setRecordNumPerPage(limitListReq.getNumperpage());
        Map<String, String> mapParams = req.getRequestParamsMap();
        
        if (null != mapParams)
        {
            mapParams.clear();
            //请求的页码
            mapParams.put("pageno", limitListReq.getPageno());
            //每页请求的纪录条数
            mapParams.put("numperpage", String.valueOf(limitListReq.getNumperpage()));
            // parentuserid, limittype and unique are copied from the bean unchanged, with no
            // defaults.
            mapParams.put("parentuserid", limitListReq.getParentuserid());
            mapParams.put("limittype", limitListReq.getLimittype());
            mapParams.put("unique", limitListReq.getUnique());
            //当前用户ID
            mapParams.put("userid", limitListReq.getUserid());
            //查询类型
            mapParams.put("state", limitListReq.getState());
        }
        
        return req;
    }
    
    /**
     * @param holder
     * resetView:(重置界面). <br/>
     */
    @Override
    public void resetView(CommonViewHolder holder)
    {
    }
    
}
