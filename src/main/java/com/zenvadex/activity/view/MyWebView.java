/*
 * A WebView that, once given the enclosing SlideHorizontalScrollView, asks it on every touch event
 * not to intercept. The scroll view therefore cannot take over swipes inside the page. Until that
 * view is set, it acts as a plain WebView.
 */
package com.zenvadex.activity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * WebView that keeps the enclosing slide menu from taking its horizontal swipes.
 */
public class MyWebView extends WebView {

	private SlideHorizontalScrollView scrollView;

	public MyWebView(Context context) {
		super(context);
	}

	public MyWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setScrollView(SlideHorizontalScrollView scrollView) {
		this.scrollView = scrollView;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (scrollView != null) {
			scrollView.requestDisallowInterceptTouchEvent(true);
		}
		return super.dispatchTouchEvent(ev);
	}
}
