package com.talletia.servicesdk.vod.bean;

/**
 * 构造连续剧子集列表请求参数的实表。
 * <p>
 * 各开关类参数以"1"表示是，"0"表示否，未设置时为null。
 */
public class SeriesChildListReq
{

	/**
	 * 查询的起始页码
	 */
	private String pageNo = "1";

	/**
	 * 查询的节目数，缺少此参数默认每页返回15个节目
	 */
	private int NumperPage = 15;

	/**
	 * 查询的栏目id，必填参数
	 */
	private String ColumnCode;

	/**
	 * 连续剧节目编码
	 */
	private String seriesProgramCode;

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
	 * Null until setIsCheck3SFavorite is called, like every switch field in this class.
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
	 *            栏目ID
	 * @param seriesprogramcode
	 *            连续剧节目编码
	 */
	public SeriesChildListReq(String columncode, String seriesprogramcode)
	{
		// Both codes are stored as given, without null or empty checks. The switch fields stay
		// null rather than "" until their setters run.
		ColumnCode = columncode;
		// The series program code can still be replaced later through setSeriesProgramCode.
		seriesProgramCode = seriesprogramcode;
	}

	/**
	 * 获得查询的起始页码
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
		// Kept as text and not parsed. The default here is "1", not "" as in SearchVoDListReq.
		this.pageNo = pageno;
	}

	/**
	 * 获得查询的节目数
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
		// No range check, so 0 or a negative count is stored unchanged over the default of 15.
		this.NumperPage = numperPage;
	}

	/**
	 * 获得查询的栏目id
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
	 * 获得连续剧节目编码
	 * 
	 * @return 连续剧节目编码
	 */
	public String getSeriesProgramCode()
	{
		return seriesProgramCode;
	}

	/**
	 * 设置连续剧节目编码
	 * 
	 * @param seriesProgramCode
	 *            连续剧节目编码
	 */
	public void setSeriesProgramCode(String seriesProgramCode)
	{
		this.seriesProgramCode = seriesProgramCode;
	}

	/**
	 * 获得查询的业务拆分
	 * 
	 * @return 查询的业务拆分
	 */
	public String getMediaServices()
	{
		return MediaServices;
	}

	/**
	 * 查询的业务拆分<br>
	 * 1：rtsp 2：hls 4：silverlight 8：adobe
	 * 
	 * @param mediaServices
	 *            查询的业务拆分
	 */
	public void setMediaServices(String mediaServices)
	{
		// Stored unchanged; the field is null, not "", when this is never called.
		MediaServices = mediaServices;
	}

	/**
	 * 获得根据级别过滤搜索结果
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
	 *            根据级别过滤搜索结果
	 */
	public void setIsFilterRatingId(boolean isFilterRatingId)
	{
		// After this call the field is "1" or "0". Before it, the getter returns null, so callers
		// must tell null apart from "0".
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
	 * 获得是否查询星级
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
	 * 获得关注开关
	 * 
	 * @return 关注开关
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
	 * 获得3S关注开关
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
	 * 获得过滤节目是买过的开关
	 * 
	 * @return 过滤节目是买过的开关
	 */
	public String getIsPurchase()
	{
		return isPurchase;
	}

	/**
	 * 设置过滤节目是买过的开关
	 * 
	 * @param isPurchase
	 *            过滤节目是买过的开关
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
	 * 获得过滤点播是否为锁定节目的开关
	 * 
	 * @return 过滤点播是否为锁定节目的开关
	 */
	public String getIsCheckLock()
	{
		return isCheckLock;
	}

	/**
	 * 设置过滤点播是否为锁定节目的开关
	 * 
	 * @param isCheckLock
	 *            过滤点播是否为锁定节目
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
	 * 获得是否查找建立书签标志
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
	 * 获得是否查找建立3S书签标志
	 * 
	 * @return 检查是否有为其建立3S书签标志
	 */
	public String getIsCheck3SBookMark()
	{
		return isCheck3SBookMark;
	}

	/**
	 * 设置此节目，是否查找建立3S书签标志
	 * 
	 * @param isCheck3SBookMark
	 *            是否查找建立3S书签标志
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
