/*
 * Screen for writing a comment on one weibo post. onCreate reads the post id from the "id" extra
 * and the saved token from default shared preferences. Send trims the text, refuses empty input,
 * and posts it through RmrbUtil.commentWeibo off the UI thread. The returned status code decides
 * whether the screen closes. Close simply finishes.
 */
package com.zenvadex.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.zenvadex.utils.RmrbUtil;

/**
 * 微博评论
 */
public class SinaWeiboCommentActivity extends BaseActivity{

	/** 微博ID */
	private String weibo_Id;
	
    /** 评论编辑区 */
    private EditText et_comment_etEdit;
    /** 发送和关闭按钮   */
    private Button btn_comment_Send, btn_comment_Close;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.comment_mblog_view);
		super.onCreate(savedInstanceState);
		
		// The token read below comes from the same default preferences that the weibo detail
		// screen writes after authorization.
		sina_pref = PreferenceManager.getDefaultSharedPreferences(this);
		Intent intent = getIntent();
    	// The caller passes the post id under "id"; it is forwarded unchanged to the request.
    	weibo_Id = intent.getStringExtra("id");
    	
    	et_comment_etEdit = (EditText) findViewById(R.id.et_comment_etEdit);
    	// If no token was ever saved this is the empty string, and that empty value is sent as is.
    	access_token = sina_pref.getString("access_token", "");
    	
    	btn_comment_Send = (Button) findViewById(R.id.btn_comment_Send);
    	btn_comment_Close = (Button) findViewById(R.id.btn_comment_Close);
    	
    	btn_comment_Close.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
    	 
    	btn_comment_Send.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Trimming first means text made only of spaces counts as empty and gets the
				// "评论为空" toast instead of a request.
				String comment = et_comment_etEdit.getText().toString().trim();
				if("".equals(comment)){
					Toast.makeText(getApplicationContext(), "评论为空!", Toast.LENGTH_SHORT).show();
				} else {
					// The request runs on a worker thread; the result is shown on the UI thread.
					new AsyncTask<Void, Void, Integer>() {
						protected Integer doInBackground(Void... unused) {
							// comment is read in onClick and captured here, so later edits to the
							// field do not change what is sent.
							return RmrbUtil.commentWeibo(access_token, weibo_Id, comment);
						}

						// Only status 200 shows success and closes the screen; any other status or
						// an exception says the comment failed and leaves the screen open.
						protected void onPostExecute(Integer code) {
							if (code == 200) {
								Toast.makeText(getApplicationContext(), "评论成功", Toast.LENGTH_SHORT).show();
								finish();
							} else {
								Toast.makeText(getApplicationContext(), "评论失败，请稍后再试", Toast.LENGTH_SHORT).show();
							}
						}
					}.execute();
					
				}
			}
		});
	}

}
