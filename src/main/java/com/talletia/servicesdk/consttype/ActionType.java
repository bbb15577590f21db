/*
 * Pairs each order action with a fixed integer code; getIntValue returns that code, not the
 * ordinal.
 */
package com.talletia.servicesdk.consttype;

/**
 * 订购操作类型
 */
public enum ActionType {
    TYPE_ACTION_SUBSCRIBE(1),//订购
    TYPE_ACTION_UNSUBSCRIBE(2);//退订

    private final int m_iValue;

    private ActionType(int iValue) {
        m_iValue = iValue;
    }

    public int getIntValue() {
        return m_iValue;
    }
}
