package com.talletia.servicesdk.auth.bean;

import com.talletia.iptvclient.android.androidsdk.common.StringUtil;

import java.util.Map;

/**
 * <li><b>Description:</b></li> This class is used for UserSVODProduct Info
 */
public class UserSVODProductInfo {

    /**
     * All fields start as empty strings. With a null map, every getter returns "".
     */
    private String productCode = "";
    private String productType = "";
    private String beginTime = "";
    private String endTime = "";
    private String autoContinue = "";
    private String ifEpgorder = "";
    private String createTime = "";
    private String subuserCode = "";
    private String productName = "";
    private String fee = "";
    private String terminalFlags = "";
    private String rentalterm = "";

    /**
     * A null map is accepted and skips the mapping step.
     */
    public UserSVODProductInfo(Map<String, Object> mapResult) {
        if(mapResult != null) {
            userSVODProductMapToBean(mapResult);
        }
    }

    /**
     * Keys here are lower case and must match exactly. "if_epgorder" is the only key with an
     * underscore, while the field and its accessors drop it. Renaming the key to match the field
     * would stop the value being read. A missing key is read as null, and the field takes whatever
     * StringUtil.getStringFromObject returns for null, replacing the empty default.
     */
    private void userSVODProductMapToBean(Map<String, Object> mapResult) {
        // The setters run in alphabetical order of key. No field depends on another, so this order
        // has no effect.
        setAutoContinue(StringUtil.getStringFromObject(mapResult.get("autocontinue")));
        setBeginTime(StringUtil.getStringFromObject(mapResult.get("begintime")));
        setCreateTime(StringUtil.getStringFromObject(mapResult.get("createtime")));
        setEndTime(StringUtil.getStringFromObject(mapResult.get("endtime")));
        setFee(StringUtil.getStringFromObject(mapResult.get("fee")));
        setIfEpgorder(StringUtil.getStringFromObject(mapResult.get("if_epgorder")));
        setProductCode(StringUtil.getStringFromObject(mapResult.get("productcode")));
        // productcode and productname are read into separate fields; productName is not derived
        // from productCode.
        setProductName(StringUtil.getStringFromObject(mapResult.get("productname")));
        setProductType(StringUtil.getStringFromObject(mapResult.get("producttype")));
        setRentalterm(StringUtil.getStringFromObject(mapResult.get("rentalterm")));
        setSubuserCode(StringUtil.getStringFromObject(mapResult.get("subusercode")));
        setTerminalFlags(StringUtil.getStringFromObject(mapResult.get("terminalflags")));
    }

    /**
     * <li><b>Description:</b></li> getBeginTime
     *
     * @return the beginTime
     */
    public String getBeginTime() {
        return beginTime;
    }

    /**
     * <li><b>Description:</b></li> setBeginTime
     * @param beginTime the beginTime to set
     */
    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    /**
     * <li><b>Description:</b></li> getEndTime
     *
     * @return the endTime
     */
    public String getEndTime() {
        return endTime;
    }

    /**
     * <li><b>Description:</b></li> setEndTime
     * @param endTime the endTime to set
     */
    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * <li><b>Description:</b></li> getIfEpgorder
     *
     * @return the ifEpgorder
     */
    public String getIfEpgorder() {
        return ifEpgorder;
    }

    /**
     * <li><b>Description:</b></li> setIfEpgorder
     * @param ifEpgorder the ifEpgorder to set
     */
    public void setIfEpgorder(String ifEpgorder) {
        this.ifEpgorder = ifEpgorder;
    }

    /**
     * <li><b>Description:</b></li> getCreateTime
     *
     * @return the createTime
     */
    public String getCreateTime() {
        return createTime;
    }

    /**
     * <li><b>Description:</b></li> setCreateTime
     * @param createTime the createTime to set
     */
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * <li><b>Description:</b></li> getSubuserCode
     *
     * @return the subuserCode
     */
    public String getSubuserCode() {
        return subuserCode;
    }

    /**
     * <li><b>Description:</b></li> setSubuserCode
     * @param subuserCode the subuserCode to set
     */
    public void setSubuserCode(String subuserCode) {
        this.subuserCode = subuserCode;
    }

    /**
     * <li><b>Description:</b></li> getProductName
     *
     * @return the productName
     */
    public String getProductName() {
        return productName;
    }

    /**
     * <li><b>Description:</b></li> setProductName
     * @param productName the productName to set
     */
    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * <li><b>Description:</b></li> getTerminalFlags
     *
     * @return the terminalFlags
     */
    public String getTerminalFlags() {
        return terminalFlags;
    }

    /**
     * <li><b>Description:</b></li> setTerminalFlags
     * @param terminalFlags the terminalFlags to set
     */
    public void setTerminalFlags(String terminalFlags) {
        this.terminalFlags = terminalFlags;
    }

    /**
     * <li><b>Description:</b></li> getProductCode
     *
     * @return the productCode
     */
    public String getProductCode() {
        return productCode;
    }

    /**
     * <li><b>Description:</b></li> setProductCode
     * @param productCode the productCode to set
     */
    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    /**
     * <li><b>Description:</b></li> getProductType
     *
     * @return the productType
     */
    public String getProductType() {
        return productType;
    }

    /**
     * <li><b>Description:</b></li> setProductType
     * @param productType the productType to set
     */
    public void setProductType(String productType) {
        this.productType = productType;
    }

    /**
     * <li><b>Description:</b></li> getAutoContinue
     *
     * @return the autoContinue
     */
    public String getAutoContinue() {
        return autoContinue;
    }

    /**
     * <li><b>Description:</b></li> setAutoContinue
     * @param autoContinue the autoContinue to set
     */
    public void setAutoContinue(String autoContinue) {
        this.autoContinue = autoContinue;
    }

    /**
     * <li><b>Description:</b></li> getFee
     *
     * @return the fee
     */
    public String getFee() {
        return fee;
    }

    /**
     * <li><b>Description:</b></li> setFee
     * @param fee the fee to set
     */
    public void setFee(String fee) {
        this.fee = fee;
    }

    /**
     * <li><b>Description:</b></li> getRentalterm
     *
     * @return the rentalterm
     */
    public String getRentalterm() {
        return rentalterm;
    }

    /**
     * <li><b>Description:</b></li> setRentalterm
     * @param rentalterm the rentalterm to set
     */
    public void setRentalterm(String rentalterm) {
        this.rentalterm = rentalterm;
    }
}
