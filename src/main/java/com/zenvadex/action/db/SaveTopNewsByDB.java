/*
 * Caches the top news list passed under GET_TOP_NEWS_BY_WEB through HomePageNewsManager, the
 * manager GetHomeNewsByDB reads from; the listener hears only of failures.
 */
package com.zenvadex.action.db;

import android.content.Context;

import com.zenvadex.common.ActionConstants;
import com.zenvadex.controller.IResultListener;
import com.zenvadex.entity.TopNews;
import com.zenvadex.manager.HomePageNewsManager;

import java.util.List;
import java.util.Map;

/**
 * 缓存新闻
 */
public class SaveTopNewsByDB extends BaseDBAction {
    private HomePageNewsManager manager;
    private List<TopNews> newsList;

    @Override
    public void onExecute(Context context, Map<String, Object> params, IResultListener listener) {
        try {
            // With null params, the list kept from an earlier run on this instance, or null on the
            // first run, is saved.
            if(params != null){
                newsList = (List<TopNews>) params.get(ActionConstants.GET_TOP_NEWS_BY_WEB);
            }
            manager = HomePageNewsManager.getInstance();
            manager.saveTopNewsByDB(newsList);
        } catch (Exception e) {
            listener.onFail(ActionConstants.SHOW_DATA_EMPTY);
        }
    }
}
