package com.zenvadex.activity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Gallery;

/**
 * Gallery of the headline carousel that keeps the enclosing slide menu from taking its horizontal
 * swipes, as MyViewPager does for the print pages.
 */
@SuppressWarnings("deprecation")
public class MyGallery extends Gallery {

	private SlideHorizontalScrollView scrollView;

	public MyGallery(Context context) {
		super(context);
	}

	public MyGallery(Context context, AttributeSet attrs) {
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
