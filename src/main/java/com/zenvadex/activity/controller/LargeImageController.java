/*
 * Loads the image at the URL held by ImageAct and shows it in ImageAct's picture view once the
 * loader calls back. One ImageLoaderTask is created per controller and reused for every getData
 * call.
 */
package com.zenvadex.activity.controller;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.zenvadex.activity.ImageActivity;
import com.zenvadex.entity.ImageAct;
import com.zenvadex.utils.ImageLoaderTask;

/**
 * loading large image
 * 
 * 
 */
public class LargeImageController {

	private ImageActivity context;

	private ImageAct imgAct;

	private ImageView imageView;

	private String imageUrl;

	private ImageLoaderTask imageLoaderTask;

	public LargeImageController(ImageAct imgAct) {
		this.imgAct = imgAct;
		this.context = imgAct.getContext();
		this.imageView = imgAct.getPicture();
		imageLoaderTask = new ImageLoaderTask(context);
	}

	public void getData() {
		// The URL is reread on each call, so a changed URL in ImageAct is picked up on the next
		// load.
		imageUrl = imgAct.getImageUrl();
		imageLoaderTask.loadDrawable(imageUrl, new ImageLoaderTask.ImageLoaderCallback() {
			@Override
			public void imageLoaded(Drawable imageDrawable) {
				imageView.setImageDrawable(imageDrawable);
			}
		});
	}

}
