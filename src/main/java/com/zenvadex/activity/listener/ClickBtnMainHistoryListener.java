/*
 * Forwards a tap on the history key to the shared sliding scroll view as clickMenuBtn(1). The
 * bottom tabs and the center view are left untouched.
 */
package com.zenvadex.activity.listener;

import android.view.View;

import com.zenvadex.activity.entity.MainAct;
import com.zenvadex.activity.view.SlideHorizontalScrollView;

/**
 * MainActivity功能键为 历史记录 时事件监听
 */
public class ClickBtnMainHistoryListener implements View.OnClickListener{
	
	private SlideHorizontalScrollView scrollView;
	
	public ClickBtnMainHistoryListener(MainAct mainAct){
		this.scrollView = mainAct.getScrollView();
	}
	
	/**
	 * 功能键为历史记录时，以参数 1 切换滑动菜单
	 */
	@Override
    public void onClick(View v) {
		this.scrollView.clickMenuBtn(1);
    }
}
