/*
 * Reads one page of cached channel news for a date and page number and passes it to the listener
 * under the GET_PAGE_LIST_BY_DB key. Any exception becomes onFail with SHOW_DATA_EMPTY, including
 * one thrown by onFinish itself.
 */
package com.zenvadex.action.db;

import android.content.Context;

import com.zenvadex.common.ActionConstants;
import com.zenvadex.controller.IResultListener;
import com.zenvadex.entity.HomePageNews;
import com.zenvadex.manager.HomeChannelNewsManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 查询各频道新闻
 */
public class GetChannelNewsByDB extends BaseDBAction {
    private HomeChannelNewsManager manager;
    private String date;
    private String pageNum;

    @Override
    public void onExecute(Context context, Map<String, Object> params, IResultListener listener) {
        try {
            // With null params, date and pageNum keep their values from an earlier run on this
            // instance, or null on the first run, and are still passed to the manager.
            if (params != null) {
                date = (String) params.get(ActionConstants.NEWS_DATE);
                pageNum = (String) params.get(ActionConstants.CURRENT_PAGENUM);
            }
            manager = HomeChannelNewsManager.getInstance();
            List<HomePageNews> newsList = manager.getChannelNewsByDB(date, pageNum);
            Map<String, Object> result = new HashMap<String, Object>();
            result.put(ActionConstants.GET_PAGE_LIST_BY_DB, newsList);
            listener.onFinish(result);
        } catch (Exception e) {
            listener.onFail(ActionConstants.SHOW_DATA_EMPTY);
        }
    }
}
