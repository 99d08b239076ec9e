/*
 * Reports an ad action to the server in the background without telling the caller anything.
 * onExecute reads three values from params, gets the SystemManager singleton and starts
 * SubmitAdvClickAsyncTask. That task formats the values into the request address and hands it to
 * the manager. The listener is unused, and exceptions during setup or submission are caught and
 * dropped.
 */
package com.zenvadex.action.web;

import android.content.Context;
import android.os.AsyncTask;

import com.zenvadex.common.ActionConstants;
import com.zenvadex.controller.IResultListener;
import com.zenvadex.manager.SystemManager;

import java.text.MessageFormat;
import java.util.Map;

/**
 * @TODO 提交广告点击
 */
public class SubmitAdvInfoByWeb extends BaseWebAction {

	// 提交信息
	private String adId;
	private String adPlaceId;
	private String adAction;

	private String url;

	@Override
	public void onExecute(Context context, Map<String, Object> params,
			IResultListener resultListener) {
		try {
			if (params != null) {
				// The values come from the keys INTENT_NEWSID_KEY, NEWS_DATE and NEWS_TYPE, so
				// callers must store the ad id, place id and action under those keys.
				adId = (String) params.get(ActionConstants.INTENT_NEWSID_KEY);
				adPlaceId = (String) params.get(ActionConstants.NEWS_DATE);
				adAction = (String) params.get(ActionConstants.NEWS_TYPE);
			}
			manager = SystemManager.getInstance();
			new SubmitAdvClickAsyncTask().execute();
		} catch (Exception e) {
		}
	}

	private SystemManager manager;

	/**
	 * 提交点击异步任务
	 * 
	 */
	class SubmitAdvClickAsyncTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			try {
				// adAction fills act, adId fills ad_id and adPlaceId fills place_id. A missing
				// value appears in the address as the text "null".
				url = MessageFormat
						.format("http://news-server.example:81/hwb_paper_ipad/paper.php?act={0}&appid=17&ad_id={1}&place_id={2}&type=get",
								adAction, adId, adPlaceId);
				manager.submitAdvClickByWeb(url);
			} catch (Exception e) {
				// Failed
			}
			return null;
		}
	}
}
