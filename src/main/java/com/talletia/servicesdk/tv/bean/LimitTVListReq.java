/*
 * Lock-list query request whose lock type defaults to "5". The overridden accessors read and write
 * this class's own field.
 */
package com.talletia.servicesdk.tv.bean;

import com.talletia.servicesdk.lock.bean.LimitListReq;

/**
 * 查询锁列表请求参数对象
 */
public class LimitTVListReq extends LimitListReq {

    private String limittype = "5";//锁定类型 频道5

    @Override
    public String getLimittype() {
        return limittype;
    }

    @Override
    public void setLimittype(String limittype) {
        this.limittype = limittype;
    }
    
}
