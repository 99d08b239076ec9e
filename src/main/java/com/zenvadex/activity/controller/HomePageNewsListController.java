/*
 * Fetches the home news list for the current date from the web and shows it in the pull-to-refresh
 * list. The spinner runs between onStart and the result. On success the list is shown if it is
 * non-blank, otherwise a toast appears. In either case the raw result is then saved to the
 * database on a separate thread. On failure the toast wording depends on the status code.
 */
package com.zenvadex.activity.controller;

import android.widget.TextView;
import android.widget.Toast;

import com.zenvadex.action.db.SaveHomeNewsByDB;
import com.zenvadex.action.web.GetHomeNewsByWeb;
import com.zenvadex.activity.HomePageActivity;
import com.zenvadex.activity.R;
import com.zenvadex.activity.adapter.HomeNewsAdapter;
import com.zenvadex.activity.entity.HomePageAct;
import com.zenvadex.common.ActionConstants;
import com.zenvadex.controller.ActionController;
import com.zenvadex.controller.IResultListener;
import com.zenvadex.entity.HomePageNews;
import com.zenvadex.pulltorefresh.PullToRefreshListView;
import com.zenvadex.utils.CommonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页新闻<br>
 * 先从网络获取
 */
public class HomePageNewsListController {

    private HomePageActivity context;
    private PullToRefreshListView newsPullToRefreshListView;
    private HomeNewsAdapter adapter;
    private HomePageAct homeAct;
    /**
     * Holds the latest web result. showNewsList reads it right after onFinish assigns it.
     */
    private List<HomePageNews> newsList;
    private TextView weekText, dateText;

    public HomePageNewsListController(HomePageAct homeAct) {
        this.homeAct = homeAct;
        context = homeAct.getContext();
        newsPullToRefreshListView = homeAct.getNewsPullToRefreshListView();
        adapter = homeAct.getNewsAdapter();
        weekText = homeAct.getWeekText();
        dateText = homeAct.getDateText();
    }

    public void getData() {
        String dateString = homeAct.getCurDate();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(ActionConstants.NEWS_DATE, dateString);
        ConnectHomeNewsResultListener connectHomeNewsResultListener = new ConnectHomeNewsResultListener();
        // Asynchronous call. The result arrives through ConnectHomeNewsResultListener, so the
        // adapter changes only inside its callbacks.
        ActionController.postWeb(context, GetHomeNewsByWeb.class, params, connectHomeNewsResultListener);
    }

    /**
     * 从网络获取数据成功
     */
    class ConnectHomeNewsResultListener implements IResultListener {

        @Override
        public void onStart() {
            // Shows the refresh indicator. Both onFinish and onFail clear it again.
            newsPullToRefreshListView.setRefreshing();
        }

        @Override
        public void onFinish(final Map<String, Object> result) {
            // The spinner is stopped before the result is inspected, so it clears even when the
            // list turns out to be empty.
            newsPullToRefreshListView.onRefreshComplete();
            newsList = (List<HomePageNews>) result.get(ActionConstants.GET_NEWS_LIST_BY_WEB);
            // 显示列表
            showNewsList();
            // 存储本地数据
            new Thread() {
                @Override
                public void run() {
                    // The save runs whether or not the news list was blank, because it does not
                    // depend on showNewsList's check. The null listener means no completion is
                    // reported.
                    ActionController.postDB(context, SaveHomeNewsByDB.class, result, null);
                }
            }.start();
        }

        @Override
        public void onFail(int statusCode) {
            // Failure clears the spinner and leaves the adapter with its earlier data.
            newsPullToRefreshListView.onRefreshComplete();
            // 2000: 网络错误
            if (ActionConstants.SHOW_NETWORK_ERROR == statusCode) {
                // SHOW_NETWORK_ERROR selects the network message. Any other code shows the generic
                // data error.
                Toast.makeText(context, R.string.error_network_message, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, R.string.error_data_message, Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * 显示列表
         */
        private void showNewsList() {
            // A blank list shows a toast and leaves the adapter and header untouched.
            if (CommonUtils.isListBlank(newsList)) {
                Toast.makeText(context, R.string.error_data_message, Toast.LENGTH_SHORT).show();
            } else {
                adapter.setNewsList(newsList);
                adapter.notifyDataSetChanged();
                // The header uses the first news item: the first ten characters of its period
                // number are shown and parsed with yyyy-MM-dd to get the weekday.
                String dateString = newsList.get(0).getPeriodNum();
                dateText.setText(dateString.substring(0, 10));
                weekText.setText(CommonUtils.date2Week(CommonUtils.string2Date(dateString, "yyyy-MM-dd")));
            }
        }
    }

}
