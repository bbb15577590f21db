package com.talletia.servicesdk.consttype;

import java.util.ArrayList;
import java.util.List;

/**
 * 片花标记
 */
public enum SnapflagType {
    TYPE_SNAPFLAGTYPE_TRAILER(0),//普通片花
    TYPE_SNAPFLAGTYPE_HIGHETRAILER(1);//highTrailer

    private final int m_iValue;

    private SnapflagType(int iValue) {
        m_iValue = iValue;
    }

    public int getIntValue() {
        return m_iValue;
    }

    public static List<SnapflagType> toList() {
        List<SnapflagType> listValues = new ArrayList<SnapflagType>();
        for (SnapflagType type : values()) {
            listValues.add(type);
        }
        return listValues;
    }

    /** null for a code that is not listed. */
    public static SnapflagType valueOf(int iValue) {
        for (SnapflagType type : values()) {
            if (type.m_iValue == iValue) {
                return type;
            }
        }
        return null;
    }
}
