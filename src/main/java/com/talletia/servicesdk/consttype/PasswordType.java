/*
 * Password kinds with integer codes 0 to 2; getIntValue returns the code.
 */
package com.talletia.servicesdk.consttype;

/**
 * 密码类型
 */
public enum PasswordType {
    TYPE_PASSWORD_LOGIN(0),//登录密码
    TYPE_PASSWORD_LIMIT(1),//家长控制密码
    TYPE_PASSWORD_ORDER(2);//订购密码

    private final int m_iValue;

    private PasswordType(int iValue) {
        m_iValue = iValue;
    }

    public int getIntValue() {
        return m_iValue;
    }
}
