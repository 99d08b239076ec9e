/*
 * Fetches an advertisement entry as a TopNews object. onExecute copies two request values from the
 * parameter map into fields. GetAdvAsyncTask then builds the request URL on a background thread
 * and asks HomePageNewsManager for the entry, and onPostExecute hands the result to the stored
 * listener on the main thread. This action sends no onStart, only onFinish or onFail.
 */
package com.zenvadex.action.web;

import android.content.Context;
import android.os.AsyncTask;

import com.zenvadex.common.ActionConstants;
import com.zenvadex.controller.IResultListener;
import com.zenvadex.entity.TopNews;
import com.zenvadex.manager.HomePageNewsManager;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

public class GetAdvByWeb extends BaseWebAction {

    private HomePageNewsManager manager;
    private String resolution;
    private String type;
    private IResultListener resultListener;

    @Override
    public void onExecute(Context context, Map<String, Object> parameter,
                             IResultListener resultListener) {

        this.resultListener = resultListener;
        try {
            if (parameter != null) {
                // The TOP_NEWS_TYPE value fills the place_id slot and the NEWS_TYPE value fills
                // the resolution slot of the URL pattern below. With a null map, both fields keep
                // their previous values, which are null on first use.
                type = (String) parameter.get(ActionConstants.TOP_NEWS_TYPE);
                resolution = (String) parameter.get(ActionConstants.NEWS_TYPE);
            }

            manager = HomePageNewsManager.getInstance();
            GetAdvAsyncTask task = new GetAdvAsyncTask();
            task.execute();
        } catch (Exception e) {
            resultListener.onFail(ActionConstants.SHOW_DATA_EMPTY);
        }
    }

    class GetAdvAsyncTask extends AsyncTask<Void, Void, TopNews> {
        @Override
        protected TopNews doInBackground(Void... params) {
            TopNews topNews = null;
            try {
                String getAdvUrlString = "http://mobile.paper.example:81/hwb_paper_ipad/paper.php?act=ad&type=list&appid=17&place_id={0}&iswp=0&resolution={1}";
                // MessageFormat puts type in {0} and resolution in {1}, and writes a null argument
                // as the text null, so a missing type yields place_id=null.
                String parseURL = MessageFormat.format(getAdvUrlString, type,
                        resolution);
                topNews = manager.getAdvByWeb(parseURL, false);
            } catch (Exception e) {
            }
            return topNews;
        }

        @Override
        protected void onPostExecute(TopNews result) {
            if (result != null) {
                Map<String, Object> results = new HashMap<String, Object>();
                results.put(ActionConstants.GET_TOP_NEWS_BY_WEB, result);
                resultListener.onFinish(results);
            } else {
                resultListener.onFail(ActionConstants.SHOW_DATA_EMPTY);
            }
        }
    }


}
