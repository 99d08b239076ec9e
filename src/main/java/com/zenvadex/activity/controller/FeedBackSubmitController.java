/*
 * Sends the user's feedback message, the contact text and the app version name to the server, and
 * closes the screen on success. submit validates the message, builds the parameters and posts
 * them. While the request runs, the listener hides the submit button behind a progress bar, and it
 * restores the button on success or failure.
 */
package com.zenvadex.activity.controller;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.zenvadex.action.web.PostFeedBackByWeb;
import com.zenvadex.activity.FeedBackActivity;
import com.zenvadex.activity.R;
import com.zenvadex.activity.entity.FeedBackAct;
import com.zenvadex.common.ActionConstants;
import com.zenvadex.controller.ActionController;
import com.zenvadex.controller.IResultListener;
import com.zenvadex.utils.CommonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 反馈页面提交
 * 
 */
public class FeedBackSubmitController {

	private FeedBackActivity context;
	private Button submit;
	private EditText msgEditText;
	private EditText contactseEditText;
	private ProgressBar loadingBar;
	private String message;
	private String contacts;
	private String client_ver;

	public FeedBackSubmitController(FeedBackAct backAct) {
		this.context = backAct.getContext();
		this.loadingBar = backAct.getLoadingBar();
		this.submit = backAct.getSubmit();
		this.msgEditText = backAct.getMessage();
		this.contactseEditText = backAct.getContacts();
	}

	/**
	 * 提交反馈建议
	 */
	public void submit() {
		// The version name is read on each submit, so it matches the installed build.
		client_ver = CommonUtils.getCurrentVersionName(context);
		// 获取消息内容
		message = msgEditText.getText().toString();
		// Only the message is required; a blank message shows a hint toast and sends nothing.
		if (CommonUtils.isStrBlank(message)) {
			Toast.makeText(context, R.string.feedback_hint, Toast.LENGTH_SHORT)
					.show();
		} else {
			// Contacts may be empty; whatever text the field holds is sent as is.
			contacts = contactseEditText.getText().toString();
			Map<String, Object> params = new HashMap<String, Object>();
			params.put(ActionConstants.FEEDBACK_MSG, message);
			params.put(ActionConstants.FEEDBACK_CONTACTS, contacts);
			params.put(ActionConstants.FEEDBACK_CLIENT_VERSION, client_ver);
			ConnectFeedBackResultListener resultListener = new ConnectFeedBackResultListener();

			ActionController.postWeb(context, PostFeedBackByWeb.class, params,
					resultListener);
		}
	}

	/**
	 * 反馈提交回调
	 */
	class ConnectFeedBackResultListener implements IResultListener {

		@Override
		public void onStart() {
			loadingBar.setVisibility(View.VISIBLE);
			// Hiding the button while loading stops the same feedback from being posted twice
			// until onFinish or onFail shows the button again.
			submit.setVisibility(View.INVISIBLE);

		}

		@Override
		public void onFinish(Map<String, Object> result) {
			loadingBar.setVisibility(View.INVISIBLE);
			submit.setVisibility(View.VISIBLE);
			msgEditText.setText("");
			contactseEditText.setText("");
			Toast.makeText(context, R.string.feedback_submit_success,
					Toast.LENGTH_SHORT).show();
			// Finishing the activity closes the feedback screen after the fields are cleared and
			// the toast is queued.
			context.finish();
		}

		@Override
		public void onFail(int statusCode) {

			loadingBar.setVisibility(View.INVISIBLE);
			submit.setVisibility(View.VISIBLE);
			if (ActionConstants.SHOW_NETWORK_ERROR == statusCode) {
			

				Toast.makeText(context, R.string.error_network_message,
						Toast.LENGTH_SHORT).show();
			} else {

				// 否则是未找到数据
				Toast.makeText(context, R.string.error_data_message,
						Toast.LENGTH_SHORT).show();
			}
		}

	}

}
