/*
 * Fetches a PushNews from a fixed push-list URL. onExecute builds the URL, takes the SystemManager
 * singleton and runs the fetch directly, then reports the result under GET_PUSH_NEWS_BY_WEB, or
 * onFail, to the listener. No onStart is sent, and the parameter map is not read.
 */
package com.zenvadex.action.web;

import android.content.Context;

import com.zenvadex.common.ActionConstants;
import com.zenvadex.controller.IResultListener;
import com.zenvadex.entity.PushNews;
import com.zenvadex.manager.SystemManager;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

public class GetPushNewsByWeb extends BaseWebAction {

    private SystemManager manager;
    private IResultListener resultListener;
    private String url;

    @Override
    public void onExecute(Context context, Map<String, Object> parameter,
                             IResultListener resultListener) {
        this.resultListener = resultListener;

        String urlStart = "http://mobile.paper.example:81/hwb_paper_ipad/paper.php?act=push&type={0}&appid=17&apptype=2&count=1";
        // The only argument is "list", so {0} becomes type=list and the URL is the same on every
        // call.
        url = MessageFormat.format(urlStart, "list");

        try {
            manager = SystemManager.getInstance();
            // An exception thrown from here, including one from onFinish inside
            // getPushNewsAsyncTask, lands in this catch and produces an onFail.
            getPushNewsAsyncTask();
        } catch (Exception e) {
            resultListener.onFail(ActionConstants.SHOW_DATA_EMPTY);
        }
    }

    // Runs synchronously on the calling thread despite its name
    private void getPushNewsAsyncTask() {
        PushNews pushNews = null;
        try {
            pushNews = manager.getPushNewsByWeb(url);
        } catch (Exception e) {
        }
        if (pushNews != null) {
            Map<String, Object> results = new HashMap<String, Object>();
            results.put(ActionConstants.GET_PUSH_NEWS_BY_WEB, pushNews);
            resultListener.onFinish(results);
        } else {
            resultListener.onFail(ActionConstants.SHOW_DATA_EMPTY);
        }
    }
}
