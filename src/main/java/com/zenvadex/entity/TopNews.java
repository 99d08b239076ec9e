/*
 * Holds either one headline picture item or one advert in the same shape. The fields are id,
 * title, abstract, picture link, date, link, comment count, an open-mode flag, a type, and the
 * advert fields. For an advert, some fields mean something else: the id is the advert id, the date
 * is its creation time, and the comment count is its slot id.
 */
package com.zenvadex.entity;

/**
 * 头条图片新闻实体类，广告也用它保存
 */
public class TopNews {

	/** 新闻id，广告为广告id */
	private String newsId = "";
	/** 标题 */
	private String title = "";
	/** 摘要 */
	private String abstraction = "";
	/** 图片链接 */
	private String picUrl = "";
	/** 新闻日期，广告为创建时间 */
	private String newsDate = "";
	/** 链接 */
	private String link = "";
	/** 评论数，广告为广告位id */
	private String commentCount = "";
	/** 打开方式：1新闻详情，2内置浏览器，3外部浏览器 */
	private String flag = "";
	/** 头条类型 */
	private String type = "";
	/** 广告标记，非空表示是广告 */
	private String adFlag = "";
	/** 广告开始时间 */
	private String adStartTime = "";
	/** 广告结束时间 */
	private String adEndTime = "";
	/** 广告标记时间 */
	private String adFlagTime = "";

	public String getNewsId() {
		return newsId;
	}

	public void setNewsId(String newsId) {
		this.newsId = newsId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAbstraction() {
		return abstraction;
	}

	public void setAbstraction(String abstraction) {
		this.abstraction = abstraction;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public String getNewsDate() {
		return newsDate;
	}

	public void setNewsDate(String newsDate) {
		this.newsDate = newsDate;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	/**
	 * For an advert this holds the slot id, not a count, so check adFlag before parsing it as a
	 * number.
	 */
	public String getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(String commentCount) {
		this.commentCount = commentCount;
	}

	/**
	 * The open mode is text: "1" opens the article screen, "2" the in-app browser and "3" an
	 * outside browser.
	 */
	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * A non-empty value marks the item as an advert. With the empty default, every item counts as
	 * news until this is set.
	 */
	public String getAdFlag() {
		return adFlag;
	}

	public void setAdFlag(String adFlag) {
		this.adFlag = adFlag;
	}

	public String getAdStartTime() {
		return adStartTime;
	}

	public void setAdStartTime(String adStartTime) {
		this.adStartTime = adStartTime;
	}

	public String getAdEndTime() {
		return adEndTime;
	}

	public void setAdEndTime(String adEndTime) {
		this.adEndTime = adEndTime;
	}

	public String getAdFlagTime() {
		return adFlagTime;
	}

	public void setAdFlagTime(String adFlagTime) {
		this.adFlagTime = adFlagTime;
	}
}
