package com.talletia.servicesdk.auth.bean;

import com.talletia.iptvclient.android.androidsdk.common.LogEx;
import com.talletia.iptvclient.android.androidsdk.operation.nativesdk.AccessLocalInfo;

/**
 * <li><b>description:</b></li>
 * Request to get user product list for BMS
 */
public class UserProductListForBMSReq {

    private String transactionID = "";
    private String SPID = "";
    private String productType = "";
    private String INFO = "";
    private String userID = "";
    private String userToken = "";
    private String purchaseType = "";
    private String subscribeTime = "";
    private String timeStamp = "";
    private String spCode ="";

    /**
     * used for get user product list for BMS
     */
    public UserProductListForBMSReq(String spcode, String timestamp) {
        // UserID and UserToken are read from stored user info once, at construction. A later
        // change to that stored info is not seen by this object unless setUserID or setUserToken
        // is called.
        userID = AccessLocalInfo.getUserInfoValueDirectly("UserID");
        userToken = AccessLocalInfo.getUserInfoValueDirectly("UserToken");
        // spcode and timestamp are stored as given, with no null or format check.
        spCode = spcode;
        timeStamp = timestamp;
    }

    /**
     * <li><b>Description:</b></li> getTransactionID
     *
     * @return the transactionID
     */
    public String getTransactionID() {
        return transactionID;
    }

    /**
     * <li><b>Description:</b></li> setTransactionID
     *
     * @param transactionID the transactionID to set
     */
    public void setTransactionID(String transactionID) {
        this.transactionID = transactionID;
    }

    /**
     * <li><b>Description:</b></li> getSPID
     *
     * @return the sPID
     */
    public String getSPID() {
        return SPID;
    }

    /**
     * <li><b>Description:</b></li> setSPID
     *
     * @param sPID the sPID to set
     */
    public void setSPID(String sPID) {
        // SPID and spCode are separate fields, each with its own setter. Setting one leaves the
        // other unchanged.
        SPID = sPID;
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
     *
     * @param productType the productType to set
     */
    public void setProductType(String productType) {
        this.productType = productType;
    }

    /**
     * <li><b>Description:</b></li> getINFO
     *
     * @return the iNFO
     */
    public String getINFO() {
        return INFO;
    }

    /**
     * <li><b>Description:</b></li> setINFO
     *
     * @param iNFO the iNFO to set
     */
    public void setINFO(String iNFO) {
        INFO = iNFO;
    }

    /**
     * <li><b>Description:</b></li> getUserID
     *
     * @return the userID
     */
    public String getUserID() {
        return userID;
    }

    /**
     * <li><b>Description:</b></li> setUserID
     *
     * @param userId the userID to set
     */
    public void setUserID(String userId) {
        userID = userId;
    }

    /**
     * <li><b>Description:</b></li> getUserToken
     *
     * @return the userToken
     */
    public String getUserToken() {
        // Each call writes a debug log entry. The message names the request but does not include
        // the token value.
        LogEx.d("UserProductListForBMSReq", "UserProductList usertoken requested");
        return userToken;
    }

    /**
     * <li><b>Description:</b></li> setUserToken
     *
     * @param userToken the userToken to set
     */
    public void setUserToken(String userToken) {
        this.userToken = userToken;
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
     *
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
     *
     * @param subscribeTime the subscribeTime to set
     */
    public void setSubscribeTime(String subscribeTime) {
        this.subscribeTime = subscribeTime;
    }

    /**
     * <li><b>Description:</b></li> getTimeStamp
     *
     * @return the timeStamp
     */
    public String getTimeStamp() {
        return timeStamp;
    }

    /**
     * <li><b>Description:</b></li> setTimeStamp
     *
     * @param timeStamp the timeStamp to set
     */
    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    /**
     * <li><b>Description:</b></li> getSpCode
     *
     * @return the spCode
     */
    public String getSpCode() {
        return spCode;
    }

    /**
     * <li><b>Description:</b></li> setSpCode
     *
     * @param spCode the spCode to set
     */
    public void setSpCode(String spCode) {
        this.spCode = spCode;
    }

}
