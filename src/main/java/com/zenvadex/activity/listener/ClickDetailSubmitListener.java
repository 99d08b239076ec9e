/*
 * Each click calls getData on one CommentSubmitController, built from the detail screen's state
 * when the listener is constructed and reused for every later submit press.
 */
package com.zenvadex.activity.listener;

import android.view.View;
import android.view.View.OnClickListener;

import com.zenvadex.activity.controller.CommentSubmitController;
import com.zenvadex.activity.entity.NewsDetailAct;

public class ClickDetailSubmitListener implements OnClickListener {

	private CommentSubmitController controller;

	public ClickDetailSubmitListener(NewsDetailAct detailAct) {
		controller = new CommentSubmitController(detailAct);
	}

	@Override
	public void onClick(View v) {
		controller.getData();
	}

}
