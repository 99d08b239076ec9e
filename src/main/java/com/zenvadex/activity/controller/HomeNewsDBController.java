/*
 * Reads cached home content from the local database in one parameterless query and shows it. The
 * query returns the slide-gallery top news and the home news list in the same result map. The
 * listener shows each part independently: the gallery only when top news is non-blank, and the
 * list and date header only when the news list is non-blank. The Creator supplies the gallery with
 * its item count, adapter and scroll view.
 */
package com.zenvadex.activity.controller;

import android.widget.TextView;

import com.zenvadex.action.db.GetHomeNewsByDB;
import com.zenvadex.activity.HomePageActivity;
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
import com.zenvadex.utils.CommonUtils;

import java.util.List;
import java.util.Map;

/**
 * 首页新闻滑动新闻顶部<br>
 * 从数据库获取
 */
public class HomeNewsDBController {

    private HomePageActivity context;
    private MyGalleryAdapter adapter;
    private SlideGalleryView galleryView;
    private List<TopNews> topNews;
    private HomeNewsAdapter newsAdapter;
    private List<HomePageNews> newsList;
    private TextView weekText, dateText;

    public HomeNewsDBController(HomePageAct homeAct) {
        context = homeAct.getContext();
        adapter = homeAct.getGalleryAdapter();
        galleryView = homeAct.getGalleryView();
        newsAdapter = homeAct.getNewsAdapter();
        weekText = homeAct.getWeekText();
        dateText = homeAct.getDateText();
    }

    /**
     * Null params mean no date filter is passed, so the result reflects whatever the database
     * action returns by default.
     */
    public void getData() {
        ShowTopNewsResultListener showTopNewsResultListener = new ShowTopNewsResultListener();
        ActionController.postDB(context, GetHomeNewsByDB.class, null, showTopNewsResultListener);
    }

    /**
     * 显示头新闻
     */
    class ShowTopNewsResultListener implements IResultListener {

        @Override
        public void onStart() {
        }

        @Override
        public void onFinish(Map<String, Object> result) {
            // Both lists come from one result under separate keys, and either may be null or empty
            // without affecting the other.
            topNews = (List<TopNews>) result.get(ActionConstants.GET_TOP_NEWS_BY_DB);
            newsList = (List<HomePageNews>) result.get(ActionConstants.GET_NEWS_LIST_BY_DB);
            // 顶部
            if (!CommonUtils.isListBlank(topNews)) {
                // An empty top-news list leaves the gallery as it was while the news list can
                // still be shown, and the reverse.
                showTopView();
            }
            // 列表
            if (!CommonUtils.isListBlank(newsList)) {
                showListView();
            }
        }

        @Override
        public void onFail(int statusCode) {
        }

        /**
         * 顶部
         */
        private void showTopView() {
            // Data goes into the adapter before layoutByData, so the gallery lays out from the
            // same list that Creator.getCount measures.
            adapter.setDatas(topNews);
            Creator creator = new Creator();
            galleryView.setElementCreator(creator);
            galleryView.layoutByData();
        }

        /**
         * 列表
         */
        private void showListView() {
            // 显示列表
            newsAdapter.setNewsList(newsList);
            // The date header is taken from the first news item: the first ten characters of its
            // period number are shown and parsed with the pattern yyyy-MM-dd to get the weekday. A
            // period number shorter than ten characters would throw here.
            newsAdapter.notifyDataSetChanged();
            String dateString = newsList.get(0).getPeriodNum();
            dateText.setText(dateString.substring(0, 10));
            weekText.setText(CommonUtils.date2Week(CommonUtils.string2Date(dateString, "yyyy-MM-dd")));
        }

        class Creator implements SlideGalleryView.SlideGalleryCreator {

            @Override
            public int getCount() {
                // Reads the topNews field at call time, so the count follows the list set by the
                // latest onFinish.
                return topNews.size();
            }

            @Override
            public MyGalleryAdapter getAdapter() {
                return adapter;
            }

            @Override
            public SlideHorizontalScrollView getScrollView() {
                // The scroll view comes from the MainAct singleton rather than from homeAct.
                return MainAct.getInstance().getScrollView();
            }
        }
    }
}
