/*
 * Fills the home page for the current date with a sliding gallery of top items and a news list.
 * getDate reads both from the local database. If the local news list is empty, it fetches top news
 * and then home news from the web, saving each result to the database on a background thread.
 * Before the gallery is laid out, an advertisement is requested from the web and inserted into the
 * top list. The listeners share the top list, the news list and the request parameters through
 * fields, so each later step sees what an earlier step stored.
 */
package com.zenvadex.activity.controller;

import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvadex.action.db.GetHomeNewsByDB;
import com.zenvadex.action.db.SaveHomeNewsByDB;
import com.zenvadex.action.db.SaveTopNewsByDB;
import com.zenvadex.action.web.GetAdvByWeb;
import com.zenvadex.action.web.GetHomeNewsByWeb;
import com.zenvadex.action.web.GetTopNewsByWeb;
import com.zenvadex.activity.HomePageActivity;
import com.zenvadex.activity.R;
import com.zenvadex.activity.adapter.HomeNewsAdapter;
import com.zenvadex.activity.adapter.MyGalleryAdapter;
import com.zenvadex.activity.entity.HomePageAct;
import com.zenvadex.activity.entity.MainAct;
import com.zenvadex.activity.view.SlideGalleryView;
import com.zenvadex.activity.view.SlideHorizontalScrollView;
import com.zenvadex.common.ActionConstants;
import com.zenvadex.controller.ActionController;
import com.zenvadex.controller.IResultListener;
import com.zenvadex.entity.HomePageNews;
import com.zenvadex.entity.TopNews;
import com.zenvadex.pulltorefresh.PullToRefreshListView;
import com.zenvadex.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <dl>
 * <dd>Description: 主页新闻列表控制器</dd>
 * </dl>
 *
 */
public class HomeHistoryNewsController {

	private HomePageActivity context;
	private HomePageAct homeAct;
	private MyGalleryAdapter adapter;
	private SlideGalleryView galleryView;
	private HomeNewsAdapter newsAdapter;
	private TextView weekText;
	private TextView dateText;
	private ListView newsListView;
	private PullToRefreshListView newsPullToRefreshListView;
	private String dateString;
	/**
	 * Built by getDate with the date. The top-news fallback adds a type of "1", and the home-news
	 * request that follows reuses this same map with that entry still in it.
	 */
	private Map<String, Object> params;
	/**
	 * Top items for the gallery. Each database or web result replaces the list, and the
	 * advertisement is inserted into it in place.
	 */
	private List<TopNews> topNews;
	private List<HomePageNews> newsList;

	public HomeHistoryNewsController(HomePageAct homeAct) {
		this.homeAct = homeAct;
		this.context = homeAct.getContext();
		this.adapter = homeAct.getGalleryAdapter();
		this.galleryView = homeAct.getGalleryView();
		this.newsAdapter = homeAct.getNewsAdapter();
		this.weekText = homeAct.getWeekText();
		this.dateText = homeAct.getDateText();
		this.newsListView = homeAct.getNewsListView();
		this.newsPullToRefreshListView = homeAct.getNewsPullToRefreshListView();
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
		ShowTopNewsResultListener resultListener = new ShowTopNewsResultListener();
		ActionController
				.postDB(context, GetHomeNewsByDB.class, params, resultListener);
	}
	
	
	/**
	 * 本地查询头条新闻监听器
	 *
	 *
	 */
	class ShowTopNewsResultListener implements IResultListener {

		@Override
		public void onStart() {
		}

		@Override
		public void onFinish(Map<String, Object> result) {
			topNews = (List<TopNews>) result.get(ActionConstants.GET_TOP_NEWS_BY_DB);
			newsList = (List<HomePageNews>) result.get(ActionConstants.GET_NEWS_LIST_BY_DB);
			// Only the news list decides the fallback. When it is empty, the local top items are
			// not shown here, and both parts are fetched from the web.
			if (CommonUtils.isListBlank(newsList)) {
				params.put(ActionConstants.TOP_NEWS_TYPE, "1");
				ConnectTopNewsResultListener resultListener = new ConnectTopNewsResultListener();
				ActionController
						.postWeb(context, GetTopNewsByWeb.class, params,
								resultListener);
				return;
			}
			// The list is shown at once, while the gallery is built only after the advertisement
			// request answers.
			showTopView();
			showListView();
		}

		@Override
		public void onFail(int statusCode) {
		}

	}
	
	private void showTopView() {
		// A local map, kept apart from the shared params, so the advertisement request carries
		// only its own two values.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put(ActionConstants.TOP_NEWS_TYPE, "6");
		params.put(ActionConstants.NEWS_TYPE, "640x320");
		GetLoadingAdvResultListener resultListener = new GetLoadingAdvResultListener();
		ActionController.postWeb(context, GetAdvByWeb.class, params,
				resultListener);
	}
	
	private void showListView() {
		newsAdapter.setNewsList(newsList);
		newsAdapter.notifyDataSetChanged();
		// Scrolls back to the first item. The date and weekday headers come from the first item's
		// period string: its first 10 characters for the date, and a yyyy-MM-dd parse for the
		// weekday.
		newsListView.setSelection(0);
		String dateString = newsList.get(0).getPeriodNum();
		dateText.setText(dateString.substring(0, 10));
		weekText.setText(CommonUtils.date2Week(CommonUtils.string2Date(
				dateString, "yyyy-MM-dd")));
	}
	
	/**
	 * 获取头条广告监听器
	 *
	 *
	 */
	class GetLoadingAdvResultListener implements IResultListener {

		@Override
		public void onStart() {
		}

		@Override
		public void onFinish(Map<String, Object> result) {
			TopNews adv = (TopNews) result.get(ActionConstants.GET_TOP_NEWS_BY_WEB);
			// The advertisement goes at index 1, after the first top item, so [A, B, C] becomes
			// [A, ad, B, C] and [A] becomes [A, ad]. With no top items the list holds only the
			// advertisement, and a null result leaves the list unchanged.
			if (adv != null) {
				if (CommonUtils.isListBlank(topNews)) {
					topNews = new ArrayList<TopNews>();
					topNews.add(adv);
				} else if (topNews.size() == 1) {
					topNews.add(adv);
				} else
					topNews.add(1, adv);
			}
			showTop();
		}

		@Override
		public void onFail(int statusCode) {
			// If the advertisement request fails, the top items are still shown without it.
			showTop();
		}

	}
	
	private void showTop() {
		// An empty top list leaves the gallery untouched.
		if (!CommonUtils.isListBlank(topNews)) {
			adapter.setDatas(topNews);
			Creator creator = new Creator();
			galleryView.setElementCreator(creator);
			galleryView.layoutByData();
		}
	}
	
	/**
	 * Gives the gallery the shared adapter, the current size of the top list and the scroll view
	 * held by the MainAct instance.
	 */
	class Creator implements SlideGalleryView.SlideGalleryCreator {
		@Override
		public MyGalleryAdapter getAdapter() {
			return adapter;
		}

		@Override
		public int getCount() {
			// Read when the gallery asks for it, so the count includes the inserted advertisement.
			return topNews.size();
		}

		@Override
		public SlideHorizontalScrollView getScrollView() {
			return MainAct.getInstance().getScrollView();
		}

	}
	
	/**
	 * 连接头条网络监听器
	 *
	 *
	 */
	class ConnectTopNewsResultListener implements IResultListener {

		@Override
		public void onStart() {
		}

		@Override
		public void onFinish(final Map<String, Object> result) {
			// The web top list replaces any local one before the advertisement is requested and
			// the gallery is rebuilt.
			topNews = (List<TopNews>) result.get(ActionConstants.GET_TOP_NEWS_BY_WEB);
			showTopView();
			new Thread() {
				@Override
				public void run() {
					ActionController.postDB(context,SaveTopNewsByDB.class, result, null);
				}
			}.start();
			// Home news is requested only after the top-news answer arrives, so the two web calls
			// do not overlap.
			ConnectHomeNewsResultListener resultListener = new ConnectHomeNewsResultListener();
			ActionController.postWeb(context, GetHomeNewsByWeb.class, params,
					resultListener);
		}

		@Override
		public void onFail(int statusCode) {
			// A network-error status stops here without loading news. Any other failure still goes
			// on to request home news.
			if (ActionConstants.SHOW_NETWORK_ERROR == statusCode) {
				Toast.makeText(context, R.string.error_network_message,
						Toast.LENGTH_SHORT).show();
			} else {
				ConnectHomeNewsResultListener resultListener = new ConnectHomeNewsResultListener();
				ActionController.postWeb(context, GetHomeNewsByWeb.class,
						params, resultListener);
			}

		}
	}

	
	/**
	 * 连接新闻网络监听器
	 *
	 *
	 */
	class ConnectHomeNewsResultListener implements IResultListener {

		@Override
		public void onStart() {
			// Shows the refresh indicator during the request. Both onFinish and onFail dismiss it.
			newsPullToRefreshListView.setRefreshing();
		}

		@Override
		public void onFinish(final Map<String, Object> result) {
			// 取消刷新头部
			newsPullToRefreshListView.onRefreshComplete();
			newsList = (List<HomePageNews>) result.get(ActionConstants.GET_NEWS_LIST_BY_WEB);
			showListView();
			// 存入本地
			new Thread() {
				@Override
				public void run() {
					// The raw web result is saved in the background after the list is shown, and
					// no listener observes the outcome.
					ActionController.postDB(context, SaveHomeNewsByDB.class,result, null);
				}
			}.start();
		}

		@Override
		public void onFail(int statusCode) {
			newsPullToRefreshListView.onRefreshComplete();
			if (ActionConstants.SHOW_NETWORK_ERROR == statusCode) {
				Toast.makeText(context, R.string.error_network_message,Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(context, R.string.error_data_message,Toast.LENGTH_SHORT).show();
			}
		}
	}
}
