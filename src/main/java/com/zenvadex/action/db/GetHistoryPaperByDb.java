/*
 * Loads the cached history paper list and reports it through the listener, treating a blank list
 * as a failure rather than an empty result.
 */
package com.zenvadex.action.db;

import android.content.Context;

import com.zenvadex.common.ActionConstants;
import com.zenvadex.controller.IResultListener;
import com.zenvadex.entity.HistoryNewsPaper;
import com.zenvadex.manager.HistoryPaperManager;
import com.zenvadex.utils.CommonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 查询历史纪录
 */
public class GetHistoryPaperByDb extends BaseDBAction {
    private HistoryPaperManager hisManager;
    private List<HistoryNewsPaper> hisLists;

    @Override
    public void onExecute(Context context, Map<String, Object> params, IResultListener listener) {
        try {
            hisManager = HistoryPaperManager.getInstance();
            hisLists = hisManager.getHistoryListByDB();
            // Unlike GetFavoriteByDB, a list that CommonUtils.isListBlank calls blank goes to
            // onFail with SHOW_DATA_EMPTY. An exception gives the same code, so the caller cannot
            // tell an empty cache from an error.
            if (CommonUtils.isListBlank(hisLists)) {
                listener.onFail(ActionConstants.SHOW_DATA_EMPTY);
            } else {
                Map<String, Object> result = new HashMap<String, Object>();
                result.put(ActionConstants.GET_HISTORY_PAPER_LIST_BY_DB, hisLists);
                listener.onFinish(result);
            }

        } catch (Exception e) {
            listener.onFail(ActionConstants.SHOW_DATA_EMPTY);
        }
    }
}
