/*
 * Carries the options for a paged channel-list query; TVODChannelList reads them each time it
 * builds a page request. That request reads the page size, column code, media services, order and
 * sort types, extend fields, three check flags and the prevue window. PageNo, ChannelType, Unique,
 * DirId, State and isCheckFavorite are stored but not read by TVODChannelList. One instance is
 * shared for the lifetime of a TVODChannelList, so setting a field later affects every request
 * built after that.
 */
package com.talletia.servicesdk.tv.bean;

import com.talletia.servicesdk.comm.ServiceBaseReq;
import com.talletia.servicesdk.consttype.SortType;

public class ChannelListReq extends ServiceBaseReq {
    /**
     * Leaves NumPerPage at 0 and ColumnCode at "" until setters are called; the page size is sent
     * to the server exactly as stored.
     */
    public ChannelListReq() {
    
    }

    /**
     * The column code is sent as columncode on every page request, even when it is null or empty.
     */
    public ChannelListReq(String column) {
        this.ColumnCode = column;
    }

    /**
     * 页码
     */
    private String PageNo;

    /**
     * 每页大小
     */
    private int NumPerPage;

    /**
     * 插叙ColumnCode
     */
    private String ColumnCode = "";

    /**
     * 目录的媒体类型 275 直播电视 276 回看 277轮播 278准直播 279时移 280点播 281应急频道 282 840
     */
    private String Mediaservices;

    /**
     * 排序类型
     */
    private SortType OrderType;

    /**
     * A separate field from OrderType even though both use SortType; TVODChannelList sends it as
     * sorttype and OrderType as ordertype.
     */
    private SortType sortType;

    /**
     * 需要返回的字段 其中： 1 Bit 自已喜欢 2 Bit 频道分级 3 Bit 时移天数 4 Bit 回看天数 5 Bit 点播收藏夹 6 Bit 节目单 7 Bit
     * 订购权限 8 Bit CDN码率信息 9 Bit CDN媒体ID信息 10 Bit CDN服务器标识信息 这些信息只有在登录的时候才有
     */
    private String ExtendFields = "";

    /**
     * 频道类型
     */
    private String ChannelType;

    /**
     * ckeck普通收藏夹
     */
    private boolean isCheckFavorite = false;

    /**
     * ckeck 3S播放列表
     */
    private boolean isCheck3SFavorite = false;

    /**
     * ckeck 订购情况
     */
    private boolean isCheckSubscribe = false;

    /**
     * ckeck 家长控制
     */
    private boolean isCheckLock = false;

    /**
     * 是否需要返回节目单
     */
    private boolean isNeedPrevueList = false;

    /**
     * prevue beginTime
     */
    private String PrevueBeginTime = "";

    /**
     * prevue EndTime
     */
    private String PrevueEndTime = "";

    /**
     * Plain strings with no default; each one stays null until set.
     */
    private String Unique;

    private String DirId;

    private String State;

    /**
     * Kept as a string, while paging in TVODChannelList uses the loader's own integer page number,
     * not this field.
     */
    public String getPageNo() {
        return PageNo;
    }

    public void setPageNo(String pageNo) {
        PageNo = pageNo;
    }

    public int getNumperPage() {
        return NumPerPage;
    }

    /**
     * TVODChannelList.queryAllList overwrites this with 500 on the shared instance, replacing any
     * value the caller set.
     */
    public void setNumperPage(int numperPage) {
        NumPerPage = numperPage;
    }

    public String getColumnCode() {
        return ColumnCode;
    }

    public void setColumnCode(String columnCode) {
        ColumnCode = columnCode;
    }

    public String getMediaservices() {
        return Mediaservices;
    }

    /**
     * Optional: a null or empty value keeps mediaservices out of the request.
     */
    public void setMediaservices(String mediaservices) {
        Mediaservices = mediaservices;
    }

    public SortType getOrderType() {
        return OrderType;
    }

    /**
     * A null value leaves the ordertype parameter out of the request.
     */
    public void setOrderType(SortType orderType) {
        OrderType = orderType;
    }

    public SortType getSortType() {
        return sortType;
    }

    public void setSortType(SortType sortType) {
        this.sortType = sortType;
    }

    public String getExtendFields() {
        return ExtendFields;
    }

    /**
     * Sent only when non-empty.
     */
    public void setExtendFields(String extendFields) {
        ExtendFields = extendFields;
    }

    public String getChannelType() {
        return ChannelType;
    }

    public void setChannelType(String channelType) {
        ChannelType = channelType;
    }

    public boolean getIsCheckFavorite() {
        return isCheckFavorite;
    }

    public void setIsCheckFavorite(boolean IsCheckFavorite) {
        this.isCheckFavorite = IsCheckFavorite;
    }

    public boolean getIsCheck3SFavorite() {
        return isCheck3SFavorite;
    }

    public void setIsCheck3SFavorite(boolean isCheck3SFavorite) {
        this.isCheck3SFavorite = isCheck3SFavorite;
    }

    public boolean getIsCheckSubscribe() {
        return isCheckSubscribe;
    }

    public void setIsCheckSubscribe(boolean isCheckSubscribe) {
        this.isCheckSubscribe = isCheckSubscribe;
    }

    public boolean getIsCheckLock() {
        return isCheckLock;
    }

    public void setIsCheckLock(boolean isCheckLock) {
        this.isCheckLock = isCheckLock;
    }

    public boolean getIsNeedPrevueList() {
        return isNeedPrevueList;
    }

    /**
     * Turning this on is what allows the prevue begin and end times to be sent at all.
     */
    public void setIsNeedPrevueList(boolean isNeedPrevueList) {
        this.isNeedPrevueList = isNeedPrevueList;
    }

    public String getPrevueBeginTime() {
        return PrevueBeginTime;
    }

    /**
     * Used only when the prevue list flag is true, and only when the value is non-empty.
     */
    public void setPrevueBeginTime(String prevueBeginTime) {
        PrevueBeginTime = prevueBeginTime;
    }

    public String getPrevueEndTime() {
        return PrevueEndTime;
    }

    public void setPrevueEndTime(String prevueEndTime) {
        PrevueEndTime = prevueEndTime;
    }

    public String getUnique() {
        return Unique;
    }

    public void setUnique(String unique) {
        Unique = unique;
    }

    public String getDirId() {
        return DirId;
    }

    public void setDirId(String dirId) {
        DirId = dirId;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

}
