/*
 * Two payment modes, postpaid 0 and prepaid 1, convertible between constant, integer and decimal
 * text.
 */
package com.talletia.servicesdk.consttype;

import java.util.ArrayList;
import java.util.List;

public enum Paymode {
    TYPE_PAYMODE_POSTPAID(0),
    TYPE_PAYMODE_PREPAID(1);
    private final int m_iValue;

    private Paymode(int inValue) {
        this.m_iValue = inValue;
    }

    public int getIntValue() {
        return this.m_iValue;
    }

    public String getStrValue() {
        return String.valueOf(this.m_iValue);
    }

    public static List<Paymode> toList() {
        Paymode[] values = values();
        List<Paymode> listValues = new ArrayList<>();

        for (Paymode type : values) {
            listValues.add(type);
        }
        return listValues;
    }


    /**
     * Parses the text and then delegates to valueOf(int). Any parse failure, including null or
     * "abc", prints the stack trace and leaves the value at 0, so the result is
     * TYPE_PAYMODE_POSTPAID. Text such as "7" parses but matches nothing, so it returns null.
     */
    public static Paymode valueOfString(String value) {
        int valueInt = 0;
        try {
            valueInt = Integer.valueOf(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return valueOf(valueInt);
    }

    /**
     * Linear search by code; returns null for any value other than 0 or 1.
     */
    public static Paymode valueOf(int value) {
        for (Paymode paymode : values()) {
            if (paymode.m_iValue == value) {
                return paymode;
            }
        }
        return null;
    }
}
