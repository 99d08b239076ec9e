package com.zenvadex.action.db;

import android.content.Context;

import com.zenvadex.controller.IResultListener;
import com.zenvadex.entity.TopNews;
import com.zenvadex.manager.HomePageNewsManager;

import java.util.List;
import java.util.Map;

/**
 * 缓存新闻
 */
public class SaveTopNewsByDB extends BaseDBAction {
    /**
     * Saves top news through the home news manager; only failure is reported.
     */
    private HomePageNewsManager manager;
    private List<TopNews> newsList;

    @Override
    public void onExecute(Context context, Map<String, Object> params, IResultListener listener) {
        try {
            // With null params, the list from the previous call is reused.
            if(params != null){
                newsList = (List<TopNews>) params.get("top_news_by_web");
            }
            manager = HomePageNewsManager.getInstance();
            manager.saveTopNewsByDB(newsList);
        } catch (Exception e) {
            listener.onFail(3000);
        }
    }
}
