package com.talletia.servicesdk.auth.bean;

import com.talletia.iptvclient.android.androidsdk.common.StringUtil;

import java.util.Map;

/**
 * <li><b>description:</b></li>
 * User Product info for BMS
 */
public class UserProductInfoForBMS {
    /**
     * Every field starts as an empty string. With a null map, every getter returns "" rather than
     * null.
     */
    private String orderTransactionID = "";
    private String subscriptionID = "";
    private String orderFlag = "";
    private String productID = "";
    private String productName = "";
    private String itemID = "";
    private String itemName = "";
    private String productFlag = "";
    private String productType = "";
    private String purchaseType = "";
    private String subscribeTime = "";
    private String expiredTime = "";
    private String subscriptionExtend = "";

    /**
     * A null map is accepted and skips the mapping step entirely.
     */
    public UserProductInfoForBMS(Map<String, Object> mapResult) {
        if(mapResult != null) {
            UserProductMapToBean(mapResult);
        }
    }

    /**
     * Keys here are camelCase, unlike the lower-case keys read by UserProductInfo. They must match
     * exactly, including the "ID" suffixes. A missing key is read as null, and the field then
     * takes whatever StringUtil.getStringFromObject returns for it, replacing the empty-string
     * default.
     */
    private void UserProductMapToBean(Map<String, Object> mapResult) {
        setOrderTransactionID(StringUtil.getStringFromObject(mapResult.get("orderTransactionID")));
        setSubscriptionID(StringUtil.getStringFromObject(mapResult.get("subscriptionID")));
        setOrderFlag(StringUtil.getStringFromObject(mapResult.get("orderFlag")));
        setProductID(StringUtil.getStringFromObject(mapResult.get("productID")));
        setProductName(StringUtil.getStringFromObject(mapResult.get("productName")));
        setItemID(StringUtil.getStringFromObject(mapResult.get("itemID")));
        setItemName(StringUtil.getStringFromObject(mapResult.get("itemName")));

        // productType and purchaseType come from separate keys, and neither is derived from the
        // other.
        setProductFlag(StringUtil.getStringFromObject(mapResult.get("productFlag")));
        setProductType(StringUtil.getStringFromObject(mapResult.get("productType")));
        setPurchaseType(StringUtil.getStringFromObject(mapResult.get("purchaseType")));
        setSubscribeTime(StringUtil.getStringFromObject(mapResult.get("subscribeTime")));
        setExpiredTime(StringUtil.getStringFromObject(mapResult.get("expiredTime")));
        // subscriptionExtend is kept as a single string; any structure inside it is left to the
        // caller to interpret.
        setSubscriptionExtend(StringUtil.getStringFromObject(mapResult.get("subscriptionExtend")));
    }

    /**
     * <li><b>Description:</b></li> getOrderTransactionID
     *
     * @return the orderTransactionID
     */
    public String getOrderTransactionID() {
        return orderTransactionID;
    }

    /**
     * <li><b>Description:</b></li> setOrderTransactionID
     * @param orderTransactionID the orderTransactionID to set
     */
    public void setOrderTransactionID(String orderTransactionID) {
        // Setters accept any value, null included. The null check applies only to the map given to
        // the constructor.
        this.orderTransactionID = orderTransactionID;
    }

    /**
     * <li><b>Description:</b></li> getSubscriptionID
     *
     * @return the subscriptionID
     */
    public String getSubscriptionID() {
        return subscriptionID;
    }

    /**
     * <li><b>Description:</b></li> setSubscriptionID
     * @param subscriptionID the subscriptionID to set
     */
    public void setSubscriptionID(String subscriptionID) {
        this.subscriptionID = subscriptionID;
    }

    /**
     * <li><b>Description:</b></li> getOrderFlag
     *
     * @return the orderFlag
     */
    public String getOrderFlag() {
        return orderFlag;
    }

    /**
     * <li><b>Description:</b></li> setOrderFlag
     * @param orderFlag the orderFlag to set
     */
    public void setOrderFlag(String orderFlag) {
        this.orderFlag = orderFlag;
    }

    /**
     * <li><b>Description:</b></li> getProductID
     *
     * @return the productID
     */
    public String getProductID() {
        return productID;
    }

    /**
     * <li><b>Description:</b></li> setProductID
     * @param productID the productID to set
     */
    public void setProductID(String productID) {
        this.productID = productID;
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
     * <li><b>Description:</b></li> getItemID
     *
     * @return the itemID
     */
    public String getItemID() {
        return itemID;
    }

    /**
     * <li><b>Description:</b></li> setItemID
     * @param itemID the itemID to set
     */
    public void setItemID(String itemID) {
        this.itemID = itemID;
    }

    /**
     * <li><b>Description:</b></li> getItemName
     *
     * @return the itemName
     */
    public String getItemName() {
        return itemName;
    }

    /**
     * <li><b>Description:</b></li> setItemName
     * @param itemName the itemName to set
     */
    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    /**
     * <li><b>Description:</b></li> getProductFlag
     *
     * @return the productFlag
     */
    public String getProductFlag() {
        return productFlag;
    }

    /**
     * <li><b>Description:</b></li> setProductFlag
     * @param productFlag the productFlag to set
     */
    public void setProductFlag(String productFlag) {
        this.productFlag = productFlag;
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
     * <li><b>Description:</b></li> getPurchaseType
     *
     * @return the purchaseType
     */
    public String getPurchaseType() {
        return purchaseType;
    }

    /**
     * <li><b>Description:</b></li> setPurchaseType
     * @param purchaseType the purchaseType to set
     */
    public void setPurchaseType(String purchaseType) {
        this.purchaseType = purchaseType;
    }

    /**
     * <li><b>Description:</b></li> getSubscribeTime
     *
     * @return the subscribeTime
     */
    public String getSubscribeTime() {
        return subscribeTime;
    }

    /**
     * <li><b>Description:</b></li> setSubscribeTime
     * @param subscribeTime the subscribeTime to set
     */
    public void setSubscribeTime(String subscribeTime) {
        this.subscribeTime = subscribeTime;
    }

    /**
     * <li><b>Description:</b></li> getExpiredTime
     *
     * @return the expiredTime
     */
    public String getExpiredTime() {
        return expiredTime;
    }

    /**
     * <li><b>Description:</b></li> setExpiredTime
     * @param expiredTime the expiredTime to set
     */
    public void setExpiredTime(String expiredTime) {
        this.expiredTime = expiredTime;
    }

    /**
     * <li><b>Description:</b></li> getSubscriptionExtend
     *
     * @return the subscriptionExtend
     */
    public String getSubscriptionExtend() {
        return subscriptionExtend;
    }

    /**
     * <li><b>Description:</b></li> setSubscriptionExtend
     * @param subscriptionExtend the subscriptionExtend to set
     */
    public void setSubscriptionExtend(String subscriptionExtend) {
        this.subscriptionExtend = subscriptionExtend;
    }

}
