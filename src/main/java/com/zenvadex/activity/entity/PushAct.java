/*
 * Holds the helpers the push service shares: a Timer, the application object cast to
 * MyApplication, the default SharedPreferences and the system NotificationManager, all created
 * once in the constructor.
 */
package com.zenvadex.activity.entity;

import android.app.NotificationManager;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.zenvadex.common.MyApplication;
import com.zenvadex.service.MsgPushService;

import java.util.Timer;

/**
 * 消息推送服务
 * 
 */
public class PushAct {
	private MsgPushService context;
	private Timer timer;
	private MyApplication app;
	private SharedPreferences sp;
	private NotificationManager mNotificationManager;
	
	public PushAct(MsgPushService context) {
		super();
		this.context = context;
		// Creating the Timer starts its background thread at once, before any task is scheduled.
		timer = new Timer();
		// Throws ClassCastException if the app's application object is not a MyApplication.
		app = (MyApplication) this.context.getApplication();
		sp = PreferenceManager.getDefaultSharedPreferences(this.context);
		mNotificationManager = (NotificationManager) context.getSystemService(MsgPushService.NOTIFICATION_SERVICE);
	}

	public MsgPushService getContext() {
		return context;
	}

	public SharedPreferences getSp() {
		return sp;
	}

	public NotificationManager getmNotificationManager() {
		return mNotificationManager;
	}

	public Timer getTimer() {
		return timer;
	}

	public MyApplication getApp() {
		return app;
	}

	
}
