/*
 * Identifies four user switches, each with an integer code starting at 1 that getIntValue returns
 * and getStrValue renders as text. toList copies all constants in declaration order into a new
 * list.
 */
package com.talletia.servicesdk.consttype;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 开关类型
 * 
 */
public enum SwitchType {
    /**
     * No zero code is defined, and the enum has no method mapping a code back to its constant.
     */
    TYPE_SWITCH_CATCHUP(1), TYPE_SWITCH_LOCK(2), TYPE_SWITCH_ORDER(3), TYPE_SWITCH_ADULT(4);

    // 类型1:时移开关; 类型2:儿童锁; 类型3:免密码订购开关 类型4:成人锁

    private final int m_iValue;

    private SwitchType(int iValue) {
        m_iValue = iValue;
    }

    public int getIntValue() {
        return m_iValue;
    }

    public String getStrValue() {
        return String.valueOf(m_iValue);
    }

    public static List<SwitchType> toList() {
        SwitchType[] allSwitchType = values();
        List<SwitchType> listValues = new ArrayList<SwitchType>();

        for (SwitchType eSwitchType : allSwitchType) {
            listValues.add(eSwitchType);
        }
        return listValues;
    }
}
