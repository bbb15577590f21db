/*
 * Holds one authorization result as plain strings copied from a result map keyed by lowercase
 * names, such as "productcode" or "endtime". The map constructor fills all fourteen fields through
 * the setters, and getIsFree turns the stored string into a boolean.
 */
package com.talletia.servicesdk.auth;

import com.talletia.iptvclient.android.androidsdk.common.LogEx;
import com.talletia.iptvclient.android.androidsdk.common.StringUtil;

import java.util.Map;

/**
 * Classname AuthSuccRspInfo
 * Description 鉴权返回信息列表
 */
public class AuthSuccRspInfo
{
    /**
     * Tag for the warning logged when the map is null.
     */
    private static final String LOG_TAG = "AuthSuccRspInfo";
    private String ProductCode;// 产品码,字符串
    private String ContentCode;// 内容码，字符串
    private String ServiceCode;// 业务码
    /**
     * Read from the key "authorizationid".
     */
    private String AuthorizationId;
    /**
     * Read from the key "starttime".
     */
    private String StartTime;
    private String EndTime;// 平台鉴权返回的Endtime
    /**
     * Read from the key "expiredtime".
     */
    private String ExpiredTime;
    private String Balance;// 剩余时长
    private String IsFree;// 是否包月;
    private String EffectiveDate;// 生效时间
    /**
     * Read from the key "producttype" and kept as a string, not converted to the ProductType enum.
     */
    private String ProductType;
    /**
     * Read from the key "prevuename".
     */
    private String PrevueName;
    /**
     * Read from the key "previewstarttime".
     */
    private String PreviewStartTime;
    private String PreviewEndTime;// 平台鉴权返回的previewendtime

    /**
     * Leaves every field null until the setters are called.
     */
    public AuthSuccRspInfo()
    {
        
    }
    
    public AuthSuccRspInfo(Map<String, Object> mapResult)
    {
        // The map is read once here; later changes to the map are not seen by this object.
        authSuccMapToBean(mapResult);
    }
    
    private void authSuccMapToBean(Map<String, Object> mapResult)
    {
        // A null map only logs a warning, and the object keeps all fields null.
        if (mapResult == null)
        {
        	LogEx.w(LOG_TAG, "mapResult is null");
            return;
        }
        // Each key is passed through StringUtil.getStringFromObject before the matching setter
        // stores it.
        setAuthorizationId(StringUtil.getStringFromObject(mapResult.get("authorizationid")));
        setBalance(StringUtil.getStringFromObject(mapResult.get("balance")));
        setContentCode(StringUtil.getStringFromObject(mapResult.get("contentcode")));
        setEffectiveDate(StringUtil.getStringFromObject(mapResult.get("effectivedate")));
        setEndTime(StringUtil.getStringFromObject(mapResult.get("endtime")));
        setExpiredTime(StringUtil.getStringFromObject(mapResult.get("expiredtime")));
        setIsFree(StringUtil.getStringFromObject(mapResult.get("isfree")));
        setPreviewEndTime(StringUtil.getStringFromObject(mapResult.get("previewendtime")));
        setPreviewStartTime(StringUtil.getStringFromObject(mapResult.get("previewstarttime")));
        setPrevueName(StringUtil.getStringFromObject(mapResult.get("prevuename")));
        setProductCode(StringUtil.getStringFromObject(mapResult.get("productcode")));
        setProductType(StringUtil.getStringFromObject(mapResult.get("producttype")));
        setServiceCode(StringUtil.getStringFromObject(mapResult.get("servicecode")));
        setStartTime(StringUtil.getStringFromObject(mapResult.get("starttime")));
    }

    /**
     * Description Get ProductCode
     * @return ProductCode
     */
    public String getProductCode()
    {
        // Returns the stored string as is, with no trimming or parsing.
        return ProductCode;
    }

    public void setProductCode(String productCode)
    {
        ProductCode = productCode;
    }

    /**
     * Description Get ContentCode
     * @return String ContentCode
     */
    public String getContentCode()
    {
        return ContentCode;
    }

    public void setContentCode(String contentCode)
    {
        ContentCode = contentCode;
    }

    /**
     * Description Get ServiceCode
     * @return String ServiceCode
     */
    public String getServiceCode()
    {
        return ServiceCode;
    }

    public void setServiceCode(String serviceCode)
    {
        ServiceCode = serviceCode;
    }

    /**
     * Description Get AuthorizationId
     * @return AuthorizationId
     */
    public String getAuthorizationId()
    {
        // Returns the value from "authorizationid", or whatever setAuthorizationId last stored.
        return AuthorizationId;
    }

    public void setAuthorizationId(String authorizationId)
    {
        AuthorizationId = authorizationId;
    }

    /**
     * Description Get StartTime
     * @return StartTime
     */
    public String getStartTime()
    {
        return StartTime;
    }

    public void setStartTime(String startTime)
    {
        StartTime = startTime;
    }

    /**
     * Description Get EndTime
     * @return EndTime
     */
    public String getEndTime()
    {
        return EndTime;
    }

    public void setEndTime(String endTime)
    {
        EndTime = endTime;
    }

    /**
     * Description Get ExpiredTime
     * @return ExpiredTime
     */
    public String getExpiredTime()
    {
        return ExpiredTime;
    }

    public void setExpiredTime(String expiredTime)
    {
        ExpiredTime = expiredTime;
    }

    /**
     * Description Get Balance
     * @return Balance
     */
    public String getBalance()
    {
        // Returned as a string; callers must parse it themselves.
        return Balance;
    }

    public void setBalance(String balance)
    {
        Balance = balance;
    }

    /**
     * Description Get IsFree
     * @return IsFree
     */
    public boolean getIsFree()
    {
        // True only for exactly "1"; null, "0" or any other text gives false.
        return "1".equals(IsFree);
    }

    /**
     * Stores the raw string, which getIsFree later compares to "1".
     */
    public void setIsFree(String isFree)
    {
        IsFree = isFree;
    }

    /**
     * Description Get EffectiveDate
     * @return EffectiveDate
     */
    public String getEffectiveDate()
    {
        return EffectiveDate;
    }

    public void setEffectiveDate(String effectiveDate)
    {
        EffectiveDate = effectiveDate;
    }

    /**
     * Description Get ProductType
     * @return ProductType
     */
    public String getProductType()
    {
        // Returns the raw "producttype" string from the map.
        return ProductType;
    }

    public void setProductType(String productType)
    {
        ProductType = productType;
    }

    /**
     * Description Get PrevueName
     * @return PrevueName
     */
    public String getPrevueName()
    {
        return PrevueName;
    }

    public void setPrevueName(String prevueName)
    {
        PrevueName = prevueName;
    }

    /**
     * Description Get PreviewStartTime
     * @return PreviewStartTime
     */
    public String getPreviewStartTime()
    {
        return PreviewStartTime;
    }

    public void setPreviewStartTime(String previewStartTime)
    {
        PreviewStartTime = previewStartTime;
    }

    /**
     * Description Get PreviewEndTime
     * @return PreviewEndTime
     */
    public String getPreviewEndTime()
    {
        // Returns the value from "previewendtime", or whatever setPreviewEndTime last stored.
        return PreviewEndTime;
    }

    public void setPreviewEndTime(String previewEndTime)
    {
        PreviewEndTime = previewEndTime;
    }
}
