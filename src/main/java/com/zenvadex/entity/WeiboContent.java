/*
 * Carries one weibo as flat, serializable fields: its id, text, source and publish time as
 * strings, three sizes of image link, and the repost and comment counts. The reposted weibo's
 * text, author and images are copied into this same object instead of a nested WeiboContent. Every
 * field is set and read through its own accessor, with no parsing, checking or defaults.
 */
package com.zenvadex.entity;

import java.io.Serializable;

/**
 * 微博实体类
 */
public class WeiboContent implements Serializable {

	/**
	 * Kept fixed so stored instances stay readable after compatible field changes; Java
	 * serialization rejects a stream whose value differs from this one.
	 */
	private static final long serialVersionUID = 1L;

	/** 发布时间 */
	private String created_at;
	/** 微博id */
	private String idstr;
	/** 内容 */
	private String text;
	/** 来源 */
	private String source;
	/** 缩略图 */
	private String thumbnail_pic;
	/** 中图 */
	private String bmiddle_pic;
	/** 原图 */
	private String original_pic;
	/** 转发数 */
	private Integer reposts_count;
	/** 评论数 */
	private Integer comments_count;
	/** 转发的原微博内容 */
	private String retweeted_status_content;
	/** 原微博作者 */
	private String retweeted_status_screen_name;
	/** 原微博缩略图 */
	private String retweeted_status_thumbnail_pic;
	/** 原微博中图 */
	private String retweeted_status_bmiddle_pic;
	/** 原微博原图 */
	private String retweeted_status_original_pic;

	/**
	 * The publish time stays the raw string it was set with; nothing here parses it into a date.
	 */
	public String getCreated_at() {
		return created_at;
	}

	public void setCreated_at(String created_at) {
		this.created_at = created_at;
	}

	/**
	 * The id is held as a string, so no numeric range or overflow applies to it.
	 */
	public String getIdstr() {
		return idstr;
	}

	public void setIdstr(String idstr) {
		this.idstr = idstr;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getThumbnail_pic() {
		return thumbnail_pic;
	}

	public void setThumbnail_pic(String thumbnail_pic) {
		this.thumbnail_pic = thumbnail_pic;
	}

	public String getBmiddle_pic() {
		return bmiddle_pic;
	}

	public void setBmiddle_pic(String bmiddle_pic) {
		this.bmiddle_pic = bmiddle_pic;
	}

	public String getOriginal_pic() {
		return original_pic;
	}

	public void setOriginal_pic(String original_pic) {
		this.original_pic = original_pic;
	}

	/**
	 * Counts are Integer, so this returns null until set, and unboxing that null into an int
	 * throws NullPointerException.
	 */
	public Integer getReposts_count() {
		return reposts_count;
	}

	public void setReposts_count(Integer reposts_count) {
		this.reposts_count = reposts_count;
	}

	public Integer getComments_count() {
		return comments_count;
	}

	public void setComments_count(Integer comments_count) {
		this.comments_count = comments_count;
	}

	/**
	 * The retweeted_status fields are set independently of the others; nothing here ties them to
	 * whether this weibo is a repost.
	 */
	public String getRetweeted_status_content() {
		return retweeted_status_content;
	}

	public void setRetweeted_status_content(String retweeted_status_content) {
		this.retweeted_status_content = retweeted_status_content;
	}

	public String getRetweeted_status_screen_name() {
		return retweeted_status_screen_name;
	}

	public void setRetweeted_status_screen_name(String retweeted_status_screen_name) {
		this.retweeted_status_screen_name = retweeted_status_screen_name;
	}

	public String getRetweeted_status_thumbnail_pic() {
		return retweeted_status_thumbnail_pic;
	}

	public void setRetweeted_status_thumbnail_pic(String retweeted_status_thumbnail_pic) {
		this.retweeted_status_thumbnail_pic = retweeted_status_thumbnail_pic;
	}

	public void setRetweeted_status_bmiddle_pic(String retweeted_status_bmiddle_pic) {
		this.retweeted_status_bmiddle_pic = retweeted_status_bmiddle_pic;
	}

	public String getRetweeted_status_original_pic() {
		return retweeted_status_original_pic;
	}

	public void setRetweeted_status_original_pic(String retweeted_status_original_pic) {
		this.retweeted_status_original_pic = retweeted_status_original_pic;
	}
}
