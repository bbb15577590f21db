/*
 * Holds the parameters of a paged hot-list query for one column, with the column code coming from
 * the constructor. Page number, VOD type, sort type and period type have text defaults. Every flag
 * field and MediaServices has no initializer, so their getters return null until a setter runs.
 * Boolean setters write "1" for true and "0" for false, which makes null, "1" and "0" the three
 * values a flag getter can return.
 */
package com.talletia.servicesdk.vod.bean;

public class HotVoDListReq{
	// 页数（从1开始）
	private String	pageNo			= "1";
	// 每页的记录数
	private int		NumperPage		= 12;	

	// VOD栏目Id 模板栏目id
	private String	ColumnCode;
	// 点播媒资类型（查看VOD类型）
	private String	VodType			= "-1";
	// 排序类型（查看VOD排序类型）
	private String	SortType		= "3";
	// 媒资服务
	private String MediaServices;
	// 是否过滤分级
	private String isFilterRatingId;
	// 热播榜时间类型
	private String periodType = "0";
	// 是否查询用户的热度信息
	private String isQueryStarRating;
	// 是否检测是否收藏
	private String isCheckFavorite;
	// 是否检测第3方系统是否收藏
	private String isCheck3SFavorite;
	// 是否检测锁
	private String isCheckLock;
	// 是否确定了购买---1：表示已确定了购买 0：表示未确定了购买
	private String isPurchase;
	// 是否检测书签
	private String isCheckBookMark;
	// 是否检测第3方系统书签
	private String isCheck3SBookMark;

	/**
	 * super() here is Object's constructor; only ColumnCode is set, and a null column code is
	 * stored as is.
	 */
	public HotVoDListReq(String columncode) {
		super();
		ColumnCode = columncode;
	}

	public String getPageNo() {
		return pageNo;
	}

	public void setPageNo(String pageNo) {
		this.pageNo = pageNo;
	}

	public int getNumperPage() {
		return NumperPage;
	}

	/**
	 * Any int is accepted, zero and negative values included; the default is 12.
	 */
	public void setNumperPage(int numperPage) {
		NumperPage = numperPage;
	}

	public String getColumnCode() {
		return ColumnCode;
	}

	public void setColumnCode(String columnCode) {
		ColumnCode = columnCode;
	}

	public String getVodType() {
		return VodType;
	}

	/**
	 * VodType, SortType and periodType take raw strings, with no check against their defaults
	 * "-1", "3" and "0" or against any other allowed set.
	 */
	public void setVodType(String vodType) {
		VodType = vodType;
	}

	public String getSortType() {
		return SortType;
	}

	public void setSortType(String sortType) {
		SortType = sortType;
	}

	public String getMediaServices() {
		return MediaServices;
	}

	/**
	 * Unlike GetVodReq, this setter takes the text directly, so no int conversion happens here.
	 */
	public void setMediaServices(String mediaServices) {
		MediaServices = mediaServices;
	}

	public String getIsFilterRatingId() {
		return isFilterRatingId;
	}

	public void setIsFilterRatingId(boolean isFilterRatingId) {
		if (isFilterRatingId) {
			this.isFilterRatingId = "1";
		} else {
			this.isFilterRatingId = "0";
		}
	}

	public String getPeriodType() {
		return periodType;
	}

	public void setPeriodType(String periodType) {
		this.periodType = periodType;
	}

	public String getIsQueryStarRating() {
		return isQueryStarRating;
	}

	public void setIsQueryStarRating(boolean isQueryStarRating) {
		if (isQueryStarRating) {
			this.isQueryStarRating = "1";
		} else {
			this.isQueryStarRating = "0";
		}
	}

	public String getIsCheckFavorite() {
		return isCheckFavorite;
	}

	public void setIsCheckFavorite(boolean isCheckFavorite) {
		if (isCheckFavorite) {
			this.isCheckFavorite = "1";
		} else {
			this.isCheckFavorite = "0";
		}
	}

	public String getIsCheck3SFavorite() {
		return isCheck3SFavorite;
	}

	public void setIsCheck3SFavorite(boolean isCheck3SFavorite) {
		if (isCheck3SFavorite) {
			this.isCheck3SFavorite = "1";
		} else {
			this.isCheck3SFavorite = "0";
		}
	}

	public String getIsCheckLock() {
		return isCheckLock;
	}

	public void setIsCheckLock(boolean isCheckLock) {
		if (isCheckLock) {
			this.isCheckLock = "1";
		} else {
			this.isCheckLock = "0";
		}
	}

	public String getIsPurchase() {
		return isPurchase;
	}

	public void setIsPurchase(boolean isPurchase) {
		if (isPurchase) {
			this.isPurchase = "1";
		} else {
			this.isPurchase = "0";
		}
	}

	public String getIsCheckBookMark() {
		return isCheckBookMark;
	}

	public void setIsCheckBookMark(boolean isCheckBookMark) {
		if (isCheckBookMark) {
			this.isCheckBookMark = "1";
		} else {
			this.isCheckBookMark = "0";
		}
	}

	public String getIsCheck3SBookMark() {
		return isCheck3SBookMark;
	}

	public void setIsCheck3SBookMark(boolean isCheck3SBookMark) {
		if (isCheck3SBookMark) {
			this.isCheck3SBookMark = "1";
		} else {
			this.isCheck3SBookMark = "0";
		}
	}

}
