/*
 * Fetches the latest version information as a String array on a background task and reports it to
 * the listener. onExecute signals onStart, gets the VersionManager singleton and starts
 * GetVersionAsyncTask. A non-null, non-empty array goes to onFinish under GET_UPDATE_VERSION_CODE,
 * and null or a zero-length array goes to onFail with SHOW_DATA_EMPTY. If the manager lookup or
 * the task start throws, the exception is caught and the listener gets nothing after onStart.
 */
package com.zenvadex.action.web;

import android.content.Context;
import android.os.AsyncTask;

import com.zenvadex.common.ActionConstants;
import com.zenvadex.controller.IResultListener;
import com.zenvadex.manager.VersionManager;

import java.util.HashMap;
import java.util.Map;

/**
 * @TODO 获取最新版本号
 */
public class GetVersionByWeb extends BaseWebAction {

	private IResultListener resultListener;

	@Override
	public void onExecute(Context context, Map<String, Object> params,
			IResultListener resultListener) {
		this.resultListener = resultListener;
		resultListener.onStart();
		try {
			manager = VersionManager.getInstance();
			new GetVersionAsyncTask().execute();
		} catch (Exception e) {
		}
	}

	private VersionManager manager;

	/**
	 * 版本号异步任务
	 * 
	 */
	class GetVersionAsyncTask extends AsyncTask<Void, Void, String[]> {

		@Override
		protected String[] doInBackground(Void... params) {
			String[] versionInfo = null;
			try {
				versionInfo = manager.getVersionCodeByWeb();
			} catch (Exception e) {
			}
			return versionInfo;
		}

		@Override
		protected void onPostExecute(String[] result) {
			// Both checks are needed: an exception in the fetch yields null, and a zero-length
			// array also counts as no data.
			if (result != null && result.length != 0) {
				// Success
				Map<String, Object> map = new HashMap<String, Object>();
				map.put(ActionConstants.GET_UPDATE_VERSION_CODE, result);
				resultListener.onFinish(map);
			} else {
				// Failed
				resultListener.onFail(ActionConstants.SHOW_DATA_EMPTY);
			}
		}
	}
}
