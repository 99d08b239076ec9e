/*
 * Forwards a tap on the menu key to the shared sliding scroll view as clickMenuBtn(0). That is the
 * same call each tab listener makes after switching its page, and nothing else changes.
 */
package com.zenvadex.activity.listener;

import android.view.View;

import com.zenvadex.activity.entity.MainAct;
import com.zenvadex.activity.view.SlideHorizontalScrollView;

/**
 * MainActivity功能键为 菜单 时事件监听
 */
public class ClickBtnMainMenuListener implements View.OnClickListener{
	
	private SlideHorizontalScrollView scrollView;
	
	public ClickBtnMainMenuListener(MainAct mainAct){
		this.scrollView = mainAct.getScrollView();
	}
	
	/**
	 * 功能键为菜单时，显示左边的全部菜单
	 */
	@Override
    public void onClick(View v) {
		this.scrollView.clickMenuBtn(0);
    }
}
