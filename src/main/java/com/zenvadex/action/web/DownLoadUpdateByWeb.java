/*
 * Downloads an update in the background. onExecute records the listener and the target name from
 * the parameter map, then starts a DownLoadAsyncTask. Its doInBackground calls
 * VersionManager.downLoadUpdateByWeb, and its onPostExecute reports the boolean outcome to the
 * listener on the main thread.
 */
package com.zenvadex.action.web;

import android.content.Context;
import android.os.AsyncTask;

import com.zenvadex.common.ActionConstants;
import com.zenvadex.controller.IResultListener;
import com.zenvadex.manager.VersionManager;

import java.util.Map;

public class DownLoadUpdateByWeb extends BaseWebAction {

    private VersionManager manager;
    private IResultListener resultListener;
    private String dirString;

    @Override
    public void onExecute(Context context, Map<String, Object> parameter,
                             IResultListener resultListener) {
        this.resultListener = resultListener;
        resultListener.onStart();
        try {
            manager = VersionManager.getInstance();
            // The task reads this field rather than taking a parameter, so it must be set before
            // execute; a missing key sets it to null, which is passed on unchanged.
            dirString = (String) parameter.get(ActionConstants.SDCARD_DOWNLOAD_FILENAME);
            DownLoadAsyncTask task = new DownLoadAsyncTask();
            task.execute();
        } catch (Exception e) {
        }
    }

    class DownLoadAsyncTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Void... params) {
            boolean flag = false;
            try {
                flag = manager.downLoadUpdateByWeb(dirString);
            } catch (Exception e) {

            }
            // An exception leaves flag false, so the listener receives onFail rather than the
            // error itself.
            return flag;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (result) {
                // Success carries no data: onFinish receives a null map.
                resultListener.onFinish(null);
            } else {
                resultListener.onFail(ActionConstants.SHOW_DATA_EMPTY);
            }
        }
    }
}
