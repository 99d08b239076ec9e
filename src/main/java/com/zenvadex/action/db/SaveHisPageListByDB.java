/*
 * Caches the history paper list passed under GET_HOSTORY_LIST_BY_WEB. Success is silent, and only
 * a failure reaches the listener, as onFail with SHOW_DATA_EMPTY.
 */
package com.zenvadex.action.db;

import android.content.Context;

import com.zenvadex.common.ActionConstants;
import com.zenvadex.controller.IResultListener;
import com.zenvadex.entity.HistoryNewsPaper;
import com.zenvadex.manager.HistoryPaperManager;

import java.util.List;
import java.util.Map;

/**
 * 缓存历史纪录
 */
public class SaveHisPageListByDB extends BaseDBAction {

    private HistoryPaperManager hisManager;
    private List<HistoryNewsPaper> hisLists;

    @Override
    public void onExecute(Context context, Map<String, Object> params, IResultListener listener) {
        try {
            // Neither params nor the list is checked. A null map throws here and goes to onFail,
            // while a null list is handed to the manager as is.
            hisLists = (List<HistoryNewsPaper>) params.get(ActionConstants.GET_HOSTORY_LIST_BY_WEB);
            hisManager = HistoryPaperManager.getInstance();
            hisManager.saveHistoryListByDB(hisLists);
        } catch (Exception e) {
            listener.onFail(ActionConstants.SHOW_DATA_EMPTY);
        }
    }
}
