/*
 * Search modes with the integer codes 1 to 4 and 7. getIntValue returns the code, which never
 * equals ordinal().
 */
package com.talletia.servicesdk.consttype;

/**
 * 搜索类型
 */
public enum SearchType {
    TYPE_SEARCH_GRADUAL(1),//渐进
    TYPE_SEARCH_FUZZY(2),//模糊
    TYPE_SEARCH_PRECISE(3),//精确
    TYPE_SEARCH_WORDMATCH(4),//分词匹配
    TYPE_SEARCH_WORDORMATCH(7);//分词或匹配

    private final int m_iValue;

    private SearchType(int iValue) {
        m_iValue = iValue;
    }

    public int getIntValue() {
        return m_iValue;
    }
}
