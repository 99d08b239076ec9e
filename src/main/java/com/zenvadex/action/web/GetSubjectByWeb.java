/*
 * Loads the current subject from the server without blocking the caller. onExecute signals
 * onStart, keeps the listener, gets the SubjectManager singleton and starts GetSubjectAsyncTask.
 * The task fetches on a background thread. Back on the UI thread, a non-null Subject goes to
 * onFinish under GET_SUBJECT_BY_WEB, and null goes to onFail with SHOW_DATA_EMPTY.
 */
package com.zenvadex.action.web;

import android.content.Context;
import android.os.AsyncTask;

import com.zenvadex.common.ActionConstants;
import com.zenvadex.controller.IResultListener;
import com.zenvadex.entity.Subject;
import com.zenvadex.manager.SubjectManager;

import java.util.HashMap;
import java.util.Map;

/**
 * @TODO 获取专题
 */
public class GetSubjectByWeb extends BaseWebAction {

	private IResultListener resultListener;

	@Override
	public void onExecute(Context context, Map<String, Object> params,
			IResultListener resultListener) {
		resultListener.onStart();
		// Must be set before the task starts, because onPostExecute reads this field later.
		this.resultListener = resultListener;
		try {
			manager = SubjectManager.getInstance();
			new GetSubjectAsyncTask().execute();
		} catch (Exception e) {
			resultListener.onFail(ActionConstants.SHOW_DATA_EMPTY);
		}
	}

	private SubjectManager manager;

	/**
	 * 专题异步任务，返回Subject
	 */
	class GetSubjectAsyncTask extends AsyncTask<Void, Void, Subject> {

		@Override
		protected Subject doInBackground(Void... params) {
			Subject subject = null;
			try {
				// Any exception leaves subject null, which onPostExecute reports as a failure.
				subject = manager.getSubjectByWeb();
			} catch (Exception e) {
			}
			return subject;
		}

		@Override
		protected void onPostExecute(Subject result) {
			if (result != null) {
				// Success
				Map<String, Object> map = new HashMap<String, Object>();
				map.put(ActionConstants.GET_SUBJECT_BY_WEB, result);
				resultListener.onFinish(map);
			} else {
				// Failed
				resultListener.onFail(ActionConstants.SHOW_DATA_EMPTY);
			}
		}
	}
}
