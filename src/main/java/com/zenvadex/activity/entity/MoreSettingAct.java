/*
 * Looks up and holds the widgets of the settings screen so its activity can attach listeners and
 * fill in values through the getters. The constructor takes most views from the activity's content
 * view. It also inflates a detached header layout whose slide gallery is paired with a new gallery
 * adapter, but nothing here attaches that header or binds the adapter. curDate and
 * iv_setting_advertisement start null and hold only what callers pass to their setters. Every
 * setter swaps a stored reference only and never changes the on-screen view hierarchy.
 */
package com.zenvadex.activity.entity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvadex.activity.MoreSettingActivity;
import com.zenvadex.activity.R;
import com.zenvadex.activity.adapter.MyGalleryAdapter;
import com.zenvadex.activity.view.SlideGalleryView;

public class MoreSettingAct {
	/**
	 * Owning activity; every context.findViewById in the constructor searches this activity's
	 * current content view.
	 */
	private MoreSettingActivity context;
	private String curDate;
	private ImageView iv_setting_advertisement;	
	private LinearLayout ll_center_size;
	private TextView tv_settinglayout_title;
	private View topView;
	private SlideGalleryView galleryView;
	private MyGalleryAdapter galleryAdapter;
	private CheckBox toggle, toggle_picture;
	private LinearLayout ll_cache_clear, ll_update, ll_feedback, ll_about_us, ll_recommend;
	private TextView tv_cache_size;
	private LayoutInflater inflater;
	
	private RelativeLayout rv_slide_view;
	
	/**
	 * Must run after the activity has set its content view, or each context.findViewById lookup
	 * returns null and the matching getter hands out null. The gallery lookup is the exception: it
	 * searches the freshly inflated topView, so it does not depend on the activity's layout.
	 */
	public MoreSettingAct(MoreSettingActivity context) {
		super();
		this.context = context;
		inflater = LayoutInflater.from(context);
		// The field named ll_center_size holds the view whose id is ll_content_size.
		ll_center_size = (LinearLayout) context.findViewById(R.id.ll_content_size);
		
		// Inflating with a null parent returns the header unattached and drops its root layout
		// params, so it stays off screen until a caller adds it to a view.
		topView = inflater.inflate(R.layout.setting_page_header, null);
		galleryView = (SlideGalleryView) topView.findViewById(R.id.slide_gallery);
		// A new adapter is built for each instance, and binding it to galleryView is left to
		// callers.
		galleryAdapter = new MyGalleryAdapter(context);
        toggle = (CheckBox) context.findViewById(R.id.toggle);
        toggle_picture = (CheckBox) context.findViewById(R.id.toggle_picture);
        ll_cache_clear = (LinearLayout) context.findViewById(R.id.ll_cache_clear);
        ll_update = (LinearLayout) context.findViewById(R.id.ll_update);
        ll_feedback = (LinearLayout) context.findViewById(R.id.ll_feedback);
        ll_about_us = (LinearLayout) context.findViewById(R.id.ll_about_us);
        ll_recommend = (LinearLayout) context.findViewById(R.id.ll_recommend);
        tv_cache_size = (TextView) context.findViewById(R.id.tv_cache_size);
        
        rv_slide_view = (RelativeLayout) context.findViewById(R.id.rv_slide_view);
        
	}
	
	public LinearLayout getLl_update() {
		return ll_update;
	}

	public void setLl_update(LinearLayout ll_update) {
		this.ll_update = ll_update;
	}

	public String getCurDate() {
		return curDate;
	}
	public void setCurDate(String curDate) {
		this.curDate = curDate;
	}
	public ImageView getIv_setting_advertisement() {
		return iv_setting_advertisement;
	}
	public void setIv_setting_advertisement(ImageView iv_setting_advertisement) {
		this.iv_setting_advertisement = iv_setting_advertisement;
	}
	public CheckBox getToggle() {
		return toggle;
	}
	public CheckBox getToggle_picture() {
		return toggle_picture;
	}	
	public TextView getTv_cache_size() {
		return tv_cache_size;
	}

	public void setTv_cache_size(TextView tv_cache_size) {
		this.tv_cache_size = tv_cache_size;
	}

	public MoreSettingActivity getContext() {
		return context;
	}
	/**
	 * Swapping the context does not look up any view again; all widgets remain the ones found in
	 * the original activity.
	 */
	public void setContext(MoreSettingActivity context) {
		this.context = context;
	}
	public RelativeLayout getRv_slide_view() {
		return rv_slide_view;
	}
	public void setRv_slide_view(RelativeLayout rv_slide_view) {
		this.rv_slide_view = rv_slide_view;
	}
	public View getTopView() {
		return topView;
	}
	/**
	 * Replacing topView does not refresh galleryView, which keeps pointing into the previously
	 * inflated header.
	 */
	public void setTopView(View topView) {
		this.topView = topView;
	}
	public SlideGalleryView getGalleryView() {
		return galleryView;
	}
	public void setGalleryView(SlideGalleryView galleryView) {
		this.galleryView = galleryView;
	}
	public MyGalleryAdapter getGalleryAdapter() {
		return galleryAdapter;
	}
	public void setGalleryAdapter(MyGalleryAdapter galleryAdapter) {
		this.galleryAdapter = galleryAdapter;
	}
	public LinearLayout getLl_center_size() {
		return ll_center_size;
	}
	public void setLl_center_size(LinearLayout ll_center_size) {
		this.ll_center_size = ll_center_size;
	}
	
	
	public LinearLayout getLl_cache_clear() {
		return ll_cache_clear;
	}

	public void setLl_cache_clear(LinearLayout ll_cache_clear) {
		this.ll_cache_clear = ll_cache_clear;
	}

	public LinearLayout getLl_feedback() {
		return ll_feedback;
	}

	public void setLl_feedback(LinearLayout ll_feedback) {
		this.ll_feedback = ll_feedback;
	}

	public LinearLayout getLl_about_us() {
		return ll_about_us;
	}

	public void setLl_about_us(LinearLayout ll_about_us) {
		this.ll_about_us = ll_about_us;
	}

	public LinearLayout getLl_recommend() {
		return ll_recommend;
	}

	public void setLl_recommend(LinearLayout ll_recommend) {
		this.ll_recommend = ll_recommend;
	}

	
}
