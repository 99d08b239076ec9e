/*
 * Loads the recommended-app list. onExecute sends onStart, takes the AppRecommendManager singleton
 * and starts GetAppListAsyncTask. The task calls getAppListByWeb off the main thread and reports
 * through the stored listener in onPostExecute.
 */
package com.zenvadex.action.web;

import android.content.Context;
import android.os.AsyncTask;

import com.zenvadex.common.ActionConstants;
import com.zenvadex.controller.IResultListener;
import com.zenvadex.entity.AppEntity;
import com.zenvadex.manager.AppRecommendManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetAppRecommendByWeb extends BaseWebAction {

    private AppRecommendManager manager;
    private IResultListener resultListener;

    @Override
    public void onExecute(Context context, Map<String, Object> parameter,
                             IResultListener resultListener) {
        resultListener.onStart();
        // Stored in a field because the inner task's onPostExecute runs later and reports through
        // it, while onStart above uses the argument directly.
        this.resultListener = resultListener;
        try {
            manager = AppRecommendManager.getInstance();
            GetAppListAsyncTask task = new GetAppListAsyncTask();
            task.execute();
        } catch (Exception e) {
            resultListener.onFail(ActionConstants.SHOW_DATA_EMPTY);
        }
    }

    class GetAppListAsyncTask extends AsyncTask<Void, Void, List<AppEntity>> {

        @Override
        protected List<AppEntity> doInBackground(Void... params) {
            List<AppEntity> appList = null;
            try {
                appList = manager.getAppListByWeb();
            } catch (Exception e) {
            }
            // Null means failure here: either the manager returned null or it threw.
            return appList;
        }

        @Override
        protected void onPostExecute(List<AppEntity> result) {
            // Only null counts as failure, so an empty list is still delivered through onFinish
            // under GET_APPLIST_BY_WEB.
            if (result != null) {
                Map<String, Object> results = new HashMap<String, Object>();
                results.put(ActionConstants.GET_APPLIST_BY_WEB, result);
                resultListener.onFinish(results);
            } else {
                resultListener.onFail(ActionConstants.SHOW_DATA_EMPTY);
            }
        }
    }
}
