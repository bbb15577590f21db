/*
 * Builds one search result item from a server response map. The constructor passes the map to
 * mapToBean, which reads one key for each of the 35 fields through StringUtil.getStringFromObject
 * and stores the result through the matching setter. Every field is a String initialised to empty,
 * so a null map leaves the whole object as empty strings. The getters and setters after mapToBean
 * do no checks or conversions, so times, codes and counts all stay in whatever text form the map
 * supplied.
 */
package com.talletia.servicesdk.search.server.bean;

import com.talletia.iptvclient.android.androidsdk.common.LogEx;
import com.talletia.iptvclient.android.androidsdk.common.StringUtil;

import java.util.Map;

public class SearchContentFromServer {
	/**
	 * The empty-string defaults are what a caller sees when the map was null; a setter called with
	 * null can still replace them.
	 */
	private String ContentCode = "";
	private String ContentName = "";
	private String ContentType = "";
	private String SubType = "";
	private String SubjectCode = "";
	private String SubjectName = "";
	private String ChannelCode = "";
	private String ChannelName = "";
	private String ProgramCode = "";
	/**
	 * StartTime, EndTime, UtcStartTime and UtcEndTime are kept as the raw strings from the map; no
	 * parsing or time-zone conversion happens in this class, so any comparison or formatting is
	 * left to the caller.
	 */
	private String StartTime = "";
	private String EndTime = "";
	private String RatingId = "";
	private String CpCode = "";
	private String CpName = "";
	private String PostFileList = "";
	/**
	 * The underscore in this field name is dropped in its accessors, getContentNameKeyWords and
	 * setContentNameKeyWords, while the map key keeps it as ContentName_KeyWords.
	 */
	private String ContentName_KeyWords = "";
	private String Reduplicate = "";
	/**
	 * BitRate and SeriesNum are numbers only as text here; a caller that parses them must handle
	 * the empty default as well as text that is not numeric.
	 */
	private String BitRate = "";
	private String SeriesNum = "";

	private String Actor = "";
	private String UtcStartTime = "";
	private String UtcEndTime = "";
	private String ContentNameHead = "";
	/**
	 * MedieServices and MedieService are independent strings, each filled from its own map key;
	 * neither is derived from or checked against the other.
	 */
	private String MedieServices = "";
	private String MedieService = "";
	private String MarkFileName = "";

	private String VideoCode = "";
	private String EpisodeTitle = "";
	private String Genre = "";
	private String SubGenre = "";
	/**
	 * ReleaseYear and ElapsedTime are likewise stored as text, with no range or format check.
	 */
	private String ReleaseYear = "";
	private String ElapsedTime = "";
	private String PrevueCode = "";
	private String CountryName = "";
	private String Director = "";

	/**
	 * Construction does all the work; there is no separate parse method, so refilling an existing
	 * instance has to go through the setters one at a time.
	 */
	public SearchContentFromServer(Map<String, Object> mapResult) {
		mapToBean(mapResult);
	}

	private void mapToBean(Map<String, Object> mapResult) {
		// A null map is logged as a warning under the tag SearchContentFromServer and the method
		// returns without throwing, so the caller gets an object whose fields all keep their empty
		// defaults.
		if (mapResult == null) {
			LogEx.w("SearchContentFromServer", "mapResult is null");
			return;
		}
		// The setters are called in alphabetical order of their names; the order has no effect
		// because each line writes a different field. Each lookup is exact and case-sensitive, so
		// a key sent with other spelling or case gives null from get and the helper converts that
		// null.
		setActor(StringUtil.getStringFromObject(mapResult.get("Actor")));
		setBitRate(StringUtil.getStringFromObject(mapResult.get("BitRate")));
		setChannelCode(StringUtil.getStringFromObject(mapResult.get("ChannelCode")));
		setChannelName(StringUtil.getStringFromObject(mapResult.get("ChannelName")));
		setContentCode(StringUtil.getStringFromObject(mapResult.get("ContentCode")));
		setContentName(StringUtil.getStringFromObject(mapResult.get("ContentName")));
		setContentNameHead(StringUtil.getStringFromObject(mapResult.get("ContentNameHead")));
		setContentNameKeyWords(StringUtil.getStringFromObject(mapResult.get("ContentName_KeyWords")));
		setContentType(StringUtil.getStringFromObject(mapResult.get("ContentType")));
		setCountryName(StringUtil.getStringFromObject(mapResult.get("CountryName")));
		setCpCode(StringUtil.getStringFromObject(mapResult.get("CpCode")));
		setCpName(StringUtil.getStringFromObject(mapResult.get("CpName")));
		setDirector(StringUtil.getStringFromObject(mapResult.get("Director")));
		setElapsedTime(StringUtil.getStringFromObject(mapResult.get("ElapsedTime")));
		setEndTime(StringUtil.getStringFromObject(mapResult.get("EndTime")));
		setEpisodeTitle(StringUtil.getStringFromObject(mapResult.get("EpisodeTitle")));
		setGenre(StringUtil.getStringFromObject(mapResult.get("Genre")));
		setMarkFileName(StringUtil.getStringFromObject(mapResult.get("MarkFileName")));
		// The map keys here are MediaService and, on the next line, MediaServices, while the
		// setters and fields are spelled Medie; searching for the field name as a key will not
		// find where they are set.
		setMedieService(StringUtil.getStringFromObject(mapResult.get("MediaService")));
		setMedieServices(StringUtil.getStringFromObject(mapResult.get("MediaServices")));
		setPostFileList(StringUtil.getStringFromObject(mapResult.get("PostFileList")));
		setPrevueCode(StringUtil.getStringFromObject(mapResult.get("PrevueCode")));
		setProgramCode(StringUtil.getStringFromObject(mapResult.get("ProgramCode")));
		setRatingId(StringUtil.getStringFromObject(mapResult.get("RatingId")));
		setReduplicate(StringUtil.getStringFromObject(mapResult.get("Reduplicate")));
		setReleaseYear(StringUtil.getStringFromObject(mapResult.get("ReleaseYear")));
		setSeriesNum(StringUtil.getStringFromObject(mapResult.get("SeriesNum")));
		setStartTime(StringUtil.getStringFromObject(mapResult.get("StartTime")));
		setSubGenre(StringUtil.getStringFromObject(mapResult.get("SubGenre")));
		setSubjectCode(StringUtil.getStringFromObject(mapResult.get("SubjectCode")));
		setSubjectName(StringUtil.getStringFromObject(mapResult.get("SubjectName")));
		setSubType(StringUtil.getStringFromObject(mapResult.get("SubType")));
		setUtcEndTime(StringUtil.getStringFromObject(mapResult.get("UtcEndTime")));
		setUtcStartTime(StringUtil.getStringFromObject(mapResult.get("UtcStartTime")));
		setVideoCode(StringUtil.getStringFromObject(mapResult.get("VideoCode")));
	}

	/**
	 * Getters return the stored reference directly, so the value is exactly what mapToBean or the
	 * last setter stored.
	 */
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

	public String getChannelCode() {
		return ChannelCode;
	}

	public void setChannelCode(String channelCode) {
		ChannelCode = channelCode;
	}

	public String getChannelName() {
		return ChannelName;
	}

	public void setChannelName(String channelName) {
		ChannelName = channelName;
	}

	public String getProgramCode() {
		return ProgramCode;
	}

	public void setProgramCode(String programCode) {
		ProgramCode = programCode;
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

	public String getRatingId() {
		return RatingId;
	}

	public void setRatingId(String ratingId) {
		RatingId = ratingId;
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

	public String getContentNameKeyWords() {
		return ContentName_KeyWords;
	}

	/**
	 * mapToBean calls this setter with the value read from the key ContentName_KeyWords.
	 */
	public void setContentNameKeyWords(String contentName_KeyWords) {
		ContentName_KeyWords = contentName_KeyWords;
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

	public String getActor() {
		return Actor;
	}

	public void setActor(String actor) {
		Actor = actor;
	}

	public String getUtcStartTime() {
		return UtcStartTime;
	}

	public void setUtcStartTime(String utcStartTime) {
		UtcStartTime = utcStartTime;
	}

	public String getUtcEndTime() {
		return UtcEndTime;
	}

	public void setUtcEndTime(String utcEndTime) {
		UtcEndTime = utcEndTime;
	}

	public String getContentNameHead() {
		return ContentNameHead;
	}

	public void setContentNameHead(String contentNameHead) {
		ContentNameHead = contentNameHead;
	}

	/**
	 * Returns the value that mapToBean read from the key MediaServices.
	 */
	public String getMedieServices() {
		return MedieServices;
	}

	public void setMedieServices(String medieServices) {
		MedieServices = medieServices;
	}

	/**
	 * Returns the value that mapToBean read from the key MediaService.
	 */
	public String getMedieService() {
		return MedieService;
	}

	public void setMedieService(String medieService) {
		MedieService = medieService;
	}

	public String getMarkFileName() {
		return MarkFileName;
	}

	public void setMarkFileName(String markFileName) {
		MarkFileName = markFileName;
	}

	public String getVideoCode() {
		return VideoCode;
	}

	public void setVideoCode(String videoCode) {
		VideoCode = videoCode;
	}

	public String getEpisodeTitle() {
		return EpisodeTitle;
	}

	public void setEpisodeTitle(String episodeTitle) {
		EpisodeTitle = episodeTitle;
	}

	public String getGenre() {
		return Genre;
	}

	public void setGenre(String genre) {
		Genre = genre;
	}

	public String getSubGenre() {
		return SubGenre;
	}

	public void setSubGenre(String subGenre) {
		SubGenre = subGenre;
	}

	public String getReleaseYear() {
		return ReleaseYear;
	}

	public void setReleaseYear(String releaseYear) {
		ReleaseYear = releaseYear;
	}

	public String getElapsedTime() {
		return ElapsedTime;
	}

	public void setElapsedTime(String elapsedTime) {
		ElapsedTime = elapsedTime;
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

	/**
	 * Director, like Actor and Genre, is a single string; any splitting of several values inside
	 * it is left to the caller.
	 */
	public String getDirector() {
		return Director;
	}

	public void setDirector(String director) {
		Director = director;
	}
}
