/*
 * Lists definition levels by code, including 0 for the network default and 999 for other, and
 * converts codes back to constants.
 */
package com.talletia.servicesdk.consttype;

import java.util.ArrayList;
import java.util.List;

public enum DefinitionType {
    TYPE_DEFINITION_DEFAULT(0),//使用网络默认值
    TYPE_DEFINITION_SD(1),//1：标清
    TYPE_DEFINITION_SD_H(2),//2：标清，清晰
    TYPE_DEFINITION_HD(4),//4：高清
    TYPE_DEFINITION_OTHER(999);//其他

    private final int m_iValue;

    private DefinitionType(int value) {
        this.m_iValue = value;
    }

    public int getIntValue() {
        return this.m_iValue;
    }

    public static List<DefinitionType> toList() {
        DefinitionType[] values = values();
        List<DefinitionType> listValues = new ArrayList<>();

        for (DefinitionType type : values) {
            listValues.add(type);
        }

        return listValues;
    }

    /**
     * Searches linearly over the codes 0, 1, 2, 4 and 999. valueOf(4) gives TYPE_DEFINITION_HD,
     * whereas valueOf(3) matches nothing and returns null.
     */
    public static DefinitionType valueOf(int value) {
        for (DefinitionType definitionType : values()) {
            if (definitionType.m_iValue == value) {
                return definitionType;
            }
        }
        return null;
    }
}
