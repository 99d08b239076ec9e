/*
 * Shows one large image: the image_url, url and title extras are stored in an ImageAct wrapper, a
 * LargeImageController loads the picture, and tapping the picture closes the screen, while save,
 * share and return each get a listener built on the wrapper.
 */
package com.zenvadex.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.zenvadex.activity.controller.LargeImageController;
import com.zenvadex.activity.listener.ClickImageBtnReturnListener;
import com.zenvadex.activity.listener.ClickImageBtnSaveListener;
import com.zenvadex.activity.listener.ClickImageBtnShareListener;
import com.zenvadex.entity.ImageAct;

public class ImageActivity extends BaseActivity {

	private ImageAct imgAct;
	private LargeImageController controller;
	private ImageView btnSave;
	private ImageView btnShare;
	private ImageView btnReturn;
	private ImageView picture;
	private String imageUrl;
	private String url;
	private String title;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.large_image);
		// Missing extras come back null and are stored in the wrapper as they are.
		imageUrl = getIntent().getStringExtra("image_url");
		url = getIntent().getStringExtra("url");
		title = getIntent().getStringExtra("title");
		imgAct = new ImageAct(this);
		initLayout();
		getData();
		setListener();
	}
	
	private void initLayout(){
		imgAct.setImageUrl(imageUrl);
		imgAct.setUrl(url);
		imgAct.setTitle(title);
		btnSave = imgAct.getBtnSave();
		btnShare = imgAct.getBtnShare();
		btnReturn = imgAct.getBtnReturn();
		picture = imgAct.getPicture();
		// Created on the UI thread during onCreate, so work posted to it runs on that thread; it
		// is in the wrapper before the controller is built in getData.
		handler = new Handler();
		imgAct.setHandler(handler);
	}
	
	private void getData(){
		controller = new LargeImageController(imgAct);
		controller.getData();
	}
	
	private void setListener(){
		picture.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ImageActivity.this.finish();
			}
		});
		btnSave.setOnClickListener(new ClickImageBtnSaveListener(imgAct));
		btnShare.setOnClickListener(new ClickImageBtnShareListener(imgAct));
		btnReturn.setOnClickListener(new ClickImageBtnReturnListener(imgAct));
	}
	
}
