/*
 * A ViewPager that, on every touch event it dispatches, intercepts or handles, asks the linked
 * SlideHorizontalScrollView not to intercept touches. This lets swipes inside the pager turn pages
 * instead of sliding the menu.
 */
package com.zenvadex.activity.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyViewPager extends ViewPager {
	
	SlideHorizontalScrollView scrollView;
	
	public MyViewPager(Context context) {
		super(context);
	}

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public SlideHorizontalScrollView getScrollView()
	{
		return scrollView;
	}

	public void setScrollView(SlideHorizontalScrollView scrollView)
	{
		this.scrollView = scrollView;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The request is repeated at each stage because a ViewGroup clears the disallow flag when
		// a new gesture starts. With no scroll view set, the pager behaves as a plain ViewPager.
		if (scrollView != null)
		{
			scrollView.requestDisallowInterceptTouchEvent(true);
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (scrollView != null)
		{
			scrollView.requestDisallowInterceptTouchEvent(true);
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (scrollView != null)
		{
			scrollView.requestDisallowInterceptTouchEvent(true);
		}
		return super.onTouchEvent(ev);
	}
	
}
