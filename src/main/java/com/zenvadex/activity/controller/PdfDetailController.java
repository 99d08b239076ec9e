/*
 * Loads and shows one PDF page image for a given page number and date, trying the local database
 * first and the server second. getData posts a database lookup. Its listener either shows the
 * cached PdfImage in the HotAreaImageView or, when nothing is cached, posts a web request that
 * also carries the screen metrics. The web listener shows the returned image, stamps it with the
 * page number and date, then hands the whole result map to a background database save. Both
 * listeners write the shared pdfImage field that showImageView reads.
 */
package com.zenvadex.activity.controller;

import android.widget.Toast;

import com.zenvadex.action.db.GetPdfByDB;
import com.zenvadex.action.db.SavePdfImageByDB;
import com.zenvadex.action.web.GetPdfByWeb;
import com.zenvadex.activity.PdfActivity;
import com.zenvadex.activity.R;
import com.zenvadex.activity.entity.PdfAct;
import com.zenvadex.activity.view.HotAreaImageView;
import com.zenvadex.common.ActionConstants;
import com.zenvadex.controller.ActionController;
import com.zenvadex.controller.IResultListener;
import com.zenvadex.entity.PdfImage;
import com.zenvadex.utils.MLog;

import java.util.HashMap;
import java.util.Map;

public class PdfDetailController {

	private PdfActivity context;
	private String pageNum;
	private String newsDate;
	private String newsId;
	private HotAreaImageView hotAreaImageView;

	/**
	 * Set by whichever listener finished last; showImageView passes it with newsId to the view, so
	 * it must be assigned before that call.
	 */
	private PdfImage pdfImage;
	private int[] metrics;

	public PdfDetailController(PdfAct pdf) {
		this.context = pdf.getContext();
		this.pageNum = pdf.getPageNum();
		this.newsDate = pdf.getNewsDate();
		this.newsId = pdf.getNewsId();
		this.hotAreaImageView = pdf.getHotAreaImageView();
		this.metrics = pdf.getMetrics();
	}

	/** 请求页面数据 */
	public void getData() {
		// Only the page number and date key the cached lookup; the screen metrics are added only
		// to the web request.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put(ActionConstants.CURRENT_PAGENUM, pageNum);
		map.put(ActionConstants.NEWS_DATE, newsDate);
		IResultListener listener = new GetPdfDBResultListener();
		ActionController.postDB(context, GetPdfByDB.class, map, listener);
	}


	/*******************************************************************************************
	 ********* control part ************
	 *******************************************************************************************/
	/** 显示界面 */
	private void showImageView() {
		hotAreaImageView.setPdfImage(pdfImage, newsId);
	}


	/*******************************************************************************************
	 ********* connection part ************
	 *******************************************************************************************/
	// =============================>sub-actions
	/** sub-action0: from local db */
	class GetPdfDBResultListener implements IResultListener {
		@Override
		public void onStart() {
		}

		@Override
		public void onFinish(Map<String, Object> datas) {
			// A null entry means no cached page, and that is the only case that triggers the
			// server request below.
			pdfImage = (PdfImage) datas.get(ActionConstants.GET_PDFIMAGE_BY_DB);
			if(pdfImage == null) {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put(ActionConstants.CURRENT_PAGENUM, pageNum);
				map.put(ActionConstants.NEWS_DATE, newsDate);
				map.put(ActionConstants.SCREEN_METRICS, metrics);
				IResultListener listener = new GetPdfWebResultListener();
				ActionController.postWeb(context, GetPdfByWeb.class, map, listener);
			} else {
				// if has, show it.
				showImageView();
			}
		}

		/**
		 * A database failure ends the load here: there is no web fallback and no message is shown.
		 */
		@Override
		public void onFail(int errorCode) {
		}
	}


	/** sub-action1: from server */
	class GetPdfWebResultListener implements IResultListener {
		@Override
		public void onStart() {
			hotAreaImageView.loading();
		}

		@Override
		public void onFinish(Map<String, Object> datas) {
			// The progress bar shown in onStart is hidden first, whether or not an image came
			// back.
			hotAreaImageView.setProgressBarGone();
			pdfImage = (PdfImage) datas.get(ActionConstants.GET_PDFIMAGE_BY_WEB);
			// judge if it is null
			if(pdfImage == null) {
				MLog.s("error_data_message::PdfDetailController::onFinish");
				Toast.makeText(context, R.string.error_data_message, Toast.LENGTH_SHORT).show();
			} else {
				// if not null, show it
				showImageView();
				// pdfImage is the same object held in datas, so setting the date and page number
				// here, before the thread starts, puts them into the map the save action receives.
				pdfImage.setDate(newsDate);
				pdfImage.setPageNum(pageNum);
				// save it in db
				new Thread() {
					@Override
					public void run() {
						// Runs off the UI thread with a null listener, so the outcome of the save
						// is not reported back here.
						ActionController.postDB(context, SavePdfImageByDB.class, datas, null);
					}
				}.start();
			}
		}

		@Override
		public void onFail(int errorCode) {
			hotAreaImageView.setProgressBarGone();
			// Error code 2000 gets the network message; every other code gets the generic data
			// error.
			if(2000 == errorCode) {
				Toast.makeText(context, R.string.error_network_message, Toast.LENGTH_SHORT).show();
			} else {
				MLog.s("error_data_message::PdfDetailController::onFail");
				Toast.makeText(context, R.string.error_data_message, Toast.LENGTH_SHORT).show();
			}
		}
	}
}
