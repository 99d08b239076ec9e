/*
 * Reads cached video news and video top news through VideoListManager. It returns them under the
 * two keys GetHomeNewsByDB uses, GET_NEWS_LIST_BY_DB and GET_TOP_NEWS_BY_DB, so one receiver can
 * handle either action's result. The top news query passes the literal "1".
 */
package com.zenvadex.action.db;

import android.content.Context;

import com.zenvadex.common.ActionConstants;
import com.zenvadex.controller.IResultListener;
import com.zenvadex.entity.HomePageNews;
import com.zenvadex.entity.TopNews;
import com.zenvadex.manager.VideoListManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 查询缓存新闻
 */
public class GetVideoNewsByDB extends BaseDBAction {
    private VideoListManager manager;
    private String dateString;
    List<HomePageNews> news;
    List<TopNews> topNews;

    @Override
    public void onExecute(Context context, Map<String, Object> params, IResultListener listener) {
        try {
            manager = VideoListManager.getInstance();
            if (params != null) {
                dateString = (String) params.get(ActionConstants.NEWS_DATE);
                topNews = manager.getVideoTopNewsByBD("1");
                news = manager.getHomePageNewsByDB();
            } else {
                topNews = manager.getVideoTopNewsByBD("1");
                news = manager.getHomePageNewsByDB();
            }
            // Neither list is checked: whatever the manager returns goes into the map and on to
            // onFinish. Only an exception leads to onFail with SHOW_DATA_EMPTY.
            Map<String, Object> result = new HashMap<String, Object>();
            result.put(ActionConstants.GET_NEWS_LIST_BY_DB, news);
            result.put(ActionConstants.GET_TOP_NEWS_BY_DB, topNews);
            listener.onFinish(result);
        } catch (Exception e) {
            listener.onFail(ActionConstants.SHOW_DATA_EMPTY);
        }
    }
}
