/*
 * Turns one map of item data into a record of seventeen String fields, with the constructor
 * calling mapToBean once to copy sixteen lowercase keys through the setters. Each value goes
 * through StringUtil.getStringFromObject instead of a cast. The poster list is stored raw as
 * ";"-separated text and is read back only through getPosterFileList. That method picks one entry
 * by poster type and prefixes it with a relative image folder. rec_num is the one field the map
 * never fills; it keeps "" unless setRecNum is called.
 */
package com.talletia.servicesdk.vod.bean;

import com.talletia.iptvclient.android.androidsdk.common.StringUtil;
import com.talletia.servicesdk.consttype.PosterFileType;

import java.util.Map;

public class RecommendVod{
	private String boCode = "";
	private String cpCode = "";
	private String cpName = "";
	private String langType = "";
	private String mediaServices = "";
	private String programCode = "";
	private String seriesProgramCode = "";
	private String columnCode = "";
	private String columnName = "";
	private String contentType = "";
	private String contentCode = "";
	private String contentName = "";
	/**
	 * Stored as the raw ";"-joined text; there is no plain getter for it, only the typed lookup in
	 * getPosterFileList.
	 */
	private String posterFileList = "";
	private String hotRank = "";
	private String onlineTime = ""; 
	/**
	 * Spelled with an underscore unlike the other fields; its accessors are getRecNum and
	 * setRecNum.
	 */
	private String rec_num = "";
	private String programName = "";


	public RecommendVod(Map<String, Object> mapData){
		mapToBean(mapData);
	}

	/**
	 * Key order here has no effect, since each key feeds its own setter; a null map throws
	 * NullPointerException on the first get.
	 */
	private void mapToBean(Map<String, Object> mapData) {

		setBoCode( StringUtil.getStringFromObject(mapData.get("bocode")) );
		setCpCode( StringUtil.getStringFromObject(mapData.get("cpcode")) );
		setCpName(StringUtil.getStringFromObject(mapData.get("cpname")) );
		setLangType(StringUtil.getStringFromObject(mapData.get("langtype")) );
		setMediaServices(StringUtil.getStringFromObject(mapData.get("mediaservices")) );
		setProgramCode(StringUtil.getStringFromObject(mapData.get("programcode")) );
		setSeriesProgramCode(StringUtil.getStringFromObject(mapData.get("seriesprogramcode")) );
		setColumnCode(StringUtil.getStringFromObject(mapData.get("columncode")) );
		setColumnName(StringUtil.getStringFromObject(mapData.get("columnname")) );
		setContentType(StringUtil.getStringFromObject(mapData.get("contenttype")) );
		setContentCode(StringUtil.getStringFromObject(mapData.get("contentcode")) );
		setContentName(StringUtil.getStringFromObject(mapData.get("contentname")) );
		setPosterFileList(StringUtil.getStringFromObject(mapData.get("posterfilelist")) );
		setHotRank(StringUtil.getStringFromObject(mapData.get("hotrank")) );
		setOnlineTime(StringUtil.getStringFromObject(mapData.get("onlinetime")) );
		setProgramName(StringUtil.getStringFromObject(mapData.get("programname")) );
	}

	public String getBoCode() {
		return boCode;
	}

	public void setBoCode(String boCode) {
		this.boCode = boCode;
	}

	public String getCpCode() {
		return cpCode;
	}

	public void setCpCode(String cpCode) {
		this.cpCode = cpCode;
	}

	public String getCpName() {
		return cpName;
	}

	public void setCpName(String cpName) {
		this.cpName = cpName;
	}

	public String getLangType() {
		return langType;
	}

	public void setLangType(String langType) {
		this.langType = langType;
	}

	public String getMediaServices() {
		return mediaServices;
	}

	public void setMediaServices(String mediaServices) {
		this.mediaServices = mediaServices;
	}

	public String getProgramCode() {
		return programCode;
	}

	public void setProgramCode(String programCode) {
		this.programCode = programCode;
	}

	public String getSeriesProgramCode() {
		return seriesProgramCode;
	}

	public void setSeriesProgramCode(String seriesProgramCode) {
		this.seriesProgramCode = seriesProgramCode;
	}

	public String getColumnCode() {
		return columnCode;
	}

	public void setColumnCode(String columnCode) {
		this.columnCode = columnCode;
	}

	public String getColumnName() {
		return columnName;
	}

	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	public String getContentType() {
		return contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public String getContentCode() {
		return contentCode;
	}

	public void setContentCode(String contentCode) {
		this.contentCode = contentCode;
	}

	public String getContentName() {
		return contentName;
	}

	public void setContentName(String contentName) {
		this.contentName = contentName;
	}

	/**
	 * Returns "" when StringUtil.isEmptyString finds the stored list empty, or when the piece
	 * picked for posterFileType is empty. Otherwise it returns that piece prefixed by
	 * "../images/poster/". Example: if getSplitedString returns "b.jpg" for the type's int value,
	 * the result is "../images/poster/b.jpg". A null posterFileType throws NullPointerException at
	 * getIntValue, but only once the list is non-empty.
	 */
	public String getPosterFileList(PosterFileType posterFileType) {

		String strPosterPath = "";
		String strPosterURLArray = this.posterFileList;

		if(! StringUtil.isEmptyString(strPosterURLArray)){
			String strPosterURL = StringUtil.getSplitedString(strPosterURLArray, ";",posterFileType.getIntValue());
			if(! StringUtil.isEmptyString(strPosterURL)){
				if(StringUtil.isEmptyString(strPosterPath) || strPosterPath.equals("null")) {
					strPosterPath = "../images/poster/";
				}
				return StringUtil.getStringNotNull(strPosterPath).concat(strPosterURL);
			}
		}
		return "";
	}

	public void setPosterFileList(String posterFileList) {
		this.posterFileList = posterFileList;
	}

	public String getHotRank() {
		return hotRank;
	}

	public void setHotRank(String hotRank) {
		this.hotRank = hotRank;
	}

	public String getOnlineTime() {
		return onlineTime;
	}

	public void setOnlineTime(String onlineTime) {
		this.onlineTime = onlineTime;
	}


	public String getRecNum()
	{
	    return rec_num;
	}


	public void setRecNum(String rec_num)
	{
	    this.rec_num = rec_num;
	}


	public String getProgramName()
	{
	    return programName;
	}


	public void setProgramName(String programname)
	{
	    this.programName = programname;
	}




}
