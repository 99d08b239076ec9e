/*
 * Lets the user add text and repost a weibo post whose id and access token come in the intent.
 * Send passes the edited text to RmrbUtil.shareWeibo on a background thread and acts on the
 * returned status code on the UI thread. Close finishes the screen without sending.
 */
package com.zenvadex.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvadex.utils.RmrbUtil;

public class ShareWeiboActivity extends BaseActivity {
	private TextView share_title;
	private EditText etEdit;
	private Button btnSend;
	private Button btnClose;
	private String weiboId;
	private String content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.share_sinaweibo_view);
		super.onCreate(savedInstanceState);
		share_title = (TextView) findViewById(R.id.share_title);
		etEdit = (EditText) findViewById(R.id.etEdit);
		btnSend = (Button) findViewById(R.id.btnSend);
		btnClose = (Button) findViewById(R.id.btnClose);
		weiboId = getIntent().getStringExtra("weiboId");
		// access_token is a field inherited from BaseActivity; this token is sent with each share
		// request.
		access_token = getIntent().getStringExtra("access_token");
		share_title.setText(R.string.share_sina_dialog_title);
		/**
		 * 点击发送，分享到新浪微博，成功后关闭界面
		 * **/
		btnSend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				content = etEdit.getText().toString();
				// The final local copy holds the text as it was when Send was tapped, and the
				// anonymous task reads that copy.
				final String newContent = content;
				// 在后台线程转发，结果在界面线程提示
				new AsyncTask<Void, Void, Integer>() {
					protected Integer doInBackground(Void... unused) {
						return RmrbUtil.shareWeibo(access_token, weiboId, newContent);
					}

					// Only a 200 shows success and closes; a failed request (code 0) says so,
					// other statuses return silently.
					protected void onPostExecute(Integer code) {
						if (code == 200) {
							Toast.makeText(getApplicationContext(), "转发成功", Toast.LENGTH_SHORT).show();
							finish();
						} else if (code == 0) {
							Toast.makeText(getApplicationContext(), "转发失败，请稍后再试", Toast.LENGTH_SHORT).show();
						}
					}
				}.execute();

			}
		});
		/** 点击取消，直接结束sharewebioactivity **/
		btnClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();

			}
		});
	}
}
