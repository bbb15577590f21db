/*
 * Carries the parameters of a playback authorization request. The constructor fixes the
 * definition, column code, program code and raw content type, while terminal flag, play time and
 * play state are added afterwards through setters and are null until then. The content type is
 * stored as a numeric string and turned into a ContentType constant only when getContentType is
 * called.
 */
package com.talletia.servicesdk.auth.bean;

import com.talletia.servicesdk.consttype.ContentType;
import com.talletia.servicesdk.consttype.DefinitionType;

/**
 *鉴权接口请求信息
 *
 */
public class AuthReq {
    /**
     * column编码
     */
    private String ColumnCode;
    /**
     * program编码
     */
    private String ProgramCode;
    /**
     * 码率
     */
    private String Definition;
    /**
     * 终端类型
     */
    private String TerminalFlag;
    /**
     * 内容类型
     */
    private String contentType;

    private String PlayTime;

    private String IsPlay;

    public AuthReq(DefinitionType definition, String columncode,
                   String programcode, String contentType) {
        // The definition is kept as the decimal text of its integer value, so the argument must
        // not be null or this call throws.
        Definition = String.valueOf(definition.getIntValue());
        ProgramCode = programcode;
        ColumnCode = columncode;
        this.contentType = contentType;
    }

    public String getProgramCode() {
        return ProgramCode;
    }

    public void setProgramCode(String programCode) {
        ProgramCode = programCode;
    }

    public String getColumnCode() {
        return ColumnCode;
    }

    public void setColumnCode(String columnCode) {
        ColumnCode = columnCode;
    }

    public String getDefinition() {
        return Definition;
    }

    public void setDefinition(String definition) {
        Definition = definition;
    }

    public String getTerminalFlag() {
        return TerminalFlag;
    }

    public void setTerminalFlag(String terminalFlag) {
        TerminalFlag = terminalFlag;
    }

    public ContentType getContentType() {
        int iContentType = 0;
        ContentType ctContentType = null;

        // A null or non-numeric string throws here; the exception is printed and iContentType
        // stays 0, which matches no case below.
        try {
            iContentType = Integer.valueOf(contentType);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only the listed codes map to constants: "4" gives TYPE_CONTENT_TVOD and "100" gives
        // TYPE_CONTENT_ALL. Unlisted codes such as 7, and the fallback 0, reach default and leave
        // the result null, so callers must handle a null return.
        switch (iContentType) {
            case 1:
                ctContentType = ContentType.TYPE_CONTENT_NORMAL_VOD;
                break;
            case 2:
                ctContentType = ContentType.TYPE_CONTENT_TV;
                break;
            case 3:
                ctContentType = ContentType.TYPE_CONTENT_PVR;
                break;
            case 4:
                ctContentType = ContentType.TYPE_CONTENT_TVOD;
                break;
            case 5:
                ctContentType = ContentType.TYPE_CONTENT_LOOKBACK;
                break;
            case 6:
                ctContentType = ContentType.TYPE_CONTENT_STARTOVER;
                break;
            case 10:
                ctContentType = ContentType.TYPE_CONTENT_SERIES;
                break;
            case 11:
                ctContentType = ContentType.TYPE_CONTENT_SIMPLE_TRAILER;
                break;
            case 12:
                ctContentType = ContentType.TYPE_CONTENT_SENIOR_TRAILER;
                break;
            case 14:
                ctContentType = ContentType.TYPE_CONTENT_TV_SERIES_HEAD;
                break;
            case 18:
                ctContentType = ContentType.TYPE_CONTENT_IPPV;
                break;
            case 26:
                ctContentType = ContentType.TYPE_CONTENT_VAS;
                break;
            case 100:
                ctContentType = ContentType.TYPE_CONTENT_ALL;
                break;
            default:
                break;
        }
        return ctContentType;
    }

    /**
     * Accepts any string; it is checked only when getContentType parses it.
     */
    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getPlayTime() {
        return PlayTime;
    }

    public void setPlayTime(String playTime) {
        PlayTime = playTime;
    }

    public String getIsPlay() {
        return IsPlay;
    }

    /**
     * Encodes the boolean as "1" or "0"; getIsPlay returns null until this has been called once.
     */
    public void setIsPlay(boolean isPlay) {
        if (isPlay) {
            IsPlay = "1";
        } else
            IsPlay = "0";
    }
}
