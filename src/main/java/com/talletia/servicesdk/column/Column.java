package com.talletia.servicesdk.column;

import com.talletia.iptvclient.android.androidsdk.common.StringUtil;
import com.talletia.iptvclient.android.androidsdk.operation.common.BaseRequest;
import com.talletia.iptvclient.android.androidsdk.operation.common.BaseResponse;
import com.talletia.iptvclient.android.androidsdk.uiframe.CommonDataLoader;
import com.talletia.servicesdk.comm.SDKUtil;
import com.talletia.servicesdk.consttype.ColumnType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 栏目详细信息查询返回参数
 * 1.返回参数：
 * ReturnCode   返回码
 * ErrorMsg	错误描述
 * TotalCount	总导航栏目数
 * 2.对象列表信息：
 * ColumnCode	栏目编码
 * ParentCode	父栏目编码
 * ColumnName	栏目名称
 * Description	栏目描述
 * SubExist	是否存在子栏目	1：存在；0：不存在
 * ColumnType	栏目类型
 * HasPoster	是否有海报	1：有；0：没有
 * CustomPrice	栏目资费
 * Status	栏目状态
 * TelecomCode	电信栏目编码
 * MediaCode	媒资栏目编码
 * BoCode	业务管理栏目编码
 * Advertised	是否对外发布
 * NormalPoster	普通海报(竖状)
 * SmallPoster	小海报(竖状)
 * BigPoster	大海报（横状）
 * IconPoster	图标海报（不规则）
 * TitlePoster	栏目介绍海报（横状）
 * AdvertisementPoster	广告栏目背景海报
 * SketchPoster	小图海报
 * BgPoster	栏目背景海报
 * OtherPoster1	其它栏目海报1
 * OtherPoster2	其它栏目海报2
 * OtherPoster3	其它栏目海报3
 * OtherPoster4	其它栏目海报4
 * IsHidden	发布方式	1：隐藏发布；其他：正常发布
 * VoDCount	下属VOD数量
 * SortName	排序名称
 * ChannelCode	频道编码
 */
public class Column {

    /**
     * 日志输出Tag.
     */
    private static final String TAG = "Column";
    /**
     * 栏目编码
     */
    private String ColumnCode;
    /**
     * 父栏目编码
     */
    private String ParentCode;
    /**
     * 栏目名称
     */
    private String ColumnName;
    /**
     * 栏目描述
     */
    private String Description;
    /**
     * 是否存在子栏目
     */
    private boolean SubExist;
    /**
     * 栏目类型
     */
    private ColumnType mColumnType;
    /**
     * 是否有海报
     */
    private boolean hasPoster;
    /**
     * 栏目资费
     */
    private String CustomPrice;

    /**
     * 栏目状态
     * 
     */
    private String Status;
    /**
     * 电信栏目编码
     */
    private String TelecomCode;

    /**
     * 媒资栏目编码
     */
    private String MediaCode;

    /**
     * 业务管理栏目编码
     */
    private String BoCode;

    /**
     * 是否对外发布
     */
    private String Advertised;

    /**
     * 普通海报(竖状)
     */
    private String NormalPoster;

    /**
     * 小海报 (竖状)
     */
    private String SmallPoster;
    /**
     * 大海报 (横状)
     */
    private String BigPoster;

    /**
     * 图标海报（不规则）
     */
    private String IconPoster;

    /**
     * 栏目介绍海报 (横状)
     */
    private String TitlePoster;

    /**
     * 广告栏目背景海报
     */
    private String AdvertisementPoster;

    /**
     * 小图海报
     */
    private String SketchPoster;
    /**
     * 栏目背景海报
     */
    private String BgPoster;

    /**
     * 其它栏目海报1
     */
    private String OtherPoster1;
    /**
     * 其它栏目海报2
     */
    private String OtherPoster2;
    /**
     * 其它栏目海报3
     */
    private String OtherPoster3;
    /**
     * 其它栏目海报4
     */
    private String OtherPoster4;

    /**
     * 发布方式，true：隐藏发布 false：正常发布
     */
    private boolean isHidden;

    /**
     * 下属VOD数量
     */
    private String VoDCount;

    /**
     * 排序名称
     */
    private String SortName;

    /**
     * 频道编码
     */
    private String ChannelCode;

    /**
     * 栏目详细信息返回接口
     */
    private OnColumnInfoReturnListener columnInfoReturnListener;

    /**
     * 获取栏目详细信息加载类
     */
    private GetColumnInfoLoader getColumnInfoLoader;

    /**
     * 指定栏目码构造方法
     * 
     * @param columnCode
     *            栏目编码
     */
    public Column(String columnCode, OnColumnInfoReturnListener onColumnInfoReturnListener) {

        // store column code;
        this.ColumnCode = columnCode;
        this.columnInfoReturnListener = onColumnInfoReturnListener;

        // The detail request is only built and started when a column code is given. With a null or
        // empty code no loader exists and the listener is never called.
        if (!StringUtil.isEmptyString(this.ColumnCode)) {

            // The loader reads the response using the same field list that ColumnMapToBean
            // expects, so both must name the same keys.
            getColumnInfoLoader = new GetColumnInfoLoader(Column.getRspFields());

            // Any earlier loader state is cleared before load() starts, so this request starts
            // clean.
            getColumnInfoLoader.clear();
            getColumnInfoLoader.load();
        }

    }

    /**
     * 从Map构造方法
     * 
     * @param mapData
     *            map对象
     */
    public Column(Map<String, Object> mapData) {
        // A column built from a map never creates a loader and sends no request. Its fields hold
        // only what the map contains, and its listener stays null.
        ColumnMapToBean(mapData);
    }

    /**
     * 获取返回参数列表，根据协议返回参数顺序.
     * 
     * @return 返回参数列表
     */
    public static List<String> getRspFields() {

        // A new list is built on every call, so a caller may change the returned list without
        // affecting other callers.
        List<String> rspFields = new ArrayList<String>();
        // The order follows the order of the protocol's response parameters. The names are lower
        // case because ColumnMapToBean looks up these exact keys.
        rspFields.add("returncode");
        rspFields.add("errormsg");
        rspFields.add("totalcount");
        rspFields.add("columncode");
        rspFields.add("parentcode");
        rspFields.add("columnname");
        rspFields.add("description");
        rspFields.add("subexist");
        rspFields.add("columntype");
        rspFields.add("hasposter");
        rspFields.add("customprice");
        rspFields.add("status");
        rspFields.add("telecomcode");
        rspFields.add("mediacode");
        rspFields.add("bocode");
        rspFields.add("advertised");
        rspFields.add("normalposter");
        rspFields.add("smallposter");
        rspFields.add("bigposter");
        rspFields.add("iconposter");
        rspFields.add("titleposter");
        rspFields.add("advertisementposter");
        rspFields.add("sketchposter");
        rspFields.add("bgposter");
        rspFields.add("otherposter1");
        rspFields.add("otherposter2");
        rspFields.add("otherposter3");
        rspFields.add("otherposter4");
        rspFields.add("ishidden");
        rspFields.add("vodcount");
        rspFields.add("sortname");
        rspFields.add("channelcode");

        return rspFields;
    }

    /**
     * 通过Map对象获取Column信息
     * 
     * @param mapData
     *            Map数据对象
     */
    public void ColumnMapToBean(Map<String, Object> mapData) {
        // ColumnCode
        setColumnCode((String) mapData.get("columncode"));
        // ParentCode
        setParentCode((String) mapData.get("parentcode"));
        // ColumnName
        setColumnName((String) mapData.get("columnname"));
        // Description
        setDescription((String) mapData.get("description"));
        // SubExist
        setSubexist(SDKUtil.StringToBooleanOf1IsTrue((String) mapData.get("subexist")));
        // ColumnName
        setColumnName((String) mapData.get("columnname"));
        // ColumnName
        setColumnName((String) mapData.get("columnname"));

        // ColumnType，无法解析时按0处理
        String columntype = (String) mapData.get("columntype");
        // A missing value (Integer.valueOf(null) throws NumberFormatException) or a non-numeric
        // one leaves this at 0. Parsing therefore never fails here.
        int icolumntype = 0;

        try {

            // Integer.valueOf trims nothing, so a padded value such as " 3" fails to parse and
            // falls back to 0.
            icolumntype = Integer.valueOf(columntype);

        } catch (Exception e) {

        }

        // The int is turned into the enum only after parsing, so the column type is always set,
        // even when the response has no columntype field.
        setColumnType(ColumnType.valueOf(icolumntype));
        // HasPoster
        setHasPoster(SDKUtil.StringToBooleanOf1IsTrue((String) mapData.get("hasposter")));
        // CustomPrice
        setCustomPrice((String) mapData.get("customprice"));
        
        // Status
        setStatus((String) mapData.get("status"));
        // TelecomCode
        setTelecomCode((String) mapData.get("telecomcode"));
        // 媒资栏目编码
        setMediaCode((String) mapData.get("mediacode"));
        // 业务管理栏目编码
        setBoCode((String) mapData.get("bocode"));
        // Advertised
        setAdvertisedMediaServices((String) mapData.get("advertised"));
        // NormalPoster
        setNormalPoster((String) mapData.get("normalposter"));
        // SmallPoster
        setSmallPoster((String) mapData.get("smallposter"));
        // BigPoster
        setBigPoster((String) mapData.get("bigposter"));
        // IconPoster
        setIconPoster((String) mapData.get("iconposter"));
        // TitlePoster
        setTitlePoster((String) mapData.get("titleposter"));
        // AdvertisementPoster
        setAdvertisementPoster((String) mapData.get("advertisementposter"));
        // SketchPoster
        setSketchPoster((String) mapData.get("sketchposter"));
        // BgPoster
        setBgPoster((String) mapData.get("bgposter"));
        // OtherPoster1
        setOtherPoster1((String) mapData.get("otherposter1"));
        // OtherPoster2
        setOtherPoster2((String) mapData.get("otherposter2"));
        // OtherPoster3
        setOtherPoster3((String) mapData.get("otherposter3"));
        // OtherPoster4
        setOtherPoster4((String) mapData.get("otherposter4"));
        // IsHidden
        SetIsHidden(SDKUtil.StringToBooleanOf1IsTrue((String) mapData.get("ishidden")));
        // VoDCount
        setVoDCount((String) mapData.get("vodcount"));
        // SortName
        setSortName((String) mapData.get("sortname"));
        // ChannelCode
        setChannelCode((String) mapData.get("channelcode"));

    }

    /**
     * 获取栏目编码
     * 
     * @return 栏目编码
     */
    public String getColumnCode() {
        // Every value below is the raw string from the response, or null when the key was absent.
        // Only subexist, hasposter and ishidden are turned into booleans when mapping.
        return ColumnCode;
    }

    /**
     * 
     * 设置栏目编码
     * 
     * @param columnCode
     *            栏目编码
     */
    public void setColumnCode(String columnCode) {
        this.ColumnCode = columnCode;
    }

    /**
     * 获取父栏目编码
     * 
     * @return 父栏目编码
     */
    public String getParentCode() {
        return ParentCode;
    }

    /**
     * 设置父栏目编码
     * 
     * @param parentCode
     *            父栏目编码
     */
    public void setParentCode(String parentCode) {
        this.ParentCode = parentCode;
    }

    /**
     * 获取栏目名称
     * 
     * @return 栏目名称
     */
    public String getColumnName() {
        return ColumnName;
    }

    /**
     * 设置栏目名称
     * 
     * @param columnName
     *            栏目名称
     */
    public void setColumnName(String columnName) {
        this.ColumnName = columnName;
    }

    /**
     * 获取栏目描述
     * 
     * @return 栏目描述
     */
    public String getDescription() {
        return Description;
    }

    /**
     * 设置栏目描述
     * 
     * @param description
     *            栏目描述
     */
    public void setDescription(String description) {
        this.Description = description;
    }

    /**
     * 栏目是否存在下层栏目
     * 
     * @return 是否存在下层栏目
     */
    public boolean isSubexist() {
        return SubExist;
    }

    /**
     * 设置栏目是否存在下层栏目
     * 
     * @param subexist
     *            是否存在下层栏目
     */
    public void setSubexist(boolean subexist) {
        // When mapping, this is set through SDKUtil.StringToBooleanOf1IsTrue, so the response
        // value "1" means there are subcolumns.
        this.SubExist = subexist;
    }

    /**
     * 获取栏目类型
     * 
     * @return 栏目类型
     */
    public ColumnType getColumnType() {
        return mColumnType;
    }

    /**
     * 设置栏目类型
     * 
     * @param columnType
     *            栏目类型
     */
    public void setColumnType(ColumnType columnType) {
        this.mColumnType = columnType;
    }

    /**
     * 获取是否有海报
     * 
     * @return 是否有海报
     */
    public boolean hasPoster() {
        return hasPoster;
    }

    /**
     * 设置是否有海报
     * 
     * @param hasPoster
     *            是否有海报
     */
    public void setHasPoster(boolean hasPoster) {
        // When mapping, this is set through SDKUtil.StringToBooleanOf1IsTrue, so "1" means the
        // column has a poster.
        this.hasPoster = hasPoster;
    }

    /**
     * 获取栏目资费
     * 
     * @return 栏目资费
     */
    public String getCustomPrice() {
        return CustomPrice;
    }

    /**
     * 设置栏目资费
     * 
     * @param customPrice
     *            栏目资费
     */
    public void setCustomPrice(String customPrice) {
        CustomPrice = customPrice;
    }

    /**
     * 获取栏目状态
     * 
     * @return 栏目状态
     */
    
    public String getStatus() {
        return Status;
    }

    /**
     * 设置栏目状态
     * 
     * @param status
     *            栏目状态
     */
    public void setStatus(String status) {
        this.Status = status;
    }

    /**
     * 获取电信栏目编码
     * 
     * @return 电信栏目编码
     */
    public String getTelecomCode() {
        return TelecomCode;
    }

    /**
     * 设置电信栏目编码
     * 
     * @param telecomCode
     *            电信栏目编码
     */
    public void setTelecomCode(String telecomCode) {
        this.TelecomCode = telecomCode;
    }

    /**
     * 获取媒资栏目编码
     * 
     * @return 媒资栏目编码
     */
    public String getMediaCode() {
        return MediaCode;
    }

    /**
     * 设置媒资栏目编码
     * 
     * @param mediaCode
     *            媒资栏目编码
     */
    public void setMediaCode(String mediaCode) {
        this.MediaCode = mediaCode;
    }

    /**
     * 获取业务管理栏目编码
     * 
     * @return 业务管理栏目编码
     */
    public String getBoCode() {
        return BoCode;
    }

    /**
     * 设置业务管理栏目编码
     * 
     * @param boCode
     *            业务管理栏目编码
     */
    public void setBoCode(String boCode) {
        this.BoCode = boCode;
    }

    /**
     * 获取是否对外发布
     * 
     * @return 是否对外发布
     */
    public String getAdvertisedMediaServices() {
        // Holds the raw "advertised" string from the response. Unlike the other flags, it is not
        // turned into a boolean.
        return Advertised;
    }

    /**
     * 设置是否对外发布
     * 
     * @param advertised
     *            是否对外发布
     */
    public void setAdvertisedMediaServices(String advertised) {
        this.Advertised = advertised;
    }

    /**
     * 获取普通海报(竖状)
     * 
     * @return 普通海报(竖状)
     */
    public String getNormalPoster() {
        return NormalPoster;
    }

    /**
     * 设置普通海报(竖状)
     * 
     * @param normalPoster
     *            普通海报(竖状)
     */
    public void setNormalPoster(String normalPoster) {
        NormalPoster = normalPoster;
    }

    /**
     * 获取小海报(竖状)
     * 
     * @return 小海报(竖状)
     */
    public String getSmallPoster() {
        return SmallPoster;
    }

    /**
     * 设置小海报(竖状)
     * 
     * @param smallPoster
     *            小海报(竖状)
     */
    public void setSmallPoster(String smallPoster) {
        SmallPoster = smallPoster;
    }

    /**
     * 获取大海报（横状）
     * 
     * @return 大海报（横状）
     */
    public String getBigPoster() {
        return BigPoster;
    }

    /**
     * 设置大海报（横状）
     * 
     * @param bigPoster
     *            大海报（横状）
     */
    public void setBigPoster(String bigPoster) {
        BigPoster = bigPoster;
    }

    /**
     * 获取图标海报（不规则）
     * 
     * @return 图标海报（不规则）
     */
    public String getIconPoster() {
        return IconPoster;
    }

    /**
     * 设置图标海报（不规则）
     * 
     * @param iconPoster
     *            图标海报（不规则）
     */
    public void setIconPoster(String iconPoster) {
        IconPoster = iconPoster;
    }

    /**
     * 获取栏目介绍海报（横状）
     * 
     * @return 栏目介绍海报（横状）
     */
    public String getTitlePoster() {
        return TitlePoster;
    }

    /**
     * 设置栏目介绍海报（横状）
     * 
     * @param titlePoster
     *            栏目介绍海报（横状）
     */
    public void setTitlePoster(String titlePoster) {
        TitlePoster = titlePoster;
    }

    /**
     * 获取广告栏目背景海报
     * 
     * @return 广告栏目背景海报
     */
    public String getAdvertisementPoster() {
        return AdvertisementPoster;
    }

    /**
     * 设置广告栏目背景海报
     * 
     * @param advertisementPoster
     *            广告栏目背景海报
     */
    public void setAdvertisementPoster(String advertisementPoster) {
        AdvertisementPoster = advertisementPoster;
    }

    /**
     * 获取小图海报
     * 
     * @return 小图海报
     */
    public String getSketchPoster() {
        return SketchPoster;
    }

    /**
     * 设置小图海报
     * 
     * @param sketchPoster
     *            小图海报
     */
    public void setSketchPoster(String sketchPoster) {
        SketchPoster = sketchPoster;
    }

    /**
     * 获取栏目背景海报
     * 
     * @return 栏目背景海报
     */
    public String getBgPoster() {
        return BgPoster;
    }

    /**
     * 设置栏目背景海报
     * 
     * @param bgPoster
     *            栏目背景海报
     */
    public void setBgPoster(String bgPoster) {
        BgPoster = bgPoster;
    }

    /**
     * 获取其它栏目海报1
     * 
     * @return 其它栏目海报1
     */
    public String getOtherPoster1() {
        return OtherPoster1;
    }

    /**
     * 设置其它栏目海报1
     * 
     * @param otherPoster1
     *            其它栏目海报1
     */
    public void setOtherPoster1(String otherPoster1) {
        OtherPoster1 = otherPoster1;
    }

    /**
     * 获取其它栏目海报2
     * 
     * @return 其它栏目海报2
     */
    public String getOtherPoster2() {
        return OtherPoster2;
    }

    /**
     * 设置其它栏目海报2
     * 
     * @param otherPoster2
     *            其它栏目海报2
     */
    public void setOtherPoster2(String otherPoster2) {
        OtherPoster2 = otherPoster2;
    }

    /**
     * 获取其它栏目海报3
     * 
     * @return 其它栏目海报3
     */
    public String getOtherPoster3() {
        return OtherPoster3;
    }

    /**
     * 设置其它栏目海报3
     * 
     * @param otherPoster3
     *            其它栏目海报3
     */
    public void setOtherPoster3(String otherPoster3) {
        OtherPoster3 = otherPoster3;
    }

    /**
     * 获取其它栏目海报4
     * 
     * @return 其它栏目海报4
     */
    public String getOtherPoster4() {
        return OtherPoster4;
    }

    /**
     * 设置其它栏目海报4
     * 
     * @param otherPoster4
     *            其它栏目海报4
     */
    public void setOtherPoster4(String otherPoster4) {
        OtherPoster4 = otherPoster4;
    }

    /**
     * 获取发布方式
     * 
     * @return 发布方式
     */
    public boolean IsHidden() {
        return isHidden;
    }

    /**
     * 设置发布方式
     * 
     * @param isHidden
     *            发布方式(真：隐藏发布；假：正常发布)
     */
    public void SetIsHidden(boolean isHidden) {
        // When mapping, this is set through SDKUtil.StringToBooleanOf1IsTrue, so "1" means hidden
        // publishing and any other value means normal publishing.
        this.isHidden = isHidden;
    }

    /**
     * 获取下属VOD数量
     * 
     * @return 下属VOD数量
     */
    public String getVoDCount() {
        // The VOD count is kept as the response string and is never parsed, so it can be null or
        // non-numeric.
        return VoDCount;
    }

    /**
     * 设置下属VOD数量
     * 
     * @param voDCount
     *            下属VOD数量
     */
    public void setVoDCount(String voDCount) {
        VoDCount = voDCount;
    }

    /**
     * 获取排序名称
     * 
     * 
     * @return 排序名称
     */
    public String getSortName() {
        return SortName;
    }

    /**
     * 设置排序名称
     * 
     * @param sortName
     *            排序名称
     */
    public void setSortName(String sortName) {
        SortName = sortName;
    }

    /**
     * 获取频道编码
     * 
     * 
     * @return 频道编码
     */
    public String getChannelCode() {
        return ChannelCode;
    }

    /**
     * 设置频道编码
     * 
     * @param channelCode
     *            频道编码
     */
    public void setChannelCode(String channelCode) {
        ChannelCode = channelCode;
    }

    /**
     * 查询栏目详细信息返回接口
     */
    public interface OnColumnInfoReturnListener {

        /**
         * 回调方法
         * 
         * @param errorcode
         *            错误码
         * @param errormsg
         *            错误描述
         */
        void onColumnInfoReturn(String errorcode, String errormsg);

    }

    /**
     * 栏目详细信息加载类
     */
    private class GetColumnInfoLoader extends CommonDataLoader {

        /**
         * The fields are passed to the base loader, which uses them to pick values out of the
         * response.
         */
        public GetColumnInfoLoader(List<String> listResultFields) {
            super(listResultFields);
        }

        @Override
        public BaseRequest getRequest() {

            // Only the first page is requested, with a fixed message code.
            BaseRequest request = new BaseRequest();
            request.setPageNum(1);
            request.setMsgCode(1504);

            Map<String, String> mapParams = request.getRequestParamsMap();

            // Parameters are only set when the request provides a map. The map is cleared first,
            // so the column code is the only parameter sent.
            if (null != mapParams) {
                mapParams.clear();
                // 通过栏目编码来获取栏目详细信息
                mapParams.put("columncode", ColumnCode);
            }

            return request;
        }

        @Override
        public void resetView() {

        }

        @Override
        public void showView(BaseRequest req, BaseResponse rsp) {

            // The listener receives only the result code as a string and the error message.
            // Callers read the column data through the getters on this object.
            if (null != columnInfoReturnListener) {

                columnInfoReturnListener.onColumnInfoReturn(String.valueOf(rsp.getResultCode()),
                        rsp.getErrorMsg());

            }
        }

        @Override
        public void onUpdateRsp(BaseResponse rsp) {

            // Only the first entry of the response data list is mapped into this object. A null
            // response, a null list or an empty list leaves every field unchanged.
            if (null != rsp) {
                if (null != rsp.getResponseDataList()) {
                    if (rsp.getResponseDataList().size() > 0) {
                        // Each entry is expected to be a Map keyed by the lower-case names from
                        // getRspFields.
                        Map<String, Object> mapData = rsp.getResponseDataList().get(0);
                        ColumnMapToBean(mapData);
                    }
                }
            }

        }

    }

}
