/*
 * Read-only V秀 entry parsed from the list or upload reply; ItemAdapter shows its name, title,
 * content and time.
 */
package com.ixrorel.yuyan.data;

/**
 * V秀：用户上传的一段视频
 */
public class VXiuInfo {
	private String name;
	private String title;
	private String content;
	private String time;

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
