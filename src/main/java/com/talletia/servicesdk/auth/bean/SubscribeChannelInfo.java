/*
 * Holds subscription results for live, time-shift and TVOD channels, along with the time-shift
 * price and a sync timestamp, all as plain strings. It has no map constructor, so every field
 * starts as an empty string and changes only through its setter.
 */
package com.talletia.servicesdk.auth.bean;

/**
 *订购频道信息
 */
public class SubscribeChannelInfo {

    /**直播频道订购结果信息 */
    private String tvChannelMixNo = "";

    /**时移频道订购结果信息 */
    private String tsChannelMixNo = "";

    /**时移频道价格 */
    private String tsChrg = "";

    /**tvod频道订购结果信息 */
    private String tvodChannelMixNo = "";

    /**同步时间戳*/
    private String syncTimeStamp = "";

    public String getTvChannelMixNo() {
        return tvChannelMixNo;
    }
    public void setTvChannelMixNo(String tvChannelMixNo) {
        this.tvChannelMixNo = tvChannelMixNo;
    }
    public String getTsChannelMixNo() {
        return tsChannelMixNo;
    }
    public void setTsChannelMixNo(String tsChannelMixNo) {
        this.tsChannelMixNo = tsChannelMixNo;
    }

    public String getTsChrg() {
        return tsChrg;
    }
    /**
     * The price is kept as text with no numeric parsing; callers convert it if they need
     * arithmetic.
     */
    public void setTsChrg(String tsChrg) {
        this.tsChrg = tsChrg;
    }

    public String getTvodChannelMixNo() {
        return tvodChannelMixNo;
    }
    public void setTvodChannelMixNo(String tvodChannelMixNo) {
        this.tvodChannelMixNo = tvodChannelMixNo;
    }
    public String getSyncTimeStamp() {
        return syncTimeStamp;
    }
    public void setSyncTimeStamp(String syncTimeStamp) {
        this.syncTimeStamp = syncTimeStamp;
    }
}
