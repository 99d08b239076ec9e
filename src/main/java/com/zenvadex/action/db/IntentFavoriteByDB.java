/*
 * Toggles a news item's favorite state. The caller passes the current state, and the action either
 * deletes the favorite or builds and saves a new Favorite from the passed news fields. It then
 * reports the new state under GET_IS_FAVORITE_BY_DB.
 */
package com.zenvadex.action.db;

import android.content.Context;

import com.zenvadex.common.ActionConstants;
import com.zenvadex.controller.IResultListener;
import com.zenvadex.entity.Favorite;
import com.zenvadex.manager.FavoriteManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 收藏/取消收藏新闻
 */
public class IntentFavoriteByDB extends BaseDBAction {
    private String newsId;
    private String newsTitle;
    private String newsType;
    private String newsDate;
    private boolean isFavorite;
    private String pageName;

    private FavoriteManager manager;

    @Override
    public void onExecute(Context context, Map<String, Object> params, IResultListener listener) {

        // These reads sit outside the try. A missing IS_FAVORITE_NEWS entry (null unboxed to
        // boolean) or a value of the wrong type throws out of onExecute; BaseDBAction then closes
        // the database and the listener is never called. With null params, every field keeps its
        // value from an earlier run on this instance.
        if (params != null) {
            newsId = (String) params.get(ActionConstants.INTENT_NEWSID_KEY);
            newsTitle = (String) params.get(ActionConstants.INTENT_NEWS_NAME_KEY);
            newsType = (String) params.get(ActionConstants.NEWS_TYPE);
            isFavorite = (Boolean) params.get(ActionConstants.IS_FAVORITE_NEWS);
            // The stored page name comes from the CURRENT_PAGENUM key.
            pageName = (String) params.get(ActionConstants.CURRENT_PAGENUM);
            newsDate = (String) params.get(ActionConstants.NEWS_DATE);
        }

        try {
            manager = FavoriteManager.getInstance();
            if (isFavorite) {
                manager.delFavorite(newsId);
                Map<String, Object> map = new HashMap<String, Object>();
                // The reported value is the flipped input: an input of true means the favorite was
                // removed, and false is sent back.
                map.put(ActionConstants.GET_IS_FAVORITE_BY_DB, !isFavorite);
                listener.onFinish(map);
            } else {
                Favorite favorite = new Favorite();
                favorite.setFavoriteNewsId(newsId);
                favorite.setFavoriteNewsName(newsTitle);
                favorite.setType(newsType);
                // The time is stored as whole seconds cut into an int, e.g. 5,999 ms becomes 5.
                favorite.setFavoriteTime((int) (System.currentTimeMillis() / 1000));
                favorite.setNewsDate(newsDate);
                favorite.setPageName(pageName);
                manager.saveFavorite(favorite);
                Map<String, Object> map = new HashMap<String, Object>();
                map.put(ActionConstants.GET_IS_FAVORITE_BY_DB, !isFavorite);
                listener.onFinish(map);
            }
        } catch (Exception e) {
            listener.onFail(ActionConstants.SHOW_DATA_EMPTY);
        }
    }
}
