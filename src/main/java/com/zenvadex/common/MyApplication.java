/*
 * Application subclass that, when the process starts, installs a crash handler and then starts
 * Baidu push unless the "autopush" preference is false. It also holds three plain flags and the
 * current date string, shared by code that reaches them through the application object; the flags
 * start false and curDate starts null until set.
 */
package com.zenvadex.common;

import android.preference.PreferenceManager;

import com.baidu.android.pushservice.PushManager;
import com.baidu.frontia.FrontiaApplication;
import com.zenvadex.utils.MCrashHandler;
import com.zenvadex.utils.MLog;
import com.zenvadex.utils.Utils;

public class MyApplication extends FrontiaApplication {

	private boolean history;

	private boolean appStart;

	private boolean isHistorySelected;

	private String curDate;

	@Override
	public void onCreate() {
		super.onCreate();
		// 对应用程序设置异常捕捉
		MCrashHandler crashHandler = MCrashHandler.getInstance();
		crashHandler.init(getApplicationContext());
		// 准备配置,取出是否需要自动启动的配置
		boolean autopost = PreferenceManager.getDefaultSharedPreferences(this)
				.getBoolean("autopush", true);
		// 确认是否自动启动
		if (autopost) {
			// 启动服务
			try {
				// The push API key is read from the manifest meta-data "api_key"; any exception is
				// logged and dropped so a failed push start does not abort application startup.
				PushManager.startWork(getApplicationContext(),
						0, Utils
								.getMetaValue(getApplicationContext(), "api_key"));
			} catch (Exception e) {
				MLog.printStackTrace(e);
			}
		}
	}

	public boolean isHistory() {
		return history;
	}

	public void setHistory(boolean history) {
		this.history = history;
	}

	public boolean isAppStart() {
		return appStart;
	}

	public void setAppStart(boolean appStart) {
		this.appStart = appStart;
	}

	public boolean isHistorySelected() {
		return isHistorySelected;
	}

	public void setHistorySelected(boolean isHistorySelected) {
		this.isHistorySelected = isHistorySelected;
	}

	public String getCurDate() {
		return curDate;
	}

	public void setCurDate(String curDate) {
		this.curDate = curDate;
	}

}
