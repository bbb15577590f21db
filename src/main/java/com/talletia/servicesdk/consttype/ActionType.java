package com.talletia.servicesdk.consttype;

import java.util.ArrayList;
import java.util.List;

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

    public static List<ActionType> toList() {
        List<ActionType> listValues = new ArrayList<ActionType>();
        for (ActionType type : values()) {
            listValues.add(type);
        }
        return listValues;
    }

    /** null for a code that is not listed. */
    public static ActionType valueOf(int iValue) {
        for (ActionType type : values()) {
            if (type.m_iValue == iValue) {
                return type;
            }
        }
        return null;
    }
}
