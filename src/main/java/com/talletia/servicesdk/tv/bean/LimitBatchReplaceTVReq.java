/*
 * Batch lock-replace request whose lock type defaults to "5". Its own field backs both overridden
 * limittype accessors.
 */
package com.talletia.servicesdk.tv.bean;

import com.talletia.servicesdk.lock.bean.LimitBatchReplaceReq;

/**
 * 批量替换锁请求参数对象
 */
public class LimitBatchReplaceTVReq extends LimitBatchReplaceReq {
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
