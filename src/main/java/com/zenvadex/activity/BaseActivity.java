/*
 * Common base for the app's screens: onCreate loads default preferences, the screen type and the
 * application object for subclasses to use, and onResume/onPause report each screen's session to
 * Umeng analytics.
 */
package com.zenvadex.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;

import com.zenvadex.common.MyApplication;
import com.zenvadex.utils.CommonUtils;
import com.umeng.analytics.MobclickAgent;

public class BaseActivity extends Activity{
	protected SharedPreferences sp;
	public SharedPreferences sina_pref;
	protected MyApplication app;
	protected Handler handler;
	public LayoutInflater mInflater;
	/**
	 * Holds 3 until onCreate replaces it with the value from CommonUtils.getScreenMetrics.
	 */
	public int screenType =3;
	public String access_token;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sp = PreferenceManager.getDefaultSharedPreferences(this);
		screenType = CommonUtils.getScreenMetrics(this);
		// The cast requires the application class to be MyApplication, or it throws
		// ClassCastException.
		app = (MyApplication) getApplicationContext();
	}
	
	public MyApplication getApp() {
		return app;
	}

	public SharedPreferences getSp() {
		return sp;
	}
	public int getScreenType() {
		return screenType;
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
