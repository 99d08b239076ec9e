/*
 * Constant tag names for reading the upper-case XML elements of a news detail response, plus the
 * address of an official timeline service endpoint. Parsers compare each element name with these
 * values, so each value must match the server's tag exactly; the Java names only label them.
 */
package com.zenvadex.utils;

/**
 * 新闻详情xml的节点名称（与其他接口一致，均为大写），以及微博接口地址
 */
public class Nodes {

	public static final String ITEM = "ITEM";
	/**
	 * The constant's name and its value differ, so the value "NSID" is what matches the tag.
	 */
	public static final String NEWSID = "NSID";
	public static final String INTROTITLE = "INTROTITLE";
	public static final String TITLE = "TITLE";
	public static final String SUBTITLE = "SUBTITLE";
	public static final String AUTHOR = "AUTHOR";
	public static final String ABSTRACT = "ABSTRACT";
	public static final String CONTENT = "CONTENT";
	public static final String NSDATE = "NSDATE";
	public static final String SOURCE = "SOURCE";
	public static final String WEBURL = "WEBURL";
	public static final String SHAREURL = "SHAREURL";
	public static final String PUBLISH = "PUBLISH";
	public static final String PICCOUNT = "PICCOUNT";
	public static final String PICNAME = "PICNAME";
	public static final String PICURL = "PICURL";
	public static final String PICTXT = "PICTXT";
	public static final String PAGENUM = "PAGENUM";
	/**
	 * The value, not the constant's spelling, is what matches the page-name tag.
	 */
	public static final String PAGENANME = "PAGENAME";
	public static final String PERIODNUM = "PERIODNUM";
	public static final String ALLOWREPLY = "ALLOWREPLY";
	public static final String COMMENTCOUNT = "COMMENTCOUNT";
	public static final String READINGURL = "READINGURL";
	public static final String VIDEOURL = "VIDEOURL";
	public static final String VIDEOTHUMBAIL = "VIDEOTHUMBAIL";
	/**
	 * The numbered video tags come in pairs with the numbered thumbnail tags below, one pair for
	 * each of up to five clips.
	 */
	public static final String VIDEOURL1 = "VIDEOURL1";
	public static final String VIDEOURL2 = "VIDEOURL2";
	public static final String VIDEOURL3 = "VIDEOURL3";
	public static final String VIDEOURL4 = "VIDEOURL4";
	public static final String VIDEOURL5 = "VIDEOURL5";
	public static final String VIDEOTHUMBAIL1 = "VIDEOTHUMBAIL1";
	public static final String VIDEOTHUMBAIL2 = "VIDEOTHUMBAIL2";
	public static final String VIDEOTHUMBAIL3 = "VIDEOTHUMBAIL3";
	public static final String VIDEOTHUMBAIL4 = "VIDEOTHUMBAIL4";
	public static final String VIDEOTHUMBAIL5 = "VIDEOTHUMBAIL5";

	/** 官方微博的时间线 */
	public static final String WEIBO_LIST_URL_NEW = "https://api.weibo.com/2/statuses/user_timeline.json";
}
