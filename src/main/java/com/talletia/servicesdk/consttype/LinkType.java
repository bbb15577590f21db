/*
 * Two link kinds with codes 1 and 2, and a short text form for each.
 */
package com.talletia.servicesdk.consttype;

import java.util.ArrayList;
import java.util.List;

public enum LinkType {
    TYPE_LINKURL_VIDEO(1),
    TYPE_LINKURL_URL(2);

    private final int m_iValue;

    private LinkType(int inValue) {
        this.m_iValue = inValue;
    }

    public int getIntValue() {
        return this.m_iValue;
    }

    /**
     * Chooses the text by comparing the code, giving "video" for 1 and "url" for 2. Both constants
     * are covered, so the initial default is never returned.
     */
    public String getStringValue() {
        String mType = "";
        if (this.m_iValue == 1) {
            mType = "video";
        } else if (this.m_iValue == 2) {
            mType = "url";
        }
        return mType;
    }

    public static List<LinkType> toList() {
        LinkType[] values = values();
        List<LinkType> listValues = new ArrayList<>();

        for (LinkType type : values) {
            listValues.add(type);
        }

        return listValues;
    }
}
