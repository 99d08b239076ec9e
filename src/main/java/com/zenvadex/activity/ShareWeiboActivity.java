package com.zenvadex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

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
		access_token = getIntent().getStringExtra("access_token");
		share_title.setText(R.string.share_sina_dialog_title);
		/**
		 * 点击发送，分享到新浪微博，成功后关闭界面
		 * **/
		btnSend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				content = etEdit.getText().toString();
				String newContent = content;
				if (RmrbUtil.shareWeibo(getApplicationContext(), access_token,
						weiboId, newContent) == 200) {
					finish();
				}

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
