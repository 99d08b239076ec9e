/*
 * Holds one push message: its text, the article and app ids it concerns, source, status, creation
 * time, timestamp and any error text. All are strings that start empty.
 */
package com.zenvadex.entity;

/**
 * 推送消息实体类
 */
public class PushNews {

	/** 推送内容 */
	private String message = "";
	/** 新闻id */
	private String newsId = "";
	/** 应用id */
	private String appId = "";
	/** 来源 */
	private String source = "";
	/** 状态 */
	private String status = "";
	/** 创建时间 */
	private String cTime = "";
	/** 时间戳 */
	private String timeStamp = "";
	/** 错误信息 */
	private String errorInfo = "";

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getNewsId() {
		return newsId;
	}

	public void setNewsId(String newsId) {
		this.newsId = newsId;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	/**
	 * Status is free text; no value is checked here.
	 */
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * The accessors are named getcTime and setcTime, so any code that looks them up by name must
	 * use the lowercase c.
	 */
	public String getcTime() {
		return cTime;
	}

	public void setcTime(String cTime) {
		this.cTime = cTime;
	}

	public String getTimeStamp() {
		return timeStamp;
	}

	public void setTimeStamp(String timeStamp) {
		this.timeStamp = timeStamp;
	}

	public String getErrorInfo() {
		return errorInfo;
	}

	public void setErrorInfo(String errorInfo) {
		this.errorInfo = errorInfo;
	}
}
