/*
 * Favorite kinds with fixed integer codes; getIntValue returns the code.
 */
package com.talletia.servicesdk.consttype;

/**
 * 收藏类型
 */
public enum FavoriteType {
    TYPE_FAVORITE_PROGRAM(1);//影片

    private final int m_iValue;

    private FavoriteType(int iValue) {
        m_iValue = iValue;
    }

    public int getIntValue() {
        return m_iValue;
    }
}
