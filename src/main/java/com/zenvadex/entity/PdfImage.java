/*
 * Describes one printed page image: its link, the issue date and page number. It also maps each
 * article id to the points of that article's clickable region, with each point an {x, y} pair of
 * strings.
 */
package com.zenvadex.entity;

import java.util.List;
import java.util.Map;

/**
 * 版面图实体类
 */
public class PdfImage {

	/** 版面图链接 */
	private String imageUrl = "";
	/** 每篇稿件的热区，稿件id对应热区各点{x, y} */
	private Map<String, List<String[]>> areas;
	/** 期数日期 */
	private String date = "";
	/** 版面号 */
	private String pageNum = "";

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	/**
	 * Unlike the string fields, which start empty, the map is null until setAreas is called.
	 */
	public Map<String, List<String[]>> getAreas() {
		return areas;
	}

	public void setAreas(Map<String, List<String[]>> areas) {
		this.areas = areas;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getPageNum() {
		return pageNum;
	}

	public void setPageNum(String pageNum) {
		this.pageNum = pageNum;
	}
}
