/*
 * Caches one news detail passed under GET_NEWS_DETAIL_BY_WEB. The listener is never called, so
 * success and failure look the same to the caller.
 */
package com.zenvadex.action.db;

import android.content.Context;

import com.zenvadex.common.ActionConstants;
import com.zenvadex.controller.IResultListener;
import com.zenvadex.entity.NewsDetail;
import com.zenvadex.manager.NewsDetailManager;

import java.util.Map;

/**
 * 缓存新闻
 */
public class SaveNewsDetailByDB extends BaseDBAction {
    private NewsDetailManager manager;

    @Override
    public void onExecute(Context context, Map<String, Object> params, IResultListener listener) {
        try {
            // Null params, or a value of another type, throws here and ends the action without a
            // save or a callback.
            NewsDetail newsDetail = (NewsDetail) params.get(ActionConstants.GET_NEWS_DETAIL_BY_WEB);
            manager = NewsDetailManager.getInstance();
            manager.saveNewsDetailByDB(newsDetail);
        } catch (Exception e) {
        }
    }
}
