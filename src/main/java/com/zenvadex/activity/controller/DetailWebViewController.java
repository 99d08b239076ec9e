/*
 * Loads the holder's URL into its WebView once the network check passes.
 */
package com.zenvadex.activity.controller;

import android.os.AsyncTask;
import android.webkit.WebView;

import com.zenvadex.activity.BroswerActivity;
import com.zenvadex.activity.entity.BroswerAct;
import com.zenvadex.utils.CommonUtils;

/**
 * 网页浏览
 * 
 */
public class DetailWebViewController {

	private BroswerActivity context;
	private String url;
	private WebView webView;

	public DetailWebViewController(BroswerAct broswerAct) {
		this.context = broswerAct.getContext();
		this.webView = broswerAct.getWebView();
		this.url = broswerAct.getUrl();
	}

	/**
	 * 检测网络并且开始加载链接
	 */
	public void getData() {
		// checkNetworkAndShow gates the load; when it returns false, nothing is loaded.
		if (CommonUtils.checkNetworkAndShow(context)) {
			new LoadLinkTask().execute();
		}

	}

	/**
	 * 
	 * Title: LoadLinkTask
	 * <p/>
	 * Description: 加载链接
	 * 
	 */
	class LoadLinkTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... params) {
			// No background work is done; the task is used only to run loadUrl from onPostExecute.
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// WebView must be used on the UI thread
			webView.loadUrl(url);
		}

	}
}
