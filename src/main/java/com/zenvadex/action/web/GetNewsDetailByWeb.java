/*
 * Fetches a single NewsDetail by news id. onExecute reads the id from the parameter map and starts
 * GetNewsDetailAsyncTask, which calls NewsDetailManager.getDetailByWeb off the main thread.
 * onPostExecute passes the result to the stored listener under GET_NEWS_DETAIL_BY_WEB.
 */
package com.zenvadex.action.web;

import android.content.Context;
import android.os.AsyncTask;

import com.zenvadex.common.ActionConstants;
import com.zenvadex.controller.IResultListener;
import com.zenvadex.entity.NewsDetail;
import com.zenvadex.manager.NewsDetailManager;

import java.util.HashMap;
import java.util.Map;

public class GetNewsDetailByWeb extends BaseWebAction {

	private NewsDetailManager manager;
	private IResultListener resultListener;
	private String newsId;

	@Override
	public void onExecute(Context context, Map<String, Object> parameter,
			IResultListener resultListener) {
		resultListener.onStart();
		this.resultListener = resultListener;
		try {
			if (parameter != null) {
				newsId = (String) parameter.get(ActionConstants.INTENT_NEWSID_KEY);
			}

			manager = NewsDetailManager.getInstance();
			GetNewsDetailAsyncTask task = new GetNewsDetailAsyncTask();
			task.execute();
		} catch (Exception e) {
			resultListener.onFail(ActionConstants.SHOW_DATA_EMPTY);
		}
	}

	class GetNewsDetailAsyncTask extends AsyncTask<Void, Void, NewsDetail> {
		@Override
		protected NewsDetail doInBackground(Void... params) {
			NewsDetail newsDetail = null;
			try {
				newsDetail = manager.getDetailByWeb(newsId);
				// If the fetch returned null, the getReadingUrl call on the next line throws
				// inside this try. The exception is caught and null is still returned, which leads
				// to onFail.
				System.out.println("haha1 " + newsId);
				System.out.println("haha    " + newsDetail.getReadingUrl());
			} catch (Exception e) {
			}
			return newsDetail;
		}

		@Override
		protected void onPostExecute(NewsDetail result) {
			// Any non-null detail counts as success; its contents are not checked.
			if (result != null) {
				Map<String, Object> results = new HashMap<String, Object>();
				results.put(ActionConstants.GET_NEWS_DETAIL_BY_WEB, result);
				resultListener.onFinish(results);
			} else {
				resultListener.onFail(ActionConstants.SHOW_DATA_EMPTY);
			}
		}
	}

}
