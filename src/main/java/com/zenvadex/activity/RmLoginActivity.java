/*
 * Asks for a user name and password for a share account and checks them over the network. On
 * submit, blank fields are rejected, both values are gbk-encoded through formatURL and passed to
 * RmShareManager off the main thread. If the login succeeds, the encoded pair is saved in
 * preferences. When the screen was opened from the content page, the waiting content and picture
 * are then shared through RmWeibo; otherwise a bind-success message shows. Any click other than
 * submit closes the screen.
 */
package com.zenvadex.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.zenvadex.common.ActionConstants;
import com.zenvadex.manager.RmShareManager;
import com.zenvadex.share.rm.RmWeibo;
import com.zenvadex.utils.CommonUtils;

public class RmLoginActivity extends BaseActivity implements View.OnClickListener {
	private String from;
	private String content;
	private String picture;
	private EditText userNameTx;
	private EditText pwdTx;
	private Button subBtn;
	private Button cancelBtn;
	private ProgressBar loadingBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rm_login);
		// from decides what happens after a successful login: "contentpage" means a share is
		// waiting, and share_content and share_picture carry what to share.
		from = getIntent().getStringExtra(ActionConstants.INTENT_WY_LOGIN_FROM);
		content = getIntent().getStringExtra("share_content");
		picture = getIntent().getStringExtra("share_picture");
		subBtn = (Button) findViewById(R.id.rm_sub_button);
		subBtn.setOnClickListener(this);
		cancelBtn = (Button) findViewById(R.id.rm_cancel_button);
		cancelBtn.setOnClickListener(this);
		userNameTx = (EditText) findViewById(R.id.rm_username);
		pwdTx = (EditText) findViewById(R.id.rm_password);
		loadingBar = (ProgressBar) findViewById(R.id.rm_login_progressbar);
	}

	@Override
	public void onClick(View v) {
		if (v == subBtn) {
			final String userName = userNameTx.getText().toString();
			final String passWord = pwdTx.getText().toString();
			if (CommonUtils.isStrBlank(userName)
					|| CommonUtils.isStrBlank(passWord)) {
				Toast.makeText(this, R.string.share_error, Toast.LENGTH_SHORT)
						.show();
				return;
			}
			try {
				loadingBar.setVisibility(View.VISIBLE);
				// The encoded forms, not the raw input, are sent to the server, saved and passed
				// on to share2weibo.
				final String une = CommonUtils.formatURL(userName, "gbk");
				final String pwd = CommonUtils.formatURL(passWord, "gbk");
				new AsyncTask<Void, Void, Boolean>() {
					// The login check is network work, so it runs in doInBackground; onPostExecute
					// then runs on the UI thread, where views and toasts may be used.
					protected Boolean doInBackground(Void... unused) {
						RmShareManager mgr = RmShareManager.getInstance();
						return mgr.submitLoginInfoByWeb(une, pwd);
					}

					protected void onPostExecute(Boolean result) {
						loadingBar.setVisibility(View.INVISIBLE);
						if (result) {
							// The credentials are saved only after the server accepts them, so a
							// failed attempt leaves any earlier saved pair as it was.
							sp.edit().putString(ActionConstants.RM_ACCESS_UNE, une).commit();
							sp.edit().putString(ActionConstants.RM_ACCESS_PWD, pwd).commit();
							if ("contentpage".equals(from)) {
								RmWeibo.getInstance().share2weibo(
										RmLoginActivity.this, une, pwd,
										content, picture);
							} else
								Toast.makeText(RmLoginActivity.this,
										R.string.bind_sucess,
										Toast.LENGTH_SHORT).show();
							finish();
						} else
							Toast.makeText(RmLoginActivity.this,
									R.string.verify_failed, Toast.LENGTH_SHORT)
									.show();
					}
				}.execute();
			} catch (Exception e) {
				// Reached when encoding or starting the task throws; it shows the same message as
				// a login the server rejects.
				Toast.makeText(this, R.string.verify_failed, Toast.LENGTH_SHORT)
						.show();
			}
		} else {
			// Only two buttons use this listener, so this branch handles cancel.
			finish();
		}
	}
}
