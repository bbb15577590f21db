/*
 * Turns VOD list replies into data. analysisJson parses the reply text into a status map and
 * appends one string map per programme to the caller's list. A VoD is then built from each such
 * map by copying its lowercase keys into fields. getRspFields and getExtendRspFields give the
 * field names to request, and listToString joins such a list with commas. The static methods share
 * no state, and each call returns new lists and maps.
 */
package com.talletia.servicesdk.vod;

import android.text.TextUtils;

import com.talletia.iptvclient.android.androidsdk.common.LogEx;
import com.talletia.iptvclient.android.androidsdk.common.StringUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 点播节目信息
 * 点播列表(1514/1516/1518/1520/1522/1530/1532/1542)的返回:
 * {"returncode":"0","errormsg":"","totalcount":"N","vodInfo":[{节目},...]}
 */
public class VoD {

    private static final String TAG = "VoD";

    private String contentCode;    // 内容编码
    private String programCode;    // 节目编码
    private String programName;    // 节目名称
    private String columnCode;    // 栏目编码
    private String programType;    // 节目类型
    private String ratingId;    // 级别
    private String cpCode;    // CP编码
    private String cpName;    // CP名称
    private String posterFileList;    // 海报列表
    private String bitRate;    // 码率
    private String seriesNum;    // 集数
    private String actor;    // 主演
    private String director;    // 导演
    private String genre;    // 类型
    private String subGenre;    // 子类型
    private String countryName;    // 国家
    private String mediaServices;    // 媒体服务类型
    private String mediaService;    // 媒体服务
    private String videoCode;    // 视频编码
    private String episodeTitle;    // 分集标题
    private String elapsedTime;    // 时长

    public VoD(Map<String, Object> mapResult) {
        vodMapToBean(mapResult);
    }

    /**
     * map转bean; a null map leaves every field null.
     */
    public void vodMapToBean(Map<String, Object> mapResult) {
        if (null == mapResult) {
            return;
        }
        // A non-null map overwrites every field, so refilling an existing object clears any field
        // whose key is absent; each value is cast to String, so a value of another type throws
        // ClassCastException.
        contentCode = (String) mapResult.get("contentcode");
        programCode = (String) mapResult.get("programcode");
        programName = (String) mapResult.get("programname");
        columnCode = (String) mapResult.get("columncode");
        programType = (String) mapResult.get("programtype");
        ratingId = (String) mapResult.get("ratingid");
        cpCode = (String) mapResult.get("cpcode");
        cpName = (String) mapResult.get("cpname");
        posterFileList = (String) mapResult.get("posterfilelist");
        bitRate = (String) mapResult.get("bitrate");
        seriesNum = (String) mapResult.get("seriesnum");
        actor = (String) mapResult.get("actor");
        director = (String) mapResult.get("director");
        genre = (String) mapResult.get("genre");
        subGenre = (String) mapResult.get("subgenre");
        countryName = (String) mapResult.get("countryname");
        mediaServices = (String) mapResult.get("mediaservices");
        mediaService = (String) mapResult.get("mediaservice");
        videoCode = (String) mapResult.get("videocode");
        episodeTitle = (String) mapResult.get("episodetitle");
        elapsedTime = (String) mapResult.get("elapsedtime");
    }

    /**
     * 返回字段
     */
    public static List<String> getRspFields() {
        // The 19 base names are followed by the 5 extended ones, so the full list has 24 names and
        // already includes every extended name; a new mutable list is built on each call, so a
        // caller may change it.
        List<String> rspFields = new ArrayList<String>(Arrays.asList("returncode", "errormsg", "totalcount",
                "contentcode", "programcode", "programname", "columncode", "programtype", "ratingid", "cpcode",
                "cpname", "posterfilelist", "bitrate", "seriesnum", "actor", "director", "genre", "mediaservices",
                "mediaservice"));
        rspFields.addAll(getExtendRspFields());
        return rspFields;
    }

    /**
     * 扩展返回字段, sent as "extendfields"
     */
    public static List<String> getExtendRspFields() {
        // A fresh list on each call, so the list that getRspFields appends to stays separate from
        // any list a caller keeps.
        return new ArrayList<String>(Arrays.asList("subgenre", "countryname", "videocode", "episodetitle",
                "elapsedtime"));
    }

    /**
     * 多个值以逗号分隔
     */
    public static String listToString(List<String> list) {
        // The separator goes only between elements: a list of a and b gives a,b.
        return TextUtils.join(",", list);
    }

    /**
     * 解析点播列表: appends one map of String values per item of "vodInfo" to commonList (only on
     * returncode 0) and returns returncode (Integer), errormsg and totalcount (String, "0" when
     * absent); null when the text cannot be parsed.
     */
    public static Map<String, Object> analysisJson(String strResponseJson, List<Map<String, Object>> commonList) {
        // Replaced by null on any failure, so a caller never receives a partly filled status map.
        Map<String, Object> programMap = new HashMap<String, Object>();
        try {
            JSONObject jsonobject = new JSONObject(strResponseJson);
            // returncode is required: a missing key makes getString throw and a non-numeric value
            // makes parseInt throw, and both end in the null result.
            int intReturnCode = Integer.parseInt(jsonobject.getString("returncode"));
            programMap.put("returncode", intReturnCode);
            programMap.put("errormsg", jsonobject.optString("errormsg", ""));
            // The count is parsed and turned back into text, which normalises it: "007" is stored
            // as "7", a missing key as "0", and a non-numeric value sends the whole call to the
            // null result.
            programMap.put("totalcount", String.valueOf(Integer.parseInt(jsonobject.optString("totalcount", "0"))));
            // optJSONArray gives null when vodInfo is absent or is not an array, and items are
            // read only for returncode 0, so an error reply still returns its status map but adds
            // nothing to commonList.
            JSONArray jsonArrayVodInfo = jsonobject.optJSONArray("vodInfo");
            if (0 == intReturnCode && null != jsonArrayVodInfo) {
                for (int i = 0; i < jsonArrayVodInfo.length(); i++) {
                    // getJSONObject throws on an item that is not an object; maps already appended
                    // for earlier items stay in commonList, although the call then returns null.
                    JSONObject jsonVod = jsonArrayVodInfo.getJSONObject(i);
                    Map<String, Object> itemMap = new HashMap<String, Object>();
                    for (Iterator<String> it = jsonVod.keys(); it.hasNext();) {
                        String strKey = it.next();
                        // Every key of the item is kept, not only the names that getRspFields
                        // lists, and each value first goes through StringUtil.getStringFromObject.
                        itemMap.put(strKey, StringUtil.getStringFromObject(jsonVod.get(strKey)));
                    }
                    commonList.add(itemMap);
                }
            }
        } catch (Exception e) {
            LogEx.w(TAG, "Failed to parse json:" + strResponseJson);
            programMap = null;
        }
        return programMap;
    }

    public String getContentCode() {
        return contentCode;
    }

    public String getProgramCode() {
        return programCode;
    }

    public String getProgramName() {
        return programName;
    }

    public String getColumnCode() {
        return columnCode;
    }

    public String getProgramType() {
        return programType;
    }

    public String getRatingId() {
        return ratingId;
    }

    public String getCpCode() {
        return cpCode;
    }

    public String getCpName() {
        return cpName;
    }

    public String getPosterFileList() {
        return posterFileList;
    }

    public String getBitRate() {
        return bitRate;
    }

    public String getSeriesNum() {
        return seriesNum;
    }

    public String getActor() {
        return actor;
    }

    public String getDirector() {
        return director;
    }

    public String getGenre() {
        return genre;
    }

    public String getSubGenre() {
        return subGenre;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getMediaServices() {
        return mediaServices;
    }

    public String getMediaService() {
        return mediaService;
    }

    public String getVideoCode() {
        return videoCode;
    }

    public String getEpisodeTitle() {
        return episodeTitle;
    }

    public String getElapsedTime() {
        return elapsedTime;
    }
}
