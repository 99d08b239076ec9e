/*
 * Sends device details to the server in the background, with no reply to the caller. onExecute
 * copies the device id, app version and OS version from params, gets the SystemManager singleton
 * and starts PostDeviceMsgAsyncTask. The listener argument is never used, so callers get no start,
 * finish or fail signal. Exceptions in setup or in the submit are caught and dropped.
 */
package com.zenvadex.action.web;

import android.content.Context;
import android.os.AsyncTask;

import com.zenvadex.common.ActionConstants;
import com.zenvadex.controller.IResultListener;
import com.zenvadex.manager.SystemManager;

import java.util.Map;

/**
 * @TODO 提交设备信息
 */
public class PostDeviceByWeb extends BaseWebAction {

	// 提交信息
	private String deviceId;
	private String appVersion;
	private String osVersion;

	@Override
	public void onExecute(Context context, Map<String, Object> params,
			IResultListener resultListener) {
		// Null params leave all three values null, and they are still submitted.
		if (params != null) {
			deviceId = (String) params.get(ActionConstants.DEVICEID);
			appVersion = (String) params.get(ActionConstants.APPVERSION);
			osVersion = (String) params.get(ActionConstants.OSVERSION);
		}
		try {
			manager = SystemManager.getInstance();
			new PostDeviceMsgAsyncTask().execute();
		} catch (Exception e) {
		}
	}

	private SystemManager manager;

	/**
	 * 提交设备异步任务
	 * 
	 */
	class PostDeviceMsgAsyncTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			try {
				manager.submitDeviceMsg(deviceId, appVersion, osVersion);
			} catch (Exception e) {
				// Failed
			}
			return null;
		}
	}

}
