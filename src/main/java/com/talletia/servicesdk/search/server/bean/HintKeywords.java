/*
 * Turns one result map from the hint-keyword search into a bean of string fields. The constructor
 * hands the map to mapToBean, which reads ten keys through StringUtil.getStringFromObject and
 * stores each value through its setter. The public getters and setters then give plain read and
 * write access with no checks or conversions.
 */
package com.talletia.servicesdk.search.server.bean;

import com.talletia.iptvclient.android.androidsdk.common.StringUtil;

import java.util.Map;

public class HintKeywords {
	/**
	 * Every field starts as an empty string, so a getter returns a non-null value unless a setter
	 * has been called with null.
	 */
	private String ErrorCode = "";
	private String Description = "";
	private String TotalHits = "";
	private String TotalPages = "";
	private String ContentName = "";

	private String ItemList = "";
	private String WordType = "";
	private String TopPick = "";
	private String TotalGroups = "";
	private String ByTitle = "";
	private String ByActor = "";
	private String ByDirector = "";

	/**
	 * The map must not be null: mapToBean calls get on it with no check, so a null map throws
	 * NullPointerException during construction.
	 */
	public HintKeywords(Map<String, Object> mapResult) {
		mapToBean(mapResult);
	}

	/**
	 * Each key is looked up by the exact, case-sensitive name shown, and the value is converted by
	 * StringUtil.getStringFromObject. A key absent from the map gives null from get, and what the
	 * field then holds is whatever that helper returns for null. Ten of the twelve fields are
	 * filled here.
	 */
	private void mapToBean(Map<String, Object> mapResult) {
		setByActor(StringUtil.getStringFromObject(mapResult.get("ByActor")));
		setByDirector(StringUtil.getStringFromObject(mapResult.get("ByDirector")));
		setByTitle(StringUtil.getStringFromObject(mapResult.get("ByTitle")));
		setContentName(StringUtil.getStringFromObject(mapResult.get("ContentName")));
		setDescription(StringUtil.getStringFromObject(mapResult.get("Description")));
		setItemList(StringUtil.getStringFromObject(mapResult.get("ItemList")));
		setTopPick(StringUtil.getStringFromObject(mapResult.get("TopPick")));
		setTotalGroups(StringUtil.getStringFromObject(mapResult.get("TotalGroups")));
		setTotalPages(StringUtil.getStringFromObject(mapResult.get("TotalPages")));
		setWordType(StringUtil.getStringFromObject(mapResult.get("WordType")));
	}

	public String getErrorCode() {
		return ErrorCode;
	}

	/**
	 * Setters store the given reference as is, so a caller can replace the empty default with
	 * null.
	 */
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

	public String getContentName() {
		return ContentName;
	}

	public void setContentName(String contentName) {
		ContentName = contentName;
	}

	public String getItemList() {
		return ItemList;
	}

	public void setItemList(String itemList) {
		ItemList = itemList;
	}

	public String getWordType() {
		return WordType;
	}

	public void setWordType(String wordType) {
		WordType = wordType;
	}

	public String getTopPick() {
		return TopPick;
	}

	public void setTopPick(String topPick) {
		TopPick = topPick;
	}

	public String getTotalGroups() {
		return TotalGroups;
	}

	public void setTotalGroups(String totalGroups) {
		TotalGroups = totalGroups;
	}

	public String getByTitle() {
		return ByTitle;
	}

	public void setByTitle(String byTitle) {
		ByTitle = byTitle;
	}

	public String getByActor() {
		return ByActor;
	}

	public void setByActor(String byActor) {
		ByActor = byActor;
	}

	public String getByDirector() {
		return ByDirector;
	}

	public void setByDirector(String byDirector) {
		ByDirector = byDirector;
	}
}
