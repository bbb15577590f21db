/*
 * Holds the parameters of a hint-keyword search request as strings. The constructor sets the
 * condition, its type, the search type, platform and language, and the remaining fields keep their
 * defaults until their setters are called. SearchType and SortType are set from enums and stored
 * as the decimal text of getIntValue, and GroupFlag is set from a boolean.
 */
package com.talletia.servicesdk.search.server.bean;

import com.talletia.servicesdk.consttype.SearchType;
import com.talletia.servicesdk.consttype.SortType;

public class SearchHintKeywordsReq {
	private String UserCode = "";
	private String TeamId = "";
	private String Condition = "";
	private String ConditionType = "";
	private String SearchType = "";
	/**
	 * This default is always overwritten by the constructor's platformId argument, so it is never
	 * what a constructed object starts with.
	 */
	private String PlatformId = "0";
	private String LanguageType = "";
	private String CpCode = "";
	/**
	 * Paging defaults to page "1" with "12" rows, and SortType to "1", until a caller changes
	 * them.
	 */
	private String PageNum = "1";
	private String PageRows = "12";
	private String FilterType = "";
	private String SortType = "1";
	private String OperatorFlag = "";
	private String GroupFlag = "";

	public SearchHintKeywordsReq(String condition, String conditionType,
			SearchType searchType, String platformId, String languageType) {
		Condition = condition;
		ConditionType = conditionType;
		// searchType must not be null, since getIntValue is called on it directly; if that call
		// returns 2, the field holds "2".
		SearchType = String.valueOf(searchType.getIntValue());
		PlatformId = platformId;
		LanguageType = languageType;
	}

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

	/**
	 * Same conversion as in the constructor: the enum's int value is stored as its decimal string.
	 */
	public void setSearchType(SearchType searchType) {
		SearchType = String.valueOf(searchType.getIntValue());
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

	public String getFilterType() {
		return FilterType;
	}

	public void setFilterType(String filterType) {
		FilterType = filterType;
	}

	public String getSortType() {
		return SortType;
	}

	/**
	 * The getter returns a String, but this setter takes the SortType enum, so after construction
	 * only values that enum offers can be stored.
	 */
	public void setSortType(SortType sortType) {
		SortType = String.valueOf(sortType.getIntValue());
	}

	public String getOperatorFlag() {
		return OperatorFlag;
	}

	public void setOperatorFlag(String operatorFlag) {
		OperatorFlag = operatorFlag;
	}

	public String getGroupFlag() {
		return GroupFlag;
	}

	/**
	 * GroupFlag is empty until this is called; afterwards it is "1" for true or "0" for false and
	 * cannot become empty again through this setter.
	 */
	public void setGroupFlag(boolean groupFlag) {
		if (groupFlag) {
			GroupFlag = "1";
		} else {
			GroupFlag = "0";
		}
	}
}
