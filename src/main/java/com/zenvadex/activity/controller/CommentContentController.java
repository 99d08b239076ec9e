/*
 * Fetches the first page of comments for a news item and shows them in a list, or an empty-state
 * layout when the request fails. getData posts the news id, a page size of 20 and the isrec flag.
 * The listener's onFinish stores the result in the comments field and calls showCommentList, while
 * onFail switches to the empty layout. After a full page it adds a load-more footer and records
 * the last comment's id in the holder object as the cursor for the next page.
 */
package com.zenvadex.activity.controller;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.zenvadex.action.web.GetCommentByWeb;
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
 * 评论列表业务逻辑层
 * 
 */
public class CommentContentController {
	private List<Comment> comments;
	private CommentContentActivity context;
	private ListView lv_comment_content;
	private CommentAdapter adapter;
	private View footerView;
	private ImageView tab_comment_h_line;

	/** 未找到数据布局 */
	private RelativeLayout rv_null_comment;
	/** 未找到数据背景 */
	private ImageView iv_null_comment;

	private CommentContentAct contentAct;

	public CommentContentController(CommentContentAct contentAct) {
		super();
		this.contentAct = contentAct;
		context = contentAct.getContext();
		adapter = contentAct.getAdapter();
		lv_comment_content = contentAct.getLv_comment_content();
		footerView = contentAct.getFooterView();
		rv_null_comment = contentAct.getRv_null_comment();
		iv_null_comment = contentAct.getIv_all_comment_bg();

	}

	/**
	 * 请求评论数据
	 * 
	 * @param newsId
	 * @param isrec
	 */
	public void getData(String newsId, String isrec) {

		Map<String, Object> params = new HashMap<String, Object>();
		params.put(ActionConstants.INTENT_NEWSID_KEY, newsId);
		// Page size of 20; showCommentList compares the result size against the same number to
		// decide whether more pages may exist.
		params.put(ActionConstants.COMMENT_NUMBER, "20");
		params.put(ActionConstants.COMMENT_ISREC, isrec);
		ConnectCommentListResultListener resultListener = new ConnectCommentListResultListener();

		ActionController.postWeb(context, GetCommentByWeb.class, params,
				resultListener);
	}

	/**
	 * 显示评论列表
	 */
	private void showCommentList() {

		lv_comment_content.setVisibility(View.VISIBLE);
		rv_null_comment.setVisibility(View.GONE);

		if (!CommonUtils.isListBlank(comments)) {

			// 如果列表不为空，不提示消息
			adapter.setComments(comments);
			adapter.notifyDataSetChanged();
			// A full page (20 or more) means more may follow, so the footer is added, and the
			// getFooterViewsCount check keeps a repeated call from adding it twice. With 7
			// comments the footer is removed instead.
			if (comments.size() >= 20) {
				// 加载更多
				if (lv_comment_content.getFooterViewsCount() == 0) {
					lv_comment_content.addFooterView(footerView);
					footerView.setVisibility(View.VISIBLE);
				}
			} else {
				lv_comment_content.removeFooterView(contentAct.getFooterView());
			}
			// The footer is added before setAdapter, which older Android ListView versions require
			// for a footer to appear.
			lv_comment_content.setAdapter(adapter);
			// The last comment's id becomes the cursor that the load-more request sends to fetch
			// the next page.
			String commentId = comments.get(comments.size() - 1).getCommentId();
			contentAct.setCommentId(commentId);
		}

	}

	/**
	 * 更新评论列表数据
	 * 
	 */
	class ConnectCommentListResultListener implements IResultListener {

		public ConnectCommentListResultListener() {
		}

		@Override
		public void onStart() {

		}

		@Override
		public void onFinish(Map<String, Object> result) {
			comments = (List<Comment>) result.get(ActionConstants.GET_COMMENT_LIST_BY_WEB);
			showCommentList();
		}

		@Override
		public void onFail(int statusCode) {

			// Every failure hides the list and shows the empty layout; only the toast differs, and
			// SHOW_DATA_EMPTY shows none.
			if (ActionConstants.SHOW_NETWORK_ERROR == statusCode) {

				Toast.makeText(context, R.string.error_network_message,
						Toast.LENGTH_SHORT).show();
				lv_comment_content.setVisibility(View.GONE);
				rv_null_comment.setVisibility(View.VISIBLE);
			} else if (statusCode == ActionConstants.SHOW_DATA_EMPTY) {
				lv_comment_content.setVisibility(View.GONE);
				rv_null_comment.setVisibility(View.VISIBLE);
			} else {

				// 否则是未找到数据
				Toast.makeText(context, R.string.error_data_message,
						Toast.LENGTH_SHORT).show();
				lv_comment_content.setVisibility(View.GONE);
				rv_null_comment.setVisibility(View.VISIBLE);
			}
		}

	}

}
