package com.talletia.servicesdk.vod.bean;

import com.talletia.servicesdk.consttype.SortType;

/**
 * 构造连续剧父集列表请求参数的实表。
 * <p>
 * 各开关类参数以"1"表示是，"0"表示否，未设置时为null。
 */
public class SeriesHeadListReq
{
	/**
	 * 查询的起始页码
	 */
	private String pageNo = "1";

	/**
	 * 查询的节目数，缺少此参数默认每页返回12个节目
	 */
	private int NumperPage = 12;

	/**
	 * 查询的栏目id，必填参数
	 */
	private String ColumnCode;

	/**
	 * 排序方式
	 */
	private String SortType = "4";

	/**
	 * 查询的业务拆分
	 */
	private String MediaServices;

	/**
	 * 根据级别过滤搜索结果
	 */
	private String isFilterRatingId;

	/**
	 * 是否查询星级
	 */
	private String isQueryStarRating;

	/**
	 * 关注开关
	 */
	private String isCheckFavorite;

	/**
	 * Null until setIsCheck3SFavorite is called.
	 */
	private String isCheck3SFavorite;

	/**
	 * 书签开关
	 */
	private String isCheckBookMark;

	/**
	 * 检查节目是否建立3S书签
	 */
	private String isCheck3SBookMark;

	/**
	 * 过滤点播是否为锁定节目
	 */
	private String isCheckLock;

	/**
	 * 过滤节目是买过的
	 */
	private String isPurchase;

	/**
	 * 构造函数
	 * 
	 * @param columncode
	 *            需要过滤点播的栏目id
	 */
	public SeriesHeadListReq(String columncode)
	{
		// Only the column code is set here. Sorting starts at "4" and the page size at 12, not the
		// 15 used by the other list requests.
		ColumnCode = columncode;
	}

	/**
	 * 获取查询的起始页码
	 * 
	 * @return 查询的起始页码
	 */
	public String getPageNo()
	{
		return pageNo;
	}

	/**
	 * 设置查询的起始页码
	 * 
	 * @param pageno
	 *            查询的起始页码
	 */
	public void setPageNo(String pageno)
	{
		// Kept as text without parsing; the default is "1".
		this.pageNo = pageno;
	}

	/**
	 * 获取查询的节目数
	 * 
	 * @return 查询的节目数
	 */
	public int getNumperPage()
	{
		return NumperPage;
	}

	/**
	 * 设置查询的节目数
	 * 
	 * @param numperPage
	 *            查询的节目数
	 */
	public void setNumperPage(int numperPage)
	{
		// No range check; the default of 12 is replaced by any value, including 0 or a negative
		// one.
		this.NumperPage = numperPage;
	}

	/**
	 * 获取查询的栏目id
	 * 
	 * @return 查询的栏目id
	 */
	public String getColumnCode()
	{
		return ColumnCode;
	}

	/**
	 * 设置查询的栏目id
	 * 
	 * @param columnCode
	 *            查询的栏目id
	 */
	public void setColumnCode(String columnCode)
	{
		this.ColumnCode = columnCode;
	}

	/**
	 * 获取排序方式
	 * 
	 * @return 排序方式
	 */
	public String getSortType()
	{
		return SortType;
	}

	/**
	 * 设置排序方式
	 * 
	 * @param sortType
	 *            排序方式
	 */
	public void setSortType(SortType sortType)
	{
		// Replaces the "4" default with the enum's int value as decimal text. A null argument
		// throws NullPointerException and leaves "4" in place.
		SortType = String.valueOf(sortType.getIntValue());
	}

	/**
	 * 获取查询的业务拆分
	 * 
	 * @return 查询的业务拆分
	 */
	public String getMediaServices()
	{
		return MediaServices;
	}

	/**
	 * 设置查询的业务拆分
	 * 
	 * @param mediaServices
	 *            查询的业务拆分
	 */
	public void setMediaServices(String mediaServices)
	{
		// Stored unchanged; null when never set.
		MediaServices = mediaServices;
	}

	/**
	 * 获取根据级别过滤搜索结果
	 * 
	 * @return 根据级别过滤搜索结果
	 */
	public String getIsFilterRatingId()
	{
		return isFilterRatingId;
	}

	/**
	 * 设置根据级别过滤搜索结果
	 * 
	 * @param isFilterRatingId
	 *            是否根据级别过滤搜索结果
	 */
	public void setIsFilterRatingId(boolean isFilterRatingId)
	{
		if (isFilterRatingId)
		{
			this.isFilterRatingId = "1";
		}
		else
		{
			this.isFilterRatingId = "0";
		}
	}

	/**
	 * 获取是否查询星级
	 * 
	 * @return 是否查询星级
	 */
	public String getIsQueryStarRating()
	{
		return isQueryStarRating;
	}

	/**
	 * 设置是否查询星级
	 * 
	 * @param isQueryStarRating
	 *            是否查询星级
	 */
	public void setIsQueryStarRating(boolean isQueryStarRating)
	{
		if (isQueryStarRating)
		{
			this.isQueryStarRating = "1";
		}
		else
		{
			this.isQueryStarRating = "0";
		}
	}

	/**
	 * 获取关注开关
	 * 
	 * @return 关注开关 1,检查 0,不检查
	 */
	public String getIsCheckFavorite()
	{
		return isCheckFavorite;
	}

	/**
	 * 设置关注开关
	 * 
	 * @param isCheckFavorite
	 *            关注开关
	 */
	public void setIsCheckFavorite(boolean isCheckFavorite)
	{
		if (isCheckFavorite)
		{
			this.isCheckFavorite = "1";
		}
		else
		{
			this.isCheckFavorite = "0";
		}
	}

	/**
	 * 获取3S关注开关
	 * 
	 * @return 3S关注开关
	 */
	public String getIsCheck3SFavorite()
	{
		return isCheck3SFavorite;
	}

	/**
	 * 设置3S关注开关
	 * 
	 * @param isCheck3SFavorite
	 *            3S关注开关
	 */
	public void setIsCheck3SFavorite(boolean isCheck3SFavorite)
	{
		if (isCheck3SFavorite)
		{
			this.isCheck3SFavorite = "1";
		}
		else
		{
			this.isCheck3SFavorite = "0";
		}
	}

	/**
	 * 点播列表：是否去除用户曾经买过的节目
	 * 
	 * @return 是否去除用户曾经买过的节目
	 */
	public String getIsPurchase()
	{
		return isPurchase;
	}

	/**
	 * 设置是否去除用户曾经买过的节目标志
	 * 
	 * @param isPurchase
	 *            去除用户曾经买过的节目标志
	 */
	public void setIsPurchase(boolean isPurchase)
	{
		if (isPurchase)
		{
			this.isPurchase = "1";
		}
		else
		{
			this.isPurchase = "0";
		}
	}

	/**
	 * 是否检查是否为锁定节目
	 * 
	 * @return
	 */
	public String getIsCheckLock()
	{
		return isCheckLock;
	}

	/**
	 * 设置是否检查节目为锁定节目
	 * 
	 * @param isCheckLock
	 */
	public void setIsCheckLock(boolean isCheckLock)
	{
		if (isCheckLock)
		{
			this.isCheckLock = "1";
		}
		else
		{
			this.isCheckLock = "0";
		}
	}

	/**
	 * 获取是否查找建立书签标志
	 * 
	 * @return 检查是否有为其建立书签标志
	 */
	public String getIsCheckBookMark()
	{
		return isCheckBookMark;
	}

	/**
	 * 设置此节目，是否查找建立书签标志
	 * 
	 * @param isCheckBookMark
	 *            是否查找建立书签标志
	 */
	public void setIsCheckBookMark(boolean isCheckBookMark)
	{
		if (isCheckBookMark)
		{
			this.isCheckBookMark = "1";
		}
		else
		{
			this.isCheckBookMark = "0";
		}
	}

	/**
	 * Returns null until setIsCheck3SBookMark has been called.
	 */
	public String getIsCheck3SBookMark()
	{
		return isCheck3SBookMark;
	}

	/**
	 * Maps true to "1" and false to "0".
	 */
	public void setIsCheck3SBookMark(boolean isCheck3SBookMark)
	{
		if (isCheck3SBookMark)
		{
			this.isCheck3SBookMark = "1";
		}
		else
		{
			this.isCheck3SBookMark = "0";
		}
	}

}
