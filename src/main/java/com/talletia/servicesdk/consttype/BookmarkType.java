package com.talletia.servicesdk.consttype;

import java.util.ArrayList;
import java.util.List;

/**
 * 书签类型
 */
public enum BookmarkType {
    TYPE_BOOKMARK_PROGRAM(1);//影片

    private final int m_iValue;

    private BookmarkType(int iValue) {
        m_iValue = iValue;
    }

    public int getIntValue() {
        return m_iValue;
    }

    public static List<BookmarkType> toList() {
        List<BookmarkType> listValues = new ArrayList<BookmarkType>();
        for (BookmarkType type : values()) {
            listValues.add(type);
        }
        return listValues;
    }

    /** null for a code that is not listed. */
    public static BookmarkType valueOf(int iValue) {
        for (BookmarkType type : values()) {
            if (type.m_iValue == iValue) {
                return type;
            }
        }
        return null;
    }
}
