/*
 * Serializable record of a video's details. It extends Abs and adds seven private String fields:
 * published, number, video, and four code fields. Each field is exposed through a plain getter and
 * setter with no checks or conversion. Every field is a String, so an unset value reads as null
 * rather than empty or zero.
 */
package com.ixrorel.yuyan.data;

import com.ixrorel.yuyan.api.Abs;

import java.io.Serializable;

public class Videodetail extends Abs implements Serializable {
    private String published;
    private String number;
    private String video;
    /**
     * ztecode, hwcode, code and spcode are stored independently; nothing here links or derives one
     * from another.
     */
    private String ztecode;
    private String hwcode;
    private String code;
    private String spcode;

    public String getPublished() {
        return published;
    }

    public void setPublished(String published) {
        this.published = published;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getZtecode() {
        return ztecode;
    }

    public void setZtecode(String ztecode) {
        this.ztecode = ztecode;
    }

    public String getHwcode() {
        return hwcode;
    }

    public void setHwcode(String hwcode) {
        this.hwcode = hwcode;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getSpcode() {
        return spcode;
    }

    public void setSpcode(String spcode) {
        this.spcode = spcode;
    }
}
