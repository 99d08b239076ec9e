/*
 * Gathers the app recommendation screen's widgets and its list adapter into one holder, so the
 * activity can reach them through getters and setters. The constructor looks up the list and back
 * button in the activity's current content view and creates a fresh adapter. It must therefore run
 * after that activity has set a layout containing these ids.
 */
package com.zenvadex.activity.entity;

import android.widget.Button;
import android.widget.ListView;

import com.zenvadex.activity.AppRecommendActivity;
import com.zenvadex.activity.R;
import com.zenvadex.activity.adapter.AppRecommendAdapter;

/**
 * 推荐应用Activity对应的实体类
 */
public class AppRecommendAct {

	private ListView lv_app_recommend;//应用列表
	private AppRecommendAdapter adapter;//应用列表的Adapter
	private AppRecommendActivity context;//上下文activity
	private Button app_recommend_goback;//返回按钮
	
	public Button getApp_recommend_goback() {
		return app_recommend_goback;
	}
	public void setApp_recommend_goback(Button app_recommend_goback) {
		this.app_recommend_goback = app_recommend_goback;
	}
	/**
	 * 构造函数，初始化控件
	 * @param context 上下文activity
	 */
	public AppRecommendAct(AppRecommendActivity context) {
		this.context = context;
		// The cast fixes the expected widget type, so a view with this id but a different class
		// makes construction throw ClassCastException.
		this.lv_app_recommend = (ListView) context.findViewById(R.id.lv_app_recommend);
		// The adapter is only built here, and nothing in this class attaches it to the list.
		this.adapter = new AppRecommendAdapter(context);
		this.app_recommend_goback = (Button) context.findViewById(R.id.app_recommend_goback);
	}
	public AppRecommendActivity getContext() {
		return context;
	}
	public void setContext(AppRecommendActivity context) {
		this.context = context;
	}
	public ListView getLv_app_recommend() {
		return lv_app_recommend;
	}
	public void setLv_app_recommend(ListView lv_app_recommend) {
		this.lv_app_recommend = lv_app_recommend;
	}
	public AppRecommendAdapter getAdapter() {
		return adapter;
	}
	public void setAdapter(AppRecommendAdapter adapter) {
		this.adapter = adapter;
	}
}
