/*
 * Caches top news for the video section. It reads the same GET_TOP_NEWS_BY_WEB key that
 * SaveTopNewsByDB uses but saves through VideoListManager, and only failures reach the listener.
 */
package com.zenvadex.action.db;

import android.content.Context;

import com.zenvadex.common.ActionConstants;
import com.zenvadex.controller.IResultListener;
import com.zenvadex.entity.TopNews;
import com.zenvadex.manager.VideoListManager;

import java.util.List;
import java.util.Map;

/**
 * 缓存轮播新闻
 */
public class SaveTopVideoNewsByDB extends BaseDBAction {
    private VideoListManager manager;
    private List<TopNews> newsList;

    @Override
    public void onExecute(Context context, Map<String, Object> params, IResultListener listener) {
        try {
            // With null params, the list from an earlier run on this instance, or null on the
            // first run, is saved.
            if(params != null){
                newsList = (List<TopNews>) params.get(ActionConstants.GET_TOP_NEWS_BY_WEB);
            }
            manager = VideoListManager.getInstance();
            manager.saveTopNewsByDB(newsList);
        } catch (Exception e) {
            listener.onFail(ActionConstants.SHOW_DATA_EMPTY);
        }
    }
}
