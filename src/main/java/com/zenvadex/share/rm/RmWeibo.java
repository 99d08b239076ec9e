/*
 * Lazily created singleton that shares content to the rm service in two ways. share2weibo opens
 * ShareActivity with the rm type, the tokens, the text and the picture as Intent extras, and
 * returns true once it has started the activity. The submitShareContent overloads post directly
 * through the RmShareManager singleton and return its result; ShareActivity calls them from a
 * background task.
 */
package com.zenvadex.share.rm;

import android.app.Activity;
import android.content.Intent;

import com.zenvadex.manager.RmShareManager;
import com.zenvadex.share.sina.ShareActivity;

public class RmWeibo {
	private static RmWeibo mWeiboInstance = null;
	private RmShareManager manager;

	/**
	 * Synchronized, so concurrent first calls create only one instance.
	 */
	public static synchronized RmWeibo getInstance() {
		if (mWeiboInstance == null) {
			mWeiboInstance = new RmWeibo();
		}
		return mWeiboInstance;
	}

	public boolean share2weibo(Activity context, String key, String secret,
			String content,String pic) {
		Intent in = new Intent(context, ShareActivity.class);
		in.putExtra(ShareActivity.EXTRA_WEIBO_TYPE, ShareActivity.EXTRA_WEIBO_TYPE_RM);
		in.putExtra(ShareActivity.EXTRA_ACCESS_TOKEN, key);
		in.putExtra(ShareActivity.EXTRA_TOKEN_SECRET, secret);
		in.putExtra(ShareActivity.EXTRA_WEIBO_CONTENT, content);
		in.putExtra(ShareActivity.EXTRA_PIC_URI, pic);
		context.startActivity(in);
		return true;
	}

	public boolean submitShareContent(String consumer_key,String oauth_token, String content) {
		manager = RmShareManager.getInstance();
		boolean result = manager.submitShareContentByWeb(consumer_key, oauth_token,
				content);
		return result;
	}
	public boolean submitShareContent(String consumer_key,String oauth_token, String content,String picUrl) {
		manager = RmShareManager.getInstance();
		boolean result = manager.submitShareContentByWeb(consumer_key, oauth_token,
				content,picUrl);
		return result;
	}
}
