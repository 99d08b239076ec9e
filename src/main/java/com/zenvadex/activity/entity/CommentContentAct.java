/*
 * Keeps the comment list screen's widgets, adapter and paging state together for the activity. The
 * constructor finds the list, back button, empty-comment layout and count label in the activity's
 * content view, inflates a separate footer holding the load-more button, and creates the adapter.
 * newsId and commentId are plain state slots that the activity writes and reads through setters
 * and getters; commentId serves as the paging cursor between requests.
 */
package com.zenvadex.activity.entity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvadex.activity.CommentContentActivity;
import com.zenvadex.activity.R;
import com.zenvadex.activity.adapter.CommentAdapter;

/**
 * 评论列表Activity对应的实体类
 */
public class CommentContentAct {

	private CommentContentActivity context;//上下文activity
	private ListView lv_comment_content;//评论列表
	private String newsId;//用于标识新闻的ID
	/**
	 * Starts null, and only setCommentId changes it, so its value is whatever the activity last
	 * stored.
	 */
	private String commentId;//用于标识评论的最后一条的ID，用于请求下一页
	private View footerView;// 评论列表的底部View
	private Button moreButton;// 底部的加载更多按钮
	private Button comment_content_goback;//返回按钮
	private ProgressBar pb_comment_loadingbar;//评论列表加载下一页数据时显示的进度条
	private CommentAdapter adapter;//评论列表的adapter
	private RelativeLayout rv_null_comment;//无评论时显示的布局
	private ImageView iv_null_comment;//无评论时显示的图像
	private ImageView iv_all_comment_bg;//存在评论时加载列表时显示的底色
	private TextView tv_all_comment_count;//评论总条数的TextView
	
	private LayoutInflater inflater;//用于加载布局的类

	
	public TextView getTv_all_comment_count() {
		return tv_all_comment_count;
	}
	public void setTv_all_comment_count(TextView tv_all_comment_count) {
		this.tv_all_comment_count = tv_all_comment_count;
	}
	public String getCommentId() {
		return commentId;
	}
	public ImageView getIv_all_comment_bg() {
		return iv_all_comment_bg;
	}
	public Button getMoreButton() {
		return moreButton;
	}
	public void setMoreButton(Button moreButton) {
		this.moreButton = moreButton;
	}
	public View getFooterView() {
		return footerView;
	}
	public RelativeLayout getRv_null_comment() {
		return rv_null_comment;
	}
	public void setRv_null_comment(RelativeLayout rv_null_comment) {
		this.rv_null_comment = rv_null_comment;
	}
	public ImageView getIv_null_comment() {
		return iv_null_comment;
	}
	public void setIv_null_comment(ImageView iv_null_comment) {
		this.iv_null_comment = iv_null_comment;
	}
	public void setFooterView(View footerView) {
		this.footerView = footerView;
	}
	public void setCommentId(String commentId) {
		this.commentId = commentId;
	}
	public CommentAdapter getAdapter() {
		return adapter;
	}
	public void setAdapter(CommentAdapter adapter) {
		this.adapter = adapter;
	}
	public Button getComment_content_goback() {
		return comment_content_goback;
	}
	public void setComment_content_goback(Button comment_content_goback) {
		this.comment_content_goback = comment_content_goback;
	}
	public ProgressBar getPb_comment_loadingbar() {
		return pb_comment_loadingbar;
	}
	public void setPb_comment_loadingbar(ProgressBar pb_comment_loadingbar) {
		this.pb_comment_loadingbar = pb_comment_loadingbar;
	}
	public CommentContentActivity getContext() {
		return context;
	}
	public void setContext(CommentContentActivity context) {
		this.context = context;
	}
	public ListView getLv_comment_content() {
		return lv_comment_content;
	}
	public void setLv_comment_content(ListView lv_comment_content) {
		this.lv_comment_content = lv_comment_content;
	}
	public String getNewsId() {
		return newsId;
	}
	public void setNewsId(String newsId) {
		this.newsId = newsId;
	}
	
	/**
	 * 
	 * @param context 上下文activity
	 * 构造函数，初始化控件
	 */
	public CommentContentAct(CommentContentActivity context) {
		this.context = context;
		// Built from the activity, so the views it inflates use that activity's theme and
		// resources.
		this.inflater = LayoutInflater.from(context);
		this.lv_comment_content = (ListView) context.findViewById(R.id.lv_comment_content);
		// With a null root the footer is created detached from any parent and is not part of the
		// activity's view tree; it only shows once something adds it to the list, for example as a
		// list footer.
		this.footerView = inflater.inflate(R.layout.one_day_footer, null);
		// The button is searched inside footerView rather than the activity, because it lives in
		// the detached footer layout.
		this.moreButton = (Button) footerView.findViewById(R.id.one_day_footer_button);
		this.comment_content_goback= (Button) context.findViewById(R.id.comment_content_goback);
		// The adapter is created here but is not attached to lv_comment_content by this class.
		this.adapter = new CommentAdapter(context);
		// These three views come from the activity layout, so this constructor must run after the
		// activity has set a content view containing them.
		this.rv_null_comment= (RelativeLayout) context.findViewById(R.id.rv_null_comment);
		this.iv_null_comment= (ImageView) context.findViewById(R.id.iv_null_comment);
		this.tv_all_comment_count= (TextView) context.findViewById(R.id.tv_all_comment_count);
	}
}
