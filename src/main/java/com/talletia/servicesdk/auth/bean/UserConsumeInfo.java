/*
 * Represents one consumption record from a parsed response node. The constructor hands a non-null
 * map to userConsumeMapToBean, which converts nine keyed values with
 * StringUtil.getStringFromObject and stores them through the setters. Every field is declared with
 * an empty string, so a null map gives a record whose getters all return empty strings. Prices and
 * times stay text; nothing here parses or totals them.
 */
package com.talletia.servicesdk.auth.bean;

import com.talletia.iptvclient.android.androidsdk.common.StringUtil;

import java.util.Map;

/**
 * 用户消费信息
 */
public class UserConsumeInfo {

    /**用户标识 */
    private String userId = "";

    /**内容类型  */
    private String contentType = "";

    /**价格  */
    private String price = "";

    /**消费发起时间  */
    private String beginTime = "";

    /**内容名称  */
    private String contentName = "";

    /**结束播放时间  */
    private String endTime = "";

    /**内容编码 */
    private String ContentCode = "";

    /**消费类型 */
    private String cdrType = ""; 

    /**总费用  */
    private String totalPrice = "";


    /**
     * 用户消费信息节点转为对象
     * @param mapResult Map<String, Object>
     */
    public UserConsumeInfo(Map<String, Object> mapResult) {
        // Skipping the copy on a null map is the only input check; the object is still created.
        if (null != mapResult) {
            userConsumeMapToBean(mapResult);
        }
    }

    /**
     * 将Map中的字段填入对象
     * @param mapResult Map<String, Object>
     */
    private void userConsumeMapToBean(Map<String, Object> mapResult){
        // Each key is lowercase and matches one field; a key absent from the map passes null to
        // the converter instead of raising an error, so a misspelled key here fails silently.
        setBeginTime(StringUtil.getStringFromObject(mapResult.get("begintime")));
        setCdrType(StringUtil.getStringFromObject(mapResult.get("cdrtype")));
        setContentCode(StringUtil.getStringFromObject(mapResult.get("contentcode")));
        setContentName(StringUtil.getStringFromObject(mapResult.get("contentname")));
        setContentType(StringUtil.getStringFromObject(mapResult.get("contenttype")));
        setEndTime(StringUtil.getStringFromObject(mapResult.get("endtime")));
        setPrice(StringUtil.getStringFromObject(mapResult.get("price")));
        // The total is read from its own key rather than computed from price, so the two values
        // are kept exactly as the source sent them.
        setTotalPrice(StringUtil.getStringFromObject(mapResult.get("totalprice")));
        setUserId(StringUtil.getStringFromObject(mapResult.get("userid")));
    }

    public String getUserId() {
        return userId;
    }
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getContentType() {
        return contentType;
    }
    public void setContentType(String contentType) {
        this.contentType = contentType;
    }
    public String getPrice() {
        return price;
    }
    public void setPrice(String price) {
        this.price = price;
    }
    public String getBeginTime() {
        return beginTime;
    }
    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }
    public String getContentName() {
        return contentName;
    }
    public void setContentName(String contentName) {
        this.contentName = contentName;
    }
    public String getEndTime() {
        return endTime;
    }
    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
    public String getContentCode() {
        return ContentCode;
    }
    /**
     * The field name starts with a capital letter, but this setter and getContentCode are its only
     * access path, so the map value reaches it through this call.
     */
    public void setContentCode(String contentCode) {
        ContentCode = contentCode;
    }
    public String getCdrType() {
        return cdrType;
    }
    public void setCdrType(String cdrType) {
        this.cdrType = cdrType;
    }
    public String getTotalPrice() {
        return totalPrice;
    }
    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

}
