/*
 * Checks the server for a new push and, if one is due, posts a status-bar notification that opens
 * the matching news item. getData reads the last stored push_interval value and fetches the
 * current one. Only a non-blank value that differs from the stored one leads to fetching the push
 * news. showNotification builds a custom RemoteViews notification and stores the new value only
 * after notify returns, so a failure on the way keeps the old value and the next check tries
 * again. timeString and news are shared between the listeners and showNotification.
 */
package com.zenvadex.activity.controller;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.RemoteViews;

import com.zenvadex.action.web.GetPushNewsByWeb;
import com.zenvadex.action.web.GetPushTimeByWeb;
import com.zenvadex.activity.NewsDetailActivity;
import com.zenvadex.activity.R;
import com.zenvadex.activity.entity.PushAct;
import com.zenvadex.common.ActionConstants;
import com.zenvadex.controller.ActionController;
import com.zenvadex.controller.IResultListener;
import com.zenvadex.entity.PushNews;
import com.zenvadex.service.MsgPushService;
import com.zenvadex.utils.CommonUtils;

import java.util.Date;
import java.util.Map;

public class PushController {

	private MsgPushService context;
	private SharedPreferences sp;
	private NotificationManager mNotificationManager;

	/**
	 * Value from the latest server check; it is written to push_interval only once a notification
	 * has been posted.
	 */
	private String timeString;
	private String lastTimeString;
	/**
	 * Set by the news listener just before showNotification reads it.
	 */
	private PushNews news;

	public PushController(PushAct push) {
		this.context = push.getContext();
		this.sp = push.getSp();
		this.mNotificationManager = push.getmNotificationManager();
	}

	/** 请求页面数据 */
	public void getData() {
		// connect to the internet
		lastTimeString = sp.getString("push_interval", "");
		IResultListener listener = new GetPushTimeResultListener();
		ActionController.postWeb(context, GetPushTimeByWeb.class, null, listener);
	}

	private void getPushNews() {
		// connect to the internet
		IResultListener listener = new GetPushNewsResultListener();
		ActionController.postWeb(context, GetPushNewsByWeb.class, null, listener);
	}

	private void showNotification() {
		try {
			String newsId = news.getNewsId();
			// The news id must be numeric; otherwise parseInt throws, the catch below swallows it,
			// and neither the notification nor the preference update happens.
			int notifyId = Integer.parseInt(newsId);
			RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.notification);
			contentView.setTextViewText(R.id.push_title, context.getString(R.string.app_name));
			contentView.setTextViewText(R.id.push_text, news.getMessage());
			contentView.setTextViewText(R.id.push_time, CommonUtils.date2String(new Date(), "HH:mm"));
			contentView.setImageViewResource(R.id.push_pic, R.drawable.ic_launcher);
			Notification notification = new Notification(R.drawable.ic_launcher, context.getString(R.string.app_name), System.currentTimeMillis());
			notification.icon = R.drawable.ic_launcher;
			notification.contentView = contentView;
			notification.defaults = 0x01;// 声音
			notification.flags = Notification.FLAG_AUTO_CANCEL;
			Intent intent = new Intent();
			intent.setClass(context, NewsDetailActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("newsid", newsId);
			// notifyId serves as both request code and notification id, so the same news again
			// replaces its notification and FLAG_UPDATE_CURRENT refreshes the newsid extra.
			PendingIntent pendingIntent = PendingIntent.getActivity(context,
					notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			notification.contentIntent = pendingIntent;
			mNotificationManager.notify(notifyId, notification);
			sp.edit().putString("push_interval", timeString).commit();
		} catch (Exception e) {
		}
	}

	//=============================>sub-actions
	/**sub-action2: from server*/
	class GetPushTimeResultListener implements IResultListener {
		@Override
		public void onStart() {
		}

		@Override
		public void onFinish(Map<String, Object> datas) {
			timeString = (String) datas.get(ActionConstants.PUSH_INTERVAL);
			// Both conditions must hold: a blank value, or one equal to lastTimeString, ends the
			// chain here, e.g. stored "a" and server "a" fetch nothing.
			if(!CommonUtils.isStrBlank(timeString))
				if(!timeString.equals(lastTimeString))
					getPushNews();
		}

		/**
		 * A failed check does nothing; the stored value stays and the next getData compares
		 * against it.
		 */
		@Override
		public void onFail(int errorCode) {
		}
	}

	/**sub-action3: from server*/
	class GetPushNewsResultListener implements IResultListener {
		@Override
		public void onStart() {
		}

		@Override
		public void onFinish(Map<String, Object> datas) {
			news = (PushNews) datas.get(ActionConstants.GET_PUSH_NEWS_BY_WEB);
			if(news != null)
				showNotification();
		}

		@Override
		public void onFail(int errorCode) {
		}
	}
}
