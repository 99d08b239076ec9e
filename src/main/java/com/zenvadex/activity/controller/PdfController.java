/*
 * Shows the page image of one newspaper page in a HotAreaImageView, reading the database first and
 * going to the network only when no stored copy exists. getData posts a GetPdfByDB action, and its
 * listener either displays the stored PdfImage or calls getRefreshData. That starts an AsyncTask
 * fetching the image for this page, date and screen size; the result is shown and then saved
 * through SavePdfImageByDB on a separate thread.
 */
package com.zenvadex.activity.controller;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.zenvadex.action.db.GetPdfByDB;
import com.zenvadex.action.db.SavePdfImageByDB;
import com.zenvadex.activity.HomePageActivity;
import com.zenvadex.activity.R;
import com.zenvadex.activity.entity.HomePageAct;
import com.zenvadex.activity.view.HotAreaImageView;
import com.zenvadex.common.ActionConstants;
import com.zenvadex.controller.ActionController;
import com.zenvadex.controller.IResultListener;
import com.zenvadex.entity.Channel;
import com.zenvadex.entity.PdfImage;
import com.zenvadex.manager.HomePdfManager;
import com.zenvadex.utils.CommonUtils;
import com.zenvadex.utils.MLog;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

public class PdfController{
	
	private int[] metrics;
	private String pageNum;
	private String dateString;
	private HotAreaImageView hotImageView;
	private HomePdfManager manager;
	private HomePageActivity context;
	
	/**
	 * pageNum and the channel's period number are the keys for both the database lookup and the
	 * web request.
	 */
	public PdfController(HomePageAct homeAct,Channel channel,View rootView) {
		
		context = homeAct.getContext();
		pageNum = channel.getPageNum();
		dateString = channel.getPeriodNum();
		hotImageView = (HotAreaImageView)rootView.findViewById(R.id.pdf_image);
		metrics = homeAct.getMetrics();
		manager = HomePdfManager.getInstance() ;
		
	}
	
	public void getData() {
		getDBData();
	}
	
	public void getDBData(){
		Map<String, Object> params = new HashMap<String, Object>();
		params.put(ActionConstants.CURRENT_PAGENUM, pageNum);
		params.put(ActionConstants.NEWS_DATE, dateString);
		IResultListener listener= new GetPdfDBResultListener();
		ActionController.postDB(context, GetPdfByDB.class, params, listener);
	}
	
	/**
	 * 得到网络image数据
	 */
	public void getRefreshData() {
		// The loading state is shown only when the task runs, since onPostExecute ends it.
		if(CommonUtils.checkNetworkAndShow(context)) {
			hotImageView.loading();
			new GetPdfAsyncTask().execute();
		}
	}
	
	class GetPdfAsyncTask extends AsyncTask<Void, Void, PdfImage> {
		
		@Override
		protected PdfImage doInBackground(Void... params) {
			// Any exception leaves pdf null, which onPostExecute reports with the error toast.
			PdfImage pdf = null;
			try {
				String url = MessageFormat.format("http://mobile.app.people.com.cn:81/hwb_paper_ipad/paper.php?act=coords_list&type=list&d={0}&page={1}&iswp=0", dateString,pageNum);
				url = url + "&w=" + metrics[0] + "&h=" + metrics[1];
				MLog.s("PdfController::url"+ url);
				pdf = manager.getPdfImage(url, false);
			} catch (Exception e) {
			}
			return pdf;
		}

		@Override
		protected void onPostExecute(PdfImage pdf) {
			// Clears the progress state in both outcomes before branching.
			hotImageView.setProgressBarGone();
			if(pdf != null){
				// Stamped with the same keys getDBData queries, so the saved copy is found on the
				// next load.
				pdf.setDate(dateString);
				pdf.setPageNum(pageNum);
				showImageView(pdf);
				Map<String, Object> map= new HashMap<String, Object>();
				map.put(ActionConstants.GET_PDFIMAGE_BY_WEB, pdf);
				// The save runs off the UI thread with no listener, so its outcome is not
				// reported.
				new Thread(){
					@Override
					public void run() {
						ActionController.postDB(context, SavePdfImageByDB.class, map, null);
					}
				}.start();
				
			}else{
				Toast.makeText(context, R.string.error_data_message, Toast.LENGTH_SHORT).show();
				MLog.s("error_data_message::"+ "PdfController::");
			}
		}
	}
	
	private void showImageView(PdfImage pi) {
		hotImageView.setPdfImage(pi, "");
	}
	
	
	class GetPdfDBResultListener implements IResultListener{   //查看本地数据库响应接口

		@Override
		public void onStart() {
			
		}

		@Override
		public void onFinish(Map<String, Object> map) {
			PdfImage pi = (PdfImage) map.get(ActionConstants.GET_PDFIMAGE_BY_DB);
			// A missing stored image falls back to the network fetch.
			if(pi == null){
				getRefreshData();
			}else{
				showImageView(pi);
			}
			
		}

		@Override
		public void onFail(int flag) {
			 
		}
		
	}
}
