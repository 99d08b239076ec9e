package com.zenvadex.action.web;

import android.content.Context;
import android.os.AsyncTask;

import com.zenvadex.controller.IResultListener;
import com.zenvadex.entity.Comment;
import com.zenvadex.manager.CommentManager;
import com.zenvadex.utils.CommonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetMoreCommentByWeb extends BaseWebAction {

	private CommentManager manager;
	private IResultListener resultListener;
	private String commentId,newsId,isrec;

	@Override
	public void onExecute(Context context, Map<String, Object> parameter,
			IResultListener resultListener) {
		resultListener.onStart();
		this.resultListener = resultListener;

		commentId = (String) parameter.get("commentid");
		newsId = (String) parameter.get("newsid");
		isrec = (String) parameter.get("comment_isrec");

		try {
			manager = CommentManager.getInstance();
			GetMoreCommentAsyncTask task = new GetMoreCommentAsyncTask();
			task.execute();
		} catch (Exception e) {
			resultListener.onFail(3000);
		}
	}

	class GetMoreCommentAsyncTask extends
			AsyncTask<Void, Void, List<Comment>> {

		@Override
		protected List<Comment> doInBackground(Void... params) {
			List<Comment> commentList = null;
			try {
				commentList = manager.getCommentListByWeb(newsId,
						"20", commentId,isrec);
			} catch (Exception e) {
			}
			return commentList;
		}

		@Override
		protected void onPostExecute(List<Comment> result) {
			if (!CommonUtils.isListBlank(result)) {
				Map<String, Object> results = new HashMap<String, Object>();
				results.put("comment_list_by_web", result);
				resultListener.onFinish(results);
			} else {
				resultListener.onFail(3000);
			}
		}
	}

}
