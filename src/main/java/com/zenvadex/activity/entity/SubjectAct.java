/*
 * Looks up the subject screen's web view, loading bar and refresh, back and forward buttons from a
 * SubjectActivity, and hands them out through getters. The constructor must run after the
 * activity's content view is set, because every lookup goes through findViewById and would return
 * null before that.
 */
package com.zenvadex.activity.entity;

import android.widget.Button;
import android.widget.ProgressBar;

import com.zenvadex.activity.R;
import com.zenvadex.activity.SubjectActivity;
import com.zenvadex.activity.view.MyWebView;

public class SubjectAct {

	private SubjectActivity context;
	private MyWebView webView;

	private ProgressBar loadingBar;
	private Button btnRefresh;
	private Button btnBack;
	private Button btnForward;

	public SubjectAct(SubjectActivity context) {
		this.context = context;

		webView = (MyWebView) context.findViewById(R.id.main_subject_webview);
		loadingBar = (ProgressBar) context
				.findViewById(R.id.main_subject_loadingbar);

		btnRefresh = (Button) context.findViewById(R.id.subject_refresh);
		btnBack = (Button) context.findViewById(R.id.subject_goback);
		btnForward = (Button) context.findViewById(R.id.subject_goforward);
		
		// Hands the web view the scroll view held by the MainAct singleton, so
		// MainAct.getInstance() has to return an instance by the time this constructor runs.
		webView.setScrollView(MainAct.getInstance().getScrollView());
	}

	public SubjectActivity getContext() {
		return context;
	}

	public MyWebView getWebView() {
		return webView;
	}

	public ProgressBar getLoadingBar() {
		return loadingBar;
	}

	public Button getBtnRefresh() {
		return btnRefresh;
	}

	public Button getBtnBack() {
		return btnBack;
	}

	public Button getBtnForward() {
		return btnForward;
	}

}
