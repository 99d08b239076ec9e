/*
 * Loads each channel's news in turn and builds one flat row list for the list adapter, with a
 * header row per channel followed by that channel's news rows. getData takes the channel at cursor
 * i, advances the cursor and asks the local database for that channel's news. The listener passes
 * the result to showNewsList, which appends the rows and calls getData again, so channels are
 * handled strictly one after another. A channel with no local news is fetched from the web
 * instead, shown through the same path, then saved to the database on a background thread.
 */
package com.zenvadex.activity.controller;

import android.widget.ListView;
import android.widget.Toast;

import com.zenvadex.action.db.GetChannelNewsByDB;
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
public class HomeChannelNewsDBController {
	
	private HomePageActivity context;
	private HomePageAct homeAct;
	private HomeListNewsAdapter adapter;
	private List<HomePageNews> newsList;
	private List<Map<String, String>> datas;
	private String pageNum;
	private String pageName;
	private ListView listView;
	private String dateString;
	
	/**
	 * Cursor holding the index of the next channel getData will request. Right after a request it
	 * is one past that channel, so showNewsList reads 1 as "the first channel was just loaded".
	 */
	private int i = 0;

	public HomeChannelNewsDBController(HomePageAct homeAct) {
		this.homeAct = homeAct;
		this.context = homeAct.getContext();
		this.adapter = homeAct.getListNewsAdapter();
		this.listView = homeAct.getListView();
	}

	/**
	 * 获取分版本地数据 <dl/>
	 *
	 *
	 */
	public void getData() {
		List<Channel> channels = homeAct.getChannels();
		// With no channels there is nothing to load, and the cursor is left as it is.
		if (CommonUtils.isListBlank(channels))
			return;
		// End of the chain: the cursor is reset so the next call starts from the first channel,
		// and the list scrolls back to its first row. With three channels this happens on the
		// fourth call.
		if (i >= channels.size()) {
			i = 0;
			listView.setSelection(0);
			return;
		}
		// These values are kept in fields because showNewsList, which runs later from a listener,
		// needs them for the header row and for a web retry.
		pageName = channels.get(i).getPageName();
		pageNum = channels.get(i).getPageNum();
		// The post-increment advances the cursor only after all three values have been read from
		// the same channel.
		dateString = channels.get(i++).getPeriodNum();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put(ActionConstants.NEWS_DATE, dateString);
		params.put(ActionConstants.CURRENT_PAGENUM, pageNum);
		ShowChannelNewsResultListener resultListener = new ShowChannelNewsResultListener();
		ActionController
				.postDB(context, GetChannelNewsByDB.class, params,resultListener);
	}

	/**
	 * 显示新闻列表 <dl/>
	 *
	 *
	 */
	private void showNewsList() {
		if (!CommonUtils.isListBlank(newsList)) {
			// The cursor is 1 only after the first channel's request, so each pass starts a fresh
			// row list and gives it to the adapter. Later channels append to that same list.
			if (1 == i) {
				datas = new ArrayList<Map<String, String>>();
				adapter.setDatas(datas);
			}
			Map<String, String> map = new HashMap<String, String>();
			// Type "0" marks a header row. For page number 3 its text is "3版:" followed by the
			// page name.
			map.put("type", "0");
			map.put("pagename", pageNum + "版:" + pageName);
			datas.add(map);
			int size = newsList.size();
			// This loop index shadows the cursor field, so building the rows leaves the cursor
			// unchanged.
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
			// The next channel is requested only after this channel's rows are added, which keeps
			// the headers in channel order.
			getData();
		} else {
			// The channel has no local news, so its date and page number are sent to the web. The
			// cursor is not advanced again, so the web result is shown as the same channel.
			Map<String, Object> params = new HashMap<String, Object>();
			params.put(ActionConstants.NEWS_DATE, dateString);
			params.put(ActionConstants.CURRENT_PAGENUM, pageNum);
			ConnectChannelNewsResultListener resultListener = new ConnectChannelNewsResultListener();
			ActionController.postWeb(context, GetChannelNewsByWeb.class,
					params, resultListener);
		}
	}
	
	/**
	 * 显示分版本地数据监听器
	 *
	 *
	 */
	class ShowChannelNewsResultListener implements IResultListener {

		@Override
		public void onStart() {
		}

		@Override
		public void onFinish(Map<String, Object> result) {
			newsList = (List<HomePageNews>) result.get(ActionConstants.GET_PAGE_LIST_BY_DB);
			showNewsList();
		}

		@Override
		public void onFail(int statusCode) {
			// The chain stops here; the next pass starts again from the first channel.
			i = 0;
		}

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
			// The raw web result is saved off the calling thread after its rows are already shown.
			// No listener is passed, so the outcome of the save is not observed.
			new Thread() {
				@Override
				public void run() {
					ActionController.postDB(context,SaveChannelNewsByDB.class, result, null);
				}
			}.start();
		}

		@Override
		public void onFail(int statusCode) {
			// Status 2000 is reported as a network error; every other code is reported as a data
			// error. The chain stops here; the next pass starts again from the first channel.
			i = 0;
			if (ActionConstants.SHOW_NETWORK_ERROR == statusCode) {
				Toast.makeText(context, R.string.error_network_message,
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(context, R.string.error_data_message,
						Toast.LENGTH_SHORT).show();
			}
		}
	}
}
