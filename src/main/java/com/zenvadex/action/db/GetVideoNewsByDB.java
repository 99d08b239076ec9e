package com.zenvadex.action.db;

import android.content.Context;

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
    /**
     * Loads cached video top news and the video list.
     */
    private VideoListManager manager;
    private String dateString;
    List<HomePageNews> news;
    List<TopNews> topNews;

    @Override
    public void onExecute(Context context, Map<String, Object> params, IResultListener listener) {
        try {
            manager = VideoListManager.getInstance();
            // Both branches make identical calls; the date is read but never used in a query.
            if (params != null) {
                dateString = (String) params.get("date");
                // Top news is always fetched with the argument "1".
                topNews = manager.getVideoTopNewsByBD("1");
                news = manager.getHomePageNewsByDB();
            } else {
                topNews = manager.getVideoTopNewsByBD("1");
                news = manager.getHomePageNewsByDB();
            }
            Map<String, Object> result = new HashMap<String, Object>();
            result.put("news_list_by_db", news);
            result.put("top_news_by_db", topNews);
            listener.onFinish(result);
        } catch (Exception e) {
            listener.onFail(3000);
        }
    }
}
