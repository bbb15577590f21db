/*
 * Password encryption kinds whose codes start at 0 for no encryption; getIntValue returns the
 * code.
 */
package com.talletia.servicesdk.consttype;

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
}
