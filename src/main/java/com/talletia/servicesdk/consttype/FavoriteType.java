package com.talletia.servicesdk.consttype;

import java.util.ArrayList;
import java.util.List;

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

    public static List<FavoriteType> toList() {
        List<FavoriteType> listValues = new ArrayList<FavoriteType>();
        for (FavoriteType type : values()) {
            listValues.add(type);
        }
        return listValues;
    }

    /** null for a code that is not listed. */
    public static FavoriteType valueOf(int iValue) {
        for (FavoriteType type : values()) {
            if (type.m_iValue == iValue) {
                return type;
            }
        }
        return null;
    }
}
