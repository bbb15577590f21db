/*
 * Plain holder for recommendation request parameters. Every field is a String with no validation
 * or conversion: each setter stores its argument as given and each getter returns it. Every field
 * starts as an empty string except sid, which starts as "1", so an unset field reads back as ""
 * rather than null.
 */
package com.talletia.servicesdk.vod.bean;

/**
 * 构造点播推荐请求参数实体
 */
public class VodRecommendServerReq
{
	private String cpCode = "";

	/**
	 * This field is reached through getRecNum and setRecNum, not through accessors named after the
	 * field itself.
	 */
	private String rec_num = "";

	private String boCode = "";

	private String langType = "";

	private String mediaServices = "";

	private String columnCode = "";

	private String filterColumnCode = "";

	private String contentCode = "";

	/**
	 * The setter assigns it without this. because the parameter name programCode differs from the
	 * field name in case.
	 */
	private String ProgramCode = "";

	private String contentType = "";

	private String genre = "";

	/** 缺省为"1" */
	private String sid = "1";

	/**
	 * This is a free string rather than a boolean, unlike the "1"/"0" switches in the other
	 * request classes, so the caller must supply the exact value.
	 */
	private String columnLock = "";

	/**
	 * Holds the model ID and its confidence together in a single string; its format is not checked
	 * here.
	 */
	private String algorithm = "";

	private String director = "";

	private String actor = "";

	public String getCpCode()
	{
		return cpCode;
	}

	public void setCpCode(String cpCode)
	{
		this.cpCode = cpCode;
	}

	public String getRecNum()
	{
		return rec_num;
	}

	public void setRecNum(String rec_num)
	{
		this.rec_num = rec_num;
	}

	public String getBoCode()
	{
		return boCode;
	}

	public void setBoCode(String boCode)
	{
		this.boCode = boCode;
	}

	public String getLangType()
	{
		return langType;
	}

	public void setLangType(String langType)
	{
		this.langType = langType;
	}

	public String getMediaServices()
	{
		return mediaServices;
	}

	public void setMediaServices(String mediaServices)
	{
		this.mediaServices = mediaServices;
	}

	public String getColumnCode()
	{
		return columnCode;
	}

	public void setColumnCode(String columnCode)
	{
		this.columnCode = columnCode;
	}

	public String getFilterColumnCode()
	{
		return filterColumnCode;
	}

	public void setFilterColumnCode(String filterColumnCode)
	{
		this.filterColumnCode = filterColumnCode;
	}

	public String getContentCode()
	{
		return contentCode;
	}

	public void setContentCode(String contentCode)
	{
		this.contentCode = contentCode;
	}

	public String getProgramCode()
	{
		return ProgramCode;
	}

	public void setProgramCode(String programCode)
	{
		ProgramCode = programCode;
	}

	public String getContentType()
	{
		return contentType;
	}

	public void setContentType(String contentType)
	{
		this.contentType = contentType;
	}

	public String getGenre()
	{
		return genre;
	}

	public void setGenre(String genre)
	{
		this.genre = genre;
	}

	public String getSid()
	{
		return sid;
	}

	/**
	 * Passing null replaces the "1" default with null, because nothing checks the argument before
	 * it is stored.
	 */
	public void setSid(String sid)
	{
		this.sid = sid;
	}

	public String getColumnLock()
	{
		return columnLock;
	}

	/**
	 * 设置是否进行栏目过滤。
	 * 
	 * @param columnLock
	 *            是否进行栏目过滤
	 */
	public void setColumnLock(String columnLock)
	{
		this.columnLock = columnLock;
	}

	public String getAlgorithm()
	{
		return algorithm;
	}

	/**
	 * 设置推荐节目的计算模型。
	 * 
	 * @param algorithm
	 *            参与计算的模型ID和信赖度
	 */
	public void setAlgorithm(String algorithm)
	{
		this.algorithm = algorithm;
	}

	/**
	 * 获取到导演名称
	 * 
	 * @return 导演名称
	 */
	public String getDirector()
	{
		return director;
	}

	/**
	 * 设置导演名称
	 * 
	 * @param director
	 *            导演名称
	 */
	public void setDirector(String director)
	{
		this.director = director;
	}

	/**
	 * 获取到主演名称
	 * 
	 * @return 主演名称
	 */
	public String getActor()
	{
		return actor;
	}

	/**
	 * 设置主演名称
	 * 
	 * @param actor
	 *            主演名称
	 */
	public void setActor(String actor)
	{
		this.actor = actor;
	}
}
