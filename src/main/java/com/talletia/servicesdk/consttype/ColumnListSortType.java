/*
 * Names three sort orders by their codes 3, 5 and 13. The codes are sparse, so an ordinal cannot
 * stand in for a code.
 */
package com.talletia.servicesdk.consttype;

import java.util.ArrayList;
import java.util.List;

public enum ColumnListSortType {
    NAME_UP(3), //按频道名称正序
    INDEX_DOWN(5),//按序号来逆序排列
    SORT_NAME_UP(13);//按频道名称正序排列
    private final int mValue;


    private ColumnListSortType(int inValue) {
        this.mValue = inValue;
    }

    public int getIntValue() {
        return this.mValue;
    }


    /**
     * Builds a new mutable list in declaration order on every call.
     */
    public static List<ColumnListSortType> toList() {
        ColumnListSortType[] values = values();
        List<ColumnListSortType> listValues = new ArrayList<>();

        for (ColumnListSortType type : values) {
            listValues.add(type);
        }

        return listValues;
    }
}
