/*
 * Holds the views and shared state of an ImageActivity screen so other code can reach them through
 * one object. The constructor finds the large picture and its save, share and return buttons in
 * the activity and opens the default SharedPreferences. The image address, url, title and Handler
 * stay null until their setters are called.
 */
package com.zenvadex.entity;

import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.widget.ImageView;

import com.zenvadex.activity.ImageActivity;
import com.zenvadex.activity.R;

public class ImageAct {
	private ImageActivity context;
	private ImageView picture;	
	private ImageView btnSave;
	private ImageView btnShare;
	private ImageView btnReturn;
	private String imageUrl;//图片地址
	private String url;
	private SharedPreferences sp;
	private Handler handler;
	private String title;
	
	/**
	 * The lookups go through the activity's findViewById, so this must be built after the activity
	 * has set its content view, or the four view fields will be null.
	 */
	public ImageAct(ImageActivity context) {
		this.context = context;
		picture = (ImageView) context.findViewById(R.id.news_large_picture);
		btnSave = (ImageView) context.findViewById(R.id.large_picture_save);
		btnShare = (ImageView) context.findViewById(R.id.large_picture_share);
		btnReturn = (ImageView) context.findViewById(R.id.large_picture_return);
		sp = PreferenceManager.getDefaultSharedPreferences(context);
	}
	public ImageActivity getContext() {
		return context;
	}
	public void setContext(ImageActivity context) {
		this.context = context;
	}
	public ImageView getPicture() {
		return picture;
	}
	public void setPicture(ImageView picture) {
		this.picture = picture;
	}
	public ImageView getBtnSave() {
		return btnSave;
	}
	public void setBtnSave(ImageView btnSave) {
		this.btnSave = btnSave;
	}
	public ImageView getBtnShare() {
		return btnShare;
	}
	public void setBtnShare(ImageView btnShare) {
		this.btnShare = btnShare;
	}
	public ImageView getBtnReturn() {
		return btnReturn;
	}
	public void setBtnReturn(ImageView btnReturn) {
		this.btnReturn = btnReturn;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	/**
	 * The preferences are set only in the constructor and have no setter, so they stay tied to the
	 * activity first passed in, even after setContext.
	 */
	public SharedPreferences getSp() {
		return sp;
	}

	public Handler getHandler() {
		return handler;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	
}
