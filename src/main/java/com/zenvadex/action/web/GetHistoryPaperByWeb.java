/*
 * Loads a HistoryNewsPaper list. onExecute sends onStart and starts a task that calls
 * HistoryPaperManager.getAppListByWeb off the main thread. onPostExecute then wraps the result
 * under GET_HOSTORY_LIST_BY_WEB for the stored listener, or sends onFail.
 */
package com.zenvadex.action.web;

import android.content.Context;
import android.os.AsyncTask;

import com.zenvadex.common.ActionConstants;
import com.zenvadex.controller.IResultListener;
import com.zenvadex.entity.HistoryNewsPaper;
import com.zenvadex.manager.HistoryPaperManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetHistoryPaperByWeb extends BaseWebAction {

    private HistoryPaperManager manager;
    private IResultListener resultListener;

    @Override
    public void onExecute(Context context, Map<String, Object> parameter,
                             IResultListener resultListener) {
        resultListener.onStart();
        this.resultListener = resultListener;
        try {
            manager = HistoryPaperManager.getInstance();
            // No request values are read, so the parameter map is ignored and may be null.
            GetAppListAsyncTask task = new GetAppListAsyncTask();
            task.execute();
        } catch (Exception e) {
            resultListener.onFail(ActionConstants.SHOW_DATA_EMPTY);
        }
    }

    class GetAppListAsyncTask extends AsyncTask<Void, Void, List<HistoryNewsPaper>> {

        @Override
        protected List<HistoryNewsPaper> doInBackground(Void... params) {
            List<HistoryNewsPaper> appList = null;
            try {
                appList = manager.getAppListByWeb();
            } catch (Exception e) {
            }
            // A thrown exception leaves appList null, which onPostExecute turns into onFail with
            // SHOW_DATA_EMPTY.
            return appList;
        }

        @Override
        protected void onPostExecute(List<HistoryNewsPaper> result) {
            // Only null is treated as failure, so an empty list still reaches onFinish.
            if (result != null) {
                Map<String, Object> results = new HashMap<String, Object>();
                results.put(ActionConstants.GET_HOSTORY_LIST_BY_WEB, result);
                resultListener.onFinish(results);
            } else {
                resultListener.onFail(ActionConstants.SHOW_DATA_EMPTY);
            }
        }
    }
}
