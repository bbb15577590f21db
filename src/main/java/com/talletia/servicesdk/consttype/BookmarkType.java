/*
 * Bookmark kinds with fixed integer codes; getIntValue returns the code.
 */
package com.talletia.servicesdk.consttype;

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
}
