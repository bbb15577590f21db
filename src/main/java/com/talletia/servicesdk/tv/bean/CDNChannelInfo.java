/*
 * A plain data holder for one channel's CDN attributes, with one getter and one setter per field
 * and no logic or validation. Values are stored exactly as they are set. The Boolean flags use the
 * wrapper type, so they stay null until set, and callers that unbox them must handle that null.
 */
package com.talletia.servicesdk.tv.bean;

import com.talletia.servicesdk.consttype.MediaServiceType;

public class CDNChannelInfo {

    /**
     * Typed as the MediaServiceType enum, while every other value here except the flags is kept as
     * a raw String.
     */
    private MediaServiceType MediaService;

    private String CDNChannelCode;

    /**
     * A null value means the flag was never set, which is different from false.
     */
    private Boolean isTVODEnable;

    private Boolean isTimeShiftEnable;

    /**
     * Held as text and never parsed here, so its unit and format are up to whoever fills it.
     */
    private String ShiftTime;

    private String LiveId;

    /**
     * Also kept as unparsed text, like ShiftTime.
     */
    private String TVODSaveTime;

    private String VideoRatio;

    private String Definition;

    private String CDNTelecomCode;

    private String CDNMediaCode;

    private String CDNBitRate;

    /**
     * A wrapper Boolean like the other flags, so it can be null.
     */
    private Boolean isTVPauseEnable;

    public String getCDNChannelCode() {
        return CDNChannelCode;
    }

    public void setCDNChannelCode(String cDNChannelCode) {
        CDNChannelCode = cDNChannelCode;
    }

    public MediaServiceType getMediaService() {
        return MediaService;
    }

    public void setMediaService(MediaServiceType mediaService) {
        MediaService = mediaService;
    }

    /**
     * Returns the wrapper, so a caller that tests it directly in a condition gets a
     * NullPointerException when the flag is unset.
     */
    public Boolean getIsTVODEnable() {
        return isTVODEnable;
    }

    public void setIsTVODEnable(Boolean isTVODEnable) {
        this.isTVODEnable = isTVODEnable;
    }

    public Boolean getIsTimeShiftEnable() {
        return isTimeShiftEnable;
    }

    public void setIsTimeShiftEnable(Boolean isTimeShiftEnable) {
        this.isTimeShiftEnable = isTimeShiftEnable;
    }

    public String getShiftTime() {
        return ShiftTime;
    }

    public void setShiftTime(String shiftTime) {
        ShiftTime = shiftTime;
    }

    public String getLiveId() {
        return LiveId;
    }

    public void setLiveId(String liveId) {
        LiveId = liveId;
    }

    public String getTVODSaveTime() {
        return TVODSaveTime;
    }

    public void setTVODSaveTime(String tVODSaveTime) {
        TVODSaveTime = tVODSaveTime;
    }

    public String getVideoRatio() {
        return VideoRatio;
    }

    public void setVideoRatio(String videoRatio) {
        VideoRatio = videoRatio;
    }

    public String getDefinition() {
        return Definition;
    }

    public void setDefinition(String definition) {
        Definition = definition;
    }

    public String getCDNTelecomCode() {
        return CDNTelecomCode;
    }

    public void setCDNTelecomCode(String cDNTelecomCode) {
        CDNTelecomCode = cDNTelecomCode;
    }

    public String getCDNMediaCode() {
        return CDNMediaCode;
    }

    public void setCDNMediaCode(String cDNMediaCode) {
        CDNMediaCode = cDNMediaCode;
    }

    public String getCDNBitRate() {
        return CDNBitRate;
    }

    public void setCDNBitRate(String cDNBitRate) {
        CDNBitRate = cDNBitRate;
    }

    public Boolean getIsTVPauseEnable() {
        return isTVPauseEnable;
    }

    public void setIsTVPauseEnable(Boolean isTVPauseEnable) {
        this.isTVPauseEnable = isTVPauseEnable;
    }

}
