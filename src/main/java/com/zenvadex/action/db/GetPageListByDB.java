/*
 * Reads the cached page (channel) list, for one date when params is present, and delivers it under
 * GET_PAGE_LIST_BY_DB. GetChannelNewsByDB uses that same key for its news list, so a receiver must
 * know which action produced the map.
 */
package com.zenvadex.action.db;

import android.content.Context;

import com.zenvadex.common.ActionConstants;
import com.zenvadex.controller.IResultListener;
import com.zenvadex.entity.Channel;
import com.zenvadex.manager.ChannelManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 查询版面
 */
public class GetPageListByDB extends BaseDBAction {
    private ChannelManager manager;
    private String date;
    private List<Channel> channels;

    @Override
    public void onExecute(Context context, Map<String, Object> params, IResultListener listener) {

        try {
            manager = ChannelManager.getInstance();
            // A non-null map that lacks NEWS_DATE sends null to the one-argument query rather than
            // taking the no-argument path.
            if (params != null) {
                date = (String) params.get(ActionConstants.NEWS_DATE);
                channels = manager.getPageListByDB(date);
            } else {
                channels = manager.getPageListByDB();
            }
            Map<String, Object> result = new HashMap<String, Object>();
            result.put(ActionConstants.GET_PAGE_LIST_BY_DB, channels);
            listener.onFinish(result);
        } catch (Exception e) {
            listener.onFail(ActionConstants.SHOW_DATA_EMPTY);
        }
    }
}
