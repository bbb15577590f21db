/*
 * Request bean for a channel's schedule list over a time window, with optional paging, sorting,
 * status and extra-check settings. The five-argument constructor fills the channel code and both
 * the local and the UTC start/end pairs. Every other field is set through setters or keeps its
 * default. It extends ServiceBaseReq, whose contents travel with it.
 */
package com.talletia.servicesdk.tv.bean;

import com.talletia.servicesdk.comm.ServiceBaseReq;
import com.talletia.servicesdk.consttype.SortType;

public class PrevueListReq extends ServiceBaseReq {
    private String ChannelCode = ""; // <!-- 必填，内容编码-->
    private String StartTime = ""; // <!-- 可选，开始时间-->
    private String EndTime = ""; // <!-- 可选，结束时间-->
    /**
     * The local and UTC bounds are separate strings. Neither the constructor nor the setters
     * derive one pair from the other or check their order.
     */
    private String UtcStartTime = ""; // <!-- 必填，UTC开始时间-->
    private String UtcEndTime = ""; // <!-- 必填，UTC结束时间-->
    private boolean IsQueryRecordInfo = false; // <!-- 是否查询录制状态信息-->
    /**
     * Status, MediaServices, PageNo and SystemRecordEnable have no initializer, so their getters
     * return null until they are set.
     */
    private String Status;
    private String MediaServices; //周视用
    private String PageNo; //周视用,页码，从1开始
    /**
     * This is a primitive int, so an unset page size reads as 0, while PageNo beside it is a
     * string.
     */
    private int NumPerPage; //周视用,此页码对应的的最大记录数
    private String SystemRecordEnable; //周视用,是否查询时移状态,不填不查询,传0表示不查。
    /**
     * OrderType and sortType are two separate fields of the same enum. Setting one leaves the
     * other null.
     */
    private SortType OrderType; // <!-- 周视用、升降序 -->
    private SortType sortType;
    private String Fields = ""; // <!-- 可选，返回字段，多个时用逗号分开。 -->
    private boolean IsCheckReminded = false;// <!--可选，是否需要查询预约状态。--> 
    private boolean IsCheckRecordStatus = false;// <!--可选，是否需要查询录制状态。-->

    /**
     * Leaves every field at its default, including empty strings for the channel code and all four
     * times.
     */
    public PrevueListReq() {
    }

    /**
     * Arguments are stored as given, so a null argument replaces the empty-string default.
     */
    public PrevueListReq(String channelcode, String starttime, String endtime,
            String utcstarttime, String utcendtime) {
        this.ChannelCode = channelcode;
        this.StartTime = starttime;
        this.EndTime = endtime;
        this.UtcStartTime = utcstarttime;
        this.UtcEndTime = utcendtime;
    }

    public String getPageNo() {
        return PageNo;
    }

    public void setPageNo(String pageNo) {
        this.PageNo = pageNo;
    }

    /**
     * Reads NumPerPage, although the accessor names spell it numperPage.
     */
    public int getNumperPage() {
        return NumPerPage;
    }

    public void setNumperPage(int numperPage) {
        NumPerPage = numperPage;
    }

    public String getChannelCode() {
        return ChannelCode;
    }

    public void setChannelCode(String channelCode) {
        ChannelCode = channelCode;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public String getUtcStartTime() {
        return UtcStartTime;
    }

    public void setUtcStartTime(String utcStartTime) {
        UtcStartTime = utcStartTime;
    }

    public String getUtcEndTime() {
        return UtcEndTime;
    }

    public void setUtcEndTime(String utcEndTime) {
        UtcEndTime = utcEndTime;
    }

    public String GetSystemRecordEnable() {
        return SystemRecordEnable;
    }

    public void setSystemRecordEnable(String systemRecordEnable) {
        SystemRecordEnable = systemRecordEnable;
    }

    public SortType getOrderType() {
        return OrderType;
    }

    public void setOrderType(SortType orderType) {
        this.OrderType = orderType;
    }

    public SortType getSortType() {
        return sortType;
    }

    public void setSortType(SortType sortType) {
        this.sortType = sortType;
    }

    /**
     * IsQueryRecordInfo and IsCheckRecordStatus are independent flags. Turning on one does not
     * change the other.
     */
    public boolean getIsQueryRecordInfo() {
        return IsQueryRecordInfo;
    }

    public void setIsQueryRecordInfo(boolean isQueryRecordInfo) {
        IsQueryRecordInfo = isQueryRecordInfo;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getMediaServices() {
        return MediaServices;
    }

    public void setMediaServices(String mediaServices) {
        MediaServices = mediaServices;
    }

    public String getFields() {
        return Fields;
    }

    public void setFields(String fields) {
        Fields = fields;
    }

    public boolean getIsCheckReminded() {
        return IsCheckReminded;
    }

    public void setIsCheckReminded(boolean isCheckReminded) {
        IsCheckReminded = isCheckReminded;
    }

    public boolean getIsCheckRecordStatus() {
        return IsCheckRecordStatus;
    }

    public void setIsCheckRecordStatus(boolean isCheckRecordStatus) {
        IsCheckRecordStatus = isCheckRecordStatus;
    }
}
