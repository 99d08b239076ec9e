/*
 * Starts an offline download for a given date. Each call to getOffLineData builds a new
 * OfflineDownLoadController from the date, the stored MainAct and the flag, then starts it.
 * Callers invoke the method directly.
 */
package com.zenvadex.activity.listener;

import com.zenvadex.activity.controller.OfflineDownLoadController;
import com.zenvadex.activity.entity.HistoryPaperAct;
import com.zenvadex.activity.entity.MainAct;

/**
 * 历史报纸下载按钮的点击监听
 */
public class ClickHistoryDownLoadListener {

    private OfflineDownLoadController downloadController;

    private MainAct mainAct;

    public ClickHistoryDownLoadListener(HistoryPaperAct hisAct, MainAct mainAct) {
        this.mainAct = mainAct;
    }

    /**
     * 下载指定日期的离线数据
     *
     * @param date
     *            日期
     * @param flag
     *            传给下载控制器的标志
     */
    public void getOffLineData(String date, int flag) {
        // The field is replaced on each call, so it only refers to the most recent download.
        downloadController = new OfflineDownLoadController(date, this.mainAct, flag);
        downloadController.startDownLoad();
    }

}
