/*
 * Defines two charge codes, 2 and 3, and exposes each as an int, as decimal text, and as part of a
 * list in declaration order.
 */
package com.talletia.servicesdk.consttype;

import java.util.ArrayList;
import java.util.List;

public enum ChargeType {
    TYPE_CHARGE_MONTH(2),
    TYPE_CHARGE_CYCLE(3);

    private final int m_iValue;

    private ChargeType(int inValue) {
        this.m_iValue = inValue;
    }

    public int getIntValue() {
        return this.m_iValue;
    }

    /**
     * Gives the code as decimal text, so TYPE_CHARGE_CYCLE becomes "3".
     */
    public String getStrValue() {
        return String.valueOf(this.m_iValue);
    }

    public static List<ChargeType> toList() {
        ChargeType[] values = values();
        List<ChargeType> listValues = new ArrayList<>();

        for (ChargeType type : values) {
            listValues.add(type);
        }

        return listValues;
    }
}
