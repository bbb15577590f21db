/*
 * Serializable so a whole catalog, episode list included, fits in an Intent extra; by Java
 * serialization rules every element of data must be serializable too.
 */
package com.ixrorel.yuyan.data;

import java.io.Serializable;
import java.util.List;

/**
 * 影视详情及其剧集(data)，整个对象放进Intent传给播放界面。直播节目有channelid，点播为null
 */
public class VideoCatalog implements Serializable {
	private String id;
	private String title;
	private String description;
	private String thumb;
	private String channelid;
	private String livespcode;
	private String jishu;
	/**
	 * Episode list; getData returns this same list, not a copy, so changes through it change the
	 * catalog.
	 */
	private List<Videodetail> data;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public String getThumb() {
		return thumb;
	}

	public String getChannelid() {
		return channelid;
	}

	public String getLivespcode() {
		return livespcode;
	}

	public List<Videodetail> getData() {
		return data;
	}

	// 当前播放的集数(从1起)
	public String getJishu() {
		return jishu;
	}

	/**
	 * The only setter: the current episode changes in place, so whoever holds this catalog sees
	 * the new value.
	 */
	public void setJishu(String jishu) {
		this.jishu = jishu;
	}
}
