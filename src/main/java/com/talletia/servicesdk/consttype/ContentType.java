/*
 * Content kinds with fixed integer codes. The codes have gaps, so use getIntValue, not ordinal(),
 * to get a code.
 */
package com.talletia.servicesdk.consttype;

/**
 * 内容类型
 */
public enum ContentType {
    TYPE_CONTENT_NORMAL_VOD(1),//普通点播
    TYPE_CONTENT_TV(2),//直播
    TYPE_CONTENT_PVR(3),//PVR
    TYPE_CONTENT_TVOD(4),//电视回看
    TYPE_CONTENT_LOOKBACK(5),//回看
    TYPE_CONTENT_STARTOVER(6),//时移
    TYPE_CONTENT_SERIES(10),//连续剧
    TYPE_CONTENT_SIMPLE_TRAILER(11),//简单片花
    TYPE_CONTENT_SENIOR_TRAILER(12),//高级片花
    TYPE_CONTENT_TV_SERIES_HEAD(14),//电视连续剧头
    TYPE_CONTENT_IPPV(18),//IPPV
    TYPE_CONTENT_VAS(26),//增值业务
    TYPE_CONTENT_ALL(100);//全部

    private final int m_iValue;

    private ContentType(int iValue) {
        m_iValue = iValue;
    }

    /**
     * This enum has no reverse lookup, so callers compare getIntValue results.
     */
    public int getIntValue() {
        return m_iValue;
    }
}
