/*
 * Loads a video list for a date and passes it to the listener. onExecute signals onStart, reads
 * the date from params, gets the VideoListManager singleton and starts GetVideoListAsyncTask. That
 * task formats the request address with the date on a background thread and asks the manager for
 * the list. Back on the UI thread, a non-empty list goes to onFinish under GET_VIDEO_LIST_BY_WEB,
 * and null or empty goes to onFail with SHOW_DATA_EMPTY.
 */
package com.zenvadex.action.web;

import android.content.Context;
import android.os.AsyncTask;

import com.zenvadex.common.ActionConstants;
import com.zenvadex.controller.IResultListener;
import com.zenvadex.entity.HomePageNews;
import com.zenvadex.manager.VideoListManager;
import com.zenvadex.utils.CommonUtils;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @TODO 获取视频列表
 */
public class GetVideoListByWeb extends BaseWebAction {

	private IResultListener resultListener;

	private String date;

	@Override
	public void onExecute(Context context, Map<String, Object> params,
			IResultListener resultListener) {
		resultListener.onStart();
		this.resultListener = resultListener;
		// If params is null, date keeps any earlier value or stays null, and the address then
		// carries the text "null" as the date.
		if (params != null) {
			date = (String) params.get(ActionConstants.NEWS_DATE);
		}
		try {
			manager = VideoListManager.getInstance();
			new GetVideoListAsyncTask().execute();
		} catch (Exception e) {
			resultListener.onFail(ActionConstants.SHOW_DATA_EMPTY);
		}
	}

	private VideoListManager manager;

	/**
	 * 视频列表异步任务
	 * 
	 */
	class GetVideoListAsyncTask extends AsyncTask<Void, Void, List<HomePageNews>> {

		@Override
		protected List<HomePageNews> doInBackground(Void... params) {
			List<HomePageNews> newsList = null;
			try {
				// Only the date is filled in; every other query value is fixed in the pattern.
				String url = MessageFormat
						.format("http://news-server.example:81/hwb_paper_ipad/paper.php?act=video_list&appid=17&type=list&d={0}&days=7&iswp=0",
								date);
				// Any exception here leaves newsList null, which onPostExecute treats as empty.
				newsList = manager.getNewsListByWeb(url, false);
			} catch (Exception e) {
			}
			return newsList;
		}

		@Override
		protected void onPostExecute(List<HomePageNews> result) {
			if (!CommonUtils.isListBlank(result)) {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put(ActionConstants.GET_VIDEO_LIST_BY_WEB, result);
				resultListener.onFinish(map);
			} else {
				resultListener.onFail(ActionConstants.SHOW_DATA_EMPTY);
			}
		}
	}
}
