/*
 * Loads the stored page list from the local database with no parameters. When the list is
 * non-blank, it publishes the list to homeAct, sets the date and weekday header from the first
 * channel, and asks HomeChannelNewsDBController to load the news list. An empty result and a
 * failure both leave the screen unchanged, with no message and no fallback.
 */
package com.zenvadex.activity.controller;

import android.widget.TextView;

import com.zenvadex.action.db.GetPageListByDB;
import com.zenvadex.activity.HomePageActivity;
import com.zenvadex.activity.entity.HomePageAct;
import com.zenvadex.common.ActionConstants;
import com.zenvadex.controller.ActionController;
import com.zenvadex.controller.IResultListener;
import com.zenvadex.entity.Channel;
import com.zenvadex.utils.CommonUtils;

import java.util.List;
import java.util.Map;

/**
 * 获取首页新闻栏目<br>
 * 从数据库获取
 */
public class HomePageListDBController {

    private HomePageActivity context;
    private HomeChannelNewsDBController controller;
    private HomePageAct homeAct;
    private List<Channel> channels;
    private TextView weekText, dateText;

    public HomePageListDBController(HomePageAct homeAct) {
        this.homeAct = homeAct;
        context = homeAct.getContext();
        // The channel news controller is created once here and reused on every successful load.
        controller = new HomeChannelNewsDBController(homeAct);
        weekText = homeAct.getWeekText();
        dateText = homeAct.getDateText();
    }

    public void getData() {
        GetPageListResultListener getPageListResultListener = new GetPageListResultListener();
        // Null params mean no date is sent, unlike the web and history controllers, which pass the
        // current date.
        ActionController.postDB(context, GetPageListByDB.class, null, getPageListResultListener);
    }

    /**
     * 获取当前新闻列表<br>
     * 获取当前版面信息
     */
    private void getNewsListByDB() {
        // 时间
        String dateString = channels.get(0).getPeriodNum();
        // 日期
        dateText.setText(dateString.substring(0, 10));
        // 周几
        weekText.setText(CommonUtils.date2Week(CommonUtils.string2Date(dateString, "yyyy-MM-dd")));
        // 显示新闻列表
        controller.getData();
    }

    /**
     * 获取数据库数据成功
     */
    class GetPageListResultListener implements IResultListener {

        @Override
        public void onStart() {
        }

        @Override
        public void onFinish(Map<String, Object> result) {
            channels = (List<Channel>) result.get(ActionConstants.GET_PAGE_LIST_BY_DB);
            // A null or empty list skips both steps, so the header and news list keep their
            // earlier contents.
            if (!CommonUtils.isListBlank(channels)) {
                // Channels are stored on homeAct before the header and news list are loaded.
                homeAct.setChannels(channels);// 设置首页版面
                getNewsListByDB();
            }
        }

        /**
         * Failures are ignored. No message is shown and no retry is made.
         */
        @Override
        public void onFail(int statusCode) {

        }

    }
}
