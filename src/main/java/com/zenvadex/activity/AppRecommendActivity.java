/*
 * Shows the recommended-apps screen: the layout is inflated, an AppRecommendAct wraps the
 * activity, the back button is wired to close it, and an AppRecommendController built on the same
 * wrapper loads the list.
 */
package com.zenvadex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.zenvadex.activity.controller.AppRecommendController;
import com.zenvadex.activity.entity.AppRecommendAct;

public class AppRecommendActivity extends BaseActivity{
	private Button app_recommend_goback;
	private AppRecommendController controller;
	private AppRecommendAct appAct;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.apprecommend);
		appAct = new AppRecommendAct(this);
		initAppRecommend();
		getAppRecommendList();
	}
	private void getAppRecommendList() {
		// A new controller is built on each call; the method is only called once, from onCreate.
		controller = new AppRecommendController(appAct);
		controller.getData();
	}
	private void initAppRecommend() {
		app_recommend_goback = appAct.getApp_recommend_goback();
		app_recommend_goback.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AppRecommendActivity.this.finish();
			}
		});
	}
}
