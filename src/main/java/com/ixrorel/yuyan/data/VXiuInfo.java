package com.ixrorel.yuyan.data;

/**
 * V秀：用户上传的一段视频
 */
public class VXiuInfo {
	private String id;
	private int userId;
	private String name;
	private String title;
	private String content;
	private String time;

	public String getId() {
		return id;
	}

	public int getUserId() {
		return userId;
	}

	public String getName() {
		return name;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getTime() {
		return time;
	}
}
