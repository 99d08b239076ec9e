/*
 * Fetches the top-news list for a given type and date and delivers it to the listener. onExecute
 * copies type and date from params into fields, gets the HomePageNewsManager singleton and starts
 * GetTopNewsAsyncTask. That task builds the request address from those fields on a background
 * thread. On the UI thread, a non-empty list is tagged with the requested type and sent to
 * onFinish, while a null or empty list goes to onFail. onStart is not called by this action.
 */
package com.zenvadex.action.web;

import android.content.Context;
import android.os.AsyncTask;

import com.zenvadex.common.ActionConstants;
import com.zenvadex.controller.IResultListener;
import com.zenvadex.entity.TopNews;
import com.zenvadex.manager.HomePageNewsManager;
import com.zenvadex.utils.CommonUtils;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @TODO 获取新闻头条
 */
public class GetTopNewsByWeb extends BaseWebAction {

	private IResultListener resultListener;

	// 基本参数配置
	private String type;
	private String date;

	@Override
	public void onExecute(Context context, Map<String, Object> params,
			IResultListener resultListener) {
		this.resultListener = resultListener;
		// With null params, both fields keep their earlier values, which start as null.
		// MessageFormat then writes a null value into the address as the text "null".
		if (params != null) {
			type = (String) params.get(ActionConstants.TOP_NEWS_TYPE);
			date = (String) params.get(ActionConstants.NEWS_DATE);
		}
		try {
			manager = HomePageNewsManager.getInstance();
			new GetTopNewsAsyncTask().execute();
		} catch (Exception e) {
			// 失败
			resultListener.onFail(ActionConstants.SHOW_DATA_EMPTY);
		}
	}

	private HomePageNewsManager manager;

	/**
	 * 头条新闻异步任务
	 * 
	 */
	class GetTopNewsAsyncTask extends AsyncTask<Void, Void, List<TopNews>> {

		@Override
		protected List<TopNews> doInBackground(Void... params) {
			List<TopNews> topNewsList = null;
			try {
				String url = MessageFormat
						.format("http://news-server.example:81/hwb_paper_ipad/paper.php?act=headpic&type={0}&d={1}",
								type, date);
				// Any exception here leaves topNewsList null, which onPostExecute handles as an
				// empty result.
				topNewsList = manager.getTopNewsByWeb(url, false);
			} catch (Exception e) {
			}
			return topNewsList;
		}

		@Override
		protected void onPostExecute(List<TopNews> result) {
			if (!CommonUtils.isListBlank(result)) {
				// Success
				int size = result.size();
				// Overwrites each item's type with the requested one; for example, a request with
				// type "2" leaves every item's type as "2".
				for (int i = 0; i < size; i++) {
					result.get(i).setType(type);
				}
				Map<String, Object> map = new HashMap<String, Object>();
				map.put(ActionConstants.GET_TOP_NEWS_BY_WEB, result);
				resultListener.onFinish(map);
			} else {
				// Failed
				resultListener.onFail(ActionConstants.SHOW_DATA_EMPTY);
			}
		}
	}
}
