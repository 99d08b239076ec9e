/*
 * Reads cached home page news and top news in one pass and returns both lists in one map, under
 * GET_NEWS_LIST_BY_DB and GET_TOP_NEWS_BY_DB.
 */
package com.zenvadex.action.db;

import android.content.Context;

import com.zenvadex.common.ActionConstants;
import com.zenvadex.controller.IResultListener;
import com.zenvadex.entity.HomePageNews;
import com.zenvadex.entity.TopNews;
import com.zenvadex.manager.HomePageNewsManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 查询缓存新闻
 */
public class GetHomeNewsByDB extends BaseDBAction {
    private HomePageNewsManager manager;
    private String dateString;
    List<HomePageNews> news;
    List<TopNews> topNews;

    @Override
    public void onExecute(Context context, Map<String, Object> params, IResultListener listener) {
        try {
            manager = HomePageNewsManager.getInstance();
            // With params, both queries are limited to the NEWS_DATE value, and the top news query
            // also gets the literal "1". Without params, the no-argument manager methods are used.
            // A non-null map that lacks NEWS_DATE passes null as the date instead of taking the
            // no-argument path.
            if (params != null) {
                dateString = (String) params.get(ActionConstants.NEWS_DATE);
                topNews = manager.getTopNewsByBD(dateString, "1");
                news = manager.getHomePageNewsByDB(dateString);
            } else {
                topNews = manager.getTopNewsByBD();
                news = manager.getHomePageNewsByDB();
            }
            Map<String, Object> result = new HashMap<String, Object>();
            result.put(ActionConstants.GET_NEWS_LIST_BY_DB, news);
            result.put(ActionConstants.GET_TOP_NEWS_BY_DB, topNews);
            listener.onFinish(result);
        } catch (Exception e) {
            listener.onFail(ActionConstants.SHOW_DATA_EMPTY);
        }
    }
}
