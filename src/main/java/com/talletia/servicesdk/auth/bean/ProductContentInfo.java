/*
 * Copies one content entry of a product from a parsed reply row into four string fields. The
 * constructor reads the lowercase keys contentname, contentcode, contenttype and posterfilelist,
 * passing each value through StringUtil.getStringFromObject because row values are Objects.
 */
package com.talletia.servicesdk.auth.bean;

import com.talletia.iptvclient.android.androidsdk.common.StringUtil;

import java.util.Map;

/**
 * 产品包含的内容信息
 */
public class ProductContentInfo {

    /**内容名称 */
    private String contentName = "";

    /**内容编码 */
    private String contentCode = "";

    /**内容类型 */
    private String contentType = "";

    /**海报文件列表 */
    private String posterFileList = "";

    /**
     * 产品内容节点转为对象
     * @param mapResult Map<String, Object>
     */
    public ProductContentInfo(Map<String, Object> mapResult) {
        // A null map leaves every field at its empty-string default instead of failing.
        if (null != mapResult) {
            productContentMapToBean(mapResult);
        }
    }

    /**
     * 将Map中的字段填入对象
     * @param mapResult Map<String, Object>
     */
    private void productContentMapToBean(Map<String, Object> mapResult) {
        // Keys must match exactly, so a key written in another case is not found.
        setContentName(StringUtil.getStringFromObject(mapResult.get("contentname")));
        setContentCode(StringUtil.getStringFromObject(mapResult.get("contentcode")));
        setContentType(StringUtil.getStringFromObject(mapResult.get("contenttype")));
        setPosterFileList(StringUtil.getStringFromObject(mapResult.get("posterfilelist")));
    }

    public String getContentName() {
        return contentName;
    }
    /**
     * Setters store what they are given, so null can replace the empty default.
     */
    public void setContentName(String contentName) {
        this.contentName = contentName;
    }
    public String getContentCode() {
        return contentCode;
    }
    public void setContentCode(String contentCode) {
        this.contentCode = contentCode;
    }
    public String getContentType() {
        return contentType;
    }
    public void setContentType(String contentType) {
        this.contentType = contentType;
    }
    public String getPosterFileList() {
        return posterFileList;
    }
    public void setPosterFileList(String posterFileList) {
        this.posterFileList = posterFileList;
    }
}
