/*
 * Converts one entry of a top-keywords response map into a bean of string fields. The constructor
 * passes the map to mapToBean, which reads keys through StringUtil.getStringFromObject and stores
 * each value through its setter. Getters and setters afterwards do plain reads and writes with no
 * checks.
 */
package com.talletia.servicesdk.search.server.bean;

import com.talletia.iptvclient.android.androidsdk.common.StringUtil;

import java.util.Map;

public class TopKeywords {
	/**
	 * All fields default to empty strings, so getters return non-null values unless a setter has
	 * stored null.
	 */
	private String ErrorCode = "";
	private String Description = "";
	private String TotalHits = "";
	private String TotalPages = "";
	private String ItemList = "";
	private String ContentCode = "";
	private String ContentName = "";
	private String ContentType = "";
	private String SubType = "";
	/**
	 * The field and its accessors are spelled ProgrameCode, but mapToBean fills it from the map
	 * key ProgramCode.
	 */
	private String ProgrameCode = "";
	private String SubjectCode = "";
	private String SubjectName = "";
	private String CpCode = "";
	private String CpName = "";
	private String PostFileList = "";
	private String Reduplicate = "";
	private String BitRate = "";
	private String SeriesNum = "";
	private String ViewCount = "";
	private String TopPick = "";
	private String TopContent = "";

	/**
	 * mapResult must be non-null, since mapToBean calls get on it with no null check; a null map
	 * throws NullPointerException during construction.
	 */
	public TopKeywords(Map<String, Object> mapResult) {
		mapToBean(mapResult);
	}

	/**
	 * Nineteen of the twenty-one fields are filled here. Each key lookup is exact and
	 * case-sensitive, so a key sent with different spelling or case is treated as absent and the
	 * helper receives null for it.
	 */
	private void mapToBean(Map<String, Object> mapResult) {
		setErrorCode(StringUtil.getStringFromObject(mapResult.get("ErrorCode")));
		setDescription(StringUtil.getStringFromObject(mapResult.get("Description")));
		setTotalHits(StringUtil.getStringFromObject(mapResult.get("TotalHits")));
		setTotalPages(StringUtil.getStringFromObject(mapResult.get("TotalPages")));
		setContentCode(StringUtil.getStringFromObject(mapResult.get("CotentCode")));
		setContentName(StringUtil.getStringFromObject(mapResult.get("ContentName")));
		setContentType(StringUtil.getStringFromObject(mapResult.get("ContentType")));
		setSubType(StringUtil.getStringFromObject(mapResult.get("SubType")));
		setProgrameCode(StringUtil.getStringFromObject(mapResult.get("ProgramCode")));
		setSubjectCode(StringUtil.getStringFromObject(mapResult.get("SubjectCode")));
		setSubjectName(StringUtil.getStringFromObject(mapResult.get("SubjectName")));
		setCpCode(StringUtil.getStringFromObject(mapResult.get("CpCode")));
		setCpName(StringUtil.getStringFromObject(mapResult.get("CpName")));
		setReduplicate(StringUtil.getStringFromObject(mapResult.get("Reduplicate")));
		setBitRate(StringUtil.getStringFromObject(mapResult.get("BitRate")));
		setSeriesNum(StringUtil.getStringFromObject(mapResult.get("SeriesNum")));
		setViewCount(StringUtil.getStringFromObject(mapResult.get("viewCount")));
		setTopPick(StringUtil.getStringFromObject(mapResult.get("TopPick")));
		setTopContent(StringUtil.getStringFromObject(mapResult.get("TopContent")));
	}

	/**
	 * Getters hand back the stored reference; for fields that mapToBean fills, that is whatever
	 * getStringFromObject returned for the key.
	 */
	public String getErrorCode() {
		return ErrorCode;
	}

	public void setErrorCode(String errorCode) {
		ErrorCode = errorCode;
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public String getTotalHits() {
		return TotalHits;
	}

	public void setTotalHits(String totalHits) {
		TotalHits = totalHits;
	}

	public String getTotalPages() {
		return TotalPages;
	}

	public void setTotalPages(String totalPages) {
		TotalPages = totalPages;
	}

	public String getItemList() {
		return ItemList;
	}

	public void setItemList(String itemList) {
		ItemList = itemList;
	}

	public String getContentCode() {
		return ContentCode;
	}

	public void setContentCode(String contentCode) {
		ContentCode = contentCode;
	}

	public String getContentName() {
		return ContentName;
	}

	public void setContentName(String contentName) {
		ContentName = contentName;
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

	/**
	 * Named getProgrameCode to match the field; when searching, note that the value comes from the
	 * key ProgramCode.
	 */
	public String getProgrameCode() {
		return ProgrameCode;
	}

	public void setProgrameCode(String programeCode) {
		ProgrameCode = programeCode;
	}

	public String getSubjectCode() {
		return SubjectCode;
	}

	public void setSubjectCode(String subjectCode) {
		SubjectCode = subjectCode;
	}

	public String getSubjectName() {
		return SubjectName;
	}

	public void setSubjectName(String subjectName) {
		SubjectName = subjectName;
	}

	public String getCpCode() {
		return CpCode;
	}

	public void setCpCode(String cpCode) {
		CpCode = cpCode;
	}

	public String getCpName() {
		return CpName;
	}

	public void setCpName(String cpName) {
		CpName = cpName;
	}

	public String getPostFileList() {
		return PostFileList;
	}

	public void setPostFileList(String postFileList) {
		PostFileList = postFileList;
	}

	public String getReduplicate() {
		return Reduplicate;
	}

	public void setReduplicate(String reduplicate) {
		Reduplicate = reduplicate;
	}

	public String getBitRate() {
		return BitRate;
	}

	public void setBitRate(String bitRate) {
		BitRate = bitRate;
	}

	public String getSeriesNum() {
		return SeriesNum;
	}

	public void setSeriesNum(String seriesNum) {
		SeriesNum = seriesNum;
	}

	/**
	 * ViewCount is kept as text; a caller sorting or summing by it must parse it and handle the
	 * empty default.
	 */
	public String getViewCount() {
		return ViewCount;
	}

	public void setViewCount(String viewCount) {
		ViewCount = viewCount;
	}

	public String getTopPick() {
		return TopPick;
	}

	public void setTopPick(String topPick) {
		TopPick = topPick;
	}

	public String getTopContent() {
		return TopContent;
	}

	/**
	 * TopContent and TopPick are separate strings, each set from its own key; neither is derived
	 * from the other.
	 */
	public void setTopContent(String topContent) {
		TopContent = topContent;
	}

}
