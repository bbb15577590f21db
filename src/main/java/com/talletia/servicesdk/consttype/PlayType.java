/*
 * Three playback modes coded 1 to 3, exposed as integers or as a list in declaration order. No
 * lookup from a code to a constant is provided.
 */
package com.talletia.servicesdk.consttype;

import java.util.ArrayList;
import java.util.List;

public enum PlayType {
    TYPE_PLAYTYPE_TV(1),
    TYPE_PLAYTYPE_SHIFTTIME(2),
    TYPE_PLAYTYPE_TVOD(3);

    private final int m_iValue;

    private PlayType(int value) {
        this.m_iValue = value;
    }

    public int getIntValue() {
        return this.m_iValue;
    }

    public static List<PlayType> toList() {
        PlayType[] values = values();
        List<PlayType> listValues = new ArrayList<>();

        for (PlayType type : values) {
            listValues.add(type);
        }

        return listValues;
    }
}
