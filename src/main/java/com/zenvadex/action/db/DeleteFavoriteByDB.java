/*
 * Deletes one favorite by news id through FavoriteManager, with the database opened and closed by
 * BaseDBAction; the listener is never called, so the caller gets no result.
 */
package com.zenvadex.action.db;

import android.content.Context;

import com.zenvadex.common.ActionConstants;
import com.zenvadex.controller.IResultListener;
import com.zenvadex.manager.FavoriteManager;

import java.util.Map;

/**
 * 删除收藏
 */
public class DeleteFavoriteByDB extends BaseDBAction {
    private String newsId;

    private FavoriteManager manager;

    @Override
    public void onExecute(Context context, Map<String, Object> params, IResultListener listener) {
        // With null params, newsId keeps the value from an earlier run on this instance, or stays
        // null on the first run.
        if(params != null){
            newsId = (String) params.get(ActionConstants.INTENT_NEWSID_KEY);
        }
        try {
            manager = FavoriteManager.getInstance();
            manager.delFavorite(newsId);
        } catch (Exception e) {
        }
    }
}
