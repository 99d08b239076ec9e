/*
 * Caches the page (channel) list passed under GET_PAGE_LIST_BY_WEB through ChannelManager. Success
 * is silent; a failure is sent to onFail with SHOW_DATA_EMPTY and also logged with its stack
 * trace.
 */
package com.zenvadex.action.db;

import android.content.Context;

import com.zenvadex.common.ActionConstants;
import com.zenvadex.controller.IResultListener;
import com.zenvadex.entity.Channel;
import com.zenvadex.manager.ChannelManager;
import com.zenvadex.utils.MLog;

import java.util.List;
import java.util.Map;

/**
 * 缓存版面数据
 */
public class SavePageListByDB extends BaseDBAction {
    private ChannelManager manager;
    private List<Channel> channels;

    @Override
    public void onExecute(Context context, Map<String, Object> params, IResultListener listener) {
        try {
            // With null params, the list from an earlier run on this instance, or null on the
            // first run, is passed to the save.
            if(params != null){
                channels = (List<Channel>) params.get(ActionConstants.GET_PAGE_LIST_BY_WEB);
            }
            manager = ChannelManager.getInstance();
            manager.savePageListByDB(channels);
        } catch (Exception e) {
            listener.onFail(ActionConstants.SHOW_DATA_EMPTY);
            MLog.printStackTrace(e);
            MLog.s("SavePageListByDB:::onFail");
        }
    }
}
