/*
 * Holds one monthly add-on product entry built from a parsed response node whose field names are
 * lowercase keys. The constructor passes a non-null map to addOnProductMapToBean, which runs each
 * value through StringUtil.getStringFromObject and stores it through the matching setter, so the
 * getters return those converted strings. With a null map nothing is read and each field keeps its
 * initial value: an empty string, except productType and rentalUnit, which stay null. Setters can
 * overwrite any field later.
 */
package com.talletia.servicesdk.auth.bean;

import com.talletia.iptvclient.android.androidsdk.common.StringUtil;

import java.util.Map;

/**
 * 内容包月列表
 */
public class AddOnProductInfo {

    /**产品编码 */
    private String productCode = "";

    /**产品名称 */
    private String productName = "";

    /**产品资费 */
    private String fee = "";

    /**产品介绍（扩展保留） */
    private String productDesc = "";

    /**产品包类型 */
    private String productType;

    /**订购周期是否自动续订 */
    private String isContinue = "";

    /**出账单位 */
    private String rentalUnit;

    /**出账频率（有几个rentalUnit）*/
    private String rentalTerm = "";

    /**出账日 如今天为2月2号出账日就是2号*/
    private String billDate = "";

    /**生效时间*/
    private String beginTime = "";

    /**失效时间*/
    private String endTime = "";

    /**
     * 包月信息节点转为对象
     * @param mapResult Map<String, Object>
     */
    public AddOnProductInfo(Map<String, Object> mapResult) {
        // The null check is the only guard; a null map yields an object whose fields hold just
        // their declared initial values.
        if (null != mapResult) {
            addOnProductMapToBean(mapResult);
        }
    }

    /**
     * 将Map中的字段填入对象
     * @param mapResult Map<String, Object>
     */
    private void addOnProductMapToBean(Map<String, Object> mapResult){
        // Eleven keys are read, one per field; begin time, bill date and end time are kept as the
        // converted strings with no date parsing.
        setBeginTime(StringUtil.getStringFromObject(mapResult.get("begintime")));
        setBillDate(StringUtil.getStringFromObject(mapResult.get("billdate")));
        setEndTime(StringUtil.getStringFromObject(mapResult.get("endtime")));
        setFee(StringUtil.getStringFromObject(mapResult.get("fee")));
        setIsContinue(StringUtil.getStringFromObject(mapResult.get("iscontinue")));
        setProductCode(StringUtil.getStringFromObject(mapResult.get("productcode")));
        setProductDesc(StringUtil.getStringFromObject(mapResult.get("productdesc")));
        setProductName(StringUtil.getStringFromObject(mapResult.get("productname")));
        setProductType(StringUtil.getStringFromObject(mapResult.get("producttype")));
        setRentalTerm(StringUtil.getStringFromObject(mapResult.get("rentalterm")));
        setRentalUnit(StringUtil.getStringFromObject(mapResult.get("rentalunit")));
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

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    /**
     * May return null, because productType has no initial value and is assigned only by the map
     * copy or the setter.
     */
    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    /**
     * Converts the stored flag to a boolean by exact match: "1" gives true, while "0", an empty
     * string or any other text gives false.
     */
    public boolean getIsContinue() {
        return isContinue.equals("1");
    }

    /**
     * Takes the raw string so the map value can be stored unchanged; the boolean view is computed
     * by getIsContinue on each call.
     */
    public void setIsContinue(String isContinue) {
        this.isContinue = isContinue;
    }

    /**
     * Returns null when the object was built from a null map and no setter ran, since this field
     * has no initial value.
     */
    public String getRentalUnit() {
        return rentalUnit;
    }

    public void setRentalUnit(String rentalUnit) {
        this.rentalUnit = rentalUnit;
    }

    public String getRentalTerm() {
        return rentalTerm;
    }

    public void setRentalTerm(String rentalTerm) {
        this.rentalTerm = rentalTerm;
    }

    public String getBillDate() {
        return billDate;
    }

    public void setBillDate(String billDate) {
        this.billDate = billDate;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

}
