/*
 * Permission kinds with integer codes that skip some numbers, so use getIntValue, not ordinal(),
 * to get a code.
 */
package com.talletia.servicesdk.consttype;

/**
 * 权限类型
 */
public enum LimitType {
    TYPE_LIMIT_PROGRAM(1),//影片
    TYPE_LIMIT_PACKAGE(3),//节目包
    TYPE_LIMIT_TVOD_CONTENT(4),//电视点播内容级
    TYPE_LIMIT_VOD_CHANNEL(5),//点播频道级
    TYPE_LIMIT_LIVE_CHANNEL(6),//直播频道
    TYPE_LIMIT_LOOKBACK(8),//回看
    TYPE_LIMIT_PAUSE(9),//暂停
    TYPE_LIMIT_FASTFORWARD(10),//快进
    TYPE_LIMIT_RECORD_CONTENT(12);//录播回看内容级

    private final int m_iValue;

    private LimitType(int iValue) {
        m_iValue = iValue;
    }

    public int getIntValue() {
        return m_iValue;
    }
}
