/*
 * Holds the query settings for a bookmark list request: page number and size, and flags kept as
 * the strings "1" and "0". Each boolean setter turns true into "1" and false into "0", so a flag
 * reads "" only while it has never been set and its default is empty (state, isQueryStarRating).
 * isCheckBookMark and isCheck3SBookMark have no setters and keep "1". A bind user id, a
 * series-head flag and a bookmark type are set as raw strings.
 */
package com.talletia.servicesdk.vod.bean;

public class BookMarkForDividePlatformListReq 
{
	/**
	 * Page number kept as a string; the default is the first page, "1".
	 */
	private String pageNo = "1";		
	
	/**
	 * Defaults to 12 records per page. The setter accepts any int without a range check.
	 */
	private int NumperPage = 12; 	
	
	private String isQueryVodInfo = "0";
	
	private String unique = "1";		
	
	/**
	 * Empty by default, unlike most flags, until setState stores "1" or "0".
	 */
	private String state = "";		
	
	private String extendFields = "";		

	/**
	 * Empty until its setter runs, so a caller that sends only non-empty values leaves it out.
	 */
	private String isQueryStarRating = "";	
	
	private String isCheckBookMark = "1";  		    
	
	private String isCheck3SBookMark = "1";

	private String isCheckLock =  "1";	
	
	private String isPurchase = "0";

	private String isCheckFavorite = "0";
	
	private String isCheck3SFavorite = "0";
	
	private String bindUserId = "";
	/**
	 * This field and the next are taken as raw strings, so any value passes through unchanged.
	 */
	private String isqueryserieshead = "1";
	private String bookmarktype = "";

	public String getPageNo() {
		return pageNo;
	}

	public void setPageNo(String pageNo) {
		this.pageNo = pageNo;
	}

	public int getNumperPage() {
		return NumperPage;
	}

	public void setNumperPage(int numperPage) {
		NumperPage = numperPage;
	}

	public String getIsQueryVodInfo() {
		return isQueryVodInfo;
	}

	/**
	 * Turns true into "1" and false into "0"; every boolean setter in this class follows the same
	 * mapping.
	 */
	public void setIsQueryVodInfo(boolean isQueryVodInfo) {
		if ( isQueryVodInfo )
		{
			this.isQueryVodInfo = "1";
		} else {
			this.isQueryVodInfo = "0";
		}
	}

	public String getUnique() {
		return unique;
	}

	public void setUnique(boolean unique) {
		if ( unique )
		{
			this.unique = "1";
		} else {
			this.unique = "0";
		}
	}

	public String getState() {
		return state;
	}

	public void setState(boolean state) {
		if ( state )
		{
			this.state = "1";
		} else 
		{
			this.state = "0";
		}
	}

	public String getExtendFields() {
		return extendFields;
	}

	public void setExtendFields(String extendFields) {
		this.extendFields = extendFields;
	}

	public String getIsQueryStarRating() {
		return isQueryStarRating;
	}

	public void setIsQueryStarRating(boolean isQueryStarRating) {
		if ( isQueryStarRating )
		{
			this.isQueryStarRating = "1";
		} else {
			this.isQueryStarRating = "0";
		}
	}

	public String getIsCheckBookMark() {
		return isCheckBookMark;
	}

	/**
	 * Neither this flag nor isCheckBookMark has a setter, so both keep their "1" default.
	 */
	public String getIsCheck3SBookMark() {
		return isCheck3SBookMark;
	}

	public String getIsCheckLock() {
		return isCheckLock;
	}

	public void setIsCheckLock(boolean isCheckLock) {
		if ( isCheckLock )
		{
			this.isCheckLock = "1";
		} else {
			this.isCheckLock = "0";
		}
	}

	public String getIsPurchase() {
		return isPurchase;
	}

	public void setIsPurchase(boolean isPurchase) {
		if ( isPurchase )
		{
			this.isPurchase = "1";
		} else {
			this.isPurchase = "0";
		}
	}

	public String getIsCheckFavorite() {
		return isCheckFavorite;
	}

	public void setIsCheckFavorite(boolean isCheckFavorite) {
		if ( isCheckFavorite )
		{
			this.isCheckFavorite = "1";
		} else {
			this.isCheckFavorite = "0";
		}
	}

	public String getIsCheck3SFavorite() {
		return isCheck3SFavorite;
	}

	public void setIsCheck3SFavorite(boolean isCheck3SFavorite) {
		if ( isCheck3SFavorite )
		{
			this.isCheck3SFavorite = "1";
		} else {
			this.isCheck3SFavorite = "0";
		}
	}

	public String getBindUserId() {
		return bindUserId;
	}

	public void setBindUserId(String bindUserId) {
		this.bindUserId = bindUserId;
	}

	public String getIsqueryserieshead() {
		return isqueryserieshead;
	}

	public void setIsqueryserieshead(String isqueryserieshead) {
		this.isqueryserieshead = isqueryserieshead;
	}

	public String getBookmarktype() {
		return bookmarktype;
	}

	public void setBookmarktype(String bookmarktype) {
		this.bookmarktype = bookmarktype;
	}
}
