/*
 * Request bean naming one channel by column code, channel code and virtual channel number, plus
 * optional switches and a schedule time window. The three identifying codes come in through the
 * constructor. Every other field keeps its default until a setter changes it, and getters hand
 * values back unchanged. It extends ServiceBaseReq, so it also carries whatever that base class
 * holds.
 */
package com.talletia.servicesdk.tv.bean;

import com.talletia.servicesdk.comm.ServiceBaseReq;

public class ChannelReq extends ServiceBaseReq {
	private String	ColumnCode			= "";	// <!--必填，内容栏目编号.首页列表使用的栏目编号和后续二级页面调用频道接口使用的栏目编号不一致,适配请注意 -->
	private String	ChannelCode			= "";	// <!--必填，频道内容编码-->
	private String	MixNo				= "";	// <!--必填,虚拟频道号-->
	/**
	 * Unlike the other string fields, this one has no initializer, so getMediaServices returns
	 * null until it is set. The value is one comma-separated string, not a list.
	 */
	private String	MediaServices;				// <!--非必填,多个，分隔。周视服务类型(private/public) -->
	private String	ExtendFields		= "";	// <!--可选，频道扩展字段，多个时用逗号分开。 -->
	/**
	 * All five flags start false, so a request built only through the constructor asks for none of
	 * the extra checks and no schedule list.
	 */
	private boolean	isCheckFavorite		= false;// <!--可选，是否需要查询频道收藏状态。 -->
	private boolean	isCheck3SFavorite	= false;// <!--可选，是否需要查询排重频道收藏状态。 -->
	private boolean	isCheckSubscribe	= false;// <!--可选，是否需要查询频道预约状态。 -->
	private boolean	isCheckLock			= false;// <!--可选，是否需要查询频道锁状态。 -->
	private boolean	isNeedPrevueList	= false;// <!--可选，是否需要返回节目单列表 -->
	/**
	 * Both schedule bounds are plain strings with no format check here, and nothing in this class
	 * ties them to isNeedPrevueList.
	 */
	private String	PrevueBeginTime		= "";	// <!--可选，节目单开始时间-->
	private String	PrevueEndTime		= "";	// <!--可选，节目单结束时间-->

	/**
	 * This is the only constructor, so every instance needs the three codes. Nulls are stored as
	 * given and replace the empty-string defaults.
	 */
	public ChannelReq(String columnCode, String channelcode, String mixNo) {
		this.ColumnCode = columnCode;
		this.ChannelCode = channelcode;
		this.MixNo = mixNo;
	}

	public String getColumnCode() {
		return ColumnCode;
	}

	public void setColumnCode(String columnCode) {
		ColumnCode = columnCode;
	}

	public String getChannelCode() {
		return ChannelCode;
	}

	public void setChannelCode(String channelcode) {
		ChannelCode = channelcode;
	}

	public String getMixNo() {
		return MixNo;
	}

	public void setMixNo(String mixNo) {
		MixNo = mixNo;
	}

	public String getMediaServices() {
		return MediaServices;
	}

	public void setMediaServices(String mediaservices) {
		MediaServices = mediaservices;
	}

	public String getExtendFields() {
		return ExtendFields;
	}

	public void setExtendFields(String extendFields) {
		ExtendFields = extendFields;
	}

	public boolean getIsCheckFavorite() {
		return isCheckFavorite;
	}

	public void setIsCheckFavorite(boolean isCheckFavorite) {
		this.isCheckFavorite = isCheckFavorite;
	}

	public boolean getIsCheck3SFavorite() {
		return isCheck3SFavorite;
	}

	public void setIsCheck3SFavorite(boolean isCheck3SFavorite) {
		this.isCheck3SFavorite = isCheck3SFavorite;
	}

	public boolean getIsCheckSubscribe() {
		return isCheckSubscribe;
	}

	public void setIsCheckSubscribe(boolean isCheckSubscribe) {
		this.isCheckSubscribe = isCheckSubscribe;
	}

	public boolean getIsCheckLock() {
		return isCheckLock;
	}

	public void setIsCheckLock(boolean isCheckLock) {
		this.isCheckLock = isCheckLock;
	}

	public boolean getIsNeedPrevueList() {
		return isNeedPrevueList;
	}

	public void setIsNeedPrevueList(boolean isNeedPrevueList) {
		this.isNeedPrevueList = isNeedPrevueList;
	}

	public String getPrevueBeginTime() {
		return PrevueBeginTime;
	}

	public void setPrevueBeginTime(String prevueBeginTime) {
		PrevueBeginTime = prevueBeginTime;
	}

	public String getPrevueEndTime() {
		return PrevueEndTime;
	}

	public void setPrevueEndTime(String prevueEndTime) {
		PrevueEndTime = prevueEndTime;
	}
}
