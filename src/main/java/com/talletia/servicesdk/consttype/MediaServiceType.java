/*
 * Media delivery formats whose codes are the single bits 1, 2, 4 and 8; valueOf(int) maps a code
 * back to its type.
 */
package com.talletia.servicesdk.consttype;

/**
 * 媒体服务格式
 */
public enum MediaServiceType {
    TYPE_MEDIASERVICE_RTSP(1),//rtsp
    TYPE_MEDIASERVICE_HLS(2),//hls
    TYPE_MEDIASERVICE_SILVERLIGHT(4),//silverlight
    TYPE_MEDIASERVICE_ADOBE(8);//adobe

    private final int m_iValue;

    private MediaServiceType(int iValue) {
        m_iValue = iValue;
    }

    public int getIntValue() {
        return m_iValue;
    }

    /** null for a code that is not listed. */
    public static MediaServiceType valueOf(int iValue) {
        for (MediaServiceType type : values()) {
            if (type.m_iValue == iValue) {
                return type;
            }
        }
        return null;
    }
}
