/*
 * Holds six record type codes with non-contiguous values (1, 4, 19, 21, 98, 100) and lets callers
 * test a raw integer against them or list all of them.
 */
package com.talletia.servicesdk.consttype;

import java.util.ArrayList;
import java.util.List;

public enum CdrType {
    TYPE_CDR_PPV(1),
    TYPE_CDR_BILL_RENT_TIMEBUCKET(4),
    TYPE_CDR_TIMEBUCKET(19),
    TYPE_CDR_NEW_USER_RENT(21),
    TYPE_CDR_PPV_TIMEBUCKET(98),
    TYPE_CDR_PPV_TIMEBUCKET_ALLBILL(100);
    private final int m_iValue;

    private CdrType(int inValue) {
        this.m_iValue = inValue;
    }

    public int getIntValue() {
        return this.m_iValue;
    }

    /**
     * Scans every constant, so the constant it is called on has no effect on the answer.
     * isCdrTypeValid(19) is true, while isCdrTypeValid(2) is false because no constant holds 2.
     */
    public boolean isCdrTypeValid(int cdrType) {
        CdrType[] values = values();
        boolean isValid = false;

        for (CdrType type : values) {
            if (type.getIntValue() == cdrType) {
                isValid = true;
                break;
            }
        }

        return isValid;
    }

    public static List<CdrType> toList() {
        CdrType[] values = values();
        List<CdrType> listValues = new ArrayList<>();

        for (CdrType type : values) {
            listValues.add(type);
        }

        return listValues;
    }
}
