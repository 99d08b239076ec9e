/*
 * Asks FavoriteManager whether a news id is already a favorite and returns the boolean under
 * GET_IS_FAVORITE_BY_DB.
 */
package com.zenvadex.action.db;

import android.content.Context;

import com.zenvadex.common.ActionConstants;
import com.zenvadex.controller.IResultListener;
import com.zenvadex.manager.FavoriteManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 判断新闻是否已经收藏
 */
public class GetIsFavoriteByDB extends BaseDBAction {
    private String newsId;

    private FavoriteManager manager;

    @Override
    public void onExecute(Context context, Map<String, Object> params, IResultListener listener) {
        // newsId is read outside the try. With null params it keeps the id from an earlier run on
        // this instance, or stays null on the first run, and that value is what gets checked.
        if(params != null){
            newsId = (String) params.get(ActionConstants.INTENT_NEWSID_KEY);
        }
        try {
            manager = FavoriteManager.getInstance();
            boolean isExist = manager.isFavoriteExist(newsId);
            Map<String, Object> map = new HashMap<String, Object>();
            map.put(ActionConstants.GET_IS_FAVORITE_BY_DB, isExist);
            listener.onFinish(map);
        } catch (Exception e) {
            listener.onFail(ActionConstants.SHOW_DATA_EMPTY);
        }
    }
}
