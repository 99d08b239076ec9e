/*
 * Each click calls getData on a single IntentFavoriteController created from the detail screen's
 * state in the constructor, and all behavior lives in that call.
 */
package com.zenvadex.activity.listener;

import android.view.View;
import android.view.View.OnClickListener;

import com.zenvadex.activity.controller.IntentFavoriteController;
import com.zenvadex.activity.entity.NewsDetailAct;

public class ClickDetailBtnFavoriteListener implements OnClickListener {
	private IntentFavoriteController controller;

	public ClickDetailBtnFavoriteListener(NewsDetailAct detailAct) {
		controller = new IntentFavoriteController(detailAct);
	}

	@Override
	public void onClick(View v) {
		controller.getData();
	}

}
