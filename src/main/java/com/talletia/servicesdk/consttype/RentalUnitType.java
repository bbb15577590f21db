/*
 * Lists the billing-unit types, each tied to a fixed integer code exposed as an int by getIntValue
 * or as decimal text by getStrValue. toList returns a new mutable list of all constants in
 * declaration order, so callers may change it without touching the enum.
 */
package com.talletia.servicesdk.consttype;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 计费单元类型
 * 
 */
public enum RentalUnitType {
    /**
     * Codes follow declaration order from 0 to 8, but HOUR (6) and MINUTE (7) come after the year
     * units, so sorting by code does not sort by unit length.
     */
    TYPE_RENTALUNIT_NONE(0), TYPE_RENTALUNIT_DAY(1), TYPE_RENTALUNIT_WEEK(
            2), TYPE_RENTALUNIT_MONTH(3), TYPE_RENTALUNIT_HARF_YEAR(
            4), TYPE_RENTALUNIT_ALL_YEAR(5), TYPE_RENTALUNIT_HOUR(
            6), TYPE_RENTALUNIT_MINUTE(7), TYPE_RENTALUNIT_SEASON(8);

    private final int m_iValue;

    private RentalUnitType(int iValue) {
        m_iValue = iValue;
    }

    public int getIntValue() {
        return m_iValue;
    }

    public String getStrValue() {
        return String.valueOf(m_iValue);
    }

    public static List<RentalUnitType> toList() {
        RentalUnitType[] allRentalUnitType = values();
        List<RentalUnitType> listValues = new ArrayList<RentalUnitType>();

        for (RentalUnitType eRentalUnitType : allRentalUnitType) {
            listValues.add(eRentalUnitType);
        }

        return listValues;
    }
}
