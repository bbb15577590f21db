package com.talletia.servicesdk.consttype;

import java.util.ArrayList;
import java.util.List;

/**
 * 加密类型
 */
public enum EncryptType {
    TYPE_ENCRYPT_NOPASSWORD(0),//不加密
    TYPE_ENCRYPT_SELF_PASSWORD(1),//自有加密
    TYPE_ENCRYPT_IRDETO_PASSWORD(2);//Irdeto加密

    private final int m_iValue;

    private EncryptType(int iValue) {
        m_iValue = iValue;
    }

    public int getIntValue() {
        return m_iValue;
    }

    public static List<EncryptType> toList() {
        List<EncryptType> listValues = new ArrayList<EncryptType>();
        for (EncryptType type : values()) {
            listValues.add(type);
        }
        return listValues;
    }

    /** null for a code that is not listed. */
    public static EncryptType valueOf(int iValue) {
        for (EncryptType type : values()) {
            if (type.m_iValue == iValue) {
                return type;
            }
        }
        return null;
    }
}
