/*
 * Video kinds with codes 28 and 20; getIntValue returns the code, not the ordinal.
 */
package com.talletia.servicesdk.consttype;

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
}
