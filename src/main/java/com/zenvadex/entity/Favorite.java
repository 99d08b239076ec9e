package com.zenvadex.entity;

/**
 * 收藏到手机数据库实体类
 * 
 * 
 */
public class Favorite {
	/** id编号，由后台返回 */
	private String favoriteNewsId;
	/** 标题名称 */
	private String favoriteNewsName;
	/** 收藏时间 */
	private int favoriteTime;
	/** 收藏日期 */
	private String newsDate;
	/** 版面名称 */
	private String pageName;
	/** 收藏类型 */
	private String type;

	/**
	 * get the value of the favoriteNewsId
	 * 
	 * @return id编号，由后台返回
	 */
	public String getFavoriteNewsId() {
		// Unlike Channel, these fields have no initial value: strings start as null and
		// favoriteTime starts at 0.
		return favoriteNewsId;
	}

	/**
	 * set the value of the favoriteNewsId
	 * 
	 * @param favoriteNewsId id编号，由后台返回
	 */
	public void setFavoriteNewsId(String favoriteNewsId) {
		this.favoriteNewsId = favoriteNewsId;
	}

	/**
	 * get the value of the favoriteTime
	 * 
	 * @return 收藏时间
	 */
	public int getFavoriteTime() {
		// The unit of the time value is not fixed here. It is an int, so it holds at most
		// 2147483647.
		return favoriteTime;
	}

	/**
	 * set the value of the favoriteTime
	 * 
	 * @param favoriteTime 收藏时间
	 */
	public void setFavoriteTime(int favoriteTime) {
		this.favoriteTime = favoriteTime;
	}

	/**
	 * get the value of the favoriteNewsName
	 * 
	 * @return 标题名称
	 */
	public String getFavoriteNewsName() {
		return favoriteNewsName;
	}

	/**
	 * set the value of the favoriteNewsName
	 * 
	 * @param favoriteNewsName 标题名称
	 */
	public void setFavoriteNewsName(String favoriteNewsName) {
		this.favoriteNewsName = favoriteNewsName;
	}

	/**
	 * get the value of the type
	 * 
	 * @return 收藏类型
	 */
	public String getType() {
		return type;
	}

	/**
	 * set the value of the type
	 * 
	 * @param type 收藏类型
	 */
	public void setType(String type) {
		this.type = type;
	}

	public String getNewsDate() {
		return newsDate;
	}

	public void setNewsDate(String newsDate) {
		this.newsDate = newsDate;
	}

	/**
	 * pageName is declared here and separately in Channel; the two classes share no fields.
	 */
	public String getPageName() {
		return pageName;
	}
	public void setPageName(String pageName) {
		this.pageName = pageName;
	}

}
