/*
 * Submits a comment on a news item in the background and tells the listener whether it worked.
 * onExecute reads the comment text and news id from params, gets the CommentManager singleton and
 * starts PostCommentMsgAsyncTask. The manager's boolean result picks between onFinish with a null
 * map and onFail with SHOW_POST_FAIL. onStart is never called, and if setup throws, the listener
 * hears nothing.
 */
package com.zenvadex.action.web;

import android.content.Context;
import android.os.AsyncTask;

import com.zenvadex.common.ActionConstants;
import com.zenvadex.controller.IResultListener;
import com.zenvadex.manager.CommentManager;

import java.util.Map;

/**
 * @TODO 提交评论
 */
public class PostCommentByWeb extends BaseWebAction {

	private IResultListener resultListener;

	// 提交信息
	private String commentContent;
	private String newsId;

	@Override
	public void onExecute(Context context, Map<String, Object> params,
			IResultListener resultListener) {
		this.resultListener = resultListener;
		// Null params leave both values null, and they are passed to the manager as they are.
		if (params != null) {
			commentContent = (String) params.get(ActionConstants.SUBMIT_COMMENT_CONTENT);
			newsId = (String) params.get(ActionConstants.INTENT_NEWSID_KEY);
		}
		try {
			manager = CommentManager.getInstance();
			new PostCommentMsgAsyncTask().execute();
		} catch (Exception e) {
		}
	}

	private CommentManager manager;

	/**
	 * 提交评论异步任务
	 * 
	 */
	class PostCommentMsgAsyncTask extends AsyncTask<Void, Void, Boolean> {

		@Override
		protected Boolean doInBackground(Void... params) {
			boolean isSuccess = false;
			try {
				// On an exception isSuccess stays false, and onPostExecute reports failure 4000 on
				// the UI thread.
				isSuccess = manager.submitCommentMsg(newsId, commentContent);
			} catch (Exception e) {
			}
			return isSuccess;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			// Unboxing never meets null here, because doInBackground always returns a boxed
			// primitive.
			if (result) {
				// Success
				resultListener.onFinish(null);
			} else {
				// Failed
				resultListener.onFail(ActionConstants.SHOW_POST_FAIL);
			}
		}
	}
}
