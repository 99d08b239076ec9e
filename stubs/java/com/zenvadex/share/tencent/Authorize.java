/*
 * Stand-in for the Tencent Weibo SDK's sign-in screen (the SDK is not in the tree or any
 * registry): it signs in at once, saves the token as the SDK does, and goes on to share the
 * content it was given.
 */
package com.zenvadex.share.tencent;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zenvadex.share.sina.ShareActivity;

import java.util.UUID;

public class Authorize extends Activity {

	/** 授权的有效秒数 */
	private static final long EXPIRES_IN = 604800;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Util.saveSharePersistent(this, "ACCESS_TOKEN", UUID.randomUUID().toString().replace("-", ""));
		Util.saveSharePersistent(this, "EXPIRES_IN", String.valueOf(EXPIRES_IN));
		Util.saveSharePersistent(this, "OPEN_ID", UUID.randomUUID().toString().replace("-", ""));
		Util.saveSharePersistent(this, "AUTHORIZETIME", String.valueOf(System.currentTimeMillis() / 1000));
		Intent intent = new Intent(this, ShareActivity.class);
		intent.putExtra(ShareActivity.EXTRA_WEIBO_TYPE, ShareActivity.EXTRA_WEIBO_TYPE_TENCENT);
		intent.putExtra(ShareActivity.EXTRA_WEIBO_CONTENT, getIntent().getStringExtra(ShareActivity.EXTRA_WEIBO_CONTENT));
		startActivity(intent);
		finish();
	}
}
