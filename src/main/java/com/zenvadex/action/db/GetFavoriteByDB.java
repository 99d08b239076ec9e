/*
 * Loads every stored favorite from FavoriteManager and delivers the list under GET_FAVORITE_BY_DB;
 * params is not read.
 */
package com.zenvadex.action.db;

import android.content.Context;

import com.zenvadex.common.ActionConstants;
import com.zenvadex.controller.IResultListener;
import com.zenvadex.entity.Favorite;
import com.zenvadex.manager.FavoriteManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 组装收藏
 */
public class GetFavoriteByDB extends BaseDBAction {
    private FavoriteManager manager;

    @Override
    public void onExecute(Context context, Map<String, Object> params, IResultListener listener) {
        try {
            manager = FavoriteManager.getInstance();
            List<Favorite> favorites = manager.getFavoriteList();
            Map<String, Object> map = new HashMap<String, Object>();
            map.put(ActionConstants.GET_FAVORITE_BY_DB, favorites);
            // No blank check is made, so an empty list still reaches onFinish. Only an exception,
            // including one thrown from onFinish, leads to onFail with SHOW_DATA_EMPTY.
            listener.onFinish(map);
        } catch (Exception e) {
            listener.onFail(ActionConstants.SHOW_DATA_EMPTY);
        }
    }
}
