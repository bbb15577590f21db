/*
 * Reporting periods coded 0 to 9 without gaps, with a check that a raw integer is one of those
 * codes and a method that lists all constants.
 */
package com.talletia.servicesdk.consttype;

import java.util.ArrayList;
import java.util.List;

public enum PeriodType {
    TYPE_PERIOD_DEFAULT(0),
    TYPE_PERIOD_YESTODAY(1),
    TYPE_PERIOD_LAST_WEEK(2),
    TYPE_PERIOD_THIS_WEEK(3),
    TYPE_PERIOD_LAST_MONTH(4),
    TYPE_PERIOD_THIS_MONTH(5),
    TYPE_PERIOD_LAST_SEASON(6),
    TYPE_PERIOD_THIS_SEASON(7),
    TYPE_PERIOD_LAST_YEAR(8),
    TYPE_PERIOD_THIS_YEAR(9);

    private final int m_iValue;

    private PeriodType(int inValue) {
        this.m_iValue = inValue;
    }

    public int getIntValue() {
        return this.m_iValue;
    }

    /**
     * Ignores the receiving constant and scans all values, so the result depends only on the
     * argument. For example, 9 is valid, but 10 and -1 are not.
     */
    public boolean isPeriodTypeValid(int periodType) {
        PeriodType[] values = values();
        boolean isValid = false;

        for (PeriodType type : values) {
            if (type.getIntValue() == periodType) {
                isValid = true;
                break;
            }
        }

        return isValid;
    }

    public static List<PeriodType> toList() {
        PeriodType[] values = values();
        List<PeriodType> listValues = new ArrayList<>();

        for (PeriodType type : values) {
            listValues.add(type);
        }

        return listValues;
    }
}
