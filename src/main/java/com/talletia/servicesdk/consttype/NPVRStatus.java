/*
 * Recording statuses keyed by code, where -1 marks failure and 999 marks recording in progress,
 * with lookup from a code to its constant.
 */
package com.talletia.servicesdk.consttype;

import java.util.ArrayList;
import java.util.List;

public enum NPVRStatus {
    TYPE_NPVRSTATUS_NO_RECORD(0),//未录制
    TYPE_NPVRSTATUS_RECORDED(1),//已录制
    TYPE_NPVRSTATUS_RECORD_FAILED(-1),//录制失败
    TYPE_NPVRSTATUS_RECORDING(999);//录制中

    private final int m_iValue;

    private NPVRStatus(int value) {
        this.m_iValue = value;
    }

    public int getIntValue() {
        return this.m_iValue;
    }

    public static List<NPVRStatus> toList() {
        NPVRStatus[] values = values();
        List<NPVRStatus> listValues = new ArrayList<>();

        for (NPVRStatus type : values) {
            listValues.add(type);
        }

        return listValues;
    }

    /**
     * Matches on the code rather than the ordinal, so valueOf(-1) yields
     * TYPE_NPVRSTATUS_RECORD_FAILED even though it is declared third. Unknown codes return null.
     */
    public static NPVRStatus valueOf(int value) {
        for (NPVRStatus status : values()) {
            if (status.m_iValue == value) {
                return status;
            }
        }
        return null;
    }
}
