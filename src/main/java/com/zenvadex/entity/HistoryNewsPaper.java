/*
 * Describes one past issue for the history list: its date in yyyy-MM-dd form, the weekday, a cover
 * image link, a read marker and a title. Each is a string that starts empty.
 */
package com.zenvadex.entity;

/**
 * 往期报纸实体类
 */
public class HistoryNewsPaper {

	/** 日期，格式yyyy-MM-dd */
	private String date = "";
	/** 星期 */
	private String week = "";
	/** 封面图链接 */
	private String coverImageUrl = "";
	/** 阅读标记 */
	private String readFlag = "";
	/** 标题 */
	private String title = "";

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getWeek() {
		return week;
	}

	public void setWeek(String week) {
		this.week = week;
	}

	public String getCoverImageUrl() {
		return coverImageUrl;
	}

	public void setCoverImageUrl(String coverImageUrl) {
		this.coverImageUrl = coverImageUrl;
	}

	public String getReadFlag() {
		return readFlag;
	}

	public void setReadFlag(String readFlag) {
		this.readFlag = readFlag;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
