/*
 * Read-only news item filled from JSON by field name; the getters return id, title, body, publish
 * and thumb values unchanged.
 */
package com.ixrorel.yuyan.data;

/**
 * 资讯
 */
public class ShiXunResult {
	private String id;
	private String title;
	private String content;
	private String publish;
	private String thumb;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getPublish() {
		return publish;
	}

	public String getThumb() {
		return thumb;
	}
}
