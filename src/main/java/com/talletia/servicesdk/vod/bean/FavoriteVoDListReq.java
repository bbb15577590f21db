/*
 * Holds the parameters of a paged favorites list query, with every value except the page size kept
 * as a String. Boolean setters turn true into "1" and false into "0", so callers never build those
 * flag strings by hand. Fields that start as "" stay empty until their setter is called. The page
 * size is the only int, and the two favorite-check flags are fixed at "1" because no setter exists
 * for them.
 */
package com.talletia.servicesdk.vod.bean;

public class FavoriteVoDListReq {
	
	/**
	 * Page number as text; setPageNo stores whatever string it gets without checking that it is
	 * numeric or at least one.
	 */
	private String pageNo = "1"; 
	/**
	 * Page size, 12 unless changed; setNumperPage passes any int through unchecked, zero and
	 * negative values included.
	 */
	private int    NumperPage = 12; 
	private String favoriteType = "1"; 
	private String isQueryVodInfo = "0"; 
	private String unique = "1"; 
	private String dirId="0"; 
	/**
	 * Every field from here to isPurchase except sortType defaults to "", so its getter returns ""
	 * rather than "0" until the matching setter runs.
	 */
	private String orderType = ""; 
	private String sortType = "1"; 
	private String state = ""; 
	private String extendFields =""; 
	private String isQueryStarRating =""; 
	private String isCheckBookMark =""; 
	private String isCheck3SBookMark =""; 
	private String isCheckLock =""; 
	private String isPurchase =""; 
	/**
	 * These two flags have getters but no setters, so every request built from this class reports
	 * "1" for both.
	 */
	private String isCheckFavorite ="1"; 
	private String isCheck3SFavorite ="1"; 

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

	public String getFavoriteType() {
		return favoriteType;
	}

	public void setFavoriteType(String favoriteType) {
		this.favoriteType = favoriteType;
	}

	public String getIsQueryVodInfo() {
		return isQueryVodInfo;
	}

	/**
	 * true gives "1" and false gives "0"; each boolean setter below uses the same mapping.
	 */
	public void setIsQueryVodInfo(boolean isQueryVodInfo) {
		if(isQueryVodInfo){
			this.isQueryVodInfo = "1";
		}
		else{
			this.isQueryVodInfo = "0";
		}
	}

	public String getUnique() {
		return unique;
	}

	public void setUnique(boolean unique) {
		if(unique){
			this.unique = "1";
		}
		else{
			this.unique = "0";
		}
	}

	public String getDirId() {
		return dirId;
	}

	public void setDirId(String dirId) {
		this.dirId = dirId;
	}

	public String getOrderType() {
		return orderType;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public String getSortType() {
		return sortType;
	}

	public void setSortType(String sortType) {
		this.sortType = sortType;
	}

	public String getState() {
		return state;
	}

	public void setState(boolean state) {
		if(state){
			this.state = "1";
		}
		else{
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
		if(isQueryStarRating){
			this.isQueryStarRating = "1";
		}
		else{
			this.isQueryStarRating = "0";
		}
	}

	public String getIsCheckBookMark() {
		return isCheckBookMark;
	}

	public void setIsCheckBookMark(boolean checkBookMark) {
		if(checkBookMark){
			this.isCheckBookMark = "1";
		}
		else{
			this.isCheckBookMark = "0";
		}
	}

	public String getIsCheck3SBookMark() {
		return isCheck3SBookMark;
	}

	public void setIsCheck3SBookMark(boolean check3SBookMark) {
		if(check3SBookMark){
			this.isCheck3SBookMark = "1";
		}
		else{
			this.isCheck3SBookMark = "0";
		}
	}

	public String getIsCheckLock() {
		return isCheckLock;
	}

	public void setIsCheckLock(boolean checkLock) {
		if(checkLock){
			this.isCheckLock = "1";
		}
		else{
			this.isCheckLock = "0";
		}
	}

	public String getIsPurchase() {
		return isPurchase;
	}

	public void setIsPurchase(boolean isPurchase) {
		if(isPurchase){
			this.isPurchase = "1";
		}
		else{
			this.isPurchase = "0";
		}
	}

	public String getIsCheckFavorite() {
		return isCheckFavorite;
	}

	public String getIsCheck3SFavorite() {
		return isCheck3SFavorite;
	}
	
}
