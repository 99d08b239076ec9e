/*
 * Carries the data for one article screen: intro title, title and subtitle, author, abstract,
 * body, date, source, web and share links, and its place in print (page number and name, issue
 * number). It also holds comment settings and count, a further-reading link, picture data, and six
 * video links each with a thumbnail. Every field is a string that starts empty, so counts and
 * yes/no values are text the caller must parse.
 */
package com.zenvadex.entity;

/**
 * 新闻详情实体类
 */
public class NewsDetail {

	/** 新闻id */
	private String newId = "";
	/** 引题 */
	private String introTitle = "";
	/** 标题 */
	private String title = "";
	/** 副题 */
	private String subTitle = "";
	/** 作者 */
	private String author = "";
	/** 摘要 */
	private String newsAbstract = "";
	/** 正文 */
	private String content = "";
	/** 日期 */
	private String newsDate = "";
	/** 来源 */
	private String source = "";
	/** 网页链接 */
	private String webUrl = "";
	/** 分享链接 */
	private String shareUrl = "";
	/** 发布 */
	private String publish = "";
	/** 图片数 */
	private String picCount = "";
	/** 图片名称 */
	private String picName = "";
	/** 图片链接，多张以#分隔 */
	private String picUrl = "";
	/** 图片说明，多条以#分隔 */
	private String picTxt = "";
	/** 版面号 */
	private String pageNum = "";
	/** 版面名称 */
	private String pageName = "";
	/** 期数 */
	private String periodNum = "";
	/** 是否允许评论 */
	private String allowReply = "";
	/** 评论数 */
	private String commentCount = "";
	/** 延伸阅读链接 */
	private String readingUrl = "";
	/** 视频链接 */
	private String videoUrl = "";
	/** 视频缩略图 */
	private String videoThumbail = "";
	/** 视频1链接 */
	private String videoUrl1 = "";
	/** 视频1缩略图 */
	private String videoThumbail1 = "";
	/** 视频2链接 */
	private String videoUrl2 = "";
	/** 视频2缩略图 */
	private String videoThumbail2 = "";
	/** 视频3链接 */
	private String videoUrl3 = "";
	/** 视频3缩略图 */
	private String videoThumbail3 = "";
	/** 视频4链接 */
	private String videoUrl4 = "";
	/** 视频4缩略图 */
	private String videoThumbail4 = "";
	/** 视频5链接 */
	private String videoUrl5 = "";
	/** 视频5缩略图 */
	private String videoThumbail5 = "";

	public String getNewId() {
		return newId;
	}

	public void setNewId(String newId) {
		this.newId = newId;
	}

	public String getIntroTitle() {
		return introTitle;
	}

	public void setIntroTitle(String introTitle) {
		this.introTitle = introTitle;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSubTitle() {
		return subTitle;
	}

	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getNewsAbstract() {
		return newsAbstract;
	}

	public void setNewsAbstract(String newsAbstract) {
		this.newsAbstract = newsAbstract;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getNewsDate() {
		return newsDate;
	}

	public void setNewsDate(String newsDate) {
		this.newsDate = newsDate;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getWebUrl() {
		return webUrl;
	}

	public void setWebUrl(String webUrl) {
		this.webUrl = webUrl;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	/**
	 * The share link is a separate field from webUrl, so the two can be set to different pages.
	 */
	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public String getPublish() {
		return publish;
	}

	public void setPublish(String publish) {
		this.publish = publish;
	}

	/**
	 * The picture count is text; parse it before comparing it with the number of entries split out
	 * of picUrl.
	 */
	public String getPicCount() {
		return picCount;
	}

	public void setPicCount(String picCount) {
		this.picCount = picCount;
	}

	public String getPicName() {
		return picName;
	}

	public void setPicName(String picName) {
		this.picName = picName;
	}

	public String getPicUrl() {
		return picUrl;
	}

	/**
	 * One string holds every picture link, separated by '#'. For two pictures the value has the
	 * form a#b, and splitting on '#' gives the links in order.
	 */
	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public String getPicTxt() {
		return picTxt;
	}

	/**
	 * Captions use the same '#' separator as picUrl, with all of them in this one string.
	 */
	public void setPicTxt(String picTxt) {
		this.picTxt = picTxt;
	}

	public String getPageNum() {
		return pageNum;
	}

	/**
	 * The page number and page name place the article in the printed issue that periodNum
	 * identifies.
	 */
	public void setPageNum(String pageNum) {
		this.pageNum = pageNum;
	}

	public String getPageName() {
		return pageName;
	}

	public void setPageName(String pageName) {
		this.pageName = pageName;
	}

	public String getPeriodNum() {
		return periodNum;
	}

	public void setPeriodNum(String periodNum) {
		this.periodNum = periodNum;
	}

	public String getAllowReply() {
		return allowReply;
	}

	/**
	 * Whether comments are allowed is stored as a string, not a boolean, so the caller decides
	 * which text means yes.
	 */
	public void setAllowReply(String allowReply) {
		this.allowReply = allowReply;
	}

	public String getCommentCount() {
		return commentCount;
	}

	/**
	 * The comment count is text. The empty default means no count was set, which is not the same
	 * as zero.
	 */
	public void setCommentCount(String commentCount) {
		this.commentCount = commentCount;
	}

	public String getReadingUrl() {
		return readingUrl;
	}

	public void setReadingUrl(String readingUrl) {
		this.readingUrl = readingUrl;
	}

	/**
	 * The unnumbered video and videos 1 to 5 are six independent link and thumbnail pairs, each
	 * starting empty until set.
	 */
	public String getVideoUrl() {
		return videoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public String getVideoThumbail() {
		return videoThumbail;
	}

	public void setVideoThumbail(String videoThumbail) {
		this.videoThumbail = videoThumbail;
	}

	public String getVideoUrl1() {
		return videoUrl1;
	}

	public void setVideoUrl1(String videoUrl1) {
		this.videoUrl1 = videoUrl1;
	}

	public String getVideoThumbail1() {
		return videoThumbail1;
	}

	public void setVideoThumbail1(String videoThumbail1) {
		this.videoThumbail1 = videoThumbail1;
	}

	public String getVideoUrl2() {
		return videoUrl2;
	}

	public void setVideoUrl2(String videoUrl2) {
		this.videoUrl2 = videoUrl2;
	}

	public String getVideoThumbail2() {
		return videoThumbail2;
	}

	public void setVideoThumbail2(String videoThumbail2) {
		this.videoThumbail2 = videoThumbail2;
	}

	public String getVideoUrl3() {
		return videoUrl3;
	}

	public void setVideoUrl3(String videoUrl3) {
		this.videoUrl3 = videoUrl3;
	}

	public String getVideoThumbail3() {
		return videoThumbail3;
	}

	public void setVideoThumbail3(String videoThumbail3) {
		this.videoThumbail3 = videoThumbail3;
	}

	public String getVideoUrl4() {
		return videoUrl4;
	}

	public void setVideoUrl4(String videoUrl4) {
		this.videoUrl4 = videoUrl4;
	}

	public String getVideoThumbail4() {
		return videoThumbail4;
	}

	public void setVideoThumbail4(String videoThumbail4) {
		this.videoThumbail4 = videoThumbail4;
	}

	public String getVideoUrl5() {
		return videoUrl5;
	}

	public void setVideoUrl5(String videoUrl5) {
		this.videoUrl5 = videoUrl5;
	}

	public String getVideoThumbail5() {
		return videoThumbail5;
	}

	public void setVideoThumbail5(String videoThumbail5) {
		this.videoThumbail5 = videoThumbail5;
	}
}
