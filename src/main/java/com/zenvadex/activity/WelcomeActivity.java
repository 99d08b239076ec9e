/*
 * Runs the splash screen: onCreate builds a WelcomeAct helper that owns the views and two timers,
 * wires the skip button and the ad image, then starts loading. Statistics are requested at once,
 * and the ad is requested 800 ms later through the handler created in initLayout, so initLayout
 * must run before getData. Tapping the ad reports the click and then opens a news page, the
 * browser or an in-app web view, depending on the ad's flag. Each exit path stops the timers and
 * finishes, and goToIndex picks the guide or the main screen from a launch flag.
 */
package com.zenvadex.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.baidu.android.pushservice.PushManager;
import com.zenvadex.action.web.SubmitAdvInfoByWeb;
import com.zenvadex.activity.controller.WelcomeAdvController;
import com.zenvadex.activity.controller.WelcomeStatisticsController;
import com.zenvadex.activity.entity.WelcomeAct;
import com.zenvadex.common.ActionConstants;
import com.zenvadex.controller.ActionController;
import com.zenvadex.entity.TopNews;
import com.zenvadex.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class WelcomeActivity extends BaseActivity {
	private Button skipButton;
	private ImageView loadingImageView;
	/**
	 * Kept as a field so the delayed runnable in getData can reach it after onCreate returns.
	 */
	private WelcomeAdvController controller;
	private WelcomeAct welAct;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome);
		welAct = new WelcomeAct(this);
		initLayout();
		getData();
	}
	private void initLayout(){
		skipButton = welAct.getSkipButton();
		loadingImageView = welAct.getLoadingImageView();
		skipButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				skipButton.setBackgroundResource(R.drawable.welcome_skip_btn_p);
				// Only the second timer is stopped here before goToIndex starts the next screen
				// and finishes.
				welAct.stopTimer2();
				goToIndex();
			}
		});
		loadingImageView.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				TopNews news = welAct.getAdv();
				// With no ad held by welAct, the tap does nothing.
				if(news!=null){
					Map<String,Object>params = new HashMap<String,Object>();
					params.put(ActionConstants.INTENT_NEWSID_KEY, news.getNewsId());
					params.put(ActionConstants.NEWS_DATE, news.getCommentCount());
					params.put(ActionConstants.NEWS_TYPE, ActionConstants.AD_CLICK);
					// The click is posted before the flag is checked, so it is sent even when the
					// flag matches none of the branches below and the screen stays.
					ActionController.postWeb(WelcomeActivity.this, SubmitAdvInfoByWeb.class, params, null);
					String flag = news.getFlag();
					// Flag "1" opens the ad's news in NewsDetailActivity, "3" hands the link to
					// any app that can view it, and "2" opens it in BroswerActivity. Any other
					// value leaves the timers running and the activity open.
					if("1".equals(flag)){
						Intent intent = new Intent();
						intent.putExtra("newsid", news.getNewsId());
						intent.putExtra("type", "news_interval");
						intent.putExtra("success", "Welcome");
						intent.setClass(WelcomeActivity.this, NewsDetailActivity.class);
						startActivity(intent);
						welAct.stopTimer();
						welAct.stopTimer2();
						WelcomeActivity.this.finish();
					}else if("3".equals(flag)){
						Uri uri = Uri.parse(news.getLink());
						Intent intent = new Intent(Intent.ACTION_VIEW,uri);
						startActivity(intent);
						welAct.stopTimer();
						welAct.stopTimer2();
						WelcomeActivity.this.finish();
					}else if("2".equals(flag)){
						Intent intent = new Intent();
						intent.putExtra(ActionConstants.INTENT_WEBVIEW_LINK, news.getLink());
						intent.putExtra("success", "Welcome");
						intent.setClass(WelcomeActivity.this, BroswerActivity.class);
						startActivity(intent);
						welAct.stopTimer();
						welAct.stopTimer2();
						WelcomeActivity.this.finish();
					}
				}
			}
		});
		// Created here rather than in getData, because getData posts to it right away.
		handler = new Handler();
	}
	private void getData(){
		WelcomeStatisticsController statisticsController = new WelcomeStatisticsController(welAct);
		statisticsController.getData();
		controller = new WelcomeAdvController(welAct);
		// The ad request waits 800 ms after the statistics request has been started.
		handler.postDelayed(new Runnable(){
			@Override
			public void run() {
				controller.getData();
			}
		}, 800);
	}
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean _flag = false;
		// Back is consumed on key-down only: both timers are stopped so nothing fires after
		// finish, and true keeps the event from the default handling. Key-up and other keys go to
		// the superclass.
		if (event.getAction() == KeyEvent.ACTION_DOWN&&event.getKeyCode()==KeyEvent.KEYCODE_BACK) {
			welAct.stopTimer();
			welAct.stopTimer2();
			this.finish();
			_flag = true;
		}else{
			_flag = super.dispatchKeyEvent(event);
		}
		return _flag;
	}
	public void goToIndex(){
		// A missing key reads as 0, so a fresh install counts as a first launch.
		int flag = sp.getInt(ActionConstants.IS_FIRST_LAUNCH, 0);
		Intent intent = new Intent();
		if(flag==0){
			intent.setClass(this, GuideActivity.class);
			// Storing 1 with commit, a synchronous write, makes every later launch take the else
			// branch to MainActivityGroup.
			sp.edit().putInt(ActionConstants.IS_FIRST_LAUNCH, 1).commit();
		}else{
			intent.setClass(this, MainActivityGroup.class);
		}
		startActivity(intent);
		this.finish();
	}
	  /**
	    * 启动百度推送服务
	    */
	public void startPush(){
		// Push starts only while the "autopush" setting is on.
		if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("autopush", true))
			PushManager.startWork(getApplicationContext(), 
					0, 
					Utils.getMetaValue(this, "api_key"));
	}
}
