/*
 * Builds the top slide gallery from two chained web requests. The first asks for top news of type
 * "1" for the current date. On success it saves that result to the database on another thread and
 * starts a request for an ad of type "6" sized "640x320". The ad listener merges the ad into the
 * topNews field and then lays out the gallery, whether or not the ad request succeeds. If the
 * first request fails, neither the ad request nor the gallery update happens.
 */
package com.zenvadex.activity.controller;

import com.zenvadex.action.db.SaveTopNewsByDB;
import com.zenvadex.action.web.GetAdvByWeb;
import com.zenvadex.action.web.GetTopNewsByWeb;
import com.zenvadex.activity.HomePageActivity;
import com.zenvadex.activity.adapter.MyGalleryAdapter;
import com.zenvadex.activity.entity.HomePageAct;
import com.zenvadex.activity.entity.MainAct;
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

/**
 * 首页新闻滑动新闻顶部
 */
public class HomePageTopGalleryController {

    private HomePageActivity context;
    private MyGalleryAdapter adapter;
    private SlideGalleryView galleryView;
    /**
     * Shared by both listeners and Creator: set from the top-news result, then changed by the ad
     * merge before the gallery reads it.
     */
    private List<TopNews> topNews;
    private HomePageAct homeAct;

    public HomePageTopGalleryController(HomePageAct homeAct) {
        this.homeAct = homeAct;
        context = homeAct.getContext();
        adapter = homeAct.getGalleryAdapter();
        galleryView = homeAct.getGalleryView();
    }

    public void getData() {
        String dateString = homeAct.getCurDate();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(ActionConstants.TOP_NEWS_TYPE, "1");
        params.put(ActionConstants.NEWS_DATE, dateString);
        ConnectTopNewsResultListener connectTopNewsResultListener = new ConnectTopNewsResultListener();
        // Asynchronous request. The gallery is not shown from here but at the end of the ad
        // request it starts.
        ActionController.postWeb(context, GetTopNewsByWeb.class, params, connectTopNewsResultListener);
    }

    /**
     * 显示首页新闻头新闻
     */
    private void showTopNews() {
        // A blank list after the ad merge leaves the gallery as it was.
        if (!CommonUtils.isListBlank(topNews)) {
            adapter.setDatas(topNews);
            Creator creator = new Creator();
            galleryView.setElementCreator(creator);
            galleryView.layoutByData();
        }
    }

    class ConnectTopNewsResultListener implements IResultListener {
        @Override
        public void onStart() {
        }

        @Override
        public void onFinish(final Map<String, Object> result) {
            // Stored but not shown yet. Display waits until the ad request below returns.
            topNews = (List<TopNews>) result.get(ActionConstants.GET_TOP_NEWS_BY_WEB);
            // 是否有开机加载页的广告
            // 6  640x320
            Map<String, Object> params = new HashMap<String, Object>();
            params.put(ActionConstants.TOP_NEWS_TYPE, "6");
            params.put(ActionConstants.NEWS_TYPE, "640x320");
            GetLoadingAdvResultListener getLoadingAdvResultListener = new GetLoadingAdvResultListener();
            // The second request starts only after a successful top-news response.
            ActionController.postWeb(context, GetAdvByWeb.class, params, getLoadingAdvResultListener);
            // 另起线程存储本地数据
            new Thread() {
                @Override
                public void run() {
                    // The save receives the top-news result map with a null listener, so
                    // completion is not reported.
                    ActionController.postDB(context, SaveTopNewsByDB.class, result, null);
                }
            }.start();
        }

        @Override
        public void onFail(int statusCode) {
        }
    }

    class Creator implements SlideGalleryView.SlideGalleryCreator {

        @Override
        public int getCount() {
            // Reads the field when the gallery asks, so it reflects the list after the ad merge.
            return topNews.size();
        }

        @Override
        public MyGalleryAdapter getAdapter() {
            return adapter;
        }

        @Override
        public SlideHorizontalScrollView getScrollView() {
            return MainAct.getInstance().getScrollView();
        }
    }

    /**
     * 获取广告
     */
    class GetLoadingAdvResultListener implements IResultListener {

        @Override
        public void onStart() {
        }

        @Override
        public void onFinish(Map<String, Object> result) {
            // The ad is read as a single TopNews under the same key used for the top-news list.
            TopNews adv = (TopNews) result.get(ActionConstants.GET_TOP_NEWS_BY_WEB);
            if (adv != null) {
                // Merge cases: with no top news, the ad becomes the only item. With one item, the
                // ad is appended at index 1. With more, it is inserted at index 1, so a list A, B,
                // C becomes A, ad, B, C. In every case the ad ends up second when any top news
                // exists.
                if (CommonUtils.isListBlank(topNews)) {
                    topNews = new ArrayList<TopNews>();
                    topNews.add(adv);
                } else {
                    if (topNews.size() == 1) {
                        topNews.add(adv);
                    } else {
                        topNews.add(1, adv);
                    }
                }
            }
            showTopNews();
        }

        @Override
        public void onFail(int statusCode) {
            // A failed ad request still shows the top news already fetched.
            showTopNews();
        }
    }

}
