/*
 * Stand-in for the afinal library's image loader (not served by any registry): display() loads
 * a picture URL into an ImageView off the main thread, through the app's own image cache.
 */
package net.tsz.afinal;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.zenvadex.utils.ImageLoaderTask;

public class FinalBitmap {

	private ImageLoaderTask loader;

	private FinalBitmap(Context context) {
		loader = new ImageLoaderTask(context);
	}

	public static FinalBitmap create(Context context) {
		return new FinalBitmap(context);
	}

	public void display(final ImageView imageView, final String url) {
		imageView.setTag(url);
		loader.loadDrawable(url, new ImageLoaderTask.ImageLoaderCallback() {
			@Override
			public void imageLoaded(Drawable imageDrawable) {
				if (url.equals(imageView.getTag())) {
					imageView.setImageDrawable(imageDrawable);
				}
			}
		});
	}
}
