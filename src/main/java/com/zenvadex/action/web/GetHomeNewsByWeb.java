/*
 * Fetches the home-page news list for a date. onExecute stores the date from the parameter map and
 * starts GetNewsListAsyncTask. The task formats the date into the news_rec_list URL and calls
 * HomePageNewsManager.getNewsListByWeb off the main thread. onPostExecute then reports the list,
 * or SHOW_DATA_EMPTY, to the stored listener.
 */
package com.zenvadex.action.web;

import android.content.Context;
import android.os.AsyncTask;

import com.zenvadex.common.ActionConstants;
import com.zenvadex.controller.IResultListener;
import com.zenvadex.entity.HomePageNews;
import com.zenvadex.manager.HomePageNewsManager;
import com.zenvadex.utils.CommonUtils;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetHomeNewsByWeb extends BaseWebAction {

	private HomePageNewsManager manager;
	private IResultListener resultListener;
	private String date;

	@Override
	public void onExecute(Context context, Map<String, Object> parameter,
			IResultListener resultListener) {
		resultListener.onStart();
		this.resultListener = resultListener;

		// With a null map, the date keeps its previous value, which is null on the first call.
		// MessageFormat then writes it into the URL as the text null.
		if (parameter != null) {
			date = (String) parameter.get(ActionConstants.NEWS_DATE);
		}

		try {
			manager = HomePageNewsManager.getInstance();
			GetNewsListAsyncTask task = new GetNewsListAsyncTask();
			task.execute();
		} catch (Exception e) {
			resultListener.onFail(ActionConstants.SHOW_DATA_EMPTY);
		}
	}

	class GetNewsListAsyncTask extends
			AsyncTask<Void, Void, List<HomePageNews>> {

		@Override
		protected List<HomePageNews> doInBackground(Void... params) {
			List<HomePageNews> newsList = null;
			try {
				String getNewsUrlString = "http://mobile.paper.example:81/hwb_paper_ipad/paper.php?act=news_rec_list&appid=17&type=list&d={0}&iswp=0";
				String parseURL = MessageFormat.format(getNewsUrlString, date);
				newsList = manager.getNewsListByWeb(parseURL,
						false);
			} catch (Exception e) {
			}
			return newsList;
		}

		@Override
		protected void onPostExecute(List<HomePageNews> result) {
			// Results go under GET_NEWS_LIST_BY_WEB, the same key GetChannelNewsByWeb uses, so a
			// listener reads either action's list the same way.
			if (!CommonUtils.isListBlank(result)) {
				Map<String, Object> results = new HashMap<String, Object>();
				results.put(ActionConstants.GET_NEWS_LIST_BY_WEB, result);
				resultListener.onFinish(results);
			} else {
				resultListener.onFail(ActionConstants.SHOW_DATA_EMPTY);
			}
		}
	}
}
