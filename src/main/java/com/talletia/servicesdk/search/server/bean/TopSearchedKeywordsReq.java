/*
 * Holds the parameters of a top-searched-keywords request as plain strings. There is no
 * constructor logic, so every field keeps its default until its setter is called, and the
 * accessors do no conversion or validation.
 */
package com.talletia.servicesdk.search.server.bean;

public class TopSearchedKeywordsReq {
	private String UserCode = "";
	private String TeamId = "";
	/**
	 * PlatformId defaults to "0", and paging to page "1" with "20" rows, unlike the "12" rows
	 * default of SearchHintKeywordsReq.
	 */
	private String PlatformId = "0";
	private String PageNum = "1";
	private String PageRows = "20";

	/**
	 * The remaining filters start empty; SearchType here is set as a raw string, whereas
	 * SearchHintKeywordsReq converts it from an enum.
	 */
	private String ContentName = "";
	private String SearchType = "";
	private String TopContent = "";
	private String TopType = "";
	private String FilterType = "";
	private String LanguageType = "";
	private String Genre = "";
	private String ContentCode = "";
	private String UnContentCode = "";
	private String RatingId = "";

	public String getUserCode() {
		return UserCode;
	}

	public void setUserCode(String userCode) {
		UserCode = userCode;
	}

	public String getTeamId() {
		return TeamId;
	}

	public void setTeamId(String teamId) {
		TeamId = teamId;
	}

	public String getPlatformId() {
		return PlatformId;
	}

	public void setPlatformId(String platformId) {
		PlatformId = platformId;
	}

	public String getPageNum() {
		return PageNum;
	}

	/**
	 * Stored as given, with no check that the text is a number.
	 */
	public void setPageNum(String pageNum) {
		PageNum = pageNum;
	}

	public String getPageRows() {
		return PageRows;
	}

	public void setPageRows(String pageRows) {
		PageRows = pageRows;
	}

	public String getContentName() {
		return ContentName;
	}

	public void setContentName(String contentName) {
		ContentName = contentName;
	}

	public String getSearchType() {
		return SearchType;
	}

	public void setSearchType(String searchType) {
		SearchType = searchType;
	}

	public String getTopContent() {
		return TopContent;
	}

	public void setTopContent(String topContent) {
		TopContent = topContent;
	}

	public String getTopType() {
		return TopType;
	}

	public void setTopType(String topType) {
		TopType = topType;
	}

	public String getFilterType() {
		return FilterType;
	}

	public void setFilterType(String filterType) {
		FilterType = filterType;
	}

	public String getLanguageType() {
		return LanguageType;
	}

	public void setLanguageType(String languageType) {
		LanguageType = languageType;
	}

	public String getGenre() {
		return Genre;
	}

	public void setGenre(String genre) {
		Genre = genre;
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

	/**
	 * UnContentCode and ContentCode are independent fields; setting one neither clears nor changes
	 * the other.
	 */
	public void setUnContentCode(String unContentCode) {
		UnContentCode = unContentCode;
	}

	public String getRatingId() {
		return RatingId;
	}

	/**
	 * Like every setter here, this accepts null and replaces the empty default with it.
	 */
	public void setRatingId(String ratingId) {
		RatingId = ratingId;
	}

}
