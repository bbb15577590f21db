/*
 * Maps five banner kinds to fixed integer codes 1 to 5 and to lowercase text names, and lists the
 * constants in declaration order.
 */
package com.talletia.servicesdk.consttype;

import java.util.ArrayList;
import java.util.List;

public enum BannerType {
    TYPE_BANNER_PHONEHOMEBANNER(1),
    TYPE_BANNER_PHONEVIDEOBANNER(2),
    TYPE_BANNER_PADHOMEBANNER(3),
    TYPE_BANNER_PADVIDEOBANNER(4),
    TYPE_BANNER_STBHOMEBANNER(5);

    /**
     * Fixed code supplied by each constant; getStringValue switches on this code rather than on
     * the constant itself.
     */
    private final int m_iValue;

    private BannerType(int inValue) {
        this.m_iValue = inValue;
    }

    public int getIntValue() {
        return this.m_iValue;
    }

    /**
     * Each code from 1 through 5 has a case, so every constant yields a name. For example,
     * TYPE_BANNER_PADHOMEBANNER holds 3 and returns "padhomebanner", and the initial default is
     * never returned.
     */
    public String getStringValue() {
        String bannerType = "";
        switch (this.m_iValue) {
            case 1:
                bannerType = "phonehomebanner";
                break;
            case 2:
                bannerType = "phonevideobanner";
                break;
            case 3:
                bannerType = "padhomebanner";
                break;
            case 4:
                bannerType = "padvideobanner";
                break;
            case 5:
                bannerType = "stbhomebanner";
                break;
        }
        return bannerType;
    }

    /**
     * Returns a fresh ArrayList on each call, so callers may change it without affecting the enum
     * or other callers.
     */
    public static List<BannerType> toList() {
        BannerType[] values = values();
        List<BannerType> listValues = new ArrayList<>();

        for (BannerType type : values) {
            listValues.add(type);
        }

        return listValues;
    }
}
