/*
 * Holds the app's shared compile-time constants: string keys for actions, screens, preferences,
 * intent extras and request parameters, plus a few numeric layout values, time intervals and
 * message codes. Every field is static final with a constant initializer, so Java copies each
 * value into the classes that use it at compile time, and changing a value here requires
 * recompiling those classes. Keys are matched by string value, not by field, so two fields with
 * equal text are interchangeable. For example, ACTIVITY_NEWS and ACTIVITY_MICROBLOG are both
 * "News", and VIDEO_URL and VIDEO_VIDEO_URL are both "video_url".
 */
package com.zenvadex.common;

/**
 * Only static members, so it is used without an instance. The intervals are millisecond counts
 * worked out in int arithmetic and then widened to long: one hour is 3,600,000, four hours is
 * 14,400,000 and half an hour is 1,800,000, all well within int range. PDF_HW_SCALE times a page
 * width gives its height, so a width of 500 gives 710. SHOW_NETWORK_ERROR, SHOW_DATA_EMPTY and
 * SHOW_POST_FAIL (2000, 3000, 4000) are distinct so each can be told apart where they are
 * compared.
 */
public class ActionConstants {
	/** 应用服务特征 */
	public static final String SERVICE = "Service";
	/** 成功标识 */
	public static final String SUCCESS = "success";
	/** 推送服务间隔标识 */
	public static final String PUSH_INTERVAL = "push_interval";
	/** 获取PDF报纸动作标识 */
	public static final String GET_PDFIMAGE_BY_WEB = "pdf_by_web";
	/** 获取PDF报纸动作标识 */
	public static final String GET_PDFIMAGE_BY_DB = "pdf_by_db";
	/** 版面更新时间间隔的名称 */
	public static final String HOME_PAGE = "page_interval";
	/** PDF更新时间间隔的名称 */
	public static final String HOME_PDF = "pdf_interval";
	/** 新闻列表更新时间间隔的名称 */
	public static final String HOME_NEWS = "news_interval";
	/** 需要更新缓存的新闻图片url标识 */
	public static final String IMAGE_URL = "image_url";
	/** 主页Activity过渡界面标识 */
	public static final String ACTIVITY_WELCOME = "Welcome";
	/** 主页Activity界面标识 */
	public static final String ACTIVITY_HOMEPAGE = "OneDay";
	/** 新闻Activity界面标识 */
	public static final String ACTIVITY_NEWS = "News";
	/** 微博界面标识 */
	public static final String ACTIVITY_MICROBLOG = "News";
	/** 专题界面标识 */
	public static final String ACTIVITY_SUBJECT = "Depth";
	/** 视频Activity界面标识 */
	public static final String ACTIVITY_VIDEO = "Video";
	/** 更多Activity界面标识 */
	public static final String ACTIVITY_MORE = "Guide";
	/** 图片Activity界面标识 */
	public static final String ACTIVITY_IMAGE = "Image";
	/** 收藏Activity界面标识 */
	public static final String ACTIVITY_FAVORITE = "More";
	/** 微博内容界面标识 */
	public static final String ACTIVITY_WEIBO_CONTENT = "WeiboContent";
	/** 新闻要传递的频道ID */
	public static final String CUSTOM_NEWS_CHANNEL_ID = "custom_channel_id";
	/** 当前版面页码的标识 */
	public static final String CURRENT_PAGENUM = "pagenum";
	/** 新闻字体大小的标识 */
	public static final String SET_NEWS_FONT_SIZE = "font_size";
	/** 是否打开无图模式标识 */
	public static final String SET_IMAGE_SHOW = "image_show";
	/** 设置行间距的标识 */
	public static final String SET_FONT_SPACE = "line_space";
	/** 是否获取热门评论的标识 */
	public static final String COMMENT_ISREC = "comment_isrec";
	/** 评论条数的标识 */
	public static final String COMMENT_NUMBER = "count";
	/** 从网络上得到版面列表的动作标识 */
	public static final String GET_PAGE_LIST_BY_WEB = "page_list_by_web";
	/** 从网络上得到评论列表的动作标识 */
	public static final String GET_COMMENT_LIST_BY_WEB = "comment_list_by_web";
	/** 从数据库中得到版面列表的动作标识 */
	public static final String GET_PAGE_LIST_BY_DB = "page_list_by_db";
	/** 从网络上获取新闻列表的动作标识 */
	public static final String GET_NEWS_LIST_BY_WEB = "news_list_by_web";
	/** 从网络上获取推送新闻的动作标识 */
	public static final String GET_PUSH_NEWS_BY_WEB = "push_news";
	/** 从数据库中得到新闻的动作标识 */
	public static final String GET_NEWS_LIST_BY_DB = "news_list_by_db";
	/** 获取轮播图片的动作标识 */
	public static final String GET_TOP_NEWS_BY_WEB = "top_news_by_web";
	/** 从数据库中获取轮播图片的动作标识 */
	public static final String GET_TOP_NEWS_BY_DB = "top_news_by_db";
	/** 从网络上获取新闻详情的动作标识 */
	public static final String GET_NEWS_DETAIL_BY_WEB = "detail_by_web";
	/** 得到专题栏目列表动作标识 */
	public static final String GET_SUBJECT_BY_WEB = "subject_by_web";
	/** 获取APPSTORE应用列表 */
	public static final String GET_APPLIST_BY_WEB = "applist_by_web";
	/** 获取APPSTORE应用列表 */
	public static final String GET_APPLIST_BY_DB = "applist_by_db";
	/** 得到视频列表的动作标识 */
	public static final String GET_VIDEO_LIST_BY_WEB = "video_list_by_web";
	/** 得到历史纸质版列表动作标识 */
	public static final String GET_HOSTORY_LIST_BY_WEB = "history_list_by_web";
	/** 得到历史PDF版列表动作标识 */
	public static final String GET_HISTORY_PAPER_LIST_BY_DB = "history_page_list_by_db";
	/** 从数据库中得到是否收藏的动作标识 */
	public static final String GET_IS_FAVORITE_BY_DB = "is_favorite_by_db";
	/** 从数据库中获取新闻详情的动作标识 */
	public static final String GET_NEWS_DETAIL_BY_DB = "detail_by_db";
	/** 从数据库中得到所有收藏的数据 */
	public static final String GET_FAVORITE_BY_DB = "favorite_by_db";
	/** 得到版本更新的标识 */
	public static final String GET_UPDATE_VERSION_CODE = "version_code";
	/** 历史标识6 */
	public static final String HISTORY_FLAG_6 = "history_flag_6";
	/** 历史标识7 */
	public static final String HISTORY_FLAG_7 = "history_flag_7";
	/** 新闻图片缓存的目录名称 */
	public static final String NEWS_PIC_CACHE_DIR = "image";
	/** 新闻日期标识 */
	public static final String NEWS_DATE = "date";
	/** 新闻类型标识 */
	public static final String NEWS_TYPE = "news_type";
	/** 是否首次启动标识 */
	public static final String IS_FIRST_LAUNCH = "isfirstlaunch";
	/** 是否收藏新闻标识 */
	public static final String IS_FAVORITE_NEWS = "is_favorite";
	/** 新闻分享内容标识 */
	public static final String INTENT_SHARE_CONTENT = "share_content";
	/** 新闻分享图片标识 */
	public static final String INTENT_SHARE_PICTURE = "share_picture";
	/** 历史标识1 */
	public static final String HISTORY_FLAG_1 = "history_flag_1";
	/** 历史标识2 */
	public static final String HISTORY_FLAG_2 = "history_flag_2";
	/** 历史标识3 */
	public static final String HISTORY_FLAG_3 = "history_flag_3";
	/** 历史标识4 */
	public static final String HISTORY_FLAG_4 = "history_flag_4";
	/** 历史标识5 */
	public static final String HISTORY_FLAG_5 = "history_flag_5";
	/** 轮播图片类型标识 */
	public static final String TOP_NEWS_TYPE = "type";
	/** 访问网络基础标识 */
	public static final String APPVERSION = "appversion";
	/** 访问网络基础标识 */
	public static final String DEVICEID = "deviceid";
	/** 访问网络基础标识 */
	public static final String SCREEN_METRICS = "metrics";
	/** 设备系统标识 */
	public static final String OSVERSION = "osversion";
	/** 微信APPID key */
	public static final String WX_APP_ID = "WX_APP_ID_PLACEHOLDER";
	/** 访问视频页面标识 */
	public static final String VIDEO_PAGE = "page";
	/** 访问视频URL动作标识 */
	public static final String VIDEO_URL = "video_url";
	/** 访问视频系统标识 */
	public static final String VIDEO_OS = "os";
	/** 访问视频user_code动作标识 */
	public static final String VIDEO_USER_CODE = "user_code";
	/** 访问视频浏览器标识 */
	public static final String VIDEO_BROWSER = "browser";
	/** 访问视频ID标识 */
	public static final String VIDEO_VIDEO_ID = "video_id";
	/** 访问视频urL标识 */
	public static final String VIDEO_VIDEO_URL = "video_url";
	/** 视频URL标识1 */
	public static final String VIDEO_URL1 = "videoUrl1";
	/** 视频URL标识2 */
	public static final String VIDEO_URL2 = "videoUrl2";
	/** 视频URL标识3 */
	public static final String VIDEO_URL3 = "videoUrl3";
	/** 视频URL标识4 */
	public static final String VIDEO_URL4 = "videoUrl4";
	/** 视频URL标识5 */
	public static final String VIDEO_URL5 = "videoUrl5";
	/** 服务器提交反馈服务动作标识 */
	public static final String FEEDBACK_MSG = "feedback_msg";
	/** 服务器提交反馈服务动作标识 */
	public static final String FEEDBACK_CONTACTS = "feedback_contacts";
	/** 服务器提交反馈服务动作标识 */
	public static final String FEEDBACK_CLIENT_VERSION = "client_ver";
	/** 服务器提交评论动作标识 */
	public static final String SUBMIT_COMMENT_CONTENT = "comment_content";
	/** 广告展示动作标识 */
	public static final String AD_VIEW = "ad_view";
	/** 广告点击动作标识 */
	public static final String AD_CLICK = "ad_click";
	/** 腾讯微博访问token key */
	public static final String TENCENT_ACCESS_TOKEN = "tencent_access_token";
	/** 腾讯微博访问token secret key */
	public static final String TENCENT_ACCESS_TOKEN_SECRET = "tencent_access_token_secret";
	/** 新浪微博访问token key */
	public static final String SINA_ACCESS_TOKEN = "sina_access_token_expert";

	/** SDCARD的下载文件名动作标识 */
	public static final String SDCARD_DOWNLOAD_FILENAME = "file_name";
	/** 新闻详情Activity接收新闻ID的标识常量 */
	public static final String INTENT_NEWSID_KEY = "newsid";
	/** 新闻详情Activity接收新闻name的标识常量 */
	public static final String INTENT_NEWS_NAME_KEY = "news_name_key";
	/** WebViewActivity接收URL的标识常量 */
	public static final String INTENT_WEBVIEW_LINK = "webview_link";
	/** 标题标识 */
	public static final String TITLE = "title";
	/** URL标识 */
	public static final String URL = "url";

	/** 微博账户提交的标识 */
	public static final String RM_ACCESS_UNE = "username";
	/** 微博密码提交的标识 */
	public static final String RM_ACCESS_PWD = "password";
	/** 登录来源标识常量 */
	public static final String INTENT_WY_LOGIN_FROM = "wy_login_from";
	/** 访问token标识常量 */
	public static final String WY_ACCESS_TOKEN = "wy_access_token";
	/** 新闻评论数的标识常量 */
	public static final String INTENT_NEWS_COMMENT_COUNT = "news_comment_count";
	/** PDF版面高宽比 */
	public static final float PDF_HW_SCALE = 1.42F;
	/** PDF版面边距 */
	public static final int PDF_PADDING = 30;
	/** 时间间隔 */
	public static final long INTERVAL_ONE_HOUR = 60 * 60 * 1000;
	/** 时间间隔 */
	public static final long INTERVAL_FOUR_HOUR = 60 * 60 * 4 * 1000;
	/** 时间间隔 */
	public static final long INTERVAL_HALF_HOUR = 60 * 30 * 1000;
	/** 提示信息常量 网络错误 */
	public static final int SHOW_NETWORK_ERROR = 2000;
	/** 提示信息常量 没有数据 */
	public static final int SHOW_DATA_EMPTY = 3000;
	/** 提示信息常量 提交失败 */
	public static final int SHOW_POST_FAIL = 4000;
}
