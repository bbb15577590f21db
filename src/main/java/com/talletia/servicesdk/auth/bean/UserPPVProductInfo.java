/*
 * Represents one product entry from a pay-per-view authorization response. It carries billing data
 * such as fee, price and validity times, and content metadata such as cast, genre, posters and
 * media servers. The constructor passes a non-null map to userPPVProductMapToBean, which converts
 * twenty-two keyed values with StringUtil.getStringFromObject and stores each through its setter.
 * All fields start as empty strings, so a null map yields an object whose getters return empty
 * strings. Every value, including lists and flags, is kept as a single string.
 */
package com.talletia.servicesdk.auth.bean;

import com.talletia.iptvclient.android.androidsdk.common.StringUtil;

import java.util.Map;

/**
 * 即点即用鉴权响应之--订购产品
 */
public class UserPPVProductInfo {

    /** 内容类型  */
    private String contentType = "";

    /** 费用  */
    private String feeCost = "";

    /** 开始时间*/
    private String beginTime = "";

    /** 内容名称*/
    private String contentName = "";

    /** 结束时间*/
    private String endTime = "";

    /**内容编码*/
    private String contentCode = "";

    /** 内容简介*/
    private String description = "";

    /** 是否允许订购*/
    private String ifEpgorder = "";

    /**创建时间*/
    private String createTime = "";

    /**子用户编码*/
    private String subuserCode = "";

    /**产品名称*/
    private String productName = "";

    /**栏目编码*/
    private String columnCode = "";

    /**终端*/
    private String terminalFlags = "";

    /**订购价格*/
    private String totalPrice = "";

    /**存在码率*/
    private String definitions = "";

    /**海报列表*/
    private String posterFileList = "";

    /**导演*/
    private String director = "";

    /**演员*/
    private String actor = "";

    /**编剧*/
    private String writer = "";

    /**分类*/
    private String genre = "";

    /**媒体服务器*/
    private String mediaServices = "";

    /**海报URI地址*/
    private String posterPath = "";


    /**
     * 即点即用鉴权信息节点转为对象
     * @param mapResult Map<String, Object>
     */
    public UserPPVProductInfo(Map<String, Object> mapResult) {
        // Only a null map is checked; an empty map still runs the copy, with every lookup passing
        // null to the converter.
        if (null != mapResult) {
            userPPVProductMapToBean(mapResult);
        }
    }

    /**
     * 将Map中的字段填入对象
     * @param mapResult Map<String, Object>
     */
    private void userPPVProductMapToBean(Map<String, Object> mapResult){
        // Keys are read in alphabetical order of the field names, each in lowercase; the order has
        // no effect because every line sets a different field.
        setActor(StringUtil.getStringFromObject(mapResult.get("actor")));
        setBeginTime(StringUtil.getStringFromObject(mapResult.get("begintime")));
        setColumnCode(StringUtil.getStringFromObject(mapResult.get("columncode")));
        setContentCode(StringUtil.getStringFromObject(mapResult.get("contentcode")));
        setContentName(StringUtil.getStringFromObject(mapResult.get("contentname")));
        setContentType(StringUtil.getStringFromObject(mapResult.get("contenttype")));
        setCreateTime(StringUtil.getStringFromObject(mapResult.get("createtime")));
        // The available definitions are stored as one string, not split into a list; callers parse
        // it themselves.
        setDefinitions(StringUtil.getStringFromObject(mapResult.get("definitions")));
        setDescription(StringUtil.getStringFromObject(mapResult.get("description")));
        setDirector(StringUtil.getStringFromObject(mapResult.get("director")));
        setEndTime(StringUtil.getStringFromObject(mapResult.get("endtime")));
        // The fee and the total price come from separate keys, feecost and totalprice, and nothing
        // here relates one to the other.
        setFeeCost(StringUtil.getStringFromObject(mapResult.get("feecost")));
        setGenre(StringUtil.getStringFromObject(mapResult.get("genre")));
        // This key uses an underscore, the same spelling AllProductInfo reads, unlike the
        // run-together keys around it.
        setIfEpgorder(StringUtil.getStringFromObject(mapResult.get("if_epgorder")));
        setMediaServices(StringUtil.getStringFromObject(mapResult.get("mediaservices")));
        // The poster file list and the poster path are kept as separate raw strings; neither is
        // resolved against the other here.
        setPosterFileList(StringUtil.getStringFromObject(mapResult.get("posterfilelist")));
        setPosterPath(StringUtil.getStringFromObject(mapResult.get("posterpath")));
        setProductName(StringUtil.getStringFromObject(mapResult.get("productname")));
        // The sub-user code is copied as given; this class does not compare it with the logged-in
        // user.
        setSubuserCode(StringUtil.getStringFromObject(mapResult.get("subusercode")));
        setTerminalFlags(StringUtil.getStringFromObject(mapResult.get("terminalflags")));
        setTotalPrice(StringUtil.getStringFromObject(mapResult.get("totalprice")));
        setWriter(StringUtil.getStringFromObject(mapResult.get("writer")));
    }
    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getFeeCost() {
        return feeCost;
    }

    public void setFeeCost(String feeCost) {
        this.feeCost = feeCost;
    }

    public String getBeginTime() {
        return beginTime;
    }

    /**
     * Begin and end times are kept as the source strings, so checking validity periods requires
     * parsing by the caller.
     */
    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getContentName() {
        return contentName;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getContentCode() {
        return contentCode;
    }

    public void setContentCode(String contentCode) {
        this.contentCode = contentCode;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns the order flag as raw text, unlike AllProductInfo.getIfEpgOrder, which converts "1"
     * to a boolean; callers must compare the string themselves.
     */
    public String getIfEpgorder() {
        return ifEpgorder;
    }

    public void setIfEpgorder(String ifEpgorder) {
        this.ifEpgorder = ifEpgorder;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getSubuserCode() {
        return subuserCode;
    }

    public void setSubuserCode(String subuserCode) {
        this.subuserCode = subuserCode;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getColumnCode() {
        return columnCode;
    }

    public void setColumnCode(String columnCode) {
        this.columnCode = columnCode;
    }

    public String getTerminalFlags() {
        return terminalFlags;
    }

    /**
     * The terminal flags string is stored unparsed; no matching against the current terminal
     * happens here.
     */
    public void setTerminalFlags(String terminalFlags) {
        this.terminalFlags = terminalFlags;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getDefinitions() {
        return definitions;
    }

    public void setDefinitions(String definitions) {
        this.definitions = definitions;
    }

    /**
     * Returns the list as the single string converted from the map.
     */
    public String getPosterFileList() {
        return posterFileList;
    }

    public void setPosterFileList(String posterFileList) {
        this.posterFileList = posterFileList;
    }

    public String getDirector() {
        return director;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public String getActor() {
        return actor;
    }

    public void setActor(String actor) {
        this.actor = actor;
    }

    public String getWriter() {
        return writer;
    }

    public void setWriter(String writer) {
        this.writer = writer;
    }

    public String getGenre() {
        return genre;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    /**
     * Returned as the single converted string; it is not split into separate servers here.
     */
    public String getMediaServices() {
        return mediaServices;
    }

    public void setMediaServices(String mediaServices) {
        this.mediaServices = mediaServices;
    }

    /**
     * Holds whatever the map copy or setPosterPath supplied; no URI validation is done.
     */
    public String getPosterPath() {
        return posterPath;
    }

    public void setPosterPath(String posterPath) {
        this.posterPath = posterPath;
    }

}
