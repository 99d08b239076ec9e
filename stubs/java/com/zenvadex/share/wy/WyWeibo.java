/*
 * Stand-in for the NetEase Weibo SDK and its service (neither is to be had here): sign-in gives
 * a token for any non-blank name and password, posting needs that token, and the picture upload
 * answers a link to the picture. Nothing in the app opens this path (WyLoginActivity is never
 * started and no share item sends "wy").
 */
package com.zenvadex.share.wy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zenvadex.share.sina.AccessToken;
import com.zenvadex.share.sina.AsyncWeiboRunner;
import com.zenvadex.share.sina.ShareActivity;
import com.zenvadex.share.sina.WeiboException;

import java.io.File;
import java.util.UUID;

public class WyWeibo {

	private static WyWeibo instance;

	private AccessToken accessToken = new AccessToken("", "");

	public static synchronized WyWeibo getInstance() {
		if (instance == null) {
			instance = new WyWeibo();
		}
		return instance;
	}

	public static String getAppKey() {
		return "YOUR_WY_APP_KEY";
	}

	public static String getAppSecret() {
		return "YOUR_WY_APP_SECRET";
	}

	public AccessToken getAccessToken() {
		return accessToken;
	}

	public AccessToken getXauthAccessToken(Context context, String key, String secret,
			String userName, String password) throws WeiboException {
		if (userName == null || userName.trim().length() == 0 || password == null
				|| password.length() == 0) {
			throw new WeiboException("invalid user", 401);
		}
		accessToken = new AccessToken(UUID.randomUUID().toString().replace("-", ""),
				UUID.randomUUID().toString().replace("-", ""));
		return accessToken;
	}

	public boolean share2weibo(Activity activity, String token, String secret, String content,
			String picture) throws WeiboException {
		accessToken = new AccessToken(token, secret);
		Intent intent = new Intent(activity, ShareActivity.class);
		intent.putExtra(ShareActivity.EXTRA_WEIBO_TYPE, ShareActivity.EXTRA_WEIBO_TYPE_WY);
		intent.putExtra(ShareActivity.EXTRA_ACCESS_TOKEN, token);
		intent.putExtra(ShareActivity.EXTRA_TOKEN_SECRET, secret);
		intent.putExtra(ShareActivity.EXTRA_WEIBO_CONTENT, content);
		intent.putExtra(ShareActivity.EXTRA_PIC_URI, picture);
		activity.startActivity(intent);
		return true;
	}

	public void updateStatus(String status) throws TBlogException {
		checkPost(status);
	}

	public void updateStatus(String status, AsyncWeiboRunner.RequestListener listener)
			throws TBlogException {
		checkPost(status);
		listener.onComplete("{\"status\":\"ok\"}");
	}

	public String updateImage(File picture) throws TBlogException {
		if (!picture.exists()) {
			throw new TBlogException("{\"error\":\"no picture\"}");
		}
		return " " + picture.toURI();
	}

	private void checkPost(String status) throws TBlogException {
		if (accessToken.getToken() == null || accessToken.getToken().length() == 0) {
			throw new TBlogException("{\"error\":\"not signed in\"}");
		}
		if (status == null || status.trim().length() == 0) {
			throw new TBlogException("{\"error\":\"empty status\"}");
		}
	}
}
