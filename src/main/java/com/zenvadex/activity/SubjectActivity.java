/*
 * Sets up the topics screen. The SubjectAct holder supplies the web view and its refresh, back and
 * forward buttons, which are wired to reload, goBack and goForward. SubjectWebController is then
 * handed the holder.
 */
package com.zenvadex.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenvadex.activity.controller.SubjectWebController;
import com.zenvadex.activity.entity.SubjectAct;

/**
 * The topics screen: loads the topic page from the server into its web view, with refresh, back
 * and forward.
 */
public class SubjectActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.subject);
		final SubjectAct subjectAct = new SubjectAct(this);
		final WebView webView = subjectAct.getWebView();
		// A plain WebViewClient keeps followed links loading inside this web view.
		webView.setWebViewClient(new WebViewClient());
		subjectAct.getBtnRefresh().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				webView.reload();
			}
		});
		subjectAct.getBtnBack().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				webView.goBack();
			}
		});
		subjectAct.getBtnForward().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				webView.goForward();
			}
		});
		new SubjectWebController(subjectAct).getData();
	}
}
