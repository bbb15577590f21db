/*
 * Holds one personal video recording as returned by the list query, filling every field from a map
 * of lower-case string keys in NPVRMapToBean, which the map constructor calls. Codes, names, times
 * and duration are kept as the raw strings. isseries goes through an SDKUtil helper to a boolean,
 * while mediaservice, definition and status are parsed as integers and turned into enums.
 * queryPrevueInfo hands this recording's channel and programme codes to a new Prevue. NPVRList
 * builds one NPVR from each result row its loader delivers.
 */
package com.talletia.servicesdk.npvr;

import com.talletia.servicesdk.comm.SDKUtil;
import com.talletia.servicesdk.consttype.DefinitionType;
import com.talletia.servicesdk.consttype.MediaServiceType;
import com.talletia.servicesdk.consttype.NPVRStatus;
import com.talletia.servicesdk.tv.Prevue;

import java.util.Map;

/**
 *
 * Description: 个人视频录制信息；<br>
 *
 */
public class NPVR {
    private String ChannelCode; // 频道ID
    private String ChannelName; // 频道名字
    private String FileName; // 个人视频录制的名称
    private String PrevueCode; // 节目ID
    private String PrevueName; // 节目名称

    private String BeginTime;// 个人视频录制开始时间
    private String EndTime;// 个人视频录制结束时间
    private String Duration;// 个人视频录制长度
    private MediaServiceType MediaService;// 码流协议类型
    private DefinitionType Definition;// 码流清晰度
    private NPVRStatus Status;// 1：预约成功，2：录制中，3：录制结束可播放，4：无权录制，5：资源冲突
    // IsSeries说明：true，为时移录制的音像节目; false，非时移录制的音像节目
    private boolean IsSeries;
    private String NPVRCode; // 查询VOL时对应的npvrcode
    /**
     * Taken unchanged from the seriesnum key, and null when that key is absent.
     */
    private String SeriesNum;
    /**
     * Taken unchanged from the seriesheadid key, and null when that key is absent.
     */
    private String SeriesHeadId;

    /**
     * 构造函数：<br>
     *
     * @param mapData
     */
    public NPVR(Map<String, Object> mapData) {
        // mapData must not be null, since every field is read from it. A map lacking any of the
        // three numeric keys makes construction throw instead of leaving those fields unset.
        NPVRMapToBean(mapData);
    }

    /**
     *
     * Description: <br>
     * 构造函数：<br>
     */
    public NPVR() {

    }

    /**
     * Returns a new Prevue built from this recording's ChannelCode and PrevueCode with the
     * caller's listener; the third and fourth arguments are fixed as an empty string and null.
     */
    public Prevue queryPrevueInfo(Prevue.OnPrevueInfoReturnListener listener) {

        return new Prevue(ChannelCode, PrevueCode, "", null, listener);
    }

    /**
     * mapdata转bean，该方法为下述方法的工具方法
     *
     * @see #NPVR(Map)
     * @param mapData 存储bean的键值对，用于填充bean
     */
    public void NPVRMapToBean(Map<String, Object> mapData) {
        // 频道ID
        this.setChannelCode((String) mapData.get("channelcode"));
        // 频道名字
        this.setChannelName((String) mapData.get("channelname"));
        // 个人视频录制的名称
        this.setFileName((String) mapData.get("filename"));
        // 节目ID
        this.setPrevueCode((String) mapData.get("prevuecode"));
        // 节目名称
        this.setPrevueName((String) mapData.get("prevuename"));
        // Times are copied as strings, with no parsing and no check that the end follows the
        // begin.
        this.setBeginTime((String) mapData.get("begintime"));
        this.setEndTime((String) mapData.get("endtime"));
        // A missing isseries key passes null into the helper.
        this.setIsSeries(SDKUtil.StringToBooleanOf1IsTrue((String) mapData
                .get("isseries")));
        // 个人视频录制长度
        this.setDuration((String) mapData.get("duration"));
        // The value must be a decimal String: "2" parses to 2 and goes to
        // MediaServiceType.valueOf(int). A null or non-numeric value makes Integer.parseInt throw
        // NumberFormatException, and a value that is not a String fails the cast with
        // ClassCastException.
        this.setMediaService(MediaServiceType.valueOf(Integer.parseInt((String) mapData
                .get("mediaservice"))));
        // Definition and status below take the same integer-to-enum path, so both keys are
        // required as numeric strings too.
        this.setDefinition(DefinitionType.valueOf(Integer.parseInt((String) mapData
                .get("definition"))));
        // 1：预约成功，2：录制中，3：录制结束可播放，4：无权录制，5：资源冲突
        this.setStatus(NPVRStatus.valueOf(Integer.parseInt((String) mapData
                .get("status"))));
        // npvrcode, seriesheadid and seriesnum are optional here; a missing key simply stores
        // null.
        this.setNPVRCode((String) mapData.get("npvrcode"));
        this.setSeriesHeadId((String) mapData.get("seriesheadid"));
        this.setSeriesNum((String) mapData.get("seriesnum"));
    }

    /**
     *
     * @return channelcode
     */
    public String getChannelCode() {
        return ChannelCode;
    }

    /**
     *
     * @param channelCode
     */
    public void setChannelCode(String channelCode) {
        this.ChannelCode = channelCode;
    }

    /**
     *
     * @return channelname
     */
    public String getChannelName() {
        return ChannelName;
    }

    /**
     *
     * @param channelName
     */
    public void setChannelName(String channelName) {
        this.ChannelName = channelName;
    }

    /**
     *
     * @return prevuecode
     */
    public String getPrevueCode() {
        return PrevueCode;
    }

    /**
     *
     * @param prevueCode
     */
    public void setPrevueCode(String prevueCode) {
        this.PrevueCode = prevueCode;
    }

    /**
     *
     * @return filename
     */
    public String getFileName() {
        return FileName;
    }

    /**
     *
     * @param fileName
     */
    public void setFileName(String fileName) {
        this.FileName = fileName;
    }

    /**
     *
     * @return prevuename
     */
    public String getPrevueName() {
        return PrevueName;
    }

    /**
     *
     * @param prevueName
     */
    public void setPrevueName(String prevueName) {
        this.PrevueName = prevueName;
    }

    /**
     *
     * @return begintime
     */
    public String getBeginTime() {
        return BeginTime;
    }

    /**
     *
     * @param beginTime
     */
    public void setBeginTime(String beginTime) {
        this.BeginTime = beginTime;
    }

    /**
     *
     * @return endtime
     */
    public String getEndTime() {
        return EndTime;
    }

    /**
     *
     * @param endTime
     */
    public void setEndTime(String endTime) {
        this.EndTime = endTime;
    }

    /**
     *
     * @return isseries
     */
    public boolean getIsSeries() {
        // False for an object made with the no-argument constructor until setIsSeries is called.
        return IsSeries;
    }

    /**
     *
     * @param isSeries
     */
    public void setIsSeries(boolean isSeries) {
        this.IsSeries = isSeries;
    }

    /**
     *
     * @return duration
     */
    public String getDuration() {
        return Duration;
    }

    /**
     *
     * @param duration
     */
    public void setDuration(String duration) {
        this.Duration = duration;
    }

    /**
     *
     * @return mediaservice
     */
    public MediaServiceType getMediaService() {
        // Null for an object made with the no-argument constructor. The map constructor either
        // sets it or throws.
        return MediaService;
    }

    /**
     *
     * @param mediaService
     */
    public void setMediaService(MediaServiceType mediaService) {
        this.MediaService = mediaService;
    }

    /**
     *
     * @return definition
     */
    public DefinitionType getDefinition() {
        return Definition;
    }

    /**
     *
     * @param definition
     */
    public void setDefinition(DefinitionType definition) {
        this.Definition = definition;
    }

    /**
     *
     * @return status
     */
    public NPVRStatus getStatus() {
        return Status;
    }

    /**
     *
     * @param status
     */
    public void setStatus(NPVRStatus status) {
        this.Status = status;
    }

    /**
     *
     * @return npvrcode
     */
    public String getNPVRCode() {
        return NPVRCode;
    }

    /**
     *
     * @param npvrCode
     */
    public void setNPVRCode(String npvrCode) {
        this.NPVRCode = npvrCode;
    }

    /**
     *
     * @return seriesnum
     */
    public String getSeriesNum() {
        return SeriesNum;
    }

    /**
     *
     * @param seriesNum
     */
    public void setSeriesNum(String seriesNum) {
        this.SeriesNum = seriesNum;
    }

    /**
     *
     * @return seriesheadid
     */
    public String getSeriesHeadId() {
        return SeriesHeadId;
    }

    /**
     *
     * @param seriesHeadId
     */
    public void setSeriesHeadId(String seriesHeadId) {
        this.SeriesHeadId = seriesHeadId;
    }

}
