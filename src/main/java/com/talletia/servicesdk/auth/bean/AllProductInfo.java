/*
 * Wraps one entry of a product list response, copying seven keyed values from a parsed map into
 * string fields through their setters. When the map is null the constructor reads nothing, so the
 * fields keep empty strings, except productType and rentalterm, which stay null. The EPG-order
 * flag is exposed as a boolean computed from the raw string, while every other getter returns the
 * stored text.
 */
package com.talletia.servicesdk.auth.bean;

import com.talletia.iptvclient.android.androidsdk.common.StringUtil;

import java.util.Map;

public class AllProductInfo {

    /**
     * 产品包编码
     */
    private String productCode = "";

    /**
     * 产品包名称
     */
    private String productName = "";

    /**
     * 产品包资费
     */
    private String fee = "";

    /**
     * 产品包类型
     */
    private String productType;

    /**
     * 点播包标识／包类型是否能在EPG界面订购，1：能 其他：不能
     */
    private String ifEpgOrder = "";

    /**
     * 出账周期
     */
    private String rentalterm;

    /**
     * 终端标识
     */
    private String terminalflags = "";
    /**
     * 产品列表节点转为对象
     * @param mapResult Map<String, Object>
     */
    public AllProductInfo(Map<String, Object> mapResult) {
        if (null != mapResult) {
            allProductMapToBean(mapResult);
        }
    }

    /**
     * 将Map中的字段填入对象
     * @param mapResult Map<String, Object>
     */
    private void allProductMapToBean(Map<String, Object> mapResult){
        setFee(StringUtil.getStringFromObject(mapResult.get("fee")));
        // This key uses an underscore, unlike the other keys read here; a misspelled key does not
        // fail, because a missing entry just passes null to the converter.
        setIfEpgOrder(StringUtil.getStringFromObject(mapResult.get("if_epgorder")));
        setProductCode(StringUtil.getStringFromObject(mapResult.get("productcode")));
        setProductName(StringUtil.getStringFromObject(mapResult.get("productname")));
        setProductType(StringUtil.getStringFromObject(mapResult.get("producttype")));
        setRentalTerm(StringUtil.getStringFromObject(mapResult.get("rentalterm")));
        setTerminalflags(StringUtil.getStringFromObject(mapResult.get("terminalflags")));
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    /**
     * True only when the stored value equals "1" exactly; any other text, including an empty
     * string, means the package cannot be ordered from the EPG.
     */
    public boolean getIfEpgOrder() {
        return ifEpgOrder.equals("1");
    }

    public void setIfEpgOrder(String ifEpgOrder) {
        this.ifEpgOrder = ifEpgOrder;
    }


    /**
     * Reads the lowercase field rentalterm, which stays null until the map copy or the setter
     * assigns it.
     */
    public String getRentalTerm() {
        return rentalterm;
    }

    public void setRentalTerm(String rentalterm) {
        this.rentalterm = rentalterm;
    }

    public String getTerminalflags() {
        return terminalflags;
    }

    public void setTerminalflags(String terminalflags) {
        this.terminalflags = terminalflags;
    }
}
