package com.talletia.servicesdk.auth.bean;

import com.talletia.servicesdk.consttype.CdrType;
import com.talletia.servicesdk.consttype.ContentType;
import com.talletia.servicesdk.login.LoginMgr;

/**
 * 按日期查询用户消费列表的请求对象
 */
public class UserConsumeListByDateReq {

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
     * 消费日期
     */
    private String consumeTime="";

    /**
     * 排序方式
     */
    private String orderType= "00";

    public String getUserId() {
        return userId;
    }
    public String getPageNo() {
        return pageNo;
    }
    public String getNumperPage() {
        return numperPage;
    }
    public void setNumperPage(String numperPage) {
        this.numperPage = numperPage;
    }
    public ContentType getContentType() {
        return contentType;
    }
    public CdrType getCdrtype() {
        return cdrtype;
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
}
