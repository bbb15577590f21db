/*
 * Builds a read/write record from a string-keyed map, copying fourteen lowercase keys into
 * matching String fields through the setters. The constructor does all the work by calling
 * mapToBean once, so a new item holds whatever the map had at that moment, and later changes to
 * the map are not seen. Every field starts as "", but the map lookup overwrites it, so a missing
 * key leaves null rather than "".
 */
package com.talletia.servicesdk.vod.bean;

import java.util.Map;

public class FirstPageItem {

	private String PageID = "";
	private String PositionCode = "";
	private String FramePath = "";
	private String PosterPath = "";
	private String BoCode = "";
	private String BeginTime = "";
	private String EndTime = "";
	private String DisplayType = "";
	private String FirstPageCode = "";
	private String FirstPageFile = "";
	private String ContextID = "";
	private String ContextUrl = "";
	private String ConfigInfo = "";
	private String SynctimeStamp = "";

	public FirstPageItem(Map<String, Object> mapResult) {
		mapToBean(mapResult);
	}

	/**
	 * Each value is cast to String, so a map entry holding another type, such as an Integer, makes
	 * the constructor throw ClassCastException. A null map throws NullPointerException at the
	 * first get.
	 */
	private void mapToBean(Map<String, Object> mapResult) {
		setPageID((String) mapResult.get("pageid"));
		setPositionCode((String) mapResult.get("positioncode"));
		setFramePath((String) mapResult.get("framepath"));
		setBoCode((String) mapResult.get("bocode"));
		setBeginTime((String) mapResult.get("begintime"));
		setEndTime((String) mapResult.get("endtime"));
		setDisplayType((String) mapResult.get("displaytype"));
		setFirstPageCode((String) mapResult.get("firstpagecode"));
		setFirstPageFile((String) mapResult.get("firstpagefile"));
		// posterpath is read after firstpagefile although its field is declared earlier. The order
		// has no effect, because each key sets only its own field.
		setPosterPath((String) mapResult.get("posterpath"));
		setContextID((String) mapResult.get("contextid"));
		setContextUrl((String) mapResult.get("contexturl"));
		setConfigInfo((String) mapResult.get("configinfo"));
		setSynctimeStamp((String) mapResult.get("synctimestamp"));
	}

	public String getPageID() {
		return PageID;
	}

	public void setPageID(String pageID) {
		PageID = pageID;
	}

	public String getPositionCode() {
		return PositionCode;
	}

	public void setPositionCode(String positionCode) {
		PositionCode = positionCode;
	}

	public String getFramePath() {
		return FramePath;
	}

	public void setFramePath(String framePath) {
		FramePath = framePath;
	}

	public String getBoCode() {
		return BoCode;
	}

	public void setBoCode(String boCode) {
		BoCode = boCode;
	}

	public String getBeginTime() {
		return BeginTime;
	}

	public void setBeginTime(String beginTime) {
		BeginTime = beginTime;
	}

	public String getEndTime() {
		return EndTime;
	}

	public void setEndTime(String endTime) {
		EndTime = endTime;
	}

	public String getDisplayType() {
		return DisplayType;
	}

	public void setDisplayType(String displayType) {
		DisplayType = displayType;
	}

	public String getFirstPageCode() {
		return FirstPageCode;
	}

	public void setFirstPageCode(String firstPageCode) {
		FirstPageCode = firstPageCode;
	}

	public String getFirstPageFile() {
		return FirstPageFile;
	}

	public void setFirstPageFile(String firstPageFile) {
		FirstPageFile = firstPageFile;
	}

	public String getContextID() {
		return ContextID;
	}

	public void setContextID(String contextID) {
		ContextID = contextID;
	}

	public String getContextUrl() {
		return ContextUrl;
	}

	public void setContextUrl(String contextUrl) {
		ContextUrl = contextUrl;
	}

	public String getConfigInfo() {
		return ConfigInfo;
	}

	public void setConfigInfo(String configInfo) {
		ConfigInfo = configInfo;
	}

	public String getSynctimeStamp() {
		return SynctimeStamp;
	}

	public void setSynctimeStamp(String synctimeStamp) {
		SynctimeStamp = synctimeStamp;
	}

	public String getPosterPath() {
		return PosterPath;
	}

	public void setPosterPath(String posterPath) {
		PosterPath = posterPath;
	}

}
