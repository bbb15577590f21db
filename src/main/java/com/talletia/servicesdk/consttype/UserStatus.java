/*
 * Encodes account states, from normal through pause, arrears and out of service to cancellation,
 * as integer codes 0 to 4. getIntValue and getStrValue expose a code, toList copies all constants
 * into a new list, and valueOf(int) converts a code back to its constant.
 */
package com.talletia.servicesdk.consttype;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 用户状态常量类
 * 
 */
public enum UserStatus {
    /** 正常 **/
    TYPE_USERSTATUS_NORMAL(0),
    /** 暂停 **/
    TYPE_USERSTATUS_PAUSE(1),
    /** 暂欠费(只锁住节目) **/
    TYPE_USERSTATUS_ARREARS(2),
    /** 欠费停机(只返回用户信息及频道列表，其他接口都不返回) **/
    TYPE_USERSTATUS_OUT_OF_SERVICE(3),
    /** 注销 **/
    TYPE_USERSTATUS_CANCELLATION(4);

    private final int m_iValue;

    private UserStatus(int iValue) {
        m_iValue = iValue;
    }

    public int getIntValue() {
        return m_iValue;
    }

    public String getStrValue() {
        return String.valueOf(m_iValue);
    }

    public static List<UserStatus> toList() {
        UserStatus[] allUserStatus = values();
        List<UserStatus> listValues = new ArrayList<UserStatus>();

        for (UserStatus eUserStatus : allUserStatus) {
            listValues.add(eUserStatus);
        }
        return listValues;
    }

    /**
     * Linear scan of values(); unknown codes give null rather than an exception, e.g. valueOf(3)
     * returns TYPE_USERSTATUS_OUT_OF_SERVICE and valueOf(5) returns null, so callers must check
     * the result. The built-in valueOf(String) still looks up by constant name.
     */
    public static UserStatus valueOf(int iValue) {
        UserStatus[] allUserStatus = values();

        for (UserStatus eUserStatus : allUserStatus) {
            if (eUserStatus.m_iValue == iValue) {
                return eUserStatus;
            }
        }
        return null;
    }
}
