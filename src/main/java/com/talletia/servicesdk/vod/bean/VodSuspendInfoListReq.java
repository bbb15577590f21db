package com.talletia.servicesdk.vod.bean;

/**
 * 点播暂停信息列表请求参数
 */
public class VodSuspendInfoListReq
{
	/** 查询起始页 */
	private String pageNo = "";

	/** 每页显示的数量 */
	private int NumperPage = 15;

	/** 栏目编号 */
	private String ColumnCode = "";

	/** 是否查询星级 */
	private String isQueryStarRating = "";

	/** 是否查询关注 */
	private String isCheckFavorite = "";

	/** 是否查询3S关注 */
	private String isCheck3SFavorite = "";

	/** 是否查询锁定 */
	private String isCheckLock = "";

	/**
	 * @param columncode
	 *            栏目编号
	 */
	public VodSuspendInfoListReq(String columncode)
	{
		// Only the column code is set. The page starts as "", the page size as 15, and each switch
		// as "" until its setter runs.
		ColumnCode = columncode;
	}

	/**
	 * 获取起始页
	 * 
	 * @return 起始页
	 */
	public String getPageNo()
	{
		return pageNo;
	}

	/**
	 * 设置起始页
	 * 
	 * @param pageno
	 *            起始页
	 */
	public void setPageNo(String pageno)
	{
		// Kept as text and not parsed; the default is "", unlike the "1" used by the series
		// requests.
		this.pageNo = pageno;
	}

	/**
	 * 获取每页显示的数量
	 * 
	 * @return 每页显示的数量
	 */
	public int getNumperPage()
	{
		return NumperPage;
	}

	/**
	 * 设置每页显示的数量
	 * 
	 * @param numperPage
	 *            每页显示的数量
	 */
	public void setNumperPage(int numperPage)
	{
		// No range check: 0 or a negative count replaces the default of 15 unchanged.
		this.NumperPage = numperPage;
	}

	/**
	 * 获取栏目编号
	 * 
	 * @return 栏目编号
	 */
	public String getColumnCode()
	{
		return ColumnCode;
	}

	/**
	 * 设置栏目编号
	 * 
	 * @param columnCode
	 *            栏目编号
	 */
	public void setColumnCode(String columnCode)
	{
		this.ColumnCode = columnCode;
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
		// After any call the field is "1" or "0", and there is no setter that returns it to "".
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
	 * 获取是否查找关注
	 * 
	 * @return 是否查找关注
	 */
	public String getIsCheckFavorite()
	{
		return isCheckFavorite;
	}

	/**
	 * 设置是否查找关注
	 * 
	 * @param isCheckFavorite
	 *            是否查找关注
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
	 * 获取是否查询3S关注
	 * 
	 * @return 是否查询3S关注
	 */
	public String getIsCheck3SFavorite()
	{
		return isCheck3SFavorite;
	}

	/**
	 * 设置是否查询3S关注
	 * 
	 * @param isCheck3SFavorite
	 *            是否查询3S关注
	 */
	public void setIsCheck3SFavorite(boolean isCheck3SFavorite)
	{
		// Maps true to "1" and false to "0"; the getter returns "" before the first call.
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
	 * 获取是否查询锁定
	 * 
	 * @return 是否查询锁定
	 */
	public String getIsCheckLock()
	{
		return isCheckLock;
	}

	/**
	 * 设置是否查询锁定
	 * 
	 * @param isCheckLock
	 *            是否查询锁定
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
}
