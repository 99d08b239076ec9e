/*
 * Looks up one cached news detail by id and returns it under GET_NEWS_DETAIL_BY_DB, reporting
 * SHOW_DATA_EMPTY when nothing is found.
 */
package com.zenvadex.action.db;

import android.content.Context;

import com.zenvadex.common.ActionConstants;
import com.zenvadex.controller.IResultListener;
import com.zenvadex.entity.NewsDetail;
import com.zenvadex.manager.NewsDetailManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 查询缓存的新闻
 */
public class GetNewsDetailByDB extends BaseDBAction {
    private  NewsDetailManager manager;

    @Override
    public void onExecute(Context context, Map<String, Object> params, IResultListener listener) {
        try {
            // params is used without a null check. A null map throws inside the try, so it ends in
            // onFail instead of reaching BaseDBAction.
            String newsid = (String) params.get(ActionConstants.INTENT_NEWSID_KEY);
            manager = NewsDetailManager.getInstance();
            NewsDetail news = manager.getDetailByDB(newsid);
            // A missing row and an exception both give onFail with SHOW_DATA_EMPTY, so receivers
            // see one failure code for either case.
            if(news == null){
                listener.onFail(ActionConstants.SHOW_DATA_EMPTY);
            }else{
                Map<String, Object> result = new HashMap<String, Object>();
                result.put(ActionConstants.GET_NEWS_DETAIL_BY_DB, news);
                listener.onFinish(result);
            }

        } catch (Exception e) {
            listener.onFail(ActionConstants.SHOW_DATA_EMPTY);
        }
    }
}
