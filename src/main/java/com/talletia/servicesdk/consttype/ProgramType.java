/*
 * Six program kinds coded 1 to 6, offered as integer codes or as a list in declaration order.
 */
package com.talletia.servicesdk.consttype;

import java.util.ArrayList;
import java.util.List;

public enum ProgramType {
    TYPE_PROGRAM(1),//影片
    TYPE_TVOD_RECORD(2),//转储节目
    TYPE_NPVR(3),//NPVR录制节目
    TYPE_SERIES(4),//连续剧
    TYPE_CHANNEL(5),//频道直播
    TYPE_PREVUE(6);//片段

    private final int m_iValue;

    private ProgramType(int inValue) {
        this.m_iValue = inValue;
    }

    public int getIntValue() {
        return this.m_iValue;
    }

    /**
     * Each call returns a new list that holds all six constants in the order they are declared.
     */
    public static List<ProgramType> toList() {
        ProgramType[] values = values();
        List<ProgramType> listValues = new ArrayList<>();

        for (ProgramType type : values) {
            listValues.add(type);
        }

        return listValues;
    }
}
