/*
 * Parameter bean for a search query, holding thirty-seven string fields for filters, paging and
 * response options. Unlike ChannelReq, PrevueListReq and PrevueReq, it does not extend
 * ServiceBaseReq, so it carries only its own fields. Platform ID and language type come in through
 * the constructor. Every other settable field starts as an empty string and changes only through
 * its setter, and getters return values unchanged.
 */
package com.talletia.servicesdk.tv.bean;

public class SearchServerListReq {
    /**
     * UserCode and TeamId have getters but no setters, and no code in this class assigns them, so
     * both always read as empty strings.
     */
    private String UserCode = "";
    private String TeamId = "";
    private String Condition = "";
    /**
     * Condition, ConditionType and SearchType are set separately; nothing here ties a condition to
     * its type.
     */
    private String ConditionType = "";
    private String SearchType = "";
    /**
     * The "0" initializer never survives construction, because the only constructor always
     * overwrites PlatformId, even with null.
     */
    private String PlatformId = "0";
    private String LanguageType = "";
    private String CpCode = "";
    /**
     * Paging values are strings here, so this class does no numeric parsing or range check on page
     * number or row count.
     */
    private String PageNum = "";
    private String PageRows = "";
    private String ContentType = "";
    private String SubType = "";
    private String FilterType = "";
    private String Language = "";
    private String Genre = "";
    private String SubGenre = "";
    private String Keywords = "";
    private String Tags = "";
    private String ContentCode = "";
    /**
     * ContentCode and UnContentCode are stored side by side, with no check that they differ.
     */
    private String UnContentCode = "";
    private String RatingId = "";
    /**
     * ShowTime, StartTime and EndTime are three independent strings with no format or order check
     * here.
     */
    private String ShowTime = "";
    private String StartTime = "";
    private String EndTime = "";
    /**
     * The Min and Max length bounds are separate strings; nothing here checks that Min is at or
     * below Max.
     */
    private String ContentHeadLengthMin = "";
    private String ContentHeadLengthMax = "";
    /**
     * This is a String field, unlike the SortType enum fields on PrevueListReq, so any text is
     * accepted.
     */
    private String SortType = "";
    /**
     * Defaults to an empty string, whereas ChannelReq, PrevueListReq and PrevueReq leave
     * MediaServices null.
     */
    private String MediaServices = "";
    private String Actor = "";
    private String Director = "";
    private String PrevueCode = "";
    private String CountryName = "";
    /**
     * ReleaseYear and the ReleaseYearMin/ReleaseYearMax pair are kept independently. Setting one
     * neither clears nor fills the others.
     */
    private String ReleaseYear = "";
    private String ReleaseYearMin = "";
    private String ReleaseYearMax = "";
    /**
     * RspField and OperatorFlag are stored as opaque strings; this class neither splits nor
     * validates them.
     */
    private String RspField = "";
    private String OperatorFlag = "";

    /**
     * This is the only constructor, so both values must be given. With no no-argument form, code
     * that creates instances reflectively through one cannot build this class.
     */
    public SearchServerListReq(String platformId, String languageType) {
        this.PlatformId = platformId;
        this.LanguageType = languageType;

    }

    public String getUserCode() {
        return UserCode;
    }


    public String getTeamId() {
        return TeamId;
    }
 
    public String getCondition() {
        return Condition;
    }

    public void setCondition(String condition) {
        Condition = condition;
    }

    public String getConditionType() {
        return ConditionType;
    }

    public void setConditionType(String conditionType) {
        ConditionType = conditionType;
    }

    public String getSearchType() {
        return SearchType;
    }

    public void setSearchType(String searchType) {
        SearchType = searchType;
    }

    public String getPlatformId() {
        return PlatformId;
    }

    public void setPlatformId(String platformId) {
        PlatformId = platformId;
    }

    public String getLanguageType() {
        return LanguageType;
    }

    public void setLanguageType(String languageType) {
        LanguageType = languageType;
    }

    public String getCpCode() {
        return CpCode;
    }

    public void setCpCode(String cpCode) {
        CpCode = cpCode;
    }

    public String getPageNum() {
        return PageNum;
    }

    public void setPageNum(String pageNum) {
        PageNum = pageNum;
    }

    public String getPageRows() {
        return PageRows;
    }

    public void setPageRows(String pageRows) {
        PageRows = pageRows;
    }

    public String getContentType() {
        return ContentType;
    }

    public void setContentType(String contentType) {
        ContentType = contentType;
    }

    public String getSubType() {
        return SubType;
    }

    public void setSubType(String subType) {
        SubType = subType;
    }

    public String getFilterType() {
        return FilterType;
    }

    public void setFilterType(String filterType) {
        FilterType = filterType;
    }

    public String getLanguage() {
        return Language;
    }

    public void setLanguage(String language) {
        Language = language;
    }

    public String getSubGenre() {
        return SubGenre;
    }

    public void setSubGenre(String subGenre) {
        SubGenre = subGenre;
    }

    public String getKeywords() {
        return Keywords;
    }

    public void setKeywords(String keywords) {
        Keywords = keywords;
    }

    public String getTags() {
        return Tags;
    }

    public void setTags(String tags) {
        Tags = tags;
    }

    public String getContentCode() {
        return ContentCode;
    }

    public void setContentCode(String contentCode) {
        ContentCode = contentCode;
    }

    public String getUnContentCode() {
        return UnContentCode;
    }

    public void setUnContentCode(String unContentCode) {
        UnContentCode = unContentCode;
    }

    public String getRatingId() {
        return RatingId;
    }

    public void setRatingId(String ratingId) {
        RatingId = ratingId;
    }

    public String getShowTime() {
        return ShowTime;
    }

    public void setShowTime(String showTime) {
        ShowTime = showTime;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public String getContentHeadLengthMin() {
        return ContentHeadLengthMin;
    }

    public void setContentHeadLengthMin(String contentHeadLengthMin) {
        ContentHeadLengthMin = contentHeadLengthMin;
    }

    public String getContentHeadLengthMax() {
        return ContentHeadLengthMax;
    }

    public void setContentHeadLengthMax(String contentHeadLengthMax) {
        ContentHeadLengthMax = contentHeadLengthMax;
    }

    public String getSortType() {
        return SortType;
    }

    public void setSortType(String sortType) {
        SortType = sortType;
    }

    public String getMediaServices() {
        return MediaServices;
    }

    public void setMediaServices(String mediaServices) {
        MediaServices = mediaServices;
    }

    public String getActor() {
        return Actor;
    }

    public void setActor(String actor) {
        Actor = actor;
    }

    public String getDirector() {
        return Director;
    }

    public void setDirector(String director) {
        Director = director;
    }

    public String getPrevueCode() {
        return PrevueCode;
    }

    public void setPrevueCode(String prevueCode) {
        PrevueCode = prevueCode;
    }

    public String getCountryName() {
        return CountryName;
    }

    public void setCountryName(String countryName) {
        CountryName = countryName;
    }

    public String getReleaseYear() {
        return ReleaseYear;
    }

    public void setReleaseYear(String releaseYear) {
        ReleaseYear = releaseYear;
    }

    public String getReleaseYearMin() {
        return ReleaseYearMin;
    }

    public void setReleaseYearMin(String releaseYearMin) {
        ReleaseYearMin = releaseYearMin;
    }

    public String getReleaseYearMax() {
        return ReleaseYearMax;
    }

    public void setReleaseYearMax(String releaseYearMax) {
        ReleaseYearMax = releaseYearMax;
    }

    public String getRspField() {
        return RspField;
    }

    public void setRspField(String rspField) {
        RspField = rspField;
    }

    public String getOperatorFlag() {
        return OperatorFlag;
    }

    public void setOperatorFlag(String operatorFlag) {
        OperatorFlag = operatorFlag;
    }

    /**
     * Genre and SubGenre are separate fields; setting the sub-genre leaves the genre unchanged.
     */
    public String getGenre() {
        return Genre;
    }

    public void setGenre(String genre) {
        Genre = genre;
    }
}
