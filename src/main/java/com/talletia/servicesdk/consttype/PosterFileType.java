/*
 * Poster kinds whose codes run from 0 to 11 in declaration order, so each code equals the
 * constant's ordinal.
 */
package com.talletia.servicesdk.consttype;

/**
 * 海报类型，取值为海报列表中的下标
 */
public enum PosterFileType {
    TYPE_POSTER_NORMAL(0),//普通
    TYPE_POSTER_SMALL(1),//小
    TYPE_POSTER_BIG(2),//大
    TYPE_POSTER_ICON(3),//图标
    TYPE_POSTER_TITLE(4),//标题
    TYPE_POSTER_ADVERTISEMENT(5),//广告
    TYPE_POSTER_SKETCH(6),//草图
    TYPE_POSTER_BACKGROUND(7),//背景
    TYPE_POSTER_OTHER1(8),//其他1
    TYPE_POSTER_OTHER2(9),//其他2
    TYPE_POSTER_OTHER3(10),//其他3
    TYPE_POSTER_OTHER4(11);//其他4

    private final int m_iValue;

    private PosterFileType(int iValue) {
        m_iValue = iValue;
    }

    /**
     * Returns the index into a poster list that this kind selects.
     */
    public int getIntValue() {
        return m_iValue;
    }
}
