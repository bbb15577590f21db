package com.talletia.servicesdk.auth.bean;

import com.talletia.iptvclient.android.androidsdk.common.StringUtil;

import java.util.Map;

/**
 * <li><b>Description:</b></li>
 * This class is used for UserProduct info
 */
public class UserProductInfo {

    private String productCode = "";
    private String productName = "";
    private String price = "";
    private String detailDesc = "";
    /**
     * Unlike the other fields, productType and cycUnit start as null. A null map leaves these two
     * null while the rest stay empty strings.
     */
    private String productType;
    private String epgOrder = "";
    private String isSubscribe = "";
    private String isContinue = "";
    private String cycUnit;
    private String cycParam = "";
    private String limitTimes = "";
    private String posterFileList = "";

    /**
     * A null map is accepted and leaves every field at its initial value, so callers need not
     * check the map before constructing.
     */
    public UserProductInfo(Map<String, Object> mapResult) {
        if(mapResult != null) {
            UserProductMapToBean(mapResult);
        }
    }

    /**
     * Keys here are all lower case and must match the map exactly, since Map.get compares keys by
     * equality. A key absent from the map is read as null. The field then takes whatever
     * StringUtil.getStringFromObject returns for null, not the initial value declared above.
     */
    private void UserProductMapToBean(Map<String, Object> mapResult) {

        // Each field is set once from its own key. No field depends on another, so the order of
        // these calls has no effect.
        setCycParam(StringUtil.getStringFromObject(mapResult.get("cycparam")));
        setCycUnit(StringUtil.getStringFromObject(mapResult.get("cycunit")));
        setDetailDesc(StringUtil.getStringFromObject(mapResult.get("detaildesc")));
        setEpgOrder(StringUtil.getStringFromObject(mapResult.get("epgorder")));
        setIsContinue(StringUtil.getStringFromObject(mapResult.get("iscontinue")));
        setIsSubscribe(StringUtil.getStringFromObject(mapResult.get("issubscribe")));
        setLimitTimes(StringUtil.getStringFromObject(mapResult.get("limittimes")));
        setPosterFileList(StringUtil.getStringFromObject(mapResult.get("posterfilelist")));
        setPrice(StringUtil.getStringFromObject(mapResult.get("price")));
        setProductCode(StringUtil.getStringFromObject(mapResult.get("productcode")));
        setProductName(StringUtil.getStringFromObject(mapResult.get("productname")));
        setProductType(StringUtil.getStringFromObject(mapResult.get("producttype")));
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
        // Setters accept any value, null included. The only null guard in this class is the map
        // check in the constructor.
        this.productCode = productCode;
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
     * <li><b>Description:</b></li> getPrice
     *
     * @return the price
     */
    public String getPrice() {
        return price;
    }

    /**
     * <li><b>Description:</b></li> setPrice
     * @param price the price to set
     */
    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * <li><b>Description:</b></li> getDetailDesc
     *
     * @return the detailDesc
     */
    public String getDetailDesc() {
        return detailDesc;
    }

    /**
     * <li><b>Description:</b></li> setDetailDesc
     * @param detailDesc the detailDesc to set
     */
    public void setDetailDesc(String detailDesc) {
        this.detailDesc = detailDesc;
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
     * <li><b>Description:</b></li> getEpgOrder
     *
     * @return the epgOrder
     */
    public String getEpgOrder() {
        return epgOrder;
    }

    /**
     * <li><b>Description:</b></li> setEpgOrder
     * @param epgOrder the epgOrder to set
     */
    public void setEpgOrder(String epgOrder) {
        this.epgOrder = epgOrder;
    }

    /**
     * <li><b>Description:</b></li> getIsSubscribe
     *
     * @return the isSubscribe
     */
    public String getIsSubscribe() {
        return isSubscribe;
    }

    /**
     * <li><b>Description:</b></li> setIsSubscribe
     * @param isSubscribe the isSubscribe to set
     */
    public void setIsSubscribe(String isSubscribe) {
        this.isSubscribe = isSubscribe;
    }

    /**
     * <li><b>Description:</b></li> getIsContinue
     *
     * @return the isContinue
     */
    public String getIsContinue() {
        return isContinue;
    }

    /**
     * <li><b>Description:</b></li> setIsContinue
     * @param isContinue the isContinue to set
     */
    public void setIsContinue(String isContinue) {
        this.isContinue = isContinue;
    }

    /**
     * <li><b>Description:</b></li> getCycUnit
     *
     * @return the cycUnit
     */
    public String getCycUnit() {
        return cycUnit;
    }

    /**
     * <li><b>Description:</b></li> setCycUnit
     * @param cycUnit the cycUnit to set
     */
    public void setCycUnit(String cycUnit) {
        this.cycUnit = cycUnit;
    }

    /**
     * <li><b>Description:</b></li> getCycParam
     *
     * @return the cycParam
     */
    public String getCycParam() {
        return cycParam;
    }

    /**
     * <li><b>Description:</b></li> setCycParam
     * @param cycParam the cycParam to set
     */
    public void setCycParam(String cycParam) {
        this.cycParam = cycParam;
    }

    /**
     * <li><b>Description:</b></li> getLimitTimes
     *
     * @return the limitTimes
     */
    public String getLimitTimes() {
        return limitTimes;
    }

    /**
     * <li><b>Description:</b></li> setLimitTimes
     * @param limitTimes the limitTimes to set
     */
    public void setLimitTimes(String limitTimes) {
        this.limitTimes = limitTimes;
    }

    /**
     * <li><b>Description:</b></li> getPosterFileList
     *
     * @return the posterFileList
     */
    public String getPosterFileList() {
        return posterFileList;
    }

    /**
     * <li><b>Description:</b></li> setPosterFileList
     * @param posterFileList the posterFileList to set
     */
    public void setPosterFileList(String posterFileList) {
        this.posterFileList = posterFileList;
    }

}
