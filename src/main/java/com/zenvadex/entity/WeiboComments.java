/*
 * Holds one weibo comment as two plain strings, its text and the commenter's name, with no checks
 * on either.
 */
package com.zenvadex.entity;

/**
 * 微博评论实体类
 */
public class WeiboComments {

	/** 评论内容 */
	private String text;
	/** 评论人 */
	private String userName;

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
