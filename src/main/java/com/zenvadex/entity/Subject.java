/*
 * Holds the single link of a topic page, empty until set.
 */
package com.zenvadex.entity;

/**
 * 专题实体类
 */
public class Subject {

	/** 专题页面链接 */
	private String url = "";

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
