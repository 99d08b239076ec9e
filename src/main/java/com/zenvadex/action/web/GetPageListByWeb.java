/*
 * Fetches a list of Channel objects for a date. onExecute stores the date. GetPageListAsyncTask
 * formats it into the page_list URL, logs that URL through MLog and asks ChannelManager for the
 * list off the main thread. onPostExecute then reports the list to the stored listener.
 */
package com.zenvadex.action.web;

import android.content.Context;
import android.os.AsyncTask;

import com.zenvadex.common.ActionConstants;
import com.zenvadex.controller.IResultListener;
import com.zenvadex.entity.Channel;
import com.zenvadex.manager.ChannelManager;
import com.zenvadex.utils.CommonUtils;
import com.zenvadex.utils.MLog;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetPageListByWeb extends BaseWebAction {

    private ChannelManager manager;
    private IResultListener resultListener;
    private String date;

    @Override
    public void onExecute(Context context, Map<String, Object> parameter,
                             IResultListener resultListener) {
        resultListener.onStart();
        this.resultListener = resultListener;

        // Without a map, date keeps its previous value, or null on first use, which MessageFormat
        // writes into the URL as the text null.
        if (parameter != null) {
            date = (String) parameter.get(ActionConstants.NEWS_DATE);

        }
        try {
            manager = ChannelManager.getInstance();
            GetPageListAsyncTask task = new GetPageListAsyncTask();
            task.execute();
        } catch (Exception e) {
            resultListener.onFail(ActionConstants.SHOW_DATA_EMPTY);
        }
    }

    class GetPageListAsyncTask extends AsyncTask<Void, Void, List<Channel>> {

        @Override
        protected List<Channel> doInBackground(Void... params) {
            List<Channel> pageList = null;
            try {
                String getPageListUrlString = "http://mobile.paper.example:81/hwb_paper_ipad/paper.php?act=page_list&type=list&d={0}&iswp=0";
                String parseURL = MessageFormat.format(getPageListUrlString,
                        date);
                // The full request URL is logged before the fetch, so the exact date value sent
                // shows up in the log.
                MLog.s("PAGE_LIST_URL:::" + parseURL);
                pageList = manager.getPageListByWeb(parseURL, false);
            } catch (Exception e) {
            }
            return pageList;
        }

        @Override
        protected void onPostExecute(List<Channel> result) {
            // A list rejected by CommonUtils.isListBlank is reported as SHOW_DATA_EMPTY and then
            // logged as a failure.
            if (!CommonUtils.isListBlank(result)) {
                Map<String, Object> results = new HashMap<String, Object>();
                results.put(ActionConstants.GET_PAGE_LIST_BY_WEB, result);
                resultListener.onFinish(results);
            } else {
                resultListener.onFail(ActionConstants.SHOW_DATA_EMPTY);
                MLog.s("GetPageListByWeb::onFail");
            }
        }
    }
}
