/*
 * Associates eight column kinds with integer codes and resolves a code back to its constant.
 */
package com.talletia.servicesdk.consttype;

import java.util.ArrayList;
import java.util.List;

public enum ColumnType {
    TPYE_VOD_PROGRAM(1),
    TYPE_TV_CHANNEL(2),
    TYPE_KARAOK(8),
    TYPE_ADD_SERVICE(26),
    TYPE_TEST(111),
    TYPE_VIEW_ALL(112),
    TYPE_NEW_VOD(113),
    TYPE_HOT_VOD(114);
    private final int m_iValue;

    private ColumnType(int value) {
        this.m_iValue = value;
    }

    public int getIntValue() {
        return this.m_iValue;
    }

    public static List<ColumnType> toList() {
        ColumnType[] values = values();
        List<ColumnType> listValues = new ArrayList<>();

        for (ColumnType type : values) {
            listValues.add(type);
        }

        return listValues;
    }

    /**
     * Overloads the generated valueOf(String) with an int form. It scans the constants in order
     * and returns null when no code matches, as for 3, so callers must check the result for null.
     */
    public static ColumnType valueOf(int value) {
        for (ColumnType columnType : values()) {
            if (columnType.m_iValue == value) {
                return columnType;
            }
        }
        return null;
    }
}
