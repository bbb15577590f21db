package com.talletia.servicesdk.consttype;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频类型
 */
public enum VideoType {
    TYPE_VIDEO_POSTIVE(28),//正片
    TYPE_VIDEO_TRAILER(20);//片花

    private final int m_iValue;

    private VideoType(int iValue) {
        m_iValue = iValue;
    }

    public int getIntValue() {
        return m_iValue;
    }

    public static List<VideoType> toList() {
        List<VideoType> listValues = new ArrayList<VideoType>();
        for (VideoType type : values()) {
            listValues.add(type);
        }
        return listValues;
    }

    /** null for a code that is not listed. */
    public static VideoType valueOf(int iValue) {
        for (VideoType type : values()) {
            if (type.m_iValue == iValue) {
                return type;
            }
        }
        return null;
    }
}
