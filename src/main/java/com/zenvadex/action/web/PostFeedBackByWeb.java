/*
 * Submits user feedback, with contact details and client version, in the background and reports
 * the outcome. onExecute signals onStart, reads three values from params, gets the FeedBackManager
 * singleton and starts PostFeedBackMsgAsyncTask. A true result from the manager leads to onFinish
 * with a null map, and false leads to onFail with SHOW_POST_FAIL. A failure while getting the
 * manager or starting the task also ends in onFail with SHOW_POST_FAIL.
 */
package com.zenvadex.action.web;

import android.content.Context;
import android.os.AsyncTask;

import com.zenvadex.common.ActionConstants;
import com.zenvadex.controller.IResultListener;
import com.zenvadex.manager.FeedBackManager;

import java.util.Map;

/**
 * @TODO 提交用户反馈
 */
public class PostFeedBackByWeb extends BaseWebAction {

	private IResultListener resultListener;

	// 提交信息
	private String message;
	private String contacts;
	private String client_ver;
	
	@Override
	public void onExecute(Context context, Map<String, Object> params,
			IResultListener resultListener) {
		resultListener.onStart();
		this.resultListener = resultListener;
		// params is read with no null check and outside the try, so callers must pass a map. A
		// null map throws out of onExecute after onStart has already fired.
		message = (String) params.get(ActionConstants.FEEDBACK_MSG);
		contacts = (String) params.get(ActionConstants.FEEDBACK_CONTACTS);
		// 客户端版本信息
		client_ver = (String) params.get(ActionConstants.FEEDBACK_CLIENT_VERSION);
		try {
			manager = FeedBackManager.getInstance();
			new PostFeedBackMsgAsyncTask().execute();
		} catch (Exception e) {
			resultListener.onFail(ActionConstants.SHOW_POST_FAIL);
		}
	}

	private FeedBackManager manager;

	/**
	 * 提交反馈异步任务
	 * 
	 */
	class PostFeedBackMsgAsyncTask extends AsyncTask<Void, Void, Boolean> {

		@Override
		protected Boolean doInBackground(Void... params) {
			boolean isSuccess = false;
			try {
				// On an exception isSuccess stays false, and onPostExecute reports 4000 on the UI
				// thread.
				isSuccess = manager.submitFeedBackMsg(contacts, message, client_ver);
			} catch (Exception e) {
			}
			return isSuccess;
		}

		@Override
		protected void onPostExecute(Boolean result) {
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
