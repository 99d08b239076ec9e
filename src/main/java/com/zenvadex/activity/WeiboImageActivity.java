/*
 * Full-screen viewer: it loads the image at the "url" extra into a SmartImageView, and tapping the
 * image closes the screen.
 */
package com.zenvadex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.loopj.android.image.SmartImageView;
import com.zenvadex.utils.CommonUtils;

public class WeiboImageActivity extends Activity {

	private SmartImageView imageView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weibo_large_image);
		Intent intent = getIntent();
		String url = intent.getStringExtra("url");
		imageView = (SmartImageView)findViewById(R.id.weibo_large_picture);
		
		// A blank or missing URL leaves the view empty, but a tap still closes it.
		if(!CommonUtils.isStrBlank(url)){
			imageView.setImageUrl(url);
		}
		imageView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
}
