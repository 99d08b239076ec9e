/*
 * Every click runs submit on a single FeedBackSubmitController, created from the feedback screen's
 * state in the constructor and kept for reuse.
 */
package com.zenvadex.activity.listener;

import android.view.View;
import android.view.View.OnClickListener;

import com.zenvadex.activity.controller.FeedBackSubmitController;
import com.zenvadex.activity.entity.FeedBackAct;

public class ClickFeedBackSubmitListener implements OnClickListener {
	private FeedBackSubmitController controller;

	public ClickFeedBackSubmitListener(FeedBackAct backAct) {
		controller = new FeedBackSubmitController(backAct);
	}

	@Override
	public void onClick(View v) {
		controller.submit();
	}

}
