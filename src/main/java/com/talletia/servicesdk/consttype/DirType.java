/*
 * Two directory kinds with codes 1 and 2, with conversion in both directions between constant and
 * code.
 */
package com.talletia.servicesdk.consttype;

import java.util.ArrayList;
import java.util.List;

public enum DirType {
    TYPE_DIRTYPE_COMMON_DIR(1),
    TYPE_DIRTYPE_NPVR_DIR(2);

    private final int m_iValue;

    private DirType(int value) {
        this.m_iValue = value;
    }

    public int getIntValue() {
        return this.m_iValue;
    }

    public static List<DirType> toList() {
        DirType[] values = values();
        List<DirType> listValues = new ArrayList<>();

        for (DirType type : values) {
            listValues.add(type);
        }

        return listValues;
    }

    /**
     * Returns the constant whose code equals the argument, or null for any other value, such as 0
     * or 3.
     */
    public static DirType valueOf(int value) {
        for (DirType dirType : values()) {
            if (dirType.m_iValue == value) {
                return dirType;
            }
        }
        return null;
    }
}
