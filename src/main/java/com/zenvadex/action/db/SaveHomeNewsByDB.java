/*
 * Caches the home page news list passed under GET_NEWS_LIST_BY_WEB through HomePageNewsManager;
 * the listener hears only of failures.
 */
package com.zenvadex.action.db;

import android.content.Context;

import com.zenvadex.common.ActionConstants;
import com.zenvadex.controller.IResultListener;
import com.zenvadex.entity.HomePageNews;
import com.zenvadex.manager.HomePageNewsManager;

import java.util.List;
import java.util.Map;

/**
 * 缓存新闻
 */
public class SaveHomeNewsByDB extends BaseDBAction {
    private HomePageNewsManager manager;
    private List<HomePageNews> newsList;

    @Override
    public void onExecute(Context context, Map<String, Object> params, IResultListener listener) {
        try {
            // With null params, the list from an earlier run on this instance, or null on the
            // first run, is saved again.
            if(params != null){
                newsList = (List<HomePageNews>) params.get(ActionConstants.GET_NEWS_LIST_BY_WEB);
            }
            manager = HomePageNewsManager.getInstance();
            manager.saveHomeNewsByDB(newsList);
        } catch (Exception e) {
            listener.onFail(ActionConstants.SHOW_DATA_EMPTY);
        }
    }
}
