/*
 * Save button handler. It shows the pressed icon, schedules a switch back to the normal icon 500
 * ms later through the screen's Handler, then calls getData on WritePictureToSDController.
 */
package com.zenvadex.activity.listener;

import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import com.zenvadex.activity.R;
import com.zenvadex.activity.controller.WritePictureToSDController;
import com.zenvadex.entity.ImageAct;

public class ClickImageBtnSaveListener implements OnClickListener {

	private WritePictureToSDController controller;

	private ImageView btnSave;

	private Handler handler;

	public ClickImageBtnSaveListener(ImageAct imgAct) {
		controller = new WritePictureToSDController(imgAct);
		btnSave = imgAct.getBtnSave();
		handler = imgAct.getHandler();
	}

	@Override
	public void onClick(View v) {
		btnSave.setImageResource(R.drawable.save_p);
		// The spawned thread only posts to the Handler, so the icon reset runs on the Handler's
		// thread after 500 ms, not on this worker thread.
		new Thread() {
			public void run() {
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						btnSave.setImageResource(R.drawable.save);
					}
				}, 500);
			};
		}.start();
		controller.getData();
	}

}
