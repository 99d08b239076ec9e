/*
 * Plain data for one reader comment and the reply to it: the writer, device type, source and IP,
 * the time, the text and a flag. The reply time is kept both as a timestamp and as a display date.
 * Every field is a string that starts empty, so an unset field reads as empty rather than null.
 */
package com.zenvadex.entity;

/**
 * 评论实体类
 */
public class Comment {

	/** 评论id */
	private String commentId = "";
	/** 设备类型 */
	private String deviceType = "";
	/** 评论内容 */
	private String content = "";
	/** 评论时间 */
	private String date = "";
	/** 用户ip */
	private String userIp = "";
	/** 作者 */
	private String author = "";
	/** 标记 */
	private String flag = "";
	/** 来源 */
	private String source = "";
	/** 回复 */
	private String answer = "";
	/** 回复时间戳 */
	private String answerTimeStamp = "";
	/** 回复时间 */
	private String answerDate = "";

	public String getCommentId() {
		return commentId;
	}

	public void setCommentId(String commentId) {
		this.commentId = commentId;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * CommentAdapter shows this value exactly as stored, so any formatting must happen before it
	 * is set.
	 */
	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getUserIp() {
		return userIp;
	}

	public void setUserIp(String userIp) {
		this.userIp = userIp;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	/**
	 * The reply timestamp and the reply date are stored separately; neither is derived from the
	 * other here.
	 */
	public String getAnswerTimeStamp() {
		return answerTimeStamp;
	}

	public void setAnswerTimeStamp(String answerTimeStamp) {
		this.answerTimeStamp = answerTimeStamp;
	}

	public String getAnswerDate() {
		return answerDate;
	}

	public void setAnswerDate(String answerDate) {
		this.answerDate = answerDate;
	}
}
