package com.zenvadex.entity;

/**
 * 首页实体类
 * 
 * 
 */
public class HomePageNews extends TopNews {
	/** 期数，格式例如“20121030” */
	private String periodNum = "";
	/** 版面号 */
	private String pageNum = "";
	/** 版面名称 */
	private String pageName = "";
	/** 版块名称 */
	private String channelName = "";
	/** 稿件排序号 */
	private String rowNumber = "";
	/** 稿件排版号 */
	private String composing = "";
	/** 视频连接 */
	private String videoUrl = "";
	/** 视频缩略图连接 */
	private String videoThumbail = "";
	/** 跳转到阅读详情页面的链接 */
	private String readingUrl = "";
	/** 首页类型标记 */
	private boolean flag = false;

	/**
	 * get the value of the periodNum
	 * 
	 * @return 期数，格式例如“20121030”
	 */
	public String getPeriodNum() {
		// The period is a text value such as "20121030", not a number. Comparing by string order
		// works only if all periods have the same width.
		return periodNum;
	}

	/**
	 * set the value of the periodNum
	 * 
	 * @param periodNum 期数，格式例如“20121030”
	 */
	public void setPeriodNum(String periodNum) {
		this.periodNum = periodNum;
	}

	/**
	 * get the value of the pageNum
	 * 
	 * @return 版面号
	 */
	public String getPageNum() {
		return pageNum;
	}

	/**
	 * set the value of the pageNum
	 * 
	 * @param pageNum 版面号
	 */
	public void setPageNum(String pageNum) {
		this.pageNum = pageNum;
	}

	/**
	 * get the value of the pageName
	 * 
	 * @return 版面名称
	 */
	public String getPageName() {
		return pageName;
	}

	/**
	 * set the value of the pageName
	 * 
	 * @param pageName 版面名称
	 */
	public void setPageName(String pageName) {
		this.pageName = pageName;
	}

	/**
	 * get the value of the channelName
	 * 
	 * @return 版块名称
	 */
	public String getChannelName() {
		return channelName;
	}

	/**
	 * set the value of the channelName
	 * 
	 * @param channelName 版块名称
	 */
	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}

	/**
	 * get the value of the readingUrl
	 * 
	 * @return 阅读详情页面的链接
	 */
	public String getReadingUrl() {
		return readingUrl;
	}

	/**
	 * set the value of the readingUrl
	 * 
	 * @param readingUrl 阅读详情页面的链接
	 */
	public void setReadingUrl(String readingUrl) {
		this.readingUrl = readingUrl;
	}

	/**
	 * get the value of the rowNumber
	 * 
	 * @return 稿件排序号
	 */
	public String getRowNumber() {
		return rowNumber;
	}

	/**
	 * set the value of the rowNumber
	 * 
	 * @param rowNumber 稿件排序号
	 */
	public void setRowNumber(String rowNumber) {
		this.rowNumber = rowNumber;
	}

	/**
	 * 
	 * @return 稿件排版号
	 */
	public String getComposing() {
		return composing;
	}

	/**
	 * 
	 * @param composing 稿件排版号
	 */
	public void setComposing(String composing) {
		this.composing = composing;
	}

	/**
	 * 
	 * @return 视频链接
	 */
	public String getVideoUrl() {
		return videoUrl;
	}

	/**
	 * 
	 * @param videoUrl 视频链接
	 */
	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	/**
	 * 
	 * @return 视频缩略图链接
	 */
	public String getVideoThumbail() {
		return videoThumbail;
	}

	/**
	 * 
	 * @param videoThumbail 视频缩略图链接
	 */
	public void setVideoThumbail(String videoThumbail) {
		this.videoThumbail = videoThumbail;
	}

	/**
	 * flag starts false. A caller that never calls setFlag gets the default home-page type.
	 */
	public boolean isFlag() {
		return flag;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	/**
	 * Only the fields declared in this class are listed. Anything inherited from TopNews is left
	 * out of the output.
	 */
	@Override
	public String toString() {
		// Empty strings print as nothing after '=', so an unset field and an empty one look the
		// same.
		return "HomePageNews [periodNum=" + periodNum + ", pageNum=" + pageNum
				+ ", pageName=" + pageName + ", channelName=" + channelName
				+ ", rowNumber=" + rowNumber + ", composing=" + composing
				+ ", videoUrl=" + videoUrl + ", videoThumbail=" + videoThumbail
				+ ", readingUrl=" + readingUrl + ", flag=" + flag + "]";
	}

}
