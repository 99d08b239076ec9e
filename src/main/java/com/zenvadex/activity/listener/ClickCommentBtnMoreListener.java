/*
 * Every click calls getData on one CommentListMoreController, built once from the comment screen's
 * state in the constructor and reused for each later press.
 */
package com.zenvadex.activity.listener;

import android.view.View;
import android.view.View.OnClickListener;

import com.zenvadex.activity.controller.CommentListMoreController;
import com.zenvadex.activity.entity.CommentContentAct;

public class ClickCommentBtnMoreListener implements OnClickListener {
	private CommentListMoreController controller;

	public ClickCommentBtnMoreListener(CommentContentAct comAct) {
		controller = new CommentListMoreController(comAct);
	}

	@Override
	public void onClick(View v) {
		controller.getData();
	}

}
