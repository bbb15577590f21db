/*
 * Collects sort-order codes for many separate queries: package services, channel and prevue lists,
 * favorites, consumption records, downloadable content, NPVR, columns, keyword suggestions and VOD
 * search. Each group numbers its own orders, so the same integer recurs across groups, and a code
 * identifies a constant only together with the query it is sent with. For that reason the enum
 * offers getIntValue and toList but no lookup from code to constant.
 */
package com.talletia.servicesdk.consttype;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 排序方式
 * 
 */
public enum SortType {
    // 套餐关联业务排序状态
    TYPE_SORTTYPE_UP(1), TYPE_SORTTYPE_DOWN(2),

    // 频道列表及预告查询排序顺序

    TYPE_SORTTYPE_CHANNEL_LIST_BY_MIXNO(1), TYPE_SORTTYPE_CHANNEL_LIST_BY_CHANNELNAME(2), TYPE_SORTTYPE_PREVUE_LIST_BY_BEGINTIME(
            1), TYPE_SORTTYPE_PREVUE_LIST_BY_ENDTIME(
            2),

    // 全网收藏查询或本地收藏查询排序方式
    TYPE_SORTTYPE_FAVORITE_LIST_BY_CREATETIME(
            1), TYPE_SORTTYPE_FAVORITE_LIST_BY_CHANNELMIXNO(
            2), TYPE_SORTTYPE_FAVORITE_LIST_BY_FAVORITENAME(3),

    // 全网收藏目录查询(本地没有)
    TYPE_SORTTYPE_FAVORITEDIR_LIST_BY_CREATETIME(
            1), TYPE_SORTTYPE_FAVORITEDIR_LIST_BY_DIRNAME(2),

    // 消费信息查询
    TYPE_SORTTYPE_USERCONSUME_LIST_BY_NAME(
            0), TYPE_SORTTYPE_USERCONSUME_LIST_BY_PRICE(1),
    /**
     * Consumption queries have two code schemes side by side: in the first, 1 means sort by price,
     * while in this one 1 means name descending and 2 and 3 are the two price orders.
     */
    TYPE_SORTTYPE_USERCONSUME_LIST_BY_NAME_UP(0), TYPE_SORTTYPE_USERCONSUME_LIST_BY_NAME_DOWN(
            1), TYPE_SORTTYPE_USERCONSUME_LIST_BY_PRICE_UP(2), TYPE_SORTTYPE_USERCONSUME_LIST_BY_PRICE_DOWN(
            3),

    // 本地/远程查询可下载内容列表
    TYPE_SORTTYPE_PRODUCT_CONTENT_LIST_BY_CONTENTTYPE(
            1), TYPE_SORTTYPE_PRODUCT_CONTENT_LIST_BY_COLUMNCODE(
            2), TYPE_SORTTYPE_PRODUCT_CONTENT_LIST_BY_CONTENTNAME(3),

    // 付费内容查询NPVR
    TYPE_SORTTYPE_NPVR_LIST_BY_CHANNELNAME(
            1), TYPE_SORTTYPE_NPVR_LIST_BY_PROGRAMNAME(
            2), TYPE_SORTTYPE_NPVR_LIST_BY_ELAPSEDTIME(
            3), TYPE_SORTTYPE_NPVR_LIST_BY_RECORDBEGINTIME(4),

    // 目录列表的排序(二级栏目)
    TYPE_SORTTYPE_CLOUMN_LIST_BY_NAME_UP(13),

    // 搜索关键字推荐
    // 模糊搜索
    TYPE_SORTTYPE_KEYWORDS_SEARCH_LIKE(0),
    // 热点搜索
    TYPE_SORTTYPE_KEYWORDS_SEARCH_HOT(1),
    // 关键字首字母排序
    TYPE_SORTTYPE_KEYWORDS_SEARCH_ALPHA_UP(2),

    // 点播搜索
    TYPE_SORTTYPE_VOD_DOWN(0), TYPE_SORTTYPE_VOD_ACTOR_UP(
            1), TYPE_SORTTYPE_VOD_DOCOTR_IP(
            2), TYPE_SORTTYPE_PROGRAME_NAME_UP(3), TYPE_SORTTYPE_SERIES_NUM_IP(4), TYPE_SORTTYPE_INDEX(5),
    // 按内容创建时间降序，最新的在前面
    TYPE_SORTTYPE_VOD_CREATE_TIME_DOWN(6), TYPE_SORTTYPE_VOD_NAME_UP(13);

    /**
     * Plays the same role as the m_iValue fields in the sibling enums, under a different name.
     */
    private final int mValue;

    private SortType(int iValue) {
        mValue = iValue;
    }

    public int getIntValue() {
        return mValue;
    }

    /**
     * The returned list holds every constant, so it contains many entries with equal codes from
     * different groups.
     */
    public static List<SortType> toList() {
        SortType[] allSortType = values();
        List<SortType> listValues = new ArrayList<SortType>();

        for (SortType eSortType : allSortType) {
            listValues.add(eSortType);
        }
        return listValues;
    }
}
