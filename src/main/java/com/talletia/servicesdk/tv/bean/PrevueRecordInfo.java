/*
 * Plain holder for one program recording: its codes, status, media service, validity and recorded
 * definition. It has no constructor and does no parsing. Callers fill each field through setters,
 * and every field reads null until then.
 */
package com.talletia.servicesdk.tv.bean;

import com.talletia.servicesdk.consttype.MediaServiceType;

/**
 * 直播节目录制信息.
 */
public class PrevueRecordInfo {


    private String RecordCode;
    private String CdnChannelCode; 
    private String Status;
    /**
     * Held as the MediaServiceType enum rather than as text, unlike the MediaServices strings on
     * the request beans.
     */
    private MediaServiceType MediaService;
    /**
     * ValidTime and Status are stored as unparsed strings. No format or allowed-value check
     * happens here.
     */
    private String ValidTime;
    
    /**
     * These three record fields are independent of RecordCode. Setting one fills none of the
     * others.
     */
    private String RecordTelecomCode; //录制节目ID
    private String RecordMediaCode; //录制媒资ID
    private String RecordDefinition; //录制清晰度

    public String getRecordCode() {
        return RecordCode;
    }

    public void setRecordCode(String recordCode) {
        RecordCode = recordCode;
    }

    public String getCdnChannelCode() {
        return CdnChannelCode;
    }

    public void setCdnChannelCode(String cdnChannelCode) {
        CdnChannelCode = cdnChannelCode;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public MediaServiceType getMediaService() {
        return MediaService;
    }

    public void setMediaService(MediaServiceType mediaService) {
        MediaService = mediaService;
    }

    public String getValidTime() {
        return ValidTime;
    }

    public void setValidTime(String validTime) {
        ValidTime = validTime;
    }

    public String getRecordTelecomCode() {
        return RecordTelecomCode;
    }

    public void setRecordTelecomCode(String recordTelecomCode) {
        RecordTelecomCode = recordTelecomCode;
    }

    public String getRecordMediaCode() {
        return RecordMediaCode;
    }

    public void setRecordMediaCode(String recordMediaCode) {
        RecordMediaCode = recordMediaCode;
    }

    public String getRecordDefinition() {
        return RecordDefinition;
    }

    public void setRecordDefinition(String recordDefinition) {
        RecordDefinition = recordDefinition;
    }
    
}
