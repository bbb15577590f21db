/*
 * Value holder for one live schedule entry, filled either field by field through setters or in one
 * step from a result map. The map constructor reads seven lower-case keys, turns each value into
 * text through String.valueOf, and overwrites every field.
 */
package com.talletia.servicesdk.tv.bean;

import java.util.Map;

public class PrevueInfo {
    /**
     * The first four fields have no initializer. An instance from the no-argument constructor
     * therefore returns null for them but empty strings for the last three.
     */
    private String PrevueCode; // 直播节目ID 可以和epgid等同
    private String PrevueName; // 直播节目名称 与epgName等同
    private String BeginTime; // 计划开始时间。 与 beginDate 等同
    private String EndTime; // 计划结束时间。 与endDate 等同
    private String telecomCode = "";// 媒资ID 即是点播ID
    private String isProtection = ""; // 收视保护标示 0：不收视保护；1：收视保护 即是需要收视鉴权的
    private String channelCode = ""; // 频道ID

    /**
     * A null map fails with NullPointerException on the first lookup.
     */
    public PrevueInfo(Map<String, Object> mapResult) {
        this.mapToBean(mapResult);
    }

    public PrevueInfo() {
    }

    /**
     * String.valueOf turns any value into text, so an Integer 1 under "isprotection" becomes "1".
     * A missing key or null value becomes the four-letter text "null", not null or an empty
     * string.
     */
    private void mapToBean(Map<String, Object> mapResult) {
        this.setBeginTime(String.valueOf(mapResult.get("begintime")));// 计划开始时间。
        this.setChannelCode(String.valueOf(mapResult.get("channelcode")));// 频道ID 
        this.setEndTime(String.valueOf(mapResult.get("endtime")));
        this.setIsProtection(String.valueOf(mapResult.get("isprotection"))); // 0：不收视保护 1：收视保护
        this.setPrevueCode(String.valueOf(mapResult.get("prevuecode"))); // ID
        this.setPrevueName(String.valueOf(mapResult.get("prevuename")));// 名称
        this.setTelecomCode(String.valueOf(mapResult.get("telecomcode"))); // 关联点播ID
    }

    public String getPrevueCode() {
        return PrevueCode;
    }

    public void setPrevueCode(String prevueCode) {
        PrevueCode = prevueCode;
    }

    public String getPrevueName() {
        return PrevueName;
    }

    public void setPrevueName(String prevueName) {
        PrevueName = prevueName;
    }

    public String getBeginTime() {
        return BeginTime;
    }

    public void setBeginTime(String beginTime) {
        BeginTime = beginTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public String getTelecomCode() {
        return telecomCode;
    }

    public void setTelecomCode(String telecomCode) {
        this.telecomCode = telecomCode;
    }

    public String getIsProtection() {
        return isProtection;
    }

    public void setIsProtection(String isProtection) {
        this.isProtection = isProtection;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

}
