/*
 * Fetches the cached electronic-edition page image for a date and page number and returns it under
 * GET_PDFIMAGE_BY_DB.
 */
package com.zenvadex.action.db;

import android.content.Context;

import com.zenvadex.common.ActionConstants;
import com.zenvadex.controller.IResultListener;
import com.zenvadex.entity.PdfImage;
import com.zenvadex.manager.HomePdfManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 查询缓存的电子版
 */
public class GetPdfByDB extends BaseDBAction {
    private  HomePdfManager manager;
    private String date;
    private String pageNum;

    @Override
    public void onExecute(Context context, Map<String, Object> params, IResultListener listener) {
        try {
            // With null params, date and pageNum keep values from an earlier run on this instance,
            // or null on the first run.
            if (params != null) {
                date = (String) params.get(ActionConstants.NEWS_DATE);
                pageNum = (String) params.get(ActionConstants.CURRENT_PAGENUM);
            }
            manager = HomePdfManager.getInstance();
            PdfImage pdfImage = manager.getPdfImageByDb(date,pageNum);
            Map<String, Object> result = new HashMap<String, Object>();
            result.put(ActionConstants.GET_PDFIMAGE_BY_DB, pdfImage);
            // onFinish is called even when the manager returns null, so receivers must check the
            // PdfImage; only an exception leads to onFail with SHOW_DATA_EMPTY.
            listener.onFinish(result);
        } catch (Exception e) {
            listener.onFail(ActionConstants.SHOW_DATA_EMPTY);
        }
    }
}
