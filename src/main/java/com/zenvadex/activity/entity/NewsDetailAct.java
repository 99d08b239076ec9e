/*
 * Gathers the views, popup and per-article state of the news detail screen in one place, so the
 * detail activity and its helpers reach them through getters and setters. The constructor resolves
 * the widgets from the activity's content view and reuses the preferences object the activity
 * exposes. It also builds a focusable font-size popup from its own inflated layout without showing
 * it. Article data (channel id, news id, title, type, parsed detail, favourite flag), the Handler,
 * the Dialog and the comment EditText start empty and are filled only through setters, so readers
 * must cope with null until a caller sets them.
 */
package com.zenvadex.activity.entity;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvadex.activity.NewsDetailActivity;
import com.zenvadex.activity.R;
import com.zenvadex.activity.view.MyScrollView;
import com.zenvadex.activity.view.MyTextView;
import com.zenvadex.entity.NewsDetail;

/**
 * 新闻内容页
 * 
 */
public class NewsDetailAct {
	private NewsDetailActivity context;
	private LayoutInflater inflater;
	private SharedPreferences sp;// 应用内设置
	private NewsDetail newsDetail;
	/**
	 * Never created here; holds whatever setDialog stored, and null before that.
	 */
	private Dialog dialog;

	/**
	 * Built once in the constructor and reused for the whole screen; showing and dismissing it
	 * happen outside this class.
	 */
	private PopupWindow popupWindow;

	private ImageView btnFontSize;
	private ImageView btnComment;
	private Button btnBack;
	private ImageView imageComment;
	private ImageView imageShare;
	private EditText commentEdit;
	private MyScrollView scrollView;
	/**
	 * These two fields have package-private access, so classes in this package can read them
	 * directly as well as through the getters.
	 */
	LinearLayout fontSize;
	LinearLayout imgListLayout;
	private ImageView iv_detail_pdf;
	private ImageView iv_detail_favorite;
	private RelativeLayout detail_bottom;
	private ImageView iv_adv_content;
	private FrameLayout fl_vedio_picture;
	private ImageView item_title_sep;
	
	private ImageView detail_comment_notice;
	private LinearLayout ll_detail_reading_url;
	private TextView tv_news_red_title;
	private TextView tv_detail_comment_count;

	private ProgressBar loadingBar;

	private TextView titleView;
	private TextView sourceView;

	private TextView news_introtitle;
	private TextView news_subtitle;
	
	private TextView pubDateView;
	private ImageView newsImageView_last;
	private TextView news_picture_text_last;
	private TextView contentView;

	private Handler handler;

	private String channelId;
	// 新闻ID
	private String newsId;
	// 新闻标题
	private String newsTitle;
	private String type;
	/**
	 * Starts false for every new instance and changes only through setFavorite; it is not read
	 * from preferences here.
	 */
	private boolean isFavorite = false;
	
	private ImageView commentNoticeTitle;
	private LinearLayout commentLayout;
	
	// 流媒体
	private ImageView news_vedio_play;
	private ImageView news_vedio_picture;

	public LinearLayout getFontSize() {
		return fontSize;
	}

	public void setFontSize(LinearLayout fontSize) {
		this.fontSize = fontSize;
	}

	/**
	 * Needs the activity's content view set first, because every widget comes from
	 * context.findViewById. An id with no match leaves its field null, and a view of another class
	 * makes its cast throw ClassCastException.
	 */
	public NewsDetailAct(NewsDetailActivity context) {
		super();
		this.context = context;
		inflater = LayoutInflater.from(context);
		// Stores the reference the activity returns from getSp rather than opening preferences
		// itself, so both work on the same object.
		sp = context.getSp();

		scrollView = (MyScrollView) context.findViewById(R.id.detail_scrollview);
		fontSize = (LinearLayout) context.findViewById(R.id.font_size);
		imgListLayout = (LinearLayout) context.findViewById(R.id.img_list_layout);
		iv_detail_pdf = (ImageView) context.findViewById(R.id.iv_detail_pdf);
		iv_detail_favorite = (ImageView) context.findViewById(R.id.iv_detail_favorite);
		detail_bottom = (RelativeLayout) context.findViewById(R.id.detail_bottom);
		iv_adv_content = (ImageView) context.findViewById(R.id.iv_adv_content);
		
		fl_vedio_picture = (FrameLayout) context.findViewById(R.id.fl_vedio_picture);
		item_title_sep = (ImageView) context.findViewById(R.id.item_title_sep);
		
		detail_comment_notice = (ImageView) context.findViewById(R.id.detail_comment_notice);
		ll_detail_reading_url = (LinearLayout) context.findViewById(R.id.ll_detail_reading_url);
		tv_news_red_title = (TextView) context.findViewById(R.id.tv_news_red_title);
		tv_detail_comment_count = (TextView) context.findViewById(R.id.tv_detail_comment_count);
		
		loadingBar = (ProgressBar) context.findViewById(R.id.detail_loadingbar);
		btnBack = (Button) context.findViewById(R.id.detail_return);
		imageComment = (ImageView) context.findViewById(R.id.iv_detail_comment);
		imageShare = (ImageView) context.findViewById(R.id.iv_detail_share);
		// tv_submit_comment is declared further down the class; Java still lets the constructor
		// assign it here.
		tv_submit_comment = (MyTextView) context.findViewById(R.id.tv_submit_comment);
		
		news_introtitle = (TextView) context.findViewById(R.id.news_introtitle);
		news_subtitle = (TextView) context.findViewById(R.id.news_subtitle);
		titleView = (TextView) context.findViewById(R.id.news_title);
		sourceView = (TextView) context.findViewById(R.id.news_source);
		pubDateView = (TextView) context.findViewById(R.id.news_pubdate);
		newsImageView_last = (ImageView) context.findViewById(R.id.news_picture_last);
		news_picture_text_last = (TextView) context.findViewById(R.id.news_picture_text_last);
		contentView = (TextView) context.findViewById(R.id.news_content);
			
		// 评论信息总标题
		commentNoticeTitle = (ImageView) context.findViewById(R.id.detail_comment_notice);
		
		commentLayout = (LinearLayout) context.findViewById(R.id.news_comment_layout);
		
		news_vedio_play = (ImageView) context.findViewById(R.id.news_vedio_play);
		news_vedio_picture = (ImageView) context.findViewById(R.id.news_vedio_picture);

		// Inflated with no parent, so the XML root's layout params are dropped and the popup size
		// comes from the WRAP_CONTENT values below.
		View view = inflater.inflate(R.layout.font_size, null);
		
		// The fourth argument true already makes the popup focusable when it is created; the
		// setFocusable call below repeats that.
		popupWindow = new PopupWindow(view, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, true);
		popupWindow.setFocusable(true);
		// A PopupWindow needs a background drawable to react to touches outside it and to the back
		// key. An empty BitmapDrawable is set for that, and together with setOutsideTouchable a
		// tap outside the popup dismisses it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
	}

	public LinearLayout getImgListLayout() {
		return imgListLayout;
	}

	public void setImgListLayout(LinearLayout imgListLayout) {
		this.imgListLayout = imgListLayout;
	}

	public ImageView getNewsImageView_last() {
		return newsImageView_last;
	}

	public ImageView getIv_adv_content() {
	
		return iv_adv_content;
	}

	public TextView getNews_picture_text_last() {
		return news_picture_text_last;
	}

	

	
	public LinearLayout getLl_detail_reading_url() {
		return ll_detail_reading_url;
	}

	public void setLl_detail_reading_url(LinearLayout ll_detail_reading_url) {
		this.ll_detail_reading_url = ll_detail_reading_url;
	}

	public TextView getTv_detail_comment_count() {
		return tv_detail_comment_count;
	}

	public void setTv_detail_comment_count(TextView tv_detail_comment_count) {
		this.tv_detail_comment_count = tv_detail_comment_count;
	}

	public TextView getNews_introtitle() {
		return news_introtitle;
	}

	public TextView getNews_subtitle() {
		return news_subtitle;
	}
	
	

	
	public TextView getTv_news_red_title() {
		return tv_news_red_title;
	}

	public ImageView getItem_title_sep() {
		return item_title_sep;
	}

	public ImageView getDetail_comment_notice() {
		return detail_comment_notice;
	}

	public void setDetail_comment_notice(ImageView detail_comment_notice) {
		this.detail_comment_notice = detail_comment_notice;
	}

	public void setTv_news_red_title(TextView tv_news_red_title) {
		this.tv_news_red_title = tv_news_red_title;
	}
	
	public FrameLayout getFl_vedio_picture() {
		return fl_vedio_picture;
	}

	public void setFl_vedio_picture(FrameLayout fl_vedio_picture) {
		this.fl_vedio_picture = fl_vedio_picture;
	}

	public RelativeLayout getDetail_bottom() {
		return detail_bottom;
	}

	public void setDetail_bottom(RelativeLayout detail_bottom) {
		this.detail_bottom = detail_bottom;
	}

	public ImageView getNews_vedio_play() {
		return news_vedio_play;
	}

	public void setNews_vedio_play(ImageView news_vedio_play) {
		this.news_vedio_play = news_vedio_play;
	}

	public ImageView getIv_detail_favorite() {
		return iv_detail_favorite;
	}

	public void setIv_detail_favorite(ImageView iv_detail_favorite) {
		this.iv_detail_favorite = iv_detail_favorite;
	}

	public ImageView getIv_detail_pdf() {
		return iv_detail_pdf;
	}

	public ImageView getImageComment() {
		return imageComment;
	}

	public void setImageComment(ImageView imageComment) {
		this.imageComment = imageComment;
	}

	public void setIv_detail_pdf(ImageView iv_detail_pdf) {
		this.iv_detail_pdf = iv_detail_pdf;
	}

	
	
	
	
	private MyTextView tv_submit_comment;
	
	public MyTextView getTv_submit_comment() {
		return tv_submit_comment;
	}

	public void setTv_submit_comment(MyTextView tv_submit_comment) {
		this.tv_submit_comment = tv_submit_comment;
	}

	public boolean isFavorite() {
		return isFavorite;
	}

	public void setFavorite(boolean isFavorite) {
		this.isFavorite = isFavorite;
	}

	public ImageView getBtnFontSize() {
		return btnFontSize;
	}

	public ImageView getBtnComment() {
		return btnComment;
	}

	/**
	 * Returns the same imageShare view as getImageShare.
	 */
	public ImageView getBtnShare() {
		return imageShare;
	}

	public Button getBtnBack() {
		return btnBack;
	}

	public NewsDetailActivity getContext() {
		return context;
	}

	public LayoutInflater getInflater() {
		return inflater;
	}

	public PopupWindow getPopupWindow() {
		return popupWindow;
	}



	public MyScrollView getScrollView() {
		return scrollView;
	}

	public void setDialog(Dialog dialog) {
		this.dialog = dialog;
	}

	public Dialog getDialog() {
		return dialog;
	}

	public void setCommentEdit(EditText commentEdit) {
		this.commentEdit = commentEdit;
	}

	public EditText getCommentEdit() {
		return commentEdit;
	}

	public ImageView getCommentNoticeTitle() {
		return commentNoticeTitle;
	}

	public SharedPreferences getSp() {
		return sp;
	}

	public NewsDetail getNewsDetail() {
		return newsDetail;
	}

	public void setNewsDetail(NewsDetail newsDetail) {
		this.newsDetail = newsDetail;
	}

	public ImageView getNews_vedio_picture() {
		return news_vedio_picture;
	}

	public void setNews_vedio_picture(ImageView news_vedio_picture) {
		this.news_vedio_picture = news_vedio_picture;
	}

	public TextView getTitleView() {
		return titleView;
	}

	public TextView getSourceView() {
		return sourceView;
	}

	public TextView getPubDateView() {
		return pubDateView;
	}

	public TextView getContentView() {
		return contentView;
	}

	public LinearLayout getCommentLayout() {
		return commentLayout;
	}

	public ProgressBar getLoadingBar() {
		return loadingBar;
	}

	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public void setNewsId(String newsId) {
		this.newsId = newsId;
	}

	public String getNewsId() {
		return newsId;
	}

	public String getNewsTitle() {
		return newsTitle;
	}

	public void setNewsTitle(String newsTitle) {
		this.newsTitle = newsTitle;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getType() {
		return type;
	}

	/**
	 * Only stored here; messages posted through it run on whichever looper the caller built it
	 * with.
	 */
	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	public Handler getHandler() {
		return handler;
	}

	public ImageView getImageShare() {
		return imageShare;
	}

}
