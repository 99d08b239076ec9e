/*
 * Fetches the current subject from the server and opens its URL in a WebView. getData posts the
 * request. The listener shows the loading bar while it runs, hides it on either outcome, and
 * passes the result to showSubject. showSubject shows a data error for a null subject; otherwise
 * it stores the URL and, only if the network check passes, starts LoadLinkTask, which loads that
 * URL on the UI thread.
 */
package com.zenvadex.activity.controller;

import android.os.AsyncTask;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.zenvadex.action.web.GetSubjectByWeb;
import com.zenvadex.activity.R;
import com.zenvadex.activity.SubjectActivity;
import com.zenvadex.activity.entity.SubjectAct;
import com.zenvadex.common.ActionConstants;
import com.zenvadex.controller.ActionController;
import com.zenvadex.controller.IResultListener;
import com.zenvadex.entity.Subject;
import com.zenvadex.utils.CommonUtils;

import java.util.Map;

public class SubjectWebController {

	private SubjectActivity context;
	private ProgressBar loadingBar;
	private WebView webView;

	private Subject subject;
	/**
	 * Shared state: showSubject sets it and LoadLinkTask reads it in onPostExecute.
	 */
	private String url;

	public SubjectWebController(SubjectAct sub) {
		this.context = sub.getContext();
		this.webView = sub.getWebView();
		this.loadingBar = sub.getLoadingBar();
	}

	//控制连接类
	/**请求页面数据*/
	public void getData() {
		//connect to the internet
		IResultListener listener = new ConnectSubjectResultListener();
		ActionController.postWeb(context, GetSubjectByWeb.class, null, listener);
	}



	/*******************************************************************************************
	 ********* control part ************
	 *******************************************************************************************/
	/**在网页上展示专题*/
	private void showSubject() {
		if(subject==null) {
			Toast.makeText(context, R.string.error_data_message, Toast.LENGTH_SHORT).show();
		} else {
			url = subject.getUrl();
			// A false result skips loading the page, leaving the subject unshown.
			if(CommonUtils.checkNetworkAndShow(context)) {
				new LoadLinkTask().execute();
			}
		}
	}



	/*******************************************************************************************
	 ********* connection part ************
	 *******************************************************************************************/
	//=============================>sub-actions
	/**sub-action0: from server**/
	class ConnectSubjectResultListener implements IResultListener {
		@Override
		public void onStart() {
			loadingBar.setVisibility(View.VISIBLE);
		}

		@Override
		public void onFinish(Map<String, Object> datas) {
			loadingBar.setVisibility(View.INVISIBLE);
			subject = (Subject) datas.get(ActionConstants.GET_SUBJECT_BY_WEB);
			showSubject();
		}

		@Override
		public void onFail(int errorCode) {
			loadingBar.setVisibility(View.INVISIBLE);
			// Code 2000 shows the network message; any other code shows the data message.
			if(2000 == errorCode) {
				Toast.makeText(context, R.string.error_network_message, Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(context, R.string.error_data_message, Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**loads the subject url into the web view*/
	class LoadLinkTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... params) {
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// WebView must be used on the UI thread
			webView.loadUrl(url);
		}
	}
}
