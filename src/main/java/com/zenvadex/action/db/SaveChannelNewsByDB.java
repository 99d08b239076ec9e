/*
 * Writes the channel news list passed under GET_NEWS_LIST_BY_WEB into the cache through
 * HomeChannelNewsManager; the listener is never called.
 */
package com.zenvadex.action.db;

import android.content.Context;

import com.zenvadex.common.ActionConstants;
import com.zenvadex.controller.IResultListener;
import com.zenvadex.entity.HomePageNews;
import com.zenvadex.manager.HomeChannelNewsManager;
import com.zenvadex.utils.CommonUtils;

import java.util.List;
import java.util.Map;

/**
 * 缓存各频道新闻
 */
public class SaveChannelNewsByDB extends BaseDBAction {
    private HomeChannelNewsManager manager;

    @Override
    public void onExecute(Context context, Map<String, Object> params, IResultListener listener) {
        try {
            manager = HomeChannelNewsManager.getInstance();
            List<HomePageNews> newsList = (List<HomePageNews>) params.get(ActionConstants.GET_NEWS_LIST_BY_WEB);
            // When CommonUtils.isListBlank reports the list blank, no save call is made. A null
            // params map throws inside the try and ends the action without any callback.
            if(!CommonUtils.isListBlank(newsList)){
                manager.saveChannelNewsByDB(newsList);
            }
        } catch (Exception e) {
        }
    }
}
