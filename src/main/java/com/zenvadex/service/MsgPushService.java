/*
 * Polls for push data on a timer: thirty seconds after creation, and every thirty seconds after
 * that, a task passes the current hour to CommonUtils.isTimeOut. When that check passes, a
 * PushController fetches data. The service cannot be bound, and it cancels the timer when
 * destroyed.
 */
package com.zenvadex.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.zenvadex.activity.controller.PushController;
import com.zenvadex.activity.entity.PushAct;
import com.zenvadex.utils.CommonUtils;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

public class MsgPushService extends Service {
	private Timer timer;
	private PushAct pushAct;
	private PushController controller;
	class NotificationTask extends TimerTask {

		@Override
		public void run() {
			if(CommonUtils.isTimeOut(Calendar.getInstance().get(Calendar.HOUR_OF_DAY),"Service")){
				// The controller is created on the first passing tick and reused on later ones.
				if(controller==null){
					controller = new PushController(pushAct);
				}
				controller.getData();
			}
		}

	}
	@Override
	public void onCreate() {
		super.onCreate();
		pushAct = new PushAct(this);
		timer = pushAct.getTimer();
		//延迟30秒，每30秒执行一次
        timer.schedule(new NotificationTask(), 30*1000, 30*1000);
	}
	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}
	
	@Override
	public void onDestroy() {
		if(timer!=null){
			timer.cancel();
		}
		super.onDestroy();
	}
}
