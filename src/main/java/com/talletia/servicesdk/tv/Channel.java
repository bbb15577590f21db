/*
 * Models one channel entry of a channel list reply. analysisJson parses the raw JSON body into a
 * result map plus one string map per channel item. The constructor or channelMapToBean then turns
 * one such map into the fifteen string fields that the getters return. getRspFields names the
 * single RawData field, the key under which raw-mode replies carry the whole body.
 */
package com.talletia.servicesdk.tv;

import com.talletia.iptvclient.android.androidsdk.common.LogEx;
import com.talletia.iptvclient.android.androidsdk.common.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 频道信息
 */
public class Channel
{
    private static final String LOG_TAG = "Channel";

    private String ChannelType; // 频道类型
    private String ColumnCode; // 栏目编号
    private String ColumnName; // 栏目名称
    private String ChannelCode; // 频道编号
    private String ChannelName; // 频道名称
    private String BeginTime; // 开始时间
    private String EndTime; // 结束时间
    private String RatingId; // 级别ID
    private String MediaCode; // 业务频道编号
    private String BitRate; // 码率
    private String MediaServices; // 分发媒体资源服务格式
    private String MediaService; // 码流协议类型
    private String FileName; // 台标文件名称
    private String Definition; // 码流清晰度
    private String UserMixno; // 个人频道号

    /**
     * A null map gives an empty channel.
     */
    public Channel(Map<String, Object> mapData)
    {
        // Delegates to channelMapToBean, which logs and returns early on a null map, leaving every
        // field null.
        channelMapToBean(mapData);
    }

    /**
     * 频道数据map转bean
     */
    public void channelMapToBean(Map<String, Object> mapData)
    {
        // A second call overwrites all fifteen fields, and keys missing from the new map set their
        // field to null. A null map keeps the old values.
        if (null == mapData)
        {
            LogEx.w(LOG_TAG, "mapData is null");
            return;
        }
        // Each value is cast to String, so a non-String under one of these keys throws
        // ClassCastException. Maps from analysisJson hold only Strings.
        ChannelType = (String) mapData.get("channeltype");
        ColumnCode = (String) mapData.get("columncode");
        ColumnName = (String) mapData.get("columnname");
        ChannelCode = (String) mapData.get("channelcode");
        ChannelName = (String) mapData.get("channelname");
        BeginTime = (String) mapData.get("begintime");
        EndTime = (String) mapData.get("endtime");
        RatingId = (String) mapData.get("ratingid");
        MediaCode = (String) mapData.get("mediacode");
        BitRate = (String) mapData.get("bitrate");
        MediaServices = (String) mapData.get("mediaservices");
        MediaService = (String) mapData.get("mediaservice");
        FileName = (String) mapData.get("filename");
        Definition = (String) mapData.get("definition");
        UserMixno = (String) mapData.get("usermixno");
    }

    /** 请求返回字段: the whole reply, parsed by analysisJson */
    public static List<String> getRspFields()
    {
        // Returns a new list on each call, so callers may modify it.
        List<String> rspFields = new ArrayList<String>();
        rspFields.add("RawData");
        return rspFields;
    }

    /**
     * 解析json串赋给map. The reply is {"returncode":"0","errormsg":"","totalcount":"N",
     * "channelinfo":[{...}]}. Returns null when it cannot be parsed; otherwise a map with
     * "returncode" and "totalcount" (Integer, totalcount 0 on an error) and "errormsg", and one
     * map of the item's scalar members as Strings per channel in commonList.
     */
    public static Map<String, Object> analysisJson(String strResponseJson, List<Map<String, Object>> commonList)
    {
        // When StringUtil.isEmptyString accepts the body, null is returned, the same as for a
        // parse failure.
        if (StringUtil.isEmptyString(strResponseJson))
        {
            LogEx.w(LOG_TAG, "strResponseJson is null");
            return null;
        }
        LogEx.d(LOG_TAG, "strResponseJson:" + strResponseJson);
        Map<String, Object> channelMap = new HashMap<String, Object>();
        try
        {
            JSONObject jsonobject = new JSONObject(strResponseJson);
            // returncode must be a JSON string. A numeric value fails the cast and a missing one
            // throws, and both end in the catch with a null result.
            int intReturnCode = Integer.parseInt((String) jsonobject.get("returncode"));
            channelMap.put("returncode", intReturnCode);
            channelMap.put("errormsg", jsonobject.optString("errormsg"));
            // totalcount is preset to 0 so that an error reply still carries it.
            channelMap.put("totalcount", 0);
            if (0 != intReturnCode)
            {
                LogEx.w(LOG_TAG, "the json String is error. strMsg:" + jsonobject.optString("errormsg"));
                // On a non-zero code the map is returned and nothing is added to commonList.
                return channelMap;
            }
            // totalcount is read only on success and, like returncode, must be a numeric string:
            // for example, "25" gives 25.
            channelMap.put("totalcount", Integer.parseInt((String) jsonobject.get("totalcount")));
            JSONArray jsonArrayChannel = jsonobject.optJSONArray("channelinfo");
            // A missing channelinfo array leaves commonList untouched. commonList must be non-null
            // once the array has an item.
            for (int i = 0; null != jsonArrayChannel && i < jsonArrayChannel.length(); i++)
            {
                // getJSONObject throws for an element that is not an object, which turns the whole
                // result into null. Maps added before that point stay in commonList.
                JSONObject item = jsonArrayChannel.getJSONObject(i);
                Map<String, Object> itemMap = new HashMap<String, Object>();
                for (Iterator<String> it = item.keys(); it.hasNext();)
                {
                    String strKey = it.next();
                    Object value = item.get(strKey);
                    // Only scalars are kept, as text: for example, the number 5 becomes "5".
                    // Nested objects, arrays and JSON null are dropped.
                    if (!(value instanceof JSONObject || value instanceof JSONArray || JSONObject.NULL.equals(value)))
                    {
                        itemMap.put(strKey, String.valueOf(value));
                    }
                }
                commonList.add(itemMap);
            }
        }
        catch (Exception e)
        {
            LogEx.w(LOG_TAG, "Failed to parse json:" + strResponseJson);
            return null;
        }
        return channelMap;
    }

    /**
     * 组合播放地址(3032)的返回监听
     */
    public interface OnCombinationPlayURLReturnListener
    {
        /**
         * @param resultCode 0成功，非0失败
         * @param errorMsg 错误信息
         * @param playUrl 播放地址
         */
        void onCombinationPlayURLReturn(int resultCode, String errorMsg, String playUrl);
    }

    /**
     * Each getter returns null when its key was missing from the map or the map was null.
     */
    public String getChannelType()
    {
        return ChannelType;
    }

    public String getColumnCode()
    {
        return ColumnCode;
    }

    public String getColumnName()
    {
        return ColumnName;
    }

    public String getChannelCode()
    {
        return ChannelCode;
    }

    public String getChannelName()
    {
        return ChannelName;
    }

    public String getBeginTime()
    {
        return BeginTime;
    }

    public String getEndTime()
    {
        return EndTime;
    }

    public String getRatingId()
    {
        return RatingId;
    }

    public String getMediaCode()
    {
        return MediaCode;
    }

    public String getBitRate()
    {
        return BitRate;
    }

    public String getMediaServices()
    {
        return MediaServices;
    }

    public String getMediaService()
    {
        return MediaService;
    }

    public String getFileName()
    {
        return FileName;
    }

    public String getDefinition()
    {
        return Definition;
    }

    public String getUserMixno()
    {
        return UserMixno;
    }
}
