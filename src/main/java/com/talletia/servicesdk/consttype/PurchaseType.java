/*
 * Defines the four purchase types, each carrying a fixed integer code that getIntValue returns and
 * getStrValue renders as decimal text; toList copies every constant, in declaration order, into a
 * new mutable list.
 */
package com.talletia.servicesdk.consttype;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 订购类型
 * 
 */
public enum PurchaseType {
    /**
     * Codes run 0 to 3 in declaration order, so each code equals the constant's ordinal() here.
     */
    TYPE_PURCHASE_NORMAL_PRODUCT(0), TYPE_PURCHASE_PRODUCT_BY_TIME(1), TYPE_PURCHASE_PRODUCT_BY_PERID(
            2), TYPE_PURCHASE_PPV_PRODUCT(3);

    private final int m_iValue;

    private PurchaseType(int iValue) {
        m_iValue = iValue;
    }

    public int getIntValue() {
        return m_iValue;
    }

    public String getStrValue() {
        return String.valueOf(m_iValue);
    }

    public static List<PurchaseType> toList() {
        PurchaseType[] allPurchaseType = values();
        List<PurchaseType> listValues = new ArrayList<PurchaseType>();

        for (PurchaseType ePurchaseType : allPurchaseType) {
            listValues.add(ePurchaseType);
        }
        return listValues;
    }
}
