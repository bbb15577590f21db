/*
 * Product kinds with codes 0, 5, 6, 99 and 100, readable as an int, as decimal text, or as part of
 * a list.
 */
package com.talletia.servicesdk.consttype;

import java.util.ArrayList;
import java.util.List;

public enum ProductType {
    TYPE_PRODUCT_NARMAL(0),
    TYPE_PRODUCT_TIME(5),
    TYPE_PRODUCT_SVOD(6),
    TYPE_PRODUCT_CATCHUP(99),
    TYPE_PRODUCT_ALL(100);

    private final int m_iValue;

    private ProductType(int inValue) {
        this.m_iValue = inValue;
    }

    public int getIntValue() {
        return this.m_iValue;
    }

    /**
     * Returns the code as text, so TYPE_PRODUCT_CATCHUP gives "99" and TYPE_PRODUCT_NARMAL gives
     * "0".
     */
    public String getStrValue() {
        return String.valueOf(this.m_iValue);
    }

    public static List<ProductType> toList() {
        ProductType[] values = values();
        List<ProductType> listValues = new ArrayList<>();

        for (ProductType type : values) {
            listValues.add(type);
        }

        return listValues;
    }
}
