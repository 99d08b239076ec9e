package com.zenvadex.entity;

/**
 * 版面列表实体类
 * 
 * 一个版面对应首页中的一个图片
 * 
 * 
 */
public class Channel {
	/** 版面编号，如21，05等 */
	private String pageNum = "";
	/** 版面名称，如第1版,第2版等 */
	private String pageName = "";
	/** 期数标号，格式为20121111结构 */
	private String periodNum = "";
	/** 该版面pdf的下载链接 */
	private String pdfLink = "";
	/** 缩略图链接 */
	private String thumbailPic = "";

	/**
	 * get the value of the pageNum
	 * 
	 * @return 版面编号，如21，05等
	 */
	public String getPageNum() {
		// Every field starts as an empty string, so a getter returns null only after a setter has
		// been given null.
		return pageNum;
	}

	/**
	 * set the value of the pageNum
	 * 
	 * @param pageNum 版面编号，如21，05等
	 */
	public void setPageNum(String pageNum) {
		this.pageNum = pageNum;
	}

	/**
	 * get the value of the pageName
	 * 
	 * @return 版面名称，如第1版,第2版等
	 */
	public String getPageName() {
		return pageName;
	}

	/**
	 * set the value of the pageName
	 * 
	 * @param pageName 版面名称，如第1版,第2版等
	 */
	public void setPageName(String pageName) {
		this.pageName = pageName;
	}

	/**
	 * get the value of the periodNum
	 * 
	 * @return 期数标号，格式为20121111结构
	 */
	public String getPeriodNum() {
		// Period numbers are eight-digit strings such as 20121111. ChannelManager sorts and
		// compares them as text, and that order matches date order only while they keep this fixed
		// width.
		return periodNum;
	}

	/**
	 * set the value of the periodNum
	 * 
	 * @param periodNum 期数标号，格式为20121111结构
	 */
	public void setPeriodNum(String periodNum) {
		this.periodNum = periodNum;
	}

	/**
	 * get the value of the pdfLink
	 * 
	 * @return 该版面pdf的下载链接
	 */
	public String getPdfLink() {
		return pdfLink;
	}

	/**
	 * set the value of the pdfLink
	 * 
	 * @param pdfLink 该版面pdf的下载链接
	 */
	public void setPdfLink(String pdfLink) {
		this.pdfLink = pdfLink;
	}

	/**
	 * get the value of the thumbailPic
	 * 
	 * @return 缩略图链接
	 */
	public String getThumbailPic() {
		return thumbailPic;
	}

	/**
	 * set the value of the thumbailPic
	 * 
	 * @param thumbailPic 缩略图链接
	 */
	public void setThumbailPic(String thumbailPic) {
		this.thumbailPic = thumbailPic;
	}

}
