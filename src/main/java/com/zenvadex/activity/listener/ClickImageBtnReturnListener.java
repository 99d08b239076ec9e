/*
 * Return button handler that finishes the ImageActivity taken from imgAct at construction, closing
 * the image screen.
 */
package com.zenvadex.activity.listener;

import android.view.View;
import android.view.View.OnClickListener;

import com.zenvadex.activity.ImageActivity;
import com.zenvadex.entity.ImageAct;

public class ClickImageBtnReturnListener implements OnClickListener {
	private ImageActivity context;

	public ClickImageBtnReturnListener(ImageAct imgAct) {
		this.context = imgAct.getContext();
	}

	@Override
	public void onClick(View v) {
		this.context.finish();
	}

}
