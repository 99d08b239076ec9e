/*
 * Loads the channel list for the page's current date, then starts loading each channel's news.
 * getDate asks the local database first. If no channels are stored there, the same date is sent to
 * the web, and a web result is saved to the database in the background. In both cases the channels
 * are stored on the shared page object. getNewsList then shows the first channel's date and
 * weekday and has one HomeChannelNewsDBController read those channels back and load their news.
 */
package com.zenvadex.activity.controller;

import android.widget.TextView;
import android.widget.Toast;

import com.zenvadex.action.db.GetPageListByDB;
import com.zenvadex.action.db.SavePageListByDB;
import com.zenvadex.action.web.GetPageListByWeb;
import com.zenvadex.activity.HomePageActivity;
import com.zenvadex.activity.R;
import com.zenvadex.activity.entity.HomePageAct;
import com.zenvadex.common.ActionConstants;
import com.zenvadex.controller.ActionController;
import com.zenvadex.controller.IResultListener;
import com.zenvadex.entity.Channel;
import com.zenvadex.pulltorefresh.PullToRefreshListView;
import com.zenvadex.utils.CommonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <dl>
 * <dd>Description:历史记录列表控制类</dd>
 * </dl>
 *
 */
public class HomeHistoryListController {

	private HomePageActivity context;
	private HomePageAct homeAct;
	private PullToRefreshListView listPullToRefreshListView;
	private TextView weekText;
	private TextView dateText;
	private String dateString;
	/**
	 * Built by getDate and reused for the web fallback, so both lookups use the same date.
	 */
	private Map<String, Object> params;
	private List<Channel> channels;
	
	/**
	 * Created on first use and then kept, so its channel cursor carries over from one call to the
	 * next.
	 */
	private HomeChannelNewsDBController controller;

	public HomeHistoryListController(HomePageAct homeAct) {
		this.homeAct = homeAct;
		this.context = homeAct.getContext();
		this.listPullToRefreshListView = homeAct
				.getListPullToRefreshListView();
		this.weekText = homeAct.getWeekText();
		this.dateText = homeAct.getDateText();
	}

	/**
	 * 读取数据 <dl/>
	 *
	 *
	 */
	public void getDate() {
		dateString = homeAct.getCurDate();
		params = new HashMap<String, Object>();
		params.put(ActionConstants.NEWS_DATE, dateString);
		GetPageListResultListener resultListener = new GetPageListResultListener();
		ActionController
				.postDB(context, GetPageListByDB.class, params, resultListener);
	}
	
	/**
	 * 查询版名监听器
	 *
	 *
	 */
	class GetPageListResultListener implements IResultListener {

		@Override
		public void onStart() {
		}

		@Override
		public void onFinish(Map<String, Object> result) {
			channels = (List<Channel>) result.get(ActionConstants.GET_PAGE_LIST_BY_DB);
			// An empty or missing local list falls back to the web request, which uses the same
			// parameters.
			if (CommonUtils.isListBlank(channels)) {
				ConnectPageListResultListener resultListener = new ConnectPageListResultListener();
				ActionController.postWeb(context, GetPageListByWeb.class,
						params, resultListener);
				return;
			}
			homeAct.setChannels(channels);
			getNewsList();
		}

		/**
		 * A database failure shows no message and loads nothing.
		 */
		@Override
		public void onFail(int statusCode) {
		}

	}


	/**
	 * 连接版名网络监听器
	 *
	 *
	 */
	class ConnectPageListResultListener implements IResultListener {

		@Override
		public void onStart() {
			// Shows the refresh indicator during the web request. Both onFinish and onFail dismiss
			// it.
			listPullToRefreshListView.setRefreshing();
		}

		@Override
		public void onFinish(final Map<String, Object> result) {
			listPullToRefreshListView.onRefreshComplete();
			channels = (List<Channel>) result.get(ActionConstants.GET_PAGE_LIST_BY_WEB);
			// An empty web result shows a data error and stops. The channels already on the page
			// object stay as they were.
			if (CommonUtils.isListBlank(channels)) {
				Toast.makeText(context, R.string.error_data_message,
						Toast.LENGTH_SHORT).show();
				return;
			}
			// The channels are stored on the page object before the news is loaded, because the
			// news controller reads them from there.
			homeAct.setChannels(channels);
			new Thread() {
				@Override
				public void run() {
					ActionController.postDB(context,SavePageListByDB.class, result, null);
				}
			}.start();
			getNewsList();
		}

		@Override
		public void onFail(int statusCode) {
			listPullToRefreshListView.onRefreshComplete();
			if (ActionConstants.SHOW_NETWORK_ERROR == statusCode) {
				Toast.makeText(context, R.string.error_network_message,
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(context, R.string.error_data_message,Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * 读取新闻数据 <dl/>
	 *
	 *
	 */
	private void getNewsList() {
		// The first channel's period string drives the header. Its first 10 characters are shown
		// as the date, and the weekday comes from parsing it with the yyyy-MM-dd pattern, so the
		// string needs at least 10 characters.
		String dateString = channels.get(0).getPeriodNum();
		dateText.setText(dateString.substring(0, 10));
		weekText.setText(CommonUtils.date2Week(CommonUtils.string2Date(
				dateString, "yyyy-MM-dd")));
		if (null == controller)
			controller = new HomeChannelNewsDBController(homeAct);
		controller.getData();
	}
}
