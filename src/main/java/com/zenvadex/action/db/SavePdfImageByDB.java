/*
 * Caches one electronic-edition page image passed under GET_PDFIMAGE_BY_WEB through
 * HomePdfManager; neither success nor failure reaches the listener.
 */
package com.zenvadex.action.db;

import android.content.Context;

import com.zenvadex.common.ActionConstants;
import com.zenvadex.controller.IResultListener;
import com.zenvadex.entity.PdfImage;
import com.zenvadex.manager.HomePdfManager;

import java.util.Map;

/**
 * 缓存电子版数据
 */
public class SavePdfImageByDB extends BaseDBAction {
    private HomePdfManager manager;

    @Override
    public void onExecute(Context context, Map<String, Object> params, IResultListener listener) {
        try {
            manager = HomePdfManager.getInstance();
            // A null params map or a value that is not a PdfImage throws here and ends the action
            // without a save.
            PdfImage pdfImage = (PdfImage) params.get(ActionConstants.GET_PDFIMAGE_BY_WEB);
            manager.savePdfImageByDB(pdfImage);
        } catch (Exception e) {
        }
    }
}
