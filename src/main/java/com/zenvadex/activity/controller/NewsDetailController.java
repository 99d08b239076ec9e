/*
 * Shows one news article on a detail screen: it reads the stored article from the local database
 * and, if that fails, fetches it from the web and saves the web result back to the database on a
 * background thread. Once an article is loaded, showView fills the title, body, pictures and
 * video, then starts the ad request and the comment request. The result listeners write the shared
 * fields detail, params and comments, which the click handlers and later callbacks read, so
 * getData must be called before anything that needs detail.
 */
package com.zenvadex.activity.controller;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvadex.action.db.GetNewsDetailByDB;
import com.zenvadex.action.db.SaveNewsDetailByDB;
import com.zenvadex.action.web.GetCommentByWeb;
import com.zenvadex.action.web.GetNewsDetailByWeb;
import com.zenvadex.activity.BroswerActivity;
import com.zenvadex.activity.CommentContentActivity;
import com.zenvadex.activity.NewsDetailActivity;
import com.zenvadex.activity.R;
import com.zenvadex.activity.entity.NewsDetailAct;
import com.zenvadex.activity.listener.ClickAdvNewsDetailListener;
import com.zenvadex.activity.listener.ClickCommentMoreBtnListener;
import com.zenvadex.activity.listener.ClickDetailImageListener;
import com.zenvadex.common.ActionConstants;
import com.zenvadex.controller.ActionController;
import com.zenvadex.controller.IResultListener;
import com.zenvadex.entity.Comment;
import com.zenvadex.entity.NewsDetail;
import com.zenvadex.entity.TopNews;
import com.zenvadex.manager.HomePageNewsManager;
import com.zenvadex.utils.CommonUtils;
import com.zenvadex.utils.ImageLoaderTask;
import com.zenvadex.utils.MLog;
import com.zenvadex.utils.StringUtils;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Binds a NewsDetailAct's views to article data; each instance serves one article id taken from
 * the act in the constructor.
 */
public class NewsDetailController {
	private String newsId;
	private List<Comment> comments;
	private String type;
	/**
	 * Sent as the COMMENT_ISREC value on both the database and the web detail request; nothing in
	 * this class changes it.
	 */
	private String isrec = "0";
	/**
	 * Kept as a field because GetDetailResultListener.onFail reuses the same request map for the
	 * web fallback.
	 */
	private Map<String, Object> params;
	private TextView news_picture_text_last;
	private ImageView item_title_sep;
	private ImageView iv_adv_content;
	private ImageView detail_comment_notice;
	private TextView title;
	private TextView source;
	private TextView pubDate;
	private ImageView picture_last;
	private TextView content;
	private TextView news_introtitle;
	private TextView news_subtitle;
	private RelativeLayout detail_bottom;
	private ProgressBar loadingBar;
	private TextView tv_news_red_title;
	private ImageView iv_detail_comment;
	private ImageView news_vedio_picture;
	private TextView tv_detail_comment_count;

	private String pic;
	private String[] picUrls;
	private String[] picTitles;
	private String readingUrl;
	private NewsDetail detail;
	private LinearLayout llLinearLayout;
	private ImageLoaderTask imgLoaderTask;
	private int screenType;
	private ImageLoaderTask imgLoader;
	private NewsDetailActivity context;
	private FrameLayout fl_vedio_picture;
	private String videoThumbail1;
	private String videoUrl1;
	private ImageView news_vedio_play;
	private LayoutInflater inflater;

	private SharedPreferences sp;
	private LinearLayout commentLayout;
	private NewsDetailAct detailAct;
	LinearLayout imgListLayout;

	/**
	 * Copies every view reference out of the act up front, so the act must have inflated its
	 * layout before this constructor runs.
	 */
	public NewsDetailController(NewsDetailAct newsDetailAct) {
		this.detailAct = newsDetailAct;
		this.context = detailAct.getContext();
		this.newsId = detailAct.getNewsId();
		MLog.s("新闻id：" + newsId);
		this.type = detailAct.getType();
		this.sp = detailAct.getSp();
		this.inflater = detailAct.getInflater();
		news_picture_text_last = detailAct.getNews_picture_text_last();
		item_title_sep = detailAct.getItem_title_sep();
		iv_adv_content = detailAct.getIv_adv_content();
		detail_comment_notice = detailAct.getDetail_comment_notice();
		title = detailAct.getTitleView();
		source = detailAct.getSourceView();
		pubDate = detailAct.getPubDateView();
		picture_last = detailAct.getNewsImageView_last();
		content = detailAct.getContentView();
		news_introtitle = detailAct.getNews_introtitle();
		news_subtitle = detailAct.getNews_subtitle();
		detail_bottom = detailAct.getDetail_bottom();
		loadingBar = detailAct.getLoadingBar();
		tv_news_red_title = detailAct.getTv_news_red_title();
		iv_detail_comment = detailAct.getImageComment();
		news_vedio_picture = detailAct.getNews_vedio_picture();
		tv_detail_comment_count = detailAct.getTv_detail_comment_count();
		llLinearLayout = detailAct.getLl_detail_reading_url();
		imgLoaderTask = new ImageLoaderTask(context);
		screenType = context.getScreenType();
		imgLoader = new ImageLoaderTask(context);
		fl_vedio_picture = detailAct.getFl_vedio_picture();
		commentLayout = detailAct.getCommentLayout();
		news_vedio_play = detailAct.getNews_vedio_play();
		imgListLayout = detailAct.getImgListLayout();
		// Collapses the screen type to two values: for example 1 or 2 becomes 2, and 3 becomes 0.
		if (screenType <= 2) {
			screenType = 2;
		} else {
			screenType = 0;
		}

		// 显示新闻评论
		iv_detail_comment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The comment screen opens only when the network is up and a comment count has
				// been loaded; otherwise a toast asks the user to retry later.
				if (validOrFail()) {
					Intent intent = new Intent(context,
							CommentContentActivity.class);
					intent.putExtra(ActionConstants.INTENT_NEWS_COMMENT_COUNT,
							detail.getCommentCount());
					intent.putExtra("newsid", newsId);
					context.startActivity(intent);
				} else {
					Toast.makeText(context, "网络不给力,请稍后再试", Toast.LENGTH_SHORT)
							.show();
				}
			}
		});
	}

	/**
	 * Starts the load chain with a database lookup keyed by news id, type and isrec; the result
	 * arrives in GetDetailResultListener.
	 */
	public void getData() {
		params = new HashMap<String, Object>();
		params.put(ActionConstants.INTENT_NEWSID_KEY, newsId);
		params.put(ActionConstants.TOP_NEWS_TYPE, type);
		params.put(ActionConstants.COMMENT_ISREC, isrec);
		GetDetailResultListener resultListener = new GetDetailResultListener();
		ActionController.postDB(context, GetNewsDetailByDB.class, params,
				resultListener);
	}

	/**
	 * Runs the ad request on an AsyncTask so that the network call stays off the UI thread.
	 */
	public void getAdvData() {
		GetAdvAsyncTask topNewsVideoAsync = new GetAdvAsyncTask();
		topNewsVideoAsync.execute();
	}

	/**
	 * Called only after detail has been set to a non-null article, by either the database path or
	 * the web path.
	 */
	@SuppressWarnings("deprecation")
	private void showView() {
		videoThumbail1 = detail.getVideoThumbail1();
		videoUrl1 = detail.getVideoUrl1();
		title.setText(detail.getTitle());
		detailAct.setNewsTitle(detail.getTitle());
		source.setText(context.getString(R.string.detail_source)
				+ detail.getSource());
		pubDate.setText(detail.getNewsDate());
		// The font size in sp and the extra line spacing come from user settings and default to 20
		// and 14.
		float tSize = sp.getFloat(ActionConstants.SET_NEWS_FONT_SIZE, 20);
		float lSpace = sp.getFloat(ActionConstants.SET_FONT_SPACE, 14);
		content.setTextSize(TypedValue.COMPLEX_UNIT_SP, tSize);
		// The first argument is added spacing and the multiplier 1 keeps normal line height, so a
		// setting of 14 adds 14 pixels per line.
		content.setLineSpacing(lSpace, 1);
		content.setText(detail.getContent());
		tv_detail_comment_count.setText(detail.getCommentCount());
		readingUrl = detail.getReadingUrl();
		// The reading link row is only ever made visible here; a blank URL leaves it in whatever
		// state the layout gave it.
		if (!CommonUtils.isStrBlank(readingUrl)) {
			llLinearLayout.setVisibility(android.view.View.VISIBLE);
			llLinearLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.putExtra(ActionConstants.INTENT_WEBVIEW_LINK, readingUrl);
					intent.setClass(context, BroswerActivity.class);
					context.startActivity(intent);
				}
			});
		}

		String introTitle = detail.getIntroTitle();
		// The title separator and the comment notice are shown for every loaded article; the
		// comment listener hides the notice again if no comments arrive.
		item_title_sep.setVisibility(android.view.View.VISIBLE);
		detail_comment_notice.setVisibility(android.view.View.VISIBLE);
		if (!CommonUtils.isStrBlank(introTitle)) {
			news_introtitle.setText(introTitle.trim());
			news_introtitle.setVisibility(android.view.View.VISIBLE);
		} else {
			news_introtitle.setVisibility(android.view.View.GONE);
		}
		String subTitle = detail.getSubTitle();
		if (!CommonUtils.isStrBlank(subTitle)) {
			news_subtitle.setText(subTitle);
			news_subtitle.setVisibility(android.view.View.VISIBLE);
		} else {
			news_subtitle.setVisibility(android.view.View.GONE);
		}
		String pageNum = detail.getPageNum();
		String pageName = detail.getPageName();
		// Builds the page label; for example pageNum "3" and pageName "要闻" give "3版 : 要闻". A null
		// pageNum prints as "null" through String.valueOf.
		String red_title = new StringBuilder(String.valueOf(pageNum)).append("版 : ").append(
				pageName).toString();
		tv_news_red_title.setText(red_title);

		// 显示新闻配图
		pic = detail.getPicUrl();
		if (!CommonUtils.isStrBlank(pic)) {
			// 省流量3g 不下载图片
			if (!sp.getBoolean("notloadimg", false)
					|| CommonUtils.isWifi(context)) {
				// Picture URLs and captions are parallel '#'-separated lists that are matched by
				// index.
				picUrls = pic.split("#");
				picTitles = detail.getPicTxt().split("#");
				// If there are fewer captions than URLs, the captions are padded with single
				// spaces, so "a#b#c" with caption "x" gives captions ["x", " ", " "]. Extra
				// captions beyond the URL count are ignored by the loop below.
				int size = picUrls.length;
				// 图片说明不足时用空格补齐
				if (picTitles == null || size > picTitles.length) {
					String[] ss = new String[size];
					for (int i = 0; i < size; i++) {
						ss[i] = " ";
					}
					if (picTitles != null) {
						int tize = picTitles.length;
						for (int i = 0; i < tize; i++) {
							ss[i] = picTitles[i];
						}
					}
					picTitles = ss;
				}
				// A leading newline is removed from each caption before it is shown.
				for (int i = 0; i < picUrls.length; i++) {
					if (picTitles[i].startsWith("\n")) {
						picTitles[i] = picTitles[i].substring(1);
					}
					// A picture whose caption contains "扫描二维码" goes to the fixed last-picture
					// slot; every other picture is appended to the image list.
					if (picTitles[i].contains("扫描二维码")) {
						setLastPicImage(i);
					} else {
						setPicImage(i);
					}
				}
			}
		}

		// 显示新闻视频
		if (!CommonUtils.isStrBlank(videoUrl1)) {
			if (!CommonUtils.isStrBlank(videoThumbail1)) {
				imgLoaderTask.loadDrawable(videoThumbail1,
						new ImageLoaderTask.ImageLoaderCallback() {
							@Override
							public void imageLoaded(Drawable imageDrawable) {
								news_vedio_picture.setImageDrawable(imageDrawable);
							}
						});
			}
			// The video frame, thumbnail and play icon are shown whenever a video URL exists, even
			// if there is no thumbnail to load.
			fl_vedio_picture.setVisibility(android.view.View.VISIBLE);
			news_vedio_picture.setVisibility(android.view.View.VISIBLE);
			news_vedio_play.setVisibility(android.view.View.VISIBLE);
		}
		// 保存新闻详情
		detailAct.setNewsDetail(detail);

		// The ad and comment requests start only after the article has been shown, so the comment
		// "more" button can read detail's comment count.
		getAdvData();
		// 显示评论列表
		// 并且显示评论数量和评论更多按钮
		getCommentData();

	}

	/**
	 * Inflates a picture item inside the load callback, so items are added to imgListLayout in the
	 * order the callbacks run, not always in URL order. A blank URL adds nothing.
	 */
	public void setPicImage(final int position) {
		if (!CommonUtils.isStrBlank(picUrls[position])) {
			imgLoaderTask.loadDrawable(picUrls[position],
					new ImageLoaderTask.ImageLoaderCallback() {
						@Override
						public void imageLoaded(Drawable imageDrawable) {
							LinearLayout view = (LinearLayout) detailAct.getInflater().inflate(
									R.layout.news_detail_image_item, null);
							ImageView newsImageView = (ImageView) view
									.findViewById(R.id.news_picture);
							newsImageView.setImageDrawable(imageDrawable);
							TextView news_picture_text = (TextView) view
									.findViewById(R.id.news_picture_text);
							news_picture_text.setText(picTitles[position]);
							// 点击图片显示大图
							newsImageView
									.setOnClickListener(new ClickDetailImageListener(detailAct, detail.getShareUrl(),picUrls[position],picTitles[position]));
							imgListLayout.addView(view);

						}
					});
		}
	}

	/**
	 * The caption is set at once, while the image view becomes visible only when the drawable
	 * arrives.
	 */
	public void setLastPicImage(final int position) {
		if (!CommonUtils.isStrBlank(picUrls[position])) {
			imgLoaderTask.loadDrawable(picUrls[position],
					new ImageLoaderTask.ImageLoaderCallback() {
						@Override
						public void imageLoaded(Drawable imageDrawable) {
							picture_last.setImageDrawable(imageDrawable);
							picture_last.setVisibility(android.view.View.VISIBLE);
						}
					});
			news_picture_text_last.setText(picTitles[position]);
			news_picture_text_last.setVisibility(android.view.View.VISIBLE);

		} else {
			// A blank URL hides both the last picture and its caption.
			picture_last.setVisibility(android.view.View.GONE);
			news_picture_text_last.setVisibility(android.view.View.GONE);

		}
	}

	/**
	 * Asks the web for the first five comments of this article; results go to
	 * ConnectCommentResultListener.
	 */
	public void getCommentData() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put(ActionConstants.INTENT_NEWSID_KEY, newsId);
		params.put(ActionConstants.COMMENT_NUMBER, "5");
		ConnectCommentResultListener resultListener = new ConnectCommentResultListener();
		ActionController.postWeb(context, GetCommentByWeb.class, params,
				resultListener);
	}

	/**
	 * Fills the comment area after the comment request; a failure or an empty list hides the
	 * comment notice.
	 */
	class ConnectCommentResultListener implements IResultListener {
		@Override
		public void onStart() {
			// 不做操作
		}

		@SuppressWarnings("unchecked")
		@Override
		public void onFinish(Map<String, Object> result) {
			// Stores the list in the outer field, so a later request replaces it.
			comments = (List<Comment>) result.get(ActionConstants.GET_COMMENT_LIST_BY_WEB);
			showCommentsView();
		}

		@Override
		public void onFail(int statusCode) {
			detailAct.getDetail_comment_notice().setVisibility(android.view.View.GONE);
		}

		/**
		 * Inflates one comment_item row per comment, then adds a "show all" button if the article
		 * reports more comments than were requested.
		 */
		private void showCommentsView() {
			if (!CommonUtils.isListBlank(comments)) {
				detailAct
						.getDetail_comment_notice()
						.setVisibility(android.view.View.VISIBLE);
				int size = comments.size();
				for (int i = 0; i < size; i++) {
					Comment comment = comments.get(i);
					View view = inflater.inflate(R.layout.comment_item, null);
					TextView name = (TextView) view
							.findViewById(R.id.comment_nick_name);
					TextView time = (TextView) view
							.findViewById(R.id.comment_time);
					TextView content = (TextView) view
							.findViewById(R.id.comment_content);
					name.setText(comment.getAuthor());
					time.setText(comment.getDate());
					content.setText(comment.getContent());
					commentLayout.addView(view);
				}
				// The button appears only when the comment count parses to more than 5: "12" adds
				// it, while "5" or an empty count does not.
				if (detail != null) {
					if (!StringUtils.isEmpty(detail.getCommentCount())
							&& Integer.parseInt(detail.getCommentCount()) > 5) {
						ImageView button = new ImageView(context);
						button.setImageResource(R.drawable.show_all_comment);
						button.setScaleType(ImageView.ScaleType.FIT_CENTER);
						button.setClickable(true);
						LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.WRAP_CONTENT,
								LinearLayout.LayoutParams.WRAP_CONTENT);
						// A 10-pixel bottom margin and centre gravity place the button under the
						// listed comments.
						buttonParams.bottomMargin = 10;
						buttonParams.gravity = Gravity.CENTER;
						if (detail != null) {
							button.setOnClickListener(new ClickCommentMoreBtnListener(
									detailAct, detail.getCommentCount()));
							commentLayout.addView(button, buttonParams);
						}
					}
				}
			} else {
				detailAct.getDetail_comment_notice().setVisibility(android.view.View.GONE);
			}
		}
	}

	/**
	 * Handles the web detail request; the loading bar is visible only between onStart and onFinish
	 * or onFail.
	 */
	class ConnectNewsDetailResultListener implements IResultListener {
		@Override
		public void onStart() {
			loadingBar.setVisibility(android.view.View.VISIBLE);
		}

		@Override
		public void onFinish(Map<String, Object> result) {
			loadingBar.setVisibility(android.view.View.INVISIBLE);
			// A missing article in the web result shows a data error toast and leaves the screen
			// unfilled.
			detail = (NewsDetail) result.get(ActionConstants.GET_NEWS_DETAIL_BY_WEB);
			if (detail == null) {
				Toast.makeText(context, R.string.error_data_message,
						Toast.LENGTH_SHORT).show();
			} else {
				// The news id is set on the object because the later database save uses it.
				detail.setNewId(newsId);
				showView();
				// The whole result map, not just detail, is handed to the save thread, because
				// SaveNewsDetailByDB takes the same map.
				final Map<String, Object> resultFinal = result;
				// 开启保存新闻详情数据到数据库中的线程
				new Thread() {
					@Override
					public void run() {
						saveDB(resultFinal);
					}
				}.start();
			}

		}

		@Override
		public void onFail(int statusCode) {
			// On failure the article chrome is hidden: comment notice, title separator and bottom
			// bar.
			detail_comment_notice.setVisibility(android.view.View.GONE);
			item_title_sep.setVisibility(android.view.View.GONE);
			loadingBar.setVisibility(android.view.View.INVISIBLE);
			// 2000: 网络错误
			if (ActionConstants.SHOW_NETWORK_ERROR == statusCode) {
				Toast.makeText(context, R.string.error_network_message,
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(context, R.string.error_data_message,
						Toast.LENGTH_SHORT).show();
			}
			detail_bottom.setVisibility(android.view.View.GONE);
		}

		// 将请求到的新闻详情 保存至DB
		private void saveDB(Map<String, Object> result) {
			// Runs on the background thread started in onFinish; a null listener means the save
			// result is not observed.
			ActionController.postDB(context, SaveNewsDetailByDB.class, result,
					null);
		}
	}

	/**
	 * Handles the database lookup; a null article is simply ignored, while onFail switches to the
	 * web.
	 */
	class GetDetailResultListener implements IResultListener {

		@Override
		public void onStart() {
			// 不做操作

		}

		@Override
		public void onFinish(Map<String, Object> result) {
			// A non-null article from the database is shown directly and nothing is saved again.
			detail = (NewsDetail) result.get(ActionConstants.GET_NEWS_DETAIL_BY_DB);
			if (detail != null) {
				showView();
			}
		}

		@Override
		public void onFail(int statusCode) {
			// 数据库中没有时从网络获取
			ConnectNewsDetailResultListener resultListener = new ConnectNewsDetailResultListener();
			// Uses the params field built in getData, so the web request carries the same id, type
			// and isrec.
			ActionController.postWeb(context, GetNewsDetailByWeb.class, params,
					resultListener);
		}
	}

	/**
	 * Returns true only with a network connection, a loaded article and a non-blank comment count.
	 */
	private boolean validOrFail() {
		if (CommonUtils.checkNetwork(context)) {
			if (detail != null && !CommonUtils.isStrBlank(detail.getCommentCount()))
				return true;
			else
				return false;
		} else {
			return false;
		}
	}

	/**
	 * Fetches one ad for the detail screen in the background and shows its picture on the UI
	 * thread.
	 */
	class GetAdvAsyncTask extends AsyncTask<Void, Void, TopNews> {
		private TopNews news;

		@Override
		protected TopNews doInBackground(Void... params) {
			// The place id and the requested image size are filled into the URL template through
			// MessageFormat placeholders {0} and {1}.
			String pid = "51";
			news = null;
			try {
				String resolution = "580x290";
					String paraUrl = "http://mobile.app.example:81/hwb_paper_ipad/paper.php?act=ad&type=list&appid=YOUR_APP_ID&place_id={0}&iswp=0&resolution={1}";
					String url = MessageFormat.format(paraUrl, pid, resolution);
					news = HomePageNewsManager.getInstance().getAdvByWeb(url,
							false);
			} catch (Exception e) {

			}
			// Any exception inside the request leaves news null, and onPostExecute then hides the
			// ad view.
			return news;
		}

		@Override
		protected void onPostExecute(TopNews result) {
			// The ad image view becomes visible only after its picture loads, but the click
			// listener is attached at once using the same object as result.
			if (result != null) {
				imgLoader.loadDrawable(result.getPicUrl(),
						new ImageLoaderTask.ImageLoaderCallback() {
							@Override
							public void imageLoaded(Drawable imageDrawable) {
								iv_adv_content.setImageDrawable(imageDrawable);
								iv_adv_content.setVisibility(android.view.View.VISIBLE);
							}
						});
				iv_adv_content
						.setOnClickListener(new ClickAdvNewsDetailListener(
								detailAct, news));
			} else {
				iv_adv_content.setVisibility(android.view.View.GONE);
			}

		}
	}

}
