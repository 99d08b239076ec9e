/*
 * Fills the settings screen's slide gallery with top news plus one advert. getData asks the server
 * for top news of type "5" for the current date. Whether that succeeds or fails, the next step
 * always requests an advert of type "13" at size "640x320". The advert listener merges the advert
 * into topNews at the second position and calls showTopNews. showTopNews hides the slide area when
 * the list is null or empty, and otherwise hands the list to the adapter and lays out the gallery
 * through a Creator. The requests run one after the other, so the advert is merged into whatever
 * list the first request left.
 */
package com.zenvadex.activity.controller;

import android.view.View;
import android.widget.RelativeLayout;

import com.zenvadex.action.web.GetAdvByWeb;
import com.zenvadex.action.web.GetTopNewsByWeb;
import com.zenvadex.activity.MoreSettingActivity;
import com.zenvadex.activity.adapter.MyGalleryAdapter;
import com.zenvadex.activity.entity.MainAct;
import com.zenvadex.activity.entity.MoreSettingAct;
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

public class SettingTopController {

	private MoreSettingActivity context;
	private MoreSettingAct settingAct;

	private SlideGalleryView galleryView;
	private MyGalleryAdapter adapter;
	private RelativeLayout rv_slide_view;

	/**
	 * Null or empty until the first request returns items; the advert step may replace it with a
	 * one-item list.
	 */
	private List<TopNews> topNews;

	public SettingTopController(MoreSettingAct setting) {
		this.settingAct = setting;
		this.context = setting.getContext();
		this.galleryView = setting.getGalleryView();
		this.adapter = setting.getGalleryAdapter();
		this.rv_slide_view = setting.getRv_slide_view();
	}

	/**请求页面数据*/
	public void getData() {
		String dateString = settingAct.getCurDate();
		//connect to the internet
		Map<String, Object> map = new HashMap<String, Object>();
		map.put(ActionConstants.TOP_NEWS_TYPE, "5");
		map.put(ActionConstants.NEWS_DATE, dateString);
		IResultListener listener = new ConnectSettingTopNewsResultListener();
		ActionController.postWeb(context, GetTopNewsByWeb.class, map, listener);
	}


	/*******************************************************************************************
	 ********* control part ************
	 *******************************************************************************************/
	/**显示页面*/
	private void showTopNews() {
		// Covers both a failed top-news request with no advert and an empty server reply.
		if(CommonUtils.isListBlank(topNews)) {
			rv_slide_view.setVisibility(View.GONE);
		} else {
			adapter.setDatas(topNews);
			Creator creator = new Creator();
			galleryView.setElementCreator(creator);
			galleryView.layoutByData();
		}
	}

	/**
	 * Supplies the gallery with its count, adapter and scroll view; getCount reads topNews at call
	 * time, so it reflects the list after the advert merge.
	 */
	class Creator implements SlideGalleryView.SlideGalleryCreator {
		@Override
		public int getCount() {
			return topNews.size();
		}

		@Override
		public MyGalleryAdapter getAdapter() {
			return adapter;
		}

		@Override
		public SlideHorizontalScrollView getScrollView() {
			// The scroll view comes from the MainAct singleton, so that instance must exist before
			// layoutByData runs.
			return MainAct.getInstance().getScrollView();
		}
	}


	/*******************************************************************************************
	 ********* connection part ************
	 *******************************************************************************************/
	//=============================>sub-actions
	/**sub-action0: get top news effectively from server*/
	class ConnectSettingTopNewsResultListener implements IResultListener {
		@Override
		public void onStart() {
		}

		@Override
		public void onFinish(Map<String, Object> datas) {
			// Overwrites topNews with the server list, which may be null; the advert step below
			// handles that case.
			topNews = (List<TopNews>) datas.get(ActionConstants.GET_TOP_NEWS_BY_WEB);
			Map<String, Object> map = new HashMap<String, Object>();
			map.put(ActionConstants.TOP_NEWS_TYPE, "13");
			map.put(ActionConstants.NEWS_TYPE, "640x320");
			IResultListener listener = new GetSettingAdvResultListener();
			ActionController.postWeb(context, GetAdvByWeb.class, map, listener);
		}

		@Override
		public void onFail(int errorCode) {
			// A failed top-news request still fetches the advert, so the gallery can show the
			// advert alone.
			Map<String, Object> map = new HashMap<String, Object>();
			map.put(ActionConstants.TOP_NEWS_TYPE, "13");
			map.put(ActionConstants.NEWS_TYPE, "640x320");
			IResultListener listener = new GetSettingAdvResultListener();
			ActionController.postWeb(context, GetAdvByWeb.class, map, listener);
		}
	}

	/**sub-action1: get adv effectively from server*/
	class GetSettingAdvResultListener implements IResultListener {
		@Override
		public void onStart() {
		}

		@Override
		public void onFinish(Map<String, Object> datas) {
			// The advert is read under the same top-news key the first listener uses.
			TopNews setting = (TopNews) datas.get(ActionConstants.GET_TOP_NEWS_BY_WEB);
			if(setting != null) {
				if(CommonUtils.isListBlank(topNews)) {
					topNews = new ArrayList<TopNews>();
					topNews.add(setting);
				} else {
					// Both branches put the advert at index 1: [A] becomes [A, ad] by add, and [A,
					// B, C] becomes [A, ad, B, C] by add(1).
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
			// With no advert, whatever top news arrived is shown, or the area is hidden if there
			// is none.
			showTopNews();
		}
	}
}
