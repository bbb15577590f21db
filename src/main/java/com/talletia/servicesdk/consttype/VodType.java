/*
 * Enumerates VOD content kinds with sparse integer codes, together with a membership test for raw
 * codes and a toList copy of all constants.
 */
package com.talletia.servicesdk.consttype;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 点播内容类型
 * 
 */
public enum VodType {

    /**
     * The only negative code; the name marks it as the all-VOD selector rather than a single kind.
     */
    TYPE_VODTYPE_NORMAL_ALL_VOD(-1),
    TYPE_VODTYPE_NORMAL_VOD(1),
    TYPE_VODTYPE_SERIES(10),
    TYPE_VODTYPE_TV_SERIES_HEAD(14),
    TYPE_VODTYPE_FILED(19),
    TYPE_VODTYPE_BGMUSIC(22),
    /**
     * Far outside the other codes, which run from 1 to 22.
     */
    TYPE_VODTYPE_INGNORE(999);

    private final int m_iValue;

    private VodType(int iValue) {
        m_iValue = iValue;
    }

    public int getIntValue() {
        return m_iValue;
    }

    /**
     * Returns true when any constant carries the given code, e.g. 14 gives true and 2 gives false.
     * It reads no state of the constant it is called on, so every constant gives the same answer.
     */
    public boolean isVodTypeValid(int iVodType) {
        VodType[] allVodType = values();

        for (VodType eVodType : allVodType) {
            if (eVodType.getIntValue() == iVodType) {
                return true;
            }
        }
        return false;
    }

    public static List<VodType> toList() {
        VodType[] allVodType = values();
        List<VodType> listValues = new ArrayList<VodType>();

        for (VodType eVodType : allVodType) {
            listValues.add(eVodType);
        }
        return listValues;
    }

}
