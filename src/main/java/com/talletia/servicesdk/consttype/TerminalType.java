/*
 * Terminal kinds with the single-bit codes 1, 2, 4 and 8; valueOf(int) maps a code back to its
 * type.
 */
package com.talletia.servicesdk.consttype;

/**
 * 终端类型
 */
public enum TerminalType {
    TYPE_TERMINAL_STB(1),//机顶盒
    TYPE_TERMINAL_MOBILE(2),//手机
    TYPE_TERMINAL_PC(4),//电脑
    TYPE_TERMINAL_PAD(8);//平板

    private final int m_iValue;

    private TerminalType(int iValue) {
        m_iValue = iValue;
    }

    public int getIntValue() {
        return m_iValue;
    }

    /** null for a code that is not listed. */
    public static TerminalType valueOf(int iValue) {
        for (TerminalType type : values()) {
            if (type.m_iValue == iValue) {
                return type;
            }
        }
        return null;
    }
}
