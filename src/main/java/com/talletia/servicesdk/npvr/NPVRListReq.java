/*
 * Carries the options for one recording-list query, read by NPVRList's loader each time it builds
 * a page request. Empty strings and null enums make the loader leave that parameter out, except
 * ChannelCode, which is always sent. The defaults order by record begin time with the UP sort
 * type. They set no page size, which the loader turns into 10 per page.
 */
package com.talletia.servicesdk.npvr;

import com.talletia.servicesdk.consttype.SortType;

/**
 *
 * Description:个人视频录制列表查询请求类;<br>
 *
 */
public class NPVRListReq {
    private String PageNo; // 查询页号

    private int NumPerPage; // 每页记录数，不大于0时按每页10条请求

    /**
     * Sent as channelcode even when left empty.
     */
    private String ChannelCode = ""; // 频道的ID

    /**
     * Non-null by default, so every request carries an ordertype unless this is set to null.
     */
    private SortType OrderType = SortType.TYPE_SORTTYPE_NPVR_LIST_BY_RECORDBEGINTIME; // 排序类型

    /**
     * Non-null by default as well, so sorttype is sent unless set to null.
     */
    private SortType sortType = SortType.TYPE_SORTTYPE_UP; // 排序顺序 // 1:升序

    private String Mediaservices = ""; // 码流协议类型 支持双协议情况

    private String LanguageType = ""; // 语言类型

    /**
     *
     * getPageNo:获取查询页面 <br>
     *
     */
    public String getPageNo() {
        return PageNo;
    }

    /**
     *
     * setPageNo:设置查询页面 <br>
     *
     * @param pageNo String
     */
    public void setPageNo(String pageNo) {
        this.PageNo = pageNo;
    }

    /**
     *
     * 获取每页记录数
     */
    public int getNumperPage() {
        return NumPerPage;
    }

    /**
     *
     * 设置每页记录数
     */
    public void setNumperPage(int numperPage) {
        // queryAllList overwrites this with 500.
        this.NumPerPage = numperPage;
    }

    /**
     *
     * 获取频道id
     */
    public String getChannelCode() {
        return ChannelCode;
    }

    /**
     *
     * 设置频道id
     */
    public void setChannelCode(String channelCode) {
        this.ChannelCode = channelCode;
    }

    /**
     *
     * getOrderType:获取排序类型 <br>
     *
     * @return SortType
     */
    public SortType getOrderType() {
        return OrderType;
    }

    /**
     *
     * setOrderType:设置排序类型 <br>
     *
     * @param OrderType SortType
     */
    public void setOrderType(SortType OrderType) {
        this.OrderType = OrderType;
    }

    /**
     *
     * 获取排序顺序
     */
    public SortType getSortType() {
        return sortType;
    }

    /**
     *
     * 设置排序顺序
     */
    public void setSortType(SortType sortType) {
        this.sortType = sortType;
    }

    /**
     *
     * 获取码流协议类型
     */
    public String getMediaservices() {
        return Mediaservices;
    }

    /**
     *
     * 设置码流协议类型
     */
    public void setMediaservices(String mediaservices) {
        // Sent unchanged as mediaservices; an empty or null value leaves the parameter out.
        this.Mediaservices = mediaservices;
    }

    /**
     *
     * getLanguageType:获取语言类型 <br>
     *
     * @return String
     */
    public String getLanguageType() {
        return LanguageType;
    }

    /**
     *
     * setLanguageType:设置语言类型 <br>
     *
     * @param languagetype String
     */
    public void setLanguageType(String languagetype) {
        // Sent as languagetype only when non-empty.
        this.LanguageType = languagetype;
    }

}
