/*
 * Asks the server for the push interval and hands it to the listener. onExecute builds the request
 * address, gets the SystemManager singleton and calls getPushTimerAsyncTask directly, so the
 * request runs on whichever thread called onExecute. A non-blank reply goes to onFinish under
 * PUSH_INTERVAL. A blank reply, an exception from the request or a failed manager lookup each end
 * in onFail with SHOW_DATA_EMPTY.
 */
package com.zenvadex.action.web;

import android.content.Context;

import com.zenvadex.common.ActionConstants;
import com.zenvadex.controller.IResultListener;
import com.zenvadex.manager.SystemManager;
import com.zenvadex.utils.CommonUtils;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * @TODO 获取推送间隔时间
 */
public class GetPushTimeByWeb extends BaseWebAction {

	private IResultListener resultListener;

	// 请求地址
	private String url;

	@Override
	public void onExecute(Context context, Map<String, Object> params,
			IResultListener resultListener) {
		// Stored first because getPushTimerAsyncTask reports through this field, not through a
		// parameter.
		this.resultListener = resultListener;
		// The only placeholder is filled with the literal "timestamp", so the address is the same
		// on every call.
		url = MessageFormat
				.format("http://news-server.example:81/hwb_paper_ipad/paper.php?act=push&type={0}&appid=17&apptype=2&count=1",
						"timestamp");
		try {
			manager = SystemManager.getInstance();
			getPushTimerAsyncTask();
		} catch (Exception e) {
			resultListener.onFail(ActionConstants.SHOW_DATA_EMPTY);
		}
	}

	private SystemManager manager;

	/**
	 * 获取推送间隔时间
	 */
	private void getPushTimerAsyncTask() {
		// Starts blank so that a request that throws falls through to the onFail branch below.
		String pushInterval = "";
		try {
			pushInterval = manager.getPushTimeByWeb(url);
		} catch (Exception e) {
		}
		if (!CommonUtils.isStrBlank(pushInterval)) {
			Map<String, Object> result = new HashMap<String, Object>();
			result.put(ActionConstants.PUSH_INTERVAL, pushInterval);
			resultListener.onFinish(result);
		} else {
			resultListener.onFail(ActionConstants.SHOW_DATA_EMPTY);
		}
	}
}
