/*
 * Fetches a PdfImage for one page of a given date. onExecute copies the date, page number and an
 * int pair from the parameter map. GetPdfAsyncTask builds the coords_list URL, appends that pair
 * and asks HomePdfManager for the image data off the main thread. onPostExecute stamps the date
 * and page on the result before passing it to the stored listener.
 */
package com.zenvadex.action.web;

import android.content.Context;
import android.os.AsyncTask;

import com.zenvadex.common.ActionConstants;
import com.zenvadex.controller.IResultListener;
import com.zenvadex.entity.PdfImage;
import com.zenvadex.manager.HomePdfManager;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

public class GetPdfByWeb extends BaseWebAction {

    private HomePdfManager manager;
    private IResultListener resultListener;
    private String date, pageNum;
    private int[] metrics;

    @Override
    public void onExecute(Context context, Map<String, Object> parameter,
                             IResultListener resultListener) {
        resultListener.onStart();
        this.resultListener = resultListener;
        if (parameter != null) {
            date = (String) parameter.get(ActionConstants.NEWS_DATE);
            pageNum = (String) parameter.get(ActionConstants.CURRENT_PAGENUM);
            // This must be an int array of at least two entries: index 0 becomes the w query value
            // and index 1 becomes h.
            metrics = (int[]) parameter.get(ActionConstants.SCREEN_METRICS);
        }
        try {
            manager = HomePdfManager.getInstance();
            GetPdfAsyncTask task = new GetPdfAsyncTask();
            task.execute();
        } catch (Exception e) {
            resultListener.onFail(ActionConstants.SHOW_DATA_EMPTY);
        }
    }

    class GetPdfAsyncTask extends AsyncTask<Void, Void, PdfImage> {
        @Override
        protected PdfImage doInBackground(Void... params) {
            PdfImage pdfImage = null;
            try {
                String getPdfImageUrlString = "http://mobile.paper.example:81/hwb_paper_ipad/paper.php?act=coords_list&type=list&d={0}&page={1}&iswp=0";
                String parseURL = MessageFormat.format(getPdfImageUrlString,
                        date, pageNum);
                // For metrics {1080, 1920}, this appends &w=1080&h=1920. A null or shorter array
                // throws here, the exception is caught, and the call ends in onFail.
                parseURL += "&w=" + metrics[0] + "&h=" + metrics[1];
                pdfImage = manager.getPdfImage(parseURL, false);
            } catch (Exception e) {
            }
            return pdfImage;
        }

        @Override
        protected void onPostExecute(PdfImage result) {
            if (result != null) {
                // The date and page come from this action's fields, not from the response, so they
                // are the values read in onExecute.
                result.setDate(date);
                result.setPageNum(pageNum);
                Map<String, Object> results = new HashMap<String, Object>();
                results.put(ActionConstants.GET_PDFIMAGE_BY_WEB, result);
                resultListener.onFinish(results);
            } else {
                resultListener.onFail(ActionConstants.SHOW_DATA_EMPTY);
            }
        }
    }
}
