/*
 * Click handler that swaps the main screen's center view to WeiboContentActivity under the key
 * "WeiboContent", then tells the sliding scroll view that menu button 0 was pressed.
 */
package com.zenvadex.activity.listener;

import android.view.View;
import android.view.View.OnClickListener;

import com.zenvadex.activity.WeiboContentActivity;
import com.zenvadex.activity.entity.MainAct;
import com.zenvadex.activity.view.SlideHorizontalScrollView;

/**
 * 微博按钮点击，进入微博Activity
 */
public class ClickBtnWeiboContentListener implements OnClickListener {
	private MainAct mainAct;
	private SlideHorizontalScrollView scrollView;

	public ClickBtnWeiboContentListener(MainAct mainAct) {
		this.mainAct = mainAct;
		// The scroll view is fetched from mainAct once, so it must already exist there when this
		// listener is built.
		this.scrollView = mainAct.getScrollView();
	}

	@Override
	public void onClick(View v) {
		mainAct.setCurrentCenterView("WeiboContent",
				WeiboContentActivity.class);
		this.scrollView.clickMenuBtn(0);
	}
}
