/*
 * Fills the Weibo screen's slide gallery with top news and one advert, chaining two server
 * requests. getData requests top news of type "2" for the date from SinaWeiboMainAct. Whether that
 * request finishes or fails, an advert request of type "13", size "640x320", follows. The advert
 * listener slots the advert in as the second item and calls showTopNews. showTopNews either hides
 * rv_top_view_weibo for a null or empty list or gives the list to the adapter and rebuilds the
 * gallery through Creator. topNews is the state shared by both listeners, showTopNews and Creator.
 */
package com.zenvadex.activity.controller;

import android.view.View;
import android.widget.RelativeLayout;

import com.zenvadex.action.web.GetAdvByWeb;
import com.zenvadex.action.web.GetTopNewsByWeb;
import com.zenvadex.activity.SinaWeiboActivity;
import com.zenvadex.activity.adapter.MyGalleryAdapter;
import com.zenvadex.activity.entity.MainAct;
import com.zenvadex.activity.entity.SinaWeiboMainAct;
import com.zenvadex.activity.view.SlideGalleryView;
import com.zenvadex.activity.view.SlideHorizontalScrollView;
import com.zenvadex.common.ActionConstants;
import com.zenvadex.controller.ActionController;
import com.zenvadex.controller.IResultListener;
import com.zenvadex.entity.TopNews;
import com.zenvadex.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SinaWeiboMainController {

	private SinaWeiboActivity context;
	private SinaWeiboMainAct sinaAct;

	private SlideGalleryView galleryView;
	private MyGalleryAdapter adapter;
	public RelativeLayout rv_top_view_weibo;

	/**
	 * Holds the server's top-news list, later extended by the advert; it may stay null if both
	 * requests bring nothing.
	 */
	private List<TopNews> topNews;
	public String TopType = "2";
	public String AdvTopType = "10";

	public SinaWeiboMainController(SinaWeiboMainAct setting) {
		this.sinaAct = setting;
		this.context = setting.getContext();
		this.galleryView = setting.getGalleryView();
		this.adapter = setting.getGalleryAdapter();
		this.rv_top_view_weibo = setting.getRv_top_view_weibo();
	}

	/** 请求页面数据 */
	public void getData() {
		String dateString = sinaAct.getDateString();
		//connect to the internet
		Map<String, Object> map = new HashMap<String, Object>();
		map.put(ActionConstants.TOP_NEWS_TYPE, "2");
		map.put(ActionConstants.NEWS_DATE, dateString);
		IResultListener listener = new ConnectSettingTopNewsResultListener();
		ActionController.postWeb(context, GetTopNewsByWeb.class, map, listener);
	}


	/*******************************************************************************************
	 ********* control part ************
	 *******************************************************************************************/
	/** 显示页面 */
	private void showTopNews() {
		// A null or empty list hides the top view entirely instead of laying out an empty gallery.
		if(CommonUtils.isListBlank(topNews)) {
			rv_top_view_weibo.setVisibility(View.GONE);
		} else {
			adapter.setDatas(topNews);
			Creator creator = new Creator();
			galleryView.setElementCreator(creator);
			// The adapter gets the data before layout, because layoutByData asks the Creator for
			// the count and the adapter.
			galleryView.layoutByData();
		}
	}

	class Creator implements SlideGalleryView.SlideGalleryCreator {
		@Override
		public int getCount() {
			// Reads topNews when the gallery asks, so the count includes any merged advert.
			return topNews.size();
		}

		@Override
		public MyGalleryAdapter getAdapter() {
			return adapter;
		}

		@Override
		public SlideHorizontalScrollView getScrollView() {
			// Borrows the scroll view from the MainAct singleton; that instance must exist when
			// the gallery lays out.
			return MainAct.getInstance().getScrollView();
		}
	}


	/*******************************************************************************************
	 ********* connection part ************
	 *******************************************************************************************/
	//=============================>sub-actions
	/** sub-action0: get top news effectively from server */
	class ConnectSettingTopNewsResultListener implements IResultListener {
		@Override
		public void onStart() {
		}

		@Override
		public void onFinish(Map<String, Object> datas) {
			// The list may be null here; the advert listener treats null and empty alike.
			topNews = (List<TopNews>) datas.get(ActionConstants.GET_TOP_NEWS_BY_WEB);
			Map<String, Object> map = new HashMap<String, Object>();
			map.put(ActionConstants.TOP_NEWS_TYPE, "13");
			map.put(ActionConstants.NEWS_TYPE, "640x320");
			IResultListener listener = new GetSettingAdvResultListener();
			ActionController.postWeb(context, GetAdvByWeb.class, map, listener);
		}

		@Override
		public void onFail(int errorCode) {
			// The advert is still requested after a failure, so the gallery can show the advert on
			// its own.
			Map<String, Object> map = new HashMap<String, Object>();
			map.put(ActionConstants.TOP_NEWS_TYPE, "13");
			map.put(ActionConstants.NEWS_TYPE, "640x320");
			IResultListener listener = new GetSettingAdvResultListener();
			ActionController.postWeb(context, GetAdvByWeb.class, map, listener);
		}
	}

	/** sub-action1: get adv effectively from server */
	class GetSettingAdvResultListener implements IResultListener {
		@Override
		public void onStart() {
		}

		@Override
		public void onFinish(Map<String, Object> datas) {
			// The advert is read under the top-news key, the same one used for the list.
			TopNews setting = (TopNews) datas.get(ActionConstants.GET_TOP_NEWS_BY_WEB);
			if(setting != null) {
				// With no list, the advert becomes the only item; with items, it lands at index 1,
				// e.g. [A, B] becomes [A, ad, B].
				if(CommonUtils.isListBlank(topNews)) {
					topNews = new ArrayList<TopNews>();
					topNews.add(setting);
				} else {
					if(topNews.size() == 1) {
						topNews.add(setting);
					} else {
						topNews.add(1, setting);
					}
				}
			}
			showTopNews();
		}

		@Override
		public void onFail(int errorCode) {
			// A failed advert request still shows the top news already fetched, or hides the view
			// if there are none.
			showTopNews();
		}
	}
}
