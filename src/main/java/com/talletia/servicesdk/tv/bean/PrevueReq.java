/*
 * Request bean for one schedule entry of a channel, identified by channel code, entry code and
 * entry ID, with optional extra fields and media services. It extends ServiceBaseReq.
 */
package com.talletia.servicesdk.tv.bean;

import com.talletia.servicesdk.comm.ServiceBaseReq;

public class PrevueReq extends ServiceBaseReq {
    private String ChannelCode = ""; // <!-- 必填，内容编码-->
    private String PrevueCode = ""; // <!-- 必填，节目单编码-->
    private String PrevueID = ""; // <!-- 必填，节目单ID-->
    /**
     * The constructor does not take this value, so it stays an empty string unless setExtendFields
     * is called.
     */
    private String ExtendFields = ""; // <!-- 可选，频道扩展字段，多个时用逗号分开。 -->
    private String MediaServices; // 多个，分隔。周视服务类型(private/public) 
    

    /**
     * This is the only constructor, and it stores all four values as given. A null mediaServices
     * leaves getMediaServices returning null.
     */
    public PrevueReq(String channelcode, String prevueCode, String prevueID, String mediaServices) {
        this.ChannelCode = channelcode;
        this.PrevueCode = prevueCode;
        this.PrevueID = prevueID;
        this.MediaServices = mediaServices;
    }

    public String getChannelCode() {
        return ChannelCode;
    }

    public void setChannelCode(String channelcode) {
        ChannelCode = channelcode;
    }

    public String getPrevueCode() {
        return PrevueCode;
    }

    public void setPrevueCode(String PrevueCode) {
        this.PrevueCode = PrevueCode;
    }

    public String getPrevueID() {
        return PrevueID;
    }

    public void setPrevueID(String PrevueID) {
        this.PrevueID = PrevueID;
    }

    public String getExtendFields() {
        return ExtendFields;
    }

    public void setExtendFields(String extendFields) {
        ExtendFields = extendFields;
    }

    public String getMediaServices() {
        return MediaServices;
    }

    public void setMediaServices(String mediaservices) {
        MediaServices = mediaservices;
    }

}
