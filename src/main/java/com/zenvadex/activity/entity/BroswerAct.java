/*
 * Holds the built-in browser screen's WebView, progress bar and four navigation buttons, looked up
 * once from the activity's content view, plus the URL to load. The activity reads the widgets
 * through getters and stores the URL with setUrl. The constructor leaves url null until then.
 */
package com.zenvadex.activity.entity;

import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;

import com.zenvadex.activity.BroswerActivity;
import com.zenvadex.activity.R;

/**
 * 内置浏览器Activity对应的实体类
 */
public class BroswerAct {

	private BroswerActivity context;//上下文activity
	
	private WebView webView;//内置浏览器
	private Button backButton,forwardButton,goBack,refresh;//后退键，前进键,返回键，刷新键
	private ProgressBar loadingBar;//内置浏览器的加载条
	private String url;//加载的url地址
	
	/**
	 * 构造函数，初始化控件
	 * @param context 上下文activity
	 */
	public BroswerAct(BroswerActivity context) {
		this.context = context;
		// Every lookup here relies on the activity already having a content view with these ids;
		// otherwise findViewById returns null and the matching getter hands back null.
		this.webView = (WebView) context.findViewById(R.id.detail_webview);
		this.loadingBar = (ProgressBar) context.findViewById(R.id.webview_loadingbar);
		
		this.goBack = (Button) context.findViewById(R.id.broswer_goback);
		this.refresh = (Button) context.findViewById(R.id.webview_refresh);
		
		this.forwardButton = (Button) context.findViewById(R.id.webview_goforward);
		this.backButton = (Button) context.findViewById(R.id.webview_goback);
	}
	public BroswerActivity getContext() {
		return context;
	}
	public WebView getWebView() {
		return webView;
	}
	public ProgressBar getLoadingBar() {
		return loadingBar;
	}
	public Button getGoBack() {
		return goBack;
	}
	public Button getRefresh() {
		return refresh;
	}
	public Button getForwardButton() {
		return forwardButton;
	}
	public Button getBackButton() {
		return backButton;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getUrl() {
		return url;
	}
}
