/*
 * Represents the bit-rate levels of an adaptive video stream, from auto up to HD, as integer
 * codes. getIntValue gives the code, and toList copies all five constants in declaration order
 * into a new list.
 */
package com.talletia.servicesdk.consttype;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 自适应系统当前视频流比特率所属分级。范围：1枚举，取值说明：1，auto；2，low；3，middle；4，high；5，hd
 * 
 */
public enum StreamLevelType {
    /**
     * Codes start at 1 rather than 0, so each code is the constant's ordinal() plus one, e.g. HIGH
     * is ordinal 3 and code 4.
     */
    TYPE_STREAMLEVEL_AUTO(1),
    TYPE_STREAMLEVEL_LOW(2),
    TYPE_STREAMLEVEL_MEDIUM(3),
    TYPE_STREAMLEVEL_HIGH(4),
    TYPE_STREAMLEVEL_HD(5);

    private final int m_iValue;

    private StreamLevelType(int iValue) {
        m_iValue = iValue;
    }

    public int getIntValue() {
        return m_iValue;
    }

    public static List<StreamLevelType> toList() {
        StreamLevelType[] allStreamLevelType = values();
        List<StreamLevelType> listValues = new ArrayList<StreamLevelType>();

        for (StreamLevelType eStreamLevelType : allStreamLevelType) {
            listValues.add(eStreamLevelType);
        }
        return listValues;
    }
}
