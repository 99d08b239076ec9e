/*
 * Stand-in for android-smart-image-view (not served by any registry): an ImageView that loads a
 * picture URL off the main thread, through the app's own image cache.
 */
package com.loopj.android.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.zenvadex.utils.ImageLoaderTask;

public class SmartImageView extends ImageView {

	public SmartImageView(Context context) {
		super(context);
	}

	public SmartImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImageUrl(String url) {
		new ImageLoaderTask(getContext()).loadDrawable(url, new ImageLoaderTask.ImageLoaderCallback() {
			@Override
			public void imageLoaded(Drawable imageDrawable) {
				setImageDrawable(imageDrawable);
			}
		});
	}
}
