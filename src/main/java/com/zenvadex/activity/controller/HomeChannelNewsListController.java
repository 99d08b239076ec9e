/*
 * Fetches each channel's news from the web in channel order and builds a flat row list for the
 * list adapter, with a header row per channel followed by its news rows. getData requests the
 * channel at cursor i and advances the cursor. The listener's showNewsList appends the rows and
 * then calls getData again, so a request starts only after the previous answer has arrived. Each
 * web result is also saved to the local database on a background thread.
 */
package com.zenvadex.activity.controller;

import android.widget.Toast;

import com.zenvadex.action.db.SaveChannelNewsByDB;
import com.zenvadex.action.web.GetChannelNewsByWeb;
import com.zenvadex.activity.HomePageActivity;
import com.zenvadex.activity.R;
import com.zenvadex.activity.adapter.HomeListNewsAdapter;
import com.zenvadex.activity.entity.HomePageAct;
import com.zenvadex.common.ActionConstants;
import com.zenvadex.controller.ActionController;
import com.zenvadex.controller.IResultListener;
import com.zenvadex.entity.Channel;
import com.zenvadex.entity.HomePageNews;
import com.zenvadex.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <dl>
 * <dd>Description:日报分版新闻控制器</dd>
 * </dl>
 *
 */
public class HomeChannelNewsListController {
	
	private HomePageActivity context;
	private HomePageAct homeAct;
	private HomeListNewsAdapter adapter;
	private List<HomePageNews> newsList;
	private List<Map<String, String>> datas;
	private String pageNum;
	private String pageName;
	
	/**
	 * Index of the next channel to request. It equals 1 right after the first request, and
	 * showNewsList uses that to start a new row list.
	 */
	private int i = 0;

	public HomeChannelNewsListController(HomePageAct homeAct) {
		this.homeAct = homeAct;
		this.context = homeAct.getContext();
		this.adapter = homeAct.getListNewsAdapter();
	}

	/**
	 * 获取分版新闻数据 <dl/>
	 *
	 *
	 */
	public void getData() {
		List<Channel> channels = homeAct.getChannels();
		// Past the last channel the cursor returns to 0, so a later call starts again from the
		// first channel.
		if (i >= channels.size()) {
			i = 0;
			return;
		}
		// The page name and number are kept in fields for the header row, which is built when the
		// answer arrives.
		pageName = channels.get(i).getPageName();
		pageNum = channels.get(i).getPageNum();
		String dateString = channels.get(i++).getPeriodNum();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put(ActionConstants.NEWS_DATE, dateString);
		params.put(ActionConstants.CURRENT_PAGENUM, pageNum);
		ConnectChannelNewsResultListener resultListener = new ConnectChannelNewsResultListener();
		ActionController.postWeb(context, GetChannelNewsByWeb.class, params,
				resultListener);
	}

	/**
	 * 连接分版新闻网络监听器
	 *
	 *
	 */
	class ConnectChannelNewsResultListener implements IResultListener {

		@Override
		public void onStart() {
		}

		@Override
		public void onFinish(final Map<String, Object> result) {
			newsList = (List<HomePageNews>) result.get(ActionConstants.GET_NEWS_LIST_BY_WEB);
			showNewsList();
			// The save runs on its own thread after the rows are shown, and no listener observes
			// its result.
			new Thread() {
				@Override
				public void run() {
					ActionController.postDB(context,SaveChannelNewsByDB.class, result, null);
				}
			}.start();
		}

		@Override
		public void onFail(int statusCode) {
			// Status 2000 is shown as a network error; other codes as a data error. The chain
			// stops here, so later channels are not fetched, and the next pass starts again from
			// the first channel.
			i = 0;
			if (ActionConstants.SHOW_NETWORK_ERROR == statusCode) {
				Toast.makeText(context, R.string.error_network_message,
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(context, R.string.error_data_message,
						Toast.LENGTH_SHORT).show();
			}
		}

		private void showNewsList() {
			if (!CommonUtils.isListBlank(newsList)) {
				// Each pass replaces the adapter's row list right after the first channel's
				// request, and later channels append to it.
				if (1 == i) {
					datas = new ArrayList<Map<String, String>>();
					adapter.setDatas(datas);
				}
				Map<String, String> map = new HashMap<String, String>();
				map.put("type", "0");
				// The header text is the page number, then 版, a colon and the page name.
				map.put("pagename", pageNum + "版:" + pageName);
				datas.add(map);
				int size = newsList.size();
				// A local index that shadows the cursor field, so the cursor is not changed here.
				for (int i=0;i < size;i++) {
					Map<String, String> maps = new HashMap<String, String>();
					HomePageNews news = newsList.get(i);
					maps.put("type", "1");
					maps.put("date", news.getPeriodNum());
					maps.put("flag", news.isFlag() ? "1" : "0");
					maps.put("title", news.getTitle());
					maps.put("count", news.getCommentCount());
					maps.put("newsid", news.getNewsId());
					maps.put("image", news.getPicUrl());
					maps.put("video", news.getVideoUrl());
					maps.put("reading", news.getReadingUrl());
					datas.add(maps);
				}
				adapter.notifyDataSetChanged();
			}
			// This runs whether or not the channel returned news. A channel with no news adds no
			// header, and the chain moves on to the next one.
			getData();
		}
	}
}
