/*
 * Shows the comment dialog for the current news item only once the detail screen has a non-blank
 * title; before that, a click does nothing.
 */
package com.zenvadex.activity.listener;

import android.view.View;
import android.view.View.OnClickListener;

import com.zenvadex.activity.entity.NewsDetailAct;
import com.zenvadex.activity.view.MyAlert;
import com.zenvadex.utils.CommonUtils;

public class ClickDetailBtnCommentListener implements OnClickListener {

	private NewsDetailAct detailAct;

	public ClickDetailBtnCommentListener(NewsDetailAct detailAct) {
		this.detailAct = detailAct;
	}

	@Override
	public void onClick(View v) {
		if(!CommonUtils.isStrBlank(detailAct.getNewsTitle())){
			MyAlert.showCommentAlert(detailAct.getContext(),detailAct);
		}
	}

}
