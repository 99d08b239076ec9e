/*
 * Posts a new comment for the current news item and reports the outcome. getData reads the news id
 * and the edit box text each time it runs and rejects blank text before anything is sent. On
 * success the listener clears the box and closes the dialog; on failure it shows a network or
 * failure message.
 */
package com.zenvadex.activity.controller;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.Toast;

import com.zenvadex.action.web.PostCommentByWeb;
import com.zenvadex.activity.NewsDetailActivity;
import com.zenvadex.activity.R;
import com.zenvadex.activity.entity.NewsDetailAct;
import com.zenvadex.common.ActionConstants;
import com.zenvadex.controller.ActionController;
import com.zenvadex.controller.IResultListener;
import com.zenvadex.utils.CommonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 评论提交
 * 
 */
public class CommentSubmitController {

	private NewsDetailActivity context;
	private EditText contentEditText;
	private NewsDetailAct detailAct;
	private Dialog dialog;
	private String newsId;

	public CommentSubmitController(NewsDetailAct detailAct) {
		this.detailAct = detailAct;
		this.context = detailAct.getContext();
		this.contentEditText = detailAct.getCommentEdit();
		// The dialog and edit box are captured once here, so the holder must already have them
		// created when this controller is built.
		this.dialog = detailAct.getDialog();
	}

	/**
	 * 提交评论
	 */
	public void getData() {
		newsId = detailAct.getNewsId();
		// 获取评论框内容
		String strcontent = contentEditText.getText().toString();
		// Blank input returns early, so no request or listener is created.
		if (CommonUtils.isStrBlank(strcontent)) {
			Toast.makeText(context, R.string.comment_is_null, Toast.LENGTH_SHORT)
					.show();
			return;
		}
		ConnectSubmitCommentListener newsListener = new ConnectSubmitCommentListener();
		// 请求
		Map<String, Object> params = new HashMap<String, Object>();

		params.put(ActionConstants.INTENT_NEWSID_KEY, newsId);
		params.put(ActionConstants.SUBMIT_COMMENT_CONTENT, strcontent);
		ActionController.postWeb(context, PostCommentByWeb.class, params,
				newsListener);
	}

	/**
	 * 评论提交回调
	 * 
	 */
	class ConnectSubmitCommentListener implements IResultListener {

		@Override
		public void onStart() {

		}

		@Override
		public void onFinish(Map<String, Object> result) {

			// Clearing the text before cancelling the dialog means a reopened dialog starts empty.
			contentEditText.setText("");
			dialog.cancel();
			Toast.makeText(context, R.string.comment_success, Toast.LENGTH_SHORT)
					.show();
		}

		@Override
		public void onFail(int statusCode) {
			if (ActionConstants.SHOW_NETWORK_ERROR == statusCode) {
				
				Toast.makeText(context, R.string.error_network_message,
						Toast.LENGTH_SHORT).show();
			} else {

				// 否则提示评论失败
				Toast.makeText(context, R.string.comment_fail,
						Toast.LENGTH_SHORT).show();
			}
		}
	}

}
