/*
 * Holds one product's details as plain strings taken from a result map keyed by lowercase names.
 * The map constructor copies twenty-five keys through the setters; a null map leaves every field
 * null. Every getter returns its stored string unchanged, except getAutoContinueOption, which
 * turns the stored value into a boolean.
 */
package com.talletia.servicesdk.auth;

import com.talletia.iptvclient.android.androidsdk.common.StringUtil;

import java.util.Map;

/**
 * Classname Product
 * Description 产品信息
 */
public class Product
{
    /**
     * Read from the key "productcode".
     */
    private String ProductCode;

    /**
     * Read from the key "productname".
     */
    private String ProductName;

    /**
     * Read from the key "fee" and kept as text, not as a number.
     */
    private String Fee;

    /**
     * Read from the key "purchasetype".
     */
    private String PurchaseType;

    /**
     * Read from the key "productdesc".
     */
    private String ProductDesc;

    /**
     * Read from the key "listprice" and kept as text.
     */
    private String ListPrice;

    /**
     * Read from the key "rentalterm"; RentalUnit is read separately from "rentalunit".
     */
    private String RentalTerm;

    private String RentalUnit;

    /**
     * Read from the key "limittimes" and kept as text.
     */
    private String LimitTimes;

    /**
     * Raw value from "autocontinueoption"; getAutoContinueOption compares it to "1".
     */
    private String AutoContinueOption;

    /**
     * Read from the key "contentcode".
     */
    private String ContentCode;

    /**
     * Read from the key "servicecode".
     */
    private String ServiceCode;

    private String StartTime;

    private String EndTime;

    /**
     * Read from the key "columncode".
     */
    private String ColumnCode;

    /**
     * Read from the key "terminalflags".
     */
    private String TerminalFlags;

    /**
     * Read from the key "balance".
     */
    private String Balance;

    /**
     * Read from the key "reserve1".
     */
    private String Reserve1;

    private String PurchasePhone;

    /**
     * Read from the key "prevuename".
     */
    private String PrevueName;

    private String PreviewStartTime;

    /**
     * Read from the key "previewendtime"; its accessors are named getPreviewendTime and
     * setPreviewendTime.
     */
    private String PreviewendTime;

    /**
     * Read from the key "effecttime".
     */
    private String EffectTime;

    /**
     * Read from the key "billdate".
     */
    private String BillDate;

    /**
     * Read from the key "userscenetype".
     */
    private String UserSceneType;
    
    /**
     * Read from the key "chargetype".
     */
    private String ChargeType;

    /**
     * Leaves every field null until the setters are called.
     */
    public Product()
    {
        
    }
    
    public Product(Map<String, Object> mapResult)
    {
        // The map is read once here; later changes to the map are not seen by this object.
        productMapToBean(mapResult);
    }
    
    private void productMapToBean(Map<String, Object> mapResult)
    {
        // A null map is skipped without logging, which differs from AuthSuccRspInfo, where a null
        // map logs a warning.
        if (mapResult != null)
        {
            // Each value is passed through StringUtil.getStringFromObject before its setter stores
            // it; no value is parsed or checked here.
            setAutoContinueOption(StringUtil.getStringFromObject(mapResult.get("autocontinueoption")));
            setBalance(StringUtil.getStringFromObject(mapResult.get("balance")));
            setBillDate(StringUtil.getStringFromObject(mapResult.get("billdate")));
            setChargeType(StringUtil.getStringFromObject(mapResult.get("chargetype")));
            setColumnCode(StringUtil.getStringFromObject(mapResult.get("columncode")));
            setContentCode(StringUtil.getStringFromObject(mapResult.get("contentcode")));
            setEffectTime(StringUtil.getStringFromObject(mapResult.get("effecttime")));
            setEndTime(StringUtil.getStringFromObject(mapResult.get("endtime")));
            setFee(StringUtil.getStringFromObject(mapResult.get("fee")));
            setLimitTimes(StringUtil.getStringFromObject(mapResult.get("limittimes")));
            setListPrice(StringUtil.getStringFromObject(mapResult.get("listprice")));
            setPreviewendTime(StringUtil.getStringFromObject(mapResult.get("previewendtime")));
            setPreviewStartTime(StringUtil.getStringFromObject(mapResult.get("previewstarttime")));
            setPrevueName(StringUtil.getStringFromObject(mapResult.get("prevuename")));
            setProductCode(StringUtil.getStringFromObject(mapResult.get("productcode")));
            setProductDesc(StringUtil.getStringFromObject(mapResult.get("productdesc")));
            setProductName(StringUtil.getStringFromObject(mapResult.get("productname")));
            setPurchasePhone(StringUtil.getStringFromObject(mapResult.get("purchasephone ")));
            setPurchaseType(StringUtil.getStringFromObject(mapResult.get("purchasetype")));
            setRentalTerm(StringUtil.getStringFromObject(mapResult.get("rentalterm")));
            setRentalUnit(StringUtil.getStringFromObject(mapResult.get("rentalunit")));
            setReserve1(StringUtil.getStringFromObject(mapResult.get("reserve1")));
            setServiceCode(StringUtil.getStringFromObject(mapResult.get("servicecode")));
            setStartTime(StringUtil.getStringFromObject(mapResult.get("starttime")));
            setTerminalFlags(StringUtil.getStringFromObject(mapResult.get("terminalflags")));
            setUserSceneType(StringUtil.getStringFromObject(mapResult.get("userscenetype")));
        }
    }

    /**
     * Description Get ProductCode
     * @return ProductCode
     */
    public String getProductCode()
    {
        return ProductCode;
    }

    public void setProductCode(String productCode)
    {
        ProductCode = productCode;
    }

    /**
     * Description Get ProductName
     * @return ProductName
     */
    public String getProductName()
    {
        return ProductName;
    }

    public void setProductName(String productName)
    {
        ProductName = productName;
    }

    /**
     * Description Get Fee
     * @return Fee
     */
    public String getFee()
    {
        // Returned as stored; callers must parse it to get a number.
        return Fee;
    }

    public void setFee(String fee)
    {
        Fee = fee;
    }

    /**
     * Description Get PurchaseType
     * @return PurchaseType
     */
    public String getPurchaseType()
    {
        return PurchaseType;
    }

    public void setPurchaseType(String purchaseType)
    {
        PurchaseType = purchaseType;
    }

    /**
     * Description Get ProductDesc
     * @return ProductDesc
     */
    public String getProductDesc()
    {
        return ProductDesc;
    }

    public void setProductDesc(String productDesc)
    {
        ProductDesc = productDesc;
    }

    /**
     * Description Get ListPrice
     * @return ListPrice
     */
    public String getListPrice()
    {
        return ListPrice;
    }

    public void setListPrice(String listPrice)
    {
        ListPrice = listPrice;
    }

    /**
     * Description Get RentalTerm
     * @return RentalTerm
     */
    public String getRentalTerm()
    {
        // Holds only the term value; the matching unit comes from getRentalUnit.
        return RentalTerm;
    }

    public void setRentalTerm(String rentalTerm)
    {
        RentalTerm = rentalTerm;
    }

    /**
     * Description Get RentalUnit
     * @return RentalUnit
     */
    public String getRentalUnit()
    {
        return RentalUnit;
    }

    public void setRentalUnit(String rentalUnit)
    {
        RentalUnit = rentalUnit;
    }

    /**
     * Description Get LimitTimes
     * @return LimitTimes
     */
    public String getLimitTimes()
    {
        return LimitTimes;
    }

    public void setLimitTimes(String limitTimes)
    {
        LimitTimes = limitTimes;
    }

    /**
     * Description Get AutoContinueOption
     * @return AutoContinueOption
     */
    public boolean getAutoContinueOption()
    {
        // True only for exactly "1"; null, "0" or any other text gives false.
        return "1".equals(AutoContinueOption);
    }

    /**
     * Stores the raw string, which getAutoContinueOption later compares to "1".
     */
    public void setAutoContinueOption(String autoContinueOption)
    {
        AutoContinueOption = autoContinueOption;
    }

    /**
     * Description Get ContentCode
     * @return ContentCode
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
     * @return ServiceCode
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
     * Description Get ColumnCode
     * @return ColumnCode
     */
    public String getColumnCode()
    {
        return ColumnCode;
    }

    public void setColumnCode(String columnCode)
    {
        ColumnCode = columnCode;
    }

    /**
     * Description Get TerminalFlags
     * @return TerminalFlags
     */
    public String getTerminalFlags()
    {
        return TerminalFlags;
    }

    public void setTerminalFlags(String terminalFlags)
    {
        TerminalFlags = terminalFlags;
    }

    /**
     * Description Get Balance
     * @return Balance
     */
    public String getBalance()
    {
        return Balance;
    }

    public void setBalance(String balance)
    {
        Balance = balance;
    }

    /**
     * Description Get Reserve1
     * @return Reserve1
     */
    public String getReserve1()
    {
        return Reserve1;
    }

    public void setReserve1(String reserve1)
    {
        Reserve1 = reserve1;
    }

    /**
     * Description Get PurchasePhone
     * @return PurchasePhone
     */
    public String getPurchasePhone()
    {
        return PurchasePhone;
    }

    public void setPurchasePhone(String purchasePhone)
    {
        PurchasePhone = purchasePhone;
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
     * Description Get PreviewendTime
     * @return PreviewendTime
     */
    public String getPreviewendTime()
    {
        // Returns the value from "previewendtime", or whatever setPreviewendTime last stored.
        return PreviewendTime;
    }

    public void setPreviewendTime(String previewendTime)
    {
        PreviewendTime = previewendTime;
    }

    /**
     * Description Get EffectTime
     * @return EffectTime
     */
    public String getEffectTime()
    {
        return EffectTime;
    }

    public void setEffectTime(String effectTime)
    {
        EffectTime = effectTime;
    }

    /**
     * Description Get BillDate
     * @return BillDate
     */
    public String getBillDate()
    {
        return BillDate;
    }

    public void setBillDate(String billDate)
    {
        BillDate = billDate;
    }

    /**
     * Returns the raw "userscenetype" string, or null when the map lacked it.
     */
    public String getUserSceneType()
    {
        return UserSceneType;
    }

    public void setUserSceneType(String userSceneType)
    {
        UserSceneType = userSceneType;
    }

    /**
     * Returns the raw "chargetype" string, or null when the map lacked it.
     */
    public String getChargeType()
    {
        return ChargeType;
    }

    public void setChargeType(String chargeType)
    {
        ChargeType = chargeType;
    }
    
}
