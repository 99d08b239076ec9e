/*
 * Opens a web page inside the app. The URL from the intent is stored in the BroswerAct view
 * holder, and a WebViewClient shows the loading bar while a page loads and hides it when the page
 * finishes. The buttons are wired to the web view's back, forward and reload.
 * DetailWebViewController is then handed the holder. Both the go-back button and the hardware back
 * key go through goBack, which may open the main screen before this one closes.
 */
package com.zenvadex.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenvadex.activity.controller.DetailWebViewController;
import com.zenvadex.activity.entity.BroswerAct;
import com.zenvadex.common.ActionConstants;

/**
 * In-app browser: loads extra "webview_link" with back, forward and refresh; leaving it returns to
 * where it was opened from, and to the main screen when that was the splash ("success=Welcome").
 */
public class BroswerActivity extends BaseActivity {

	private BroswerAct broswerAct;
	private String aType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail_webview);
		broswerAct = new BroswerAct(this);
		broswerAct.setUrl(getIntent().getStringExtra(ActionConstants.INTENT_WEBVIEW_LINK));
		// Extra "success" records who opened this screen; goBack tests only for the value
		// "Welcome".
		aType = getIntent().getStringExtra("success");

		final WebView webView = broswerAct.getWebView();
		webView.getSettings().setJavaScriptEnabled(true);
		// With a client set, links the user follows load in this web view instead of being handed
		// to another browser app.
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				broswerAct.getLoadingBar().setVisibility(View.VISIBLE);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				broswerAct.getLoadingBar().setVisibility(View.GONE);
			}
		});
		broswerAct.getGoBack().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goBack();
			}
		});
		broswerAct.getRefresh().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				webView.reload();
			}
		});
		broswerAct.getBackButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				webView.goBack();
			}
		});
		broswerAct.getForwardButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				webView.goForward();
			}
		});
		// Runs as the last setup step, after the URL is on the holder and every listener is
		// attached.
		new DetailWebViewController(broswerAct).getData();
	}

	private void goBack() {
		// Starts the main screen when this was opened from the splash or when app.isAppStart() is
		// false. Otherwise only finish runs, which returns to the screen underneath.
		if ("Welcome".equals(aType) || !app.isAppStart()) {
			Intent intent = new Intent();
			intent.setClass(this, MainActivityGroup.class);
			startActivity(intent);
		}
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes the back key so it takes the same goBack path as the on-screen button instead
		// of stepping back through web history. Other keys fall through to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
