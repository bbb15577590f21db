/*
 * Trailer flags with codes 0 and 1, which equal their ordinals; getIntValue returns the code.
 */
package com.talletia.servicesdk.consttype;

/**
 * 片花标记
 */
public enum SnapflagType {
    TYPE_SNAPFLAGTYPE_TRAILER(0),//普通片花
    TYPE_SNAPFLAGTYPE_HIGHETRAILER(1);//highTrailer

    private final int m_iValue;

    private SnapflagType(int iValue) {
        m_iValue = iValue;
    }

    public int getIntValue() {
        return m_iValue;
    }
}
