/*
 * Builds the server request addresses as compile-time constant strings by joining SERVICE_URL, a
 * paper.php action query and, where used, appid=17 from MYAPPID. Numbered placeholders such as
 * {0}, {1} and {2} must be filled by callers before a request is sent. For example,
 * COMMENT_LIST_URL needs the news ID, the comment count and the isrec choice, in that order.
 */
package com.zenvadex.common;

/**
 * Because each field is a constant expression, the joined text is inlined into callers at compile
 * time, so a change to SERVICE_URL or MYAPPID needs those callers to be recompiled. Some addresses
 * use a different host and do not start with SERVICE_URL: the microblog login and share addresses,
 * the version check and download addresses, and the video count and statistics addresses.
 * Placeholder order differs between templates, so ADV_CLICKED_URL takes the action, then the ad
 * ID, then the place ID, while TOP_NEWS_URL takes the type before the date.
 */
public class URLConstants {
	/** 应用ID */
	public static final String MYAPPID = "17";
	/** 服务器地址 */
	public static final String SERVICE_URL = "http://mobile.app.dailypaper.example:81/hwb_paper_ipad/";
	/** 获得移动应用列表 */
	public static final String APP_COM_URL = SERVICE_URL
			+ "paper.php?act=app&type=list&appid=" + MYAPPID + "&iswp=0";
	/** 推送内容的服务 */
	public static final String PUSH_URL = SERVICE_URL
			+ "paper.php?act=push&type={0}&appid=" + MYAPPID + "&apptype=2&count=1";
	/** 历史版本请求的地址 */
	public static final String HISTORY_PAPER = SERVICE_URL
			+ "paper.php?act=list&type=list&iswp=0";
	/** 提交反馈内容的地址 */
	public static final String FEEDBACK_URL = SERVICE_URL
			+ "paper.php?act=feedback";
	/** 微博登录的地址 */
	public static final String SUBMIT_RM_LOGIN_CONTENT = "http://t.dailypaper.example/phonelogin.action?userName={0}&password={1}";
	/** 微博提交的地址 */
	public static final String SUBMIT_RM_SHARE_CONTENT = "http://t.dailypaper.example/phonepublishMB.action?message={0}&userName={1}&password={2}";
	/** 微博提交的地址 */
	public static final String SUBMIT_RM_SHARE_CON_AND_PIC = "http://t.dailypaper.example/phonepublishMBpro.action?message={0}&userName={1}&password={2}";
	/** 应用版本信息 */
	public static final String CHECK_UPDATE_URL = "http://mobile.app.dailypaper.example/xianshi_people_wapnews/rmw_version.php?v=rmrbhwb";
	/** 应用版本下载地址 */
	public static final String DOWNLOAD_URL = "http://mobile.app.dailypaper.example/soft/rmrbhwb.apk";
	/** 提交评论内容的动作标识 */
	public static final String SUBMIT_COMMENT = SERVICE_URL
			+ "paper.php?act=post_comment&appid=" + MYAPPID;
	/** 得到评论列表的地址 nsid: 新闻的实体ID isrec: 0 获取全部 1 获取热门评论 count:评论条数 */
	public static final String COMMENT_LIST_URL = SERVICE_URL
			+ "paper.php?act=comment_list&appid=" + MYAPPID + "&nsid={0}&count={1}&isrec={2}";
	/** 视频列表请求的地址 */
	public static final String VIDEO_LIST_URL = SERVICE_URL
			+ "paper.php?act=video_list&appid=" + MYAPPID + "&type=list&d={0}&days=7&iswp=0";
	/** 热点新闻请求的地址 */
	public static final String CURRENT_EVENTS_URL = SERVICE_URL
			+ "paper.php?act=news_rec_list&appid=" + MYAPPID + "&type=list&d={0}&iswp=0";
	/** 新闻频道请求的地址 */
	public static final String CHANNEL_NEWS_LIST = SERVICE_URL + "paper.php?act=news_all&type=list&d={0}&gzip=1";
	/** 广告URL请求的地址 */
	public static final String ADV_URL = SERVICE_URL
			+ "paper.php?act=ad&type=list&appid=" + MYAPPID + "&place_id={0}&iswp=0&resolution={1}";
	/** 广告投放点击动作 */
	public static final String ADV_CLICKED_URL = SERVICE_URL
			+ "paper.php?act={0}&appid=" + MYAPPID + "&ad_id={1}&place_id={2}&type=get";
	/** 视频打开次数统计URL */
	public static final String VIDEO_COUNT_URL = "http://statapp.dailypaper.example/index/mobile?video_id={0}&user_code={1}&page=video&os=android&browser={2}&video_url={3}";
	/** 上传服务器统计分析信息URL */
	public static final String SUBMIT_STATISTICS_URL = "http://wap.dailypaper.example/interface/app_active_stat.php";
	/** 新闻内容请求的地址 */
	public static final String NEWS_DETAIL_URL = SERVICE_URL
			+ "paper.php?act=news_content&type=list&nsid={0}&iswp=0";
	/** 版面列表 */
	public static final String PAGE_LIST_URL = SERVICE_URL
			+ "paper.php?act=page_list&type=list&d={0}&iswp=0";
	/** 根据版面PageNum得到该页面的PDF拼版内容 */
	public static final String PDF_URL = SERVICE_URL + "paper.php?act=coords_list&type=list&d={0}&page={1}&iswp=0";
	/** 轮播图片 */
	public static final String TOP_NEWS_URL = SERVICE_URL
			+ "paper.php?act=headpic&type={0}&d={1}";
	/** 频道新闻列表的地址 */
	public static final String CHANNEL_NEWS_PAGENUM_LIST = SERVICE_URL
			+ "paper.php?act=news_list&type=list&d={0}&page={1}&iswp=0";
	/** PDF专题 */
	public static final String SUBJECT_URL = SERVICE_URL
			+ "paper.php?act=topic_url&type=list&iswp=0";
}
