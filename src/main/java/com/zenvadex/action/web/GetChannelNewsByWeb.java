/*
 * Fetches one page of a channel news list for a given date. onExecute copies the date and page
 * number from the parameter map. GetChannelNewsAsyncTask formats them into the news_list request
 * URL off the main thread and asks HomeChannelNewsManager for the list. onPostExecute then reports
 * the list to the stored listener.
 */
package com.zenvadex.action.web;

import android.content.Context;
import android.os.AsyncTask;

import com.zenvadex.common.ActionConstants;
import com.zenvadex.controller.IResultListener;
import com.zenvadex.entity.HomePageNews;
import com.zenvadex.manager.HomeChannelNewsManager;
import com.zenvadex.utils.CommonUtils;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetChannelNewsByWeb extends BaseWebAction {

    private HomeChannelNewsManager manager;
    private IResultListener resultListener;
    private String date, pageNum;

    @Override
    public void onExecute(Context context, Map<String, Object> parameter,
                             IResultListener resultListener) {
        resultListener.onStart();
        this.resultListener = resultListener;

        // A missing key sets the field to null. The task reads these fields later, so they must
        // hold the request's values before execute is called.
        if (parameter != null) {
            date = (String) parameter.get(ActionConstants.NEWS_DATE);
            pageNum = (String) parameter.get(ActionConstants.CURRENT_PAGENUM);
        }

        try {
            manager = HomeChannelNewsManager.getInstance();
            GetChannelNewsAsyncTask task = new GetChannelNewsAsyncTask();
            task.execute();
        } catch (Exception e) {
            resultListener.onFail(ActionConstants.SHOW_DATA_EMPTY);
        }
    }

    class GetChannelNewsAsyncTask extends
            AsyncTask<Void, Void, List<HomePageNews>> {
        @Override
        protected List<HomePageNews> doInBackground(Void... params) {
            List<HomePageNews> newsList = null;
            try {
                String getChannelNewsUrlString = "http://mobile.paper.example:81/hwb_paper_ipad/paper.php?act=news_list&type=list&d={0}&page={1}&iswp=0";
                // date fills d={0} and pageNum fills page={1}; for pageNum "2" the URL ends in
                // page=2&iswp=0, and a null value is written as the text null.
                String parseUrl = MessageFormat.format(
                        getChannelNewsUrlString, date, pageNum);
                newsList = manager
                        .getChannelNewsByWeb(parseUrl, false);
            } catch (Exception e) {
            }
            return newsList;
        }

        @Override
        protected void onPostExecute(List<HomePageNews> result) {
            // A list rejected by CommonUtils.isListBlank is reported as SHOW_DATA_EMPTY, the same
            // code the catch in onExecute sends.
            if (!CommonUtils.isListBlank(result)) {
                Map<String, Object> results = new HashMap<String, Object>();
                results.put(ActionConstants.GET_NEWS_LIST_BY_WEB, result);
                resultListener.onFinish(results);
            } else {
                resultListener.onFail(ActionConstants.SHOW_DATA_EMPTY);
            }
        }
    }
}
