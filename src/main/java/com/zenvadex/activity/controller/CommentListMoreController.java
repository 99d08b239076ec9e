/*
 * Fetches the next page of comments after the last one already shown and appends it to the
 * existing list. getData reads the cursor comment id and the news id from the shared holder at
 * call time, so it depends on an earlier page having set that id. The listener changes the
 * more-button text to a loading label while the request runs and restores it on finish or failure.
 * Each appended page moves the cursor forward, and the load-more footer is removed once a page
 * comes back short or empty.
 */
package com.zenvadex.activity.controller;

import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.zenvadex.action.web.GetMoreCommentByWeb;
import com.zenvadex.activity.CommentContentActivity;
import com.zenvadex.activity.R;
import com.zenvadex.activity.adapter.CommentAdapter;
import com.zenvadex.activity.entity.CommentContentAct;
import com.zenvadex.common.ActionConstants;
import com.zenvadex.controller.ActionController;
import com.zenvadex.controller.IResultListener;
import com.zenvadex.entity.Comment;
import com.zenvadex.utils.CommonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 加载更多评论业务逻辑层
 * 
 */
public class CommentListMoreController {

	
	/** 评论id */
	public static final String TAG_COMMENT_ID = "commentid";
	public static final String TAG_FLAG = "flag";
	/** 评论发表来源 */
	public static final String TAG_SOURCE = "source";
	/** 评论发表者IP */
	public static final String TAG_USER_IP = "userIp";
	/** 评论发表者设备 */
	public static final String TAG_DEVICE_TYPE = "deviceType";
	/** 评论或新闻发表者 */
	public static final String TAG_AUTHOR = "author";
	/** 评论发表日期 */
	public static final String TAG_TIMESTAMP = "timestamp";
	/** 评论回复内容 */
	public static final String TAG_ANSWER = "answer";
	/** 评论回复时间戳 */
	public static final String TAG_ANSWERTIMESTAMP = "answerTimeStamp";
	/** 评论回复时间 */
	public static final String TAG_ANSWERDATE = "answerDate";
	/** 内容 */
	public static final String TAG_CONTENT = "content";

	private CommentContentActivity context;
	private Button moreButton;
	private ListView listView;
	private CommentAdapter adapter;
	private List<Comment> commentList;
	private CommentContentAct commentAct;
	private String commentId;
	private String newsId;

	public CommentListMoreController(CommentContentAct commentAct) {
		this.commentAct = commentAct;
		this.context = commentAct.getContext();
		this.moreButton = commentAct.getMoreButton();
		this.adapter = commentAct.getAdapter();
		this.listView = commentAct.getLv_comment_content();
	}
	
	/**
	 * 开始请求更多评论列表
	 */
	public void getData() {
		// 按新闻Id和最后一条评论Id获取评论列表
		commentId = commentAct.getCommentId();
		newsId = commentAct.getNewsId();
		Map<String, Object> params = new HashMap<String, Object>();
		// The comment id is sent as the paging cursor; showComment replaces it with the last id of
		// each new page.
		params.put(TAG_COMMENT_ID, commentId);
		params.put(ActionConstants.INTENT_NEWSID_KEY, newsId);
		GetCommentMoreResultListener getCommentMoreResultListener = new GetCommentMoreResultListener();
		ActionController.postWeb(context, GetMoreCommentByWeb.class, params,
				getCommentMoreResultListener);
	}

	/**
	 * 显示评论列表
	 */
	private void showComment() {
		// Appends to the adapter's own list rather than replacing it, so earlier pages stay
		// visible; commentList is non-empty here because onFinish checks it before calling.
		adapter.getComments().addAll(commentList);
		adapter.notifyDataSetChanged();
		String commentId = commentList.get(commentList.size() - 1)
				.getCommentId();
		commentAct.setCommentId(commentId);
		// A page of exactly 20 keeps the footer for another request, while a page of 12 means the
		// end was reached.
		if (commentList.size() < 20) {
			// 如果不足 20 条 则不显示 加载更多 按钮
			listView.removeFooterView(commentAct.getFooterView());
		}

	}

	/**
	 * 接口更新评论列表数据回调
	 * 
	 */
	class GetCommentMoreResultListener implements IResultListener {

		public GetCommentMoreResultListener() {
		}

		@Override
		public void onStart() {
			// 显示正在加载
			moreButton.setText(R.string.loading);
		}

		@SuppressWarnings("unchecked")
		@Override
		public void onFinish(Map<String, Object> result) {
			// The button label is restored before the result is checked, so it resets on both the
			// empty and non-empty paths.
			moreButton.setText(R.string.btn_more20);

			commentList = (List<Comment>) result.get(ActionConstants.GET_COMMENT_LIST_BY_WEB);
			if (CommonUtils.isListBlank(commentList)) {
				Toast.makeText(context, R.string.news_nomore_text,
						Toast.LENGTH_SHORT).show();
				// An empty page means there are no more comments, so the load-more footer is
				// removed.
				listView.removeFooterView(commentAct.getFooterView());
			} else {
				showComment();
			}

		}

		@Override
		public void onFail(int statusCode) {
			moreButton.setText(R.string.btn_more20);
			// Only a network error keeps the footer so the user can retry; any other status is
			// treated as the end of the list.
			if (ActionConstants.SHOW_NETWORK_ERROR == statusCode) {


				Toast.makeText(context, R.string.error_network_message,
						Toast.LENGTH_SHORT).show();
			} else {

				Toast.makeText(context, R.string.news_nomore_text,
						Toast.LENGTH_SHORT).show();
				listView.removeFooterView(commentAct.getFooterView());
			}
		}

	}

}
