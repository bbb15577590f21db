/*
 * Carries the parameters for fetching one on-demand item. The program, content and column codes
 * are given to the constructor, and the other fields have defaults. Flag fields start at "0" and
 * boolean setters write "1" or "0", so a flag is always one of those two strings. The
 * media-services value is kept as text even though its setter takes an int.
 */
package com.talletia.servicesdk.vod.bean;

public class GetVodReq {
	
	// 点播媒资编码
    private String ProgramCode = ""; 
    // 二级点播媒资剧集编码
    private String			ContentCode		= ""; 
    // 栏目编码
    private String			ColumnCode		= ""; 
    // 用户绑定号,如果存在的话
    private String BindUserId = "";
    // 媒资类型
    private String MediaServices = "";
	// 是否查询用户的热度信息
    private String	isQueryStarRating ="0";
 // 是否检测是否收藏
	private String isCheckFavorite = "0";
	// 是否检测第3方系统是否收藏
	private String isCheck3SFavorite = "0";
	// 是否检测书签
	private String isCheckBookMark = "0";
	// 是否检测第3方系统书签
	private String isCheck3SBookMark = "0";
	// 是否检测锁
	private String isCheckLock = "0";
	// 是否确定了购买---1：表示已确定了购买 0：表示未确定了购买
	private String isPurchase = "0";

	/**
	 * The three codes are stored as passed, so a null argument replaces the "" default with null.
	 */
	public GetVodReq(String programcode, String contentcode, String columncode) {
		ProgramCode = programcode;
		ContentCode = contentcode;
		ColumnCode = columncode;
	}

    
    public String getProgramCode() {
		return ProgramCode;
	}
	public void setProgramCode(String programCode) {
		ProgramCode = programCode;
	}
	public String getContentCode() {
		return ContentCode;
	}
	public void setContentCode(String contentCode) {
		ContentCode = contentCode;
	}
	public String getColumnCode() {
		return ColumnCode;
	}
	public void setColumnCode(String columnCode) {
		ColumnCode = columnCode;
	}
	public String getMediaServices() {
		return MediaServices;
	}
	/**
	 * The int becomes its decimal text, so 2 becomes "2" and -1 becomes "-1"; before any call the
	 * getter returns "".
	 */
	public void setMediaServices(int mediaServices) {
		MediaServices = String.valueOf(mediaServices);
	}
	public String getIsQueryStarRating() {
		return isQueryStarRating;
	}
	public void setIsQueryStarRating(boolean queryStarRating) {
		if(queryStarRating){
			isQueryStarRating = "1";
		}
		else{
			isQueryStarRating = "0";
		}
	}
	public String getIsCheckFavorite() {
		return isCheckFavorite;
	}
	public void setIsCheckFavorite(boolean checkFavorite) {
		if(checkFavorite){
			isCheckFavorite = "1";
		}
		else{
			isCheckFavorite = "0";
		}
	}
	public String getIsCheck3SFavorite() {
		return isCheck3SFavorite;
	}
	public void setIsCheck3SFavorite(boolean check3SFavorite) {
		if(check3SFavorite){
			isCheck3SFavorite = "1";
		}
		else{
			isCheck3SFavorite = "0";
		}
	}
	public String getIsCheckLock() {
		return isCheckLock;
	}
	public void setIsCheckLock(boolean checkLock) {
		if(checkLock){
			isCheckLock = "1";
		}
		else{
			isCheckLock = "0";
		}
	}
	public String getIsPurchase() {
		return isPurchase;
	}
	public void setIsPurchase(boolean purchase) {
		if(purchase){
			isPurchase = "1";
		}
		else{
			isPurchase = "0";
		}
	}
	public String getIsCheckBookMark() {
		return isCheckBookMark;
	}
	public void setIsCheckBookMark(boolean checkBookMark) {
		if(checkBookMark){
			isCheckBookMark = "1";
		}
		else{
			isCheckBookMark = "0";
		}
	}
	public String getIsCheck3SBookMark() {
		return isCheck3SBookMark;
	}
	public void setIsCheck3SBookMark(boolean check3SBookMark) {
		if(check3SBookMark){
			isCheck3SBookMark = "1";
		}
		else{
			isCheck3SBookMark = "0";
		}
	}


	/**
	 * Apart from the three constructor codes, BindUserId is the only field with a plain String
	 * setter; it keeps "" until set.
	 */
	public String getBindUserId() {
		return BindUserId;
	}


	public void setBindUserId(String bindUserId) {
		BindUserId = bindUserId;
	}
	

}
