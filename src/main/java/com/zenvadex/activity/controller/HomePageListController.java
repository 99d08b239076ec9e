/*
 * Fetches the home page list for the current date from the web and drives the steps that follow.
 * The pull-to-refresh spinner starts in onStart and is cleared in both onFinish and onFail. On a
 * non-empty result, the channels are stored on homeAct and the raw result is saved to the database
 * on a separate thread. The date header is then updated and the channel news list is loaded. An
 * empty result or a failure only shows a toast.
 */
package com.zenvadex.activity.controller;

import android.widget.TextView;
import android.widget.Toast;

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
 * 获取首页新闻栏目<br>
 * 先从网络获取
 */
public class HomePageListController {

    private HomePageActivity context;
    private HomeChannelNewsListController controller;
    private HomePageAct homeAct;
    private PullToRefreshListView listPullToRefreshListView;
    private List<Channel> channels;
    private TextView weekText, dateText;

    public HomePageListController(HomePageAct homeAct) {
        this.homeAct = homeAct;
        context = homeAct.getContext();
        listPullToRefreshListView = homeAct.getListPullToRefreshListView();
        // One HomeChannelNewsListController is built per instance and reused for every successful
        // load.
        controller = new HomeChannelNewsListController(homeAct);
        weekText = homeAct.getWeekText();
        dateText = homeAct.getDateText();
    }

    public void getData() {
        String dateString = homeAct.getCurDate();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(ActionConstants.NEWS_DATE, dateString);
        ConnectPageListResultListener connectPageListResultListener = new ConnectPageListResultListener();
        // The web call is asynchronous, so results arrive through ConnectPageListResultListener.
        ActionController.postWeb(context, GetPageListByWeb.class, params, connectPageListResultListener);
    }

    /**
     * 获取新闻数据
     */
    private void getNewsList() {
        // Channel 0's period number gives the header. Its first ten characters are shown as the
        // date and parsed with yyyy-MM-dd to get the weekday. The list is known to be non-empty
        // because this method only runs from the non-blank branch.
        String dateString = channels.get(0).getPeriodNum();
        // 日期
        dateText.setText(dateString.substring(0, 10));
        // 周几
        weekText.setText(CommonUtils.date2Week(CommonUtils.string2Date(dateString, "yyyy-MM-dd")));
        // News loading starts only after channels were set on homeAct and the header was updated.
        controller.getData();
    }

    /**
     * 从网络获取数据成功
     */
    class ConnectPageListResultListener implements IResultListener {

        @Override
        public void onStart() {
            // Marks the list as refreshing while the request runs. Every outcome below calls
            // onRefreshComplete to clear it.
            listPullToRefreshListView.setRefreshing();
        }

        @Override
        public void onFinish(final Map<String, Object> result) {
            listPullToRefreshListView.onRefreshComplete();
            channels = (List<Channel>) result.get(ActionConstants.GET_PAGE_LIST_BY_WEB);
            if (CommonUtils.isListBlank(channels)) {
                // An empty result neither saves nor loads news, so earlier channels on homeAct
                // stay in place.
                Toast.makeText(context, R.string.error_data_message, Toast.LENGTH_SHORT).show();
            } else {
                homeAct.setChannels(channels);// 设置首页版面
                // 存储本地数据
                new Thread() {
                    @Override
                    public void run() {
                        // The whole result map goes to the save action with a null listener, so
                        // completion is not reported. Running it on its own thread keeps the
                        // database write off the callback's thread.
                        ActionController.postDB(context, SavePageListByDB.class, result, null);
                    }
                }.start();
                // Runs immediately after starting the save thread, without waiting for it to
                // finish.
                getNewsList();
            }
        }

        @Override
        public void onFail(int statusCode) {
            listPullToRefreshListView.onRefreshComplete();
            // 2000: 网络错误
            if (ActionConstants.SHOW_NETWORK_ERROR == statusCode) {
                // Only SHOW_NETWORK_ERROR gets the network message. Every other status code gets
                // the generic data error message.
                Toast.makeText(context, R.string.error_network_message, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, R.string.error_data_message, Toast.LENGTH_SHORT).show();
            }
        }
    }

}
