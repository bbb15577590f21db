/*
 * Holds the parameters for a channel-list query that covers all channels, as a set of plain fields
 * with accessors. The set-top box type and stream level are fixed by the constructor, because
 * their setters are private. The other options have public setters and safe defaults: the type is
 * "0", the texts are empty, and every check flag is false. Apart from those two private setters,
 * the class does no validation and runs no other logic.
 */
package com.talletia.servicesdk.tv.bean;

import com.talletia.servicesdk.comm.ServiceBaseReq;

public class ChannelListForAllReq extends ServiceBaseReq {

    /**
     * Although stbtype and streamLevel are declared further down, their "" initializers run before
     * this constructor body, so the arguments passed here are the values that remain.
     */
    public ChannelListForAllReq(String stbType, String streamLevel) {
        this.stbtype = stbType;
        this.streamLevel = streamLevel;
    }

    /**
     * 用户标识
     */
    private String userID = "";

    /**
     * 用户凭证
     */
    private String UserToken = "";

    /**
     * ChannelCode Type 0：电视节目（默认） 1：数字频道
     */
    private String type = "0";

    /**
     * 需要返回的字段 其中： 1 Bit 自已喜欢 2 Bit 频道分级 3 Bit 时移天数 4 Bit 回看天数 5 Bit 点播收藏夹 6 Bit 节目单 7 Bit
     * 订购权限 8 Bit CDN码率信息 9 Bit CDN媒体ID信息 10 Bit CDN服务器标识信息 这些信息只有在登录的时候才有
     */
    private String ExtendFields = "";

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
     * Language当前语言
     */
    private String language = "";

    /**
     * A free-form string with no default value other than empty, and it is never checked.
     */
    private String bitrate = "";

    /**
     * Nothing in this class assigns userID after its initializer, so this returns an empty string.
     */
    public String getUserID() {
        return userID;
    }

    /**
     * Like userID, this field has no assignment beyond its initializer.
     */
    public String getUserToken() {
        return UserToken;
    }

    public String getType() {
        return type;
    }

    /**
     * Accepts any string; the values 0 and 1 described on the field are not enforced.
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * The check flags all default to false, so a caller must turn on each check it wants.
     */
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

    /**
     * The prevue begin and end times are stored independently of this flag, and nothing here
     * requires them to be set when it is true.
     */
    public boolean getIsNeedPrevueList() {
        return isNeedPrevueList;
    }

    public void setIsNeedPrevueList(boolean isNeedPrevueList) {
        this.isNeedPrevueList = isNeedPrevueList;
    }

    public String getPrevueBeginTime() {
        return PrevueBeginTime;
    }

    public void setPrevueBeginTime(String prevueBeginTime) {
        PrevueBeginTime = prevueBeginTime;
    }

    public String getPrevueEndTime() {
        return PrevueEndTime;
    }

    public void setPrevueEndTime(String prevueEndTime) {
        PrevueEndTime = prevueEndTime;
    }

    public String getExtendFields() {
        return ExtendFields;
    }

    public void setExtendFields(String extendFields) {
        this.ExtendFields = extendFields;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getBitrate() {
        return bitrate;
    }

    public void setBitrate(String bitrate) {
        this.bitrate = bitrate;
    }

    /**
     * Declared after the constructor that assigns it; Java runs field initializers first, so
     * declaring it here does not undo the constructor's value.
     */
    private String stbtype = "";

    public String getStbType() {
        return stbtype;
    }

    /**
     * Private, so outside this class stbtype can only be set through the constructor.
     */
    private void setStbType(String stbtype) {
        this.stbtype = stbtype;
    }

    private String streamLevel = "";

    public String getStreamLevel() {
        return streamLevel;
    }

    /**
     * Private, like setStbType, so streamLevel stays as passed to the constructor.
     */
    private void setStreamLevel(String streamLevel) {
        this.streamLevel = streamLevel;
    }

}
