package com.talletia.servicesdk.vod.bean;

import com.talletia.servicesdk.consttype.SortType;
import com.talletia.servicesdk.consttype.VodType;

/**
 * 作为构造点播搜索列表请求参数的实表。
 * <p>
 * 各开关类参数以"1"表示是，"0"表示否，未设置时为空字符串。
 */
public class SearchVoDListReq
{
	/**
	 * 查询的起始页码
	 */
	private String pageNo = "";

	/**
	 * 查询的节目数，缺少此参数默认每页返回15个节目
	 */
	private int NumperPage = 15;

	/**
	 * 查询的栏目id，<b>必填参数</b>
	 */
	private String ColumnCode = "";

	/**
	 * 匹配类型
	 */
	private String MatchType = "";

	/**
	 * 节目名
	 */
	private String ProgramName = "";

	/**
	 * 演员名
	 */
	private String Actor = "";

	/**
	 * 导演名
	 */
	private String Director = "";

	/**
	 * 演员标识
	 */
	private String ActorKey = "";

	/**
	 * 导演标识
	 */
	private String DirectorKey = "";

	/**
	 * 人名
	 */
	private String Person = "";

	/**
	 * 体裁
	 */
	private String Genre = "";

	/**
	 * 发行年代
	 */
	private String ReleaseDate = "";

	/**
	 * 国家
	 */
	private String CountryName = "";

	/**
	 * 综合查询字段
	 */
	private String QueryKey = "";

	/**
	 * 热点推荐标记
	 */
	private String IsHot = "";

	/**
	 * 个性推荐标记
	 */
	private String isRecommend = "";

	/**
	 * 首字母
	 */
	private String NameFirst = "";

	/**
	 * 节目类型，参考{@link com.talletia.servicesdk.consttype.VodType}，缺省为"-1"
	 */
	private String VodType = "-1";

	/**
	 * 节目返回排序方式，参考{@link com.talletia.servicesdk.consttype.SortType}
	 */
	private String SortType = "";

	/**
	 * 根据业务拆分搜索列表，参考{@link com.talletia.servicesdk.consttype.MediaServiceType}
	 */
	private String MediaServices = "";

	/**
	 * 根据级别过滤搜索结果
	 */
	private String isFilterRatingId = "";

	/**
	 * 是否查询星级
	 */
	private String isQueryStarRating = "";

	/**
	 * 关注开关，检查是否关注
	 */
	private String isCheckFavorite = "";

	/**
	 * Starts as "" like the other switches and becomes "1" or "0" only through
	 * setIsCheck3SFavorite.
	 */
	private String isCheck3SFavorite = "";

	/**
	 * 书签开关
	 */
	private String isCheckBookMark = "";

	/**
	 * 检查节目是否建立3S书签
	 */
	private String isCheck3SBookMark = "";

	/**
	 * 过滤点播是否为锁定节目
	 */
	private String isCheckLock = "";

	/**
	 * 过滤节目是买过的
	 */
	private String isPurchase = "";

	/**
	 * 初始化搜索点播列表
	 * 
	 * @param columncode
	 *            栏目ID，必填项
	 */
	public SearchVoDListReq(String columncode)
	{
		// The column code is stored as given, with no check for null or empty. Every other field
		// keeps its declared default until its setter runs.
		ColumnCode = columncode;

	}

	/**
	 * 记录查询的起始页码，缺省为空字符串
	 * 
	 * @return 请求页码
	 */
	public String getPageNo()
	{
		// Returns "" if setPageNo was never called, unlike the series requests, whose page
		// defaults to "1".
		return pageNo;
	}

	/**
	 * 设置查询页码,字符串类型
	 * 
	 * @param pageno
	 *            页面
	 */
	public void setPageNo(String pageno)
	{
		// The page number is kept as text and not parsed, so a non-numeric value is accepted here.
		this.pageNo = pageno;
	}

	/**
	 * 查询一页中的点播节目数, 缺省为15个节目
	 * 
	 * @return 点播节目数
	 */
	public int getNumperPage()
	{
		return NumperPage;
	}

	/**
	 * 设置查询一页中的点播节目个数, 缺省为15个节目
	 * 
	 * @param numperPage
	 *            查询一页中的点播节目个数
	 */
	public void setNumperPage(int numperPage)
	{
		// No range check: 0 or a negative count is stored as is. The default of 15 holds only
		// while this setter is never called.
		this.NumperPage = numperPage;
	}

	/**
	 * 获得查询栏目ID
	 * 
	 * @return 返回栏目ID
	 */
	public String getColumnCode()
	{
		return ColumnCode;
	}

	/**
	 * 设置栏目ID
	 * 
	 * @param columnCode
	 *            栏目ID字符串
	 */
	public void setColumnCode(String columnCode)
	{
		this.ColumnCode = columnCode;
	}

	/**
	 * 获取匹配类型
	 * 
	 * @return
	 */
	public String getMatchType()
	{
		return MatchType;
	}

	/**
	 * 设置匹配方式
	 * 
	 * @param matchType
	 */
	public void setMatchType(String matchType)
	{
		MatchType = matchType;
	}

	/**
	 * 获取节目名称
	 * 
	 * @return
	 */
	public String getProgramName()
	{
		return ProgramName;
	}

	/**
	 * 设置节目名称
	 * 
	 * @param programName
	 */
	public void setProgramName(String programName)
	{
		ProgramName = programName;
	}

	/**
	 * 获取演员名称
	 * 
	 * @return
	 */
	public String getActor()
	{
		return Actor;
	}

	/**
	 * 设置演员名称
	 * 
	 * @param actor
	 */
	public void setActor(String actor)
	{
		Actor = actor;
	}

	/**
	 * 获取导演名称
	 * 
	 * @return
	 */
	public String getDirector()
	{
		return Director;
	}

	/**
	 * 设置导演名称
	 * 
	 * @param director
	 */
	public void setDirector(String director)
	{
		Director = director;
	}

	/**
	 * 获取演员标识
	 * 
	 * @return
	 */
	public String getActorKey()
	{
		return ActorKey;
	}

	/**
	 * 设置演员标识
	 * 
	 * @param actorKey
	 */
	public void setActorKey(String actorKey)
	{
		ActorKey = actorKey;
	}

	/**
	 * 获取导演标识
	 * 
	 * @return
	 */
	public String getDirectorKey()
	{
		return DirectorKey;
	}

	/**
	 * 设置导演标识
	 * 
	 * @param directorKey
	 */
	public void setDirectorKey(String directorKey)
	{
		DirectorKey = directorKey;
	}

	/**
	 * 获取人名
	 * 
	 * @return
	 */
	public String getPerson()
	{
		return Person;
	}

	/**
	 * 设置人名
	 * 
	 * @param person
	 */
	public void setPerson(String person)
	{
		Person = person;
	}

	/**
	 * 获取体裁
	 * 
	 * @return
	 */
	public String getGenre()
	{
		return Genre;
	}

	/**
	 * 设置体裁
	 * 
	 * @param genre
	 */
	public void setGenre(String genre)
	{
		Genre = genre;
	}

	/**
	 * 获取发行年代
	 * 
	 * @return
	 */
	public String getReleaseDate()
	{
		return ReleaseDate;
	}

	/**
	 * 设置发行年代
	 * 
	 * @param releaseDate
	 */
	public void setReleaseDate(String releaseDate)
	{
		ReleaseDate = releaseDate;
	}

	/**
	 * 获取国家
	 * 
	 * @return
	 */
	public String getCountryName()
	{
		return CountryName;
	}

	/**
	 * 设置国家
	 * 
	 * @param countryName
	 */
	public void setCountryName(String countryName)
	{
		CountryName = countryName;
	}

	/**
	 * 获取综合查询字段
	 * 
	 * @return
	 */
	public String getQueryKey()
	{
		return QueryKey;
	}

	/**
	 * 设置综合查询字段
	 * 
	 * @param queryKey
	 *            综合查询字段
	 */
	public void setQueryKey(String queryKey)
	{
		QueryKey = queryKey;
	}

	/**
	 * 获取热点推荐
	 * 
	 * @return
	 */
	public String getIsHot()
	{
		return IsHot;
	}

	/**
	 * 设置热点推荐
	 * 
	 * @param ishot
	 *            是否热点推荐
	 */
	public void setIsHot(boolean ishot)
	{
		// Once any boolean setter has run, its field holds "1" or "0" and cannot go back to the
		// unset "" through the setters. So "0" is an explicit no, distinct from never set.
		if (ishot)
		{
			IsHot = "1";
		}
		else
		{
			IsHot = "0";
		}
	}

	/**
	 * 获取个性推荐
	 * 
	 * @return 个性推荐
	 */
	public String getIsRecommend()
	{
		return isRecommend;
	}

	/**
	 * 设置个性推荐 1为是 0为否
	 * 
	 * @param isRecommend
	 *            是否个性推荐
	 */
	public void setIsRecommend(boolean isRecommend)
	{
		if (isRecommend)
		{
			this.isRecommend = "1";
		}
		else
		{
			this.isRecommend = "0";
		}
	}

	/**
	 * 获取首字母
	 * 
	 * @return
	 */
	public String getNameFirst()
	{
		return NameFirst;
	}

	/**
	 * 设置首字母
	 * 
	 * @param nameFirst
	 */
	public void setNameFirst(String nameFirst)
	{
		NameFirst = nameFirst;
	}

	/**
	 * 获取点播节目类型
	 * 
	 * @return 返回点播节目类型，类型声明{@code enum VodType}
	 */
	public String getVodType()
	{
		return VodType;
	}


	/**
	 * 设置点播节目类型
	 * 
	 * @param vodType
	 *            点播类型，类型声明{@code enum VodType}
	 */
	public void setVodType(VodType vodType)
	{
		// Stores the enum's int value as decimal text; an int value of 3 becomes "3". A null
		// argument throws NullPointerException before the field changes, and the "-1" default is
		// replaced on the first call.
		VodType = String.valueOf(vodType.getIntValue());
	}

	/**
	 * 获取排序方式
	 * 
	 * @return 排序方式，排序方式类型声明 {@code enum SortType}
	 */
	public String getSortType()
	{
		return SortType;
	}

	/**
	 * 设置排序方式
	 * 
	 * @param sortType
	 *            排序方式，排序方式类型声明 {@code enum SortType}
	 */
	public void setSortType(SortType sortType)
	{
		// Same conversion as setVodType: the enum's int value is stored as text, and a null
		// argument throws. Until this is called the field stays "".
		SortType = String.valueOf(sortType.getIntValue());
	}

	/**
	 * 查询的业务拆分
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
		// Stored unchanged and not checked against the 1, 2, 4, 8 values listed above.
		MediaServices = mediaServices;
	}

	/**
	 * 点播列表：是否进行级别过滤
	 * 
	 * @return 点播列表是否级别过滤
	 */
	public String getIsFilterRatingId()
	{
		return isFilterRatingId;
	}

	/**
	 * 搜索点播列表是否进行级别过滤
	 * 
	 * @param isFilterRatingId
	 *            “是否进行级别过滤”取值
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
	 * 获取设置搜索点播列表是否带有星级
	 * 
	 * @return 此开关设置value值
	 */
	public String getIsQueryStarRating()
	{
		return isQueryStarRating;
	}

	/**
	 * 设置搜索点播列表是否带有星级 <br>
	 * {@link SearchVoDListReq#getIsQueryStarRating}
	 * 
	 * @param isQueryStarRating
	 *            设置value值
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
	 * 获取是否检查关注该节目
	 * 
	 * @return 是否检查关注该节目
	 */
	public String getIsCheckFavorite()
	{
		return isCheckFavorite;
	}

	/**
	 * 设置是否检查关注该节目 <br>
	 * {@link #getIsCheckFavorite}
	 * 
	 * @param isCheckFavorite
	 *            值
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
	 * Returns "" until setIsCheck3SFavorite has been called.
	 */
	public String getIsCheck3SFavorite()
	{
		return isCheck3SFavorite;
	}

	/**
	 * Maps true to "1" and false to "0", like the other switch setters.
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
	 * Returns "" until setIsPurchase has been called.
	 */
	public String getIsPurchase()
	{
		return isPurchase;
	}

	/**
	 * Maps true to "1" and false to "0"; there is no way back to "" once called.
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
	 * 获取是否查找建立3S书签标志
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
