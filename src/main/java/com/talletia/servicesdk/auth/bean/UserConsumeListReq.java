/*
 * Holds the query parameters for a paged consumption list, each field preset to a default: the
 * current user, page "1", 12 records per page, all content types, PPV records, an empty consume
 * time and order type "00". Callers change only the parameters they need through setters.
 */
package com.talletia.servicesdk.auth.bean;

import com.talletia.servicesdk.consttype.CdrType;
import com.talletia.servicesdk.consttype.ContentType;
import com.talletia.servicesdk.login.LoginMgr;

/**
 * 用户消费列表请求对象
 */
public class UserConsumeListReq {

    /**
     * 用户帐号
     */
    private String userId = LoginMgr.getInstance().getUserInfo().getUserID();

    /**
     * 页数
     */
    private String pageNo = "1";

    /**
     * 每页个数
     */
    private String numperPage ="12";

    /**
     * 内容类型
     */
    private ContentType contentType = ContentType.TYPE_CONTENT_ALL;

    /**
     * 消费类型
     */
    private CdrType cdrtype =  CdrType.TYPE_CDR_PPV;

    /**
     * 消费时间
     */
    private String consumeTime="";

    /**
     * 排序方式
     */
    private String orderType= "00";

    /**
     * The user ID is read from LoginMgr when the object is created, so user info must already
     * exist then; a later user change is not reflected unless setUserId is called.
     */
    public String getUserId() {
        return userId;
    }
    public void setUserId(String userId) {
        this.userId = userId;
    }
    public String getPageNo() {
        return pageNo;
    }
    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }
    public String getNumperPage() {
        return numperPage;
    }
    /**
     * Page size and page number are strings, so no range check happens here.
     */
    public void setNumperPage(String numperPage) {
        this.numperPage = numperPage;
    }
    public ContentType getContentType() {
        return contentType;
    }
    public void setContentType(ContentType contentType) {
        this.contentType = contentType;
    }
    public CdrType getCdrtype() {
        return cdrtype;
    }
    public void setCdrtype(CdrType cdrtype) {
        this.cdrtype = cdrtype;
    }
    public String getConsumeTime() {
        return consumeTime;
    }
    public void setConsumeTime(String consumeTime) {
        this.consumeTime = consumeTime;
    }
    public String getOrderType() {
        return orderType;
    }
    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

}
